/*
 * Fills TermsDialog's bound view fields from an inflated layout and clears them on unbind. Each
 * lookup throws if the id is missing or the view has another type.
 */
package com.ixnolor.android.ui.terms;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class TermsDialog_ViewBinding implements Unbinder {
  private TermsDialog target;

  public TermsDialog_ViewBinding(TermsDialog target, View source) {
    this.target = target;

    // Fields are written directly, so they must stay non-private in TermsDialog.
    target.termsWebview = Utils.findRequiredViewAsType(source, R.id.webview_terms, "field 'termsWebview'", WebView.class);
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.button_accept, "field 'acceptButton'", Button.class);
    target.declineButton = Utils.findRequiredViewAsType(source, R.id.button_decline, "field 'declineButton'", Button.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TermsDialog target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsWebview = null;
    target.acceptButton = null;
    target.declineButton = null;
    target.loadingBar = null;
  }
}
