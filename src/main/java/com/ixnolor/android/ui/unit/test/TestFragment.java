/*
 * Runs a timed test unit as a sequence of child fragments: a start screen, then one question at a
 * time, then a pass or fail result. Control enters at onCreateView, which either shows a stored
 * result or calls loadCurrentQuestion. loadCurrentQuestion uses questionIndex to choose the start
 * screen, a question, or completion. onAnswerSubmitted stores each answer by question position,
 * moves the index and calls loadCurrentQuestion again. A CountDownTimer and an ObjectAnimator
 * share the time limit, and onTimeUp forces completion. completeTest scores the answers locally,
 * submits one progress report through repository2 and shows the result. The flags finishPending,
 * completing and startPending carry state across view recreation, which the retained instance
 * keeps alive.
 */
package com.ixnolor.android.ui.unit.test;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.access.AnswerChecker;
import com.ixnolor.android.data.model.db.AnswerSet;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.data.model.db.ScormExtraData;
import com.ixnolor.android.data.model.db.ScormLessonData;
import com.ixnolor.android.data.model.db.UnitContent;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.entity.UnitProgress;
import com.ixnolor.android.data.model.response.UnitProgressResponse;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.question.injection.BaseQuestionFragment;
import com.ixnolor.android.ui.question.injection.FeedbackListener;
import com.ixnolor.android.ui.question.injection.QuestionStateListener;
import com.ixnolor.android.ui.question.injection.SubmittableQuestionFragment;
import com.ixnolor.android.ui.question.test_failed.TestFailedFragment;
import com.ixnolor.android.ui.question.test_passed.TestPassedFragment;
import com.ixnolor.android.ui.question.test_start.TestStartFragment;
import com.ixnolor.android.ui.unit.CountdownTimerBase;
import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.QuestionFragmentFactory;
import com.ixnolor.android.util.error.ApiException;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.logging.ReportLogger;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.ViewUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

/**
 * Also serves as the answer listener and feedback listener for its child question fragments, and
 * as the view attached to the presenter.
 */
public class TestFragment extends TimedUnitFragment
        implements BaseQuestionFragment.AnswerListener, FeedbackListener, TestView {

    /**
     * Attached in onCreateView and detached in onDestroyView, so it is bound only while a view
     * exists.
     */
    @Inject TestPresenter presenter;
    /**
     * Used to submit the finished test and to load or refresh the unit afterwards.
     */
    @Inject protected ProgressSyncRepository repository2;

    @BindView(R.id.text_question_index) TextView textQuestionIndex;

    @BindView(R.id.group_bottom_toolbar) Group bottomToolbarGroup;

    @BindView(R.id.group_navigation) Group navigationGroup;
    @BindView(R.id.button_back) ImageButton buttonBack;
    @BindView(R.id.button_next) ImageButton buttonNext;

    @BindView(R.id.time_progress_bar) ProgressBar timeProgressBar;
    @BindView(R.id.time_progress_bar_container) FrameLayout timeProgressBarContainer;

    @BindView(R.id.feedback_view) FeedbackView feedbackView;

    /**
     * -1 means the start screen has not been passed yet. Values from 0 to count-1 show that
     * question. A value at or past the question count asks loadCurrentQuestion to finish, and
     * onTimeUp sets count+1 to force that.
     */
    private int questionIndex = -1;
    /**
     * Holds one answer per question position. onAnswerSubmitted overwrites the slot when it exists
     * and appends otherwise, and scoring and submission read entries by the same position.
     */
    private ArrayList<AnswerSet2> answers = new ArrayList<>();
    /**
     * Set from outside through setInProgress. When onCreateView finds it true and the unit has no
     * final status, the test restarts at question 0 and the flag is cleared.
     */
    private boolean inProgress;
    /**
     * Besides timing, a non-null value tells resumeTimer that a countdown was already running
     * before the view was recreated.
     */
    private CountDownTimer countDownTimer;
    private ObjectAnimator progressAnimator;

    private BaseQuestionFragment currentQuestionFragment;

    private Handler handler = new Handler();

    /**
     * Epoch seconds recorded when the session starts. resumeTimer uses it for the remaining time
     * and submitTestResult for the reported total time.
     */
    private int startTimeSeconds;

    /**
     * finishPending is set when time runs out while the fragment is inactive; onResume then
     * repeats onTimeUp. completing blocks a second submission.
     */
    protected boolean finishPending = false;
    protected boolean completing = false;
    /**
     * Set when the first question should also start the session (hide feedback, show toolbar,
     * record start, start timer); loadCurrentQuestion consumes it once.
     */
    private boolean startPending = false;

    // <editor-fold desc="Fragment Lifecycle">

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the answers, index, timer and flags alive across configuration changes, so
        // onCreateView can resume instead of restarting.
        setRetainInstance(true);

        ((BaseActivity)getActivity()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_unit_test, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Attach before any loading, because the following steps may call back into view methods.
        presenter.attachView(this);

        UnitItem unit = getUnit();

        // Runs before the question is loaded. It only acts when a countdown existed before this
        // view was created, and it may call onTimeUp directly when the time has already passed.
        resumeTimer();

        if (unit != null) {
            String status = unit.getCompletionStatus();
            // A unit with a final status shows its result directly.
            boolean started = status != null
                    && (!isInProgress() || unit.getTypeCode() == 7)
                    && status.length() > 0
                    && !status.equals("not_attempted") && !status.equals("incomplete");

            // For example, status "completed" with inProgress false goes straight to the stored
            // result. For type code 7 the stored status wins even while in progress, while
            // "not_attempted", "incomplete", null or empty fall through to loading.
            if (started) {
                showResultFromUnit();
            } else if (!finishPending) {
                // A restart within an unfinished attempt jumps past the start screen to question
                // 0, and startPending makes loadCurrentQuestion start the session and timer there.
                if (isInProgress()) {
                    setQuestionIndex(0);
                    setInProgress(false);
                    startPending = true;
                }

                // Skipped while finishPending is set, so a deferred time-up is not overwritten by
                // a question screen before onResume completes the test.
                loadCurrentQuestion();
            }
        }

        setNavigationListeners();

        // Only preconfigures the feedback view's title and image; it does not make the view
        // visible.
        showRetryFeedback();

        return rootView;
    }

    /**
     * Also drops subscriptions held by the feedback view, besides those the base class tracks.
     */
    @Override
    protected void unsubscribeAll()
    {
        super.unsubscribeAll();

        if (feedbackView != null) {
            feedbackView.unsubscribe();
        }
    }

    protected void setNavigationListeners() {
        buttonBack.setOnClickListener(this::onBackClick);
        buttonNext.setOnClickListener(this::onNextClick);
    }

    /**
     * Back asks the current question to validate with flags (false, true) through startTimer;
     * nothing happens on the first question.
     */
    private void onBackClick(View v) {
        startTimer();
    }

    private void onNextClick(View v) {
        navigateNext();
    }

    /**
     * Returns early when no question fragment exists or the index is 0 or lower, so there is no
     * previous question to move to.
     */
    public void startTimer() {
        if (currentQuestionFragment==null) {
            return;
        }
        
        if (getQuestionIndex() <= 0) {
            return;
        }

        currentQuestionFragment.onAnswerValidated(false, true);
    }

    /**
     * Unlike back, this has no index check; completion past the last question is handled when
     * loadCurrentQuestion sees an out-of-range index.
     */
    public void navigateNext() {
        if (currentQuestionFragment==null) {
            return;
        }
        
        currentQuestionFragment.onAnswerValidated(true, true);
    }

    private void showRetryFeedback()
    {
        if (feedbackView != null) {
            feedbackView.setTitle(R.string.unit_question_feedback_title, true);
            feedbackView.setImage(R.drawable.ic_feedback_again);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Passing null removes every pending callback and message posted on this handler, not just
        // one.
        handler.removeCallbacksAndMessages(null);

        presenter.detachView();

        // Only stops the running countdown and animation; countDownTimer stays non-null and
        // startTimeSeconds is kept, so resumeTimer can rebuild the timer for the next view.
        cancelTimers();
    }

    private void cancelTimers() {
        if (timeProgressBar != null) {
            timeProgressBar.clearAnimation();
        }
        if (progressAnimator != null) {
            progressAnimator.end();
            progressAnimator.cancel();
        }
        cancelCountDownTimer();
    }

    /**
     * Recomputes the remaining time from wall-clock seconds instead of the stopped timer. For
     * example, with a 10-minute limit the duration is 600000 ms, and after 240 s the remaining
     * time is 600000 - 240000 = 360000 ms. The bar is set to 360000 of 600000 and a fresh timer
     * runs for 360000 ms. Zero or less calls onTimeUp.
     */
    private void resumeTimer() {
        if (countDownTimer == null || completing || finishPending) {
            return;
        }
        // Minutes to milliseconds; this stays within int for limits up to 35791 minutes.
        int duration = getUnit().getMaxTimeAllowed() * 60 * 1000;
        int remaining = duration - (currentTimeSeconds() - startTimeSeconds) * 1000;
        setTimerVisible(true);
        initTimerProgress(duration);
        if (remaining <= 0) {
            onTimeUp();
            return;
        }
        timeProgressBar.setProgress(remaining);
        runTimer(remaining);
    }

    // </editor-fold>

    // <editor-fold desc="Time">
    public int currentTimeSeconds() {
        // Whole seconds only, so elapsed times are truncated to the second.
        return (int)(System.currentTimeMillis() / 1000);
    }

    public void markStartTime() {
        startTimeSeconds = currentTimeSeconds();
    }

    // </editor-fold>

    // <editor-fold desc="Navigation">

    private void updateNavigationButtons() {
        UnitItem unit = getUnit();

        // Type code 6 with options that forbid going back and forth hides the arrows entirely;
        // otherwise both arrows are shown and enabled by position.
        if (unit.getTypeCode() == 6 && unit.getOptions() != null && !unit.getOptions().isGoBackForth()) {
            hideNavigation();
        } else {
            showNavigation();

            RealmList<Question> questions = unit.getQuestionList();
            int questionCount = questions != null ? questions.size() : 0;
            int index = questionIndex;

            // The first index disables back and the last disables next. With a single question,
            // index 0 matches the first branch, so next stays enabled and leads to completion.
            if (index == 0) {
                setNavButtonEnabled(buttonBack, false);
                setNavButtonEnabled(buttonNext, true);
            } else if (index == questionCount-1) {
                setNavButtonEnabled(buttonBack, true);
                setNavButtonEnabled(buttonNext, false);
            } else {
                setNavButtonEnabled(buttonBack, true);
                setNavButtonEnabled(buttonNext, true);
            }
        }
    }

    /**
     * Tints the icon and also turns off both enabled and clickable, so a disabled arrow ignores
     * taps.
     */
    private void setNavButtonEnabled(ImageButton button, boolean enabled) {
        int colorId = enabled ? R.color.unit_nav_button_default : R.color.unit_nav_button_disabled;
        button.setColorFilter(getResources().getColor(colorId));
        button.setEnabled(enabled);
        button.setClickable(enabled);
    }

    protected void finishTest() {
        hideNavigation();

        completeTest();
    }

    // </editor-fold>

    // <editor-fold desc="Question Loading">

    protected void showTestStart(UnitItem unit) {
        currentQuestionFragment = new TestStartFragment();
        currentQuestionFragment.setUnit(unit);
        // The second setUnit call hands over the course the unit belongs to.
        currentQuestionFragment.setUnit(getCourse());
    }

    /**
     * Runs once, when the first question appears after the start screen or a restart. It hides the
     * feedback child tagged "-1", shows the toolbar, records the start time and starts the
     * countdown.
     */
    protected void startTestSession() {
        removeFeedbackFragment();
        showBottomToolbar();
        markStartTime();
        startTimer2();
    }

    protected void showQuestion(UnitItem unit, int index, RealmList<Question> questions, AnswerSet2 answer) {
        ((UnitActivity)getActivity()).setPassed(true);

        int questionCount = questions != null ? questions.size() : 0;
        // Shown 1-based; for example, index 2 of 5 questions reads "3 / 5".
        textQuestionIndex.setText(String.format("%d / %d", index + 1, questionCount));

        updateNavigationButtons();

        if (questions != null) {
            // The factory chooses the fragment class from the question. A null result stops setup
            // before listeners or the answer are set.
            currentQuestionFragment = QuestionFragmentFactory.createFragment(questions.get(index));
        }

        if (currentQuestionFragment == null) {
            return;
        }

        currentQuestionFragment.setUnit(unit);
        currentQuestionFragment.setUnit(getCourse());
        // With answer checking enabled, the question fragment is told to show feedback on its
        // answers.
        currentQuestionFragment.setAnswered(shouldShowFeedback());
        currentQuestionFragment.setQuestion((Question) unit.getQuestionList().get(index));
        currentQuestionFragment.setFeedbackListener(this);
        
        // Restores the stored answer when a question is revisited with back or next.
        if (answer != null) {
            currentQuestionFragment.setAnswer(answer);
        }
        
        // Show Submit text in case it's final question.
        currentQuestionFragment.setShowSubmitText((index + 1) == questionCount);
    }

    /**
     * Central dispatcher, rerun after each answer. It shows the start screen for a negative index,
     * completes or clamps for an index at or past the end, and otherwise shows that question with
     * any stored answer.
     */
    public  void loadCurrentQuestion()
    {
        int index = getQuestionIndex();
        UnitItem unit = getUnit();

        ((UnitActivity)getActivity()).setPassed(false);

        // test is not started yet
        if (index < 0) {
            showTestStart(unit);

            startPending = true;
        } else {
            boolean quiz = unit.getTypeCode() == 7;

            if (quiz && index < 0) {
                index = 0;
            }

            RealmList<Question> questions = unit.getQuestionList();
            int questionCount = questions != null ? questions.size() : 0;

            // test finished
            if (index >= questionCount) {
                // For example, with 5 questions and index 5, a type-6 test with unanswered
                // questions shows a toast and moves the index back to 4. No fragment is reloaded
                // here, so the last question stays on screen.
                if (canFinishTest()) {
                    finishTest();
                } else {
                    // Set to last question, if test can not be submitted yet.
                    setQuestionIndex(questionCount - 1);
                }

                return;
            }

            //first question is displayed
            if (index == 0 && startPending) {
                startPending = false;
                startTestSession();
            }

            AnswerSet2 answer = null;
            // The size check comes first and prevents an out-of-range read for questions not yet
            // answered; a missing or null slot shows the question empty.
            if (index < answers.size() && answers != null && answers.get(index) != null) {
                answer = answers.get(index);
            }

            showQuestion(unit, index, questions, answer);
        }

        // Reached for both the start screen and a question; the completion path returned earlier.
        if (currentQuestionFragment == null) {
            return;
        }

        currentQuestionFragment.setAnswerListener(this);

        showCurrentQuestionFragment();
    }

    /**
     * Only type code 6 requires every question answered. Other types may finish with gaps, which
     * are submitted as empty answers.
     */
    private boolean canFinishTest() {
        if (getUnit().getTypeCode() == 6 && !allQuestionsAnswered()) {
            Toast.makeText(getContext(), unansweredQuestionsMessage(), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Counts stored answers that contain at least one entry and compares that count to the number
     * of questions. For example, with 5 questions and 4 stored answers, one of them empty, 3 ≠ 5
     * gives false.
     */
    private boolean allQuestionsAnswered() {
        boolean result = false;
        int answersListFullLength = 0;

        for (int i=0; i<answers.size(); i++) {
            int answersCount = answers.get(i).getAnswerCount();

            if (answersCount > 0) {
                answersListFullLength++;
            }
        }

        if (answersListFullLength == getUnit().getQuestionList().size()) {
            result = true;
        }

        return result;
    }

    /**
     * Lists the 1-based positions of stored answers that are empty, and replaces the last
     * separator with the localized "and" word. For example, empty slots 0, 2 and 3 give "1, 3, 4",
     * which becomes "1, 3 and 4". Positions beyond the stored list are not named.
     */
    private String unansweredQuestionsMessage() {
        String msg = getString(R.string.test_you_have_not_seen_questions);
        StringBuilder unansweredQuestions = new StringBuilder();

        for (int i=0; i<answers.size(); i++) {
            if (answers.get(i).getAnswerCount() == 0) {
                if (!unansweredQuestions.toString().isEmpty()) {
                    unansweredQuestions.append(", ");
                }

                unansweredQuestions.append(i + 1);
            }
        }

        int lastIndexOfComma = unansweredQuestions.lastIndexOf(", ");

        // With a single position there is no separator and lastIndexOf returns -1, so nothing is
        // replaced.
        if (lastIndexOfComma > 0) {
            unansweredQuestions.replace(lastIndexOfComma, lastIndexOfComma+2,
                    " " + getString(R.string.test_you_have_not_seen_questions_and) + " ");
        }

        msg += " " + unansweredQuestions;

        return msg;
    }

    /**
     * Hides, but does not remove, the child fragment tagged "-1".
     */
    private void removeFeedbackFragment() {
        String key = "-1";

        Fragment feedbackFragment = getChildFragmentManager().findFragmentByTag(key);

        if (feedbackFragment != null && !feedbackFragment.isHidden()) {
            (getChildFragmentManager().beginTransaction()).hide(feedbackFragment).commit();
        }
    }

    public void setTimerVisible(boolean visible) {
        timeProgressBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Starts the test timer, if the unit has a time limit.
    public void startTimer2() {
        UnitItem unit = getUnit();

        // ms
        int duration = unit.getMaxTimeAllowed() * 60 * 1000;

        // A zero or negative limit hides the bar and starts no countdown.
        setTimerVisible(duration > 0);

        if (duration <= 0) {
            return;
        }

        initTimerProgress(duration);

        runTimer(duration);
    }

    /**
     * The countdown is created first because the animator's start listener starts it, which keeps
     * the color ticks and the bar animation running over the same span.
     */
    private void runTimer(int duration) {
        createCountDownTimer(duration);

        createProgressAnimator(duration).start();
    }

    private ObjectAnimator createProgressAnimator(int duration) {
        // Animates from the bar's current progress down to 0. After resumeTimer has set progress
        // to the remaining time, the bar keeps its original rate; for example, 360000 of 600000
        // drains over 360000 ms.
        progressAnimator = ObjectAnimator.ofInt(timeProgressBar, "progress",
                timeProgressBar.getProgress(), 0);

        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                countDownTimer.start();
            }
        });

        return progressAnimator;
    }

    private void createCountDownTimer(int duration) {
        final int totalDuration = duration;

        // Ticks every 100 ms to recolor the bar, and onFinish is the single trigger for onTimeUp
        // during a normal run.
        countDownTimer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long leftTime) {
                updateTimerColor(totalDuration, leftTime);
            }

            @Override
            public void onFinish() {
                onTimeUp();
            }
        };
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Progress units are milliseconds. The bar starts full and in the start color.
     */
    private void initTimerProgress(int duration) {
        timeProgressBar.setMax(duration);
        timeProgressBar.setProgress(duration);

        int color = ResourcesCompat.getColor(getResources(), R.color.test_timer_start_color,
                getContext() == null ? null : getContext().getTheme());
        timeProgressBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    /**
     * Computes the remaining fraction as an integer percent, then blends from the stop color
     * (fraction 0) toward the start color (fraction 1). For example, 150000 ms left of 600000
     * gives 25, so the ratio is 0.25 and the tint sits a quarter of the way from the stop color
     * toward the start color.
     */
    private void updateTimerColor(long totalDuration, long leftTime) {
        long val = leftTime * 100 / totalDuration;
        float valRatio = val / 100.0F;

        int startColor = ResourcesCompat.getColor(getResources(), R.color.test_timer_start_color, getContext() == null ? null : getContext().getTheme());
        int endColor = ResourcesCompat.getColor(getResources(), R.color.test_timer_stop_color, getContext() == null ? null : getContext().getTheme());

        startColor = ColorUtils.blendARGB(endColor, startColor, valRatio);

        timeProgressBar.setProgressTintList(ColorStateList.valueOf(startColor));
    }

    // Called when the countdown timer finishes.
    public void onTimeUp() {
        // When the fragment is not active, completion is deferred. onResume calls this again, and
        // meanwhile onCreateView skips loading and resumeTimer returns early.
        if (!isActive()) {
            finishPending = true;
            return;
        }

        finishPending = false;

        ((UnitActivity)getActivity()).setPassed(false);
        hideNavigation();

        // Assumes a question or start fragment is already set when time runs out.
        QuestionStateListener listener = currentQuestionFragment.getStateListener();

        if (listener != null) {
            listener.onSubmitRequested();
        }

        // Set question index to skip unanswered question or in case the last question was not answered.
        RealmList<Question> questions = getUnit().getQuestionList();

        if (questions != null) {
            int questionCount = questions.size();

            // For example, with 5 questions and index 3, 5 ≥ 3 sets the index to 6, past the end.
            // The second submit request then goes out with the index already moved.
            if (questionCount >= getQuestionIndex()) {
                setQuestionIndex(questionCount + 1);

                if (listener != null) {
                    listener.onSubmitRequested();
                }
            }
        }

        // finishPending is cleared above once the fragment is active, so completion runs here.
        if (!finishPending) {
            completeTest();
        }
    }

    /**
     * Replaces whatever is in the question container with currentQuestionFragment. If the fragment
     * manager rejects the commit with IllegalStateException, it is logged and skipped, and the
     * loading states are cleared either way.
     */
    public void showCurrentQuestionFragment() {
        FragmentManager manager = getChildFragmentManager();

        if (currentQuestionFragment != null) {
            preloadAdjacentQuestion(true);

            try {
                manager.beginTransaction().replace(R.id.container_test_question, currentQuestionFragment).commit();
            } catch (IllegalStateException exception) {
                Timber.e("IllegalStateException: Activity has been destroyed");
            }
        }

        setActivityLoading(false);
        showLoading(false);
    }

    /**
     * Hides the visible child fragment tagged with the neighbouring index (the previous one when
     * prev is true). The hide is posted to a later main-loop pass on a new Handler, which
     * onDestroyView does not clear.
     */
    private void preloadAdjacentQuestion(boolean prev) {
        int question = prev? getQuestionIndex()-1 : getQuestionIndex()+1;

        Fragment fragment = getChildFragmentManager().findFragmentByTag(question + "");

        if (fragment != null && !fragment.isHidden()) {
            new Handler().post(() -> removeFragment(fragment));
        }
    }

    private void removeFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().hide(fragment).commit();
    }

    public int getQuestionIndex() {
        return this.questionIndex;
    }

    public void setQuestionIndex(int index) {
        this.questionIndex = index;
    }

    // </editor-fold>

    // <editor-fold desc="Test Complete">

    public float getTestScore2() {
        float testScore = 0.0F;
        int answerCount = answers.size();
        List<Question> questions = getUnit().getQuestionList();

        // Logs the course and unit for diagnosis and scores the test as 0 instead of failing.
        if (questions == null) {
            ReportLogger.log("ERROR: getTestScore() - questions is null.");
            ReportLogger.log(getCourse());
            ReportLogger.log(getUnit());

            return testScore;
        }

        //calculate total score
        int questionScoreTotal = 0;

        for (Question q : questions) {
            if (q.getWeight() != null) {
                questionScoreTotal += q.getWeight();
            }
        }

        //calculate user score
        int userScore = 0;
        int index = 0;

        for (Question q : questions) {
            if (index >= answerCount) {
                break;
            }

            AnswerChecker answerChecker = new AnswerChecker(q, null);

            if (answerChecker.checkAnswer(answers.get(index)) && q.getWeight() != null) {
                userScore += q.getWeight();
            }

            index++;
        }

        if (questionScoreTotal > 0) {
            testScore = (float) (userScore * 100 / questionScoreTotal);
        }

        return testScore;
    }

    /**
     * A missing threshold counts as 0, so any non-negative score is "completed". With a threshold
     * of 70, a score of 66 gives "failed".
     */
    public String getResultStatus(Float score) {
        int completionScore = NullUtils.nullToZero(getUnit().getCompletionThreshold());
        if (completionScore <= score) {
            return "completed";
        } else {
            return "failed";
        }
    }

    /**
     * Builds one progress report holding every question's answer set, the elapsed time, status and
     * score. It shows loading state and returns the repository's observable without subscribing;
     * completeTest subscribes.
     */
    public Observable<Map<String, UnitProgressResponse>> submitTestResult(String result, float testScore) {
        handler.removeCallbacksAndMessages(null);

        UnitItem unit = getUnit();
        long durationSeconds = (long) currentTimeSeconds() - startTimeSeconds;

        // questions
        RealmList<AnswerSet> progressQuestions = new RealmList<>();

        try {
            int index = 0;

            // Questions follow the same positional order as answers. Questions past the stored
            // answers get an empty ordered-answer map.
            for (final Question question : unit.getQuestionList()) {
                AnswerSet answerSet = new AnswerSet();
                answerSet.setId(question.getId());
                int questionTypeId = question.getTypeCode();
                AnswerSet2 answers2 = new AnswerSet2();

                if (index >= answers.size()) {
                    answers2.setOrderedAnswers(new LinkedHashMap<String, String>());
                } else {
                    // Type codes 3, 4 and all unlisted codes carry ordered answers; codes 5 and 6
                    // carry nested answers.
                    if (questionTypeId == 4 || questionTypeId == 3) {
                        answers2.setOrderedAnswers(answers.get(index).getOrderedAnswers());
                    } else if (questionTypeId == 6 || questionTypeId == 5) {
                        answers2.setNestedAnswers(answers.get(index).getNestedAnswers());
                    } else {
                        answers2.setOrderedAnswers(answers.get(index).getOrderedAnswers());
                    }
                }

                answerSet.setAnswers(answers2);
                progressQuestions.add(answerSet);

                index++;
            }
        } catch (NullPointerException e) {
        }

        UnitProgress progress = new UnitProgress();
        progress.setProgressId(unit.getId());
        progress.setTime(System.currentTimeMillis()/1000);
        progress.setTotalTime(durationSeconds);
        progress.setStatus(result);
        progress.setCourseId(getCourse().getCourseId());
        progress.setScore(testScore);
        progress.setQuestions(progressQuestions);

        // SCORM interaction data is attached only when every link in the chain is present.
        if (unit.getExtraParams() != null
                && unit.getExtraParams().getScorm2() != null
                && unit.getExtraParams().getScorm2().getLessonData() != null
                && unit.getExtraParams().getScorm2().getLessonData().getInteractions() != null) {
            ScormLessonData scormData = new ScormLessonData();
            scormData.setInteractions(unit.getExtraParams().getScorm2().getLessonData().getInteractions());
            ScormExtraData extraData = new ScormExtraData();
            extraData.setScormExtra(scormData);
            progress.setExtra(extraData);
        }

        ArrayList<UnitProgress> reports = new ArrayList<>();
        reports.add(progress);

        showLoading(true);

        setActivityLoading(true);

        return repository2.submitUnits(reports);
    }

    /**
     * Matches only the exact UnitActivity class; subclasses and other activities are left alone.
     */
    public void setActivityLoading(boolean loading) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity.getClass().equals(UnitActivity.class)) {
            ((UnitActivity)activity).setContainerHidden(loading);
        }
    }

    // </editor-fold>

    // <editor-fold desc="TimedUnitFragment Members">

    @Override
    protected CountdownTimerBase createTimer(long duration, long timeEllapsed, long interval) {
        return null;
    }

    @Override
    public void bindContent() {

    }

    // </editor-fold>

    @Override
    public void onSubmitStarted() {

    }

    @Override
    public void onSuccessFinished() {

    }

    /**
     * Completes a time-up that happened while the fragment was inactive.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        if (finishPending) {
            onTimeUp();
        }
    }

    /**
     * Controls are hidden and the countdown is cancelled before the guard, so repeated calls still
     * tidy the screen. Only the first call scores, submits and sets completing, which is never
     * cleared here. The subscription goes into subscriptions, so unsubscribeAll cancels it.
     */
    protected void completeTest()
    {
        // hide bottom controls (navigation buttons + toolbar)
        hideBottomControls();

        timeProgressBarContainer.setVisibility(View.GONE);

        cancelCountDownTimer();

        if (completing) {
            // attempting to complete multiple times
            return;
        }

        completing = true;

        float testScore = getTestScore2();
        String result = getResultStatus(testScore);

        Timber.w("COMPLETING TEST");

        subscriptions.add(submitTestResult(result, testScore).subscribe(new Observer<Map<String, UnitProgressResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Map<String, UnitProgressResponse> responses) {
                // The response map is keyed by the unit id as a string. A missing key gives null,
                // which showResult turns into the error dialog.
                UnitProgressResponse response = responses.get(Integer.toString(getUnit().getId()));
                showResult(response, true);
            }

            @Override
            public void onError(Throwable throwable) {
                // After a network error the submission's outcome is unknown, so the unit is
                // reloaded and its stored status decides the result.
                if (NetworkUtils.isNetworkError(throwable)) {
                    reloadUnit();
                    return;
                }

                Timber.e(throwable, "ERROR COMPLETING TEST");

                handleTestError(throwable);
            }
        }));
    }

    /**
     * On success it replaces the held unit and shows the result from its stored score and status;
     * any failure shows an error dialog.
     */
    public void reloadUnit() {
        // Reloads the unit after a network error while completing the test.
        repository2.loadUnit(getCourse().getCourseId(), getUnit().getId()).subscribe(new Observer<UnitItem>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Reloading of unit also failed, inform user about errors.
                handleTestError(throwable);
            }

            @Override
            public void onNext(UnitItem unitItem) {
                setUnit(unitItem);

                showLoading(false);

                showResultFromUnit();
            }
        });
    }

    /**
     * Only an ApiException whose detail is "course_access_pending_start" (any case) gets the
     * not-yet-available message; everything else gets the generic completion error.
     */
    public void handleTestError(Throwable e) {
        boolean notYetAvailable = e instanceof ApiException
                && ((ApiException)e).getDetail().equalsIgnoreCase("course_access_pending_start");

        if (notYetAvailable) {
            showNotYetAvailable();
        } else {
            showCompleteError();
        }
    }

    public void showCompleteError() {
        showLoading(false);

        String msg = getString(R.string.error_test_complete_undefined);

        showErrorDialog(getContext(), msg);
    }

    private void showNotYetAvailable() {
        showLoading(false);

        String msg = getString(R.string.unit_error_not_yet_available);

        showErrorDialog(getContext(), msg);
    }

    /**
     * Does nothing without a context. The dialog's neutral button leaves the screen through the
     * activity's back handling.
     */
    private void showErrorDialog(Context context, String msg) {
        if (getContext() == null) {
            return;
        }

        AlertDialog dialog = DialogHelper.showDialog(getContext(), "", msg);

        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .setOnClickListener(this::closeActivity);
    }

    private void closeActivity(View v) {
        Activity activity = getActivity();

        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Builds a response from the unit's stored score and status, and shows it without refreshing.
     */
    public void showResultFromUnit() {
        UnitItem unit = getUnit();

        UnitProgressResponse result = new UnitProgressResponse();
        result.setScore(unit.getCompletionScore());
        result.setUnitStatus(unit.getCompletionStatus());

        showResult(result, false);
    }

    /**
     * A null result shows the error dialog. A status of "completed" (any case) picks the passed
     * screen and anything else the failed screen. With refresh set, the unit is refreshed first; a
     * network error still shows the result, while other errors go to handleTestError.
     */
    private void showResult(UnitProgressResponse result, boolean refresh) {
        if (result == null) {
            showCompleteError();

            return;
        }

        if (result.getUnitStatus().equalsIgnoreCase("completed")) {
            currentQuestionFragment = new TestPassedFragment();
        } else {
            currentQuestionFragment = new TestFailedFragment();
        }

        if (refresh) {
            // Reload the unit before showing the results.
            repository2.refreshUnit(getCourse().getCourseId(), getUnit().getId())
                    .subscribe(new Observer<UnitItem>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (NetworkUtils.isNetworkError(e)) {
                                // On network errors the results are shown anyway.
                                showResultFragment(result);

                                return;
                            }

                            handleTestError(e);
                        }

                        @Override
                        public void onNext(UnitItem unitItem) {
                            showResultFragment(result);
                        }
                    });
        } else {
            showResultFragment(result);
        }
    }

    /**
     * currentQuestionFragment must hold the passed or failed fragment set by showResult, since the
     * cast relies on that.
     */
    protected void showResultFragment(UnitProgressResponse result) {
        SubmittableQuestionFragment pf = (SubmittableQuestionFragment) currentQuestionFragment;
        pf.setDetails(result);
        currentQuestionFragment.setUnit(getUnit());

        showCurrentQuestionFragment();
    }

    // </editor-fold>

    // <editor-fold desc="Feedback">

    @Override
    public void showFeedbackHtml(String feedback) {
        if (feedbackView != null) {
            feedbackView.showContent(FeedbackView.ContentType.TEXT, null, feedback, null);
            feedbackView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Answer checking follows the unit options' flag, and is off when the unit has no options.
     */
    public boolean shouldShowFeedback() {
        boolean show = false;
        UnitContent content = getUnit().getOptions();

        if (content != null) {
            show = content.isCheckAnswers();
        }

        return show;
    }

    // </editor-fold>

    // <editor-fold desc="BaseQuestionFragment.AnswerListener implementation">

    @Override
    public void onAnswerSubmitted(boolean skip, AnswerSet2 answerSet, boolean forward) {
        hideFeedback();

        // Verify if feedback should be shown.
        if (skip == false && shouldShowFeedback()) {
            return;
        }

        // Hide keyboard.
        ViewUtils.hideKeyboard(getActivity());

        // Update answer.
        int currentIndex = getQuestionIndex();
        RealmList<Question> questions = getUnit().getQuestionList();

        // Only stores answers for a real question position, so submissions from the start screen
        // (index -1) or after time-up (index past the end) are not recorded.
        if (currentIndex >= 0
                && questions != null && currentIndex < questions.size()) {
            if (answers.size() > currentIndex) {
                answers.set(currentIndex, answerSet);
            } else {
                answers.add(answerSet);
            }
        }

        int nextIndex = getQuestionIndex();

        // Determine if user should go forward/backwards.
        if (forward) {
            nextIndex++;
        } else {
            nextIndex--;

            // Going back from question 0 stops here, leaving the index and screen unchanged.
            if (nextIndex < 0) {
                return;
            }
        }

        // For example, forward from index 2 in a 3-question test sets 3, and loadCurrentQuestion
        // then takes the finish path.
        setQuestionIndex(nextIndex);

        loadCurrentQuestion();
    }

    // </editor-fold>

    // <editor-fold desc="Class Getters/Setters">

    private void hideFeedback() {
        if (feedbackView != null &&
                feedbackView.getVisibility() == View.VISIBLE) {
            feedbackView.setVisibility(View.GONE);
        }
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    private void showNavigation() {
        navigationGroup.setVisibility(View.VISIBLE);
    }

    private void hideNavigation() {
        navigationGroup.setVisibility(View.GONE);
    }

    private void showBottomToolbar() {
        bottomToolbarGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the toolbar and the navigation arrows at once; used when completing.
     */
    private void hideBottomControls() {
        bottomToolbarGroup.setVisibility(View.GONE);
        navigationGroup.setVisibility(View.GONE);
    }

    // </editor-fold>
}
