/*
 * Assigns injected dependencies directly to MessageListFragment's fields, one static method per
 * field. The viewed-state adapter goes to inboxStore and the recipient adapter goes to sentStore.
 */
package com.ixnolor.android.ui.messages_discussions.message_list;

import com.ixnolor.android.ui.dashboard.DashboardViewModel;

public final class MessageListFragmentInjector {

    public static void injectDashboard(
            MessageListFragment fragment,
            DashboardViewModel injection) {
        fragment.dashboardViewModel = injection;
    }

    public static void injectAdapter(
            MessageListFragment fragment,
            MessageListAdapter injection) {
        fragment.inboxStore = injection;
    }

    public static void injectSwipeAdapter(
            MessageListFragment fragment,
            MessageListSwipeAdapter injection) {
        fragment.sentStore = injection;
    }

}
