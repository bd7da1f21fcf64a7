/*
 * Assigns the given presenter straight into the fragment's package-visible presenter field.
 */
package com.ixnolor.android.ui.unit.delete;

public final class RemoveCourseOfflineListFragmentInjector {

    public static void injectPresenter(RemoveCourseOfflineListFragment fragment, RemoveCourseOfflinePresenter presenter) {
        fragment.presenter = presenter;
    }
}
