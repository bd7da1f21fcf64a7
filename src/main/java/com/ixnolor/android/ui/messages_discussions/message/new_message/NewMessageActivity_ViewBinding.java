/*
 * Connects each view field of NewMessageActivity to its view in the layout by id, and clears those
 * fields again on unbind. The constructor looks up every id in the source view and fails at once
 * if a view is missing or of the wrong type. The field names in the quoted strings are used only
 * in those failure messages.
 */
package com.ixnolor.android.ui.messages_discussions.message.new_message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  /**
   * Every lookup is required, so the activity's null checks on these fields only matter after
   * unbind has cleared them.
   */
  public NewMessageActivity_ViewBinding(NewMessageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.button_start, "field 'backButton'", ImageButton.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.text_view_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.subjectEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_subject, "field 'subjectEditText'", EditText.class);
    target.rootScrollView = Utils.findRequiredViewAsType(source, R.id.new_message_root_scrollview, "field 'rootScrollView'", NestedScrollView.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.new_message_root_container, "field 'rootContainer'", ViewGroup.class);
    target.recipientsContainer = Utils.findRequiredViewAsType(source, R.id.container_recipients, "field 'recipientsContainer'", FrameLayout.class);
    target.recipientsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_recipients_title, "field 'recipientsTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_recipients, "field 'recyclerView'", RecyclerView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", ViewGroup.class);
  }

  /**
   * Can be called once per binding: the target is cleared first, so a second call throws instead
   * of touching the activity again.
   */
  @Override
  public void unbind() {
    NewMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views, which is why later
    // code must tolerate nulls.
    target.toolbar = null;
    target.backButton = null;
    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.subjectEditText = null;
    target.rootScrollView = null;
    target.rootContainer = null;
    target.recipientsContainer = null;
    target.recipientsTextView = null;
    target.recyclerView = null;
    target.overlay = null;
  }
}
