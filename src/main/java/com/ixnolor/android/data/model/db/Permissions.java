/*
 * Holds one nullable Boolean per user capability, grouped as messaging, discussions, course
 * completion, domain statistics and users, and user events, each filled by Gson from its JSON key.
 * Reads go from a public getter to a one-letter method and then to a realmGet$ accessor; writes
 * enter through one-letter setters and reach realmSet$. Only the realmGet$ and realmSet$ pairs
 * touch the fields, so a change in how a flag is stored belongs there.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.bm;
import io.realm.PermissionsRealmProxyInterface;

/*
PERMISSION HAS ONLY ONE VALUE (CAN USER USE THE FUNCTION OR NOT?)
 */
public class Permissions extends RealmObject implements bm, PermissionsRealmProxyInterface {

    /**
     * Message flags are written through a to e and read through m() to q(), in the order declared
     * here. Boxed Booleans stay null when a key is absent from the JSON, so unboxing a getter
     * result into a boolean throws NullPointerException for a missing key.
     */
    @SerializedName("message_view") private Boolean messageView;
    @SerializedName("message_send_admin") private Boolean messageSendAdmin;
    @SerializedName("message_send_instructors") private Boolean messageSendInstructors;
    @SerializedName("message_send_cgb") private Boolean messageSendCgb;
    @SerializedName("message_send_all") private Boolean messageSendAll;

    /**
     * Discussion flags are written through f, g and h and read through r, s and t.
     */
    @SerializedName("discussion_view") private Boolean discussionView;
    @SerializedName("discussion_create") private Boolean discussionCreate;
    @SerializedName("discussion_comment") private Boolean discussionComment;

    /**
     * courseComplete is written through i and read through u; the four flags after it are written
     * through j, k, l and m(Boolean) and read through v, w, x and y.
     */
    @SerializedName("course_complete") private Boolean courseComplete;
    @SerializedName("domain_statistics_view") private Boolean domainStatisticsView;
    @SerializedName("domain_users_view") private Boolean domainUsersView;
    @SerializedName("domain_user_view") private Boolean domainUserView;
    @SerializedName("user_events_view") private Boolean userEventsView;

    public Permissions() {}

    /**
     * Public getters return the stored Boolean unchanged, null included, with no default applied.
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
     * Setters a to l follow declaration order from messageView to domainUserView; the setter for
     * userEventsView is m(Boolean), declared among the getters.
     */
    @Override
    public void a(Boolean flag) { realmSet$messageView(flag);}

    @Override
    public void b(Boolean flag) { realmSet$messageSendAdmin(flag);}

    @Override
    public void c(Boolean flag) { realmSet$messageSendInstructors(flag);}

    @Override
    public void d(Boolean flag) { realmSet$messageSendCgb(flag);}

    @Override
    public void e(Boolean flag) { realmSet$messageSendAll(flag);}

    @Override
    public void f(Boolean flag) { realmSet$discussionView(flag);}

    @Override
    public void g(Boolean flag) { realmSet$discussionCreate(flag);}

    @Override
    public void h(Boolean flag) { realmSet$discussionComment(flag);}

    @Override
    public void i(Boolean flag) { realmSet$courseComplete(flag);}

    @Override
    public void j(Boolean flag) { realmSet$domainStatisticsView(flag);}

    @Override
    public void k(Boolean flag) { realmSet$domainUsersView(flag);}

    @Override
    public void l(Boolean flag) { realmSet$domainUserView(flag);}

    /**
     * The no-argument m() reads messageView, while the overload m(Boolean) beside it writes
     * userEventsView, so the shared name covers two different fields; check the parameter list
     * before calling.
     */
    @Override
    public Boolean m() {
        return realmGet$messageView();
    }

    @Override
    public void m(Boolean flag) { realmSet$userEventsView(flag);}

    /**
     * Getters n to y continue in declaration order: n to q for the message-send flags, r to t for
     * discussions, u for courseComplete, v to x for the domain flags and y for userEventsView.
     */
    @Override
    public Boolean n() {
        return realmGet$messageSendAdmin();
    }

    @Override
    public Boolean o() {
        return realmGet$messageSendInstructors();
    }

    @Override
    public Boolean p() {
        return realmGet$messageSendCgb();
    }

    @Override
    public Boolean q() {
        return realmGet$messageSendAll();
    }

    @Override
    public Boolean r() {
        return realmGet$discussionView();
    }

    @Override
    public Boolean s() {
        return realmGet$discussionCreate();
    }

    @Override
    public Boolean t() {
        return realmGet$discussionComment();
    }

    @Override
    public Boolean u() {
        return realmGet$courseComplete();
    }

    @Override
    public Boolean v() {
        return realmGet$domainStatisticsView();
    }

    @Override
    public Boolean w() {
        return realmGet$domainUsersView();
    }

    @Override
    public Boolean x() {
        return realmGet$domainUserView();
    }

    @Override
    public Boolean y() { return realmGet$userEventsView(); }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public Boolean realmGet$messageView() {
        // Each realmGet$ body returns its field as is, and each realmSet$ body stores the value as
        // given, so null is accepted and kept.
        return messageView;
    }

    @Override
    public void realmSet$messageView(Boolean value) {
        this.messageView = value;
    }

    @Override
    public Boolean realmGet$messageSendAdmin() {
        return messageSendAdmin;
    }

    @Override
    public void realmSet$messageSendAdmin(Boolean value) {
        this.messageSendAdmin = value;
    }

    @Override
    public Boolean realmGet$messageSendInstructors() {
        return messageSendInstructors;
    }

    @Override
    public void realmSet$messageSendInstructors(Boolean value) {
        this.messageSendInstructors = value;
    }

    @Override
    public Boolean realmGet$messageSendCgb() {
        return messageSendCgb;
    }

    @Override
    public void realmSet$messageSendCgb(Boolean value) {
        this.messageSendCgb = value;
    }

    @Override
    public Boolean realmGet$messageSendAll() {
        return messageSendAll;
    }

    @Override
    public void realmSet$messageSendAll(Boolean value) {
        this.messageSendAll = value;
    }

    @Override
    public Boolean realmGet$discussionView() {
        return discussionView;
    }

    @Override
    public void realmSet$discussionView(Boolean value) {
        this.discussionView = value;
    }

    @Override
    public Boolean realmGet$discussionCreate() {
        return discussionCreate;
    }

    @Override
    public void realmSet$discussionCreate(Boolean value) {
        this.discussionCreate = value;
    }

    @Override
    public Boolean realmGet$discussionComment() {
        return discussionComment;
    }

    @Override
    public void realmSet$discussionComment(Boolean value) {
        this.discussionComment = value;
    }

    @Override
    public Boolean realmGet$courseComplete() {
        return courseComplete;
    }

    @Override
    public void realmSet$courseComplete(Boolean value) {
        this.courseComplete = value;
    }

    @Override
    public Boolean realmGet$domainStatisticsView() {
        return domainStatisticsView;
    }

    @Override
    public void realmSet$domainStatisticsView(Boolean value) {
        this.domainStatisticsView = value;
    }

    @Override
    public Boolean realmGet$domainUsersView() {
        return domainUsersView;
    }

    @Override
    public void realmSet$domainUsersView(Boolean value) {
        this.domainUsersView = value;
    }

    @Override
    public Boolean realmGet$domainUserView() {
        return domainUserView;
    }

    @Override
    public void realmSet$domainUserView(Boolean value) {
        this.domainUserView = value;
    }

    @Override
    public Boolean realmGet$userEventsView() {
        return userEventsView;
    }

    @Override
    public void realmSet$userEventsView(Boolean value) {
        this.userEventsView = value;
    }
}
