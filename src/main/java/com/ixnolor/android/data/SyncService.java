package com.ixnolor.android.data;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.di.component.AppComponent;
import com.ixnolor.android.util.network.NetworkUtils;

import timber.log.Timber;

/**
 * The background sync of the work done offline. Started once a user is signed in
 * ({@link MainApplication#updateNetworkStatus()}), it runs until the app's process ends and, on
 * its start and on each change of the network:
 * - sends the progress and the last viewed units kept while offline, through the app's
 *   {@link ProgressSyncRepository} (whose server side is the injected {@link DataRepository});
 * - holds the course downloads while only mobile data is there and downloads are set to Wi-Fi
 *   only, and lets them go on otherwise.
 */
public class SyncService extends Service {

    /**
     * Set through SyncServiceInjector in onCreate, before the receiver is registered.
     */
    DataRepository repository;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sync();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        SyncServiceInjector.injectRepository(this, MainApplication.getInstance().getAppComponent().getDataRepository());
        // Each connectivity change runs sync again; this must stay paired with the unregister in
        // onDestroy.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sync();
        // The system restarts the service after killing it; the intent, then null, is ignored by
        // onStartCommand.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Offline nothing is done: the downloads wait by themselves, and the progress stays kept.
     */
    private void sync() {
        if (!NetworkUtils.isOnline(this)) {
            return;
        }

        AppComponent component = MainApplication.getInstance().getAppComponent();
        ContentDownloader downloader = component.getContentDownloader();
        // Reads the stored Wi-Fi only setting each time, not MainApplication's in-memory
        // mobileSyncAllowed.
        if (component.getAppPreferences().isWifiDownloadEnabled() && !isOnWifi()) {
            downloader.suspendDownloads();
        } else {
            downloader.endSuspension();
        }

        ProgressSyncRepository dataSync = component.getDataSync();
        // Unit updates go only after the lesson updates emit; if the lesson updates fail, the unit
        // updates are skipped and only the error is logged.
        dataSync.submitLessonUpdates(0, false)
                .flatMap(result -> dataSync.submitUnitUpdates(0, false))
                .subscribe(result -> Timber.d("Pending progress sent"),
                        error -> Timber.w(error, "Pending progress not sent"));
    }

    private boolean isOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No connectivity manager or no active network counts as not on Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
