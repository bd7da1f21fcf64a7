/*
 * Shows a failed test's outcome: the unit title, when it was last attempted, an animated score,
 * the remaining attempts with a retry button, optional feedback text, and a bottom action button
 * that finishes the unit. Unit and progress details reach the fragment through setUnit and
 * setDetails. Every path ends in bindAnswer, which does nothing until the unit, the details and
 * the inflated root view all exist, so the screen fills in whatever order they arrive.
 * Dependencies are injected in onCreate, before onCreateView attaches the presenter and binds the
 * views. The two orientation overrides reorder the root layout's children and rewrite its
 * constraints in place.
 */
package com.ixnolor.android.ui.question.test_failed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.model.db.UnitContent;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.response.UnitProgressResponse;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.question.injection.SubmittableQuestionFragment;
import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.RoundedProgressBar;
import com.ixnolor.android.util.view.ViewUtils;

import java.util.List;

import javax.inject.Inject;

public class TestFailedFragment extends SubmittableQuestionFragment implements TestFailedView {

    //==============================================================================================
    // Member variables
    //==============================================================================================

    @Inject
    TestFailedPresenter presenter;

    @Inject
    protected ProgressSyncRepository dataManager;

    /**
     * Turns the unit's completion timestamp into the time text shown under the title.
     */
    @Inject
    TimeFormatter dateFormatter;

    // variables

    private View rootView;

    /**
     * Holds the latest label written by the score animation, such as "45%". It starts as "0" and
     * is replaced on every animation frame.
     */
    private String progressText = "0";

    /**
     * Kept so onDestroyView can cancel a running count-up. Each call to startProgressAnimation
     * stores a new animator here.
     */
    private ValueAnimator progressAnimator;

    // binded views

    @BindView(R.id.view_group_root)     ConstraintLayout rootViewGroup;
    /**
     * Shown and hidden together with the action button, through showBottomToolbar and
     * hideBottomToolbar.
     */
    @BindView(R.id.unit_bottom_toolbar) LinearLayout bottomToolbar;
    @BindView(R.id.button_action)       Button actionButton;
    @BindView(R.id.text_view_title)            TextView titleTextView;
    @BindView(R.id.text_view_completion)       TextView completionTextView;
    @BindView(R.id.container_progress)         ViewGroup progressContainer;
    @BindView(R.id.failed_progress_bar)        RoundedProgressBar progressBar;
    @BindView(R.id.button_retry)               Button retryButton;
    @BindView(R.id.text_view_attempts)         TextView attemptsTextView;
    @BindView(R.id.text_view_percent)          TextView progressPercentTextView;
    @BindView(R.id.button_feedback)            Button feedbackButton;
    @BindView(R.id.button_answers)             Button answersButton;
    /**
     * Filled with the feedback text in advance but made visible only by the feedback button. Its
     * subscriptions are released in unsubscribeAll.
     */
    @BindView(R.id.feedback_view_feedback)     FeedbackView feedbackView;
    @BindView(R.id.image_view_logo)            ImageView logoImageView;

    //==============================================================================================
    // SubmittableQuestionFragment implementation
    //==============================================================================================

    @Override
    protected boolean isAnswerChanged() {
        // This screen never holds an answer of its own.
        return false;
    }

    //==============================================================================================
    // OnCreate
    //==============================================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity; any other activity makes this cast throw.
        BaseActivity activity = (BaseActivity) getActivity();

        // Fills presenter, dataManager and dateFormatter. This has to happen here because
        // onCreateView uses the presenter straight away.
        activity.getComponent().inject(this);
    }

    //==============================================================================================
    // Fragment overrides
    //==============================================================================================

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        // The root is returned to the caller and also serves as the check bindAnswer uses to know
        // the layout exists. attachToRoot is false because the container adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_test_failed, viewGroup, false);

        unbinder = ButterKnife.bind(this, rootView);
        presenter.attachView(this);

        // Sets the default state: toolbar and Continue visible. bindAnswer runs last so that its
        // attempts logic can still hide the action button.
        showContinueAction();
        showContinueIfNoQuestions();
        bindAnswer();

        return rootView;
    }

    @Override
    protected void unsubscribeAll() {
        // Extends the base cleanup. feedbackView is null once the bindings are cleared, hence the
        // check.
        super.unsubscribeAll();

        if (feedbackView != null) {
            feedbackView.unsubscribe();
        }
    }

    /**
     * Offers Continue when the unit's question list is null or empty. With no unit, it leaves the
     * toolbar as it is.
     */
    private void showContinueIfNoQuestions() {
        if (getUnit() == null) {
            return;
        }

        List<?> questionList = getUnit().getQuestionList();
        if (questionList == null || questionList.size() == 0) {
            showContinueAction();
        }
    }

    /**
     * The toolbar is shown even without a context, but the label and click handler are set only
     * while the fragment is attached.
     */
    private void showContinueAction() {
        showBottomToolbar();

        Context context = getContext();
        if (context != null) {
            actionButton.setText(context.getResources().getString(R.string.unit_continue));
            actionButton.setOnClickListener(this::onContinueClicked);
        }
    }

    private void onContinueClicked(View view) {
        hideBottomToolbar();

        // Assumes the button's context is the UnitActivity itself; any other context makes the
        // cast throw before the null check is reached.
        UnitActivity unitActivity = (UnitActivity) view.getContext();
        if (unitActivity != null) {
            unitActivity.onUnitFinished();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is adjusted once the views are bound, and again on every configuration
        // change, because the constraints depend on orientation.
        updateLayoutForOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching keeps the presenter from calling into a destroyed view. Cancelling stops the
        // update listener from writing to the percent label.
        presenter.detachView();
        cancelProgressAnimation();
    }

    private void cancelProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    //==============================================================================================
    // Bind views
    //==============================================================================================

    @Override
    public void bindAnswer() {
        // Rebinds the whole result from base-class state; it is called from onCreateView, setUnit
        // and setDetails. Example: if setUnit arrives before inflation, rootView is still null and
        // the call returns, and onCreateView's own call fills the screen later.
        UnitProgressResponse progressResponse = getDetails();
        UnitItem unit = getUnit();

        if (progressResponse == null || rootView == null || unit == null) {
            return;
        }

        setTitle(unit.getName());
        showLastAttempted(unit.getCompletionTimestamp());
        bindTestResult(unit);
    }

    private void setTitle(String name) {
        if (name != null) {
            titleTextView.setText(name);
        }
    }

    /**
     * A zero timestamp is treated as never attempted, so the line is hidden.
     */
    private void showLastAttempted(long timestamp) {
        if (getUnit() == null || timestamp == 0) {
            completionTextView.setVisibility(View.GONE);
            return;
        }

        String timeStr = dateFormatter.formatTimestamp(timestamp);
        // The resource string is a format template that receives the formatted time.
        String lastSeenString = String.format(getString(R.string.test_last_attempted), timeStr);

        completionTextView.setText(Utils2.toSpanned(lastSeenString, false));
        completionTextView.setVisibility(View.VISIBLE);
    }

    private void bindTestResult(UnitItem unitItem) {
        // Without options, neither the score, the attempts nor the feedback are bound, so those
        // views keep their layout defaults.
        UnitContent unitOptions = unitItem.getOptions();
        if (unitOptions == null) {
            return;
        }

        setProgressVisible(unitOptions.isShowScore());
        updateAttemptsUi(unitItem);
        showFeedback(unitOptions.getMessageIfNotPassed());
    }

    /**
     * The container is only ever made visible here. When the score is not shown, it keeps whatever
     * visibility the layout gives it.
     */
    private void setProgressVisible(boolean isScoreVisible) {
        if (!isScoreVisible ||
                progressContainer == null) {
            return;
        }

        progressContainer.setVisibility(View.VISIBLE);

        UnitProgressResponse progressResponse = getDetails();

        if (progressResponse != null) {
            // The int cast drops any fraction; for example, a score of 67.9 shows as 67.
            setProgress((int) progressResponse.getScore());
        }
    }

    /**
     * The bar and the percent label animate separately: the bar is set with its own animate flag
     * while the label counts up.
     */
    private void setProgress(int highestScore) {
        setProgressBarValue(highestScore);
        startProgressAnimation(highestScore);
    }

    private void setProgressBarValue(int highestScore) {
        if (progressBar != null) {
            progressBar.setProgress(highestScore, true);
        }
    }

    private void startProgressAnimation(int highestScore) {
        // Counts from 0 to the score over a duration taken from resources. For a score of 45, the
        // label passes through values such as "12%" and ends at "45%".
        progressAnimator = ValueAnimator.ofInt(0, highestScore);
        progressAnimator.setDuration(
                getResources().getInteger(R.integer.default_progress_bar_animation_duration));
        progressAnimator.addUpdateListener(this::onProgressAnimated);
        progressAnimator.start();
    }

    private void onProgressAnimated(ValueAnimator valueAnimator) {
        // The animated value is an Integer because the animator was built with ofInt.
        progressText = valueAnimator.getAnimatedValue().toString();
        progressText += "%";

        if (progressPercentTextView != null) {
            progressPercentTextView.setText(progressText);
        }
    }

    /**
     * Needs the options, an attempt limit and an attempt count. If either number is null, the
     * method returns before the retry button gets a click handler.
     */
    private void updateAttemptsUi(UnitItem unitItem) {
        if (unitItem == null) {
            return;
        }

        UnitContent unitOptions = unitItem.getOptions();

        if (unitOptions == null ||
                unitOptions.getAttemptsLimitTimes() == null ||
                unitItem.getAttemptsSoFar() == null) {
            return;
        }

        bindRetryButton();

        // Unboxes both Integers. For example, a limit of 3 with 1 attempt so far leaves 2, and 3
        // with 3 leaves 0; a count above the limit goes negative and takes the same branch as 0.
        int remainingAttempts =
                unitOptions.getAttemptsLimitTimes() - unitItem.getAttemptsSoFar();
        // Attempts count as limited when the limit flag is set or repeats are not allowed. Only
        // then does the remaining count decide the retry button.
        boolean attemptsLimited = unitOptions.isAttemptsLimit() ||
                !unitOptions.isRepeatAllowed(false);

        // Bind the visibilities

        if (canRetry(unitItem)) {
            // Continue is offered only when canRetry holds. Otherwise the action button is hidden
            // but the toolbar stays.
            showContinueAction();
        } else {
            hideActionButton();
        }

        // Unlimited attempts show retry and leave the attempts text untouched.
        if (!attemptsLimited) {
            retryButton.setVisibility(View.VISIBLE);
        } else if (remainingAttempts < 1) {
            retryButton.setVisibility(View.GONE);

            if (attemptsTextView != null) {
                attemptsTextView.setText(getString(R.string.test_failed_no_attempts_remaining));
                attemptsTextView.setVisibility(View.VISIBLE);
            }
        } else {
            retryButton.setVisibility(View.VISIBLE);

            if (attemptsTextView != null) {
                String remainingAttemptsStr = String.format(getString(R.string.test_failed_attempts_remaining), remainingAttempts);
                attemptsTextView.setText(Utils2.toSpanned(remainingAttemptsStr, false));
                attemptsTextView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Gates the Continue action. A unit that is not sequential always passes, and a sequential one
     * passes only once its status is exactly "completed". A null sequential flag counts as not
     * sequential, and putting the literal first lets a null status through safely.
     */
    private boolean canRetry(UnitItem unitItem) {
        boolean isSequential = unitItem.getSequential() == Boolean.TRUE;
        boolean isCompleted = "completed".equals(unitItem.getCompletionStatus());

        return !isSequential || isCompleted;
    }

    private void bindRetryButton() {
        if (retryButton != null) {
            retryButton.setOnClickListener(this::onRetryClicked);
        }
    }

    private void onRetryClicked(View view) {
        refreshUnitActivity();
    }

    /**
     * Null or empty feedback leaves the button at its layout visibility and the feedback view
     * unfilled.
     */
    private void showFeedback(String feedback) {
        if (feedback == null || feedback.isEmpty()) {
            return;
        }

        if (feedbackButton == null || feedbackView == null) {
            return;
        }

        feedbackButton.setVisibility(View.VISIBLE);

        feedbackView.setTitle(R.string.test_feedback, true);
        // The content is set now, so a later click only has to reveal the view.
        feedbackView.showContent(FeedbackView.ContentType.TEXT, null, feedback, null);
        feedbackButton.setOnClickListener(this::onFeedbackClicked);
    }

    private void onFeedbackClicked(View view) {
        if (feedbackView != null) {
            feedbackView.setVisibility(View.VISIBLE);
        }
    }

    //==============================================================================================
    // Data updates
    //==============================================================================================

    @Override
    public void setUnit(UnitItem unit) {
        // Each setter stores the value in the base class and then rebinds. The guard in bindAnswer
        // makes the arrival order irrelevant, and each full rebind starts a fresh score animation.
        super.setUnit(unit);
        bindAnswer();
    }

    @Override
    public void setDetails(UnitProgressResponse details) {
        super.setDetails(details);
        bindAnswer();
    }

    //==============================================================================================
    // Orientation layouts
    //==============================================================================================

    // Layout; constraint sides: 3 top, 4 bottom, 6 start, 7 end; view id 0 is the parent

    @Override
    protected void setupPortraitLayout() {
        applyLayoutWithFeedback();
    }

    /**
     * Clones the current constraints, reorders the children, and then applies the result. Any
     * constraint not named below is kept from the clone.
     */
    private void applyLayoutWithFeedback() {
        if (rootViewGroup == null) {
            return;
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootViewGroup);

        // Order of views

        int feedbackButtonIndex = rootViewGroup.indexOfChild(feedbackButton);

        // Indices are read before the view is removed, so where it lands depends on where it
        // started. With [retry, X, feedback], the index is 2; removing retry gives [X, feedback],
        // and re-adding at 2 puts retry after feedback. If retry started after feedback, it lands
        // before it.
        if (rootViewGroup.indexOfChild(retryButton) != -1) {
            rootViewGroup.removeView(retryButton);
            rootViewGroup.addView(retryButton, feedbackButtonIndex);
        }

        // Put the answers button right before the feedback view
        int feedbackViewIndex = rootViewGroup.indexOfChild(feedbackView);

        // Example: with [A, answers, B, feedbackView], the index is 3. Removing answers leaves [A,
        // B, feedbackView], and adding at 2 gives [A, B, answers, feedbackView]. If feedbackView
        // is the first child, the index becomes -1, which ViewGroup treats as append.
        if (rootViewGroup.indexOfChild(answersButton) != -1) {
            rootViewGroup.removeView(answersButton);
            rootViewGroup.addView(answersButton, feedbackViewIndex - 1);
        }

        // Read after the answers button has moved, so the feedback button is placed relative to
        // its new position.
        int answersButtonIndex = rootViewGroup.indexOfChild(answersButton);

        if (rootViewGroup.indexOfChild(feedbackButton) != -1) {
            rootViewGroup.removeView(feedbackButton);
            rootViewGroup.addView(feedbackButton, answersButtonIndex);
        }

        // Constraints

        // Logo
        constraintSet.connect(R.id.image_view_logo, 7,
                R.id.guideline_end, 6);
        // The logo's bottom and the title's top point at each other, so the two stack as a pair,
        // with the title's extra-large top margin between them.
        constraintSet.connect(R.id.image_view_logo, 4,
                R.id.text_view_title, 3);

        // Title
        constraintSet.setMargin(R.id.text_view_title, 3,
                (int) getResources().getDimension(R.dimen.spacing_xlarge));
        constraintSet.connect(R.id.text_view_title, 3,
                R.id.image_view_logo, 4);
        constraintSet.connect(R.id.text_view_title, 6,
                R.id.guideline_start, 7);

        // Attempts
        constraintSet.connect(R.id.text_view_attempts, 4,
                R.id.button_retry, 3);

        // Retry button
        constraintSet.connect(R.id.button_retry, 7,
                R.id.guideline_end, 6);
        constraintSet.connect(R.id.button_retry, 3,
                R.id.text_view_attempts, 4);
        constraintSet.connect(R.id.button_retry, 4,
                R.id.guideline_horizontal, 3);
        constraintSet.connect(R.id.button_retry, 6,
                R.id.guideline_start, 7);
        constraintSet.setMargin(R.id.button_retry, 3,
                (int) getResources().getDimension(R.dimen.spacing_medium));
        constraintSet.setHorizontalBias(R.id.button_retry, 0.5f);
        constraintSet.connect(R.id.button_retry, 4,
                R.id.guideline_horizontal, 3);

        // Answers button

        constraintSet.connect(R.id.button_answers, 7,
                R.id.guideline_end, 6);
        // The answers and feedback buttons sit between the horizontal guideline and the toolbar.
        // Their facing sides point at each other, so they share the row between the start and end
        // guidelines.
        constraintSet.connect(R.id.button_answers, 3,
                R.id.guideline_horizontal, 4);
        constraintSet.connect(R.id.button_answers, 4,
                R.id.unit_bottom_toolbar, 3);
        constraintSet.connect(R.id.button_answers, 6,
                R.id.button_feedback, 7);

        // Feedback button

        constraintSet.setHorizontalBias(R.id.button_feedback, 0.5f);
        constraintSet.connect(R.id.button_feedback, 7,
                R.id.button_answers, 6);
        constraintSet.connect(R.id.button_feedback, 3,
                R.id.guideline_horizontal, 4);
        constraintSet.connect(R.id.button_feedback, 4,
                R.id.unit_bottom_toolbar, 3);
        constraintSet.connect(R.id.button_feedback, 6,
                R.id.guideline_start, 7);

        // Action button

        constraintSet.connect(R.id.button_action, 6,
                R.id.unit_bottom_toolbar, 6);
        // Pinning the start and end to the toolbar's edges centres the action button horizontally
        // within it.
        constraintSet.connect(R.id.button_action, 7,
                R.id.unit_bottom_toolbar, 7);

        constraintSet.applyTo(rootViewGroup);
    }

    private void hideBottomToolbar() {
        hideActionButton();

        bottomToolbar.setVisibility(View.GONE);
    }

    private void showBottomToolbar() {
        showActionButton();

        bottomToolbar.setVisibility(View.VISIBLE);
    }

    private void hideActionButton() {
        actionButton.setVisibility(View.GONE);
    }

    private void showActionButton() {
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupLandscapeLayout() {
        applyLayoutWithoutFeedback();
    }

    /**
     * Uses the same clone, reorder and apply steps as the portrait method, but places the buttons
     * in one row beside the action button.
     */
    private void applyLayoutWithoutFeedback() {
        if (rootViewGroup == null) {
            return;
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootViewGroup);

        // Order of views

        int actionButtonIndex = rootViewGroup.indexOfChild(actionButton);

        // Moves answers, then feedback, then retry, each to the index its neighbour holds at that
        // moment, so each later move sees the earlier ones.
        if (rootViewGroup.indexOfChild(answersButton) != -1) {
            rootViewGroup.removeView(answersButton);
            rootViewGroup.addView(answersButton, actionButtonIndex);
        }

        int answersButtonIndex = rootViewGroup.indexOfChild(answersButton);

        if (rootViewGroup.indexOfChild(feedbackButton) != -1) {
            rootViewGroup.removeView(feedbackButton);
            rootViewGroup.addView(feedbackButton, answersButtonIndex);
        }

        int feedbackButtonIndex = rootViewGroup.indexOfChild(feedbackButton);

        if (rootViewGroup.indexOfChild(retryButton) != -1) {
            rootViewGroup.removeView(retryButton);
            rootViewGroup.addView(retryButton, feedbackButtonIndex);
        }

        // Logo
        constraintSet.connect(R.id.image_view_logo, 7,
                R.id.guideline_start_inner, 6);
        // With its bottom on the toolbar and a vertical bias of 0.5, the logo is centred above the
        // toolbar, and its top margin is cleared.
        constraintSet.connect(R.id.image_view_logo, 4,
                R.id.unit_bottom_toolbar, 3);
        constraintSet.setVerticalBias(R.id.image_view_logo, 0.5f);
        constraintSet.setMargin(R.id.image_view_logo, 3,
                0);

        // Title
        constraintSet.connect(R.id.text_view_title, 3,
                0, 3);
        // The title's top is pinned to the parent's top with no margin, and its start to the inner
        // start guideline.
        constraintSet.connect(R.id.text_view_title, 6,
                R.id.guideline_start_inner, 7);
        constraintSet.setMargin(R.id.text_view_title, 3,
                0);

        // Attempts
        constraintSet.connect(R.id.text_view_attempts, 4,
                R.id.unit_bottom_toolbar, 3);

        // Feedback button

        constraintSet.connect(R.id.button_feedback, 7,
                R.id.button_answers, 6);
        constraintSet.connect(R.id.button_feedback, 3,
                R.id.button_continue, 3);
        constraintSet.connect(R.id.button_feedback, 4,
                R.id.button_action, 4);
        constraintSet.connect(R.id.button_feedback, 6,
                R.id.unit_bottom_toolbar, 6);
        // The 10dp gone margins apply when the view an end side points to is GONE, as with the
        // retry button after the last attempt or the action button when Continue is not offered.
        constraintSet.setGoneMargin(R.id.button_feedback, 7,
                ViewUtils.dpToPx(10));

        // Answers button

        constraintSet.connect(R.id.button_answers, 7,
                R.id.button_retry, 6);
        constraintSet.connect(R.id.button_answers, 3,
                R.id.button_retry, 3);
        // Answers and retry copy the action button's top and bottom, so all four buttons share its
        // vertical position.
        constraintSet.connect(R.id.button_answers, 4,
                R.id.button_retry, 4);
        constraintSet.connect(R.id.button_answers, 6,
                R.id.button_feedback, 7);
        constraintSet.setGoneMargin(R.id.button_answers, 7,
                ViewUtils.dpToPx(10));

        // Retry button

        constraintSet.connect(R.id.button_retry, 7,
                R.id.button_action, 6);
        constraintSet.connect(R.id.button_retry, 3,
                R.id.button_action, 3);
        constraintSet.connect(R.id.button_retry, 4,
                R.id.button_action, 4);
        constraintSet.connect(R.id.button_retry, 6,
                R.id.button_answers, 7);
        constraintSet.setMargin(R.id.button_retry, 3,
                0);
        constraintSet.setGoneMargin(R.id.button_retry, 7,
                ViewUtils.dpToPx(10));

        // Action button
        constraintSet.connect(R.id.button_action, 6,
                R.id.button_retry, 7);
        // Chains the four buttons across the parent from start to end in this order. The final 2
        // is ConstraintSet.CHAIN_PACKED, so the buttons are grouped together rather than spread
        // out.
        constraintSet.createHorizontalChainRtl(
                0, 6,
                0, 7,
                new int[]{R.id.button_feedback, R.id.button_answers, R.id.button_retry, R.id.button_action},
                null, 2);

        constraintSet.applyTo(rootViewGroup);
    }
}
