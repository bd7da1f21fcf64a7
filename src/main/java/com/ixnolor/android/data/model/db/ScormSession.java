/*
 * Realm-stored session record read by Gson from keys such as datafromlms, commit_url and
 * student_id, optionally linking a ScormLessonData. Calls pass through three layers. The named
 * getters and setters call the one-letter accessors, which call the realmGet$/realmSet$ methods,
 * which touch the fields. Anything that overrides the innermost layer therefore changes what every
 * outer call sees. Several values, such as commitUrl, studentName and studentId, have only named
 * getters, so they are written through the one-letter setters. setScore alone writes its field
 * directly.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.ct;
import io.realm.ScormRealmProxyInterface;

public class ScormSession extends RealmObject implements ct, ScormRealmProxyInterface {

    @SerializedName("datafromlms")
    private String dataFromLms;
    @SerializedName("lesson_status")
    private String lessonStatus;
    @SerializedName("lesson_location")
    private String lessonLocation;
    @SerializedName("student_id")
    private Integer studentId;
    /**
     * The key total_time lands in the field named time. getTotalTime, r() and realmGet$totalTime
     * all reach it, so a search for a totalTime field finds nothing.
     */
    @SerializedName("total_time")
    private String time;
    /**
     * Here objectives is only a flag, unlike the Outcome list stored under the same key in
     * ScormLessonData.
     */
    @SerializedName("objectives")
    private boolean objectives;
    @SerializedName("commit_url")
    private String commitUrl;
    @SerializedName("student_name")
    private String studentName;
    /**
     * suspend_data, lesson_location and lesson_status also have copies in the linked
     * ScormLessonData, and nothing in this class keeps the two sets in step.
     */
    @SerializedName("suspend_data")
    private String suspendData;
    private ScormLessonData lessonData;
    /**
     * The last score as text; kept on the object only, the proxy has no column for it.
     */
    @SerializedName("score")
    private String score;

    /**
     * Writes the field directly, bypassing the accessor layers that the other setters use.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public ScormLessonData getLessonData() {
        return t();
    }

    public void setLessonData(ScormLessonData lessonData) {
        b(lessonData);
    }

    public String getLessonLocation() {
        return n();
    }

    public void setLessonLocation(String lessonLocation) {
        g(lessonLocation);
    }

    /**
     * A JSON body without objectives leaves the primitive false.
     */
    public boolean isObjectives() {
        return s();
    }

    public String getTotalTime() {
        return r();
    }

    /**
     * Stores the string as given, with no check of its time format.
     */
    public void setTotalTime(String totalTime) {
        j(totalTime);
    }

    public String getSuspendData() {
        return q();
    }

    public void setSuspendData(String suspendData) {
        i(suspendData);
    }

    public String getStudentName() {
        return p();
    }

    /**
     * Returns Integer, so a session without student_id gives null, and unboxing that into an int
     * throws NullPointerException.
     */
    public Integer getStudentId() {
        return o();
    }

    public String getLessonStatus() {
        return m();
    }

    public String getDataFromLms() {
        return l();
    }

    public String getCommitUrl() {
        return k();
    }


    // Realm field accessors
    @Override
    public void a(Integer studentId) {
        // a(Integer) and a(boolean) differ only by parameter type. A call such as a(null) resolves
        // to this overload because null cannot be a boolean, while a(true) picks the objectives
        // flag.
        realmSet$studentId(studentId);
    }

    @Override
    public void a(boolean objectives) {
        realmSet$objectives(objectives);
    }

    @Override
    public void b(ScormLessonData lessonData) {
        realmSet$lessonData(lessonData);
    }

    @Override
    public void d(String commitUrl) {
        realmSet$commitUrl(commitUrl);
    }

    @Override
    public void e(String dataFromLms) {
        realmSet$dataFromLms(dataFromLms);
    }

    @Override
    public void f(String lessonStatus) {
        realmSet$lessonStatus(lessonStatus);
    }

    @Override
    public void g(String lessonLocation) {
        realmSet$lessonLocation(lessonLocation);
    }

    @Override
    public void h(String studentName) {
        realmSet$studentName(studentName);
    }

    @Override
    public void i(String suspendData) {
        realmSet$suspendData(suspendData);
    }

    @Override
    public void j(String time) {
        realmSet$totalTime(time);
    }

    @Override
    public String k() {
        return realmGet$commitUrl();
    }

    @Override
    public String l() {
        return realmGet$dataFromLms();
    }

    @Override
    public String m() {
        return realmGet$lessonStatus();
    }

    @Override
    public String n() {
        return realmGet$lessonLocation();
    }

    @Override
    public Integer o() {
        return realmGet$studentId();
    }

    @Override
    public String p() {
        return realmGet$studentName();
    }

    @Override
    public String q() {
        return realmGet$suspendData();
    }

    @Override
    public String r() {
        return realmGet$totalTime();
    }

    @Override
    public boolean s() {
        return realmGet$objectives();
    }

    @Override
    public ScormLessonData t() {
        return realmGet$lessonData();
    }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public String realmGet$commitUrl() {
        return commitUrl;
    }

    @Override
    public void realmSet$commitUrl(String value) {
        this.commitUrl = value;
    }

    @Override
    public String realmGet$dataFromLms() {
        return dataFromLms;
    }

    @Override
    public void realmSet$dataFromLms(String value) {
        this.dataFromLms = value;
    }

    @Override
    public String realmGet$lessonStatus() {
        return lessonStatus;
    }

    @Override
    public void realmSet$lessonStatus(String value) {
        this.lessonStatus = value;
    }

    @Override
    public String realmGet$lessonLocation() {
        return lessonLocation;
    }

    @Override
    public void realmSet$lessonLocation(String value) {
        this.lessonLocation = value;
    }

    @Override
    public Integer realmGet$studentId() {
        return studentId;
    }

    @Override
    public void realmSet$studentId(Integer value) {
        this.studentId = value;
    }

    @Override
    public String realmGet$studentName() {
        return studentName;
    }

    @Override
    public void realmSet$studentName(String value) {
        this.studentName = value;
    }

    @Override
    public String realmGet$suspendData() {
        return suspendData;
    }

    @Override
    public void realmSet$suspendData(String value) {
        this.suspendData = value;
    }

    @Override
    public String realmGet$totalTime() {
        return time;
    }

    @Override
    public void realmSet$totalTime(String value) {
        this.time = value;
    }

    @Override
    public boolean realmGet$objectives() {
        return objectives;
    }

    @Override
    public void realmSet$objectives(boolean value) {
        this.objectives = value;
    }

    @Override
    public ScormLessonData realmGet$lessonData() {
        return lessonData;
    }

    @Override
    public void realmSet$lessonData(ScormLessonData value) {
        this.lessonData = value;
    }
}
