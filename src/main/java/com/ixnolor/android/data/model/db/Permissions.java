package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.bm;

/*
PERMISSION HAS ONLY ONE VALUE (CAN USER USE THE FUNCTION OR NOT?)
 */
public class Permissions extends RealmObject implements bm {

    @SerializedName("message_view") private Boolean messageView;
    @SerializedName("message_send_admin") private Boolean messageSendAdmin;
    @SerializedName("message_send_instructors") private Boolean messageSendInstructors;
    @SerializedName("message_send_cgb") private Boolean messageSendCgb;
    @SerializedName("message_send_all") private Boolean messageSendAll;

    @SerializedName("discussion_view") private Boolean discussionView;
    @SerializedName("discussion_create") private Boolean discussionCreate;
    @SerializedName("discussion_comment") private Boolean discussionComment;

    @SerializedName("course_complete") private Boolean courseComplete;
    @SerializedName("domain_statistics_view") private Boolean domainStatisticsView;
    @SerializedName("domain_users_view") private Boolean domainUsersView;
    @SerializedName("domain_user_view") private Boolean domainUserView;
    @SerializedName("user_events_view") private Boolean userEventsView;

    public Permissions() {}

    /**
     * Each getter reads through a one-letter accessor. The letters a to l set fields in declared
     * order, and m to y read them back.
     */
    public Boolean getMessageView() {
        return m();
    }

    public Boolean getMessageSendAdmin() {
        return n();
    }

    public Boolean getMessageSendInstructors() {
        return o();
    }

    public Boolean getMessageSendCgb() {
        return p();
    }

    public Boolean getMessageSendAll() {
        return q();
    }

    public Boolean getDiscussionView() { return r(); }

    public Boolean getDiscussionCreate() { return s(); }

    public Boolean getDiscussionComment() {
        return t();
    }

    /**
     * u() reads courseComplete, but this class has no public getter for it.
     */
    public Boolean getDomainStatisticsView() {
        return v();
    }

    public Boolean getDomainUsersView() {
        return w();
    }

    public Boolean getDomainUserView() {
        return x();
    }

    public Boolean getUserEventsView() {
        return y();
    }

    /**
     * Setters a through l follow the field order from messageView to domainUserView.
     */
    @Override
    public void a(Boolean flag) { messageView = flag; }

    @Override
    public void b(Boolean flag) { messageSendAdmin = flag; }

    @Override
    public void c(Boolean flag) { messageSendInstructors = flag; }

    @Override
    public void d(Boolean flag) { messageSendCgb = flag; }

    @Override
    public void e(Boolean flag) { messageSendAll = flag; }

    @Override
    public void f(Boolean flag) { discussionView = flag; }

    @Override
    public void g(Boolean flag) { discussionCreate = flag; }

    @Override
    public void h(Boolean flag) { discussionComment = flag; }

    @Override
    public void i(Boolean flag) { courseComplete = flag; }

    @Override
    public void j(Boolean flag) { domainStatisticsView = flag; }

    @Override
    public void k(Boolean flag) { domainUsersView = flag; }

    @Override
    public void l(Boolean flag) { domainUserView = flag; }

    @Override
    public Boolean m() {
        return messageView;
    }

    /**
     * This m overload sets userEventsView, while m() with no argument reads messageView; the two
     * differ only by parameter.
     */
    @Override
    public void m(Boolean flag) { userEventsView = flag; }

    @Override
    public Boolean n() {
        return messageSendAdmin;
    }

    @Override
    public Boolean o() {
        return messageSendInstructors;
    }

    @Override
    public Boolean p() {
        return messageSendCgb;
    }

    @Override
    public Boolean q() {
        return messageSendAll;
    }

    @Override
    public Boolean r() {
        return discussionView;
    }

    @Override
    public Boolean s() {
        return discussionCreate;
    }

    @Override
    public Boolean t() {
        return discussionComment;
    }

    @Override
    public Boolean u() {
        return courseComplete;
    }

    @Override
    public Boolean v() {
        return domainStatisticsView;
    }

    @Override
    public Boolean w() {
        return domainUsersView;
    }

    @Override
    public Boolean x() {
        return domainUserView;
    }

    @Override
    public Boolean y() { return userEventsView; }

}
