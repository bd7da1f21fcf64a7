package com.ixnolor.android.ui.dashboard;

/**
 * Static setter that puts the view model into DashboardActivity's package-level field.
 */
public final class DashboardActivityInjector {

    public static void injectViewModel(DashboardActivity activity, DashboardViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
