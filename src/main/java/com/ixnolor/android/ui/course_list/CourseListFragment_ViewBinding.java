/*
 * Binds CourseListFragment's five view fields to views looked up by id in the inflated layout, and
 * sets them back to null on unbind. The constructor uses Butter Knife's required lookup, which
 * fails when an id is missing or the view has the wrong type. Unbind may run only once; a second
 * call throws because the fragment reference has already been cleared.
 */
package com.ixnolor.android.ui.course_list;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.InformationalView;

public class CourseListFragment_ViewBinding implements Unbinder {
    private CourseListFragment fragment;

    public CourseListFragment_ViewBinding(CourseListFragment fragment, View source) {
        this.fragment = fragment;
        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(
                source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(
                source, R.id.recycler_view_courses, "field 'recyclerView'", RecyclerView.class);
        fragment.progressBar = Utils.findRequiredViewAsType(
                source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragment.informationalView = Utils.findRequiredViewAsType(
                source, R.id.informational_view_course_list, "field 'informationalView'", InformationalView.class);
        fragment.rootContainer = Utils.findRequiredViewAsType(
                source, R.id.course_list_root_container, "field 'rootContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CourseListFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a repeated unbind is caught by the check
        // above.
        this.fragment = null;

        fragment.swipeRefreshLayout = null;
        fragment.recyclerView = null;
        fragment.progressBar = null;
        fragment.informationalView = null;
        fragment.rootContainer = null;
    }
}
