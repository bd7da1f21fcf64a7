/*
 * Static call that returns the module's context, throwing NullPointerException with the message
 * shown when the module returns null.
 */
package com.ixnolor.android.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory {
  private AppModule_ProvideContextFactory() {
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
