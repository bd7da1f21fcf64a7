/*
 * Shows messages in the item_message row layout and styles each row by whether its message has
 * been viewed. onBindViewHolder attaches the base class click listener and then calls bindItem.
 * bindItem applies the viewed styling to the row background, avatar rings and title typeface, then
 * hands off to the base bindItem for the rest of the row. The ProfileNameBinder set in the
 * constructor is the binder the base class uses for sender, date, title and attachment.
 */
package com.ixnolor.android.ui.messages_discussions.message_list;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.ui.messages_discussions.common.binding.ProfileNameBinder;
import com.ixnolor.android.util.view.ViewUtils;

public class MessageListAdapter extends MessageListBaseAdapter {

    /**
     * MessageListAdapter that styles each message by its viewed state.
     *
     * @param context Activity / fragment context.
     */
    public MessageListAdapter(Context context) {
        super(context);
        // The base bindItem calls binder on every bind, so it has to be assigned before the
        // adapter is attached to a list.
        binder = new ProfileNameBinder();
    }

    @Override
    public MessageListViewHolder onCreateViewHolder(ViewGroup parent, int vType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);
        return new MessageListViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MessageListViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so position is always a valid
        // index into items here.
        Message2 item = items.get(position);
        setClickListener(item, holder);
        bindItem(item, holder);
    }

    @Override
    void bindItem(Message2 item, MessageListViewHolder holder) {
        // Apply viewed state to item container.
        boolean viewed = item.getViewed();
        // Runs before the base binding, so the base class fills the views after the background and
        // title typeface are set.
        applyViewedState(holder, viewed, holder.container);

        // Bind other UI state.
        super.bindItem(item, holder);
    }

    private void applyViewedState(MessageListViewHolder holder, boolean viewed, ViewGroup container) {
        // Both cases set a color, so a recycled row never keeps the shade of the message it showed
        // before. A viewed message gets message_viewed and an unviewed one gets the window
        // background.
        int color = (viewed) ? ContextCompat.getColor(context, R.color.message_viewed) : ContextCompat.getColor(context, R.color.theme_window_background);
        container.setBackgroundColor(color);

        // The casts require the mask background in item_message to be a LayerDrawable whose
        // avatar_mask_outer and avatar_mask_inner layers are GradientDrawables. Otherwise a
        // ClassCastException is thrown.
        LayerDrawable imageBackground = (LayerDrawable) holder.senderMaskImageView.getBackground();
        GradientDrawable outerRing = (GradientDrawable) imageBackground.findDrawableByLayerId(R.id.avatar_mask_outer);
        // Each ring gets a 2dp stroke in the same color as the row background, so the rings follow
        // the viewed state too.
        outerRing.setStroke(ViewUtils.dpToPx(2), color);
        GradientDrawable innerRing = (GradientDrawable) imageBackground.findDrawableByLayerId(R.id.avatar_mask_inner);
        innerRing.setStroke(ViewUtils.dpToPx(2), color);

        // Don't bold text if message has been viewed.
        holder.titleTextView.setTypeface(Typeface.create(holder.titleTextView.getTypeface(), viewed ? Typeface.NORMAL : Typeface.BOLD));
    }

    @Override
    public int getItemCount() {
        // items stays null until setItems is first called, and the list reports zero rows until
        // then.
        return (items == null) ? 0 : items.size();
    }
}
