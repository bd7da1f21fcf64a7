package com.ixnolor.android.ui.login;

import static com.ixnolor.android.ui.login.SignInScreens.click;
import static com.ixnolor.android.ui.login.SignInScreens.enterDomain;
import static com.ixnolor.android.ui.login.SignInScreens.shownFragment;
import static com.ixnolor.android.ui.login.SignInScreens.type;
import static com.ixnolor.android.ui.login.SignInScreens.visibleText;
import static com.ixnolor.android.ui.login.SignInScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.ui.login.sso.LoginDomainFragment;
import com.ixnolor.android.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DomainScreenTest {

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
    public void knownDomainOpensItsSignInMethods() {
        MainActivity activity = SignInScreens.start();

        enterDomain(activity, "acme");

        assertEquals("http://acme.ixnolor.test",
                MainApplication.getInstance().getAppComponent().getApiClient().getBaseUrl());
        assertTrue(activity.findViewById(R.id.sso_edit_password).isShown());
    }

    @Test
    public void domainAliasIsMappedToItsDomain() {
        MainActivity activity = SignInScreens.start();

        enterDomain(activity, "learn.acme.test");

        assertEquals("acme.ixnolor.test", MainApplication.getInstance().getAppComponent().getApiClient().getDomain());
    }

    @Test
    public void emptyDomainCannotBeSent() {
        MainActivity activity = SignInScreens.start();
        type(activity, R.id.sso_edit_domain, "acme");
        assertTrue(activity.findViewById(R.id.sso_button_next).isEnabled());

        type(activity, R.id.sso_edit_domain, "");

        assertFalse(activity.findViewById(R.id.sso_button_next).isEnabled());
    }

    @Test
    public void unknownDomainIsReported() {
        MainActivity activity = SignInScreens.start();

        type(activity, R.id.sso_edit_domain, "nosuchschool");
        click(activity, R.id.sso_button_next);

        String error = activity.getString(R.string.error_login_domain);
        waitUntil(() -> error.equals(visibleText(activity, R.id.error_text_view)));
        assertTrue(shownFragment(activity) instanceof LoginDomainFragment);
    }
}
