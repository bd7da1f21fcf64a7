/*
 * Binds WebpageFragment's web view and progress bar from an inflated layout, and throws if either
 * id is missing or has the wrong type. unbind nulls both fields and drops the stored fragment, so
 * it can succeed only once.
 */
package com.ixnolor.android.ui.unit.webpage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class WebpageFragment_ViewBinding implements Unbinder {
  private WebpageFragment target;

  public WebpageFragment_ViewBinding(WebpageFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field \'webView\'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field \'progressBar\'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebpageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call fail the check above.
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
