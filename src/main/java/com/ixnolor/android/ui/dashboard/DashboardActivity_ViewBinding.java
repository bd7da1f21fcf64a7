/*
 * Connects DashboardActivity's view fields to the views of its layout and lets them go again. The
 * constructor looks up each field's view by id under the given root and assigns it, typed as the
 * field needs. unbind then sets every one of those fields back to null and forgets the activity.
 * The two methods must be called in that order, and unbind only once.
 */
package com.ixnolor.android.ui.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.FeatureNotificationView;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.SentNotificationView;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on it.
   */
  private DashboardActivity target;

  /**
   * The source view must contain every id below. A missing view, or one of another class, throws
   * IllegalStateException, and the lookups after it do not run, leaving the fields before it
   * already set.
   */
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the message of that exception.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.toolbarStartButton = Utils.findRequiredViewAsType(source, R.id.button_start, "field 'toolbarStartButton'", ImageButton.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'toolbarTitleTextView'", TextView.class);
    target.toolbarSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_subtitle, "field 'toolbarSubtitleTextView'", TextView.class);
    target.toolbarEndButton = Utils.findRequiredViewAsType(source, R.id.button_end, "field 'toolbarEndButton'", ImageButton.class);
    // The course sort row and its four buttons; the discussion sort row with its three buttons
    // follows.
    target.sortGroupContainer = Utils.findRequiredViewAsType(source, R.id.sort_group_container, "field 'sortGroupContainer'", LinearLayout.class);
    target.sortAlphabeticalButton = Utils.findRequiredViewAsType(source, R.id.sort_alphabetical_button, "field 'sortAlphabeticalButton'", Button.class);
    target.sortLastAccessedButton = Utils.findRequiredViewAsType(source, R.id.sort_accessed_button, "field 'sortLastAccessedButton'", Button.class);
    target.sortByProgressButton = Utils.findRequiredViewAsType(source, R.id.sort_progress_button, "field 'sortByProgressButton'", Button.class);
    target.sortByCategoryButton = Utils.findRequiredViewAsType(source, R.id.sort_category_button, "field 'sortByCategoryButton'", Button.class);
    target.discussionsSortGroupContainer = Utils.findRequiredViewAsType(source, R.id.discussions_sort_group_container, "field 'discussionsSortGroupContainer'", LinearLayout.class);
    target.sortRecentButton = Utils.findRequiredViewAsType(source, R.id.sort_recent_button, "field 'sortRecentButton'", Button.class);
    target.sortActiveButton = Utils.findRequiredViewAsType(source, R.id.sort_active_button, "field 'sortActiveButton'", Button.class);
    target.sortRecentlyActiveButton = Utils.findRequiredViewAsType(source, R.id.sort_recently_active_button, "field 'sortRecentlyActiveButton'", Button.class);
    // These three views are of the app's own view classes, so the layout ids must hold those
    // types.
    target.sentNotificationView = Utils.findRequiredViewAsType(source, R.id.dashboard_notification_view, "field 'sentNotificationView'", SentNotificationView.class);
    target.featureNotificationView = Utils.findRequiredViewAsType(source, R.id.feature_notification_view, "field 'featureNotificationView'", FeatureNotificationView.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", FeedbackView.class);
    // Five tab frames, with the messages indicator TextView bound between the messages and
    // discussions frames.
    target.navCoursesTab = Utils.findRequiredViewAsType(source, R.id.nav_courses_frame_layout, "field 'navCoursesTab'", FrameLayout.class);
    target.navSearchTab = Utils.findRequiredViewAsType(source, R.id.nav_search_frame_layout, "field 'navSearchTab'", FrameLayout.class);
    target.navMessagesTab = Utils.findRequiredViewAsType(source, R.id.nav_messages_frame_layout, "field 'navMessagesTab'", FrameLayout.class);
    target.messagesIndicator = Utils.findRequiredViewAsType(source, R.id.nav_messages_indicator, "field 'messagesIndicator'", TextView.class);
    target.navDiscussionsTab = Utils.findRequiredViewAsType(source, R.id.nav_discussions_frame_layout, "field 'navDiscussionsTab'", FrameLayout.class);
    target.navProfileTab = Utils.findRequiredViewAsType(source, R.id.nav_profile_frame_layout, "field 'navProfileTab'", FrameLayout.class);
    // The marker is bound as a plain View, so any view class at that id passes.
    target.currentTabMarker = Utils.findRequiredView(source, R.id.current_tab_marker, "field 'currentTabMarker'");
    target.navbarConstraintLayout = Utils.findRequiredViewAsType(source, R.id.nav_bar_layout, "field 'navbarConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind fails here instead of nulling the fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the activity object
    // lives on; a field left out here would keep that view reachable.
    target.toolbar = null;
    target.toolbarStartButton = null;
    target.toolbarTitleTextView = null;
    target.toolbarSubtitleTextView = null;
    target.toolbarEndButton = null;
    target.sortGroupContainer = null;
    target.sortAlphabeticalButton = null;
    target.sortLastAccessedButton = null;
    target.sortByProgressButton = null;
    target.sortByCategoryButton = null;
    target.discussionsSortGroupContainer = null;
    target.sortRecentButton = null;
    target.sortActiveButton = null;
    target.sortRecentlyActiveButton = null;
    target.sentNotificationView = null;
    target.featureNotificationView = null;
    target.feedbackView = null;
    target.navCoursesTab = null;
    target.navSearchTab = null;
    target.navMessagesTab = null;
    target.messagesIndicator = null;
    target.navDiscussionsTab = null;
    target.navProfileTab = null;
    target.currentTabMarker = null;
    target.navbarConstraintLayout = null;
  }
}
