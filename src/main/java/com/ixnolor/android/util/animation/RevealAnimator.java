package com.ixnolor.android.util.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Uncovers a view with a circular reveal growing from a given point.
 */
public final class RevealAnimator {

    private RevealAnimator() {
    }

    /**
     * Runs the reveal once the view has been laid out (a reveal needs an attached, sized view).
     * The circle grows from the bounds' centre until it covers the whole width and height.
     */
    public static void revealOnLayout(final View view, final RevealBounds bounds, final int duration) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first, so the reveal runs on the next layout only, not on every later
                // one.
                v.removeOnLayoutChangeListener(this);
                // The full diagonal covers the area from any centre inside it; bounds of 300 by
                // 400 give a radius of 500.
                float radius = (float) Math.hypot(bounds.getWidth(), bounds.getHeight());
                Animator animator = ViewAnimationUtils.createCircularReveal(v,
                        bounds.getCenterX(), bounds.getCenterY(), 0f, radius);
                animator.setDuration(duration);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        });
    }
}
