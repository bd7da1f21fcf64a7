/*
 * Gson-mapped user summary with an id, first and last name, avatar and a server-formatted name,
 * from which getDisplayName picks one label.
 */
package com.ixnolor.android.data.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UserSummary {

    @SerializedName("id") private Integer userId;
    @SerializedName("name") private String firstName;
    @SerializedName("surname") private String lastName;
    @SerializedName("avatar") private String avatar;
    @SerializedName("name_formatted") private String formattedName;

    public Integer getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Tries in this order: name_formatted when it is non-null, even if empty; then the first
     * initial, a dot and the surname, so name Abc with surname Xyz gives "A. Xyz"; then the
     * surname alone; then the first name alone; and finally "-" when all are missing or empty.
     */
    public String getDisplayName() {
        if (this.formattedName != null) {
            return this.formattedName;
        }

        // Both isEmpty checks pass only when each string has at least one character, which
        // substring(0, 1) needs.
        if (!TextUtils.isEmpty(this.firstName) && !TextUtils.isEmpty(this.lastName)) {
            return String.format("%s. %s", this.firstName.substring(0, 1), this.lastName);
        } else if (!TextUtils.isEmpty(this.lastName)) {
            return this.lastName;
        } else if (!TextUtils.isEmpty(this.firstName)) {
            return this.firstName;
        }
        return "-";
    }
}
