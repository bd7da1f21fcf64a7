/*
 * Fills and clears CourseActivity's @BindView fields: the constructor looks up each view by id
 * under the given root and casts it to the field's type, and unbind sets every one of those fields
 * back to null. A required lookup throws when a view is missing or has the wrong type, so the
 * layout must hold all seventeen ids. resumeButton and resumeContainer, which the activity finds
 * itself, are not touched here. The binding keeps its own reference to the activity until unbind,
 * and a second unbind throws IllegalStateException.
 */
package com.ixnolor.android.ui.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixnolor.android.R;
import com.ixnolor.android.util.view.FadingEdgeTextView;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.NotificationView;
import com.ixnolor.android.util.view.SwipeableViewPager;

public class CourseActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also marks that the bindings have already been cleared.
   */
  private CourseActivity target;

  /**
   * source is the root searched for each id; the quoted field names are used only in error
   * messages.
   */
  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_course, "field 'toolbar'", Toolbar.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'courseImage'", ImageView.class);
    target.courseImageRibbon = Utils.findRequiredViewAsType(source, R.id.image_ribbon, "field 'courseImageRibbon'", ImageView.class);
    target.courseOverview = Utils.findRequiredViewAsType(source, R.id.course_overview, "field 'courseOverview'", ViewGroup.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", FeedbackView.class);
    target.courseTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'courseTitleTextView'", TextView.class);
    target.progressPercentage = Utils.findRequiredViewAsType(source, R.id.progress_percentage, "field 'progressPercentage'", TextView.class);
    target.courseDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'courseDescription'", FadingEdgeTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.descriptionLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.description_loading_progressBar, "field 'descriptionLoadingProgressBar'", ProgressBar.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.button_download, "field 'downloadButton'", ImageButton.class);
    target.downloadImageView = Utils.findRequiredViewAsType(source, R.id.spinner_download, "field 'downloadImageView'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SwipeableViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.notificationView = Utils.findRequiredViewAsType(source, R.id.notification_view, "field 'notificationView'", NotificationView.class);
  }

  /**
   * The target reference is cleared before the fields, so a repeated call fails at the check and
   * does not write into the activity again.
   */
  @Override
  public void unbind() {
    CourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTextView = null;
    target.toolbar = null;
    target.courseImage = null;
    target.courseImageRibbon = null;
    target.courseOverview = null;
    target.feedbackView = null;
    target.courseTitleTextView = null;
    target.progressPercentage = null;
    target.courseDescription = null;
    target.progressBar = null;
    target.descriptionLoadingProgressBar = null;
    target.downloadButton = null;
    target.downloadImageView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.notificationView = null;
  }
}
