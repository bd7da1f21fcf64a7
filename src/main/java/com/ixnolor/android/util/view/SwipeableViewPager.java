package com.ixnolor.android.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Wrapper for {@link ViewPager} so the user can decide whether to enable the swiping action
 * on the collection of viewpages.
 */
public class SwipeableViewPager extends ViewPager {

	private boolean swipeable = true;

	public SwipeableViewPager(@NonNull Context context) {
		super(context);
	}

	public SwipeableViewPager(@NonNull Context context, @NonNull AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Disabling swipe stops this pager from intercepting touches; onTouchEvent below
		// ignores touches that reach the pager directly.
		if (swipeable) {
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (swipeable) {
			return super.onTouchEvent(ev);
		}
		return false;
	}


	/**
	 * Method that changes whether the ViewPager class is meant to respond to swipe actions or not
	 * performed on it.
	 * @param swipeable the Boolean condition used to verify if it is disabled or not.
	 */
	public void setSwipeable(boolean swipeable) {
		// Takes effect on the next touch event; the rest of a drag already under way is ignored too.
		this.swipeable = swipeable;
	}
}
