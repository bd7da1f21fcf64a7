/*
 * Assigns a WebpagePresenter into a WebpageFragment's presenter field from outside the fragment.
 */
package com.ixnolor.android.ui.unit.webpage;

public final class WebpageFragmentPresenterInjector {
  public static void injectPresenter(final WebpageFragment target, final WebpagePresenter presenter) {
    target.presenter = presenter;
  }
}
