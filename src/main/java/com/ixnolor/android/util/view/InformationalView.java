package com.ixnolor.android.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ixnolor.android.R;

/**
 * Shows an image and a message in place of content that cannot be shown (no results, no network,
 * a unit that is not available), with an optional "try again" line; the whole view takes the
 * retry click.
 */
public class InformationalView extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;
    private final TextView retryView;

    public InformationalView(Context context) {
        this(context, null);
    }

    public InformationalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        retryView = new TextView(context);
        retryView.setGravity(Gravity.CENTER);
        retryView.setText(R.string.retry);
        retryView.setVisibility(GONE);
        addView(retryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(@StringRes int text) {
        textView.setText(text);
    }

    public void setImage(@DrawableRes int image) {
        imageView.setImageResource(image);
    }

    public void setRetryVisibility(int visibility) {
        retryView.setVisibility(visibility);
    }
}
