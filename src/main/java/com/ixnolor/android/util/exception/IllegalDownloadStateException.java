package com.ixnolor.android.util.exception;

/**
 * A download that cannot go on because what it needs is missing.
 */
public class IllegalDownloadStateException extends IllegalStateException {

    /**
     * Unchecked; a catch of IllegalStateException also catches this.
     */
    public IllegalDownloadStateException(String message) {
        super(message);
    }
}
