/*
 * Decides whether a course counts as complete from its rules and the completion status of its unit
 * items. meetsCompletionRule rejects missing data, then checkRuleType picks one of the private
 * checks by the rule string. Every check treats a unit as done only when its status equals
 * "completed", ignoring case. Divider items are skipped wherever units are counted.
 */
package com.ixnolor.android.data.access;

import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.NamedItem;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.UnitRules;

import java.util.List;

public abstract class CompletionRuleChecker {

    //region requirements

    public static boolean meetsCompletionRule(Course unit) {
        if (unit == null) return false;

        UnitRules rules = unit.getRules();
        if (rules == null) return false;

        String completionRuleType = rules.getCompletionRules();
        if (completionRuleType == null) return false;

        List<UnitItem> units = unit.getUnits();
        if (units == null || units.size() == 0) return false;

        return checkRuleType(units, rules, completionRuleType);
    }

    // endregion requirements


    //region Rules

    private static boolean checkRuleType(
            List<UnitItem> units,
            UnitRules unitRules,
            String completionRuleType) {

        // Unrecognised rule strings fall through to false; "test_passed" uses the same check as
        // "certain_units".
        switch (completionRuleType) {
            case "all_units":
                return allUnitsCompleted(units);

            case "certain_units":
                return allCertainUnitsCompleted(units, unitRules.getCompleteUnits());

            case "test_passed":
                return allCertainUnitsCompleted(units, unitRules.getCompleteUnits());

            case "unit_percentage":
                return meetsCompletionPercentage(units, unitRules.getCompleteUnitPercentage());
        }
        return false;
    }

    /**
     * Dividers are skipped, so a non-empty list holding only dividers returns true.
     */
    private static boolean allUnitsCompleted(List<UnitItem> units) {
        if (units.size() == 0) return false;

        for (UnitItem unit : units) {
            if (unit.isDivider()) continue;

            // Test completed status
            if (unit.getCompletionStatus() != null &&
                unit.getCompletionStatus().equalsIgnoreCase("completed")) continue;

            // Missing or not completed status
            return false;
        }

        // All units completed
        return true;
    }

    /**
     * Each configured id is looked up once. Duplicate ids are each counted, so the count still
     * equals the list size when all of them are done.
     */
    private static boolean allCertainUnitsCompleted(List<UnitItem> units,
                List<NamedItem> requiredUnitIds) {

        int completedUnitCount = 0;

        // If no required units configured, treat it as "all unit"
        if (requiredUnitIds == null || requiredUnitIds.size() == 0) {
            // An empty or missing list of required units falls back to the all-units rule.
            return allUnitsCompleted(units);
        }

        // Check if all required units are completed
        for (NamedItem requiredUnit : requiredUnitIds) {
            boolean completed = isUnitCompleted(units, requiredUnit.getId());
            if (completed) completedUnitCount++;
        }

        return completedUnitCount == requiredUnitIds.size();
    }

    private static boolean isUnitCompleted(List<UnitItem> units, Integer unitId) {
        if (unitId == null) return false;

        // Find corresponding unit and check if it is completed
        for (UnitItem unit : units) {
            // The first unit with a matching id decides; later units with the same id are not
            // checked.
            if (unitId != unit.getId()) continue;

            // Found it
            return (unit.getCompletionStatus() != null &&
                unit.getCompletionStatus().equalsIgnoreCase("completed"));
        }

        // Required unit not found
        return false;
    }

    private static boolean meetsCompletionPercentage(List<UnitItem> units,
                Integer completionPercentage) {
        // Without a configured percentage the rule cannot be met.
        if (completionPercentage == null) return false;

        int unitCount = 0;
        int completedCount = 0;
        for (UnitItem unit: units) {
            if (unit.isDivider()) continue;

            unitCount++;

            if (unit.getCompletionStatus() != null &&
                unit.getCompletionStatus().equalsIgnoreCase("completed")) {
                completedCount++;
            }
        }

        // Calculate completion percentage with rounding
        int completionPercentageRounded =
                Math.round(((float) completedCount / unitCount) * 100f);

        // Example: 2 of 3 non-divider units completed gives 66.67, rounded to 67, which meets a 67
        // percent rule but not 70. If every item is a divider the division is 0/0, the NaN rounds
        // to 0, and only a rule of 0 or less passes.
        return completionPercentageRounded >= completionPercentage;
    }

    //endregion Rules
}
