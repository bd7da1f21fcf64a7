/*
 * Binds ScormFragment's webView and progressBar from the inflated layout, failing if either id is
 * missing or has another view type. unbind nulls both fields and may run only once; a second call
 * throws IllegalStateException. After unbind, the fragment's bindViews can restore the fields from
 * rootView.
 */
package com.ixnolor.android.ui.unit.scorm;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class ScormFragment_ViewBinding implements Unbinder {
  private ScormFragment target;

  public ScormFragment_ViewBinding(ScormFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ScormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
