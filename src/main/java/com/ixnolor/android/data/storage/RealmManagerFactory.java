/*
 * Dagger factory that creates a new RealmManager from the provided Context on each get(), which
 * reruns Realm.init and resets the default configuration each time.
 */
package com.ixnolor.android.data.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmManagerFactory implements Factory<RealmManager> {
  private final Provider<Context> contextProvider;

  public RealmManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmManager get() {
    return new RealmManager(contextProvider.get());
  }

  public static RealmManagerFactory newInstance(Provider<Context> contextProvider) {
    return new RealmManagerFactory(contextProvider);
  }
}
