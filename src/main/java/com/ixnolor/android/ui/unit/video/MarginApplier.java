package com.ixnolor.android.ui.unit.video;

import android.view.View;

/**
 * Callback that applies an animated margin value to a view for ControllerAnimator.
 */
interface MarginApplier {
    void applyAnimatedMarginValue(View view, int animatedValue);
}
