/*
 * Realm-stored lesson tracking record that Gson maps from snake_case keys such as suspend_data,
 * lesson_location and lesson_status. Each public getter and setter delegates to a one-letter
 * accessor that reads or writes the field, so the named methods and the accessors share the same
 * storage. Only getScore bypasses that layer and reads its field directly. Objectives and
 * interactions are held as RealmLists of Outcome and QuestionResult.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.cr;

public class ScormLessonData extends RealmObject implements cr {

    @SerializedName(value = "suspend_data")
    private String suspendData;
    @SerializedName(value = "lesson_location")
    private String lessonLocation;
    @SerializedName(value = "lesson_status")
    private String lessonStatus;
    @SerializedName(value = "session_time")
    private String sessionTime;
    /**
     * total_time is an int here, while ScormSession maps the same JSON key to a String. A missing
     * key leaves 0, and missing string keys leave null.
     */
    @SerializedName(value = "total_time")
    private int totalTime;
    @SerializedName("objectives")
    private RealmList<Outcome> objectives;
    @SerializedName("interactions")
    private RealmList<QuestionResult> interactions;
    /**
     * The lesson's score as the SCO reports it; kept on the object only, the proxy has no column
     * for it.
     */
    @SerializedName(value = "score")
    private String score;

    /**
     * Reads the field directly rather than through a one-letter accessor like the other getters.
     */
    public String getScore() {
        return score;
    }

    public RealmList<QuestionResult> getInteractions() {
        return n();
    }

    public void setInteractions(RealmList<QuestionResult> interactions) {
        d(interactions);
    }

    public RealmList<Outcome> getObjectives() {
        return m();
    }

    public void setObjectives(RealmList<Outcome> objectives) {
        c(objectives);
    }

    public int getTotalTime() {
        return l();
    }

    /**
     * Goes through b(int), so a change to how totalTime is stored belongs in the accessor and not
     * here.
     */
    public void setTotalTime(int totalTime) {
        b(totalTime);
    }

    public String getSessionTime() {
        return k();
    }

    public void setSessionTime(String sessionTime) {
        h(sessionTime);
    }

    public String getLessonStatus() {
        return j();
    }

    public void setLessonStatus(String lessonStatus) {
        g(lessonStatus);
    }

    public String getLessonLocation() {
        return i();
    }

    public void setLessonLocation(String lessonLocation) {
        f(lessonLocation);
    }

    public String getSuspendData() {
        return h();
    }

    public void setSuspendData(String suspendData) {
        e(suspendData);
    }

    // Realm field accessors
    @Override
    public void b(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * The parameter is a raw RealmList, so any element type compiles. getObjectives returns it as
     * RealmList<Outcome>, so callers must pass Outcome lists.
     */
    @Override
    public void c(RealmList objectives) {
        this.objectives = objectives;
    }

    @Override
    public void d(RealmList interactions) {
        this.interactions = interactions;
    }

    @Override
    public void e(String suspendData) {
        this.suspendData = suspendData;
    }

    @Override
    public void f(String lessonLocation) {
        this.lessonLocation = lessonLocation;
    }

    @Override
    public void g(String lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    /**
     * h() with no argument reads suspendData, while h(String) writes sessionTime. suspendData is
     * written by e(String), so the letters do not pair getters and setters by field.
     */
    @Override
    public String h() {
        return suspendData;
    }

    @Override
    public void h(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    @Override
    public String i() {
        return lessonLocation;
    }

    @Override
    public String j() {
        return lessonStatus;
    }

    @Override
    public String k() {
        return sessionTime;
    }

    @Override
    public int l() {
        return totalTime;
    }

    @Override
    public RealmList m() {
        return objectives;
    }

    @Override
    public RealmList n() {
        return interactions;
    }
}
