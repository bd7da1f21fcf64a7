package com.ixnolor.android.data.access;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.UnitRules;

import java.util.List;

import rx.Observable;

/**
 * Decides whether one unit of a course may be opened: the course must have started and not
 * expired, its prerequisite courses must be completed (see {@link LessonAccessChecker}), the unit
 * must not be delayed, and in a sequential course every unit before it must be completed.
 */
public class CourseAccessChecker extends LessonAccessChecker {

    protected UnitItem lesson;

    public CourseAccessChecker(ProgressSyncRepository dataSource, Course course, UnitItem lesson) {
        super(dataSource, course);
        this.lesson = lesson;
    }

    public Observable<AccessResult> checkAccess(Course course) {
        // Start date, then end date, then prerequisites: only the first failing reason is
        // reported.
        if (course.isStartingLater()) {
            return Observable.just(AccessResult.CANNOT_VIEW_DUE_TO_COURSE_START_DATE);
        }
        if (course.isBlockedByWindow(true)) {
            return Observable.just(AccessResult.CANNOT_VIEW_DUE_TO_COURSE_END_DATE);
        }

        // The unit's own rules apply only once the course itself may be viewed.
        return computeAccess().map(result -> result == AccessResult.CAN_VIEW ? checkUnit(course) : result);
    }

    private AccessResult checkUnit(Course course) {
        // A delayed unit is refused even in a course that is not sequential.
        if (lesson.isDelayed()) {
            return AccessResult.CANNOT_VIEW_DUE_TO_DELAYED_AVAILABILITY;
        }

        UnitRules rules = course.getRules();
        // A null rule set or a null sequential flag both count as not sequential.
        if (rules != null && Boolean.TRUE.equals(rules.getSequential()) && !previousUnitsCompleted(course.getUnits())) {
            return AccessResult.CANNOT_VIEW_DUE_TO_SEQUENTIAL_RULE;
        }

        return AccessResult.CAN_VIEW;
    }

    /**
     * True when every unit listed before this one, dividers aside, is completed.
     */
    private boolean previousUnitsCompleted(List<UnitItem> units) {
        if (units == null) {
            return true;
        }

        for (UnitItem unit : units) {
            // Stops at this unit, so units after it never matter.
            if (unit.getId() == lesson.getId()) {
                return true;
            }
            if (!unit.isDivider() && !unit.isCompleted()) {
                return false;
            }
        }
        // Reached when this unit is not in the list: then every non-divider unit must be
        // completed, so [A done, divider, B not done] gives false.
        return true;
    }
}
