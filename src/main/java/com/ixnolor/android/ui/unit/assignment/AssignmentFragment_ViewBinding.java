/*
 * Connects the assignment fragment's view fields to the views in its inflated layout, then clears
 * them again. The constructor looks up each id under source and assigns the result to the matching
 * field on the target. It fails if a required view is missing or has the wrong class. unbind nulls
 * the same fields and drops the target. It may run only once per binding, because a second call
 * throws.
 */
package com.ixnolor.android.ui.unit.assignment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.FeedbackView;

public class AssignmentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private AssignmentFragment target;

  public AssignmentFragment_ViewBinding(AssignmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is not found under
    // source or the view is not the given class. A layout missing any of these ids therefore fails
    // here at bind time, not later when the field is used.
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.assignment_root_container, "field 'rootContainer'", ConstraintLayout.class);
    target.questionDescriptionWebView = Utils.findRequiredViewAsType(source, R.id.assignment_question_description, "field 'questionDescriptionWebView'", WebView.class);
    target.yourAnswerButtons = Utils.findRequiredViewAsType(source, R.id.assignments_your_answer_buttons, "field 'yourAnswerButtons'", ViewGroup.class);
    target.replyButtons = Utils.findRequiredViewAsType(source, R.id.assignment_reply_buttons, "field 'replyButtons'", ViewGroup.class);
    // buttonsDivider is looked up without a class, so any View at that id satisfies it.
    target.buttonsDivider = Utils.findRequiredView(source, R.id.assignment_buttons_divider, "field 'buttonsDivider'");
    target.buttonViewAnswer = Utils.findRequiredViewAsType(source, R.id.assignment_button_answer_view, "field 'buttonViewAnswer'", ImageView.class);
    target.buttonModifyAnswer = Utils.findRequiredViewAsType(source, R.id.assignment_button_answer_modify, "field 'buttonModifyAnswer'", ImageView.class);
    target.buttonModifyAnswerContainer = Utils.findRequiredViewAsType(source, R.id.assignment_button_answer_modify_container, "field 'buttonModifyAnswerContainer'", ViewGroup.class);
    target.buttonAnswerReply = Utils.findRequiredViewAsType(source, R.id.assignment_button_answer_reply, "field 'buttonAnswerReply'", ImageView.class);
    target.buttonAnswerReplyContainer = Utils.findRequiredViewAsType(source, R.id.assignment_button_reply_container, "field 'buttonAnswerReplyContainer'", ViewGroup.class);
    target.spaceModifyAnswer = Utils.findRequiredViewAsType(source, R.id.assignment_button_answer_modify_space, "field 'spaceModifyAnswer'", Space.class);
    target.spaceAnswerReply = Utils.findRequiredViewAsType(source, R.id.assignment_button_answer_reply_space, "field 'spaceAnswerReply'", Space.class);
    // The layout must use the app's own FeedbackView at feedback_view, or the class check fails.
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", FeedbackView.class);
    target.yourAnswerStatus = Utils.findRequiredViewAsType(source, R.id.assignment_your_answer_status, "field 'yourAnswerStatus'", TextView.class);
    target.yourAnswerEditText = Utils.findRequiredViewAsType(source, R.id.assignment_your_answer_edit_text, "field 'yourAnswerEditText'", EditText.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.assignment_button_text, "field 'buttonText'", ImageView.class);
    target.buttonCamera = Utils.findRequiredViewAsType(source, R.id.assignment_button_camera, "field 'buttonCamera'", ImageView.class);
    target.buttonFile = Utils.findRequiredViewAsType(source, R.id.assignment_button_file, "field 'buttonFile'", ImageView.class);
    target.buttonAudio = Utils.findRequiredViewAsType(source, R.id.assignment_button_audio, "field 'buttonAudio'", ImageView.class);
    target.audioRecorderContainer = Utils.findRequiredViewAsType(source, R.id.assignment_audio_recorder_container, "field 'audioRecorderContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the nulling below still reaches the
    // fragment.
    AssignmentFragment target = this.target;
    // Stops a second unbind, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added above needs a matching
    // line here, or the fragment keeps a reference to the old view after unbinding.
    target.rootContainer = null;
    target.questionDescriptionWebView = null;
    target.yourAnswerButtons = null;
    target.replyButtons = null;
    target.buttonsDivider = null;
    target.buttonViewAnswer = null;
    target.buttonModifyAnswer = null;
    target.buttonModifyAnswerContainer = null;
    target.buttonAnswerReply = null;
    target.buttonAnswerReplyContainer = null;
    target.spaceModifyAnswer = null;
    target.spaceAnswerReply = null;
    target.feedbackView = null;
    target.yourAnswerStatus = null;
    target.yourAnswerEditText = null;
    target.buttonText = null;
    target.buttonCamera = null;
    target.buttonFile = null;
    target.buttonAudio = null;
    target.audioRecorderContainer = null;
  }
}
