/*
 * Marker view type for this screen, adding nothing to AnswerQuestionView.
 */
package com.ixnolor.android.ui.question.test_passed;

import com.ixnolor.android.ui.question.injection.AnswerQuestionView;

public interface TestPassedView extends AnswerQuestionView {
}
