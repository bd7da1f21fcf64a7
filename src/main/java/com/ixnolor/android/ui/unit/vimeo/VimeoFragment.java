/*
 * Shows a unit's Vimeo video in one WebView and the unit's other HTML, with iframes stripped, in a
 * second WebView below it. onCreateView binds the views and sizes the video container. onStart
 * either loads both pages through bindContent or, when offline, shows a popup instead.
 * onConfigurationChanged resizes the container again, and the hasContent flag set by bindContent
 * decides whether portrait mode shows the text WebView. The pause, resume and destroy callbacks
 * handle both WebViews together.
 */
package com.ixnolor.android.ui.unit.vimeo;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.video.VimeoUtils;
import com.ixnolor.android.util.view.FullscreenVideoChromeClient;
import com.ixnolor.android.util.view.ViewUtils;

public class VimeoFragment extends TimedUnitFragment implements VimeoView
{
	/**
	 * Set during onCreate by the activity component's inject call; onCreateView needs it non-null
	 * for attachView.
	 */
	VimeoPresenter presenter;

	@BindView(R.id.progressBar) ProgressBar progressBar;
	@BindView(R.id.webview_video) WebView webView;
	@BindView(R.id.webview_content) WebView webViewContent;
	@BindView(R.id.video_container) LinearLayout videoContainer;
	@BindView(R.id.view_margin_top) View viewMarginTop;

	private boolean hasContent;
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes, so presenter and hasContent survive
		// while the views are inflated again.
		setRetainInstance(true);

		BaseActivity activity = (BaseActivity) getActivity();
		// Injection must run before onCreateView, which uses the presenter straight away.
		activity.getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The field rootView is assigned only after updateLayout; that call still works because
		// ButterKnife has just filled every bound view, so initViews never needs rootView here.
		View rootView = inflater.inflate(R.layout.fragment_unit_vimeo, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		presenter.attachView(this);

		updateLayout(getActivity().getResources().getConfiguration());
		this.rootView = rootView;
		return rootView;
	}

	/**
	 * Looks views up again from rootView when their fields are null, for example after the
	 * unbinder cleared them; each WebView callback calls this before touching progressBar or a
	 * WebView. videoContainer and viewMarginTop are not restored here.
	 */
	private void initViews()
	{
		if (webView == null)
		{
			webView = (WebView) rootView.findViewById(R.id.webview_video);
		}
		if (webViewContent == null)
		{
			webViewContent = (WebView) rootView.findViewById(R.id.webview_content);
		}
		if (progressBar == null)
		{
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		updateLayout(newConfig);
	}

	/**
	 * Landscape lets the video fill the screen and hides the text and top margin. Portrait gives
	 * the container a 16:9 height, for example a width of 1080 px gives (int)(1080 / 1.7777) = 607
	 * px. Portrait shows the text again only when bindContent found some, and it never hides it
	 * here, so a GONE set by bindContent stays.
	 */
	public void updateLayout(Configuration config)
	{
		initViews();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			videoContainer.setLayoutParams(params);
			webViewContent.setVisibility(View.GONE);
			viewMarginTop.setVisibility(View.GONE);
		}
		else
		{
			viewMarginTop.setVisibility(View.VISIBLE);
			int videoHeight = (int) (metrics.widthPixels / 1.7777);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight);
			videoContainer.setLayoutParams(params);
			if (hasContent)
			{
				webViewContent.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Both WebViews are resumed and paused together, so video audio stops when the fragment
		// leaves the screen.
		WebViewUtils.resumeWebView(webViewContent);
		WebViewUtils.resumeWebView(webView);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		WebViewUtils.pauseWebView(webViewContent);
		WebViewUtils.pauseWebView(webView);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The presenter is detached before the WebViews are cleared, so it has no view to call
		// while they are torn down.
		presenter.detachView();
		clearWebView(webViewContent);
		clearWebView(webView);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Checked on every start, so returning to the fragment online reloads both pages.
		if (NetworkUtils.isOnline(getContext()))
		{
			bindContent();
		}
		else
		{
			ViewUtils.showPopupUnit(
					getString(R.string.unit_error_type_unavailable_offline),
					R.drawable.ic_popup_mobile_unavailable,
					getActivity().getSupportFragmentManager(),
					R.id.container_overlay
			);
			// Nothing is loading, so the spinner is hidden and the popup is all that shows.
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void bindContent()
	{
		// Returns early, leaving both WebViews unchanged, if there is no unit or view, no decoded
		// data, or no Vimeo id in that data.
		UnitItem unit = getUnit();
		if (unit == null || webView == null)
		{
			return;
		}

		String data = unit.getDecodedData();
		if (data == null || data.length() == 0)
		{
			return;
		}

		String vimeoId = VimeoUtils.getVimeoIdFromVimeoData(data);
		if (vimeoId == null || vimeoId.length() == 0)
		{
			return;
		}

		loadVimeoVideo(vimeoId);

		initViews();
		// The text WebView gets the same decoded data with its iframes removed, so the embedded
		// player is not shown twice.
		String content = Utils2.removeIframes(unit.getDecodedData());
		if (content != null && content.length() > 0)
		{
			hasContent = true;
			webViewContent.setVisibility(View.VISIBLE);

			WebViewUtils.configureWebView(webViewContent);
			// The text stays hidden behind the shared progress bar until its page finishes;
			// because the video WebView uses the same bar, the first page to finish hides it.
			webViewContent.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon)
				{
					super.onPageStarted(view, url, favicon);
					initViews();
					progressBar.setVisibility(View.VISIBLE);
					webViewContent.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onPageFinished(WebView view, String url)
				{
					super.onPageFinished(view, url);
					initViews();
					progressBar.setVisibility(View.INVISIBLE);
					webViewContent.setVisibility(View.VISIBLE);
				}
			});

			// Passed through the template renderer before loading; the null base URL means
			// relative links have no origin to resolve against.
			content = renderTemplate(content);
			webViewContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		}
		else
		{
			// Recorded so that a later portrait layout keeps the text WebView hidden.
			hasContent = false;
			webViewContent.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets up the player WebView with fullscreen video support and loads the Vimeo player page for
	 * the id. Its client tells the listener at both the start and the end of a page load.
	 */
	public void loadVimeoVideo(String vimeoId)
	{
		WebViewUtils.configureWebView(webView);
		webView.setWebChromeClient(new FullscreenVideoChromeClient(getActivity()));
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				notifyListener();
				initViews();
				progressBar.setVisibility(View.VISIBLE);
				webView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				notifyListener();
				initViews();
				progressBar.setVisibility(View.INVISIBLE);
				webView.setVisibility(View.VISIBLE);
			}
		});

		// The id is placed in the player path, followed by fixed display parameters.
		String url = "https://player.vimeo.com/video/" + vimeoId + "?" +
				"title=0&amp;byline=0&amp;badge=0&amp;portrait=0&amp;" +
				"color=59a5d1;playsinline=1";

		webView.loadUrl(url);
	}
}
