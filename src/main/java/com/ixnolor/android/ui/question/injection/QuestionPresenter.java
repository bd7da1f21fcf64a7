/*
 * Keeps its question in currentQuestion; both accessors are overridden, so the inherited question
 * field is never set through them.
 */
package com.ixnolor.android.ui.question.injection;

import com.ixnolor.android.data.model.db.Question;

public class QuestionPresenter<T extends AnswerQuestionView> extends BaseQuestionPresenter<AnswerQuestionView> {
    protected Question currentQuestion;

    @Override
    public Question getQuestion() {return currentQuestion;}

    @Override
    public void setQuestion(Question question) { this.currentQuestion = question;}
}
