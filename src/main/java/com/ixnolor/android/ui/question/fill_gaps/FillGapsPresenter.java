package com.ixnolor.android.ui.question.fill_gaps;

import android.util.Pair;

import com.ixnolor.android.ui.question.injection.BaseQuestionPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Presenter for fill-the-gaps questions: finds bracketed gaps in the question text, builds the
 * option lists for each gap and records the expected answer for every gap.
 */
public class FillGapsPresenter extends BaseQuestionPresenter<FillGapsView> {

    /**
     * One expected answer per distinct first option, in gap order; parseGaps clears and refills
     * it.
     */
    protected ArrayList<String> correctAnswers = new ArrayList<>();

    /**
     * Compares answers position by position with correctAnswers; extra trailing answers are
     * ignored, so a longer list can still match. An empty correctAnswers always matches.
     */
    public boolean matchesAnswers(ArrayList<String> answers) {
        int i = 0;
        for (String correctAnswer : correctAnswers) {
            // Fewer answers than expected answers counts as a mismatch.
            if (answers.size() <= i) {
                return false;
            }

            if (!answers.get(i).equals(correctAnswer)) {
                return false;
            }

            i++;
        }
        return true;
    }

    /**
     * Parse text and return an array of gaps
     * @param text is the text of a question or a part of it
     * @return an array of found gaps
     */
    public ArrayList<Gap> parseGaps(CharSequence text) {
        getQuestion();

        // The non-greedy group stops at the first ']', so "[a|b] and [c]" yields two gaps. Group 1
        // includes the brackets themselves, which parseOptions strips later.
        Pattern r = Pattern.compile("(\\[(.*?)\\])");
        Matcher m = r.matcher(text);

        // Expected answers are rebuilt on every parse, so calling parseGaps again does not append
        // duplicates.
        getCorrectAnswers().clear();

        ArrayList<Gap> result = new ArrayList<>();
        while (m.find()) {
            Gap gap = new Gap();
            // start and end are offsets in the given text, with end exclusive, covering the
            // brackets.
            gap.setStart(m.start());
            gap.setEnd(m.end());
            String gapText = m.group(1);
            if (gapText == null) {
                gapText = "";
            }
            gap.setText(gapText);

            result.add(gap);
        }

        assignOptions(result);

        return result;
    }

    /**
     * Turns one gap text such as "[red|blue]" into the options ["red", "blue"] and records the
     * first option as an expected answer.
     */
    protected ArrayList<String> parseOptions(String gapAnswers) {
        int length = gapAnswers.length();
        // Strips one leading and one trailing character, assumed to be the brackets. A text of one
        // character or less is split as it is.
        if (length > 1) {
            gapAnswers = gapAnswers.substring(1, length-1);
        }

        String[] parts;
        // String.split drops trailing empty strings, but it returns at least one element, so "[]"
        // gives the single option "".
        parts = gapAnswers.split("\\|");

        List<String> list = Arrays.asList(parts);
        ArrayList<String> options = new ArrayList<>(list);

        if (options.size() > 0) {
            // The first option is the correct one. A repeated first option is stored only once, so
            // two gaps with the same answer add one entry.
            if (!getCorrectAnswers().contains(options.get(0))) {
                getCorrectAnswers().add(options.get(0));
            }
        } else {
            getCorrectAnswers().add("");
        }


        return options;
    }

    /**
     * Shuffle the options and put a "-" placeholder first in the list
     * @param options options to shuffle
     * @return shuffled options
     */
    protected ArrayList<Pair<Integer, String>> shuffleOptions(ArrayList<Pair<Integer, String>> options) {
        // The shuffle works on a shallow copy, so the caller's list keeps its order.
        ArrayList<Pair<Integer, String>> result = (ArrayList<Pair<Integer, String>>)options.clone();

        Collections.shuffle(result);

        // The "-" placeholder with id -1 always stays at position 0, ahead of the shuffled
        // options.
        result.add(0, new Pair<>(-1, "-"));

        return result;
    }

    /**
     * Assign an array of options to every gap in an array
     * - gaps with a single option are treated separately:
     * they all share one shuffled list of the unique single options
     * @param gaps array to iterate and assign values
     */
    protected void assignOptions(ArrayList<Gap> gaps) {
        ArrayList<Pair<Integer, String>> uniqueOptions = new ArrayList<>();
        ArrayList<ArrayList<Pair<Integer, String>>> optionsArray = new ArrayList<>();

        // Option ids run across all gaps starting at 1. For example, "[a|b]" then "[c]" gives the
        // ids a=1, b=2 and c=3.
        int currIndex = 1;
        for(Gap g : gaps) {
            ArrayList<String> gapOptions = parseOptions(g.getText());

            ArrayList<Pair<Integer, String>> pairs = new ArrayList<>();
            for (String o : gapOptions) {
                pairs.add(new Pair<>(currIndex, o));
                currIndex++;
            }

            if (gapOptions.size() == 1) {
                // check if we have option with that text already in options array
                if (hasUniqueOption(uniqueOptions, pairs.get(0))) {
                    uniqueOptions.add(pairs.get(0));
                } else {
                    currIndex--;
                }
            }

            // save the array of options
            optionsArray.add(pairs);
        }

        // shuffle unique options
        ArrayList<Pair<Integer, String>> shuffledUnique = shuffleOptions(uniqueOptions);

        int i = 0;

        // replace the options of every gap with shuffled ones
        for(ArrayList<Pair<Integer, String>> options : optionsArray) {
            // gaps with a single option get the shared list, the others their own shuffled options
            if (options.size() == 1) {
                // Every single-option gap gets the same list instance, so a change to one gap's
                // options shows in all of them.
                optionsArray.set(i, shuffledUnique);
            } else {
                optionsArray.set(i, shuffleOptions(options));
            }
            i++;
        }

        i = 0;
        // assign the shuffled options to the array of gaps
        for(Gap g : gaps) {
            g.setOptions(optionsArray.get(i));
            i++;
        }
    }

    /**
     * Returns true only when no pair in options has the same text as option. Ids are not compared.
     */
    private boolean hasUniqueOption(List<Pair<Integer, String>> options, Pair<Integer, String> option) {
        for(Pair<Integer, String> p : options) {
            if (p.second.equals(option.second)) {
                return false;
            }
        }
        return true;
    }

    public ArrayList<String> getCorrectAnswers() {
        return correctAnswers;
    }

    /**
     * Data class that keeps data of every found gap in the text.
     */
    public class Gap {
        private String text;
        private ArrayList<Pair<Integer, String>> options = new ArrayList<>();
        private int index;
        private int start;
        private int end;
        private int offset;

        public ArrayList<Pair<Integer, String>>getOptions() {
            return options;
        }

        public void setOptions(ArrayList<Pair<Integer, String>> options) {
            // Clears the cached longest option, so it is computed again from the new list.
            this.longestOption = null;
            this.options = options;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getLength() {
            return getEnd() - getStart();
        }

        private String longestOption;

        /** Returns longest option or '-' if there are no options */
        public String getLongestOption() {
            // The result is cached until setOptions is called again.
            if (longestOption != null) {
                return longestOption;
            }

            int maxLength = 0;
            longestOption = "-";
            ArrayList<Pair<Integer, String>> options = getOptions();
            // With null options the result is "-". With options present, "-" stays the result
            // unless some option is longer than zero characters. On a tie the first longest option
            // wins.
            if (options == null) {
                return longestOption;
            }

            String value;
            for(Pair<Integer, String> option : options) {
                value = option.second;
                int l = value.length();
                if (l > maxLength) {
                    longestOption = option.second;
                    maxLength = l;
                }
            }
            return longestOption;
        }
    }
}
