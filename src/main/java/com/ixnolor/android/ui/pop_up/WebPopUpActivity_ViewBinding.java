/*
 * Fills WebPopUpActivity's four view fields from the content view and clears them again.
 * Butterknife's findRequiredViewAsType throws, naming the quoted field, if an id is missing or has
 * the wrong type. unbind runs once: it clears the stored target, nulls each field, and throws if
 * called a second time.
 */
package com.ixnolor.android.ui.pop_up;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class WebPopUpActivity_ViewBinding implements Unbinder {

    private WebPopUpActivity target;

    public WebPopUpActivity_ViewBinding(WebPopUpActivity target, View source) {
        this.target = target;
        target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'header'", TextView.class);
        // The WebView is taken from webview_video_popup, the same id as the field's BindView
        // annotation.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_video_popup, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WebPopUpActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonBack = null;
        target.header = null;
        target.webView = null;
        target.progressBar = null;
    }
}
