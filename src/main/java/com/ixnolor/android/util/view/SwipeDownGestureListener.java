package com.ixnolor.android.util.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * SwipeDownGestureListener.java
 * Uses SimpleOnGestureListener to detect swipes
 */
public class SwipeDownGestureListener extends GestureDetector.SimpleOnGestureListener {

	private OnSwipeDownListener listener;

	public SwipeDownGestureListener(OnSwipeDownListener listener) {
		this.listener = listener;
	}

	/**
	 * Returning false here would stop the detector from receiving the fling.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		// true to indicate we're interested in the rest of the event sequence
		return true;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		float yDiff = (event2.getY() - event1.getY());
		// A fling counts only when it moves more than 100 px downward and the vertical velocity
		// exceeds 200 px/s (speed / 4 > 50). Both thresholds are in raw pixels, not dp.
		if (yDiff > 100 && Math.abs(velocityY) / 4 > 50) {
			listener.execute();
		}
		// The fling is always consumed, even when it is not a downward swipe.
		return true;
	}

	/**
	 * OnSwipeDownListener
	 * The method to be called in event of a downward swipe
	 */
	public interface OnSwipeDownListener {
		void execute();
	}
}
