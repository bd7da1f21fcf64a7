/*
 * Wraps a single Realm database that holds courses, users, unit download status, progress events,
 * LastViewedUnit rows and recent searches. The constructor initialises Realm and sets the default
 * configuration with schema version 23 and RealmMigration, and getRealm then lazily opens one
 * instance that every other method uses. Reads return RxJava Observables built from async queries,
 * filtered until the results are loaded and valid. Writes are static helpers run either through
 * executeTransaction, which turns Realm's async callbacks into an Observable<Boolean>, or through
 * the fire-and-forget executeTransactionAsync. applyIdFilter builds the OR chains of id matches
 * that several queries share.
 */
package com.ixnolor.android.data.storage;

import android.content.Context;

import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.LastViewedUnit;
import com.ixnolor.android.data.model.db.MultiSession;
import com.ixnolor.android.data.model.db.RecentSearch;
import com.ixnolor.android.data.model.db.Session;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.UnitProgress;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import timber.log.Timber;

public class RealmManager {

    /**
     * Cached instance shared by every method; no method of this class closes it.
     */
    private Realm realm = null;

    /**
     * Must run before any getRealm call, because getRealm opens the default instance that this
     * configuration defines. Each construction repeats Realm.init and replaces the default
     * configuration.
     */
    public RealmManager(Context context) {
        Realm.init(context);

        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(23)
                .migration(new RealmMigration())
                .build());
    }

    /**
     * Safely open and return a Realm instance.
     *
     * @return Realm instance
     */
    public Realm getRealm() {
        // Only the first call opens an instance and later calls return the cached one, so the
        // instance stays tied to the thread that opened it.
        if (realm == null) {
            try {
                realm = Realm.getDefaultInstance();
            } catch (Exception e) {
                // The check matches these exact classes only, so subclasses and all other failures
                // skip the delete. Every caught exception is swallowed either way, and the retry
                // below runs.
                if ((e.getClass() == IllegalArgumentException.class) || (e.getClass() == RealmMigrationNeededException.class)) {
                    // Unusable database: delete it so that a fresh one can be opened
                    Timber.e(e, "Error on Realm init:");
                    Realm.deleteRealm(Realm.getDefaultConfiguration());
                }
            }

            // Reached after a delete or after any other failure; an exception thrown here
            // propagates to the caller.
            if (realm == null) {
                realm = Realm.getDefaultInstance();
            }
        }

        return realm;
    }

    /**
     * findAllAsync first emits unloaded results, which the filter drops. first() then completes
     * after the first loaded, valid list, so callers get one emission rather than a stream of
     * change updates.
     */
    public Observable<RealmResults<Course>> getCourses() {
        return getRealm().where(Course.class)
                .findAllAsync()
                .asObservable()
                .filter(this::isListValid)
                .first();
    }

    /**
     * Execute transaction of type BACKPRESSURE_BUFFER, Executed on Realm's background thread.
     *
     * @param transaction transaction
     * @return observable
     */
    public Observable<Boolean> executeTransaction(final Realm.Transaction transaction) {
        // The emitter gets onNext(true) and onCompleted on success, and onError on failure.
        return Observable.create(emitter -> runTransaction(transaction, emitter)
            , Emitter.BackpressureMode.BUFFER);
    }

    /**
     * A synchronous throw from executeTransactionAsync is caught as well, so both failure paths
     * end the emitter with onError.
     */
    private void runTransaction(Realm.Transaction transaction, Emitter emitter) {
        try {
            getRealm().executeTransactionAsync(transaction, () -> emitSuccess(emitter), throwable -> {
                logTransactionError(throwable);
                emitter.onError(throwable);
            });
        } catch (Exception e) {
            Timber.e(e, "Error executing async Realm transaction (2).");
            emitter.onError(e);
        }
    }

    /**
     * Emits a single true and then completes; this is what subscribers of executeTransaction see
     * on success.
     */
    private static void emitSuccess(Emitter emitter) {
        emitter.onNext(true);
        emitter.onCompleted();
    }

    private static void logTransactionError(Throwable throwable) {
        Timber.e(throwable, "Error executing async Realm transaction.");
    }

    /**
     * Errors thrown while starting the transaction are only logged and reach neither callback.
     */
    public void executeTransactionAsync(Realm.Transaction transaction, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        try {
            getRealm().executeTransactionAsync(transaction, onSuccess, onError);
        } catch (Exception e) {
            Timber.e(e, "Error executing Realm async transaction.");
        }
    }

    /**
     * Passes null for both callbacks, so the caller learns nothing of the outcome.
     */
    public void executeTransactionAsync(Realm.Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    //Courses

    public Observable saveCourses(List<Course> courses) {
        // A null list short-circuits to an Observable of true without opening a transaction.
        if(courses == null) {
            return Observable.just(true);
        }

        return executeTransaction(realm -> syncCourses(courses, realm));
    }

    /**
     * Reconciles the stored courses with the given list by course id inside one transaction.
     * Example: stored ids 1, 2, 3 and new ids 2, 4 leave 1 and 3 in coursesToDelete and put 4 in
     * coursesToAdd, while the fields of new course 2 are copied onto stored course 2.
     */
    private static void syncCourses(List courses, Realm realm) {
        RealmResults<Course> existingCourses = realm.where(Course.class).findAll();
        List<Course> coursesToAdd = new ArrayList<>();
        // Starts as every stored course; each id found in the new list is removed, so what remains
        // has no counterpart in the new list.
        List<Course> coursesToDelete = new ArrayList<>(existingCourses);
        for (Course newCourse : (List<Course>) courses) {
            boolean courseExists = false;
            for (Course existingCourse : coursesToDelete) {
                if (existingCourse.getCourseId() == newCourse.getCourseId()) {
                    // The removal from the list being iterated is followed at once by break, so
                    // the loop never resumes over the modified list.
                    coursesToDelete.remove(existingCourse);
                    courseExists = true;
                    break;
                }
            }

            if (!courseExists) {
                coursesToAdd.add(newCourse);
            }
        }

        // Updates stored courses in place instead of replacing them, and skips null or invalid
        // objects on either side.
        for (Course newCourse : (List<Course>) courses) {
            for (Course existingCourse : existingCourses) {
                if (existingCourse != null && newCourse != null && existingCourse.isValid() && newCourse.isValid()) {
                    if (existingCourse.getCourseId() == newCourse.getCourseId()) {
                        existingCourse.copyFieldsFrom(realm, newCourse);
                    }
                }
            }
        }

        realm.insertOrUpdate(coursesToAdd);

        // Failures are logged per course, so one undeletable row does not stop the remaining
        // deletions.
        for (Course course : coursesToDelete) {
            try {
                course.deleteFromRealm();
            } catch (Exception e) {
                Timber.e(e, "Could not delete stale Course from database.");
            }
        }
    }

    //User

    public Observable<RealmResults<User>> getOptions() {
        // Same one-emission pattern as getCourses, over the User rows.
        return getRealm().where(User.class)
                .findAllAsync()
                .asObservable()
                .filter(this::isListValid)
                .first();
    }

    public Observable saveOptions(User user) {
        // A null user yields an Observable that emits null rather than a Boolean.
        if (user == null) {
            return Observable.just(null);
        }

        return executeTransaction(realm -> writeOptions(user, realm));
    }

    private static void writeOptions(User user, Realm realm){
        // copyToRealmOrUpdate replaces any stored object that has the same primary key.
        realm.copyToRealmOrUpdate(user);
    }

    public Observable<Course> getCourse(Integer courseId) {
        // findFirstAsync starts out unloaded, which the filter skips, so the single emission is
        // the loaded Course whose id equals courseId.
        return getRealm().where(Course.class)
                .equalTo("id", courseId)
                .findFirstAsync()
                .<Course>asObservable()
                .filter(this::isObjectValid)
                .first();
    }

    /**
     * Matches courses that have at least one unit whose id is in unitIds, through the units.id
     * link query.
     */
    public RealmResults<Course> findCoursesByUnitIds(Realm realm, List<Integer> unitIds) {
        RealmQuery<Course> courseQuery = realm.where(Course.class);
        applyIdFilter(courseQuery, "units.id", unitIds);
        return courseQuery.findAll();
    }

    /**
     * Chains equalTo conditions joined by or(); for example, ids 5 and 7 give id == 5 OR id == 7.
     * An empty list adds no condition, so the query still matches every row of its type, and a
     * null list throws NullPointerException.
     */
    public <T extends RealmModel> void applyIdFilter(RealmQuery<T> query,
                                                     String idFieldName,
                                                     List<Integer> idsToMatch) {
        int index = 0;
        for (Integer id : idsToMatch) {
            // or() goes only between two conditions, never before the first one.
            if (index != 0) {
                query.or();
            }
            query.equalTo(idFieldName, id);
            index++;
        }
    }

    public Observable<UnitItem> getUnit(Integer unitId) {
        return getRealm().where(UnitItem.class)
                .equalTo("id", unitId)
                .findFirstAsync()
                .<UnitItem>asObservable()
                .filter(this::isObjectValid)
                .first();
    }

    public Observable clearDatabase() {
        // Deletes every object of every type in one transaction.
        return executeTransaction(RealmManager::clearRealm);
    }

    private static void clearRealm(Realm realm){
        realm.deleteAll();
    }

    public Observable<Boolean> clearCache() {
        return executeTransaction(realm -> clearCacheTables(realm));
    }

    private static void clearCacheTables(Realm realm) {
        // Users and progress events are copied out as unmanaged objects, to depth 100, before
        // deleteAll, because managed objects are invalid once deleted. They are written back
        // afterwards, so only these two types survive the clear.
        List<User> users = realm.copyFromRealm(realm.where(User.class).findAll(), 100);
        List<UnitProgress> events = realm.copyFromRealm(realm.where(UnitProgress.class).findAll(), 100);

        realm.deleteAll();

        realm.copyToRealm(users);
        realm.copyToRealm(events);
    }

    /**
     * Update the completion status of a unit
     *
     * @param unitId to update
     */
    public void updateUnit(Integer unitId, String status, Float score) {
        // No result or error is reported to the caller.
        executeTransactionAsync(realm -> applyUnitUpdate(unitId, status, score, realm));
    }

    private static void applyUnitUpdate(Integer unitId, String status, Float score, Realm realm) {
        UnitItem unit = realm.where(UnitItem.class).equalTo("id", unitId).findFirst();
        unit.setCompletionStatus(status);

        // A null score keeps the stored completion score; only the status is written in every
        // case.
        if (score != null) {
            unit.setCompletionScore(score);
        }
    }

    // Events

    public Observable saveEvents(Collection<UnitProgress> events) {
        // Null events yield an Observable that emits null, and no transaction is opened.
        if(events == null){
            return Observable.just(null);
        }

        return executeTransaction(realm -> writeEvents(events, realm));
    }

    private static void writeEvents(Collection events, Realm realm){
        realm.insertOrUpdate(events);
    }

    /**
     * Deletes by progress id. An empty list deletes nothing.
     */
    public Observable<Boolean> deleteEvents(List<UnitProgress> events) {
        // Ids are collected on the calling thread before the transaction, so the transaction works
        // on plain integers rather than on the passed objects.
        ArrayList<Integer> eventIds = new ArrayList<>();
        for (UnitProgress event : events) {
            eventIds.add(event.getProgressId());
        }
        return executeTransaction(realm -> {
            removeEventsById(eventIds, realm);
        });
    }
    
    private void removeEventsById(ArrayList<Integer> eventIds, Realm realm) {
        // Needed because applyIdFilter adds no condition for an empty list, which would make the
        // query match, and delete, every UnitProgress row.
        if (eventIds.isEmpty()) {
            return;
        }
        RealmQuery<UnitProgress> eventQuery = realm.where(UnitProgress.class);
        applyIdFilter(eventQuery, "id", eventIds);
        eventQuery.findAll().deleteAllFromRealm();
    }

    public Observable<RealmResults<UnitProgress>> getEvents() {
        // Ordered by time, oldest first. Unlike the single-emission readers, this one keeps
        // emitting whenever the results change, and an IllegalArgumentException while building the
        // query yields a single null instead.
        try {
            return getRealm().where(UnitProgress.class)
                    .findAllSortedAsync("time", Sort.ASCENDING)
                    .asObservable()
                    .filter(this::isListValid);
        } catch (IllegalArgumentException e) {
            return Observable.just(null);
        }
    }

    /**
     * Update the course completion status based on units completion
     *
     * @param unitIds that were completed
     */
    public Observable<Boolean> updateCourseProgress(final List<Integer> unitIds) {
        return executeTransaction(realm -> applyCourseProgress(unitIds, realm));
    }

    /**
     * For each course that contains one of the units, recomputes the completion percentage and
     * stamps both times with the current time in seconds; for example, 1700000000123 ms becomes
     * 1700000000.
     */
    private void applyCourseProgress(List<Integer> completedUnitIds, Realm realm) {
        RealmResults<Course> courses = findCoursesByUnitIds(realm, completedUnitIds);
        for (Course course : courses) {
            Integer completionPercent = course.computeUnitsCompletionPercent();
            course.setCompletionPercentage(completionPercent);
            // In seconds since the epoch, as the server sends these times.
            course.setLastProgressOn(System.currentTimeMillis() / 1000L);
            course.setLastUpdateOn(System.currentTimeMillis() / 1000L);

            // Update course status
            String courseStatus = course.getCompletionStatus();
            // A null status or "failed" is never overwritten; any other status becomes "completed"
            // once meetsRulesThreshold accepts the new percentage.
            if ((courseStatus != null) && !courseStatus.equals("failed")) {
                if(course.meetsRulesThreshold(completionPercent)) {
                    course.setCompletionStatus("completed");
                }
            }
        }
    }

    // Unit progress

    public Observable<RealmResults<UnitDownloadStatus>> getUnitProgress(Integer unitId) {
        // Returns all download status rows for one unit as a single emission.
        return getRealm().where(UnitDownloadStatus.class)
                .equalTo("unitId", unitId)
                .findAllAsync()
                .asObservable()
                .filter(this::isListValid)
                .first();
    }

    public Observable<RealmResults<UnitDownloadStatus>> getUnitProgressForUnits(List<UnitItem> units) {
        List<Integer> filterIds = new ArrayList<>();
        for (UnitItem unit : units) {
            // Divider entries are skipped, so their ids never enter the filter.
            if (unit.isDivider()) {
                continue;
            }
            filterIds.add(unit.getId());
        }

        return getUnitProgressForIds(filterIds);
    }

    public Observable<RealmResults<UnitDownloadStatus>> getUnitProgressForIds(List<Integer> unitIds) {
        // Emits on every change, ordered by supportsDownloadableContent descending and then by
        // orderWithinCourse descending.
        RealmQuery<UnitDownloadStatus> unitDownloadStatusQuery = getRealm().where(UnitDownloadStatus.class);
        applyIdFilter(unitDownloadStatusQuery, "unitId", unitIds);
        return unitDownloadStatusQuery.findAllSortedAsync(new String[]{"supportsDownloadableContent", "orderWithinCourse"},
                new Sort[]{Sort.DESCENDING, Sort.DESCENDING})
                .asObservable()
                .filter(this::isListValid);
    }

    public void deleteUnitProgress() {
        // Removes every UnitDownloadStatus row asynchronously, with no callbacks.
        executeTransactionAsync(RealmManager::deleteAllUnitProgress);
    }

    private static void deleteAllUnitProgress(Realm realm) {
        realm.delete(UnitDownloadStatus.class);
    }

    public Observable<Boolean> resetUnitProgress() {
        return executeTransaction(RealmManager::resetStatuses);
    }

    /**
     * Reset status for non relevant unit progresses
     */
    private static void resetStatuses(Realm r) {
        // Any status other than 50 or 0 is set back to 0; rows already at 50 or 0 are left as they
        // are.
        RealmResults<UnitDownloadStatus> unitsProgress = r.where(UnitDownloadStatus.class)
                .notEqualTo("status", 50)
                .notEqualTo("status", 0)
                .findAll();

        for (UnitDownloadStatus unitProgress : unitsProgress) {
            unitProgress.setStatus(0);
        }
    }

    public Observable<RealmResults<UnitDownloadStatus>> getActiveUnitProgress() {
        // Excludes statuses 50, 0 and 41, orders by priority from highest to lowest, and emits
        // again on every change.
        return getRealm().where(UnitDownloadStatus.class)
                .notEqualTo("status", 50)
                .notEqualTo("status", 0)
                .notEqualTo("status", 41)
                .findAllSortedAsync("priority", Sort.DESCENDING)
                .asObservable()
                .filter(this::isListValid);
    }

    public long countEvents() {
        // Runs synchronously on the thread that owns the cached instance.
        return getRealm().where(UnitProgress.class)
                .count();
    }

    // Helpers

    public <T extends RealmObject> boolean isListValid(RealmResults<T> results) {
        // Async results report isLoaded false until the background query finishes, and isValid is
        // false for results from a closed Realm.
        return results.isLoaded() && results.isValid();
    }

    public <T extends RealmObject> boolean isObjectValid(T realmObject) {
        return realmObject.isLoaded() && realmObject.isValid();
    }

    private static void applyCourseName(Course course, String name, Realm realm) {
        course.setCategoryName(name);
    }

    public void setCourseName(Course course, String name) {
        // Runs synchronously on the calling thread through the cached instance and blocks until
        // the write commits.
        getRealm().executeTransaction(realm -> applyCourseName(course, name, realm));
    }

    /**
     * Updates the registered users count of a MultiSession and its sessions, and its registration state.
     */
    public Observable<Boolean> adjustRuleSet(int ruleSetId, boolean increment) {
        return executeTransaction(realm -> applyRuleSetAdjustment(ruleSetId, increment, realm));
    }

    /**
     * Example: 4 registered users with increment true becomes 5 on the multi-session and on each
     * non-null session, and the registration flag becomes true; a decrement gives 3 and false. A
     * null session list or a null count leaves everything unchanged.
     */
    private static void applyRuleSetAdjustment(int multisessionId, boolean increment, Realm realm) {
        MultiSession multiSession = realm.where(MultiSession.class)
            .equalTo("id", multisessionId)
            .findFirst();
        List<Session> sessions = multiSession.getSessions();
        if (sessions == null) {
            return;
        }
        Integer newRegisteredNumber = multiSession.getRegisteredUsers();
        if (newRegisteredNumber == null) {
            return;
        }
        if (increment) {
            newRegisteredNumber ++;
        } else {
            newRegisteredNumber --;
        }

        multiSession.setRegisteredUsers(newRegisteredNumber);
        for (Session session : sessions) {
            if (session == null) {
                continue;
            }
            session.setRegisteredUsers(newRegisteredNumber);
        }
        multiSession.getRegistration().setRegistered2(increment);
    }

    public void setLastViewedUnit(final Integer courseId, final Integer unitId) {
        executeTransactionAsync(realm -> writeLastViewedUnit(courseId, unitId, realm));
    }

    private static void writeLastViewedUnit(Integer courseId, Integer unitId, Realm realm) {
        Course course = realm.where(Course.class).equalTo("id", courseId).findFirst();

        // An unknown course id writes nothing.
        if (course != null) {
            course.setLastUnitViewed(unitId);
        }
    }

    public Observable<Boolean> saveAvailabilities(List<LastViewedUnit> availWindows){
        // A null list yields an Observable of false without opening a transaction.
        if(availWindows == null){
            return Observable.just(false);
        }

        return executeTransaction(realm -> writeAvailabilities(availWindows, realm));
    }

    private static void writeAvailabilities(List avail, Realm realm){
        realm.insertOrUpdate(avail);
    }

    public Observable<RealmResults<LastViewedUnit>> getAvailabilities() {
        // Has no first(), so it emits on every change; an IllegalArgumentException yields a single
        // null.
        try {
            return getRealm().where(LastViewedUnit.class)
                    .findAllAsync()
                    .asObservable()
                    .filter(this::isListValid);
        } catch (IllegalArgumentException e) {
            return Observable.just(null);
        }
    }

    public Observable<Boolean> deleteAvailabilities(List<LastViewedUnit> availabilityWindows) {
        // Rows are matched by courseId, so every row that shares one of these course ids is
        // deleted.
        ArrayList<Integer> courseIds = new ArrayList<>();
        for (LastViewedUnit availabilityWindow : availabilityWindows) {
            courseIds.add(availabilityWindow.getCourseId());
        }
        return executeTransaction(realm -> {
            deleteAvailabilitiesByCourse(courseIds, realm);
        });
    }

    private void deleteAvailabilitiesByCourse(ArrayList<Integer> courseIds, Realm realm) {
        RealmQuery<LastViewedUnit> eventQuery = realm.where(LastViewedUnit.class);
        applyIdFilter(eventQuery, "courseId", courseIds);
        eventQuery.findAll().deleteAllFromRealm();
    }

    // RecentSearch

    public Observable<RealmResults<RecentSearch>> getRecentSearches(final RecentSearch.SearchScope scope) {
        // Returns one emission for one scope, newest first. The scope is matched by its toString()
        // value, the same form the delete and trim helpers use.
        return getRealm()
                .where(RecentSearch.class)
                .equalTo("searchContext", scope.toString())
                .findAllSortedAsync("timestamp", Sort.DESCENDING)
                .asObservable()
                .filter(this::isListValid)
                .first();
    }

    private static void deleteRecentSearches(final RecentSearch.SearchScope scope, final Realm realm) {
        realm.where(RecentSearch.class)
                .equalTo("searchContext", scope.toString())
                .findAll()
                .deleteAllFromRealm();
    }

    public Observable<Boolean> clearRecentSearches(final RecentSearch.SearchScope scope) {
        return executeTransaction(realm -> deleteRecentSearches(scope, realm));
    }

    public Observable<Boolean> deleteRecentSearchQueries(final RecentSearch.SearchScope scope, final List<String> queries) {
        // Null or empty input emits false without opening a transaction.
        if (queries == null || queries.isEmpty()) {
            return Observable.just(false);
        }

        // Realm's in() takes an array, hence the conversion.
        final String[] queryArray = queries.toArray(new String[0]);
        return executeTransaction(realm -> deleteRecentSearchQueriesIn(scope, queryArray, realm));
    }

    private static void deleteRecentSearchQueriesIn(final RecentSearch.SearchScope scope, final String[] queries, Realm realm) {
        RealmResults<RecentSearch> results = realm.where(RecentSearch.class)
                .equalTo("searchContext", scope.toString())
                .in("query", queries)
                .findAll();

        results.deleteAllFromRealm();
    }

    private static void copyRecentSearch(final RecentSearch recentSearch, Realm realm) {
        // copyToRealm throws if an object with the same primary key already exists, and that error
        // reaches subscribers through onError.
        realm.copyToRealm(recentSearch);
    }

    public Observable<Boolean> saveRecentSearch(final RecentSearch recentSearch) {
        return executeTransaction(realm -> copyRecentSearch(recentSearch, realm));
    }

    public Observable<Boolean> trimRecentSearches(final RecentSearch.SearchScope scope, final int limit) {
        return executeTransaction(realm -> applyRecentSearchLimit(scope, limit, realm));
    }

    /**
     * Keeps the newest limit entries of a scope. Example: 12 entries with a limit of 10 give
     * scheduledForDeletion 2, and the two oldest go because the results are sorted oldest first;
     * at or under the limit nothing is deleted.
     */
    private static void applyRecentSearchLimit(final RecentSearch.SearchScope scope, final int limit, Realm realm) {
        RealmResults<RecentSearch> recentSearches = realm.where(RecentSearch.class)
                .equalTo("searchContext", scope.toString())
                .findAllSorted("timestamp", Sort.ASCENDING);

        int scheduledForDeletion = recentSearches.size() - limit;
        if (scheduledForDeletion <= 0) {
            return;
        }

        for (int i = 0; i < scheduledForDeletion; i++) {
            recentSearches.get(0).deleteFromRealm();
        }
    }
}
