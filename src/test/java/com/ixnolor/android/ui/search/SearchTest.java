/*
 * Drives the dashboard's search tab: a query fills course, unit and file result lists, whose rows
 * open a course, open a unit or download a file. Queries are kept as recent searches that a
 * freshly built dashboard shows again. The search helper subscribes to three SearchViewModel
 * observables before typing and waits for three further combined emissions, so a test moves on
 * only after the query has been answered. assertRecentSearches compares the rows currently
 * visible, newest first. The tests pin the history rules: five shown, a longer query replacing the
 * one it extends, queries under three letters dropped, removals and clear-all kept.
 */
package com.ixnolor.android.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.unit.UnitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * The search screen of the dashboard against the stand-in server: courses and units found in the
 * courses kept on the device, files found on the server, the recent searches, and opening results.
 */
public class SearchTest extends ScreenTestBase {

    @Test
    public void searchFindsCoursesUnitsAndFilesKeepsTheSearchAndOpensResults() {
        DashboardActivity dashboard = searchScreen(signIn("learner", "learner-pass").get());
        ((EditText) dashboard.findViewById(R.id.edit_text_search)).setText("Safety");

        // The course row starts CourseActivity at once, carrying 101 as the course_id extra.
        clickRow(dashboard.findViewById(R.id.recycler_view_course_results), "Workplace Safety Basics");
        Intent course = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getIntExtra("course_id", 0));

        clickRow(dashboard.findViewById(R.id.recycler_view_unit_results), "Ladder safety");
        // The unit row starts its activity only after asynchronous work, so the intent is waited
        // for before it is taken.
        waitUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent unit = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(UnitActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals(1005, unit.getIntExtra("unit_id", 0));

        // Granting storage permission beforehand means the file click leads to the confirmation
        // dialog, whose positive button enqueues the download.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickRow(dashboard.findViewById(R.id.recycler_view_results_file), "Safety handbook.pdf");
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        DownloadManager downloads = (DownloadManager) dashboard.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id kept by the view model is used to look up the request in the shadow
        // DownloadManager; exactly one request must exist, for the file's address.
        long download = ViewModelProviders.of(dashboard).get(SearchViewModel.class).getResultId();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://acme.ixnolor.test/files/media/handbook.pdf", shadowOf(shadowOf(downloads).getRequest(download)).getUri().toString());

        // A new dashboard must list the typed "Safety" as "safety", so kept queries are
        // lower-cased.
        DashboardActivity next = nextSearchScreen();
        assertRecentSearches(next, "safety");
        // Tapping a recent search runs it again, which brings the course result back.
        clickRow(next.findViewById(R.id.recycler_view_recent_searches), "safety");
        assertNotNull(await(next.findViewById(R.id.recycler_view_course_results), "Workplace Safety Basics"));
    }

    @Test
    public void aUnitOfACourseWhoseRequiredCourseIsNotCompletedIsNotOpenedAndTheScreenSaysWhy() {
        DashboardActivity dashboard = searchScreen(signIn("learner", "learner-pass").get());
        search(dashboard, "conversations");

        clickRow(dashboard.findViewById(R.id.recycler_view_unit_results), "Safety conversations");

        // The refusal appears as text on the dashboard and names the required course in numbered
        // form; no activity is started.
        waitUntil(() -> text(dashboard, R.id.text_message) != null);
        assertEquals(true, text(dashboard, R.id.text_message).contains("1. Workplace Safety Basics"));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void aCourseIsFoundByItsDescriptionAndAQueryWithoutMatchesSaysSo() {
        DashboardActivity dashboard = searchScreen(signIn("learner", "learner-pass").get());
        search(dashboard, "first week");
        RecyclerView courses = dashboard.findViewById(R.id.recycler_view_course_results);
        assertNotNull(await(courses, "New Starter Onboarding"));
        // "first week" matches only through a course description, and exactly one course is
        // listed.
        assertEquals(1, courses.getAdapter().getItemCount());

        search(dashboard, "zebra");
        View noMatch = dashboard.findViewById(R.id.error_view_search);
        // The no-results view must show without its retry button, and the course list must be
        // emptied.
        waitUntil(noMatch::isShown);
        assertNotNull(find(noMatch, dashboard.getString(R.string.info_no_results)));
        assertFalse(noMatch.findViewById(R.id.informational_view_retry).isShown());
        assertEquals(0, courses.getAdapter().getItemCount());
    }

    @Test
    public void aLongerQueryReplacesTheRecentSearchItStartsWithAndQueriesUnderThreeLettersAreNotKept() {
        DashboardActivity dashboard = searchScreen(signIn("learner", "learner-pass").get());
        // "saf" is kept, then replaced by "safety" because that query starts with it; "fi" has two
        // letters and is not kept, so only "safety" remains.
        search(dashboard, "saf");
        search(dashboard, "safety");
        search(dashboard, "fi");

        assertRecentSearches(nextSearchScreen(), "safety");
    }

    @Test
    public void fiveRecentSearchesAreShownAndRemovedOnesAreForgotten() {
        DashboardActivity dashboard = searchScreen(signIn("learner", "learner-pass").get());
        // Six queries are run; the empty query then shows the recent list, which holds the newest
        // five, so "fire" is not shown.
        for (String query : Arrays.asList("fire", "ladder", "lifting", "podcast", "handbook", "quiz")) {
            search(dashboard, query);
        }
        search(dashboard, "");
        assertRecentSearches(dashboard, "quiz", "handbook", "podcast", "lifting", "ladder");

        RecyclerView recent = dashboard.findViewById(R.id.recycler_view_recent_searches);
        View row = await(recent, "handbook");
        // await may return a view nested inside the row, so the loop climbs parents until it
        // reaches the RecyclerView's direct child, which holds the clear button.
        while (row.getParent() != recent) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.image_button_clear));
        // With "handbook" removed, "fire" shows again as fifth, so the history keeps more entries
        // than the five it shows.
        assertRecentSearches(dashboard, "quiz", "podcast", "lifting", "ladder", "fire");

        DashboardActivity next = nextSearchScreen();
        assertRecentSearches(next, "quiz", "podcast", "lifting", "ladder", "fire");

        // The clear-all button is pressed through a window touch rather than performClick, so
        // anything drawn over it gets the touch; afterwards the list hides and a new search starts
        // a fresh history.
        tap(next.findViewById(R.id.button_recent_searches_clear));
        waitUntil(() -> !next.findViewById(R.id.recycler_view_recent_searches).isShown());
        search(next, "safety");
        assertRecentSearches(nextSearchScreen(), "safety");
    }

    private static DashboardActivity searchScreen(DashboardActivity dashboard) {
        openTab(dashboard, R.id.nav_search_frame_layout, R.id.edit_text_search);
        return dashboard;
    }

    /** Touches the middle of the view through its window, so a view drawn over it takes the touch. */
    private static void tap(View view) {
        // The touch point is the view's centre in window coordinates: a 40x20 view at (100, 200)
        // is touched at (120, 210). DOWN then UP are dispatched at that point from the root, then
        // idle runs their effects.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        idle();
    }

    /** The search screen of a new dashboard of the user signed in. */
    private static DashboardActivity nextSearchScreen() {
        // setup() takes the activity through create, start and resume, so it reads the stored
        // recent searches under the existing session.
        return searchScreen(Robolectric.buildActivity(DashboardActivity.class).setup().get());
    }

    /** Types the query and waits until every tab has answered it (or, for an empty one, until the recent searches are loaded). */
    private static void search(DashboardActivity dashboard, String query) {
        SearchViewModel viewModel = ViewModelProviders.of(dashboard).get(SearchViewModel.class);
        List<Integer> counts = new ArrayList<>();
        // combineLatest emits whenever one of the three emits once all have a value, and skip(1)
        // drops the first combined emission. Subscribing before setText makes sure no emission
        // caused by the query is missed; counts only records how many arrive.
        Subscription subscription = Observable.combineLatest(viewModel.observeLimit(), viewModel.observeSelection(), viewModel.observeOffset(),
                (courses, units, files) -> courses).skip(1).subscribe(counts::add);
        ((EditText) dashboard.findViewById(R.id.edit_text_search)).setText(query);
        waitUntil(() -> counts.size() >= 3);
        // Unsubscribing stops this listener from counting during later searches in the same test.
        subscription.unsubscribe();
    }

    /** Waits for the recent searches the screen shows, newest first, and checks them. */
    private static void assertRecentSearches(DashboardActivity dashboard, String... expected) {
        try {
            // waitUntil throws AssertionError on timeout, as the catch shows; assertEquals then
            // repeats the check so the failure states the expected and the actual lists.
            waitUntil(() -> recentSearches(dashboard).equals(Arrays.asList(expected)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(expected), recentSearches(dashboard));
        }
    }

    private static List<String> recentSearches(DashboardActivity dashboard) {
        RecyclerView recent = dashboard.findViewById(R.id.recycler_view_recent_searches);
        List<String> queries = new ArrayList<>();
        // An empty list is returned while the list is hidden, and only attached child rows are
        // read, so only rows laid out on screen count.
        for (int i = 0; recent.isShown() && i < recent.getChildCount(); i++) {
            queries.add(((TextView) recent.getChildAt(i).findViewById(R.id.text_view_recent_query)).getText().toString());
        }
        return queries;
    }
}
