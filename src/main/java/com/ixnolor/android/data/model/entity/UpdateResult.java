/*
 * Mutable outcome of an attempt to send pending updates of type LastViewedUnitUpdateResponse.
 * Callers set whether updates are still pending, a count, an error, the pending list and an
 * UpdateReason, which starts at NONE. The booleans and the count default to false and 0.
 */
package com.ixnolor.android.data.model.entity;

import java.util.List;

public class UpdateResult {

    private boolean pending;
    private int updateCount;
    private Throwable error;
    /**
     * This list has a setter but no getter in this class.
     */
    private List<com.ixnolor.android.data.model.response.LastViewedUnitUpdateResponse> pendingUpdates;
    private UpdateReason reason = UpdateReason.NONE;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public UpdateReason getReason() {
        return reason;
    }

    public void setReason(UpdateReason reason) {
        this.reason = reason;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setPendingUpdates(List<com.ixnolor.android.data.model.response.LastViewedUnitUpdateResponse> pendingUpdates) {
        this.pendingUpdates = pendingUpdates;
    }

    /**
     * These constants have the same names as SubmitResult.SubmitReason but form a separate type,
     * so one enum's values cannot be assigned to the other's; convert them by name.
     */
    public enum UpdateReason{
        NONE,
        UPDATE_ACTION_ALREADY_IN_PROGRESS,
        NO_PENDING_UPDATES,
        CANNOT_SUBMIT_TO_SERVER
    }
}
