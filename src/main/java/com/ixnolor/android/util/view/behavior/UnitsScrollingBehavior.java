/*
 * Lays out a scrolling view under an AppBarLayout and slides a separate resume container, found by
 * id in the coordinator, out of and back into view by animating its bottom margin. layoutDependsOn
 * caches the app bar and the container. onDependentViewChanged keeps the child's bottom padding
 * matched to the app bar offset and brings the container back when the bar is fully expanded.
 * onNestedScroll hides the container on a fast downward scroll and shows it on an upward scroll,
 * on phones only. One shared ValueAnimator drives both directions, and the current margin is kept
 * across state save and restore.
 */
package com.ixnolor.android.util.view.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.ixnolor.android.R;

public class UnitsScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Shared by hide and show; both refuse to start while it is running, so one slide is never cut
     * off by the opposite one.
     */
    private ValueAnimator slideAnimator;
    private AppBarLayout appBar;
    private FrameLayout resumeContainer;
    /**
     * Set lazily from the container's layout params, only in the phone branch of onNestedScroll;
     * until then, and always on tablets, the show in onDependentViewChanged and both animations do
     * nothing.
     */
    private ViewGroup.MarginLayoutParams resumeParams;
    private boolean isTablet;

    public UnitsScrollingBehavior(Context context) {
        // When true, onNestedScroll skips all hide and show handling.
        isTablet = context.getResources().getBoolean(R.bool.tablet);
        initAnimator();
    }

    // Initialization
    private void initAnimator() {
        slideAnimator = new ValueAnimator();
        slideAnimator.setDuration(200);
    }

    // Core
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only the first AppBarLayout and the first container found are cached; later calls keep
        // them.
        if (dependency instanceof AppBarLayout) {

            if (appBar == null) {
                appBar = (AppBarLayout) dependency;
            }

            if (resumeContainer == null) {
                // The container is searched for in the whole coordinator, not in the child, and
                // stays null if the layout has no such view.
                resumeContainer = parent.findViewById(R.id.container_resume);
            }

            return true;
        }

        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean reInflated = super.onDependentViewChanged(parent, child, dependency);

        if (appBar == null) {
            return reInflated;
        } else {
            // Show the resumeContainer again when the app bar is fully expanded
            if (resumeContainer != null && resumeParams != null) {
                // A top of 0 means the app bar is fully expanded; a nonzero margin means the
                // container is hidden or partly slid out.
                if (appBar.getTop() == 0 && resumeParams.bottomMargin != 0) {
                    showResume();
                }
            }

            // Keep the bottom padding in line with the app bar position
            int bottomSpace = appBar.getTotalScrollRange() + appBar.getTop();

            // bottomSpace is the part of the app bar's scroll range not yet scrolled away: a range
            // of 200 with top -50 gives padding 150, and a fully collapsed bar (top -200) gives 0.
            // Returning true tells the coordinator the child's layout changed.
            if (bottomSpace != child.getPaddingBottom()) {
                child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bottomSpace);
                child.requestLayout();
                reInflated = true;
            }

            return reInflated;
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Acts only when the content consumed vertical scroll and nothing was left over upward
        // (negative dyUnconsumed), and never on tablets.
        if (!isTablet && dyConsumed != 0 && dyUnconsumed >= 0) {
            if (resumeContainer == null || resumeContainer.getVisibility() == View.GONE) return;

            if (resumeParams == null) {
                resumeParams = (ViewGroup.MarginLayoutParams) resumeContainer.getLayoutParams();
            }

            // log10 of at least 1.5 needs dyConsumed of about 31.6 or more, so 31 px (log10 about
            // 1.49) is ignored and 32 px (about 1.51) hides; small downward drags leave the
            // container in place.
            if (dyConsumed > 0 && Math.log10(dyConsumed) >= 1.5) { // ========== scrolling down
                // A margin whose magnitude equals the container height means it is already fully
                // hidden.
                if (slideAnimator != null && !slideAnimator.isRunning() &&
                        Math.abs(resumeParams.bottomMargin) != resumeContainer.getHeight()) {

                    hideResume();
                }
            } else if (dyConsumed < 0) { // ========== scrolling up
                if (slideAnimator != null && !slideAnimator.isRunning() &&
                        resumeParams.bottomMargin != 0) {

                    showResume();
                }
            }
        }
    }

    /**
     * Accepts only a nested scroll whose axes are exactly vertical; the superclass is not
     * consulted.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Make sure only VERTICAL SCROLL is used (not horizontal scroll);
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    // Animations
    private void hideResume() {
        if (slideAnimator != null && resumeContainer != null && !slideAnimator.isRunning() && resumeParams != null) {
            // The target margin is minus the container height, which pushes the container fully
            // below its resting position.
            slideAnimator.setFloatValues(-resumeContainer.getHeight());
            slideAnimator.addUpdateListener(this::onHideAnimationUpdate);

            // Start animation
            slideAnimator.start();
        }
    }

    /**
     * Rounds the animated float to whole pixels and asks for a relayout so the new margin takes
     * effect on every frame.
     */
    private void onHideAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        resumeParams.bottomMargin = Math.round(animatedValue);
        resumeContainer.requestLayout();
    }

    private void showResume() {
        if (slideAnimator != null && resumeContainer != null && !slideAnimator.isRunning() && resumeParams != null) {
            // Animates from fully hidden (minus the height) back to 0, the resting margin.
            slideAnimator.setFloatValues(-resumeContainer.getHeight(), 0);

            slideAnimator.addUpdateListener(this::onShowAnimationUpdate);

            // Start Animation
            slideAnimator.start();
        }
    }

    private void onShowAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        resumeParams.bottomMargin = Math.round(animatedValue);
        resumeContainer.requestLayout();
    }

    // Save-state
    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        // Wraps the superclass state so onRestoreInstanceState can unwrap it with getSuperState.
        Parcelable superState = super.onSaveInstanceState(parent, child);
        ResumeSavedState ss = new ResumeSavedState(superState);

        if (resumeContainer != null) {
            // Reads the margin straight from the container rather than from the cached field,
            // which stays null until the first phone nested scroll.
            ViewGroup.MarginLayoutParams resumeParams = ((ViewGroup.MarginLayoutParams) resumeContainer.getLayoutParams());
            if (resumeParams != null) ss.margin = resumeParams.bottomMargin;
        }

        return ss;
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
        // Expects the ResumeSavedState produced by onSaveInstanceState.
        ResumeSavedState ss = (ResumeSavedState) state;
        super.onRestoreInstanceState(parent, child, ss.getSuperState());

        // Restore can run before layoutDependsOn has cached the container, so it is looked up
        // here.
        if (resumeContainer == null) {
            resumeContainer = parent.findViewById(R.id.container_resume);
        }

        if (resumeContainer != null) {
            ViewGroup.MarginLayoutParams resumeParams = ((ViewGroup.MarginLayoutParams) resumeContainer.getLayoutParams());
            if (resumeParams != null) {
                resumeParams.bottomMargin = ss.margin;
                resumeContainer.requestLayout();
            }
        }
    }

    /**
     * Carries the container's bottom margin through saved state; it stays 0 when no container was
     * found.
     */
    public static class ResumeSavedState extends View.BaseSavedState {

        private int margin;

        ResumeSavedState(Parcelable superState) {
            super(superState);
        }

        @SuppressWarnings("WeakerAccess")
        public static final Parcelable.Creator<ResumeSavedState> CREATOR = new Parcelable.Creator<ResumeSavedState>() {
            @Override
            public ResumeSavedState createFromParcel(Parcel in) {
                return new ResumeSavedState(in);
            }

            @Override
            public ResumeSavedState[] newArray(int size) {
                return new ResumeSavedState[size];
            }
        };

        private ResumeSavedState(Parcel in) {
            super(in);
            // Must read in the same order writeToParcel writes: superclass state first, then the
            // margin.
            margin = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(margin);
        }
    }
}
