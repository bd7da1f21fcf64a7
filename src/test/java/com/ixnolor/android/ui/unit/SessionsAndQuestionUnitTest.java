/*
 * Drives an instructor-led unit and a question unit through UnitActivity, then reads each result
 * back from the server. The first test registers by clicking the session's visible register label
 * and waits for the action button to turn into the leave label. It checks the registration through
 * a fresh server fetch, then leaves and waits for the server to drop it. The second test opens the
 * question unit's completion panel, taps the answer's row, submits, and waits until the server
 * reports the unit completed.
 */
package com.ixnolor.android.ui.unit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.MultiSession;
import com.ixnolor.android.ui.unit.completion.question.QuestionFragment;
import com.ixnolor.android.ui.unit.ilt.IltFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The instructor-led unit (its sessions, registering and leaving) and the unit that completes on
 * an answer to its question.
 */
// A screen tall enough for a session's whole card, with its register button.
@Config(qualifiers = "h1200dp")
public class SessionsAndQuestionUnitTest extends UnitScreenTestBase {

    private static final int INDUCTION_DAY = 2003;
    private static final int MORNING_SESSION = 71;

    /**
     * Fetches the unit from the server again on each call and scans its sessions for
     * MORNING_SESSION. A null registered2 reads as not registered, because Boolean.TRUE.equals is
     * false for null. A missing session throws instead of returning false, so it cannot pass for a
     * successful leave.
     */
    private boolean registeredInMorningSession() {
        for (MultiSession session : serverUnit(ONBOARDING_COURSE, INDUCTION_DAY).getIlt().getMultisessions2()) {
            if (session.getMultisessionId() == MORNING_SESSION) {
                return Boolean.TRUE.equals(session.getRegistration().getRegistered2());
            }
        }
        throw new AssertionError("no morning session");
    }

    /**
     * Searches depth-first for the first visible TextView whose whole text equals text. A view
     * that is not visible cuts off its whole subtree, so labels inside hidden containers are never
     * found. Returns null when nothing matches.
     */
    private static View findWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void instructorLedUnitListsItsSessionsAndRegistersAndUnregisters() {
        openUnit(ONBOARDING_COURSE, INDUCTION_DAY);
        assertTrue(unitFragment() instanceof IltFragment);

        RecyclerView sessions = unitView(R.id.recycler_view_sessions);
        waitUntil(() -> shownText(sessions).contains("Induction - morning"));
        assertTrue(shownText(sessions).contains("Room 1"));

        // If the register label is not visible, findWithText returns null and this click throws.
        // The tall screen in Config keeps the session's whole card, button included, laid out.
        findWithText(sessions, controller.get().getString(R.string.ilt_register)).performClick();

        // The screen then offers to leave the session. The server is asked only after that: its
        // check goes through the app's store, which the screen's own update reads.
        Button action = controller.get().findViewById(R.id.unit_action_button);
        waitUntil(() -> action.getText().toString().equals(controller.get().getString(R.string.ilt_unregister)));
        assertTrue(registeredInMorningSession());
        // Lets half a second of main-looper time pass before the second tap, so work posted by the
        // register step runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        action.performClick();
        waitUntil(() -> !registeredInMorningSession());
    }

    @Test
    public void questionUnitCompletesOnItsAnswer() {
        openUnit(SAFETY_COURSE, 1009);

        click(R.id.unit_action_button);
        Fragment completion = controller.get().getSupportFragmentManager().findFragmentById(R.id.container_completion);
        assertTrue(completion instanceof QuestionFragment);
        // The answer rows are filled in after the panel appears, so this polls until a visible
        // "Closed" label exists before tapping its row.
        waitUntil(() -> findWithText(completion.getView(), "Closed") != null);

        // The answer's row in the list takes the tap.
        ((View) findWithText(completion.getView(), "Closed").getParent()).performClick();
        completion.getView().findViewById(R.id.button_complete).performClick();
        // Moves the main looper clock on three seconds so delayed work after submitting runs
        // before the server is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        waitUntil(() -> "completed".equals(serverUnit(SAFETY_COURSE, 1009).getCompletionStatus()));
    }
}
