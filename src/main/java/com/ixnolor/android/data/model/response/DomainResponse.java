package com.ixnolor.android.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the domain map: {"domain": "school.example"}. The domain is null or empty when the
 * host is not mapped.
 */
public class DomainResponse {

    @SerializedName("domain") private String domain;

    /**
     * Returned as read; nothing here turns an empty domain into null.
     */
    public String getDomain() {
        return domain;
    }
}
