package com.ixnolor.android.ui.base;

import android.content.DialogInterface;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Availability;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.view.ViewUtils;

/**
 * Base activity for unit screens, showing error popups when a unit can't be displayed.
 */
public abstract class UnitBaseActivity extends BaseActivity implements UnitCallbacks {

    /**
     * Ends the spinning when the unit is ready to be displayed.
     */
    private void onUnitReady() {
        this.setLoading(false);
    }

    public void onUnitLoaded(Course unit) {
        // Callbacks may arrive off the main thread, so all UI changes are posted with
        // runOnUiThread.
        this.runOnUiThread(this::onUnitReady);
    }

    @Override
    public void onOffline() {
        // Each error path stops loading first, so the spinner never stays visible under a popup.
        this.runOnUiThread(this::showOfflineError);
    }

    /**
     * Shows an error popup about the unit being currently unavailable offline.
     */
    private void showOfflineError() {

        // Stop loading because we have an offline error.
        this.setLoading(false);

        // Show the popup!
        ViewUtils.showPopupUnit(
                getString(R.string.unit_error_currently_unavailable_offline),
                R.drawable.ic_popup_mobile_unavailable,
                this.getSupportFragmentManager(),
                R.id.container_overlay);
    }

    @Override
    public void onUnavailable() {
        this.runOnUiThread(this::showUnavailableError);
    }

    /**
     * Shows an error popup about the unit not being available.
     */
    private void showUnavailableError() {

        // Stop the loading indicator.
        this.setLoading(false);

        // Show the error popup, blocking everything else.
        ViewUtils.showPopupUnit(
                getString(R.string.unit_error_not_available),
                R.drawable.ic_popup_mobile_unavailable,
                this.getSupportFragmentManager(),
                R.id.container_overlay);
    }

    @Override
    public void onNotYetAvailable() {
        // Only this case and access-expired close the screen when the popup is dismissed; offline
        // and unavailable leave the user here.
        this.runOnUiThread(this::showNotYetAvailableError);
    }

    /**
     * Shows an error popup about the unit not being available yet.
     */
    private void showNotYetAvailableError() {

        // Stop the loading indicator.
        this.setLoading(false);

        // Show the popup and go back once it is dismissed.
        ViewUtils.showPopupUnit(
                getString(R.string.unit_error_not_yet_available),
                R.drawable.ic_popup_mobile_unavailable,
                this.getSupportFragmentManager(),
                R.id.container_overlay)
                .setOnDismissListener(this::closeOnDismiss);
    }

    /**
     * Goes back when the popup is dismissed.
     *
     * @param dialogInterface Used by internal framework.
     */
    private void closeOnDismiss(DialogInterface dialogInterface) {
        // Going back on dismiss means that dismissing the popup in any way leaves this screen.
        this.onBackPressed();
    }

    @Override
    public void onAccessExpired() {
        this.runOnUiThread(this::showAccessExpiredError);
    }

    /**
     * Shows an error popup about the course access having expired.
     */
    private void showAccessExpiredError() {

        // Stop the loading indicator.
        this.setLoading(false);

        // Show the popup and go back once it is dismissed.
        ViewUtils.showPopupUnit(
                getString(R.string.course_access_expired),
                R.drawable.ic_popup_mobile_unavailable,
                this.getSupportFragmentManager(),
                R.id.container_overlay)
                .setOnDismissListener(this::closeOnExpiredDismiss);
    }

    /**
     * Goes back when the popup is dismissed.
     *
     * @param dialogInterface Used by internal framework.
     */
    private void closeOnExpiredDismiss(DialogInterface dialogInterface) {
        this.onBackPressed();
    }

    @Override
    public abstract void setLoading(boolean loading);

    /**
     * Returns a time restriction message for the given availability.
     *
     * @param availability  Availability of the unit, may be null.
     * @param timeFormatter Formats the time the unit becomes available.
     * @return The message to show.
     */
    public String getTimeRestrictionMessage(Availability availability, TimeFormatter timeFormatter) {

        // Without an availability there is no time to show.
        String message = (availability != null) ?
                timeFormatter.formatTimestamp(availability.getAvailableOn()) :
                null;

        // No time, so the offline message is shown.
        if (message == null) {
            // This message is used both when availability is null and when formatDate returns
            // null.
            return this.getString(R.string.unit_error_time_restriction_offline);
        }

        // Otherwise the message includes the time.
        return String.format(this.getString(R.string.unit_error_time_restriction), message);
    }
}
