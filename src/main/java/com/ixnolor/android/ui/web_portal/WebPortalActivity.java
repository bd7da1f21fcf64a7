/*
 * Shows a web portal in a WebView whose first page is the current user's login key, taken from the
 * stored session or fetched from the repository first. onCreate wires the injected presenter, the
 * bound views and a WebViewClient that drives the progress bar, then starts the load and asks for
 * storage permission. Downloads go to the system DownloadManager, but the download listener is
 * attached only once write permission is held. WebView history survives recreation through
 * saveState and restoreState, and onDestroy cancels the user fetch before releasing the WebView.
 */
package com.ixnolor.android.ui.web_portal;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.util.WebViewUtils;

import rx.Observer;
import rx.Subscription;

public class WebPortalActivity extends BaseActivity implements WebPortalView {

    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.button_close) Button buttonClose;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    WebPortalPresenter presenter;

    private Subscription userSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because presenter stays null until then and the load logic
        // below reads it.
        getComponent().inject(this);
        setContentView(R.layout.activity_web_portal);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Configure the WebView
        WebViewUtils.configureWebView(webView);

        // The progress bar appears when a page starts and is hidden, keeping its space, when the
        // page finishes or reports an error.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

        });

        // Load a new Web page
        try {
            // A missing session, user or login key each leads to the fetch path instead of a
            // NullPointerException. The try/catch only covers failures thrown here or by
            // subscribe; errors delivered later arrive in onError.
            if (presenter.getSettings() == null || presenter.getSettings().getCurrentUser() == null || presenter.getSettings().getCurrentUser().getLoginKey() == null) {
                // No stored login key, fetch the current user first
                userSubscription = presenter.getRepository().fetchCurrentUser().subscribe(new Observer<User>() {
                    @Override
                    public void onCompleted() {
                        // Do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadError();
                    }

                    // The user is saved to the session before loading, so later launches take the
                    // direct branch. If the session, user or login key is null, nothing loads and
                    // no error is shown.
                    @Override
                    public void onNext(User user) {
                        if (presenter.getSettings() != null && user != null
                                && user.getLoginKey() != null) {
                            presenter.getSettings().setCurrentUser(user);
                            loadStartUrl(savedInstanceState, user.getLoginKey());
                        }
                    }
                });
            } else {
                loadStartUrl(savedInstanceState, presenter.getSettings().getCurrentUser().getLoginKey());
            }
        } catch (Exception e) {
            showLoadError();
        }

        buttonClose.setOnClickListener(this::onCloseClicked);

        requestStoragePermission();
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    /**
     * Loads only on a fresh start; after recreation the page comes back through restoreState, and
     * loading here as well would replace it.
     */
    private void loadStartUrl(Bundle savedInstanceState, String url) {
        if (savedInstanceState == null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    /**
     * Being final and set from a literal makes this a compile-time constant, which the case label
     * in onRequestPermissionsResult requires.
     */
    private final int storagePermissionRequest = 1;

    private void requestStoragePermission() {

        // Below API 23 the permission is granted at install, so the listener is attached at once;
        // from 23 on it needs a runtime grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (write != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequest);

            } else { //already granted
                registerDownloadListener();
            }
        } else {
            registerDownloadListener();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case storagePermissionRequest: {

                // Only the first result is checked. An empty array, as when the request is
                // interrupted, counts as a denial and leaves downloads without a listener.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    registerDownloadListener();
                } else {
                    Toast.makeText(this, getString(R.string.permission_denied_browser), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private void registerDownloadListener() {
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> startDownload(url, userAgent, contentDisposition, mimetype, contentLength));
    }

    private void startDownload(String url, String userAgent, String contentDisposition, String mimetype, long performance) {

        // The prefix test admits both http and https; other schemes, such as a data: URI, get a
        // toast instead.
        if (url.startsWith("http")) {

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

            request.setMimeType(mimetype);

            // The request reuses the WebView's cookies and user agent, so the download runs in the
            // same session as the page.
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                request.addRequestHeader("Cookie", cookies);
            }

            request.addRequestHeader("User-Agent", userAgent);
            request.setDescription(getString(R.string.downloading_file));
            // One guessed name, built from the URL, Content-Disposition and MIME type, is used
            // both as the notification title and as the file name in the public Downloads folder.
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
            DownloadManager dm = (DownloadManager) getSystemService(BaseActivity.DOWNLOAD_SERVICE);
            dm.enqueue(request);
        } else {
            Toast.makeText(this, getString(R.string.error_download_manager_uri), Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLoadError() {
        // The null check makes this a no-op once releaseWebView has cleared webView.
        if (progressBar != null && webView != null) {
            progressBar.setVisibility(View.GONE);
            webView.loadUrl("about:blank");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing before releaseWebView keeps a late user fetch from calling loadStartUrl on
        // a WebView being torn down.
        presenter.detachView();
        if (userSubscription != null) {
            userSubscription.unsubscribe();
        }
        releaseWebView();
    }

    /**
     * Clears history and the cache, including disk files, blanks the page and drops the reference;
     * the null check makes repeated calls harmless.
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView = null;
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, WebPortalActivity.class);
    }
}
