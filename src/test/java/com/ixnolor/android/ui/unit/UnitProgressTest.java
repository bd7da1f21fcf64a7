/*
 * Checks moving between the safety course's units, the timed unit's countdown, and the progress
 * the unit screen reports. Time is driven by moving Robolectric's main looper clock with idleFor.
 * Each outcome is read back from the server, through serverUnit or the repository's refreshed
 * course list. The activity's title text shows which unit is on screen.
 */
package com.ixnolor.android.ui.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Course;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

/**
 * Moving between units, the timed unit, and the progress the unit screen reports.
 */
public class UnitProgressTest extends UnitScreenTestBase {

    private String title() {
        return ((TextView) controller.get().findViewById(R.id.unit_title)).getText().toString();
    }

    @Test
    public void nextAndPreviousMoveThroughTheCourse() {
        openUnit(SAFETY_COURSE, 1001);

        click(R.id.unit_button_next);
        // Next from unit 1001 brings up the following unit, titled "Safety handbook"; previous
        // then restores the first unit's title.
        waitUntil(() -> title().equals("Safety handbook"));

        click(R.id.unit_button_prev);
        waitUntil(() -> title().equals("Welcome to the course"));
    }

    @Test
    public void timedUnitCountsDownAndCompletes() {
        openUnit(SAFETY_COURSE, 1007);
        assertNotEquals("completed", serverUnit(SAFETY_COURSE, 1007).getCompletionStatus());

        // The unit asks for ten seconds on the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotEquals("completed", serverUnit(SAFETY_COURSE, 1007).getCompletionStatus());
        // Five seconds in, the unit is still incomplete. Six more bring the total to 11 seconds,
        // past the ten required, so completion should be reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        waitUntil(() -> "completed".equals(serverUnit(SAFETY_COURSE, 1007).getCompletionStatus()));
    }

    @Test
    public void timedUnitLeftBeforeItsTimeStaysIncomplete() {
        openUnit(SAFETY_COURSE, 1007);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Going back after 2 of the 10 seconds must leave the unit marked incomplete on the
        // server.
        controller.get().onBackPressed();
        waitUntil(() -> "incomplete".equals(serverUnit(SAFETY_COURSE, 1007).getCompletionStatus()));
    }

    @Test
    public void viewingAndCompletingAUnitIsReportedAndTheCourseListShowsIt() {
        openUnit(SAFETY_COURSE, 1001);

        click(R.id.unit_action_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> "completed".equals(serverUnit(SAFETY_COURSE, 1001).getCompletionStatus()));
        // A completed unit hands over to the next one.
        waitUntil(() -> title().equals("Safety handbook"));

        // Leaving the screen reports the unit shown as the last one viewed.
        controller.pause();
        // Pausing the activity is what reports the last unit viewed. That unit is 1002, the one
        // shown after the handover.
        waitUntil(() -> {
            Course course = safetyCourse();
            // The null check comes first so that an unset value is not unboxed for the ==
            // comparison with an int.
            return course.getLastUnitViewed() != null && course.getLastUnitViewed() == 1002;
        });
        assertTrue(safetyCourse().getCompletionPercentage() > 0);
    }

    /**
     * Refreshes the whole course list from the server on each call, so every poll inside waitUntil
     * sees current data. Throws if the safety course is missing from the list.
     */
    private Course safetyCourse() {
        List<Course> courses = await(app().getProgressSyncRepository().refreshLessons());
        for (Course course : courses) {
            if (course.getCourseId() == SAFETY_COURSE) {
                return course;
            }
        }
        throw new AssertionError("course " + SAFETY_COURSE + " not in the list");
    }
}
