package com.ixnolor.android.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of sending or deleting a message: {"success": true}.
 */
public class MessageDeletionResponse {

    @SerializedName("success") private Boolean success;

    /**
     * Boxed: null when the key is absent, so unboxing it directly can throw.
     */
    public Boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "MessageDeletionResponse{success=" + success + "}";
    }
}
