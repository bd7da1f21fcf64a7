package com.ixnolor.android.data.crypto;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * Provides the "SHA1PRNG" SecureRandom that the platform's "Crypto" provider gave before Android N:
 * seeded before its first use, it returns the same bytes for the same seed, so that
 * {@link AesCipher} derives the same key on every start.
 */
public final class SeedProvider extends Provider {

    public SeedProvider() {
        super("SeedProvider", "1.0", "SHA1PRNG that repeats its output for a given seed");
        // Maps the algorithm name to the class; the platform creates Sha1Prng by that name through
        // its public no-argument constructor.
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    /** Each block is SHA-1(state || counter); the state is the SHA-1 of the seeds given so far. */
    public static final class Sha1Prng extends SecureRandomSpi {
        private final MessageDigest digest;
        private byte[] state = new byte[0];
        private byte[] block = new byte[0];
        private int used;
        private long counter;

        public Sha1Prng() throws NoSuchAlgorithmException {
            digest = MessageDigest.getInstance("SHA-1");
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            digest.update(state);
            digest.update(seed);
            state = digest.digest();
            // Each new seed is mixed into the previous state, and the rest of the current block is
            // dropped so the next bytes come from the new state.
            used = block.length;
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            for (int i = 0; i < bytes.length; i++) {
                // SHA-1 gives 20 bytes per block, so 50 bytes use counters 0, 1 and 2; the counter
                // is never reset, not even by a new seed.
                if (used == block.length) {
                    digest.update(state);
                    digest.update(ByteBuffer.allocate(Long.BYTES).putLong(counter++).array());
                    block = digest.digest();
                    used = 0;
                }
                bytes[i] = block[used++];
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            // Unlike nextBytes, this comes from the platform's SecureRandom, not from the seeded
            // state.
            return new SecureRandom().generateSeed(numBytes);
        }
    }
}
