/*
 * Two-tab search pager. Position 0 is the course results tab and any other position is the unit
 * results tab, both for the fragment and for the title.
 */
package com.ixnolor.android.ui.search.tabs.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.search.tabs.courses.CourseResultsFragment;
import com.ixnolor.android.ui.search.tabs.units.UnitResultsFragment;

public class SearchPagerAdapter extends BaseSearchPagerAdapter {

    SearchPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    /**
     * Builds a new fragment on each call. FragmentPagerAdapter asks for one only when its
     * FragmentManager holds none for that position.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new CourseResultsFragment();
        } else {
            return new UnitResultsFragment();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            return context.getString(R.string.search_courses);
        } else {
            return context.getString(R.string.search_course_units);
        }
    }
}
