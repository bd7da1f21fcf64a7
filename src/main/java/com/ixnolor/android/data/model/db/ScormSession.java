package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.ct;

/**
 * Persisted SCORM session state; each JSON key maps to a field, and the public getters and setters
 * route through the single-letter Realm accessors.
 */
public class ScormSession extends RealmObject implements ct {

    @SerializedName("datafromlms")
    private String dataFromLms;
    @SerializedName("lesson_status")
    private String lessonStatus;
    @SerializedName("lesson_location")
    private String lessonLocation;
    @SerializedName("student_id")
    private Integer studentId;
    /**
     * The JSON key is "total_time" but the field is named time; getTotalTime and setTotalTime
     * reach it through r and j.
     */
    @SerializedName("total_time")
    private String time;
    /**
     * Primitive boolean, so an absent "objectives" key reads as false; ScormLessonData holds
     * objectives as a list instead.
     */
    @SerializedName("objectives")
    private boolean objectives;
    @SerializedName("commit_url")
    private String commitUrl;
    @SerializedName("student_name")
    private String studentName;
    @SerializedName("suspend_data")
    private String suspendData;
    /**
     * No SerializedName annotation, so Gson maps it by the field name "lessonData" rather than a
     * snake_case key.
     */
    private ScormLessonData lessonData;

    public ScormLessonData getLessonData() {
        // Getters call the accessors instead of returning fields; the accessor letters do not
        // follow the field order, for example t returns lessonData.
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
     * Only lesson data, location, total time and suspend data have public setters; the other
     * fields are set through the Realm accessors alone.
     */
    public boolean isObjectives() {
        return s();
    }

    public String getTotalTime() {
        return r();
    }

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
        this.studentId = studentId;
    }

    @Override
    public void a(boolean objectives) {
        this.objectives = objectives;
    }

    @Override
    public void b(ScormLessonData lessonData) {
        this.lessonData = lessonData;
    }

    @Override
    public void d(String commitUrl) {
        this.commitUrl = commitUrl;
    }

    @Override
    public void e(String dataFromLms) {
        this.dataFromLms = dataFromLms;
    }

    @Override
    public void f(String lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    @Override
    public void g(String lessonLocation) {
        this.lessonLocation = lessonLocation;
    }

    @Override
    public void h(String studentName) {
        this.studentName = studentName;
    }

    @Override
    public void i(String suspendData) {
        this.suspendData = suspendData;
    }

    @Override
    public void j(String time) {
        this.time = time;
    }

    @Override
    public String k() {
        return commitUrl;
    }

    @Override
    public String l() {
        return dataFromLms;
    }

    @Override
    public String m() {
        return lessonStatus;
    }

    @Override
    public String n() {
        return lessonLocation;
    }

    @Override
    public Integer o() {
        return studentId;
    }

    @Override
    public String p() {
        return studentName;
    }

    @Override
    public String q() {
        return suspendData;
    }

    @Override
    public String r() {
        return time;
    }

    @Override
    public boolean s() {
        return objectives;
    }

    @Override
    public ScormLessonData t() {
        return lessonData;
    }

}
