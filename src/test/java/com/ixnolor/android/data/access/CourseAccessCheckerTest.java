/*
 * Checks CourseAccessChecker.checkAccess for a course with one Webpage unit and a given
 * availability window. It takes the first result blocking and compares it with AccessResult values
 * for a start date in the future, an end date in the past, and retained access.
 */
package com.ixnolor.android.data.access;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ixnolor.android.data.access.LessonAccessChecker.AccessResult;
import com.ixnolor.android.data.model.db.Course;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A unit's course must have started and, unless its access is retained, not have ended. */
@RunWith(RobolectricTestRunner.class)
public class CourseAccessCheckerTest {

    /**
     * Measured in seconds, matching the timestamp fields, and read once when the class loads.
     */
    private static final long NOW = System.currentTimeMillis() / 1000L;

    private static AccessResult access(String availability) {
        Course course = new Gson().fromJson(("{'id':5,'units':[{'id':51,'type':'Webpage'}],'availability':" + availability + "}")
                .replace('\'', '"'), Course.class);
        // The checker gets null as its first argument along with the course and its only unit.
        // toBlocking().first() waits for the first emitted result.
        return new CourseAccessChecker(null, course, course.getUnits().get(0)).checkAccess(course).toBlocking().first();
    }

    @Test
    public void aCourseThatStartsLaterIsLocked() {
        // The course starts one hour from now.
        assertEquals(AccessResult.CANNOT_VIEW_DUE_TO_COURSE_START_DATE, access("{'from_timestamp':" + (NOW + 3600) + "}"));
    }

    @Test
    public void anEndedCourseIsLockedUnlessItsAccessIsRetained() {
        String ended = "{'from_timestamp':0,'to_timestamp':" + (NOW - 3600);

        assertEquals(AccessResult.CANNOT_VIEW_DUE_TO_COURSE_END_DATE, access(ended + "}"));
        // The same ended window gives CAN_VIEW once retain_when_completed is true.
        assertEquals(AccessResult.CAN_VIEW, access(ended + ",'retain_when_completed':true}"));
    }
}
