package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ba;

import java.util.Objects;

/**
 * Realm-stored record of the last unit viewed in a course.
 */
public class LastViewedUnit extends RealmObject implements ba {

    @SerializedName("course_id")
    private Integer courseId;

    @SerializedName("unit_id")
    private Integer unitId;

    @SerializedName("viewed_timestamp")
    private Long viewedTimestamp;

    public LastViewedUnit() {}

    /**
     * Fills the fields through the same accessors that the getters use.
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

    /**
     * Equality uses the course id only, ignoring the unit and timestamp. A set or map therefore
     * holds at most one entry per course, and two null course ids are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;
        LastViewedUnit that = (LastViewedUnit) object;
        return Objects.equals(this.c(), that.c());
    }

    /**
     * Hashes the course id alone to stay consistent with equals.
     */
    @Override
    public int hashCode() {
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
        this.courseId = courseId;
    }

    @Override
    public void a(Long viewedTimestamp) {
        this.viewedTimestamp = viewedTimestamp;
    }

    @Override
    public void b(Integer unitId) {
        this.unitId = unitId;
    }

    @Override
    public Integer c() {
        return this.courseId;
    }

    @Override
    public Integer d() {
        return this.unitId;
    }

    @Override
    public Long e() {
        return this.viewedTimestamp;
    }
}
