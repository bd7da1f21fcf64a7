/*
 * Types school domains into the sign-in screen of the main activity and checks the outcome. A
 * known domain sets the API client's base URL and shows the password field. An alias resolves to
 * its domain, and emptying the field disables the next button. An unknown domain shows the error
 * text while the domain fragment stays in front.
 */
package com.ixnolor.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.ui.login.sso.LoginDomainFragment;
import com.ixnolor.android.ui.main.MainActivity;

import org.junit.Test;

public class DomainScreenTest extends ScreenTestBase {

    @Test
    public void knownDomainOpensItsSignInMethods() {
        MainActivity activity = start();

        enterDomain(activity, "acme");

        assertEquals("http://acme.ixnolor.test",
                MainApplication.getInstance().getAppComponent().getApiClient().getBaseUrl());
        assertTrue(activity.findViewById(R.id.sso_edit_password).isShown());
    }

    @Test
    public void domainAliasIsMappedToItsDomain() {
        MainActivity activity = start();

        // The alias typed differs from the domain later read from the client, so a pass shows that
        // the mapping took place.
        enterDomain(activity, "learn.acme.test");

        assertEquals("acme.ixnolor.test", MainApplication.getInstance().getAppComponent().getApiClient().getDomain());
    }

    @Test
    public void emptyDomainCannotBeSent() {
        MainActivity activity = start();
        type(activity, R.id.sso_edit_domain, "acme");
        // The button is enabled first, so its disabling below shows that it reacts to edits rather
        // than simply starting disabled.
        assertTrue(activity.findViewById(R.id.sso_button_next).isEnabled());

        type(activity, R.id.sso_edit_domain, "");

        assertFalse(activity.findViewById(R.id.sso_button_next).isEnabled());
    }

    @Test
    public void unknownDomainIsReported() {
        MainActivity activity = start();

        type(activity, R.id.sso_edit_domain, "nosuchschool");
        click(activity, R.id.sso_button_next);

        String error = activity.getString(R.string.error_login_domain);
        // Polls until the error view holds the domain error string.
        waitUntil(() -> error.equals(text(activity, R.id.error_text_view)));
        // The domain fragment stays in front, so an unknown domain does not move the flow on.
        assertTrue(shownFragment(activity) instanceof LoginDomainFragment);
    }
}
