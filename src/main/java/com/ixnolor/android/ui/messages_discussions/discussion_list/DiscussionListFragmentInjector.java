package com.ixnolor.android.ui.messages_discussions.discussion_list;

import com.ixnolor.android.ui.dashboard.DashboardViewModel;

/**
 * Assigns the fragment's package-private view model and adapter fields from outside it, with one
 * static setter per field.
 */
public final class DiscussionListFragmentInjector {

  public static void setDashboardViewModel(DiscussionListFragment discussionListFragment, DashboardViewModel viewModel) {
    discussionListFragment.dashboardViewModel = viewModel;
  }

  public static void setAdapter(DiscussionListFragment discussionListFragment, DiscussionListAdapter adapter) {
    discussionListFragment.adapter = adapter;
  }
}
