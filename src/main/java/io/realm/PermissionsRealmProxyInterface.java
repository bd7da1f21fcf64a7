/*
 * Declares a getter and setter pair for each of thirteen Boolean permission flags, covering
 * message viewing and sending, discussion viewing, creating and commenting, course completion,
 * domain statistics and user views, and user events. Every flag uses the boxed Boolean type, so
 * callers can pass and receive null as well as true or false; what a null means is left to the
 * implementing class.
 */
package io.realm;

/**
 * Field accessors of Permissions that PermissionsRealmProxy overrides to read and write the
 * stored row; the model implements them as plain accessors.
 */
public interface PermissionsRealmProxyInterface {
    Boolean realmGet$messageView();
    void realmSet$messageView(Boolean value);
    Boolean realmGet$messageSendAdmin();
    void realmSet$messageSendAdmin(Boolean value);
    Boolean realmGet$messageSendInstructors();
    void realmSet$messageSendInstructors(Boolean value);
    Boolean realmGet$messageSendCgb();
    void realmSet$messageSendCgb(Boolean value);
    Boolean realmGet$messageSendAll();
    void realmSet$messageSendAll(Boolean value);
    Boolean realmGet$discussionView();
    void realmSet$discussionView(Boolean value);
    Boolean realmGet$discussionCreate();
    void realmSet$discussionCreate(Boolean value);
    Boolean realmGet$discussionComment();
    void realmSet$discussionComment(Boolean value);
    Boolean realmGet$courseComplete();
    void realmSet$courseComplete(Boolean value);
    Boolean realmGet$domainStatisticsView();
    void realmSet$domainStatisticsView(Boolean value);
    Boolean realmGet$domainUsersView();
    void realmSet$domainUsersView(Boolean value);
    Boolean realmGet$domainUserView();
    void realmSet$domainUserView(Boolean value);
    Boolean realmGet$userEventsView();
    void realmSet$userEventsView(Boolean value);
}
