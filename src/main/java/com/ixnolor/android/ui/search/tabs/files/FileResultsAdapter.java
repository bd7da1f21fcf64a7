/*
 * Turns FileSearchResult items into list rows. onCreateViewHolder inflates one row layout into a
 * holder whose four text views ButterKnife binds by id. The bindItem override copies a result's
 * file type, name, title and size into that holder. The type label comes from the file extension,
 * and its text and tint depend on whether an extension was found.
 */
package com.ixnolor.android.ui.search.tabs.files;

import android.content.res.ColorStateList;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.search.FileSearchResult;
import com.ixnolor.android.ui.search.tabs.list.ItemListAdapter;
import com.ixnolor.android.util.FileUtils;

public class FileResultsAdapter extends ItemListAdapter<FileSearchResult> {

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFileViewHolder(parent, viewType);
    }

    /**
     * The same row layout is inflated for any viewType; attachToRoot is false because RecyclerView
     * adds the row itself.
     */
    public FileResultViewHolder createFileViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_file, parent, false);
        return new FileResultViewHolder(view);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, FileSearchResult fileSearchResult) {
        // The cast holds because every holder here comes from createFileViewHolder; any other
        // holder type would throw ClassCastException.
        FileResultViewHolder fileViewHolder = (FileResultViewHolder) viewHolder;
        setFileTypeText(fileViewHolder.fileTypeTextView, fileSearchResult.getFileType());
        // A null name or title leaves that view's current text unchanged.
        if (fileSearchResult.getFileName() != null) {
            fileViewHolder.fileNameTextView.setText(fileSearchResult.getFileName());
        }
        if (fileSearchResult.getTitle() != null) {
            fileViewHolder.courseNameTextView.setText(fileSearchResult.getTitle());
        }
        // A size of zero still passes and is formatted; only a negative size leaves the size view
        // untouched.
        if (fileSearchResult.getFileSize() >= 0) {
            String fileSize = Formatter.formatShortFileSize(viewHolder.itemView.getContext(), fileSearchResult.getFileSize());
            fileViewHolder.fileSizeTextView.setText(fileSize);
        }
    }

    private void setFileTypeText(@Nullable TextView tagTextView, @Nullable String fileName) {
        if (tagTextView == null) {
            return;
        }
        // isEmpty is called on the result, so getExtension must return a non-null string. An empty
        // string selects the generic label with a dark gray tint; anything else is shown as-is
        // with the file tag color.
        String fileType = FileUtils.getExtension(fileName);
        if (fileType.isEmpty()) {
            tagTextView.setText(R.string.assignments_submit_file);
            tagTextView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(tagTextView.getContext(), R.color.gray_dark)));
        } else {
            tagTextView.setText(fileType);
            tagTextView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(tagTextView.getContext(), R.color.file_tag_color)));
        }
    }

    static class FileResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_file_type) TextView fileTypeTextView;
        @BindView(R.id.text_view_file_name) TextView fileNameTextView;
        @BindView(R.id.text_view_course_name) TextView courseNameTextView;
        @BindView(R.id.text_view_file_size) TextView fileSizeTextView;

        FileResultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
