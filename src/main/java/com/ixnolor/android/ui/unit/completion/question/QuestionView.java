package com.ixnolor.android.ui.unit.completion.question;

import com.ixnolor.android.ui.unit.completion.base.CompletionView;

/**
 * Question MVP View
 *
 */
public interface QuestionView extends CompletionView {

}
