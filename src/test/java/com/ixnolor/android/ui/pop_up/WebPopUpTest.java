/*
 * Checks that a link tapped inside a unit's web page goes to that page's WebViewClient. Online,
 * the client opens a pop-up activity that loads the link; offline, it starts nothing and shows the
 * offline notice over the unit instead. Both tests reach the unit through openWelcomeUnit, which
 * drives the dashboard and course lists. They then hand the client a request built by tap, because
 * the shadowed WebView only records what it was given and has no rendered link to press.
 */
package com.ixnolor.android.ui.pop_up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.unit.UnitActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

public class WebPopUpTest extends ScreenTestBase {

    /**
     * The link the welcome unit's HTML is expected to carry, used both to check the page and as
     * the address of the tapped request.
     */
    private static final String GUIDE = "http://acme.ixnolor.test/files/pages/fire-safety-guide.html";

    @Test
    public void linkOfAWebPageUnitOpensInAWebPopUp() {
        WebView page = openWelcomeUnit().findViewById(R.id.webview);
        // The loaded HTML must hold the link as an exact href attribute, so the tap below stands
        // for a link the page really offers.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("href=\"" + GUIDE + "\""));
        // A true result means the client consumed the link instead of letting the WebView
        // navigate; idle then runs the queued work that starts the pop-up.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap(GUIDE)));
        idle();

        WebPopUpActivity popUp = openStarted(WebPopUpActivity.class).get();
        assertEquals(GUIDE, text(popUp, R.id.text_title));
        // The pop-up's WebView is found from its decor view, and the last URL its shadow loaded
        // must be the link itself.
        assertEquals(GUIDE, shadowOf(webView(popUp.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void offlineTheLinkShowsTheUnavailableNoticeInsteadOfAPopUp() {
        UnitActivity unit = openWelcomeUnit();
        WebView page = unit.findViewById(R.id.webview);
        ConnectivityManager connectivity = (ConnectivityManager) unit.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes any connectivity check see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // Offline the client still consumes the link, so the difference lies only in what it does
        // next.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap(GUIDE)));
        idle();

        assertNull(shadowOf(unit).getNextStartedActivity());
        assertNotNull(find(unit.findViewById(R.id.container_overlay), unit.getString(R.string.unit_error_type_unavailable_offline)));
    }

    /** Signs in and opens the first unit of the safety course from the dashboard, with its page loaded. */
    private static UnitActivity openWelcomeUnit() {
        DashboardActivity dashboard = signIn("learner", "learner-pass").get();
        clickRow(dashboard.findViewById(R.id.recycler_view_courses), "Workplace Safety Basics");
        CourseActivity course = openStarted(CourseActivity.class).get();
        clickRow(course.findViewById(R.id.recycler_view_units), "Welcome to the course");
        UnitActivity unit = openStarted(UnitActivity.class).get();
        // Polls until the WebView exists and its HTML has reached loadDataWithBaseURL, so callers
        // can read the page data at once.
        waitUntil(() -> unit.findViewById(R.id.webview) != null
                && shadowOf((WebView) unit.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        return unit;
    }

    /** The request a WebView hands its client when a link of the page is tapped. */
    private static WebResourceRequest tap(String url) {
        // Marked as main frame, not a redirect, with a user gesture, GET and no headers, like a
        // finger tap on a link.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
