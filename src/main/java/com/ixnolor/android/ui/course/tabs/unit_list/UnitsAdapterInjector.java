/*
 * Sets the fragment's adapter field directly to the supplied adapter.
 */
package com.ixnolor.android.ui.course.tabs.unit_list;

public final class UnitsAdapterInjector {
    public static void injectAdapter(UnitsFragment target, UnitsAdapter adapter) {
        target.adapter = adapter;
    }
}
