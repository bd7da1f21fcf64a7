/*
 * Binds the fragment's views: the constructor looks up each view by id in the inflated layout and
 * stores it in the matching fragment field, and unbind sets every one of those fields back to
 * null.
 */
package com.ixnolor.android.ui.question.test_passed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.RoundedProgressBar;

public class TestPassedFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private TestPassedFragment target;

  /**
   * Reached through ButterKnife.bind(this, rootView) in the fragment's onCreateView, so every view
   * field is set before bindAnswer runs.
   */
  public TestPassedFragment_ViewBinding(TestPassedFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is not in the inflated layout. The quoted field name is
    // used only in that error message.
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.view_group_root, "field 'rootViewGroup'", ConstraintLayout.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'buttonContinue'", Button.class);
    target.bottomToolbarGroup = Utils.findRequiredViewAsType(source, R.id.test_passed_bottom_group, "field 'bottomToolbarGroup'", Group.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
    target.completionTextView = Utils.findRequiredViewAsType(source, R.id.text_view_completion, "field 'completionTextView'", TextView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.container_progress, "field 'progressContainer'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.passed_progress_bar, "field 'progressBar'", RoundedProgressBar.class);
    target.progressPercentTextView = Utils.findRequiredViewAsType(source, R.id.text_view_percent, "field 'progressPercentTextView'", TextView.class);
    target.feedbackButton = Utils.findRequiredViewAsType(source, R.id.button_feedback, "field 'feedbackButton'", Button.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view_feedback, "field 'feedbackView'", FeedbackView.class);
    target.answersButton = Utils.findRequiredViewAsType(source, R.id.button_answers, "field 'answersButton'", Button.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'retryButton'", Button.class);
    target.attemptsTextViewEfront = Utils.findRequiredViewAsType(source, R.id.text_view_attempts, "field 'attemptsTextViewEfront'", TextView.class);
  }

  @Override
  public void unbind() {
    TestPassedFragment target = this.target;
    // Unbinding twice throws rather than silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on views after onDestroyView rely on these fields being cleared
    // here.
    target.rootViewGroup = null;
    target.buttonContinue = null;
    target.bottomToolbarGroup = null;
    target.titleTextView = null;
    target.completionTextView = null;
    target.progressContainer = null;
    target.progressBar = null;
    target.progressPercentTextView = null;
    target.feedbackButton = null;
    target.feedbackView = null;
    target.answersButton = null;
    target.retryButton = null;
    target.attemptsTextViewEfront = null;
  }
}
