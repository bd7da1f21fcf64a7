/*
 * Optional arguments that Gson reads from a payload and that UserEvent.getArguments returns. Gson
 * fills only the keys present in the JSON, so any getter can return null. The Boolean, Integer and
 * Float fields are boxed, so a missing key shows as null rather than as false or zero. Every field
 * has a getter and none has a setter, so an instance is only filled by deserialization.
 */
package com.ixnolor.android.data.model.entity;

import com.google.gson.annotations.SerializedName;

public class EventArguments {

    @SerializedName("course_name") private String courseName;
    @SerializedName("unit_name") private String unitName;
    @SerializedName("domain_name") private String domainName;
    @SerializedName("mobile_app") private Boolean mobileApp;

    @SerializedName("user_level") private Integer userLevel;
    @SerializedName("badge_name") private String badgeName;
    @SerializedName("subscription") private Boolean subscription;
    /**
     * The payload's score is read as a boxed Float; no scale or range is checked here.
     */
    @SerializedName("score") private Float score;
    @SerializedName("apply_to_all") private Boolean applyToAll;
    @SerializedName("group_name") private String groupName;
    @SerializedName("branch_name") private String branchName;
    @SerializedName("bundle") private Boolean bundle;

    /**
     * These four names are plain strings keyed notification_name, automation_name, report_name and
     * bundle_name, with the same null-when-absent rule as the ones above.
     */
    @SerializedName("notification_name") private String notificationName;
    @SerializedName("automation_name") private String automationName;
    @SerializedName("report_name") private String reportName;
    @SerializedName("bundle_name") private String bundleName;

    public String getCourseName() {
        return courseName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getDomainName() {
        return domainName;
    }

    /**
     * Returns Boolean rather than boolean: unboxing the null from an event without mobile_app, for
     * example in an if test, throws NullPointerException, and the same holds for getSubscription,
     * getBundle and getApplyToAll.
     */
    public Boolean getMobileApp() {
        return mobileApp;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getAutomationName() {
        return automationName;
    }

    public String getReportName() {
        return reportName;
    }

    public String getBundleName() {
        return bundleName;
    }

    public Boolean getSubscription() {
        return subscription;
    }

    public Boolean getBundle() {
        return bundle;
    }

    public Boolean getApplyToAll() {
        return applyToAll;
    }

    /**
     * The result is null when the payload has no score, so check it before unboxing it to float.
     */
    public Float getScore() {
        return score;
    }
}
