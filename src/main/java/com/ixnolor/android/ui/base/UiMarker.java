package com.ixnolor.android.ui.base;

/**
 * Marker interface for UI callback contracts.
 */
public interface UiMarker {
}
