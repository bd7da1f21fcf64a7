/*
 * Judges an ordering answer: it is correct when the user's keys, in their map order, follow the
 * question's answer keys sorted as integers.
 */
package com.ixnolor.android.ui.question.order;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.ui.question.injection.BaseQuestionPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderPresenter extends BaseQuestionPresenter<OrderView> {

    private final ProgressSyncRepository dataSource;

    public OrderPresenter(ProgressSyncRepository dataSource) {
        this.dataSource = dataSource;
    }

    /*
     * The user's keys must follow the numerical order of the correct keys.
     */
    public boolean checkOrder(LinkedHashMap<String, String> answers) {
        boolean resultCorrect = true;
        List userKeys = new ArrayList<String>(answers.keySet());

        // numerically sort correct keys with low to high order
        List<String> correctKeys = new ArrayList<>((getQuestion().getAnswers().getOrderedAnswers()).keySet());
        // Keys are compared numerically, so "10" sorts after "7"; a non-numeric key makes parseInt
        // throw NumberFormatException.
        Collections.sort(correctKeys, (a, b) -> {
            int aValue = Integer.parseInt(a);
            int bValue = Integer.parseInt(b);
            return Integer.compare(aValue, bValue);
        });

        int userKeysSize = userKeys.size();

        // check lowest key, if correct check next key
        int index = 0;
        // For example, if the correct keys are "10", "2" and "7", they sort to 2, 7, 10. A user
        // order of 2, 7, 10 passes, while 2, 10, 7 fails at index 1. A user list shorter than the
        // correct list fails, and user keys past the last correct key are not examined.
        for (Object k : correctKeys) {
            if (userKeysSize > index) {
                String user = (String) userKeys.get(index);

                if (user != null && user.equals(k)) {
                    index++;
                    continue;
                }
            }

            resultCorrect = false;
            break;
        }

        return resultCorrect;
    }
}
