/*
 * Finds the popup's button, icon and message views in the inflated root by id and type and stores
 * them in PopupUnit's fields; findRequiredViewAsType throws when a view is absent or of the wrong
 * type.
 */
package com.ixnolor.android.ui.general.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class PopupUnit_ViewBinding implements Unbinder {
  private PopupUnit target;

  public PopupUnit_ViewBinding(PopupUnit target, View source) {
    this.target = target;

    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOk'", Button.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupUnit target = this.target;
    // A second unbind throws, since target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonOk = null;
    target.imageIcon = null;
    target.textMessage = null;
  }
}
