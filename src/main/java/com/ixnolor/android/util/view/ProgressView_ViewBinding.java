/*
 * Binds ProgressView's two child views and later clears them. The constructor looks each one up by
 * id in the source view and assigns it to the target's field. A missing or mistyped view throws,
 * which ProgressView's inflateLayout catches by hiding itself. unbind nulls both fields.
 */
package com.ixnolor.android.util.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class ProgressView_ViewBinding implements Unbinder {
	private ProgressView target;

	@UiThread
	public ProgressView_ViewBinding(ProgressView target, View source) {
		this.target = target;

		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_progress, "field 'progressBar'", ProgressBar.class);
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProgressView target = this.target;
		// target is cleared on the first call, so a second unbind throws instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.progressBar = null;
		target.titleTextView = null;
	}
}
