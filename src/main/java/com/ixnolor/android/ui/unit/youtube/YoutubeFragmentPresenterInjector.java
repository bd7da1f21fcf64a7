/*
 * Assigns a YoutubePresenter into a YoutubeFragment's presenter field from outside the fragment.
 */
package com.ixnolor.android.ui.unit.youtube;

public final class YoutubeFragmentPresenterInjector {
  public static void injectPresenter(final YoutubeFragment target, final YoutubePresenter presenter) {
    target.presenter = presenter;
  }
}
