/*
 * Holds a section header row showing one title; ButterKnife binds the text view in the
 * constructor, and bindTitle shows a null title as empty text.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;

public class UsersSectionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.section_title_text_view)
    TextView sectionTitleTextView;

    public UsersSectionViewHolder(@NonNull View itemView) {
        super(itemView);
        // Must run before bindTitle, or sectionTitleTextView is still null.
        ButterKnife.bind(this, itemView);
    }

    public void bindTitle(@Nullable String title) {

        if(title == null) {
            showTitle("");

        }else {
            showTitle(title);
        }
    }

    private void showTitle(String title) {
        sectionTitleTextView.setText(title);
    }
}
