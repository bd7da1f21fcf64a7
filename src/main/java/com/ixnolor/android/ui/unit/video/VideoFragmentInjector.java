/*
 * Static helper that writes a presenter into VideoFragment's package-visible field.
 */
package com.ixnolor.android.ui.unit.video;

public final class VideoFragmentInjector {
    public static void injectPresenter(VideoFragment fragment, VideoPresenter presenter) {
        fragment.presenter = presenter;
    }
}
