package com.ixnolor.android.util.view.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.Resource;
import com.ixnolor.android.ui.pop_up.WebPopUpActivity;
import com.ixnolor.android.util.HtmlBuilder;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.ViewUtils;

import timber.log.Timber;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Custom WebView.
 * This view gets the page content and converts the height to device pixels
 * in order to be used as measured height. This technique helps WebView to behave as a WRAP_CONTENT view.
 */
public class CustomWebView extends WebView {
    /**
     * Helps to identify the type of the touch event in the parent.
     */
    public enum TouchType {
        CLICK
    }

    /**
     * Builds the HTML page from the given content.
     */
    private HtmlBuilder htmlBuilder;

    /**
     * Emits the height of the rendered HTML page in pixels,
     * as a LOADING or SUCCESS resource.
     */
    private PublishSubject<Resource<Integer>> heightSubject = PublishSubject.create();

    /**
     * Emits the progress of the page (or content in it) load.
     */
    private PublishSubject<Pair<Integer, Boolean>> progressSubject = PublishSubject.create();

    /**
     * Emits the touch (CLICK) that occurred on this view.
     */
    private PublishSubject<Resource<TouchType>> touchSubject = PublishSubject.create();

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }


    /* Initialization */

    /**
     * Initializes the component by setting up clients, settings and the HTML builder.
     */
    private void initialize() {
        configureClients();
        configureSettings();
        htmlBuilder = new HtmlBuilder(getContext());
    }

    /**
     * Configures WebView settings.
     */
    private void configureSettings() {
        // disable long click
        setLongClickable(false);

        // Many settings of the WebView are set up in this util class.
        WebViewUtils.configureWebView(this);

        setInitialScale(1);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        // The name "JSInterface" must match the one used in the script run from onPageFinished.
        addJavascriptInterface(this, "JSInterface");
    }

    /**
     * Configures view clients. The WebViewClient command loading page behavior while WebChromeClient
     * indicates the progress of loading page, scripts or images.
     */
    private void configureClients() {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only values in 0..100 are forwarded, so observers never see an out-of-range
                // progress, and the flag stays false until onPageFinished sends the pair (100,
                // true).
                if (newProgress >= 0 && newProgress <= 100) {
                    progressSubject.onNext(new Pair<>(newProgress, false));
                }
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A LOADING height is emitted at every page start, which lets observers hide the
                // view until a real height arrives.
                heightSubject.onNext(Resource.loading());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every non-null URL is consumed here and opened in a pop-up, so navigation never
                // replaces the content inside this view.
                if (url != null) {
                    openLink(url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null) {
                    openLink(request.getUrl().toString());
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressSubject.onNext(new Pair<>(100, true));
                // The scroll height is read in the page itself and passed back through the
                // JavaScript bridge, because the rendered content height is only known once the
                // page has finished.
                loadUrl("javascript:JSInterface.measureHeight(document.documentElement.scrollHeight)");
            }
        });

        // Consuming the long click stops the WebView's default text selection.
        setOnLongClickListener(v -> true);
    }

    /**
     * Opens link or displays a Toast message if there is not connection.
     *
     * @param url the link to open.
     */
    private void openLink(String url) {
        if (getContext() == null) {
            return;
        }

        if (NetworkUtils.isOnline(getContext())) {
            openPopUp(url);
            return;
        }

        // This literal is the fallback shown only when the string resource lookup throws; the
        // toast is shown in finally either way.
        String message = "No network";
        try {
            message = getContext().getString(R.string.error_no_network);
        } catch (Exception e) {
            Timber.e(e, "Could not get error message from Resources. A default message is used.");
        } finally {
            ViewUtils.showStyledToast(getContext(), message, Toast.LENGTH_LONG);
        }
    }

    private void openPopUp(String url) {
        if (getContext() == null) {
            return;
        }

        Intent intent = WebPopUpActivity.createIntent(getContext(), url);
        getContext().startActivity(intent);
    }


    /* Height measurement */

    /**
     * Called from JavaScript when the page has finished loading.
     *
     * @param height the height of the page content.
     */
    @android.webkit.JavascriptInterface
    public void measureHeight(final float height) {
        // Bridge methods are called off the UI thread, so the emission is posted to the view's
        // thread before reaching the subject.
        post(() -> postHeight(height));
    }

    /**
     * Propagates the content height.
     *
     * @param height The content height.
     */
    private void postHeight(final float height) {
        // The page reports CSS pixels, which are rounded and then treated as dp; e.g. 120.6
        // becomes 121 dp, which is about 242 px at density 2.
        final int pixels = ViewUtils.dpToPx(Math.round(height));
        heightSubject.onNext(Resource.success(pixels));
    }


    /* Touch events */

    /**
     * This is called on a click on any element of the HTML page.
     */
    @android.webkit.JavascriptInterface
    public void genericClick() {
        postClick(TouchType.CLICK);
    }

    /**
     * Posts the identified touch event. This posting is made mainly because this will be called
     * by JS and not by UI thread.
     *
     * @param touchType CLICK.
     */
    private void postClick(final TouchType touchType) {
        post(() -> publishTouch(touchType));
    }

    /**
     * Notifies observers for touch event.
     *
     * @param touchType CLICK.
     */
    private void publishTouch(TouchType touchType) {
        touchSubject.onNext(Resource.success(touchType));
    }


    /* Loading HTML content */

    /**
     * Loads the HTML content.
     *
     * @param fullHtml Full content of HTML page to load.
     */
    public void loadHtml(String fullHtml, HtmlBuilder.PaddingMode paddingMode) {
        if (fullHtml == null) {
            throw new NullPointerException("Content should not be null");
        }

        // htmlBuilder is set in initialize, so this only rebuilds it if it was cleared; a null
        // context here would still leave it null.
        if (getContext() != null && htmlBuilder == null) {
            htmlBuilder = new HtmlBuilder(getContext());
        }

        final String htmlText = htmlBuilder.buildHtml(fullHtml, paddingMode, htmlBuilder.webviewScript());
        loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
    }


    /* Getters for observables */

    /**
     * Returns the observable that can be used in order to get the overall height of the content.
     *
     * @return Height Observable.
     */
    public Observable<Resource<Integer>> getHeightObservable() {
        return heightSubject
                .asObservable()
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the observable that can be used in order to get the touch type state of the content.
     *
     * @return Touch Observable.
     */
    public Observable<Resource<TouchType>> getTouchTypeObservable() {
        return touchSubject
                .asObservable()
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io());
    }

    /**
     * The observable that can be used in order to get the loading progress state of the content.
     *
     * @return Pair of progress and completeness of load.
     */
    public Observable<Pair<Integer, Boolean>> getLoadingProgressStateObservable() {
        return progressSubject
                .asObservable()
                .subscribeOn(Schedulers.io());
    }


    /* WebView lifeCycle */

    /**
     * Pauses the WebView.
     */
    @Override
    public void onPause() {
        WebViewUtils.pauseWebView(this);
        super.onPause();
    }

    /**
     * Releases resources of this view.
     */
    @Override
    protected void onDetachedFromWindow() {
        // The view is destroyed on detach, so it cannot be reused after being taken off the
        // window.
        WebViewUtils.destroyWebView(this);
        this.clearAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Resumes the WebView when it is attached to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WebViewUtils.resumeWebView(this);
    }
}
