/*
 * Shows the screen for a passed test: the title, the completion time, an animated score, an
 * optional pass message, retry and attempts information, and a continue button that ends the unit.
 * The presenter, formatter and repository are injected in onCreate through the activity's
 * component. Views are bound in onCreateView, and bindAnswer then fills them from the unit given
 * to setUnit and the progress details given to setDetails. bindAnswer is called from onCreateView,
 * setUnit and setDetails, and it returns early until both the unit and the root view exist, so
 * these calls may come in any order. The portrait and landscape overrides rearrange the buttons by
 * reordering the root ConstraintLayout's children and rewriting its ConstraintSet connections.
 */
package com.ixnolor.android.ui.question.test_passed;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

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

public class TestPassedFragment extends SubmittableQuestionFragment implements TestPassedView {

    /**
     * Lifecycle
     */
    TestPassedPresenter presenter;
    /**
     * Set in onCreateView; bindAnswer checks it for null so that a setUnit or setDetails call made
     * before inflation binds nothing.
     */
    private View rootView;

    /**
     * Questions and Answers
     */
    private UnitItem test;


    /**
     * Views
     */
    @BindView(R.id.view_group_root) ConstraintLayout rootViewGroup;
    @BindView(R.id.button_continue) Button buttonContinue;
    @BindView(R.id.test_passed_bottom_group) Group bottomToolbarGroup;

    @BindView(R.id.text_view_title) TextView titleTextView;
    @BindView(R.id.text_view_completion) TextView completionTextView;

    @BindView(R.id.container_progress) ViewGroup progressContainer;
    @BindView(R.id.passed_progress_bar) RoundedProgressBar progressBar;
    @BindView(R.id.text_view_percent) TextView progressPercentTextView;
    /**
     * Kept so that onDestroyView can cancel the running text animation; each call to
     * animateProgressText replaces it.
     */
    private ValueAnimator progressAnimator;

    @BindView(R.id.button_feedback) Button feedbackButton;
    @BindView(R.id.feedback_view_feedback) FeedbackView feedbackView;

    @BindView(R.id.button_answers) Button answersButton;
    @BindView(R.id.button_retry) Button retryButton;
    @BindView(R.id.text_view_attempts) TextView attemptsTextViewEfront;

    /**
     * Utilities
     */
    TimeFormatter scoreFormatter;
    protected ProgressSyncRepository dataManager2;


    /**
     * States
     */
    private String progressText = "0";


    /**
     * <p>
     * Lifecycle
     * </p>
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs right after super.onCreate, so presenter and scoreFormatter are set
        // before onCreateView uses them. The host activity must be a BaseActivity, or the cast
        // throws.
        super.onCreate(savedInstanceState);

        ((BaseActivity) getActivity())
                .getComponent()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_test_passed, container, false);

        // ButterKnife
        unbinder = ButterKnife.bind(this, rootView);

        // MVP
        presenter.attachView(this);

        // Continue button
        setupContinueButton();

        // Data binding (the view is ready to get data now)
        bindAnswer();

        // Before this return, bindAnswer has already run once, which covers a unit that was set
        // before the view existed.
        return rootView;
    }


    @Override
    protected void unsubscribeAll() {
        // After unbinding, feedbackView can be null, so the feedback subscription is dropped only
        // while the view is still bound.
        super.unsubscribeAll();

        if (feedbackView != null) {
            feedbackView.unsubscribe();
        }
    }

    private void setupContinueButton() {
        // If there is no activity, no listener is set. An activity that is not a UnitActivity
        // makes the cast throw.
        UnitActivity unitActivity = (UnitActivity) getActivity();
        if (unitActivity != null) {
            buttonContinue.setOnClickListener(
                    view -> onContinueClicked(unitActivity, view));
        }
    }

    private void onContinueClicked(UnitActivity unitActivity, View view) {
        // Hides the bottom toolbar group first and then hands control to the activity to finish
        // the unit.
        bottomToolbarGroup.setVisibility(View.GONE);
        unitActivity.onUnitFinished();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is applied once the view exists and again on every configuration change, so a
        // rotation rewrites the constraints.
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

        // Detaches the presenter and stops the percent animation, so its update listener no longer
        // writes into views that are being unbound.
        presenter.detachView();

        cancelProgressAnimation();
    }

    private void cancelProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    @Override
    public void bindAnswer() {
        // Both the unit and the inflated view are required; otherwise the call is a no-op and a
        // later setUnit, setDetails or onCreateView binds again.
        if (test == null || rootView == null) {
            return;
        }

        setTitle(test.getName());
        setCompletionText();

        // Feedback, attempts, success, etc.
        bindTest(test);
    }

    private void setTitle(String title) {
        if (title != null) {
            titleTextView.setText(title);
        }
    }

    private void setCompletionText() {
        // Formats the unit's completion timestamp with the injected formatter and inserts it into
        // the string resource's placeholder. It is only reached from bindAnswer, after test has
        // been checked for null.
        String tempArg = scoreFormatter.formatTimestamp(test.getCompletionTimestamp());
        String text = String.format(getString(R.string.test_completion), tempArg);
        completionTextView.setText(Utils2.toSpanned(text, false));
    }

    private void bindTest(UnitItem unit) {
        if (unit == null) {
            return;
        }

        // When the unit has no options, the score, the feedback and the attempts all keep their
        // layout defaults.
        UnitContent options = unit.getOptions();
        if (options != null) {
            updateProgressVisibility(options.isShowScore());

            setupFeedback(options.getMessageIfPassed());

            bindAttempts(unit);
        }
    }

    private void updateProgressVisibility(boolean showScore) {
        // When showScore is false, or the container is not bound, the container keeps whatever
        // visibility the layout gives it and no animation starts.
        if (showScore && progressContainer != null) {
            // make view visible
            progressContainer.setVisibility(View.VISIBLE);

            // animate to a new value
            UnitProgressResponse details = getDetails();
            if (details != null) {
                // Details come from the base class. The score is cast to int, so any fractional
                // part is dropped before it reaches the bar and the text.
                setProgress((int) details.getScore());
            }
        }
    }

    /**
     *
     * <p>
     *     Sets both the value of the progress bar and the textual representation of it.
     * </p>
     */
    private void setProgress(int value) {
        // The bar animates itself because true is passed, while the number beside it is counted up
        // by a separate ValueAnimator over the same target.
        setProgressBarValue(value);
        animateProgressText(value);
    }

    private void setProgressBarValue(int value) {
        if (progressBar != null) {
            progressBar.setProgress(value, true);
        }
    }

    private void animateProgressText(int percent) {
        if (progressPercentTextView != null) {

            // Counts from 0 on every call. For example, a percent of 75 makes the text step
            // through 0%, 1% and so on up to 75% over the duration set in resources.
            progressAnimator = ValueAnimator.ofInt(0, percent);
            progressAnimator.setDuration(getResources().getInteger(
                    R.integer.default_progress_bar_animation_duration));
            progressAnimator.addUpdateListener(
                    this::onProgressAnimationUpdate);
            progressAnimator.start();
        }
    }

    private void onProgressAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is an Integer, so the text reads, for example, "42%". The last value
        // stays in progressText.
        progressText = valueAnimator.getAnimatedValue().toString();
        progressText += "%";

        if (progressPercentTextView != null) {
            progressPercentTextView.setText(progressText);
        }
    }

    private void setupFeedback(String feedback) {
        // implementation of unit option: show message to learners after they pass
        if (feedback == null || feedback.isEmpty()) {
            // A null or empty pass message leaves the feedback button hidden and sets no listener.
            return;
        }

        if (feedbackButton == null || feedbackView == null) {
            return;
        }

        // The message is loaded into the feedback view here; clicking the button later only makes
        // that view visible.
        feedbackButton.setVisibility(View.VISIBLE);
        feedbackView.setTitle(R.string.test_feedback, true);
        feedbackView.showContent(FeedbackView.ContentType.TEXT, null,
                feedback, null);

        feedbackButton.setOnClickListener(this::showFeedbackView);
    }

    private void showFeedbackView(View view) {
        if (feedbackView != null) {
            // unhide feedback view
            feedbackView.setVisibility(View.VISIBLE);
        }
    }


    private void bindAttempts(UnitItem unit) {
        if (unit == null) {
            return;
        }

        // The options are read again here, so this method can be called on its own without relying
        // on bindTest's check.
        UnitContent options = unit.getOptions();
        if (options == null) {
            return;
        }

        // can retest?
        if (!options.isRepeatAllowed(true)) {
            return;
        }

        // From here on isRepeatAllowed(true) is true. That makes attemptsSufficient equal to
        // isAttemptsLimit(), and unlimitedAttempts equal to allowedAttempts == 0.
        Resources res = getResources();

        // remaining attempts
        int allowedAttempts = options.getAttemptsLimitTimes();
        // Example: a limit of 3 after 2 attempts leaves 1. A limit of 3 after 4 attempts gives -1,
        // which the check below treats as none left.
        int remainingAttempts = allowedAttempts - unit.getAttemptsSoFar();

        // Is the number of attempts limited?
        boolean attemptsSufficient = !(!options.isAttemptsLimit()
                && options.isRepeatAllowed(true));

        // Unlimited re-test attempts
        boolean unlimitedAttempts = (allowedAttempts == 0 && options.isRepeatAllowed(true));

        // The retry listener is registered in every branch, even when the button stays hidden.
        setupRetryButton();

        // A limit of 0 shows only the retry button, with no attempts text. A nonzero limit without
        // the limit flag shows neither the button nor the text.
        if (unlimitedAttempts) {

            // show retry button
            retryButton.setVisibility(View.VISIBLE);
        } else if (attemptsSufficient) {
            // The check is less than 1 rather than equal to 0, so a negative count from extra
            // attempts also shows the no-attempts message.
            if (remainingAttempts < 1) {

                // show no attempts remaining message
                attemptsTextViewEfront.setText(res.getString(R.string.test_failed_no_attempts_remaining));
                attemptsTextViewEfront.setVisibility(View.VISIBLE);
            } else {
                // show retry button
                retryButton.setVisibility(View.VISIBLE);

                String tempFormat;
                // Exactly one remaining attempt uses the singular string; any other positive
                // count, such as 2, uses the plural string. Both take the count as their format
                // argument.
                if (remainingAttempts == 1) {
                    tempFormat = res.getString(R.string.test_passed_attempt_remaining);
                } else {
                    tempFormat = res.getString(R.string.test_passed_attempts_remaining);
                }

                // show remaining attempts
                String attemptsText = String.format(tempFormat, remainingAttempts);
                attemptsTextViewEfront.setText(Utils2.toSpanned(attemptsText, false));
                attemptsTextViewEfront.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupRetryButton() {
        if (retryButton != null) {
            // Retrying does not submit anything from this screen; it asks the base class to
            // refresh the unit activity.
            retryButton.setOnClickListener(this::onSubmitClick);
        }
    }

    private void onSubmitClick(View view) {
        refreshUnitActivity();
    }

    /**
     * <p>
     * Implementation of AnswerQuestionView interface
     * </p>
     */

    @Override
    public UnitItem getUnit() {
        return test;
    }

    @Override
    public void setUnit(UnitItem test) {
        // Storing the unit and then rebinding makes the screen show it immediately if the view
        // already exists.
        this.test = test;
        // rebind answer
        bindAnswer();
    }

    @Override
    public void setDetails(UnitProgressResponse details) {
        // The base class handles the new details before bindAnswer runs, so
        // updateProgressVisibility reads them through getDetails.
        super.setDetails(details);

        // rebind answer
        bindAnswer();
    }


    @Override
    protected boolean isAnswerChanged() {
        // This screen has no answer the learner can edit, so it never reports a change.
        return false;
    }

    @Override
    protected void setupPortraitLayout() {
        // The portrait override delegates to applyPassedConstraints.
        applyPassedConstraints();
    }

    private void applyPassedConstraints() {
        if (rootViewGroup != null) {

            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the constraints currently on the root, so any connection not
            // rewritten below stays as the layout defined it.
            constraintSet.clone(rootViewGroup);

            // Move the retry button to the feedback button's index

            int feedbackFirstIndex = rootViewGroup.indexOfChild(feedbackButton);
            // Moves children only if they are present: retry is inserted at the feedback button's
            // position, answers just before the feedback view, and then feedback at the answers
            // button's position. Each index is read after the previous move has shifted the
            // others.
            if (rootViewGroup.indexOfChild(retryButton) != -1) {

                rootViewGroup.removeView(retryButton);
                rootViewGroup.addView(retryButton, feedbackFirstIndex);
            }

            int feedbackViewIndex = rootViewGroup.indexOfChild(feedbackView);

            if (rootViewGroup.indexOfChild(answersButton) != -1) {
                rootViewGroup.removeView(answersButton);
                rootViewGroup.addView(answersButton, feedbackViewIndex - 1);
            }

            int answersIndex = rootViewGroup.indexOfChild(answersButton);
            if (rootViewGroup.indexOfChild(feedbackButton) != -1) {
                rootViewGroup.removeView(feedbackButton);
                rootViewGroup.addView(feedbackButton, answersIndex);
            }

            // Logo
            constraintSet.connect(R.id.image_view_logo, ConstraintSet.END,  R.id.guideline_end, ConstraintSet.START);
            // In portrait the logo sits above the title at the end guideline, and the title hangs
            // below the logo with the extra-large top spacing.
            constraintSet.connect(R.id.image_view_logo, ConstraintSet.BOTTOM,  R.id.text_view_title, ConstraintSet.TOP);

            // Title
            constraintSet.setMargin(R.id.text_view_title, ConstraintSet.TOP, (int) getResources().getDimension(R.dimen.spacing_xlarge));
            constraintSet.connect(R.id.text_view_title, ConstraintSet.TOP,  R.id.image_view_logo, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.text_view_title, ConstraintSet.START,  R.id.guideline_start, ConstraintSet.END);

            // Retry Attempts
            constraintSet.connect(R.id.text_view_attempts, ConstraintSet.BOTTOM,  R.id.button_retry, ConstraintSet.TOP);

            // Retry button
            constraintSet.connect(R.id.button_retry, ConstraintSet.END,  R.id.guideline_end, ConstraintSet.START);
            // The retry button sits between the attempts text and the horizontal guideline,
            // centred between the start and end guidelines by the 0.5 bias.
            constraintSet.connect(R.id.button_retry, ConstraintSet.TOP,  R.id.text_view_attempts, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.button_retry, ConstraintSet.BOTTOM,  R.id.guideline_horizontal, ConstraintSet.TOP);
            constraintSet.connect(R.id.button_retry, ConstraintSet.START,  R.id.guideline_start, ConstraintSet.END);

            constraintSet.setMargin(R.id.button_retry, ConstraintSet.TOP, (int) getResources().getDimension(R.dimen.spacing_medium));
            constraintSet.setHorizontalBias(R.id.button_retry, 0.5f);
            constraintSet.connect(R.id.button_retry, ConstraintSet.BOTTOM,  R.id.guideline_horizontal, ConstraintSet.TOP);


            // Answers button
            constraintSet.connect(R.id.button_answers, ConstraintSet.END,  R.id.guideline_end, ConstraintSet.START);
            // Feedback and answers form a row between the horizontal guideline and the bottom
            // toolbar, each end linked to the other.
            constraintSet.connect(R.id.button_answers, ConstraintSet.TOP,  R.id.guideline_horizontal, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.button_answers, ConstraintSet.BOTTOM,  R.id.unit_bottom_toolbar, ConstraintSet.TOP);
            constraintSet.connect(R.id.button_answers, ConstraintSet.START,  R.id.button_feedback, ConstraintSet.END);

            // Feedback Button
            constraintSet.setHorizontalBias(R.id.button_feedback, 0.5f);
            constraintSet.connect(R.id.button_feedback, ConstraintSet.END,  R.id.button_answers, ConstraintSet.START);
            constraintSet.connect(R.id.button_feedback, ConstraintSet.TOP,  R.id.guideline_horizontal, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.button_feedback, ConstraintSet.BOTTOM,  R.id.unit_bottom_toolbar, ConstraintSet.TOP);
            constraintSet.connect(R.id.button_feedback, ConstraintSet.START,  R.id.guideline_start, ConstraintSet.END);

            // Continue Button
            constraintSet.connect(R.id.button_continue, ConstraintSet.START,  R.id.unit_bottom_toolbar, ConstraintSet.START);
            // Continue is centred across the bottom toolbar by pinning both of its sides to it.
            constraintSet.connect(R.id.button_continue, ConstraintSet.END,  R.id.unit_bottom_toolbar, ConstraintSet.END);


            // None of the connections above take effect until this point, where the whole set is
            // applied to the root.
            constraintSet.applyTo(rootViewGroup);
        }
    }

    @Override
    protected void setupLandscapeLayout() {
        // The landscape override delegates to applyFailedConstraints.
        applyFailedConstraints();
    }

    private void applyFailedConstraints() {
        if (rootViewGroup != null) {

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootViewGroup);

            // Move the answers button to the continue button's index

            int continueIdx = rootViewGroup.indexOfChild(buttonContinue);

            // Each move only happens if the child is present, and each index is read after the
            // previous move. Answers goes to continue's position, feedback to answers' position,
            // and retry to feedback's position.
            if (rootViewGroup.indexOfChild(answersButton) != -1) {
                rootViewGroup.removeView(answersButton);
                rootViewGroup.addView(answersButton, continueIdx);
            }

            // Move the feedback button to the answers button's index
            int answersIdx = rootViewGroup.indexOfChild(answersButton);
            if (rootViewGroup.indexOfChild(feedbackButton) != -1) {
                rootViewGroup.removeView(feedbackButton);
                rootViewGroup.addView(feedbackButton, answersIdx);
            }

            // Move the retry button to the feedback button's index
            int feedbacksIdx = rootViewGroup.indexOfChild(feedbackButton);
            if (rootViewGroup.indexOfChild(retryButton) != -1) {
                rootViewGroup.removeView(retryButton);
                rootViewGroup.addView(retryButton, feedbacksIdx);
            }

            // Logo

            constraintSet.connect(R.id.image_view_logo, ConstraintSet.END,  R.id.guideline_start_inner, ConstraintSet.START);
            // In landscape the logo is pinned left of the inner start guideline and centred
            // vertically above the toolbar by the 0.5 bias.
            constraintSet.connect(R.id.image_view_logo, ConstraintSet.BOTTOM,  R.id.unit_bottom_toolbar, ConstraintSet.TOP);
            constraintSet.setVerticalBias(R.id.image_view_logo, 0.5f);

            // Title
            constraintSet.connect(R.id.text_view_title, ConstraintSet.TOP, ConstraintSet.PARENT_ID , ConstraintSet.TOP);
            constraintSet.connect(R.id.text_view_title, ConstraintSet.START,  R.id.guideline_start_inner, ConstraintSet.END);
            // The title moves to the parent's top with its portrait top margin reset to 0.
            constraintSet.setMargin(R.id.text_view_title, ConstraintSet.TOP, 0);

            // Attempts
            constraintSet.connect(R.id.text_view_attempts, ConstraintSet.BOTTOM,  R.id.unit_bottom_toolbar, ConstraintSet.TOP);

            // Feedback button
            constraintSet.connect(R.id.button_feedback, ConstraintSet.END,  R.id.button_answers, ConstraintSet.START);
            // Feedback, answers and retry copy continue's top and bottom, so all four buttons
            // share one row.
            constraintSet.connect(R.id.button_feedback, ConstraintSet.TOP,  R.id.button_continue, ConstraintSet.TOP);
            constraintSet.connect(R.id.button_feedback, ConstraintSet.BOTTOM,  R.id.button_continue, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.button_feedback, ConstraintSet.START,  R.id.unit_bottom_toolbar, ConstraintSet.START);
            // Gone margins apply only when the linked neighbour is GONE. For example, a hidden
            // answers button leaves feedback with a 10 dp end margin instead of touching the next
            // button.
            constraintSet.setGoneMargin(R.id.button_feedback, ConstraintSet.END, ViewUtils.dpToPx(10));

            // Answers (after feedback)
            constraintSet.connect(R.id.button_answers, ConstraintSet.END,  R.id.button_retry, ConstraintSet.START);
            constraintSet.connect(R.id.button_answers, ConstraintSet.TOP,  R.id.button_retry, ConstraintSet.TOP);
            constraintSet.connect(R.id.button_answers, ConstraintSet.BOTTOM,  R.id.button_retry, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.button_answers, ConstraintSet.START,  R.id.button_feedback, ConstraintSet.END);

            constraintSet.setGoneMargin(R.id.button_answers, ConstraintSet.END, ViewUtils.dpToPx(10));

            // Retry (after answers)
            constraintSet.connect(R.id.button_retry, ConstraintSet.END,  R.id.button_continue, ConstraintSet.START);
            constraintSet.connect(R.id.button_retry, ConstraintSet.TOP,  R.id.button_continue, ConstraintSet.TOP);
            constraintSet.connect(R.id.button_retry, ConstraintSet.BOTTOM,  R.id.button_continue, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.button_retry, ConstraintSet.START,  R.id.button_answers, ConstraintSet.END);

            // The portrait medium top margin on retry is cleared, because retry is now aligned to
            // continue rather than to the attempts text.
            constraintSet.setMargin(R.id.button_retry, ConstraintSet.TOP, 0);
            constraintSet.setGoneMargin(R.id.button_retry, ConstraintSet.END, ViewUtils.dpToPx(10));

            // Continue

            constraintSet.connect(R.id.button_continue, ConstraintSet.START,  R.id.button_retry, ConstraintSet.END);

            // Chain

            constraintSet.createHorizontalChainRtl(ConstraintSet.PARENT_ID, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.END,
                    new int[] { R.id.button_feedback, R.id.button_answers, R.id.button_retry, R.id.button_continue }, null,
                    ConstraintSet.CHAIN_PACKED);

            // The chain packs feedback, answers, retry and continue together, centred between the
            // parent's start and end and mirrored in right-to-left layouts. The set is then
            // applied to the root.
            constraintSet.applyTo(rootViewGroup);
        }

    }
}
