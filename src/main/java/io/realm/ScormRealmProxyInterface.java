package io.realm;

/**
 * Field accessors of ScormSession that ScormRealmProxy overrides to read and write the stored
 * row; the model implements them as plain accessors.
 */
public interface ScormRealmProxyInterface {
    String realmGet$commitUrl();
    void realmSet$commitUrl(String value);
    String realmGet$dataFromLms();
    void realmSet$dataFromLms(String value);
    String realmGet$lessonStatus();
    void realmSet$lessonStatus(String value);
    String realmGet$lessonLocation();
    void realmSet$lessonLocation(String value);
    /**
     * Boxed Integer, so the student id may be null, unlike objectives below, whose primitive
     * boolean always holds a value.
     */
    Integer realmGet$studentId();
    void realmSet$studentId(Integer value);
    String realmGet$studentName();
    void realmSet$studentName(String value);
    String realmGet$suspendData();
    void realmSet$suspendData(String value);
    String realmGet$totalTime();
    void realmSet$totalTime(String value);
    boolean realmGet$objectives();
    void realmSet$objectives(boolean value);
    /**
     * Reference to a related ScormLessonData object, not a plain text or number field.
     */
    com.ixnolor.android.data.model.db.ScormLessonData realmGet$lessonData();
    void realmSet$lessonData(com.ixnolor.android.data.model.db.ScormLessonData value);
}
