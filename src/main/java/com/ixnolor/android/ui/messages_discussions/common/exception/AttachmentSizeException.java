package com.ixnolor.android.ui.messages_discussions.common.exception;

/**
 * Thrown when an attachment is larger than the platform accepts, or cannot be held.
 */
public class AttachmentSizeException extends Exception {

    public AttachmentSizeException(String message) {
        super(message);
    }
}
