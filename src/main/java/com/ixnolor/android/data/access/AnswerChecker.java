/*
 * Grades a learner's answer set against one Question, choosing a check by the question's type
 * code. checkAnswer turns the submitted AnswerSet2 into the shape each check needs: option ids,
 * ordered values, a single text, pairs or nested selections. It hands that to one public check
 * method, and each check reads the expected data back through getQuestion(). The stored Context is
 * used only by the free-text check, to show the score as a Toast.
 */
package com.ixnolor.android.data.access;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.data.model.db.UnitContent;
import com.ixnolor.android.data.model.entity.AnswerOption;
import com.ixnolor.android.util.NullUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnswerChecker {

    //region declarations

    protected Question question;
    protected Context context;

    //endregion


    //region lifecycle

    public AnswerChecker(Question question, Context context) {
        this.question = question;
        this.context = context;
    }

    //endregion


    //region getters

    public Question getQuestion() {
        return question;
    }

    //endregion


    //region Check answers

    public boolean checkAnswer(AnswerSet2 answer) {

        // Stays false for any type code the switch does not handle, so an unknown type is never
        // graded correct.
        boolean isAnswerCorrect = false;

        switch (question.getTypeCode()) {
            case 1: {
                // Selection answers carry the chosen option ids as map keys; the values are not
                // read here.
                LinkedHashMap<String, String> orderedAnswers = answer.getOrderedAnswers();
                ArrayList<Integer> answerIds = new ArrayList<>();

                if (orderedAnswers != null) {
                    Set<String> orderedAnswerKeySet = orderedAnswers.keySet();
                    for (String key : orderedAnswerKeySet) {
                        // Integer.valueOf throws NumberFormatException for a key that is not a
                        // decimal number, so a non-numeric key aborts the check rather than being
                        // skipped.
                        Integer answerId = Integer.valueOf(key);
                        if (answerId != null) {
                            answerIds.add(answerId);
                        }
                    }
                }

                isAnswerCorrect = checkSelectedOptions(answerIds);
            } break;
            case 2: {
                LinkedHashMap<String, String> orderedAnswers = answer.getOrderedAnswers();
                isAnswerCorrect = checkOrderedAnswers(orderedAnswers);
            } break;
            case 3:
            case 4: {
                HashMap<String, String> orderedAnswers = answer.getOrderedAnswers();
                // Starts empty so that a missing map or a null first value is graded as empty text
                // rather than as null.
                String answerText = "";

                if (orderedAnswers != null) {
                    for (String key : orderedAnswers.keySet()) {
                        String value = orderedAnswers.get(key);

                        if (value != null) {
                            answerText = value;
                        }
                        // Use only the first answer, no matter what its key is
                        break;
                    }
                }

                isAnswerCorrect = checkTextAnswer(answerText);
            } break;
            case 5: {
                // Pair questions need the whole answer set because checkPairs splits the nested
                // answers itself.
                isAnswerCorrect = checkPairs(answer);
            } break;
            case 6: {
                isAnswerCorrect = checkNestedAnswers(answer.getNestedAnswers());
            } break;
        }

        return isAnswerCorrect;
    }

    /**
     * Compares values position by position against the correct ordered answers, ignoring case;
     * keys are not compared. Only as many user answers as there are correct answers are looked at,
     * and a shorter user list fails. Example: correct [A, B] accepts user [a, b] and rejects user
     * [a].
     */
    public boolean checkOrderedAnswers(LinkedHashMap<String, String> answer) {
        if (answer == null) {
            return false;
        }
        boolean isAnswerCorrect = true;

        ArrayList<String> userAnswers = new ArrayList<>(answer.values());
        int currentIndex = 0;

        // The iteration order of the correct LinkedHashMap defines the expected sequence.
        Collection<String> properOrderedAnswers = getQuestion().getCorrectAnswers().getOrderedAnswers().values();
        for (String properAnswer : properOrderedAnswers) {
            if (userAnswers.size() <= currentIndex) {
                isAnswerCorrect = false;
                break;
            }
            String userAnswer = userAnswers.get(currentIndex);
            if (!userAnswer.equalsIgnoreCase(properAnswer)) {
                isAnswerCorrect = false;
                break;
            }
            currentIndex++;
        }

        return isAnswerCorrect;
    }

    /**
     * Consecutive question answer keys form pairs: entries 0 and 1, then 2 and 3, and so on. A
     * pair is right when both members sit at the same position, each looked up first among the
     * keys of the first split map and then among the keys of the second. Example: keys [x, y, z,
     * w] with first-map keys [x, z] and second-map keys [y, w] pass, since x and y are at index 0
     * and z and w at index 1.
     */
    public boolean checkPairs(AnswerSet2 answer) {
        boolean result = false;

        Pair<LinkedHashMap<String, String>, LinkedHashMap<String, String>> nestedAnswers =
                answer.splitNestedAnswers();

        LinkedHashMap<String, String> body = nestedAnswers.first;
        LinkedHashMap<String, String> fullPairs = nestedAnswers.second;

        // If either half of the split is missing, the result stays false.
        if (body != null && fullPairs != null) {
            List<String> pairs = new ArrayList<>(body.keySet());
            List<String> fullPairsKeys = new ArrayList<>(fullPairs.keySet());

            List<String> allAnswers = new ArrayList<>(question.getAnswers().getOrderedAnswers().keySet());

            int count = allAnswers.size();
            // Assumed right until a pair fails; with no answer keys at all the loop does not run
            // and the result is true.
            result = true;
            for (int i = 0; i < count; i += 2) {
                String firstMember = allAnswers.get(i);
                // A trailing unpaired key, from an odd key count, makes the whole answer wrong.
                if (count <= i + 1) {
                    result = false;
                    break;
                }

                String secondMember = allAnswers.get(i + 1);

                int indexOfFirst = pairs.indexOf(firstMember);
                if (indexOfFirst < 0) {
                    indexOfFirst = fullPairsKeys.indexOf(firstMember);
                }

                int indexOfSecond = pairs.indexOf(secondMember);
                if (indexOfSecond < 0) {
                    indexOfSecond = fullPairsKeys.indexOf(secondMember);
                }

                if (indexOfFirst < 0 || indexOfSecond < 0 || indexOfFirst != indexOfSecond) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Correct options are those whose value in the correct answers is exactly "on", and their keys
     * are the option ids. The selection must have the same size and contain every correct id, so
     * order is ignored. Example: correct {1:on, 2:off, 3:on} accepts [3, 1] but rejects [1] and
     * [1, 2].
     */
    public boolean checkSelectedOptions(ArrayList<Integer> selectedOptions) {
        if (selectedOptions == null) {
            return false;
        }

        boolean isAnswerCorrect = true;
        ArrayList<Integer> allowedAnswers = new ArrayList<>();

        LinkedHashMap<String, String> correctOrderedAnswers =
                getQuestion().getCorrectAnswers().getOrderedAnswers();
        Set<Map.Entry<String, String>> entries = correctOrderedAnswers.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String value = entry.getValue();
            if (value != null && value.equals("on")) {
                Integer key = Integer.valueOf(entry.getKey());
                allowedAnswers.add(key);
            }
        }

        // Together with the containment loop, this size check rejects extra picks: [1, 3, 2] has
        // three entries against two correct ids. Duplicates count toward the size, so [1, 1] fails
        // against ids {1, 3}.
        if (allowedAnswers.size() != selectedOptions.size()) {
            return false;
        }

        for (Integer index : allowedAnswers) {
            if (!selectedOptions.contains(index)) {
                isAnswerCorrect = false;
                break;
            }
        }
        return isAnswerCorrect;
    }

    /**
     * Each nested answer contributes the first key of its inner map, in the outer map's order.
     * That list must equal the question's answer keys sorted numerically, position by position.
     * Keys are compared as strings, so "01" does not match "1".
     */
    public boolean checkNestedAnswers(LinkedHashMap<String, LinkedHashMap<String, String>> nestedAnswers) {

        if (nestedAnswers == null) {
            return false;
        }

        boolean isAnswerCorrect = true;
        ArrayList<Object> selectedOptions = new ArrayList<>();

        List<Object> correctOrderedKeys = sortedKeys(getQuestion().getAnswers());
        // sortedKeys returns null only when the question has no answer set.
        if (correctOrderedKeys == null) {
            return false;
        }

        for (LinkedHashMap<String, String> option : nestedAnswers.values()) {
            Object[] keys = option.keySet().toArray();
            // An empty inner map means one slot has no selection, which fails the whole answer.
            if (keys.length < 1) {
                return false;
            }
            // Only the first key is used
            selectedOptions.add(keys[0]);
        }

        if (correctOrderedKeys.size() != selectedOptions.size()) {
            return false;
        }

        for (int i = 0; i < correctOrderedKeys.size(); i++) {
            Object correctKey = correctOrderedKeys.get(i);
            Object selectedKey = selectedOptions.get(i);

            if (correctKey == null || selectedKey == null) {
                isAnswerCorrect = false;
                break;
            }

            if (!correctKey.equals(selectedKey)) {
                isAnswerCorrect = false;
                break;
            }
        }

        return isAnswerCorrect;
    }

    /**
     * Sorts by numeric value instead of string order: "10", "2", "1" becomes "1", "2", "10". A
     * non-numeric key makes compareKeys throw NumberFormatException.
     */
    private List<Object> sortedKeys(AnswerSet2 answers) {
        if (answers == null) {
            return null;
        }

        Set<String> keySet = answers.getOrderedAnswers().keySet();
        List<Object> keys = new ArrayList<>(keySet);

        Collections.sort(keys, (o1, o2) -> compareKeys(o1, o2));

        return keys;
    }

    private int compareKeys(Object lhs, Object rhs) {

        int index1 = lhs instanceof Integer ? ((Integer) lhs) : Integer.parseInt(lhs.toString());
        int index2 = rhs instanceof Integer ? ((Integer) rhs) : Integer.parseInt(rhs.toString());

        return Integer.compare(index1, index2);
    }

    /**
     * Scores the text by keyword rules and passes when the total reaches the question's
     * accumulated-points threshold. Each free-text option holds alternatives separated by "|", and
     * every non-empty alternative is checked on its own, so one option can add its points several
     * times. When the option's type flag is true, an alternative scores if it appears as a whole
     * word; otherwise it scores if it does not appear.
     */
    public boolean checkTextAnswer(String answer) {

        if (answer == null) {
            return false;
        }

        // Both the answer and each alternative are lower-cased, which is what makes matching
        // case-insensitive.
        answer = answer.toLowerCase();

        ArrayList<String> foundWords = new ArrayList<>();
        boolean isAnswerCorrect = false;
        int totalPoints = 0;

        Question question = getQuestion();
        AnswerSet2 answers = question.getAnswers();

        HashMap<String, AnswerOption> freeTextAnswers;
        if (answers != null) {
            freeTextAnswers = answers.getFreeTextAnswers();
        }
        else {
            // Without an answer set no points can be earned, so only a zero threshold passes.
            freeTextAnswers = new HashMap<>();
        }

        for (Map.Entry<String, AnswerOption> entry : freeTextAnswers.entrySet()) {

            AnswerOption keywords = entry.getValue();
            String allowedAnswer = keywords.getText();
            if (allowedAnswer == null) allowedAnswer = "";
            allowedAnswer = allowedAnswer.toLowerCase();

            // Example: text "red|blue" worth 2 points with type true gives 2 points for "Blue sky"
            // and 4 for "red and blue".
            String[] options = allowedAnswer.split("\\|");

            for (int i = 0; i < options.length; i++) {
                // Empty pieces, from "a||b" or a trailing "|", are skipped so they cannot score.
                if (options[i].length() < 1) {
                    continue;
                }

                // Each option is quoted so it matches literally, and counts only as a whole word: no
                // letter, digit or underscore may stand right before or after it.
                String regex = "((?<![\\p{L}\\p{Nd}_])" + Pattern.quote(options[i].trim()) + "(?![\\p{L}\\p{Nd}_]))";
                int flags = Pattern.UNICODE_CASE;

                Pattern regExp = Pattern.compile(regex, flags);
                Matcher matcher = regExp.matcher(answer);

                boolean contains = matcher.find();

                boolean isSynonym = NullUtils.nullToFalse(keywords.getType());

                if ((isSynonym && contains) || (!isSynonym && !contains)) {
                    totalPoints += keywords.getPoints();
                }
            }
        }
        UnitContent options = question.getOptions();

        Integer points = 0;
        if (options != null) {
            points = options.getAccumulatedPoints();
        }
        // A missing options object or threshold means zero points are required, so every answer
        // passes.
        if (points == null) points = 0;

        int requiredPoints = points.intValue();

        if (context != null) {
            // This shows the score once whenever a context is given.
            Toast.makeText(context, "You got a total of " + totalPoints + " points. " + requiredPoints + " points were required to pass.", Toast.LENGTH_LONG).show();
        }

        // Meeting the threshold exactly is enough: 3 points against 3 required is correct.
        if (requiredPoints <= totalPoints) {
            isAnswerCorrect = true;
        }


        return isAnswerCorrect;
    }

    //endregion Check answers
}
