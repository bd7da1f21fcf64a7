/*
 * Lists a question's answers as rows and tracks which rows the user selected. Selection is kept as
 * zero-based row indices, and every change calls notifyDataSetChanged; getItemViewType turns
 * selection into view type 1, so selected rows are inflated from their own layout. When the
 * question's options allow one answer, selecting clears earlier choices and the row icon shows a
 * checked or empty circle. getSelectedPositions hands out one-based positions.
 */
package com.ixnolor.android.ui.question.multiple_choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.data.model.db.UnitContent;

import java.util.ArrayList;

public class MultipleChoiceAnswersAdapter extends RecyclerView.Adapter {

    public Context context;

    private Question question;
    /**
     * Zero-based row indices without duplicates; entries are removed by the index found with
     * indexOf, so an Integer value is never mistaken for a list index.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    public MultipleChoiceAnswersAdapter(Context context) {
        this.context = context;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    /**
     * viewType comes from getItemViewType, so 1 means the row is selected.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAnswerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAnswer((UnitViewHolder) holder, position);
    }

    public UnitViewHolder createAnswerViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == 1) {
            layoutId = R.layout.item_multiple_choice_answer_selected;
        } else {
            layoutId = R.layout.item_multiple_choice_answer;
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        return new UnitViewHolder(view);
    }

    public void bindAnswer(UnitViewHolder holder, int position) {
        // Rows follow the answer set's order: row 2 shows the value at index 2.
        String answer = question.getAnswers().getValueAt(position);
        holder.textAnswer.setText(answer);

        UnitContent options = question.getOptions();
        // The circle icon is set only in single-answer mode; otherwise the image stays as the
        // inflated layout has it.
        if (options != null && options.isAllowOneAnswer()) {
            if (!isSelected(position)) {
                holder.imageAnswer.setImageDrawable(context.getDrawable(R.drawable.ic_question_circle_default));
            } else {
                holder.imageAnswer.setImageDrawable(context.getDrawable(R.drawable.ic_question_circle_checked));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until a question with answers is set.
        if (this.question != null && this.question.getAnswers() != null) {
            return this.question.getAnswers().getAnswerCount();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSelected(position) ? 1 : 0;
    }

    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    /**
     * In single-answer mode the list is cleared first, so indexOf then misses and the tapped row
     * is added: tapping the already selected row 2 keeps it selected.
     */
    public void toggleAnswer(int position) {
        UnitContent options = question.getOptions();
        if (options != null && options.isAllowOneAnswer()) {
            selectedPositions.clear();
        }

        int existsPosition = selectedPositions.indexOf(position);
        if (existsPosition < 0) {
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(existsPosition);
        }
        // A full refresh is needed because rows other than the tapped one may change view type and
        // so layout.
        notifyDataSetChanged();
    }

    /**
     * Like toggleAnswer but never removes, so selecting an already selected row leaves the list
     * unchanged.
     */
    public void selectAnswer(int position) {
        UnitContent options = question.getOptions();
        if (options != null && options.isAllowOneAnswer()) {
            selectedPositions.clear();
        }

        int existsPosition = selectedPositions.indexOf(position);
        if (existsPosition < 0) {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public void deselectAnswer(int position) {
        int existsPosition = selectedPositions.indexOf(position);
        if (existsPosition >= 0) {
            selectedPositions.remove(existsPosition);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Return user interface positions of all selected answers.
     * Note: in the user interface positions start with 1
     */
    public ArrayList<Integer> getSelectedPositions() {
        // Selected rows [0, 2] come back as [1, 3]; the internal list is not changed.
        ArrayList<Integer> list = new ArrayList<>();
        for(Integer p : selectedPositions) {
            list.add(p + 1);
        }
        return list;
    }


    /**
     * Its views are bound in the constructor, so both fields are set as soon as the holder exists.
     */
    class UnitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_answer) ImageView imageAnswer;
        @BindView(R.id.text_answer) TextView textAnswer;

        public UnitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
