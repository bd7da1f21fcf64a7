/*
 * Sets up the shared base for the course page's pager adapters. It keeps the course id and context
 * for subclasses to build pages and titles with. Each subclass must report its page count, whether
 * tabs are shown and whether the header is fixed, and must create its own app bar and scrolling
 * behaviors.
 */
package com.ixnolor.android.ui.course.tabs.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseCourseTabsAdapter extends FragmentPagerAdapter {
    protected int courseId;
    protected Context context;

    /**
     * Package-private, so only adapters in this package can extend it, and they are obtained
     * through CourseTabsFactory.
     */
    BaseCourseTabsAdapter(Context context, FragmentManager fm, int courseId) {
        super(fm);

        this.courseId = courseId;
        this.context = context;
    }

    public abstract boolean isTabbed();
    public abstract AppBarLayout.ScrollingViewBehavior createScrollingBehavior();
    public abstract AppBarLayout.Behavior createAppBarBehavior();
    public abstract boolean isFixedHeader();
    @Override
    public abstract int getCount();

    /**
     * Every page stays alive, so switching tabs keeps each tab's state.
     */
    public int getOffscreenPageLimit() {
        return getCount();
    }
}
