package com.ixnolor.android.ui.base;

import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.util.TimeFormatter;

/**
 * Base fragment for unit content screens.
 */
public class BaseContentFragment extends BaseFragment {

    /**
     * For displaying the time to the user in specific formats.
     * Initialized from the ContentFragmentInjector.
     */
    TimeFormatter utils;

    /**
     * For communicating with the local data storage.
     * Initialized from the ContentFragmentInjector.
     */
    SessionManager repository;

    /**
     * Represents the unit the user is currently interacting with.
     */
    Course unit;

    /**
     * Returns the unit the user is currently interacting with.
     *
     * @return The unit the user is interacting with.
     */
    public Course getCourse() {
        // May be null until setUnit is called; the getters below dereference it without a check.
        return this.unit;
    }

    /**
     * Change the unit the user is interacting with.
     *
     * @param unit Unit the user is interacting with.
     */
    public void setUnit(Course unit) {
        this.unit = unit;
    }

    /**
     * Returns the unit's completion percentage, or 0 if none is set.
     *
     * @return The unit's completion percentage.
     */
    public Integer getUnitId() {

        // Despite its name, this returns the completion percentage, and a null value becomes 0.
        Integer unitId = this.getCourse().getCompletionPercentage();

        // No value falls back to 0.
        if (unitId == null) {
            unitId = 0;
        }

        return unitId;
    }

    /**
     * Returns the current user's certifications count, or 0 when unavailable.
     *
     * @return The current user's certifications count.
     */
    public Integer getCourseId() {

        // The session may have no user yet, in which case 0 is returned instead of throwing.
        User currentUser = this.repository.getCurrentUser();

        // This could be null if loading is still not completed.
        Integer courseId = 0;
        if (currentUser == null) {
            return courseId;
        }

        // Despite its name, getCourseId returns the certifications count, with null also giving 0.
        Integer count = currentUser.getCertificationsCount();
        if (count != null) {
            courseId = count;
        }

        return courseId;
    }

    /**
     * Returns the unit's last progress timestamp when its status code is 2,
     * otherwise -1. A non-positive timestamp also gives -1.
     *
     * @return The timestamp, or -1.
     */
    public long getDeadline() {

        // A timestamp of 0 or below gives -1, and any status code other than 2 also gives -1. For
        // example, status 2 with timestamp 1500 returns 1500.
        Long deadline = (this.getCourse().getLastProgressOn() > 0L) ?
                this.getCourse().getLastProgressOn() :
                -1L;

        // Only status code 2 has a value.
        if (this.getCourse().getStatusCode() != 2) {
            // This overrides any timestamp picked above, so the status check always wins.
            deadline = -1L;
        }

        return deadline;
    }

    public TimeFormatter getUtils() {
        return this.utils;
    }

    public SessionManager getRepository() {
        return this.repository;
    }
}
