/*
 * Shows a free text question: the question HTML goes into an expandable web component, and the
 * user types into an edit field. On validation the injected presenter checks the typed text, then
 * feedback is flashed or animated and an AnswerSet2 built from the text goes to the answer
 * listener. The presenter must be injected in onCreate before onCreateView passes it to
 * inflateQuestionView, and onDestroyView detaches it again.
 */
package com.ixnolor.android.ui.question.freetext;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.question.injection.BaseQuestionFragment;
import com.ixnolor.android.util.HtmlBuilder;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.view.webview.ExpandableWebComponent;

import java.util.LinkedHashMap;

public class FreeTextFragment extends BaseQuestionFragment implements FreeTextView {

    /**
     * Set by the activity component's inject call in onCreate; every other method here reads it.
     */
    FreeTextPresenter presenter;

    @BindView(R.id.expandable_web_component) ExpandableWebComponent webComponent;
    @BindView(R.id.edit_answer) public EditText editAnswer;
    @BindView(R.id.button_complete) public Button buttonComplete;
    @BindView(R.id.button_error) public Button buttonError;

    @BindView(R.id.tick_complete) ImageView tickComplete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    /**
     * Returns true when the field holds only blank text, such as "" or "   ", and false once real
     * text is typed.
     */
    @Override
    protected boolean isAnswerChanged() {
        return Utils2.isBlankText(editAnswer.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateQuestionView(presenter, R.layout.fragment_question_freetext, inflater, container);

        setSubmitListeners(buttonComplete, buttonError);

        editAnswer.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));

        loadWebContent();

        setSubmitButtonText(buttonComplete);

        return view;
    }

    /**
     * When the field loses focus, the soft keyboard is hidden through the host activity.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            ((BaseActivity) getActivity()).hideSoftKeyboard();
        }
    }

    @Override
    public void onAnswerCleared() {
        super.onAnswerCleared();
    }

    /**
     * Does nothing if there is no question yet or the web component is not bound.
     */
    public void loadWebContent() {
        Question question = presenter.getQuestion();
        if (question != null && webComponent != null) {
            webComponent.loadContent(question.getDecodedText(), HtmlBuilder.PaddingMode.EXPANDABLE);
        }
    }

    @Override
    public void onAnswerValidated(boolean preferTimer, boolean triggeredByTimer) {
        if (presenter == null) {
            return;
        }
        // When isSubmitEnabled reports true for this trigger, only the empty-answer warning is
        // shown; nothing is checked or submitted.
        if (isSubmitEnabled(triggeredByTimer)) {
            showEmptyAnswerWarning(buttonComplete);
            return;
        }
        boolean valid;

        // With no bound field, the answer is checked as the empty string.
        if (editAnswer == null) {
            valid = presenter.isAnswerCorrect("");
        } else {
            valid = presenter.isAnswerCorrect(editAnswer.getText().toString());
        }

        // The error flash comes before the listener check, so a wrong answer is signalled even
        // when no listener is attached.
        if (valid == false) {
            flashFeedbackView(buttonComplete, buttonError);
        }

        AnswerListener listener = getAnswerListener();
        if (listener == null) {
            return;
        }

        // Success animates the tick before submitting, while a wrong answer is submitted first and
        // the question's feedback is shown after.
        if (valid) {
            animateSuccess(buttonComplete, tickComplete);

            listener.onAnswerSubmitted(true, buildAnswer(), preferTimer);
        } else {
            listener.onAnswerSubmitted(false, buildAnswer(), preferTimer);
            showFeedback(getQuestion());
        }
    }

    /**
     * Stores the typed text under key "1" in an insertion-ordered map, wrapped in AnswerSet2 with
     * code 3.
     */
    public AnswerSet2 buildAnswer() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        String text = editAnswer.getText().toString();
        // For unit type code 6, a blank answer such as "  " leaves the map empty; every other type
        // keeps the text as typed.
        if (getUnit().getTypeCode() == 6 && Utils2.isBlankText(text)) {
            // blank text is not stored for this question type
        } else {
            map.put("1", text);
        }

        return new AnswerSet2(3, map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void restoreAnswer() {

    }

    @Override
    public void showAnswer() {
        // The first stored value fills the field, and a missing value clears it so no earlier text
        // remains.
        String answerText = getAnswer().getValueAt(0);
        if (answerText != null) {
            editAnswer.setText(answerText);
        } else {
            editAnswer.setText("");
        }
    }

    @Override
    public void resetAnswer() {
        editAnswer.setText("");
    }
}
