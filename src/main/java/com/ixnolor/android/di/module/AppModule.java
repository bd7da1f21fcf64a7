package com.ixnolor.android.di.module;

import android.content.Context;

/**
 * Module of a screen's component: provides the context of the activity that built it.
 */
public final class AppModule {
  private final Context context;

  /**
   * The given activity context is kept for as long as this module is referenced.
   */
  public AppModule(Context context) {
    this.context = context;
  }

  public Context provideContext() {
    return context;
  }
}
