/*
 * Connects the fragment's view fields to the inflated layout and clears them again. The
 * constructor looks up each id under source with findRequiredViewAsType, which throws when a view
 * is missing or of another type and names the field in its message; unbind sets every field back
 * to null.
 */
package com.ixnolor.android.ui.question.test_failed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.RoundedProgressBar;

public class TestFailedFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private TestFailedFragment target;

  /**
   * Must run on the main thread after inflation, since every listed id has to be found under
   * source.
   */
  @UiThread
  public TestFailedFragment_ViewBinding(TestFailedFragment target, View source) {
    this.target = target;

    // Each lookup checks the field's declared type, so a layout change that swaps a view's class
    // fails here rather than later.
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.view_group_root, "field 'rootViewGroup'", ConstraintLayout.class);
    target.bottomToolbar = Utils.findRequiredViewAsType(source, R.id.unit_bottom_toolbar, "field 'bottomToolbar'", LinearLayout.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'actionButton'", Button.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
    target.completionTextView = Utils.findRequiredViewAsType(source, R.id.text_view_completion, "field 'completionTextView'", TextView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.container_progress, "field 'progressContainer'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.failed_progress_bar, "field 'progressBar'", RoundedProgressBar.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'retryButton'", Button.class);
    target.attemptsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_attempts, "field 'attemptsTextView'", TextView.class);
    target.progressPercentTextView = Utils.findRequiredViewAsType(source, R.id.text_view_percent, "field 'progressPercentTextView'", TextView.class);
    target.feedbackButton = Utils.findRequiredViewAsType(source, R.id.button_feedback, "field 'feedbackButton'", Button.class);
    target.answersButton = Utils.findRequiredViewAsType(source, R.id.button_answers, "field 'answersButton'", Button.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view_feedback, "field 'feedbackView'", FeedbackView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.image_view_logo, "field 'logoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestFailedFragment target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binding no longer holds the fragment once unbind
    // returns.
    this.target = null;

    // From here on, fragment code must null-check these fields, which is why the fragment guards
    // feedbackView and the other views.
    target.rootViewGroup = null;
    target.bottomToolbar = null;
    target.actionButton = null;
    target.titleTextView = null;
    target.completionTextView = null;
    target.progressContainer = null;
    target.progressBar = null;
    target.retryButton = null;
    target.attemptsTextView = null;
    target.progressPercentTextView = null;
    target.feedbackButton = null;
    target.answersButton = null;
    target.feedbackView = null;
    target.logoImageView = null;
  }
}
