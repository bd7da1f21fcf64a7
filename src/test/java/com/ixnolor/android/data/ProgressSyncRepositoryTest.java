package com.ixnolor.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.entity.UnitProgress;
import com.ixnolor.android.data.model.response.UnitProgressResponse;
import com.ixnolor.android.data.storage.RealmManager;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * How ProgressSyncRepository joins progress with the stored units: progress made offline is applied
 * to them by the app's own rule, and the server's answer to kept progress is applied with the
 * learner's own score.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressSyncRepositoryTest {

    /**
     * Units 91 and 92 are pages, 93 to 95 are tests with one attempt each, differing only in when
     * they may be taken again. Unit 99, used below, is not in the course.
     */
    private static final String COURSE = "{\"id\": 9, \"name\": \"Forklift\", \"units\": ["
            + "{\"id\": 91, \"name\": \"Controls\", \"type\": \"Webpage\", \"completion_status\": \"incomplete\"},"
            + "{\"id\": 92, \"name\": \"Loads\", \"type\": \"Webpage\", \"completion_status\": \"incomplete\"},"
            + "{\"id\": 93, \"name\": \"Quiz once\", \"type\": \"Test\", \"completion_status\": \"failed\", \"attempts_so_far\": 1,"
            + " \"options\": {\"repeatable_when\": \"never\"}},"
            + "{\"id\": 94, \"name\": \"Quiz until passed\", \"type\": \"Test\", \"completion_status\": \"failed\", \"attempts_so_far\": 1,"
            + " \"options\": {\"repeatable_when\": \"failed\"}},"
            + "{\"id\": 95, \"name\": \"Quiz always\", \"type\": \"Test\", \"completion_status\": \"completed\", \"attempts_so_far\": 1,"
            + " \"options\": {\"repeatable_when\": \"always\"}}]}";

    private RealmManager store;
    private ProgressSyncRepository repository;

    @Before
    public void storeCourse() {
        store = new RealmManager(RuntimeEnvironment.getApplication());
        repository = new ProgressSyncRepository(null, store);
        // The course must be saved before any test runs, so every unit the tests read is there
        // from the start.
        await(store.saveCourses(Collections.singletonList(new Gson().fromJson(COURSE, Course.class))));
    }

    @After
    public void deleteStore() {
        // Deleting the store after each test keeps units changed by one test out of the next.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    /**
     * Polls for up to five seconds, running the main looper each round, since store reads and
     * writes report there. Without the idle call a result would never arrive and the loop would
     * time out.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Returns only the first item; an error fails the test instead of returning.
     */
    private static <T> T await(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        waitFor(() -> !subscriber.getOnNextEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    private static UnitProgress progress(int unitId, String status, float score) {
        UnitProgress progress = new UnitProgress();
        progress.setProgressId(unitId);
        progress.setStatus(status);
        progress.setScore(score);
        progress.setTime(1700000000L);
        return progress;
    }

    private UnitItem unit(int id) {
        return await(store.getUnit(id));
    }

    @Test
    public void progressMadeOfflineIsAppliedToTheStoredUnitsAndKept() {
        Map<String, UnitProgressResponse> result = await(repository.submitUnitsRemote(Arrays.asList(
                progress(91, "completed", 100f),
                progress(92, "incomplete", 0f),
                progress(93, "completed", 90f),
                progress(94, "completed", 90f),
                progress(95, "failed", 10f),
                progress(99, "completed", 100f))));

        assertEquals("completed", unit(91).getCompletionStatus());
        // Any other status of a unit that is not a test is kept as failed.
        assertEquals("failed", unit(92).getCompletionStatus());
        // A test that may not be taken again keeps its result, but the attempt counts.
        assertEquals("failed", unit(93).getCompletionStatus());
        // The attempt count goes from 1 to 2 even though the failed result stays.
        assertEquals(Integer.valueOf(2), unit(93).getAttemptsSoFar());
        // A test that may be taken again until passed takes the pass.
        assertEquals("completed", unit(94).getCompletionStatus());
        assertEquals(90f, unit(94).getCompletionScore(), 0f);
        // A passed test is not brought down by a later fail, which the answer still reports.
        assertEquals("completed", unit(95).getCompletionStatus());
        // The answer is keyed by the unit id as a string.
        assertEquals("failed", result.get("95").getUnitStatus());
        // A unit that is not stored gets no answer.
        assertFalse(result.containsKey("99"));
        // The progress stays kept until the server has it.
        assertEquals(6, repository.getPendingCount());
    }

    @Test
    public void theServersAnswerToKeptProgressIsStoredWithTheLearnersScore() {
        UnitProgressResponse passed = new UnitProgressResponse();
        passed.setUnitStatus("completed");
        passed.setScore(40f);
        UnitProgressResponse noStatus = new UnitProgressResponse();
        noStatus.setScore(70f);
        Map<String, UnitProgressResponse> answer = new HashMap<>();
        answer.put("91", passed);
        answer.put("93", noStatus);

        // Unit 91 is answered with a status, 93 without one, and 92 not at all.
        repository.applySubmitResults(Arrays.asList(progress(91, "completed", 85f), progress(92, "completed", 100f),
                progress(93, "completed", 70f)), answer);

        // The stored units change only after this call returns, so the test polls rather than
        // reading at once.
        waitFor(() -> "completed".equals(unit(91).getCompletionStatus()));
        // The server sent 40, the learner scored 85, and 85 is what is stored.
        assertEquals(85f, unit(91).getCompletionScore(), 0f);
        // Units the server did not answer for, or answered without a status, stay as they were.
        assertEquals("incomplete", unit(92).getCompletionStatus());
        // The learner sent completed for 93, but with no status in the answer the stored failed
        // stays.
        assertEquals("failed", unit(93).getCompletionStatus());
    }
}
