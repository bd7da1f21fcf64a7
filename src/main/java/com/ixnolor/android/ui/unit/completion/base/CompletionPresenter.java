/*
 * Builds and submits a progress record for one unit when its view reports completion, then tells
 * the view to finish. The view first sets unit and unitDetails and calls startTimer, since
 * submitCompletion reads all three, and dataManager must already be injected. The submission is
 * fired without waiting for a result, and errors are only logged. onSubmitted runs straight away
 * with the repository's status observable, so subclasses can act on it.
 */
package com.ixnolor.android.ui.unit.completion.base;

import android.os.SystemClock;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.ScormExtraData;
import com.ixnolor.android.data.model.db.ScormLessonData;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.entity.UnitProgress;
import com.ixnolor.android.data.model.response.UnitProgressResponse;
import com.ixnolor.android.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

/**
 * Presenter holding logic for submitting unit progress/completions.
 */
public class CompletionPresenter<T extends CompletionView> extends BasePresenter<CompletionView> {

    /**
     * Read by submitCompletion for its id, completion status and SCORM data; it must be set before
     * submitting.
     */
    UnitItem unit;
    /**
     * Supplies the course id for the progress record.
     */
    Course unitDetails;

    protected ProgressSyncRepository dataManager;

    /** system uptime in seconds when the timer was started */
    private int startSeconds;
    /**
     * Uptime in milliseconds, taken in the same startTimer call as startSeconds.
     */
    private long startMillis;

    public UnitItem getUnit() {
        return unit;
    }

    public void setUnit(UnitItem unit) {
        this.unit = unit;
    }

    public Course getUnitDetails() {
        return unitDetails;
    }

    public void setUnitDetails(Course unitDetails) {
        this.unitDetails = unitDetails;
    }


    /**
     * Sets the system uptime seconds
     */
    public void startTimer() {
        startMillis = SystemClock.uptimeMillis();
        // Truncates to whole seconds; because the elapsed time is a difference of two truncated
        // values, it can be off by up to one second.
        startSeconds = (int) (startMillis / 1000);
    }

    /**
     * Gets the current system uptime in seconds.
     */
    public int uptimeSeconds() {
        return (int) (SystemClock.uptimeMillis() / 1000);
    }


    public void markCompleted() {
        // Uses status "completed" with a fixed full score of 100.
        submitCompletion("completed", 100);
    }

    public void submitCompletion(String status, float score) {

        final UnitItem unit = getUnit();

        String completionStatus = unit.getCompletionStatus();
        // A unit that is already completed is not resubmitted; the view still gets finishUnit
        // through onSubmitted, with both arguments null, so overrides must handle nulls.
        if (completionStatus != null && completionStatus.equals("completed")) {
            onSubmitted(null, null);
            return;
        }

        // Example: startTimer at uptime 125,400 ms stores 125, and submitting at 190,900 ms reads
        // 190, so the total time is 65 seconds; if startTimer was never called, startSeconds is 0
        // and the whole uptime is counted.
        final long elapsedSeconds = uptimeSeconds() - startSeconds;

        UnitProgress progress = new UnitProgress();
        progress.setProgressId(unit.getId());
        // Wall-clock Unix time in seconds, unlike the uptime-based duration.
        progress.setTime(System.currentTimeMillis() / 1000);
        progress.setTotalTime(elapsedSeconds);
        progress.setStatus(status);
        progress.setCourseId(getUnitDetails().getCourseId());
        progress.setScore(score);

        // update scorm interactions if applicable
        if (unit.getExtraParams() != null
            && unit.getExtraParams().getScorm2() != null
            && unit.getExtraParams().getScorm2().getLessonData() != null
            && unit.getExtraParams().getScorm2().getLessonData().getInteractions() != null) {

            // Reached only when every link from the extra params down to the interaction list is
            // non-null; otherwise the record carries no extra data.
            ScormLessonData lessonData = new ScormLessonData();
            lessonData.setInteractions(unit.getExtraParams()
                                                                                .getScorm2().getLessonData()
                                                                                .getInteractions());
            ScormExtraData sextra = new ScormExtraData();
            sextra.setScormExtra(lessonData);
            progress.setExtra(sextra);
        }

        // The repository takes a list, which here holds just this one record.
        ArrayList<UnitProgress> units = new ArrayList<>();
        units.add(progress);

        // The response map is ignored and completion is not awaited, so the view finishes whatever
        // the network result is.
        dataManager.submitUnits(units).subscribe(new Observer<Map<String, UnitProgressResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error, "Error while submiting units");
            }

            @Override
            public void onNext(Map<String, UnitProgressResponse> unitProgress) {
            }
        });

        // markUnitStatus's observable is passed on without a subscription; the default onSubmitted
        // ignores it and only finishes the unit.
        onSubmitted(dataManager.markUnitStatus(progress), progress);

    }

    /**
     * Called after the unit progress has been submitted.
     *
     * Can be overridden to handle specific behavior.
     *
     * @param networkObservable result of storing the progress
     * @param unitProgress      Submitted progress info
     */
    public void onSubmitted(Observable<Boolean> networkObservable, final UnitProgress unitProgress) {
        ((CompletionView) getMvpView()).finishUnit();
    }

}
