/*
 * Holds the recipient choices sent with a MessageRequest: two flags for system admins and all
 * users, and five id strings for instructor courses, course members, branches, groups and users.
 * The builder fills it through the setters, and isEmpty tells whether anyone was chosen.
 */
package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecipientsSelection implements Serializable {

    @SerializedName("system_admins")
    private Boolean systemAdmins;

    @SerializedName("instructor_course_ids")
    private String instructorCourseIds;

    @SerializedName("members_course_ids")
    private String membersCourseIds;

    @SerializedName("branch_ids")
    private String branchIds;

    @SerializedName("group_ids")
    private String groupIds;

    @SerializedName("user_ids")
    private String userIds;

    @SerializedName("all_users")
    private Boolean allUsers;

    public void setSystemAdmins(Boolean systemAdmins) {
        this.systemAdmins = systemAdmins;
    }

    public void setInstructorCourseIds(String instructorCourseIds) {
        this.instructorCourseIds = instructorCourseIds;
    }

    public void setMembersCourseIds(String membersCourseIds) {
        this.membersCourseIds = membersCourseIds;
    }

    public void setBranchIds(String branchIds) {
        this.branchIds = branchIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public void setAllUsers(Boolean allUsers) {
        this.allUsers = allUsers;
    }

    /**
     * True only when neither flag is true and every id string is null or empty; for example,
     * systemAdmins false with userIds "" is empty, while userIds "5" is not. The null checks come
     * first so unboxing never hits null. A blank " " counts as non-empty because String.isEmpty
     * checks only the length.
     */
    public boolean isEmpty() {
        return (systemAdmins == null || !systemAdmins) &&
                (allUsers == null || !allUsers) &&
                (instructorCourseIds == null || instructorCourseIds.isEmpty()) &&
                (membersCourseIds == null || membersCourseIds.isEmpty()) &&
                (branchIds == null || branchIds.isEmpty()) &&
                (groupIds == null || groupIds.isEmpty()) &&
                (userIds == null || userIds.isEmpty());
    }
}
