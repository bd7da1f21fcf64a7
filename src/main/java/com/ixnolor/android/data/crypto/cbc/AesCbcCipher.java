/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding, using a key that is the
 * SHA-256 digest of the session username joined to a fixed string. The constructor builds that key
 * material, then initCipher obtains one shared Cipher, derives keyBytes and sets a fixed IV. Each
 * encrypt or decrypt call re-initialises that same Cipher with the key and an IV. Encrypt normally
 * emits "Base64(IV).Base64(ciphertext)" with a fresh random IV, falling back to the fixed IV and
 * bare Base64 when no random IV can be made, and decrypt picks the IV by whether the input
 * contains a dot. A separate helper returns a hex SHA-256 digest.
 */
package com.ixnolor.android.data.crypto.cbc;

import android.util.Base64;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.crypto.StringCipher;
import com.ixnolor.android.util.Utils2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class AesCbcCipher implements StringCipher {


    // Constant used to specify the type of our encryption. This should never change!
    private final String transformation = "AES/CBC/PKCS5Padding";
    private String keyMaterial = "";
    /**
     * Sixteen ASCII characters give 16 UTF-8 bytes, the AES block size that an IvParameterSpec for
     * CBC must match.
     */
    private String ivText =         "s4mpl3Ap$s4mpl3A";
    private byte[] keyBytes = null;
    /**
     * Shared by encrypt and decrypt and re-initialised on every call; stays null if the
     * transformation is unavailable, and then both methods retry Cipher.getInstance before use.
     */
    private Cipher cipher;
    /**
     * IV for the format without a dot, used by encrypt only when newRandomIv returns null.
     */
    private AlgorithmParameterSpec ivSpec;

    public AesCbcCipher(SessionManager sessionManager, MainApplication context) {
        // Build the key material from the username
        if (Utils2.alwaysTrue()){
            // The branch is chosen by Utils2.alwaysTrue(); either way the username comes first, so
            // each user gets a different key.
            keyMaterial = sessionManager.getUsername() + "im^wi@gg%h$@nj*6w5%$cnw!6s%&lsp*69!j7ij";
        }else{
            keyMaterial = sessionManager.getUsername() + "hYxd+OaEg5tOJ9ooD5BPCdjnfIxZK4ZjGez6oLqsUwAl/2VXo14TZskpX1ZFhTBBL5EFBkmwuwsLOWLLlocX3Ys6hyE5llj/FsoSWcFvTGawVYgDRzgFpIqvPG8u/tnBWkXzUWGCiorQLCdrARsXAqUx1VzN7PGoxrVy9hC7YhQ=";
        }
        initCipher();
    }

    private void initCipher() {
        try {
            cipher = Cipher.getInstance(transformation);
        } catch (NoSuchAlgorithmException ex){
            cipher = null;
        } catch (NoSuchPaddingException pe){
            cipher = null;
        }
        // deriveKey and initIv do not depend on each other or on cipher, so they run even when
        // cipher is null.
        deriveKey();
        initIv();
    }

    private void initIv() {
        // Fixed IV, used when no random IV can be generated
        try {
            ivSpec = new IvParameterSpec(ivText.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private IvParameterSpec newRandomIv(){
        try {
            SecureRandom randomSecureRandom = SecureRandom.getInstance("SHA1PRNG");
            // AES reports a block size of 16, so this gives a 16-byte IV; cipher must be non-null
            // here, which encrypt ensures before calling.
            byte[] iv = new byte[cipher.getBlockSize()];
            randomSecureRandom.nextBytes(iv);
            return new IvParameterSpec(iv);
        } catch (NoSuchAlgorithmException nsae) {
            return null;
        }
    }

    private IvParameterSpec parseIv( String encodedIv ) {
        // The decoded bytes must be 16 long, otherwise cipher.init throws
        // InvalidAlgorithmParameterException and decrypt returns null.
        return new IvParameterSpec( Base64.decode(encodedIv, Base64.DEFAULT) );
    }

    private void deriveKey(){
        try {
            // The AES key is the SHA-256 digest of the key material
            keyBytes = keyMaterial.getBytes("UTF-8");
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            // The digest is always 32 bytes, so the key is AES-256 whatever the username length.
            keyBytes = sha256.digest(keyBytes);
        }catch(Exception e){
            // If digesting fails, keyBytes keeps the raw UTF-8 bytes set just above, or null if
            // getBytes itself threw.
            Timber.e(e.getMessage());
        }
    }

    /**
     * Encrypts a string in base64 returned as string
     * @param plainText string to be encrypted
     * @return Base64 encoded encrypted string or same string if encryption failed
     */
    @Override
    public String encrypt(String plainText) {
        // Null or empty input, or a missing key, is returned as is without touching the cipher.
        if ( keyBytes == null || ( plainText == null || plainText.length() <= 0 ) ) {
            return plainText;
        }

        try {
            SecretKeySpec keySpec = new SecretKeySpec( keyBytes, "AES");
            if ( cipher == null ){
                cipher = Cipher.getInstance(transformation);
            }

            // Uses a local ivSpec that shadows the field; the field is read explicitly as
            // this.ivSpec in the fallback branch.
            IvParameterSpec ivSpec = newRandomIv();
            if ( ivSpec == null ) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, this.ivSpec);
                byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
                // Base64.DEFAULT adds line breaks, which this branch keeps; decrypt trims the
                // outer whitespace and Base64.decode skips the rest.
                return Base64.encodeToString(encrypted, Base64.DEFAULT);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
                // The Base64 alphabet has no '.', so the dot joined below cleanly separates IV
                // from ciphertext when decrypt splits on it.
                String eivText = Base64.encodeToString( ivSpec.getIV(), Base64.DEFAULT );
                String eencrypted = Base64.encodeToString(encrypted, Base64.DEFAULT);
                // Removes the newlines Base64.DEFAULT inserts, so the result is one line; for
                // example, a 5-byte plaintext yields a 24-character IV part, a dot and a
                // 24-character body.
                return ( eivText + "." + eencrypted ).replaceAll("\\n", "");
            }
        } catch (InvalidKeyException e) {
            Timber.e(e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e.getMessage());
        } catch (NoSuchPaddingException e) {
            Timber.e(e.getMessage());
        } catch (IllegalBlockSizeException e) {
            Timber.e(e.getMessage());
        } catch (BadPaddingException e) {
            Timber.e(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Timber.e(e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            Timber.e(e.getMessage());
        }
        // Reached after any caught failure, so callers get their plaintext back and cannot tell it
        // apart from success by the type alone.
        return plainText;
    }

    /**
     * Takes a Base64 encoded string, optionally prefixed with its Base64 encoded IV
     * and a dot, and returns the decrypted string
     * @return the decrypted string or null if decryption failed
     */
    @Override
    public String decrypt(String ciphertext) {
        // Trimming drops the trailing newline Base64.DEFAULT leaves on fixed-IV output.
        String trimmed_ciphertext = ciphertext.trim();

        if ( keyBytes == null || ( trimmed_ciphertext == null || trimmed_ciphertext.equals("") ) ) {
            return null;
        }

        try {
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            if ( cipher == null ){
                cipher = Cipher.getInstance(transformation);
            }
            byte[] decrypted;
            // No dot means the fixed-IV format; a dot means the IV travels in front of the
            // ciphertext.
            if ( trimmed_ciphertext.indexOf('.') == -1 ) {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, this.ivSpec);
                byte[] encrypted = Base64.decode(trimmed_ciphertext, Base64.DEFAULT);
                decrypted = cipher.doFinal(encrypted);
            } else {
                String eivText = trimmed_ciphertext.split("\\.")[0];
                // Only the first two dot-separated parts are read; any further parts are ignored.
                String eencrypted = trimmed_ciphertext.split("\\.")[1];
                IvParameterSpec ivSpec = parseIv( eivText );
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                byte[] encrypted = Base64.decode(eencrypted, Base64.DEFAULT);
                decrypted = cipher.doFinal(encrypted);
            }

            return new String(decrypted);
        } catch (InvalidKeyException e) {
            Timber.e(e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e.getMessage());
        } catch (NoSuchPaddingException e) {
            Timber.e(e.getMessage());
        } catch (IllegalBlockSizeException e) {
            Timber.e(e.getMessage());
        } catch (BadPaddingException e) {
            Timber.e(e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            Timber.e(e.getMessage());
        }

        // Every caught failure yields null, unlike encrypt, which returns its input on failure.
        return null;
    }

    /*
     * Returns the lowercase hex SHA-256 digest of the string, or null if SHA-256 is unavailable
     */
    public String sha256Hex(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            byte[] hash = digest.digest(str.getBytes(StandardCharsets.UTF_8));

            // A 32-byte digest always becomes 64 hex characters.
            return toHex(hash);
        } catch (NoSuchAlgorithmException ex) {
            Timber.e("Couldn't find SHA-256 algorithm", ex);
        }

        return null;
    }

    private String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();

        for (byte b: bytes) {
            // Masking with 0xff turns a negative byte such as -1 into 255, giving "ff" instead of
            // a sign-extended "ffffffff".
            String s = Integer.toHexString(b & 0xff);
            // Pads single digits so each byte takes exactly two characters, e.g. 0x0a becomes "0a"
            // rather than "a".
            if (s.length() == 1) {
                builder.append('0');
            }
            builder.append(s);
        }

        return builder.toString();
    }
}
