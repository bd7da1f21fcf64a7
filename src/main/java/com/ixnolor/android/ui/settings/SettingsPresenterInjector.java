package com.ixnolor.android.ui.settings;

/**
 * Sets the presenter field directly. It must run before SettingsActivity reads presenter in
 * onCreate.
 */
public final class SettingsPresenterInjector {
  /**
   * This works because presenter is package-private and this class shares its package.
   */
  public static void injectPresenter(SettingsActivity activity, SettingsPresenter presenter) {
    activity.presenter = presenter;
  }
}
