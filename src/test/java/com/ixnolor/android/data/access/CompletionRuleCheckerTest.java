/*
 * Checks CompletionRuleChecker.meetsCompletionRule on courses parsed from JSON. Most tests combine
 * the same four units with a rules object written inline. Units 1 and 3 count as completed (3 is
 * spelled "Completed"), unit 2 does not, and unit 9 is a divider. Four cases are covered: all
 * units, a listed set of units, a unit percentage, and a rule type the checker does not handle.
 */
package com.ixnolor.android.data.access;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixnolor.android.data.model.db.Course;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CompletionRuleChecker's rule for each completion rule type, on courses as the server sends them. */
@RunWith(RobolectricTestRunner.class)
public class CompletionRuleCheckerTest {

    // Units 1 and 3 are completed, 2 is not; 9 is a section divider.
    private static final String UNITS = "'units':[{'id':9,'divider':true},{'id':1,'completion_status':'completed'},"
            + "{'id':2,'completion_status':'incomplete'},{'id':3,'completion_status':'Completed'}]";

    private static boolean completed(String rules) {
        // Course 5 is put together from the shared units plus the given rules, and then quotes are
        // swapped as in the other tests.
        Course course = new Gson().fromJson(("{'id':5," + UNITS + ",'rules':" + rules + "}").replace('\'', '"'), Course.class);
        return CompletionRuleChecker.meetsCompletionRule(course);
    }

    @Test
    public void allUnitsNeedsEveryUnitButTheDividersCompleted() {
        assertFalse(completed("{'completion_rules':'all_units'}"));

        // With only the divider and one completed unit, the rule passes, so the divider is not
        // counted.
        Course course = new Gson().fromJson(("{'id':5,'units':[{'id':9,'divider':true},{'id':1,'completion_status':'completed'}],"
                + "'rules':{'completion_rules':'all_units'}}").replace('\'', '"'), Course.class);
        assertTrue(CompletionRuleChecker.meetsCompletionRule(course));
    }

    @Test
    public void certainUnitsNeedsOnlyTheListedUnitsCompleted() {
        // Unit 3's status is written "Completed" with a capital letter, yet the list {1, 3}
        // passes. The list {1, 2} fails on unit 2.
        assertTrue(completed("{'completion_rules':'certain_units','complete_units':[{'id':1},{'id':3}]}"));
        assertFalse(completed("{'completion_rules':'certain_units','complete_units':[{'id':1},{'id':2}]}"));
    }

    @Test
    public void certainUnitsWithoutAListNeedsAllUnits() {
        // An empty list falls back to all units, and unit 2 is incomplete.
        assertFalse(completed("{'completion_rules':'certain_units','complete_units':[]}"));
    }

    @Test
    public void unitPercentageCountsCompletedUnitsAgainstTheThreshold() {
        // 2 of 3 counted units: 67%.
        assertTrue(completed("{'completion_rules':'unit_percentage','complete_unit_percentage':67}"));
        // Two of three counted units is about 66.7%, which is taken as 67. A threshold equal to
        // that passes, and 68 fails.
        assertFalse(completed("{'completion_rules':'unit_percentage','complete_unit_percentage':68}"));
    }

    @Test
    public void anUnknownRuleNeverCompletesTheCourse() {
        // 'all_tests' is not one of the handled rules, so the result is false.
        assertFalse(completed("{'completion_rules':'all_tests'}"));
    }
}
