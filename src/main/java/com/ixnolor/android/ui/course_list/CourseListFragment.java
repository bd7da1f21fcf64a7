/*
 * Shows the user's courses in a RecyclerView that switches between a list and a grid, backed by
 * the activity-scoped DashboardViewModel. On creation the fragment is injected and bound, shows a
 * loading state and prepares both layouts. On every resume it requests the courses twice
 * (fromCache false, then true) and subscribes to swipe refreshes, the selected layout category and
 * the sort mode. A plain item tap opens a course directly, while the adapter's click stream first
 * runs LessonAccessChecker and shows a UnitListOverlays popup when access is denied. Load results
 * switch the screen between the list, an empty-state message and a retryable network-error
 * message.
 */
package com.ixnolor.android.ui.course_list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.ixnolor.android.R;
import com.ixnolor.android.data.content.Shade;
import com.ixnolor.android.data.access.LessonAccessChecker;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.ui.course.tabs.unit_list.UnitListOverlays;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.dashboard.DashboardViewModel;
import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.util.logging.ReportLogger;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.GridSpacingDecoration;
import com.ixnolor.android.util.view.InformationalView;
import com.ixnolor.android.util.view.RecyclerItemClickSupport;
import com.ixnolor.android.util.view.ViewUtils;

import java.util.List;

import rx.Subscription;
import rx.Observer;

import timber.log.Timber;

/**
 * A fragment representing a list of Courses.
 */
public class CourseListFragment extends BaseFragment {

    private UnitListOverlays unitListOverlays;

    @BindView(R.id.course_list_root_container)
    ConstraintLayout rootContainer;

    @BindView(R.id.informational_view_course_list)
    InformationalView informationalView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.recycler_view_courses)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Never assigned in this class; most methods here skip their work while it is still null.
     */
    CoursesAdapter adapter;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private LayoutAnimationController downToUpAnimation;
    private LayoutAnimationController rightToLeftAnimation;

    private GridSpacingDecoration itemDecoration;

    private DashboardViewModel dashboardViewModel;

    /**
     * Holds only the adapter click-stream subscription, kept apart from the inherited
     * subscriptions so that subscribeCourses can replace it and onDestroy can end it.
     */
    private Subscription subscription;
    private Shade columnsConfig;

    /**
     * Gates all course loading: it is set from the repository's logged-in state in onCreateView,
     * and while it is false loadCoursesFrom does nothing.
     */
    private boolean hasCachedCourses = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);

        ((DashboardActivity) getActivity()).getComponent().inject(this);

        // Both the component injection above and this binding must come before initialize(), which
        // reads the bound views and the adapter.
        unbinder = ButterKnife.bind(this, view);

        // Scoped to the activity, so the selected layout, the sort mode and the animation flag are
        // shared with anything else that requests the model from the same activity.
        dashboardViewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
        hasCachedCourses = dashboardViewModel.getUnitRepository().isLoggedIn();

        initialize();
        return view;
    }

    private void initialize() {
        // Starts in the loading state, with the progress bar visible and the list and info view
        // hidden until the first load result arrives.
        requestPortrait(true);

        storeAliveTimestamp();
        setupRecyclerView();
        setupLayouts();
        initUnitListOverlays();

        // Runs last because applying a layout needs the layout managers, animations and decoration
        // created above.
        applyCurrentLayoutType();
    }

    private void initUnitListOverlays() {
        if (getContext() != null) {
            unitListOverlays = new UnitListOverlays(getContext(), getChildFragmentManager());
        }
    }

    /**
     * True shows the progress bar and hides the content; false hides the progress bar and also
     * stops a running pull-to-refresh spinner.
     */
    @Override
    public void requestPortrait(boolean request) {
        if (progressBar != null) {
            progressBar.setVisibility(request ? View.VISIBLE : View.GONE);
        }

        if (request) {
            hideContent();
        }

        if (!request && swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void storeAliveTimestamp() {
        long currentTimestamp = dashboardViewModel.getPreferences().getCurrentTime();
        // Stores the current time under a fixed key each time the view is created.
        dashboardViewModel.getSyncRepository().putValue("course.alive", Long.valueOf(currentTimestamp));
    }

    protected void setupRecyclerView() {
        // A direct item tap opens the course without the access check and without resuming the
        // last unit; courses with a null name are ignored.
        RecyclerItemClickSupport.obtain(recyclerView).setItemClickListener((recyclerView, position, v) -> {
            Course course = ((CoursesAdapter) recyclerView.getAdapter()).getCourse(position);
            if (course != null && course.getCourseName() != null) {
                // open course
                openCourse(course, false);
            }
        });

        recyclerView.setHasFixedSize(true);
        subscribeCourses();
    }

    /**
     * Courses from the adapter's click stream that are non-null and have a non-empty name go
     * through the access check, and when allowed they resume into their last viewed unit.
     */
    private void subscribeCourses() {
        if (adapter == null) {
            return;
        }

        // Stable ids may only be changed while the adapter has no observers, that is before it is
        // attached to a RecyclerView; the adapter throws otherwise.
        if (!adapter.hasObservers()) {
            adapter.setHasStableIds(true);
        }

        // Drops any earlier click subscription so repeated calls don't handle each tap more than
        // once.
        unsubscribe();
        subscription = adapter.clicks()
                .filter(o -> (o != null))
                .filter(course -> !TextUtils.isEmpty(course.getCourseName()))
                .subscribe(new Observer<Course>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Course is unavailable");
                        // An error ends the click stream, so later taps on this path go unhandled
                        // until subscribeCourses runs again.
                        showCourseUnavailable();
                    }

                    @Override
                    public void onNext(Course course) {
                        checkCourseAccess(course, true);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Each call builds a new checker for the course and adds its subscription to the shared set.
     * CAN_VIEW opens the course; any other result goes to the overlays with no unit, so a
     * delayed-availability result shows the undated text.
     */
    private void checkCourseAccess(Course course, boolean fromCourseList) {
        LessonAccessChecker lessonAccessChecker = new LessonAccessChecker(dashboardViewModel.getCourseRepository(), course);
        subscriptions.add(lessonAccessChecker.observeAccess()
                .subscribe(accessResult -> {

                    if (accessResult == LessonAccessChecker.AccessResult.CAN_VIEW) {

                        openCourse(course, fromCourseList);

                    } else {
                        unitListOverlays.showCannotView(course, accessResult, null);
                    }

                }, throwable -> {
                    // error
                    logOpenError(throwable);
                }));
    }

    private static void logOpenError(Throwable throwable) {
        Timber.e(throwable, "Error while opening course.");
    }

    /**
     * An unavailable course only gets a dialog. When resuming, the course screen and the unit
     * screen are started together as one back stack, so leaving the unit returns to the course;
     * without an activity, only the course screen is opened.
     */
    private void openCourse(Course course, boolean directToResumeUnit) {
        if (course.isUnavailable()) {
            showCourseUnavailable();
        } else {
            ReportLogger.logTopic("Opening course - ", course);

            Intent startIntent = CourseActivity.newIntent(getContext(), course.getCourseId());
            if (directToResumeUnit && getActivity() != null) {
                Intent unitIntent = UnitActivity.createIntent(getContext(), course.getCourseId(), course.getLastUnitViewed(), "");
                getActivity().startActivities(new Intent[]{startIntent, unitIntent});
                Timber.d("Resuming course: id = " + course.getCourseId() + ", unit id = " + course.getLastUnitViewed());
            } else {
                startActivity(startIntent);
            }
        }
    }

    private void showCourseUnavailable() {
        DialogHelper.showDialog(getContext(), null, getString(R.string.course_fragment_course_unavailable)).show();
    }

    /**
     * Builds both layout managers up front, taking the grid's span count from the columns config
     * computed for the current context.
     */
    private void setupLayouts() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        columnsConfig = createColumnsConfig();
        gridLayoutManager = new GridLayoutManager(getContext(), columnsConfig.getColorId());

        if (getActivity() != null) {
            // animations
            rightToLeftAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.listview_animation_right_to_left);
            downToUpAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.listview_animation_down_to_up);
        }

        setupItemDecoration();
    }

    private void applyCurrentLayoutType() {
        if (dashboardViewModel != null) {
            applyLayoutType(dashboardViewModel.getSelectedCategory());
        }
    }

    /**
     * Layout type 0 selects the list; every other value selects the grid.
     */
    private void applyLayoutType(int layoutType) {
        updateSwipeLayout(layoutType);
        if (layoutType == 0) {
            showListLayout();
        } else {
            showGridLayout();
        }
    }

    /**
     * List mode keeps the refresh layout fully opaque, while grid mode uses the opacity from the
     * columns config. The alpha is set through a ConstraintSet cloned from the current root
     * constraints, so applying the set changes only the alpha.
     */
    private void updateSwipeLayout(int layoutType) {
        if (swipeRefreshLayout == null || rootContainer == null) {
            return;
        }

        if (columnsConfig == null) {
            columnsConfig = createColumnsConfig();
        }

        float alpha = ((layoutType == 0) ? 1 : columnsConfig.getOpacity());
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(rootContainer);
        constraints.setAlpha(R.id.swipe_refresh_layout, alpha);
        constraints.applyTo(rootContainer);
    }

    /**
     * Switches to list view for the course list.
     */
    public void showListLayout() {
        // Does nothing until the bound view, the list manager from setupLayouts and the adapter
        // all exist.
        if (recyclerView == null || linearLayoutManager == null || adapter == null) {
            return;
        }

        adapter.setLayoutMode(0);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Grid spacing must not apply in list mode, so every decoration is removed before the
        // adapter is reattached.
        clearItemDecorations();
        recyclerView.setAdapter(adapter);

        // schedule animation if should
        if (downToUpAnimation != null && dashboardViewModel.isNotificationsEnabled()) {
            // The entrance animation plays once, because the view model flag is cleared right
            // after scheduling; later layout switches appear without it.
            recyclerView.setLayoutAnimation(downToUpAnimation);
            recyclerView.scheduleLayoutAnimation();

            dashboardViewModel.setNotificationsEnabled(false);
        }
    }

    private void clearItemDecorations() {
        if (recyclerView != null) {
            // Always removes index 0 because each removal shifts the remaining decorations down.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
        }
    }

    private void setupItemDecoration() {
        if (getContext() != null) {
            itemDecoration = new GridSpacingDecoration(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading and resubscribing happen on every resume, not only when the view is created.
        refreshData();
    }

    private void refreshData() {
        loadCourses();
        observeSwipeRefresh();
        observeLayoutType();
        observeSortType();
    }

    /**
     * Sends two requests, the first with fromCache false and the second with true; each result
     * redraws the screen when it arrives.
     */
    private void loadCourses() {
        loadCoursesFrom(false);
        loadCoursesFrom(true);
    }

    private void loadCoursesFrom(boolean from) {
        if (!hasCachedCourses) {
            return;
        }

        fetchCourses(from);
    }

    private void fetchCourses(boolean fromCache) {
        subscriptions.add(dashboardViewModel.loadCourses(fromCache).subscribe(this::onCoursesLoaded, this::handleLoadError));
    }

    /**
     * Any result ends the loading state, and an empty list shows the no-courses message instead of
     * the list.
     */
    private void onCoursesLoaded(List<Course> courses) {
        requestPortrait(false);

        if (courses.isEmpty()) {
            showEmptyState();
        } else {
            displayCourses(courses);
        }
    }

    private void showEmptyState() {
        if (informationalView != null) {
            informationalView.setText(R.string.course_list_no_courses);
            informationalView.setImage(R.drawable.ic_info_no_content);
            informationalView.setRetryVisibility(View.GONE);
            informationalView.setVisibility(View.VISIBLE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Display the courses, if any.
     */
    public void displayCourses(List<Course> courses) {
        hideInformationalView();

        if (adapter != null) {
            adapter.setCourses(courses);
            adapter.notifyDataSetChanged();
        }

        stopRefreshing();
    }

    private void hideInformationalView() {
        if (informationalView != null) {
            informationalView.setVisibility(View.GONE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout == null) {
            return;
        }

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void handleLoadError(Throwable error) {
        Timber.e(error, "There was an error loading the courses.");
        onCoursesLoadFailed();
    }

    public void onCoursesLoadFailed() {
        requestPortrait(false);

        // The error view appears only when nothing is displayed yet, so a failed refresh leaves
        // courses that are already loaded on screen.
        if (adapter != null && adapter.getItemCount() <= 0) {
            // nothing to show yet
            showNetworkErrorView();
        }

        stopRefreshing();
    }

    private void showNetworkErrorView() {
        if (informationalView != null) {
            informationalView.setImage(R.drawable.ic_info_general);
            informationalView.setText(R.string.course_list_network_error);
            informationalView.setVisibility(View.VISIBLE);
            // Tapping the error view starts the load again.
            informationalView.setOnClickListener(this::retryLoad);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns to the loading state, then repeats the same two-step request used on resume.
     */
    private void retryLoad(View v) {
        requestPortrait(true);
        hideContent();
        loadCoursesFrom(false);
        loadCoursesFrom(true);
    }

    private void observeSwipeRefresh() {
        subscriptions.add(RxSwipeRefreshLayout.refreshes(swipeRefreshLayout).subscribe(this::onSwipeRefresh));
    }

    /**
     * A pull-to-refresh requests with fromCache true only, then jumps to the first item.
     */
    private void onSwipeRefresh(Void aVoid) {
        loadCoursesFrom(true);
        scrollToTop();
    }

    private void scrollToTop() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    private void observeSortType() {
        subscriptions.add(dashboardViewModel.observeSelectedSort()
                .subscribe(this::applySortType, this::logSortError));
    }

    private void applySortType(Integer sort) {
        if (adapter != null) {
            adapter.setSortMode(sort);
        }
    }

    private void logSortError(Throwable error) {
        Timber.e("Could not retrieve sort type");
    }

    private void observeLayoutType() {
        // Repeated emissions of the same category are dropped, so the layout is rebuilt only when
        // the category actually changes.
        subscriptions.add(dashboardViewModel.observeSelectedCategory()
                .distinctUntilChanged()
                .subscribe(this::applyLayoutType, this::logLayoutError));
    }

    private void logLayoutError(Throwable error) {
        Timber.e(error, "Could not retrieve course layout type");
    }

    /**
     * Switches to grid view for the course list.
     */
    public void showGridLayout() {
        if (recyclerView == null || linearLayoutManager == null || adapter == null) {
            return;
        }

        adapter.setLayoutMode(1);
        recyclerView.setLayoutManager(gridLayoutManager);
        addItemDecoration();
        // View type 0 spans the whole row (all 3 spans on a 3-column grid), and view type 1 takes
        // a single cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return gridLayoutManager.getSpanCount();
                    case 1:
                        return 1;
                }

                return -1;
            }
        });

        recyclerView.setAdapter(adapter);

        // schedule animation if should
        if (rightToLeftAnimation != null && dashboardViewModel.isNotificationsEnabled()) {
            recyclerView.setLayoutAnimation(rightToLeftAnimation);
            recyclerView.scheduleLayoutAnimation();

            dashboardViewModel.setNotificationsEnabled(false);
        }
    }

    /**
     * Adds the spacing only when no decoration is present, so switching to the grid repeatedly
     * never stacks spacing.
     */
    private void addItemDecoration() {
        if (recyclerView != null && itemDecoration != null &&
                recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Computes the columns from the context when one is available; otherwise it falls back to the
     * minimum column count resource.
     */
    private Shade createColumnsConfig() {
        Shade columnsConf;

        if (getContext() != null) {
            columnsConf = ViewUtils.calculateGridLayout(getContext());
        } else {
            columnsConf = new Shade(getResources().getInteger(R.integer.courses_grid_columns_min));
        }
        return columnsConf;
    }

    private void hideContent() {
        if (informationalView != null) {
            informationalView.setVisibility(View.GONE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends only the adapter click subscription held by this fragment.
        unsubscribe();
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
