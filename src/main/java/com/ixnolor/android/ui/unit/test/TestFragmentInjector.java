/*
 * Static helpers that write a presenter and a ProgressSyncRepository straight into a
 * TestFragment's package-visible fields, outside the fragment's lifecycle.
 */
package com.ixnolor.android.ui.unit.test;

import com.ixnolor.android.data.ProgressSyncRepository;

public final class TestFragmentInjector {
    public static void injectPresenter(TestFragment fragment, TestPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectDataSource(TestFragment fragment, ProgressSyncRepository repository) {
        fragment.repository2 = repository;
    }
}
