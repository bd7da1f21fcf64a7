/*
 * Checks `RealmManager` against an on-device Realm store. Courses are parsed from API-shaped JSON
 * with Gson, saved through the manager's transactions and read back. Writes complete on a
 * background thread and report on the main looper. For that reason `await` subscribes a
 * `TestSubscriber` and pumps the main looper until the first item or error arrives. Each test
 * builds a fresh manager, and the store under the default configuration is deleted afterwards so
 * tests do not share data. The last test builds a store at schema version 21 by hand, to check
 * migration when the manager opens it.
 */
package com.ixnolor.android.data.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.RecentSearch;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.entity.UnitProgress;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * The app's store through RealmManager: courses as the API sends them, written by its transactions
 * and read back through the generated proxies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmManagerTest {

    /**
     * Course 7 has two incomplete units. Its rules give a 50 percent threshold and name unit 72,
     * and its availability window runs from 1000 to 2000 and is retained when completed.
     */
    private static final String SAFETY = "{\"id\": 7, \"name\": \"Safety basics\", \"completion_status\": \"incomplete\","
            + " \"units\": [{\"id\": 71, \"name\": \"Intro\", \"completion_status\": \"incomplete\"},"
            + " {\"id\": 72, \"name\": \"Fire drill\", \"completion_status\": \"incomplete\"}],"
            + " \"rules\": {\"complete_unit_percentage\": 50, \"complete_units\": [{\"id\": 72, \"name\": \"Fire drill\"}]},"
            + " \"availability\": {\"from_timestamp\": 1000, \"to_timestamp\": 2000, \"retain_when_completed\": true}}";
    /**
     * Course 8 has one unit and no status, rules or availability, so those fields stay null when
     * parsed.
     */
    private static final String FIRST_AID = "{\"id\": 8, \"name\": \"First aid\", \"units\": [{\"id\": 81, \"name\": \"Bandages\"}]}";

    private RealmManager manager;

    @Before
    public void openStore() {
        manager = new RealmManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void deleteStore() {
        // Removes the files of the default store so the next test's manager starts empty.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    private static Course course(String json) {
        return new Gson().fromJson(json, Course.class);
    }

    private static void waitFor(BooleanSupplier done) {
        // A deadline five seconds ahead; each pass checks the deadline, drains the main looper and
        // sleeps 5 ms so background writes can progress.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The first item; transactions run on Realm's background thread and report on the main looper. */
    private static <T> T await(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Stops at the first item or the first error. `assertNoErrors` turns an error into a test
        // failure, and only the first item is returned.
        waitFor(() -> !subscriber.getOnNextEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    private void saveBothCourses() {
        await(manager.saveCourses(Arrays.asList(course(SAFETY), course(FIRST_AID))));
    }

    @Test
    public void courseWithUnitsRulesAndAvailabilityIsReadBackById() {
        saveBothCourses();

        Course stored = await(manager.getCourse(7));
        assertEquals("Safety basics", stored.getCourseName());
        assertEquals(2, stored.getUnits().size());
        assertEquals("Fire drill", stored.getUnits().get(1).getName());
        assertEquals(Integer.valueOf(50), stored.getRules().getCompleteUnitPercentage());
        assertEquals("Fire drill", stored.getRules().getCompleteUnits().get(0).getName());
        assertEquals(Long.valueOf(2000), stored.getAvailability().getToTimestamp2());
        assertEquals(Boolean.TRUE, stored.getAvailability().isRetainWhenCompleted());
        assertEquals("First aid", await(manager.getCourse(8)).getCourseName());
    }

    @Test
    public void courseIsFoundByOneOfItsUnitIds() {
        saveBothCourses();

        // Unit 72 belongs only to course 7, so exactly one course is found.
        RealmResults<Course> found = manager.findCoursesByUnitIds(manager.getRealm(), Collections.singletonList(72));

        assertEquals(1, found.size());
        assertEquals(7, found.get(0).getCourseId());
    }

    @Test
    public void unitUpdateMadeInATransactionIsKept() {
        saveBothCourses();
        UnitItem unit = await(manager.getUnit(71));

        // The update's result is not awaited. The unit read earlier is a live Realm object, so the
        // loop polls it until the committed change shows through.
        manager.updateUnit(71, "completed", 90f);
        waitFor(() -> "completed".equals(unit.getCompletionStatus()));
        // Recomputes course 7 from unit 71. One of its two units is completed, which gives the 50
        // percent asserted below.
        await(manager.updateCourseProgress(Collections.singletonList(71)));

        assertEquals(90f, await(manager.getUnit(71)).getCompletionScore(), 0f);
        Course course = await(manager.getCourse(7));
        assertEquals(Integer.valueOf(50), course.getCompletionPercentage());
        assertEquals("completed", course.getCompletionStatus());
        // The progress time is now, in seconds, as the server's times are.
        assertEquals(System.currentTimeMillis() / 1000L, course.getLastProgressOn(), 60);
    }

    @Test
    public void syncingCoursesDeletesTheStoredOnesNoLongerListed() {
        saveBothCourses();

        // Saving a list without course 7 removes course 7 from the store, leaving only course 8.
        await(manager.saveCourses(Collections.singletonList(course(FIRST_AID))));

        List<Course> courses = await(manager.getCourses());
        assertEquals(1, courses.size());
        assertEquals("First aid", courses.get(0).getCourseName());
    }

    @Test
    public void eventsAreDeletedById() {
        UnitProgress first = new UnitProgress();
        first.setProgressId(1);
        UnitProgress second = new UnitProgress();
        second.setProgressId(2);
        UnitProgress third = new UnitProgress();
        third.setProgressId(3);
        // Three events with progress ids 1, 2 and 3.
        await(manager.saveEvents(Arrays.asList(first, second, third)));

        // Deleting ids 1 and 3 leaves one event; deleting an empty list afterwards leaves the
        // count at one.
        await(manager.deleteEvents(Arrays.asList(first, third)));

        assertEquals(1, manager.countEvents());
        await(manager.deleteEvents(Collections.emptyList()));
        assertEquals(1, manager.countEvents());
    }

    @Test
    public void aFailedWriteReportsItsError() {
        // The first save succeeds and is awaited, so the duplicate below meets a stored row.
        await(manager.saveRecentSearch(new RecentSearch("safety", "UNIFIED")));

        // The same query and scope make the same primary key, so the second copy fails.
        TestSubscriber<Boolean> again = new TestSubscriber<>();
        manager.saveRecentSearch(new RecentSearch("safety", "UNIFIED")).subscribe(again);
        // The test passes once the error is delivered; it fails by timing out if no error comes.
        waitFor(() -> !again.getOnErrorEvents().isEmpty());
    }

    @Test
    public void storeOfAnOlderSchemaIsMigratedWithItsData() {
        // The manager's Realm is closed before its files are deleted and rebuilt at the older
        // version.
        manager.getRealm().close();
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        // A store at schema version 21: no captions yet, and courses without availability windows.
        RealmConfiguration older = new RealmConfiguration.Builder().schemaVersion(21).build();
        Realm realm = Realm.getInstance(older);
        // The course is written with today's classes, then the dynamic schema strips the newer
        // fields and classes so the file matches version 21.
        realm.executeTransaction(r -> r.insertOrUpdate(course(FIRST_AID)));
        realm.close();
        DynamicRealm dynamicRealm = DynamicRealm.getInstance(older);
        dynamicRealm.beginTransaction();
        RealmSchema schema = dynamicRealm.getSchema();
        schema.get("Course").removeField("availability");
        schema.remove("Availability");
        schema.get("Options").removeField("captions");
        schema.remove("Captions");
        schema.remove("CaptionEntry");
        dynamicRealm.commitTransaction();
        dynamicRealm.close();

        // Opening the store at its current version runs the migration from 21 on the existing
        // data.
        RealmManager upgraded = new RealmManager(RuntimeEnvironment.getApplication());

        Course stored = await(upgraded.getCourse(8));
        assertEquals("First aid", stored.getCourseName());
        assertEquals("Bandages", stored.getUnits().get(0).getName());
        assertNull(stored.getAvailability());
        // After migration the store is at version 23.
        assertEquals(23, upgraded.getRealm().getVersion());
        // The migrated schema accepts a course with availability, and its `from_timestamp` of 1000
        // reads back.
        await(upgraded.saveCourses(Collections.singletonList(course(SAFETY))));
        assertEquals(Long.valueOf(1000), await(upgraded.getCourse(7)).getAvailability().getFromTimestamp2());
    }
}
