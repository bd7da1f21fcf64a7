package com.ixnolor.android.ui.admin_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.data.model.entity.UserSummary;
import com.ixnolor.android.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * Screen tests for administration, built on ScreenTestBase's helpers for signing in, opening tabs,
 * clicking, waiting and reading text, against its test server. One test walks from the profile tab
 * through statistics and the users list to one user's events. One checks that a learner has no
 * admin button and that each admin screen closes for a learner. One pages users directly through
 * UsersSearchPresenter. One shows the statistics error after the server is stopped.
 */
public class AdminViewTest extends ScreenTestBase {

    @Test
    public void administratorSeesStatisticsUsersAndAUsersEvents() {
        DashboardActivity dashboard = signIn("admin", "admin-pass").get();
        openTab(dashboard, R.id.nav_profile_frame_layout, R.id.profile_container);
        // The button appears only after the profile loads, so the test waits before clicking it.
        waitUntil(() -> dashboard.findViewById(R.id.admin_view_button).isShown());
        click(dashboard.findViewById(R.id.admin_view_button));

        AdminViewActivity admin = openStarted(AdminViewActivity.class).get();
        waitUntil(() -> "4".equals(text(admin, R.id.active_users)));
        assertEquals("4", text(admin, R.id.active_courses));
        // The login count arrives separately from the user and course counts, so it is waited for
        // on its own.
        waitUntil(() -> "1".equals(text(admin, R.id.today_logins)));
        assertEquals("100% from yesterday", text(admin, R.id.today_logins_desc));

        click(admin.findViewById(R.id.view_users_button));
        UsersOverviewActivity users = openStarted(UsersOverviewActivity.class).get();
        RecyclerView list = users.findViewById(R.id.users_recycler_view);
        assertNotNull(await(list, "Lena Learner"));
        ((EditText) users.findViewById(R.id.search_edit_text)).setText("bob");
        // Waiting for Lena to drop out of the list makes sure the search has been applied before
        // the test clicks Bob's row.
        waitUntil(() -> find(list, "Lena Learner") == null);
        clickRow(list, "Bob Builder");

        UserInfoActivity user = openStarted(UserInfoActivity.class).get();
        waitUntil(() -> "bob.builder@acme.test".equals(text(user, R.id.profile_email)));
        RecyclerView events = user.findViewById(R.id.events_recycler_view);
        assertNotNull(await(events, "Bob Builder was enrolled in the course Workplace Safety Basics"));
    }

    @Test
    public void learnerGetsNoAdministrationAndItsScreensClose() {
        DashboardActivity dashboard = signIn("learner", "learner-pass").get();
        openTab(dashboard, R.id.nav_profile_frame_layout, R.id.profile_container);
        waitUntil(() -> "Lena Learner".equals(text(dashboard, R.id.profile_name)));
        assertFalse(dashboard.findViewById(R.id.admin_view_button).isShown());

        // Each screen is started directly, without going through the dashboard, and given a user
        // id where it needs one. The wait then allows each screen to finish itself after setup has
        // returned.
        AdminViewActivity admin = Robolectric.buildActivity(AdminViewActivity.class).setup().get();
        UsersOverviewActivity users = Robolectric.buildActivity(UsersOverviewActivity.class).setup().get();
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_id", 3)).setup().get();
        waitUntil(() -> admin.isFinishing() && users.isFinishing() && user.isFinishing());
    }

    @Test
    public void usersArePagedAfterTheLastIdShownWithOrWithoutASearch() {
        signIn("admin", "admin-pass");
        UsersSearchPresenter users = new UsersSearchPresenter();

        // The first argument limits the page size, the second is the search text, and the third is
        // the last id already shown (null for the first page). After id 2 the next two are Bob and
        // Nina. With "er" and a limit of one, only Bob is returned.
        assertEquals(Arrays.asList("Ada Admin", "Lena Learner"), names(users.fetchUsers(2, "", null)));
        assertEquals(Arrays.asList("Bob Builder", "Nina New"), names(users.fetchUsers(2, "", 2)));
        assertEquals(Arrays.asList("Bob Builder"), names(users.fetchUsers(1, "er", 2)));
    }

    @Test
    public void statisticsShowANetworkErrorWhenTheServerCannotBeReached() {
        signIn("admin", "admin-pass");
        // With the server stopped, the statistics request cannot reach it.
        server.stop();

        AdminViewActivity admin = Robolectric.buildActivity(AdminViewActivity.class).setup().get();
        waitUntil(() -> admin.findViewById(R.id.error_scroll_view).isShown());
        assertEquals(admin.getString(R.string.domain_statistics_network_error), text(admin, R.id.error_text_view));
        assertFalse(admin.findViewById(R.id.stats_layout).isShown());
    }

    /**
     * Subscribes to one page and collects its users' display names. Any error becomes an
     * AssertionError. The method waits until the page has been delivered before returning the
     * names.
     */
    private static List<String> names(Observable<List<UserSummary>> page) {
        List<String> names = new ArrayList<>();
        // An array is used because the lambda can only capture effectively final locals, and it
        // still needs to set the flag.
        boolean[] done = {false};
        page.subscribe(users -> {
            for (UserSummary user : users) {
                names.add(user.getDisplayName());
            }
            done[0] = true;
        }, error -> {
            throw new AssertionError(error);
        });
        waitUntil(() -> done[0]);
        return names;
    }
}
