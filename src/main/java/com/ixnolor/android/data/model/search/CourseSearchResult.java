/*
 * Search hit for a course, holding an id, name, detail and selected flag that only the constructor
 * sets. Equality and hashing use the id alone, while natural ordering compares names ignoring
 * case.
 */
package com.ixnolor.android.data.model.search;

import java.util.Objects;

public class CourseSearchResult implements Comparable {

	private int id;
	private String name;
	private String detail;
	private boolean selected;

    @Override
    public int compareTo(Object object) {
        // The raw Comparable cast throws ClassCastException when sorted alongside another type,
        // and a null name on either side throws NullPointerException in compareByName.
        return compareByName((CourseSearchResult) object);
    }

    public CourseSearchResult(int id, String name, String detail, boolean selected) {
		this.id = id;
		this.name = name;
        this.detail = detail;
        this.selected = selected;
    }

	public int getId() { return id; }

	public String getName() { return name; }

    public String getDetail() { return detail; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        CourseSearchResult course = (CourseSearchResult) other;

        return id == course.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public int compareByName(CourseSearchResult other) {
        return this.name.compareToIgnoreCase(other.getName());
    }

    @Override
    public String toString() {
        return "CourseSearchResult { id = " + id + ", name =  " + name + " }";
    }

}
