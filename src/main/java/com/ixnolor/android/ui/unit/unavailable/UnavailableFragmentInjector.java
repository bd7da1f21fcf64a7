/*
 * Static helper that writes a presenter into UnavailableFragment's package-visible field.
 */
package com.ixnolor.android.ui.unit.unavailable;

public final class UnavailableFragmentInjector {
    public static void injectPresenter(UnavailableFragment fragment, UnavailablePresenter presenter) {
        fragment.presenter = presenter;
    }
}
