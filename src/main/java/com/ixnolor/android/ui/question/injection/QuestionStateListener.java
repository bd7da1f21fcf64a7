package com.ixnolor.android.ui.question.injection;

/**
 * Submission callbacks; the base fragment registers itself as its own listener.
 */
public interface QuestionStateListener {

    /**
     * A submit triggered by the unit; it is validated as a user-selected, non-true/false answer.
     */
    void onSubmitRequested();

    // Called to validate the answer that the user has currently input.
    // @param answerSelected indicates whether the answer was explicitly selected by the user (true) or submitted on
    //                       demand by the unit (false)
    void onAnswerValidated(boolean answerSelected, boolean trueFalseTest);
}
