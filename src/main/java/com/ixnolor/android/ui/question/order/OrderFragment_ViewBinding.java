/*
 * Butter Knife binding that fills the fragment's list, buttons, tick image and web component from
 * the inflated view at construction, and clears them again on unbind.
 */
package com.ixnolor.android.ui.question.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.webview.ExpandableWebComponent;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so a broken
        // layout fails at bind time rather than later.
        target.recyclerViewAnswers = Utils.findRequiredViewAsType(source, R.id.recycler_view_answers, "field 'recyclerViewAnswers'", RecyclerView.class);
        target.buttonComplete = Utils.findRequiredViewAsType(source, R.id.button_complete, "field 'buttonComplete'", Button.class);
        target.buttonError = Utils.findRequiredViewAsType(source, R.id.button_error, "field 'buttonError'", Button.class);
        target.tickComplete = Utils.findRequiredViewAsType(source, R.id.tick_complete, "field 'tickComplete'", ImageView.class);
        target.webComponent = Utils.findRequiredViewAsType(source, R.id.expandable_web_component, "field 'webComponent'", ExpandableWebComponent.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // Unbinding twice throws, and the cleared target reference stops the fields from being
        // nulled a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewAnswers = null;
        target.buttonComplete = null;
        target.buttonError = null;
        target.tickComplete = null;
        target.webComponent = null;
    }
}
