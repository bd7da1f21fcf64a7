/*
 * Dagger factory that builds an ApiClient from three providers. Each get() call creates a new
 * ApiClient from whatever the providers return at that moment, and create() is the static way to
 * wire the factory.
 */
package com.ixnolor.android.data.api;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<ApiClient> {
  private final Provider<MainApplication> appProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<SessionManager> userSessionProvider;

  public ApiClientFactory(Provider<MainApplication> appProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<SessionManager> userSessionProvider) {
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * No caching here: two calls yield two clients, each with its own cached state.
   */
  @Override
  public ApiClient get() {
    return new ApiClient(appProvider.get(), preferencesProvider.get(), userSessionProvider.get());
  }

  public static ApiClientFactory create(Provider<MainApplication> appProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<SessionManager> userSessionProvider) {
    return new ApiClientFactory(appProvider, preferencesProvider, userSessionProvider);
  }
}
