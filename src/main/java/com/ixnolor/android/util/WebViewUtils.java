package com.ixnolor.android.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.pop_up.WebPopUpActivity;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.network.AppInfo;
import com.ixnolor.android.util.view.ViewUtils;

public class WebViewUtils {

    /**
     * Wraps text in an HTML document
     *
     * @param text  The text that will be wrapped
     * @return      The html of the document
     */
    public static String wrapInHtmlDocument(String text) {
        return "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "   <head>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"> \n" +
                "<link rel=\"stylesheet\" href=\"bootstrap.min.css\" /> \n" +
                " <script src=\"jquery.min.js\" type=\"text/javascript\"></script>\n" +
                " <script src=\"bootstrap-3.3.7-dist/js/bootstrap.min.js\" type=\"text/javascript\"></script>\n" +
                "<link rel=\"stylesheet\" href=\"bootstrap-3.3.7-dist/css/bootstrap.min.css\" /> \n" +
                "<link rel=\"stylesheet\" href=\"fontelo/fontelo.css\" /> \n" +
                "   </head>\n" +
                "       <body>\n" +
                                text +
                "       </body>\n</html>";
    }

    /**
     * Replaces linebreak special characters with html <br> tags in
     * text being formatted as HTML.
     *
     * @param text The text whose line breaks will be normalised.
     * @return This text content with normalised linebreaks.
     */
    public static String normalizeLineBreaks(String text) {
        // "\n\r" and "\r\n" are replaced first so each pair becomes one <br> rather than two.
        text = text.replace("\n\r", "<br>");
        text = text.replace("\r\n", "<br>");
        text = text.replace("\r", "<br>");

        text = text.replace("\n", "<br>");

        // replace the right single quotation mark with an apostrophe
        text = text.replace("’", "\'");

        return text;
    }

    /**
     * Configures a {@link WebView} to behave as
     * intended. That way all configurations done
     * WebView related are made at one point,
     * and if ever changes should be made are made
     * in only one place
     *
     * @param webView    the webView for which we will make configuration
     */
    public static void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);

        // File access stays on while universal access from file URLs stays off, so local assets
        // load but file pages cannot reach other origins.
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);

        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);

        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(true);
    }

    /**
     * Configures a {@link WebView} to behave as
     * intended including the possible opening of new Windows.
     * That way all configurations done
     * WebView related are made at one point,
     * and if ever changes should be made are made
     * in only one place
     *
     * @param webView    the webView for which we will make configuration
     */
    public static void configureWebViewWithWindows(WebView webView) {
        configureWebView(webView);
        WebSettings settings = webView.getSettings();
        // Both window settings are needed for pages to open new windows through WebChromeClient.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Configures a {@link WebView} to use the appropriate user agent string
     * and disabling some user agent aware functionality
     *
     * @param webView the webView for which we will make configuration
     */
    public static void configureWebViewUserAgent(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(AppInfo.userAgent());
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
    }

    /**
     * Pauses the WebView and pauses Global JS timers
     */
    @android.annotation.SuppressLint("NewApi")
    public static void pauseWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.onPause();
        webView.pauseTimers();
    }

    /**
     * Resumes the WebView and resumes Global JS timers
     */
    @android.annotation.SuppressLint("NewApi")
    public static void resumeWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * Tears down the WebView by clearing various data,
     * loading a blank page and pausing the JS timers
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Timers are global to all WebViews in the process, so pausing them here also affects
        // other live WebViews.
        webView.pauseTimers();
        webView.clearHistory();
        webView.clearCache(true);
        // Loading a blank page stops the running content before the child views are removed.
        webView.loadUrl("about:blank");
        webView.pauseTimers();
        webView.removeAllViews();
    }

    /**
     * Will display an {@link WebPopUpActivity} or the pop-up overlay, depending on the passed url
     * and the network state.
     *
     * @param url                The url to display
     * @param baseFragment  The fragment (and its context) that launched the url
     * @param fragmentManager    The fragment manager required for showing the pop-up overlay
     */
    public static void showWebPopUpOrOverlay(String url, BaseFragment baseFragment, FragmentManager fragmentManager,
                                             @StringRes int mobileUnavailableMessageRes) {
        if (baseFragment.getContext() == null) {
            return;
        }
        boolean hasActiveNetworkConnection = NetworkUtils.isOnline(baseFragment.getContext());

        showWebPopUpIfAllowed(url, baseFragment, hasActiveNetworkConnection, fragmentManager, mobileUnavailableMessageRes);
    }

    public static void showWebPopUpIfAllowed(String url,
                                             BaseFragment baseFragment,
                                             boolean allow,
                                             FragmentManager fragmentManager,
                                             @StringRes int mobileUnavailableMessageRes) {
        Context context = baseFragment.getContext();
        if (context == null) {
            return;
        }
        // With no network or a null url the overlay is shown instead; a detached fragment shows
        // nothing.
        if (url != null && allow && context != null) {
            // show web webViewPopUpActivity
            context.startActivity(WebPopUpActivity.createIntent(context, url));
        } else {
            // show the pop-up overlay
            baseFragment.requestPortrait(false);

            int drawableId =  R.drawable.ic_popup_mobile_unavailable;
            String message = context.getString(mobileUnavailableMessageRes);
            ViewUtils.showPopupUnit(message, drawableId, fragmentManager, R.id.container_overlay);
        }
    }
}
