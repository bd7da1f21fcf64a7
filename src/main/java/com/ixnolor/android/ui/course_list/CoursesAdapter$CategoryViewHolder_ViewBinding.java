/*
 * Fills a CategoryViewHolder's header label and container fields from a header row view, and
 * clears them again on unbind.
 */
package com.ixnolor.android.ui.course_list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class CoursesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CoursesAdapter.CategoryViewHolder target;

  public CoursesAdapter$CategoryViewHolder_ViewBinding(CoursesAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing from the layout or the
    // view has another type.
    target.textCategory = Utils.findRequiredViewAsType(source, R.id.course_category, "field 'textCategory'", TextView.class);
    target.courseContainer = Utils.findRequiredViewAsType(source, R.id.course_container, "field 'courseContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CoursesAdapter.CategoryViewHolder target = this.target;
    // A second unbind on the same binding finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCategory = null;
    target.courseContainer = null;
  }
}
