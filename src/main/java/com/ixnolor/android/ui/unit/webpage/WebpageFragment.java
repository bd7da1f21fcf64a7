/*
 * Shows a unit's HTML page in one WebView, preferring a downloaded index.html over the unit's
 * decoded data. onCreateView reads the content and calls updateLayout. That method works out a
 * height in dp for iframes and video; on its first call it builds and loads the page through
 * loadContent, and on later calls it only injects a jQuery resize script. Link taps reach
 * handleLink or the JavaScript interface, which open popups, overlays or external apps. onCreate
 * replaces the VM StrictMode policy and onDestroyView restores it.
 */
package com.ixnolor.android.ui.unit.webpage;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.FileUtils;
import com.ixnolor.android.util.HtmlBuilder;
import com.ixnolor.android.util.UrlUtils;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.FullscreenVideoChromeClient;
import com.ixnolor.android.util.view.ViewUtils;
import timber.log.Timber;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebpageFragment extends TimedUnitFragment implements WebpageView
{
	/**
	 * Injected in onCreate; onCreateView, onDestroyView and the link handlers all use it.
	 */
	WebpagePresenter presenter;

	@BindView(R.id.progressBar) ProgressBar progressBar;
	@BindView(R.id.webview) WebView webView;

	private View rootView;
	/**
	 * Height in dp used for the iframe and video CSS and for the resize script; updateLayout sets
	 * it before any load.
	 */
	private int webHeight;
	/**
	 * Holds the page HTML read in onCreateView: the downloaded index.html or, failing that, the
	 * unit's decoded data.
	 */
	private String contentUrl;
	/**
	 * Working copy that loadContent rewrites in place: YouTube sources, template rendering, the
	 * wrapper document and the https rewrite.
	 */
	private String htmlContent;
	/**
	 * The VM policy that was in effect before onCreate, kept so onDestroyView can put it back.
	 */
	private StrictMode.VmPolicy strictPolicy;

	/**
	 * Each tag points at files in the app's assets, and they are used only when loadContent builds
	 * its own wrapper document.
	 */
	private final String popupScriptTag = " <script src=\"file:///android_asset/popup.min.js\" type=\"text/javascript\"></script>\n";
	private final String bootstrapCssTag = "<link rel=\"stylesheet\" href=\"file:///android_asset/bootstrap.min.css\" /> \n";
	private final String viewportMetaTag = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"> \n";
	private final String jqueryScriptTag = " <script src=\"file:///android_asset/jquery.min.js\" type=\"text/javascript\"></script>\n";
	private final String styleCssTag = "<link rel=\"stylesheet\" href=\"file:///android_asset/style.css\" /> \n";

	/**
	 * Set when the HTML contains embedded media; on phones in portrait it switches the height to
	 * 16:9 of the screen width.
	 */
	private boolean contentIsOnline = false;
	/**
	 * The first updateLayout loads the whole page; later calls, such as on rotation, only resize
	 * iframes through JavaScript.
	 */
	private boolean heightApplied = false;
	/**
	 * Network state read once in onCreate and passed to the popup logic when page script reports a
	 * click.
	 */
	private boolean isOnline = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRetainInstance(true);

		BaseActivity activity = (BaseActivity) getActivity();
		activity.getComponent().inject(this);

		isOnline = NetworkUtils.isOnline(getActivity());

		enableStrictMode();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_unit_webpage, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		presenter.bindView(this);

		this.rootView = rootView;
		showLoading(false);

		// This is null when the unit has no download status or the file can't be read, and then
		// the decoded unit data is used instead.
		contentUrl = readIndexHtml();
		if(contentUrl == null)
		{
			UnitItem unit = getUnit();
			contentUrl = unit != null ? unit.getDecodedData() : null;
		}

		htmlContent = contentUrl;
		// Must be worked out before updateLayout, which uses it to choose the height.
		contentIsOnline = NetworkUtils.containsEmbeddedMedia(htmlContent);

		updateLayout(getActivity().getResources().getConfiguration());
		return rootView;
	}

	/**
	 * Builds the path from the unit's download folder plus "index.html". Any read failure is
	 * logged and gives null, so the caller falls back to the unit data.
	 */
	private String readIndexHtml()
	{
		UnitDownloadStatus downloadStatus = getDownloadedStatus();
		if(downloadStatus == null) return null;

		String contentIndex = ContentDownloader.getUnitFilePath(downloadStatus) + File.separator + "index.html";

		String data = null;
		try
		{
			data = FileUtils.readFile(contentIndex);
		}
		catch (Exception e)
		{
			Timber.e(e, "Could not get data from index.html");
		}

		return data;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		WebViewUtils.resumeWebView(webView);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		WebViewUtils.pauseWebView(webView);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		presenter.detachView();
		// Detaches the presenter, clears the WebView and restores the policy saved in onCreate.
		clearWebView(webView);
		restoreStrictMode();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		updateLayout(newConfig);
	}

	public void updateLayout(Configuration config)
	{
		// Without a unit, no height is worked out and nothing loads.
		if (getUnit() == null)
		{
			return;
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenHeightPx = metrics.heightPixels;

		// The WebView fills its parent in every case; only webHeight, which is applied through
		// CSS, changes. For example, a screen 2000 px tall gives 1600 px before the conversion to
		// dp.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			webView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));

			webHeight = (int) ViewUtils.pixelsToDp((float) (screenHeightPx * 0.8));
		}
		else
		{
			// iFrame with video should have 16:9 ratio on mobile phones
			if (!getResources().getBoolean(R.bool.isTablet) && contentIsOnline)
			{
				webHeight = (int) ViewUtils.pixelsToDp((float) (metrics.widthPixels / 1.7777));
			}
			else
			{
				webHeight = (int) ViewUtils.pixelsToDp((float) (screenHeightPx * 0.8));
			}
			webView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
		}

		// The first call loads the page with webHeight built into its CSS; later calls keep the
		// loaded page and run the resize script.
		if (!heightApplied)
		{
			heightApplied = true;
			refreshContent();
		}
		else
		{
			webView.loadUrl(buildJsCall());
		}
	}

	/**
	 * Loads only when a unit is set.
	 */
	public void refreshContent()
	{
		if (getUnit() != null)
		{
			loadContent();
		}
	}

	@Override
	public void bindContent()
	{
		// loadContent is called on WebpageFragment updateLayout after configuration is applied
	}

	/**
	 * Configures the WebView and its clients through startTimer, then loads content by one of
	 * several routes. Type codes 20 and 2 may load a URL or raw data directly and return early.
	 * All other types get generated CSS, YouTube iframe rewriting, template rendering, an optional
	 * wrapper document and a base URL pointing at the download folder.
	 */
	private void loadContent()
	{
		startTimer();
		UnitItem unit = getUnit();
		if (unit == null)
		{
			return;
		}
		if (this.webView == null)
		{
			return;
		}
		Timber.d("Unit type: " + unit.getTypeCode());

		// Registered before any load, so script on the page can call JSInterface.clickListener.
		WebpageFragment.JsInterface jsInterface = new WebpageFragment.JsInterface(getContext());
		this.webView.addJavascriptInterface(jsInterface, "JSInterface");
		if(unit.getTypeCode() == 20)
		{
			String url = unit.getCompatibility().getUrl();
			this.webView.loadUrl(url);
			return;
		}
		else if(unit.getTypeCode() == 2)
		{
			if(unit.getOptions() != null && unit.getOptions().getUrl() != null)
			{
				String url = unit.getOptions().getUrl();
				if(!url.isEmpty())
				{
					this.webView.loadUrl(url);
					return;
				}else if(unit.getData() != null && !unit.getData().isEmpty()){
					this.webView.loadDataWithBaseURL(null, unit.getData(), "text/html", "UTF-8", null);
					return;
				}
			}
		}

		// Type 19 takes its iframe CSS from HtmlBuilder. All other types cap image width and pin
		// iframes to webHeight, so webHeight 300 gives height, min-height and max-height of 300px.
		StringBuilder stylemain = new StringBuilder();

		if(getUnit() != null && getUnit().getTypeCode() == 19)
		{
			stylemain.append(new HtmlBuilder(getContext()).iframeStyle());
		}
		else
		{
			stylemain.append("img{\n max-width:100% !important;\n}");
			stylemain.append("iframe{");
			stylemain.append("height:\n");
			stylemain.append(webHeight);
			stylemain.append("px !important;\n");
			stylemain.append("min-height:");
			stylemain.append(webHeight);
			stylemain.append("px !important;\n");
			stylemain.append("max-height:");
			stylemain.append(webHeight);
			stylemain.append("px !important;}");
		}
		StringBuilder stylevideo = new StringBuilder();
		stylevideo.append("video {\n");
		stylevideo.append("height:" + webHeight + "px !important;\n");
		stylevideo.append("min-height:" + webHeight + "px !important;\n");
		stylevideo.append("max-height:" + webHeight + "px !important;}");

		// body should not override colors of some unit types
		StringBuilder bodyStyle = new StringBuilder();
		// The colors come from app resources, turned into hex strings.
		if(getUnit() != null && getUnit().getTypeCode() != 2 && getUnit().getTypeCode() != 1 &&
				getUnit().getTypeCode() != 14 && getUnit().getTypeCode() != 15 &&
				getUnit().getTypeCode() != 16 && getUnit().getTypeCode() != 20 &&
				getUnit().getTypeCode() != 19) {
			bodyStyle.append("\nbody, select {\n");
			bodyStyle.append("color: ");
			bodyStyle.append(Utils2.colorToHex(getContext(), R.color.text_color_dark));
			bodyStyle.append(" !important;\n");
			bodyStyle.append("background-color: ");
			bodyStyle.append(Utils2.colorToHex(getContext(), R.color.theme_window_background));
			bodyStyle.append(" !important;");
			bodyStyle.append("}\n\n");
		}

		StringBuilder style = new StringBuilder();
		style.append("<style> \n");
		style.append("div {\n width: 90% !important;\n}");
		style.append(stylemain.toString());
		style.append(stylevideo.toString());
		style.append(bodyStyle.toString());
		style.append("</style>");

		// Replace video-wrapper iframe sources with direct YouTube embeds
		Pattern videoLinkPattern = Pattern.compile("<iframe.+?src=[\\\"'](.+?)[\\\"'].*", Pattern.CASE_INSENSITIVE);
		if (htmlContent == null)
		{
			return;
		}
		Matcher matcher = videoLinkPattern.matcher(htmlContent);
		// Every occurrence of a matching wrapper src is swapped for a YouTube embed URL. The loop
		// stops at the first wrapper link whose video id can't be extracted.
		while(matcher.find() && matcher.groupCount() > 0 && matcher.group(1) != null)
		{
			String s = matcher.group(1);
			String videoflag = "/assets/video-wrapper/video-wrapper.html?host=youtube";
			if(s.contains(videoflag))
			{
				String getVideoId = Utils2.getYoutubeVideoId(s);
				if(getVideoId == null)
				{
					break;
				}
				String ytEmbed = " https://www.youtube.com/embed/" + getVideoId + "?enablejsapi";
				htmlContent = htmlContent.replace(matcher.group(1), ytEmbed);
			}
		}

		if (htmlContent == null)
		{
			return;
		}

		// Rendered before wrapping, so the template sees only the unit's own markup.
		htmlContent = renderTemplate(htmlContent);

		// Only a document without a literal "<head>" is wrapped with the viewport, style,
		// Bootstrap, jQuery and popup assets; a document that has one gets none of the generated
		// CSS.
		if(htmlContent.indexOf("<head>") < 0)
		{
			htmlContent = "<!DOCTYPE html>\n" +
					"<html lang=\"en\">\n" +
					"    <head>\n" + viewportMetaTag
					+ style.toString() + bootstrapCssTag
					+ styleCssTag + jqueryScriptTag
					+ "    </head>\n" +
					"    <body>\n" + htmlContent +
					popupScriptTag + "    </body>\n" +
					"</html>";
		}

		// Protocol-relative src attributes are loaded over https
		htmlContent = htmlContent.replaceAll("(?s)(src\\s*=\\s*[\"'])\\/\\/", "$1https://");
		UnitDownloadStatus downloadedStatus = getDownloadedStatus();
		if (downloadedStatus == null)
		{
			webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
			return;
		}

		String fileRoot = "file://" + ContentDownloader.getUnitFilePath(downloadedStatus) + File.separator;
		webView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(webView.getContext(), R.color.theme_window_background));
		webView.loadDataWithBaseURL(fileRoot, htmlContent, "text/html", "UTF-8", null);
	}

	/**
	 * Configures the WebView and installs a fullscreen-video chrome client and a link-handling
	 * client. loadContent calls it before every load, so the clients are installed again each
	 * time.
	 */
	public void startTimer()
	{
		initViews();
		WebViewUtils.configureWebView(webView);
		webView.setWebChromeClient(new FullscreenVideoChromeClient(getActivity()));
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
			{
				String url = request.getUrl().toString();
				UnitItem unit = getUnit();
				// On newer WebViews, a URL needing compatibility mode loads in place and every
				// other URL goes to handleLink.
				if(presenter.isCompatibilityModeRequired(unit, url))
				{
					return false;
				}
				return handleLink(url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				UnitItem unit = getUnit();
				if(presenter.isCompatibilityModeRequired(unit, url))
				{
					return false;
				}
				// The older callback also swallows navigation with no further action when the
				// content contains "iframe_container".
				if(htmlContent != null && !htmlContent.contains("iframe_container"))
				{
					return handleLink(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				initViews();
				progressBar.setVisibility(View.VISIBLE);
				// The WebView is hidden, not just made invisible, while a page loads, and
				// reappears in onPageFinished.
				webView.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				// The listener is told only when a load finishes, not when it starts.
				notifyListener();
				initViews();
				webView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}

		});
	}

	/**
	 * A non-http URL is first handed to an external app. An http URL, or one no app could open,
	 * goes to the popup or overlay logic. It always returns true, so the WebView itself never
	 * follows the link.
	 */
	private boolean handleLink(String url)
	{
		if(url != null && UrlUtils.isNotHttpUrl(url))
		{
			if(UrlUtils.openUrlExternally(url, getContext()))
			{
				return true;
			}
		}
		WebViewUtils.showWebPopUpOrOverlay(url, this, getFragmentManager(), R.string.unit_error_type_unavailable_offline);
		return true;
	}

	/**
	 * Looks the views up again from rootView when the unbinder has nulled them.
	 */
	private void initViews()
	{
		if (webView == null)
		{
			webView = (WebView) rootView.findViewById(R.id.webview);
		}
		if (progressBar == null)
		{
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		}
	}

	/**
	 * The trailing void(0) keeps loadUrl from replacing the page with the script's result.
	 */
	private String buildJsCall()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("javascript:");
		builder.append(buildResizeScript());
		builder.append(" void(0);");
		return builder.toString();
	}

	/**
	 * Relies on jQuery's $, which the generated wrapper document includes.
	 */
	private String buildResizeScript()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("$('iframe').attr('style', 'height: ");
		builder.append(webHeight);
		builder.append("px !important');\n");
		builder.append("    $('iframe').attr('style', 'max-height: ");
		builder.append(webHeight);
		builder.append("px !important');\n");
		builder.append("    $('iframe').attr('style', 'min-height: ");
		builder.append(webHeight);
		builder.append("px !important');");
		return builder.toString();
	}

	/**
	 * Saves the current policy, then, on Android N and later, logs every VM policy violation for
	 * as long as this fragment lives.
	 */
	private void enableStrictMode()
	{
		strictPolicy = StrictMode.getVmPolicy();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
		}
	}

	/**
	 * On N and later, puts back the saved policy, or the defaults if none was saved; on earlier
	 * versions nothing was changed, so nothing is restored.
	 */
	private void restoreStrictMode()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			if (strictPolicy != null)
			{
				StrictMode.setVmPolicy(strictPolicy);
			}
			else
			{
				StrictMode.enableDefaults();
			}
		}
	}

	/*
     * JS interface enables JavaScript to call native methods
     */
	private class JsInterface
	{
		Context context;

		JsInterface(Context context)
		{
			this.context = context;
		}

		/**
		 * Called by page script through the "JSInterface" name; the online state passed on is the
		 * value captured in onCreate, not a fresh check.
		 */
		@JavascriptInterface
		public void clickListener(String url)
		{
			WebViewUtils.showWebPopUpIfAllowed(url,
					WebpageFragment.this,
					isOnline,
					getFragmentManager(),
					R.string.unit_error_type_unavailable_offline);
		}
	}
}
