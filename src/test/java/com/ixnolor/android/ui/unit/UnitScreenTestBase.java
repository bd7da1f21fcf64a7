package com.ixnolor.android.ui.unit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.di.component.AppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;
import standin.server.PlatformServer;

/**
 * The unit screens against the stand-in server: the server runs in-process, the app reaches it
 * as its HTTP proxy, and the learner signs in through the app's own ApiClient and SessionManager.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnitScreenTestBase {

    protected static final String HOST = "acme.ixnolor.test";
    protected static final int SAFETY_COURSE = 101;
    protected static final int ONBOARDING_COURSE = 102;

    @BeforeClass
    public static void plainHttp() {
        // Read when the application is made, before a test's own set-up runs.
        System.setProperty("ixnolor.protocol", "http://");
    }

    protected PlatformServer server;
    protected ActivityController<UnitActivity> controller;

    @Before
    public void startServerAndSignIn() throws Exception {
        server = new PlatformServer();
        server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

        AppComponent app = app();
        await(app.getApiClient().resolveDomain(HOST));
        app.getSessionManager().setUsername("learner");
        app.getSessionManager().setPassword("learner-pass");
        await(app.getApiClient().loginAndSave());
        // The course list, as the dashboard loads it before a course is opened.
        await(app.getProgressSyncRepository().refreshLessons());
    }

    @After
    public void stopServer() {
        if (controller != null) {
            Lifecycle.State state = controller.get().getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                controller.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                controller.stop();
            }
            if (state.isAtLeast(Lifecycle.State.CREATED)) {
                controller.destroy();
            }
        }
        server.stop();
        // FileProvider keeps each authority's roots in a static cache, and each test has its own
        // data folder.
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    protected static AppComponent app() {
        return MainApplication.getInstance().getAppComponent();
    }

    /** Opens a unit the way the course's unit list does, and waits until its content is shown. */
    protected UnitActivity openUnit(int courseId, int unitId) {
        Intent intent = UnitActivity.createIntent(app().getAppContext(), courseId, unitId, "");
        controller = Robolectric.buildActivity(UnitActivity.class, intent).setup();
        waitUntil(() -> unitFragment() != null && unitFragment().getView() != null);
        return controller.get();
    }

    protected Fragment unitFragment() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container_unit);
    }

    protected <T extends View> T unitView(int id) {
        return unitFragment().getView().findViewById(id);
    }

    /** The unit as the server now has it, fetched through the app's repository. */
    protected UnitItem serverUnit(int courseId, int unitId) {
        return await(app().getProgressSyncRepository().refreshUnit(courseId, unitId));
    }

    /**
     * Runs the main looper, a few milliseconds of the screen's time at a go (so that layout passes
     * and animations run), and lets background threads work until the condition holds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first item of the observable, with the main looper running while it is awaited. */
    protected static <T> T await(Observable<T> observable) {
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

    /** The texts a view shows, its own and its children's, and the pages its web views were given. */
    protected static String shownText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            if (web.getLastLoadDataWithBaseURL() != null) {
                text.append(web.getLastLoadDataWithBaseURL().data).append('\n');
            } else if (web.getLastLoadData() != null) {
                text.append(web.getLastLoadData().data).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    protected void click(int activityViewId) {
        controller.get().findViewById(activityViewId).performClick();
    }
}
