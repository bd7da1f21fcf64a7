/*
 * Gson-mapped answer option holding a Boolean type flag, its text and an Integer points value;
 * each getter returns null when the JSON lacks that key.
 */
package com.ixnolor.android.data.model.entity;

import com.google.gson.annotations.SerializedName;

public class AnswerOption {
    @SerializedName("type") private Boolean type;
    @SerializedName("text") private String text;
    @SerializedName("points") private Integer points;

    public Boolean getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public Integer getPoints() {
        return points;
    }
}
