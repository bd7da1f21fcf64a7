/*
 * Generated ButterKnife binding for the course result row holder. The constructor looks up the
 * image and name views in the row and assigns them to the holder's fields, and unbind clears them
 * again. Unbind may run only once per binding; a second call throws.
 */
package com.ixnolor.android.ui.search.tabs.courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class CourseResultsAdapter$CourseResultViewHolder_ViewBinding implements Unbinder {
  private CourseResultsAdapter.CourseResultViewHolder target;

  @UiThread
  public CourseResultsAdapter$CourseResultViewHolder_ViewBinding(
      CourseResultsAdapter.CourseResultViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given type; the quoted field name goes into that message.
    target.courseImageView = Utils.findRequiredViewAsType(source, R.id.image_view_course, "field 'courseImageView'", ImageView.class);
    target.courseNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_name, "field 'courseNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseResultsAdapter.CourseResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImageView = null;
    target.courseNameTextView = null;
  }
}
