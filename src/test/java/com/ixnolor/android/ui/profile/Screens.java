package com.ixnolor.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.login.SignInScreens;
import com.ixnolor.android.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * Drives the dashboard and the screens it opens (profile, settings, search, administration, web
 * pages, offline courses) against the stand-in server started in-process, signed in to through the
 * sign-in screens.
 */
public final class Screens {

    private Screens() {
    }

    /** Signs in through the start and sign-in screens and opens the dashboard they lead to. */
    public static ActivityController<DashboardActivity> signIn(String user, String password) {
        MainActivity main = SignInScreens.start();
        SignInScreens.enterDomain(main, "acme");
        SignInScreens.signIn(main, user, password);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = SignInScreens.nextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup();
        idle();
        return dashboard;
    }

    /** Taps a tab of the dashboard's bar until the view of its screen is there. */
    public static void openTab(Activity dashboard, int tabId, int viewId) {
        waitUntil(() -> {
            View tab = dashboard.findViewById(tabId);
            if (tab.getVisibility() == View.VISIBLE && dashboard.findViewById(viewId) == null) {
                tab.performClick();
            }
            return dashboard.findViewById(viewId) != null;
        });
    }

    /** Runs the main looper, and lets the background threads and the clock move on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The text of a visible text view, or null. */
    public static String text(Activity activity, int textViewId) {
        TextView view = activity.findViewById(textViewId);
        return view != null && view.isShown() ? view.getText().toString() : null;
    }

    /** The first visible view below the root that shows the text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View await(View root, String text) {
        waitUntil(() -> find(root, text) != null);
        return find(root, text);
    }

    /** The first web view below the root, or null. */
    public static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list (an item of its RecyclerView) that shows the text. */
    public static void clickRow(View list, String text) {
        View view = await(list, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** What the server answers a user for the API path (over the proxy the tests set). */
    public static JsonObject serverGet(String user, String password, String path) throws Exception {
        String token = call("login", user + ":" + password).getAsJsonObject().get("token").getAsString();
        return call(path, token + ":").getAsJsonObject();
    }

    private static JsonElement call(String path, String credentials) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://acme.ixnolor.test/api/v1/" + path).openConnection();
        connection.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Builds and shows the activity another one started last. */
    public static <A extends Activity> ActivityController<A> openStarted(Class<A> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Drags the row of a list from its right edge to its left, as a finger swipes it away. */
    public static void swipeLeft(RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float from = list.getWidth() * 0.9f;
        float to = list.getWidth() * 0.05f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            float x = from + (to - from) * step / 10f;
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + step * 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 120, android.view.MotionEvent.ACTION_UP, to, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
