package com.ixnolor.android.ui.question.freetext;

import com.ixnolor.android.data.access.AnswerChecker;
import com.ixnolor.android.ui.question.injection.BaseQuestionPresenter;

/**
 * Presenter that checks a free text answer
 */
public class FreeTextPresenter extends BaseQuestionPresenter<FreeTextView> {

    /** Check whether a given answer is correct */
    public boolean isAnswerCorrect(String value) {
        // A new checker is built for each check, with no second argument.
        AnswerChecker result = new AnswerChecker(question, null);

        boolean correct = result.checkTextAnswer(value);

        return correct;
    }
}
