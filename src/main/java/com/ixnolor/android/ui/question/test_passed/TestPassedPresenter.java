/*
 * Reuses the shared question presenter, typed on AnswerQuestionView, without adding behaviour.
 */
package com.ixnolor.android.ui.question.test_passed;

import com.ixnolor.android.ui.question.injection.AnswerQuestionView;
import com.ixnolor.android.ui.question.injection.QuestionPresenter;

public class TestPassedPresenter extends QuestionPresenter<AnswerQuestionView> {
}
