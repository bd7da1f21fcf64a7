/*
 * Gson-mapped entry of an event feed. It holds an id, an event_type string, a message, a
 * timestamp, the initiating and the affected user by id and by name, an EventArguments object and
 * a count. Unlike the read-only models beside it, every field has a public setter, so an instance
 * can also be built or changed by hand. The string constants at the end list the event_type values
 * the code names, for comparison with getType; a type not listed there matches none of them. All
 * fields are boxed and stay null when their key is absent.
 */
package com.ixnolor.android.data.model.entity;

import com.google.gson.annotations.SerializedName;

public class UserEvent {

    @SerializedName("id") private Integer id;
    /**
     * The Java name type maps to the JSON key event_type; compare it with the constants using
     * equals, not ==, because Gson creates new String instances that are not the interned
     * constants.
     */
    @SerializedName("event_type") private String type;
    @SerializedName("message") private String message;
    /**
     * The timestamp is a boxed Long, so unboxing it for arithmetic or formatting needs a null
     * check first.
     */
    @SerializedName("timestamp") private Long timestamp;
    /**
     * The _from keys fill the initiator fields and the _to keys fill the affected-user fields;
     * each id and name is its own key, so an event may carry a name without an id or the other way
     * round.
     */
    @SerializedName("user_id_from") private Integer initiatorId;
    @SerializedName("user_id_to") private Integer affectedUserId;
    @SerializedName("user_name_from") private String initiatorName;
    @SerializedName("user_name_to") private String affectedUserName;
    /**
     * A nested object that is null when the payload has no arguments key, so check it before
     * calling any EventArguments getter, whose values may also be null.
     */
    @SerializedName("arguments") private EventArguments arguments;
    /**
     * A boxed Integer that is null when the count key is absent.
     */
    @SerializedName("count") private Integer count;

    public Integer getId() {
        return id;
    }

    /**
     * No setter validates its input, and each one accepts null.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(Integer initiatorId) {
        this.initiatorId = initiatorId;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public Integer getAffectedUserId() {
        return affectedUserId;
    }

    public void setAffectedUserId(Integer affectedUserId) {
        this.affectedUserId = affectedUserId;
    }

    public String getAffectedUserName() {
        return affectedUserName;
    }

    public void setAffectedUserName(String affectedUserName) {
        this.affectedUserName = affectedUserName;
    }

    public EventArguments getArguments() {
        return arguments;
    }

    public void setArguments(EventArguments arguments) {
        this.arguments = arguments;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Every event_type value below is ef_event_, then an area such as course or group, then an
     * action. All the values are distinct compile-time constants, so they can serve as case labels
     * in a switch on getType; a null type would make that switch throw NullPointerException.
     */
    public static final String COURSE_EXPIRED = "ef_event_course_expired";
    public static final String COURSE_COMPLETION = "ef_event_course_completion";
    public static final String COURSE_FAILURE = "ef_event_course_failure";
    public static final String COURSE_DOMAIN_COPY = "ef_event_course_domain_copy";
    public static final String COURSE_CREATE_COURSE = "ef_event_course_create_course";
    public static final String COURSE_DELETE_COURSE = "ef_event_course_delete_course";
    public static final String COURSE_UNDELETE_COURSE = "ef_event_course_undelete_course";
    /**
     * The constant is named UPDATE_COURSE but holds property_change; match on the value, not on
     * the constant's name.
     */
    public static final String COURSE_UPDATE_COURSE = "ef_event_course_property_change";
    /**
     * The value's word order, reset_user_progress, differs from the constant's name,
     * USER_PROGRESS_RESET.
     */
    public static final String COURSE_USER_PROGRESS_RESET = "ef_event_course_reset_user_progress";
    public static final String COURSE_ADD_USER = "ef_event_course_add_user";
    public static final String COURSE_REMOVE_USER = "ef_event_course_remove_user";

    /**
     * Group events follow the course layout, and GROUP_UPDATE_GROUP again holds property_change.
     */
    public static final String GROUP_ADD_COURSE = "ef_event_group_add_course";
    public static final String GROUP_REMOVE_COURSE = "ef_event_group_remove_course";
    public static final String GROUP_CREATE_GROUP = "ef_event_group_create_group";
    public static final String GROUP_DELETE_GROUP = "ef_event_group_delete_group";
    public static final String GROUP_UPDATE_GROUP = "ef_event_group_property_change";
    public static final String GROUP_ADD_USER = "ef_event_group_add_user";
    public static final String GROUP_REMOVE_USER = "ef_event_group_remove_user";

    /**
     * Branch events use the same add, remove, create, delete and property_change pattern as
     * groups.
     */
    public static final String BRANCH_ADD_COURSE = "ef_event_branch_add_course";
    public static final String BRANCH_REMOVE_COURSE = "ef_event_branch_remove_course";
    public static final String BRANCH_CREATE_BRANCH = "ef_event_branch_create_branch";
    public static final String BRANCH_DELETE_BRANCH = "ef_event_branch_delete_branch";
    public static final String BRANCH_UPDATE_BRANCH = "ef_event_branch_property_change";
    public static final String BRANCH_ADD_USER = "ef_event_branch_add_user";
    public static final String BRANCH_REMOVE_USER = "ef_event_branch_remove_user";

    /**
     * User events; USER_UPDATE_USER also holds property_change, while the assignment values name
     * the target entity after user_.
     */
    public static final String USER_REGISTER_USER = "ef_event_user_register_user";
    public static final String USER_LOGIN_USER = "ef_event_user_login_user";
    public static final String USER_DELETE_USER = "ef_event_user_delete_user";
    public static final String USER_UNDELETE_USER = "ef_event_user_undelete_user";
    public static final String USER_UPDATE_USER = "ef_event_user_property_change";
    public static final String USER_CREATE_PAYMENT = "ef_event_user_create_payment";
    public static final String USER_UNLOCK_BADGE = "ef_event_user_unlock_badge";
    public static final String USER_UPGRADE_LEVEL = "ef_event_user_upgrade_level";
    public static final String USER_SELF_REGISTER = "ef_event_user_self_register";
    public static final String USER_COURSE_ASSIGNMENT = "ef_event_user_course_assignment";
    public static final String USER_COURSE_SELF_ASSIGNMENT = "ef_event_user_course_self_assignment";
    public static final String USER_BRANCH_ASSIGNMENT = "ef_event_user_branch_assignment";
    public static final String USER_GROUP_ASSIGNMENT = "ef_event_user_group_assignment";

    /**
     * Certification events repeat certification in both the area and the action part of the value.
     */
    public static final String CERTIFICATION_EXPIRE_CERTIFICATION = "ef_event_certification_expire_certification";
    public static final String CERTIFICATION_REMOVE_CERTIFICATION = "ef_event_certification_remove_certification";
    public static final String CERTIFICATION_REFRESH_CERTIFICATION = "ef_event_certification_refresh_certification";
    public static final String CERTIFICATION_ISSUE_CERTIFICATION = "ef_event_certification_issue_certification";

    /**
     * The domain area has this single value, with no repeated entity name after the action.
     */
    public static final String DOMAIN_CREATE = "ef_event_domain_create";

    /**
     * TINCAN_STATEMENT is the exact prefix of the six verb-specific values after it, so a
     * startsWith test on it matches all seven, while equals matches only the bare one.
     */
    public static final String TINCAN_STATEMENT = "ef_event_tincan_statement";
    public static final String TINCAN_STATEMENT_ANSWERED = "ef_event_tincan_statement_answered";
    public static final String TINCAN_STATEMENT_PASSED = "ef_event_tincan_statement_passed";
    public static final String TINCAN_STATEMENT_FAILED = "ef_event_tincan_statement_failed";
    public static final String TINCAN_STATEMENT_COMPLETED = "ef_event_tincan_statement_completed";
    public static final String TINCAN_STATEMENT_EXPERIENCED = "ef_event_tincan_statement_experienced";
    public static final String TINCAN_STATEMENT_ATTEMPTED = "ef_event_tincan_statement_attempted";

    /**
     * Unlike group, branch, course and user, the automation, reports and notification blocks name
     * update as update_<entity> rather than property_change.
     */
    public static final String AUTOMATION_CREATE_AUTOMATION = "ef_event_automation_create_automation";
    public static final String AUTOMATION_UPDATE_AUTOMATION = "ef_event_automation_update_automation";
    public static final String AUTOMATION_DELETE_AUTOMATION = "ef_event_automation_delete_automation";

    /**
     * The report values use the area reports and the object custom_report, and neither matches the
     * constant name word for word.
     */
    public static final String REPORTS_CREATE_CUSTOM_REPORT = "ef_event_reports_create_custom_report";
    public static final String REPORTS_UPDATE_CUSTOM_REPORT = "ef_event_reports_update_custom_report";
    public static final String REPORTS_DELETE_CUSTOM_REPORT = "ef_event_reports_delete_custom_report";

    public static final String NOTIFICATION_CREATE_NOTIFICATION = "ef_event_notification_create_notification";
    public static final String NOTIFICATION_UPDATE_NOTIFICATION = "ef_event_notification_update_notification";
    public static final String NOTIFICATION_DELETE_NOTIFICATION = "ef_event_notification_delete_notification";

    /**
     * Unit progress events; UNITPROGRESS_TEST_FAIL holds test_failed, so its name and value differ
     * in tense.
     */
    public static final String UNITPROGRESS_SCORM_UNIT_RESET = "ef_event_unitprogress_scorm_unit_reset";
    public static final String UNITPROGRESS_TEST_RESET = "ef_event_unitprogress_test_reset";
    public static final String UNITPROGRESS_TEST_FAIL = "ef_event_unitprogress_test_failed";
    public static final String UNITPROGRESS_SURVEY_COMPLETION = "ef_event_unitprogress_survey_completion";
    public static final String UNITPROGRESS_ASSIGNMENT_GRADED = "ef_event_unitprogress_assignment_graded";
    public static final String UNITPROGRESS_ASSIGNMENT_ANSWERED = "ef_event_unitprogress_assignment_answered";
    public static final String UNITPROGRESS_ASSIGNMENT_RESET = "ef_event_unitprogress_assignment_reset";
    /**
     * The ILT values here use the unitprogress_ area, while the two ILT session values below use
     * unit_.
     */
    public static final String UNITPROGRESS_ILT_GRADED = "ef_event_unitprogress_ilt_graded";
    public static final String UNITPROGRESS_ILT_SESSION_REGISTRATION = "ef_event_unitprogress_ilt_session_registration";
    public static final String UNITPROGRESS_TEST_COMPLETION = "ef_event_unitprogress_test_completion";

    /**
     * These two use the unit_ area, so a prefix test for ef_event_unitprogress_ does not match
     * them.
     */
    public static final String UNIT_ILT_SESSION_START = "ef_event_unit_ilt_session_start";
    public static final String UNIT_ILT_SESSION_CREATE = "ef_event_unit_ilt_session_create";
}
