/*
 * Shows a message row's sender. The formatted, first and last names go to Utils2.coalesceName, and
 * a message without a sender shows empty text.
 */
package com.ixnolor.android.ui.messages_discussions.common.binding;

import android.widget.TextView;

import com.ixnolor.android.data.model.entity.message.AbstractMessage;
import com.ixnolor.android.data.model.entity.message.User;
import com.ixnolor.android.util.Utils2;

/**
 * Binds rows by their sender: the inbox, discussions and replies.
 */
public class ProfileNameBinder extends ViewBinder {

    @Override
    public void bindMessage(AbstractMessage message, TextView into) {
        User sender = message.getSender();
        // Setting "" rather than skipping the call replaces any name left in the view from an
        // earlier bind.
        into.setText(sender == null
                ? ""
                : Utils2.coalesceName(sender.getNameFormatted(), sender.getFirstName(), sender.getLastName()));
    }
}
