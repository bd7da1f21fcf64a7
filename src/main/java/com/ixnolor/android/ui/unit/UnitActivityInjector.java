/*
 * Assigns the given presenter straight into the activity's presenter field.
 */
package com.ixnolor.android.ui.unit;

public final class UnitActivityInjector {

  public static void injectPresenter(UnitActivity instance, UnitPresenter instanceToInject) {
    instance.presenter = instanceToInject;
  }
}
