/*
 * Base for question fragments that keep their own unit item and unit progress details, answering
 * getUnit and setUnit from a local field. restoreAnswer, which BaseQuestionFragment calls from
 * onStart when not resuming, delegates to bindAnswer. Answer validation, showing and resetting do
 * nothing here until a subclass overrides them.
 */
package com.ixnolor.android.ui.question.injection;

import android.content.res.Configuration;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.response.UnitProgressResponse;

public abstract class SubmittableQuestionFragment extends BaseQuestionFragment {

    private UnitProgressResponse details; // The details of this current unit.

    private UnitItem quizItem; // The unit object this question with this fragment currently belongs to.

    public UnitProgressResponse getDetails() {
        return details;
    }

    public void setDetails(UnitProgressResponse details) {
        this.details = details;
    }

    @Override
    public UnitItem getUnit() {
        return quizItem;
    }

    @Override
    public void setUnit(UnitItem item) {
        this.quizItem = item;
    }

    @Override
    public void restoreAnswer() {
        this.bindAnswer();
    }

    /**
     * Chooses a layout only on phones: portrait calls setupPortraitLayout, any other orientation
     * calls setupLandscapeLayout, and on tablets neither is called. Nothing happens while the
     * fragment has no activity.
     */
    protected void updateLayoutForOrientation() {

        if (this.getActivity() != null) {
            int orientation = this.getActivity().getResources().getConfiguration().orientation;
            boolean isTablet = this.getResources().getBoolean(R.bool.isTablet);

            if (!isTablet && (orientation == Configuration.ORIENTATION_PORTRAIT))
                setupPortraitLayout();
            else if (!isTablet)
                setupLandscapeLayout();
        }
    }

    protected abstract void setupPortraitLayout();

    protected abstract void setupLandscapeLayout();

    @Override
    public void onAnswerValidated(boolean answerSelected, boolean trueFalseTest) {
        return;
    }

    @Override
    public void showAnswer() {
        return;
    }

    @Override
    public void resetAnswer() {
        return;
    }

    public abstract void bindAnswer();
}
