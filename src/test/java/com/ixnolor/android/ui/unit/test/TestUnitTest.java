/*
 * Takes a test unit from its start screen through each question screen to the passed or failed
 * screen, checking the result on screen, in the app's local store and on the server. TestFragment
 * fills the unit container and swaps one child fragment per screen into its question container.
 * waitForScreen polls that child while settle moves the main looper on in 50 ms steps, because the
 * screens change through posted work. Each answer helper acts on its question type as a learner
 * would, then presses the shared complete button to move on. The photo test registers a camera
 * activity, writes the captured image itself and returns a result to the activity.
 */
package com.ixnolor.android.ui.unit.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.question.dragndrop.DragNDropFragment;
import com.ixnolor.android.ui.question.fill_gaps.FillGapsFragment;
import com.ixnolor.android.ui.question.freetext.FreeTextFragment;
import com.ixnolor.android.ui.question.multiple_choice.MultipleChoiceFragment;
import com.ixnolor.android.ui.question.order.AnswerDragCallback;
import com.ixnolor.android.ui.question.order.OrderAnswersAdapter;
import com.ixnolor.android.ui.question.order.OrderFragment;
import com.ixnolor.android.ui.question.test_failed.TestFailedFragment;
import com.ixnolor.android.ui.question.test_passed.TestPassedFragment;
import com.ixnolor.android.ui.question.test_start.TestStartFragment;
import com.ixnolor.android.ui.unit.UnitScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * A test unit against the stand-in server: its start screen (password, evidence photo), each
 * question type answered on its own screen, the submit, and the passed and failed screens.
 */
public class TestUnitTest extends UnitScreenTestBase {

    /**
     * The quiz belongs to the safety course; the password-gated and photo-gated tests belong to
     * the onboarding course.
     */
    private static final int SAFETY_QUIZ = 1010;
    private static final int PASSWORD_TEST = 2004;
    private static final int PHOTO_TEST = 2005;

    // <editor-fold desc="Screens">

    private TestFragment test() {
        // Throws ClassCastException if the unit container holds any other fragment.
        return (TestFragment) unitFragment();
    }

    /** The screen the test shows; none while the unit screen swaps its fragment. */
    private Fragment shownQuestion() {
        Fragment unit = unitFragment();
        // A null result while the unit screen swaps fragments makes the callers' instanceof checks
        // fail, so polling simply goes on.
        return unit instanceof TestFragment
                ? unit.getChildFragmentManager().findFragmentById(R.id.container_test_question) : null;
    }

    /** Waits until the test shows a screen of the given kind, laid out, and returns it. */
    private <T extends Fragment> T waitForScreen(Class<T> type) {
        // The screen must also be resumed and have a view, so a fragment that has just been added
        // does not count. The cast afterwards reads the container again, on the same looper state.
        settle(() -> {
            Fragment shown = shownQuestion();
            return type.isInstance(shown) && shown.isResumed() && shown.getView() != null;
        });
        return type.cast(shownQuestion());
    }

    /** Lets the screens run (their clocks move on) until the condition holds. */
    private static void settle(java.util.function.BooleanSupplier condition) {
        waitUntil(() -> {
            // Each poll moves the main looper clock on 50 ms before checking, so timers and
            // delayed work posted by the screens get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * This version, unlike the one in SessionsAndQuestionUnitTest, still searches inside hidden
     * containers; only the matching view itself must be visible.
     */
    private static View findWithText(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && ((TextView) view).getText().toString().equals(text)) {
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

    private static String textOf(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private static void next(Fragment question) {
        question.getView().findViewById(R.id.button_complete).performClick();
    }

    private static String storedUnitStatus(int unitId) {
        // Reads the app's local store instead of the server, which is the copy the course's unit
        // list shows.
        return await(app().getProgressSyncRepository().getLocalSource().getUnit(unitId)).getCompletionStatus();
    }

    private TestStartFragment openTest(int courseId, int unitId) {
        openUnit(courseId, unitId);
        return waitForScreen(TestStartFragment.class);
    }

    // </editor-fold>

    // <editor-fold desc="Answers, as a learner gives them">

    private static boolean scrollOn(RecyclerView list) {
        // Scrolls by half the list's height, at least 1 px so a list not yet measured still moves.
        // It returns false so that "found || scrollOn" keeps settle polling after each scroll.
        list.scrollBy(0, Math.max(1, list.getHeight() / 2));
        return false;
    }

    private void choose(MultipleChoiceFragment question, String... answers) {
        RecyclerView list = question.getView().findViewById(R.id.recycler_view_answers);
        for (String answer : answers) {
            // Rows below the fold are scrolled to, as a learner does.
            settle(() -> findWithText(list, answer) != null || scrollOn(list));
            // The match is the row's label; findContainingItemView climbs to the row itself, which
            // takes the tap.
            View row = list.findContainingItemView(findWithText(list, answer));
            row.performClick();
            // Lets the selection the tap posts run before the next answer is chosen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // All the given answers are selected first, then submitted once.
        next(question);
    }

    /** Picks an option in each gap, gap by gap, through the gap's dialog. */
    private void fillGaps(FillGapsFragment question, String... options) {
        ViewGroup gaps = question.getView().findViewById(R.id.question_gap_container);
        // Waits for one gap view per option given; options[i] fills gap i.
        settle(() -> gaps.getChildCount() == options.length);
        for (int gap = 0; gap < options.length; gap++) {
            gaps.getChildAt(gap).performClick();
            // Tapping a gap opens a framework AlertDialog listing its options; ShadowDialog hands
            // back the most recent dialog.
            android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            ListView items = dialog.getListView();
            // If an option appears twice the last match wins; position stays -1 when none matches,
            // which fails the assertion.
            int position = -1;
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (options[gap].equals(String.valueOf(items.getAdapter().getItem(i)))) {
                    position = i;
                }
            }
            assertTrue("no option " + options[gap], position >= 0);
            // Builds the row view for that position and clicks it the way a ListView tap would;
            // the position also serves as the item id.
            items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
            // Runs the dialog's choice and the gap's update before the next gap is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
        next(question);
    }

    /** The drag-and-drop page reports the pairs the learner made through its JavaScript bridge. */
    private void pair(DragNDropFragment question, String pairsJson) {
        // Calls the same method the page's bridge would, with a JSON list of answer-id pairs,
        // without driving the page itself.
        question.setUserAnswers(pairsJson);
        next(question);
    }

    /** Drags rows (one step at a time) until they read in the given order. */
    private void order(OrderFragment question, String... labels) {
        RecyclerView list = question.getView().findViewById(R.id.recycler_view_answers);
        // Waits until the adapter shows one row per label.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == labels.length);
        OrderAnswersAdapter adapter = (OrderAnswersAdapter) list.getAdapter();
        // Moves go through the app's own drag callback, so they take the same path as a row
        // dragged by hand.
        AnswerDragCallback drag = new AnswerDragCallback(adapter, question.getContext());
        // For each target position, finds the wanted label at or below it and moves it up one row
        // at a time. With rows B,A,C and labels A,B,C, target 0 finds A at row 1 and moves it to
        // row 0, giving A,B,C; the later targets are already in place.
        for (int target = 0; target < labels.length; target++) {
            int from = target;
            while (!adapter.getModel().getValueAt(from).equals(labels[target])) {
                from++;
            }
            for (; from > target; from--) {
                int row = from;
                // onMove needs view holders for both rows, so the list is scrolled to the row and
                // polled until both are bound.
                list.scrollToPosition(row);
                settle(() -> list.findViewHolderForAdapterPosition(row) != null
                        && list.findViewHolderForAdapterPosition(row - 1) != null);
                drag.onMove(list, list.findViewHolderForAdapterPosition(row), list.findViewHolderForAdapterPosition(row - 1));
            }
        }
        next(question);
    }

    private void type(FreeTextFragment question, String text) {
        ((EditText) question.getView().findViewById(R.id.edit_answer)).setText(text);
        next(question);
    }

    // </editor-fold>

    @Test
    public void startScreenShowsTheTestAndStartsItsFirstQuestion() {
        TestStartFragment start = openTest(SAFETY_COURSE, SAFETY_QUIZ);
        assertEquals("Safety quiz", textOf(start, R.id.text_view_title));
        // The quiz has six questions; the pass and fail tests answer them in order as multiple
        // choice twice, fill the gaps, drag and drop, order and free text.
        assertEquals("Questions: 6", textOf(start, R.id.text_view_questions));
        // A non-zero width shows the start screen was laid out, not just inflated.
        assertTrue(start.getView().findViewById(R.id.text_view_title).getWidth() > 0);

        start.getView().findViewById(R.id.button_start).performClick();

        MultipleChoiceFragment first = waitForScreen(MultipleChoiceFragment.class);
        assertTrue(shownText(first.getView()).contains("Which extinguisher do you use on an electrical fire?"));
        assertEquals("1 / 6", ((TextView) test().getView().findViewById(R.id.text_question_index)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneStartsTheTest() {
        TestStartFragment start = openTest(ONBOARDING_COURSE, PASSWORD_TEST);
        EditText password = start.getView().findViewById(R.id.edit_text_password);
        assertEquals(View.VISIBLE, password.getVisibility());

        password.setText("let-me-in");
        start.getView().findViewById(R.id.button_start).performClick();
        // The refusal appears as the password field's error text, and the start screen stays
        // shown.
        settle(() -> password.getError() != null);
        assertEquals(controller.get().getString(R.string.test_start_error_wrong_password), password.getError().toString());
        assertTrue(shownQuestion() instanceof TestStartFragment);

        password.setText("open-sesame");
        start.getView().findViewById(R.id.button_start).performClick();
        MultipleChoiceFragment first = waitForScreen(MultipleChoiceFragment.class);
        assertTrue(shownText(first.getView()).contains("Can you share your password with a colleague?"));

        // No attempts limit: the passed screen offers to take it again.
        choose(first, "No");
        TestPassedFragment passed = waitForScreen(TestPassedFragment.class);
        assertEquals(View.VISIBLE, passed.getView().findViewById(R.id.button_retry).getVisibility());
    }

    @Test
    public void theEvidencePhotoIsTakenAndUploadedBeforeTheTestStarts() throws Exception {
        // Declares a camera feature and an activity that answers the image-capture intent, so the
        // capture request from the snapshot view resolves.
        shadowOf(controllerPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(controllerPackageManager()).addResolveInfoForIntent(capture, cameraApp());

        TestStartFragment start = openTest(ONBOARDING_COURSE, PHOTO_TEST);
        View startButton = start.getView().findViewById(R.id.button_start);
        // The start button stays hidden until a photo has been taken.
        assertEquals(View.GONE, startButton.getVisibility());

        start.getView().findViewById(R.id.image_view_snapshot).performClick();
        takePhoto(controller.get());

        // The start button and the snapshot badge appear once the photo has been handled.
        settle(() -> startButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, start.getView().findViewById(R.id.image_view_snapshot_badge).getVisibility());
        startButton.performClick();

        MultipleChoiceFragment first = waitForScreen(MultipleChoiceFragment.class);
        assertTrue(shownText(first.getView()).contains("Is this your first week?"));
        choose(first, "Yes");
        waitForScreen(TestPassedFragment.class);
    }

    @Test
    public void everyQuestionTypeAnsweredRightPassesTheTestAndTheCourseShowsIt() {
        openTest(SAFETY_COURSE, SAFETY_QUIZ).getView().findViewById(R.id.button_start).performClick();

        choose(waitForScreen(MultipleChoiceFragment.class), "CO2");
        choose(waitForScreen(MultipleChoiceFragment.class), "Hard hat", "Safety goggles", "Steel-toe boots");
        fillGaps(waitForScreen(FillGapsFragment.class), "raise the alarm", "leave the building");
        // Each pair holds two answer ids; the failing run below swaps the partners of the first
        // two pairs.
        pair(waitForScreen(DragNDropFragment.class), "[[\"41\",\"42\"],[\"43\",\"44\"],[\"45\",\"46\"]]");
        order(waitForScreen(OrderFragment.class),
                "Raise the alarm", "Leave by the nearest exit", "Go to the assembly point", "Report to the fire warden");
        type(waitForScreen(FreeTextFragment.class), "Never take the lift.");

        TestPassedFragment passed = waitForScreen(TestPassedFragment.class);
        // The score text arrives after the screen appears, so this polls for "100%".
        settle(() -> "100%".equals(textOf(passed, R.id.text_view_percent)));
        assertEquals(View.VISIBLE, passed.getView().findViewById(R.id.text_view_completion).getVisibility());
        // The feedback button brings up the feedback text that the next line checks.
        passed.getView().findViewById(R.id.button_feedback).performClick();
        assertTrue(shownText(passed.getView()).contains("Well done, you passed the safety quiz."));
        assertEquals(View.VISIBLE, passed.getView().findViewById(R.id.button_retry).getVisibility());

        // The course's unit list reads the unit from the app's store; the server keeps it too.
        assertEquals("completed", storedUnitStatus(SAFETY_QUIZ));
        assertEquals("completed", serverUnit(SAFETY_COURSE, SAFETY_QUIZ).getCompletionStatus());
    }

    @Test
    public void wrongAnswersFailTheTestWhichCanBeTakenAgain() {
        openTest(SAFETY_COURSE, SAFETY_QUIZ).getView().findViewById(R.id.button_start).performClick();

        choose(waitForScreen(MultipleChoiceFragment.class), "Water");
        choose(waitForScreen(MultipleChoiceFragment.class), "Hard hat", "Coffee mug");
        fillGaps(waitForScreen(FillGapsFragment.class), "open the windows", "leave the building");
        pair(waitForScreen(DragNDropFragment.class), "[[\"41\",\"44\"],[\"43\",\"42\"],[\"45\",\"46\"]]");
        order(waitForScreen(OrderFragment.class),
                "Leave by the nearest exit", "Raise the alarm", "Go to the assembly point", "Report to the fire warden");
        type(waitForScreen(FreeTextFragment.class), "Use the stairs.");

        TestFailedFragment failed = waitForScreen(TestFailedFragment.class);
        // The score text arrives after the screen, so this polls for "0%".
        settle(() -> "0%".equals(textOf(failed, R.id.text_view_percent)));
        assertEquals("failed", storedUnitStatus(SAFETY_QUIZ));
        assertEquals("failed", serverUnit(SAFETY_COURSE, SAFETY_QUIZ).getCompletionStatus());

        // Taking it again leads straight to the first question.
        failed.getView().findViewById(R.id.button_retry).performClick();
        waitForScreen(MultipleChoiceFragment.class);
        // The question counter starts again at the first of six.
        assertEquals("1 / 6", ((TextView) test().getView().findViewById(R.id.text_question_index)).getText().toString());
    }

    // <editor-fold desc="The camera: a stand-in that writes a small photo where the app asks">

    private PackageManager controllerPackageManager() {
        // The application context's package manager, which the Robolectric shadow calls above
        // configure.
        return app().getAppContext().getPackageManager();
    }

    private static android.content.pm.ResolveInfo cameraApp() {
        // Only the package and class names are set; they are enough for the capture intent to
        // resolve, and no such activity runs.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "camera.standin";
        info.activityInfo.name = "camera.standin.Capture";
        return info;
    }

    private static void takePhoto(Activity activity) throws Exception {
        // Takes the request the app started for a result. Its output extra is the content URI
        // where the app expects the photo.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app's FileProvider maps files/images/NAME to content://AUTHORITY/images/NAME.
        File file = new File(new File(activity.getFilesDir(), "images"), output.getLastPathSegment());
        // A small bitmap compressed as JPEG at quality 90 gives the app a real image file at the
        // path it expects.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF336699);
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns RESULT_OK with no data intent, since the image was written to the requested
        // output; the app then reads that file.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
    }

    // </editor-fold>
}
