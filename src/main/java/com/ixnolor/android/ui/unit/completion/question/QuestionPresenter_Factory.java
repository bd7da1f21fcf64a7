/*
 * Builds QuestionPresenter instances for dependency injection. get and newPresenter construct a
 * presenter and inject the repository taken from the provider, so each call yields a new
 * presenter. create builds one without the repository.
 */
package com.ixnolor.android.ui.unit.completion.question;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.ui.unit.completion.base.CompletionPresenter_MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuestionPresenter_Factory implements Factory<QuestionPresenter> {

    private Provider<ProgressSyncRepository> dataManagerProvider;

    public QuestionPresenter_Factory(Provider<ProgressSyncRepository> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public QuestionPresenter get() {
        return newPresenter();
    }

    public QuestionPresenter newPresenter() {
        final QuestionPresenter presenter = new QuestionPresenter();
        // Without this step dataManager stays null and submitCompletion cannot submit.
        CompletionPresenter_MembersInjector.injectDataManager(presenter,
                                                              dataManagerProvider.get());
        return presenter;

    }

    /**
     * Skips injection, which leaves dataManager null.
     */
    public static QuestionPresenter create() {
        return new QuestionPresenter();
    }
}
