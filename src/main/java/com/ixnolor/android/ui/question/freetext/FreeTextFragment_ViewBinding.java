/*
 * Binds the fragment's view fields from an inflated view: the constructor looks up each required
 * view by id and expected type, and unbind clears the same five fields. The target reference is
 * cleared first, so a second unbind throws IllegalStateException instead of running again.
 */
package com.ixnolor.android.ui.question.freetext;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.webview.ExpandableWebComponent;

public class FreeTextFragment_ViewBinding implements Unbinder {
  private FreeTextFragment target;

  public FreeTextFragment_ViewBinding(FreeTextFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name is
    // used only in that error message.
    target.editAnswer = Utils.findRequiredViewAsType(source, R.id.edit_answer, "field 'editAnswer'", EditText.class);
    target.buttonComplete = Utils.findRequiredViewAsType(source, R.id.button_complete, "field 'buttonComplete'", Button.class);
    target.buttonError = Utils.findRequiredViewAsType(source, R.id.button_error, "field 'buttonError'", Button.class);
    target.tickComplete = Utils.findRequiredViewAsType(source, R.id.tick_complete, "field 'tickComplete'", ImageView.class);
    target.webComponent = Utils.findRequiredViewAsType(source, R.id.expandable_web_component, "field 'webComponent'", ExpandableWebComponent.class);
  }

  @Override
  public void unbind() {
    FreeTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAnswer = null;
    target.buttonComplete = null;
    target.buttonError = null;
    target.tickComplete = null;
    target.webComponent = null;
  }
}
