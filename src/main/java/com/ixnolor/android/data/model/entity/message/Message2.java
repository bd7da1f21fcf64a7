/*
 * Maps one message from JSON: the AbstractMessage fields plus its full body, its recipients and
 * whether it was viewed. viewed is a Boolean, so it reads null when absent.
 */
package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class mapping a message response.
 */
public class Message2 extends AbstractMessage implements Serializable {

    @SerializedName("recipients")
    private Recipients recipients;

    @SerializedName("body")
    private String body;

    @SerializedName("viewed")
    private Boolean viewed;

    public String getBody() {
        return body;
    }

    public Boolean getViewed() {
        return viewed;
    }

    public Recipients getRecipients() {
        return recipients;
    }

}
