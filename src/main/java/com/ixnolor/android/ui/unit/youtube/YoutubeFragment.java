/*
 * Plays a unit's YouTube video in one WebView and shows the unit's remaining HTML, passed through
 * an iframe-removing step, in a second WebView. The presenter is injected in onCreate and attached
 * in onCreateView. onStart loads both pages only when the device is online and the fragment is not
 * returning from a screen-off pause; offline, it shows a popup and pops the back stack instead.
 * Layout follows orientation: in landscape the video fills the screen and the content is hidden,
 * and in portrait the video gets a strip about 16:9 in height. The wasInBackground and
 * hasContentHtml flags carry state from the lifecycle callbacks and bindContent to the layout
 * code.
 */
package com.ixnolor.android.ui.unit.youtube;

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
import com.ixnolor.android.data.model.db.UnitContent;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.FullscreenVideoChromeClient;
import com.ixnolor.android.util.view.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeFragment extends TimedUnitFragment implements YoutubeView {

	@BindView(R.id.webview_video)
	WebView webViewVideo;

	@BindView(R.id.view_margin_top)
	View viewMarginTop;

	@BindView(R.id.webview_content)
	WebView webViewContent;

	@BindView(R.id.video_container)
	LinearLayout videoContainer;

	@BindView(R.id.progressBar)
	ProgressBar progressBar;

	/**
	 * Written by YoutubeFragmentPresenterInjector. It must be set by onCreateView, which attaches
	 * this fragment to it.
	 */
	YoutubePresenter presenter;

	/**
	 * Kept from onCreateView so startTimer can look views up again after their bound fields have
	 * been nulled.
	 */
	private View rootView;
	/**
	 * True when the last onPause happened with the screen off. onStart then skips reloading the
	 * pages and resets the flag.
	 */
	private boolean wasInBackground = false;
	/**
	 * Set by bindContent. Portrait layout makes the content WebView visible only when this is
	 * true.
	 */
	private boolean hasContentHtml = false;

	/**
	 * ----------------------------------------------------------------------------------------
	 * LIFE CYCLE
	 * ----------------------------------------------------------------------------------------
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is kept across activity recreation, so the flags keep their values while
		// onCreateView builds fresh views.
		setRetainInstance(true);
		((BaseActivity) getActivity()).getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_unit_youtube, container, false);

		unbinder = ButterKnife.bind(this, view);

		presenter.attachView(this);
		// Applies the layout for the current orientation at once, because onConfigurationChanged
		// only reports later changes. rootView is still unset here, but ButterKnife has just
		// filled every field startTimer checks.
		updateLayoutForOrientation(getActivity().getResources().getConfiguration());

		rootView = view;

		return view;
	}

	/**
	 * Finds views after orientation change requires creation
	 */
	private void startTimer() {

		// Starts no timer: it only looks the video, content and progress views up again from
		// rootView when their fields are null. Layout and page callbacks call it before touching
		// these views.
		if (webViewVideo == null) {
			webViewVideo = (WebView) rootView.findViewById(R.id.webview_video);
		}
		if (webViewContent == null) {
			webViewContent = (WebView) rootView.findViewById(R.id.webview_content);
		}
		if (progressBar == null) {
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		updateLayoutForOrientation(newConfig);

	}

	/**
	 * UI changes when orientation changes
	 */
	@SuppressWarnings("deprecation")
	public void updateLayoutForOrientation(Configuration newConfig) {

		startTimer();

		DisplayMetrics metrics = new DisplayMetrics();
		// Only the screen width is used; in portrait it sets the video height.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int height;

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			// In landscape the container takes the whole parent, and the content view and top
			// margin are removed so the video alone fills the screen.
			videoContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			webViewContent.setVisibility(View.GONE);
			viewMarginTop.setVisibility(View.GONE);

		} else {

			viewMarginTop.setVisibility(View.VISIBLE);

			// Width divided by about 16/9 gives a 16:9 strip. For example, 1080 px wide gives 1080
			// / 1.7777 ≈ 607.5, which the cast truncates to 607 px.
			height = (int) ((double) metrics.widthPixels / 1.7777);

			videoContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

			// With no content HTML the view keeps the GONE state that bindContent gave it.
			if (hasContentHtml) {
				webViewContent.setVisibility(View.VISIBLE);
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		WebViewUtils.resumeWebView(webViewContent);
		WebViewUtils.resumeWebView(webViewVideo);
	}

	@Override
	public void onPause() {
		super.onPause();
		WebViewUtils.pauseWebView(webViewContent);
		WebViewUtils.pauseWebView(webViewVideo);

		// A pause with the screen off lets the next onStart keep the loaded pages instead of
		// reloading them.
		wasInBackground = !ViewUtils.isScreenOn(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.detachView();
		clearWebView(webViewContent);
		clearWebView(webViewVideo);
	}

	@Override
	public void onStart() {
		super.onStart();

		if (NetworkUtils.isOnline(getContext())) {
			if (!wasInBackground) {
				bindContent();
			}
		} else {

			// Offline, nothing is loaded: the popup is shown over container_overlay and the
			// fragment leaves the back stack.
			ViewUtils.showPopupUnit(getString(R.string.unit_error_type_unavailable_offline),
					R.drawable.ic_popup_mobile_unavailable,
					getActivity().getSupportFragmentManager(),
					R.id.container_overlay);

			progressBar.setVisibility(View.INVISIBLE);
			getActivity().getFragmentManager().popBackStack();
		}
		// Cleared on every start, so only the start right after a screen-off pause skips loading.
		wasInBackground = false;
	}

	/**
	 * ----------------------------------------------------------------------------------------
	 * UI
	 * ----------------------------------------------------------------------------------------
	 */

	@Override
	public void bindContent() {

		final UnitItem unitItem = getUnit();

		// Returns without touching any view when the unit, its options or the video WebView is
		// missing, or when no URL can be found.
		if (unitItem == null || webViewVideo == null) {
			return;
		}

		UnitContent unitContent = unitItem.getOptions();

		if (unitContent == null) {
			return;
		}

		String url = unitContent.getUrl();

		if (url == null || url.length() == 0) {
			Matcher matcher = Pattern.compile("src=\"([^\"]+)\"").matcher(unitItem.getDecodedData());
			if (matcher.find() && matcher.groupCount() > 0) {
				url = matcher.group(1);
			} else {
				return;
			}
		}

		WebViewUtils.configureWebView(webViewVideo);

		// While the player page loads, both WebViews are hidden behind the progress bar. When it
		// finishes, both are shown and notifyListener is called.
		webViewVideo.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				startTimer();
				progressBar.setVisibility(View.VISIBLE);
				webViewContent.setVisibility(View.GONE);
				webViewVideo.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				notifyListener();
				startTimer();
				progressBar.setVisibility(View.GONE);
				webViewContent.setVisibility(View.VISIBLE);
				webViewVideo.setVisibility(View.VISIBLE);

			}

		});

		String videoId = Utils2.getYoutubeVideoId(url);

		// With no video id the method stops after setting the client, so neither WebView loads
		// anything.
		if (videoId == null) {
			return;
		}

		// The template's only %s receives the player config; every other percent sign in it is
		// escaped.
		String playerConfig = String.format(getPlayerHtmlTemplate(), buildPlayerConfig(videoId));

		FullscreenVideoChromeClient fullscreenVideoChromeClient = new FullscreenVideoChromeClient(getActivity());
		// The chrome client is built on the activity so the video can play fullscreen.
		webViewVideo.setWebChromeClient(fullscreenVideoChromeClient);
		webViewVideo.loadDataWithBaseURL(null, playerConfig, "text/html", "UTF-8", null);

		// An empty or null result hides the content view, and portrait layout keeps it hidden.
		String content = Utils2.removeIframes(unitItem.getDecodedData());

		if (content != null && content.length() > 0) {

			WebViewUtils.configureWebView(webViewContent);

			// Unlike the player's client, this one toggles only the progress bar and the content
			// view, using INVISIBLE so the view keeps its space while loading.
			webViewContent.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					startTimer();
					progressBar.setVisibility(View.VISIBLE);
					webViewContent.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					startTimer();
					progressBar.setVisibility(View.INVISIBLE);
					webViewContent.setVisibility(View.VISIBLE);
				}
			});

			// Set before loading so an orientation change during the load still shows the content
			// in portrait.
			hasContentHtml = true;
			content = WebViewUtils.wrapInHtmlDocument(content);
			// Loaded with a base URL so that '#' and '%' in the HTML are kept as plain content.
			webViewContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

		} else {
			hasContentHtml = false;
			webViewContent.setVisibility(View.GONE);
		}

	}

	/**
	 * Default player configuration
	 */
	public String buildPlayerConfig(String videoId) {
		// Builds the JSON object passed as the second argument of YT.Player. It turns on autoplay
		// and inline playback, allows fullscreen, and sizes the player to the whole page. videoId
		// is inserted as-is between quotes, so "abc" yields "videoId" : "abc".
		return "{" +
				"\n  \"playerVars\" : {" +
				"\n    \"autoplay\" : 1," +
				"\n    \"modestbranding\" : 1," +
				"\n    \"fs\" : 1," +
				"\n    \"rel\" : 0," +
				"\n    \"showinfo\" : 0," +
				"\n    \"playsinline\" : 1" +
				"\n  }," +
				"\n  \"width\" : \"100%\"," +
				"\n  \"videoId\" : \"" + videoId + "\"," +
				"\n  \"height\" : \"100%\"" +
				"\n}";
	}

	/**
	 * Youtube player code template
	 */
	public String getPlayerHtmlTemplate() {
		return ("<!DOCTYPE html>\n" +
				"<html>\n" +
				"<head>\n" +
				"    <style>\n" +
				"    body { margin: 0; width:100%%; height:100%%;  background-color:#000000; }\n" +
				"    html { width:100%%; height:100%%; background-color:#000000; }\n" +
				"\n" +
				"    .embed-container iframe,\n" +
				"    .embed-container object,\n" +
				"    .embed-container embed {\n" +
				"        position: absolute;\n" +
				"        top: 0;\n" +
				"        left: 0;\n" +
				"        width: 100%% !important;\n" +
				"        height: 100%% !important;\n" +
				"    }\n" +
				"    </style>\n" +
				"</head>\n" +
				"<body>\n" +
				"    <div class=\"embed-container\">\n" +
				"        <div id=\"player\"></div>\n" +
				"    </div>\n" +
				"    <script src=\"https://www.youtube.com/iframe_api\"></script>\n" +
				"    <script>\n" +
				"    var player;\n" +
				"    var error = false;\n" +
				"\n" +
				"    YT.ready(function() {\n" +
				"        player = new YT.Player('player', %s);\n" +
				"        player.setSize(window.innerWidth, window.innerHeight);\n" +
				"\n" +
                "        function getCurrentTime() {\n" +
                "             var state = player.getPlayerState();\n" +
                "             if (state == YT.PlayerState.PLAYING) {\n" +
                "                 time = player.getCurrentTime();\n" +
                "             }\n" +
                "        }\n" +
                "        \n" +
                "        window.setInterval(getCurrentTime, 500);\n" +
                "             \n" +
				"    });\n" +
				"\n" +
				"    function onReady(event) {\n" +
				"        window.location.href = 'ytplayer://onReady?data=' + event.data;\n" +
				"    }\n" +
				"\n" +
				"    function onStateChange(event) {\n" +
				"        if (!error) {            \n" +
				"            window.location.href = 'ytplayer://onStateChange?data=' + event.data;\n" +
				"        }\n" +
				"        else {\n" +
				"            error = false;\n" +
				"        }\n" +
				"    }\n" +
				"\n" +
				"    function onPlaybackQualityChange(event) {\n" +
				"        window.location.href = 'ytplayer://onPlaybackQualityChange?data=' + event.data;\n" +
				"    }\n" +
				"\n" +
				"    function onPlayerError(event) {\n" +
				"        if (event.data == 100) {\n" +
				"            error = true;\n" +
				"        }\n" +
				"        window.location.href = 'ytplayer://onError?data=' + event.data;\n" +
				"    }\n" +
				"    \n" +
				"    window.onresize = function() {\n" +
				"        player.setSize(window.innerWidth, window.innerHeight);\n" +
				"    }\n" +
				"    </script>\n" +
				"</body>\n" +
				"</html>")
				// '#' is percent-encoded for loadData; "%%" becomes "%" after String.format
				.replace("#", "%%23");
	}
}
