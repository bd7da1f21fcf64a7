/*
 * Contract for turning a string into ciphertext and back again.
 */
package com.ixnolor.android.data.crypto;

public interface StringCipher {
    String encrypt(String plaintext);
    public String decrypt(String ciphertext);
}
