/*
 * Dagger factory for ProgressSyncRepository. Each get() asks both providers for a DataRepository
 * and a RealmManager and passes them, in that order, to a new repository. Only the providers are
 * held, so no instance is cached here, and create() just wraps the constructor.
 */
package com.ixnolor.android.data;

public final class RepositoryFactory implements dagger.internal.Factory<ProgressSyncRepository> {
  private final javax.inject.Provider<DataRepository> repositoryProvider;

  private final javax.inject.Provider<com.ixnolor.android.data.storage.RealmManager> dataStoreProvider;

  public RepositoryFactory(javax.inject.Provider<DataRepository> repositoryProvider,
      javax.inject.Provider<com.ixnolor.android.data.storage.RealmManager> dataStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ProgressSyncRepository get() {
    return new ProgressSyncRepository(repositoryProvider.get(), dataStoreProvider.get());
  }

  public static RepositoryFactory create(javax.inject.Provider<DataRepository> repositoryProvider,
      javax.inject.Provider<com.ixnolor.android.data.storage.RealmManager> dataStoreProvider) {
    return new RepositoryFactory(repositoryProvider, dataStoreProvider);
  }
}
