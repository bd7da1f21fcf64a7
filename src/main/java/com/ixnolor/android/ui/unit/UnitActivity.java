/*
 * Shows one learning unit in a fragment and drives the controls around it: the navigation arrows,
 * the bottom action button, a countdown bar, download progress and a full-screen layout. The
 * presenter calls back into showUnit, which removes the old fragments and passes to loadUnit.
 * loadUnit picks a fragment from the unit's type code, the network state and the download state,
 * and startDownloadStatus and onDownloadStatusReady then attach it through showUnavailableError,
 * or follow an active download first. Timers from the UnitStore view model are bound through
 * subscriptions3 to update the bars and labels, and a finished timer completes the unit with a
 * button animation. presenter.loading works as the full-screen flag: onFullscreenChanged writes
 * it, isActive3 reads it and loadUnit resets it.
 */
package com.ixnolor.android.ui.unit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.download.ActiveDownload;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.UnitBaseActivity;
import com.ixnolor.android.ui.unit.assignment.AssignmentFragment;
import com.ixnolor.android.ui.unit.audio.AudioFragment;
import com.ixnolor.android.ui.unit.completion.base.BaseCompletionFragment;
import com.ixnolor.android.ui.unit.completion.question.QuestionFragment;
import com.ixnolor.android.ui.unit.completion.question.QuestionPresenter;
import com.ixnolor.android.ui.unit.document.DocumentFragment;
import com.ixnolor.android.ui.unit.ilt.IltFragment;
import com.ixnolor.android.ui.unit.scorm.ScormFragment;
import com.ixnolor.android.ui.unit.test.TestFragment;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.ui.unit.unavailable.UnavailableFragment;
import com.ixnolor.android.ui.unit.video.VideoFragment;
import com.ixnolor.android.ui.unit.webpage.WebpageFragment;
import com.ixnolor.android.ui.unit.youtube.YoutubeFragment;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.FullscreenListener;
import com.ixnolor.android.util.view.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Serves as the presenter's view and as the listener for unit, completion and full-screen
 * callbacks, and every callback acts on the shared fields below. A newly shown unit replaces
 * currentFragment and completionFragment; it does not add to them.
 */
public class UnitActivity extends UnitBaseActivity implements TimedUnitFragment.ParentListener, BaseCompletionFragment.OnUnitUpdatedListener, UnitView, FullscreenListener {

    /**
     * Optional second fragment for container_completion. Only showQuestionUi creates one, a
     * QuestionFragment, and loadUnit and showUnavailableUnit reset it to null. A non-null value
     * therefore means the current unit completes by answering a question.
     */
    BaseCompletionFragment completionFragment;
    /**
     * Fragment for the unit body in container_unit, set by createUnitFragment or by one of the
     * create*Fragment builders. showOfflineError removes it before the next unit is chosen. When
     * it is an UnavailableFragment, startDownloadStatus attaches it directly and skips the
     * download lookup.
     */
    TimedUnitFragment currentFragment;
    /**
     * Listens to the state stream of an ActiveDownload. showNotYetAvailableError cancels it
     * together with subscription, and it runs before each assignment of either, so at most one of
     * each is live.
     */
    Subscriber<ActiveDownload.DownloadState> downloadSubscriber;
    Subscription subscription;

    /**
     * Created on the main thread together with the activity, so its delayed posts run there: the
     * completion step after the tick animation and the ILT button fade-in. onDestroy removes every
     * callback it still holds.
     */
    private Handler handler = new Handler();
    /**
     * Holds only the four timer streams bound in bindTimer. It is cleared on each rebind and by
     * clearCountDownTimer, separately from the inherited subscriptions that carry the click
     * bindings.
     */
    private CompositeSubscription subscriptions3 = new CompositeSubscription();

    /**
     * The last timer received from the view model. updateTimerUi reads its step millis on every
     * update, so onTimerTick sets this field before it binds the streams.
     */
    private CountdownTimerBase countDownTimer;
    private boolean fullScreenEnabled;
    /**
     * onBackPressed reads this through hasPassed to decide whether type codes 6 and 7 show a
     * confirmation dialog before leaving. Only setPassed changes it.
     */
    private boolean passed = false;
    /**
     * Set by retryQuestion and used up once by createUnitFragment. That method passes it to the
     * next TestFragment as its in-progress state and then resets it.
     */
    private boolean questionRetry = false;
    /**
     * Set when showUnavailableError runs while the activity is not active. onResume replays that
     * call once and clears the flag.
     */
    private boolean resumePending = false;
    /**
     * True when onUnitSet sees type code 6 or 7. It forces navigation off in setNavigationVisible2
     * and makes loadUnit refresh the unit from the repository before it builds the fragment.
     */
    private boolean testOrSurvey;

    /**
     * A scratch set reused by setToolbarPosition. The two sets below are cloned from the normal
     * and full-screen layouts in inflateFullScreenLayouts and applied to rootContainer when full
     * screen is toggled.
     */
    private ConstraintSet toolbarConstraints;
    private ConstraintSet normalConstraints = new ConstraintSet();
    private ConstraintSet fullScreenConstraints = new ConstraintSet();

    /**
     * Held by the ViewModel provider, so it outlives configuration changes. It supplies timer
     * events and the loading and elapsed streams, and it stores the value handed over in onPause.
     */
    private UnitStore viewModel;
    /**
     * Has no initializer here, so it relies on getComponent().inject(this) in onCreate. Besides
     * loading units, its public loading field serves this activity as the full-screen flag.
     */
    UnitPresenter presenter;

    /**
     * The course and unit last shown by showUnit. cleanupUnitState uses them to end that unit's
     * download, and onConfigurationChanged reapplies orientation handling for unit.
     */
    Course course = null;
    UnitItem unit = null;

    @BindView(R.id.container_unit)
    ViewGroup containerUnit;
    @BindView(R.id.container_unit_hide)
    View containerUnitHide;
    @BindView(R.id.progress_spinner)
    ProgressBar progressSpinner;
    @BindView(R.id.progress_bar_progress)
    ProgressBar progressBarProgress;
    @BindView(R.id.progress_container)
    FrameLayout progressContainer;
    @BindView(R.id.container_progress_bar)
    ViewGroup progressBarsContainer;
    @BindView(R.id.progress_bar_title)
    TextView progressBarTitle;
    @BindView(R.id.unit_button_next)
    ImageButton buttonNext;
    @BindView(R.id.unit_button_prev)
    ImageButton buttonPrev;
    @BindView(R.id.tick_complete)
    ImageView tickComplete;
    @BindView(R.id.unit_action_button)
    Button buttonAction;
    @BindView(R.id.unit_cancel_button)
    Button buttonCancel;
    @BindView(R.id.question_hide_button)
    ImageButton questionHideButton;
    @BindView(R.id.time_progress_bar)
    ProgressBar timeProgressBar;
    @BindView(R.id.time_progress_bar_container)
    FrameLayout timeProgressBarContainer;
    @BindView(R.id.unit_video_progress_container)
    LinearLayout unitVideoProgressContainer;
    @BindView(R.id.unit_video_progress_label)
    TextView unitVideoProgressLabel;
    @BindView(R.id.unit_video_progress_bar)
    ProgressBar unitVideoProgressBar;
    /**
     * The ConstraintLayout whose constraints setToolbarPosition and the full-screen toggle replace
     * at run time.
     */
    @BindView(R.id.container_overlay)
    ConstraintLayout rootContainer;
    @BindView(R.id.button_fullscreen_enter)
    ImageButton enterFullScreenButton;

    @BindView(R.id.image_button_fullscreen_exit)
    ImageButton exitFullScreenImageButton;

    @BindView(R.id.unit_bottom_toolbar)
    ViewGroup bottomToolbar;
    /**
     * A constraint Group, so setting its visibility applies to every view it references at once.
     */
    @BindView(R.id.unit_top_toolbar_group)
    Group topToolbarGroup;
    @BindView(R.id.unit_navigation_group)
    Group unitNavigationGroup;
    @BindView(R.id.unit_button_back)
    ImageButton unitButtonBack;
    @BindView(R.id.unit_title)
    TextView unitTitle;

    /**
     * Kept as fields so that cancelAnimators can stop them on destroy. Every createWidthAnimator
     * call, including the reverse one, overwrites progressAnimator.
     */
    private ValueAnimator progressAnimator;
    private ObjectAnimator cornerAnimator;
    private ValueAnimator reverseAnimator;

    /**
     * Builds the launch intent. Its extra keys must match the ones loadFromIntent reads:
     * course_id, unit_id and temp_title.
     */
    public static Intent createIntent(Context context, Integer courseId, Integer unitId, String title) {

        Intent data = new Intent(context, UnitActivity.class);
        data.putExtra("course_id", courseId);
        data.putExtra("unit_id", unitId);
        data.putExtra("temp_title", title);

        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills presenter, which init reaches through loadFromIntent, so it must run
        // before init.
        getComponent().inject(this);
        setContentView(R.layout.activity_unit);

        // Binds every @BindView field to the layout that was just set. Each view access in this
        // class depends on this call and on the layout containing those ids.
        ButterKnife.bind(this);

        // The view model is fetched before init so that it is ready for any presenter callback,
        // such as showUnit, made while the unit loads.
        viewModel = ViewModelProviders.of(this).get(UnitStore.class);

        init();
    }

    private void init() {

        setupWindow();
        loadFromIntent();
    }

    private void setupWindow() {

        // Keeps the screen on for as long as this window shows a unit.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        toolbarConstraints = new ConstraintSet();
    }

    /**
     * Reads the course id, unit id and temporary title from the extras and asks the presenter to
     * load the unit. If reading the bundle throws, for example because the extras are null, the
     * exception is swallowed and the ids stay null.
     */
    private void loadFromIntent() {

        Integer courseId = null;
        Integer unitId = null;
        String title = "";

        try {
            Bundle b = getIntent().getExtras();
            courseId = b.getInt("course_id");
            unitId = b.getInt("unit_id");
            title = b.getString("temp_title");

        } catch (Exception ignored) {
        }

        // The title from the intent is shown at once. showUnit later replaces it with the result
        // of getUnitTitle.
        showTitle(title);

        if (courseId == null || unitId == null) {
            // With no ids the activity leaves through the back handling and then finishes.
            onBackPressed();
            finish();
        } else {
            // The view is bound before loadUnit so that the presenter can call back into showUnit
            // and the other view methods.
            presenter.bindView(this);
            presenter.loadUnit(courseId, unitId);

        }
    }

    private void showTitle(String title) {

        unitTitle.setText(title);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replays a showUnavailableError that was deferred because isActive() was false when it
        // first ran. The flag is cleared before the replay.
        if (resumePending) {
            resumePending = false;
            showUnavailableError();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Clears the loading state in the view model and then sets up the click and timer-event
        // bindings each time the fragments resume.
        viewModel.hideLoading();

        setupBindings();
    }

    private void setupBindings() {

        bindClickListeners();
        observeUnitChanges();
    }

    private void bindClickListeners() {

        // Each click stream goes into the inherited subscriptions. Both the back button and the
        // question-hide button route to onBackPressed, which closes an open question before it
        // leaves.
        subscriptions.add(RxView.clicks(unitButtonBack).subscribe(this::onBackClicked));
        subscriptions.add(RxView.clicks(questionHideButton).subscribe(this::onQuestionHideClicked));
        subscriptions.add(RxView.clicks(buttonNext).subscribe(this::onNextClicked));
        subscriptions.add(RxView.clicks(buttonPrev).subscribe(this::onPreviousClicked));

    }

    private void onBackClicked(Void aVoid) {
        onBackPressed();
    }

    private void onQuestionHideClicked(Void aVoid) {
        onBackPressed();
    }

    private void onNextClicked(Void aVoid) {
        presenter.goToNextUnit();
    }

    private void onPreviousClicked(Void aVoid) {
        presenter.goToPreviousUnit();
    }

    private void observeUnitChanges() {

        // Each event is a countdown timer, or null. onTimerTick binds a timer to the progress bars
        // and ignores null.
        subscriptions.add(viewModel.observeEvents().subscribe(this::onTimerTick));
    }

    @Override
    protected void onDestroy() {

        // Teardown order: end the current unit's download in the unit cache, cancel the download
        // subscriptions, detach the presenter, then stop the animators, the handler posts and the
        // countdown.
        cleanupUnitState();
        showNotYetAvailableError();
        presenter.detachView();
        cancelAnimations();
        cancelHandlerCallbacks();
        clearCountDownTimer();

        super.onDestroy();
    }

    // region Animations and handlers

    private void cancelHandlerCallbacks() {

        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed
            // completion step and the ILT fade-in.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void cancelAnimations() {

        cancelAnimators();
        // Also runs showAccessExpiredError, which stops the countdown and hides both progress
        // containers.
        showAccessExpiredError();
    }

    private void cancelAnimators() {

        if (progressAnimator != null) {
            // Listeners are removed before cancel because cancel still notifies end listeners.
            // Without this, the width animation's listeners could touch views during teardown.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }

        if (reverseAnimator != null) {
            reverseAnimator.removeAllListeners();
            reverseAnimator.cancel();
        }

        if (cornerAnimator != null) {
            cornerAnimator.cancel();
        }
    }

    // endregion

    void showAccessExpiredError() {

        clearCountDownTimer();

        // The check is on the bar, but the container around it is what gets hidden.
        if (timeProgressBar != null) {
            timeProgressBarContainer.setVisibility(View.GONE);
            timeProgressBar.clearAnimation();
        }

        if (unitVideoProgressBar != null) {
            unitVideoProgressContainer.setVisibility(View.GONE);
            unitVideoProgressBar.clearAnimation();
        }

        buttonAction.setEnabled(true);
    }

    private void resetVideoProgress() {

        // Used when the countdown finishes, so the video bar and its label start empty.
        unitVideoProgressBar.setProgress(0);
        unitVideoProgressLabel.setText("");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for configuration changes the activity handles itself. onUnitSet
        // then re-derives testOrSurvey and reapplies the orientation-dependent toolbar and system
        // UI for the current unit.
        super.onConfigurationChanged(newConfig);
        onUnitSet(unit);
    }

    private void setFullScreenUi(boolean enabled) {

        Window w = getWindow();

        // When enabled, the flags lay content out under both system bars and hide them. The sticky
        // immersive flag lets a swipe show them only briefly. When disabled, all flags reset to 0.
        if (enabled) {
            w.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        } else {
            w.getDecorView().setSystemUiVisibility(0);
        }
    }

    @Override
    public void onBackPressed() {

        // Stops the timer first. If a question answer view is open, back only closes it. Otherwise
        // the presenter's current unit decides: no unit, or a NullPointerException from
        // getTypeCode, leaves at once. Type 6 or 7 with hasPassed true asks for confirmation. Any
        // other case leaves, submitting progress first unless the type is 6.
        showAccessExpiredError();

        if (hideQuestionIfShown()) {
            return;
        }

        UnitItem unit = presenter.getCurrentUnit();
        if (unit == null) {
            super.onBackPressed();

        } else {
            int typeCode;
            try {
                // A NullPointerException from getTypeCode is handled like a missing unit: the
                // activity leaves without submitting progress.
                typeCode = unit.getTypeCode();

            } catch (NullPointerException e) {
                super.onBackPressed();
                return;
            }

            if ((typeCode == 6 && hasPassed()) ||
                    (typeCode == 7 && hasPassed())) {

                // The dialog's Yes button calls super.onBackPressed through
                // onFailedDialogConfirmed, which bypasses this override and so also the progress
                // submit. No simply dismisses the dialog.
                showFailedDialog(typeCode);

            } else {

                // Type 6 with hasPassed false reaches this branch, but its progress is not
                // submitted here.
                if (typeCode != 6) {
                    if (presenter != null) {
                        presenter.submitUnitProgress();
                    }
                }

                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {

        // The presenter records the last-viewed state. A running timer's elapsed millis goes to
        // the view model before the timer is cleared, so the value survives the pause.
        pausePresenter();
        if (countDownTimer != null) {
            viewModel.setPendingUnitId(countDownTimer.getElapsedMillis());
        }

        clearCountDownTimer();

        super.onPause();
    }

    private void pausePresenter() {

        if (presenter != null) {
            presenter.updateLastViewed();
        }
    }

    /**
     * Returns true after switching back to the answer prompt when the completion fragment reports
     * isCompleted. Callers treat true as "back has been handled".
     */
    private boolean hideQuestionIfShown() {

        if (completionFragment != null && completionFragment.isCompleted()) {
            setQuestionVisible(false);
            showAnswerMode();
            return true;
        }

        return false;
    }

    /**
     * Type 6 gets the test message and any other code gets the survey message. From onBackPressed
     * only 6 or 7 arrive here.
     */
    protected void showFailedDialog(final int typeCode) {

        String message;

        if (typeCode == 6) {
            message = getResources().getString(R.string.test_failed_go_back_dialog_text);

        } else {
            message = getResources().getString(R.string.survey_failed_go_back_dialog_text);
        }

        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, (di, i) -> onFailedDialogConfirmed(di, i))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    private void onFailedDialogConfirmed(DialogInterface di, int i) {
        super.onBackPressed();
    }

    /**
     * Unsubscribes both download streams and nulls them. It runs before each new download
     * subscription and on destroy, so older streams can't call back into the unit that replaced
     * theirs.
     */
    protected void showNotYetAvailableError() {

        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (downloadSubscriber != null) {
            downloadSubscriber.unsubscribe();
            downloadSubscriber = null;
        }
    }

    /**
     * The four UnavailableFragment builders differ only in the message and in whether retry is
     * shown. setUnit is called once with the course and once with the unit, through two overloads.
     */
    public UnavailableFragment createUnsupportedFragment(Course course, UnitItem unit) {

        UnavailableFragment fragment = new UnavailableFragment();
        fragment.setUnit(course);
        fragment.setUnit(unit);
        fragment.setRetryVisible(false);
        fragment.setMessage(getResources().getString(R.string.unit_error_type_not_supported));

        return fragment;
    }

    private UnavailableFragment createErrorFragment(Course course, UnitItem unit) {

        // The message comes from the inherited getTimeRestrictionMessage, using the unit's delay
        // availability and the presenter's preferences.
        String errorMessage = getTimeRestrictionMessage(unit.getDelayAvailability(), presenter.getPreferences());

        UnavailableFragment fragment = new UnavailableFragment();
        fragment.setUnit(course);
        fragment.setUnit(unit);
        fragment.setRetryVisible(false);
        fragment.setMessage(errorMessage);

        return fragment;
    }

    public UnavailableFragment createOfflineFragment(Course course, UnitItem unit) {

        UnavailableFragment fragment = new UnavailableFragment();
        fragment.setUnit(course);
        fragment.setUnit(unit);
        // The offline and currently-unavailable variants show a retry control. The unsupported and
        // delayed variants do not.
        fragment.setRetryVisible(true);
        fragment.setMessage(getResources().getString(R.string.unit_error_type_unavailable_offline));

        return fragment;
    }

    public UnavailableFragment createCurrentlyUnavailableFragment(Course course, UnitItem unit) {

        UnavailableFragment fragment = new UnavailableFragment();
        fragment.setUnit(course);
        fragment.setUnit(unit);
        fragment.setRetryVisible(true);
        fragment.setMessage(getResources().getString(R.string.unit_error_currently_unavailable_offline));

        return fragment;
    }

    /**
     * Chooses the unit body in this order. A typed unit that isn't trackable gets the unsupported
     * view, then a delayed unit gets its time message. Offline, untyped units get the
     * currently-unavailable view, web-only units the offline view, supported units a download
     * check, and others the normal fragment. Online, untyped units are refreshed and reloaded,
     * tests and surveys are refreshed before building, and the rest are built directly.
     */
    public void loadUnit(final Course course, final UnitItem unit) {

        if (presenter != null) {
            // Resets the full-screen flag that isActive3 reads, so each unit starts out of full
            // screen.
            presenter.loading = false;
        }

        // Drops any previous question fragment. Only setupCompletionUi, reached from the content
        // branches, may create a new one.
        completionFragment = null;

        if (!unit.hasNoType() && !unit.isTrackable()) {
            currentFragment = createUnsupportedFragment(course, unit);

            // Each error branch sets currentFragment and attaches it through showUnavailableError.
            // Each content branch instead runs setupCompletionUi and startDownloadStatus.
            showUnavailableError();

        } else if (unit.isDelayed()) {
            currentFragment = createErrorFragment(course, unit);

            showUnavailableError();

        } else if (!NetworkUtils.isOnline(this)) {

            if (unit.hasNoType()) {
                currentFragment = createCurrentlyUnavailableFragment(course, unit);

                showUnavailableError();

            } else if (unit.isWebOnly()) {
                currentFragment = createOfflineFragment(course, unit);

                showUnavailableError();

            } else {

                if (unit.isSupported()) {

                    // For a supported type while offline, the unit cache reports whether the
                    // content is stored. onDownloadChecked then shows either the unit or the
                    // currently-unavailable view.
                    presenter.getUnitCache().isUnitDownloaded(presenter.getCourse(), unit).subscribe(aBoolean -> onDownloadChecked(course, unit, aBoolean));

                } else {
                    currentFragment = createUnitFragment(course, unit);

                    setupCompletionUi(course, unit);

                    startDownloadStatus(unit, false);
                }
            }

        } else {
            if (unit.hasNoType()) {
                // An untyped unit is fetched again while online, and the result re-enters loadUnit
                // through reloadUnit. A failed fetch shows the offline view.
                presenter.getRepository().refreshUnit(course.getCourseId(), unit.getId())
                        .subscribe(updated -> reloadUnit(course, updated),
                                throwable -> onUnitCheckError(course, unit, throwable));

            } else {
                // testOrSurvey was set by onUnitSet in showUnit before this call. A failed refresh
                // falls back to the local copy through onOnlineUnitError.
                if (testOrSurvey) {
                    presenter.getRepository().refreshUnit(course.getCourseId(), unit.getId())
                            .subscribe(online -> onOnlineUnitLoaded(course, online),
                                    throwable -> onOnlineUnitError(course, unit, throwable));
                } else {

                    currentFragment = createUnitFragment(course, unit);

                    setupCompletionUi(course, unit);

                    startDownloadStatus(unit, false);
                }
            }
        }
    }

    /**
     * false leads to showUnavailableUnit. true builds the unit fragment and its completion UI,
     * then follows the download status like the online path.
     */
    private void onDownloadChecked(Course course, UnitItem unit, Boolean downloaded) {

        if (!downloaded) {

            showUnavailableUnit(course, unit);

        } else {
            currentFragment = createUnitFragment(course, unit);

            setupCompletionUi(course, unit);

            startDownloadStatus(unit, false);
        }
    }

    private void reloadUnit(Course course, UnitItem updated) {

        loadUnit(course, updated);
    }

    private void onUnitCheckError(Course course, UnitItem unit, Throwable throwable) {

        currentFragment = createOfflineFragment(course, unit);

        showUnavailableError();
    }

    private void onOnlineUnitLoaded(Course course, UnitItem online) {

        // Replaces the presenter's current unit with the refreshed copy, so later reads in back
        // handling and button state see it. The error path below keeps the local copy and does not
        // update the presenter.
        presenter.setCurrentUnit(online);

        currentFragment = createUnitFragment(course, online);

        setupCompletionUi(course, online);

        startDownloadStatus(online, false);
    }

    private void onOnlineUnitError(Course course, UnitItem online, Throwable throwable) {

        currentFragment = createUnitFragment(course, online);

        setupCompletionUi(course, online);

        startDownloadStatus(online, false);
    }

    /**
     * Removes the attached fragments, swaps in the currently-unavailable view and drops any
     * completion fragment. startDownloadStatus then sees an UnavailableFragment and attaches it
     * directly.
     */
    public void showUnavailableUnit(Course course, UnitItem unit) {

        showOfflineError();

        currentFragment = createCurrentlyUnavailableFragment(course, unit);

        completionFragment = null;

        startDownloadStatus(unit, false);
    }

    /**
     * First resets the bottom controls: navigation is shown unless the unit is a test or survey,
     * the action button is hidden, the nav arrows fade in and the full-screen button is hidden.
     * Then it configures full screen for the type and maps the type code to a fragment. Examples:
     * 3 gives VideoFragment, 13 with isTinCan gives the unsupported view, and unknown codes give
     * the unsupported view.
     */
    public TimedUnitFragment createUnitFragment(Course course, UnitItem unit) {

        setNavigationVisible2(true);

        resetActionButton();

        showNavButtons();

        hideEnterFullScreenButton();

        TimedUnitFragment fragment;

        int typeCode = unit.getTypeCode();

        configureFullScreen(typeCode);

        switch (typeCode) {
            case 1:
            case 2:
            case 9:
            case 14:
            case 15:
            case 16:
            case 18:
                fragment = new WebpageFragment();
                break;

            case 3:
            case 10:
                fragment = new VideoFragment();
                break;

            case 4:
            case 5:
                fragment = new AudioFragment();
                break;

            case 6:
            case 7:
                // Tests and surveys hide the navigation group, bottom toolbar and action button.
                setNavigationVisible2(false);

                fragment = new TestFragment();
                ((TestFragment) fragment).setInProgress(questionRetry);
                questionRetry = false;
                break;

            case 8:
                fragment = new DocumentFragment();
                break;

            case 11:
                fragment = new YoutubeFragment();
                break;

            case 12:
                fragment = new IltFragment();
                break;

            case 13:

                if (unit.isTinCan()) {
                    fragment = createUnsupportedFragment(course, unit);
                } else {
                    fragment = new ScormFragment();
                }
                break;

            case 17:
                fragment = new AssignmentFragment();
                break;
            case 19:

                // On API level M or lower, this type gets the unsupported view instead of a web
                // page.
                if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    fragment = createUnsupportedFragment(course, unit);
                } else {
                    fragment = new WebpageFragment();
                }

                break;
            case 20:
                // Type 20 uses ScormFragment when extra params exist and WebpageFragment
                // otherwise. exitFullscreen applies the same test when it picks the button text.
                if (unit.getExtraParams() != null) {
                    fragment = new ScormFragment();
                } else {
                    fragment = new WebpageFragment();
                }
                break;
            default:
                fragment = createUnsupportedFragment(course, unit);
        }

        // Both setUnit overloads run for every fragment, including unsupported ones whose builder
        // already called them.
        fragment.setUnit(course);
        fragment.setUnit(unit);

        return fragment;
    }

    private void configureFullScreen(int typeCode) {
        // Full screen is offered only for type codes in UnitItem.trackableTypes. For those types,
        // both constraint sets are cloned again and the enter and exit listeners rebound each time
        // a fragment is created.
        List<Integer> fullScreenTypes = Arrays.asList(UnitItem.trackableTypes);
        if (fullScreenTypes.contains(typeCode)) {
            fullScreenEnabled = true;
            inflateFullScreenLayouts();
            bindEnterFullScreen();
            bindExitFullScreen();
        } else {
            this.fullScreenEnabled = false;
        }
    }

    private void inflateFullScreenLayouts() {
        // clone with a layout id inflates that layout only to read its constraints. applyTo moves
        // views whose ids appear in the full-screen layout.
        normalConstraints.clone(this, R.layout.activity_unit);
        fullScreenConstraints.clone(this, R.layout.activity_unit_fullscreen);
    }

    private void bindEnterFullScreen() {

        if (enterFullScreenButton != null) {
            enterFullScreenButton.setOnClickListener(this::onEnterFullScreenClicked);
        }
    }

    private void onEnterFullScreenClicked(View view) {

        if (rootContainer != null) {

            // The flag is set and the system UI reapplied before the constraint change is
            // animated.
            onFullscreenChanged(true);

            // beginDelayedTransition must run before applyTo so that the constraint change
            // animates instead of jumping.
            TransitionManager.beginDelayedTransition(rootContainer);
            fullScreenConstraints.applyTo(rootContainer);
        }
    }

    private void bindExitFullScreen() {

        if (exitFullScreenImageButton != null) {
            exitFullScreenImageButton.setOnClickListener(this::onExitFullScreenClicked);
        }
    }

    private void onExitFullScreenClicked(View view) {

        if (rootContainer != null) {

            onFullscreenChanged(false);

            TransitionManager.beginDelayedTransition(rootContainer);

            if (enterFullScreenButton != null) {
                // The enter button is marked visible in the normal set, so it reappears when the
                // set is applied.
                normalConstraints.setVisibility(R.id.button_fullscreen_enter, View.VISIBLE);
            }

            normalConstraints.applyTo(rootContainer);
        }

        // After leaving full screen, a timed and not-completed type 3 unit gets the video progress
        // strip back. Every other unit gets the action button with its state refreshed.
        UnitItem item = presenter.getCurrentUnit();

        if (item == null) {
            return;
        }

        if (item.getTypeCode() == 3 && isTimedUnit(item) && !item.isCompleted()) {
            showVideoProgress();

        } else {
            showActionButton();
            updateButtonState();
        }
    }

    private void showEnterFullScreenButton() {

        // Shown only when the current type enabled full screen in configureFullScreen.
        if (enterFullScreenButton != null && fullScreenEnabled) {
            enterFullScreenButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideEnterFullScreenButton() {

        if (enterFullScreenButton != null && enterFullScreenButton.getVisibility() == View.VISIBLE) {
            enterFullScreenButton.setVisibility(View.GONE);
        }
    }

    /**
     * Types 6 and 7 get no completion UI. For the rest, the completion string picks the bottom
     * control: "time" gives the timed action, "question" gives the question fragment and its
     * answer or continue button, and anything else, including null, gives the default button. A
     * completion fragment, if one was made, receives the course and unit.
     */
    private void setupCompletionUi(Course course, UnitItem unit) {

        int typeCode = unit.getTypeCode();

        if (typeCode == 6 || typeCode == 7) {
            // ignore
        } else {
            String unitCompletion = unit.getCompletion();

            if (unitCompletion != null && unitCompletion.equals("time")) {
                setupTimeAction();

            } else if (unitCompletion != null && unitCompletion.equals("question")) {
                showQuestionUi();

            } else {

                updateActionForDefault();
            }

            if (completionFragment != null) {
                completionFragment.setUnit(course);
                completionFragment.setUnit(unit);
            }
        }
    }

    public void onUnitSet(UnitItem item) {

        if (item == null) {
            return;
        }

        int typeCode = item.getTypeCode();
        // Recomputed for every unit shown and on configuration changes. The first loadUnit
        // branches and createUnitFragment read it.
        this.testOrSurvey = typeCode == 6 || typeCode == 7;

        applyPortrait(false);
    }

    /**
     * Acts only when full screen is off, or when the caller forces it. Tablets and portrait phones
     * set the system UI to match the flag and anchor the toolbar to the guideline. Landscape
     * phones always leave system full screen and anchor the toolbar to the title. From onUnitSet
     * with full screen active, nothing changes.
     */
    public void applyPortrait(boolean ignoreActiveCheck) {

        boolean active = isActive3();
        if (!active || ignoreActiveCheck) {
            boolean tablet = getResources().getBoolean(R.bool.isTablet);
            int orientation = getResources().getConfiguration().orientation;
            if (tablet) {
                setFullScreenUi(active);
                setToolbarPosition(false);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setFullScreenUi(false);
                setToolbarPosition(true);
            } else {
                setFullScreenUi(active);
                setToolbarPosition(false);
            }
        }
    }

    private void setToolbarPosition(boolean anchorToTitle) {

        int toAnchor = R.id.top_toolbar_guideline;

        if (anchorToTitle) {
            toAnchor = R.id.unit_title;
        }

        // both sides are the bottom edge
        int fromSide = 4;
        int toSide = 4;

        // Cloning from rootContainer keeps the constraints that are currently live, such as a
        // full-screen set applied earlier, and changes only the toolbar's bottom link.
        toolbarConstraints.clone(rootContainer);
        toolbarConstraints.connect(R.id.unit_top_toolbar, fromSide, toAnchor, toSide);
        toolbarConstraints.applyTo(rootContainer);
    }

    private void setNavigationVisible2(boolean visible) {

        // Tests and surveys always get GONE. For example, testOrSurvey true with visible true
        // still hides navigation, the bottom toolbar and the action button.
        visible = (visible && !testOrSurvey);
        int navigationVisibility = visible ? View.VISIBLE : View.GONE;

        unitNavigationGroup.setVisibility(navigationVisibility);
        bottomToolbar.setVisibility(navigationVisibility);
        buttonAction.setVisibility(navigationVisibility);
    }

    private void setQuestionVisible(boolean show) {

        // true swaps the unit body for the question view: the body and top toolbar are hidden and
        // the hide button is shown. false restores the body and toolbar and offers full screen
        // again when the type allows it.
        if (show) {
            questionHideButton.setVisibility(View.VISIBLE);
            containerUnit.setVisibility(View.GONE);
            hideTopToolbar();
            hideEnterFullScreenButton();

        } else {
            questionHideButton.setVisibility(View.GONE);
            containerUnit.setVisibility(View.VISIBLE);
            showTopToolbar();

            if (fullScreenEnabled) {
                showEnterFullScreenButton();
            }
        }
    }

    private void showTopToolbar() {

        topToolbarGroup.setVisibility(View.VISIBLE);
    }

    private void hideTopToolbar() {

        // INVISIBLE, unlike GONE, keeps the space of the grouped views, so the layout below
        // doesn't shift.
        topToolbarGroup.setVisibility(View.INVISIBLE);
    }

    private void cleanupUnitState() {

        // Ends the download for the course and unit last shown. showUnit calls this before it
        // overwrites those fields, so the previous pair is the one ended.
        if (unit != null) {
            presenter.getUnitCache().endDownload(course, unit);
        }
    }

    @Override
    public void showUnit(UnitItem unit) {

        // The spinner is hidden first, so the early return below doesn't leave it showing.
        setLoading(false);

        if (unit == null || presenter.getCourse() == null) {
            return;
        }

        if (completionFragment != null) {
            // The previous completion fragment is reset before switching. The fragments are then
            // removed by showOfflineError, and loadUnit builds new ones.
            completionFragment.updateCompletionState(false, true);
        }

        cleanupUnitState();

        course = presenter.getCourse();
        this.unit = unit;

        viewModel.setCurrentUnit(unit);

        hideSoftKeyboard();
        onUnitSet(unit);

        String unitTitle = getUnitTitle(unit);

        showTitle(unitTitle);
        showOfflineError();
        loadUnit(course, unit);
    }

    /**
     * Type 7 shows the survey title, type 6 the test title, and every other type the unit's own
     * name.
     */
    private String getUnitTitle(UnitItem unit) {

        return unit.getTypeCode() == 7 ? getString(R.string.survey_title)
                : (unit.getTypeCode() == 6 ? getString(R.string.test_title) : unit.getName());
    }

    /**
     * Cancels older download streams. An unavailable view is attached at once. Otherwise the unit
     * cache's download status decides, and a null status leaves the activity. The resume passed on
     * is !canResume. For example, a first call with false gives resume true, and when that
     * download completes this runs again with true; the next completion attaches the fragment.
     */
    protected void startDownloadStatus(final UnitItem unit, final boolean canResume) {

        showNotYetAvailableError();

        // The class must be exactly UnavailableFragment for this shortcut; subclasses don't match.
        if (currentFragment.getClass().equals(UnavailableFragment.class)) {
            showUnavailableError();
            return;
        }

        subscription = presenter.getUnitCache().startDownload(presenter.getCourse(), unit).subscribe(new Observer<UnitDownloadStatus>() {

            @Override
            public void onError(Throwable error) {
                Timber.e(error, "Error retrieving TalentDownload object for unit.");
            }

            @Override
            public void onNext(UnitDownloadStatus download) {

                UnitActivity activity = UnitActivity.this;

                if (download == null) {
                    Timber.e("UnitDownloadStatus not found for unit downloaded in realtime.");
                    activity.onBackPressed();

                } else {
                    activity.onDownloadStatusReady(activity.presenter.getCourse(), unit, download, !canResume);
                }
            }

            @Override
            public void onCompleted() {
                // ignored
            }
        });
    }

    /**
     * Resumes all downloads in the unit cache and hands the status to the fragment. Content that
     * is already downloaded is attached at once. Otherwise it follows the active download for this
     * unit and shows its phases on the progress bar.
     */
    protected void onDownloadStatusReady(final Course course, final UnitItem unit, final UnitDownloadStatus downloadStatus, final boolean resume) {

        presenter.getUnitCache().resumeAll();

        currentFragment.setDownloadedStatus(downloadStatus);

        if (downloadStatus.isDownloaded()) {
            showUnavailableError();
            return;
        }

        showNotYetAvailableError();

        downloadSubscriber = new Subscriber<ActiveDownload.DownloadState>() {

            @Override
            public void onCompleted() {

                Timber.w("UnitActivity onCompleted");

                setLoading(false);

                if (resume) {
                    startDownloadStatus(unit, true);
                } else {
                    showUnavailableError();
                }
            }

            @Override
            public void onError(Throwable error) {
                UnitActivity activity = UnitActivity.this;
                activity.setLoading(false);
                activity.onDownloadError(course, unit, error);
            }

            @Override
            public void onNext(ActiveDownload.DownloadState downloadState) {

                int phase = downloadState.getPhase();

                // Phases 50 and 80 drive the determinate bar, titled downloading and processing.
                // Any other phase switches to the indeterminate spinner through setLoading(true).
                if (phase == 50 || phase == 80) {

                    if (phase == 50) {
                        setProgressTitle(R.string.unit_downloading);
                        updateProgress(downloadState.getProgress());

                    } else {
                        setProgressTitle(R.string.unit_processing);
                        updateProgress(downloadState.getProgress());
                    }
                } else {
                    setLoading(true);
                }
            }
        };

        // The active download is looked up by unit id in the application-wide content downloader.
        ActiveDownload activeDownload = MainApplication.getInstance().getAppComponent().getContentDownloader().findActiveDownload(unit.getId());

        if (activeDownload == null) {

            // no running download for this unit: drop its stored status and leave
            presenter.getUnitCache().removeDownloadStatus(unit.getId());
            onBackPressed();

        } else {
            // States are observed on the main thread because onNext updates views directly.
            activeDownload.getStatusObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(downloadSubscriber);
        }
    }

    private void setProgressTitle(int message) {

        if (progressBarTitle != null) {
            progressBarTitle.setText(message);
        }
    }

    /**
     * A network error also swaps in the currently-unavailable view. Every error shows the
     * download-error popup in container_overlay, and dismissing it runs onBackPressed.
     */
    protected void onDownloadError(Course course, UnitItem unit, Throwable error) {

        Timber.e(error, "Error while downloading unit content.");

        if (NetworkUtils.isNetworkError(error)) {
            showUnavailableUnit(course, unit);
        }

        ViewUtils.showPopupUnit(
                getString(R.string.unit_error_type_download)
                , R.drawable.ic_popup_mobile_unavailable
                , getSupportFragmentManager()
                , R.id.container_overlay).setOnDismissListener(di -> closeOnExpiredDismiss(di));
    }

    private void closeOnExpiredDismiss(DialogInterface di) {
        onBackPressed();
    }

    /**
     * Used to attach whatever currentFragment holds, content or error view. While inactive it only
     * sets resumePending for onResume. Otherwise it attaches the unit fragment, then any
     * completion fragment, and hides loading.
     */
    protected void showUnavailableError() {

        if (!isActive()) {
            resumePending = true;
            return;
        }

        onUnitReady();

        if (completionFragment != null) {
            showCompletionFragment();
        }

        setLoading(false);
    }

    public void showOfflineError() {

        // Removes both attached fragments. Null ones are skipped in removeFragment.
        removeFragment(currentFragment);
        removeFragment(completionFragment);
    }

    private void removeFragment(Fragment fragment) {

        if (fragment != null) {
            if (getSupportFragmentManager() != null) {
                try {
                    // commit throws IllegalStateException after the activity has saved its state.
                    // That case is logged, and the fragment stays.
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                } catch (IllegalStateException ex) {
                    Timber.e(ex, "Could not remove fragment");
                }
            }
        }
    }

    /**
     * Replaces whatever container_unit holds with currentFragment and then asks that fragment to
     * bind its content. With no current fragment it does nothing.
     */
    public void onUnitReady() {

        if (currentFragment == null) {
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_unit, currentFragment)
                .commit();

        currentFragment.bindContent();
    }

    public void showCompletionFragment() {

        if (completionFragment == null) {
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_completion, completionFragment)
                .commit();
    }

    @Override
    public void goToPrevious() {
        // Shows the spinner and removes both fragments; nothing new is attached here.
        setLoading(true);
        showOfflineError();
    }

    @Override
    public void goToNext() {
        // Shows whatever the presenter now holds as its current unit.
        showUnit(presenter.getCurrentUnit());
    }

    public void retryQuestion() {

        // The flag makes the next TestFragment built by createUnitFragment start in progress.
        questionRetry = true;
        goToNext();
    }

    @Override
    public void setLoading(boolean loading) {

        // Spinner mode: the container shows the indeterminate spinner only while loading. The
        // determinate bars are always hidden here, and only updateProgress shows them.
        progressSpinner.setVisibility(View.VISIBLE);
        progressBarProgress.setVisibility(View.GONE);
        progressContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
        progressBarsContainer.setVisibility(View.GONE);
    }

    public void updateProgress(Integer progress) {

        // Switches the container to the determinate bar and the title row, and sets the percentage
        // from the download state.
        progressSpinner.setVisibility(View.GONE);
        progressBarProgress.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.VISIBLE);
        progressBarsContainer.setVisibility(View.VISIBLE);
        progressBarProgress.setProgress(progress);
    }

    public void setContainerHidden(boolean hidden) {

        containerUnitHide.setVisibility(hidden ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNavigationVisible(boolean visible) {

        // Despite the name, this only enables and tints the next arrow. setFullscreen below does
        // the same for the previous arrow.
        buttonNext.setEnabled(visible);
        tintNavButton(buttonNext, visible);
    }

    @Override
    public void setFullscreen(boolean fullscreen) {

        buttonPrev.setEnabled(fullscreen);
        tintNavButton(buttonPrev, fullscreen);
    }

    private void tintNavButton(ImageButton button, boolean enabled) {

        int colorRes = enabled ? R.color.unit_nav_button_default : R.color.unit_nav_button_disabled;
        // Tints with the default color when enabled and the disabled color otherwise.
        button.setColorFilter(getResources().getColor(colorRes));

    }

    @Override
    public void setProgressVisible(boolean visible) {

        // true makes the next arrow INVISIBLE, which keeps its space, and disables it. false shows
        // and enables it. setTickVisible does the same for the previous arrow.
        buttonNext.setVisibility((visible) ? View.INVISIBLE : View.VISIBLE);
        setNavigationVisible(!visible);
    }

    @Override
    public void setTickVisible(boolean visible) {

        buttonPrev.setVisibility((visible) ? View.INVISIBLE : View.VISIBLE);
        setFullscreen(!visible);
    }

    @Override
    public void onUnitFinished() {

        // Closes an open question, if any, before asking the presenter to move on.
        hideQuestionIfShown();
        presenter.goToNextUnit();
    }

    private void resetActionButton() {

        // Alpha 0 lets a later fadeIn start from transparent. The second setBackground replaces
        // the first, so the button ends with the no-ripple states drawable. Restoring WRAP_CONTENT
        // undoes the width animation.
        buttonAction.setVisibility(View.GONE);
        buttonAction.setAlpha(0);
        buttonAction.setBackground(getDrawable(R.drawable.custom_button_states));
        tickComplete.setVisibility(View.GONE);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.custom_button_states_no_ripple, getTheme());
        buttonAction.setBackground(drawable);

        buttonAction.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        buttonAction.requestLayout();
    }

    public void refreshCompletion() {

        if (presenter.getCurrentUnit() != null && completionFragment != null) {
            // Gives the completion fragment the presenter's current unit, only when both exist.
            completionFragment.setUnit(presenter.getCurrentUnit());
        }
    }

    @Override
    public void onCompletionChanged(boolean completed) {

        // Forwards the completion state to the unit fragment's onPortraitChanged.
        if (currentFragment != null) {
            currentFragment.onPortraitChanged(completed);
        }
    }

    @Override
    public void showCompletion() {

        onBackPressed();
    }

    public boolean hasPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    private void hideProgress() {

        setLoading(false);
    }

    @Override
    public void hideToolbar() {

        // Posted to the UI thread because hideProgress touches views and callers may be on another
        // thread.
        runOnUiThread(this::hideProgress);
    }

    private void updateActionForDefault() {

        // Sets the button from the completion status through exitFullscreen, then records the
        // start time in the presenter.
        exitFullscreen();
        presenter.markStartTime();
    }

    @Override
    public void exitFullscreen() {

        // Configures the action button from the current unit. "completed" gives continue. Type 13,
        // or type 20 with extra params, gives try again when the status is "failed" in any case;
        // otherwise it shows the incomplete label with the attention background and no click. All
        // other types get complete, with the tick animation.
        UnitItem item = presenter.getCurrentUnit();

        if (item == null) {
            return;
        }

        buttonAction.setBackgroundResource(R.drawable.custom_button_states_no_ripple);
        String completionStatus = item.getCompletionStatus();

        if (completionStatus != null && completionStatus.equals("completed")) {

            buttonAction.setText(R.string.unit_continue);
            buttonAction.setOnClickListener(this::onContinueClicked);

        } else if (item.getTypeCode() == 13
                || (item.getTypeCode() == 20 && item.getExtraParams() != null)) {

            if (completionStatus != null && completionStatus.equalsIgnoreCase("failed")) {

                buttonAction.setText(R.string.test_try_again_button);
                buttonAction.setOnClickListener(this::onTryAgainClicked);

            } else {

                buttonAction.setText(R.string.unit_incomplete);
                buttonAction.setBackgroundResource(R.drawable.attention_button_default);
                // A null listener leaves the incomplete label showing, with no action on tap.
                buttonAction.setOnClickListener(null);
            }
        } else {
            buttonAction.setText(R.string.unit_complete);
            buttonAction.setOnClickListener(this::onCompleteClicked);
        }
    }

    private void onContinueClicked(View view) {

        buttonAction.setEnabled(true);
        // false means fade out here, since setActionVisible always hides the button.
        setActionVisible(false);

        presenter.markCompleted();
    }

    private void onTryAgainClicked(View view) {

        // Asks the presenter to refresh the unit as active and hides the button at once.
        setUnitActive(true);
        buttonAction.setVisibility(View.GONE);
    }

    private void onCompleteClicked(View view) {
        // markCompleted is deferred until the shrink animation, the tick and the delay have
        // finished.
        animateCompletion(this::finishCompletion);
    }

    private void finishCompletion() {

        presenter.markCompleted();

        setActionVisible(false);
        tickComplete.setVisibility(View.GONE);
    }

    /**
     * Runs the width shrink and the corner rounding together. When they end, the tick drawable
     * starts, and after tick_continue_delay plus tick_animation_duration the action runs through
     * the handler. For example, values of 500 and 300 run it 800 ms after the shrink ends.
     */
    private void animateCompletion(UnitAction action) {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(createWidthAnimator(false)).with(createCornerAnimator());

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                tickComplete.setVisibility(View.VISIBLE);
                ((Animatable) tickComplete.getDrawable()).start();

                int delay = (getResources().getInteger(R.integer.tick_continue_delay) +
                        getResources().getInteger(R.integer.tick_animation_duration));

                handler.postDelayed(action::execute, delay);
            }
        });
        animatorSet.start();
    }

    /**
     * Animates from the current width to the button-height dimension, or to
     * checkbox_button_width_min when reversed. At start the text is cleared and clicks are
     * disabled. The animator is also stored in progressAnimator for cancellation.
     */
    private ValueAnimator createWidthAnimator(boolean reversed) {

        int startValue = buttonAction.getWidth();

        int targetValue;

        if (!reversed) {
            targetValue = (int) getResources().getDimension(R.dimen.unit_bottom_toolbar_default_button_height);
        } else {
            targetValue = (int) getResources().getDimension(R.dimen.checkbox_button_width_min);
        }

        progressAnimator = ValueAnimator.ofInt(startValue, targetValue);
        progressAnimator.addUpdateListener(this::onWidthAnimated);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                buttonAction.setClickable(false);
                buttonAction.setText("");
            }
        });
        progressAnimator.setDuration(getResources().getInteger(R.integer.tick_animation_duration));

        return progressAnimator;
    }

    private void onWidthAnimated(ValueAnimator animator) {

        // Writes each frame's width into the layout params and requests layout so the new width is
        // measured.
        buttonAction.getLayoutParams().width = (int) animator.getAnimatedValue();
        buttonAction.requestLayout();
    }

    private ObjectAnimator createCornerAnimator() {

        // A fresh success drawable replaces the background. It is cast to GradientDrawable because
        // ObjectAnimator drives its cornerRadius property, going from 0 to 1000.
        GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.custom_button_success, getTheme());
        buttonAction.setBackground(drawable);

        cornerAnimator = ObjectAnimator.ofFloat(drawable, "cornerRadius", 0, 1000);
        cornerAnimator.setDuration(getResources().getInteger(R.integer.tick_animation_duration));

        return cornerAnimator;
    }

    public void setUnitActive(boolean active) {

        presenter.refreshUnit(active);
    }

    private void setupTimeAction() {

        // A click marks the unit completed and fades the button out. The start time is recorded
        // now, and the button state follows completion and the timer.
        buttonAction.setOnClickListener(this::onTimeActionClicked);

        presenter.markStartTime();

        updateButtonState();
    }

    private void onTimeActionClicked(View view) {

        presenter.markCompleted();
        setActionVisible(false);
    }

    public void updateButtonState() {

        // A completed unit gets an enabled continue button, and both progress strips are hidden.
        // Otherwise the button is disabled. A timed unit hides it at once along with the time bar.
        // Other units fade it in, show the time bar and fade out the video strip.
        if (presenter != null && buttonAction != null) {
            UnitItem item = presenter.getCurrentUnit();
            if (item == null) {
                return;
            }

            if (item.isCompleted()) {
                buttonAction.setClickable(true);
                buttonAction.setEnabled(true);
                buttonAction.setText(getString(R.string.unit_continue));

                unitVideoProgressContainer.setVisibility(View.GONE);
                timeProgressBarContainer.setVisibility(View.GONE);

            } else {
                buttonAction.setClickable(false);
                buttonAction.setEnabled(false);

                if (isTimedUnit(item)) {
                    setActionVisible(true);

                    timeProgressBarContainer.setVisibility(View.GONE);

                } else {
                    showActionButton();
                    timeProgressBarContainer.setVisibility(View.VISIBLE);
                    setVideoProgressVisible(false);
                }
            }
        }
    }

    private void onTimerTick(CountdownTimerBase timer) {

        // Null events are ignored. The field is set before the bars are reset and the streams
        // bound, because updateTimerUi reads countDownTimer.
        if (timer == null) {
            return;
        }

        countDownTimer = timer;
        setupTimerBar(timer);
        setupVideoBar(timer);
        onTimerStarted(timer);
    }

    private void onTimerStarted(CountdownTimerBase timer) {

        // Units without a sync timer clear the loading state here.
        if (!isTimedUnit(presenter.getCurrentUnit())) {
            viewModel.hideLoading();
        }

        bindTimer(timer);
    }

    private void bindTimer(CountdownTimerBase timer) {

        // Binds four main-thread streams to this timer. Ticks become (ticks, total) pairs. The
        // finished flag runs onTimerComplete. Distinct loading changes stop or start the timer.
        // Elapsed values become (elapsed, total) pairs. Clearing first makes a rebind replace the
        // old streams instead of adding to them.
        final long totalMillis = timer.getTotalMillis();

        subscriptions3.clear();
        subscriptions3.addAll(

                timer.observeTicks().observeOn(AndroidSchedulers.mainThread())
                        .map(ticks -> createTimerPair(totalMillis, ticks))
                        .subscribe(this::updateTimerUi, this::logError),

                timer.observeFinished().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onTimerComplete, this::logError),

                viewModel.observeLoading().observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
                        .subscribe(loading -> toggleTimer(timer, loading), this::logError),

                viewModel.observeElapsed().observeOn(AndroidSchedulers.mainThread())
                        .map(elapsed -> createProgressPair(totalMillis, elapsed))
                        .subscribe(this::updateTimerUi, this::logError)
        );
    }

    private static Pair<Long, Long> createTimerPair(long total, Long ticks) {

        // The running value goes first so that it matches the order updateTimerUi reads.
        return new Pair<>(ticks, total);
    }

    private static void toggleTimer(CountdownTimerBase timer, Boolean loading) {

        // true stops the timer and false starts it again, so loading pauses the countdown.
        if (loading) {
            timer.stop();
        } else {
            timer.start();
        }
    }

    private static Pair<Long, Long> createProgressPair(long total, Long elapsed) {

        return new Pair<>(elapsed, total);
    }

    private void updateTimerUi(Pair<Long, Long> progress) {

        final String minuteLabel = getString(R.string.test_time_minutes_abbreviation);
        final String secondLabel = getString(R.string.test_time_seconds_abbreviation);

        // first is elapsed and second is the total. Both are narrowed to int, so durations past
        // Integer.MAX_VALUE milliseconds (about 24.8 days) would wrap.
        int elapsedInt = progress.first.intValue();
        int totalInt = progress.second.intValue();
        // The time bar's maximum is the timer's step millis, while setupTimerBar set it to total
        // millis. The color ratio below uses the same step value.
        int totalRounded = (int) countDownTimer.getStepMillis();

        // The video bar fills as first falls. For example, with total 60000 and first 45000 it
        // shows 15000 of the 60000 set in setupVideoBar, a quarter.
        unitVideoProgressBar.setProgress(totalInt - elapsedInt);
        timeProgressBar.setProgress(elapsedInt);
        timeProgressBar.setMax(totalRounded);

        long elapsed = elapsedInt;
        long total = totalRounded;

        updateTimerColor(total, elapsed);
        updateTimeLabel(elapsed, minuteLabel, secondLabel);
    }

    private void onTimerComplete(Boolean finished) {

        // Only a true event completes the unit.
        if (!finished) {
            return;
        }

        viewModel.clearEvent();

        timeProgressBarContainer.setVisibility(View.GONE);
        // true means hide at once here, so the video strip is removed and then reset.
        setVideoProgressVisible(true);

        resetVideoProgress();

        // The action button fades in only when full screen is off.
        if (!isActive3()) {
            showActionButton();
        }

        buttonAction.setEnabled(true);
        buttonAction.setClickable(true);
        presenter.completeUnitNow();

        // The presenter completes the unit immediately. The button then shrinks to the tick and
        // widens again through startReverseAnimation.
        animateCompletion(this::startReverseAnimation);
    }

    private void startReverseAnimation() {

        // Widens from the current width to the checkbox minimum with its own duration. At start
        // the tick is hidden and the states background restored. At end the button reads continue
        // and becomes clickable again.
        reverseAnimator = createWidthAnimator(true);
        reverseAnimator.setDuration(getResources().getInteger(R.integer.tick_reverse_animation_duration));
        reverseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

                tickComplete.setVisibility(View.GONE);

                StateListDrawable drawable = (StateListDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.custom_button_states_no_ripple, getTheme());
                buttonAction.setBackground(drawable);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                buttonAction.setText(getString(R.string.unit_continue));
                buttonAction.setClickable(true);
            }
        });
        reverseAnimator.start();
    }

    private void updateTimeLabel(long elapsed, String minuteLabel, String secondLabel) {

        // Zero or negative values leave the labels unchanged. For example, 125400 ms rounds to 125
        // s, giving 2 minutes and 5 seconds, which reads as "2" minute label, a space, then "5"
        // second label. Minutes wrap at 60, so 3725 s shows as 2 minutes and drops the hours.
        if (elapsed > 0) {

            // Rounding to whole seconds happens before the split into minutes and seconds.
            double secondsFloat = Math.round(elapsed / 1000.0);

            int minutes = (int) (secondsFloat / 60.0) % 60;
            int seconds = (int) secondsFloat % 60;

            String timeString;
            String minutesString = "";
            String secondsString = seconds + secondLabel;

            if (minutes > 0) {
                minutesString = minutes + minuteLabel + " ";
            }

            timeString = minutesString + secondsString;

            String buttonMessage = getResources().getString(R.string.test_time_completes_in, timeString);

            buttonAction.setText(buttonMessage);
            unitVideoProgressLabel.setText(buttonMessage);
        }
    }

    private void setupTimerBar(CountdownTimerBase timer) {

        timeProgressBar.clearAnimation();
        // The bar starts full at the total and in the start color.
        timeProgressBar.setMax((int) timer.getTotalMillis());
        timeProgressBar.setProgress((int) timer.getTotalMillis());
        int startColor = ResourcesCompat.getColor(getResources(), R.color.timer_start_color, getTheme());
        timeProgressBar.setProgressTintList(ColorStateList.valueOf(startColor));
    }

    private void setupVideoBar(CountdownTimerBase timer) {

        // The video bar's maximum is the total and it starts empty. updateTimerUi fills it from
        // total minus the running value.
        unitVideoProgressBar.setMax((int) timer.getTotalMillis());
        unitVideoProgressBar.setProgress(0);
    }

    private void updateTimerColor(long total, long elapsed) {

        int startColor = ResourcesCompat.getColor(getResources(), R.color.timer_start_color, getTheme());
        int endColor = ResourcesCompat.getColor(getResources(), R.color.timer_stop_color, getTheme());

        // The multiply by 100 and the divide by 100 cancel out, so ratio is elapsed / total.
        // blendARGB returns the stop color at 0 and the start color at 1. For example, 30000 of
        // 60000 gives 0.5, halfway between them.
        float ratio = elapsed * 100.0F / total;
        ratio = ratio / 100;

        int blendedColor = ColorUtils.blendARGB(endColor, startColor, ratio);
        timeProgressBar.setProgressTintList(ColorStateList.valueOf(blendedColor));
    }

    private void showQuestionUi() {

        // A completed unit gets the continue button. Any other unit gets the answer prompt, which
        // opens the question view.
        completionFragment = new QuestionFragment();

        if (presenter.getCurrentUnit().isCompleted()) {
            setupContinueButton();

        } else {
            setupAnswerButton();
        }
    }

    private void setupContinueButton() {
        buttonAction.setText(getResources().getString(R.string.unit_continue));
        buttonAction.setOnClickListener(this::onContinueQuestion);
    }

    private void onContinueQuestion(View view) {

        if (completionFragment != null) {

            // The cast holds because showQuestionUi is the only place a completion fragment is
            // created. The fragment's presenter may still be null, in which case the click does
            // nothing.
            QuestionPresenter presenter = ((QuestionFragment) completionFragment).getPresenter();

            if (presenter != null) {
                presenter.markCompleted();
            }
        }
    }

    private void setupAnswerButton() {

        buttonAction.setText(getResources().getString(R.string.unit_question_answer_to_continue));
        buttonAction.setOnClickListener(this::onAnswerClicked);
    }

    private void onAnswerClicked(View view) {

        if (completionFragment != null) {

            // Switches to question mode: the completion state is updated, navigation and the unit
            // body are hidden, and the button becomes continue. Back or the hide button reverses
            // this through hideQuestionIfShown and showAnswerMode.
            completionFragment.updateCompletionState(true, true);
            setNavigationVisible2(false);
            setQuestionVisible(true);

            buttonAction.setText(getResources().getString(R.string.unit_continue));
            buttonAction.setOnClickListener(this::onQuestionContinue);
        }
    }

    private void onQuestionContinue(View view) {

        if (completionFragment != null) {

            QuestionPresenter presenter = ((QuestionFragment) completionFragment).getPresenter();

            if (presenter != null) {
                presenter.markCompleted();
            }
        }
    }

    private void showAnswerMode() {
        // Reached only from hideQuestionIfShown, which has already checked that completionFragment
        // is not null.
        completionFragment.updateCompletionState(false, true);
        setNavigationVisible2(true);
        setupAnswerButton();
    }

    @Override
    public void onFinished() {

        // Does nothing in full screen or without a unit. Assignments, type 17, go on only once an
        // assignment exists and is completed. The first branch covers every case except a timed,
        // not-completed type 3 unit, which gets the video strip instead. Full screen is offered
        // last.
        if (presenter.getCurrentUnit() == null || isActive3()) {
            return;
        }

        UnitItem item = presenter.getCurrentUnit();

        if (item.getTypeCode() == 17) {
            if (item.getAssignment() == null || !item.isCompleted()) {
                return;
            }
        }

        if ((item.getTypeCode() != 3) || item.isCompleted() || (item.getTypeCode() == 3 && !isTimedUnit(item))) {
            showActionButton();

        } else if (item.getTypeCode() == 3 && isTimedUnit(item) && !item.isCompleted()) {
            showVideoProgress();
        }

        showEnterFullScreenButton();
    }

    private boolean isTimedUnit(UnitItem item) {

        // A unit counts as timed only when its options exist and the sync timer is on.
        return item != null && item.getOptions() != null && item.getOptions().isSyncTimerOn();
    }

    public void showActionButton() {

        fadeIn(buttonAction);
    }

    public void showCancelButton() {

        fadeIn(buttonCancel);
    }

    private void showVideoProgress() {

        fadeIn(unitVideoProgressContainer);
    }

    private void fadeIn(View view) {

        if (view == null) {
            return;
        }

        // At start the view is made VISIBLE at alpha 0, so a GONE view fades in from transparent.
        // No duration is set, so the default applies.
        view.animate()
                .alpha(1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setAlpha(0f);
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setAlpha(1f);
                    }
                })
                .start();
    }

    public void setActionVisible(boolean immediately) {

        // Both modes hide the view. true sets GONE at once and false fades it out. The two helpers
        // below behave the same for the cancel button and the video strip.
        setViewVisible(buttonAction, immediately);
    }

    public void setCancelVisible(boolean immediately) {

        setViewVisible(buttonCancel, immediately);
    }

    private void setVideoProgressVisible(boolean immediately) {

        setViewVisible(unitVideoProgressContainer, immediately);
    }

    // hides the view either at once or with a fade-out
    private void setViewVisible(View view, boolean immediately) {

        if (immediately) {
            view.setVisibility(View.GONE);
        } else {
            fadeOut(view);
        }

    }

    private void fadeOut(View view) {

        if (view == null) {
            return;
        }

        // At end the view is made GONE and left at alpha 0, which fadeIn expects to start from.
        int duration = getResources().getInteger(R.integer.assignment_elements_animation_duration);

        view.animate()
                .alpha(0)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        view.setAlpha(0);
                    }
                })
                .start();
    }

    @Override
    public void showLoading() {

        // Implemented by running the back handling.
        onBackPressed();
    }

    public boolean isActive3() {

        // Reads presenter.loading, which onFullscreenChanged and loadUnit write, as the
        // full-screen flag.
        return presenter != null && presenter.loading;
    }

    @Override
    public void onFullscreenChanged(boolean enabled) {

        // Reapplies the system UI and the toolbar even while the flag is set. For example, a
        // portrait phone entering full screen hides the system bars and anchors the toolbar to the
        // guideline.
        presenter.loading = enabled;

        applyPortrait(true);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {

        // Wires listeners for assignment and ILT fragments as they attach. Assignment state 0
        // binds the upload-answer button to the draft submit and to cancel. State 2 shows a
        // disabled reply button with cancel. Other states change nothing.
        if (fragment instanceof AssignmentFragment) {
            AssignmentFragment assignmentFragment = (AssignmentFragment) fragment;
            assignmentFragment.setListener(new AssignmentFragment.Listener() {
                @Override
                public void onStateChanged(int state) {

                    if (state == 0) {

                        buttonAction.setText(getString(R.string.assignments_upload_answer));
                        bindAssignment(assignmentFragment);
                        bindAssignmentCancel(assignmentFragment);
                        showActionButton();
                        showCancelButton();
                        hideNavButtons();

                    } else if (state == 2) {
                        buttonAction.setEnabled(false);
                        buttonAction.setText(getString(R.string.message_reply));
                        bindAssignmentCancel(assignmentFragment);
                        showActionButton();
                        showCancelButton();
                        hideNavButtons();
                    }
                }

                @Override
                public void onFileReady(File file) {
                    buttonAction.setEnabled(true);
                    // Once a file is ready, the action button uploads it, replacing any earlier
                    // click action.
                    buttonAction.setOnClickListener(v -> submitFile(assignmentFragment, file, v));
                }

                private void submitFile(AssignmentFragment assignmentFragment, File file, View v) {
                    assignmentFragment.uploadFile(file);
                }

                @Override
                public void onRecordingFinished() {
                    buttonAction.setEnabled(false);
                }

                @Override
                public void onRecordingStopped() {

                    // Resets the controls. When the fragment reports an answer id, the presenter
                    // records it as file input and the unit is marked completed.
                    resetAssignmentUi();

                    Integer answerId = assignmentFragment.getAnswerId();
                    if (answerId != null) {

                        presenter.setFileId(answerId);
                        presenter.setInputType("file");

                        showSubmitted();
                    }
                }

                @Override
                public void onEditStarted() {
                    hideNavButtons();
                    setActionVisible(false);
                    showCancelButton();
                    bindAssignmentCancel(assignmentFragment);
                }

                @Override
                public void onAnswerPresenceChanged(boolean hasAnswer) {
                    buttonAction.setEnabled(hasAnswer);
                }
            });
        }

        if (fragment instanceof IltFragment) {

            // An ILT unit already completed just shows the button. Otherwise the session listener
            // below drives the button.
            if (presenter != null && presenter.getCurrentUnit() != null && presenter.getCurrentUnit().getCompletionStatus() != null && presenter.getCurrentUnit().getCompletionStatus().equals("completed")) {
                    showActionButton();
            } else {
                final IltFragment iltFragment = (IltFragment) fragment;
                iltFragment.setListener(new IltFragment.Listener() {
                    @Override
                    public void onSessionItemSelected(Integer id, long time) {
                        buttonAction.setText(getString(R.string.ilt_unregister));
                        buttonAction.setEnabled(true);
                        // Tapping unregister hands the session id back to the fragment.
                        buttonAction.setOnClickListener(v -> unregisterSession(iltFragment, id, v));

                        // The button fades in after the given delay in milliseconds. The post goes
                        // through handler so that onDestroy can cancel it.
                        handler.postDelayed(this::fadeInButton, time);
                    }

                    private void unregisterSession(IltFragment iltFragment, Integer id, View v) {
                        iltFragment.setSessionId(id);
                    }

                    private void fadeInButton() {
                        fadeIn(buttonAction);
                    }

                    @Override
                    public void onSessionLeft() {
                        setActionVisible(false);
                    }
                });
            }
        }
    }

    private void bindAssignment(AssignmentFragment assignment) {
        buttonAction.setOnClickListener(v -> onAssignmentSubmit(assignment, v));
    }

    private void onAssignmentSubmit(AssignmentFragment assignment, View v) {

        // A null draft does nothing. Otherwise the text goes to the presenter as textbox input and
        // the unit is completed.
        String draft = assignment.getDraftText();
        if (draft != null) {

            presenter.setTextValue(draft);
            presenter.setInputType("textbox");

            showSubmitted();
        }
    }

    private void showSubmitted() {
        // Hides the cancel button at once and marks the unit completed through the presenter.
        setCancelVisible(true);
        presenter.markCompleted();
    }

    private void bindAssignmentCancel(AssignmentFragment assignment) {
        buttonCancel.setOnClickListener(v -> onAssignmentCancel(assignment, v));
    }

    private void onAssignmentCancel(AssignmentFragment assignment, View v) {

        // Fades out both buttons, clears their click actions, brings the nav arrows back and lets
        // the fragment restore its saved answer state.
        resetAssignmentUi();
        assignment.restoreAnswerState();
    }

    private void resetAssignmentUi() {
        clearCancelClick();
        clearActionClick();
        showNavButtons();
    }

    private void clearActionClick() {
        setActionVisible(false);
        buttonAction.setOnClickListener(null);
    }

    private void clearCancelClick() {
        setCancelVisible(false);
        buttonCancel.setOnClickListener(null);
    }

    private void hideNavButtons() {
        // Both arrows fade out and end GONE. showNavButtons fades them back in.
        fadeOut(buttonNext);
        fadeOut(buttonPrev);
    }

    private void showNavButtons() {
        fadeIn(buttonPrev);
        fadeIn(buttonNext);
    }

    private void clearCountDownTimer() {

        Timber.d("FASTBUG: clearUnitCountDownTimer ");

        // Streams are cleared before the timer is nulled, so no tick reaches updateTimerUi without
        // a timer. The view model event is cleared as well.
        subscriptions3.clear();

        if (countDownTimer != null) {
            countDownTimer.stop();
            viewModel.clearEvent();
            countDownTimer = null;
        }
    }

    private void logError(Throwable throwable) {
        // Logs only the message text, without the stack trace.
        Timber.e("UnitActivity -> " + throwable.getMessage());
    }

    /**
     * Local interfaces
     */
    interface UnitAction {

        /**
         * A deferred step that animateCompletion runs after the tick animation. The
         * finishCompletion and startReverseAnimation method references supply it.
         */
        void execute();
    }
}
