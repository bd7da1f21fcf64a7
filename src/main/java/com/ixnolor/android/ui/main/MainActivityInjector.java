/*
 * Gives MainActivity its presenter by writing the package-private field directly.
 */
package com.ixnolor.android.ui.main;

public final class MainActivityInjector {

  public static void injectPresenter(MainActivity instance, MainPresenter instanceToInject) {
    instance.presenter = instanceToInject;
  }
}
