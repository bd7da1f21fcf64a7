package com.ixnolor.android.util.exception;

/**
 * A step that could not finish its work, such as a file that could not be written.
 */
public class UnexpectedStateException extends Exception {

    /**
     * Carries no cause or detail, only this fixed message.
     */
    public UnexpectedStateException() {
        super("Unexpected state.");
    }
}
