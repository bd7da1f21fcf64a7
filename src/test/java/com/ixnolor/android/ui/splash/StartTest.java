/*
 * Checks how start-up routes: with no session, MainActivity shows LoginDomainFragment. After
 * signing in through the domain and credential steps, a new splash screen followed by MainActivity
 * goes straight to the dashboard.
 */
package com.ixnolor.android.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.login.sso.LoginDomainFragment;
import com.ixnolor.android.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends ScreenTestBase {

    @Test
    public void signedOutStartShowsTheDomainScreen() {
        MainActivity activity = start();

        assertTrue(shownFragment(activity) instanceof LoginDomainFragment);
    }

    @Test
    public void signedInStartOpensTheDashboard() {
        MainActivity first = start();
        enterDomain(first, "acme");
        signIn(first, "learner", "learner-pass");
        assertEquals(DashboardActivity.class.getName(), awaitStartedActivity());

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The splash starts MainActivity only after time passes; idling the main looper for one
        // second of virtual time lets that happen, and the recorded intent then builds
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = nextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, main).setup();

        assertEquals(DashboardActivity.class.getName(), awaitStartedActivity());
    }
}
