package com.ixnolor.android.data.crypto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import timber.log.Timber;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class is used to encrypt or decrypt strings.
 * It is using AES256 as encryption algorithm and
 * generates a key from a seed derived from the app's install time.
 */
public class AesCipher implements StringCipher {
    // Constant used to specify the type of our encryption. This should never change!
    private final String algorithm = "AES";
    // Encryption key
    private byte[] key = null;
    private String seed = null;

    /**
     * The seed must be set before initKey, which reads it.
     */
    public AesCipher(Context context) {
        seed = deriveSeed(context);
        initKey();
    }

    private String deriveSeed(Context context) {
        return buildSeed( context );
    }

    /**
     * Builds the seed from the install time and a fixed string.
     * @param context used to read the package's first install time
     * @return the seed
     */
    private String buildSeed( Context context ) {
        // read the timestamp to construct the key. Fall back to a fixed value if it can't be read
        long time = 1472565692L;
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // If the package is not found, the fallback time is kept, so the seed always starts
            // with a number and a dash.
            time = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // At this time we have the value. Now continue to generate the key.
        String key = time + "-t`r_yi*gToF&inZdA$Dece^nt%Ke%y!tho#utEx)traPe?>rm<+isS1o=n{}$#@!@%@!s";
        // Doubling makes key2's length even, so the loop below picks exactly key.length()
        // characters.
        String key2 = key + key;


        // Step 1 : fetch even letters
        StringBuilder stringBuilder = new StringBuilder();
        // Takes the characters at indices 0, 2, 4 and so on. Example: key "abc" gives key2
        // "abcabc" and key3 "acb", which step 2 turns into "bca".
        for ( int i = 0; i < key2.length() - 1; i += 2 ) {
            stringBuilder.append( key2.charAt(i) );
        }
        String key3 = stringBuilder.toString();

        // Step 2: reverse
        String key4 = new StringBuilder(key3).reverse().toString();

        return key4;
    }

    /**
     * Generation of pseudo key based on fixed seed
     */
    private void initKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);
            SecureRandom secureRandom;
            // The provider is picked by SDK level. If the named one is missing, getInstance throws
            // and key stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                secureRandom = SecureRandom.getInstance("SHA1PRNG", new SeedProvider());
            else
                secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");

            // Seeds before any output is drawn. getBytes uses the platform default charset.
            secureRandom.setSeed( seed.getBytes() );
            // 256 bits gives a 32-byte key.
            keyGenerator.init(256, secureRandom);

            key = keyGenerator.generateKey().getEncoded();
        } catch (Exception e) {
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
        // Null or empty input is returned unencrypted.
        if ( key == null || ( plainText == null || plainText.length() <= 0) ) {
            return plainText;
        }

        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            // encrypt and decrypt must use the same transformation string, or stored data will not
            // decrypt.
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] result = cipher.doFinal(plainText.getBytes());

            // Transform to Base64 to make sure we save the correct string to cache
            return Base64.encodeToString(result, Base64.DEFAULT);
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
        }
        return plainText;
    }

    /**
     * Takes a Base64 encoded string and returns the decrypted string
     * @return the decrypted string or null if decryption failed
     */
    @Override
    public String decrypt(String ciphertext) {
        // An empty string decrypts to null, while encrypt passes it through unchanged.
        if ( key == null || ( ciphertext == null || ciphertext.equals("") ) ) {
            return null;
        }

        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Malformed Base64 throws IllegalArgumentException, which none of the catches below
            // handle.
            byte[] encrypted = Base64.decode(ciphertext, Base64.DEFAULT);

            byte[] decrypted = cipher.doFinal(encrypted);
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
        }
        return null;
    }
}
