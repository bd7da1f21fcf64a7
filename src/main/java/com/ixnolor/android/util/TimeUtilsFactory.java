/*
 * Dagger factory for TimeFormatter: each get() builds a new instance from what the two providers
 * return at that moment, so no formatter is shared between calls. The static create method only
 * wraps the constructor.
 */
package com.ixnolor.android.util;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeUtilsFactory implements Factory<TimeFormatter> {
    private final Provider<ProgressSyncRepository> storeProvider;

    private final Provider<AppPreferences> repositoryProvider;

    public TimeUtilsFactory(Provider<ProgressSyncRepository> storeProvider,
            Provider<AppPreferences> repositoryProvider) {
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TimeFormatter get() {
        return new TimeFormatter(storeProvider.get(), repositoryProvider.get());
    }

    public static TimeUtilsFactory create(Provider<ProgressSyncRepository> storeProvider,
            Provider<AppPreferences> repositoryProvider) {
        return new TimeUtilsFactory(storeProvider, repositoryProvider);
    }
}
