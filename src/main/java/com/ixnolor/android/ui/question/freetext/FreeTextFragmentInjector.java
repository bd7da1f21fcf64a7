/*
 * Writes the injected presenter straight into the fragment's package-private field.
 */
package com.ixnolor.android.ui.question.freetext;

public final class FreeTextFragmentInjector {
    public static void injectPresenter(final FreeTextFragment instance, final FreeTextPresenter presenter) {
        instance.presenter = presenter;
    }
}
