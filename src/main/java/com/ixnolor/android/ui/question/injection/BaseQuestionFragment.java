package com.ixnolor.android.ui.question.injection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolor.android.R;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.data.model.db.UnitContent;
import com.ixnolor.android.ui.unit.CountdownTimerBase;
import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.view.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Base for question screens: it holds the question, the stored answer and its deferred display,
 * the submit buttons, feedback and the success animation.
 */
public abstract class BaseQuestionFragment extends TimedUnitFragment implements QuestionView, QuestionStateListener {

    @Inject SessionManager dataManager;

    @Inject TimeFormatter settings;

    protected FeedbackListener feedbackListener;

    public void setFeedbackListener(FeedbackListener feedbackListener) {
        try {
            this.feedbackListener = feedbackListener;
        } catch (ClassCastException e) {
            throw new ClassCastException(feedbackListener.toString() + " must implement FeedbackListener");
        }
    }

    /**
     * The question this fragment shows; the presenter is given the same object at inflation.
     */
    private Question question;

    private boolean answered = false; // Indicates whether the question has been already answered.

    private AnswerSet2 answer = null; // Any state information from a previous answer.

    /**
     * Every delayed task posted here is dropped in onDestroyView, so none of them touches a view
     * that is gone.
     */
    private Handler handler = new Handler();

    private boolean resumed2 = false; // This is just a flimsy hack. We detect changing into a fragment through this member variable.

    private boolean answerRestored = false; // This is a flimsy hack to prevent multiple restoring of the answer.

    private boolean answerPending = false; // This is a flimsy hack to track answer relevant view changes before onStart and onResume are being called.

    private boolean showSubmitText;

    //region Timer.

    @Override
    protected CountdownTimerBase createTimer(long startTimeMs, long panicTimeMs, long timeIncrementMs) {
        // Returning null means the timed base class gets no countdown for question screens.
        return null; // Questions don't use a timer.
    }

    public AnswerListener getAnswerListener() {
        return this.answerListener;
    }
    //endregion

    //region Answer handling.
    private AnswerListener answerListener;

    // Interface definition for a callback to be invoked when an answer has been submitted at Fragment level.
    public interface AnswerListener {

        // Called when an answer has been submitted at Fragment level.
        // @param correct  indicates whether the answer is correct
        // @param answer   the current state of the answer
        // @param selected indicates whether the answer was explicitly selected by the user (true) or submitted on
        //                 demand by the unit, while navigating from one question to another, or by changing to
        //                 another unit (false)
        void onAnswerSubmitted(boolean correct, AnswerSet2 answer, boolean selected);

        void onSubmitStarted();

        void onSuccessFinished();
    }

    public void setAnswerListener(AnswerListener answerListener) {
        try {
            this.answerListener = answerListener;
        } catch (ClassCastException e) {
            throw new ClassCastException(answerListener.toString() + " must implement OnAnswerSubmittedListener");
        }
    }
    //endregion

    @Override
    public void bindContent() {
        // does nothing by default
    }
    /**
     * Type 6 can be submitted when the answer is changed and it is not a true/false test; type 7
     * needs a changed answer and a scored survey. A null unit gives false.
     */
    protected boolean isSubmitEnabled(boolean trueFalseTest) {
        return (getUnit() != null) && (getUnit().getTypeCode() == 6) && isAnswerChanged() && !trueFalseTest ||
                (getUnit() != null) && (getUnit().getTypeCode() == 7) && isAnswerChanged() && getUnit().isSurveyScored();
    }

    //region Get/set assists.
    private ObjectAnimator cornerAnimator;

    private ValueAnimator widthAnimator;

    public QuestionStateListener getStateListener() {
        return stateListener;
    }

    private QuestionStateListener stateListener;

    public void setStateListener(QuestionStateListener listener) {
        try {
            this.stateListener = listener;
        } catch (ClassCastException e) {
            throw new ClassCastException(listener.toString() + " must implement OnAnswerSubmittedListener");
        }
    }

    /**
     * Binds the views to this fragment before the presenter is attached and given the question, so
     * the presenter can reach bound views at once.
     */
    public <T extends BaseQuestionPresenter> View inflateQuestionView(T presenter, @LayoutRes int layoutResId, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(layoutResId, container, false);
        unbinder = ButterKnife.bind(this, view);

        presenter.attachView(this);
        presenter.setQuestion(getQuestion());
        return view;
    }

    /**
     * Loads every img src into the one image view, so the last match wins, and returns the html
     * with the img tags taken out.
     */
    public String loadImagesFromHtml(ImageView imageView, String html) {

        final String IMG_TAG_REGEX = "<img.+?src=[\\\"'](.+?)[\\\"'].*?>";

        Pattern pattern = Pattern.compile(IMG_TAG_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);

        //if no image found hide the image view
        if (matcher.groupCount() == 0 && imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        while (matcher.find() && matcher.groupCount() > 0 && matcher.group(1) != null && imageView != null) {
            Picasso.with(this.getActivity()).load(matcher.group(1)).into(imageView);
            imageView.setVisibility(View.VISIBLE);
            try {
                // Cuts the tag of the current match out of the html; the catch just leaves the
                // html as it is.
                if (html.indexOf("<img") >= 0) {
                    //remove the img tag since the image is loaded
                    String toBeReplaced = matcher.group();
                    html = html.replace(toBeReplaced, "");
                }
            }
            catch (Exception ex) {
                //cant replace the url, simply don't replace
            }
        }

        return html;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    public void refreshUnitActivity() {
        Activity activity = this.getActivity();
        // Only an exact UnitActivity counts: a subclass does not pass the equals check.
        if (activity != null && activity.getClass().equals(UnitActivity.class) && !activity.isFinishing()) {
            ((UnitActivity) activity).retryQuestion(); // Do a refresh
        }
    }

    // Implemented by each question type to tell whether the current answer is missing or incomplete
    protected abstract boolean isAnswerChanged();

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setShowSubmitText(boolean showSubmitText) {
        this.showSubmitText = showSubmitText;
    }

    protected void setSubmitButtonText(Button button) {
      if (showSubmitText){
          // Assumes a unit is set when the submit text is enabled; with no unit this throws.
          if (getUnit().getTypeCode() == 6) {
              button.setText(getString(R.string.test_submit));
          } else if (getUnit().getTypeCode() == 7) {
              button.setText(getString(R.string.survey_submit));
          }}
    }

    //region Answer feedback.

    public abstract void showAnswer();

    protected void showFeedback(Question question) {

        UnitContent options = getUnit().getOptions();

        // Feedback is hidden only for type 6 units whose options are missing or have answer
        // checking turned off.
        boolean checkAnswers = !(getUnit().getTypeCode() == 6 && (options == null || !options.isCheckAnswers()));

        // Show feedback unless it's a Test with answer checking disabled.
        if (checkAnswers && question != null && question.getFeedback() != null && !question.getFeedback().isEmpty()
                && this.feedbackListener != null) {
            this.feedbackListener.showFeedbackHtml(question.getFeedback());

        }
    }

    /**
     * Swaps in the error view for 2000 ms, and only once the question is answered.
     */
    public void flashFeedbackView(final View answerView, final View feedbackView) {

        if (isAnswered()) {

            // display feedback view

            answerView.setVisibility(View.INVISIBLE);
            feedbackView.setVisibility(View.VISIBLE);

            // hide feedback view after some time

            int hideFeedbackAfterMs = 2000;
            handler.postDelayed(() -> resetFeedbackView(answerView, feedbackView), hideFeedbackAfterMs);
        }
    }

    private static void resetFeedbackView(View answerView, View feedbackView) {
        answerView.setVisibility(View.VISIBLE);
        feedbackView.setVisibility(View.INVISIBLE);
    }

    /**
     * The current text is read before it is replaced, so the delayed task can put it back after
     * 2000 ms.
     */
    protected void showEmptyAnswerWarning(Button button) {
        // show test warning on button
        String buttonText = button.getText().toString();
        button.setText(getString(R.string.test_empty_answer));
        handler.postDelayed(() -> setButtonText(button, buttonText), 2000);
    }

    /**
     * Calls onSubmitStarted even for type 6. The shrink animation and onSuccessFinished run only
     * for other types, so type 6 never gets onSuccessFinished from here.
     */
    protected void animateSuccess(Button button, ImageView imageView) {

        if (isAnswered()) {

            answerListener.onSubmitStarted();

            if(getUnit().getTypeCode() != 6) {
                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(createWidthAnimator(button)).with(createCornerAnimator(button));

                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        imageView.setVisibility(View.VISIBLE);

                        // The image drawable must be an Animatable, or this cast throws.
                        Animatable animatable = (Animatable) imageView.getDrawable();
                        animatable.start();

                        // Waits the tick animation time plus the continue delay before reporting
                        // that the success display is done.
                        int timeToAwaitFinish = getResources().getInteger(R.integer.tick_continue_delay) + getResources().getInteger(R.integer.tick_animation_duration);
                        handler.postDelayed(() -> notifyFinished(), timeToAwaitFinish);
                    }

                    private void notifyFinished() {
                        answerListener.onSuccessFinished();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                animatorSet.start();
            }
        }
    }

    /**
     * Animates the width from the complete minimum width down to the default height, which
     * together with the corner animator turns the button into a circle.
     */
    private ValueAnimator createWidthAnimator(Button button) {
        // Button width: adjust to complete state
        widthAnimator = ValueAnimator.ofInt((int) getResources().getDimension(R.dimen.question_button_complete_min_width),
                (int) getResources().getDimension(R.dimen.default_height));
        widthAnimator.addUpdateListener(animation -> applyAnimatedWidth(button, animation));
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Clicks are blocked from the start of the animation so the answer is not
                // submitted twice.
                button.setClickable(false);
                button.setText("");
            }
        });
        widthAnimator.setDuration(getResources().getInteger(R.integer.tick_animation_duration));

        return widthAnimator;
    }

    private static void applyAnimatedWidth(Button button, @NonNull ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        layoutParams.width = (Integer) animation.getAnimatedValue();
        button.requestLayout();
    }

    private ObjectAnimator createCornerAnimator(Button button) {
        // The success drawable must be a GradientDrawable, or this cast throws. Its corner radius
        // is animated by property name, so the "cornerRadius" setter has to exist.
        GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.custom_button_success, getContext().getTheme());
        button.setBackground(drawable);

        // Button width: change corner radius
        cornerAnimator = ObjectAnimator.ofFloat(drawable, "cornerRadius", 0f, 1000f);
        cornerAnimator.setDuration(getResources().getInteger(R.integer.tick_animation_duration));

        return cornerAnimator;
    }

    //endregion
    
    //region LifeCycle.
    @Override
    public void onResume() {
        super.onResume();
        resumed2 = true;
        if (answerPending && !answerRestored) {
            answerRestored = true;
            this.showAnswer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!resumed2) {
            this.restoreAnswer();
        }
        resumed2= false;
    }

    /**
     * Clicks on either button count as an explicit user submission, not a true/false test.
     */
    private void onSubmitClick(View view) {
        onAnswerValidated(true, false);
    }

    public void setSubmitListeners(Button buttonComplete, Button buttonError) {
        final View.OnClickListener complete = this::onSubmitClick;

        this.setStateListener(this);
        if (buttonComplete != null) {
            buttonComplete.setOnClickListener(complete);
        }
        if (buttonError != null) {
            buttonError.setOnClickListener(complete);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideSoftKeyboard();
        stopAnimators();
    }
    //endregion

    private void stopAnimators() {
        if (widthAnimator != null) {
            widthAnimator.removeAllUpdateListeners();
            widthAnimator.removeAllListeners();
            widthAnimator.cancel();
        }
        if (cornerAnimator != null) {
            cornerAnimator.cancel();
        }
    }

    @Override
    public void hideSoftKeyboard() {
        ViewUtils.hideKeyboard(getActivity());
    }

    public void onAnswerCleared() {}
    //endregion

    //region QuestionStateListener implementation.
    @Override
    public void onSubmitRequested() {
        onAnswerValidated(true, false);
    }
    //endregion

    //region Getters/setters.
    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public AnswerSet2 getAnswer() {
        return answer;
    }

    /**
     * With a view, the answer is shown now. Without one, display waits for onResume. Clearing a
     * previously set answer resets what is shown.
     */
    public void setAnswer(AnswerSet2 answer) {
        AnswerSet2 oldAnswer = this.answer;
        this.answer = answer;
        if (answer != null) {
            if (this.getView() == null) { // We're not in active lifecycle; defer display of the set answer until it is.
                this.answerPending = true;
            }
            else {
                this.showAnswer();
            }
        }
        else if (oldAnswer != null) {
            this.resetAnswer(); // Previously, there was an answer set, but now it has been removed from the current question.
        }
    }

    public abstract void restoreAnswer();

    public abstract void resetAnswer();
    //endregion

    private static void setButtonText(Button button, String text) {
        button.setText(text);
    }
}
