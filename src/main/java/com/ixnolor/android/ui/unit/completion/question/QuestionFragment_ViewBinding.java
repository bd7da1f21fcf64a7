/*
 * Binds QuestionFragment's completion frame and feedback view from the inflated layout and clears
 * them again in unbind; ButterKnife.bind in onCreateView creates it.
 */
package com.ixnolor.android.ui.unit.completion.question;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.FeedbackView;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  @UiThread
  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    // These required lookups throw, naming the field, if the layout lacks the id or holds a view
    // of another type.
    target.completionFrame = Utils.findRequiredViewAsType(source, R.id.completion_frame, "field 'completionFrame'", ViewGroup.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", FeedbackView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    // Unbinding works once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completionFrame = null;
    target.feedbackView = null;
  }
}
