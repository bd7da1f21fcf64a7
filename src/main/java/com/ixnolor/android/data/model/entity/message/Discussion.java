/*
 * Maps one discussion from JSON onto the AbstractMessage fields plus its replies, reply count,
 * latest-reply details, edit deadline, audience and visibility settings. Every field is read-only
 * here and is filled by Gson.
 */
package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Model class mapping a discussion response.
 */
public class Discussion extends AbstractMessage implements Serializable {

    @SerializedName("visibility_options")
    private String visibilityOptions;

    @Expose
    @SerializedName("replies")
    private List<Reply> replies = null;

    /**
     * This is a primitive int, so a missing total_replies reads as 0 rather than null, and it is
     * not derived from the replies list.
     */
    @SerializedName("total_replies")
    private int totalReplies;

    @SerializedName("audience_options")
    private SearchRecipientsResponse audienceOptions;

    @SerializedName("last_reply_timestamp")
    private Long lastReplyTimestamp;

    @SerializedName("last_reply_from_formatted")
    private String lastReplyFromFormatted;

    @SerializedName("can_be_modified_before_timestamp")
    private Long canBeModifiedBeforeTimestamp;

    /**
     * The full body, with its markup; the simplified body is the plain-text one.
     */
    @SerializedName("body")
    private String body;

    public int getTotalReplies() {
        return totalReplies;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public String getLastReplyFromFormatted() {
        return lastReplyFromFormatted;
    }

    public Long getLastReplyTimestamp() {
        return lastReplyTimestamp;
    }

    public String getVisibilityOptions() {
        return visibilityOptions;
    }

    public Long getCanBeModifiedBeforeTimestamp() {
        return canBeModifiedBeforeTimestamp;
    }

    public SearchRecipientsResponse getAudienceOptions() {
        return audienceOptions;
    }

    public String getBody() {
        return body;
    }
}
