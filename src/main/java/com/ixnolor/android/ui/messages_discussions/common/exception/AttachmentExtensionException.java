package com.ixnolor.android.ui.messages_discussions.common.exception;

/**
 * An attachment whose file type (extension) is not one the app accepts.
 */
public class AttachmentExtensionException extends Exception {

    /**
     * A checked exception: every caller must catch it or declare it.
     */
    public AttachmentExtensionException(String message) {
        super(message);
    }
}
