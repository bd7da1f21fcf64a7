/*
 * Gives ItemListAdapter a single row type. onCreateViewHolder inflates the unit layout into a
 * UnitResultViewHolder, and bindItem writes the result's unit name and course name into it.
 */
package com.ixnolor.android.ui.search.tabs.units;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.search.UnitSearchResult;
import com.ixnolor.android.ui.search.tabs.list.ItemListAdapter;

/**
 * Binds unit search results to rows showing the unit's name and its course's name.
 */
public class UnitResultsAdapter extends ItemListAdapter<UnitSearchResult> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result_unit, parent, false);
        return new UnitResultViewHolder(v);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, UnitSearchResult item) {
        // The cast holds because this adapter only ever creates UnitResultViewHolder.
        UnitResultViewHolder h = (UnitResultViewHolder) holder;
        h.unitNameTextView.setText(item.getUnitName());
        h.courseNameTextView.setText(item.getCourseName());
    }

    /**
     * Holds the unit name and course name views of one row.
     */
    static class UnitResultViewHolder extends RecyclerView.ViewHolder {

        TextView unitNameTextView;

        TextView courseNameTextView;

        UnitResultViewHolder(View view) {
            super(view);
            // Each holder looks its views up once and reuses them on every bind.
            unitNameTextView = view.findViewById(R.id.text_view_unit_name);
            courseNameTextView = view.findViewById(R.id.text_view_unit_course_name);
        }
    }
}
