package com.ixnolor.android.util;

/**
 * Switches of the app's behaviour that are fixed for a build.
 */
public final class AppFlags {

    /**
     * The last viewed units are sent to the server (false: sync is on).
     */
    public static boolean isSyncDisabled() {
        return false;
    }

    /**
     * Sync is not held back for now.
     */
    public static boolean isSyncPaused() {
        return false;
    }

    /**
     * An asset of a web page whose address is not a valid URL is skipped, and the rest of the page
     * is still kept for offline use.
     */
    public static boolean skipInvalidAssets() {
        return true;
    }
}
