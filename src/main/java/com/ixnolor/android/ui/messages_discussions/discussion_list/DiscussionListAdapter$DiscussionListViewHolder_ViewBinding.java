/*
 * Connects a discussion row's view holder to the row layout. The constructor looks up nine views
 * by id in the inflated row and stores each one in the matching holder field, and unbind later
 * clears those same fields. Construction has to come first, and unbind works once per binding.
 */
package com.ixnolor.android.ui.messages_discussions.discussion_list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class DiscussionListAdapter$DiscussionListViewHolder_ViewBinding implements Unbinder {
  private DiscussionListAdapter.DiscussionListViewHolder target;

  public DiscussionListAdapter$DiscussionListViewHolder_ViewBinding(DiscussionListAdapter.DiscussionListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's required-view helper. It throws an exception naming
    // the field when the id is missing from the row or the view is of another type, so the layout
    // and these ids must stay in step.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.avatarMask = Utils.findRequiredViewAsType(source, R.id.avatar_mask, "field 'avatarMask'", ImageView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.attachmentIconView = Utils.findRequiredViewAsType(source, R.id.attachment_icon, "field 'attachmentIconView'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.repliesView = Utils.findRequiredViewAsType(source, R.id.replies, "field 'repliesView'", TextView.class);
    target.latestReplyInfoView = Utils.findRequiredViewAsType(source, R.id.last_reply_from, "field 'latestReplyInfoView'", TextView.class);
    target.visibilityIconView = Utils.findRequiredViewAsType(source, R.id.visibility_icon, "field 'visibilityIconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscussionListAdapter.DiscussionListViewHolder target = this.target;
    // A second unbind call fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.avatarMask = null;
    target.identity = null;
    target.titleView = null;
    target.attachmentIconView = null;
    target.container = null;
    target.repliesView = null;
    target.latestReplyInfoView = null;
    target.visibilityIconView = null;
  }
}
