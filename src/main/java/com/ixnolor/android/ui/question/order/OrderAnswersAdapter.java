/*
 * Shows an AnswerSet2's ordered answers as draggable rows, where row n displays the nth value in
 * the map's iteration order. The fragment supplies the model through setModel, and
 * AnswerDragCallback replaces its map through updateMap after each move. Touch-down on an answer's
 * text asks the listener to start a drag, and binding the second row reports the root view
 * captured at row 0. copyModel flattens a nested answer set into the flat map this adapter reads.
 */
package com.ixnolor.android.ui.question.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.AnswerSet2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OrderAnswersAdapter extends RecyclerView.Adapter {
    private AnswerSet2 model;

    /**
     * At 0, bind leaves the TextView's own line count alone. It is never changed within this
     * class.
     */
    protected int lines = 0;

    /**
     * Captured when row 0 binds and passed on when row 1 binds. If row 1 binds first, the listener
     * receives null.
     */
    private View rootView = null;

    public Context context;
    private AnswerListener listener;

    public interface AnswerListener {

        void onStartDrag(RecyclerView.ViewHolder unitViewHolder);

        void onPlaceholderBound(View rootView, int itemCount);
    }

    public OrderAnswersAdapter(Context context, AnswerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setModel(AnswerSet2 model) {
        this.model = model;
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ordered_answer, parent, false);

        return new UnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates UnitViewHolder.
        bindAnswer((UnitViewHolder) holder, position);
    }

    public void bindAnswer(final UnitViewHolder holder, int position) {
        // Rows are bound only when getItemCount is positive, which requires a non-null model.
        String label = getModel().getValueAt(position);
        int linesCount = getLines();

        holder.textAnswer.setText(label);

        if (linesCount > 0) {
            holder.textAnswer.setLines(linesCount);
        }

        // handle click on draggable view
        if (listener != null) {
            // set touch listener
            holder.textAnswer.setOnTouchListener((view, motionEvent) -> {
                if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                    listener.onStartDrag(holder);
                }
                return false;
            });

            if (position == 0) {
                rootView = holder.textAnswer.getRootView();     // used on placeholder show
            }

            // This fires each time row 1 is bound, so a single-row list never calls
            // onPlaceholderBound.
            if ((getItemCount() > 0) && (position == 1)) {
                listener.onPlaceholderBound(rootView, getItemCount());
            }
        }
    }


    @Override
    public int getItemCount() {
        AnswerSet2 model = getModel();
        return model == null ? 0 : model.getAnswerCount();
    }

    public Map.Entry<String, String> getEntry(int position) {
        return getModel().getEntryAt(position);
    }

    public AnswerSet2 getModel() {
        return model;
    }

    /**
     * Calling this before setModel dereferences a null model.
     */
    public void updateMap(LinkedHashMap<String, String> newMap) {
        AnswerSet2 model = getModel();
        model.setOrderedAnswers(newMap);
    }

    /**
     * Builds a flat map from the first key and value of each inner map, in the outer map's order.
     * For example, {"0":{"12":"B"},"1":{"7":"A"}} becomes {"12":"B","7":"A"}. It returns null as
     * soon as any inner map is empty or its first key or value is null. A key repeated across
     * inner maps keeps its first position but takes the later value.
     */
    public static AnswerSet2 copyModel(AnswerSet2 srcModel) {
        if (srcModel == null) {
            return null;
        }

        LinkedHashMap<String, LinkedHashMap<String, String>> srcNestedAnswers = srcModel.getNestedAnswers();
        LinkedHashMap<String, String> dstOrderedAnswers = new LinkedHashMap<>();

        // build ordered answers
        for (LinkedHashMap<String, String> map : srcNestedAnswers.values()) {
            Set<String> keys = map.keySet();
            int size = keys.size();

            if (size < 1) {
                return null;
            }

            // The first element in iteration order is used; for a LinkedHashMap that is the
            // earliest inserted key.
            String key = (String) keys.toArray()[0];

            if (key == null) {
                return null;
            }

            String value = map.get(key);

            if (value == null) {
                return null;
            }

            dstOrderedAnswers.put(key, value);
        }

        AnswerSet2 dstModel = new AnswerSet2();
        dstModel.setOrderedAnswers(dstOrderedAnswers);

        return dstModel;
    }

    class UnitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_answer)
        TextView textAnswer;

        @BindView(R.id.text_placeholder)
        View textPlaceholder;

        @BindView(R.id.order_item_view)
        ConstraintLayout frameLayout;

        public UnitViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated UnitViewHolder binding, which
            // throws if any id is missing.
            ButterKnife.bind(this, view);
        }
    }

    public int getLines() {
        return lines;
    }
}
