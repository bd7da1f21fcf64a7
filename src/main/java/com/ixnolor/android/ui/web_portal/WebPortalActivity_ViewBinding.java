/*
 * Connects the activity's three view fields to views in a layout and disconnects them again. The
 * constructor looks each view up by id in the source and casts it to the field's type; unbind
 * clears the fields and the stored target.
 */
package com.ixnolor.android.ui.web_portal;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class WebPortalActivity_ViewBinding implements Unbinder {
  private WebPortalActivity target;

  public WebPortalActivity_ViewBinding(WebPortalActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'buttonClose'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebPortalActivity target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.buttonClose = null;
    target.progressBar = null;
  }
}
