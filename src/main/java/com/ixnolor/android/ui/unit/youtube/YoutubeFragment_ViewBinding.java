/*
 * Binds YoutubeFragment's five layout views from the inflated source, and throws if any id is
 * absent or has the wrong type. unbind nulls every field and drops the stored fragment. The
 * fragment's startTimer relies on those null fields to look its video, content and progress views
 * up again from its root view.
 */
package com.ixnolor.android.ui.unit.youtube;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class YoutubeFragment_ViewBinding implements Unbinder {
  private YoutubeFragment target;

  public YoutubeFragment_ViewBinding(YoutubeFragment target, View source) {
    this.target = target;

    target.webViewVideo = Utils.findRequiredViewAsType(source, R.id.webview_video, "field \'webViewVideo\'", WebView.class);
    // viewMarginTop is declared as a plain View, so no type check is applied to it.
    target.viewMarginTop = Utils.findRequiredView(source, R.id.view_margin_top, "field \'viewMarginTop\'");
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field \'webViewContent\'", WebView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field \'videoContainer\'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field \'progressBar\'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    YoutubeFragment target = this.target;
    // A second unbind throws, because target is cleared here before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewVideo = null;
    target.viewMarginTop = null;
    target.webViewContent = null;
    target.videoContainer = null;
    target.progressBar = null;
  }
}
