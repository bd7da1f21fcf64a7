/*
 * Covers the profile settings of a signed-in dashboard: the theme, the Wi-Fi-only download switch
 * on the profile and in SettingsActivity, clearing stored data, and signing out with and without
 * unsent progress. Two reflective helpers reach state the app shows no other way: downloadsHeld
 * reads ContentDownloader's private suspended flag, and retireActivities prunes
 * AppCompatDelegate's static set of active delegates. setUp and tearDown save and restore the
 * process-wide night mode and empty that set, so no theme or leftover activity carries into the
 * next test. useNetwork swaps the network that the shadowed ConnectivityManager reports as active.
 */
package com.ixnolor.android.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.data.SyncService;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.UnitProgress;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.main.MainActivity;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.ref.WeakReference;
import java.util.Collection;

/**
 * The settings on the profile (theme, Wi-Fi-only downloads, clear data, sign out) and the offline
 * settings screen it opens, signed in from the start screen.
 */
public class SettingsTest extends ScreenTestBase {

    /**
     * Default night mode as found before the test; AppCompatDelegate holds it for the whole
     * process, so tearDown puts it back.
     */
    private int nightMode;

    @Before
    public void setUp() throws Exception {
        nightMode = AppCompatDelegate.getDefaultNightMode();
        // Passing null removes every entry, so earlier tests' activities are not recreated here.
        retireActivities(null);
    }

    @After
    public void tearDown() throws Exception {
        retireActivities(null);
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    @Test
    public void darkModeChangesTheNightModeAndIsKept() throws Exception {
        DashboardActivity dashboard = openProfile();
        // Only the dashboard stays counted, so the theme change recreates just that screen and the
        // next started activity is its replacement.
        retireActivities(dashboard);
        click(dashboard.findViewById(R.id.theme_button_view));
        click(dashboard.findViewById(R.id.dark_option));

        // The dark option sets MODE_NIGHT_YES and finishes the dashboard; the replacement shows
        // "Dark", and its configuration's night bits read UI_MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(dashboard.isFinishing());
        DashboardActivity recreated = openStarted(DashboardActivity.class).get();
        openTab(recreated, R.id.nav_profile_frame_layout, R.id.profile_container);
        waitUntil(() -> "Dark".equals(text(recreated, R.id.current_theme_mode)));
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // The next start of the app applies the stored choice.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        // Clearing the mode and running Application.onCreate again shows that the choice is read
        // back from storage at start, not merely left in memory.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void wifiOnlyDownloadsIsKeptAndReadByTheBackgroundSync() throws Exception {
        // Mobile data is set before sign-in, so the sync started by sign-in sees a non-Wi-Fi
        // network while the switch is on by default.
        useNetwork(ConnectivityManager.TYPE_MOBILE);
        DashboardActivity dashboard = openProfile();
        SwitchCompat wifiOnly = dashboard.findViewById(R.id.switch_wifi_download);
        assertTrue(wifiOnly.isChecked());

        // The sign-in started the background sync; on mobile data it holds the downloads.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        // Robolectric only records started services, so the recorded intent is run in a built
        // SyncService with flags 0 and start id 1.
        Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        assertTrue(downloadsHeld());

        click(wifiOnly);
        // Turning the switch off stores the preference at once; the connectivity broadcast then
        // makes the downloader check again and let its queue go.
        assertFalse(app().getAppPreferences().isWifiDownloadEnabled());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(downloadsHeld());

        // A freshly built dashboard must read the switch back from the stored preference.
        DashboardActivity again = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        openTab(again, R.id.nav_profile_frame_layout, R.id.profile_container);
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_wifi_download)).isChecked());
    }

    @Test
    public void clearDataRemovesTheStoredCoursesAndFilesButKeepsTheUser() throws Exception {
        DashboardActivity dashboard = openProfile();
        // Courses reach Realm asynchronously after sign-in; the first is kept so isValid can later
        // show it was deleted.
        waitUntil(() -> Realm.getDefaultInstance().where(Course.class).count() > 0);
        Course stored = Realm.getDefaultInstance().where(Course.class).findFirst();
        // One file in the cache directory and one under files/images give the clear something on
        // disk to delete.
        File cached = new File(dashboard.getCacheDir(), "page.html");
        File image = new File(new File(dashboard.getFilesDir(), "images"), "badge.png");
        image.getParentFile().mkdirs();
        assertTrue(cached.createNewFile() && image.createNewFile());

        click(dashboard.findViewById(R.id.profile_settings_clear_database_button));

        // Waiting on the decor view finds the confirmation text wherever it is shown in the
        // window.
        await(dashboard.getWindow().getDecorView(), "The app's stored data was cleared.");
        // The course list then loads the courses from the server again.
        assertFalse(stored.isValid());
        // Exactly one User row must survive, and the profile name must load again afterwards.
        assertEquals(1, Realm.getDefaultInstance().where(User.class).count());
        assertFalse(cached.exists());
        assertFalse(image.exists());
        waitUntil(() -> "Lena Learner".equals(text(dashboard, R.id.profile_name)));
    }

    @Test
    public void signOutClearsTheSessionAndOpensSignIn() {
        DashboardActivity dashboard = openProfile();
        click(dashboard.findViewById(R.id.profile_settings_sign_out_button));

        // The intent is read from the application's shadow, where the started MainActivity is
        // recorded; it must carry FLAG_ACTIVITY_CLEAR_TASK.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(app().getSessionManager().isLoggedIn());
        assertEquals(null, app().getSessionManager().getCurrentUser());
        // The user row is gone, and building MainActivity from the recorded intent must reach the
        // domain field.
        assertEquals(0, Realm.getDefaultInstance().where(User.class).count());
        MainActivity signIn = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> signIn.findViewById(R.id.sso_edit_domain) != null);
    }

    @Test
    public void signOutWithUnsentProgressAsksFirst() {
        DashboardActivity dashboard = openProfile();
        UnitProgress progress = new UnitProgress();
        // A UnitProgress row with id 9001 in Realm is what makes sign-out ask before going ahead.
        progress.setProgressId(9001);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(progress));

        click(dashboard.findViewById(R.id.profile_settings_sign_out_button));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button keeps the session; the second attempt, confirmed with the positive
        // button, signs out and starts MainActivity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(app().getSessionManager().isLoggedIn());

        click(dashboard.findViewById(R.id.profile_settings_sign_out_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(app().getSessionManager().isLoggedIn());
        assertEquals(MainActivity.class.getName(), awaitStartedActivity());
    }

    @Test
    public void offlineSettingsHoldOrLetGoTheDownloadsAtOnce() throws Exception {
        useNetwork(ConnectivityManager.TYPE_MOBILE);
        DashboardActivity dashboard = openProfile();
        click(dashboard.findViewById(R.id.profile_settings_offline_courses_button));
        SettingsActivity settings = openStarted(SettingsActivity.class).get();
        SwitchCompat wifiOnly = settings.findViewById(R.id.settings_switch_wifi_download);
        assertTrue(wifiOnly.isChecked());

        // In SettingsActivity the hold follows the switch immediately, without a broadcast: off
        // lets go and on holds again, while on mobile data.
        click(wifiOnly);
        assertFalse(app().getAppPreferences().isWifiDownloadEnabled());
        assertFalse(downloadsHeld());
        click(wifiOnly);
        assertTrue(app().getAppPreferences().isWifiDownloadEnabled());
        assertTrue(downloadsHeld());

        // On Wi-Fi the setting holds nothing.
        useNetwork(ConnectivityManager.TYPE_WIFI);
        // Two clicks bring the switch back on; on Wi-Fi the downloader must still not hold.
        click(wifiOnly);
        click(wifiOnly);
        assertFalse(downloadsHeld());
    }

    private static DashboardActivity openProfile() {
        DashboardActivity dashboard = signIn("learner", "learner-pass").get();
        openTab(dashboard, R.id.nav_profile_frame_layout, R.id.profile_container);
        waitUntil(() -> "Lena Learner".equals(text(dashboard, R.id.profile_name)));
        return dashboard;
    }

    private static void useNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A CONNECTED NetworkInfo of the given type, subtype 0 and available, so the app sees
        // exactly that kind of connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Whether the downloader holds its queue (it shows this nowhere but in its state). */
    private static boolean downloadsHeld() throws Exception {
        // The private suspended field of ContentDownloader is read from the application's instance
        // by reflection.
        Field suspended = ContentDownloader.class.getDeclaredField("suspended");
        suspended.setAccessible(true);
        return suspended.getBoolean(app().getContentDownloader());
    }

    /**
     * A night mode change recreates every activity AppCompat still counts as alive. The system
     * destroys the finished ones (the splash, the sign-in screens) and those of earlier tests;
     * Robolectric leaves them, so they are dropped from AppCompat's count, all but the one kept.
     */
    private static void retireActivities(Activity kept) throws Exception {
        Field field = AppCompatDelegate.class.getDeclaredField("sActiveDelegates");
        field.setAccessible(true);
        Collection<?> delegates = (Collection<?>) field.get(null);
        // The set holds WeakReferences to delegates; removeIf drops every entry when kept is null,
        // otherwise every entry whose referent is not kept's delegate. After sign-in, for example,
        // only the dashboard's entry remains.
        delegates.removeIf(delegate -> kept == null || ((WeakReference<?>) delegate).get() != ((AppCompatActivity) kept).getDelegate());
    }
}
