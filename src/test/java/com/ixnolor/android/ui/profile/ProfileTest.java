package com.ixnolor.android.ui.profile;

import static com.ixnolor.android.ui.profile.Screens.await;
import static com.ixnolor.android.ui.profile.Screens.openTab;
import static com.ixnolor.android.ui.profile.Screens.text;
import static com.ixnolor.android.ui.profile.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.login.SignInScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private PlatformServer server;

    @BeforeClass
    public static void useHttp() {
        SignInScreens.useHttp();
    }

    @Before
    public void setUp() throws Exception {
        server = SignInScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileShowsTheUserWithPointsLevelAndBadges() {
        DashboardActivity dashboard = Screens.signIn("learner", "learner-pass").get();
        openTab(dashboard, R.id.nav_profile_frame_layout, R.id.profile_container);

        waitUntil(() -> "Lena Learner".equals(text(dashboard, R.id.profile_name)));
        assertEquals("lena.learner@acme.test", text(dashboard, R.id.profile_email));
        waitUntil(() -> "120".equals(text(dashboard, R.id.profile_points_number)));
        assertEquals("2", text(dashboard, R.id.profile_level_number));

        RecyclerView badges = dashboard.findViewById(R.id.recycler_view_badges);
        assertNotNull(await(badges, "Activity Newbie"));
        assertNotNull(await(badges, "Learning Newbie"));
    }
}
