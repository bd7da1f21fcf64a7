/*
 * Binds each view field of a reply row holder to the view with the matching layout id inside the
 * row's root view, and nulls those fields again on unbind. The constructor fills all twelve fields
 * in one pass, and unbind reverses that pass once.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.view_topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.AttachmentView;

public class DiscussionAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; it is set to null on unbind and that null marks the
   * bindings as cleared.
   */
  private DiscussionAdapter.ReplyViewHolder target;

  public DiscussionAdapter$ReplyViewHolder_ViewBinding(DiscussionAdapter.ReplyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception when the id is missing or the view has another
    // type, and the quoted field name goes into that error message.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameView'", TextView.class);
    target.timestampView = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestampView'", TextView.class);
    target.bodyView = Utils.findRequiredViewAsType(source, R.id.body, "field 'bodyView'", TextView.class);
    target.voteButton = Utils.findRequiredViewAsType(source, R.id.likes_icon_button, "field 'voteButton'", ToggleButton.class);
    target.votesView = Utils.findRequiredViewAsType(source, R.id.likes, "field 'votesView'", TextView.class);
    target.replyTextView = Utils.findRequiredViewAsType(source, R.id.reply_text_view, "field 'replyTextView'", TextView.class);
    target.likesGroup = Utils.findRequiredViewAsType(source, R.id.likes_group, "field 'likesGroup'", Group.class);
    target.moreActionsButton = Utils.findRequiredViewAsType(source, R.id.button_more_actions, "field 'moreActionsButton'", ImageView.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.discussion_attachment_view, "field 'attachmentView'", AttachmentView.class);
    // These two stay plain View references because the adapter only switches their visibility.
    target.replyIndicator = Utils.findRequiredView(source, R.id.reply_indicator, "field 'replyIndicator'");
    target.replyDivider = Utils.findRequiredView(source, R.id.reply_divider, "field 'replyDivider'");
  }

  @Override
  public void unbind() {
    DiscussionAdapter.ReplyViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops a holder that outlives its layout from keeping those
    // views alive.
    target.avatarView = null;
    target.userNameView = null;
    target.timestampView = null;
    target.bodyView = null;
    target.voteButton = null;
    target.votesView = null;
    target.replyTextView = null;
    target.likesGroup = null;
    target.moreActionsButton = null;
    target.attachmentView = null;
    target.replyIndicator = null;
    target.replyDivider = null;
  }
}
