/*
 * Connects TestStartFragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each id under the given root and assigns the matching field. unbind nulls
 * the same fields, so the fragment holds no views once its view is gone, and it may run only once
 * per binding.
 */
package com.ixnolor.android.ui.question.test_start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.FeedbackView;

public class TestStartFragment_ViewBinding implements Unbinder {
  private TestStartFragment target;

  /**
   * findRequiredViewAsType throws an IllegalStateException naming the field when the id is missing
   * or the view is of another class. A layout that drops one of these ids therefore fails at bind
   * time rather than at first use.
   */
  public TestStartFragment_ViewBinding(TestStartFragment target, View source) {
    this.target = target;

    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.view_group_root, "field 'rootViewGroup'", ConstraintLayout.class);
    target.buttonStart = Utils.findRequiredViewAsType(source, R.id.button_start, "field 'buttonStart'", Button.class);
    target.bottomToolbar = Utils.findRequiredViewAsType(source, R.id.unit_bottom_toolbar, "field 'bottomToolbar'", ViewGroup.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
    target.questionsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_questions, "field 'questionsTextView'", TextView.class);
    target.timeToCompleteTextView = Utils.findRequiredViewAsType(source, R.id.text_view_time_to_complete, "field 'timeToCompleteTextView'", TextView.class);
    target.descriptionButton = Utils.findRequiredViewAsType(source, R.id.button_description, "field 'descriptionButton'", Button.class);
    target.descriptionFeedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view_description, "field 'descriptionFeedbackView'", FeedbackView.class);
    target.bottomGroup = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'bottomGroup'", Group.class);
    target.snapshotImageView = Utils.findRequiredViewAsType(source, R.id.image_view_snapshot, "field 'snapshotImageView'", ImageView.class);
    target.snapshotMaskImageView = Utils.findRequiredViewAsType(source, R.id.image_view_snapshot_mask, "field 'snapshotMaskImageView'", ImageView.class);
    target.snapshotBadgeImageView = Utils.findRequiredViewAsType(source, R.id.image_view_snapshot_badge, "field 'snapshotBadgeImageView'", ImageView.class);
    target.bottomTextView = Utils.findRequiredViewAsType(source, R.id.text_view_bottom, "field 'bottomTextView'", TextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'passwordEditText'", EditText.class);
    target.passwordLoading = Utils.findRequiredViewAsType(source, R.id.loading_bar_password, "field 'passwordLoading'", ProgressBar.class);
    target.bottomButtonsContainer = Utils.findRequiredViewAsType(source, R.id.container_bottom_buttons, "field 'bottomButtonsContainer'", ViewGroup.class);
    // This field is a plain View, so no cast is requested.
    target.bottomSpaceView = Utils.findRequiredView(source, R.id.view_space_bottom, "field 'bottomSpaceView'");
  }

  @Override
  public void unbind() {
    TestStartFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks, such as in applyWideConstraints and the password helpers, rely
    // on these fields being null after the view is gone.
    target.rootViewGroup = null;
    target.buttonStart = null;
    target.bottomToolbar = null;
    target.titleTextView = null;
    target.questionsTextView = null;
    target.timeToCompleteTextView = null;
    target.descriptionButton = null;
    target.descriptionFeedbackView = null;
    target.bottomGroup = null;
    target.snapshotImageView = null;
    target.snapshotMaskImageView = null;
    target.snapshotBadgeImageView = null;
    target.bottomTextView = null;
    target.passwordEditText = null;
    target.passwordLoading = null;
    target.bottomButtonsContainer = null;
    target.bottomSpaceView = null;
  }
}
