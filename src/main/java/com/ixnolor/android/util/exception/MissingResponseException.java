package com.ixnolor.android.util.exception;

/**
 * A download that ended without its answer because it was cancelled.
 */
public class MissingResponseException extends Exception {

    /**
     * Checked, with a fixed message; FileDownloader reports every cancel with it.
     */
    public MissingResponseException() {
        super("The download was cancelled.");
    }
}
