/*
 * ButterKnife binding that looks up the informational view on creation and clears it on unbind;
 * unbinding twice throws IllegalStateException.
 */
package com.ixnolor.android.ui.unit.unavailable;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.InformationalView;

public class UnavailableFragment_ViewBinding implements Unbinder {
  private UnavailableFragment target;

  public UnavailableFragment_ViewBinding(UnavailableFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not an InformationalView.
    target.informationalView = Utils.findRequiredViewAsType(source, R.id.informational_view_unit_unavailable, "field 'informationalView'", InformationalView.class);
  }

  @Override
  public void unbind() {
    UnavailableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind hit the null check above instead of
    // touching the fragment again.
    this.target = null;

    target.informationalView = null;
  }
}
