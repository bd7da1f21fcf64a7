/*
 * Shows a document unit, either in an embedded PDF viewer or, for the other accepted office
 * formats, in a WebView pointed at an online viewer. Each onStart runs bindContent. It takes the
 * URL from the unit's file or from an image source in its decoded HTML and checks the extension
 * against the presenter's list. PDFs then open from the local download path, other accepted types
 * load only when online, and anything else shows an error popup and pops the back stack.
 * Successful loads call the inherited notifyListener, and the instance is retained across
 * configuration changes.
 */
package com.ixnolor.android.ui.unit.document;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixnolor.android.R;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.UrlEncodingConfig;
import com.ixnolor.android.util.UrlUtils;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.logging.ReportLogger;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.ViewUtils;

import java.io.File;
import java.net.URLEncoder;

import rx.Subscription;

import timber.log.Timber;

public class DocumentFragment extends TimedUnitFragment implements DocumentView {

    /**
     * Injected through the activity component in onCreate, attached to this view in onCreateView
     * and detached in onDestroyView.
     */
    DocumentPresenter presenter;
    @BindView(R.id.pdfview)
    PDFView pdfView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    View rootView;
    Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the injected presenter across configuration changes while the
        // views are inflated again, so onCreate and injection run once per instance.
        setRetainInstance(true);
        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_unit_document, container, false);
        // The unbinder lives in the parent class; binding fills pdfView, webView and progressBar,
        // and unbinding sets them back to null.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        // Kept so initProgressBar and the WebView progress callback can look views up again when
        // the bound fields are null.
        rootView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with attachView in onCreateView; with a retained instance the presenter outlives
        // each view.
        presenter.detachView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewUtils.resumeWebView(webView);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewUtils.pauseWebView(webView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the background loads the document again.
        bindContent();
    }

    @Override
    public void showLoading(boolean show) {
        super.showLoading(show);
        // Loading can be toggled from late WebView callbacks after unbind has nulled the bound
        // fields.
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void bindContent() {
        final UnitItem unit = getUnit();
        // A null pdfView means the views are not bound, so there is nothing to render into.
        if (unit == null || pdfView == null) {
            showLoading(false);
            return;
        }
        String url = "";
        if (unit.isFileDocument()) {
            url = unit.getFile();
        } else {
            // Non-file units carry HTML; missing or empty HTML leaves nothing to show.
            final String html = unit.getDecodedData();
            if (html == null || html.length() == 0) {
                showLoading(false);
                return;
            }
            url = UrlUtils.extractImageSrc(html);
        }
        // Matching uses List.contains, so the extension must equal an entry exactly: "docx"
        // passes, while a null extension takes the error branch.
        final String extension = UrlUtils.getFileExtension(url);
        if (extension == null || !DocumentPresenter.SUPPORTED_EXTENSIONS.contains(extension)) {
            showLoading(false);
            ViewUtils.showPopupUnit(getString(R.string.unit_error_type_not_supported),
                    R.drawable.ic_popup_mobile_unavailable,
                    getActivity().getSupportFragmentManager(), R.id.container_overlay);
            // After the popup the fragment leaves the back stack, so the user lands on the
            // previous screen.
            getActivity().getFragmentManager().popBackStack();
        } else {
            if (extension.equals("pdf")) {
                // The PDF is read from the local download path derived from the download status;
                // url is only used in the error report.
                final String filePath = ContentDownloader.getUnitFilePath(getDownloadedStatus());
                final File file = new File(filePath);
                loadPdf(file, url);
            } else {
                // Non-PDF documents are rendered through the Google Docs viewer and need a connection
                if (NetworkUtils.isOnline(getContext())) {
                    loadWebViewer(url);
                } else {
                    showLoading(false);
                    ViewUtils.showPopupUnit(getString(R.string.unit_error_type_unavailable_offline),
                            R.drawable.ic_popup_mobile_unavailable,
                            getActivity().getSupportFragmentManager(), R.id.container_overlay);
                    getActivity().getFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     * Fallback lookup for the progress bar when the bound field has been cleared; rootView must
     * already be set by onCreateView.
     */
    private void initProgressBar() {
        if (progressBar == null) {
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Builds and loads the PDF viewer configuration. An exception thrown while setting it up is
     * logged, reported with the source URL and shown as a dialog, and the loading indicator is
     * hidden in both outcomes.
     */
    public void loadPdf(final File file, final String url) {
        pdfView.setVisibility(View.VISIBLE);
        // The link handler must be created for this pdfView before being passed to the
        // configurator below.
        final com.github.barteksc.pdfviewer.link.DefaultLinkHandler scrollHandle = new com.github.barteksc.pdfviewer.link.DefaultLinkHandler(pdfView);
        try {
            pdfView.fromFile(file).autoSpacing(true).enableSwipe(true).swipeHorizontal(false)
                    .enableAntialiasing(true).enableDoubletap(true).linkHandler(scrollHandle)
                    .pageFitPolicy(com.github.barteksc.pdfviewer.util.FitPolicy.BOTH).load();
            // Reached only when load() returned without throwing.
            notifyListener();
        } catch (Exception exception) {
            Timber.e(exception, "Error loading pdf");
            ReportLogger.logException("Could not show pdf downloaded from: " + NullUtils.nullToEmpty(url), exception);
            DialogHelper.showDialog(getContext(), "", getString(R.string.error_document_pdf_cannot_be_shown)).show();
        }
        showLoading(false);
    }

    /**
     * Configures the WebView's user agent, clients and progress handling before loading the online
     * viewer with the document URL as a query parameter.
     */
    public void loadWebViewer(String url) {
        WebViewUtils.configureWebViewUserAgent(webView);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Each navigation shows loading again; onPageFinished or progress 100 hides it.
                view.loadUrl(request.getUrl().toString());
                showLoading(true);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showLoading(false);
                // Both this and the progress callback reaching 100 call notifyListener, so one
                // page load can notify twice.
                notifyListener();
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int progress) {
                // The callback can fire after unbind, so the progress bar and WebView are looked
                // up from rootView when their fields are null.
                initProgressBar();
                if (webView == null) {
                    // the bound WebView may be gone, look it up again
                    webView = ((WebView) rootView.findViewById(R.id.webView));
                }
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(progress);
                // Progress 100 counts as finished: loading is hidden, the listener notified and
                // the WebView made visible.
                if (progress == 100) {
                    showLoading(false);
                    notifyListener();
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Percent-encoding keeps the document URL's own query characters out of the viewer's query
        // string, e.g. "a b&c" becomes "a+b%26c"; on an encoding failure url stays as given.
        if (UrlEncodingConfig.isEnabled()) {
            try {
                url = URLEncoder.encode(url, "utf-8");
            } catch (Exception e) {
                // keep the url unencoded
            }
        }
        // embedded=true asks the viewer for its embeddable page rather than the full site.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
    }
}
