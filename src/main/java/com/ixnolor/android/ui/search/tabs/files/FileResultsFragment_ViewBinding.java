/*
 * Wires the file results fragment's list, informational view and progress bar by looking up each
 * one by id in the fragment's root view and casting it, failing if one is absent. unbind sets
 * those three fields to null and drops the fragment reference.
 */
package com.ixnolor.android.ui.search.tabs.files;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.InformationalView;

public class FileResultsFragment_ViewBinding implements Unbinder {
  private FileResultsFragment target;

  public FileResultsFragment_ViewBinding(FileResultsFragment target, View source) {
    this.target = target;

    target.resultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_results_file, "field 'resultsRecyclerView'", RecyclerView.class);
    target.informationalView = Utils.findRequiredViewAsType(source, R.id.informational_view_results_file, "field 'informationalView'", InformationalView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_loading_results_file, "field 'loadingBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FileResultsFragment target = this.target;
    // Clearing the stored fragment first makes unbind one-shot; a second call throws instead of
    // touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultsRecyclerView = null;
    target.informationalView = null;
    target.loadingBar = null;
  }
}
