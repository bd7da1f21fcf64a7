/*
 * Marks the view the test-start presenter drives; adds nothing to QuestionView.
 */
package com.ixnolor.android.ui.question.test_start;

import com.ixnolor.android.ui.question.injection.QuestionView;

public interface TestStartView extends QuestionView {
}
