package com.ixnolor.android.data.model.response.recipient;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Model class mapping a recipient or audience search, with the following format.
 * <pre>
 * {
 *  "users": [], "courses": [], "groups": [], "branches": []
 * }
 * </pre>
 * A list is null when its key is absent.
 */
public class SearchRecipientsResponse implements Serializable {

    @SerializedName("users") private List<UserRecipient> users;
    @SerializedName("courses") private List<CourseRecipient> courses;
    @SerializedName("groups") private List<GroupRecipient> groups;
    @SerializedName("branches") private List<BranchRecipient> branches;

    public List<UserRecipient> getUsers() {
        return users;
    }

    public List<CourseRecipient> getCourses() {
        return courses;
    }

    public List<GroupRecipient> getGroups() {
        return groups;
    }

    public List<BranchRecipient> getBranches() {
        return branches;
    }

    /**
     * A row of the recipient picker that has only a kind and a name, such as a section header or
     * a fixed option. Kinds: 0 branch, 1 user, 2 course, 3 group, 4 system admin, 5 all users.
     */
    public static Recipient createRecipient(int kind, String name) {
        // The kind is not checked against the listed range. Made in a static method, the row keeps
        // no outer instance, only kind and name, so it serializes as the interface requires.
        return new Recipient() {
            @Override
            public Integer getId() {
                // Always null for these rows; callers that unbox the id must skip them.
                return null;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getSubtitle() {
                return null;
            }

            @Override
            public int getKind() {
                return kind;
            }
        };
    }

    /**
     * One row of the recipient picker.
     */
    public interface Recipient extends Serializable {

        Integer getId();

        String getName();

        String getSubtitle();

        int getKind();
    }
}
