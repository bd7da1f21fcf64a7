/*
 * Base for the search tab pager adapters. Subclasses decide how many tabs exist and supply each
 * tab's fragment and title, reading string resources through the stored context.
 */
package com.ixnolor.android.ui.search.tabs.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Base class for all different versions of the search pager adapter
 */

public abstract class BaseSearchPagerAdapter extends FragmentPagerAdapter {

    protected Context context;

    BaseSearchPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract CharSequence getPageTitle(int position);

    /**
     * Appends the count in parentheses to the tab title; for example, title T with count 5 gives
     * "T (5)".
     */
    public CharSequence getTitleWithCount(int position, int count) {
        return getPageTitle(position) + " (" + count + ")";
    }
}
