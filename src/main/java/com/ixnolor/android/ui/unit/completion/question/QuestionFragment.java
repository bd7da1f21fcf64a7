/*
 * Shows the first question of a question unit inside a child fragment and marks the unit completed
 * once the question reports success. The fragment is retained and injected through the activity's
 * component. On each new view it attaches QuestionPresenter, gives it the unit and course, starts
 * its timer and loads the question. The child fragment reports back through the answer and
 * feedback listener methods. onSuccessFinished clears the child fragments, hides the frame and
 * calls markCompleted, which leads through the presenter's onSubmitted to finishUnit and the
 * host's onUnitFinished.
 */
package com.ixnolor.android.ui.unit.completion.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.question.injection.BaseQuestionFragment;
import com.ixnolor.android.ui.question.injection.FeedbackListener;
import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.ui.unit.completion.base.BaseCompletionFragment;
import com.ixnolor.android.util.QuestionFragmentFactory;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.ViewUtils;

import io.realm.RealmList;

import java.util.List;

/**
 * Fragment for showing a question; the unit is marked completed once the question is finished.
 */
public class QuestionFragment extends BaseCompletionFragment implements BaseQuestionFragment.AnswerListener,
                                                                        FeedbackListener, QuestionView {

    @BindView(R.id.completion_frame) ViewGroup completionFrame;
    @BindView(R.id.feedback_view) FeedbackView feedbackView;

    /**
     * Set by the component injection in onCreate and used from onCreateView on.
     */
    QuestionPresenter presenter;

    /**
     * Supplied through setUnit before the view is created; onCreateView passes it to the
     * presenter.
     */
    private UnitItem unit;
    /**
     * Kept so that onSuccessFinished can find the completion frame again if the bound field is
     * null.
     */
    private View rootView;
    private BaseQuestionFragment contentFragment;

    /** keep track of view layout updates */
    private int layoutPasses = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the unit and presenter across configuration changes; onCreateView runs
        // again and reattaches the presenter.
        setRetainInstance(true);

        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completion_question, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The presenter is set up before startTimer and loadQuestion, because loadQuestion reads
        // the unit from the presenter and submitCompletion needs the unit, course and start time.
        presenter.attachView(this);
        presenter.setUnit(unit);
        presenter.setUnitDetails(getCourse());

        rootView = view;
        updateCompletionState(false, false);
        ViewUtils.hideKeyboard(getActivity());

        // The timer starts when the view is built, so the total time includes loading and
        // answering the question.
        presenter.startTimer();

        loadQuestion();

        // A missing unit falls back to type code 0, which applyVisibility hides while offline.
        final int typeCode = unit != null ? unit.getTypeCode() : 0;
        applyVisibility(view, typeCode);

        updateFeedbackTitle();

        return view;

    }

    @Override
    protected void unsubscribeAll() {
        super.unsubscribeAll();
        // The feedback view may already be null after unbinding.
        if (feedbackView != null) {
            feedbackView.unsubscribe();
        }
    }

    private void updateFeedbackTitle() {
        if (feedbackView != null) {
            feedbackView.setTitle(R.string.unit_question_feedback_title, true);
            feedbackView.setImage(R.drawable.ic_feedback_again);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // for type code 9, count the first layout passes and reset the completion state
        if (unit != null && unit.getTypeCode() == 9) {
            // For type code 9 a second listener counts layout passes: the first three raise
            // layoutPasses to 3, and the fourth removes the listener.
            if (getView().getViewTreeObserver() != null) {
                getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (layoutPasses >= 3) {
                            final View view = getView();
                            if (view == null) {
                                return;
                            }
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }
                        layoutPasses++;
                    }
                });
            }
            // Runs at once, in addition to the reset that the base class schedules for the first
            // layout.
            updateCompletionState(false, false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onCreateView, so the retained fragment's presenter holds no
        // view between views.
        presenter.detachView();
    }

    @Override
    public void setUnit(UnitItem unit) {
        this.unit = unit;
    }

    /**
     * Load current question into fragment
     */
    public void loadQuestion() {

        // Reads the unit from the presenter, so onCreateView must have set it first.
        UnitItem unit = presenter.getUnit();
        if (unit == null) {
            return;
        }

        RealmList<Question> questionList = unit.getQuestionList();

        // Only the first question is used; a null or empty list, or a unit already completed,
        // leaves the container empty.
        if (questionList != null && questionList.size() >= 1) {

            Question question = (Question) unit.getQuestionList().get(0);
            if ("completed".equals(unit.getCompletionStatus())) {
                return;
            }
            contentFragment = QuestionFragmentFactory.createFragment(question);

            // With no fragment from the factory, nothing is shown and no listeners are set.
            if (contentFragment == null) {
                return;
            }

            contentFragment.setAnswerListener(this);
            contentFragment.setUnit(presenter.getUnit());
            // The overloaded setUnit is called once with the unit and once with the course.
            contentFragment.setUnit(getCourse());
            contentFragment.setQuestion(question);
            contentFragment.setAnswered(true);
            contentFragment.setFeedbackListener(this);
            showQuestion();

        }

    }

    public void showQuestion() {
        // push content into container
        if (contentFragment == null) {
            return;
        }
        // replace swaps out any fragment already in the container, so calling this again doesn't
        // stack questions.
        getChildFragmentManager().beginTransaction().replace(R.id.container_question, contentFragment).commit();
    }

    @Override
    public void onAnswerSubmitted(boolean handledCorrectAnswer, AnswerSet2 response, boolean isSelectedCorrect) {
        // The child clears its answer only when the correct answer was handled; other submissions
        // need nothing here.
        if (handledCorrectAnswer) {
            contentFragment.onAnswerCleared();
        }
    }

    @Override
    public void onSuccessFinished() {
        // Removes each child fragment in its own transaction.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }

        if (completionFrame == null) {
            // The bound field may be null after unbinding, so rootView from the last onCreateView
            // serves as the fallback.
            completionFrame = rootView.findViewById(R.id.completion_frame);
        }
        completionFrame.setVisibility(View.GONE);
        ViewUtils.hideKeyboard(getActivity());

        // The presenter submits and then calls finishUnit, which reaches the host's onUnitFinished
        // even when the unit was already completed.
        presenter.markCompleted();

    }

    @Override
    public void onSubmitStarted() {
        final FragmentActivity activity = getActivity();
        // Hides the activity's action only when the host is a UnitActivity; other hosts are left
        // unchanged.
        if (activity instanceof UnitActivity) {
            ((UnitActivity) activity).setActionVisible(false);
        }
    }

    public QuestionPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showFeedbackHtml(String html) {
        // Does nothing when the feedback view is not bound.
        if (feedbackView != null) {
            feedbackView.showContent(FeedbackView.ContentType.TEXT, null, html, null);
            feedbackView.setVisibility(View.VISIBLE);
        }
    }
}
