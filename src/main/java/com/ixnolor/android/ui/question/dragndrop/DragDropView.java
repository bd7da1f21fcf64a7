/*
 * Marker view for drag-and-drop questions; adds nothing to MultipleChoiceView.
 */
package com.ixnolor.android.ui.question.dragndrop;

import com.ixnolor.android.ui.question.multiple_choice.MultipleChoiceView;

public interface DragDropView extends MultipleChoiceView {

}
