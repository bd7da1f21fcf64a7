/*
 * Displays a fill-the-gaps question. The presenter parses the question text into gaps, and each
 * gap's text is replaced by invisible filler as wide as its longest option. The text is then
 * reformatted so the gaps sit within single lines, and a Button is placed over each gap in an
 * overlaying FrameLayout. Tapping a button opens a list dialog of options. The chosen text and
 * option id are kept at the gap's slot in answerTexts and answerIndexes, and buildAnswer turns the
 * ids into an AnswerSet2. The shared gaps list has its index and offset fields rewritten by each
 * formatting stage, and everything that reads the TextView layout waits for the first global
 * layout.
 */
package com.ixnolor.android.ui.question.fill_gaps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.question.injection.BaseQuestionFragment;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.view.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;


public class FillGapsFragment extends BaseQuestionFragment implements FillGapsView {

    /**
     * Assigned by FillGapsInjector.injectPresenter. onAnswerValidated checks it for null, while
     * onDestroyView uses it without a check.
     */
    FillGapsPresenter presenter;

    @BindView(R.id.text_question) public TextView textQuestion;
    @BindView(R.id.image_question) public ImageView imageQuestion;
    @BindView(R.id.question_gap_container) public FrameLayout questionGapContainer;

    @BindView(R.id.button_complete) public Button buttonComplete;
    @BindView(R.id.tick_complete) ImageView tickComplete;
    @BindView(R.id.button_error) public Button buttonError;

    /**
     * Cached dialog for lastGapButton. It is rebuilt only when a different gap button is tapped.
     */
    private AlertDialog gapDialog; // reused
    /**
     * Gaps from the latest parse. Their index and offset are rewritten by placeholder insertion
     * and by both removal passes, then read for button placement and in showAnswer.
     */
    private ArrayList<FillGapsPresenter.Gap> gaps; // reused

    /**
     * These are parallel lists filled per gap slot. answerTexts holds the chosen option label, or
     * "" when typed text matches no option. answerIndexes holds the chosen option id, or -1 when
     * no option matches.
     */
    protected ArrayList<String> answerTexts = new ArrayList<>();
    protected ArrayList<Integer> answerIndexes = new ArrayList<>();


    private DisplayMetrics displayMetrics;
    private Button lastGapButton;
    /**
     * Height of each gap button in dp, converted with ViewUtils.dpToPx when the button is created.
     */
    private final int gapHeightDp = 30;
    /**
     * Becomes true on the first global layout that finds a question. Before that, showAnswer only
     * records pendingAnswers.
     */
    private boolean viewReady = false;
    private boolean pendingAnswers = false;
    private boolean pendingReset = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseActivity) getActivity()).getComponent().inject(this);
    }



    @Override
    protected boolean isAnswerChanged() {

        // Returns true only when there is an entry for every gap and at least one entry is -1; in
        // every other case it returns false.
        if (answerIndexes.size() == gaps.size() && answerIndexes.contains(-1)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onAnswerCleared() {
        super.onAnswerCleared();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflateQuestionView(presenter, R.layout.fragment_question_fill_gaps, inflater, container);

        // toggle views
        setSubmitListeners(buttonComplete, buttonError);

        // load question
        textQuestion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // question not ready?
                if (getQuestion() == null) {
                    return;
                }

                stopAnimators();

                // update text
                setSubmitButtonText(buttonComplete);


                // apply answers?
                viewReady = true;
                if (pendingAnswers) {
                    showAnswer();
                }

                textQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        if (Build.VERSION.SDK_INT >= 23) {
            // Automatic hyphenation can only be switched off from API 23; below that, the platform
            // default stays.
            textQuestion.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }

        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return rootView;
    }



    @Override
    public void onAnswerValidated(boolean showNoAnswerWarning, boolean onCompleteButton) {
        if (presenter == null) {
            return;
        }

        // user action
        if (isSubmitEnabled(onCompleteButton)) {
            showEmptyAnswerWarning(buttonComplete);
            return;
        }

        // Correctness is judged on the chosen option texts, while buildAnswer submits the option
        // ids.
        boolean correct = presenter.matchesAnswers(answerTexts);
        if (!correct) {
            flashFeedbackView(buttonComplete, buttonError);
        }

        // guard
        AnswerListener listener = getAnswerListener();
        // With no listener attached, a wrong answer still flashes the error button, but nothing is
        // submitted and no success animation runs.
        if (listener == null) {
            return;
        }

        if (correct) {
            // complete marker
            animateSuccess(buttonComplete, tickComplete);
            // score calculation
            listener.onAnswerSubmitted(true, buildAnswer(), showNoAnswerWarning);

        } else {
            // score calculation
            listener.onAnswerSubmitted(false, buildAnswer(), showNoAnswerWarning);
            showFeedback(getQuestion());
        }
    }


    /**
     * Rebuilds the question text and the gap buttons from the question's decoded HTML. The order
     * matters: gaps are parsed on the cleaned text, placeholders then shift their positions, and
     * the text is set before the two line passes. Buttons come last because they are placed from
     * the final gap positions and layout.
     */
    public void stopAnimators() {

        // question not ready?
        if (getQuestion() == null) {
            return;
        }

        // text
        String html = getQuestion().getDecodedText();

        // set and load image
        Spanned questionText = stripBlankLines(Utils2.fixDoubleAngleSpacing(loadImagesFromHtml(imageQuestion, html)));
        SpannableString questionSpanned = new SpannableString(questionText);
        // Gaps are parsed on the same cleaned text that receives the placeholders, so their start
        // positions refer to this text.
        gaps = presenter.parseGaps(questionSpanned);
        questionSpanned = insertGapPlaceholders(questionSpanned, gaps);

        // hide while reformatting
        textQuestion.setVisibility(View.INVISIBLE);

        // create text with placeholders
        textQuestion.setText(questionSpanned);
        // The multi-line pass runs first and moves gaps that start mid-line onto a new line. The
        // same-line pass then trims any gap that still spans lines to the end of its first line.
        removeGapTextsMultiLine(gaps, textQuestion);
        removeGapTextsSameLine(gaps, textQuestion);

        // restore
        textQuestion.setVisibility(View.VISIBLE);

        // tap targets
        addGapButtons(gaps);
    }


    private Spanned stripBlankLines(Spanned spanned) {

        int flags = Pattern.UNICODE_CASE;
        // Matches runs of two or more line breaks with only whitespace between them. Each match is
        // passed to Utils2.insertBetweenMatches together with a single newline.
        Pattern pattern = Pattern.compile("(\\n(\\s)*\\n)+", flags);
        Matcher matcher = pattern.matcher(spanned);

        spanned = Utils2.insertBetweenMatches(spanned, matcher, "\n");

        return spanned;
    }


    private void addGapButtons(ArrayList<FillGapsPresenter.Gap> gaps) {

        // Existing buttons are removed first, so a rebuild does not stack a second set of buttons.
        questionGapContainer.removeAllViews();

        Layout layout = textQuestion.getLayout();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)textQuestion.getLayoutParams();
        int leftMargin = lp.getMarginStart();
        // This is the usable width right of the text's start margin. It serves as the right edge
        // when a gap ends at a line start, and as the cap on button width.
        int containerWidth = questionGapContainer.getWidth() - leftMargin;
        int leadingSpace = getResources().getInteger(R.integer.question_gap_vertical_margin);
        int totalCount = layout.getText().length(); // just in case

        int optionIndex = 0;

        for (FillGapsPresenter.Gap gap : gaps) {

            // guard against invalid indices
            if (totalCount < gap.getIndex() || totalCount < gap.getOffset()) {
                continue;
            }

            double left = layout.getPrimaryHorizontal(gap.getIndex()) + leftMargin;
            double right = layout.getPrimaryHorizontal(gap.getOffset());
            // A horizontal position of 0 means the gap's end offset is at the start of a line, so
            // the button stretches to the container's right edge instead.
            if (right == 0) {
                right = containerWidth;
            } else {
                right += leftMargin;
            }

            // The button's top is the top of the line holding the gap's start, plus a vertical
            // margin taken from resources.
            double top =    layout.getLineTop(layout.getLineForOffset(gap.getIndex())) + leadingSpace;
            double bottom = layout.getLineTop(layout.getLineForOffset(gap.getOffset()));

            // cap widths
            int width = (int)(right - left);
            // For example, left 40 and right 900 give a width of 860; with a containerWidth of
            // 700, the width is capped to 700.
            if (width > containerWidth) {
                width = containerWidth;
            }

            // finalize gap rect
            Button button = createGapButton((int)left, (int)top, width, ViewUtils.dpToPx(gapHeightDp));

            // initial text
            button.setText(gap.getOptions().get(0).second);

            // optionIndex counts the buttons created so far and becomes the button's slot in
            // answerTexts and answerIndexes.
            bindGapSelection(button, gap.getOptions(), optionIndex);
            questionGapContainer.addView(button);


            optionIndex += 1;
        }
    }


    private Button createGapButton(int left, int top, int width, int height) {

        // The button is inflated without a parent, so its FrameLayout params are created and set
        // explicitly here.
        Button button = (Button)getLayoutInflater().inflate(R.layout.reusable_answer_gap, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);

        // position
        lp.setMargins(left, top, 0, 0);
        button.setLayoutParams(lp);

        return button;
    }


    private void bindGapSelection(Button button, ArrayList<Pair<Integer, String>> options, int optionIndex) {

        bindGapTextInput(button, options, optionIndex);

        // gap click events
        bindGapClick(button, options, optionIndex);
    }


    private void bindGapTextInput(Button button, ArrayList<Pair<Integer, String>> options, int optionIndex) {

        // Every non-empty text the button takes, whether from the dialog or from showAnswer, is
        // stored through storeGapText. The subscription is kept in the base class's subscriptions.
        subscriptions.add(RxTextView.textChanges(button)
                .map(CharSequence::toString)
                .filter(t -> {
                    return isNotEmpty(t);
                })
                .subscribe(txt -> {
                    onGapTextChanged(options, optionIndex, txt);
                })
        );
    }


    private static Boolean isNotEmpty(final String value) {
        return !value.isEmpty();
    }


    private void onGapTextChanged(final ArrayList options, final int optionIndex, final String value) {

        storeGapText(options, value, optionIndex);
    }


    private void storeGapText(ArrayList<Pair<Integer, String>> options, String text, int index) {

        // selected text vs index
        int selectedValue = -1;
        boolean found = false;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).second.equals(text)) {
                selectedValue = options.get(i).first;
                found = true;
                break;
            }
        }
        if (!found) {
            text = "";
        }

        // replace value?
        if (answerTexts.size() <= index) {
            answerIndexes.add(selectedValue);
            answerTexts.add(text);
        } else {
            answerIndexes.set(index, selectedValue);
            answerTexts.set(index, text);
        }
    }


    private void bindGapClick(Button button, ArrayList<Pair<Integer, String>> options, int optionIndex) {

        subscriptions.add(RxView.clicks(button)
            .subscribe(aVoid -> {
                onGapClicked(button, options, optionIndex, aVoid);
            })
        );
    }


    private void onGapClicked(Button button, ArrayList options, int optionIndex, Void aVoid) {

        showGapDialog(button, options, optionIndex);
    }


    private void showGapDialog(Button button, ArrayList<Pair<Integer, String>> options, int optionIndex) {

        // dialog is rebuilt only when another gap is tapped
        if (button != lastGapButton) {
            gapDialog = createGapDialog(button, options, optionIndex);
            lastGapButton = button;
        }


        if (gapDialog != null) {
            gapDialog.show();
        }
    }


    private AlertDialog createGapDialog(Button button, ArrayList<Pair<Integer, String>> options, int optionIndex) {

        CharSequence[] texts = new CharSequence[options.size()];
        int[] ids = new int[options.size()];

        for (int i = 0; i < texts.length; i++) {
            texts[i] = options.get(i).second;
            // The dialog lists the option labels, while ids keeps each option's id at the same
            // position for the selection callback.
            ids[i] = (int)options.get(i).first;
        }

        // The dialog uses the Holo dialog theme without an action bar, regardless of the
        // activity's theme.
        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), android.R.style.Theme_Holo_Dialog_NoActionBar);
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setItems(
            texts,
            (dialog1, item) -> onGapOptionSelected(texts, ids, button, optionIndex, dialog1, item)
        );

        dialog = builder.create();

        return dialog;
    }


    private void onGapOptionSelected(CharSequence[] texts, int[] values, Button button, int optionIndex, DialogInterface dialog, int which) {

        String value = texts[which].toString();
        int index = values[which];

        // update button
        button.setText(value);

        // diff position vs array
        if (answerTexts.size() <= optionIndex) {
            answerTexts.add(value);
            answerIndexes.add(index);
        } else {
            answerTexts.set(optionIndex, value);
            answerIndexes.set(optionIndex, index);
        }
    }


    /**
     * For each gap whose end falls on a later line than its start, keeps the gap text only up to
     * the end of its first line and drops the rest. Gaps already on one line are only shifted by
     * the characters dropped before them. The view's text is replaced only if at least one gap was
     * cut.
     */
    private <T extends SpannableString, CharSequence> void removeGapTextsSameLine(
        ArrayList<FillGapsPresenter.Gap> gaps, TextView textView) {

        Layout layout = textView.getLayout();
        SpannableString spanned = new SpannableString(textView.getText());
        SpannableString withoutGaps = new SpannableString("");
        SpannableString spaceChar = new SpannableString("\n");


        boolean applyRemoval = false;
        int currentIndex = 0;
        int totalOffset = 0;


        for (FillGapsPresenter.Gap gap : gaps) {

            int startIndex = gap.getIndex();
            int endIndex = gap.getOffset();


            boolean sameLine = false;
            int lineNum = layout.getLineForOffset(startIndex);
            int lineNum2 = layout.getLineForOffset(endIndex);
            int lineCount = lineNum2 - lineNum;

            if (lineCount < 1) {
                sameLine = true;
            }


            if (sameLine) {
                gap.setIndex(gap.getIndex() + totalOffset);
                gap.setOffset(gap.getOffset() + totalOffset);
                continue;
            }


            // cut the gap text at the end of its first line
            int lineEnd = layout.getLineEnd(lineNum);

            // standard
            SpannableString prefix = (SpannableString)spanned.subSequence(currentIndex, startIndex);

            // copy - same line (selective)
            SpannableString placeHolder = (SpannableString)spanned.subSequence(startIndex, lineEnd);

            withoutGaps = new SpannableString(TextUtils.concat(withoutGaps, prefix, placeHolder));


            gap.setIndex(startIndex + totalOffset);
            gap.setOffset(lineEnd + totalOffset);


            // shift old for line (minus new)
            totalOffset += lineEnd - startIndex - (endIndex - startIndex);


            // Copying resumes after the gap's original end, which skips the part that was cut.
            currentIndex = endIndex;

            // modified
            applyRemoval = true;

        } // for gaps


        if (applyRemoval) {

            // final
            if (currentIndex < spanned.length()) {
                SpannableString rest = (SpannableString)spanned.subSequence(currentIndex, spanned.length());
                withoutGaps = new SpannableString(TextUtils.concat(withoutGaps, rest));
            }

            // apply
            textView.setText(withoutGaps);
        }
    }


    /**
     * For each gap that spans lines and does not begin at a line start, inserts a newline before
     * it so it starts on a fresh line. Each insertion shifts that gap and every later gap by one;
     * for example, the second moved gap ends up 2 positions further on.
     */
    private <T extends SpannableString, CharSequence> void removeGapTextsMultiLine(
        ArrayList<FillGapsPresenter.Gap> gaps, TextView textView) {

        Layout layout = textView.getLayout();
        SpannableString spanned = new SpannableString(textView.getText());
        SpannableString withoutGaps = new SpannableString("");
        SpannableString spaceChar = new SpannableString("\n");


        boolean applyRemoval = false;
        int actualOldMinusNewTotal = 0;
        int currentIndex = 0;


        for (FillGapsPresenter.Gap gap : gaps) {

            int startIndex = gap.getIndex();
            int endIndex = gap.getOffset();


            // main text
            boolean sameLine = false;
            int lineNum = layout.getLineForOffset(startIndex);
            int lineNum2 = layout.getLineForOffset(endIndex);
            int lineCount = lineNum2 - lineNum;

            if (lineCount < 1) {
                sameLine = true;
            }

            boolean startsNewLine = false;
            if (layout.getLineStart(lineNum) == startIndex) {
                startsNewLine = true;
            }

            // A gap that is on one line, or that already starts a line, keeps its text and only
            // absorbs the shift from earlier insertions.
            if (sameLine || startsNewLine) {

                gap.setIndex(gap.getIndex() + actualOldMinusNewTotal);
                gap.setOffset(gap.getOffset() + actualOldMinusNewTotal);
                continue;
            }

            int nextLineStart = layout.getLineStart(lineNum + 1);
            int nextLineEnd = layout.getLineEnd(lineNum + 1);
            SpannableString prefix = (SpannableString)spanned.subSequence(currentIndex, startIndex);

            // split upcoming gap
            SpannableString gapText = (SpannableString)spanned.subSequence(startIndex, endIndex);

            int adjust;
            if (layout.getLineStart(lineNum) == startIndex) {
                withoutGaps = new SpannableString(TextUtils.concat(withoutGaps, prefix, gapText));
                adjust = 0;
            } else {
                // move the gap onto its own line
                withoutGaps = new SpannableString(TextUtils.concat(withoutGaps, prefix, spaceChar, gapText));
                adjust = 1;
            }

            // The next copy starts at this gap's original end, because the gap text itself was
            // already appended above.
            currentIndex = gap.getOffset();
            actualOldMinusNewTotal += adjust;

            gap.setIndex(startIndex + actualOldMinusNewTotal);
            gap.setOffset(endIndex + actualOldMinusNewTotal);


            // modified
            applyRemoval = true;

        } // for gaps


        // copy any gap-less leftovers
        if (applyRemoval) {

            if (currentIndex < spanned.length()) {
                SpannableString rest = (SpannableString)spanned.subSequence(currentIndex, spanned.length());
                withoutGaps = new SpannableString(TextUtils.concat(withoutGaps, rest));
            }

            // apply
            textView.setText(withoutGaps);
        }
    }


    /**
     * Replaces each gap's source text with filler: the longest option plus four "m" characters,
     * with every non-word character turned into "m", coloured transparent. The text thus reserves
     * invisible room for the widest option. Each gap's index and offset are set to the filler's
     * range in the new text, and totalOffset accumulates the length changes. For example, a gap at
     * start 5 with length 3 and longest option "dog" gets index 5, offset 12 and adds 4, so a
     * later gap at start 20 moves to 24.
     */
    private <T extends SpannableString, CharSequence> T insertGapPlaceholders(T text, ArrayList<FillGapsPresenter.Gap> gaps) {
        SpannableString spanned = text;

        // total pre offset
        int totalOffset = 0;

        // Builds the four-character padding "mmmm" by replacing four NUL characters.
        final String space4 = new String(new char[4]).replace("\0", "m");
        String spacePadding = space4; // padding

        // space length
        int spaceLength = spacePadding.length();


        // re-index
        for (FillGapsPresenter.Gap gap : gaps) {

            // select longest option
            String option = gap.getLongestOption();
            int optionLength = option.length();

            gap.setIndex(gap.getStart() + totalOffset);
            int characterCount = optionLength + spaceLength;
            gap.setOffset(gap.getIndex() + characterCount);

            // offset
            totalOffset += characterCount - gap.getLength();


            if (spaceLength > 0) {
                option += spacePadding;
                optionLength += spaceLength;
            }


            // prep selection
            option = option.replaceAll("\\W", "m");


            // apply selection to text
            SpannableString pre = (SpannableString)spanned.subSequence(0, gap.getIndex());
            // pre ends at the already shifted index. The gap's original length is skipped from
            // that same point, because the earlier gaps are already replaced in spanned.
            SpannableString post = (SpannableString)spanned.subSequence(gap.getIndex() + gap.getLength(), spanned.length());
            spanned = new SpannableString(TextUtils.concat(pre, option, post));


            // transparent span
            spanned.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), gap.getIndex(), gap.getIndex() + optionLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return (T)spanned;
    }


    /**
     * Keys are 1-based gap numbers and values are option ids. For example, answerIndexes [3,-1,0]
     * give {"1":"3","2":"-1","3":"0"}. For unit type code 6, the -1 entry is left out, giving
     * {"1":"3","3":"0"}, with the numbering kept.
     */
    public AnswerSet2 buildAnswer() {

        LinkedHashMap<String, String> answers = new LinkedHashMap<>();

        Integer index = 1;

        for (Integer answerIndex : answerIndexes) {
            if (getUnit().getTypeCode() == 6 && answerIndex == -1) {
                // ignored
            } else {
                answers.put(index.toString(), answerIndex.toString());
            }
            index += 1;
        }

        return new AnswerSet2(2, answers);
    }


    @Override
    public void showAnswer() {

        // guard
        if (!viewReady) {
            // This is replayed from the global layout listener once buttons exist to receive the
            // texts.
            pendingAnswers = true;
            return;
        }
        pendingAnswers = false;


        // gaps?
        AnswerSet2 answerSet = getAnswer();
        if (answerSet == null) {
            return;
        }

        // match children
        int answerLength = answerSet.getAnswerCount();
        int spinnerIndex = 0;

        int totalChildCount = questionGapContainer.getChildCount();
        for (int i = 0; i < totalChildCount; i++) {

            View child = questionGapContainer.getChildAt(i);
            if (!(child instanceof Button)) {
                continue;
            }
            Button button = ((Button)child);

            // overflow
            if (spinnerIndex >= answerLength) {
                // Buttons beyond the number of stored values keep their current text.
                continue;
            }

            // base
            String answerValue = answerSet.getValueAt(spinnerIndex);
            if (answerValue == null) {
                spinnerIndex += 1;
                continue;
            }


            Integer selection;
            try {
                selection = Integer.valueOf(answerValue);
            } catch (Exception ex) {
                Timber.e(ex, "Out of bounds existing answer selection index for spinner");
                spinnerIndex += 1;
                continue;
            }

            // The stored value is an option id, which is looked up in this gap's options. A match
            // sets the label, and the text subscription then records it in the answer lists; no
            // match leaves the text unchanged.
            for (final Pair<Integer, String> pair : gaps.get(spinnerIndex).getOptions()) {
                if (pair.first.equals(selection)) {
                    button.setText(pair.second);
                    break;
                }
            }


            ++spinnerIndex;
        }
    }


    @Override
    public void resetAnswer() {

        // guard; defer
        if (!viewReady) {
            pendingReset = true;
            return;
        }
        pendingReset = false;


        int totalChildCount = questionGapContainer.getChildCount();
        for (int i = 0; i < totalChildCount; i++) {

            View child = questionGapContainer.getChildAt(i);
            if (!(child instanceof Button)) {
                continue;
            }
            Button button = ((Button)child);
            // Setting "-" fires the text subscription, which records -1 and "" unless some
            // option's label is exactly "-".
            button.setText("-");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The presenter is detached after the base class has torn down the view.
        presenter.detachView();
    }


    @Override
    public void restoreAnswer() {
    }

}
