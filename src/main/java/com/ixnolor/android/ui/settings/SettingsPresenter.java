package com.ixnolor.android.ui.settings;

import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.storage.AppPreferences;

/**
 * The download settings: whether courses download over Wi-Fi only. A change holds or lets go the
 * running downloads at once, as the background sync does on each change of the network.
 */
public class SettingsPresenter {

    private AppPreferences preferences;
    private ContentDownloader downloader;

    public SettingsPresenter(AppPreferences preferences, ContentDownloader downloader) {
        this.preferences = preferences;
        this.downloader = downloader;
    }

    public boolean isWifiDownloadEnabled() {
        return preferences.isWifiDownloadEnabled();
    }

    /**
     * @param wifiOnly Whether courses download over Wi-Fi only.
     * @param onWifi Whether the device is on Wi-Fi now.
     */
    public void setWifiDownloadEnabled(boolean wifiOnly, boolean onWifi) {
        // The preference is saved first, whatever the network. Downloads are held only when the
        // setting is Wi-Fi-only and the device is off Wi-Fi; every other case, including turning
        // it off on mobile data, lets them run.
        preferences.setWifiDownloadEnabled(wifiOnly);
        if (wifiOnly && !onWifi) {
            downloader.suspendDownloads();
        } else {
            downloader.endSuspension();
        }
    }
}
