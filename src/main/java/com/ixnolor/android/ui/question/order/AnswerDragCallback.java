/*
 * Lets the user reorder answer rows by dragging while swiping stays off. Each move swaps two
 * entries of the adapter's ordered-answer map and writes back a rebuilt LinkedHashMap, so the
 * map's order always matches the rows on screen. While a row is being dragged, its placeholder is
 * highlighted and the row is drawn only while it lies fully inside the list.
 */
package com.ixnolor.android.ui.question.order;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class AnswerDragCallback extends ItemTouchHelper.Callback {

    private OrderAnswersAdapter adapter;
    private Context context;

    public AnswerDragCallback(OrderAnswersAdapter adapter, Context context) {
        super();
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // OrderAnswersAdapter does not override getItemViewType, so every row is an acceptable
        // drop target.
        return viewHolder.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder) {
        // A LinkedHashMap cannot swap two entries in place. The keys and values are copied into
        // parallel lists, swapped at the same indices, and reinserted in the new order.
        LinkedHashMap<String, String> orderedAnswers = adapter.getModel().getOrderedAnswers();

        List keyList = new ArrayList<String>(orderedAnswers.keySet());
        List valueList = new ArrayList<String>(orderedAnswers.values());

        int fromPosition = fromHolder.getAdapterPosition();
        int toPosition = toHolder.getAdapterPosition();

        // This swaps the entries rather than shifting them: with {a:x, b:y, c:z}, moving from 0 to
        // 2 gives {c:z, b:y, a:x}. For the adjacent moves that dragging usually reports, swapping
        // and shifting give the same result.
        Collections.swap(keyList, fromPosition, toPosition);
        Collections.swap(valueList, fromPosition, toPosition);

        LinkedHashMap<String, String> newMap = new LinkedHashMap<>();

        Integer index = 0;
        for (Object k : keyList) {
            newMap.put((String) k, (String) valueList.get(index));
            index++;
        }

        // The model is replaced before notifyItemMoved so that later binds read the new order.
        adapter.updateMap(newMap);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    // Draws the dragged item only while it lies fully inside the list
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // get coordinates of viewHolder's top
        int[] rvLoc = new int[2];
        recyclerView.getLocationOnScreen(rvLoc);
        int rvTop = rvLoc[1];

        int[] vhLoc = new int[2];
        viewHolder.itemView.getLocationOnScreen(vhLoc);
        int vhTop = vhLoc[1];

        // The row counts as inside only if both its top and bottom edges fall within the list. For
        // example, with the list top at 100 and height 500, a row at 550 with height 80 ends at
        // 630 past 600, so it is not drawn. Skipping super leaves the row untranslated for that
        // frame.
        boolean canDraw = (rvTop <= vhTop) && ((rvTop + recyclerView.getHeight()) >= (vhTop + viewHolder.itemView.getHeight()));

        if (canDraw) {
            highlightPlaceholder(viewHolder.itemView, isCurrentlyActive);
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    private void highlightPlaceholder(View view, boolean highlight) {
        // Rows without a placeholder view are left as they are.
        View textPlaceholder = (View) view.findViewById(R.id.text_placeholder);
        if (textPlaceholder != null) {
            {
                // isCurrentlyActive is true while the finger still holds the row, so the selected
                // background shows during the drag and reverts once it is released.
                int drawableId = highlight ? R.drawable.bg_question_order_selected : R.drawable.bg_question_order;
                textPlaceholder.setBackground(ResourcesCompat.getDrawable(context.getResources(), drawableId, context.getTheme()));
            }
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags 3 are UP|DOWN and swipe flags 48 are START|END. Swipes still never start
        // because isItemViewSwipeEnabled returns false.
        return makeMovementFlags(3, 48);
    }
}
