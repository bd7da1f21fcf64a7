package com.ixnolor.android.ui.messages_discussions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.login.SignInScreens;
import com.ixnolor.android.ui.main.MainActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * Drives the dashboard's message and discussion screens against the stand-in server (started and
 * signed in to through the sign-in screens), and asks the server directly what a user sees.
 */
final class DashboardScreens {

    private DashboardScreens() {
    }

    /** Signs in through the start and sign-in screens and opens the dashboard they lead to. */
    static ActivityController<DashboardActivity> signIn(String user, String password) {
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

    /** Taps a tab of the dashboard's bar (once the user's permissions have shown it) until its screen is up. */
    static void openTab(DashboardActivity dashboard, int tabId, int listId) {
        waitUntil(() -> {
            View tab = dashboard.findViewById(tabId);
            if (tab.getVisibility() == View.VISIBLE && dashboard.findViewById(listId) == null) {
                tab.performClick();
            }
            return dashboard.findViewById(listId) != null;
        });
    }

    /** Runs the main looper, and lets the background threads and the clock move on, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row of a list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static View awaitRow(RecyclerView list, String text) {
        waitUntil(() -> row(list, text) != null);
        return row(list, text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)
                && view.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void type(View root, int editTextId, String text) {
        ((EditText) root.findViewById(editTextId)).setText(text);
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Picks an item of the list dialog shown last. */
    static void chooseInDialog(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, index, index);
        idle();
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Builds and shows the activity another one started last. */
    static <A extends Activity> ActivityController<A> openStarted(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    // ---------------------------------------------------------------------------------------------
    // The server, asked directly as a user (over the proxy the tests set)

    static String token(String user, String password) throws Exception {
        return call("GET", "login", user + ":" + password, null).getAsJsonObject().get("token").getAsString();
    }

    static JsonElement call(String method, String path, String credentials, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://acme.ixnolor.test/api/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JsonParser().parse(bytes.toString(StandardCharsets.UTF_8));
        }
    }

    /** GET as the user with this token. */
    static JsonElement get(String token, String path) throws Exception {
        return call("GET", path, token + ":", null);
    }
}
