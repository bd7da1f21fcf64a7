/*
 * Declares a realmGet$ and realmSet$ pair for each of fourteen session fields, each pair sharing
 * one type. Seven fields are String, four Integer, two Long, and one is a linked Instructor. All
 * are reference types, so any of them can hold null.
 */
package io.realm;

/**
 * Field accessors of Session that IltSessionRealmProxy overrides to read and write the stored
 * row; the model implements them as plain accessors.
 */
public interface IltSessionRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$color();
    void realmSet$color(String value);
    Long realmGet$timestamp();
    void realmSet$timestamp(Long value);
    Integer realmGet$capacity();
    void realmSet$capacity(Integer value);
    Integer realmGet$registeredUsers();
    void realmSet$registeredUsers(Integer value);
    Integer realmGet$durationMinutes();
    void realmSet$durationMinutes(Integer value);
    String realmGet$description();
    void realmSet$description(String value);
    String realmGet$type();
    void realmSet$type(String value);
    String realmGet$location();
    void realmSet$location(String value);
    com.ixnolor.android.data.model.db.Instructor realmGet$instructor();
    void realmSet$instructor(com.ixnolor.android.data.model.db.Instructor value);
    String realmGet$multiname();
    void realmSet$multiname(String value);
    String realmGet$webinarUrl();
    void realmSet$webinarUrl(String value);
    Long realmGet$earliestJoinTimestamp();
    void realmSet$earliestJoinTimestamp(Long value);
}
