/*
 * Shows a list of UserEvent rows in a RecyclerView. Each row gets the same inflated layout and an
 * EventViewHolder. At bind time each row receives its event plus the stored userId and selectedId.
 * setEvents swaps the whole list and redraws every row. setUserId and setSelectedId only change
 * fields that are read when a row is next bound, so rows already on screen keep their old values.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.UserEvent;

import java.util.ArrayList;
import java.util.List;

public class UserEventsAdapter extends RecyclerView.Adapter {

    private List<UserEvent> events = new ArrayList<>();
    private Integer userId = -1;
    /**
     * Field initializers run in order, so selectedId starts at -1, the initial userId; a later
     * setUserId call does not change it.
     */
    private Integer selectedId = userId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setSelectedId(Integer selectedId) {
        this.selectedId = selectedId;
    }

    public void setEvents(List<UserEvent> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createEventViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and only ever creates
        // EventViewHolder.
        bindEventViewHolder((EventViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setEvents(null) empties the view instead of throwing
        // here.
        return (events == null) ? 0 : events.size();
    }

    public EventViewHolder createEventViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reusable_item_user_event, parent, false);
        return new EventViewHolder(view);
    }

    public void bindEventViewHolder(@NonNull EventViewHolder holder, int position) {

        UserEvent entry = events.get(position);

        // A null entry is skipped, so a recycled holder keeps whatever it showed for its previous
        // position.
        if(entry != null) { // sanity
            holder.bind(entry, userId, selectedId);
        }
    }
}
