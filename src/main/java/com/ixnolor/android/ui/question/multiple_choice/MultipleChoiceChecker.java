/*
 * Judges a multiple-choice answer by turning the user's checkbox positions into option ids and
 * comparing them with the ids the question marks "on". The option ids come from the key order of
 * an AnswerSet2 handed to loadOptionIds, which must run before checkAnswer for any conversion to
 * happen. Until then optionIds is empty and positions are compared unchanged.
 */
package com.ixnolor.android.ui.question.multiple_choice;

import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.ui.question.injection.BaseQuestionPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultipleChoiceChecker extends BaseQuestionPresenter<MultipleChoiceView> {

    private List<Integer> optionIds;

    public MultipleChoiceChecker() {
        optionIds = new ArrayList<>();
    }

    /**
     * Rewrites the caller's list in place so that it holds option ids afterwards. Returns true
     * only when it has as many entries as there are correct ids and contains each of them.
     */
    public boolean checkAnswer(ArrayList<Integer> answers) {
        if (!optionIds.isEmpty()) {
            List<Integer> newAnswers = new ArrayList<>();

            for (Integer position : answers) {
                Integer optionId = toOptionId(position);
                newAnswers.add(optionId);
            }

            answers.clear();
            answers.addAll(newAnswers);
        }

        ArrayList<Integer> correctAnswers = new ArrayList<>();
        Map<String, String> map = getQuestion().getCorrectAnswers().getOrderedAnswers();

        // keys are option ids
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String correct = entry.getValue();

            if (correct != null && correct.equals("on")) {
                // Keys must be numeric, or Integer.valueOf throws NumberFormatException.
                int id = Integer.valueOf(entry.getKey());
                correctAnswers.add(id);
            }
        }

        // The count check rejects extra selections, which the containment loop below would not
        // notice.
        if (correctAnswers.size() != answers.size()) {
            return false;
        }

        for (Integer correct : correctAnswers) {
            if (!answers.contains(correct)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Appends to the existing list, so a second call duplicates every id. A null ordered map
     * leaves the list as it was.
     */
    void loadOptionIds(AnswerSet2 answers) {
        if (answers.getOrderedAnswers() != null) {
            for (String optionId : answers.getOrderedAnswers().keySet()) {
                optionIds.add(Integer.valueOf(optionId));
            }
        }
    }

    // Convert checkbox's position to the model's option id. (eg 1-4 -> 41-44)
    Integer toOptionId(Integer position) {
        // Positions here are one-based: with ids [41, 42, 43], position 1 gives 41. Zero or a
        // negative position comes back unchanged, and a position past the end throws
        // IndexOutOfBoundsException.
        if (!optionIds.isEmpty() && position > 0) {
            return optionIds.get(position - 1);
        }

        return position;
    }

    // Convert model's option id to checkbox's relative position. (eg 41-44 -> 0-3)
    Integer toPosition(Integer optionId) {
        if (!optionIds.isEmpty()) {
            // Unlike toOptionId, this gives a zero-based index, so 41 maps to 0 with the ids
            // above. An id not in the list gives -1.
            return optionIds.indexOf(optionId);
        }

        return optionId;
    }

}
