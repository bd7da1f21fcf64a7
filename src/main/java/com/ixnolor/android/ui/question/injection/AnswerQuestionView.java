/*
 * Adds no members to QuestionView; it serves as QuestionPresenter's view type bound.
 */
package com.ixnolor.android.ui.question.injection;

public interface AnswerQuestionView extends QuestionView {
}
