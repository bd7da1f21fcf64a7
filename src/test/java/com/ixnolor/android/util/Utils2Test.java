/*
 * Checks Utils2.describeAvailability, which turns an availability state and a RetentionWindow into
 * text. Instants are placed at known distances from now: within two minutes, under an hour, under
 * twelve hours, later today, tomorrow and further off, in full or abbreviated form. The helpers
 * build a window with only its start or only its end set, for STARTS_LATER and EXPIRES_LATER
 * respectively.
 */
package com.ixnolor.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.ixnolor.android.data.model.db.RetentionWindow;
import com.ixnolor.android.ui.course.CourseViewModel.AvailabilityState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The availability texts of a course window: how far off its start or end is. */
@RunWith(RobolectricTestRunner.class)
public class Utils2Test {

    /**
     * NOW is taken once when the class loads, so the time the tests take shrinks every offset a
     * little. Offsets carry an extra twenty or sixty seconds so the counted unit does not drop.
     */
    private static final long NOW = System.currentTimeMillis() / 1000L;

    private static String starts(long at, boolean abbreviated) {
        RetentionWindow window = new RetentionWindow();
        window.setFromTimestamp2(at);
        return Utils2.describeAvailability(AvailabilityState.STARTS_LATER, window, abbreviated, resources());
    }

    private static String expires(long at, boolean abbreviated) {
        RetentionWindow window = new RetentionWindow();
        window.setToTimestamp2(at);
        return Utils2.describeAvailability(AvailabilityState.EXPIRES_LATER, window, abbreviated, resources());
    }

    private static Resources resources() {
        return RuntimeEnvironment.getApplication().getResources();
    }

    /** Seconds of the day that many days from today at the given local time. */
    private static long dayAt(int days, int hour, int minute, int second) {
        // Uses the default time zone. Adding days before setting the clock lets the date roll over
        // month ends.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        return c.getTimeInMillis() / 1000L;
    }

    @Test
    public void anExpiredWindowSaysExpired() {
        // The expired state needs no window, so null is passed.
        assertEquals("Expired", Utils2.describeAvailability(AvailabilityState.EXPIRED, null, false, resources()));
    }

    @Test
    public void withinTwoMinutesItIsNow() {
        assertEquals("Starts now", starts(NOW + 90, false));
        // Ninety seconds past the end still reads as now, so the band covers both sides of NOW.
        assertEquals("Expires now", expires(NOW - 90, true));
    }

    @Test
    public void underAnHourItCountsMinutes() {
        assertEquals("Expires in 30 minutes", expires(NOW + 30 * 60 + 20, false));
        // 30 minutes and 20 seconds shows as 30.
        assertEquals("30 min left", expires(NOW + 30 * 60 + 20, true));
    }

    @Test
    public void underTwelveHoursItCountsHours() {
        assertEquals("Starts in 5 hours", starts(NOW + 5 * 3600 + 60, false));
        // A single hour takes the singular word.
        assertEquals("Starts in 1 hour", starts(NOW + 3600 + 60, false));
        assertEquals("In 5 h", starts(NOW + 5 * 3600 + 60, true));
    }

    @Test
    public void twelveHoursOrMoreAwayTodayIsToday() {
        // At least twelve hours from now, either way: late tonight in the morning, midnight after noon.
        long today = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12 ? dayAt(0, 23, 59, 59) : dayAt(0, 0, 0, 0);
        assertEquals("Expires today", expires(today, false));
    }

    @Test
    public void tomorrowIsTomorrow() {
        // 23:00 tomorrow is on the next calendar day and always more than twelve hours ahead,
        // whatever the current time.
        assertEquals("Starts tomorrow", starts(dayAt(1, 23, 0, 0), false));
    }

    @Test
    public void furtherOffItGivesTheDate() {
        // Only the prefix and the year are asserted, so the check does not depend on the exact
        // date format.
        String text = starts(dayAt(10, 12, 0, 0), false);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 10);
        // The produced text is the failure message, so a mismatch shows what came out.
        assertTrue(text, text.startsWith("Starts on ") && text.contains(String.valueOf(c.get(Calendar.YEAR))));
    }
}
