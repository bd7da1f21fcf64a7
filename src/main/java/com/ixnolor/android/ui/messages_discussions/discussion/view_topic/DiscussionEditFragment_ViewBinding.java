/*
 * Fills DiscussionEditFragment's five view fields from an inflated view and nulls them again on
 * unbind. Each lookup is by resource id with a type check, and the quoted field name labels the
 * failure when a view is missing or has another type.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.view_topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class DiscussionEditFragment_ViewBinding implements Unbinder {
  private DiscussionEditFragment target;

  public DiscussionEditFragment_ViewBinding(DiscussionEditFragment target, View source) {
    this.target = target;

    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'buttonClose'", ImageView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", ViewGroup.class);
    target.editTopicContainer = Utils.findRequiredViewAsType(source, R.id.edit_topic_container, "field 'editTopicContainer'", ViewGroup.class);
    target.editReplyContainer = Utils.findRequiredViewAsType(source, R.id.edit_reply_container, "field 'editReplyContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DiscussionEditFragment target = this.target;
    // Unbind works only once: target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonClose = null;
    target.editTitle = null;
    target.overlay = null;
    target.editTopicContainer = null;
    target.editReplyContainer = null;
  }
}
