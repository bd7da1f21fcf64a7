package com.ixnolor.android.data.model.entity;

/**
 * A course kept on the device for offline use, as the remove-offline list shows it: the name of its
 * directory below the download root (the course id), the size of its files as text, and its name.
 */
public class OfflineCourse {

    private String courseId;
    private String courseSize;
    private String courseName;

    /**
     * All three fields are fixed at construction; the size arrives already formatted as text, so
     * no arithmetic is done on it here.
     */
    public OfflineCourse(String courseId, String courseSize, String courseName) {
        this.courseId = courseId;
        this.courseSize = courseSize;
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseSize() {
        return courseSize;
    }

    public String getCourseName() {
        return courseName;
    }
}
