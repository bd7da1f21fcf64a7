/*
 * Adds no methods to AnswerQuestionView; the fragment implements it.
 */
package com.ixnolor.android.ui.question.test_failed;

import com.ixnolor.android.ui.question.injection.AnswerQuestionView;

public interface TestFailedView extends AnswerQuestionView {
}
