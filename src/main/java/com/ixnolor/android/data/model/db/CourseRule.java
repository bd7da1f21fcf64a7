/*
 * Gson-mapped Realm object naming one course inside a rule set and presenting it through
 * CourseLike, where getId and getName report courseId and courseName. The fields are read through
 * g, h and i and written through the a overloads.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.bo;

/**
 * Course reference that belongs to a rule set; never locked.
 */
public class CourseRule extends RealmObject implements CourseLike, bo {

    @Expose
    @SerializedName("course_id") private int courseId;
    @Expose
    @SerializedName("course_name") private String courseName;
    @Expose
    @SerializedName("rule_set") private Integer ruleSet;

    public CourseRule() {
        super();
    }

    public int getCourseId() {
        return g();
    }

    public String getCourseName() {
        return h();
    }

    @Override
    public Integer getId() {
        // The cast boxes the primitive courseId, so getId never returns null; a course_id missing
        // from the JSON reads as 0.
        return (Integer) getCourseId();
    }

    @Override
    public String getName() {
        return getCourseName();
    }

    public Integer getRuleSet() {
        return i();
    }

    @Override
    public void a(int courseId) {
        this.courseId = courseId;
    }

    /**
     * The overloads split by parameter type: a(5) picks a(int) and sets courseId, while a boxed
     * Integer picks this method and sets ruleSet.
     */
    @Override
    public void a(Integer ruleSet) {
        this.ruleSet = ruleSet;
    }

    @Override
    public void a(String courseName) {
        this.courseName = courseName;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public int g() {
        return courseId;
    }

    @Override
    public String h() {
        return courseName;
    }

    @Override
    public Integer i() {
        return ruleSet;
    }
}
