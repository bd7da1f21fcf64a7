/*
 * Attaches RulesFragment's loading bar, error group and rules container by looking up each id in
 * the fragment's view with findRequiredViewAsType, so a missing or mistyped view fails at bind
 * time. unbind clears the target and all three fields, and throws IllegalStateException when
 * called again after the bindings have been cleared.
 */
package com.ixnolor.android.ui.course.tabs.rules;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class RulesFragment_ViewBinding implements Unbinder {
  private RulesFragment target;

  @UiThread
  public RulesFragment_ViewBinding(RulesFragment target, View source) {
    this.target = target;

    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", ProgressBar.class);
    target.errorGroup = Utils.findRequiredViewAsType(source, R.id.group_error, "field 'errorGroup'", Group.class);
    target.rulesContainer = Utils.findRequiredViewAsType(source, R.id.container_rules, "field 'rulesContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingBar = null;
    target.errorGroup = null;
    target.rulesContainer = null;
  }
}
