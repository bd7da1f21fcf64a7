/*
 * Declares a getter and setter pair for each stored field of a unit's progress record. Boxed types
 * such as Integer and Long can hold null, while totaltime and score are primitives and always hold
 * a value.
 */
package io.realm;

/**
 * Field accessors of UnitProgress that UnitUpdateRealmProxy overrides to read and write the
 * stored row; the model implements them as plain accessors.
 */
public interface UnitUpdateRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    Integer realmGet$course_id();
    void realmSet$course_id(Integer value);
    Long realmGet$time();
    void realmSet$time(Long value);
    long realmGet$totaltime();
    void realmSet$totaltime(long value);
    String realmGet$status();
    void realmSet$status(String value);
    float realmGet$score();
    void realmSet$score(float value);
    /**
     * questions holds a list of AnswerSet objects and extra holds one ScormExtraData; these are
     * the only fields that refer to other model types.
     */
    RealmList<com.ixnolor.android.data.model.db.AnswerSet> realmGet$questions();
    void realmSet$questions(RealmList<com.ixnolor.android.data.model.db.AnswerSet> value);
    com.ixnolor.android.data.model.db.ScormExtraData realmGet$extra();
    void realmSet$extra(com.ixnolor.android.data.model.db.ScormExtraData value);
    String realmGet$replyType();
    void realmSet$replyType(String value);
    String realmGet$replyText();
    void realmSet$replyText(String value);
    Integer realmGet$replyAttachmentId();
    void realmSet$replyAttachmentId(Integer value);
}
