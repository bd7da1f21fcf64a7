/*
 * Turns stored HTML into a Spanned for display. toSpanned parses the HTML with HtmlCompat in
 * compact mode, then replaces each URLSpan in the result with a ValidUrlSpan that has the same
 * URL, range and flags. The HTML is fixed at construction, and each call parses it again and
 * returns a new object.
 */
package com.ixnolor.android.data.model.entity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.URLSpan;

import androidx.core.text.HtmlCompat;

import com.ixnolor.android.util.view.ValidUrlSpan;

public class FormattedText {

    private String html;

    public FormattedText(String html) {
        this.html = html;
    }

    public Spanned toSpanned() {
        // A null HTML string gives an empty SpannedString, so callers never receive null.
        if (html == null) {
            return new SpannedString("");
        }
        SpannableStringBuilder formatted = new SpannableStringBuilder(
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        );
        URLSpan[] currentSpans = formatted.getSpans(0, html.length(), URLSpan.class);
        // getSpans returns an array built before the loop, so removing spans inside
        // replaceLinkSpan does not disturb the iteration.
        for (URLSpan span : currentSpans) {
            replaceLinkSpan(formatted, span);
        }
        return formatted;
    }

    // Swaps the link span for a ValidUrlSpan with the same URL, range and flags.
    private void replaceLinkSpan(final SpannableStringBuilder strBuilder, final URLSpan urlSpan) {
        // Start, end and flags are read before removeSpan, because once a span is detached
        // getSpanStart and getSpanEnd return -1.
        int start = strBuilder.getSpanStart(urlSpan);
        int end = strBuilder.getSpanEnd(urlSpan);
        int flags = strBuilder.getSpanFlags(urlSpan);
        ValidUrlSpan openOnDeviceBrowserSpan = new ValidUrlSpan(urlSpan.getURL());
        strBuilder.setSpan(openOnDeviceBrowserSpan, start, end, flags);
        strBuilder.removeSpan(urlSpan);
    }
}
