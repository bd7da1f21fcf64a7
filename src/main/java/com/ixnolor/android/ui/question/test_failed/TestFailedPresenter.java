/*
 * Adds no members of its own; all behaviour comes from QuestionPresenter, typed for
 * AnswerQuestionView.
 */
package com.ixnolor.android.ui.question.test_failed;

import com.ixnolor.android.ui.question.injection.AnswerQuestionView;
import com.ixnolor.android.ui.question.injection.QuestionPresenter;

public class TestFailedPresenter extends QuestionPresenter<AnswerQuestionView> {
}
