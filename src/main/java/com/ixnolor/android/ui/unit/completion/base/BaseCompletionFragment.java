/*
 * Moves a unit's content view between an uncompleted and a completed vertical position, keeps the
 * completion flag and reports changes to the host activity. onAttach requires the host to
 * implement OnUnitUpdatedListener. onActivityCreated then waits for the first layout pass so that
 * updateCompletionState can place the view using its measured height. updateCompletionState hides
 * the keyboard when the unit becomes uncompleted, notifies the listener and asks getTargetY for
 * the position, while finishUnit passes the end of the unit to the same listener. applyVisibility
 * separately hides the view while the device is offline, except for a fixed set of type codes.
 */
package com.ixnolor.android.ui.unit.completion.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.CallSuper;

import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.network.NetworkUtils;

/**
 * Base content fragment for handling completion state and its visuals.
 */
public abstract class BaseCompletionFragment extends TimedUnitFragment implements CompletionView {

    /**
     * Only updateCompletionState changes this flag, and it starts false for each new fragment
     * instance.
     */
    private boolean completed = false;

    /**
     * The host activity, set in onAttach; updateCompletionState and finishUnit call it without a
     * null check, so both require the fragment to be attached.
     */
    protected OnUnitUpdatedListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails for a host that does not implement the listener; the rethrow keeps
            // the exception type but adds the host to the message.
            listener = (OnUnitUpdatedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnUnitUpdatedListener");
        }
    }

    @CallSuper
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The reset waits for the first global layout because getTargetY reads the view's height,
        // which is only known after layout; getView() must be non-null here, since it is
        // dereferenced before the check.
        if (getView().getViewTreeObserver() != null) {
            getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Resets to the uncompleted position without animation, then removes this
                    // listener so that later layouts don't reset the state again.
                    updateCompletionState(false, false);
                    final View view = getView();
                    if (view == null) {
                        return;
                    }
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @CallSuper
    @Override
    public void bindContent() {

    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Example: while offline, type code 0 sets the view GONE and code 5 sets it VISIBLE; while
     * online, every code sets it VISIBLE.
     */
    public void applyVisibility(View view, int typeCode) {
        // while offline the view is hidden, except for these unit type codes
        if (!NetworkUtils.isOnline(getContext())
            && typeCode != 6
            && typeCode != 5
            && typeCode != 7
            && typeCode != 1
            && typeCode != 2
            && typeCode != 8
            && typeCode != 3
            && typeCode != 4
            && typeCode != 13
            && typeCode != 9) {
            view.setVisibility(View.GONE);
        }
        else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies completed/uncompleted state to the view and moves it to its target position.
     * @param completed the new completion state
     * @param animated whether the move should be animated
     */
    @CallSuper
    public void updateCompletionState(boolean completed, boolean animated) {
        final View view = getView();
        if (view == null) {
            return;
        }

        // The keyboard is hidden only when moving to uncompleted, and getActivity() is cast to
        // BaseActivity, so the host must be one.
        if (!completed) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.hideSoftKeyboard();
            }
        }

        // update state
        this.completed = completed;

        // notify activity
        listener.onCompletionChanged(this.completed);

        // move the view to its target position
        float oValue = view.getY();
        // The listener has already been told about the new state here, so it hears of it even when
        // the move below is skipped.
        float tValue = getTargetY(completed);

        // A negative target only comes from getTargetY's -1 when the view or activity is missing;
        // the stored state and the notification still stand.
        if (tValue < 0) {
            return;
        }
        else if (!animated) {
            view.setY(tValue);
            return;
        }

        // Animates from the current Y to the target over 250 ms, easing in and out.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", oValue, tValue);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(250);
        animator.start();
    }

    /**
     * Gets the Y position in pixels of the fragment's view given the completed state of the fragment,
     * or -1 if the view or the activity is missing.
     */
    private float getTargetY(boolean completed) {
        if (getView() == null || getActivity() == null) {
            return -1;
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        final float height = getView().getHeight();

        // Example: in portrait with a view 800 px tall, the uncompleted target is 800 and the
        // completed target is 0; in landscape on a display reporting 1920 x 1080, the uncompleted
        // target is the width, 1920.
        final boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        final float screenHeight = landscape ? displaymetrics.widthPixels : displaymetrics.heightPixels;

        if (!completed) {
            return landscape ? screenHeight : height;
        }

        return 0;
    }

    @Override
    public void finishUnit() {
        // CompletionPresenter.onSubmitted reaches this through the view's finishUnit.
        listener.onUnitFinished();
    }

    /**
     * Host contract: onCompletionChanged on every updateCompletionState call that finds a view,
     * and onUnitFinished when the unit ends.
     */
    public interface OnUnitUpdatedListener {
        void onCompletionChanged(boolean completed);

        void onUnitFinished();
    }


}
