/*
 * Shows one course, chosen by the integer "course_id" extra that newIntent puts in the Intent.
 * onCreate binds the views, passes the id to the view model, builds the pager and tabs through
 * CourseTabsFactory and sets up the toolbar. Each onResume subscribes to the view model's
 * download-state and course streams. A valid course in a SUCCESS emission rebinds the header,
 * description, image and progress ribbon, and on tablets the resume or availability button. The
 * view model holds the state shared by these steps: the loaded flag that switches the pager mode,
 * the offline flag read by checkCompletion, and the download state that drives the spinner.
 */
package com.ixnolor.android.ui.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.RetentionWindow;
import com.ixnolor.android.data.model.entity.Resource;
import com.ixnolor.android.ui.base.UnitBaseActivity;
import com.ixnolor.android.ui.course.tabs.pager.BaseCourseTabsAdapter;
import com.ixnolor.android.ui.course.tabs.pager.CourseTabsFactory;
import com.ixnolor.android.ui.course.tabs.pager.FullCourseTabsAdapter;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.FadingEdgeTextView;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.NotificationView;
import com.ixnolor.android.util.view.SwipeableViewPager;
import com.ixnolor.android.util.view.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CourseActivity extends UnitBaseActivity {

    /**
     * Builds the launch Intent; onUnitReady reads the id back with Bundle.getInt, so a null
     * courseId comes back as 0.
     */
    public static Intent newIntent(Context context, Integer courseId) {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra("course_id", courseId);
        return intent;
    }

    @BindView(R.id.text_view_toolbar_title)
    TextView toolbarTitleTextView;
    @BindView(R.id.toolbar_course)
    Toolbar toolbar;
    @BindView(R.id.image)
    ImageView courseImage;
    @BindView(R.id.image_ribbon)
    ImageView courseImageRibbon;
    @BindView(R.id.course_overview)
    ViewGroup courseOverview;
    @BindView(R.id.feedback_view)
    FeedbackView feedbackView;
    @BindView(R.id.text_title)
    TextView courseTitleTextView;
    @BindView(R.id.progress_percentage)
    TextView progressPercentage;
    @BindView(R.id.text_description)
    FadingEdgeTextView courseDescription;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.description_loading_progressBar)
    ProgressBar descriptionLoadingProgressBar;

    @BindView(R.id.button_download)
    ImageButton downloadButton;
    @BindView(R.id.spinner_download)
    ImageView downloadImageView;

    @BindView(R.id.view_pager)
    SwipeableViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.layout_app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.notification_view)
    NotificationView notificationView;

    /**
     * These two are looked up with findViewById rather than bound, so they are null when the
     * layout lacks the ids; each method that uses them checks for null first.
     */
    private Button resumeButton;
    private FrameLayout resumeContainer;

    /**
     * True only until the first onResume; updateViewedState passes its negation, so the first
     * openCourse call gets false and every later resume passes true.
     */
    private boolean firstResume = true;
    /**
     * Lets the description spinner appear only for the first description load; later rebinds
     * replace the text without showing it again.
     */
    private boolean descriptionLoadPending = true;

    private CourseViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);

        // Views must be bound and the view model created before initialize, because initialize
        // reads viewModel, the bound pager and the toolbar.
        bindViews();
        initialize();
    }

    private void bindViews() {
        // Injection runs first, then ButterKnife.bind fills the @BindView fields.
        getComponent().inject(this);
        ButterKnife.bind(this);
        resumeButton = findViewById(R.id.course_button_resume);
        resumeContainer = findViewById(R.id.course_container_resume);

        // ViewModelProviders scopes the view model to this activity, so its state, such as the
        // loaded flag, outlives a configuration change.
        viewModel = ViewModelProviders.of(this).get(CourseViewModel.class);
    }

    private void initialize() {
        trackCourseAlive();
        onUnitReady();
        setupActionBar();
    }

    private void trackCourseAlive() {
        viewModel.trackCourseAlive();
    }

    private void onUnitReady() {
        // Without extras there is no course id to show, so the activity leaves at once.
        if (getIntent().getExtras() != null) {
            int courseId = getIntent().getExtras().getInt("course_id");
            viewModel.setCourseId(courseId);

            initViewPager(courseId);
            // Applies the mode stored in the view model before any course arrives; onCourseLoaded
            // changes it once the course is known.
            applyPortrait(viewModel.isLoaded());
        } else {
            onBackPressed();
            finish();
        }
    }

    private void initViewPager(int courseId) {
        if (viewPager != null) {
            initPager(viewPager, courseId);
        }
    }

    /**
     * Switches a FullCourseTabsAdapter between units-only mode (isLoaded true: first page, swiping
     * off) and the full tab set; any other adapter type is left as it is. setupTabs is rerun so
     * the tab strip follows the adapter's new state.
     */
    private void applyPortrait(boolean isLoaded) {
        if (viewPager == null || viewPager.getAdapter() == null) return;

        BaseCourseTabsAdapter adapter = (BaseCourseTabsAdapter) viewPager.getAdapter();
        if (adapter instanceof FullCourseTabsAdapter) {
            // Moves to the first page before units-only mode is set, and only when the pager is
            // not already there.
            if (isLoaded && viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
            }

            ((FullCourseTabsAdapter) adapter).setUnitsOnly(isLoaded);
            viewPager.setSwipeable(!isLoaded);
            setupTabs(viewPager, adapter);
        }
    }

    /**
     * The factory picks the adapter for this course id; that adapter then supplies the offscreen
     * limit, the CoordinatorLayout behaviors and whether tabs are shown.
     */
    private void initPager(ViewPager viewPager, int courseId) {
        BaseCourseTabsAdapter adapter = CourseTabsFactory.create(this, this.getSupportFragmentManager(), courseId);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(adapter.getOffscreenPageLimit());
        this.applyScrollingBehavior(viewPager, adapter);
        this.setupTabs(viewPager, adapter);
    }

    private void applyScrollingBehavior(ViewPager viewPager, BaseCourseTabsAdapter adapter) {
        // The casts assume that the app bar and the pager are direct children of a
        // CoordinatorLayout; any other parent makes them throw ClassCastException.
        CoordinatorLayout.LayoutParams appBarLayoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (appBarLayoutParams != null) {
            appBarLayoutParams.setBehavior(adapter.createAppBarBehavior());
        }

        CoordinatorLayout.LayoutParams viewPagerLayoutParams = ((CoordinatorLayout.LayoutParams) viewPager.getLayoutParams());
        if (viewPagerLayoutParams != null) {
            viewPagerLayoutParams.setBehavior(adapter.createScrollingBehavior());
        }

        // On phones, when adapter.isFixedHeader() is false, the overview's scroll flags are
        // cleared to 0; in AppBarLayout that means the overview does not scroll away with the
        // content.
        if (!getResources().getBoolean(R.bool.tablet)) {
            AppBarLayout.LayoutParams courseFeedbackLayoutParams = (AppBarLayout.LayoutParams) courseOverview.getLayoutParams();
            if (courseFeedbackLayoutParams != null && !adapter.isFixedHeader()) {
                courseFeedbackLayoutParams.setScrollFlags(0);
            }
        }
    }

    /**
     * Runs from initPager and again on every applyPortrait, so the old selection listener is
     * cleared before a new one is added. Otherwise the listeners would pile up and each selection
     * would be handled several times.
     */
    private void setupTabs(ViewPager viewPager, BaseCourseTabsAdapter adapter) {
        if (tabLayout == null) {
            tabLayout = findViewById(R.id.tab_layout);
        }

        if (adapter.isTabbed()) {
            tabLayout.setupWithViewPager(viewPager);
            styleTabs(tabLayout);
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.addOnTabSelectedListener(createTabListener());
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces each tab's label with a custom TextView so that selection can be shown by typeface
     * and alpha; tab 0 is styled as selected and the rest as unselected.
     */
    private void styleTabs(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tabView = new TextView(this);
                tabView.setTextAppearance(this, R.style.IxnoLorTheme2_UnitsTheme_Tabs_Text);
                tab.setCustomView(tabView);

                // Layout params exist only after the view is attached to the tab, so this must
                // follow tab.setCustomView(tabView).
                tabView.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                tabView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                tabView.setText(tab.getText());
                if (i == 0) {
                    tabView.setTypeface(null, Typeface.BOLD);
                    setTabSelected(tabView, true);
                } else {
                    setTabSelected(tabView, false);
                }
            }
        }
    }

    /**
     * Keeps the pager and the custom tab views in step: selecting a tab moves the pager and bolds
     * its label, and unselecting restores the normal weight.
     */
    private TabLayout.OnTabSelectedListener createTabListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignores the selection if the pager field has already been cleared to null.
                if (viewPager == null) return;
                viewPager.setCurrentItem(tab.getPosition());
                TextView tabView = (TextView) tab.getCustomView();
                if (tabView != null) {
                    tabView.setTypeface(null, Typeface.BOLD);
                    setTabSelected(tabView, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabView = (TextView) tab.getCustomView();
                if (tabView != null) {
                    tabView.setTypeface(null, Typeface.NORMAL);
                    setTabSelected(tabView, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing
            }
        };
    }

    /**
     * Unselected tabs are dimmed only in dark mode. Example: dark mode and unselected gives alpha
     * 0.5; light mode gives 1 either way, so only the typeface marks the selection there.
     */
    private void setTabSelected(TextView tabView, boolean isSelected) {
        if (tabView == null) return;

        if (isSelected || !ViewUtils.isDarkMode(this)) {
            tabView.setAlpha(1f);
        } else {
            tabView.setAlpha(0.5f);
        }
    }

    private void setupActionBar() {
        // The action bar's own title is hidden because setTitle writes the name into
        // toolbarTitleTextView instead.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * onCourseLoaded passes !portrait, so a course that starts later or is blocked by its window
     * offers no download; each call that shows the button attaches the click handler again.
     */
    private void setDownloadVisible(boolean isVisible) {
        if (!isVisible) {
            downloadButton.setVisibility(View.GONE);
            return;
        }
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setOnClickListener(view -> onDownloadClick(view));
    }

    /**
     * Clicks while offline are ignored; the spinner is not started here but only when
     * observeDownloadState receives INITIATED.
     */
    private void onDownloadClick(View view) {
        if (!NetworkUtils.isOnline(this)) return;
        viewModel.setDownloadState(CourseViewModel.DownloadingState.INITIATED);
    }

    /**
     * Swaps the button for an image that rotates without end; resetDownloadUi undoes both steps.
     */
    private void startDownloadSpinner() {
        downloadButton.setVisibility(View.GONE);

        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_infinite);
        downloadImageView.startAnimation(rotateAnimation);
        downloadImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts as back, and every item is reported as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Tracks again when the activity returns from the stopped state; onCreate covered only the
        // first start.
        trackCourseAlive();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and each run adds new subscriptions to the shared subscriptions
        // collection.
        updateViewedState();
        refreshDownloadState();
    }

    @Override
    protected void unsubscribeAll() {
        // Also stops the feedback view's own subscription after the base class's cleanup.
        super.unsubscribeAll();
        if (feedbackView != null) {
            feedbackView.unsubscribe();
        }
    }

    private void updateViewedState() {
        viewModel.openCourse(!firstResume, false);
        firstResume = false;
    }

    private void refreshDownloadState() {
        observeDownloadState();
        observeCourse();
    }

    private void observeDownloadState() {
        // In RxJava 1, onBackpressureDrop discards states that arrive faster than this observer
        // takes them, instead of failing with a backpressure error.
        subscriptions.add(viewModel.observeDownloadState()
                .onBackpressureDrop()
                .subscribe(new Observer<CourseViewModel.DownloadingState>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Could not retrieve downloading state");
                        // On error the spinner is hidden so the download UI does not stay stuck
                        // spinning.
                        hideDownloadSpinner();
                    }

                    @Override
                    public void onCompleted() {
                        // Do nothing
                    }

                    @Override
                    public void onNext(CourseViewModel.DownloadingState state) {
                        // INITIATED starts the spinner and hides the completion notification;
                        // STARTED, ERROR and IN_PROGRESS end it; any other state changes nothing.
                        if (state == CourseViewModel.DownloadingState.INITIATED) {
                            startDownloadSpinner();
                            hideNotification();
                        }
                        if (state == CourseViewModel.DownloadingState.STARTED
                                || state == CourseViewModel.DownloadingState.ERROR
                                || state == CourseViewModel.DownloadingState.IN_PROGRESS) {
                            hideDownloadSpinner();
                        }
                    }
                }));
    }

    private void hideDownloadSpinner() {
        // Acts only while the spinner is visible. The reset is posted to the view's queue, so it
        // runs on the UI thread whichever thread called this method.
        if (downloadImageView != null && downloadImageView.getVisibility() == View.VISIBLE) {
            downloadImageView.post(() -> resetDownloadUi());
        }
    }

    /**
     * Stops the rotation, hides the spinner and shows the download button again with its default
     * icon.
     */
    private void resetDownloadUi() {
        if (downloadImageView != null) {
            downloadImageView.clearAnimation();
            downloadImageView.setVisibility(View.GONE);
        }
        if (downloadButton != null) {
            downloadButton.setImageResource(R.drawable.ic_unit_download);
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    private void observeCourse() {
        subscriptions.add(viewModel.observeCourse()
            .subscribe(new Observer<Resource<Course>>() {
                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Resource<Course> res) {
                    // Only SUCCESS and ERROR are handled; any other status is ignored.
                    switch (res.getStatus()) {
                        case SUCCESS:
                            onCourseLoaded(res);
                            break;
                        case ERROR:
                            onCourseError(res);
                            break;
                        default:
                            break;
                    }
                }
            }));
    }

    /**
     * A missing or invalid course closes the screen. Otherwise portrait is true when the course
     * starts later or is blocked by its window. Example: a course that starts later gives portrait
     * true, so the pager goes units-only, the download button is hidden and, on tablets, the
     * button shows the STARTS_LATER availability text.
     */
    private void onCourseLoaded(Resource<Course> resource) {
        Course course = resource.getData();
        if (course == null || !course.isValid()) {
            onBackPressed();
            finish();
            return;
        }

        final boolean portrait = course.isStartingLater() || course.isBlockedByWindow(true);

        // applyPortrait rebuilds the tabs, so it runs only when the mode changes, not on every
        // emission of the same course.
        if (viewModel.isLoaded() != portrait) {
            applyPortrait(portrait);
        }
        viewModel.setLoaded(portrait);
        bindCourse(course);
        setDownloadVisible(!portrait);

        checkCompletion(course);

        // Display resume button
        if (ViewUtils.isTablet(this)) {
            if (course.isStartingLater()) {
                showAvailabilityButton(course.getAvailability(), CourseViewModel.AvailabilityState.STARTS_LATER);
            } else if (course.isBlockedByWindow(true)) {
                showAvailabilityButton(course.getAvailability(), CourseViewModel.AvailabilityState.EXPIRED);
            } else {
                setupResumeButton(course);
            }
        }
    }

    /**
     * Stores the course in the view model first, then refreshes every course field on screen; the
     * course name goes both to the toolbar and to viewModel.setStatus.
     */
    private void bindCourse(Course course) {
        viewModel.setCourse(course);
        resetDescriptionLayout();
        updateFeedbackAndOverview(course);
        setTitle(course.getCourseName());
        saveLastViewedUnit(course.getCourseName());
        loadDescription(course.getDescription());
        loadCourseImage(course.getBiggerAvatar());
        bindProgressRibbon(course);
    }

    /**
     * Turns the resume button into a notice that does nothing on click: its colour comes from the
     * availability state, its listener is removed and its text comes from
     * Utils2.describeAvailability.
     */
    private void showAvailabilityButton(final RetentionWindow availability, CourseViewModel.AvailabilityState state) {
        if (resumeButton == null) {
            hideResumeButton();
            return;
        }
        ViewUtils.applyBackgroundAndTint(this, resumeButton, R.drawable.custom_button_default, ViewUtils.getAvailabilityColor(state));
        resumeButton.setOnClickListener(null);
        resumeButton.setText(Utils2.describeAvailability(state, availability, false, getResources()));
        showResumeButton();
    }

    private void setupResumeButton(Course course) {
        // The button is hidden when the view model finds no incomplete units, or when the button
        // is absent; otherwise it points at the last viewed unit.
        if (Utils2.alwaysFalse() || !viewModel.hasIncompleteUnits(course.getUnits()) || resumeButton == null) {
            hideResumeButton();
            return;
        }

        Timber.d("LastViewedUnit: " + course.getLastUnitViewed());

        ViewUtils.applyBackgroundAndTint(this, resumeButton, R.drawable.custom_button_states_no_ripple, R.color.blue_navy_light);
        setResumeAction(course.getLastUnitViewed());
        resumeButton.setText(viewModel.getActionLabel(course));
        showResumeButton();
    }

    /**
     * The unit id is captured when the listener is set; each rebind replaces the listener with the
     * current id.
     */
    private void setResumeAction(final Integer unitId) {
        if (resumeButton == null) return;
        resumeButton.setOnClickListener(view -> resumeUnit(unitId, view));
    }

    private void resumeUnit(Integer unitId, View view) {
        viewModel.pushProgress(unitId);
    }

    private void hideResumeButton() {
        if (resumeContainer != null) {
            resumeContainer.setVisibility(View.GONE);
        }
    }

    private void showResumeButton() {
        if (resumeContainer != null) {
            resumeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the title text and, on phones, resets the description to a four-line preview with a
     * fading bottom edge and no top margin, so each rebind starts from the collapsed layout.
     */
    private void resetDescriptionLayout() {
        if (courseTitleTextView != null) {
            courseTitleTextView.setVisibility(View.GONE);
        }

        if (courseDescription != null && !ViewUtils.isTablet(this)) {
            int topMargin = 0;
            ((ViewGroup.MarginLayoutParams) courseDescription.getLayoutParams()).topMargin = topMargin;

            courseDescription.setMaxLines(4);
            courseDescription.setBottomFadingEdge(true);
        }
    }

    private void updateFeedbackAndOverview(Course course) {
        bindFeedbackView(course);
        setOverviewClickListener();
    }

    /**
     * Fills the feedback view with the course name, the bigger avatar and the HTML description;
     * onOverviewClick is what makes it visible.
     */
    private void bindFeedbackView(Course course) {
        if (feedbackView != null) {
            feedbackView.setTitle(course.getCourseName(), true);
            feedbackView.setTopDividerVisible(false);
            feedbackView.showContent(
                    FeedbackView.ContentType.HTML_TEXT_WITH_IMAGE,
                    course.getBiggerAvatar(),
                    course.getDescription(),
                    null);
        }
    }

    private void setOverviewClickListener() {
        // Phones only: tapping the overview shows the feedback view; on tablets no listener is set
        // here.
        if (courseOverview != null && !ViewUtils.isTablet(this)) {
            courseOverview.setOnClickListener(view -> onOverviewClick(view));
        }
    }

    private void onOverviewClick(View view) {
        if (feedbackView != null) {
            feedbackView.setVisibility(View.VISIBLE);
        }
    }

    private void setTitle(final String title) {
        toolbarTitleTextView.setText(title);
    }

    /**
     * Hands the course name to viewModel.setStatus.
     */
    private void saveLastViewedUnit(final String courseStatus) {
        viewModel.setStatus(courseStatus);
    }

    private void loadDescription(final String description) {
        // Because observeOn comes before map, formatDescription and showDescription both run on
        // the main thread; only the emission of the raw string is scheduled on the computation
        // pool.
        subscriptions.add(
                Observable.just(description)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> onDescriptionSubscribe())
                        .map(text -> formatDescription(text))
                        .subscribe(spanned -> showDescription(spanned),
                                e -> onDescriptionError(e)));
    }

    private void onDescriptionSubscribe() {
        if (descriptionLoadPending) {
            setDescriptionLoading(true);
            descriptionLoadPending = false;
        }
    }

    /**
     * Newlines become <br> first, because HTML parsing would otherwise collapse them; img tags are
     * then replaced with placeholders before compact-mode parsing.
     */
    private Spanned formatDescription(String description) {
        return HtmlCompat.fromHtml(Utils2.replaceImgWithPlaceholders(this, Utils2.newlinesToBr(description)), HtmlCompat.FROM_HTML_MODE_COMPACT);
    }

    private void showDescription(Spanned formatted) {
        // The spinner is cleared before the formatted text is shown.
        setDescriptionLoading(false);

        courseDescription.setText(formatted);
        // Movement method is needed to make the description clickable on tablets
        courseDescription.setMovementMethod(ViewUtils.isTablet(this) ? LinkMovementMethod.getInstance() : null);
    }

    private void onDescriptionError(Throwable throwable) {
        // Failure clears the spinner too and leaves the previous description text in place.
        setDescriptionLoading(false);
        Timber.e(throwable, "Couldn't set course description");
    }

    private void setDescriptionLoading(boolean isLoading) {
        descriptionLoadingProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * The bar always shows the percentage, while the status string picks the label. "completed" or
     * "failed" hide the percent text and show the matching ribbon; null or any other value hides
     * the ribbon and shows text such as "42%". The match is case-sensitive, so "Completed" takes
     * the default branch.
     */
    private void bindProgressRibbon(final Course course) {
        bindProgress(course);
        String completionStatus = course.getCompletionStatus();
        if (completionStatus == null) {
            courseImageRibbon.setVisibility(View.INVISIBLE);
            setProgressText(course.getCompletionPercentage());
            return;
        }

        switch (completionStatus) {
            case "completed":
                progressPercentage.setVisibility(View.INVISIBLE);
                setRibbonImage(R.drawable.ic_ribbon_completed);
                break;
            case "failed":
                progressPercentage.setVisibility(View.INVISIBLE);
                setRibbonImage(R.drawable.ic_ribbon_not_passed);
                break;
            default:
                courseImageRibbon.setVisibility(View.INVISIBLE);
                setProgressText(course.getCompletionPercentage());
                break;
        }
    }

    private void bindProgress(Course course) {
        progressBar.setProgress(course.getCompletionPercentage());
        ViewUtils.tintProgressBar(progressBar, course, this);
    }

    private void setProgressText(int progress) {
        // With %s and %%, a progress of 75 becomes "75%".
        final String formattedProgress = String.format("%s%%", progress);
        progressPercentage.setText(formattedProgress);
        progressPercentage.setVisibility(View.VISIBLE);
    }

    private void setRibbonImage(int ribbonDrawableId) {
        courseImageRibbon.setImageResource(ribbonDrawableId);
        courseImageRibbon.setVisibility(View.VISIBLE);
    }

    /**
     * A trailing question mark is stripped from the URL before Picasso loads the image into the
     * header view.
     */
    private void loadCourseImage(final String imageUrl) {
        Picasso.with(courseImage.getContext())
                .load(NetworkUtils.stripTrailingQuestionMark(imageUrl))
                .into(courseImage);
    }

    /**
     * Uses the view model's three-state offline flag to show the completion notification once.
     * Example: status "in_progress" sets it false; a later "completed" emission for an accessible
     * course shows the notification and sets it true; further completed emissions do nothing. A
     * completed course seen while the flag is still null only sets it to true, with no
     * notification.
     */
    private void checkCompletion(final Course course) {
        if (Utils2.alwaysFalse() || course == null
            || course.getCompletionStatus() == null) return;

        if (!course.getCompletionStatus().equalsIgnoreCase("completed")) {
            viewModel.setOffline(false);
            return;
        }

        if (viewModel.getOffline() == null) {
            viewModel.setOffline(true);
            return;
        }

        if (viewModel.isCourseAccessible(course) && !viewModel.getOffline()) {
            showNotification();
            viewModel.setOffline(true);
        }
    }

    private void showNotification() {
        // Both guards make repeated show or hide calls do nothing.
        if (notificationView == null || notificationView.getVisibility() == View.VISIBLE) return;
        notificationView.setVisibility(View.VISIBLE);
    }

    private void hideNotification() {
        if (notificationView == null || notificationView.getVisibility() != View.VISIBLE) return;
        notificationView.setVisibility(View.GONE);
    }

    private void onCourseError(Resource<Course> resource) {
        // Maps the resource code to CourseError by its name; valueOf throws
        // IllegalArgumentException for a code that has no constant of the same name. A course-view
        // error that still carries data is handled like a loaded course.
        switch (CourseViewModel.CourseError.valueOf(resource.getCode().name())) {
            case ERROR_RULES_VALIDATION:
            case ERROR_GENERAL:
                showAccessExpiredError();
                break;

            case ERROR_COURSE_VIEW:
                if (resource.getData() != null) {
                    onUnitLoaded(resource.getData());
                } else {
                    showAccessExpiredError();
                }
                break;

            default:
                break;
        }
    }

    public void showAccessExpiredError() {
        // runOnUiThread runs the reset at once when already on the UI thread, and posts it
        // otherwise.
        runOnUiThread(() -> resetLoadingState());
    }

    private void resetLoadingState() {
        setLoading(false);
        hideDownloadSpinner();
    }

    @Override
    public void onUnitLoaded(Course course) {
        // Lets the base class handle the course first, then clears the download spinner on the UI
        // thread.
        super.onUnitLoaded(course);
        runOnUiThread(() -> hideDownloadSpinner());
    }

    @Override
    public void setLoading(boolean isLoading) {
    }
}
