package com.ixnolor.android.ui.messages_discussions.common.exception;

/**
 * Thrown when an attachment's file type is not one the platform accepts.
 */
public class AttachmentExtensionException extends Exception {

    public AttachmentExtensionException(String message) {
        super(message);
    }
}
