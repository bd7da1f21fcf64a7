package com.ixnolor.android.util.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import com.ixnolor.android.util.UrlUtils;

/**
 * An extension of {@link URLSpan} that checks if the URL is valid first. If it is a valid URL then the link is clickable, otherwise the underline is not added and it is not clickable.
 */
public class ValidUrlSpan extends URLSpan {

	private boolean isValidUrl;


	/**
	 * Constructor.
	 * @param url The url for the {@link URLSpan}.
	 */
	public ValidUrlSpan(String url) {
		super(url);
		// Validity is computed once at construction; getURL() is not rechecked later.
		isValidUrl = UrlUtils.isValidWebUrl(url);
	}

	@Override
	public void onClick(View widget) {

		// Invalid URLs swallow the click entirely, so nothing opens.
		if (!isValidUrl) return;

		Context context = widget.getContext();
		// Opens the link in a Custom Tab rather than through the default URLSpan intent.
		if (context != null) {
			CustomTabsIntent builder = new CustomTabsIntent.Builder().build();
			builder.launchUrl(context, Uri.parse(getURL()));
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Skipping super leaves the paint unchanged, so invalid links get no link colour or
		// underline.
		if (!isValidUrl) return;
		super.updateDrawState(ds);
	}

}
