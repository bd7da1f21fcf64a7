/*
 * Keeps an ordered in-memory list of recipients and shows one row per entry. add appends a
 * recipient and refreshes only the new row. A row's delete button calls remove, which drops the
 * first equal entry, refreshes that position and then publishes the recipient on a PublishSubject.
 * Only removals made after a caller subscribes to removalEvents reach that caller, so the
 * subscription has to exist before rows can be tapped.
 */
package com.ixnolor.android.ui.messages_discussions.common.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse.Recipient;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The recipients chosen for a new message, one tag each; a tag's remove button takes it off the
 * list and reports the recipient through {@link #removalEvents()}.
 */
public class SelectedRecipientsAdapter extends RecyclerView.Adapter<SelectedRecipientsAdapter.TagViewHolder> {

    /**
     * Rows follow insertion order. Duplicates are not refused, so the same recipient can appear
     * twice.
     */
    private final List<Recipient> items = new ArrayList<>();
    /**
     * A PublishSubject keeps no history: each removal goes only to the subscribers present at that
     * moment.
     */
    private final PublishSubject<Recipient> removalSubject = PublishSubject.create();

    public void add(Recipient recipient) {
        items.add(recipient);
        // The new entry is always the last one, so its position is size minus one; with one item
        // already in the list, the new one is inserted at 1.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Emits each recipient after it has been taken off the list.
     */
    public Observable<Recipient> removalEvents() {
        return removalSubject.asObservable();
    }

    /**
     * Finds the recipient with equals rather than trusting a bound position, because earlier
     * removals shift the rows.
     */
    private void remove(Recipient recipient) {
        int position = items.indexOf(recipient);
        // A recipient that is no longer listed, for example after a second tap before its row
        // disappears, is ignored and emits nothing.
        if (position < 0) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        // Emitted last, so a subscriber already sees the list without the recipient.
        removalSubject.onNext(recipient);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selected_recipient, parent, false));
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        Recipient recipient = items.get(position);
        holder.nameView.setText(recipient.getName());
        // The listener captures the recipient rather than the position, so it still targets the
        // right entry after other rows are removed.
        holder.deleteButton.setOnClickListener(view -> remove(recipient));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        final TextView nameView;
        final View deleteButton;

        TagViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.recipient_name);
            deleteButton = view.findViewById(R.id.recipient_delete_button);
        }
    }
}
