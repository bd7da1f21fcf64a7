package com.ixnolor.android.ui.search;

import static com.ixnolor.android.ui.profile.Screens.await;
import static com.ixnolor.android.ui.profile.Screens.click;
import static com.ixnolor.android.ui.profile.Screens.clickRow;
import static com.ixnolor.android.ui.profile.Screens.openTab;
import static com.ixnolor.android.ui.profile.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.login.SignInScreens;
import com.ixnolor.android.ui.profile.Screens;
import com.ixnolor.android.ui.unit.UnitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.PlatformServer;

/**
 * The search screen of the dashboard against the stand-in server: courses and units found in the
 * courses kept on the device, files found on the server, the recent searches, and opening results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private PlatformServer server;

    @BeforeClass
    public static void useHttp() {
        SignInScreens.useHttp();
    }

    @Before
    public void setUp() throws Exception {
        server = SignInScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchFindsCoursesUnitsAndFilesKeepsTheSearchAndOpensResults() {
        DashboardActivity dashboard = Screens.signIn("learner", "learner-pass").get();
        openTab(dashboard, R.id.nav_search_frame_layout, R.id.edit_text_search);
        ((EditText) dashboard.findViewById(R.id.edit_text_search)).setText("Safety");

        clickRow(dashboard.findViewById(R.id.recycler_view_course_results), "Workplace Safety Basics");
        Intent course = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getIntExtra("course_id", 0));

        clickRow(dashboard.findViewById(R.id.recycler_view_unit_results), "Ladder safety");
        waitUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent unit = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(UnitActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals(1005, unit.getIntExtra("unit_id", 0));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickRow(dashboard.findViewById(R.id.recycler_view_results_file), "Safety handbook.pdf");
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        DownloadManager downloads = (DownloadManager) dashboard.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://acme.ixnolor.test/files/media/handbook.pdf", shadowOf(shadowOf(downloads).getRequest(ViewModelProviders.of(dashboard).get(SearchViewModel.class).getResultId())).getUri().toString());

        DashboardActivity next = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        openTab(next, R.id.nav_search_frame_layout, R.id.edit_text_search);
        assertNotNull(await(next.findViewById(R.id.recycler_view_recent_searches), "safety"));
    }
}
