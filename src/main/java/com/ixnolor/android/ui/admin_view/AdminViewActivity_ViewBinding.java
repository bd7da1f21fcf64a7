/*
 * Looks up each widget of the admin activity's layout by resource id and stores it in the matching
 * field of the activity, then lets those references be dropped again. The constructor receives the
 * activity and the root view to search, and unbind reverses it. The private activity reference is
 * the only state. It is non-null between construction and the first unbind, and null afterwards.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class AdminViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that the
   * bindings were already cleared.
   */
  private AdminViewActivity activity;

  /**
   * Every lookup searches beneath the given view, which must be the inflated layout that holds all
   * of these ids. The quoted string only names the field in the library's error message when a
   * lookup fails.
   */
  public AdminViewActivity_ViewBinding(AdminViewActivity activity, View view) {
    this.activity = activity;
    // findRequiredViewAsType throws if the id is absent from the view tree or the found view is
    // not of the given class. A layout missing any one of these ids therefore makes construction
    // fail rather than leaving a field null.
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.toolbarTitleTextView = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
    activity.toolbarSubtitleTextView = Utils.findRequiredViewAsType(view, R.id.toolbar_subtitle, "field 'toolbarSubtitleTextView'", TextView.class);
    activity.viewUsersButton = Utils.findRequiredViewAsType(view, R.id.view_users_button, "field 'viewUsersButton'", Button.class);
    // Group is the ConstraintLayout helper, not a ViewGroup, so it is looked up as its own class
    // like the widgets.
    activity.viewUsersGroup = Utils.findRequiredViewAsType(view, R.id.view_users_group, "field 'viewUsersGroup'", Group.class);
    activity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.activeUsers = Utils.findRequiredViewAsType(view, R.id.active_users, "field 'activeUsers'", TextView.class);
    activity.activeCourses = Utils.findRequiredViewAsType(view, R.id.active_courses, "field 'activeCourses'", TextView.class);
    activity.assignedCourses = Utils.findRequiredViewAsType(view, R.id.assigned_courses, "field 'assignedCourses'", TextView.class);
    activity.courseCompletions = Utils.findRequiredViewAsType(view, R.id.course_completions, "field 'courseCompletions'", TextView.class);
    activity.inProgress = Utils.findRequiredViewAsType(view, R.id.in_progress, "field 'inProgress'", TextView.class);
    activity.trainingTime = Utils.findRequiredViewAsType(view, R.id.training_time, "field 'trainingTime'", TextView.class);
    activity.todayLogins = Utils.findRequiredViewAsType(view, R.id.today_logins, "field 'todayLogins'", TextView.class);
    activity.todayLoginsDesc = Utils.findRequiredViewAsType(view, R.id.today_logins_desc, "field 'todayLoginsDesc'", TextView.class);
    activity.todayUsersWithActivity = Utils.findRequiredViewAsType(view, R.id.today_users_with_activity, "field 'todayUsersWithActivity'", TextView.class);
    activity.todayUsersWithActivityDesc = Utils.findRequiredViewAsType(view, R.id.today_users_with_activity_desc, "field 'todayUsersWithActivityDesc'", TextView.class);
    activity.todayCourseCompletions = Utils.findRequiredViewAsType(view, R.id.today_course_completions, "field 'todayCourseCompletions'", TextView.class);
    activity.todayCourseCompletionsDesc = Utils.findRequiredViewAsType(view, R.id.today_course_completions_desc, "field 'todayCourseCompletionsDesc'", TextView.class);
    activity.weekLogins = Utils.findRequiredViewAsType(view, R.id.week_logins, "field 'weekLogins'", TextView.class);
    activity.weekLoginsDesc = Utils.findRequiredViewAsType(view, R.id.week_logins_desc, "field 'weekLoginsDesc'", TextView.class);
    activity.weekUsersWithActivity = Utils.findRequiredViewAsType(view, R.id.week_users_with_activity, "field 'weekUsersWithActivity'", TextView.class);
    activity.weekUsersWithActivityDesc = Utils.findRequiredViewAsType(view, R.id.week_users_with_activity_desc, "field 'weekUsersWithActivityDesc'", TextView.class);
    activity.weekCourseCompletions = Utils.findRequiredViewAsType(view, R.id.week_course_completions, "field 'weekCourseCompletions'", TextView.class);
    activity.weekCourseCompletionsDesc = Utils.findRequiredViewAsType(view, R.id.week_course_completions_desc, "field 'weekCourseCompletionsDesc'", TextView.class);
    activity.statsLayout = Utils.findRequiredViewAsType(view, R.id.stats_layout, "field 'statsLayout'", LinearLayout.class);
    activity.errorScrollView = Utils.findRequiredViewAsType(view, R.id.error_scroll_view, "field 'errorScrollView'", ScrollView.class);
    activity.errorImageView = Utils.findRequiredViewAsType(view, R.id.error_image_view, "field 'errorImageView'", ImageView.class);
    activity.errorTextView = Utils.findRequiredViewAsType(view, R.id.error_text_view, "field 'errorTextView'", TextView.class);
    // The field name and the id differ here, and the error label uses the field name.
    activity.retryButton = Utils.findRequiredViewAsType(view, R.id.error_button_retry, "field 'retryButton'", Button.class);
    // This field is bound to the loading_bar id.
    activity.progressBar = Utils.findRequiredViewAsType(view, R.id.loading_bar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Must be called at most once per binding. A second call throws because the reference was
   * cleared by the first.
   */
  @Override
  public void unbind() {
    // Copies the reference to a local so the field can be cleared before the activity's fields are
    // reset.
    AdminViewActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call hit the exception above.
    this.activity = null;

    // Each field assigned in the constructor is reset to null here, so the activity no longer
    // holds the view tree. A field added to the constructor needs a matching line in this list.
    activity.toolbar = null;
    activity.toolbarTitleTextView = null;
    activity.toolbarSubtitleTextView = null;
    activity.viewUsersButton = null;
    activity.viewUsersGroup = null;
    activity.swipeRefreshLayout = null;
    activity.activeUsers = null;
    activity.activeCourses = null;
    activity.assignedCourses = null;
    activity.courseCompletions = null;
    activity.inProgress = null;
    activity.trainingTime = null;
    activity.todayLogins = null;
    activity.todayLoginsDesc = null;
    activity.todayUsersWithActivity = null;
    activity.todayUsersWithActivityDesc = null;
    activity.todayCourseCompletions = null;
    activity.todayCourseCompletionsDesc = null;
    activity.weekLogins = null;
    activity.weekLoginsDesc = null;
    activity.weekUsersWithActivity = null;
    activity.weekUsersWithActivityDesc = null;
    activity.weekCourseCompletions = null;
    activity.weekCourseCompletionsDesc = null;
    activity.statsLayout = null;
    activity.errorScrollView = null;
    activity.errorImageView = null;
    activity.errorTextView = null;
    activity.retryButton = null;
    activity.progressBar = null;
  }
}
