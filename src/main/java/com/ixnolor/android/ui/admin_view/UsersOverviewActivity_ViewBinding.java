/*
 * Connects UsersOverviewActivity's view fields to views in a source view, looked up by resource
 * id, and disconnects them again. The constructor fills every field at once, and unbind nulls the
 * same fields. unbind may be called once; a second call throws.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class UsersOverviewActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; it becomes null after unbind, which marks this binding as
   * cleared.
   */
  private UsersOverviewActivity target;

  /**
   * Runs on the UI thread. Every id must resolve to a view of the stated type in source; otherwise
   * ButterKnife throws, using the quoted field description in its message.
   */
  @UiThread
  public UsersOverviewActivity_ViewBinding(UsersOverviewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.usersRecyclerView = Utils.findRequiredViewAsType(source, R.id.users_recycler_view, "field 'usersRecyclerView'", RecyclerView.class);
    target.errorScrollView = Utils.findRequiredViewAsType(source, R.id.error_scroll_view, "field 'errorScrollView'", ScrollView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTextView'", TextView.class);
    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.error_image_view, "field 'errorImageView'", ImageView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.error_button_retry, "field 'retryButton'", Button.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.searchClearButton = Utils.findRequiredViewAsType(source, R.id.search_clear_button, "field 'searchClearButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersOverviewActivity target = this.target;
    // Calling unbind twice fails loudly instead of silently nulling an already-cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the activity, even if a later line fails.
    this.target = null;

    // After this point any activity code touching these fields sees null, so view access must stop
    // before unbind.
    target.toolbar = null;
    target.toolbarTitleTextView = null;
    target.searchEditText = null;
    target.swipeRefreshLayout = null;
    target.usersRecyclerView = null;
    target.errorScrollView = null;
    target.errorTextView = null;
    target.errorImageView = null;
    target.retryButton = null;
    target.searchIcon = null;
    target.searchClearButton = null;
  }
}
