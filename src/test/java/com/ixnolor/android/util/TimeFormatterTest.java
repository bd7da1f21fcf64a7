/*
 * Checks TimeFormatter's four outputs. These are a plain duration from a count of seconds, the
 * time left until a future epoch second, a short age for a recent instant, and a relative age from
 * a span of seconds, either worded through the app's resources or abbreviated.
 */
package com.ixnolor.android.util;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.ixnolor.android.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The durations, time left and ages that TimeFormatter writes out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class TimeFormatterTest {

    /**
     * Current time in epoch seconds, the unit the formatter methods take for instants.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static Resources resources() {
        return RuntimeEnvironment.getApplication().getResources();
    }

    @Test
    public void durationListsTheNonZeroPartsFromDaysToSeconds() {
        // 90061 = 86400 + 3600 + 60 + 1, one of each unit. 7200 is exactly 2h, and the trailing
        // space shows that zero minutes and seconds are left out while the separator after hours
        // stays. Zero gives an empty string, not "0s".
        assertEquals("1d 1h 1m 1s", new TimeFormatter().formatDuration(90061));
        assertEquals("2h ", new TimeFormatter().formatDuration(7200));
        assertEquals("", new TimeFormatter().formatDuration(0));
    }

    @Test
    public void timeRemainingDropsTheSecondsAndEndsUnderAMinute() {
        // Half a minute of slack, so the seconds that pass while the test runs don't change it.
        assertEquals("1d 2h 5m", TimeFormatter.formatTimeRemaining(now() + 93930));
        // 86730 = 86400 + 300 + 30, so the zero hours drop out. Likewise 93930 = 86400 + 7200 +
        // 300 + 30 above.
        assertEquals("1d 5m", TimeFormatter.formatTimeRemaining(now() + 86730));
        assertEquals("45m", TimeFormatter.formatTimeRemaining(now() + 2730));
        // Less than a minute left gives null rather than an empty string.
        assertEquals(null, TimeFormatter.formatTimeRemaining(now() + 30));
    }

    @Test
    public void ageUnderAMinuteIsJustNow() {
        assertEquals("Just now", TimeFormatter.formatTimeAgo(now() - 20).toString());
    }

    @Test
    public void relativeAgeShowsTheLargestUnitWithTheNextOne() {
        // 100000 s is one day (86400) plus 13600 s, which holds three whole hours. Only the two
        // largest units appear.
        assertEquals("1 day 3 hours", TimeFormatter.formatRelativeAge(resources(), 100000, false));
        assertEquals("1d 3h", TimeFormatter.formatRelativeAge(resources(), 100000, true));
        assertEquals("1 month 2 weeks", TimeFormatter.formatRelativeAge(resources(), 45 * 86400, false));
        // 400 days is one year plus 35 days, shown as one month.
        assertEquals("1 year 1 month", TimeFormatter.formatRelativeAge(resources(), 400 * 86400, false));
        assertEquals("45s", TimeFormatter.formatRelativeAge(resources(), 45, true));
    }
}
