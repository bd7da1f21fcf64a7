/*
 * Static setters that write the presenter, the score formatter and the repository straight into
 * the fragment's package-visible fields. The presenter and the formatter must be set before
 * onCreateView uses them.
 */
package com.ixnolor.android.ui.question.test_passed;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.util.TimeFormatter;

public final class TestPassedFragmentInjector {

    public static void injectPresenter(TestPassedFragment fragment, TestPassedPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectScoreFormatter(TestPassedFragment fragment, TimeFormatter scoreFormatter) {
        fragment.scoreFormatter = scoreFormatter;
    }

    public static void injectDataManager(TestPassedFragment fragment, ProgressSyncRepository dataManager2) {
        fragment.dataManager2 = dataManager2;
    }
}
