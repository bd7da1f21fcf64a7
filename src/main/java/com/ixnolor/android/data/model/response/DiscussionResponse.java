package com.ixnolor.android.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.data.model.entity.message.Discussion;

/**
 * Outcome of creating a discussion: {"success": true, "discussion": {...}}. The discussion is null
 * when the key is absent.
 */
public class DiscussionResponse {

    /**
     * A missing "success" key reads as false, since the primitive field keeps its default.
     */
    @SerializedName("success") private boolean success;
    @SerializedName("discussion") private Discussion discussion;

    public boolean isSuccess() {
        return success;
    }

    public Discussion getDiscussion() {
        return discussion;
    }
}
