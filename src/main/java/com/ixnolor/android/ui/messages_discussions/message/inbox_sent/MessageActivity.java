/*
 * Base for the inbox and sent screens. onCreate loads the layout, gets the MessageViewModel and
 * reads the Message2 stored in the intent under EXTRA_MESSAGE. If a message is present, it fills
 * the header and body views through the ViewBinder that the subclass returns. Subclasses choose
 * the binder and the title and call super.onCreate first; afterwards viewModel is set, and message
 * is either set or null with the activity finishing.
 */
package com.ixnolor.android.ui.messages_discussions.message.inbox_sent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.messages_discussions.common.binding.ViewBinder;
import com.ixnolor.android.ui.messages_discussions.message.MessageViewModel;
import com.ixnolor.android.util.Utils2;

import timber.log.Timber;

/**
 * Shows one message handed over by {@link MessageIntents}: subject, whose it is, when, and body.
 */
public abstract class MessageActivity extends BaseActivity {

    protected Message2 message;
    protected MessageViewModel viewModel;

    /**
     * Whose name the screen shows: the sender's (inbox) or the recipients' (sent).
     */
    protected abstract ViewBinder createBinder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        // getSerializableExtra returns the Message2 that MessageIntents put under the same key, or
        // null when none was given.
        message = (Message2) getIntent().getSerializableExtra(MessageIntents.EXTRA_MESSAGE);
        if (message == null) {
            Timber.e("No message to show.");
            // finish does not stop a subclass's onCreate, which continues after super returns.
            finish();
            return;
        }
        ImageButton backButton = findViewById(R.id.button_start);
        backButton.setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.text_view_title)).setText(getTitleResource());
        bindMessage();
    }

    protected abstract int getTitleResource();

    private void bindMessage() {
        ViewBinder binder = createBinder();
        binder.bindText(message.getTitle(), findViewById(R.id.text_view_message_title));
        binder.bindMessage(message, findViewById(R.id.text_view_sender));
        binder.bindDate(message.getTimestamp(), findViewById(R.id.text_view_date));
        ImageView avatar = findViewById(R.id.image_view_sender);
        // Without a sender, the avatar view keeps whatever the layout gives it.
        if (message.getSender() != null) {
            binder.loadImage(message.getSender().getAvatar(), avatar);
        }
        // The full body is preferred; the simplified one is used only when the full body is null,
        // and an empty string when both are null. The lazy match stops at the first '>', so
        // "<p>a<img src=x>b</p>" becomes "<p>ab</p>".
        String body = message.getBody() != null ? message.getBody() : message.getBodySimplified();
        // Inline images are left out, as in the lists.
        body = body == null ? "" : body.replaceAll("<img.+?>", "");
        ((TextView) findViewById(R.id.text_view_body)).setText(Utils2.toSpanned(body, true));
    }

    protected void setOverlayVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden overlay takes up no room.
        findViewById(R.id.overlay).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
