/*
 * Shared setup for the unit-screen tests. Each test signs in before it runs, opens one unit
 * through UnitActivity's own intent, and has the activity torn down afterwards. The controller
 * field holds that one activity, and unitFragment, unitView and click all read through it, so they
 * only work after openUnit. serverUnit and shownText let tests check results on the server and on
 * screen.
 */
package com.ixnolor.android.ui.unit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.data.model.db.UnitItem;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The unit screens against the stand-in server, signed in as the learner through the app's own
 * ApiClient and SessionManager.
 */
public abstract class UnitScreenTestBase extends ScreenTestBase {

    protected static final int SAFETY_COURSE = 101;
    protected static final int ONBOARDING_COURSE = 102;

    protected ActivityController<UnitActivity> controller;

    @Before
    public void signInAsLearner() {
        signInThroughClient("learner", "learner-pass");
    }

    @After
    public void closeUnit() {
        // Steps the activity down only as far as it got, using a state read once at the start. For
        // example, an activity left STARTED skips pause but is still stopped and destroyed, and a
        // test that never opened a unit skips all three.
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
    }

    /** Opens a unit the way the course's unit list does, and waits until its content is shown. */
    protected UnitActivity openUnit(int courseId, int unitId) {
        Intent intent = UnitActivity.createIntent(app().getAppContext(), courseId, unitId, "");
        // setup() takes the activity through create, start and resume. The unit fragment may still
        // arrive later, so the next line waits for it and its view.
        controller = Robolectric.buildActivity(UnitActivity.class, intent).setup();
        waitUntil(() -> unitFragment() != null && unitFragment().getView() != null);
        return controller.get();
    }

    protected Fragment unitFragment() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container_unit);
    }

    protected <T extends View> T unitView(int id) {
        // Returns null if the fragment's view has no such id. T is inferred at the call site, so a
        // wrong type fails with ClassCastException at the assignment.
        return unitFragment().getView().findViewById(id);
    }

    /** The unit as the server now has it, fetched through the app's repository. */
    protected UnitItem serverUnit(int courseId, int unitId) {
        // await blocks on the repository's refresh, so every call makes a new request rather than
        // reading a cache.
        return await(app().getProgressSyncRepository().refreshUnit(courseId, unitId));
    }

    /** The texts a view shows, its own and its children's, and the pages its web views were given. */
    protected static String shownText(View view) {
        // A view that is not visible contributes "" and hides its subtree. Each visible TextView
        // (buttons and edit fields included) adds its text plus '\n'. Each WebView adds only data
        // it was given, so one that only loaded a URL adds nothing. For a RecyclerView, only rows
        // currently attached as children are read.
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
        // Looks the id up across the whole activity rather than just the unit fragment, so it
        // reaches the navigation and action buttons. Throws NullPointerException if the id is
        // absent.
        controller.get().findViewById(activityViewId).performClick();
    }
}
