package com.ixnolor.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.main.MainActivity;
import com.ixnolor.android.ui.splash.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.PlatformServer;

/**
 * Drives the sign-in screens against the stand-in server started in-process: the app reaches it
 * as its HTTP proxy. Until the shared test base exists, this also starts the server and waits for
 * the background work.
 */
public final class SignInScreens {

    private SignInScreens() {
    }

    /** Before the application is built: AppConfig reads the protocol once. */
    public static void useHttp() {
        System.setProperty("ixnolor.protocol", "http://");
    }

    public static PlatformServer startServer() throws Exception {
        PlatformServer server = new PlatformServer();
        server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Runs the main looper, and lets the background threads work, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The splash screen, then the main screen it opens a second later. */
    public static MainActivity start() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app has started an activity, and returns its class name. */
    public static String awaitStartedActivity() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStartedActivity().getComponent().getClassName();
    }

    public static Fragment shownFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.placeholder);
    }

    public static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    public static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String visibleText(Activity activity, int textViewId) {
        TextView textView = activity.findViewById(textViewId);
        return textView != null && textView.getVisibility() == View.VISIBLE ? textView.getText().toString() : null;
    }

    /** Enters the domain on the domain screen and waits for the sign-in methods. */
    public static void enterDomain(MainActivity activity, String domain) {
        type(activity, R.id.sso_edit_domain, domain);
        click(activity, R.id.sso_button_next);
        waitUntil(() -> shownFragment(activity) instanceof com.ixnolor.android.ui.login.sso.LoginMethodsFragment);
    }

    /** Types the credentials on the sign-in methods screen and signs in. */
    public static void signIn(MainActivity activity, String username, String password) {
        type(activity, R.id.sso_edit_username, username);
        type(activity, R.id.sso_edit_password, password);
        click(activity, R.id.sso_button_login);
    }
}
