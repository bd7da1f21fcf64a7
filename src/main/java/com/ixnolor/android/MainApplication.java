package com.ixnolor.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.util.Pair;

import com.ixnolor.android.config.base.AppConfig;
import com.ixnolor.android.data.SyncService;
import com.ixnolor.android.data.storage.AppPreferences;
import com.ixnolor.android.di.component.AppComponent;
import com.ixnolor.android.di.component.AppComponentImpl;
import com.ixnolor.android.ui.client_too_old.ClientTooOldActivity;
import com.ixnolor.android.ui.main.MainActivity;

import timber.log.Timber;

/**
 * The application: builds the object graph once and opens the screens that the data layer asks
 * for (sign-in after a sign-out, the client-too-old screen).
 */
public class MainApplication extends Application {

    /**
     * Set first thing in onCreate and null until then, so getInstance() must not be used before
     * the application is created.
     */
    private static MainApplication instance;

    private AppComponent appComponent;

    private AppConfig appConfig;

    // Set before the dashboard is recreated for a theme change; read once by its next resume.
    private boolean flag;

    // The profile's scroll position and feedback value, kept across that recreation.
    private Pair<Integer, Integer> dimensions = new Pair<>(0, 0);

    // Whether downloads may use mobile data: the opposite of the stored "Wi-Fi only" setting.
    private boolean mobileSyncAllowed;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A tree planted before this point is kept and no second DebugTree is added, so each
        // message is logged once.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        appConfig = new AppConfig();
        appComponent = new AppComponentImpl(this);
        // Read once here; setMobileSyncAllowed changes only this in-memory copy, and the stored
        // setting stays as it was.
        mobileSyncAllowed = !appComponent.getAppPreferences().isWifiDownloadEnabled();
        // The theme chosen on the profile, read back as the profile reads it.
        AppPreferences preferences = appComponent.getAppPreferences();
        // Following the system wins; the dark-mode setting counts only when following the system
        // is off.
        AppCompatDelegate.setDefaultNightMode(preferences.isFollowSystemTheme() ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                : preferences.isDarkModeEnabled() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // Up to three units download at a time; one while a course screen is open.
        appComponent.getContentDownloader().setDownloadLimits(3, 1);
        // Without a signed-in user the sync service is not started here; it starts when
        // updateNetworkStatus is called later.
        if (appComponent.getSessionManager().isLoggedIn()) {
            updateNetworkStatus();
        }
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Unlike getInstance(), this does not depend on onCreate having run; the cast fails for a
     * context of another application.
     */
    public static MainApplication getInstance(Context context) {
        return (MainApplication) context.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Pair<Integer, Integer> getDimensions() {
        return dimensions;
    }

    public void setDimensions(Pair<Integer, Integer> dimensions) {
        this.dimensions = dimensions;
    }

    public boolean isMobileSyncAllowed() {
        return mobileSyncAllowed;
    }

    public void setMobileSyncAllowed(boolean mobileSyncAllowed) {
        this.mobileSyncAllowed = mobileSyncAllowed;
    }

    /**
     * Opens the sign-in screen on a new task, so that nothing of the signed-out session stays on
     * the back stack.
     */
    public void openLoginScreen() {
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Clears the task like the sign-in screen, so back cannot return to a screen of the old
     * client.
     */
    public void openClientTooOldScreen() {
        startActivity(new Intent(this, ClientTooOldActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Starts the background sync, which sends the progress kept while offline whenever the device
     * is online.
     */
    public void updateNetworkStatus() {
        try {
            // Calling this again while the service runs delivers another start, and so one more
            // sync.
            startService(new Intent(this, SyncService.class));
        } catch (IllegalStateException e) {
            // Background starts are refused while the app is not in the foreground.
            Timber.w(e, "Sync service not started");
        }
    }
}
