/*
 * Connects a UserInfoActivity to the views of its inflated layout and later disconnects them. The
 * constructor looks up each view id under the given source view and stores the result straight
 * into the matching package-visible field of the activity, so those fields can be used only after
 * the constructor returns. unbind reverses this by nulling each of the same fields and dropping
 * the stored activity. It can run only once per binding object, because a second call throws. The
 * constructor and unbind must cover the same set of fields, so a field added to one needs adding
 * to the other.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.RoundedProgressBar;

/**
 * Implements ButterKnife's Unbinder so that the owner can keep the returned object and call unbind
 * when its views go away.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null state of this field is what marks the
   * binding as already released.
   */
  private UserInfoActivity target;

  /**
   * Every lookup is required. ButterKnife's Utils throws an IllegalStateException when an id is
   * missing from source, or when a view found by a typed lookup is not of the given class, and the
   * quoted field text goes into that message to name the failing field. Because fields are
   * assigned one at a time, a failure partway leaves the earlier fields set and the later ones
   * untouched.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
    target.profileRefreshLayout = Utils.findRequiredViewAsType(source, R.id.profile_refresh_layout, "field 'profileRefreshLayout'", SwipeRefreshLayout.class);
    // These are ConstraintLayout Group views, so the activity can show or hide several referenced
    // views at once by setting the visibility of a single field.
    target.userInfoGroup = Utils.findRequiredViewAsType(source, R.id.user_info_group, "field 'userInfoGroup'", Group.class);
    target.progressGroup = Utils.findRequiredViewAsType(source, R.id.progress_group, "field 'progressGroup'", Group.class);
    target.badgesRecyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.badges_recycler_view_group, "field 'badgesRecyclerViewGroup'", Group.class);
    target.badgesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_badges, "field 'badgesRecyclerView'", RecyclerView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.profileEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'profileEmail'", TextView.class);
    target.profileEmailPlaceholder = Utils.findRequiredViewAsType(source, R.id.profile_email_placeholder, "field 'profileEmailPlaceholder'", ImageView.class);
    target.profilePortal = Utils.findRequiredViewAsType(source, R.id.profile_portal, "field 'profilePortal'", TextView.class);
    target.profilePortalPlaceholder = Utils.findRequiredViewAsType(source, R.id.profile_portal_placeholder, "field 'profilePortalPlaceholder'", ImageView.class);
    // Bound with the untyped lookup, so the field receives a plain View and no class check is
    // made; courseProgressSection at the end is bound the same way.
    target.achievementsDivider = Utils.findRequiredView(source, R.id.profile_achievements_divider, "field 'achievementsDivider'");
    target.achievementsTitle = Utils.findRequiredViewAsType(source, R.id.profile_achievements_title, "field 'achievementsTitle'", TextView.class);
    target.gamificationPoints = Utils.findRequiredViewAsType(source, R.id.profile_points_number, "field 'gamificationPoints'", TextView.class);
    target.gamificationPointsImage = Utils.findRequiredViewAsType(source, R.id.profile_points_image, "field 'gamificationPointsImage'", ImageView.class);
    target.gamificationPointsTitle = Utils.findRequiredViewAsType(source, R.id.profile_points_title, "field 'gamificationPointsTitle'", TextView.class);
    target.gamificationBadges = Utils.findRequiredViewAsType(source, R.id.profile_badges_number, "field 'gamificationBadges'", TextView.class);
    target.gamificationBadgesImage = Utils.findRequiredViewAsType(source, R.id.profile_badges_image, "field 'gamificationBadgesImage'", ImageView.class);
    target.gamificationBadgesTitle = Utils.findRequiredViewAsType(source, R.id.profile_badges_title, "field 'gamificationBadgesTitle'", TextView.class);
    target.gamificationLevel = Utils.findRequiredViewAsType(source, R.id.profile_level_number, "field 'gamificationLevel'", TextView.class);
    target.gamificationLevelImage = Utils.findRequiredViewAsType(source, R.id.profile_level_image, "field 'gamificationLevelImage'", ImageView.class);
    target.gamificationLevelTitle = Utils.findRequiredViewAsType(source, R.id.profile_level_title, "field 'gamificationLevelTitle'", TextView.class);
    // The four status rows each pair a RoundedProgressBar with a percent TextView. The not-passed
    // pair is looked up text first, which changes nothing because each lookup is independent.
    target.notStartedProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_stats_not_started_progress_bar, "field 'notStartedProgressBar'", RoundedProgressBar.class);
    target.notStartedPercent = Utils.findRequiredViewAsType(source, R.id.profile_stats_not_started_percent, "field 'notStartedPercent'", TextView.class);
    target.inProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_stats_in_progress_progress_bar, "field 'inProgressBar'", RoundedProgressBar.class);
    target.inProgressPercent = Utils.findRequiredViewAsType(source, R.id.profile_stats_in_progress_percent, "field 'inProgressPercent'", TextView.class);
    target.completedProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_stats_completed_progress_bar, "field 'completedProgressBar'", RoundedProgressBar.class);
    target.completedPercent = Utils.findRequiredViewAsType(source, R.id.profile_stats_completed_percent, "field 'completedPercent'", TextView.class);
    target.notPassedPercent = Utils.findRequiredViewAsType(source, R.id.profile_stats_not_passed_percent, "field 'notPassedPercent'", TextView.class);
    target.notPassedProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_stats_not_passed_progress_bar, "field 'notPassedProgressBar'", RoundedProgressBar.class);
    target.progressFailedGroup = Utils.findRequiredViewAsType(source, R.id.progress_failed_group, "field 'progressFailedGroup'", Group.class);
    target.badgesTitle = Utils.findRequiredViewAsType(source, R.id.profile_my_badges_title, "field 'badgesTitle'", TextView.class);
    // The profile scroll view and the error scroll view are both bound here; which of them is
    // visible is decided by the activity.
    target.profileScrollView = Utils.findRequiredViewAsType(source, R.id.profile_scroll_view, "field 'profileScrollView'", ScrollView.class);
    target.errorScrollView = Utils.findRequiredViewAsType(source, R.id.error_scroll_view, "field 'errorScrollView'", ScrollView.class);
    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.error_image_view, "field 'errorImageView'", ImageView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTextView'", TextView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.error_button_retry, "field 'retryButton'", Button.class);
    // progressBar holds the view with id loading_bar, which is a separate view from progressGroup
    // and from the four status bars.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'progressBar'", ProgressBar.class);
    target.eventsGroup = Utils.findRequiredViewAsType(source, R.id.events_group, "field 'eventsGroup'", Group.class);
    target.eventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.events_recycler_view, "field 'eventsRecyclerView'", RecyclerView.class);
    target.courseProgressSection = Utils.findRequiredView(source, R.id.course_progress_section, "field 'courseProgressSection'");
  }

  /**
   * Releases the references taken in the constructor so that the activity no longer points at its
   * views.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Reading the field into a local and checking it for null turns a repeated unbind into an
    // IllegalStateException rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks this binding as used, and the null check above relies on that
    // for any later call.
    this.target = null;

    // Each field assigned in the constructor is nulled here. No listeners are removed because the
    // constructor attaches none.
    target.toolbar = null;
    target.toolbarTitleTextView = null;
    target.profileRefreshLayout = null;
    target.userInfoGroup = null;
    target.progressGroup = null;
    target.badgesRecyclerViewGroup = null;
    target.badgesRecyclerView = null;
    target.profileImage = null;
    target.profileEmail = null;
    target.profileEmailPlaceholder = null;
    target.profilePortal = null;
    target.profilePortalPlaceholder = null;
    target.achievementsDivider = null;
    target.achievementsTitle = null;
    target.gamificationPoints = null;
    target.gamificationPointsImage = null;
    target.gamificationPointsTitle = null;
    target.gamificationBadges = null;
    target.gamificationBadgesImage = null;
    target.gamificationBadgesTitle = null;
    target.gamificationLevel = null;
    target.gamificationLevelImage = null;
    target.gamificationLevelTitle = null;
    target.notStartedProgressBar = null;
    target.notStartedPercent = null;
    target.inProgressBar = null;
    target.inProgressPercent = null;
    target.completedProgressBar = null;
    target.completedPercent = null;
    target.notPassedPercent = null;
    target.notPassedProgressBar = null;
    target.progressFailedGroup = null;
    target.badgesTitle = null;
    target.profileScrollView = null;
    target.errorScrollView = null;
    target.errorImageView = null;
    target.errorTextView = null;
    target.retryButton = null;
    target.progressBar = null;
    target.eventsGroup = null;
    target.eventsRecyclerView = null;
    target.courseProgressSection = null;
  }
}
