package com.ixnolor.android.ui.unit.document;

/**
 * Injects the presenter into {@link DocumentFragment}.
 */
public final class DocumentPresenterInjector {

    /**
     * Sets the presenter field directly, which is why it is package-visible rather than private.
     */
    public static void injectPresenter(final DocumentFragment fragment, final DocumentPresenter presenter) {
        fragment.presenter = presenter;
    }
}
