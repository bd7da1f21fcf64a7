/*
 * Wires a RecyclerView to an InfiniteAdapter with a LinearLayoutManager and asks for the next page
 * whenever scrolling brings the last visible row within threshold rows of the end. Building the
 * adapter starts the first load, and restart and clear forward to the adapter.
 */
package com.ixnolor.android.util.view.infinite;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class InfiniteScroller<T> {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * How close, in rows, the last visible position must get to the end before another page is
     * requested.
     */
    private int threshold;

    private InfiniteAdapter<T> adapter;
    private InfiniteAdapterListener<T> callbacks;

    public InfiniteScroller(Context fragmentContext, RecyclerView recyclerView, InfiniteAdapterListener<T> callbacks, int threshold) {
        this.context = fragmentContext;
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.threshold = threshold;

        // Init
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {

        // Create adapter
        adapter = new InfiniteAdapter<>(1000, callbacks);

        // Layout manager
        final LinearLayoutManager manager = new LinearLayoutManager(context);

        // Add adapter to recycler view
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations keeps the notifyItemChanged rebind of the previous last
        // row from cross-fading on every page append.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Add listener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                int totalItemCount = manager.getItemCount();
                int lastItemIndex = manager.getItemCount() - 1;
                // Holds the last visible adapter position, or -1 when nothing is laid out.
                int firstVisibleItem = manager.findLastVisibleItemPosition();
                boolean reachedEnd = false;

                // Check if we arrived the end of the list ---------------------------------------
                if (view.isLayoutSuppressed()) {
                    if (firstVisibleItem == lastItemIndex) {
                        reachedEnd = true;
                    }
                }

                // Load more when close to the end
                if (!reachedEnd && (firstVisibleItem + threshold) > totalItemCount && dy != 0) {
                    // Posting moves the adapter change out of the scroll callback, where
                    // RecyclerView does not allow adapter notifications; repeated posts are
                    // absorbed by the adapter's loading flag.
                    view.post(this::loadMore);
                }
            }

            private void loadMore() {
                adapter.loadMore();
            }
        });
    }

    /**
     * reset leaves the old subscription running; loadMore cancels it before requesting the new
     * first page.
     */
    public void restart() {
        // Reset
        adapter.reset();

        // Load
        adapter.loadMore();
    }

    public void clear() {
        adapter.clear();
    }
}
