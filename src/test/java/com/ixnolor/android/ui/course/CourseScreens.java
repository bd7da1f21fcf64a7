package com.ixnolor.android.ui.course;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ixnolor.android.MainApplication;
import com.ixnolor.android.di.component.AppComponent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * Drives the course list and the course screen against the stand-in server: signs in the way the
 * app does after a login, opens a course as the course list does, reads what the screens show,
 * and changes the server's state as another client would.
 */
public final class CourseScreens {

    public static final String HOST = "acme.ixnolor.test";

    private CourseScreens() {
    }

    /**
     * Signs in through the app's client and session, and stores the user's courses as the
     * dashboard does before a course is opened.
     */
    public static void signIn(String user, String password) {
        AppComponent app = MainApplication.getInstance().getAppComponent();
        await(app.getApiClient().resolveDomain(HOST));
        app.getSessionManager().setUsername(user);
        app.getSessionManager().setPassword(password);
        await(app.getApiClient().loginAndSave());
        await(app.getProgressSyncRepository().refreshLessons());
    }

    /** Opens the course screen as the course list does, and waits for its units. */
    public static ActivityController<CourseActivity> openCourse(int courseId) {
        ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class,
                CourseActivity.newIntent(MainApplication.getInstance(), courseId)).setup();
        idle();
        return controller;
    }

    /** Runs the main looper, and lets the background threads and the clock move on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("Timed out waiting", System.currentTimeMillis() < deadline);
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

    /** The first item of the observable, with the main looper running while it is awaited. */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<T> item = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        boolean[] done = {false};
        observable.first().subscribe(value -> {
            item.set(value);
            done[0] = true;
        }, throwable -> {
            error.set(throwable);
            done[0] = true;
        });
        waitUntil(() -> done[0]);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return item.get();
    }

    /** Whether the view, or one of its children, shows the text. */
    public static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row of a list that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the row that shows the text, scrolling the list to it. */
    public static View awaitRow(RecyclerView list, String text) {
        waitUntil(() -> scrollTo(list, text) != null);
        return row(list, text);
    }

    private static View scrollTo(RecyclerView list, String text) {
        View row = row(list, text);
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; row == null && position < count; position++) {
            list.scrollToPosition(position);
            idle();
            row = row(list, text);
        }
        return row;
    }

    /** Marks a unit completed on the server, as the user's progress from another device would. */
    public static void completeOnServer(String user, String password, int unitId) throws Exception {
        String login = call("GET", "login", user + ":" + password, null);
        String token = new JsonParser().parse(login).getAsJsonObject().get("token").getAsString();
        call("POST", "submitunits", token + ":", "[{\"id\": " + unitId + ", \"status\": \"completed\"}]");
    }

    private static String call(String method, String path, String credentials, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + HOST + "/api/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        if (body != null) {
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(path + " answered " + connection.getResponseCode(), connection.getResponseCode() < 400);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
