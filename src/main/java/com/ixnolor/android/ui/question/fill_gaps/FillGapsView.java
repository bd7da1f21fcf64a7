/*
 * Marker view for fill-gaps questions; adds nothing to QuestionView.
 */
package com.ixnolor.android.ui.question.fill_gaps;

import com.ixnolor.android.ui.question.injection.QuestionView;

public interface FillGapsView extends QuestionView {

}
