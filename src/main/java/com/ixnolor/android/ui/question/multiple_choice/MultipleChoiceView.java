/*
 * Declares nothing beyond QuestionView; the multiple choice fragment implements it.
 */
package com.ixnolor.android.ui.question.multiple_choice;

import com.ixnolor.android.ui.question.injection.QuestionView;

public interface MultipleChoiceView extends QuestionView {
}
