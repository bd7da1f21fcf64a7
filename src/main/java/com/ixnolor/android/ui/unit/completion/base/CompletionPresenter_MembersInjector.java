/*
 * Assigns the progress repository to a CompletionPresenter's package-visible field; factories call
 * it after construction, before the presenter submits anything.
 */
package com.ixnolor.android.ui.unit.completion.base;

import com.ixnolor.android.data.ProgressSyncRepository;

public final class CompletionPresenter_MembersInjector<T extends CompletionView> {

    public static <T extends CompletionView> void injectDataManager(CompletionPresenter<T> instance,
                                                                    ProgressSyncRepository dataProgressSyncManager) {
        instance.dataManager = dataProgressSyncManager;
    }

}
