/*
 * Records the unit last viewed in a course and its view timestamp, which Gson fills from JSON and
 * Realm stores. Letter-named methods call the named accessors, which read or write the fields. The
 * constructor and the public getters go through the letters. Equality and hashing use the course
 * id alone, so a hash-based collection holds one entry per course.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ba;
import io.realm.LastViewedUnitInterface;

import java.util.Objects;

public class LastViewedUnit extends RealmObject implements ba, LastViewedUnitInterface {

    @SerializedName("course_id")
    private Integer courseId;

    @SerializedName("unit_id")
    private Integer unitId;

    @SerializedName("viewed_timestamp")
    private Long viewedTimestamp;

    public LastViewedUnit() {}

    /**
     * a(courseId) and a(viewedTimestamp) reach different setters only because their static types
     * are Integer and Long.
     */
    public LastViewedUnit(Integer courseId, Integer unitId, Long viewedTimestamp) {
        this.a(courseId);
        this.b(unitId);
        this.a(viewedTimestamp);
    }

    public Integer getCourseId() {
        return this.c();
    }

    public Integer getUnitId() {
        return this.d();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        // The getClass test means an instance never equals one of a subclass, even with the same
        // course id.
        if (object == null || getClass() != object.getClass())
            return false;
        LastViewedUnit that = (LastViewedUnit) object;
        // Only course ids are compared: course 5 unit 10 equals course 5 unit 12, so a HashSet
        // keeps whichever was added first. Two null course ids are also equal.
        return Objects.equals(this.c(), that.c());
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects always share a hash
        // code.
        return Objects.hash(this.c());
    }

    @Override
    public String toString() {
        return "LastViewedUnit {" +
                "courseId=" + this.c() +
                ", unitId=" + this.d() +
                ", timestamp=" + this.e() +
                " }";
    }

    /* RealmFields */

    @Override
    public void a(Integer courseId) {
        setCourseId(courseId);
    }

    @Override
    public void a(Long viewedTimestamp) {
        setTimestamp(viewedTimestamp);
    }

    @Override
    public void b(Integer unitId) {
        setUnitId(unitId);
    }

    @Override
    public Integer c() {
        return getCourseIdValue();
    }

    @Override
    public Integer d() {
        return getUnitIdValue();
    }

    @Override
    public Long e() {
        return getTimestamp();
    }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public Integer getCourseIdValue() {
        return courseId;
    }

    @Override
    public void setCourseId(Integer value) {
        this.courseId = value;
    }

    @Override
    public Integer getUnitIdValue() {
        return unitId;
    }

    @Override
    public void setUnitId(Integer value) {
        this.unitId = value;
    }

    @Override
    public Long getTimestamp() {
        return viewedTimestamp;
    }

    @Override
    public void setTimestamp(Long value) {
        this.viewedTimestamp = value;
    }
}
