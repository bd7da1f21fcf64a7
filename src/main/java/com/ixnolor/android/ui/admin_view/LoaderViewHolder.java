/*
 * Holds a single progress bar for a list row and can make it visible.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;

/**
 * ViewHolder for a loading indicator.
 */
public class LoaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.loader_progress_bar)
    ProgressBar progressBar;

    public LoaderViewHolder(View itemView) {
        super(itemView);
        // Fills progressBar from itemView, so showLoader must only run after this constructor.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only ever sets VISIBLE; nothing in this class hides it.
     */
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

}
