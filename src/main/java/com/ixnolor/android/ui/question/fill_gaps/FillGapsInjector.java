/*
 * Sets the fragment's presenter field to the given presenter and does nothing else.
 */
package com.ixnolor.android.ui.question.fill_gaps;

public final class FillGapsInjector {

    public static void injectPresenter(final FillGapsFragment fillGapsFragment, final FillGapsPresenter presenter) {
        fillGapsFragment.presenter = presenter;
    }

}
