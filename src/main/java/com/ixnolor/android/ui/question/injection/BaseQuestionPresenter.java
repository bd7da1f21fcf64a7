/*
 * Presenter base that holds a question. inflateQuestionView passes the fragment's question in
 * through setQuestion, and DragNDropFragment.loadQuestion reads it back through getQuestion.
 */
package com.ixnolor.android.ui.question.injection;

import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.ui.base.BasePresenter;

public class BaseQuestionPresenter<T extends QuestionView> extends BasePresenter<QuestionView> {
    protected Question question;

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }
}
