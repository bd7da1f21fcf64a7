/*
 * Chooses the search pager adapter: the three-tab adapter with files when Utils2.alwaysTrue()
 * returns true, otherwise the two-tab one. Both are returned typed as BaseSearchPagerAdapter.
 */
package com.ixnolor.android.ui.search.tabs.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ixnolor.android.util.Utils2;

public final class SearchPagerFactory {

    public static BaseSearchPagerAdapter create(Context context, FragmentManager fm) {
        return Utils2.alwaysTrue()
                ? new SearchPagerWithFilesAdapter(context, fm)
                : new SearchPagerAdapter(context, fm);
    }
}
