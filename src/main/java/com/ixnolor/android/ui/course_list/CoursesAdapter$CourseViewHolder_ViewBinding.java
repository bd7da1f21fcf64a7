/*
 * Connects a CourseViewHolder's annotated fields to the views in its card layout, and later clears
 * them. The constructor looks up each required view by id and expected type, and unbind nulls the
 * same seven fields. Unbind may run only once per binding, because the first call drops the
 * reference to the holder.
 */
package com.ixnolor.android.ui.course_list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class CoursesAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private CoursesAdapter.CourseViewHolder target;

  public CoursesAdapter$CourseViewHolder_ViewBinding(CoursesAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent from the
    // card layout or the view found has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageRibbon = Utils.findRequiredViewAsType(source, R.id.image_ribbon, "field 'imageRibbon'", ImageView.class);
    target.progressPercentage = Utils.findRequiredViewAsType(source, R.id.progress_percentage, "field 'progressPercentage'", TextView.class);
    target.courseContainer = Utils.findRequiredViewAsType(source, R.id.course_container, "field 'courseContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CoursesAdapter.CourseViewHolder target = this.target;
    // A second call sees the target already cleared and throws instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds on to
    // the holder.
    this.target = null;

    target.progressBar = null;
    target.textDescription = null;
    target.textTitle = null;
    target.image = null;
    target.imageRibbon = null;
    target.progressPercentage = null;
    target.courseContainer = null;
  }
}
