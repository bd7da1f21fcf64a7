/*
 * Declares fourteen getter and setter pairs for a multi-session record, among them a linked
 * Registration, a linked Instructor and a RealmList of Session objects. The names do not always
 * mirror each other. getRegistration2, getStartTimestamp2 and getSessions2 pair by field and type
 * with setRegistration, setStartTimestamp and setSessions, while registeredUsers carries the
 * suffix on both sides.
 */
package io.realm;

/**
 * Field accessors of MultiSession that IltMultisessionRealmProxy overrides to read and write
 * the stored row; the model implements them as plain accessors.
 */
public interface IltMultisessionRealmInterface {
    Integer getId();
    void setId(Integer value);
    String getName();
    void setName(String value);
    String getMultiname();
    void setMultiname(String value);
    com.ixnolor.android.data.model.db.Registration getRegistration2();
    void setRegistration(com.ixnolor.android.data.model.db.Registration value);
    String getColor();
    void setColor(String value);
    Long getStartTimestamp2();
    void setStartTimestamp(Long value);
    Integer getCapacity();
    void setCapacity(Integer value);
    Integer getRegisteredUsers2();
    void setRegisteredUsers2(Integer value);
    Integer getDurationMinutes();
    void setDurationMinutes(Integer value);
    String getDescription();
    void setDescription(String value);
    String getType();
    void setType(String value);
    String getLocation();
    void setLocation(String value);
    com.ixnolor.android.data.model.db.Instructor getInstructor();
    void setInstructor(com.ixnolor.android.data.model.db.Instructor value);
    /**
     * The sessions are exposed as a RealmList, and the setter replaces the whole list, not single
     * entries.
     */
    RealmList<com.ixnolor.android.data.model.db.Session> getSessions2();
    void setSessions(RealmList<com.ixnolor.android.data.model.db.Session> value);
}
