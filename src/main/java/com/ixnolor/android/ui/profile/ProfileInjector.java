/*
 * Assigns a badges adapter into the profile fragment's package-visible field.
 */
package com.ixnolor.android.ui.profile;

public final class ProfileInjector {

    public static void setBadgesAdapter(ProfileFragment activity, BadgesAdapter badgesAdapter){
        activity.badgesAdapter = badgesAdapter;
    }
}
