/*
 * Combines a remote DataRepository with local Realm storage (RealmManager) and returns RxJava
 * Observables. Many public methods forward straight to the remote source, while the course and
 * unit loaders fetch from the server, write the result into Realm inside a transaction and then
 * read the stored copy back. Progress is sent to the server, and on a network error it is applied
 * to the stored units and kept locally. Queued events and availabilities are later sent in batches
 * by submitLessonUpdates and submitUnitUpdates, which delete what was sent. Each of those two
 * batch methods is guarded by its own in-progress flag held on this instance.
 */
package com.ixnolor.android.data;

import com.ixnolor.android.data.model.db.Acceptance;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.LastViewedUnit;
import com.ixnolor.android.data.model.db.RecentSearch;
import com.ixnolor.android.data.model.db.ScormLessonData;
import com.ixnolor.android.data.model.db.TermsAcceptance;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.UnitProgress;
import com.ixnolor.android.data.model.entity.UnitProgressList;
import com.ixnolor.android.data.model.entity.UserEvent;
import com.ixnolor.android.data.model.entity.UserSummary;
import com.ixnolor.android.data.model.entity.DomainUsers;
import com.ixnolor.android.data.model.entity.Statistic;
import com.ixnolor.android.data.model.entity.StatisticsList;
import com.ixnolor.android.data.model.entity.SubmitResult;
import com.ixnolor.android.data.model.entity.UpdateResult;
import com.ixnolor.android.data.model.entity.UserEventList;
import com.ixnolor.android.data.model.entity.files.CourseFileList;
import com.ixnolor.android.data.model.entity.message.Discussion;
import com.ixnolor.android.data.model.entity.message.DiscussionRequest;
import com.ixnolor.android.data.model.entity.message.DiscussionsResponse;
import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.data.model.entity.message.MessageRequest;
import com.ixnolor.android.data.model.entity.message.MessagesResponse;
import com.ixnolor.android.data.model.entity.message.ReplyRequest;
import com.ixnolor.android.data.model.response.DiscussionResponse;
import com.ixnolor.android.data.model.response.LastViewedUnitUpdateResponse;
import com.ixnolor.android.data.model.response.MessageDeletionResponse;
import com.ixnolor.android.data.model.response.ReplyResponse;
import com.ixnolor.android.data.model.response.StatusResponse;
import com.ixnolor.android.data.model.response.UnitProgressResponse;
import com.ixnolor.android.data.model.response.recipient.BranchRecipient;
import com.ixnolor.android.data.model.response.recipient.GroupRecipient;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse;
import com.ixnolor.android.data.storage.RealmManager;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.network.NetworkUtils;


import io.realm.RealmList;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class ProgressSyncRepository {

    protected DataRepository remoteSource;
    protected RealmManager localSource;

    /**
     * Set when submitUnitUpdates starts a batch and cleared on an empty queue, on success and on
     * error; while it is set, another call without allowConcurrent returns
     * UPDATE_ACTION_ALREADY_IN_PROGRESS at once.
     */
    private boolean unitUpdateInProgress = false;
    /**
     * Same guard as unitUpdateInProgress, but for submitLessonUpdates; it is protected, so
     * subclasses share it.
     */
    protected boolean lessonUpdateInProgress = false;

    public ProgressSyncRepository(DataRepository remoteSource, RealmManager localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    /**
     * Emits the stored user rows as live Realm results from the local options store.
     */
    public Observable<RealmResults<User>> getLocalItems() {
        return localSource.getOptions();
    }

    /**
     * Fetches the current user, saves it locally, reloads the stored rows and emits the first one,
     * or null when nothing is stored.
     */
    public Observable<User> fetchAndStoreItems() {
        return remoteSource.fetchCurrentUser().flatMap(item -> saveItem((User) item)).flatMap(this::reloadLocalItems).map(ProgressSyncRepository::firstElement);
    }

    private Observable saveItem(User item) {
        return localSource.saveOptions(item);
    }

    /**
     * Returns the Observable from getLocalItems as an Object so that the flatMap above can flatten
     * it.
     */
    private Object reloadLocalItems(Object ignored) {
        return getLocalItems();
    }

    /**
     * Picks index 0, or null for empty results, so fetchAndStoreItems never indexes into an empty
     * list.
     */
    private static Object firstElement(Object items) {
        RealmResults list = (RealmResults) items;
        if (list.size() < 1) {
            return null;
        }
        return ((RealmResults) list).get(0);
    }

    public Observable<TermsAcceptance> getRemoteData() {
        return remoteSource.fetchNotifications();
    }

    public Observable<Acceptance> getRemoteRecords() {
        return remoteSource.fetchUserAccount();
    }

    /**
     * Reads the stored courses. An empty store triggers a server fetch through refreshLessons;
     * otherwise the managed rows are copied into a plain list.
     */
    public Observable<List<Course>> loadLessons() {
        return localSource.getCourses().flatMap(this::toLessonList);
    }

    private Observable toLessonList(RealmResults lessons) {
        int count = lessons.size();
        // Zero stored courses is treated as "never loaded", so the list comes from the server
        // instead of being emitted empty.
        if (count == 0) {
            return refreshLessons();
        }
        List list = new ArrayList(count);
        for (Iterator it = lessons.iterator(); it.hasNext(); ) {
            Course course = (Course) it.next();
            list.add(course);
        }
        return Observable.just(list);
    }

    /**
     * Fetches courses from the server and emits the server list itself, while saving it as a side
     * effect.
     */
    public Observable<List<Course>> refreshLessons() {
        return remoteSource.fetchCourses().map(this::persistLessons);
    }

    private List persistLessons(List lessons) {
        // The save is subscribed separately with empty handlers, so a failed save is swallowed and
        // the remote list is still emitted.
        localSource.saveCourses(lessons).subscribe(ignored -> { }, error -> { });
        return lessons;
    }

    public Observable<Course> getLessonById(Integer lessonId) {
        return localSource.getCourse(lessonId);
    }

    /**
     * This method and the ones after it, up to fetchByIdAndEntity, forward their arguments to the
     * remote source and return its Observable unchanged, without touching local storage; only
     * fetchCourseList and fetchUserEvents also unwrap the response.
     */
    public Observable<MessagesResponse> getCourseRemote() {
        return remoteSource.fetchReports();
    }

    public Observable<MessagesResponse> getCourseProgress() {
        return remoteSource.fetchDashboard();
    }

    public Observable<Message2> fetchGroup(Integer groupId, Boolean useCache) {
        return remoteSource.fetchProgress(groupId, useCache);
    }

    public Observable<MessageDeletionResponse> fetchUnitDetail(Integer itemId) {
        return remoteSource.fetchGrades(itemId);
    }

    public Observable<MessageDeletionResponse> fetchByRequest(MessageRequest request) {
        return remoteSource.fetchEvents(request);
    }

    public Observable<SearchRecipientsResponse> fetchByName(String name) {
        return remoteSource.fetchUserByToken(name);
    }

    public Observable<List<CourseFileList.CourseFile>> fetchListByName(String token) {
        return remoteSource.fetchGroups(token);
    }

    public Observable<DiscussionsResponse> fetchSummary() {
        return remoteSource.fetchBadges();
    }

    public Observable<Discussion> fetchEntityById(Integer entityId) {
        return remoteSource.fetchCourseRating(entityId);
    }

    public Observable<List<UserSummary>> fetchCourseList(Integer courseId, String query, Integer limit) {
        // Unwraps the DomainUsers response into its list.
        return remoteSource.fetchFilteredItems(courseId, query, limit).map(DomainUsers::getDomainUsers);
    }

    public Observable<List<UserEvent>> fetchUserEvents(Integer userId) {
        // Unwraps the UserEventList response into its entries.
        return remoteSource.fetchLessonDetail(userId).map(UserEventList::getEntries);
    }

    public Observable<ReplyResponse> fetchByEntity(ReplyRequest request) {
        return remoteSource.fetchCourseAccess(request);
    }

    public Observable<StatusResponse> fetchUnitById(Integer id) {
        return remoteSource.fetchCertificate(id);
    }

    public Observable<DiscussionResponse> fetchByDiscussionRequest(DiscussionRequest request) {
        return remoteSource.fetchSurvey(request);
    }

    public Observable<StatusResponse> fetchByIdAndDiscussionRequest(Integer id, DiscussionRequest request) {
        return remoteSource.fetchSurveyAnswers(id, request);
    }

    public Observable<SearchRecipientsResponse> fetchByKey(String key) {
        return remoteSource.fetchLookup(key);
    }

    public Observable<StatusResponse> fetchByTwoIds(Integer itemId, Integer dataId) {
        return remoteSource.fetchAssignment(itemId, dataId);
    }

    public Observable<StatusResponse> fetchGradeById(Integer id) {
        return remoteSource.fetchQuizResult(id);
    }

    public Observable<ReplyResponse> fetchByIdAndEntity(Integer entityId, ReplyRequest request) {
        return remoteSource.fetchCourseProgress(entityId, request);
    }

    public Observable<Course> loadLessonWithCache(Integer id, boolean isFromCache) {
        // When isFromCache is true the course is fetched from the server and overwrites the stored
        // one; when it is false the stored course is read first and merged with the server's
        // units.
        if (isFromCache) return fetchRemoteLesson(id);
        return localSource.getCourse(id).flatMap(item -> mergeRemoteUnits(id, item));
    }

    private Observable mergeRemoteUnits(Integer id, Course lesson) {
        // A missing or unavailable stored course is treated like no cache and fetched in full.
        if (lesson == null || lesson.isUnavailable()) return fetchRemoteLesson(id);
        RealmList existingUnits = lesson.getUnits();
        Observable result;
        // A stored course without units has nothing to merge, so the plain remote fetch is used.
        if (existingUnits == null || existingUnits.size() < 1) {
            result = fetchRemoteLesson(id);
        } else {
            // Otherwise the server course is merged into the stored one in a transaction and the
            // stored course is read back, so callers always get the Realm copy.
            result = remoteSource.fetchCourse(id)
                    .flatMap(item -> writeMergedUnits(id, (Course) item))
                    .flatMap(ignored -> getCachedLesson(id, (Boolean) ignored));
        }
        return result;
    }

    private Observable writeMergedUnits(Integer id, Course item) {
        // Runs the unit merge inside a Realm transaction; the Boolean it emits is ignored by the
        // next stage.
        return localSource.executeTransaction(realm -> applyMergedUnits(id, item, (Realm) realm));
    }

    // Stores only the units that are new, deletes the stored ones that are no longer returned
    // and writes the stored units plus the new ones on the course.
    private static void applyMergedUnits(Integer id, Course item, Realm realm) {
        // If the course is not stored yet, or has no units, the incoming course is written as it
        // is, with no merge.
        Course existing = (Course) realm.where(Course.class).equalTo("id", id).findFirst();
        if (existing == null) {
            realm.insertOrUpdate(item);
            return;
        }
        RealmList existingUnits = existing.getUnits();
        if (existingUnits == null || existingUnits.size() < 1) {
            realm.insertOrUpdate(item);
            return;
        }
        // Example: stored unit ids [1,2,3] and incoming [2,3,4]. Units 2 and 3 match and leave
        // remaining, 4 becomes a fresh unit, and 1 is left in remaining and deleted below; the
        // course is then written with the stored list followed by unit 4.
        ArrayList freshUnits = new ArrayList();
        ArrayList remaining = new ArrayList(existingUnits);
        Iterator incoming = item.getUnits().iterator();
        while (incoming.hasNext()) {
            UnitItem incomingUnit = (UnitItem) incoming.next();
            boolean reusable = false;
            Iterator it = remaining.iterator();
            while (it.hasNext()) {
                UnitItem existingUnit = (UnitItem) it.next();
                // Each stored unit can pair with at most one incoming unit, because a matched one
                // is removed from remaining.
                if (existingUnit.getId() == incomingUnit.getId()) {
                    // The loop breaks right after the removal, so the iterator is never advanced
                    // over the changed list.
                    remaining.remove(existingUnit);
                    reusable = true;
                    break;
                }
            }
            if (!reusable) {
                // Only unmatched units get their questions loaded and prepared here; matched units
                // keep the state already stored in Realm.
                incomingUnit.loadQuestions();
                incomingUnit.prepareQuestions();
                freshUnits.add(incomingUnit);
            }
        }
        realm.insertOrUpdate(freshUnits);
        Iterator obsolete = remaining.iterator();
        while (obsolete.hasNext()) {
            UnitItem unit = (UnitItem) obsolete.next();
            // A unit that fails to delete is logged and skipped, so one failure does not abort the
            // whole transaction.
            try {
                unit.deleteFromRealm();
            } catch (Exception ex) {
                Timber.e(ex, "Could not delete stale Unit from database.");
            }
        }
        RealmList finalUnits = new RealmList();
        // The course is written with the stored unit list followed by the new units. Stale units
        // are already deleted from the Realm by this point.
        finalUnits.addAll(existingUnits.subList(0, existingUnits.size()));
        finalUnits.addAll(freshUnits);
        // The incoming course's own unit list is replaced, so units sent by the server that match
        // stored ones are never written over the stored rows.
        item.setUnits(finalUnits);
        realm.insertOrUpdate(item);
    }

    /**
     * Ignores the transaction result and reads the stored course, so the emitted course is the
     * managed Realm copy after the merge.
     */
    private Observable getCachedLesson(Integer id, Boolean ignored) {
        return localSource.getCourse(id);
    }

    private Observable fetchRemoteLesson(Integer id) {
        // Fetches the course, overwrites the stored one with insertOrUpdate, then reads it back
        // from local storage.
        return remoteSource.fetchCourse(id).flatMap(item -> persistCourse((Course) item)).flatMap(ignored -> getStoredLesson(id, (Boolean) ignored));
    }

    private Observable persistCourse(Course course) {
        return localSource.executeTransaction(realm -> copyCourseToRealm(course, (Realm) realm));
    }

    private static void copyCourseToRealm(Course course, Realm realm) {
        realm.insertOrUpdate(course);
    }

    private Observable getStoredLesson(Integer id, Boolean ignored) {
        return localSource.getCourse(id);
    }

    public Observable<UnitItem> loadUnit(Integer lessonId, Integer unitId) {
        // Reads the stored unit and lets resolveUnit decide between using it and refreshing it
        // from the server.
        return localSource.getUnit(unitId).flatMap(item -> resolveUnit(lessonId, unitId, item));
    }

    private Observable resolveUnit(Integer lessonId, Integer unitId, UnitItem item) {
        // The stored unit is used as it is only if it exists, has content, needs no enrollment and
        // is not flagged offline-compatible (a null flag counts as false); every other case goes
        // to the server.
        if (item != null && !item.hasNoContent() && !item.requiresEnrollment() && !NullUtils.nullToFalse(item.getOfflineCompatible())) {
            return Observable.just(item).flatMap(unit -> confirmUnitDownload(unitId, item, unit)).observeOn(AndroidSchedulers.mainThread());
        }
        // The server path runs on the io scheduler; if it fails, fallbackUnit may still serve a
        // stored offline-compatible unit. Results are delivered on the Android main thread.
        return refreshUnit(lessonId, unitId).onErrorResumeNext(e -> fallbackUnit(item, unitId, e)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable fallbackUnit(UnitItem item, Integer unitId, Throwable e) {
        // Only a stored unit flagged offline-compatible can replace a failed fetch; otherwise the
        // original error is passed on.
        if (item == null || !NullUtils.nullToFalse(item.getOfflineCompatible())) return Observable.error(e);
        return localSource.getUnit(unitId).flatMap(existing -> {
            if (existing == null) {
                return Observable.error(e);
            }
            // Loads questions on an unmanaged copy, stores it again through saveUnit (which also
            // prepares questions) and emits the stored unit; if the unit has vanished meanwhile,
            // the original error is emitted.
            return saveUnit(prepareUnit(localSource.getRealm().copyFromRealm(existing))).flatMap(ignored -> getStoredUnit(unitId, (Boolean) ignored));
        });
    }

    private Observable confirmUnitDownload(Integer unitId, UnitItem item, UnitItem unit) {
        // A unit that does not need a download is emitted unchanged; otherwise its questions are
        // prepared on the managed row in a transaction and the stored unit is read again.
        if (!unit.needsDownload()) return Observable.just(unit);
        return localSource.executeTransaction(realm -> updateUnitDownload(unitId, item, (Realm) realm)).flatMap(ignored -> getStoredUnit(unitId, (Boolean) ignored));
    }

    private static void updateUnitDownload(Integer unitId, UnitItem item, Realm realm) {
        // Works on the managed row looked up by id, not on the passed item; the item only decides
        // whether prepareQuestions runs.
        UnitItem unit = (UnitItem) realm.where(UnitItem.class).equalTo("id", unitId).findFirst();
        if (item != null) {
            unit.prepareQuestions();
        }
    }

    private Observable getUnitIfEnabled(Integer unitId, Boolean isValid) {
        // A null or false isValid emits null instead of a unit, so callers must handle a null
        // item.
        if (isValid == null || !isValid) return Observable.just((Object) null);
        return localSource.getUnit(unitId);
    }

    public Observable<UnitItem> refreshUnit(Integer lessonId, Integer unitId) {
        // Fetches the unit, loads its questions on the computation scheduler and switches back to
        // the main thread.
        Observable unitObservable = remoteSource.fetchLesson(lessonId, unitId)
                .observeOn(Schedulers.computation())
                .map(ProgressSyncRepository::prepareUnit)
                .observeOn(AndroidSchedulers.mainThread());
        // After the optional enrollment, the unit is saved with prepared questions and read back
        // from local storage, so callers receive the managed copy.
        return unitObservable.flatMap(item -> fetchUnitIfNeeded(unitId, unitObservable, (UnitItem) item)).flatMap(item -> saveUnit((UnitItem) item)).observeOn(AndroidSchedulers.mainThread()).flatMap(ignored -> getUnitSnapshot(unitId, (Boolean) ignored));
    }

    // Enrolls first and then loads the unit again when the unit asks for it.
    private Observable fetchUnitIfNeeded(Integer unitId, Observable unitObservable, UnitItem item) {
        // Enrollment is skipped when the unit does not require it, or when the options ask for an
        // evidence photo or a password (the test start screen enrolls with those). A null options
        // object counts as neither.
        if (!item.requiresEnrollment() || ((item.getOptions() != null && NullUtils.nullToFalse(item.getOptions().isTestEvidence())) || (item.getOptions() != null && NullUtils.nullToFalse(item.getOptions().getTestPassword())))) {
            return Observable.just(item);
        }
        // The enrollment response is ignored; returning the cold unitObservable makes flatMap
        // subscribe to it again, so the unit is requested a second time after enrolling.
        return remoteSource.requestCourseEnrollment(unitId).flatMap(ignored -> keepObservable(unitObservable, ignored));
    }

    private Observable saveUnit(UnitItem item) {
        return localSource.executeTransaction(realm -> writeUnit(item, (Realm) realm));
    }

    /**
     * Questions are prepared inside the transaction before the write, so the stored unit always
     * carries them.
     */
    private static void writeUnit(UnitItem item, Realm realm) {
        item.prepareQuestions();
        realm.insertOrUpdate(item);
    }

    private Observable getUnitSnapshot(Integer unitId, Boolean ignored) {
        return localSource.getUnit(unitId);
    }

    private Observable getStoredUnit(Integer unitId, Boolean ignored) {
        return localSource.getUnit(unitId);
    }

    /**
     * Loads questions in place and returns the same object, so it can be used directly in map.
     */
    private static UnitItem prepareUnit(UnitItem item) {
        item.loadQuestions();
        return item;
    }

    public Observable<List<Statistic>> getProgressSummary() {
        // Unwraps the leaderboard response into its statistics list.
        return remoteSource.fetchLeaderboard().map(StatisticsList::getStatistics);
    }

    public Observable<Map<String, UnitProgressResponse>> submitUnits(ArrayList<UnitProgress> units) {
        UnitProgressList unitList = new UnitProgressList();
        unitList.setUnits(units);

        // Sends the progress to the server and writes each returned status and score into the
        // stored units; the server's map is emitted.
        return remoteSource.fetchUserMap(units)
                .map(map -> mergeSubmitResults(units, (Map<String, UnitProgressResponse>) map))
                .onErrorResumeNext(new Func1() {
                    @Override
                    public Object call(Object error) {
                        return handleError((Throwable) error);
                    }

                    public Observable<Map<String, UnitProgressResponse>> handleError(Throwable throwable) {
                        // A network error switches to local processing through submitUnitsRemote,
                        // so progress is still applied and queued offline.
                        if (NetworkUtils.isNetworkError(throwable)) {
                            return submitUnitsRemote(units);
                        }
                        // Any other error is logged and becomes an empty map, so callers never see
                        // this error.
                        Timber.e(throwable, "ERROR PARSING SUBMIT UNITS RESPONSE");
                        return Observable.just(new HashMap());
                    }
                });
    }

    private Map mergeSubmitResults(ArrayList units, Map results) {
        // Applies the server responses to local units before passing the same map on unchanged.
        applySubmitResults((List) units, (Map<String, UnitProgressResponse>) results);
        return results;
    }

    // Applies the progress to the local database when the server cannot be reached.
    protected Observable<Map<String, UnitProgressResponse>> submitUnitsRemote(Collection<UnitProgress> units) {
        localSource.getRealm();
        // Collects the submitted ids to restrict the Realm query to those units.
        ArrayList unitIds = new ArrayList();
        for (UnitProgress unit : units) {
            unitIds.add(unit.getProgressId());
        }
        // Both collections are filled inside the transaction and read by the later stages, which
        // only run after the transaction emits.
        Map resultMap = new HashMap();
        ArrayList persistedIds = new ArrayList();
        // Order: update the stored units, then update course progress for the ids that matched,
        // then store the submitted units as events, then emit the per-unit results.
        return localSource.executeTransaction(realm -> collectUnitResults(unitIds, units, persistedIds, resultMap, (Realm) realm))
                .flatMap(realm -> persistCourseProgress(persistedIds, (Boolean) realm))
                .flatMap(ignored -> saveEvents(units, (Boolean) ignored))
                .map(ignored -> keepMap(resultMap, ignored));
    }

    /**
     * For each stored unit among the submitted ids, finds the first progress entry with the same
     * id. Progress whose unit is not stored gets no entry in the result map, and with duplicate
     * ids the first entry wins.
     */
    private void collectUnitResults(ArrayList unitIds, Collection units, ArrayList persistedIds, Map resultMap, Realm realm) {
        RealmQuery query = realm.where(UnitItem.class);
        localSource.applyIdFilter(query, "id", unitIds);
        for (UnitItem item : (RealmResults<UnitItem>) query.findAll()) {
            Integer itemId = item.getId();
            UnitProgress matchedProgress = null;
            for (UnitProgress candidate : (Collection<UnitProgress>) units) {
                if (candidate.getProgressId().equals(itemId)) {
                    matchedProgress = candidate;
                    break;
                }
            }
            if (matchedProgress != null) {
                UnitProgressResponse response = applyUnitResult(item, matchedProgress, realm);
                persistedIds.add(itemId);
                // The key is the id as a decimal string, the same format that applySubmitResults
                // uses when it reads a response map.
                resultMap.put(Integer.toString(itemId), response);
            }
        }
    }

    private Observable persistCourseProgress(ArrayList persistedIds, Boolean accepted) {
        return localSource.updateCourseProgress(persistedIds);
    }

    private Observable saveEvents(Collection units, Boolean updated) {
        return localSource.saveEvents(units);
    }

    private boolean isUnitResultChanged(UnitItem item, UnitProgress progress) {
        // Every unit whose type code is not 6 is always updated. A type 6 unit is updated only
        // when isUnitCompleted holds and isCompletedOrNotCompleted accepts the incoming status.
        String status = progress.getStatus();
        return isUnitNotLocked(item)
                || (isUnitCompleted(item) && isCompletedOrNotCompleted(status, item));
    }

    private boolean isUnitNotLocked(UnitItem item) {
        // Compares against type code 6 only; the name is kept as it is.
        return item.getTypeCode() != 6;
    }

    private boolean isUnitCompleted(UnitItem item) {
        // Returns false when options or the stored status is null; otherwise it asks the options,
        // passing whether the stored status is "completed".
        if (item.getOptions() == null || item.getCompletionStatus() == null)
            return false;
        return item.getOptions().isRepeatAllowed(item.getCompletionStatus().equals("completed"));
    }

    private boolean isCompletedOrNotCompleted(String status, UnitItem item) {
        // Only reached after isUnitCompleted has checked that the stored status is not null.
        // Example: stored "completed" and incoming "failed" gives false, so that result does not
        // overwrite the completion.
        return status.equals("completed") || !item.getCompletionStatus().equals("completed");
    }

    /**
     * Called inside a transaction on a managed unit, so all setters below are persisted when the
     * transaction commits.
     */
    protected UnitProgressResponse applyUnitResult(UnitItem item, UnitProgress progress, Realm realm) {
        boolean changed = isUnitResultChanged(item, progress);

        if (changed) {
            // Any incoming status other than "completed" is stored as "failed".
            if (progress.getStatus().equals("completed")) {
                item.setCompletionStatus("completed");
            } else {
                item.setCompletionStatus("failed");
            }
        }

        // Type 6 units count an attempt on every submission, whether or not the status changed.
        if (item.getTypeCode() == 6) {
            item.setAttemptsSoFar(item.getAttemptsSoFar() + 1);
        }

        // For type 13 units with SCORM data, the lesson data is copied into Realm and the status
        // is derived from the SCORM lesson status, which overrides the status set above.
        if (item.getTypeCode() == 13 && progress.getExtra() != null && progress.getExtra().getScormExtra() != null && item.getExtraParams().getScorm2() != null) {

            if (progress.getExtra().getScormExtra() != null) {
                ScormLessonData scormLessonData = realm.copyToRealm(progress.getExtra().getScormExtra());
                item.getExtraParams().getScorm2().setLessonData(scormLessonData);
            }

            // Case-insensitive mapping: "not attempted" or "browsed" gives not_attempted,
            // "complete" or "passed" gives completed, and anything else gives failed. For example
            // "PASSED" becomes completed and "incomplete" becomes failed.
            if (!progress.getExtra().getScormExtra().getLessonStatus().equalsIgnoreCase("not attempted")
             && !progress.getExtra().getScormExtra().getLessonStatus().equalsIgnoreCase("browsed")) {
                if (progress.getExtra().getScormExtra().getLessonStatus().equalsIgnoreCase("complete")
                 || progress.getExtra().getScormExtra().getLessonStatus().equalsIgnoreCase("passed")) {
                    item.setCompletionStatus("completed");
                } else {
                    item.setCompletionStatus("failed");
                }
            } else {
                item.setCompletionStatus("not_attempted");
            }

            if (progress.getExtra().getScormExtra().getLessonLocation() != null) {
                item.getExtraParams().getScorm2().setLessonLocation(progress.getExtra().getScormExtra().getLessonLocation());
            }

            if (progress.getExtra().getScormExtra().getSuspendData() != null) {
                item.getExtraParams().getScorm2().setSuspendData(progress.getExtra().getScormExtra().getSuspendData());
            }

            // The session keeps the total time as a string, while the lesson data counts it as an int.
            item.getExtraParams().getScorm2().setTotalTime("" + progress.getExtra().getScormExtra().getTotalTime());
        }

        // Score and timestamp are kept only when the result counts as a change, so an ignored type
        // 6 result leaves the earlier score in place.
        if (changed) {
            item.setCompletionScore(progress.getScore());
            item.setCompletionTimestamp(progress.getTime().longValue());
        }

        // Local processing always reports success, with an empty message and the submitted score.
        UnitProgressResponse result = new UnitProgressResponse();
        result.setSuccess(true);
        result.setUnitStatus(resolveUnitStatus(progress, item));
        result.setMessage("");
        result.setScore(progress.getScore());

        return result;
    }

    private String resolveUnitStatus(UnitProgress progress, UnitItem item) {
        // An incoming "completed" or "failed" is reported as it is. Any other status reports the
        // unit's stored status after the updates above, such as completed for a type 13 unit whose
        // lesson status was passed.
        String progressStatus = progress.getStatus();
        if ("completed".equals(progressStatus)) {
            return "completed";
        }
        if ("failed".equals(progressStatus)) {
            return "failed";
        }
        return item.getCompletionStatus();
    }

    public Observable<SubmitResult> submitLessonUpdates(int batchSize, boolean allowConcurrent) {
        // Sends one batch of queued events per call. Example: 25 events with batchSize 10 submits
        // 10 and reports 15 remaining; a batchSize of 0 or less sends all 25.
        SubmitResult result = new SubmitResult();
        result.setSuccess(false);
        // A second call while a batch is running returns at once with success false, unless
        // allowConcurrent is set.
        if (lessonUpdateInProgress && !allowConcurrent) {
            result.setInfo(SubmitResult.SubmitReason.UPDATE_ACTION_ALREADY_IN_PROGRESS);
            return Observable.just(result);
        }
        lessonUpdateInProgress = true;
        return localSource.getEvents()
                .flatMap(events -> submitLessonBatch(result, batchSize, (RealmResults) events))
                .first();
    }

    private Observable<SubmitResult> submitLessonBatch(final SubmitResult result, int batchSize, RealmResults events) {
        // An empty or null queue clears the flag and reports success with NO_PENDING_UPDATES.
        if (events == null || events.size() == 0) {
            lessonUpdateInProgress = false;
            result.setSuccess(true);
            result.setInfo(SubmitResult.SubmitReason.NO_PENDING_UPDATES);
            return Observable.just(result);
        }

        final int totalEvents = events.size();
        final int limit = batchSize <= 0 ? totalEvents : batchSize;
        final int take = Math.min(limit, totalEvents);
        List selected = events.subList(0, take);
        // Unmanaged copies are sent to the server, while the managed selected rows are kept so
        // that the same rows can be deleted after success.
        List detached = localSource.getRealm().copyFromRealm((Iterable) selected);

        // Order: apply the server responses to local units, fill the result and delete the sent
        // events, then clear the flag and emit the result.
        return remoteSource.fetchUserMap(detached)
                .map(map -> mergeLessonResults(detached, (Map<String, UnitProgressResponse>) map))
                .flatMap(mergedMap -> finishLessonSubmit(result, totalEvents, take, selected, (Map) mergedMap))
                .map(ignored -> resetLessonFlag(result, ignored))
                .onErrorReturn(new Func1() {
                    @Override
                    public Object call(Object error) {
                        return handleError((Throwable) error);
                    }

                    public SubmitResult handleError(Throwable throwable) {
                        // On any error the flag is cleared, every event counts as still
                        // unsubmitted, success stays false and the throwable is attached.
                        lessonUpdateInProgress = false;
                        result.setRemainingUnsubmittedUnits(totalEvents);
                        result.setInfo(SubmitResult.SubmitReason.CANNOT_SUBMIT_TO_SERVER);
                        result.setThrowable(throwable);
                        return result;
                    }
                });
    }

    private Map mergeLessonResults(List selected, Map map) {
        // Applies the server responses to the stored units and passes the same map on.
        applySubmitResults(selected, (Map<String, UnitProgressResponse>) map);
        return map;
    }

    private Observable finishLessonSubmit(SubmitResult result, int totalEvents, int submitted, List selected, Map submittedUpdates) {
        result.setSuccess(true);
        // The remaining count is the queue size minus the batch sent, for example 25 - 10 = 15.
        result.setRemainingUnsubmittedUnits(totalEvents - submitted);
        result.setSubmittedUpdatesMap(submittedUpdates);
        return localSource.deleteEvents(selected);
    }

    private Object resetLessonFlag(SubmitResult result, Object ignored) {
        // Clears the guard only after the sent events have been deleted.
        lessonUpdateInProgress = false;
        return result;
    }

    public Observable<Boolean> markUnitStatus(UnitProgress progress) {
        String status = progress.getStatus();
        // Returns null rather than an Observable when the status is missing, so callers must check
        // the return value.
        if (null == status) return null;
        Integer unitId = progress.getProgressId();
        return localSource.executeTransaction(realm -> applyUnitStatus(unitId, status, (Realm) realm));
    }

    private static void applyUnitStatus(Integer unitId, String status, Realm realm) {
        UnitItem item = (UnitItem) realm.where(UnitItem.class).equalTo("id", unitId).findFirst();
        // An id with no stored unit is ignored inside the transaction.
        if (null == item) return;
        item.setCompletionStatus(status);
    }

    public long getPendingCount() {
        return localSource.countEvents();
    }

    protected void applySubmitResults(List<UnitProgress> units, Map<String, UnitProgressResponse> responseMap) {
        // Responses are looked up by the id as a string; units with no response are skipped. The
        // response's score is overwritten with the submitted score before it is stored, so the map
        // given back carries the submitted scores.
        for (UnitProgress unit : units) {
            Integer id = unit.getProgressId();
            UnitProgressResponse response = responseMap.get(id.toString());
            if (response == null) continue;
            response.setScore(unit.getScore());
            storeUnitResult(id, response);
        }
    }

    protected void storeUnitResult(Integer unitId, UnitProgressResponse response) {
        String newUnitStatus = response.getUnitStatus();
        // A response without a unit status leaves the stored unit untouched.
        if (newUnitStatus == null) return;
        localSource.updateUnit(unitId, newUnitStatus, Float.valueOf(response.getScore()));
    }

    public RealmManager getLocalSource() {
        return localSource;
    }

    public Observable<UnitItem> fetchUnitResult(Integer unitId, Integer multisessionId, Boolean isValid) {
        Observable result;
        // A null multisessionId or isValid emits null without touching storage.
        if (multisessionId == null || isValid == null) {
            result = Observable.just((Object) null);
        } else {
            // Errors from adjustRuleSet are logged and become null; getUnitIfEnabled then treats
            // null as not valid and emits null as well.
            result = localSource.adjustRuleSet(multisessionId, isValid).onErrorResumeNext(ProgressSyncRepository::logIltError).flatMap(ignored -> getUnitIfEnabled(unitId, (Boolean) ignored));
        }
        return result;
    }

    private static Observable logIltError(Throwable e) {
        // Logs only the message and emits null so the stream continues.
        Timber.e("ILT -> " + e.getMessage());
        return Observable.just((Object) null);
    }

    public Observable<List<LastViewedUnitUpdateResponse>> submitLastViewedUnits(List<LastViewedUnit> pendingUnits) {
        // Sends last viewed units; on success each course's last viewed unit is stored from the
        // response.
        return remoteSource.syncOfflineData(pendingUnits)
                .map(this::persistLastViewed)
                .onErrorResumeNext(e -> fallbackLastViewed(pendingUnits, e));
    }

    private List persistLastViewed(List result) {
        updateLastViewed((List<LastViewedUnitUpdateResponse>) result);
        return result;
    }

    private Observable fallbackLastViewed(List pendingUnits, Throwable e) {
        // A network error falls back to recording the units locally; any other error is logged and
        // emits an empty list.
        if (NetworkUtils.isNetworkError(e)) {
            return sendLastViewed(pendingUnits);
        }
        Timber.e(e, "Error when trying to submit last viewed units");
        return Observable.just(new ArrayList());
    }

    private void updateLastViewed(List<LastViewedUnitUpdateResponse> remoteResponse) {
        for (LastViewedUnitUpdateResponse response : remoteResponse) {
            // Responses without a course id are skipped.
            if (response.getCourseId() != null) {
                localSource.setLastViewedUnit(response.getCourseId(), response.getUnitId());
            }
        }
    }

    private Observable<List<LastViewedUnitUpdateResponse>> sendLastViewed(List<LastViewedUnit> pendingUnits) {
        ArrayList output = new ArrayList();
        // Sets the last viewed unit on the stored courses, stores the pending units with
        // saveAvailabilities, and emits the responses built locally. submitUnitUpdates later reads
        // getAvailabilities and sends them through the same syncOfflineData call.
        return localSource.executeTransaction(realm -> collectLastViewed(pendingUnits, output, (Realm) realm)).flatMap(realm -> saveAvailabilities(pendingUnits, (Boolean) realm)).map(realm -> keepList(output, (Boolean) realm));
    }

    /**
     * Example: pending (course 5, unit 9) with course 5 stored and holding unit 9 that is not
     * delayed sets lastUnitViewed to 9 and adds a response (5, 9, true). A missing course, a
     * course with no units, a unit id not found or a delayed unit produces no response.
     */
    private static void collectLastViewed(List pendingUnits, ArrayList output, Realm realm) {
        for (LastViewedUnit unit : (List<LastViewedUnit>) pendingUnits) {
            if (unit.getCourseId() == null) continue;
            final int courseId = unit.getCourseId().intValue();
            Course course = (Course) realm.where(Course.class).equalTo("id", Integer.valueOf(courseId)).findFirst();
            if (course == null || course.getUnits() == null || course.getUnits().size() == 0) continue;
            Iterator unitIt = course.getUnits().iterator();
            while (unitIt.hasNext()) {
                UnitItem unitItem = (UnitItem) unitIt.next();
                if (unitItem.getId() != unit.getUnitId().intValue()) continue;
                // A delayed unit ends the search without recording anything for that course.
                if (unitItem.isDelayed()) {
                    break;
                }
                course.setLastUnitViewed(unit.getUnitId());
                output.add(new LastViewedUnitUpdateResponse(Integer.valueOf(courseId), unit.getUnitId(), Boolean.valueOf(true)));
                break;
            }
        }
    }

    private Observable saveAvailabilities(List pendingUnits, Boolean stored) {
        return localSource.saveAvailabilities(pendingUnits);
    }

    /* ~~~~~ UNIT UPDATES MANAGEMENT ~~~~~ */

    public Observable<UpdateResult> submitUnitUpdates(int batchSize, boolean allowConcurrent) {
        // Sends one batch of stored availabilities per call, with the same batching rule as
        // submitLessonUpdates. The pending flag is set true on an empty queue and on success, and
        // stays false when already running or on error.
        UpdateResult result = new UpdateResult();
        result.setPending(false);

        if (unitUpdateInProgress && !allowConcurrent) {
            result.setReason(UpdateResult.UpdateReason.UPDATE_ACTION_ALREADY_IN_PROGRESS);
            return Observable.just(result);
        }

        unitUpdateInProgress = true;

        return localSource.getAvailabilities()
                .flatMap(availabilities -> submitUnitBatch(result, batchSize, (RealmResults) availabilities))
                .first();
    }

    private Observable<UpdateResult> submitUnitBatch(UpdateResult result, int batchSize, RealmResults availabilities) {
        // An empty or null queue clears the flag and reports NO_PENDING_UPDATES.
        if (availabilities == null || availabilities.size() == 0) {
            unitUpdateInProgress = false;
            result.setPending(true);
            result.setReason(UpdateResult.UpdateReason.NO_PENDING_UPDATES);
            return Observable.just(result);
        }

        final int totalEvents = availabilities.size();
        final int limit = batchSize <= 0 ? totalEvents : batchSize;
        final int take = Math.min(limit, totalEvents);
        List selected = availabilities.subList(0, take);
        // Unmanaged copies go to the server; the managed rows are kept for deleting after success.
        List detached = localSource.getRealm().copyFromRealm((Iterable) selected);

        // Order: store the returned last viewed units, record the remaining count and responses,
        // delete the sent availabilities, clear the flag; any error goes to failUnitSubmit.
        return remoteSource.syncOfflineData(detached)
                .map(remoteResponse -> persistUnitResults((List) remoteResponse))
                .flatMap(updatedSnapshot -> finishUnitSubmit(result, totalEvents, take, selected, (List) updatedSnapshot))
                .map(ignored -> resetUnitFlag(result, (Boolean) ignored))
                .onErrorReturn(e -> failUnitSubmit(result, totalEvents, (Throwable) e));
    }

    private List persistUnitResults(List remoteResponse) {
        updateLastViewed(remoteResponse);
        return remoteResponse;
    }

    private Observable finishUnitSubmit(UpdateResult result, int totalEvents, int submitted, List selected, List availabilities) {
        result.setPending(true);
        // For example 25 stored and 10 sent gives an update count of 15.
        result.setUpdateCount(totalEvents - submitted);
        result.setPendingUpdates(availabilities);
        return localSource.deleteAvailabilities(selected);
    }

    private UpdateResult resetUnitFlag(UpdateResult result, Boolean deleted) {
        unitUpdateInProgress = false;
        return result;
    }

    private UpdateResult failUnitSubmit(UpdateResult result, int totalEvents, Throwable e) {
        // On error every availability counts as still pending, and the error is attached.
        unitUpdateInProgress = false;
        result.setUpdateCount(totalEvents);
        result.setReason(UpdateResult.UpdateReason.CANNOT_SUBMIT_TO_SERVER);
        result.setError(e);
        return result;
    }

    public Observable<List<GroupRecipient>> getStatusGroups() {
        return remoteSource.fetchTemplates();
    }

    public Observable<List<BranchRecipient>> getStatusBranches() {
        return remoteSource.fetchCategories();
    }


    /* ~~~~~ RECENT SEARCHES ~~~~~ */
    public Observable<List<RecentSearch>> loadRecentSearches(RecentSearch.SearchScope scope) {
        // Copies the live results into a list and detaches them from Realm, so the emitted
        // searches are unmanaged objects.
        return localSource.getRecentSearches(scope)
                .map(ArrayList::new)
                .map(list -> detachRecentSearches((ArrayList<RecentSearch>) list));
    }

    private static List detachRecentSearches(ArrayList list) {
        // Uses the default Realm instance, not localSource's Realm, for the copy.
        return Realm.getDefaultInstance().copyFromRealm((Iterable) list);
    }

    public Observable<Boolean> clearRecentSearches(RecentSearch.SearchScope scope) {
        return localSource.clearRecentSearches(scope);
    }

    public Observable<Boolean> deleteRecentSearches(RecentSearch.SearchScope scope, List<String> queries) {
        return localSource.deleteRecentSearchQueries(scope, queries);
    }

    public Observable<Boolean> saveRecentSearch(RecentSearch item) {
        return localSource.saveRecentSearch(item);
    }

    public Observable<Boolean> trimRecentSearches(RecentSearch.SearchScope scope, int maxItems) {
        return localSource.trimRecentSearches(scope, maxItems);
    }

    /**
     * Returns its first argument and ignores the second, so a value built earlier passes through a
     * map stage.
     */
    private static Object keepMap(Map map, Object ignored) {
        return map;
    }

    /**
     * Same pass-through as keepMap, for the list built in sendLastViewed.
     */
    private static List keepList(ArrayList list, Boolean stored) {
        return list;
    }

    /**
     * Returning the Observable itself from a flatMap makes it subscribed again; refreshUnit relies
     * on this to fetch the unit a second time.
     */
    private static Observable keepObservable(Observable observable, Boolean stored) {
        return observable;
    }
}
