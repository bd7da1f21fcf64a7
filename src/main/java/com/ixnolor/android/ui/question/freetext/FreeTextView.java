/*
 * Declares nothing beyond QuestionView; the free text fragment implements it.
 */
package com.ixnolor.android.ui.question.freetext;

import com.ixnolor.android.ui.question.injection.QuestionView;

public interface FreeTextView extends QuestionView {
}
