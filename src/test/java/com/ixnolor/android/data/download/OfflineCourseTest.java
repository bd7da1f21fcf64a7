/*
 * Checks a course kept for offline use, end to end through the screens. The course is downloaded
 * from its screen into per-unit folders under the download root. With the network off and the
 * server stopped, it then opens from storage and its progress is kept in the pending queue, which
 * empties once connectivity returns. `dashboard` is shared state: `downloadSafetyCourse` or a test
 * sets it, and `openSafetyCourse` reads it, so sign-in must come first. The download must finish
 * before going offline, which is why each offline test first waits for unit 1004's folder.
 */
package com.ixnolor.android.data.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.SyncService;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.settings.SettingsActivity;
import com.ixnolor.android.ui.unit.UnitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * A course kept for offline use: downloaded from the course screen, opened with the network off,
 * its progress kept and sent once the network is back.
 */
public class OfflineCourseTest extends ScreenTestBase {

    /**
     * The signed-in dashboard, kept so later steps can open the course again or reach the profile
     * tab from it.
     */
    private DashboardActivity dashboard;

    private static File unitFile(int unitId) {
        // Each unit's files are stored in `<root>/101/<unitId>`, where 101 is the course id used
        // again below in the server query; for example, `unitFile(1001)` is `<root>/101/1001`.
        return new File(ContentDownloader.getDownloadRootPath() + File.separator + 101 + File.separator + unitId);
    }

    /** Signs in, opens the safety course from the dashboard and taps its download button. */
    private CourseActivity downloadSafetyCourse() {
        dashboard = signIn("learner", "learner-pass").get();
        CourseActivity course = openSafetyCourse();
        // Tapping download queues every unit of the course; the method returns without waiting for
        // any file.
        click(course.findViewById(R.id.button_download));
        return course;
    }

    private CourseActivity openSafetyCourse() {
        // Requires `dashboard` to be set already; the row is found by its visible title.
        clickRow(dashboard.findViewById(R.id.dashboard_container), "Workplace Safety Basics");
        CourseActivity course = openStarted(CourseActivity.class).get();
        // Waits until the unit list shows its first unit, so the course has loaded before callers
        // use it.
        await(course.findViewById(R.id.recycler_view_units), "Welcome to the course");
        return course;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connection; online is a connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    private static String html(File page) throws Exception {
        return new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void downloadKeepsTheUnitsTheirFilesAndThePagesAssetsUntilCancelled() throws Exception {
        // The settings screen is opened before the download starts, so its delete button can be
        // pressed while transfers still run.
        dashboard = signIn("learner", "learner-pass").get();
        CourseActivity course = openSafetyCourse();
        openTab(dashboard, R.id.nav_profile_frame_layout, R.id.profile_container);
        click(dashboard.findViewById(R.id.profile_settings_offline_courses_button));
        SettingsActivity settings = openStarted(SettingsActivity.class).get();
        click(course.findViewById(R.id.button_download));

        // The rows of the units still to come show that they are being downloaded.
        RecyclerView units = course.findViewById(R.id.recycler_view_units);
        // Passes as soon as any visible unit row shows its loading view, whichever row that is.
        waitUntil(() -> {
            for (int i = 0; i < units.getChildCount(); i++) {
                if (units.getChildAt(i).findViewById(R.id.unit_loading).getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
            return false;
        });

        File page = new File(unitFile(1001), "index.html");
        waitUntil(() -> page.length() > 0);
        // The saved page refers to its image by a local file name, which resolves beside the page,
        // and the next line checks that this file has content.
        assertTrue(html(page).contains("src=\"0safety-signs.png\""));
        assertTrue(new File(unitFile(1001), "0safety-signs.png").length() > 0);

        // Deleting the offline content removes what is stored and cancels the downloads that
        // still wait or run: the audio unit, later in the queue, never comes. The delete does not
        // wait for a transfer that it cuts off, which may still write its own file while the tree
        // is removed, so the root itself is not checked.
        click(settings.findViewById(R.id.button_delete_content));
        assertFalse(unitFile(1001).exists());
        // Runs three seconds of posted main-thread work so the cancellation can reach the
        // downloader.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits for the queue to drain, so the check below does not race a download that is still
        // starting.
        waitUntil(() -> MainApplication.getInstance().getAppComponent().getContentDownloader().getActiveDownloads().isEmpty());
        assertFalse(unitFile(1004).exists());
    }

    /** With the network off: the safety course opened from storage, its welcome page completed. */
    private void completeWelcomePageOffline() {
        downloadSafetyCourse();
        // Unit 1004 comes later in the queue, so a non-empty file for it shows the download got
        // that far.
        waitUntil(() -> unitFile(1004).length() > 0);

        // Both the device network and the server go down, so any attempt to reach the server fails
        // and only stored content can be shown.
        setOnline(false);
        server.stop();

        CourseActivity course = openSafetyCourse();
        clickRow(course.findViewById(R.id.recycler_view_units), "Welcome to the course");
        UnitActivity unit = openStarted(UnitActivity.class).get();
        View content = unit.findViewById(R.id.container_unit);
        // The unit page is given to the web view as data with a base URL; both must be set before
        // the load can be inspected.
        waitUntil(() -> webView(content) != null && shadowOf(webView(content)).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView(content)).getLastLoadDataWithBaseURL();
        // The base URL ends in the unit's folder, so relative asset names in the page resolve to
        // the stored files.
        assertTrue(page.baseUrl, page.baseUrl.endsWith("/101/1001/"));
        assertTrue(page.data.contains("0safety-signs.png"));

        click(unit.findViewById(R.id.unit_action_button));
        // The completion cannot be sent while offline, so it waits in the pending queue.
        waitUntil(() -> sync().getPendingCount() > 0);
    }

    private static ProgressSyncRepository sync() {
        return MainApplication.getInstance().getAppComponent().getProgressSyncRepository();
    }

    @Test
    public void withTheNetworkOffTheCourseAndItsUnitsOpenFromStorageAndProgressIsKept() {
        completeWelcomePageOffline();

        // Reads the stored unit straight from the sync repository's Realm to show that the
        // completion survived locally.
        UnitItem stored = sync().getLocalSource().getRealm().where(UnitItem.class).equalTo("id", 1001).findFirst();
        assertEquals("completed", stored.getCompletionStatus());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void withTheNetworkOffTheCompletionQuestionShowsItsAnswers() {
        // Waits both for the last unit and for an empty queue, so nothing is still transferring
        // when the network drops.
        downloadSafetyCourse();
        waitUntil(() -> unitFile(1004).length() > 0
                && MainApplication.getInstance().getAppComponent().getContentDownloader().getActiveDownloads().isEmpty());
        setOnline(false);
        server.stop();

        clickRow(openSafetyCourse().findViewById(R.id.recycler_view_units), "Check your understanding");
        UnitActivity unit = openStarted(UnitActivity.class).get();
        Button action = unit.findViewById(R.id.unit_action_button);
        // The action button's text changes to the answer-to-continue string once the question has
        // loaded from storage.
        waitUntil(() -> action.getText().toString().equals(unit.getString(R.string.unit_question_answer_to_continue)));
        click(action);
        await(unit.findViewById(R.id.container_completion), "Closed");
    }

    @Test
    public void progressKeptOfflineIsSentWhenTheNetworkIsBack() throws Exception {
        // The port is kept so the server can restart where the app already points.
        int port = server.getPort();
        completeWelcomePageOffline();

        // The background sync the app started when the user signed in.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The sync service was started at sign-in; running its command while offline must leave
        // the progress pending.
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);
        idle();
        assertTrue(sync().getPendingCount() > 0);

        // The server restarts first, then the network comes back, and the connectivity broadcast
        // prompts the app to send what is pending.
        server.start(port);
        setOnline(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        waitUntil(() -> sync().getPendingCount() == 0);
        // The server's own record of unit 1001 shows that the offline completion arrived.
        assertEquals("completed", serverGet("learner", "learner-pass", "courseunits/id:101,unit:1001")
                .get("completion_status").getAsString());
    }

    @Test
    public void aCourseSwipedAwayInTheSettingsIsRemovedWithItsFiles() {
        downloadSafetyCourse();
        waitUntil(() -> unitFile(1004).length() > 0
                && MainApplication.getInstance().getAppComponent().getContentDownloader().getActiveDownloads().isEmpty());

        openTab(dashboard, R.id.nav_profile_frame_layout, R.id.profile_container);
        click(dashboard.findViewById(R.id.profile_settings_offline_courses_button));
        // The list is shown again when a rotation rebuilds the screen.
        SettingsActivity settings = openStarted(SettingsActivity.class).recreate().get();
        RecyclerView courses = settings.findViewById(R.id.recycler_view_courses);
        View row = await(courses, "Workplace Safety Basics");
        // Walks up from the matched title to the list's direct child, the item view that the swipe
        // acts on.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        swipeLeft(courses, row);

        // The course goes once the undo bar has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The parent of the unit folder is the course folder `<root>/101`, which must be gone
        // entirely.
        waitUntil(() -> !unitFile(1001).getParentFile().exists());
        assertNull(find(courses, "Workplace Safety Basics"));
        // No download status rows remain for group 101.
        assertEquals(0, sync().getLocalSource().getRealm().where(UnitDownloadStatus.class).equalTo("groupId", 101).findAll().size());
    }
}
