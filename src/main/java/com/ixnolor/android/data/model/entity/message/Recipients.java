/*
 * Maps the recipient lists of a received message, which only Gson fills because there are no
 * setters or getters. toString passes all six lists to Utils2.joinLists in the order users,
 * courses, course instructors, groups, branches, custom reports, and returns its result.
 */
package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.util.Utils2;

import java.io.Serializable;
import java.util.List;

public class Recipients implements Serializable {

    @SerializedName("users")
    private List<String> users;

    @SerializedName("courses")
    private List<String> courses;

    @SerializedName("courses_instructors")
    private List<String> coursesInstructors;

    @SerializedName("groups")
    private List<String> groups;

    @SerializedName("branches")
    private List<String> branches;

    @SerializedName("custom_reports")
    private List<String> customReports;

    @Override
    public String toString() {
        return Utils2.joinLists(users, courses, coursesInstructors, groups, branches, customReports);
    }
}
