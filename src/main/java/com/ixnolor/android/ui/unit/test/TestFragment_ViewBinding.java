/*
 * Connects TestFragment's view fields to views in an inflated layout by resource id, and sets them
 * back to null on unbind; ButterKnife.bind in TestFragment.onCreateView returns an instance of
 * this class.
 */
package com.ixnolor.android.ui.unit.test;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.FeedbackView;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  /**
   * Each lookup requires a view with that id and type under source. The string names the field in
   * the error raised when it is missing.
   */
  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    target.textQuestionIndex = Utils.findRequiredViewAsType(source, R.id.text_question_index, "field 'textQuestionIndex'", TextView.class);
    target.bottomToolbarGroup = Utils.findRequiredViewAsType(source, R.id.group_bottom_toolbar, "field 'bottomToolbarGroup'", Group.class);
    target.navigationGroup = Utils.findRequiredViewAsType(source, R.id.group_navigation, "field 'navigationGroup'", Group.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageButton.class);
    target.buttonNext = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'buttonNext'", ImageButton.class);
    target.timeProgressBar = Utils.findRequiredViewAsType(source, R.id.time_progress_bar, "field 'timeProgressBar'", ProgressBar.class);
    target.timeProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.time_progress_bar_container, "field 'timeProgressBarContainer'", FrameLayout.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", FeedbackView.class);
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    // Unbinding is allowed once; a second call throws. Afterwards all eight fields are null, so
    // TestFragment code that runs later must check them, as the feedbackView and timeProgressBar
    // code does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textQuestionIndex = null;
    target.bottomToolbarGroup = null;
    target.navigationGroup = null;
    target.buttonBack = null;
    target.buttonNext = null;
    target.timeProgressBar = null;
    target.timeProgressBarContainer = null;
    target.feedbackView = null;
  }
}
