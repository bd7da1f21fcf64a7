/*
 * Binds the fragment's delete button and course list RecyclerView into its fields, and clears them
 * again on unbind.
 */
package com.ixnolor.android.ui.unit.delete;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class RemoveCourseOfflineListFragment_ViewBinding implements Unbinder {
  private RemoveCourseOfflineListFragment target;

  /**
   * Both views are looked up in the fragment's root view; Butterknife's required lookup throws if
   * an id is missing or has the wrong view type.
   */
  public RemoveCourseOfflineListFragment_ViewBinding(RemoveCourseOfflineListFragment target,
      View source) {
    this.target = target;

    target.buttonDeleteContent = Utils.findRequiredViewAsType(source, R.id.button_delete_content, "field 'buttonDeleteContent'", Button.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view_courses, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemoveCourseOfflineListFragment target = this.target;
    // Unbinding works once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonDeleteContent = null;
    target.rv = null;
  }
}
