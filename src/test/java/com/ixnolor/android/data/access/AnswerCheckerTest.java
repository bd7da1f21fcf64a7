/*
 * Checks AnswerChecker.checkAnswer for five question types, each with a right answer and at least
 * one wrong one. Questions are parsed from inline JSON written with single quotes. Answers are
 * either flat, insertion-ordered maps or rows that each hold a single pair. Every check uses a new
 * AnswerChecker, so the tests share no state.
 */
package com.ixnolor.android.data.access;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.util.json.ObjectJsonAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

/** AnswerChecker's rule for each question type, with a right and a wrong answer. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCheckerTest {

    // Questions are read as UnitItem.loadQuestions reads them: answer sets through ObjectJsonAdapter.
    private static Question question(String json) {
        Gson gson = new GsonBuilder().registerTypeAdapter(AnswerSet2.class, new ObjectJsonAdapter()).create();
        // Each single quote becomes a double quote so the JSON needs no escaping. Any apostrophe
        // in a text would turn into a quote as well, so none of the texts here contain one.
        return gson.fromJson(json.replace('\'', '"'), Question.class);
    }

    private static boolean check(Question question, AnswerSet2 answer) {
        // The checker is built with null as its second argument.
        return new AnswerChecker(question, null).checkAnswer(answer);
    }

    private static LinkedHashMap<String, String> map(String... keysAndValues) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Consecutive arguments are taken as key and value, and the LinkedHashMap keeps them in
        // the order given. An odd count of arguments throws ArrayIndexOutOfBoundsException when it
        // reads the missing last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Each key and value becomes a row of its own: {"0": {k1: v1}, "1": {k2: v2}, ...}. */
    private static LinkedHashMap<String, LinkedHashMap<String, String>> rows(String... keysAndValues) {
        LinkedHashMap<String, LinkedHashMap<String, String>> rows = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // i moves in steps of two, so i / 2 numbers the rows 0, 1, 2 and so on.
            rows.put(String.valueOf(i / 2), map(keysAndValues[i], keysAndValues[i + 1]));
        }
        return rows;
    }

    @Test
    public void multipleChoiceNeedsExactlyTheOptionsMarkedOn() {
        Question q = question("{'type':'MultipleOne','answers':{'21':'Hard hat','22':'Goggles','23':'Mug','24':'Boots'},"
                + "'correct_answers':{'21':'on','22':'on','23':'off','24':'on'}}");

        // Options 21, 22 and 24 are the ones marked on, so marking exactly those passes. Leaving
        // out 24, or adding 23 (which is marked off), fails.
        assertTrue(check(q, new AnswerSet2(1, map("21", "1", "22", "1", "24", "1"))));
        assertFalse(check(q, new AnswerSet2(1, map("21", "1", "22", "1"))));
        assertFalse(check(q, new AnswerSet2(1, map("21", "1", "22", "1", "23", "1"))));
    }

    @Test
    public void fillTheGapsComparesTheChosenOptionOfEachGap() {
        Question q = question("{'type':'Match','correct_answers':{'1':'1','2':'4'}}");

        assertTrue(check(q, new AnswerSet2(2, map("1", "1", "2", "4"))));
        // Gap 1 gets option 2 instead of 1, which fails. The next line leaves gap 2 unanswered,
        // which fails too.
        assertFalse(check(q, new AnswerSet2(2, map("1", "2", "2", "4"))));
        assertFalse(check(q, new AnswerSet2(2, map("1", "1"))));
    }

    @Test
    public void freeTextCountsThePointsOfTheKeywordsFound() {
        Question q = question("{'type':'FreeText','answers':{'61':{'type':true,'text':'lift|elevator','points':1}},"
                + "'options':{'accumulated_points':1}}");

        // "Lift" matches the alternative "lift" despite the capital letter. The keyword's one
        // point meets the accumulated_points threshold of 1. "uplift" contains "lift" but is not
        // accepted.
        assertTrue(check(q, new AnswerSet2(3, map("1", "Never take the Lift."))));
        assertFalse(check(q, new AnswerSet2(3, map("1", "Take the stairs, never the uplift."))));

        // A keyword is matched as it is written, brackets and all.
        Question exit = question("{'type':'FreeText','answers':{'61':{'type':true,'text':'fire exit (main)','points':1}},"
                + "'options':{'accumulated_points':1}}");
        assertTrue(check(exit, new AnswerSet2(3, map("1", "Use the fire exit (main)."))));
        assertFalse(check(exit, new AnswerSet2(3, map("1", "Use the fire exit main."))));
    }

    @Test
    public void dragAndDropNeedsEachPairOnTheSameRow() {
        Question q = question("{'type':'DragAndDrop','answers':{'41':'Red circle','42':'Prohibition',"
                + "'43':'Blue circle','44':'Mandatory action'}}");

        // Rows 0–1 hold 43 with 44 and rows 2–3 hold 41 with 42, so each item is next to its
        // partner even though the pairs are in a different order than in the question. The failing
        // answer puts 41 beside 44 and 43 beside 42.
        assertTrue(check(q, new AnswerSet2(5, rows("43", "Blue circle", "44", "Mandatory action",
                "41", "Red circle", "42", "Prohibition"))));
        assertFalse(check(q, new AnswerSet2(5, rows("41", "Red circle", "44", "Mandatory action",
                "43", "Blue circle", "42", "Prohibition"))));
    }

    @Test
    public void orderNeedsTheAnswersInAscendingOrder() {
        Question q = question("{'type':'Order','answers':{'53':'Assembly point','51':'Alarm','52':'Exit'}}");

        // The question lists 53 first, but the answer passes only with the ids ascending as 51,
        // 52, 53. Swapping the first two fails.
        assertTrue(check(q, new AnswerSet2(6, rows("51", "Alarm", "52", "Exit", "53", "Assembly point"))));
        assertFalse(check(q, new AnswerSet2(6, rows("52", "Exit", "51", "Alarm", "53", "Assembly point"))));
    }
}
