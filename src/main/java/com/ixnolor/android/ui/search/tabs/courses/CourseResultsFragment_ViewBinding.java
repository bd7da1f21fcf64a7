/*
 * Generated ButterKnife binding for the course results fragment. The constructor finds the results
 * list and the informational panel in the fragment's layout and assigns them to its fields, and
 * unbind sets them back to null. The fragment's null checks on these fields cover the time after
 * unbind.
 */
package com.ixnolor.android.ui.search.tabs.courses;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.InformationalView;

public class CourseResultsFragment_ViewBinding implements Unbinder {
  private CourseResultsFragment target;

  @UiThread
  public CourseResultsFragment_ViewBinding(CourseResultsFragment target, View source) {
    this.target = target;

    target.resultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_course_results, "field 'resultsRecyclerView'", RecyclerView.class);
    target.informationalView = Utils.findRequiredViewAsType(source, R.id.informational_view_results_course, "field 'informationalView'", InformationalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseResultsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultsRecyclerView = null;
    target.informationalView = null;
  }
}
