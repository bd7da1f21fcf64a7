/*
 * Shows the localized "To" label followed by a message's recipients, for rows whose message may or
 * may not be a Message2.
 */
package com.ixnolor.android.ui.messages_discussions.common.binding;

import android.content.Context;
import android.widget.TextView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.AbstractMessage;
import com.ixnolor.android.data.model.entity.message.Message2;

/**
 * Binds sent messages by their recipients, e.g. "To: Bob Brown, Sales".
 */
public class RecipientBinder extends ViewBinder {

    private final Context context;

    public RecipientBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bindMessage(AbstractMessage message, TextView into) {
        String recipients = "";
        // Only Message2 carries recipients. Any other message, or one whose recipients are null,
        // still shows the label with nothing after it, e.g. "To: ".
        if (message instanceof Message2 && ((Message2) message).getRecipients() != null) {
            // The text is whatever the recipients object's toString returns.
            recipients = ((Message2) message).getRecipients().toString();
        }
        into.setText(context.getString(R.string.message_to) + ": " + recipients);
    }
}
