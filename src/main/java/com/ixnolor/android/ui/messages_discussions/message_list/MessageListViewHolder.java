/*
 * Holds the views of one message row, found by id through ButterKnife when the holder is created.
 * The fields are public so that adapters can set the title, body, sender, date, attachment icon
 * and sender images directly.
 */
package com.ixnolor.android.ui.messages_discussions.message_list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;

public class MessageListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.message_container) public ViewGroup container;
    @BindView(R.id.text_view_title) public TextView titleTextView;
    @BindView(R.id.image_view_attachment) public ImageView attachmentImageView;
    @BindView(R.id.text_view_body) public TextView bodyTextView;
    @BindView(R.id.text_view_sender) public TextView senderTextView;
    @BindView(R.id.image_view_sender) public ImageView senderImageView;
    @BindView(R.id.image_view_sender_mask) public ImageView senderMaskImageView;
    @BindView(R.id.text_view_date) public TextView dateTextView;


    public MessageListViewHolder(View view) {
        super(view);
        // Binding in the constructor means every field is filled once per inflated row and reused
        // when the row is recycled.
        ButterKnife.bind(this, view);
    }
}
