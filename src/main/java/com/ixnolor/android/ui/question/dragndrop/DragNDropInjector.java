/*
 * Assigns a fragment's presenter field directly, without going through the activity component.
 */
package com.ixnolor.android.ui.question.dragndrop;

public final class DragNDropInjector {

    public static void injectPresenter(DragNDropFragment fragment, DragDropPresenter presenter) {
        fragment.presenter = presenter;
    }
}
