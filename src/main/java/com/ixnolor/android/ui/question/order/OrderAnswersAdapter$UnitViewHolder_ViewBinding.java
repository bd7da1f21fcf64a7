/*
 * Butter Knife binding that fills a row holder's text, container and placeholder views from the
 * inflated row when it is constructed, and sets them back to null on unbind.
 */
package com.ixnolor.android.ui.question.order;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class OrderAnswersAdapter$UnitViewHolder_ViewBinding implements Unbinder {
    private OrderAnswersAdapter.UnitViewHolder target;

    public OrderAnswersAdapter$UnitViewHolder_ViewBinding(OrderAnswersAdapter.UnitViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails fast here.
        target.textAnswer = Utils.findRequiredViewAsType(source, R.id.text_answer, "field 'textAnswer'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.order_item_view, "field 'frameLayout'", ConstraintLayout.class);
        target.textPlaceholder = Utils.findRequiredView(source, R.id.text_placeholder, "field 'textPlaceholder'");
    }

    @Override
    public void unbind() {
        OrderAnswersAdapter.UnitViewHolder target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textAnswer = null;
        target.frameLayout = null;
        target.textPlaceholder = null;
    }
}
