/*
 * Spinner that reports popup opening, closing and item picks through a Callbacks listener and
 * keeps itself showing position 0. A click sets popupOpen and fires onPopupOpened; regaining
 * window focus while popupOpen is true fires onPopupDismissed; each setSelection call reports the
 * requested position and then selects the first row.
 */
package com.ixnolor.android.util.view.branch_selector;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

public class BranchSelectorSpinner extends AppCompatSpinner {


    private Callbacks callbacks;
    /**
     * Set by performClick and cleared by onPopupDismissed; it is what lets a window focus change
     * be read as a dismissal.
     */
    private boolean popupOpen = false;

    public interface Callbacks {
        void onPopupOpened();

        void onPopupDismissed();

        void onItemPicked(int position);
    }

    public BranchSelectorSpinner(Context context) {
        super(context);
    }

    public BranchSelectorSpinner(Context context, int mode) {
        super(context, mode);
    }

    public BranchSelectorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BranchSelectorSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BranchSelectorSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public BranchSelectorSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    @Override
    public boolean performClick() {
        // The flag and callback come before super opens the popup, so listeners see the open state
        // first.
        popupOpen = true;
        if (callbacks != null) {
            callbacks.onPopupOpened();
        }
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Regaining window focus while the popup is open means the popup was dismissed
        if (this.isPopupOpen() && hasWindowFocus)
            this.onPopupDismissed();
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onPopupDismissed() {
        popupOpen = false;
        if (callbacks != null) {
            callbacks.onPopupDismissed();
        }
    }

    public boolean isPopupOpen() {
        return popupOpen;
    }

    @Override
    public View getSelectedView() {
        return super.getSelectedView();
    }

    @Override
    public void setSelection(int position, boolean animate) {
        if (callbacks != null) {
            // The listener gets the requested position before the spinner is moved to 0, so it can
            // still read the item at that position and reorder the list.
            callbacks.onItemPicked(position);
        }
        // The picked item is moved to the top of the list, so the spinner always shows position 0
        super.setSelection(0, animate);
    }

    @Override
    public void setSelection(int position) {
        // Same as the two-argument overload: report the position, then stay on 0.
        if (callbacks != null) {
            callbacks.onItemPicked(position);
        }
        super.setSelection(0);
    }

}
