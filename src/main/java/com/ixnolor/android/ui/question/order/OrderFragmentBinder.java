/*
 * Sets the fragment's package-private presenter field.
 */
package com.ixnolor.android.ui.question.order;

public final class OrderFragmentBinder {

    public static void setPresenter(OrderFragment fragment, OrderPresenter presenter) {
        fragment.presenter = presenter;
    }
}
