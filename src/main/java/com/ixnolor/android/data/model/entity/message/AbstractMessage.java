/*
 * Holds the fields shared by Discussion, Message2 and Reply as Gson maps them from JSON, with
 * getters only, so values come from deserialization. Two messages are equal only when they are the
 * same runtime class and have equal id and timestamp, so a Discussion and a Reply with the same
 * pair are not equal.
 */
package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.data.model.db.Attachment;

import java.io.Serializable;
import java.util.Objects;

/**
 * A base class for messages and replies.
 */
public abstract class AbstractMessage implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("body_simplified")
    private String bodySimplified;

    @SerializedName("timestamp")
    private Long timestamp;

    @SerializedName("sender")
    private User sender;

    @SerializedName("attachment")
    private Attachment attachment;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBodySimplified() {
        return bodySimplified;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public User getSender() {
        return sender;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // getClass rather than instanceof keeps the subclasses apart, so equality stays symmetric
        // across Discussion, Message2 and Reply.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AbstractMessage that = (AbstractMessage) o;

        return Objects.equals(id, that.id) &&
                Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal messages hash alike, and
        // Objects.hash accepts nulls.
        return Objects.hash(id, timestamp);
    }
}
