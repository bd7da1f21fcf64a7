/*
 * Adds no members to UiMarker; it serves as the view type that question presenters attach.
 */
package com.ixnolor.android.ui.question.injection;

import com.ixnolor.android.ui.base.UiMarker;

public interface QuestionView extends UiMarker {
}
