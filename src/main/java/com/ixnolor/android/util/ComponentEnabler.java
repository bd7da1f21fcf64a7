package com.ixnolor.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Static helper class for handling enable/disable components
 */
public final class ComponentEnabler {

    /**
     * Function that handles component enable/disable
     * @param applicationContext Application context
     * @param componentClass Target component class
     * @param enable Value to set the component to
     */
    public static void setComponentEnabled(Context applicationContext, Class componentClass, boolean enable) {
        ComponentName component = new ComponentName(applicationContext, componentClass);
        PackageManager manager = applicationContext.getPackageManager();
        // DONT_KILL_APP keeps the running process alive across the change. The explicit state
        // replaces the manifest default until it is set again.
        manager.setComponentEnabledSetting(
                component,
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
    }
}
