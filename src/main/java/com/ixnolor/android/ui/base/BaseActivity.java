package com.ixnolor.android.ui.base;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.di.component.UiComponentImpl;
import com.ixnolor.android.di.component.UiInjector;
import com.ixnolor.android.di.module.AppModule;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.ViewUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Base activity that handles injection, pending operations, the soft keyboard and orientation.
 */
public abstract class BaseActivity extends AppCompatActivity {

    // Injection component, created on first use.
    private UiInjector component;

    // For when we need to cancel things like downloads and such.
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    // Whether portrait mode was requested.
    private boolean portrait = false;

    // Whether this activity is in the resumed state.
    private boolean resumed = true;

    /**
     * Marks the activity as inactive, dismisses popups and cancels pending operations.
     */
    @Override
    protected void onPause() {

        // The flag is cleared after super.onPause(), so isActive() reports true until the
        // superclass pause work has run.
        super.onPause();

        // We are no longer in the "resumed" state.
        this.resumed = false;

        // Dismiss the popups; don't want any leakies.
        DialogHelper.dismissCurrentDialog();

        // Cancel all of the in-progress operations.
        this.unsubscribeAll();
    }

    /**
     * Hides the soft keyboard.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Hiding on stop keeps the keyboard from staying up over whatever screen is shown next.
        this.hideSoftKeyboard();
    }

    /**
     * Restore the activity's state.
     */
    @Override
    protected void onResume() {

        // The portrait request is applied again on every resume, so a value set while paused takes
        // effect when the activity returns.
        super.onResume();

        // Reset the orientation, if necessary.
        this.applyPortrait(this.portrait);

        // Back in the resumed state.
        this.resumed = true;
    }

    /**
     * Cancel all of the subscriptions we've registered, namely for when
     * we don't need the items they return anymore.
     */
    protected void unsubscribeAll() {
        // Each pause cancels all pending work, so any result that arrives after the user leaves is
        // never delivered to this screen.
        this.subscriptions.clear();
    }

    /**
     * Returns the injection component of this activity, creating it on first use.
     *
     * @return Component reference linked to this "activity".
     */
    public UiInjector getComponent() {

        // Created once and cached.
        if (this.component == null) {

            // Create the wrapper component here.
            this.component = UiComponentImpl.builder()
                    .setAppModule(new AppModule(this))
                    .setAppComponent(MainApplication.getInstance(this).getAppComponent())
                    .build();
        }

        // Return the component.
        return this.component;
    }

    /**
     * Helper method for hiding the soft keyboard.
     *
     * @param view Not used.
     */
    public void hideKeyboard(View view) {
        // Takes a View so it can be wired as a click handler; the view itself is ignored.
        this.hideSoftKeyboard();
    }

    /**
     * Helper method for hiding the soft keyboard anywhere, any time.
     */
    public void hideSoftKeyboard() {
        ViewUtils.hideKeyboard(this);
    }

    /**
     * Shows the native UI for the soft keyboard.
     */
    public void showSoftKeyboard() {
        // This toggles rather than forces the keyboard, so calling it while the keyboard is
        // already open hides it.
        ViewUtils.toggleKeyboard(this);
    }

    /**
     * Returns whether this activity is currently being shown to the user or not.
     *
     * @return Whether this activity is in the resumed state right this moment.
     */
    public boolean isActive() {
        // The flag starts as true, so this reports active even before the first onResume.
        return this.resumed;
    }

    /**
     * Request whether this activity should be in portrait mode.
     *
     * @param portrait Whether to show this activity in portrait mode.
     */
    public void requestPortrait(boolean portrait) {
        // The value is stored as well as applied, so onResume can restore it later.
        this.applyPortrait(portrait);
    }

    /**
     * Makes this activity portrait or unspecified based on the conditions
     * of whether the device is a tablet or not.
     *
     * @param portrait Whether the activity should be in portrait mode.
     */
    private void applyPortrait(boolean portrait) {

        // Update the object's state.
        this.portrait = portrait;

        // Only phones are locked to portrait.
        if (!this.getResources().getBoolean(R.bool.isTablet)) {

            // Portrait if needed, or unspecified for free rotation.
            this.setRequestedOrientation(portrait ?
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
