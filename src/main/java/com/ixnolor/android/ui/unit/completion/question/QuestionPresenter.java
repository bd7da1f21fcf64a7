package com.ixnolor.android.ui.unit.completion.question;

import com.ixnolor.android.ui.unit.completion.base.CompletionPresenter;

/**
 * Presenter for question units
 *
 */
public class QuestionPresenter extends CompletionPresenter<QuestionView> {



}
