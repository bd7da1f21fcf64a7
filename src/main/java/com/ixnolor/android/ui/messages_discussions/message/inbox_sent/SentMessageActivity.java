/*
 * Sets up the shared message screen for a sent message: a RecipientBinder for the names, the sent
 * title, and the reply section hidden after the base onCreate has run.
 */
package com.ixnolor.android.ui.messages_discussions.message.inbox_sent;

import android.os.Bundle;
import android.view.View;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.messages_discussions.common.binding.RecipientBinder;
import com.ixnolor.android.ui.messages_discussions.common.binding.ViewBinder;

/**
 * A sent message, shown with its recipients; it takes no reply.
 */
public class SentMessageActivity extends MessageActivity {

    @Override
    protected ViewBinder createBinder() {
        // Unlike the inbox binder, this one receives the activity.
        return new RecipientBinder(this);
    }

    @Override
    protected int getTitleResource() {
        return R.string.messages_sent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View replySection = findViewById(R.id.message_reply_section);
        // The section is hidden only if the layout has it; without that view nothing changes.
        if (replySection != null) {
            replySection.setVisibility(View.GONE);
        }
    }
}
