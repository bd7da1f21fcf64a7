package com.ixnolor.android.ui.base;

/**
 * Callbacks for unit screens reporting the loading state and why a unit can't be shown.
 */
public interface UnitCallbacks extends UiMarker {

    /**
     * Either shows the loading animation or hides it.
     *
     * @param loading Whether to show the loading or not.
     */
    void setLoading(boolean loading);

    /**
     * The unit is currently unavailable offline.
     */
    void onOffline();

    /**
     * The unit is not available.
     */
    void onUnavailable();

    /**
     * The unit is not available yet.
     */
    void onNotYetAvailable();

    /**
     * Access to the course has expired.
     */
    void onAccessExpired();
}
