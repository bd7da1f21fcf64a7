package com.ixnolor.android.ui.unit.completion.question;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.ui.unit.completion.base.CompletionPresenter_MembersInjector;

public final class QuestionPresenter_Factory implements a.a.b_2<QuestionPresenter> {

    private javax.a.a_2<ProgressSyncRepository> dataManagerProvider;

    @Override
    public QuestionPresenter b() {
        // Presenters built this way have their repository injected.
        return newPresenter();
    }

    public QuestionPresenter newPresenter() {
        final QuestionPresenter presenter = new QuestionPresenter();
        CompletionPresenter_MembersInjector.injectDataManager(presenter,
                                                              dataManagerProvider.b());
        return presenter;

    }

    /**
     * Returns a presenter without a repository. Calling submitCompletion on it would fail on the
     * null dataManager.
     */
    public static QuestionPresenter create() {
        return new QuestionPresenter();
    }
}
