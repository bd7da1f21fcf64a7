/*
 * Shows a web page's fullscreen video by wrapping the view the WebView hands over in a black,
 * full-size FrameLayout laid over the activity's decor view, and removes it again when the page
 * leaves fullscreen. The activity is held through a weak reference, so a collected activity turns
 * a hide into a no-op. The customViewContainer field is shared by both methods as the marker that
 * fullscreen is showing. An activity that implements FullscreenListener is told about each change.
 */
package com.ixnolor.android.util.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class FullscreenVideoChromeClient extends WebChromeClient {

	private WeakReference<Activity> activityRef;
	private int savedUiVisibility;
	private int savedOrientation;
	private ViewGroup customViewContainer;
	private CustomViewCallback customViewCallback;

	public FullscreenVideoChromeClient(Activity context) {
		if (null == context) {
			return ;
		}
		activityRef = new WeakReference<Activity>(context);
	}

	@Override
	public void onHideCustomView() {

		Activity activity = activityRef.get();

		if (activity == null) {
			return;
		}

		((FrameLayout) activity.getWindow().getDecorView()).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
		((FrameLayout) activity.getWindow().getDecorView()).removeView(customViewContainer);

		// Clearing the container lets the next onShowCustomView pass its already-showing check.
		customViewContainer = null;

		// The framework callback is told once and then dropped, so a second hide does not report
		// again.
		if (customViewCallback != null) {
			customViewCallback.onCustomViewHidden();
			customViewCallback = null;
		}

		if (activity instanceof FullscreenListener) {
			((FullscreenListener) activity).onFullscreenChanged(false);
		}

	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		// The requested orientation is ignored; both variants end up in the same handling.
		onShowCustomView(view, callback);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback customViewCallback) {

		Activity activity = activityRef.get();

		// A show while a container is still up is answered by hiding the current one instead of
		// stacking a second container.
		if (activity == null || customViewContainer != null) {
			onHideCustomView();
			return;
		}

		savedUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
		savedOrientation = activity.getRequestedOrientation();

		this.customViewCallback = customViewCallback;

		ViewGroup decorView = ((ViewGroup) activity.getWindow().getDecorView());

		customViewContainer = new FrameLayout(activity);
		int black = activity.getResources().getColor(android.R.color.black);
		customViewContainer.setBackgroundColor(black);
		customViewContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		decorView.addView(customViewContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		if (activity instanceof FullscreenListener) {
			((FullscreenListener) activity).onFullscreenChanged(true);
		}

	}
}
