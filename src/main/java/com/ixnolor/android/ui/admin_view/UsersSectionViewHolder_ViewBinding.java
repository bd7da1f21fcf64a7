/*
 * Sets UsersSectionViewHolder's title view field from source by id at construction and nulls it in
 * unbind; unbind may run once, and a second call throws IllegalStateException.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class UsersSectionViewHolder_ViewBinding implements Unbinder {
  private UsersSectionViewHolder target;

  @UiThread
  public UsersSectionViewHolder_ViewBinding(UsersSectionViewHolder target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a TextView.
    target.sectionTitleTextView = Utils.findRequiredViewAsType(source, R.id.section_title_text_view, "field 'sectionTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so the binding drops its reference to the holder.
    this.target = null;

    target.sectionTitleTextView = null;
  }
}
