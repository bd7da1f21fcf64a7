package com.ixnolor.android.util.view;

/**
 * Interface to notify when video goes fullscreen. If an {@link Activity} does not implement the {@link FullscreenListener} then no callbacks happen.
 */
public interface FullscreenListener {

	/**
	 * Notifies if video went fullscreen or not (true if fullscreen).
	 * @param isFullscreen true if video went fullscreen.
	 */
	public void onFullscreenChanged(boolean isFullscreen);

}
