/*
 * Binds the sheet's photo, video and cancel Button fields by id and releases them again. Each
 * lookup fails if the view is missing or is not a Button, and unbind throws if it is called twice.
 */
package com.ixnolor.android.ui.unit.assignment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class CameraBottomSheet_ViewBinding implements Unbinder {
  private CameraBottomSheet target;

  public CameraBottomSheet_ViewBinding(CameraBottomSheet target, View source) {
    this.target = target;

    target.buttonPhoto = Utils.findRequiredViewAsType(source, R.id.photo_button, "field 'buttonPhoto'", Button.class);
    target.buttonVideo = Utils.findRequiredViewAsType(source, R.id.video_button, "field 'buttonVideo'", Button.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'buttonCancel'", Button.class);
  }

  @Override
  public void unbind() {
    CameraBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the sheet holds no references to the old views.
    target.buttonPhoto = null;
    target.buttonVideo = null;
    target.buttonCancel = null;
  }
}
