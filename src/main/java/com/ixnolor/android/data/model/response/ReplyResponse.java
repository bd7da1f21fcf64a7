package com.ixnolor.android.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.data.model.entity.message.Reply;

/**
 * Outcome of posting or editing a reply: {"success": true, "reply": {...}}. The reply is null when
 * the key is absent.
 */
public class ReplyResponse {

    /**
     * A missing "success" key reads as false, because the primitive field keeps its default.
     */
    @SerializedName("success") private boolean success;
    @SerializedName("reply") private Reply reply;

    public boolean isSuccess() {
        return success;
    }

    public Reply getReply() {
        return reply;
    }
}
