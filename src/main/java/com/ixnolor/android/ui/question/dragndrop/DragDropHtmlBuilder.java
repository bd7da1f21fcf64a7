/*
 * Builds the HTML page for a drag-and-drop question from the "dragndrop.html" asset template. Each
 * {tag} placeholder in the template is replaced with a font name, colours read from resources, the
 * answer count, generated answer divs and generated CSS rules. The first build for an AnswerSet2
 * creates a shuffled display order and stores it on that set, so later builds of the same set show
 * the answers in the same order. The finished page is URL-encoded, with spaces written as %20.
 */
package com.ixnolor.android.ui.question.dragndrop;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jcodec.common.StringUtils;

public class DragDropHtmlBuilder {

    /**
     * Placeholder names used in the template; each one appears wrapped in braces, for example
     * "{font-family}", and is matched literally by String.replace.
     */
    static String fontFamilyTag = "font-family";
    static String answerBgColorTag = "answer-bg-color";
    static String answerTextColorTag = "answer-text-color";
    static String answerSelectedColorTag = "answer-selected-color";
    static String answerCountTag = "answer-count";
    static String answersHtmlTag = "answers-html";
    static String cssStylesTag = "css-styles";

    public static String buildEncodedHtml(Context context, AnswerSet2 answerSet) throws IOException {

        // The template is read through the application's asset manager, not through the passed
        // Context.
        InputStream stream = MainApplication.getInstance().getAssets().open("dragndrop.html");
        String html = FileUtils.readStream(stream);

        String bgColor = colorToHex(R.color.question_dragndrop_answer_bg_neutral, context);
        String textColor = colorToHex(R.color.question_dragndrop_answer_text, context);
        String selectdColor = colorToHex(R.color.question_dragndrop_answer_text_selected, context);

        html = html.replace("{" + fontFamilyTag + "}", "Arimo");
        html = html.replace("{" + answerBgColorTag + "}", bgColor);
        html = html.replace("{" + answerTextColorTag + "}", textColor);
        html = html.replace("{" + answerSelectedColorTag + "}", selectdColor);
        html = html.replace("{" + answerCountTag + "}", Integer.toString(answerSet.getAnswerCount()));

        // The answer divs are built and substituted before the CSS, and the shuffle order is
        // created during this call if the set has none yet.
        html = html.replace("{" + answersHtmlTag + "}", buildAnswersHtml(answerSet));

        html = html.replace("{" + cssStylesTag + "}", buildSelectedCss(context));

        // URLEncoder encodes spaces as "+", so every "+" is rewritten to "%20". A literal plus in
        // the HTML is already encoded as "%2B" and is not affected by this rewrite.
        return URLEncoder.encode(html, "UTF-8").replaceAll("\\+", "%20");
    }


    private static String colorToHex(int colorResourceId, Context context) {
        // Masking with 0xFFFFFF drops the alpha byte, so the result always has six hex digits. For
        // example, ARGB 0xFF336699 becomes "#336699".
        return String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(context, colorResourceId)));
    }


    private static String buildAnswersHtml(AnswerSet2 answerSet) {

        // The order list is null until the first build. Then a random permutation of 0..count-1 is
        // created and stored, and later calls reuse it.
        List<Integer> indices = answerSet.getOrderIndices();

        // shuffle and store
        if (indices == null) {
            indices = new ArrayList<>(answerSet.getAnswerCount());

            // indices
            for (int i = 0; i < answerSet.getAnswerCount(); i++) {
                indices.add(i);
            }

            // shuffle
            Collections.shuffle(indices);

            // store
            answerSet.setOrderIndices(indices);
        }

        // build div array
        int position = 0;
        List<String> htmlElements = new ArrayList<>(answerSet.getAnswerCount());
        // One div is made per answer, in the map's iteration order. Each div is tagged data-even
        // or data-odd by its position before shuffling, so that attribute moves with the answer
        // when the divs are reordered.
        for (Map.Entry<String, String> entry : answerSet.getOrderedAnswers().entrySet()) {
            String evenOrOdd = position % 2 == 0 ? "data-even" : "data-odd";
            htmlElements.add("<div class=\"answer\" data-id=\"" + entry.getKey() + "\" " + evenOrOdd + " >" + entry.getValue() + "</div>");
            ++position;
        }

        // If the stored order does not have one entry per div, applyOrder returns the divs in
        // their original order.
        htmlElements = applyOrder(htmlElements, indices);

        // The reordered divs are joined into the single string that replaces {answers-html}.
        return StringUtils.join(htmlElements.toArray());
    }


    private static List<String> applyOrder(List<String> items, List<Integer> indices) {

        // A null index list, or one whose size differs from the item count, returns the input list
        // itself unchanged.
        if (indices == null || indices.size() != items.size()) {
            return items;
        }

        // apply order
        List<String> orderedOptions = new ArrayList<>(items.size());
        // Output position i takes the item at indices[i]. For example, indices [2,0,1] applied to
        // [A,B,C] give [C,A,B].
        for (Integer index : indices) {
            orderedOptions.add(items.get(index));
        }

        return orderedOptions;
    }


    private static String buildSelectedCss(Context context) {

        StringBuilder buffer = new StringBuilder();
        // One CSS class is generated per colour in the string array, named by its array position.
        // Two entries give ".select0 { background: X; }" and ".select1 { background: Y; }".
        String[] selectedColors = context.getResources().getStringArray(R.array.question_dragndrop_answer_bgs_selected);

        Integer index = 0;
        for (String color : selectedColors) {
            buffer.append(".select") ;
            buffer.append(index.toString()) ;
            buffer.append(" { background: ");
            buffer.append(color);
            buffer.append("; }\n");
            index += 1;
        }

        String bg = colorToHex(R.color.theme_window_background, context);
        // The page background is set to the theme's window background with !important, so it
        // overrides any background the template's own styles set on html or body.
        buffer.append("\nhtml, body { background-color: " + bg + " !important }\n");

        return buffer.toString();
    }

}
