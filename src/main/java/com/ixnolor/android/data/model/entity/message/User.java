/*
 * Maps a message sender from JSON with getters only, so every value comes from deserialization.
 * nameFormatted is a separate field and is not built from firstName and lastName here.
 */
package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("name_formatted")
    private String nameFormatted;

    @SerializedName("is_administrator")
    private Boolean isAdministrator;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNameFormatted() {
        return nameFormatted;
    }

    /**
     * Returns the boxed value, so it is null when is_administrator is absent, and callers testing
     * it in a condition must check for null first.
     */
    public Boolean isAdministrator() {
        return isAdministrator;
    }
}
