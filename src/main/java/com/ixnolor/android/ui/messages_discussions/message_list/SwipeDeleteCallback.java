package com.ixnolor.android.ui.messages_discussions.message_list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.VectorDrawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.ViewUtils;

/**
 * ItemTouchHelper callback that removes a message from the adapter
 * when it is swiped from right to left.
 */
public class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Swiping a row calls removeItem on this adapter; drag reordering is switched off.
     */
    private MessageListBaseAdapter adapter;
    private Context context;
    private Bitmap deleteIcon;

    public SwipeDeleteCallback(Context context, MessageListBaseAdapter adapter) {
        // No support for any drag actions. Only swipe right to left.
        super(0, ItemTouchHelper.LEFT);
        this.context = context;
        this.adapter = adapter;
        // The icon is turned into a bitmap once, here, and not on every draw.
        loadDeleteIcon();
    }

    private void loadDeleteIcon() {
        // Get the trash can vector drawable.
        VectorDrawable svg = (VectorDrawable) context.getResources().getDrawable(R.drawable.ic_delete);

        // Convert the icon to a bitmap.
        deleteIcon = ViewUtils.vectorToBitmap(svg);
    }

    @Override
    public boolean onMove(RecyclerView view, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDirection) {
        int position = viewHolder.getAdapterPosition();
        adapter.removeItem(position, viewHolder.getLayoutPosition());
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        // Get the View.
        View itemView = viewHolder.itemView;

        // Draw red background.
        Paint p = new Paint();
        p.setARGB(255, 255, 0, 0);
        // The red area runs from the right edge back by the swipe distance; dX is negative during
        // a left swipe.
        canvas.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), p);

        // Draw trash can icon.
        float padding = ViewUtils.dpToPx(16);
        float left = itemView.getRight() - padding - deleteIcon.getWidth();
        // This holds the full leftover height, not half. It is halved on the next line. For
        // example, 72px row minus 24px icon = 48, so top = itemTop + 24.
        float halfRemainingSpace = (itemView.getBottom() - itemView.getTop()) - deleteIcon.getHeight();
        float top = itemView.getTop() + (halfRemainingSpace / 2);
        canvas.drawBitmap(deleteIcon, left, top, p);

        // Move the item for slide transition.
        itemView.setTranslationX(dX);
    }

}
