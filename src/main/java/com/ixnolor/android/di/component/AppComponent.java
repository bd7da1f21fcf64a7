/*
 * Declares what the app's object graph hands out: shared services, the application under two
 * types, a cipher, and the injection of one unit item. Several services can be reached under two
 * getter names; in AppComponentImpl each pair reads one provider, so both names return the same
 * instance.
 */
package com.ixnolor.android.di.component;

import android.content.Context;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.DataRepository;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.crypto.cbc.AesCbcCipher;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.storage.AppPreferences;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.network.DownloadHelper;

/**
 * The app's object graph: one instance of each of these for the whole process. The getters under
 * the names that {@link UiComponentImpl} uses come first.
 */
public interface AppComponent {
  /**
   * Same AppPreferences instance that getAppPreferences returns.
   */
  AppPreferences getCourseCache();

  ContentDownloader getThreadPool();

  ProgressSyncRepository getDataSync();

  DataRepository getSessionStore();

  SessionManager getUnitStore();

  TimeFormatter getPreferences();

  ApiClient getNetworkStore();

  MainApplication getApplication();

  Context getAppContext();

  AppPreferences getAppPreferences();

  ApiClient getApiClient();

  DataRepository getDataRepository();

  ProgressSyncRepository getProgressSyncRepository();

  SessionManager getSessionManager();

  ContentDownloader getContentDownloader();

  TimeFormatter getTimeFormatter();

  /**
   * Unlike the other getters, AppComponentImpl builds a new cipher on each call.
   */
  AesCbcCipher aesCbcCipher();

  DownloadHelper getDownloadHelper();

  /**
   * Gives the unit item a newly built AesCbcCipher of its own.
   */
  void inject(UnitItem unitItem);
}
