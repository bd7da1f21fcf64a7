package com.ixnolor.android.ui.dashboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnolor.android.ui.course_list.CourseListFragment;
import com.ixnolor.android.ui.messages_discussions.discussion_list.DiscussionListFragment;
import com.ixnolor.android.ui.messages_discussions.message_list.MessageListFragment;
import com.ixnolor.android.ui.profile.ProfileFragment;
import com.ixnolor.android.ui.search.SearchFragment;

/**
 * Puts the fragment of each dashboard tab in the container: 0 Courses, 1 Search, 2 Messages,
 * 3 Discussions, 4 Profile. A tab's fragment is added the first time it is shown and then only
 * shown or hidden, so it keeps its state. The Messages and Discussions tabs can be taken away when
 * the user may not see them.
 */
public class DashboardTabController {

    private static final String TAG_PREFIX = "dashboard_tab_";

    private final FragmentManager fragmentManager;
    private final int containerId;

    private boolean messagesHidden;
    private boolean discussionsHidden;

    public DashboardTabController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Shows the tab's fragment and hides the others. A Messages or Discussions tab that was taken
     * away is not shown.
     */
    public void showFragment(int tab) {
        // A blocked tab is ignored and the tab already shown stays visible.
        if ((tab == 2 && messagesHidden) || (tab == 3 && discussionsHidden)) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All five tags, dashboard_tab_0 to dashboard_tab_4, are checked on each call, so any
        // fragment still visible, such as one restored by the system, gets hidden.
        for (int i = 0; i < 5; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (i == tab) {
                if (fragment == null) {
                    transaction.add(containerId, createFragment(tab), TAG_PREFIX + tab);
                } else if (fragment.isHidden()) {
                    transaction.show(fragment);
                }
            } else if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        // The commit runs at once, so the next findFragmentByTag sees it. If it runs after state
        // was saved, it can be lost on restore.
        transaction.commitNowAllowingStateLoss();
    }

    public void showMessages() {
        // This only lifts the block; the next showFragment(2) creates a fresh fragment.
        messagesHidden = false;
    }

    public void hideMessages() {
        messagesHidden = true;
        // The fragment is removed, not hidden, so its state is dropped.
        removeFragment(2);
    }

    public void showDiscussions() {
        discussionsHidden = false;
    }

    public void hideDiscussions() {
        discussionsHidden = true;
        removeFragment(3);
    }

    private void removeFragment(int tab) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + tab);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case 1:
                return new SearchFragment();
            case 2:
                return new MessageListFragment();
            case 3:
                return new DiscussionListFragment();
            case 4:
                return new ProfileFragment();
            default:
                // Any number other than 1 to 4, including 0, gives the course list.
                return new CourseListFragment();
        }
    }
}
