/*
 * Assigns the presenter field directly, bypassing the component injection done in onCreate.
 */
package com.ixnolor.android.ui.unit.scorm;

public final class ScormFragmentInjector {

  public static void injectPresenter(ScormFragment fragment, ScormPresenter presenter) {
      fragment.scormPresenter = presenter;
  }
}
