/*
 * Binds AudioFragment's five view fields from a layout root and clears them again. The constructor
 * looks up each view by id, failing if one is missing, and assigns it to the target; unbind nulls
 * the fields and the stored target.
 */
package com.ixnolor.android.ui.unit.audio;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class AudioFragment_ViewBinding implements Unbinder {
  private AudioFragment target;

  public AudioFragment_ViewBinding(AudioFragment target, View source) {
    this.target = target;

    target.audioView = Utils.findRequiredView(source, R.id.view_audio, "field 'audioView'");
    target.audioViewContainer = Utils.findRequiredView(source, R.id.view_audio_container, "field 'audioViewContainer'");
    // The WebView and the ProgressBar are also checked against their expected class.
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webViewContent'", WebView.class);
    target.viewMarginTop = Utils.findRequiredView(source, R.id.view_margin_top, "field 'viewMarginTop'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AudioFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioView = null;
    target.audioViewContainer = null;
    target.webViewContent = null;
    target.viewMarginTop = null;
    target.progressBar = null;
  }
}
