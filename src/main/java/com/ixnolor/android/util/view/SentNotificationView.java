package com.ixnolor.android.util.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ixnolor.android.R;

import timber.log.Timber;

/**
 * {@link android.view.View} meant to display a single text giving confirmation about a sent message.
 * To show a notification just call the {@link SentNotificationView#show()} method on the desired
 * object.
 */

public class SentNotificationView extends RelativeLayout {

	private ImageView badgeView;

	private TextView textView;

	// Posts the notification animations on the main thread
	private Handler handler = new Handler(Looper.getMainLooper());

	public SentNotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public SentNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	public SentNotificationView(Context context) {
		super(context);
		init(null);
	}

	/**
	 * Inflates the layout of the Message Notification if possible and reads the custom
	 * attributes provided to it (or set them as default)
	 * If an error occurs while inflating the layout, it will be made invisible
	 * @param attrs the {@link AttributeSet} provided by this view's constructor
	 */
	private void init(@Nullable AttributeSet attrs) {
		// If there is no context nothing is inflated and every view field stays null.
		if(getContext() == null) {
			return;
		}
		try {
			LayoutInflater.from(getContext()).inflate(R.layout.sent_notification_view, this, true);
			findViews();
			setupOutline();
			if (attrs != null) {
				readAttributes(getContext(), attrs);
			} else {
				applyDefaults(getContext());
			}
		} catch (Exception e) {
			// Any failure while inflating, finding views or reading attributes leaves the view
			// GONE instead of crashing the screen.
			Timber.e(e, "Could not initialize SentNotificationView. Container layout is hidden.");
			setVisibility(GONE);
		}
	}

	/**
	 * Sets up the rounded Outline and elevation of the {@link SentNotificationView}
	 */
	private void setupOutline() {
		float radius = getResources().getDimension(R.dimen.sent_notification_view_radius);
		// Eight values, an x and y radius per corner in clockwise order from top-left: top-left
		// and bottom-left are rounded, the right corners are square.
		cornerRadii = new float[]{radius, radius, 0, 0,
				0, 0, radius, radius};
		setOutlineProvider(new RoundedOutlineProvider());
		// Elevation is tied to the radius, e.g. a 20px radius gives 2px elevation.
		setElevation(radius / 10);
	}

	private void findViews() {
		badgeView = findViewById(R.id.sent_notification_view_image_view);
		textView = findViewById(R.id.sent_notification_view_text_view);
	}

	/**
	 * Reads NotificationView custom XML attributes
	 * @param context the context required to inflate a possible image drawable
	 * @param attrs the {@link AttributeSet} provided by this view's constructor
	 */
	private void readAttributes(@NonNull Context context, @NonNull AttributeSet attrs) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NotificationView, 0, 0);
		try {
			Drawable drawable = typedArray.getDrawable(1);
			// The badge is shown either way; only a present drawable replaces the image.
			if (drawable == null) {
				setBadgeVisibility(VISIBLE);
			} else {
				setBadge(drawable);
				setBadgeVisibility(VISIBLE);
			}
			setTextColor(typedArray.getColor(3, ContextCompat.getColor(context, R.color.text_color_dark)));
			// A missing string attribute yields null, which setText ignores.
			setText(typedArray.getString(2));
		} finally {
			typedArray.recycle();
		}
	}

	/**
	 * The default view has the dark text color and a visible badge
	 * @param context the context of the View
	 */
	private void applyDefaults(Context context) {
		setTextColor(ContextCompat.getColor(context, R.color.text_color_dark));
		setBadgeVisibility(VISIBLE);
	}

	/**
	 * Sets a new text to the Notification View
	 * @param text the new text to be displayed
	 */
	public void setText(String text) {
		// Null or empty text leaves the previous text in place rather than clearing it.
		if(text == null || text.isEmpty()) {
			return;
		}
		if (textView != null) {
			textView.setText(text);
		}
	}

	/**
	 * Sets a new text to the Notification View
	 * @param textResource the resource that contains the desired text to be displayed
	 */
	public void setText(@StringRes int textResource) {
		if (textView != null) {
			textView.setText(textResource);
		}
	}

	/**
	 * Sets Notification View Text Color
	 * @param textColor New Notification View's text color
	 */
	public void setTextColor(int textColor) {
		if (textView != null) {
			textView.setTextColor(textColor);
		}
	}

	/**
	 * Toggles the visibility of the {@link SentNotificationView}'s badge view
	 * @param visibility The visibility parameter for the badgeView
	 */
	private void setBadgeVisibility(int visibility) {
		if (badgeView != null) {
			badgeView.setVisibility(visibility);
		}
	}

	/**
	 * Sets the {@link SentNotificationView}'s Badge Image View icon
	 * @param resId the desired resource of the Badge Image View
	 */
	public void setBadge(@DrawableRes int resId) {
		if (badgeView != null && getContext() != null) {
			badgeView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
		}
	}

	/**
	 * Sets the {@link SentNotificationView}'s Badge Image View icon by passing in directly
	 * a new {@link Drawable} object
	 * @param drawable the desired Badge drawable to be attached to the icon
	 */
	public void setBadge(Drawable drawable) {
		if (badgeView != null) {
			badgeView.setImageDrawable(drawable);
		}
	}

	/**
	 * Calls and runs the Message Notification
	 * @see SentNotificationView#runAnimation(Animation)
	 */
	public void show() {
		// Posted to the main looper so show can be called from any thread.
		handler.post(this::animateIn);
	}

	private void runAnimation(final Animation animation) {
		startAnimation(animation);
	}

	private void animateIn() {
		final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.message_notification_in);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				SentNotificationView.this.setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The hide sequence starts as soon as the show animation ends; the visible pause
				// comes from the delay in animateOut.
				animateOut();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		runAnimation(animation);
	}

	private void animateOut() {
		final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.message_notification_out);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) { SentNotificationView.this.setVisibility(GONE); }

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		final int showDuration = getResources().getInteger(R.integer.message_show_notification_duration);
		// Waits the configured display time before sliding out; calling show again meanwhile does
		// not cancel this pending hide.
		handler.postDelayed(() -> runAnimation(animation), showDuration);
	}

	private Path path = new Path();
	private float[] cornerRadii;

	private Path getPath() {
		// One Path instance is reused by both onDraw and the outline provider to avoid allocating
		// during drawing.
		path.reset();
		path.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadii, Path.Direction.CW);
		return path;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Clips only after super.onDraw, so it affects later drawing such as children rather than
		// this view's own background.
		canvas.clipPath(getPath());
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	class RoundedOutlineProvider extends ViewOutlineProvider {

		@Override
		public void getOutline(View view, Outline outline) {
			// The rounded path must be convex for setConvexPath; one rounded side keeps it convex.
			outline.setConvexPath(getPath());
		}
	}
}
