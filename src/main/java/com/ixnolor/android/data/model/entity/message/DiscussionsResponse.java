package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class mapping the response with the following format.
 * <pre>
 * {
 *  "discussions": [
 *  ]
 * }
 * </pre>
 */
public class DiscussionsResponse {
    /**
     * Stays null when the key is absent; unlike MessagesResponse there is no empty-list fallback.
     */
    @SerializedName("discussions")
    private List<Discussion> discussions;

    public List<Discussion> getDiscussions() {
        return discussions;
    }
}
