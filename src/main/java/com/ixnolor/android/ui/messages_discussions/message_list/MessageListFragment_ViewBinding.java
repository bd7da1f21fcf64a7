/*
 * Connects MessageListFragment's view fields to their layout views by id and later clears them.
 * The constructor looks up each of the six ids in the inflated view and fails if one is missing or
 * of another type. unbind may run only once and sets every field back to null.
 */
package com.ixnolor.android.ui.messages_discussions.message_list;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixnolor.android.R;
import com.ixnolor.android.util.view.InformationalView;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", ProgressBar.class);
    target.inboxRecyclerView = Utils.findRequiredViewAsType(source, R.id.messages_inbox_recycler_view, "field 'inboxRecyclerView'", RecyclerView.class);
    target.sentRecyclerView = Utils.findRequiredViewAsType(source, R.id.messages_sent_recycler_view, "field 'sentRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_messages, "field 'tabLayout'", TabLayout.class);
    target.informationalView = Utils.findRequiredViewAsType(source, R.id.informational_view_messages, "field 'informationalView'", InformationalView.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the fragment's view fields are null, which is why its methods check
    // tabLayout, informationalView and similar fields before use.
    target.loadingBar = null;
    target.inboxRecyclerView = null;
    target.sentRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tabLayout = null;
    target.informationalView = null;
  }
}
