package com.ixnolor.android.ui.course;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.access.CompletionRuleChecker;
import com.ixnolor.android.data.access.CourseAccessChecker;
import com.ixnolor.android.data.access.LessonAccessChecker;
import com.ixnolor.android.data.download.ActiveDownload;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.entity.Resource;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.network.NetworkUtils;

import timber.log.Timber;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * This is the viewmodel for the {@link Course} page.
 * <p>
 * {@link #courseSubject} notifies about the current course's state, {@link #unitSubject} passes
 * in the selected unit's information, {@link #progressSubject} carries the course's progress and
 * {@link #downloadStateSubject} the state of the course's download.
 */
public class CourseViewModel extends BaseViewModel {
    /**
     * Values pushed through downloadStateSubject; ERROR is set whenever the course cannot be shown
     * or downloaded yet, and STARTED right after units are enqueued.
     */
    public enum DownloadingState {
        INITIATED, STARTED, IN_PROGRESS, FINISHED, ERROR
    }

    public enum CourseError {
        ERROR_GENERAL,
        ERROR_COURSE_VIEW,
        ERROR_RULES_VALIDATION,
        ERROR_UNIT_CANNOT_VIEW,
        ERROR_UNIT_UNAVAILABLE_OFFLINE
    }

    public enum AvailabilityState {
        STARTS_LATER,
        EXPIRES_LATER,
        EXPIRED
    }

    private int courseId;
    private Course course;
    private boolean loaded = false;
    private String status;
    private Boolean offline;

    /**
     * A BehaviorSubject, so a view that subscribes late still receives the last course result; the
     * other subjects are PublishSubjects and drop events sent before anyone subscribes.
     */
    private BehaviorSubject<Resource<Course>> courseSubject = BehaviorSubject.create();
    private PublishSubject<Resource<UnitItem>> unitSubject = PublishSubject.create();
    private PublishSubject<Integer> progressSubject = PublishSubject.create();
    private PublishSubject<DownloadingState> downloadStateSubject = PublishSubject.create();

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private ContentDownloader repository;
    private TimeFormatter clock;

    public CourseViewModel() {
        super();

        repository = MainApplication.getInstance().getAppComponent().getContentDownloader();
        clock = MainApplication.getInstance().getAppComponent().getTimeFormatter();
    }

    public int getCourseId() {
        return this.courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    void trackCourseAlive() {
        syncRepository.putValue("course.alive", clock.getCurrentTime());
    }

    public int getActionLabel(Course course) {
        if (course.getLastUnitViewed() == null) {
            return R.string.course_start;
        }

        if (course.getCompletionStatus() == null || !course.getCompletionStatus().equalsIgnoreCase("completed")) {
            return R.string.course_resume;
        }

        return R.string.course_goto;
    }

    /**
     * Retrieve all the information that is needed for the course to start. Unless a refresh is
     * requested or the course was already loaded, the course is loaded first and only loaded
     * again with {@code isShowLoading} when it has no units.
     *
     * @param isRefresh a flag that skips the first-load path
     */
    public void openCourse(boolean isRefresh, boolean isShowLoading) {
        // Clearing here unsubscribes every pending load, refresh or unit check before a new one
        // starts, so results from an older request cannot arrive after the new one.
        subscriptions.clear();

        Observable<Course> source;

        // A refresh or an already loaded course goes straight to the loading observable; only the
        // first open may skip a second request when the course already has units.
        if (isRefresh || loaded) {
            source = courseRepository.loadLessonWithCache(courseId, isShowLoading);
        }
        else {
            // The lambda below goes through this captured reference to reach createCourseSource.
            CourseViewModel model = this;

            source =
                courseRepository.getLessonById(courseId)
                    .flatMap(course -> model.createCourseSource(isShowLoading, course))
                    .first();
        }

        Subscription subscription =
            source.subscribe(
                course -> {
                    onCourseLoaded(isShowLoading, course);
                }, error -> {
                    onLoadError(error);
                });

        subscriptions.add(subscription);
    }

    private Observable<Course> createCourseSource(boolean isShowLoading, Course course) {
        // A course with no units is requested again with isShowLoading; a course that already has
        // units is passed through as it is.
        if (course.hasNoUnits()) {
            return courseRepository.loadLessonWithCache(courseId, isShowLoading);
        }

        return Observable.just(course);
    }

    private void onCourseLoaded(boolean isShowLoading, Course course) {
        courseSubject.onNext(Resource.success(course));
        handleCourse(course, isShowLoading);

        // A course that starts later gets one more load without the loading flag, whose result is
        // published again through onCourseRefreshed.
        if (course.isStartingLater()) {
            refreshCourse(courseId);
        }
    }

    private void onLoadError(Throwable error) {
        try {
            // Network errors fall back to a plain course load, anything else is checked against the rules.
            if (NetworkUtils.isNetworkError(error)) {
                fetchCourse(courseId);
            } else {
                validateRules(error);
            }
        }
        catch (Exception e) {
            Timber.e(e, "ERROR MESSAGE -> " + e.getMessage());
        }
    }

    /**
     * Loads the course again and applies it without starting a download.
     *
     * @param courseId an id of the selected course
     */
    private void fetchCourse(int courseId) {
        Subscription subscription =
            courseRepository.getLessonById(courseId)
                .subscribe(new Subscriber<Course>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "There was an error loading the course.");
                        courseSubject.onNext(Resource.error(null, CourseError.ERROR_GENERAL, e));
                    }

                    @Override
                    public void onNext(Course course) {
                        // Unlike onCourseLoaded, this path never starts a download.
                        courseSubject.onNext(Resource.success(course));
                        handleCourse(course, false);
                    }

                    @Override
                    public void onCompleted() {
                        // no-op
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Loads the course's information again and publishes it.
     *
     * @param courseId an id of the selected course
     */
    private void refreshCourse(int courseId) {
        CourseViewModel model = this;

        Subscription subscription =
            courseRepository.loadLessonWithCache(courseId, false)
                .subscribe(course -> {
                    model.onCourseRefreshed(course);
                }, error -> {
                    model.onRefreshError(error);
                });

        subscriptions.add(subscription);
    }

    private void onCourseRefreshed(Course course) {
        courseSubject.onNext(Resource.success(course));
        handleCourse(course, false);
    }

    private void onRefreshError(Throwable error) {
        Timber.e(error, "There was an error updating the course.");
        courseSubject.onNext(Resource.error(null, CourseError.ERROR_GENERAL, error));
    }

    private void handleCourse(Course course, boolean renew) {
        // A course that is not loaded is ignored completely: the field is not replaced and no
        // download state is pushed.
        if (!course.isLoaded())
            return;

        this.course = course;

        // A course that starts later or is blocked by its time window is stored but never
        // downloaded, and ERROR is published instead.
        if (course.isStartingLater() || course.isBlockedByWindow(true)) {
            setDownloadState(DownloadingState.ERROR);
            return;
        }

        if (renew) {
            // Start downloading the course's units.
            downloadCourse(course);
            // STARTED is pushed only after the units have been handed to the repository.
            setDownloadState(DownloadingState.STARTED);
        }
    }

    private void downloadCourse(Course course) {
        // Clearing here also unsubscribes the load that delivered this course, so no further
        // emissions from it reach the view model.
        subscriptions.clear();
        repository.enqueueUnits(course, course.getUnits());
    }

    /**
     * Starts the process of evaluating the user's access to a course. When the {@link #openCourse(boolean, boolean)}
     * returns an error we need to figure out the reason.
     * <p>
     * If the rules allow viewing, a general error is published; otherwise an error stating
     * the user is unable to view the course.
     *
     * @param error the original error that was returned by the {@link #openCourse(boolean, boolean) open} observable
     */
    private void validateRules(Throwable error) {
        Subscription subscription =
            new LessonAccessChecker(courseRepository, course)
                .observeAccess()
                .subscribe(new Subscriber<LessonAccessChecker.AccessResult>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "There was an error during rules validation.");

                        setDownloadState(DownloadingState.ERROR);
                        courseSubject.onNext(Resource.error(null, CourseError.ERROR_RULES_VALIDATION, e));
                    }

                    @Override
                    public void onNext(LessonAccessChecker.AccessResult accessResult) {
                        // ERROR is pushed before either outcome, because in both cases the course
                        // failed to load.
                        setDownloadState(DownloadingState.ERROR);

                        // When the rules allow viewing, the failure is not about access, so the
                        // original error is published as a general error without a course.
                        if (accessResult == LessonAccessChecker.AccessResult.CAN_VIEW) {
                            Timber.e("There was an error loading the course: " + CourseError.ERROR_GENERAL);
                            courseSubject.onNext(Resource.error(null, CourseError.ERROR_GENERAL, error));
                            return;
                        }

                        Timber.e("There was an error loading the course: " + CourseError.ERROR_COURSE_VIEW);
                        // Only this path attaches the course to the error resource so the view can
                        // show it.
                        courseSubject.onNext(Resource.error(course, CourseError.ERROR_COURSE_VIEW, error));
                    }

                    @Override
                    public void onCompleted() {
                        // no-op
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Handles the selection of a particular unit by checking whether it can be displayed
     * according to the course's rules.
     *
     * @param unit an item that is in the selected course's scope
     */
    public void loadUnit(UnitItem unit) {
        Subscription subscription =
            new CourseAccessChecker(courseRepository, course, unit)
                .checkAccess(course)
                .subscribe(new Subscriber<LessonAccessChecker.AccessResult>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "There was an error loading the unit.");
                        if (NetworkUtils.isNetworkError(e)) {
                            unitSubject.onNext(Resource.error(null, CourseError.ERROR_UNIT_UNAVAILABLE_OFFLINE, e));
                        } else {
                            unitSubject.onNext(Resource.error(null, CourseError.ERROR_GENERAL, e));
                        }
                    }

                    @Override
                    public void onNext(LessonAccessChecker.AccessResult accessResult) {
                        if (accessResult == LessonAccessChecker.AccessResult.CAN_VIEW) {
                            unitSubject.onNext(Resource.success(unit));
                            return;
                        }

                        // The access result takes the place of a CourseError code here, so
                        // observers of unitSubject receive either type.
                        unitSubject.onNext(Resource.error(unit, accessResult, new Throwable("The was an error during rules validation.")));
                    }

                    @Override
                    public void onCompleted() {
                        // no-op
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Passes the units' download statuses on to the downloader.
     *
     * @param units a list of units with their download statuses ({@link UnitDownloadStatus})
     */
    public void updateUnitProgress(List<UnitDownloadStatus> units) {
        repository.reconcileDownloadQueue(units);
    }

    /**
     * @param units the list of {@link UnitItem items} in the current course
     * @return a reactive observable containing the download statuses matching the given units
     */
    public Observable<RealmResults<UnitDownloadStatus>> observeUnits(RealmList<UnitItem> units) {
        return courseRepository.getLocalSource().getUnitProgressForUnits(units);
    }

    public void cancelDownloads() {
        repository.useAlternateDownloadLimit();
    }

    /**
     * Reports the course loading status.
     *
     * @return a {@link Resource}-wrapped {@link Observable}.
     */
    public Observable<Resource<Course>> observeCourse() {
        return courseSubject.asObservable();
    }

    /**
     * When a unit has been selected, this observable publishes whether it can be viewed.
     *
     * @return a {@link Resource}-wrapped {@link Observable}
     */
    public Observable<Resource<UnitItem>> observeUnit() {
        return unitSubject.asObservable();
    }

    /**
     * Tracks the course's progress.
     *
     * @return a reactive observable of the pushed progress amounts
     */
    public Observable<Integer> observeProgress() {
        return progressSubject.asObservable();
    }

    /**
     * Pushes a progress amount to the {@link #progressSubject} listeners.
     *
     * @param progress the progress amount
     */
    public void pushProgress(Integer progress) {
        progressSubject.onNext(progress);
    }

    /**
     * Evaluates whether any of the course's {@link UnitItem} items is not trackable.
     *
     * @param units the list of units in the course
     * @return true if at least one unit is not trackable
     */
    public boolean hasIncompleteUnits(List<UnitItem> units) {
        // A null or empty list counts as having no untrackable units.
        if (units == null || units.size() == 0) {
            return false;
        }

        for (UnitItem unit : units) {
            if (!unit.isTrackable()) {
                return true;
            }
        }

        return false;
    }

    public Observable<Boolean> observeUnitDownloaded(UnitItem unit) {
        return repository.isUnitDownloaded(course, unit);
    }

    public Observable<DownloadingState> observeDownloadState() {
        return downloadStateSubject.asObservable();
    }

    public void setDownloadState(DownloadingState state) {
        this.downloadStateSubject.onNext(state);
    }

    public Observable<List<ActiveDownload>> observeDownloads() {
        return repository.getActiveDownloadsObservable()
            .startWith(Observable.<List<ActiveDownload>>just(repository.getActiveDownloads()).subscribeOn(Schedulers.io()));
    }

    /**
     * The number of units that are not trackable.
     *
     * @return the number of units that are not trackable
     */
    public int countIncompleteUnits() {
        // Unlike hasIncompleteUnits, this reads the field course and fails if no course has been
        // set.
        if (course.getUnits() == null) {
            return 0;
        }

        int count = 0;

        for (UnitItem unit : course.getUnits()) {
            if (!unit.isTrackable()) {
                count++;
            }
        }

        return count;
    }

    boolean isCourseAccessible(Course course) {
        if (course == null || !course.isValid()) {
            return false;
        }

        // This comparison is case-sensitive, while getActionLabel ignores case, so a status such
        // as "Completed" still falls through to the completion rule here.
        if (course.getCompletionStatus() != null
            && course.getCompletionStatus().equals("completed")) {
            return true;
        }

        return CompletionRuleChecker.meetsCompletionRule(course);
    }

    void setOffline(Boolean offline) {
        this.offline = offline;
    }

    Boolean getOffline() {
        return offline;
    }

    @Override
    protected void onCleared() {
        // Unsubscribing the composite, rather than clearing it, also unsubscribes anything added
        // to it later.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        super.onCleared();
    }
}
