/*
 * Backs a RecyclerView with pages loaded on demand through the listener's loadPage Observable,
 * keeping one flat row list that mixes items, section headers and a trailing loader or try-again
 * row. loadMore refuses overlapping, failed or exhausted loads, then subscribeToLoad appends a
 * loader row and subscribes. Success removes the loader and appends the page with headers; failure
 * swaps the loader for a try-again row whose click clears the failure and loads again. The flags
 * loading, lastLoadFailed and lastBottomLoadEmpty are shared by these callbacks and cleared by
 * reset and clear.
 */
package com.ixnolor.android.util.view.infinite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.admin_view.LoaderViewHolder;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class InfiniteAdapter<T> extends RecyclerView.Adapter {

    /**
     * Rows in display order; loader and try-again rows are appended at the end.
     */
    private List<AdapterItem> items = new ArrayList<>();
    private InfiniteAdapterListener<T> callbacks;
    private boolean lastLoadFailed = false;
    /**
     * Set before subscribing and cleared by both result callbacks, so loadMore ignores
     * scroll-triggered calls while a page is in flight.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back empty or null; blocks further loads until reset or clear.
     */
    private boolean lastBottomLoadEmpty = false;

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Starts loading the first page immediately, so callbacks must already answer loadPage(null)
     * when the adapter is built.
     */
    public InfiniteAdapter(int itemTypesCount, InfiniteAdapterListener<T> callbacks) {
        this.callbacks = callbacks;

        // Load
        loadMore();
    }

    // Private methods
    private List<AdapterItem> buildItemsWithSections(List<T> itemsToAdd) {
        // Find the last item at the bottom
        T lastBottom = null;
        // lastBottom is the value of the final existing row, so the first new item is compared
        // against what is already shown.
        if (!items.isEmpty()) {
            AdapterItem<T> lastBottomItem = items.get(items.size()-1);
            lastBottom = lastBottomItem != null ? lastBottomItem.getValue() : null;
        }

        // Create list
        List<AdapterItem> newList = new ArrayList<>(items);
        // For existing rows [A] and a page [B, C] where startsNewSection(A, B) is false and
        // startsNewSection(B, C) is true, the result is A, B, SECTION(C), C.
        for (int i = 0; i < itemsToAdd.size(); i++) {
            T previousElement = (i == 0) ? lastBottom : itemsToAdd.get(i - 1);

            // Add item and section
            if (callbacks.startsNewSection(previousElement, itemsToAdd.get(i))) {
                // The section row reuses the value of the item it heads, which is what bindSection
                // receives.
                newList.add(new AdapterItem<>(itemsToAdd.get(i), AdapterItem.ItemType.SECTION));
            }
            newList.add(new AdapterItem<>(itemsToAdd.get(i), AdapterItem.ItemType.NORMAL));
        }

        return newList;
    }

    private void addItemsToBottom(List<T> bottom) {
        // An empty page marks the end of data; onEmpty fires only if nothing has been shown at
        // all. The loading flag is reset afterwards by onItemsLoaded.
        if (bottom.isEmpty()) {
            lastBottomLoadEmpty = true;
            if (items.isEmpty()) {
                // If we are still empty notify
                callbacks.onEmpty();
            }

            return;
        }

        Timber.d("InfiniteAdapter -> Adding items to bottom");

        int oldSize = items.size();
        // Replaces the list with a new copy rather than appending in place.
        items = buildItemsWithSections(bottom);
        this.loading = false;
        // Rebinds the previous last row because its isGroupEnd result can turn from true to false
        // once rows follow it.
        notifyItemChanged(oldSize - 1);
        notifyItemRangeInserted(oldSize, items.size() - oldSize);
    }

    private void addLoader() {
        AdapterItem<T> loader = new AdapterItem<>(null, AdapterItem.ItemType.LOADER);
        items.add(loader);
        notifyItemInserted(items.size() - 1);
        Timber.d("InfiniteAdapter -> Loader added");
    }

    private void removeLoader() {
        // Check if empty
        int lastIndex = items.size() - 1;
        if (lastIndex < 0) return;

        // Remove loader
        AdapterItem addedItem = items.get(lastIndex);
        // Only a trailing LOADER row is removed; any other last row is left as is, though the
        // message is still logged.
        if (addedItem.getType() == AdapterItem.ItemType.LOADER) {
            items.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }

        Timber.d("InfiniteAdapter -> Loader removed");
    }

    private void addTryAgain() {
        AdapterItem<T> tryAgain = new AdapterItem<>(null, AdapterItem.ItemType.TRY_AGAIN);
        items.add(tryAgain);
        notifyItemInserted(items.size() - 1);
        Timber.d("InfiniteAdapter -> TryAgain added");
    }

    private void removeTryAgain() {
        // Check if empty
        int lastIndex = items.size() - 1;
        if (lastIndex < 0) return;

        // Remove try again
        AdapterItem addedItem = items.get(lastIndex);
        // Only a trailing TRY_AGAIN row is removed.
        if (addedItem.getType() == AdapterItem.ItemType.TRY_AGAIN) {
            items.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }

        Timber.d("InfiniteAdapter -> TryAgain removed");
    }

    @Override
    public int getItemViewType(int position) {

        // These numbers must match the cases in onCreateViewHolder: 0 item, 1 section, 2 loader, 3
        // try again.
        AdapterItem.ItemType item = items.get(position).getType();
        switch (item) {
            case LOADER:
                return 2;
            case TRY_AGAIN:
                return 3;
            case SECTION:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create holder
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 1: // Section
                holder = callbacks.createSectionViewHolder(parent, viewType);
                break;
            case 2: // Loader
                holder = new LoaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reusable_item_loader, parent, false));
                break;
            case 3: // Try Again
                holder = callbacks.createTryAgainViewHolder(parent, viewType);
                break;
            case 0:  // Item
            default:
                holder = callbacks.createItemViewHolder(parent, viewType);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Find item
        AdapterItem item = items.get(position);

        switch (item.getType()) {
            case SECTION:
                // Call
                callbacks.bindSection(holder, (T) items.get(position).getValue());
                break;
            case LOADER:
                ((LoaderViewHolder) holder).showLoader();
                break;
            case TRY_AGAIN:
                // Call
                callbacks.bindTryAgain(holder);

                // Set listener
                holder.itemView.setOnClickListener(this::onTryAgainClicked);
                break;
            default:
                // Delegate binding
                boolean isLastInGroup = isGroupEnd(position);
                // The unchecked cast relies on NORMAL rows holding values that came from loadPage.
                T value = ((T) items.get(position).getValue());

                // Call
                callbacks.bindItem(holder, value, isLastInGroup);

                // Set listener
                holder.itemView.setOnClickListener(v -> onItemClicked(value, v));
                break;
        }
    }

    // Listeners
    private void onTryAgainClicked(View view) {
        // Remove try again
        removeTryAgain();

        // Clear
        lastLoadFailed = false;

        // Load
        loadMore();
    }

    private void onItemClicked(T value, View item) {
        callbacks.onItemClicked(value);
    }

    /**
     * A row ends its group when it is the last row or the next row is a section header, loader or
     * try-again row; bindItem gets this as its last-in-section flag.
     */
    private boolean isGroupEnd(int itemIndex) {
        int listSize = items.size();

        // If it's the last item then true
        if (itemIndex == listSize - 1) return true;
        else {
            // Find the next item index
            int nextItemIndex = itemIndex + 1;
            AdapterItem item = items.get(nextItemIndex);
            return item.getType() == AdapterItem.ItemType.SECTION || item.getType() == AdapterItem.ItemType.LOADER || item.getType() == AdapterItem.ItemType.TRY_AGAIN;
        }
    }

    public void loadMore() {

        // Don't load if:
        // 1) Last load failed
        // 2) Last bottom load was empty (no more pages available)
        // 3) Load is currently in progress..

        if (lastLoadFailed) {
            Timber.d("InfiniteAdapter -> Load more items (bottom) rejected, lastLoadFailed!");
            return;
        }

        if (lastBottomLoadEmpty) {
            Timber.d("InfiniteAdapter -> Load more items (bottom) rejected, lastBottomLoadWasEmpty!");
            return;
        }

        if (loading) {
            Timber.d("InfiniteAdapter -> Load more items (bottom) rejected, still loading!");
            return;
        }

        // Unsubscribe just in case
        unsubscribe();

        // Load bottom
        Observable<List<T>> load;
        // An empty list asks for the first page with null; otherwise the last row's value is the
        // paging key, which is the last loaded item since loader and try-again rows are removed
        // before a new load starts.
        if (items.size() < 1) {
            load = callbacks.loadPage(null);

        } else {
            load = callbacks.loadPage((T) items.get(items.size() - 1).getValue());
        }

        // Add to subs
        subscriptions.add(subscribeToLoad(load));
    }

    private Subscription subscribeToLoad(Observable<List<T>> observable) {
        lastLoadFailed = false;
        // The loader row is added and loading set before subscribing, so a source that emits
        // synchronously still finds the loader to remove and leaves loading false afterwards.
        addLoader();
        loading = true;
        return observable
                .subscribe(this::onItemsLoaded,
                        this::onLoadError
                );
    }

    private void onItemsLoaded(List<T> new_items) {
        // Remove loader
        removeLoader();

        // A null page is treated like an empty one: no more loads until reset or clear.
        if (new_items != null) addItemsToBottom(new_items);
        else {
            lastBottomLoadEmpty = true;
            if (items.isEmpty()) {
                // If we are still empty notify
                callbacks.onEmpty();
            }
        }

        loading = false;
        callbacks.onLoadFinished();
    }

    private void onLoadError(Throwable error) {
        removeLoader();
        loading = false;
        addTryAgain();
        callbacks.onError(error);
        // loadMore stays blocked after this until onTryAgainClicked, reset or clear clears the
        // flag.
        lastLoadFailed = true;
        Timber.e("InfiniteAdapter -> " + error.getMessage());
        callbacks.onLoadFinished();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Drops every row and the flags but leaves any running subscription; a following loadMore
     * cancels it through unsubscribe.
     */
    public void reset() {
        lastBottomLoadEmpty = false;
        loading = false;
        lastLoadFailed = false;
        items.clear();
        notifyDataSetChanged();
        Timber.d("InfiniteAdapter -> RESET");
    }

    /**
     * Keeps loaded rows, removing only a trailing loader or try-again row, and cancels the pending
     * load so a later loadMore starts fresh.
     */
    public void clear() {
        lastBottomLoadEmpty = false;
        loading = false;
        lastLoadFailed = false;
        removeLoader();
        removeTryAgain();
        unsubscribe();
        Timber.d("InfiniteAdapter -> CLEAR");
    }

    private void unsubscribe() {
        // CompositeSubscription.clear cancels the current subscriptions but keeps the composite
        // usable for later adds.
        subscriptions.clear();
    }
}
