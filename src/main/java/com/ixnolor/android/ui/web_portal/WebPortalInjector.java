/*
 * Sets the activity's presenter field from outside the activity.
 */
package com.ixnolor.android.ui.web_portal;

public final class WebPortalInjector {
  public static void injectPresenter(WebPortalActivity activity, WebPortalPresenter presenter) {
    activity.presenter = presenter;
  }
}
