package com.ixnolor.android.ui.client_too_old;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.util.Utils2;

/**
 * Tells the user that this version of the app is too old and offers an update.
 */
public class ClientTooOldActivity extends BaseActivity {

    /** The logo image. */
    @BindView(R.id.imageview_logo) ImageView logoImageView;

    /** Shows the update message. */
    @BindView(R.id.textview_message) TextView messageTextView;

    /** Takes us to the Play Store to download a new version of the app! */
    @BindView(R.id.button_update) Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Basic init.
        super.onCreate(savedInstanceState);
        // ButterKnife binds only after the content view is set, so this order must stay.
        this.setContentView(R.layout.activity_client_too_old);

        // Connect using ButterKnife.
        ButterKnife.bind(this);

        // Set the message, with the app name, if available.
        this.messageTextView.setText(this.buildMessage());

        // Open Play Store to go and update the app.
        this.updateButton.setOnClickListener(this::onUpdateClicked);

        // Set the logo for this build.
        this.updateLogo();
    }

    /**
     * Sends the user to the Play Store.
     *
     * @param view Button that was pressed.
     */
    private void onUpdateClicked(View view) {
        this.openStore();
    }

    /**
     * Sets the login logo for builds that use it.
     */
    private void updateLogo() {
        // The default logo is set only for standard builds that are neither branded nor private
        // label; other builds keep the layout's image.
        if (!Utils2.isBranded() && !Utils2.isPrivateLabel() && Utils2.isStandardApp()) {
            this.logoImageView.setImageResource(R.drawable.ic_login_logo);
        }
    }

    /**
     * Returns a message to show to the user based on whether we can get
     * the application name from the package manager or not.
     *
     * @return The message suitable for the status of this call.
     */
    private String buildMessage() {

        // The application's label.
        String label = this.getAppLabel();

        // A known label gets a message that names the app.
        return label != null ?
                String.format(this.getString(R.string.client_too_old_known_appname), label) :
                this.getString(R.string.client_too_old_unknown_appname);
    }

    /**
     * Returns the label of this application, or null if its
     * application info can't be found.
     *
     * @return Label of the application currently live.
     */
    private String getAppLabel() {

        // The app's own package is looked up, so a failure only means that no name is shown.
        String packageName = this.getPackageName();

        // For managing the application.
        PackageManager packageManager = this.getPackageManager();

        // Needed to look up the label.
        ApplicationInfo applicationInfo = null;
        try {
            // NameNotFoundException is swallowed, and the null info then selects the generic
            // message.
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // We don't care.
        }

        // Don't show the label if we don't have the info.
        return (applicationInfo != null) ?
                (String) packageManager.getApplicationLabel(applicationInfo) :
                null;
    }

    /**
     * Opens this app in the Play Store so the user can update.
     */
    private void openStore() {

        String packageName = this.getPackageName();

        // Ask the market to take us to the page of the app we're currently in.
        try {

            // The market scheme needs a store app installed; otherwise startActivity throws and
            // the web page below is tried.
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

        } catch (Exception e) {

            // Fall back to the web page of the store.
            try {
                // If no browser can open the link either, the failure is ignored and the button
                // does nothing.
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception ex) {
                // We don't care anymore.
            }
        }
    }
}
