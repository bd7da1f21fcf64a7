package com.ixnolor.android.util.view.infinite;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rx.Observable;

/**
 * Callbacks InfiniteAdapter uses to build, bind and page its rows.
 */
public interface InfiniteAdapterListener<VIEW_MODEL> {

    // Default implementation
    default void onEmpty() {
        // Entry point if there are no items at all (e.g. hide progress, show message)
    }

    default void bindTryAgain(RecyclerView.ViewHolder holder) {

    }

    default void bindSection(RecyclerView.ViewHolder holder, VIEW_MODEL value) {
        // NO-OP by default
    }

    default void onItemClicked(VIEW_MODEL item) {
        // NO-OP by default
    }

    default void onError(Throwable e) {

    }

    /**
     * Returning true inserts a section row before item2; item1 is null for the very first element.
     */
    default boolean startsNewSection(VIEW_MODEL item1, VIEW_MODEL item2) {
        return false;
    }

    /**
     * The default returns null, so listeners that return true from startsNewSection must override
     * this.
     */
    default RecyclerView.ViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        // NO-OP by default
        return null;
    }

    // Must Implement
    RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * lastItem is null for the first page; an empty or null emitted list ends paging.
     */
    Observable<List<VIEW_MODEL>> loadPage(VIEW_MODEL lastItem);

    void bindItem(RecyclerView.ViewHolder holder, VIEW_MODEL element, boolean isLastInSection);

    default void onLoadFinished() {

    }

    /**
     * The default returns null, yet a try-again row is added after any load error, so override
     * this when errors are possible.
     */
    default RecyclerView.ViewHolder createTryAgainViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
