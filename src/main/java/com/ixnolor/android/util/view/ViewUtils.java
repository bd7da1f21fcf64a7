/*
 * Static helpers for the UI: conversion between pixels and dp, keyboard control, screen and theme
 * checks, course-specific styling of progress bars and resume buttons, grid sizing for the course
 * list, and small view and toast tweaks. The methods share no state; each reads what it needs from
 * the passed Context or view, or from the system resources, so any can be called on its own.
 */
package com.ixnolor.android.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.ixnolor.android.R;
import com.ixnolor.android.data.content.Shade;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.ui.course.CourseViewModel;
import com.ixnolor.android.ui.general.dialog.PopupUnit;
import com.ixnolor.android.util.Utils2;

import timber.log.Timber;

public class ViewUtils {

	public static float pixelsToDp(float pixels) {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		// Uses the system display's densityDpi over the 160 dpi baseline, e.g. 300 px at 480 dpi
		// gives 300 / 3 = 100 dp.
		return (pixels / (metrics.densityDpi / 160f));
	}

	public static int dpToPx(int dp) {
		// Rounded to the nearest pixel, e.g. 16 dp at density 2.75 gives 44 px.
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	public static void toggleKeyboard(Activity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public static void tintProgressBar(ProgressBar progressBar, Course course, Context context) {
		String status = course.getCompletionStatus();
		// Completed, incomplete and failed have their own colors; any other status, including
		// null, gets the not-started color.
		int progressColor = ContextCompat.getColor(context, "completed".equals(status) ? R.color.progress_completed : "incomplete".equals(status) ? R.color.progress_pending : "failed".equals(status) ? R.color.progress_failed : R.color.progress_not_started);
		int backgroundColor = ContextCompat.getColor(context, R.color.progress_background);
		LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
		// SRC mode replaces the layer's pixels with the flat color; the drawable must be a
		// LayerDrawable with progress and background layers for the cast and lookups to work.
		layerDrawable.findDrawableByLayerId(android.R.id.progress).setColorFilter(progressColor, PorterDuff.Mode.SRC);
		layerDrawable.findDrawableByLayerId(android.R.id.background).setColorFilter(backgroundColor, PorterDuff.Mode.SRC);
	}

	public static PopupUnit showPopupUnit(String text, int drawableResource, FragmentManager fragmentManager, int resourceContainerId) {
		PopupUnit popupUnit = new PopupUnit();
		popupUnit.update(Utils2.fixDoubleAngleSpacing(text), drawableResource);
		try {
			fragmentManager.beginTransaction().add(resourceContainerId, popupUnit).addToBackStack((String) null).commit();
		} catch (IllegalStateException e) {
			Timber.e(e, e.getMessage());
		}
		return popupUnit;
	}

	public static boolean isTablet(Context context) {
		if (context == null) return false;
		// True only for tablet resources in landscape; a tablet held in portrait counts as not a
		// tablet here.
		return context.getResources().getBoolean(R.bool.tablet) && isLandscape(context);
	}

	public static boolean isLandscape(Context context) {
		if (context == null) return false;
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isScreenOn(Activity activity) {
		PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		return (android.os.Build.VERSION.SDK_INT >= 20 && powerManager.isInteractive()) || (android.os.Build.VERSION.SDK_INT < 20 && powerManager.isScreenOn());
	}

	public static boolean isDarkMode(Context context) {
		int currentNightMode = AppCompatDelegate.getDefaultNightMode();
		// An explicit app night mode decides alone; any other mode falls through to the system
		// setting.
		switch (currentNightMode) {
			case AppCompatDelegate.MODE_NIGHT_NO:
				return false;
			case AppCompatDelegate.MODE_NIGHT_YES:
				return true;
			default:
				// Any other app setting follows the system configuration.
				if (context == null) return false;
				// Masking uiMode keeps only the night bits; an undefined night setting counts as
				// light.
				int systemMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
				switch (systemMode) {
					case Configuration.UI_MODE_NIGHT_NO:
						return false;
					case Configuration.UI_MODE_NIGHT_YES:
						return true;
					case Configuration.UI_MODE_NIGHT_UNDEFINED:
						return false;
				}
		}
		return false;
	}

	/**
	 * Computes the column count of the course grid, clamped between the configured minimum and maximum, and the width ratio the grid takes on tablets.
	 */
	public static Shade calculateGridLayout(Context context) {
		float colView = pixelsToDp(context.getResources().getDimension(R.dimen.course_list_grid_width));
		float outerPadding = pixelsToDp(context.getResources().getDimension(R.dimen.course_list_grid_padding));
		boolean isTablet = context.getResources().getBoolean(R.bool.tablet);
		int minCol = context.getResources().getInteger(R.integer.courses_grid_columns_min);
		int maxCol = context.getResources().getInteger(R.integer.courses_grid_columns_max);

		float itemTotalWidth = colView + outerPadding * 2;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float maxDpWidth = metrics.widthPixels / metrics.density;
		float colPerWidth = maxDpWidth / itemTotalWidth;
		float colCount = colPerWidth;
		// Example: a 160 dp item plus 8 dp padding per side is 176 dp; on a 411 dp wide screen
		// that gives 2.34 columns. Inside the bounds the count stays fractional and is rounded
		// only at the end, here to 2; with a maximum of 2 it is clamped to 2.
		if (colPerWidth <= minCol) {
			colCount = minCol;
		} else if (colPerWidth > maxCol) {
			colCount = maxCol;
		}
		// Share of the screen width the columns fill: 176 × 2 / 411 ≈ 0.86 in the clamped example,
		// and about 1 when no clamping happened.
		float colWidthDp = (itemTotalWidth * colCount) / (metrics.widthPixels / metrics.density);
		return new Shade(Math.round(colCount), isTablet ? colWidthDp : 1);
	}

	public static Bitmap vectorToBitmap(VectorDrawable vectorDrawable) {
		// The bitmap takes the drawable's intrinsic size and the bounds match it, so the whole
		// vector is drawn at 1:1.
		Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		vectorDrawable.draw(canvas);
		return bitmap;
	}

	public static Toast showStyledToast(Context context, String message, int duration) {
		Toast toast = Toast.makeText(context, message, duration);
		// On Android 11 and later getView may return null for text toasts, so the restyling runs
		// only on older releases; the toast is returned unshown.
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			View view = toast.getView();
			view.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.gray_darker), PorterDuff.Mode.SRC_IN);
			TextView text = view.findViewById(android.R.id.message);
			text.setTextColor(ContextCompat.getColor(context, android.R.color.white));
		}
		return toast;
	}

	public static void updateResumeButton(Button resumeBtn, Course course, boolean isAvailable) {
		try {
			int textResId;
			int colorResId;
			// A course never opened shows Start even if its status says completed; completed,
			// matched case-insensitively, shows Go to; anything else shows Resume.
			if (course.getLastUnitViewed() == null) {
				textResId = R.string.course_start;
				colorResId = R.color.resume_button_start;
			} else if (course.getCompletionStatus() != null && course.getCompletionStatus().equalsIgnoreCase("completed")) {
				textResId = R.string.course_goto;
				colorResId = R.color.resume_button_go_to;
			} else {
				textResId = R.string.course_resume;
				colorResId = R.color.resume_button_resume;
			}
			resumeBtn.setText(textResId);
			// An unavailable course keeps the chosen text but always gets the default tint.
			ViewCompat.setBackgroundTintList(resumeBtn, ColorStateList.valueOf(ResourcesCompat.getColor(resumeBtn.getResources(), isAvailable ? colorResId : R.color.resume_button_default, resumeBtn.getContext().getTheme())));
		} catch (Exception e) {
			// Failures are logged and not rethrown, so the button may keep its old text or tint.
			Timber.e(e, "Could not prepare resume button");
		}
	}

	public static int getAvailabilityColor(CourseViewModel.AvailabilityState state) {
		// Returns a color resource id, not a resolved color; only STARTS_LATER differs from the
		// fallback.
		switch (state) {
			case STARTS_LATER:
			return R.color.resume_button_start;
			default:
			return R.color.profile_progress_not_passed;
		}
	}

	public static void applyBackgroundAndTint(Context context, View view, int drawable, int color) {
		// Both drawable and color are resource ids; a null context, resources or view skips the
		// call silently.
		if (context == null || context.getResources() == null || view == null) return;
		view.setBackground(context.getDrawable(drawable));
		ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), color, context.getTheme())));
	}

	public static boolean isAndroid10OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}
}
