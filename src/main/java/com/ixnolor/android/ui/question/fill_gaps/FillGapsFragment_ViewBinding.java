/*
 * Binds the fragment's view fields: the constructor looks up each required view by id in source
 * and assigns it, and the quoted field name is used in the error Butter Knife raises for a missing
 * or mistyped view. unbind clears the same six fields and the stored target, so later view access
 * on the fragment sees null.
 */
package com.ixnolor.android.ui.question.fill_gaps;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class FillGapsFragment_ViewBinding implements Unbinder {
  private FillGapsFragment target;

  public FillGapsFragment_ViewBinding(FillGapsFragment target, View source) {
    this.target = target;

    target.textQuestion = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'textQuestion'", TextView.class);
    target.imageQuestion = Utils.findRequiredViewAsType(source, R.id.image_question, "field 'imageQuestion'", ImageView.class);
    target.questionGapContainer = Utils.findRequiredViewAsType(source, R.id.question_gap_container, "field 'questionGapContainer'", FrameLayout.class);
    target.buttonComplete = Utils.findRequiredViewAsType(source, R.id.button_complete, "field 'buttonComplete'", Button.class);
    target.buttonError = Utils.findRequiredViewAsType(source, R.id.button_error, "field 'buttonError'", Button.class);
    target.tickComplete = Utils.findRequiredViewAsType(source, R.id.tick_complete, "field 'tickComplete'", ImageView.class);
  }

  @Override
  public void unbind() {
    FillGapsFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textQuestion = null;
    target.imageQuestion = null;
    target.questionGapContainer = null;
    target.buttonComplete = null;
    target.buttonError = null;
    target.tickComplete = null;
  }
}
