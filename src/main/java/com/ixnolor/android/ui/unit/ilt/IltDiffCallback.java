/*
 * Compares two snapshots of session rows for RecyclerView's DiffUtil. A row keeps its identity
 * when both rows hold sessions with equal ids and have the same item type. A kept row is redrawn
 * unless its register flag, position, session and the item itself all compare equal. A null row,
 * or a row without a session, is never treated as the same or unchanged, so DiffUtil handles it as
 * a different row.
 */
package com.ixnolor.android.ui.unit.ilt;

import androidx.recyclerview.widget.DiffUtil;

import com.ixnolor.android.data.model.db.Session;

import java.util.List;
import java.util.Objects;

public class IltDiffCallback extends DiffUtil.Callback {

    private List<IltSessionItem> oldItems;

    private List<IltSessionItem> newItems;

    public IltDiffCallback(List<IltSessionItem> oldItems, List<IltSessionItem> newItems) {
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

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        IltSessionItem oldItem = oldItems.get(oldItemPosition);
        IltSessionItem newItem = newItems.get(newItemPosition);

        if (oldItem == null || newItem == null) {
            return false;
        }

        Session oldSession = oldItem.getSession();
        Session newSession = newItem.getSession();

        return oldSession != null
                && newSession != null
                && Objects.equals(oldSession.getId(), newSession.getId())
                && Objects.equals(oldItem.getType(), newItem.getType());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        IltSessionItem oldItem = oldItems.get(oldItemPosition);
        IltSessionItem newItem = newItems.get(newItemPosition);

        if (oldItem == null || newItem == null) {
            return false;
        }

        Session oldSession = oldItem.getSession();
        Session newSession = newItem.getSession();

        // canRegister and position are compared, along with the session and the item themselves,
        // so changes in expansion, label, description or state trigger a rebind.
        return oldSession != null
                && newSession != null
                && Objects.equals(oldItem.getCanRegister(), newItem.getCanRegister())
                && Objects.equals(oldItem.getPosition(), newItem.getPosition())
                && Objects.equals(oldSession, newSession)
                && Objects.equals(oldItem, newItem);
    }
}
