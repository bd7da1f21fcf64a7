package com.ixnolor.android.util.reporting;

import timber.log.Timber;

/**
 * Writes what a problem report needs to the app's log.
 */
public class ReportLogger {

    public static void log(Object message) {
        Timber.i(String.valueOf(message));
    }

    public static void logException(String message, Throwable throwable) {
        Timber.e(throwable, message);
    }
}
