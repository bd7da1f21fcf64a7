package com.ixnolor.android.ui.unit.completion.base;

import com.ixnolor.android.ui.base.UiMarker;

/**
 * Basic Completion view methods.
 */
public interface CompletionView extends UiMarker {

    /**
     * Finishes the unit.
     */
    void finishUnit();

}
