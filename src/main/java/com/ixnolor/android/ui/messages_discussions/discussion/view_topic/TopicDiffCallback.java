/*
 * Tells DiffUtil how two reply lists differ: rows match by reply id, and a matched row counts as
 * unchanged when its timestamp, vote state, vote count, attachment and sender are all equal. The
 * lists are held as given and only read.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.view_topic;

import androidx.recyclerview.widget.DiffUtil;

import com.ixnolor.android.data.model.entity.message.Reply;

import java.util.List;
import java.util.Objects;

public class TopicDiffCallback extends DiffUtil.Callback {

    private List<Reply> oldItems;
    private List<Reply> newItems;

    public TopicDiffCallback(List<Reply> oldItems, List<Reply> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    // Same item when the reply ids match
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Reply oldItem = oldItems.get(oldItemPosition);
        Reply newItem = newItems.get(newItemPosition);

        // Null entries never match, so DiffUtil treats them as a removal and an insertion.
        if (oldItem == null || newItem == null) return false;

        // Objects.equals also treats two null ids as the same item.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    // Same contents when the displayed fields match
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Reply oldItem = oldItems.get(oldItemPosition);
        Reply newItem = newItems.get(newItemPosition);

        // The body is not among the compared fields, so a change to the body alone does not mark
        // the row as changed.
        return oldItem != null &&
                newItem != null &&
                Objects.equals(oldItem.getTimestamp(), newItem.getTimestamp()) &&
                Objects.equals(oldItem.getVoted(), newItem.getVoted()) &&
                Objects.equals(oldItem.getVotesCount(), newItem.getVotesCount()) &&
                Objects.equals(oldItem.getAttachment(), newItem.getAttachment()) &&
                Objects.equals(oldItem.getSender(), newItem.getSender());
    }
}
