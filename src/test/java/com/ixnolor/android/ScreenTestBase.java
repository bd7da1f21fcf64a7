package com.ixnolor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnolor.android.di.component.AppComponent;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.login.sso.LoginMethodsFragment;
import com.ixnolor.android.ui.main.MainActivity;
import com.ixnolor.android.ui.splash.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;
import standin.server.PlatformServer;

/**
 * The base of the screen tests: each test has the stand-in server started in-process (the app
 * reaches it as its HTTP proxy), signs in through the screens or the app's own client, waits for
 * the app's threads and clock, finds and taps what the screens show, and asks the server directly
 * what a user sees.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /**
     * Requests to this name go through the proxy set below, so the name never has to resolve.
     */
    public static final String HOST = "acme.ixnolor.test";

    protected PlatformServer server;

    @BeforeClass
    public static void useHttp() {
        // Read when the application is made, before a test's own set-up runs.
        System.setProperty("ixnolor.protocol", "http://");
    }

    @Before
    public void startServer() throws Exception {
        server = new PlatformServer();
        // Port 0 leaves the choice of port to the system, and getPort() then gives the port in
        // use.
        server.start(0);
        // With these properties, HttpURLConnection sends every http request to the server,
        // whatever its host. They are set for each test because the port changes.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // FileProvider keeps each authority's roots in a static cache, and each test has its own
        // data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is reached by name through reflection; if it is renamed, this throws
        // NoSuchFieldException.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static AppComponent app() {
        return MainApplication.getInstance().getAppComponent();
    }

    // ---------------------------------------------------------------------------------------------
    // Waiting

    /** Runs the main looper, and lets the background threads and the clock move on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // A 20-second wall-clock limit; when it runs out, the assertion fails the test.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("Timed out waiting", System.currentTimeMillis() < deadline);
            // Each round moves the main looper 10 ms of virtual time and sleeps 10 ms of real
            // time, so both the looper and background threads move forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what the step that met the condition posted.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The first item of the observable, with the main looper running while it is awaited. */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<T> item = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // This is an array because a lambda can only capture locals that are effectively final.
        boolean[] done = {false};
        // first() takes only the first item, and an observable that completes empty reaches the
        // error handler.
        observable.first().subscribe(value -> {
            item.set(value);
            done[0] = true;
        }, throwable -> {
            error.set(throwable);
            done[0] = true;
        });
        waitUntil(() -> done[0]);
        // An error fails the test, with the error as its cause.
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return item.get();
    }

    // ---------------------------------------------------------------------------------------------
    // Starting and signing in

    /** The splash screen, then the main screen it opens a second later. */
    public static MainActivity start() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // One second of looper time lets the splash start its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = nextStartedActivity();
        // If no activity was started, next is null and this line throws NullPointerException.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app has started an activity, and returns its class name. */
    public static String awaitStartedActivity() {
        // The intent is only peeked while waiting, and it is taken once it is there.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStartedActivity().getComponent().getClassName();
    }

    /** Builds and shows the activity the app started last. */
    public static <A extends Activity> ActivityController<A> openStarted(Class<A> type) {
        Intent intent = nextStartedActivity();
        // Takes the next started intent; the test fails if it is for another activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    public static Fragment shownFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.placeholder);
    }

    /** Enters the domain on the domain screen and waits for the sign-in methods. */
    public static void enterDomain(MainActivity activity, String domain) {
        type(activity, R.id.sso_edit_domain, domain);
        click(activity, R.id.sso_button_next);
        // Waits until the placeholder shows the sign-in methods.
        waitUntil(() -> shownFragment(activity) instanceof LoginMethodsFragment);
    }

    /** Types the credentials on the sign-in methods screen and signs in. */
    public static void signIn(MainActivity activity, String username, String password) {
        type(activity, R.id.sso_edit_username, username);
        type(activity, R.id.sso_edit_password, password);
        // Returns without waiting, so the caller waits for whatever the sign-in leads to.
        click(activity, R.id.sso_button_login);
    }

    /** Signs in through the start and sign-in screens and opens the dashboard they lead to. */
    public static ActivityController<DashboardActivity> signIn(String user, String password) {
        MainActivity main = start();
        enterDomain(main, "acme");
        signIn(main, user, password);
        assertEquals(DashboardActivity.class.getName(), awaitStartedActivity());
        // awaitStartedActivity has already taken the started intent; this one is new, so the
        // extras of the started intent are not passed on.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(main, DashboardActivity.class)).setup();
        idle();
        return dashboard;
    }

    /**
     * Signs in through the app's client and session, and stores the user's courses as the
     * dashboard does before a course is opened.
     */
    public static void signInThroughClient(String user, String password) {
        // The domain is resolved before the credentials are set and the login runs; the lessons
        // are refreshed only after login.
        await(app().getApiClient().resolveDomain(HOST));
        app().getSessionManager().setUsername(user);
        app().getSessionManager().setPassword(password);
        await(app().getApiClient().loginAndSave());
        await(app().getProgressSyncRepository().refreshLessons());
    }

    /** Taps a tab of the dashboard's bar (once the user's permissions have shown it) until the view of its screen is there. */
    public static void openTab(Activity dashboard, int tabId, int viewId) {
        waitUntil(() -> {
            View tab = dashboard.findViewById(tabId);
            // Taps only while the tab is visible and its screen is not yet there, so the later
            // rounds do not tap again.
            if (tab.getVisibility() == View.VISIBLE && dashboard.findViewById(viewId) == null) {
                tab.performClick();
            }
            return dashboard.findViewById(viewId) != null;
        });
    }

    // ---------------------------------------------------------------------------------------------
    // What the screens show, and tapping them

    /** The first visible view below the root that shows the text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A match is by contains, not equals: "Art" also finds "Artistic". The search is depth
        // first, in child order.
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

    /** Whether the view, or one of its children, shows the text. */
    public static boolean shows(View view, String text) {
        return view != null && find(view, text) != null;
    }

    public static View await(View root, String text) {
        // The view is looked up again after the wait, so it is the view showing the text at that
        // moment.
        waitUntil(() -> find(root, text) != null);
        return find(root, text);
    }

    /** The text of a visible text view, or null. */
    public static String text(Activity activity, int textViewId) {
        TextView view = activity.findViewById(textViewId);
        // isShown also needs every ancestor to be visible.
        return view != null && view.isShown() ? view.getText().toString() : null;
    }

    /** The row of a list that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        // Only rows that are laid out are checked; rows scrolled out of view are not, which is why
        // scrollTo exists.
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
        // Scrolls one position at a time from the top, idling after each, and stops as soon as the
        // row shows.
        for (int position = 0; row == null && position < count; position++) {
            list.scrollToPosition(position);
            idle();
            row = row(list, text);
        }
        return row;
    }

    /** Taps the row of a list (an item of its RecyclerView) that shows the text. */
    public static void clickRow(View list, String text) {
        View view = await(list, text);
        // Climbs to the direct child of a RecyclerView. With no RecyclerView above, the cast fails
        // at the top of the hierarchy, where the parent is not a View.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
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

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int viewId) {
        click(activity.findViewById(viewId));
    }

    public static void type(View root, int editTextId, String text) {
        ((EditText) root.findViewById(editTextId)).setText(text);
        idle();
    }

    public static void type(Activity activity, int editTextId, String text) {
        type(activity.getWindow().getDecorView(), editTextId, text);
    }

    /** Picks an item of the list dialog shown last. */
    public static void chooseInDialog(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        idle();
    }

    public static void confirmDialog() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Drags the row of a list from its right edge to its left, as a finger swipes it away. */
    public static void swipeLeft(RecyclerView list, View row) {
        // Presses at the vertical middle of the row, then moves in 10 steps 10 ms apart and lifts
        // at 120 ms. For a width of 1000, x goes from 900 to 50 in steps of 85.
        float y = row.getTop() + row.getHeight() / 2f;
        float from = list.getWidth() * 0.9f;
        float to = list.getWidth() * 0.05f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            float x = from + (to - from) * step / 10f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, to, y, 0));
        // One second of looper time lets the swipe's animation and handling finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // ---------------------------------------------------------------------------------------------
    // The server, asked directly as a user (over the proxy the tests set)

    public static JsonElement call(String method, String path, String credentials, JsonElement body) throws Exception {
        // Plain http to HOST, so the request goes through the proxy that the test set.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + HOST + "/api/" + path).openConnection();
        connection.setRequestMethod(method);
        // Basic auth with "user:password", or with "token:" where the password is empty.
        connection.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status of 400 or above fails the test before the body is read.
        assertTrue(path + " answered " + connection.getResponseCode(), connection.getResponseCode() < 400);
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static String token(String user, String password) throws Exception {
        // If the answer has no token field, this throws NullPointerException.
        return call("GET", "login", user + ":" + password, null).getAsJsonObject().get("token").getAsString();
    }

    /** GET as the user with this token. */
    public static JsonElement get(String token, String path) throws Exception {
        return call("GET", path, token + ":", null);
    }

    /** What the server answers the user for the API path. */
    public static JsonObject serverGet(String user, String password, String path) throws Exception {
        return get(token(user, password), path).getAsJsonObject();
    }

    /** Marks a unit completed on the server, as the user's progress from another device would. */
    public static void completeOnServer(String user, String password, int unitId) throws Exception {
        // The body is a JSON array that holds one unit.
        call("POST", "submitunits", token(user, password) + ":",
                new JsonParser().parse("[{\"id\": " + unitId + ", \"status\": \"completed\"}]"));
    }
}
