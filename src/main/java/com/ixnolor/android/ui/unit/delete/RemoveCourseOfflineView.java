/*
 * Contract through which the presenter hands the scanned course list to its screen.
 */
package com.ixnolor.android.ui.unit.delete;

import com.ixnolor.android.data.model.entity.OfflineCourse;
import com.ixnolor.android.ui.base.UiMarker;

import java.util.ArrayList;

public interface RemoveCourseOfflineView extends UiMarker {
    void showCourses(ArrayList<OfflineCourse> courses);
}
