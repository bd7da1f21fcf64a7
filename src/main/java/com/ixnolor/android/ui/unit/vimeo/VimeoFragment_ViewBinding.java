/*
 * Fills the Vimeo fragment's view fields from the inflated layout and clears them again on unbind.
 * ButterKnife.bind in onCreateView creates it, and the fragment stores it as its unbinder.
 */
package com.ixnolor.android.ui.unit.vimeo;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class VimeoFragment_ViewBinding implements Unbinder
{
	private VimeoFragment target;

	public VimeoFragment_ViewBinding(VimeoFragment target, View source)
	{
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view has the wrong type,
		// so the layout must contain all five views.
		target.viewMarginTop = Utils.findRequiredView(source, R.id.view_margin_top, "field 'viewMarginTop'");
		target.webView = Utils.findRequiredViewAsType(source, R.id.webview_video, "field 'webView'", WebView.class);
		target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webViewContent'", WebView.class);
		target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", LinearLayout.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
	}

	@Override
	public void unbind()
	{
		VimeoFragment target = this.target;
		// A second unbind throws rather than silently doing nothing.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this, the fragment's initViews can find the WebViews and progress bar again
		// through rootView.
		target.viewMarginTop = null;
		target.webView = null;
		target.webViewContent = null;
		target.videoContainer = null;
		target.progressBar = null;

	}
}
