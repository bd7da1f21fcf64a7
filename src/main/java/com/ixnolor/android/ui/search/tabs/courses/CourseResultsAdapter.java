/*
 * Turns course search results into list rows. onCreateViewHolder inflates a row layout and wraps
 * it in a holder whose views ButterKnife binds. The inherited onBindViewHolder passes each
 * non-null item to bindItem, which fills in the name text and loads the image through Picasso.
 * Storing, counting and clearing the list come from ItemListAdapter.
 */
package com.ixnolor.android.ui.search.tabs.courses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.search.CourseSearchResult;
import com.ixnolor.android.ui.search.tabs.list.ItemListAdapter;
import com.ixnolor.android.util.network.NetworkUtils;

public class CourseResultsAdapter extends ItemListAdapter<CourseSearchResult> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result_course, parent, false);
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // the parent still lets the row's layout params apply.
        return new CourseResultViewHolder(v);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, CourseSearchResult item) {

        if (item.getName() != null) {
            ((CourseResultViewHolder) holder).courseNameTextView.setText(item.getName());
        }

        if (item.getDetail() != null) {
            CourseResultViewHolder  h = (CourseResultViewHolder) holder;

            // getDetail is used as the image address once a trailing question mark is stripped.
            // fit() resizes the image to the ImageView's measured bounds, so Picasso waits until
            // the view has been laid out.
            Picasso.with(h.courseImageView.getContext())
                    .load(NetworkUtils.stripTrailingQuestionMark(item.getDetail()))
                    .fit()
                    .into(h.courseImageView);
        }

    }

    static class CourseResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view_course)
        ImageView courseImageView;

        @BindView(R.id.text_view_course_name)
        TextView courseNameTextView;

        /**
         * ViewHolder c'tor
         * Binds views using ButterKnife
         * @param view the view to find the id's that were bound in the layout
         */
        CourseResultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
