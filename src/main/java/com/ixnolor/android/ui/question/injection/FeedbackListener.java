package com.ixnolor.android.ui.question.injection;

/**
 * Receives question feedback as HTML to render it.
 */
public interface FeedbackListener {

    /**
     * The text passed in is HTML feedback for the question.
     */
    void showFeedbackHtml(String feedbackHtml);
}
