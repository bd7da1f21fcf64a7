/*
 * Shows messages in the same item_message row layout, but uses a RecipientBinder and styles every
 * row the same whatever its viewed flag. onBindViewHolder attaches the click listener and runs the
 * base bindItem. It then repaints the avatar rings in the window background color, sets the
 * message_viewed background and bolds the title, so this styling is applied after the base
 * binding.
 */
package com.ixnolor.android.ui.messages_discussions.message_list;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.ui.messages_discussions.common.binding.RecipientBinder;
import com.ixnolor.android.util.view.ViewUtils;

public class MessageListSwipeAdapter extends MessageListBaseAdapter {

    /**
     * MessageListAdapter that shows message recipients.
     *
     * @param context Activity / fragment context.
     */
    public MessageListSwipeAdapter(Context context) {
        super(context);
        // Unlike ProfileNameBinder, RecipientBinder is built with the context.
        binder = new RecipientBinder(context);
    }

    @Override
    public MessageListViewHolder onCreateViewHolder(ViewGroup parent, int vType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);
        return new MessageListViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MessageListViewHolder holder,
                              int position) {
        Message2 item = items.get(position);

        // The click listener is set on the whole item view, not on the individual views.
        setClickListener(item, holder);
        bindItem(item, holder);
        // Called on every bind even though the color never changes, so each recycled row is
        // repainted the same way.
        applyAvatarMask(holder.senderMaskImageView);
        applyViewedStyle(holder);
    }

    private void applyAvatarMask(ImageView maskView) {
        int color = ContextCompat.getColor(context, R.color.theme_window_background);
        // Uses the same casts as MessageListAdapter, so the mask background must have the same
        // layer structure.
        LayerDrawable imageBackground = (LayerDrawable) maskView.getBackground();
        GradientDrawable outerRing = (GradientDrawable) imageBackground.findDrawableByLayerId(R.id.avatar_mask_outer);
        outerRing.setStroke(ViewUtils.dpToPx(2), color);
        GradientDrawable innerRing = (GradientDrawable) imageBackground.findDrawableByLayerId(R.id.avatar_mask_inner);
        innerRing.setStroke(ViewUtils.dpToPx(2), color);
    }

    private void applyViewedStyle(MessageListViewHolder holder) {
        int viewedColor = ContextCompat.getColor(context, R.color.message_viewed);
        holder.container.setBackgroundColor(viewedColor);
        // The title is bolded on every bind and never set back to normal in this adapter.
        holder.titleTextView.setTypeface(holder.titleTextView.getTypeface(), Typeface.BOLD);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setItems has supplied a list.
        return (items == null) ? 0 : items.size();
    }

}
