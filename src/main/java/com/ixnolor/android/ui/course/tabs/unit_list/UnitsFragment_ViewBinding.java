/*
 * Binds the fragment's six annotated views to their layout ids when constructed. unbind clears
 * them and can run only once.
 */
package com.ixnolor.android.ui.course.tabs.unit_list;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.ProgressView;
import com.ixnolor.android.util.view.TopFadingEdgeRecyclerView;

public class UnitsFragment_ViewBinding implements Unbinder {
    private UnitsFragment target;

    public UnitsFragment_ViewBinding(UnitsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the field name appears in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_units, "field 'recyclerView'", TopFadingEdgeRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressView.class);
        target.resumeContainer = Utils.findRequiredViewAsType(source, R.id.container_resume, "field 'resumeContainer'", FrameLayout.class);
        target.resumeButton = Utils.findRequiredViewAsType(source, R.id.button_resume, "field 'resumeButton'", Button.class);
    }

    @Override
    public void unbind() {
        UnitsFragment target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.loading = null;
        target.progressView = null;
        target.resumeContainer = null;
        target.resumeButton = null;
    }
}
