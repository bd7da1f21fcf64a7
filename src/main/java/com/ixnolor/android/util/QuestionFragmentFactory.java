/*
 * Maps a question's numeric type code to the fragment that renders it, creating a new instance on
 * each call.
 */
package com.ixnolor.android.util;

import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.ui.question.dragndrop.DragNDropFragment;
import com.ixnolor.android.ui.question.fill_gaps.FillGapsFragment;
import com.ixnolor.android.ui.question.freetext.FreeTextFragment;
import com.ixnolor.android.ui.question.injection.BaseQuestionFragment;
import com.ixnolor.android.ui.question.multiple_choice.MultipleChoiceFragment;
import com.ixnolor.android.ui.question.order.OrderFragment;

public class QuestionFragmentFactory {

  public static BaseQuestionFragment createFragment(Question question) {
    BaseQuestionFragment fragment;
    // Codes 3 and 4 share the free-text fragment. Any other code gives null, so callers must
    // handle a missing fragment, and question must not be null.
    switch (question.getTypeCode()) {
      case 1:
        fragment = new MultipleChoiceFragment();
        break;
      case 2:
        fragment = new FillGapsFragment();
        break;
      case 3:
      case 4:
        fragment = new FreeTextFragment();
        break;
      case 5:
        fragment = new DragNDropFragment();
        break;
      case 6:
        fragment = new OrderFragment();
        break;
      default:
        fragment = null;
    }
    return fragment;
  }
}
