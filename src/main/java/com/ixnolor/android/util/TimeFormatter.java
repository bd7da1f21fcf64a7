/*
 * Turns epoch times, durations and ages into display strings. Instance methods format timestamps
 * and durations, taking date patterns from the session; static methods produce countdowns,
 * relative "ago" text through PrettyTime, and two-unit ages from string and plural resources.
 * Units differ: formatTimestamp and the static methods take seconds, while formatDate takes
 * milliseconds.
 */
package com.ixnolor.android.util;

import android.content.res.Resources;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.storage.AppPreferences;

import org.ocpsoft.prettytime.PrettyTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {

    private ProgressSyncRepository dataStore;
    private AppPreferences remoteRepository;

    public TimeFormatter(ProgressSyncRepository dataStore, AppPreferences remoteRepository) {
        this.dataStore = dataStore;
        this.remoteRepository = remoteRepository;
    }

    public TimeFormatter() {

    }

    /**
     * Takes epoch seconds, scaled to milliseconds below; the result joins the system locale's
     * short date with a 24-hour HH:mm time.
     */
    public String formatTimestamp(long timestamp) {
        final Locale locale = Resources.getSystem().getConfiguration().locale;
        DateFormat df2 = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        SimpleDateFormat df3 = new SimpleDateFormat("HH:mm", locale);
        Date date = new Date(timestamp * 1000L);
        return df2.format(date) + ", " + df3.format(date);
    }


    /**
     * Provides the local time, in milliseconds.
     *
     * @return The time, in milliseconds.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public String formatNow(SessionManager settings) {
        return new SimpleDateFormat(settings.getDateFormatPattern()).format(new Date());
    }

    /**
     * Unlike formatTimestamp, the timestamp here is already in milliseconds and reaches Date
     * unscaled.
     */
    public String formatDate(SessionManager settings, long timestamp) {
        return new SimpleDateFormat(settings.getDateFormatPattern()).format(new Date(timestamp));
    }

    /**
     * Each unit is the total in that unit minus what the next larger unit already covers. Example:
     * 90061 s gives 1 day, 25-24=1 h, 1501-1500=1 m and 90061-90060=1 s, so "1d 1h 1m 1s". Zero
     * parts are skipped, so 3600 gives "1h " with a trailing space, and zero or negative input
     * gives an empty string.
     */
    public String formatDuration(long totalSeconds) {

        if (totalSeconds == 0) {
            return "";
        }

        String duration = "";

        int days = (int) TimeUnit.SECONDS.toDays(totalSeconds);
        long hours = TimeUnit.SECONDS.toHours(totalSeconds) - (days * 24);
        long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) - (TimeUnit.SECONDS.toHours(totalSeconds) * 60);
        long seconds = TimeUnit.SECONDS.toSeconds(totalSeconds) - (TimeUnit.SECONDS.toMinutes(totalSeconds) * 60);

        duration += (days > 0 ? (days + "d ") : "");
        duration += (hours > 0 ? (hours + "h ") : "");
        duration += (minutes > 0 ? (minutes + "m ") : "");
        duration += (seconds > 0 ? (seconds + "s") : "");

        return duration;
    }

    /**
     * Takes a future epoch time in seconds and describes what is left down to the minute, dropping
     * seconds. Example: 90060 s left gives 1 day, 1 hour and 1 minute, joined with the localized
     * abbreviations. Returns null when no branch matches, such as under a minute left or a time
     * already past.
     */
    public static String formatTimeRemaining(long seconds) {

        long timeSpent = seconds - System.currentTimeMillis() / 1000L;

        int days = (int) TimeUnit.SECONDS.toDays(timeSpent);
        long hours = TimeUnit.SECONDS.toHours(timeSpent) - (TimeUnit.DAYS.toHours(days));
        long minutes = TimeUnit.SECONDS.toMinutes(timeSpent) - (TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(timeSpent)));

        String time = null;

        String minutesAbbrev = MainApplication.getInstance().getString(R.string.test_time_minutes_abbreviation);
        String daysAbbrev = MainApplication.getInstance().getString(R.string.test_time_days_abbreviation);
        String hoursAbbrev = MainApplication.getInstance().getString(R.string.test_time_hours_abbreviation);

        if (days > 0 && hours > 0 && minutes > 0) {
            time = days + daysAbbrev + " " +
                    hours + hoursAbbrev + " " +
                    minutes + minutesAbbrev;
        } else if (days > 0 && minutes > 0) {
            time = days + daysAbbrev + " " +
                    minutes + minutesAbbrev;
        } else if (days > 0 && hours > 0) {
            time = days + daysAbbrev + " "
                    + hours + hoursAbbrev;
        } else if (hours > 0 && minutes > 0) {
            time = hours + hoursAbbrev + " " + minutes + minutesAbbrev;
        } else if (hours > 0) {
            time = hours + hoursAbbrev;
        } else if (minutes > 0) {
            time = minutes + minutesAbbrev;
        }

        return time;
    }

    public static CharSequence formatTimeAgo(long timestampInSeconds) {

        // Any timestamp under 60 s old, including one in the future, reads as "just now".
        if (((System.currentTimeMillis() / 1000L) - timestampInSeconds) < 60) {
            return MainApplication.getInstance().getString(R.string.just_now);
        }

        Locale locale;

        String currentLocale  = Locale.getDefault().toLanguageTag();
        // Greek and Japanese tags are swapped for a locale built from a fixed string before
        // PrettyTime sees it; other tags keep the default locale.
        switch (currentLocale) {
            case "el-GR":
            case "el-el":
                locale = new Locale("el_gr");
                break;
            case "ja-JP":
            case "ja-ja":
                locale = new Locale("ja_jp");
                break;
            default:
                locale = Locale.getDefault();
                break;
        }

        PrettyTime p = new PrettyTime(locale);
        return p.format(new Date(timestampInSeconds * 1000L));
    }

    /**
     * Picks the largest nonzero unit and pairs it with the remainder in the next smaller one,
     * counting months as 30 days and years as 12 such months. Example: 90061 s gives 1501 min, 25
     * h, 1 day and 0 weeks, so the day branch returns 1 day and 25-24=1 hour. A null Resources
     * gives an empty string.
     */
    public static String formatRelativeAge(Resources resources, long rawSeconds, boolean abbreviated) {
        if (resources == null) return "";
        long minutes = TimeUnit.SECONDS.toMinutes(rawSeconds);
        long hours = TimeUnit.SECONDS.toHours(rawSeconds);
        long days = TimeUnit.SECONDS.toDays(rawSeconds);
        long weeks = days / 7;
        long months = days / 30;
        long years = months / 12;

        if (years > 0) {
            months -= 12 * years;
            return ( abbreviated ? resources.getString(R.string.years_months_abbrev, years, months) : formatPluralPair(resources, R.plurals.years, R.plurals.months, years, months) );
        }

        if (months > 0) {
            // Example: 45 days gives 6 weeks and 1 month; 30*1/7 is 4 in integer division, leaving
            // 2 weeks.
            weeks -= 30 * months / 7;
            return ( abbreviated ? resources.getString(R.string.months_weeks_abbrev, months, weeks) : formatPluralPair(resources, R.plurals.months, R.plurals.weeks, months, weeks) );
        }

        if (weeks > 0) {
            days -= weeks * 7;
            return ( abbreviated ? resources.getString(R.string.weeks_days_abbrev, weeks, days) : formatPluralPair(resources, R.plurals.weeks, R.plurals.days, weeks, days) );
        }

        if (days > 0) {
            hours -= TimeUnit.DAYS.toHours(days);
            return ( abbreviated ? resources.getString(R.string.days_hours_abbrev, days, hours) : formatPluralPair(resources, R.plurals.days, R.plurals.hours, days, hours) );
        }

        if (hours > 0) {
            minutes -= TimeUnit.HOURS.toMinutes(hours);
            return ( abbreviated ? resources.getString(R.string.hours_minutes_abbrev, hours, minutes) : formatPluralPair(resources, R.plurals.hours, R.plurals.minutes, hours, minutes) );
        }

        if (minutes > 0) {
            long seconds = rawSeconds - TimeUnit.MINUTES.toSeconds(minutes);
            return ( abbreviated ? resources.getString(R.string.minutes_seconds_abbrev, minutes, seconds) : formatPluralPair(resources, R.plurals.minutes, R.plurals.seconds, minutes, seconds) );
        }

        // Below a minute the raw seconds stand alone, and the count cast to int picks the plural
        // form.
        return ( abbreviated ? resources.getString(R.string.seconds_abbrev, rawSeconds) : resources.getQuantityString(R.plurals.seconds, (int) rawSeconds, rawSeconds) );
    }

    /**
     * The int casts only select each plural form; the long counts are what gets formatted into the
     * strings.
     */
    private static String formatPluralPair(Resources resources, int first, int second, long firstCount, long secondCount) {
        return resources.getQuantityString(first, (int) firstCount, firstCount) + " " + resources.getQuantityString(second, (int) secondCount, secondCount);
    }
}
