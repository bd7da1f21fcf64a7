/*
 * Connects SearchFragment's view fields to the views in its inflated layout and later disconnects
 * them. The constructor looks up each view by its resource id and assigns it to the matching
 * fragment field, so every field is set before the fragment's setup code runs. unbind() returns
 * those fields to null and can be called only once per binding.
 */
package com.ixnolor.android.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixnolor.android.R;
import com.ixnolor.android.util.view.InformationalView;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view has a different type, so a
     * layout without any of these nine views fails here.
     */
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'editText'", EditText.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_search, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_search, "field 'tabLayout'", TabLayout.class);
        target.clearButton = Utils.findRequiredViewAsType(source, R.id.image_button_clear, "field 'clearButton'", ImageButton.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_loading, "field 'loadingBar'", ProgressBar.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view_search, "field 'errorView'", InformationalView.class);
        target.recentSearchesGroup = Utils.findRequiredViewAsType(source, R.id.group_recent_searches, "field 'recentSearchesGroup'", Group.class);
        target.recentSearchesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_recent_searches, "field 'recentSearchesRecyclerView'", RecyclerView.class);
        target.recentSearchesClearButton = Utils.findRequiredViewAsType(source, R.id.button_recent_searches_clear, "field 'recentSearchesClearButton'", Button.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // Guards against a second unbind, because target is cleared below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, the fragment's null checks on its views make later callbacks
        // return early.
        target.editText = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.clearButton = null;
        target.loadingBar = null;
        target.errorView = null;
        target.recentSearchesGroup = null;
        target.recentSearchesRecyclerView = null;
        target.recentSearchesClearButton = null;
    }
}
