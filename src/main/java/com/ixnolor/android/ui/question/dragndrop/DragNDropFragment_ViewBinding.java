/*
 * Binds the fragment's five views. The constructor finds each view by id in the inflated layout
 * and assigns it to the matching field, and unbind sets those fields back to null. ButterKnife's
 * findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.ixnolor.android.ui.question.dragndrop;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.webview.ExpandableWebComponent;

public class DragNDropFragment_ViewBinding implements Unbinder {
  private DragNDropFragment target;

  @UiThread
  public DragNDropFragment_ViewBinding(DragNDropFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.buttonComplete = Utils.findRequiredViewAsType(source, R.id.button_complete, "field 'buttonComplete'", Button.class);
    target.buttonError = Utils.findRequiredViewAsType(source, R.id.button_error, "field 'buttonError'", Button.class);
    target.tickComplete = Utils.findRequiredViewAsType(source, R.id.tick_complete, "field 'tickComplete'", ImageView.class);
    target.webComponent = Utils.findRequiredViewAsType(source, R.id.expandable_web_component, "field 'webComponent'", ExpandableWebComponent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragNDropFragment target = this.target;
    // A second unbind throws, since the first call clears the target reference before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.buttonComplete = null;
    target.buttonError = null;
    target.tickComplete = null;
    target.webComponent = null;
  }
}
