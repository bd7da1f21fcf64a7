/*
 * Drives MainActivity's sign-in screens under Robolectric against the `server` that ScreenTestBase
 * provides, and judges each outcome by the session manager in the application's component, the
 * next activity started, or text on screen. Every test first calls start() and enterDomain(...) so
 * the login options of a domain are on screen, then acts through views or helpers. Results arrive
 * asynchronously, so the tests poll with waitUntil instead of asserting at once.
 */
package com.ixnolor.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.login.sso.LoginDomainFragment;
import com.ixnolor.android.ui.login.sso.LoginSsoFragment;
import com.ixnolor.android.ui.login.sso.ResetPasswordFragment;
import com.ixnolor.android.ui.main.MainActivity;
import com.ixnolor.android.util.view.branch_selector.BranchSelectorSpinner;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SignInTest extends ScreenTestBase {

    /**
     * Looked up anew on each call instead of kept in a field, so every assertion reads the
     * application's current session manager.
     */
    private static SessionManager session() {
        return MainApplication.getInstance().getAppComponent().getSessionManager();
    }

    @Test
    public void rightPasswordOpensTheDashboard() {
        MainActivity activity = start();
        enterDomain(activity, "acme");

        signIn(activity, "learner", "learner-pass");

        // Only the name of the next activity started is compared, so this holds only if sign-in
        // led straight to the dashboard.
        assertEquals(DashboardActivity.class.getName(), awaitStartedActivity());
        assertTrue(session().isLoggedIn());
        assertEquals("Lena", session().getCurrentUser().getName());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        // The token issued at sign-in lives one second; the lifetime is raised again before the
        // fetch so the refreshed token stays valid.
        server.setTokenLifetimeSeconds(1);
        MainActivity activity = start();
        enterDomain(activity, "acme");
        signIn(activity, "learner", "learner-pass");
        awaitStartedActivity();
        String expiring = session().getToken();
        server.setTokenLifetimeSeconds(3600);
        // Two seconds is past the one-second lifetime, so the token held by the session has
        // certainly expired before the call.
        Thread.sleep(2000);

        List<List<Course>> courses = new ArrayList<>();
        // The subscriber adds each emitted list to `courses`; the wait below polls until the first
        // one arrives.
        MainApplication.getInstance().getAppComponent().getDataRepository().fetchCourses().subscribe(courses::add);

        waitUntil(() -> !courses.isEmpty());
        // A non-empty list shows the retried call succeeded, and a changed token shows a refresh
        // happened in between.
        assertFalse(courses.get(0).isEmpty());
        assertNotEquals(expiring, session().getToken());
        assertTrue(session().isLoggedIn());
    }

    @Test
    public void wrongPasswordIsReported() {
        MainActivity activity = start();
        enterDomain(activity, "acme");

        signIn(activity, "learner", "not-the-password");

        // The expected text comes from the app's resources, so the check does not depend on the
        // wording of a locale.
        String error = activity.getString(R.string.error_login_auth);
        waitUntil(() -> error.equals(text(activity, R.id.error_text_view)));
        assertFalse(session().isLoggedIn());
    }

    @Test
    public void signInGoesToTheBranchPicked() {
        MainActivity activity = start();
        enterDomain(activity, "acme");

        BranchSelectorSpinner spinner = activity.findViewById(R.id.spinner);
        // Position 1 picks a branch other than the one shown first.
        spinner.setSelection(1);
        // Waits for the login options of the new branch to finish loading, so signIn does not act
        // while the screen is still reloading.
        waitUntil(() -> activity.findViewById(R.id.login_options_progress_bar).getVisibility() == View.GONE);
        signIn(activity, "learner", "learner-pass");

        assertEquals(DashboardActivity.class.getName(), awaitStartedActivity());
        // The API client's base URL must have moved to the picked branch's host.
        assertEquals("http://sales-acme.ixnolor.test",
                MainApplication.getInstance().getAppComponent().getApiClient().getBaseUrl());
    }

    /** Signs in as the user who has not accepted the terms yet, and waits for the terms dialog. */
    private static DialogFragment termsShownAtSignIn(MainActivity activity) {
        signIn(activity, "newbie", "newbie-pass");
        // The dialog is added asynchronously; it is looked up once in the wait and again for the
        // return value.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("terms_tag") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("terms_tag");
    }

    @Test
    public void termsAreAcceptedBeforeTheDashboardOpens() {
        MainActivity activity = start();
        enterDomain(activity, "acme");

        DialogFragment terms = termsShownAtSignIn(activity);
        // Waits until the terms web view has been given content through loadDataWithBaseURL, which
        // the shadow records.
        waitUntil(() -> shadowOf((WebView) terms.getView().findViewById(R.id.webview_terms)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) terms.getView().findViewById(R.id.webview_terms)).getLastLoadDataWithBaseURL().data
                .contains("keep course material within the company"));
        terms.getView().findViewById(R.id.button_accept).performClick();

        assertEquals(DashboardActivity.class.getName(), awaitStartedActivity());
    }

    @Test
    public void declinedTermsAreStoredAsRefused() {
        MainActivity activity = start();
        enterDomain(activity, "acme");

        DialogFragment terms = termsShownAtSignIn(activity);
        terms.getView().findViewById(R.id.button_decline).performClick();

        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("terms_tag") == null);
        // The default passed is true, so reading false proves the refusal was actually stored.
        assertFalse(app().getAppPreferences().getValue("session.terms_accepted", true));
    }

    @Test
    public void forgottenPasswordSendsTheResetLink() {
        MainActivity activity = start();
        enterDomain(activity, "acme");

        click(activity, R.id.button_forgot_password);
        // The reset screen replaces the login options asynchronously, so the fields are typed into
        // only once it is shown.
        waitUntil(() -> shownFragment(activity) instanceof ResetPasswordFragment);
        type(activity, R.id.edit_reset_username, "learner");
        click(activity, R.id.button_reset_password);

        String sent = activity.getString(R.string.reset_password_sent);
        waitUntil(() -> sent.equals(text(activity, R.id.reset_password_result)));
    }

    @Test
    public void forgottenPasswordOfAnUnknownUserIsReported() {
        MainActivity activity = start();
        enterDomain(activity, "acme");

        click(activity, R.id.button_forgot_password);
        waitUntil(() -> shownFragment(activity) instanceof ResetPasswordFragment);
        type(activity, R.id.edit_reset_username, "nobody");
        click(activity, R.id.button_reset_password);

        String unknown = activity.getString(R.string.reset_password_unknown_user);
        waitUntil(() -> unknown.equals(text(activity, R.id.reset_password_result)));
    }

    /**
     * The identity provider's page is a form; the test fills it in as the web view's user would,
     * and hands the page's redirect back to the web view.
     */
    @Test
    public void singleSignOnOpensTheDashboard() throws Exception {
        MainActivity activity = start();
        enterDomain(activity, "globex");

        click(activity, R.id.sso_button_saml);
        waitUntil(() -> shownFragment(activity) instanceof LoginSsoFragment);
        WebView webView = activity.findViewById(R.id.webview_sso);
        // The URL the web view was told to load is the identity provider's form.
        String providerUrl = shadowOf(webView).getLastLoadedUrl();
        // Requests go through the test server's port as an HTTP proxy, so the provider's host is
        // answered by the test server; redirects are not followed so the Location header can be
        // read.
        OkHttpClient browser = new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort())))
                .followRedirects(false)
                .build();
        String returnUrl;
        try (Response response = browser.newCall(new Request.Builder().url(providerUrl)
                .post(new FormBody.Builder().add("username", "sam").add("password", "sam-pass").build())
                .build()).execute()) {
            returnUrl = response.header("Location");
        }
        // True means the app's web view client took over the return URL instead of letting the
        // page load.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, returnUrl));

        assertEquals(DashboardActivity.class.getName(), awaitStartedActivity());
        // The user name comes from the single sign-on reply, since this path never typed one.
        assertEquals("sam", session().getUsername());
        assertEquals("Sam", session().getCurrentUser().getName());
    }

    @Test
    public void signingOutReturnsToTheDomainScreen() {
        MainActivity activity = start();
        enterDomain(activity, "acme");
        signIn(activity, "learner", "learner-pass");
        assertEquals(DashboardActivity.class.getName(), awaitStartedActivity());

        // Signing out is triggered on the session directly, not through the dashboard's views.
        session().logout();

        assertEquals(MainActivity.class.getName(), awaitStartedActivity());
        assertFalse(session().isLoggedIn());
        // A freshly built MainActivity shows what a signed-out start displays, which must be the
        // domain screen.
        MainActivity signedOut = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownFragment(signedOut) instanceof LoginDomainFragment);
    }
}
