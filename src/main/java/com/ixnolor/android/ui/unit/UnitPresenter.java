/*
 * Drives a single unit screen. It loads a course and one of its units together, tracks the unit
 * being shown, moves between neighbouring units and reports progress. A load stores the course
 * first, then onUnitLoaded stores the unit, recomputes navigation state from the course's unit
 * list and shows the unit. Time spent is measured from startTime, which updateNavigationButtons
 * resets on every display. Progress goes to the repository as a one-element UnitProgress list, and
 * the unit's completion rule picks the follow-up screen. Answer fields set by the view (input
 * type, text, file id) are copied into progress only for units with an assignment.
 */
package com.ixnolor.android.ui.unit;

import androidx.core.util.Pair;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.LastViewedUnit;
import com.ixnolor.android.data.model.db.ScormExtraData;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.entity.UnitProgress;
import com.ixnolor.android.ui.base.BasePresenter;
import com.ixnolor.android.ui.base.UiMarker;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.error.ApiException;
import com.ixnolor.android.util.network.NetworkUtils;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;

public class UnitPresenter extends BasePresenter {

    /**
     * Holds the subscriptions that detachView cancels: the unit load and the last-viewed update.
     * Progress submissions and refreshes are not added here.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ProgressSyncRepository repository;
    private TimeFormatter preferences;
    private SessionManager session;
    private ContentDownloader unitCache;

    /**
     * Set true only for the duration of completeUnitNow. Everything inside markCompleted runs
     * synchronously, so submitCompletion sees it as true during a forced completion.
     */
    private boolean completing = false;
    boolean loading = false;

    private Course course;

    private UnitItem currentUnit;

    /**
     * Epoch seconds at the last navigation update. submitted time spent is now minus this value.
     */
    private int startTime;

    /**
     * Answer state pushed in by the view. applyAnswer reads it only when the unit has an
     * assignment.
     */
    private String textValue;
    private String inputType;
    private Integer fileId;

    @Override
    public void attachView(UiMarker mvpView) {
        // The cast means a view that is not a UnitView fails here with ClassCastException.
        bindView((UnitView) mvpView);
    }

    public UnitPresenter(TimeFormatter preferences,
                         SessionManager session,
                         ProgressSyncRepository repository,
                         ContentDownloader unitCache) {
        this.repository = repository;
        this.preferences = preferences;
        this.session = session;
        this.unitCache = unitCache;
    }

    public TimeFormatter getPreferences() {
        return preferences;
    }

    /**
     * Epoch milliseconds divided by 1000 and narrowed to int. For example, 1700000000123 ms gives
     * 1700000000.
     */
    public int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public void markStartTime() {
        startTime = currentTimeSeconds();
    }

    public void bindView(UnitView unitView) {
        // Attaching also resets startTime and recomputes the navigation bars for whatever unit is
        // currently held.
        super.attachView(unitView);

        updateNavigationButtons();
    }

    @Override
    public void detachView() {
        super.detachView();

        if (subscriptions != null) subscriptions.unsubscribe();
    }

    /**
     * Zip waits for one emission from each source and pairs them, so the view only gets a unit
     * once its course is known.
     */
    public void loadUnit(Integer courseId, Integer unitId) {
        checkViewAttached();
        UnitView view = (UnitView) getMvpView();
        view.setLoading(true);
        Subscription subscription = Observable.zip(
                repository.getLessonById(courseId),
                repository.loadUnit(courseId, unitId),
                UnitPresenter::pairCourseAndUnit)
                .subscribe(new Observer<Pair<Course, UnitItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadError(e);
                    }

                    @Override
                    public void onNext(Pair<Course, UnitItem> courseUnitPair) {
                        // The course must be set before onUnitLoaded, because the neighbour
                        // lookups in updateNavigationButtons return null without a course.
                        setCourse(courseUnitPair.first);
                        onUnitLoaded(courseUnitPair.second);
                    }
                });
        // Kept so that detachView cancels a load still in flight.
        subscriptions.add(subscription);
    }

    private static Pair<Course, UnitItem> pairCourseAndUnit(Course course, UnitItem unitItem) {
        Timber.w("Pairing course and unit");
        return Pair.create(course, unitItem);
    }

    public void showLoadError(Throwable error) {
        Timber.e(error, "There was an error loading the unit.");

        UnitView view = (UnitView) getMvpView();
        // The view may already be detached when the error arrives, and then nothing is shown.
        if (view == null) return;

        // Network failures are checked first, so they always show the offline state, even when
        // they also carry an API detail.
        if (NetworkUtils.isNetworkError(error)) {
            view.onOffline();
            return;
        }

        if (error instanceof ApiException) {
            var detail = ((ApiException) error).getDetail();

            var exception = -1;

            // Maps the server detail string to a local code. For example, "course_access_expired"
            // gives 1 and then onAccessExpired. An unrecognised detail gives -1 and falls through
            // to the final onUnavailable.
            switch (detail) {
                case "course_access_pending_start":
                    exception = 0;
                    break;
                case "course_access_expired":
                    exception = 1;
                    break;
                case "course_access_cancelled":
                    exception = 2;
                    break;
                case "course_access_denied":
                    exception = 3;
                    break;
                case "course_access_missing_prerequisites":
                    exception = 4;
                    break;
                case "course_not_active":
                    exception = 5;
                    break;
                default:
                    exception = -1;
                    break;
            }

            if (exception == 0) {
                view.onNotYetAvailable();
                return;
            } else if (exception == 1) {
                view.onAccessExpired();
                return;
            } else if (exception == 2 || exception == 3 || exception == 4 || exception == 5) {
                view.onUnavailable();
                return;
            }
        }

        // Reached for non-API errors and for unmapped API details. For these, the result is the
        // same as codes 2–5.
        view.onUnavailable();
    }

    public void onUnitLoaded(UnitItem unit) {
        // The unit is stored before the navigation update, because the neighbour search starts
        // from the current unit.
        setCurrentUnit(unit);

        updateNavigationButtons();

        UnitView view = (UnitView) getMvpView();
        view.showUnit(unit);
    }

    public void updateNavigationButtons() {
        // Every display of a unit restarts the time-spent clock.
        markStartTime();

        UnitItem unit = getCurrentUnit();

        UnitItem next = findNextUnit();
        UnitItem prev = findPreviousUnit();

        // For type codes 6 and 7 (tests and surveys) both bars are shown and the tick and action states are
        // left untouched.
        if (unit != null && (unit.getTypeCode() == 6 || unit.getTypeCode() == 7)) {
            ((UnitView) getMvpView()).setNavigationVisible(true);
            ((UnitView) getMvpView()).setProgressVisible(true);
            return;
        }

        ((UnitView) getMvpView()).setNavigationVisible(false);
        ((UnitView) getMvpView()).setProgressVisible(false);

        // For other units both bars are hidden. The tick shows only when a next unit exists and
        // the current one is completed. The action shows whenever a previous unit exists. For
        // example, a completed last unit shows the action but no tick.
        boolean isCompleted = unit != null && unit.isCompleted();

        ((UnitView) getMvpView()).setTickVisible(next != null && isCompleted);
        ((UnitView) getMvpView()).setActionVisible(prev != null);
    }

    public void goToNextUnit() {
        ((UnitActivity) getMvpView()).showAccessExpiredError();

        // With no next unit left, the completion screen is shown instead of navigating.
        UnitItem nextUnit = findNextUnit();
        if (nextUnit == null) {
            ((UnitView) getMvpView()).showCompletion();
            return;
        }

        openUnit(nextUnit);
    }

    public void goToPreviousUnit() {
        ((UnitActivity) getMvpView()).showAccessExpiredError();

        UnitItem prevUnit = findPreviousUnit();
        if (prevUnit == null) {
            ((UnitView) getMvpView()).showCompletion();
            return;
        }

        openUnit(prevUnit);
    }

    public void openUnit(UnitItem unit) {
        onUnitLoaded(unit);
    }

    /**
     * Scans the course's unit list in order. Once the current unit's id is seen, it returns the
     * first later unit that is not delayed. For units A, B (delayed), C with A current, the result
     * is C. It returns null if the current unit is missing from the list or no such unit follows.
     */
    public UnitItem findNextUnit() {
        UnitItem current = getCurrentUnit();
        if (current == null) return null;

        if (getCourse() == null) return null;

        boolean currentFound = false;
        UnitItem match = null;

        for (UnitItem unit : getCourse().getUnits()) {

            if (unit.getId() == current.getId()) {
                currentFound = true;

            } else if (currentFound && !unit.isDelayed()) {
                match = unit;
                Timber.wtf("UNIT FOUND " + match.getName());
                break;
            }
        }

        return match;
    }

    public UnitItem findPreviousUnit() {
        UnitItem current = getCurrentUnit();
        if (current == null) return null;

        if (getCourse() == null) return null;

        boolean currentFound = false;
        UnitItem match = null;

        var allUnits = getCourse().getUnits();
        // The iterator starts past the last element, so the walk runs from the end toward the
        // start and mirrors findNextUnit.
        ListIterator<UnitItem> itr = allUnits.listIterator(allUnits.size());

        while (itr.hasPrevious()) {
            UnitItem unit = itr.previous();

            if (unit.getId() == current.getId()) {
                currentFound = true;
            } else if (currentFound && !unit.isDelayed()) {
                match = unit;
                Timber.wtf("UNIT FOUND " + match.getName());
                break;
            }
        }
        return match;
    }

    /**
     * Submits the current unit's own stored status and score rather than caller-supplied values. A
     * null status passes both guards and is still submitted.
     */
    public void submitUnitProgress() {
        var status = getCurrentUnit().getCompletionStatus();
        if (status != null && status.equals("completed")) return;

        // An unfinished unit is only reported when it carries extra (SCORM) parameters
        if (((status != null) && (!status.equals("completed"))) && (getCurrentUnit().getExtraParams() == null)) {
            return;
        }

        // Whole seconds since the last navigation update. For example, startTime 1000 and now 1090
        // give 90.
        var timeSpent = currentTimeSeconds() - startTime;

        var progress = new UnitProgress();
        var unit = getCurrentUnit();

        progress.setProgressId(unit.getId());
        progress.setTime(System.currentTimeMillis() / 1000);
        progress.setTotalTime(timeSpent);
        progress.setStatus(unit.getCompletionStatus());
        progress.setScore(unit.getCompletionScore());

        var course = getCourse();
        progress.setCourseId(course.getCourseId());

        // SCORM lesson data is attached only when the extra params, the scorm2 block and its
        // lesson data are all present.
        if (unit.getExtraParams() != null && unit.getExtraParams().getScorm2() != null && unit.getExtraParams().getScorm2().getLessonData() != null) {
            var cmi5 = unit.getExtraParams().getScorm2().getLessonData();
            var extraData = new ScormExtraData();
            extraData.setScormExtra(cmi5);
            progress.setExtra(extraData);
        }

        var progressArray = new ArrayList<UnitProgress>();
        progressArray.add(progress);
        // The remote result is only logged. Nothing on the screen changes either way.
        repository.submitUnits(progressArray).subscribe(new Observer<Map<String, com.ixnolor.android.data.model.response.UnitProgressResponse>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Error while submiting units");
            }

            @Override
            public void onNext(Map<String, com.ixnolor.android.data.model.response.UnitProgressResponse> unitProgressResponse) {
                Timber.d("success on submiting units");
            }
        });
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public UnitItem getCurrentUnit() {
        return currentUnit;
    }

    public void setCurrentUnit(UnitItem unit) {
        this.currentUnit = unit;
    }

    public ProgressSyncRepository getRepository() {
        return repository;
    }

    public ContentDownloader getUnitCache() {
        return unitCache;
    }

    /**
     * Emits the locally loaded unit first and then the refreshed one. concatWith subscribes to the
     * refresh only after the local load completes.
     */
    public void refreshUnit(boolean scorm) {
        int courseId = getCourse().getCourseId();
        int unitId = getCurrentUnit().getId();

        if (getMvpView() != null) {
            // In SCORM mode the view is marked ready before any data arrives. Loading is then
            // turned off on each emitted unit.
            if (scorm) ((UnitView) getMvpView()).onUnitReady();
        }

        repository.loadUnit(courseId, unitId).concatWith(repository.refreshUnit(courseId, unitId)).subscribe(new Observer<UnitItem>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e("", e);
            }

            @Override
            public void onNext(UnitItem unit) {
                // Runs once per emission, so the current unit is replaced twice when both sources
                // emit, and the completion display is refreshed each time.
                setCurrentUnit(unit);
                if (getMvpView() != null) {
                    ((UnitActivity) getMvpView()).refreshCompletion();
                    if (scorm) ((UnitView) getMvpView()).setLoading(false);
                }
            }
        });
    }

    public void markCompleted() {
        // A score of 100 is passed, but it is ignored for units with an assignment.
        submitProgress("completed", 100);
    }

    public void submitProgress(String status, float score) {
        UnitItem unit = getCurrentUnit();

        var completionStatus = unit.getCompletionStatus();
        // An already completed unit sends nothing and goes straight to the finished screen.
        if (completionStatus != null &&
                completionStatus.equals("completed")) {
            showContent(null, null);
            return;
        }

        long timeSpent = currentTimeSeconds() - startTime;

        var progress = new UnitProgress();
        progress.setProgressId(getCurrentUnit().getId());
        progress.setTime(System.currentTimeMillis() / 1000);
        progress.setTotalTime(timeSpent);
        progress.setCourseId(getCourse().getCourseId());

        // Assignment units take their reply from the view's answer state, and the status and score
        // arguments are not used.
        if (unit.getAssignment() != null) {
            applyAnswer(progress);

        } else {
            progress.setStatus(status);
            progress.setScore(score);
        }

        if (unit.getExtraParams() != null && unit.getExtraParams().getScorm2() != null && unit.getExtraParams().getScorm2().getLessonData() != null) {
            var cmi5 = unit.getExtraParams().getScorm2().getLessonData();
            var extraData = new ScormExtraData();
            extraData.setScormExtra(cmi5);
            progress.setExtra(extraData);
        }

        var progressArray = new ArrayList<UnitProgress>();
        progressArray.add(progress);
        // Both the remote submission here and the local status update below are built from the
        // same progress object.
        repository.submitUnits(progressArray).subscribe(new Observer<Map<String, com.ixnolor.android.data.model.response.UnitProgressResponse>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Error while submiting units");
            }

            @Override
            public void onNext(Map<String, com.ixnolor.android.data.model.response.UnitProgressResponse> unitProgressResponse) {

            }
        });

        dispatchSubmit(repository.markUnitStatus(progress), progress);
    }

    /**
     * With no input type nothing is set. "textbox" adds the text reply, and "file" adds the
     * attachment id. Any other type records only the reply type. A missing text or file id leaves
     * that field unset.
     */
    private void applyAnswer(UnitProgress unitProgress) {
        if (inputType == null) return;

        unitProgress.setReplyType(inputType);

        if (inputType.equals("textbox")) {
            if (textValue != null) {
                unitProgress.setReply(textValue);
            }

        } else if (inputType.equals("file")) {
            if (fileId != null) {
                unitProgress.setAttachmentId(fileId);
            }
        }
    }

    private void dispatchSubmit(Observable<Boolean> result, UnitProgress progress) {
        try {
            // The unit's completion rule picks the follow-up. "time" goes through
            // submitCompletion. An assignment with "accept" shows loading. Everything else,
            // including a null rule, finishes the unit.
            if ("time".equals(getCurrentUnit().getCompletion())) {
                submitCompletion(result, progress);
            } else if (currentUnit.getAssignment() != null && "accept".equals(getCurrentUnit().getCompletion())) {
                ((UnitView) getMvpView()).showLoading();

            } else {
                showContent(result, progress);
            }
        } catch (NullPointerException e) {
            Timber.e("Unit is null: " + e);
            ((UnitView) getMvpView()).showLoading();
        }
    }

    /**
     * Both arguments are unused. The view is only told the unit is finished, if it is still
     * attached.
     */
    private void showContent(Observable<Boolean> result, UnitProgress progress) {
        UnitActivity view = (UnitActivity) getMvpView();
        if (view == null) return;
        view.onUnitFinished();
    }

    /**
     * The flag must be cleared after markCompleted returns. Otherwise later time-based submissions
     * would also wait for the local update.
     */
    public void completeUnitNow() {
        completing = true;

        markCompleted();

        completing = false;
    }

    // Only a forced completion waits for the local update before refreshing the view
    private void submitCompletion(Observable<Boolean> result, UnitProgress progress) {
        // Outside a forced completion, the screen finishes without waiting. Inside one, it waits
        // for the local update result, or refreshes at once when no result is given.
        if (completing) {
            if (result != null) {
                result.subscribe(UnitPresenter.this::onCompletionSaved, UnitPresenter::logUpdateError);
            } else {
                ((UnitActivity) getMvpView()).refreshCompletion();
            }

        } else {
            ((UnitActivity) getMvpView()).onUnitFinished();
        }
    }

    private void onCompletionSaved(Boolean aBoolean) {
        ((UnitActivity) getMvpView()).refreshCompletion();
    }

    private static void logUpdateError(Throwable error) {
        Timber.e(error, "Error while updating unit locally.");
    }

    void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    void setInputType(String inputType) {
        this.inputType = inputType;
    }

    void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    void updateLastViewed() {
        LastViewedUnit lastViewedUnit = buildLastViewed();

        if (lastViewedUnit == null) {
            return;
        }

        // Kept in subscriptions, so detaching cancels a pending update.
        subscriptions.add(
                repository.submitLastViewedUnits(Collections.singletonList(lastViewedUnit))
                        .subscribe(UnitPresenter::onLastViewedSaved, UnitPresenter::logLastViewedError)
        );
    }

    private static void onLastViewedSaved(List units) {
        Timber.d("Last viewed unit updated successfully");
    }

    private static void logLastViewedError(Throwable error) {
        Timber.e(error, "Could not update last viewed unit");
    }

    /**
     * Returns null when either the course or the unit is missing. Otherwise it records both ids
     * with the current time in epoch seconds.
     */
    private LastViewedUnit buildLastViewed() {
        if (getCourse() == null || getCurrentUnit() == null) return null;

        return new LastViewedUnit(
                getCourse().getCourseId(), getCurrentUnit().getId(),
                Long.valueOf(currentTimeSeconds())
        );
    }
}
