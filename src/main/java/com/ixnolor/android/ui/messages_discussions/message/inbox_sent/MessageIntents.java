package com.ixnolor.android.ui.messages_discussions.message.inbox_sent;

import android.content.Context;
import android.content.Intent;

import com.ixnolor.android.data.model.entity.message.Message2;

/**
 * Builds the intents that open a message from the inbox or the sent list.
 */
public final class MessageIntents {

    /**
     * Shared with MessageActivity, which reads the extra under this same key.
     */
    static final String EXTRA_MESSAGE = "message";

    private MessageIntents() {
    }

    /**
     * @param activityClass InboxMessageActivity or SentMessageActivity
     * @throws ClassNotFoundException for any other class
     */
    public static Intent createIntent(Context context, Message2 message, Class activityClass) throws ClassNotFoundException {
        // Classes are compared by identity, so subclasses of the two screens are rejected too.
        // Callers must handle the checked exception.
        if (activityClass != InboxMessageActivity.class && activityClass != SentMessageActivity.class) {
            throw new ClassNotFoundException(activityClass.getName() + " does not show messages");
        }
        Intent intent = new Intent(context, activityClass);
        // MessageActivity reads this back with getSerializableExtra.
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }
}
