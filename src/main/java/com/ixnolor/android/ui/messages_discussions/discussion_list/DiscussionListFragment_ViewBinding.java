/*
 * Fills the discussion list fragment's four view fields from its inflated layout and clears them
 * again on unbind; the fragment keeps this binding in unbinder. Lookups use ButterKnife's
 * required-view helper, which throws if an id is missing or the view has another type.
 */
package com.ixnolor.android.ui.messages_discussions.discussion_list;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.InformationalView;

public class DiscussionListFragment_ViewBinding implements Unbinder {
  private DiscussionListFragment target;

  public DiscussionListFragment_ViewBinding(DiscussionListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.discussions_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.informationalView = Utils.findRequiredViewAsType(source, R.id.informational_view_discussion_list, "field 'informationalView'", InformationalView.class);
  }

  @Override
  public void unbind() {
    DiscussionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above and throws.
    this.target = null;

    // Nulling these fields drops the fragment's references to its destroyed views. The fragment's
    // null checks on these fields guard calls made after this point.
    target.recyclerView = null;
    target.loadingBar = null;
    target.swipeRefreshLayout = null;
    target.informationalView = null;
  }
}
