/*
 * Drives the course activity under Robolectric after signing in. It checks the units list and the
 * course's progress, and the lock messages that sequential, dated and prerequisite rules produce.
 * It also checks the rules and shared-files tabs, a course with no units, and the intent that
 * opens a unit. Most tests build their screen through open, which keeps the controller in a field
 * so the @After method can tear it down. The repository-only test never calls open. Tab positions
 * serve as indexes: 1 is the rules tab and 2 is the shared-files tab.
 */
package com.ixnolor.android.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.search.SearchViewModel;
import com.ixnolor.android.ui.unit.UnitActivity;

import io.realm.RealmList;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The course screen against the stand-in server: its units with the course's progress and the
 * locks on them, the completion rules, the shared files, a course without units, and opening a
 * unit.
 */
public class CourseScreenTest extends ScreenTestBase {

    /**
     * Set only by open. JUnit makes a fresh test instance for each test, so this stays null in any
     * test that never opens the screen.
     */
    private ActivityController<CourseActivity> controller;

    @After
    public void closeCourse() {
        // The null check skips teardown for tests that only talked to the repository.
        if (controller != null) {
            // Walks the activity back through pause, stop and destroy so one test's screen does
            // not outlive it into the next.
            controller.pause().stop().destroy();
        }
    }

    /** Opens the course screen as the course list does. */
    private CourseActivity open(int courseId) {
        // setup() runs create, start, postCreate, resume and visible in turn, so the screen is
        // fully shown before idle lets queued main-looper work run.
        controller = Robolectric.buildActivity(CourseActivity.class, CourseActivity.newIntent(app().getAppContext(), courseId)).setup();
        idle();
        return controller.get();
    }

    private static RecyclerView units(CourseActivity course) {
        return course.findViewById(R.id.recycler_view_units);
    }

    private static void selectTab(CourseActivity course, int position) {
        TabLayout tabs = course.findViewById(R.id.tab_layout);
        // getTabAt returns null for a position past the last tab, so a wrong index fails here with
        // a NullPointerException rather than selecting nothing.
        tabs.getTabAt(position).select();
        idle();
    }

    /** Taps a unit and waits for the lock message it shows. */
    private static String lockMessageOf(CourseActivity course, String unitName) {
        awaitRow(units(course), unitName).performClick();
        waitUntil(() -> shows(course.findViewById(R.id.text_message), ""));
        // The message text is read only after the wait above has passed, not straight after the
        // tap.
        return ((TextView) course.findViewById(R.id.text_message)).getText().toString();
    }

    @Test
    public void unitsListShowsTheUnitsAndTheCourseProgress() throws Exception {
        // Done before signing in, so the completion is already on the server when the client first
        // loads the course.
        completeOnServer("learner", "learner-pass", 1001);
        signInThroughClient("learner", "learner-pass");

        CourseActivity course = open(101);

        awaitRow(units(course), "Welcome to the course");
        awaitRow(units(course), "Fire drill video");
        // One of the nine units that count is completed (the delayed unit does not count).
        waitUntil(() -> shows(course.findViewById(R.id.progress_percentage), "11%"));
        assertEquals("Workplace Safety Basics", ((TextView) course.findViewById(R.id.text_view_toolbar_title)).getText().toString());
    }

    @Test
    public void unitsAddedOnTheServerJoinTheStoredCourse() {
        signInThroughClient("learner", "learner-pass");
        // The stored course knows only its first unit; the server lists them all.
        await(app().getProgressSyncRepository().getLocalSource().executeTransaction(realm -> {
            Course stored = realm.where(Course.class).equalTo("id", 101).findFirst();
            RealmList<UnitItem> first = new RealmList<>();
            first.add(stored.getUnits().get(0));
            stored.setUnits(first);
        }));

        Course course = await(app().getProgressSyncRepository().loadLessonWithCache(101, false));

        assertEquals(10, course.getUnits().size());
    }

    @Test
    public void sequentialCourseLocksAUnitUntilThoseBeforeItAreCompleted() {
        signInThroughClient("learner", "learner-pass");
        CourseActivity course = open(102);

        assertEquals(course.getString(R.string.unit_cannot_be_viewed_sequential_rule), lockMessageOf(course, "Introduce your team"));
        // Nothing was started, so the tap on the locked unit did not open it.
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void delayedUnitIsLockedUntilItsDate() {
        signInThroughClient("learner", "learner-pass");
        CourseActivity course = open(101);

        String message = lockMessageOf(course, "Refresher session notes");
        // Rejects the offline time-restriction text, so only the message carrying an availability
        // date passes.
        assertNotEquals(course.getString(R.string.unit_error_time_restriction_offline), message);
        assertEquals(true, message.startsWith("This unit is available from"));
    }

    @Test
    public void courseWithPrerequisitesLocksItsUnitsUntilTheRequiredCourseIsCompleted() {
        signInThroughClient("learner", "learner-pass");
        CourseActivity course = open(103);

        String message = lockMessageOf(course, "Safety conversations");
        // The lock message must name the required course with its numbered prefix.
        assertEquals(true, message.contains("1. Workplace Safety Basics"));
    }

    @Test
    public void rulesTabShowsTheCompletionRulesAndTheRequiredUnits() {
        signInThroughClient("learner", "learner-pass");
        CourseActivity course = open(102);
        // Waiting for a unit row first makes sure the course has loaded before the rules tab is
        // read.
        awaitRow(units(course), "Company tour (SCORM)");

        selectTab(course, 1);

        View rules = course.findViewById(R.id.container_rules);
        waitUntil(() -> shows(rules, course.getString(R.string.rules_required_units)));
        assertEquals(true, shows(rules, course.getString(R.string.rules_units_in_sequential_order)));
        assertEquals(true, shows(rules, "Company tour (SCORM)"));
        assertEquals(true, shows(rules, "Policies test (password)"));
        // A unit that the rules do not require must be absent from the rules container.
        assertEquals(false, shows(rules, "Induction day"));
    }

    @Test
    public void sharedFilesTabListsTheCourseFilesAndDownloadsATappedOne() {
        signInThroughClient("learner", "learner-pass");
        CourseActivity course = open(101);

        selectTab(course, 2);

        RecyclerView files = course.findViewById(R.id.recycler_view_files);
        awaitRow(files, "Evacuation map.png");
        // Exactly two files are listed for course 101.
        assertEquals(2, files.getAdapter().getItemCount());

        // Granted before the tap, so the download goes ahead without a permission request, unlike
        // in the next test.
        shadowOf(course.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        awaitRow(files, "Safety handbook.pdf").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The download id is kept in the activity-scoped SearchViewModel. The shadow
        // DownloadManager looks up the enqueued request by that id, and the request's URI must be
        // the tapped file's URL.
        long download = ViewModelProviders.of(course).get(SearchViewModel.class).getResultId();
        DownloadManager downloads = (DownloadManager) course.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://acme.ixnolor.test/files/media/handbook.pdf", shadowOf(shadowOf(downloads).getRequest(download)).getUri().toString());
    }

    @Test
    public void aFileIsDownloadedOnceTheStoragePermissionAskedForIsGranted() {
        signInThroughClient("learner", "learner-pass");
        CourseActivity course = open(101);
        selectTab(course, 2);

        awaitRow(course.findViewById(R.id.recycler_view_files), "Safety handbook.pdf").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The permission was not granted before the tap, so the screen asked for it. The test
        // replays that same request code and permission list with a grant, and that replay must
        // start the download.
        ShadowActivity.PermissionsRequest asked = shadowOf(course).getLastRequestedPermission();
        shadowOf(course.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Called directly because Robolectric shows no system permission dialog that could deliver
        // the answer.
        course.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        long download = ViewModelProviders.of(course).get(SearchViewModel.class).getResultId();
        DownloadManager downloads = (DownloadManager) course.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://acme.ixnolor.test/files/media/handbook.pdf", shadowOf(shadowOf(downloads).getRequest(download)).getUri().toString());
    }

    @Test
    public void courseWithoutUnitsShowsAnEmptyList() {
        signInThroughClient("bob", "bob-pass");
        // A different user opens course 104, which has no units.
        CourseActivity course = open(104);

        // contentEquals compares the CharSequence from getText without first turning it into a
        // String.
        waitUntil(() -> "Forklift Licence".contentEquals(((TextView) course.findViewById(R.id.text_view_toolbar_title)).getText()));
        assertEquals(0, units(course).getAdapter().getItemCount());
        // With no units, the resume container is hidden.
        assertEquals(View.GONE, course.findViewById(R.id.container_resume).getVisibility());
    }

    @Test
    public void tappingAUnitOpensTheUnitScreen() {
        signInThroughClient("learner", "learner-pass");
        CourseActivity course = open(101);

        awaitRow(units(course), "Welcome to the course").performClick();

        // peek leaves the started intent in place, so getNextStartedActivity can then take it.
        waitUntil(() -> shadowOf(course).peekNextStartedActivity() != null);
        Intent unit = shadowOf(course).getNextStartedActivity();
        assertEquals(UnitActivity.class.getName(), unit.getComponent().getClassName());
        // Both extras default to 0, so a missing extra fails the assertion instead of matching by
        // chance.
        assertEquals(101, unit.getIntExtra("course_id", 0));
        assertEquals(1001, unit.getIntExtra("unit_id", 0));
    }
}
