/*
 * Base RecyclerView adapter that holds a list of items. Subclasses create the holders and fill one
 * holder per item in bindItem. This class keeps the list, counts it, looks items up by position
 * and clears it. A null list counts as empty, and both setItems and clear refresh the whole list.
 */
package com.ixnolor.android.ui.search.tabs.list;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items;

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = getItem(position);
        // getItem returns null for an out-of-range position or a null element, and such rows are
        // left unbound.
        if (item == null) {
            return;
        }

        bindItem(holder, item);
    }

    @Override
    public int getItemCount() {
        return (items == null ? 0 : items.size());
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && items != null && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    public void clear() {
        if (items != null && !items.isEmpty()) {
            // This empties the very list object that was passed to setItems, so the caller's list
            // loses its elements too.
            items.clear();
            notifyDataSetChanged();
        }
    }
}
