/*
 * Three-tab search pager. Positions 1 and 2 give the unit and file result tabs, and position 0 or
 * any other value gives the course tab. Titles are chosen the same way, so each title matches its
 * fragment.
 */
package com.ixnolor.android.ui.search.tabs.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.search.tabs.courses.CourseResultsFragment;
import com.ixnolor.android.ui.search.tabs.files.FileResultsFragment;
import com.ixnolor.android.ui.search.tabs.units.UnitResultsFragment;

public class SearchPagerWithFilesAdapter extends BaseSearchPagerAdapter {

    SearchPagerWithFilesAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2, for example 7, falls to the default and yields a course tab
        // rather than failing.
        switch (position) {
            case 1:
                return new UnitResultsFragment();

            case 2:
                return new FileResultsFragment();

            case 0:
            default:
                return new CourseResultsFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay at 3 to match the cases in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 1:
                return context.getString(R.string.search_course_units);

            case 2:
                return context.getString(R.string.search_course_files);

            case 0:
            default:
                return context.getString(R.string.search_courses);
        }
    }
}
