/*
 * Binds the views of a FeedbackView layout to its fields with Butter Knife, and releases them
 * again. The constructor looks up each view by id under source and stores it in the matching field
 * of the target. unbind clears the same fields and forgets the target, so the two lists must match
 * field for field.
 */
package com.ixnolor.android.util.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class FeedbackView_ViewBinding implements Unbinder {
  private FeedbackView target;

  /**
   * Binding happens at once in the constructor. Every lookup is required, so a missing id or a
   * view of another class throws, with the quoted field description in the message, and the fields
   * after it stay unbound.
   */
  public FeedbackView_ViewBinding(FeedbackView target, View source) {
    this.target = target;

    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.feedback_root_container, "field 'rootContainer'", ViewGroup.class);
    target.nestedContainer = Utils.findRequiredViewAsType(source, R.id.feedback_nested_container, "field 'nestedContainer'", ConstraintLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.feedback_title_view, "field 'titleView'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'errorView'", TextView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.feedback_text_view, "field 'bodyTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.feedback_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressBarIndeterminate = Utils.findRequiredViewAsType(source, R.id.feedback_progress_bar_indeterminate, "field 'progressBarIndeterminate'", ProgressBar.class);
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.image_view_close, "field 'buttonClose'", ImageView.class);
    target.closeContainer = Utils.findRequiredViewAsType(source, R.id.container_close, "field 'closeContainer'", FrameLayout.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.feedback_attachment_view, "field 'attachmentView'", AttachmentView.class);
    target.answerImageView = Utils.findRequiredViewAsType(source, R.id.feedback_answer_image_view, "field 'answerImageView'", ImageView.class);
    target.answerImageProgressBar = Utils.findRequiredViewAsType(source, R.id.feedback_answer_image_progress_bar, "field 'answerImageProgressBar'", ProgressBar.class);
    target.answerImageContainer = Utils.findRequiredViewAsType(source, R.id.feedback_answer_image_container, "field 'answerImageContainer'", FrameLayout.class);
    target.exoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.feedback_player_view_container, "field 'exoPlayerContainer'", FrameLayout.class);
    // The two stubs are bound as ViewStub, so binding must run before they are inflated; an
    // inflated stub leaves the hierarchy and can no longer be found.
    target.exoPlayerStub = Utils.findRequiredViewAsType(source, R.id.feedback_player_view_stub, "field 'exoPlayerStub'", ViewStub.class);
    target.bodyViewStub = Utils.findRequiredViewAsType(source, R.id.feedback_body_view_stub, "field 'bodyViewStub'", ViewStub.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.image_view_download, "field 'downloadButton'", ImageView.class);
    target.customContainer = Utils.findRequiredViewAsType(source, R.id.container_custom, "field 'customContainer'", FrameLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ScrollView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.feedback_image_view, "field 'imageView'", ImageView.class);
    // These two are bound as plain View, so any view class under the id is accepted.
    target.offsetView = Utils.findRequiredView(source, R.id.view_offset, "field 'offsetView'");
    target.topDivider = Utils.findRequiredView(source, R.id.divider, "field 'topDivider'");
    target.audioImage = Utils.findRequiredViewAsType(source, R.id.feedback_audio_image, "field 'audioImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedbackView target = this.target;
    // Unbind works once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer keeps the FeedbackView
    // reachable.
    this.target = null;

    // Each field set in the constructor is cleared in the same order, so the FeedbackView no
    // longer holds its views and any field used afterwards is null.
    target.rootContainer = null;
    target.nestedContainer = null;
    target.titleView = null;
    target.errorView = null;
    target.bodyTextView = null;
    target.progressBar = null;
    target.progressBarIndeterminate = null;
    target.buttonClose = null;
    target.closeContainer = null;
    target.attachmentView = null;
    target.answerImageView = null;
    target.answerImageProgressBar = null;
    target.answerImageContainer = null;
    target.exoPlayerContainer = null;
    target.exoPlayerStub = null;
    target.bodyViewStub = null;
    target.downloadButton = null;
    target.customContainer = null;
    target.contentContainer = null;
    target.imageView = null;
    target.offsetView = null;
    target.topDivider = null;
    // The last field bound is also the last one cleared; a field added to the constructor needs
    // its own line here as well.
    target.audioImage = null;
  }
}
