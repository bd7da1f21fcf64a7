/*
 * Mutable Gson-mapped pair of a branch name and url, both null until set or filled from JSON.
 */
package com.ixnolor.android.data.model.domain;

import com.google.gson.annotations.SerializedName;

public class Branch {

    @SerializedName("name") private String name;
    @SerializedName("url") private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
