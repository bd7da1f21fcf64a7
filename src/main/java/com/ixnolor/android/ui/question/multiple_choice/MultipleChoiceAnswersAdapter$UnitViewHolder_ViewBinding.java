/*
 * Fills a multiple choice answer row holder's image and text fields from its item view, and unbind
 * sets both back to null. The target is cleared first, so a repeated unbind throws
 * IllegalStateException.
 */
package com.ixnolor.android.ui.question.multiple_choice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class MultipleChoiceAnswersAdapter$UnitViewHolder_ViewBinding implements Unbinder {
  private MultipleChoiceAnswersAdapter.UnitViewHolder target;

  public MultipleChoiceAnswersAdapter$UnitViewHolder_ViewBinding(MultipleChoiceAnswersAdapter.UnitViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the selected and the unselected row layouts, because every holder is
    // bound with these required lookups.
    target.imageAnswer = Utils.findRequiredViewAsType(source, R.id.image_answer, "field 'imageAnswer'", ImageView.class);
    target.textAnswer = Utils.findRequiredViewAsType(source, R.id.text_answer, "field 'textAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    MultipleChoiceAnswersAdapter.UnitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAnswer = null;
    target.textAnswer = null;
  }
}
