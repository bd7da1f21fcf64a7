/*
 * Fills MessageListViewHolder's view fields from an inflated row and clears them again. The
 * constructor looks up each id in source and checks its type. Butterknife's findRequiredViewAsType
 * throws, naming the quoted field, if an id is missing or has the wrong type. unbind can run once:
 * it clears the stored target first and then nulls every view field, and a second call throws.
 */
package com.ixnolor.android.ui.messages_discussions.message_list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class MessageListViewHolder_ViewBinding implements Unbinder {

    private MessageListViewHolder target;

    public MessageListViewHolder_ViewBinding(MessageListViewHolder target, View source) {
        this.target = target;
        // The constructor has to run before any adapter binds this holder, because both adapters
        // dereference these fields without null checks.
        target.senderImageView = Utils.findRequiredViewAsType(source, R.id.image_view_sender, "field 'senderImageView'", ImageView.class);
        target.senderMaskImageView = Utils.findRequiredViewAsType(source, R.id.image_view_sender_mask, "field 'senderMaskImageView'", ImageView.class);
        target.senderTextView = Utils.findRequiredViewAsType(source, R.id.text_view_sender, "field 'senderTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.text_view_date, "field 'dateTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
        target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.text_view_body, "field 'bodyTextView'", TextView.class);
        target.attachmentImageView = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImageView'", ImageView.class);
        // Found as a ViewGroup; both adapters set its background color on every bind.
        target.container = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        MessageListViewHolder target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.senderImageView = null;
        target.senderMaskImageView = null;
        target.senderTextView = null;
        target.dateTextView = null;
        target.titleTextView = null;
        target.bodyTextView = null;
        target.attachmentImageView = null;
        target.container = null;
    }
}
