/*
 * Hosts an ordering question in which the user drags answer rows into sequence. The presenter
 * arrives through injection in onCreate, and the adapter is created in onActivityCreated.
 * restoreAnswer attaches the list and drag helper, then seeds rows from the question's answers
 * when no answer is saved. On validation, the adapter's current map order goes to
 * OrderPresenter.checkOrder, and the result is submitted with an AnswerSet2 rebuilt from the row
 * order.
 */
package com.ixnolor.android.ui.question.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.question.injection.BaseQuestionFragment;
import com.ixnolor.android.util.HtmlBuilder;
import com.ixnolor.android.util.view.webview.ExpandableWebComponent;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderFragment extends BaseQuestionFragment
        implements OrderAnswersAdapter.AnswerListener, OrderView {

    @BindView(R.id.recycler_view_answers)
    public RecyclerView recyclerViewAnswers;

    @BindView(R.id.button_complete)
    public Button buttonComplete;

    @BindView(R.id.button_error)
    public Button buttonError;

    @BindView(R.id.tick_complete)
    ImageView tickComplete;

    @BindView(R.id.expandable_web_component)
    ExpandableWebComponent webComponent;

    OrderPresenter presenter;

    OrderAnswersAdapter answersAdapter;
    private ItemTouchHelper touchHelper;

    ///////////////////////////////////////////////////////////////////////////
    // BaseFragment methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setStateListener(this);
        // setupRecyclerView and restoreAnswers use answersAdapter, so they work only after this
        // point.
        answersAdapter = new OrderAnswersAdapter(getContext(), this);
    }

    @Override
    protected boolean isAnswerChanged() {
        // Reports no change no matter how the rows have been dragged.
        return false;
    }

    @Override
    public void onAnswerValidated(boolean validated, boolean sync) {
        // Without a presenter nothing is checked or submitted.
        if (presenter == null) {
            return;
        }

        // check user's answer
        AnswerSet2 answer = answersAdapter.getModel();
        // The adapter's map keys are in the order the user arranged them, and that order is what
        // gets judged.
        boolean resultCorrect = presenter.checkOrder(answer.getOrderedAnswers());

        if (!resultCorrect) {
            // Error feedback flashes even when no listener is registered.
            flashFeedbackView(buttonComplete, buttonError);
        }

        BaseQuestionFragment.AnswerListener listener = getAnswerListener();
        if (listener == null) {
            return;
        }

        // Each submission builds a new answer model from the current row order.
        if (resultCorrect) {
            animateSuccess(buttonComplete, tickComplete);
            listener.onAnswerSubmitted(true, buildAnswerModel(), validated);
        } else {
            listener.onAnswerSubmitted(false, buildAnswerModel(), validated);
            showFeedback(getQuestion());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = R.layout.fragment_question_order;
        View view = inflateQuestionView(presenter, layout, inflater, container);

        setSubmitListeners(buttonComplete, buttonError);

        stopAnimators();
        setSubmitButtonText(buttonComplete);

        return view;
    }

    @Override
    public void restoreAnswer() {
        setupRecyclerView();

        if (getAnswer() == null) {
            // Rows come from the question's own answers only when there is no saved answer.
            restoreAnswers(getQuestion().getAnswers(), true);
        }
    }

    public void stopAnimators() {
        // Loads the question's decoded text into the web component, and does nothing if either the
        // question or the component is null.
        Question question = presenter.getQuestion();
        if (question != null && webComponent != null) {
            webComponent.loadContent(question.getDecodedText(), HtmlBuilder.PaddingMode.EXPANDABLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter as the view goes away.
        presenter.detachView();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Business logic methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onAnswerCleared() {
        super.onAnswerCleared();
    }

    @Override
    public void resetAnswer() {
    }

    @Override
    public void showAnswer() {
        // The saved answer is flattened with copyModel, and the user's order is shown only if it
        // has as many entries as the correct set. Otherwise, including when copyModel returns
        // null, the correct answers are shown.
        AnswerSet2 correctAnswers = getQuestion().getAnswers();
        AnswerSet2 answer = OrderAnswersAdapter.copyModel(getAnswer());

        if ((correctAnswers != null) && (answer != null) && (correctAnswers.getAnswerCount() == answer.getAnswerCount())) {
            restoreAnswers(answer, false);
        } else {
            restoreAnswers(correctAnswers, true);
        }
    }

    /**
     * Wraps each row in its own one-entry map keyed by its row index, so {"12":"B","7":"A"}
     * becomes {"0":{"12":"B"},"1":{"7":"A"}}, the shape copyModel flattens back.
     */
    public AnswerSet2 buildAnswerModel() {
        LinkedHashMap<String, LinkedHashMap<String, String>> orderedAnswers = new LinkedHashMap<>();

        // index is an Integer so that index.toString() can supply the outer key.
        for (Integer index = 0; index < answersAdapter.getItemCount(); index++) {
            Map.Entry<String, String> set = answersAdapter.getEntry(index);
            LinkedHashMap<String, String> inner = new LinkedHashMap<>();

            inner.put(set.getKey(), set.getValue());
            orderedAnswers.put(index.toString(), inner);
        }

        return new AnswerSet2(6, orderedAnswers);
    }

    public void restoreAnswers(AnswerSet2 correctAnswers, boolean asAnswer) {
        AnswerSet2 dstModel = new AnswerSet2();
        // The adapter receives a new AnswerSet2 that carries the source's value, and
        // notifyDataSetChanged then rebinds every row.
        dstModel.setValue(correctAnswers.getValue());

        answersAdapter.setModel(dstModel);
        answersAdapter.notifyDataSetChanged();
    }

    public void setupRecyclerView() {
        recyclerViewAnswers.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewAnswers.setAdapter(answersAdapter);

        // onStartDrag uses touchHelper, so drags begun from a row's touch listener depend on this
        // having run.
        touchHelper = new ItemTouchHelper(new AnswerDragCallback(answersAdapter, getContext()));
        touchHelper.attachToRecyclerView(recyclerViewAnswers);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Listener methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onStartDrag(RecyclerView.ViewHolder unitViewHolder) {
        // Starts the drag on touch-down; AnswerDragCallback also allows long-press drags.
        touchHelper.startDrag(unitViewHolder);
    }

    @Override
    public void onPlaceholderBound(View rootView, int itemCount) {
    }
}
