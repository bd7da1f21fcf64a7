/*
 * Drives the app from sign-in to the web portal screen through the ScreenTestBase helpers for
 * signing in, switching tabs, waiting and clicking. It then checks that the WebView loads exactly
 * the login_key value from the server's profile, so that value is a full URL. Last, it fetches
 * that URL directly to check that the page greets the learner.
 */
package com.ixnolor.android.ui.web_portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.ui.dashboard.DashboardActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WebPortalTest extends ScreenTestBase {

    @Test
    public void webPortalOpensThePlatformSignedInWithTheUsersLoginKey() throws Exception {
        DashboardActivity dashboard = signIn("learner", "learner-pass").get();
        openTab(dashboard, R.id.nav_profile_frame_layout, R.id.profile_container);
        // waitUntil polls until the condition holds, so the click only happens once the button is
        // on screen in the profile tab.
        waitUntil(() -> dashboard.findViewById(R.id.profile_settings_go_to_web_portal_button).isShown());
        click(dashboard.findViewById(R.id.profile_settings_go_to_web_portal_button));

        WebPortalActivity portal = openStarted(WebPortalActivity.class).get();
        WebView webView = portal.findViewById(R.id.webView);
        // The URL is polled for because it is not necessarily loaded by the time the activity is
        // returned.
        waitUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(serverGet("learner", "learner-pass", "profile").get("login_key").getAsString(), url);

        // The request goes around the app, and the greeting shows that the key signs in as this
        // learner, not just that the URL string matches.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Welcome to the web portal, Lena Learner"));
        }
    }
}
