/*
 * Fills DiscussionReplyFragment's thirteen view fields from an inflated view by resource id and
 * nulls them all on unbind.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.view_topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class DiscussionReplyFragment_ViewBinding implements Unbinder {
  private DiscussionReplyFragment target;

  public DiscussionReplyFragment_ViewBinding(DiscussionReplyFragment target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, when the id is missing from the layout
    // or the view has another type.
    target.likesGroup = Utils.findRequiredViewAsType(source, R.id.likes_group, "field 'likesGroup'", Group.class);
    // The reply_text_view id fills the field named replyButton; only the id matters for the
    // lookup.
    target.replyButton = Utils.findRequiredViewAsType(source, R.id.reply_text_view, "field 'replyButton'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
    target.timestampView = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestampView'", TextView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameView'", TextView.class);
    target.bodyView = Utils.findRequiredViewAsType(source, R.id.body, "field 'bodyView'", TextView.class);
    // replyIndicator and replyDivider are plain Views, so they are looked up without a type check.
    target.replyIndicator = Utils.findRequiredView(source, R.id.reply_indicator, "field 'replyIndicator'");
    target.replyDivider = Utils.findRequiredView(source, R.id.reply_divider, "field 'replyDivider'");
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'buttonClose'", ImageView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", ViewGroup.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'buttonSend'", Button.class);
    target.replyEditText = Utils.findRequiredViewAsType(source, R.id.reply_field, "field 'replyEditText'", EditText.class);
    target.moreActionsButton = Utils.findRequiredViewAsType(source, R.id.button_more_actions, "field 'moreActionsButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscussionReplyFragment target = this.target;
    // Unbind works only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view hierarchy.
    target.likesGroup = null;
    target.replyButton = null;
    target.avatarView = null;
    target.timestampView = null;
    target.userNameView = null;
    target.bodyView = null;
    target.replyIndicator = null;
    target.replyDivider = null;
    target.buttonClose = null;
    target.overlay = null;
    target.buttonSend = null;
    target.replyEditText = null;
    target.moreActionsButton = null;
  }
}
