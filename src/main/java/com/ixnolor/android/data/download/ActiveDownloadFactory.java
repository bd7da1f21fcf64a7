/*
 * A Dagger factory that builds a new ContentDownloader whenever get() is called. It passes a
 * RealmManager, a ProgressSyncRepository and an ApiClient, taken from its three providers, to the
 * constructor in that order.
 */
package com.ixnolor.android.data.download;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.storage.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides ContentDownloader instances built from the injected dependencies.
 */
public final class ActiveDownloadFactory implements Factory<ContentDownloader> {

    private final Provider<RealmManager> sourceProvider;
    private final Provider<ProgressSyncRepository> repositoryProvider;
    private final Provider<ApiClient> apiProvider;

    public ActiveDownloadFactory(Provider<RealmManager> sourceProvider,
                                 Provider<ProgressSyncRepository> repositoryProvider,
                                 Provider<ApiClient> apiProvider) {
        this.sourceProvider = sourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * Nothing is cached: each call asks every provider again and returns a fresh instance.
     */
    @Override
    public ContentDownloader get() {
        return new ContentDownloader(
                this.sourceProvider.get(),
                this.repositoryProvider.get(),
                this.apiProvider.get());
    }

    /**
     * Equivalent to the constructor; it takes the same three providers in the same order.
     */
    public static ActiveDownloadFactory newInstance(
            Provider<RealmManager> sourceProvider,
            Provider<ProgressSyncRepository> repositoryProvider,
            Provider<ApiClient> apiProvider) {

        return new ActiveDownloadFactory(sourceProvider, repositoryProvider, apiProvider);
    }
}
