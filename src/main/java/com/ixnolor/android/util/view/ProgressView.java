package com.ixnolor.android.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolor.android.R;

/**
 * Custom {@link RelativeLayout} that provides a simple way to display some progress with text.
 * The container layout will be hidden if its layout could not be inflated.
 */
public class ProgressView extends RelativeLayout {

	@BindView(R.id.progress_bar_progress)
	ProgressBar progressBar;

	@BindView(R.id.text_view_title)
	TextView titleTextView;

	/**
	 * Mirrors progressBar's value so getProgress and incrementProgress still work when the layout
	 * failed to inflate and progressBar is null.
	 */
	private int progress;
	private Animation showAnimation;
	private Animation hideAnimation;
	/**
	 * 0 selects the reversed slide animations; any other value selects the normal ones. Read only
	 * when the animations are built in init.
	 */
	private int appearance;
	private Unbinder unbinder;

	public ProgressView(Context context) {
		super(context);
		init(null);
	}

	public ProgressView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(@Nullable AttributeSet attrs) {
		// Must run before the animations are built, since inflation failure sets GONE through the
		// overridden setVisibility, which applies it directly then because the animations are still null.
		inflateLayout();
		if (attrs != null) {
			readAttributes(attrs);
		} else {
			applyDefaultAppearance();
		}
		// Needed so onSaveInstanceState is called and the visibility survives a configuration
		// change.
		setSaveEnabled(true);
		// Appearance must already be set here; changing it later through setAppearanceFrom does
		// not rebuild these animations.
		initShowAnimation();
		initHideAnimation();
	}

	/**
	 * Reads ProgressView custom XML attributes
	 * @param attrs the {@link AttributeSet} provided by this view's constructor
	 */
	private void readAttributes(@NonNull AttributeSet attrs) {
		if(getContext() == null) {
			return;
		}
		TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressView, 0, 0);
		try {
			// Index 0 is the first attribute of the ProgressView styleable; a missing attribute
			// falls back to 1, the same as applyDefaultAppearance.
			setAppearanceFrom(typedArray.getInteger(0, 1));
		} finally {
			typedArray.recycle();
		}
	}

	private void applyDefaultAppearance() {
		setAppearanceFrom(1);
	}

	private void inflateLayout() {
		try {
			LayoutInflater.from(getContext()).inflate(R.layout.progress_view, this, true);
			unbinder = ButterKnife.bind(this);
		} catch (Exception e) {
			// Hides the whole container; progressBar and titleTextView stay null, so every setter
			// below null-checks them.
			this.setVisibility(GONE);
		}
	}

	private void initShowAnimation() {
		if(getContext() == null) {
			return;
		}
		showAnimation = (appearance == 0) ? AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_no_scale_rev)
										  : AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_no_scale);
		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Calls the superclass directly because the overridden setVisibility only starts
				// animations and would never change the real state.
				ProgressView.super.setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		showAnimation.setDuration(getResources().getInteger(R.integer.progress_view_animation_duration));
	}

	private void initHideAnimation() {
		if(getContext() == null) {
			return;
		}
		hideAnimation = (appearance == 0) ? AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_no_scale_rev)
										  : AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_no_scale);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only the end of the hide animation actually makes the view GONE, so
				// getVisibility reports the old value while it slides out.
				ProgressView.super.setVisibility(GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		hideAnimation.setDuration(getResources().getInteger(R.integer.progress_view_animation_duration));
	}

	/**
	 * Sets the progress to the starting point
	 */
	public void reset() {
		if (progressBar != null) {
			progressBar.setProgress(0);
		}
		progress = 0;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.visibility = getVisibility();
		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Assumes the state was produced by onSaveInstanceState of this class; any other
		// Parcelable throws ClassCastException.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		// Bypasses the animated setter so a restored view appears in its saved state immediately.
		super.setVisibility(savedState.visibility);
	}

	@Override
	public void setVisibility(int visibility) {
		// Compares against the real visibility, which changes only when an animation starts or
		// ends, so repeated calls during a running animation restart it.
		boolean hiding = hideAnimation != null && getAnimation() == hideAnimation && !hideAnimation.hasEnded();
		if (visibility == getVisibility() && !hiding) {
			return;
		}
		// Any value other than VISIBLE, including INVISIBLE, runs the hide animation and ends in
		// GONE. While detached both animations are null and the value is applied directly.
		Animation animation = (visibility == View.VISIBLE) ? showAnimation : hideAnimation;
		if (animation == null) {
			super.setVisibility((visibility == View.VISIBLE) ? VISIBLE : GONE);
			return;
		}
		startAnimation(animation);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (showAnimation == null) {
			initShowAnimation();
		}
		if (hideAnimation == null) {
			initHideAnimation();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Animations are nulled here and rebuilt in onAttachedToWindow when the view is reattached.
		cancelAnimations();
		unbindViews();
		super.onDetachedFromWindow();
	}

	private void cancelAnimations() {
		if (hideAnimation != null) {
			hideAnimation.cancel();
			hideAnimation = null;
		}
		if (showAnimation != null) {
			showAnimation.cancel();
			showAnimation = null;
		}
	}

	private void unbindViews() {
		if(unbinder != null) {
			unbinder.unbind();
		}
	}

	/**
	 * Simple increment of the progress value by 1 before updating the {@link ProgressBar}
	 * View
	 */
	public void incrementProgress() {
		// No upper bound; once progress passes max the bar stays full and the auto-hide in
		// setProgress no longer fires.
		progress++;
		setProgress(progress);
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Custom setter to edit {@link ProgressView#progressBar}'s max
	 * attribute.
	 * @param progress the new max attribute
	 */
	public void setMaxProgress(int progress) {
		// Zero and negative values are ignored rather than rejected.
		if (progress > 0 && progressBar != null) {
			progressBar.setMax(progress);
			requestRedraw();
		}
	}

	/**
	 * Force redraw the {@link ProgressView} View
	 */
	private void requestRedraw() {
		invalidate();
		requestLayout();
	}

	/**
	 * Sets the {@link ProgressView} to the desired progress while forcing a redraw
	 * @param progress the new progress status
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		if (progressBar != null) {
			progressBar.setProgress(progress);
			requestRedraw();
			// Reaching exactly max hides the view, e.g. max 5 hides on the fifth incrementProgress
			// after reset.
			if (progress == progressBar.getMax()) {
				setVisibility(GONE);
			}
		}
	}

	public void setTitle(@StringRes int resId) {
		if (titleTextView != null) {
			titleTextView.setText(resId);
			requestRedraw();
		}
	}

	public void setTitle(String title) {
		if (titleTextView != null) {
			titleTextView.setText(title);
			requestRedraw();
		}
	}

	/**
	 * Has no visible effect after construction; the animations were already chosen in init.
	 */
	public void setAppearanceFrom(int appearance) {
		this.appearance = appearance;
	}

	/**
	 * Custom class of {@link BaseSavedState} made to save the custom attribute
	 * of visibility set to the {@link ProgressView} processed.
	 */
	private static class SavedState extends BaseSavedState {

		/**
		 * Holds a View visibility constant; written and read as an int, order must match between
		 * writeToParcel and the Parcel constructor.
		 */
		private int visibility;

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			this.visibility = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(this.visibility);
		}

		public static final Creator<SavedState> CREATOR =
				new Creator<SavedState>() {
					public SavedState createFromParcel(Parcel in) {
						return new SavedState(in);
					}

					public SavedState[] newArray(int size) {
						return new SavedState[size];
					}
				};
	}
}
