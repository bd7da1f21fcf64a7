package com.ixnolor.android.util.exception;

/**
 * A request on data that its current state does not allow.
 */
public class DataException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it.
     */
    public DataException(String message) {
        super(message);
    }
}
