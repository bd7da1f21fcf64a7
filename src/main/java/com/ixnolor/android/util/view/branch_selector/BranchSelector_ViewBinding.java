/*
 * Links the three child views of a BranchSelector to its fields by id, and unbind sets those
 * fields back to null.
 */
package com.ixnolor.android.util.view.branch_selector;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class BranchSelector_ViewBinding implements Unbinder {
  private BranchSelector target;

  public BranchSelector_ViewBinding(BranchSelector target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is not found under source.
    target.labelBackgroundView = Utils.findRequiredView(source, R.id.label_backrgound, "field 'labelBackgroundView'");
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelTextView'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", BranchSelectorSpinner.class);
  }

  @Override
  public void unbind() {
    BranchSelector target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelBackgroundView = null;
    target.labelTextView = null;
    target.spinner = null;
  }
}
