/*
 * Supplies a pager with a single page, the course's units list, under the content title. It
 * reports no tabs and no fixed header. It returns the stock AppBarLayout scrolling and app bar
 * behaviors rather than the units-specific ones.
 */
package com.ixnolor.android.ui.course.tabs.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.ixnolor.android.R;
import com.ixnolor.android.ui.course.tabs.unit_list.UnitsFragment;

public class UnitsOnlyTabsAdapter extends BaseCourseTabsAdapter {
    UnitsOnlyTabsAdapter(Context context, FragmentManager fm, int courseId) {
        super(context, fm, courseId);
    }

    @Override
    public Fragment getItem(int position) {
        // getCount is 1, so the pager only asks for position 0 and the position is not checked.
        return UnitsFragment.newInstance(courseId);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(R.string.unit_list_content);
    }

    @Override
    public boolean isTabbed() {
        return false;
    }

    @Override
    public boolean isFixedHeader() {
        return false;
    }

    @Override
    public AppBarLayout.ScrollingViewBehavior createScrollingBehavior() {
        return new AppBarLayout.ScrollingViewBehavior();
    }

    @Override
    public AppBarLayout.Behavior createAppBarBehavior() {
        return new AppBarLayout.Behavior();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
