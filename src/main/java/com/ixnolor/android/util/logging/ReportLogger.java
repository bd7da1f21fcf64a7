package com.ixnolor.android.util.logging;

import com.ixnolor.android.data.SessionManager;

import timber.log.Timber;

/**
 * Keeps the trail that goes with a problem report: the signed-in user, the courses and units
 * opened, and the errors met. Each record is written to the app's log, tagged with the user data
 * set at sign-in.
 */
public final class ReportLogger {

    // "user@domain" of the signed-in user, or empty before sign-in.
    private static String userData = "";

    private ReportLogger() {
    }

    public static void logMessage(String message) {
        // Before sign-in the tag is empty, giving lines like "[] message".
        Timber.i("[%s] %s", userData, message);
    }

    public static void log(Object value) {
        logMessage(String.valueOf(value));
    }

    public static void logException(String message, Throwable throwable) {
        Timber.e(throwable, "[%s] %s", userData, message);
    }

    public static void logCourse(String message, Object unit) {
        // The value is appended by string concatenation, so null shows as "null".
        logMessage(message + unit);
    }

    public static void logTopic(String message, Object course) {
        logMessage(message + course);
    }

    public static void logUserRecord(String message, String domain, SessionManager session) {
        // Logs the address only; the tag on later records is unchanged.
        logMessage(message + session.getUsername() + "@" + domain);
    }

    /**
     * Sets the user data that the following records carry.
     */
    public static void setInstabugUserData(String domain, SessionManager session) {
        // Replaces the tag on every later record from any thread; nothing in this class clears it.
        userData = session.getUsername() + "@" + domain;
    }
}
