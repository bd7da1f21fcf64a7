/*
 * Maps one discussion reply from JSON and adds two comparators that order replies newest first or
 * most voted first. The vote count and voted flag can be changed locally through setters, and
 * formattedBody holds a display-ready Spanned set by callers.
 */
package com.ixnolor.android.data.model.entity.message;

import android.text.Spanned;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Model class mapping a reply response.
 */
public class Reply extends AbstractMessage implements Serializable {

    @SerializedName("parent_id")
    private Integer parentId;

    @SerializedName("body")
    private String body;

    @Expose(deserialize = false, serialize = false)
    private Spanned formattedBody;

    @SerializedName("votes_count")
    private Integer votesCount;

    @SerializedName("voted")
    private Boolean voted;

    @SerializedName("can_be_modified_before_timestamp")
    private Long canBeModifiedBeforeTimestamp;

    public String getBody() {
        // Falls back to bodySimplified when body is missing, so the result is null only if both
        // are.
        return body == null ? getBodySimplified() : body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Integer getVotesCount() {
        return votesCount;
    }

    public void setVotesCount(Integer votesCount) {
        this.votesCount = votesCount;
    }

    public Boolean getVoted() {
        return voted;
    }

    public void setVoted(Boolean voted) {
        this.voted = voted;
    }

    public Long getCanBeModifiedBeforeTimestamp() {
        return canBeModifiedBeforeTimestamp;
    }

    public Spanned getFormattedBody() {
        return formattedBody;
    }

    public void setFormattedBody(Spanned formattedBody) {
        this.formattedBody = formattedBody;
    }

    /**
     * This is a raw Comparator, so both arguments must be Reply, or the casts throw
     * ClassCastException.
     */
    public static class TimestampComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareTimestamps((Reply) o1, (Reply) o2);
        }

        /**
         * Sorts newest first and treats a null timestamp as 0, so it goes last. For example,
         * timestamps 200 and 100 give Long.compare(100, 200) < 0, which puts the 200 reply first.
         * Equal timestamps fall back to ascending id, so ids must be non-null for unboxing.
         */
        public int compareTimestamps(Reply reply, Reply anotherReply) {
            long timestamp1 = (reply.getTimestamp() != null) ? reply.getTimestamp() : 0L;
            long timestamp2 = (anotherReply.getTimestamp() != null) ? anotherReply.getTimestamp() : 0L;

            if (timestamp2 == timestamp1) {
                return Integer.compare(reply.getId(), anotherReply.getId());
            }

            return Long.compare(timestamp2, timestamp1);
        }
    }

    public static class VotesComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareVotes((Reply) o1, (Reply) o2);
        }

        /**
         * Uses the same scheme by votes: most votes first, null counted as 0, and ties broken by
         * ascending id. equals is used because votes1 and votes2 are boxed Integer objects.
         */
        public int compareVotes(Reply reply, Reply anotherReply) {
            Integer votes1 = (reply.getVotesCount() != null) ? reply.getVotesCount() : 0;
            Integer votes2 = (anotherReply.getVotesCount() != null) ? anotherReply.getVotesCount() : 0;

            if (votes2.equals(votes1)) {
                return Integer.compare(reply.getId(), anotherReply.getId());
            }

            return Integer.compare(votes2, votes1);
        }
    }
}
