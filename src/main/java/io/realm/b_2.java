package io.realm;

/**
 * Sets and reads a boolean flag.
 */
public interface b_2 {

    /**
     * Implementations take the flag here; b reads it back.
     */
    void a(boolean value);

    boolean b();
}
