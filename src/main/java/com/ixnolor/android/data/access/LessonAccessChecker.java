/*
 * Works out whether a lesson may be opened from its prerequisite rules. observeAccess returns an
 * Observable that gives CAN_VIEW at once when the lesson has no rules or no prerequisite entries.
 * Otherwise it loads all lessons from the repository and maps them to a result by checking the
 * grouped prerequisites. Access is granted when at least one group has all of its required lessons
 * completed.
 */
package com.ixnolor.android.data.access;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.model.db.CourseRule;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.UnitRules;

import io.realm.RealmList;

import java.util.List;

import rx.Observable;

public class LessonAccessChecker {

    /**
     * Of these values, the logic in this class produces only CAN_VIEW and
     * CANNOT_VIEW_DUE_TO_PREREQUISITES_RULE.
     */
    public static enum AccessResult {
        CAN_VIEW,
        CANNOT_VIEW_DUE_TO_DELAYED_AVAILABILITY,
        CANNOT_VIEW_DUE_TO_PREREQUISITES_RULE,
        CANNOT_VIEW_DUE_TO_SEQUENTIAL_RULE,
        CANNOT_VIEW_DUE_TO_COURSE_START_DATE,
        CANNOT_VIEW_DUE_TO_COURSE_END_DATE,
        CANNOT_VIEW_DUE_TO_UNAVAILABILITY
    }


    //region declarations

    protected ProgressSyncRepository dataSource;
    protected Course unit;

    //endregion

    //region lifecycle

    public LessonAccessChecker(ProgressSyncRepository dataSource, Course unit) {
        this.dataSource = dataSource;
        this.unit = unit;
    }

    //endregion

    //region logic

    public Observable<AccessResult> observeAccess() {
        return computeAccess();
    }

    protected Observable<AccessResult> computeAccess() {
        UnitRules unitRules = unit.getRules();

        if (unitRules == null) {
            return Observable.just(AccessResult.CAN_VIEW);
        }

        RealmList<CourseRule> prerequisiteRules = unitRules.getPrerequisiteRuleSets();
        // The rule sets are preferred; the plain prerequisites list is read only when they are
        // missing or empty.
        if (prerequisiteRules == null || prerequisiteRules.size() == 0) {
            // If no prerequisite rule sets can be found, fall back to the prerequisites list
            prerequisiteRules = unitRules.getPrerequisites();
        }

        if (prerequisiteRules == null || prerequisiteRules.size() == 0) {
            return Observable.just(AccessResult.CAN_VIEW);
        }

        // The result emits once per emission of loadLessons, so its timing and thread follow that
        // repository call.
        return dataSource.loadLessons().map(allLessons ->
                this.evaluatePrerequisites(unitRules, allLessons)
        );
    }

    private AccessResult evaluatePrerequisites(UnitRules unitRules, List<Course> allLessons) {
        if (anyGroupSatisfied(unitRules.getGroupedPrerequisites(), allLessons)) {
            return AccessResult.CAN_VIEW;
        }
        return AccessResult.CANNOT_VIEW_DUE_TO_PREREQUISITES_RULE;
    }

    protected boolean anyGroupSatisfied(
            List<List<CourseRule>> groups,
            List<Course> allLessons) {
        // With no groups the answer is false, so the lesson stays locked.
        for (List<CourseRule> group : groups) {
            if (allPrerequisitesCompleted(group, allLessons)) return true;
        }
        return false;
    }

    protected boolean allPrerequisitesCompleted(
            List<CourseRule> rules,
            List<Course> allLessons) {
        // An empty group is satisfied at once, which makes anyGroupSatisfied return true.
        for (CourseRule rule : rules) {
            Integer unitId = rule.getId();
            boolean matchFound = false;
            // The first lesson with a matching id decides
            for (Course unit : allLessons) {
                if (unit.getCourseId() != unitId) continue;
                // The status must equal "completed" exactly, case included, and a prerequisite
                // with no matching lesson fails its group.
                matchFound = "completed".equals(
                        unit.getCompletionStatus()
                );
                break;
            }
            if (!matchFound) return false;
        }
        return true;
    }

    //endregion
}
