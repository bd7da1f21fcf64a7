/*
 * Ordering screen's view type, adding nothing to MultipleChoiceView.
 */
package com.ixnolor.android.ui.question.order;

import com.ixnolor.android.ui.question.multiple_choice.MultipleChoiceView;

public interface OrderView extends MultipleChoiceView {
}
