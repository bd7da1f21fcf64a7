package com.ixnolor.android.util;

/**
 * Switches of this build for the sync and offline work. In this build progress is synced and an
 * offline page is kept even when one of its assets cannot be fetched.
 */
public final class AppFlags {

    private AppFlags() {
    }

    public static boolean isSyncDisabled() {
        return false;
    }

    public static boolean isSyncPaused() {
        return false;
    }

    /**
     * Constant true: a page is kept offline even when an asset fetch fails.
     */
    public static boolean skipInvalidAssets() {
        return true;
    }
}
