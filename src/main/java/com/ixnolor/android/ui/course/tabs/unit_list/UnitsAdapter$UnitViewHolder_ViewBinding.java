/*
 * Binds the six views of a unit row's view holder by resource id from the row's root view, and
 * clears them again on unbind. The constructor fills the holder's fields at creation time. unbind
 * then drops every reference so the holder no longer keeps the views.
 */
package com.ixnolor.android.ui.course.tabs.unit_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class UnitsAdapter$UnitViewHolder_ViewBinding implements Unbinder {
  private UnitsAdapter.UnitViewHolder target;

  /**
   * Each lookup fails at once if its id is missing from the row layout or has the wrong view type.
   * The quoted field name is only used in that error message.
   */
  public UnitsAdapter$UnitViewHolder_ViewBinding(UnitsAdapter.UnitViewHolder target, View source) {
    this.target = target;

    target.unitTypeIcon = Utils.findRequiredViewAsType(source, R.id.unit_type_icon, "field 'unitTypeIcon'", ImageView.class);
    target.unitTitle = Utils.findRequiredViewAsType(source, R.id.unit_title, "field 'unitTitle'", TextView.class);
    target.unitSectionDivider = Utils.findRequiredView(source, R.id.unit_section_divider, "field 'unitSectionDivider'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.unit_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.unitLoading = Utils.findRequiredViewAsType(source, R.id.unit_loading, "field 'unitLoading'", ImageView.class);
    target.lastViewedIndicator = Utils.findRequiredView(source, R.id.last_viewed_indicator, "field 'lastViewedIndicator'");
  }

  @Override
  public void unbind() {
    UnitsAdapter.UnitViewHolder target = this.target;
    // A second unbind is rejected because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitTypeIcon = null;
    target.unitTitle = null;
    target.unitSectionDivider = null;
    target.progressBar = null;
    target.unitLoading = null;
    target.lastViewedIndicator = null;
  }
}
