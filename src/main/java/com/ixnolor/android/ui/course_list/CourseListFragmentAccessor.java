/*
 * Lets same-package code replace a CourseListFragment's adapter field directly.
 */
package com.ixnolor.android.ui.course_list;

public final class CourseListFragmentAccessor {
    public static void setAdapter(CourseListFragment fragment, CoursesAdapter adapter) {
        fragment.adapter = adapter;
    }
}
