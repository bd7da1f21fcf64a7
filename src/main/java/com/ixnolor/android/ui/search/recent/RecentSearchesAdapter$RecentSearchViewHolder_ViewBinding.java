/*
 * Binds and releases the two views of a recent-search row: the constructor looks up the query text
 * view and clear button by id in the row view, failing if either is missing or of the wrong type,
 * and unbind nulls those fields on the holder.
 */
package com.ixnolor.android.ui.search.recent;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class RecentSearchesAdapter$RecentSearchViewHolder_ViewBinding implements Unbinder {
    private RecentSearchesAdapter.RecentSearchViewHolder target;

    public RecentSearchesAdapter$RecentSearchViewHolder_ViewBinding(RecentSearchesAdapter.RecentSearchViewHolder recentSearchViewHolder, View view) {
        this.target = recentSearchViewHolder;
        recentSearchViewHolder.queryTextView = Utils.findRequiredViewAsType(view, R.id.text_view_recent_query, "field 'queryTextView'", TextView.class);
        recentSearchViewHolder.clearButton = Utils.findRequiredViewAsType(view, R.id.image_button_clear, "field 'clearButton'", ImageButton.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RecentSearchesAdapter.RecentSearchViewHolder recentSearchViewHolder = this.target;
        if (recentSearchViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        recentSearchViewHolder.queryTextView = null;
        recentSearchViewHolder.clearButton = null;
    }
}
