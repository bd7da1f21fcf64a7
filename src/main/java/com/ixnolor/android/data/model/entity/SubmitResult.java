/*
 * Mutable outcome of a unit-progress submission. Callers set whether it succeeded, how many units
 * remain unsubmitted, a map of submitted updates keyed by string, a SubmitReason and any
 * throwable. The defaults describe an unsuccessful result with zero remaining units and reason
 * NONE. The fields are protected, so subclasses and classes in this package can write them without
 * the setters.
 */
package com.ixnolor.android.data.model.entity;

import com.ixnolor.android.data.model.response.UnitProgressResponse;

import java.util.Map;

public class SubmitResult {

    protected boolean success = false;
    protected int remainingUnsubmittedUnits = 0;
    /**
     * This map has a setter but no getter in this class.
     */
    protected Map<String, UnitProgressResponse> submittedUpdatesMap;
    protected SubmitReason info = SubmitReason.NONE;
    protected Throwable throwable;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getRemainingUnsubmittedUnits() {
        return remainingUnsubmittedUnits;
    }

    public void setRemainingUnsubmittedUnits(int remainingUnsubmittedUnits) {
        this.remainingUnsubmittedUnits = remainingUnsubmittedUnits;
    }

    public void setSubmittedUpdatesMap(Map<String, UnitProgressResponse> submittedUpdatesMap) {
        this.submittedUpdatesMap = submittedUpdatesMap;
    }

    public SubmitReason getInfo() {
        return info;
    }

    public void setInfo(SubmitReason info) {
        this.info = info;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * NONE is the value info holds until a caller sets another one.
     */
    public enum SubmitReason {
        NONE,
        UPDATE_ACTION_ALREADY_IN_PROGRESS,
        NO_PENDING_UPDATES,
        CANNOT_SUBMIT_TO_SERVER
    }
}
