/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android key store, exchanging the
 * ciphertext as Base64 text. The constructor loads the key store, fixes the alias and creates the
 * key pair under it if it is absent. encrypt splits the UTF-8 bytes into chunks that fit one
 * padded RSA block and encrypts each with the public key. decrypt undoes this with the private
 * key, one key-sized block at a time. Both methods log exceptions and return an empty string on
 * failure.
 */
package com.ixnolor.android.data.crypto;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import timber.log.Timber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

public class RsaKeyStoreCipher implements StringCipher {

    private final String aliasBase = "t`r_yi*gToF&inZdA$Dece^nt%Ke%y!tho#utEx)traPe?>rm<+isS1o=n{}$#@!@%@!s";
    private final String transformation = "RSA/ECB/PKCS1Padding";
    private final String provider = "AndroidOpenSSL";
    private KeyStore keyStore;
    /**
     * Set once in the constructor and used for every key and certificate lookup.
     */
    private String alias = null;

    public RsaKeyStoreCipher(){
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android key store takes a null load parameter and must be loaded before any
            // alias can be queried.
            keyStore.load(null);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setAlias(aliasBase);
        // Nothing is generated when the alias already exists, so every instance shares one key
        // pair.
        createKey();
    }

    private void setAlias(String username) {
        alias = username;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void createKey() {
        try {
            if(!keyStore.containsAlias(alias)){
                // Below API 23 no key pair is generated here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                    kpg.initialize(new KeyGenParameterSpec.Builder(alias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .build());
                    kpg.generateKeyPair();
                }
            }
        }catch(Exception e){
            Timber.e(e.getMessage());
        }
    }

    private static final String ENCODING = "UTF-8";

    @Override
    public String encrypt(String plaintext) {
        try {
            PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();
            if(plaintext.isEmpty()){
                Timber.e("plaintext is empty");
                return "";
            }
            Cipher inputCipher = Cipher.getInstance(transformation, provider);
            inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // An RSA block holds the key's size less 11 bytes of PKCS#1 padding, so a longer text
            // is encrypted one block at a time.
            byte[] bytes = plaintext.getBytes(ENCODING);
            // For a 2048-bit modulus this is 256 - 11 = 245, so 300 bytes of text go out as 245
            // and 55 bytes, giving two 256-byte ciphertext blocks, 512 bytes in all.
            int blockSize = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8 - 11;
            for (int offset = 0; offset < bytes.length; offset += blockSize) {
                CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, inputCipher);
                cipherOutputStream.write(bytes, offset, Math.min(blockSize, bytes.length - offset));
                // Closing the stream runs the cipher's final step and writes one whole RSA block.
                // Closing a ByteArrayOutputStream has no effect, so the next block still appends
                // to it.
                cipherOutputStream.close();
            }

            byte[] vals = outputStream.toByteArray();
            // decrypt decodes with the same DEFAULT flag.
            return Base64.encodeToString(vals, Base64.DEFAULT);
        } catch (Exception e){
            Timber.e(e.getMessage());
            return "";
        }
    }

    @Override
    public String decrypt(String ciphertext) {
        String result = "";
        if(ciphertext.isEmpty()){
            return result;
        }
        try {
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
            PublicKey publicKey = (PublicKey) keyStore.getCertificate(alias).getPublicKey();
            Cipher output = Cipher.getInstance(transformation);
            output.init(Cipher.DECRYPT_MODE, privateKey);

            // The ciphertext is decrypted one key-sized block at a time, as encrypt wrote it.
            byte[] encrypted = Base64.decode(ciphertext, Base64.DEFAULT);
            // Unlike in encrypt, no padding is subtracted: each ciphertext block is the full
            // modulus size, so the 512 bytes above are read at offsets 0 and 256.
            int blockSize = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8;
            ArrayList<Byte> values = new ArrayList<>();
            for (int offset = 0; offset < encrypted.length; offset += blockSize) {
                CipherInputStream cipherInputStream = new CipherInputStream(
                        new ByteArrayInputStream(encrypted, offset, blockSize), output);
                int nextByte;
                // Reading to the end of the stream finishes this block and resets the cipher for
                // the next one.
                while ((nextByte = cipherInputStream.read()) != -1) {
                    values.add((byte)nextByte);
                }
            }

            // The bytes of all blocks are joined before UTF-8 decoding, so a character split
            // across two blocks comes out whole.
            byte[] bytes = new byte[values.size()];
            for(int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i).byteValue();
            }

            result = new String(bytes, 0, bytes.length, ENCODING);
        }catch(Exception e){
            // On failure the empty initial result is returned.
            Timber.e(e.getMessage());
        }
        return result;
    }
}
