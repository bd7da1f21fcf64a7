/*
 * Connects IltFragment's session list, empty-state group and feedback view fields to views in the
 * inflated layout by id, and nulls them again on unbind. The constructor throws if a required view
 * is missing or has another type, and a second unbind throws IllegalStateException because the
 * target is cleared on the first call.
 */
package com.ixnolor.android.ui.unit.ilt;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.FeedbackView;

public class IltFragment_ViewBinding implements Unbinder {
  private IltFragment target;

  public IltFragment_ViewBinding(IltFragment target, View source) {
    this.target = target;

    target.sessionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_sessions, "field 'sessionsRecyclerView'", RecyclerView.class);
    target.groupNoSessions = Utils.findRequiredViewAsType(source, R.id.group_no_sessions, "field 'groupNoSessions'", Group.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view_feedback, "field 'feedbackView'", FeedbackView.class);
  }

  @Override
  public void unbind() {
    IltFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that runs late, such as unsubscribeAll, must null-check these
    // fields.
    target.sessionsRecyclerView = null;
    target.groupNoSessions = null;
    target.feedbackView = null;
  }
}
