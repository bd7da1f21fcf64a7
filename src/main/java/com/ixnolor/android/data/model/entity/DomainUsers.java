/*
 * Gson wrapper that reads the domain_users key into a list of UserSummary; the list stays null
 * when the payload has no such key.
 */
package com.ixnolor.android.data.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DomainUsers {

    @SerializedName("domain_users") private List<UserSummary> domainUsers;

    public List<UserSummary> getDomainUsers() {
        return domainUsers;
    }
}
