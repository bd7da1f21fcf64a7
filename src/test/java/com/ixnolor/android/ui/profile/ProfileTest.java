/*
 * Signs in, switches the dashboard to the profile tab and waits for the name and the points, which
 * fill in asynchronously. Then checks the email and the level, and waits for two named badges to
 * appear in the badge list.
 */
package com.ixnolor.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.ui.dashboard.DashboardActivity;

import org.junit.Test;

public class ProfileTest extends ScreenTestBase {

    @Test
    public void profileShowsTheUserWithPointsLevelAndBadges() {
        DashboardActivity dashboard = signIn("learner", "learner-pass").get();
        openTab(dashboard, R.id.nav_profile_frame_layout, R.id.profile_container);

        waitUntil(() -> "Lena Learner".equals(text(dashboard, R.id.profile_name)));
        assertEquals("lena.learner@acme.test", text(dashboard, R.id.profile_email));
        // Points get their own wait, since the test treats them as arriving apart from the name.
        waitUntil(() -> "120".equals(text(dashboard, R.id.profile_points_number)));
        assertEquals("2", text(dashboard, R.id.profile_level_number));

        RecyclerView badges = dashboard.findViewById(R.id.recycler_view_badges);
        assertNotNull(await(badges, "Activity Newbie"));
        assertNotNull(await(badges, "Learning Newbie"));
    }
}
