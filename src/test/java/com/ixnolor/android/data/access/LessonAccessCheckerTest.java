/*
 * Checks LessonAccessChecker.observeAccess against courses saved in a Realm store through
 * RealmManager. course() parses each course and records it. access() saves every recorded course,
 * then runs the checker with a ProgressSyncRepository over the same store, so all prerequisites
 * must be created before access is called. await runs main-looper tasks until the first result or
 * error arrives and fails after five seconds. After each test the default Realm is deleted, so no
 * test sees another's courses.
 */
package com.ixnolor.android.data.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.access.LessonAccessChecker.AccessResult;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.storage.RealmManager;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * A course's prerequisite rules against the courses in the store: the rule sets are alternatives,
 * the courses within one set are all required.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LessonAccessCheckerTest {

    private RealmManager store;
    /**
     * Holds every course a test builds, so the prerequisites are saved along with the course being
     * checked.
     */
    private final List<Course> courses = new ArrayList<>();

    @Before
    public void openStore() {
        store = new RealmManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void deleteStore() {
        // Removes the stored courses so the next test starts with an empty store.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    private Course course(String json) {
        Course course = new Gson().fromJson(json.replace('\'', '"'), Course.class);
        courses.add(course);
        return course;
    }

    private AccessResult access(Course course) {
        await(store.saveCourses(courses));
        return await(new LessonAccessChecker(new ProgressSyncRepository(null, store), course).observeAccess());
    }

    /** The first item; store reads and writes report on the main looper. */
    private static <T> T await(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        long end = System.currentTimeMillis() + 5000;
        while (subscriber.getOnNextEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Results are delivered on the main looper, so without idling it the subscriber would
            // get nothing and the loop would run until the timeout.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        subscriber.assertNoErrors();
        // Only the first item is returned; anything emitted later is ignored.
        return subscriber.getOnNextEvents().get(0);
    }

    @Test
    public void oneCompletedRuleSetOpensTheCourse() {
        course("{'id':1,'completion_status':'incomplete'}");
        course("{'id':2,'completion_status':'completed'}");
        // Set 1 holds only course 1, which is incomplete. Set 2 holds only course 2, which is
        // completed, so set 2 alone is enough.
        Course advanced = course("{'id':3,'rules':{'prerequisite_rule_sets':["
                + "{'course_id':1,'rule_set':1},{'course_id':2,'rule_set':2}]}}");

        assertEquals(AccessResult.CAN_VIEW, access(advanced));
    }

    @Test
    public void everyCourseOfARuleSetMustBeCompleted() {
        course("{'id':1,'completion_status':'completed'}");
        course("{'id':2,'completion_status':'incomplete'}");
        // Uses the 'prerequisites' key. Both courses are in set 1, and course 2 is incomplete, so
        // the set fails.
        Course advanced = course("{'id':3,'rules':{'prerequisites':[{'course_id':1,'rule_set':1},{'course_id':2,'rule_set':1}]}}");

        assertEquals(AccessResult.CANNOT_VIEW_DUE_TO_PREREQUISITES_RULE, access(advanced));
    }

    @Test
    public void aPrerequisiteTheLearnerDoesNotHaveKeepsTheCourseLocked() {
        // Course 4 is never created, so it is not in the store.
        Course advanced = course("{'id':3,'rules':{'prerequisites':[{'course_id':4}]}}");

        assertEquals(AccessResult.CANNOT_VIEW_DUE_TO_PREREQUISITES_RULE, access(advanced));
    }
}
