package com.ixnolor.android.ui.splash;

import static com.ixnolor.android.ui.login.SignInScreens.awaitStartedActivity;
import static com.ixnolor.android.ui.login.SignInScreens.enterDomain;
import static com.ixnolor.android.ui.login.SignInScreens.shownFragment;
import static com.ixnolor.android.ui.login.SignInScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.login.SignInScreens;
import com.ixnolor.android.ui.login.sso.LoginDomainFragment;
import com.ixnolor.android.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private PlatformServer server;

    @BeforeClass
    public static void useHttp() {
        SignInScreens.useHttp();
    }

    @Before
    public void startServer() throws Exception {
        server = SignInScreens.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signedOutStartShowsTheDomainScreen() {
        MainActivity activity = SignInScreens.start();

        assertTrue(shownFragment(activity) instanceof LoginDomainFragment);
    }

    @Test
    public void signedInStartOpensTheDashboard() {
        MainActivity first = SignInScreens.start();
        enterDomain(first, "acme");
        signIn(first, "learner", "learner-pass");
        assertEquals(DashboardActivity.class.getName(), awaitStartedActivity());

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = SignInScreens.nextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, main).setup();

        assertEquals(DashboardActivity.class.getName(), awaitStartedActivity());
    }
}
