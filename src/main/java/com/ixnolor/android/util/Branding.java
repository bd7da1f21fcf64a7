package com.ixnolor.android.util;

/**
 * The brand this build is made for. This build is the platform's own app, not one made for a
 * partner.
 */
public final class Branding {

    private Branding() {
    }

    /**
     * Constant true, so every check of it takes the main-brand branch.
     */
    public static boolean isMainBrand() {
        return true;
    }
}
