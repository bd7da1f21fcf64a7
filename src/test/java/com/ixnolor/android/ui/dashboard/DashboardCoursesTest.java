/*
 * Drives the dashboard's Courses tab in Robolectric after signing in through the app's screens.
 * The tests read the list through `CoursesAdapter`, switch sort order and layout, pull to refresh
 * and open courses. The activity controller from sign-in is kept in a field so `@After` can pause,
 * stop and destroy the dashboard whatever the test did. Touch and pull gestures are built from raw
 * motion events, and each is followed by `idle()` so posted work runs before checks.
 */
package com.ixnolor.android.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParser;
import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.ui.course_list.CoursesAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The dashboard's Courses tab against the stand-in server, reached through the start and sign-in
 * screens: the user's courses, their sort orders, grid and list, pull to refresh, and opening a
 * course.
 */
public class DashboardCoursesTest extends ScreenTestBase {

    private ActivityController<DashboardActivity> controller;

    @After
    public void closeDashboard() {
        // The controller stays null when a test fails before signing in.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Signs in through the screens and shows the dashboard they lead to, with its courses. */
    private DashboardActivity dashboardOf(String user, String password) {
        controller = signIn(user, password);
        return controller.get();
    }

    private static RecyclerView courses(DashboardActivity dashboard) {
        return dashboard.findViewById(R.id.recycler_view_courses);
    }

    /** The course titles in the order the list has them, with the category headers in brackets. */
    private static String titles(RecyclerView list) {
        // Category header rows have no course name, so they show as the category name in brackets;
        // each entry ends with `|`. Example: `[Onboarding]|New Starter Onboarding|`.
        CoursesAdapter adapter = (CoursesAdapter) list.getAdapter();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Course course = adapter.getCourse(i);
            titles.append(course.getCourseName() != null ? course.getCourseName() : "[" + course.getCategoryName() + "]").append('|');
        }
        return titles.toString();
    }

    private static void touch(View view) {
        // A down and an up at the same point 50 ms apart make a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * Pulls the list down far enough for the refresh to start, and lets it go. The refresh is
     * started at the end of the spinner's animation, which Robolectric does not run, so the layout's
     * refresh listener is then called as that animation's end would.
     */
    private static void pullDown(SwipeRefreshLayout swipeLayout) throws Exception {
        long now = SystemClock.uptimeMillis();
        // Starts at y=10, moves ten steps of 80 px to y=810, and lifts there, far past the
        // distance needed to trigger a refresh.
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int step = 1; step <= 10; step++) {
            swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, 100, 10 + step * 80, 0));
        }
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 100, 810, 0));
        idle();
        assertTrue(swipeLayout.isRefreshing());

        // `mListener` is the layout's private listener field, read by reflection so the refresh
        // can be run by hand.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeLayout)).onRefresh();
        idle();
    }

    @Test
    public void afterSignInTheDashboardShowsTheUsersCourses() throws Exception {
        // Onboarding is completed by its package and its test, passed.
        call("POST", "submitunits", token("learner", "learner-pass") + ":", new JsonParser().parse(
                "[{\"id\": 2001, \"status\": \"completed\"}, {\"id\": 2004, \"questions\": [{\"id\": 7, \"answers\": {\"72\": \"1\"}}]}]"));
        // The submission above is made before sign-in, so the dashboard's first load already
        // reflects it.
        DashboardActivity dashboard = dashboardOf("learner", "learner-pass");

        awaitRow(courses(dashboard), "Workplace Safety Basics");
        // With the default sort the three courses appear in alphabetical order.
        assertEquals("Leading a Safe Team|New Starter Onboarding|Workplace Safety Basics|", titles(courses(dashboard)));
        assertEquals(dashboard.getString(R.string.nav_courses), ((TextView) dashboard.findViewById(R.id.text_view_title)).getText().toString());
        // The count that the units' {completed_courses} placeholder shows
        assertEquals(1, app().getSessionManager().getCompletedCourseCount());
    }

    @Test
    public void sortByCategoryGroupsTheCoursesUnderTheirCategories() {
        DashboardActivity dashboard = dashboardOf("learner", "learner-pass");
        awaitRow(courses(dashboard), "Workplace Safety Basics");

        // The start button shows the sort buttons, and the category button is then reached by a
        // tap.
        dashboard.findViewById(R.id.button_start).performClick();
        idle();
        touch(dashboard.findViewById(R.id.sort_category_button));

        // Waits for a category header, which appears only after the list is regrouped.
        waitUntil(() -> row(courses(dashboard), "Health and safety") != null);
        assertEquals("[Health and safety]|Leading a Safe Team|Workplace Safety Basics|[Onboarding]|New Starter Onboarding|",
                titles(courses(dashboard)));
        assertTrue(shows(dashboard.findViewById(R.id.text_view_subtitle), "Sorted by category"));
    }

    @Test
    public void toolbarButtonSwitchesBetweenListAndGrid() {
        DashboardActivity dashboard = dashboardOf("learner", "learner-pass");
        awaitRow(courses(dashboard), "Workplace Safety Basics");
        // The list starts in list layout; each press of the end button toggles it.
        assertFalse(courses(dashboard).getLayoutManager() instanceof GridLayoutManager);

        dashboard.findViewById(R.id.button_end).performClick();
        idle();
        assertTrue(courses(dashboard).getLayoutManager() instanceof GridLayoutManager);
        awaitRow(courses(dashboard), "Workplace Safety Basics");

        dashboard.findViewById(R.id.button_end).performClick();
        idle();
        assertFalse(courses(dashboard).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void pullToRefreshShowsTheProgressMadeElsewhere() throws Exception {
        DashboardActivity dashboard = dashboardOf("learner", "learner-pass");
        View safety = awaitRow(courses(dashboard), "Workplace Safety Basics");
        // The course starts at 0% before any progress is made.
        assertTrue(shows(safety, "0%"));

        completeOnServer("learner", "learner-pass", 1001);
        pullDown(dashboard.findViewById(R.id.swipe_refresh_layout));

        // After the refresh, the row shows the progress recorded on the server for unit 1001.
        waitUntil(() -> shows(row(courses(dashboard), "Workplace Safety Basics"), "11%"));
    }

    @Test
    public void tappingACourseOpensIt() {
        DashboardActivity dashboard = dashboardOf("learner", "learner-pass");

        awaitRow(courses(dashboard), "New Starter Onboarding").performClick();
        idle();

        Intent course = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        // The intent carries the tapped course's id, 102 for New Starter Onboarding.
        assertEquals(102, course.getIntExtra("course_id", 0));
    }

    /** A tablet's course rows have a resume button, which checks the course's access first. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void resumingACourseWhoseRequiredCourseIsNotCompletedSaysWhy() {
        DashboardActivity dashboard = dashboardOf("learner", "learner-pass");

        // Leading a Safe Team requires Workplace Safety Basics, which is not completed here. The
        // resume button therefore shows a message naming that course, and no activity starts.
        awaitRow(courses(dashboard), "Leading a Safe Team").findViewById(R.id.button_resume).performClick();
        waitUntil(() -> dashboard.findViewById(R.id.text_message) != null);

        TextView message = dashboard.findViewById(R.id.text_message);
        assertTrue(message.getText().toString().contains("Workplace Safety Basics"));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
