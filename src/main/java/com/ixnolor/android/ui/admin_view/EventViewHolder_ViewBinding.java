/*
 * Binds the four views of an event list row into the holder's fields by id, and unbind resets them
 * to null. The stored holder reference is non-null only until the first unbind.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class EventViewHolder_ViewBinding implements Unbinder {
  private EventViewHolder viewHolder;

  /**
   * Each id must exist under the given view with the listed class, or the library lookup throws.
   */
  public EventViewHolder_ViewBinding(EventViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;
    viewHolder.itemLayout = Utils.findRequiredViewAsType(view, R.id.item_layout, "field 'itemLayout'", ConstraintLayout.class);
    viewHolder.typeBackground = Utils.findRequiredViewAsType(view, R.id.type_background, "field 'typeBackground'", ImageView.class);
    viewHolder.typeTextView = Utils.findRequiredViewAsType(view, R.id.event_type_text_view, "field 'typeTextView'", TextView.class);
    viewHolder.descriptionTextView = Utils.findRequiredViewAsType(view, R.id.event_description_text_view, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EventViewHolder viewHolder = this.viewHolder;
    // A second unbind throws, because the reference was already cleared by the first.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    // Nulls each field the constructor set, releasing the row's views.
    viewHolder.itemLayout = null;
    viewHolder.typeBackground = null;
    viewHolder.typeTextView = null;
    viewHolder.descriptionTextView = null;
  }
}
