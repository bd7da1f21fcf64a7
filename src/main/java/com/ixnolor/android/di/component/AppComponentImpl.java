/*
 * Builds the app's object graph by hand. Initialize gives each service one provider, which takes
 * the providers of the services it depends on, and every getter only reads a provider. Nothing is
 * built up front: the first get of a service builds it and anything it needs that does not exist
 * yet. The duplicate getters of AppComponent read the same provider, so both names yield one
 * object.
 */
package com.ixnolor.android.di.component;

import android.content.Context;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.DataRepository;
import com.ixnolor.android.data.DataRepositoryFactory;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.RepositoryFactory;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.api.ApiClientFactory;
import com.ixnolor.android.data.crypto.AesCipher;
import com.ixnolor.android.data.crypto.StringCipher;
import com.ixnolor.android.data.crypto.cbc.AesCbcCipher;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.AesUtilInjector;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.storage.AppPreferences;
import com.ixnolor.android.data.storage.AppPreferencesFactory;
import com.ixnolor.android.data.storage.RealmManager;
import com.ixnolor.android.data.storage.RealmManagerFactory;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.TimeUtilsFactory;
import com.ixnolor.android.util.network.DownloadHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger-style component of the whole app: the providers wrapped in DoubleCheck build their object
 * once, on first use, and every screen shares it.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<MainApplication> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<StringCipher> cipherProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<RealmManager> realmManagerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<DataRepository> dataRepositoryProvider;

  private Provider<ProgressSyncRepository> progressSyncRepositoryProvider;

  private Provider<ContentDownloader> contentDownloaderProvider;

  private Provider<TimeFormatter> timeFormatterProvider;

  private Provider<AesCbcCipher> aesCbcCipherProvider;

  private Provider<DownloadHelper> downloadHelperProvider;

  /**
   * checkNotNull throws NullPointerException on a null application before any provider exists.
   */
  public AppComponentImpl(MainApplication application) {
    initialize(Preconditions.checkNotNull(application));
  }

  /**
   * Order matters where a factory is passed a provider field, because the field's value at that
   * moment is what it receives, so that field must be assigned on an earlier line. The lambdas
   * read their fields only when get runs.
   */
  private void initialize(final MainApplication application) {
    // InstanceFactory returns this application on every get; the next line hands out the same
    // object typed as Context.
    this.applicationProvider = InstanceFactory.create(application);
    this.contextProvider = InstanceFactory.<Context>create(application);
    // DoubleCheck keeps the first object built and returns it on every later get, on any thread.
    this.cipherProvider = DoubleCheck.provider(() -> new AesCipher(contextProvider.get()));
    this.appPreferencesProvider = DoubleCheck.provider(AppPreferencesFactory.newInstance(contextProvider, cipherProvider));
    this.realmManagerProvider = DoubleCheck.provider(RealmManagerFactory.newInstance(contextProvider));
    // The first get here also builds the preferences (and through them the AesCipher) and the
    // realm manager, if they do not exist yet.
    this.sessionManagerProvider = DoubleCheck.provider(() -> new SessionManager(appPreferencesProvider.get(), realmManagerProvider.get()));
    this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(applicationProvider, appPreferencesProvider, sessionManagerProvider));
    this.dataRepositoryProvider = DoubleCheck.provider(DataRepositoryFactory.create(apiClientProvider));
    this.progressSyncRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(dataRepositoryProvider, realmManagerProvider));
    // The downloader needs the realm manager, the ProgressSyncRepository and the ApiClient, so the
    // first getContentDownloader builds whichever of them is missing, along with what they depend
    // on. Later calls return that same downloader.
    this.contentDownloaderProvider = DoubleCheck.provider(() -> new ContentDownloader(realmManagerProvider.get(), progressSyncRepositoryProvider.get(), apiClientProvider.get()));
    this.timeFormatterProvider = DoubleCheck.provider(TimeUtilsFactory.create(progressSyncRepositoryProvider, appPreferencesProvider));
    // Not shared: the cipher's key is made from the user signed in when it is built.
    this.aesCbcCipherProvider = () -> new AesCbcCipher(sessionManagerProvider.get(), applicationProvider.get());
    // DownloadHelper takes nothing from the graph, so its constructor reference is the provider.
    this.downloadHelperProvider = DoubleCheck.provider(DownloadHelper::new);
  }

  /**
   * Same instance as getAppPreferences.
   */
  @Override
  public AppPreferences getCourseCache() {
    return appPreferencesProvider.get();
  }

  /**
   * Same instance as getContentDownloader.
   */
  @Override
  public ContentDownloader getThreadPool() {
    return contentDownloaderProvider.get();
  }

  /**
   * Same instance as getProgressSyncRepository.
   */
  @Override
  public ProgressSyncRepository getDataSync() {
    return progressSyncRepositoryProvider.get();
  }

  /**
   * Same instance as getDataRepository.
   */
  @Override
  public DataRepository getSessionStore() {
    return dataRepositoryProvider.get();
  }

  /**
   * Same instance as getSessionManager.
   */
  @Override
  public SessionManager getUnitStore() {
    return sessionManagerProvider.get();
  }

  /**
   * Same instance as getTimeFormatter.
   */
  @Override
  public TimeFormatter getPreferences() {
    return timeFormatterProvider.get();
  }

  /**
   * Same instance as getApiClient.
   */
  @Override
  public ApiClient getNetworkStore() {
    return apiClientProvider.get();
  }

  /**
   * The application itself; getAppContext returns this same object typed as Context.
   */
  @Override
  public MainApplication getApplication() {
    return applicationProvider.get();
  }

  @Override
  public Context getAppContext() {
    return contextProvider.get();
  }

  @Override
  public AppPreferences getAppPreferences() {
    return appPreferencesProvider.get();
  }

  @Override
  public ApiClient getApiClient() {
    return apiClientProvider.get();
  }

  @Override
  public DataRepository getDataRepository() {
    return dataRepositoryProvider.get();
  }

  @Override
  public ProgressSyncRepository getProgressSyncRepository() {
    return progressSyncRepositoryProvider.get();
  }

  @Override
  public SessionManager getSessionManager() {
    return sessionManagerProvider.get();
  }

  @Override
  public ContentDownloader getContentDownloader() {
    return contentDownloaderProvider.get();
  }

  @Override
  public TimeFormatter getTimeFormatter() {
    return timeFormatterProvider.get();
  }

  /**
   * The provider is not wrapped in DoubleCheck, so two calls return two different ciphers.
   */
  @Override
  public AesCbcCipher aesCbcCipher() {
    return aesCbcCipherProvider.get();
  }

  @Override
  public DownloadHelper getDownloadHelper() {
    return downloadHelperProvider.get();
  }

  /**
   * Each call builds a separate cipher for the item, so unit items injected one after another get
   * different instances.
   */
  @Override
  public void inject(UnitItem unitItem) {
    AesUtilInjector.inject(unitItem, aesCbcCipherProvider.get());
  }
}
