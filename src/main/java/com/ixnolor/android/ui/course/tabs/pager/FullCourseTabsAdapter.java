/*
 * Supplies the course page's tabs in the order units, completion rules and shared files, unless
 * unitsOnly cuts the pager down to the units page alone. getItem and getPageTitle use the same
 * position mapping, so each page keeps its matching title. setUnitsOnly changes the page count and
 * the tab visibility together. The header is fixed, and scrolling uses the units-specific
 * behaviors.
 */
package com.ixnolor.android.ui.course.tabs.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.ixnolor.android.R;
import com.ixnolor.android.ui.course.tabs.rules.RulesFragment;
import com.ixnolor.android.ui.course.tabs.shared_files.SharedFilesFragment;
import com.ixnolor.android.ui.course.tabs.unit_list.UnitsFragment;
import com.ixnolor.android.util.view.behavior.FixedAppBarLayoutBehavior;
import com.ixnolor.android.util.view.behavior.UnitsScrollingBehavior;

public class FullCourseTabsAdapter extends BaseCourseTabsAdapter {
    /**
     * False by default, so a new adapter shows all three pages until setUnitsOnly(true) is called.
     */
    private boolean unitsOnly = false;

    FullCourseTabsAdapter(Context context, FragmentManager fm, int courseId) {
        super(context, fm, courseId);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return RulesFragment.newInstance();
            case 2:
                return SharedFilesFragment.newInstance(courseId);
        }

        // Position 0, and any position other than 1 or 2, falls through to the units page.
        return UnitsFragment.newInstance(courseId);
    }

    @Override
    public int getCount() {
        return unitsOnly ? 1 : 3;
    }

    public void setUnitsOnly(boolean onlyUnits) {
        unitsOnly = onlyUnits;
        // Tells the pager the data changed, so it re-reads getCount and shows one page instead of
        // three, or three instead of one.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow getItem's order; keep the two switches in step when adding or moving a
        // tab.
        switch (position) {
            case 1:
                return context.getString(R.string.unit_list_completion_rules);
            case 2:
                return context.getString(R.string.unit_list_files);
        }

        return context.getString(R.string.unit_list_content);
    }

    @Override
    public boolean isTabbed() {
        return !unitsOnly;
    }

    @Override
    public AppBarLayout.ScrollingViewBehavior createScrollingBehavior() {
        return new UnitsScrollingBehavior(context);
    }

    @Override
    public AppBarLayout.Behavior createAppBarBehavior() {
        return new FixedAppBarLayoutBehavior();
    }

    @Override
    public boolean isFixedHeader() {
        return true;
    }
}
