/*
 * Wires a file-result row's four TextViews into its view holder, then releases them later. The
 * constructor looks up each view by id in the row and casts it to TextView, failing if one is
 * absent. unbind sets those fields to null and drops the holder reference.
 */
package com.ixnolor.android.ui.search.tabs.files;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class FileResultsAdapter$FileResultViewHolder_ViewBinding implements Unbinder {
  private FileResultsAdapter.FileResultViewHolder target;

  public FileResultsAdapter$FileResultViewHolder_ViewBinding(FileResultsAdapter.FileResultViewHolder target,
      View source) {
    this.target = target;

    target.fileTypeTextView = Utils.findRequiredViewAsType(source, R.id.text_view_file_type, "field 'fileTypeTextView'", TextView.class);
    target.fileNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_file_name, "field 'fileNameTextView'", TextView.class);
    target.courseNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_name, "field 'courseNameTextView'", TextView.class);
    target.fileSizeTextView = Utils.findRequiredViewAsType(source, R.id.text_view_file_size, "field 'fileSizeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FileResultsAdapter.FileResultViewHolder target = this.target;
    // Reading and clearing the stored holder first makes unbind one-shot: a second call finds null
    // and throws instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileTypeTextView = null;
    target.fileNameTextView = null;
    target.courseNameTextView = null;
    target.fileSizeTextView = null;
  }
}
