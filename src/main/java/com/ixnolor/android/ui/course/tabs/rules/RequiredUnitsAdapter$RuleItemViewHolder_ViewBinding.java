/*
 * Connects a unit row holder of RequiredUnitsAdapter to its views. The constructor looks up the
 * ribbon image and the rule text by id in the row's view, and findRequiredViewAsType reports the
 * quoted field name if a view is missing or has the wrong type. unbind nulls both fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.ixnolor.android.ui.course.tabs.rules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class RequiredUnitsAdapter$RuleItemViewHolder_ViewBinding implements Unbinder {
    private RequiredUnitsAdapter.RuleItemViewHolder target;

    @UiThread
    public RequiredUnitsAdapter$RuleItemViewHolder_ViewBinding(RequiredUnitsAdapter.RuleItemViewHolder target, View source) {
        this.target = target;

        target.ribbonImageView = Utils.findRequiredViewAsType(source, R.id.image_view_ribbon, "field 'ribbonImageView'", ImageView.class);
        target.ruleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_rule, "field 'ruleTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RequiredUnitsAdapter.RuleItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ribbonImageView = null;
        target.ruleTextView = null;
    }
}
