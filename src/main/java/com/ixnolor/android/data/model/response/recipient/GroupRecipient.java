package com.ixnolor.android.data.model.response.recipient;

import com.google.gson.annotations.SerializedName;

/**
 * A group, from the group list or a recipient or audience search. Groups have no subtitle.
 */
public class GroupRecipient implements SearchRecipientsResponse.Recipient {

    @SerializedName("id") private Integer id;
    @SerializedName("name") private String name;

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
        // Always null, so a row that shows a subtitle must handle its absence.
        return null;
    }

    @Override
    public int getKind() {
        // Must stay 3, the group kind in the list at createRecipient.
        return 3;
    }
}
