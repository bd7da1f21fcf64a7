/*
 * A tappable banner with one line of text that fades in and out over a duration read from
 * resources. show and hide change only alpha and visibility, and taps anywhere on the view come
 * out as an Rx stream.
 */
package com.ixnolor.android.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ixnolor.android.R;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

/**
 * Tells the user about a feature: fades in with show(), fades out with hide(), and reports taps
 * through getClickObservable().
 */
public class FeatureNotificationView extends FrameLayout {

	private TextView textView;

	public FeatureNotificationView(Context context) {
		this(context, null);
	}

	public FeatureNotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(ContextCompat.getColor(context, R.color.notification_background));
		// The layout is attached to this view, so the text view exists when it is looked up below.
		LayoutInflater.from(context).inflate(R.layout.feature_notification_view, this, true);
		textView = findViewById(R.id.feature_notification_view_text);
	}

	public void setText(@StringRes int textResource) {
		textView.setText(textResource);
	}

	public Observable<Void> getClickObservable() {
		return RxView.clicks(this);
	}

	public long getAnimationDurationInMillis() {
		return getResources().getInteger(R.integer.progress_view_animation_duration);
	}

	public void show() {
		// Starting from zero alpha makes the view fade in instead of appearing at once.
		setAlpha(0f);
		setVisibility(VISIBLE);
		animate().alpha(1f).setDuration(getAnimationDurationInMillis());
	}

	public void hide() {
		// Visibility becomes GONE only when the fade ends, so the view keeps its place in the
		// layout while it fades.
		animate().alpha(0f).setDuration(getAnimationDurationInMillis()).withEndAction(() -> setVisibility(GONE));
	}
}
