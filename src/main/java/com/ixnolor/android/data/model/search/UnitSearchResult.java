/*
 * Search hit for a unit inside a course, keeping both source objects plus copies of the course id
 * and name, the unit id and name, and one more course string. Equality and hashing use the course
 * and unit ids, while natural ordering compares unit names ignoring case.
 */
package com.ixnolor.android.data.model.search;

import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.UnitItem;

import java.util.Objects;

public class UnitSearchResult implements Comparable {

    private Course course;
    private UnitItem unit;

    private int courseId;
    private String courseName;
    private int unitId;
    private String unitName;
    private String courseDescription;

    @Override
    public int compareTo(Object object) {
        return compareByUnitName((UnitSearchResult) object);
    }

    /**
     * Both arguments are dereferenced at once, so neither may be null; the ids and strings are
     * read once here, so later changes to the course or unit do not reach these copies, though
     * getCourse and getUnit still return the objects themselves.
     */
    public UnitSearchResult(Course course, UnitItem unit) {

        this.course = course;
        this.unit = unit;

        this.courseId = course.getCourseId();
        this.courseName = course.getCourseName();

        this.unitId = unit.getId();
        this.unitName = unit.getName();
        this.courseDescription = course.getBiggerAvatar();
    }

    public int getCourseId() { return courseId; }

    public String getCourseName() { return courseName; }

    public int getUnitId() { return unitId; }

    public String getUnitName() { return unitName; }

    public String getCourseDescription() { return courseDescription; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        UnitSearchResult result = (UnitSearchResult) other;

        // Equal courseId and unitId mean equal results, whatever the names.
        return courseId == result.courseId && unitId == result.unitId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(courseId, unitId);
    }

    public int compareByUnitName(UnitSearchResult other) {
        // Two units with the same name in different courses compare as 0 here though they are
        // unequal.
        return this.unitName.compareToIgnoreCase(other.getUnitName());
    }

    @Override
    public String toString() {
        return "UnitSearchResult { courseId = " + courseId + ", courseName =  " + courseName
                + ", unitId = " + unitId + ", unitName = " + unitName + " }";
    }

    public Course getCourse() { return course; }

    public UnitItem getUnit() { return unit; }

}
