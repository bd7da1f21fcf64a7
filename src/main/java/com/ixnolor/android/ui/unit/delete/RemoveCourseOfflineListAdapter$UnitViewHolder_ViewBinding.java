/*
 * Binds the two text views of one course row in the offline removal list into that row holder's
 * fields, and clears them again on unbind.
 */
package com.ixnolor.android.ui.unit.delete;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class RemoveCourseOfflineListAdapter$UnitViewHolder_ViewBinding implements Unbinder {
  private RemoveCourseOfflineListAdapter.UnitViewHolder target;

  /**
   * Both lookups search only within the row's own view; Butterknife's required lookup throws if
   * either id is missing or is not a TextView.
   */
  public RemoveCourseOfflineListAdapter$UnitViewHolder_ViewBinding(RemoveCourseOfflineListAdapter.UnitViewHolder target, View source) {
    this.target = target;

    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseSize = Utils.findRequiredViewAsType(source, R.id.course_size, "field 'courseSize'", TextView.class);
  }

  @Override
  public void unbind() {
    RemoveCourseOfflineListAdapter.UnitViewHolder target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
    target.courseSize = null;
  }
}
