/*
 * Wires the discussion screen's views into the fields of a DiscussionActivity and later releases
 * them, under ButterKnife's Unbinder contract. The constructor looks up each view by resource ID
 * under the given source view and stores it in the matching activity field, and unbind nulls every
 * one of those fields again. The layout holding these IDs must already exist under source when the
 * constructor runs, and unbind may run only once per binding.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.view_topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixnolor.android.R;
import com.ixnolor.android.util.view.AttachmentView;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.SentNotificationView;

public class DiscussionActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. A null here is how unbind detects a second call.
   */
  private DiscussionActivity target;

  /**
   * All binding happens eagerly in this constructor, so the fields are usable as soon as it
   * returns. A failed lookup stops it partway, leaving earlier fields set and later ones
   * untouched.
   */
  public DiscussionActivity_ViewBinding(DiscussionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the ID and casts the view to the given class. It
    // throws if the view is absent or of another type, and the quoted field name goes into that
    // error so a failure names the field, not just the ID.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.discussion_root_view, "field 'rootView'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.sortOptionsContainer = Utils.findRequiredViewAsType(source, R.id.sort_group_container, "field 'sortOptionsContainer'", LinearLayout.class);
    target.sortOptionsButton = Utils.findRequiredViewAsType(source, R.id.sort_options_button, "field 'sortOptionsButton'", ImageButton.class);
    target.sortRecentButton = Utils.findRequiredViewAsType(source, R.id.sort_recent_button, "field 'sortRecentButton'", Button.class);
    target.sortMostLikesButton = Utils.findRequiredViewAsType(source, R.id.sort_likes_button, "field 'sortMostLikesButton'", Button.class);
    target.discussionItemLayout = Utils.findRequiredViewAsType(source, R.id.discussion_layout, "field 'discussionItemLayout'", ConstraintLayout.class);
    // From here the IDs are short and generic, such as avatar, title and body. Each lookup returns
    // the first view with that ID found under source.
    target.discussionAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'discussionAvatar'", ImageView.class);
    target.discussionIdentity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'discussionIdentity'", TextView.class);
    target.discussionAdministratorIndicator = Utils.findRequiredViewAsType(source, R.id.administrator_text_view, "field 'discussionAdministratorIndicator'", TextView.class);
    target.discussionTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'discussionTitle'", TextView.class);
    target.discussionBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'discussionBody'", TextView.class);
    target.discussionRepliesTextView = Utils.findRequiredViewAsType(source, R.id.replies, "field 'discussionRepliesTextView'", TextView.class);
    target.discussionVisibilityIcon = Utils.findRequiredViewAsType(source, R.id.visibility_icon, "field 'discussionVisibilityIcon'", ImageView.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", FeedbackView.class);
    target.discussionAttachmentView = Utils.findRequiredViewAsType(source, R.id.discussion_attachment_view, "field 'discussionAttachmentView'", AttachmentView.class);
    // Bound as ImageView rather than ImageButton, so any ImageView or subclass at this ID passes
    // the type check.
    target.discussionMoreActionsButton = Utils.findRequiredViewAsType(source, R.id.button_more_actions, "field 'discussionMoreActionsButton'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.replies_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", ProgressBar.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", ViewGroup.class);
    target.replyContainer = Utils.findRequiredViewAsType(source, R.id.reply_container, "field 'replyContainer'", ViewGroup.class);
    target.commentDiscussionTitle = Utils.findRequiredViewAsType(source, R.id.comment_discussion_title, "field 'commentDiscussionTitle'", TextView.class);
    // A ConstraintLayout Group only references other views and draws nothing itself, so the layout
    // must declare an actual Group at this ID.
    target.commentViews = Utils.findRequiredViewAsType(source, R.id.comment_views_group, "field 'commentViews'", Group.class);
    // Typed as EditText, so a plain TextView at this ID would fail the cast and abort binding.
    target.commentTriggerView = Utils.findRequiredViewAsType(source, R.id.comment_trigger_edit_text, "field 'commentTriggerView'", EditText.class);
    target.commentButtonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'commentButtonClose'", ImageView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.container_comment, "field 'commentContainer'", FrameLayout.class);
    target.notificationView = Utils.findRequiredViewAsType(source, R.id.discussion_notification_view, "field 'notificationView'", SentNotificationView.class);
  }

  /**
   * Copies target to a local and clears the field before touching any view, so a repeated call
   * throws at once rather than writing into an activity already released.
   */
  @Override
  public void unbind() {
    DiscussionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is cleared here, so the activity holds no view references
    // afterwards and must not use them.
    target.rootView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.sortOptionsContainer = null;
    target.sortOptionsButton = null;
    target.sortRecentButton = null;
    target.sortMostLikesButton = null;
    target.discussionItemLayout = null;
    target.discussionAvatar = null;
    target.discussionIdentity = null;
    target.discussionAdministratorIndicator = null;
    target.discussionTitle = null;
    target.discussionBody = null;
    target.discussionRepliesTextView = null;
    target.discussionVisibilityIcon = null;
    target.feedbackView = null;
    target.discussionAttachmentView = null;
    target.discussionMoreActionsButton = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.loadingBar = null;
    target.overlay = null;
    target.replyContainer = null;
    target.commentDiscussionTitle = null;
    target.commentViews = null;
    target.commentTriggerView = null;
    target.commentButtonClose = null;
    target.commentContainer = null;
    target.notificationView = null;
  }
}
