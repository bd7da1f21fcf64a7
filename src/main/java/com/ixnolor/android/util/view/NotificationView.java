/*
 * Builds a horizontal banner from the notification_view layout and fills its image, text and text
 * colour from the NotificationView styled attributes when a layout supplies them.
 */
package com.ixnolor.android.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnolor.android.R;

/**
 * A notification banner: a badge and a text, both set from the NotificationView attributes of the
 * layout. The screen that holds it shows and hides it.
 */
public class NotificationView extends LinearLayout {

	public NotificationView(Context context) {
		this(context, null);
	}

	public NotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundColor(ContextCompat.getColor(context, R.color.notification_background));
		// Attaching to this layout places the inflated children under it, which is what lets the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.notification_view, this, true);
		ImageView badgeView = findViewById(R.id.notification_view_image);
		TextView textView = findViewById(R.id.notification_view_text);
		// Null when built from code through the one-argument constructor; the inflated layout's
		// own content then stays.
		if (attrs != null) {
			TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NotificationView, 0, 0);
			try {
				// Indexes are positions in R.styleable.NotificationView; a missing badge keeps the
				// layout's own image.
				Drawable badge = typedArray.getDrawable(1);
				if (badge != null) {
					badgeView.setImageDrawable(badge);
				}
				textView.setText(typedArray.getString(2));
				textView.setTextColor(typedArray.getColor(3, ContextCompat.getColor(context, R.color.text_color_dark)));
			} finally {
				// In finally so the array is recycled even if a setter throws.
				typedArray.recycle();
			}
		}
	}
}
