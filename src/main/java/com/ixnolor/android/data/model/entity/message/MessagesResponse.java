package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class mapping the response with the following format.
 * <pre>
 * {
 *  "messages": []
 * }
 * </pre>
 */
public class MessagesResponse {
    @Expose
    @SerializedName("messages")
    private List<Message2> messages;

    public List<Message2> getMessages() {
        // Returns a fresh empty list when the key is absent, so adding to it does not change the
        // response.
        return this.messages == null ? new ArrayList<>() : this.messages;
    }
}
