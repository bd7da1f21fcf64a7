/*
 * Dagger factory that builds a new DataRepository on each get(), taking the ApiClient from the
 * provider at that moment; create() simply wraps the constructor.
 */
package com.ixnolor.android.data;

import com.ixnolor.android.data.api.ApiClient;

public final class DataRepositoryFactory implements dagger.internal.Factory<DataRepository> {
  private final javax.inject.Provider<ApiClient> dataStoreProvider;

  public DataRepositoryFactory(javax.inject.Provider<ApiClient> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DataRepository get() {
    return new DataRepository(dataStoreProvider.get());
  }

  public static DataRepositoryFactory create(javax.inject.Provider<ApiClient> dataStoreProvider) {
    return new DataRepositoryFactory(dataStoreProvider);
  }
}
