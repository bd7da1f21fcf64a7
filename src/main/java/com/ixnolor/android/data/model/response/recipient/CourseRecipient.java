package com.ixnolor.android.data.model.response.recipient;

import com.google.gson.annotations.SerializedName;

/**
 * A course found by a recipient or audience search. The subtitle is the avatar URL.
 */
public class CourseRecipient implements SearchRecipientsResponse.Recipient {

    @SerializedName("id") private Integer id;
    @SerializedName("name") private String name;
    @SerializedName("avatar") private String avatar;

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return avatar;
    }

    @Override
    public int getKind() {
        // Must stay 2, the course kind in the list at createRecipient; changing it alone makes
        // courses read as another kind.
        return 2;
    }
}
