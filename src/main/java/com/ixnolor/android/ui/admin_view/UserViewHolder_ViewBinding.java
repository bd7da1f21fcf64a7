/*
 * Fills the four view fields of a UserViewHolder from its item view and clears them again on
 * unbind. A missing id makes the constructor throw, and a second unbind throws because the stored
 * holder is already null.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class UserViewHolder_ViewBinding implements Unbinder {
  private UserViewHolder target;

  public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    // Both lines are bound as plain Views, with no class check.
    target.bottomBorder = Utils.findRequiredView(source, R.id.bottom_border, "field 'bottomBorder'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
  }

  @Override
  public void unbind() {
    UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.userImage = null;
    target.bottomBorder = null;
    target.bottomDivider = null;
  }
}
