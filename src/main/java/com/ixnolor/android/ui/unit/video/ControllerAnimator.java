/*
 * Shows or hides a controller view by running a margin slide and an alpha fade together, both
 * using the same duration resource. The caller's MarginApplier decides which margin the animated
 * integer is applied to. Visibility switches to VISIBLE when an appearance starts and to GONE when
 * a disappearance ends, so the view takes no layout space once it is hidden.
 */
package com.ixnolor.android.ui.unit.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;

import com.ixnolor.android.R;

class ControllerAnimator {

    private final Resources resources;
    private final MarginApplier listener;

    public ControllerAnimator(Resources resources, MarginApplier listener) {
        this.resources = resources;
        this.listener = listener;
    }

    /**
     * height sets the margin range for the slide; a null target makes the call do nothing.
     */
    public void animate(Transition2 transition, View target, int height) {
        if (target == null) {
            return;
        }

        final ValueAnimator marginAnimator = createMarginAnimator(target, height, transition);
        final ValueAnimator alphaAnimator = createAlphaAnimator(target, transition);

        AnimatorSet animators = new AnimatorSet();
        animators.playTogether(marginAnimator, alphaAnimator);
        animators.start();
    }

    private ValueAnimator createAlphaAnimator(View target, Transition2 transition) {
        // Appearance fades from 0 to 1 and disappearance from 1 to 0, using the default
        // interpolator.
        final float fromAlpha = transition == Transition2.APPEARANCE ? 0f : 1f;
        final float toAlpha = transition == Transition2.APPEARANCE ? 1f : 0f;

        final ValueAnimator animator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        animator.setDuration(resources.getInteger(R.integer.playback_speed_controller_options_appearance_duration));
        animator.addUpdateListener(animation -> applyAlpha(target, animation));

        return animator;
    }

    private static void applyAlpha(View target, ValueAnimator animation) {
        final float animatedAlpha = (float) animation.getAnimatedValue();
        target.setAlpha(animatedAlpha);
    }

    private ValueAnimator createMarginAnimator(View target, int height, Transition2 transition) {
        // Appearance slides from half the height to the full height, and disappearance slides from
        // the full height to zero. With height 120 that is 60 to 120 or 120 to 0, and integer
        // division rounds an odd height down, so 121 starts at 60.
        final int fromMargin = transition == Transition2.APPEARANCE ? height / 2 : height;
        final int toMargin = transition == Transition2.APPEARANCE ? height : 0;

        final ValueAnimator animator = ValueAnimator.ofInt(fromMargin, toMargin);
        // The second control point's y of 1.3 lets the curve pass above 1, so the margin briefly
        // overshoots its end value before settling.
        animator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.4f, 0.2f, 0f, 1.3f));
        animator.setDuration(resources.getInteger(R.integer.playback_speed_controller_options_appearance_duration));
        animator.addUpdateListener(animation -> applyMargin(target, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Making the view visible when the animation starts lets the fade-in be seen from
                // its first frame.
                if (transition == Transition2.APPEARANCE && target != null) {
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (transition == Transition2.DISAPPEARANCE && target != null) {
                    target.setVisibility(View.GONE);
                }
            }
        });

        return animator;
    }

    private void applyMargin(View target, ValueAnimator animation) {
        listener.applyAnimatedMarginValue(target, (int) animation.getAnimatedValue());
    }


    enum Transition2 {
        APPEARANCE, DISAPPEARANCE
    }
}
