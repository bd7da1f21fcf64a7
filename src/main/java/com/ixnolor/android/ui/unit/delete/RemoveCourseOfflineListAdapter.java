/*
 * Adapter that shows each downloaded course with its name and size text, and removes one row on
 * request. The fragment hands it the list built by the presenter's scan, and the swipe handler
 * calls removeCourse to drop a row and get back the numeric course id for file deletion.
 */
package com.ixnolor.android.ui.unit.delete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.OfflineCourse;

import java.util.ArrayList;

public class RemoveCourseOfflineListAdapter extends RecyclerView.Adapter<RemoveCourseOfflineListAdapter.UnitViewHolder> {

    /**
     * Stays null until setCourses is called, so the fragment must set courses before attaching the
     * adapter, or getItemCount fails.
     */
    ArrayList<OfflineCourse> courses;

    /**
     * Keeps the caller's list object itself, so removeCourse also shrinks the caller's list.
     */
    public void setCourses(ArrayList<OfflineCourse> courses) {
        this.courses = courses;
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUnitViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, int position) {
        bindCourse(holder, position);
    }

    class UnitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_name)
        TextView courseName;

        @BindView(R.id.course_size)
        TextView courseSize;

        public UnitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public UnitViewHolder createUnitViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.item_remove_offline_course, parent, false);

        // Return a new ViewHolder instance.
        return new UnitViewHolder(view);
    }

    public void bindCourse(UnitViewHolder unitViewHolder, int position) {

        // Inspect the data object for this position.
        unitViewHolder.courseName.setText(courses.get(position).getCourseName());
        // Size is already formatted text, e.g. "5.1 MB", built by the presenter's scan.
        unitViewHolder.courseSize.setText(courses.get(position).getCourseSize());
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Course ids are stored as directory-name strings, so "42" becomes 42; a non-numeric name
     * makes Integer.valueOf throw before anything is removed. The list removal must come before
     * notifyItemRemoved so the RecyclerView sees the shorter count.
     */
    public int removeCourse(int position) {
        int courseId = Integer.valueOf(courses.get(position).getCourseId());
        courses.remove(position); // remove the item from the list
        notifyItemRemoved(position);
        return courseId;
    }
}
