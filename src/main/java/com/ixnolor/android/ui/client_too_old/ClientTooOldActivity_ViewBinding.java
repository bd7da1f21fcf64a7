package com.ixnolor.android.ui.client_too_old;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

/**
 * ButterKnife view binding for ClientTooOldActivity.
 */
public class ClientTooOldActivity_ViewBinding implements Unbinder {

    // Activity whose views are bound.
    private ClientTooOldActivity target;

    public ClientTooOldActivity_ViewBinding(ClientTooOldActivity target, View source) {
        this.target = target;
        // Each view is required, so a missing id in the layout throws while binding.
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.imageview_logo, "field 'logoImageView'", ImageView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'messageTextView'", TextView.class);
        target.updateButton = Utils.findRequiredViewAsType(source, R.id.button_update, "field 'updateButton'", Button.class);
    }

    @Override
    public void unbind() {

        // Must have target or we'll throw the exception below.
        ClientTooOldActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Allow GC to collect us shortly.
        this.target = null;

        // Clear the bound views.
        target.logoImageView = null;
        target.messageTextView = null;
        target.updateButton = null;
    }
}
