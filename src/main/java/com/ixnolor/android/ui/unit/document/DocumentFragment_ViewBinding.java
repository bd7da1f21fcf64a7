/*
 * Connects DocumentFragment's PDF view, WebView and progress bar fields to views in the inflated
 * layout by id, and clears them on unbind. The constructor throws if a required view is missing or
 * has the wrong type.
 */
package com.ixnolor.android.ui.unit.document;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixnolor.android.R;

public class DocumentFragment_ViewBinding implements Unbinder {
  private DocumentFragment target;

  public DocumentFragment_ViewBinding(DocumentFragment target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfView'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DocumentFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's code has to null-check these fields, as showLoading and the
    // WebView callbacks do.
    target.pdfView = null;
    target.webView = null;
    target.progressBar = null;
  }
}
