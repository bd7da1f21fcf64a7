package com.ixnolor.android.data.model.response.recipient;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A branch, from the branch list or a recipient search.
 */
public class BranchRecipient implements Serializable {

    /**
     * Unlike the other recipient types this does not implement Recipient, so it has no kind or
     * subtitle.
     */
    @SerializedName("id") private Integer id;
    @SerializedName("name") private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
