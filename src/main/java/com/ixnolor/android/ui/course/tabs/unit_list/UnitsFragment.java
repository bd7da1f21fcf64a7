/*
 * Shows a course's units in a list and drives their downloads through the CourseViewModel shared
 * with the host activity. Each onResume subscribes to the download state, the course and unit load
 * results. Each course emission fills the adapter and sets the resume or availability button, then
 * starts watching unit download statuses and active downloads. The download state moves from
 * INITIATED through STARTED and IN_PROGRESS to FINISHED or ERROR, and each state resets, shows or
 * hides the progress view. Tapping a unit or the resume button records pendingUnitId and asks the
 * view model to load it; the matching result opens UnitActivity or shows an overlay.
 */
package com.ixnolor.android.ui.course.tabs.unit_list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.RetentionWindow;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.entity.Resource;
import com.ixnolor.android.data.access.LessonAccessChecker.AccessResult;
import com.ixnolor.android.data.download.ActiveDownload;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.ui.course.CourseViewModel;
import com.ixnolor.android.ui.course.CourseViewModel.AvailabilityState;
import com.ixnolor.android.ui.course.CourseViewModel.DownloadingState;
import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.logging.ReportLogger;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.ProgressView;
import com.ixnolor.android.util.view.TopFadingEdgeRecyclerView;
import com.ixnolor.android.util.view.RecyclerItemClickSupport;
import com.ixnolor.android.util.view.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UnitsFragment extends BaseFragment {

   /* ========================================================================================================================
    * Fields
    * ===================================================================================================================== */

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view_units)
    TopFadingEdgeRecyclerView recyclerView;
    @BindView(R.id.progress_view)
    ProgressView progressView;
    @BindView(R.id.container_resume)
    FrameLayout resumeContainer;
    @BindView(R.id.button_resume)
    Button resumeButton;
    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * Its items are read by index: dividers are skipped wherever a unit is chosen, and its item
     * count gates downloads and the loading indicator.
     */
    UnitsAdapter adapter;
    private UnitListOverlays listOverlays;

    private CourseViewModel viewModel;
    private Subscription unitStatusSubscription;
    private Subscription activeDownloadsSubscription;
    private Subscription courseSubscription;
    private Subscription resumeSubscription;

    /**
     * Once true, it stays true for this fragment, so updateUnitProgress receives at most one
     * change set. startDownload also sets it, which blocks that call after a download begins.
     */
    private boolean unitsSubmitted;
    /**
     * True from startDownload until onDownloadFinished, so a second INITIATED during a fetch only
     * moves the state to IN_PROGRESS.
     */
    private boolean fetching;
    /**
     * Holds the latest detached copy of each unit's download status. hasStatusChanged uses it to
     * drop repeats, and checkAllFinished uses it to detect the end of a run.
     */
    private List<UnitDownloadStatus> unitStatuses = new ArrayList<>();
    /**
     * Unit ids already counted in progressView, so each unit advances the bar once per download
     * run.
     */
    private List<Integer> progressUnitIds = new ArrayList<>();
    /**
     * Unit whose load was last requested; handleUnitLoaded acts only on a result with this id and
     * then clears it.
     */
    private Integer pendingUnitId;

   /* ========================================================================================================================
    * Static builder
    * ===================================================================================================================== */

    public static UnitsFragment newInstance(int courseId) {
        UnitsFragment fragment = new UnitsFragment();

        Bundle bundle = new Bundle();
        // The id is stored in the fragment arguments under "course_id", so it survives the
        // fragment being recreated.
        bundle.putInt("course_id", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

   /* ========================================================================================================================
    * Lifecycle
    * ===================================================================================================================== */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_units, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }

    /**
     * The view model must exist before setupSwipeRefresh and setupRecyclerView run, because both
     * read viewModel.isLoaded() or the adapter.
     */
    private void setupView() {
        if (getActivity() == null) {
            return;
        }

        setupViewModel();

        listOverlays = new UnitListOverlays(getContext(), getFragmentManager());

        setupSwipeRefresh();
        setupRecyclerView();
    }

    private void setupViewModel() {
        if (getActivity() == null) {
            return;
        }

        ((CourseActivity) getActivity()).getComponent().inject(this);
        viewModel = ViewModelProviders.of(getActivity()).get(CourseViewModel.class);
    }

    /**
     * Pull-to-refresh works only while the course is not loaded. loadCourse calls this again after
     * each course emission because isLoaded() may have changed.
     */
    public void setupSwipeRefresh() {
        if (viewModel.isLoaded()) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        }
    }

    /**
     * Setting INITIATED does not download anything directly; observeDownloadingState receives it
     * and onInitiated decides whether to start, continue or fail.
     */
    private void onRefresh() {
        if (viewModel.isLoaded()) {
            hideRefreshIndicator();
        } else {
            viewModel.setDownloadState(DownloadingState.INITIATED);
        }
    }

    /**
     * Clearing the recycled pool first stops cached view holders from being reused with stale
     * download state before the full rebind.
     */
    private void resetRecyclerView() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getRecycledViewPool().clear();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void clearUnitStatuses() {
        unitStatuses.clear();
    }

    private void clearProgressIds() {
        progressUnitIds.clear();
    }

    private void resetProgress() {
        if (progressView != null) {
            progressView.reset();
        }
    }

    public void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // The adapter gets the same layout manager the RecyclerView uses.
        adapter.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        RecyclerItemClickSupport.obtain(recyclerView).setItemClickListener(this::onItemClick);
    }

    /**
     * Taps are ignored once the course is loaded; otherwise the tapped position goes to viewUnit.
     */
    private void onItemClick(RecyclerView recyclerView, int position, View v) {
        if (!viewModel.isLoaded()) {
            viewUnit(position);
        }
    }

    /**
     * Negative positions, missing items and dividers are ignored. Only a real unit becomes
     * pendingUnitId and is passed to viewModel.loadUnit.
     */
    public void viewUnit(int position) {
        if (position < 0) {
            return;
        }
        UnitItem unit = adapter.getUnit(position);
        if (unit == null || unit.isDivider()) {
            return;
        }

        pendingUnitId = unit.getId();

        ReportLogger.logCourse("Attempting to view unit - ", unit);
        viewModel.loadUnit(unit);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void hideRefreshIndicator() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Statuses are cleared before the unit-status stream is resubscribed, so the first change
        // set after resuming passes hasStatusChanged for every unit.
        clearUnitStatuses();
        observeDownloadingState();
        loadCourse();
        observeUnit();
    }

    /**
     * Any earlier course subscription is dropped first, so repeated resumes keep a single one. A
     * null course sets ERROR, and so does a stream failure.
     */
    private void loadCourse() {
        unsubscribeCourse();
        courseSubscription =
                viewModel
                        .observeCourse()
                        .flatMap(this::toCourseObservable)
                        .subscribe(new Observer<Course>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Timber.e(throwable, "Could not retrieve course");
                                viewModel.setDownloadState(DownloadingState.ERROR);
                            }

                            @Override
                            public void onNext(Course course) {
                                if (course != null) {
                                    applyCourse(course);
                                    setupSwipeRefresh();

                                    // Order matters: a course that has not started gets the
                                    // STARTS_LATER label even if it is also blocked by its window.
                                    // Only a course that is neither gets the resume button.
                                    if (course.isStartingLater()) {
                                        // Course has not yet started.
                                        showAvailabilityButton(course.getAvailability(), AvailabilityState.STARTS_LATER);
                                    } else if (course.isBlockedByWindow(true)) {
                                        // Course expired.
                                        showAvailabilityButton(course.getAvailability(), AvailabilityState.EXPIRED);
                                    } else {
                                        // Course is available.
                                        updateResumeButton(course);
                                    }

                                    // Both per-course streams are started only after the adapter
                                    // holds this course's units, because their updates are applied
                                    // to adapter rows.
                                    observeUnitStatuses(course);
                                    observeActiveDownloads();
                                } else {
                                    viewModel.setDownloadState(DownloadingState.ERROR);
                                }
                            }
                        });
    }

    /**
     * LOADING and any other status map to an empty observable, so loadCourse's onNext sees only
     * SUCCESS or ERROR. An ERROR resource still passes its data, and when that data is null,
     * onNext sets the ERROR state.
     */
    private Observable<Course> toCourseObservable(Resource<Course> resource) {
        Observable<Course> observable;
        if (resource.getStatus() == Resource.Status.SUCCESS) {
            requestPortrait(false);
            observable = Observable.just(resource.getData());
        } else if (resource.getStatus() == Resource.Status.ERROR) {
            requestPortrait(false);
            observable = Observable.just(resource.getData());
        } else {
            observable = Observable.empty();
        }
        return observable;
    }

    /**
     * Units must be set before findUnitForResume runs, because that lookup searches the adapter's
     * current items. The overlay is hidden only when the course has started and is not blocked by
     * its window.
     */
    private void applyCourse(Course course) {
        viewModel.cancelDownloads();
        viewModel.setCourse(course);

        boolean ongoing = !course.isStartingLater() && !course.isBlockedByWindow(true);

        adapter.setOverlayHidden(ongoing);
        adapter.setUnits(course.getUnits());
        adapter.setLastViewedUnit(findUnitForResume(course.getLastUnitViewed()));
        refreshAdapter();
        hideRefreshIndicator();
    }

    /**
     * distinct() drops any ActiveDownload equal to one already seen during this subscription. Each
     * download is therefore handed to trackDownload once, even though every emitted list repeats
     * earlier entries.
     */
    private void observeActiveDownloads() {
        unsubscribeActiveDownloads();
        activeDownloadsSubscription =
                viewModel
                        .observeDownloads()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapIterable(UnitsFragment::statusesAsIterable)
                        .distinct()
                        .subscribe(new Observer<ActiveDownload>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Timber.w(throwable, "Could not refresh active downloads");
                                viewModel.setDownloadState(DownloadingState.ERROR);
                            }

                            @Override
                            public void onNext(ActiveDownload activeDownload) {
                                adapter.trackDownload(activeDownload);
                            }
                        });
    }

    private static Iterable<ActiveDownload> statusesAsIterable(List<ActiveDownload> list) {
        return list;
    }

    /**
     * The resume click subscription is released first, so the button now only shows the
     * availability text and no longer opens a unit.
     */
    private void showAvailabilityButton(RetentionWindow window, AvailabilityState state) {
        unsubscribeResume();
        resumeButton.setAllCaps(false);
        ViewUtils.applyBackgroundAndTint(getContext(), resumeButton, R.drawable.custom_button_default, ViewUtils.getAvailabilityColor(state));
        resumeButton.setText(Utils2.describeAvailability(state, window, false, getResources()));
        showResumeButton();
    }

    private void updateResumeButton(Course course) {
        // The button is shown only while the course has incomplete units. In that case the click
        // binding receives the last viewed unit id, which may be null.
        if (!Utils2.alwaysFalse() && viewModel.hasIncompleteUnits(course.getUnits()) && resumeButton != null) {
            Timber.d("LastViewedUnit: " + course.getLastUnitViewed());

            resumeButton.setAllCaps(true);
            ViewUtils.applyBackgroundAndTint(getContext(), resumeButton, R.drawable.custom_button_states_no_ripple, R.color.blue_navy_light);
            resumeButton.setText(viewModel.getActionLabel(course));
            showResumeButton();
            bindResumeClicks(course.getLastUnitViewed());
        } else {
            hideResumeButton();
        }
    }

    private void hideResumeButton() {
        if (resumeContainer != null) {
            resumeContainer.setVisibility(View.GONE);
        }
    }

    private void showResumeButton() {
        // On tablets the container is never made visible, so the resume button stays hidden there.
        if (resumeContainer != null && !ViewUtils.isTablet(getContext())) {
            resumeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A click carries no value, so the id captured when the clicks were bound replaces it.
     */
    private static Integer keepId(Void aVoid, Integer integer) {
        return integer;
    }

    /**
     * Two sources are merged into resumeUnit: button clicks carrying the captured id, and ids
     * emitted by viewModel.observeProgress. Releasing the old subscription first keeps one click
     * from opening a unit twice.
     */
    private void bindResumeClicks(Integer id) {
        unsubscribeResume();
        if (resumeButton == null || viewModel == null) {
            return;
        }

        resumeSubscription =
                Observable.merge(
                        RxView.clicks(resumeButton)
                                .map(aVoid -> keepId(aVoid, id))
                                .doOnNext(UnitsFragment::logUnitButtonClick),
                        viewModel.observeProgress().doOnNext(UnitsFragment::logViewModelClick))
                        .subscribe(this::resumeUnit, this::logResumeError);
    }

    private static void logUnitButtonClick(Integer id) {
        Timber.d("Resume event triggered from UnitsFragment's button.");
    }

    private static void logViewModelClick(Integer id) {
        Timber.d("Resume event triggered from ViewModel's observable.");
    }

    /**
     * This follows the same path as viewUnit: the resolved unit becomes pendingUnitId and is
     * loaded through the view model.
     */
    private void resumeUnit(Integer id) {
        if (viewModel == null) {
            return;
        }
        UnitItem unit = findUnitForResume(id);

        if (unit != null) {
            pendingUnitId = unit.getId();

            ReportLogger.logCourse("Attempting to view unit - ", unit);
            viewModel.loadUnit(unit);
        }
    }

    private void logResumeError(Throwable error) {
        Timber.e("UnitsFragment -> " + error.getMessage());
    }

    /**
     * A null id or an id not found in the adapter falls back to the first non-divider item. For
     * example, if id 12 is missing and row 0 is a divider, the unit in row 1 is returned. An empty
     * adapter gives null.
     */
    private UnitItem findUnitForResume(Integer id) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }

        if (id == null) {
            return findFirstUnviewedUnit();
        }

        UnitItem unit = adapter.findUnitById(id);

        if (unit == null) {
            unit = findFirstUnviewedUnit();
        }

        return unit;
    }

    /**
     * Returns the first item that is not a divider, without checking whether it was viewed. It
     * returns null if every item is a divider.
     */
    private UnitItem findFirstUnviewedUnit() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }

        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (!adapter.getUnit(i).isDivider()) {
                return adapter.getUnit(i);
            }
        }
        return null;
    }

    /**
     * Each change set goes through these steps: checks progress and submission on the live
     * results, detaches copies, flattens them into single statuses, then drops unchanged ones.
     * Courses without a unit list get no subscription.
     */
    private void observeUnitStatuses(Course course) {
        unsubscribeUnitStatus();
        RealmList<UnitItem> realmList = course.getUnits();
        if (realmList == null) {
            return;
        }

        unitStatusSubscription =
                viewModel
                        .observeUnits(realmList)
                        .map(this::onUnitsUpdated)
                        .map(this::copyUnitStatuses)
                        .flatMapIterable(UnitsFragment::unitsAsIterable)
                        .onBackpressureBuffer()
                        .filter(this::hasStatusChanged)
                        .subscribe(new Observer<UnitDownloadStatus>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Timber.e(throwable, "Could not retrieve UnitDownLoadStatus for course unit");
                                viewModel.setDownloadState(DownloadingState.ERROR);
                            }

                            // The status is stored before checkAllFinished runs, so the finish
                            // check already counts it.
                            @Override
                            public void onNext(UnitDownloadStatus unitDownloadStatus) {
                                upsertUnitStatus(unitDownloadStatus);
                                checkAllFinished();
                                adapter.onDownloadStatus(unitDownloadStatus);
                                updateProgressFor(unitDownloadStatus);
                            }
                        });
    }

    private static Iterable<UnitDownloadStatus> unitsAsIterable(List<UnitDownloadStatus> list) {
        return list;
    }

    /**
     * Raw-type casts let the live RealmResults be passed as a List. Both checks run before
     * copyUnitStatuses detaches the objects.
     */
    private RealmResults<UnitDownloadStatus> onUnitsUpdated(RealmResults<UnitDownloadStatus> changeSet) {
        checkDownloadInProgress((List) changeSet);
        submitUnitStatuses((List) changeSet);
        return changeSet;
    }

    private void checkDownloadInProgress(List<UnitDownloadStatus> unitStatuses) {
        // The check runs only once the change set holds at least as many statuses as there are
        // incomplete units. For example, with 5 incomplete units, 5 statuses and one still
        // pending, the bar maximum becomes 5 and the state IN_PROGRESS; with 4 statuses nothing
        // happens.
        if (unitStatuses.size() >= viewModel.countIncompleteUnits()) {
            // If any unit is neither finished nor downloaded, a download is in progress.
            boolean unitUnfinished = false;
            for (UnitDownloadStatus unitDownLoadStatus : unitStatuses) {
                if (!unitDownLoadStatus.isDownloadFailed() && !unitDownLoadStatus.isDownloaded()) {
                    unitUnfinished = true;
                    break;
                }
            }

            if (unitUnfinished) {
                setProgressMax(unitStatuses.size());
                viewModel.setDownloadState(DownloadingState.IN_PROGRESS);
            }
        }
    }

    private void setProgressMax(int max) {
        if (progressView != null) {
            progressView.setMaxProgress(max);
        }
    }

    private void submitUnitStatuses(List<UnitDownloadStatus> unitDownLoadStatuses) {
        if (!unitsSubmitted && unitDownLoadStatuses.size() > 0) {
            viewModel.updateUnitProgress(unitDownLoadStatuses);
            unitsSubmitted = true;
        }
    }

    /**
     * copyFromRealm returns unmanaged copies. These keep the statuses stored in unitStatuses
     * fixed, so they are not updated in place by later database changes and can still be compared
     * against new ones.
     */
    private List<UnitDownloadStatus> copyUnitStatuses(RealmResults<UnitDownloadStatus> unitStatusChangeSet) {
        return Realm.getDefaultInstance().copyFromRealm((Iterable<UnitDownloadStatus>) unitStatusChangeSet);
    }

    /**
     * A status passes if no equal entry is stored yet. It also passes if its status differs from
     * the stored one and is not 21. For example, a stored status moving to a new value passes,
     * while a repeat of the same value is dropped.
     */
    private boolean hasStatusChanged(UnitDownloadStatus unitDownloadStatus) {
        int index = unitStatuses.indexOf(unitDownloadStatus);
        return index == -1 || (unitStatuses.get(index).getStatus() != unitDownloadStatus.getStatus() && unitDownloadStatus.getStatus() != 21);
    }

    private void upsertUnitStatus(UnitDownloadStatus unitDownloadStatus) {
        int index = unitStatuses.indexOf(unitDownloadStatus);
        if (index == -1) {
            unitStatuses.add(unitDownloadStatus);
        } else {
            unitStatuses.set(index, unitDownloadStatus);
        }
    }

    /**
     * FINISHED is set only when there are at least as many statuses as incomplete units and every
     * one is either downloaded or failed. A single pending unit keeps the run open.
     */
    private void checkAllFinished() {
        if (unitStatuses.size() >= viewModel.countIncompleteUnits()) {
            boolean allFinished = true;
            for (UnitDownloadStatus status : unitStatuses) {
                if (!status.isDownloaded() && !status.isDownloadFailed()) {
                    allFinished = false;
                    break;
                }
            }

            if (allFinished) {
                viewModel.setDownloadState(DownloadingState.FINISHED);
            }
        }
    }

    /**
     * Both downloaded and failed units advance the bar. The id list ensures a unit that emits
     * again, such as unit 7 reported as downloaded twice, increments only once.
     */
    private void updateProgressFor(UnitDownloadStatus unitDownloadStatus) {
        if ((unitDownloadStatus.isDownloaded() || unitDownloadStatus.isDownloadFailed()) && !progressUnitIds.contains(unitDownloadStatus.getUnitId())) {
            progressUnitIds.add(unitDownloadStatus.getUnitId());
            if (progressView != null) {
                progressView.incrementProgress();
            }
        }
    }

    private void observeDownloadingState() {
        // distinctUntilChanged turns repeated IN_PROGRESS settings from each change set into a
        // single showProgress call. This subscription goes into subscriptions rather than a
        // dedicated field, so onPause does not release it.
        subscriptions.add(viewModel.observeDownloadState().distinctUntilChanged().subscribe(new Observer<DownloadingState>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable, "Could not retrieve downloading state");
            }

            @Override
            public void onNext(DownloadingState state) {
                switch (state) {
                    case INITIATED:
                        onInitiated();
                        break;
                    // A new run clears the stored statuses, the counted ids and the bar, so
                    // progress counts from zero.
                    case STARTED:
                        resetRecyclerView();
                        clearUnitStatuses();
                        clearProgressIds();
                        resetProgress();
                        showProgress();
                        break;
                    case IN_PROGRESS:
                        showProgress();
                        break;
                    case FINISHED:
                    case ERROR:
                        onDownloadFinished();
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    /**
     * By Java precedence, ERROR is set when the adapter is non-null and empty, or when a context
     * exists and the device is offline. Otherwise startDownload makes the final checks.
     */
    private void onInitiated() {
        if (fetching) {
            hideRefreshIndicator();
            viewModel.setDownloadState(DownloadingState.IN_PROGRESS);
        } else if (adapter != null && adapter.getItemCount() == 0 || getContext() != null && !NetworkUtils.isOnline(getContext())) {
            viewModel.setDownloadState(DownloadingState.ERROR);
        } else {
            startDownload();
        }
    }

    /**
     * The unit-status stream is released here, so late status emissions cannot change the progress
     * or the state after the run ends.
     */
    private void onDownloadFinished() {
        unsubscribeUnitStatus();
        fetching = false;
        refreshAdapter();
        hideRefreshIndicator();
        hideProgress();
    }

    private void showProgress() {
        // The progress view is shown only while online, so an offline STARTED or IN_PROGRESS
        // leaves it hidden.
        if (NetworkUtils.isOnline(getContext()) && progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (progressView != null && progressView.getVisibility() != View.GONE) {
            progressView.setVisibility(View.GONE);
        }
    }

    private void observeUnit() {
        subscriptions.add(viewModel.observeUnit().subscribe(new Observer<Resource<UnitItem>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable, "Could not retrieve unit");
            }

            @Override
            public void onNext(Resource<UnitItem> unitResource) {
                switch (unitResource.getStatus()) {
                    case LOADING:
                        // The loading indicator appears only when the list is empty; otherwise the
                        // list stays visible during the load.
                        if (adapter.getItemCount() <= 0) {
                            requestPortrait(true);
                        }
                        break;
                    case SUCCESS:
                        if (unitResource.getData() != null) {
                            handleUnitLoaded(unitResource.getData());
                        }
                        break;
                    case ERROR:
                        // The error code is cast to AccessResult, and the overlay is shown only
                        // when both the unit and the code are present.
                        if (unitResource.getData() != null && unitResource.getCode() != null) {
                            showAccessError(viewModel.getCourse(), unitResource.getData(), (AccessResult) unitResource.getCode());
                        }
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    private void showAccessError(Course course, UnitItem unit, AccessResult accessResult) {
        requestPortrait(false);
        listOverlays.showCannotView(course, accessResult, unit);
        refreshAdapter();
        adapter.notifyUnitChanged(unit);
    }

    /**
     * Results for any unit other than pendingUnitId are ignored. A trackable unit with no type
     * stops here with no overlay. A delayed unit shows its availability time. A unit that is
     * neither trackable nor completed is reported as unsupported.
     */
    private void handleUnitLoaded(UnitItem unit) {
        requestPortrait(false);
        if (pendingUnitId != null && unit.getId() == pendingUnitId) {
            pendingUnitId = null;

            if (unit.hasNoType() && unit.isTrackable()) {
                return;
            }
            if (unit.isDelayed()) {
                listOverlays.showTimeRestriction(unit.getDelayAvailability());
            } else if (unit.isTrackable() || unit.isCompleted()) {
                // Offline handling: a web-only unit or a unit with no type gets an offline
                // overlay. An unsupported unit opens directly. Any other unit opens only after
                // viewModel confirms it was downloaded.
                if (!NetworkUtils.isOnline(getContext())) {
                    if (unit.isWebOnly()) {
                        listOverlays.showTypeUnavailableOffline();
                    } else if (unit.hasNoType()) {
                        listOverlays.showOfflineUnavailable();
                    } else if (!unit.isSupported()) {
                        openUnit(unit);
                    } else {
                        subscriptions.add(viewModel.observeUnitDownloaded(unit).subscribe(isOnline -> onDownloadChecked(unit, isOnline)));
                    }
                } else {
                    openUnit(unit);
                }
            } else {
                listOverlays.showTypeNotSupported();
            }
        }
    }

    private void onDownloadChecked(UnitItem unit, Boolean isOnline) {
        // The flag is the result of viewModel.observeUnitDownloaded. A false value shows the time
        // restriction for delayed units and the offline overlay for all others.
        if (!isOnline) {
            if (unit.isDelayed()) {
                listOverlays.showTimeRestriction(unit.getDelayAvailability());
            } else {
                listOverlays.showTypeUnavailableOffline();
            }
        } else {
            openUnit(unit);
        }
    }

    public void openUnit(UnitItem unit) {
        // The activity is started from a main-thread post, because the call may come from a
        // subscription callback.
        new Handler(Looper.getMainLooper()).post(() -> startUnitActivity(unit));
    }

    private void startUnitActivity(UnitItem unit) {
        startActivity(UnitActivity.createIntent(getContext(), viewModel.getCourseId(), unit.getId(), unit.getName()));
    }

    @Override
    public void onPause() {
        super.onPause();

        // The per-course subscriptions and the adapter's subscriptions are released here; onResume
        // rebuilds them through loadCourse.
        pauseAdapter();
        unsubscribeCourse();
        unsubscribeUnitStatus();
        unsubscribeActiveDownloads();
        unsubscribeResume();
    }

    private void unsubscribeResume() {
        if (resumeSubscription != null) {
            resumeSubscription.unsubscribe();
            resumeSubscription = null;
        }
    }

    private void unsubscribeCourse() {
        if (courseSubscription != null) {
            courseSubscription.unsubscribe();
            courseSubscription = null;
        }
    }

    private void unsubscribeUnitStatus() {
        if (unitStatusSubscription != null) {
            unitStatusSubscription.unsubscribe();
            unitStatusSubscription = null;
        }
    }

    private void unsubscribeActiveDownloads() {
        if (activeDownloadsSubscription != null) {
            activeDownloadsSubscription.unsubscribe();
            activeDownloadsSubscription = null;
        }
    }

    private void pauseAdapter() {
        if (adapter != null) {
            adapter.clearSubscriptions();
        }
    }

    private void startDownload() {
        // The download starts only if no fetch is running, the device is online and units are
        // listed. Otherwise the refresh spinner is stopped so it does not spin forever.
        if (!fetching && NetworkUtils.isOnline(getContext()) && adapter.getItemCount() != 0) {
            unitsSubmitted = true;
            fetching = true;
            viewModel.openCourse(true, !viewModel.isLoaded());
        } else {
            hideRefreshIndicator();
        }
    }

    @Override
    public void requestPortrait(boolean loading) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> applyLoading(loading));
        }
    }

    private void applyLoading(boolean loading) {
        if (this.loading != null) {
            this.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        hideRefreshIndicator();
    }
}
