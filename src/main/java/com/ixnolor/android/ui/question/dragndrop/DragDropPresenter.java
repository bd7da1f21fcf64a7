/*
 * Checks a drag-and-drop answer by walking the question's answer keys in their stored order, two
 * at a time. Both keys of a pair must sit at the same position, where a key's position is its
 * index among the correct-answer keys, or among the selected-answer keys if it is not in the
 * correct map. The check fails if there is an odd number of keys, if any key is in neither map, or
 * if any pair's positions differ.
 */
package com.ixnolor.android.ui.question.dragndrop;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.ui.question.injection.BaseQuestionPresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;


public class DragDropPresenter extends BaseQuestionPresenter<DragDropView> {

    private final ProgressSyncRepository dataManager;


    public DragDropPresenter(ProgressSyncRepository dataManager) {
        this.dataManager = dataManager;
    }


    public boolean checkAnswers(LinkedHashMap<String, String> correctAnswers, LinkedHashMap<String, String> selectedAnswers) {

        List<String> correctAnswerKeys = new ArrayList<String>(correctAnswers.keySet());
        List<String> selectedAnswerKeys = new ArrayList<String>(selectedAnswers.keySet());
        List<String> questionAnswerKeys = new ArrayList<String>(getQuestion().getAnswers().getOrderedAnswers().keySet());

        // consecutive question keys form a pair that must end up at the same position
        int size = questionAnswerKeys.size();
        // For example, with keys [a,b,c,d] the pairs are (a,b) and (c,d). If a is first among the
        // correct keys and b is first among the selected keys, the first pair passes. An empty key
        // list returns true.
        for (int index = 0; index < size; index += 2) {

            String key1 = questionAnswerKeys.get(index);
            // With an odd key count, the last key has no partner, so the answer counts as wrong.
            if (size <= (index + 1)) {
                return false;
            }
            String key2 = questionAnswerKeys.get(index + 1);


            // The position is the key's index in the LinkedHashMap's insertion order, which is
            // copied into the list above.
            int key1Position = correctAnswerKeys.indexOf(key1);
            if (key1Position < 0) {
                key1Position = selectedAnswerKeys.indexOf(key1);
            }

            int key2Position = correctAnswerKeys.indexOf(key2);
            if (key2Position < 0) {
                key2Position = selectedAnswerKeys.indexOf(key2);
            }

            if (key1Position < 0 || key2Position < 0 || key1Position != key2Position) {
                return false;
            }
        }

        return true;
    }


}
