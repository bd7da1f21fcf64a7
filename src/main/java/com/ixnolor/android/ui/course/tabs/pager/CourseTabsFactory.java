/*
 * Picks the course page's pager adapter: the three-page FullCourseTabsAdapter when
 * Utils2.alwaysTrue() returns true, otherwise the single-page UnitsOnlyTabsAdapter, both given the
 * same context, fragment manager and course id.
 */
package com.ixnolor.android.ui.course.tabs.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ixnolor.android.util.Utils2;

public final class CourseTabsFactory {
    public static BaseCourseTabsAdapter create(Context context, FragmentManager fm, int courseId) {
        if (Utils2.alwaysTrue()) {
            return new FullCourseTabsAdapter(context, fm, courseId);
        }
        else {
            return new UnitsOnlyTabsAdapter(context, fm, courseId);
        }
    }
}
