/*
 * Binds the fragment's recycler, two buttons, tick image and web component from the inflated view
 * by id and expected type, and unbind sets the same five fields back to null. The target reference
 * is cleared first, so a second unbind throws IllegalStateException.
 */
package com.ixnolor.android.ui.question.multiple_choice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.webview.ExpandableWebComponent;

public class MultipleChoiceFragment_ViewBinding implements Unbinder {
  private MultipleChoiceFragment target;

  public MultipleChoiceFragment_ViewBinding(MultipleChoiceFragment target, View source) {
    this.target = target;

    // The recycler bound here gets its layout manager and adapter later, in the fragment's
    // restoreAnswer.
    target.recyclerViewAnswers = Utils.findRequiredViewAsType(source, R.id.recycler_view_answers, "field 'recyclerViewAnswers'", RecyclerView.class);
    target.buttonComplete = Utils.findRequiredViewAsType(source, R.id.button_complete, "field 'buttonComplete'", Button.class);
    target.buttonError = Utils.findRequiredViewAsType(source, R.id.button_error, "field 'buttonError'", Button.class);
    target.tickComplete = Utils.findRequiredViewAsType(source, R.id.tick_complete, "field 'tickComplete'", ImageView.class);
    target.webComponent = Utils.findRequiredViewAsType(source, R.id.expandable_web_component, "field 'webComponent'", ExpandableWebComponent.class);
  }

  @Override
  public void unbind() {
    MultipleChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAnswers = null;
    target.buttonComplete = null;
    target.buttonError = null;
    target.tickComplete = null;
    target.webComponent = null;
  }
}
