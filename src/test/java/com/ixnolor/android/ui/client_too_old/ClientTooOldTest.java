package com.ixnolor.android.ui.client_too_old;

import static com.ixnolor.android.ui.login.SignInScreens.awaitStartedActivity;
import static com.ixnolor.android.ui.login.SignInScreens.click;
import static com.ixnolor.android.ui.login.SignInScreens.type;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.login.SignInScreens;
import com.ixnolor.android.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ClientTooOldTest {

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
    public void serverRefusingThisVersionOpensTheUpdateScreen() {
        server.setMinClientVersion("99.0");
        MainActivity activity = SignInScreens.start();

        type(activity, R.id.sso_edit_domain, "acme");
        click(activity, R.id.sso_button_next);

        assertEquals(ClientTooOldActivity.class.getName(), awaitStartedActivity());
        ClientTooOldActivity tooOld = Robolectric.buildActivity(ClientTooOldActivity.class).setup().get();
        TextView message = tooOld.findViewById(R.id.textview_message);
        assertEquals(tooOld.getString(R.string.client_too_old_known_appname, tooOld.getString(R.string.app_name)),
                message.getText().toString());
    }
}
