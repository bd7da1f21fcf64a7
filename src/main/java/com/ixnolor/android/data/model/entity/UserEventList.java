/*
 * Gson wrapper that reads the entries key into a list of UserEvent, which stays null if the key is
 * missing.
 */
package com.ixnolor.android.data.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserEventList {

    @SerializedName("entries") private List<UserEvent> entries;

    public List<UserEvent> getEntries() {
        return entries;
    }
}
