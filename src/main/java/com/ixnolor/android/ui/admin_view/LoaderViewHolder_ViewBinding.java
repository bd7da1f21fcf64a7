/*
 * Binds the loader row's progress bar into LoaderViewHolder.progressBar by id, and unbind clears
 * it.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class LoaderViewHolder_ViewBinding implements Unbinder {
  private LoaderViewHolder viewHolder;

  public LoaderViewHolder_ViewBinding(LoaderViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;
    // Throws if loader_progress_bar is missing or is not a ProgressBar.
    viewHolder.progressBar = Utils.findRequiredViewAsType(view, R.id.loader_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoaderViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind call throws instead of running twice.
    this.viewHolder = null;

    viewHolder.progressBar = null;
  }
}
