/*
 * Dagger factory that builds a new AppPreferences on each get(), taking the Context and
 * StringCipher from their providers at that moment.
 */
package com.ixnolor.android.data.storage;

import android.content.Context;

import com.ixnolor.android.data.crypto.StringCipher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<StringCipher> cipherProvider;

  public AppPreferencesFactory(Provider<Context> contextProvider,
      Provider<StringCipher> cipherProvider) {
    this.contextProvider = contextProvider;
    this.cipherProvider = cipherProvider;
  }

  @Override
  public AppPreferences get() {
    return new AppPreferences(contextProvider.get(), cipherProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get() is called.
   */
  public static AppPreferencesFactory newInstance(Provider<Context> contextProvider,
      Provider<StringCipher> cipherProvider) {
    return new AppPreferencesFactory(contextProvider, cipherProvider);
  }
}
