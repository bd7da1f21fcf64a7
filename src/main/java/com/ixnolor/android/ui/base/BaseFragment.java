package com.ixnolor.android.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.util.view.ViewUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment that cancels its RxJava subscriptions on pause
 * and releases its view bindings when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    // Released when the view is destroyed.
    protected Unbinder unbinder;

    // For when we need to cancel things like downloads and such.
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    // Whether this fragment is in the resumed state.
    private boolean resumed = true;

    @Override
    public void onPause() {
        // Subscriptions are cancelled on every pause, so any work that must survive a pause cannot
        // be registered here.
        super.onPause();

        // We are no longer in the "resumed" state.
        this.resumed = false;

        // Cancel all of the in-progress operations.
        this.unsubscribeAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    /**
     * Cancel all of the subscriptions we've registered, namely for when
     * we don't need the items they return anymore.
     */
    protected void unsubscribeAll() {
        this.subscriptions.clear();
    }

    /**
     * Asks the hosting unit activity to show or hide its loading state.
     *
     * @param portrait Whether the loading state should be shown.
     */
    public void requestPortrait(boolean portrait) {

        // A detached fragment has no activity, so this call is then a silent no-op.
        FragmentActivity activity = this.getActivity();

        // None of this will help us with a null activity.
        if (activity == null) {
            return;
        }

        // Only a unit activity handles this.
        if (activity.getClass().equals(UnitActivity.class)) {
            ((UnitActivity) activity).setLoading(portrait);
        }
    }

    /**
     * Called with the portrait mode; does nothing by default.
     *
     * @param portrait Whether the activity is portrait or not.
     */
    public void onPortraitChanged(boolean portrait) {
    }

    @Override
    public void onDestroyView() {
        // The unbinder is left set after unbinding, so onDestroyView must not run twice against
        // the same binding.
        super.onDestroyView();

        // Clean up the mess we leave behind ourselves.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    /**
     * Returns whether this fragment is currently being shown to the user or not.
     *
     * @return Whether this fragment is in the resumed state right this moment.
     */
    public boolean isActive() {
        return this.resumed;
    }

    /**
     * Shows the native UI for the soft keyboard.
     */
    protected void showSoftKeyboard() {
        // Both keyboard helpers do nothing while the fragment is detached.
        if(getActivity() != null) {
            ViewUtils.toggleKeyboard(this.getActivity());
        }
    }

    /**
     * Helper method for hiding the soft keyboard anywhere, any time.
     */
    protected void hideSoftKeyboard() {
        if(getActivity() != null) {
            ViewUtils.hideKeyboard(this.getActivity());
        }
    }
}
