/*
 * Sets the test server's minimum client version to 99.0, enters a domain and presses next on the
 * main screen. It then checks that ClientTooOldActivity is started and shows the message that
 * includes the app name.
 */
package com.ixnolor.android.ui.client_too_old;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ClientTooOldTest extends ScreenTestBase {

    @Test
    public void serverRefusingThisVersionOpensTheUpdateScreen() {
        // A minimum of 99.0 makes the server refuse this client.
        server.setMinClientVersion("99.0");
        MainActivity activity = start();

        type(activity, R.id.sso_edit_domain, "acme");
        click(activity, R.id.sso_button_next);

        assertEquals(ClientTooOldActivity.class.getName(), awaitStartedActivity());
        // awaitStartedActivity gives only the class name, so the screen is built separately to
        // read its message.
        ClientTooOldActivity tooOld = Robolectric.buildActivity(ClientTooOldActivity.class).setup().get();
        TextView message = tooOld.findViewById(R.id.textview_message);
        assertEquals(tooOld.getString(R.string.client_too_old_known_appname, tooOld.getString(R.string.app_name)),
                message.getText().toString());
    }
}
