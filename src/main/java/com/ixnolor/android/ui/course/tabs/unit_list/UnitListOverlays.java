/*
 * Builds and shows lock-style popup messages explaining why a unit or course cannot be opened,
 * each through ViewUtils.showPopupUnit into the overlay container of the supplied fragment
 * manager. showCannotView maps a LessonAccessChecker.AccessResult to one of the specific show
 * methods and falls back to a general error message. The context supplies the string resources and
 * the fragment manager hosts the popups, so both must stay usable for as long as this object is
 * used. Start times from a RetentionWindow are compared in epoch seconds, and the remaining
 * seconds or an available-on date are turned into readable text by TimeFormatter.
 */
package com.ixnolor.android.ui.course.tabs.unit_list;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ixnolor.android.R;
import com.ixnolor.android.data.access.LessonAccessChecker;
import com.ixnolor.android.data.model.db.Availability;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.CourseRule;
import com.ixnolor.android.data.model.db.RetentionWindow;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.view.ViewUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UnitListOverlays {

    private Context context;
    private FragmentManager fragmentManager;

    public UnitListOverlays(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shows how long until the unit opens when the window has a start time that is now or later; a
     * null window, a null start or a start already past gives the plain not-yet-available text
     * instead. Both sides are epoch seconds, so a start of 1000 with the clock at 940 passes 60
     * seconds to the formatter.
     */
    public void showNotYetAvailable(RetentionWindow availability) {
        String message;

        if (availability != null && availability.getFromTimestamp2() != null &&
                availability.getFromTimestamp2() >= TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) {

            final long timeToAvailableFor = availability.getFromTimestamp2() -
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

            String time = TimeFormatter.formatRelativeAge(context.getResources(), timeToAvailableFor, false);
            message = context.getResources().getString(R.string.unit_becomes_available_in, time);
        } else {
            message = context.getResources().getString(R.string.unit_error_not_yet_available);
        }

        ViewUtils.showPopupUnit(message, R.drawable.ic_popup_lock_big, fragmentManager, R.id.container_overlay);
    }

    public void showCourseExpired() {
        ViewUtils.showPopupUnit(context.getResources().getString(R.string.course_access_expired),
                R.drawable.ic_popup_lock_big, fragmentManager, R.id.container_overlay);
    }

    /**
     * Each inner list is one group of courses, and groups are joined by the localized "or" word,
     * all in bold HTML for the popup. For [[A, B], [C]] the text lists "1. A" and "2. B", then
     * "or", then "1. C".
     */
    public void showPrerequisitesRule(List<List<CourseRule>> rules) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.unit_cannot_be_viewed_prerequisites_rule)).append("<br /><br />");
        sb.append("<b>");
        int andCount = 0;
        for (int i = 0; i < rules.size(); i++) {
            List<CourseRule> orRules = rules.get(i);
            // Numbering restarts at 1 for every group.
            andCount = 1;
            for (CourseRule rule : orRules) {
                sb.append(andCount++).append(". ").append(rule.getCourseName()).append("<br />");
            }
            // No "or" separator follows the last group.
            if (i < rules.size() - 1) {
                sb.append("<br />").append(context.getResources().getString(R.string.learning_path_or)).append("<br /><br />");
            }
        }
        sb.append("</b>");
        ViewUtils.showPopupUnit(sb.toString(), R.drawable.ic_popup_lock_big, fragmentManager, R.id.container_overlay);
    }

    /**
     * Start-date and unavailability results both use the course's availability window (null when
     * there is no course), and an end-date result shows the expired notice. A prerequisites result
     * shows the grouped rules only when the course has rules; without them it drops into the
     * generic branch and shows the general error. The unit is read only for delayed availability
     * and may be null.
     */
    public void showCannotView(Course course, LessonAccessChecker.AccessResult result, UnitItem unit) {
        if (result.equals(LessonAccessChecker.AccessResult.CANNOT_VIEW_DUE_TO_COURSE_START_DATE) ||
                result.equals(LessonAccessChecker.AccessResult.CANNOT_VIEW_DUE_TO_UNAVAILABILITY)) {

            showNotYetAvailable(course != null ? course.getAvailability() : null);

        } else if (result.equals(LessonAccessChecker.AccessResult.CANNOT_VIEW_DUE_TO_COURSE_END_DATE)) {

            showCourseExpired();

        } else if (result.equals(LessonAccessChecker.AccessResult.CANNOT_VIEW_DUE_TO_PREREQUISITES_RULE)
                && course.getRules() != null) {

            showPrerequisitesRule(course.getRules().getGroupedPrerequisites());

        } else {

            String message;

            if (result.equals(LessonAccessChecker.AccessResult.CANNOT_VIEW_DUE_TO_SEQUENTIAL_RULE)) {
                message = context.getResources().getString(R.string.unit_cannot_be_viewed_sequential_rule);
            } else if (result.equals(LessonAccessChecker.AccessResult.CANNOT_VIEW_DUE_TO_DELAYED_AVAILABILITY)) {

                // Without a unit there is no delay date, so the undated offline text is shown.
                if (unit != null) {
                    showTimeRestriction(unit.getDelayAvailability());
                } else {
                    showTimeRestriction((Availability) null);
                }
                // Returns early because showTimeRestriction has already shown its popup; falling
                // through would show a second one.
                return;

            } else {
                message = context.getResources().getString(R.string.unit_cannot_be_viewed_general_error);
            }

            ViewUtils.showPopupUnit(message, R.drawable.ic_popup_lock_big, fragmentManager, R.id.container_overlay);
        }
    }

    /**
     * The offline and unsupported-type notices use the mobile-unavailable icon, while the access
     * notices use the lock icon.
     */
    public void showOfflineUnavailable() {
        ViewUtils.showPopupUnit(context.getString(R.string.unit_error_currently_unavailable_offline),
                R.drawable.ic_popup_mobile_unavailable, fragmentManager, R.id.container_overlay);
    }

    public void showTypeUnavailableOffline() {
        ViewUtils.showPopupUnit(context.getString(R.string.unit_error_type_unavailable_offline),
                R.drawable.ic_popup_mobile_unavailable, fragmentManager, R.id.container_overlay);
    }

    public void showTimeRestriction(Availability item) {
        ViewUtils.showPopupUnit(timeRestrictionMessage(item), R.drawable.ic_popup_lock_big, fragmentManager, R.id.container_overlay);
    }

    public void showTypeNotSupported() {
        ViewUtils.showPopupUnit(context.getString(R.string.unit_error_type_not_supported),
                R.drawable.ic_popup_mobile_unavailable, fragmentManager, R.id.container_overlay);
    }

    /**
     * Returns the dated message when the item has a date. A null item, or one without a date,
     * gives the offline variant instead.
     */
    public String timeRestrictionMessage(Availability item) {
        String availableDate = null;
        if (item != null && item.getAvailableOn() != null) {
            availableDate = new TimeFormatter().formatTimestamp(item.getAvailableOn());
        }
        if (availableDate == null) {
            return context.getString(R.string.unit_error_time_restriction_offline);
        } else {
            return String.format(context.getString(R.string.unit_error_time_restriction), availableDate);
        }
    }
}
