package com.ixnolor.android.ui.messages_discussions.common.exception;

/**
 * An attachment larger than the app accepts, or than there is room for.
 */
public class AttachmentSizeException extends Exception {

    /**
     * A checked exception: every caller must catch it or declare it.
     */
    public AttachmentSizeException(String message) {
        super(message);
    }
}
