/*
 * Assigns a presenter to the fragment's package-private field from outside the class.
 */
package com.ixnolor.android.ui.question.test_start;

public final class TestStartFragmentInjector {

    public static void injectPresenter(TestStartFragment fragment, TestStartPresenter presenter) {
        fragment.presenter = presenter;
    }
}
