/*
 * Shows a multiple choice question: the question HTML goes into an expandable web component and
 * its answers into a recycler backed by the injected adapter, where each click toggles a row. On
 * validation the injected checker receives the adapter's one-based selected positions, and the
 * answer is built by mapping each position to an option id. restoreAnswer must run to attach the
 * adapter, because the select, deselect, toggle and clear helpers act on the recycler's current
 * adapter. showAnswer goes the other way, from stored option ids back to rows.
 */
package com.ixnolor.android.ui.question.multiple_choice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.question.injection.BaseQuestionFragment;
import com.ixnolor.android.util.HtmlBuilder;
import com.ixnolor.android.util.view.RecyclerItemClickSupport;
import com.ixnolor.android.util.view.webview.ExpandableWebComponent;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public class MultipleChoiceFragment extends BaseQuestionFragment implements MultipleChoiceView {

    /**
     * Both are set through the activity component's inject call in onCreate.
     */
    MultipleChoiceChecker presenter;
    MultipleChoiceAnswersAdapter answersAdapter;

    @BindView(R.id.expandable_web_component) ExpandableWebComponent webComponent;
    @BindView(R.id.recycler_view_answers) public RecyclerView recyclerViewAnswers;

    @BindView(R.id.button_complete) public Button buttonComplete;
    @BindView(R.id.button_error) public Button buttonError;

    @BindView(R.id.tick_complete) ImageView tickComplete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateQuestionView(presenter, R.layout.fragment_question_multiple_choice, inflater, container);

        setSubmitListeners(buttonComplete, buttonError);

        RecyclerItemClickSupport itemClick = RecyclerItemClickSupport.obtain(recyclerViewAnswers);
        // A click only toggles; whether the row ends up selected depends on the adapter's
        // single-answer rule.
        itemClick.setItemClickListener((parent, position, vView) -> onAnswerClicked(parent, position, vView));

        loadWebContent();

        setSubmitButtonText(buttonComplete);

        return view;
    }

    private void onAnswerClicked(RecyclerView parent, int position, View v) {
        toggleAnswer(position);
    }

    @Override
    public void restoreAnswer() {
        // The layout manager and adapter are attached here, not in onCreateView, and loadAnswers
        // then fills the adapter.
        setupRecycler();
        loadAnswers();
    }

    @Override
    protected boolean isAnswerChanged() {
        // True when no row is selected.
        return answersAdapter.getSelectedPositions().size() == 0;
    }

    @Override
    public void onAnswerCleared() {
        super.onAnswerCleared();
    }

    public void toggleAnswer(int position) {
        MultipleChoiceAnswersAdapter adapter = (MultipleChoiceAnswersAdapter) recyclerViewAnswers.getAdapter();
        adapter.toggleAnswer(position);

    }

    public void deselectAnswer(int position) {
        MultipleChoiceAnswersAdapter adapter = (MultipleChoiceAnswersAdapter) recyclerViewAnswers.getAdapter();
        adapter.deselectAnswer(position);
    }

    public void selectAnswer(int position) {
        MultipleChoiceAnswersAdapter adapter = (MultipleChoiceAnswersAdapter) recyclerViewAnswers.getAdapter();
        adapter.selectAnswer(position);
    }

    public void clearSelection() {
        MultipleChoiceAnswersAdapter adapter = (MultipleChoiceAnswersAdapter) recyclerViewAnswers.getAdapter();
        adapter.clearSelection();
    }

    private void setupRecycler() {
        recyclerViewAnswers.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewAnswers.setAdapter(answersAdapter);
    }

    /** Load the answers of the current question */
    public void loadAnswers() {
        // Returns before touching the adapter when the question or its answers are missing,
        // leaving the list empty.
        Question question = getQuestion();
        if (question == null) {
            return;
        }

        AnswerSet2 answers = question.getAnswers();
        if (answers == null) {
            return;
        }

        // The checker gets the same answer set the adapter will show, before the rows are bound.
        presenter.loadOptionIds(answers);

        bindQuestion(question);
    }

    /** Display question */
    private void bindQuestion(Question question) {
        answersAdapter.setQuestion(question);
        answersAdapter.notifyDataSetChanged();
    }

    /** Load the question text into the expandable web component */
    public void loadWebContent() {
        Question question = presenter.getQuestion();
        if (question != null && webComponent != null) {
            webComponent.loadContent(question.getDecodedText(), HtmlBuilder.PaddingMode.EXPANDABLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /** Build the user's answer from the selected positions */
    public AnswerSet2 buildAnswer() {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();

        Integer optionId;

        // build selected answer
        for(Integer position : answersAdapter.getSelectedPositions()) {
            optionId = presenter.toOptionId(position);
            // Each selected option becomes key optionId with value "1": rows 0 and 2 give
            // positions 1 and 3, each mapped through toOptionId, in selection order.
            result.put(optionId.toString(), "1");
        }

        return new AnswerSet2(1,result);
    }

    @Override
    public void onAnswerValidated(boolean preferTimer, boolean triggeredByTimer) {
        if (presenter == null) {
            return;
        }

        if (isSubmitEnabled(triggeredByTimer)) {
            showEmptyAnswerWarning(buttonComplete);
            return;
        }

        // The positions passed here are one-based, as getSelectedPositions returns them.
        boolean valid = presenter.checkAnswer(answersAdapter.getSelectedPositions());

        if (valid == false) {
            flashFeedbackView(buttonComplete, buttonError);
        }

        AnswerListener listener = getAnswerListener();

        if (listener == null) {
            return;
        }

        if (valid) {
            animateSuccess(buttonComplete, tickComplete);
            listener.onAnswerSubmitted(true, buildAnswer(), preferTimer);
        } else {
            listener.onAnswerSubmitted(false, buildAnswer(), preferTimer);
            showFeedback(getQuestion());
        }
    }

    @Override
    public void showAnswer() {
        // Keys of the stored answer are parsed as integers; Integer.valueOf throws
        // NumberFormatException on a non-numeric key.
        LinkedHashMap<String, String> map = getAnswer().getOrderedAnswers();
        Integer optionId;
        Set<Integer> optionIds = new HashSet<>();
        for(String key : map.keySet()) {
            if (key != null) {
                optionId = Integer.valueOf(key);
                if (optionId != null) {
                    // The checker's position is compared with the zero-based row indices in the
                    // loop below.
                    optionIds.add(presenter.toPosition(optionId));
                }
            }
        }

        // Every row is explicitly selected or deselected, so selections not in the stored answer
        // are dropped; in single-answer mode each selectAnswer clears the others, so only the
        // highest matching row stays selected.
        for(int i=0; i<answersAdapter.getItemCount(); i++) {
            if (optionIds.contains(i)) {
                selectAnswer(i);
            } else {
                deselectAnswer(i);
            }
        }
    }

    @Override
    public void resetAnswer() {
        // Clears the adapter's selection through the recycler.
        clearSelection();
    }
}
