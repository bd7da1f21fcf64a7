/*
 * Draws a horizontal progress bar from three inflated child views: a background, a progress view
 * that slides sideways, and an InverseRadiusView that receives the corner radius and mask color.
 * Setters store their values, and the progress and max setters also request a redraw. The position
 * is applied in dispatchDraw, which shifts the progress view left by the unfilled share of the
 * width. It does this at once, or through an ObjectAnimator when the last setProgress asked for
 * animation. Max must be set before progress, because setProgress checks against it.
 */
package com.ixnolor.android.util.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnolor.android.R;

/**
 * Custom View built by polishing and selecting overlapping views to fit the needed UI
 * It can either show an animated or static View like a progress bar.
 */
public class RoundedProgressBar extends RelativeLayout {

	/**
	 * Divisor in getProgressOffset; it stays zero until setMaxProgress runs, and that setter only
	 * accepts positive values.
	 */
	private int maxProgress;
	private int progress;
	/**
	 * One-shot flag: setProgress sets it, and the next applyProgressOffset consumes and clears it.
	 */
	private boolean animateOnNextDraw = false;
	private View progressView;
	private View progressBackgroundView;
	private InverseRadiusView inverseRadiusView;
	private int progressBackgroundColor;
	private int progressColor;
	private float radius;
	private int maskColor;
	private ObjectAnimator progressAnimator;

	public RoundedProgressBar(Context context) {
		super(context);
		init(context, null);
	}

	public RoundedProgressBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RoundedProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
		// Children are found before attributes are applied, because the color, radius and mask
		// setters only push values into views that are non-null.
		LayoutInflater.from(context).inflate(R.layout.rounded_progress_bar, this, true);
		progressView = findViewById(R.id.view_progress);
		progressBackgroundView = findViewById(R.id.view_background);
		inverseRadiusView = findViewById(R.id.view_inverse_radius);
		if (attrs != null) {
			readAttributes(context, attrs);
		} else {
			applyDefaults(context);
		}
	}

	/**
	 * Reads RoundedProgressBar custom XML attributes to set the views' elements
	 * @param context the context to initialize any colors using the application's resources
	 * @param attrs the {@link AttributeSet} provided by this view's constructor
	 */
	private void readAttributes(@NonNull Context context, @NonNull AttributeSet attrs) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedProgressBar, 0, 0);
		try {
			// Max comes first because setProgress rejects any value above the current maxProgress,
			// which is still zero here.
			setMaxProgress(typedArray.getInt(2, 100));
			setProgress(typedArray.getInt(3, 0), false);
			setProgressBackgroundColor(typedArray.getColor(0, ContextCompat.getColor(context, R.color.rounded_progress_bar_background)));
			setProgressColor(typedArray.getColor(4, ContextCompat.getColor(context, R.color.rounded_progress_bar_progress)));
			setRadius(typedArray.getDimension(5, context.getResources().getDimension(R.dimen.rounded_progress_bar_radius)));
			// The mask color is not read from XML; it always comes from the color resource.
			setMaskColor(ContextCompat.getColor(context, R.color.rounded_progress_bar_mask_color));
		} finally {
			typedArray.recycle();
		}
	}

	private void applyDefaults(@NonNull Context context) {
		setMaxProgress(100);
		setProgress(0, false);
		setProgressColor(ContextCompat.getColor(context, R.color.rounded_progress_bar_progress));
		setProgressBackgroundColor(ContextCompat.getColor(context, R.color.rounded_progress_bar_background));
		setRadius(context.getResources().getDimension(R.dimen.rounded_progress_bar_radius));
		setMaskColor(ContextCompat.getColor(context, R.color.rounded_progress_bar_mask_color));
	}

	public int getMaxProgress() {
		return this.maxProgress;
	}

	/**
	 * Sets RoundedProgressBar max progress
	 * @param maxProgress Max progress value
	 */
	public void setMaxProgress(int maxProgress) {
		// Zero is rejected because getProgressOffset divides by maxProgress.
		if(maxProgress <= 0) {
			throw new IllegalArgumentException("Max progress should be greater than 0");
		}
		this.maxProgress = maxProgress;
		refresh();
	}

	public int getProgress() {
		return this.progress;
	}

	/**
	 * Sets RoundedProgressBar current progress
	 * @param progress Current progress
	 * @param animate animate progress view to an offset
	 */
	public void setProgress(int progress, boolean animate) {
		// Bounds are inclusive: with max 100, both 0 and 100 pass and 101 throws.
		if(progress < 0 || progress > maxProgress) {
			throw new IllegalArgumentException("Progress should be greater than 0 and less or equal with max progress");
		}

		this.progress = progress;
		this.animateOnNextDraw = animate;
		refresh();
	}

	protected float getProgressOffset() {
		// Integer arithmetic, multiplied before dividing: width 300, progress 25, max 100 gives
		// 300 - 7500/100 = 225. The view is shifted 225 px left, so 75 px stay visible. Before
		// layout the width is 0, so the offset is 0.
		return getWidth() - ((getWidth() * progress) / maxProgress);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Applying the offset at draw time rather than in setProgress means the measured width is
		// used, and a size change is picked up on the next draw.
		applyProgressOffset();
	}

	/**
	 * Method that applies the desired offset to the progress view, either directly
	 * or by invoking a new animation
	 */
	protected void applyProgressOffset() {
		final float progressOffset = getProgressOffset();

		if (animateOnNextDraw ) {
			// The animation always starts from -getWidth(), with the progress view fully off to
			// the left, so each animated update replays from empty rather than from the current
			// position.
			animateProgressTo(-progressOffset);

			// Cleared so the following draws take the direct branch instead of restarting the
			// animation.
			animateOnNextDraw = false;
		} else if (progressView != null) {
			progressView.setTranslationX(-progressOffset);
		}
	}

	private void animateProgressTo(float progressTo) {
		if (progressView == null) {
			return;
		}

		progressAnimator  = ObjectAnimator.ofFloat(progressView,
				"translationX",
				-getWidth(), progressTo);
		progressAnimator.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.interpolator.decelerate_quad));
		progressAnimator.setDuration(getResources().getInteger(R.integer.default_progress_bar_animation_duration));
		progressAnimator.start();
	}

	public int getProgressBackgroundColor() {
		return progressBackgroundColor;
	}

	public void setProgressBackgroundColor(int progressBackgroundColor) {
		this.progressBackgroundColor = progressBackgroundColor;
		if (progressBackgroundView != null) {
			progressBackgroundView.setBackgroundColor(progressBackgroundColor);
		}
	}

	public int getProgressColor() {
		return progressColor;
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		if (progressView != null) {
			Drawable backgroundDrawable = progressView.getBackground();
			if(backgroundDrawable != null) {
				// SRC_IN tints the existing background drawable with the color while keeping the
				// drawable's shape and transparency.
				backgroundDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
			} else {
				// Without a background drawable, the view gets the resource progress color rather
				// than the argument; the argument is still stored in progressColor.
				progressView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rounded_progress_bar_progress));
			}
		}
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
		if (inverseRadiusView != null) {
			inverseRadiusView.setInverseRadius(radius);
		}
	}

	public int getMaskColor() {
		return maskColor;
	}

	public void setMaskColor(int maskColor) {
		this.maskColor = maskColor;
		if (inverseRadiusView != null) {
			inverseRadiusView.setInverseColor(maskColor);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops a running animator so it no longer drives a detached view; a new one is built on
		// the next animated draw.
		cancelAnimation();
	}

	private void cancelAnimation() {
		if (progressAnimator != null) {
			progressAnimator.cancel();
			progressAnimator = null;
		}
	}

	private void refresh() {
		// Both calls run together so layout and dispatchDraw rerun, and the offset is recomputed
		// from the new progress and max.
		invalidate();
		requestLayout();
	}
}
