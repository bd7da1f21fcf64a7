package com.ixnolor.android.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ixnolor.android.R;

/**
 * Tells the user why a screen has nothing to show: a picture, a message and, when a tap on the
 * view loads the screen again, a retry hint.
 */
public class InformationalView extends LinearLayout {

	/**
	 * These three are set once in init, so every setter below relies on init having run.
	 */
	private ImageView imageView;
	private TextView textView;
	private TextView retryView;

	public InformationalView(Context context) {
		super(context);
		init(context);
	}

	public InformationalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// Inflated straight into this view; the three ids below must exist in that layout, or the
		// setters throw NullPointerException.
		LayoutInflater.from(context).inflate(R.layout.informational_view, this, true);
		imageView = findViewById(R.id.informational_view_image);
		textView = findViewById(R.id.informational_view_text);
		retryView = findViewById(R.id.informational_view_retry);
	}

	public void setText(@StringRes int textResource) {
		textView.setText(textResource);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setImage(@DrawableRes int imageResource) {
		imageView.setImageResource(imageResource);
	}

	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE; GONE also frees the hint's space.
	 */
	public void setRetryVisibility(int visibility) {
		retryView.setVisibility(visibility);
	}
}
