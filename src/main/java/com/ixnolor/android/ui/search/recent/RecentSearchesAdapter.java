/*
 * Shows up to five recent searches in a RecyclerView while keeping the full list behind them, and
 * reports rows removed with the clear button through observeRemoved. setRecentSearches fills both
 * lists; a clear click removes the item from both, emits it, then tops the visible list back up
 * from the full list. The visible list is kept as a prefix of the full list, which lets
 * refillVisible take the next hidden item by a fixed index.
 */
package com.ixnolor.android.ui.search.recent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.RecentSearch;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RecentSearchesAdapter extends RecyclerView.Adapter<RecentSearchesAdapter.RecentSearchViewHolder> {

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are set before any bind
     * call.
     */
    static class RecentSearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_recent_query)
        TextView queryTextView;

        @BindView(R.id.image_button_clear)
        ImageButton clearButton;

        RecentSearchViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    private List<RecentSearch> allRecentSearches = new ArrayList<>();

    private List<RecentSearch> visibleRecentSearches = new ArrayList<>();

    private PublishSubject<RecentSearch> removedSubject = PublishSubject.create();

    @NonNull
    @Override
    public RecentSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentSearchViewHolder holder, int position) {
        bindRecent(holder, position);
    }

    /**
     * Ignores null or empty input, leaving the current rows in place. Otherwise the full list
     * becomes the caller's list object itself, so later removals also change that list, and the
     * visible list is refilled with its first min(size, 5) items; seven searches show five.
     */
    public void setRecentSearches(List<RecentSearch> recentSearches) {
        if (recentSearches != null
                && recentSearches.size() > 0
                && allRecentSearches != null
                && visibleRecentSearches != null) {
            allRecentSearches = recentSearches;

            visibleRecentSearches.clear();

            int visibleSearchCount = recentSearches.size() < 5 ? recentSearches.size() : 5;

            visibleRecentSearches.addAll(allRecentSearches.subList(0, visibleSearchCount));

            notifyDataSetChanged();
        }
    }

    public RecentSearchViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_recent, parent, false);

        return new RecentSearchViewHolder(view);
    }

    public void bindRecent(RecentSearchViewHolder holder, int position) {
        bindItem(holder, getItem(position));
    }

    /**
     * The click listener captures this row's search object, so a click finds the item by equals
     * lookup rather than by adapter position, which stays correct after earlier rows move.
     */
    private void bindItem(RecentSearchViewHolder holder, RecentSearch recentSearch) {
        if (recentSearch != null && recentSearch.getKind() != null) {
            holder.queryTextView.setText(recentSearch.getKind());

            // attach remove on clear button touch handler
            holder.clearButton.setOnClickListener(view -> onClearClicked(recentSearch, view));
        }
    }

    /**
     * Removal must run before refill, since refill reads the shrunken full list to find the item
     * that should now become visible.
     */
    private void onClearClicked(RecentSearch recentSearch, View view) {
        removeRecent(recentSearch);

        refillVisible();
    }

    /**
     * Any failure in removal reaches subscribers as onError, after which the subject emits no
     * further removals.
     */
    private void removeRecent(RecentSearch recentSearch) {
        try {
            // remove selected item from views
            removeFromLists(recentSearch);
            // propagate removal to subscribers
            removedSubject.onNext(recentSearch);
        } catch (Exception e) {
            removedSubject.onError(e);
        }
    }

    /**
     * Every failure here surfaces as a RuntimeException with the same message; an item found in
     * neither list, or in only one, is left alone without error.
     */
    private void removeFromLists(RecentSearch recentSearch) {
        try {
            if (visibleRecentSearches == null
                    || visibleRecentSearches.isEmpty()
                    || allRecentSearches == null
                    || allRecentSearches.isEmpty()) {
                throw new RuntimeException("Could not remove recent search");
            }

            int visibleIndex = visibleRecentSearches.indexOf(recentSearch);
            int allIndex = allRecentSearches.indexOf(recentSearch);

            if (visibleIndex >= 0 && allIndex >= 0) {
                boolean removed = visibleRecentSearches.remove(recentSearch) && allRecentSearches.remove(recentSearch);
                if (removed) {
                    // Uses the index found before removal, which is the row the item occupied.
                    notifyItemRemoved(visibleIndex);
                } else {
                    throw new RuntimeException("Could not remove recent search");
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not remove recent search");
        }
    }

    /**
     * After a normal clear with more items than shown, the visible list has dropped to four, so
     * index 4 of the full list is the first hidden item. For example, with seven searches and the
     * second removed, the full list holds six and its fifth item is appended as the new last row.
     * Errors are only logged.
     */
    private void refillVisible() {
        try {
            if (allRecentSearches == null
                    || allRecentSearches.isEmpty()
                    || visibleRecentSearches == null
                    || allRecentSearches.size() == visibleRecentSearches.size()) {
                return;
            }

            RecentSearch searchToReveal = allRecentSearches.get(4);
            if (searchToReveal != null) {
                visibleRecentSearches.add(searchToReveal);

                notifyItemInserted(visibleRecentSearches.size() - 1);
            }
        } catch (Exception e) {
            Timber.e(e, "Could not add recent search from cache");
        }

    }

    @Override
    public int getItemCount() {

        return visibleRecentSearches == null
                ? 0
                : visibleRecentSearches.size();
    }

    /**
     * Returns null for a negative position or when the visible list is null.
     */
    public RecentSearch getItem(int position) {

        return position >= 0
                && visibleRecentSearches != null
                && position <= visibleRecentSearches.size()
                ? visibleRecentSearches.get(position)
                : null;
    }

    /**
     * Emits each search removed by a clear click, after it has left both lists.
     */
    public Observable<RecentSearch> observeRemoved() {
        return removedSubject.asObservable();
    }


}
