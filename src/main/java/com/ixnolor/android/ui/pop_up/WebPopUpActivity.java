/*
 * Shows the URL passed in the intent extra in a WebView, with one of two setups chosen in
 * onCreate. Pages that UrlUtils does not flag as documents, and Google Docs URLs, get the full
 * WebView configuration and a client that can hand links to another app through openExternally.
 * Other document URLs are wrapped in a Google Docs viewer URL, and their client keeps every link
 * inside the WebView. The page loads in onResume, not in onCreate. If the view model records that
 * a link was handed off, returning to the activity closes it instead.
 */
package com.ixnolor.android.ui.pop_up;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.util.UrlUtils;
import com.ixnolor.android.util.WebViewUtils;

import timber.log.Timber;

/**
 * WebPopUpActivity shows the contents of a web page in a WebView.
 * A ProgressBar is visible while a page loads in.
 *
 * A back button at the top of the screen closes the Activity.
 */
public class WebPopUpActivity extends BaseActivity {

    /**
     * Obtained through ViewModelProviders, so its handled-link flag survives configuration changes
     * of this activity.
     */
    private WebPopUpViewModel viewModel;
    @BindView(R.id.webview_video_popup)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.text_title)
    TextView header;
    /**
     * Starts as the intent extra. In the document branch it is replaced by the viewer URL, which
     * is what onResume loads.
     */
    private String linkUrl;

    /**
     * The extra key must match the one onCreate reads.
     */
    public static Intent createIntent(Context context, String contentUrl) {
        return new Intent(context, WebPopUpActivity.class).putExtra("linkWebPageActivity", contentUrl);
    }

    /**
     * Falls back to findViewById for any of the three fields still null. header has no fallback.
     */
    private void bindViews() {
        // Look up any view that is still unbound.
        if (webView == null) {
            webView = (WebView) findViewById(R.id.webview_video);
        }
        if (progressBar == null) {
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
        }
        if (buttonBack == null) {
            buttonBack = (ImageView) findViewById(R.id.button_back);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);

        setContentView(R.layout.activity_web_page);
        // Must follow setContentView, since the bindings look up views in the content view.
        ButterKnife.bind(this);

        // Create the ViewModel and bind the views.
        viewModel = ViewModelProviders.of(this).get(WebPopUpViewModel.class);
        bindViews();

        // Set up UI.
        buttonBack.setOnClickListener(this::onBackClicked);

        // Read and use the content url to load content into the WebView.
        linkUrl = getIntent().getExtras().getString("linkWebPageActivity");
        // Set before the document branch rewrites linkUrl, so the header shows the link as passed
        // in.
        header.setText(linkUrl);

        // Set up the webview for UX.
        webView.setWebChromeClient(new WebChromeClient());
        // The first branch runs when the URL is not a document, or is a Google Docs URL. A
        // non-Google document URL takes the else branch.
        if (!UrlUtils.isDocumentUrl(linkUrl) || UrlUtils.isGoogleDocsUrl(linkUrl)) {
            WebViewUtils.configureWebView(webView);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                    // Both overloads go through openExternally. Returning true stops the WebView
                    // from loading that URL.
                    return openExternally(urlNewString);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    return openExternally(url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // INVISIBLE keeps the bar's space in the layout; the document branch uses GONE
                    // instead.
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            WebViewUtils.configureWebViewUserAgent(webView);
            webView.setWebViewClient(new WebViewClient() {
                // Set by each onPageStarted and cleared at the end of each onPageFinished, so
                // every load has to report a start of its own.
                private boolean pageStarted = false;

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    pageStarted = true;
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Shows the bar at once for a clicked link, and returning false lets the
                    // WebView load it itself.
                    progressBar.setVisibility(View.VISIBLE); // show progressbar when a new link is clicked
                    return false; // Keep loading in webview
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                    super.onPageFinished(view, url);
                    // A finish with no matching start triggers a reload of the current page.
                    if (!pageStarted) {
                        Timber.d("pageStarted not called. Attempting to reload");
                        view.reload();
                    }
                    pageStarted = false;
                }
            });
            // Use Google Docs URL to view documents.
            linkUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(linkUrl);
        }
    }

    private void onBackClicked(View view) {
        // Close this Activity.
        finish();
    }

    /**
     * Returns false, letting the WebView load the URL, when a link has already been handed off,
     * the URL is null, or UrlUtils.isNotHttpUrl is false. Otherwise it tries to open the URL in
     * another app and stores the result, so a successful hand-off both cancels the WebView load
     * and makes onResume close the activity.
     */
    private boolean openExternally(String url) {
        if (viewModel.isExternalLinkHandled()) {
            return false;
        } else if (url == null || !UrlUtils.isNotHttpUrl(url)) {
            return false;
        }
        boolean handled = UrlUtils.openUrlExternally(url, this);
        viewModel.setExternalLinkHandled(handled);
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning after another app took a link closes the popup and skips loading.
        if (viewModel.isExternalLinkHandled()) {
            onBackPressed();
            return;
        }
        // Load in new url.
        WebViewUtils.resumeWebView(webView);
        // Runs on every resume, so coming back from the background loads linkUrl again from the
        // start.
        webView.loadUrl(linkUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the resumeWebView call in onResume.
        WebViewUtils.pauseWebView(webView);
    }

}
