package com.ixnolor.android.data.download;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.storage.RealmManager;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.util.FileUtils;
import com.ixnolor.android.util.exception.HttpResponseException;
import com.ixnolor.android.util.exception.MissingResponseException;
import com.ixnolor.android.util.network.NetworkUtils;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;

import org.json.JSONObject;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * ContentDownloader handles the downloading of Units and maintaining the status of existing downloads.
 */
public class ContentDownloader {

    // DATA
    private CopyOnWriteArrayList<ActiveDownload> activeDownloads = new CopyOnWriteArrayList<>();
    private RealmResults<UnitDownloadStatus> allDownloads;
    private Observable<RealmResults<UnitDownloadStatus>> allDownloadsObservable;
    private Subscription allDownloadsSubscription;

    // RxJava
    private ConnectableObservable<List<ActiveDownload>> activeDownloadsObservable;
    private Emitter<List<ActiveDownload>> activeDownloadsSubject;
    private AtomicBoolean pausing = new AtomicBoolean(false);

    // OTHER VARS
    private int nextPriority = -1;
    private boolean suspended;
    private boolean paused = false;
    private int downloadLimit;
    private int alternateDownloadLimit;
    private int defaultDownloadLimit;
    private boolean initialized = false;

    // OTHER OBJECTS
    private RealmManager repository;
    private ProgressSyncRepository dataStore;
    private ApiClient fileManager;



    // CONSTRUCTOR

    public ContentDownloader(RealmManager repository, ProgressSyncRepository dataStore, ApiClient fileManager) {
        this.repository = repository;
        this.dataStore = dataStore;
        this.fileManager = fileManager;
    }



    // PUBLIC METHODS


    /**
     * Stops all downloads and resets the stored unit progress.
     */
    public void stopAllDownloads() {

        Timber.v("DOWNLOAD: STOP ALL!!");
        int activeCount = activeDownloads.size();
        // All active downloads are paused first; the stored progress is reset right after without
        // waiting for the asynchronous pause to finish.
        pauseActiveDownloads(activeCount);
        repository.resetUnitProgress();

        Timber.v("DOWNLOAD: SHOULD HAVE STOPPED!!");
    }


    /**
     * Pauses any existing downloads.
     */
    public void pauseAll() {

        if (paused) {
            return;
        }

        paused = true;
        updatePausedState();
    }


    /**
     * Resumes previously paused downloads.
     */
    public void resumeAll() {

        if (!paused) {
            return;
        }

        paused = false;
        updatePausedState();
        updateDownloadQueue();
    }


    /**
     * Stops the currently-running downloads and keeps the queue from starting new ones.
     * Callers must call endSuspension() for items to be downloaded again.
     */
    public void suspendDownloads() {

        if (suspended) {
            return;
        }
        suspended = true;

        int activeCount = activeDownloads.size();
        // Suspension stops every running download, and updateDownloadQueue returns early until
        // endSuspension clears the flag.
        pauseActiveDownloads(activeCount);
    }


    /**
     * Resumes downloading that was previously suspended.
     */
    public void endSuspension() {

        if (!suspended) {
            return;
        }
        suspended = false;

        updateDownloadQueue();
    }


    /**
     * Starts downloading a single unit. If it is already being downloaded here, this will make sure
     * that the download is moved to the front of the queue.
     *
     * @param unit The unit to obtain status for and download if necessary.
     * @param course The course containing the unit.
     */
    public Observable<UnitDownloadStatus> startDownload(Course course, UnitItem unit) {

        final Integer unitId = unit.getId();
        Timber.v("DOWNLOAD: " + unitId);

        final ActiveDownload existingDownload = promoteActiveDownload(unitId);

        // Retrieve the status of the download, create a new download if one does not exist
        return loadOrCreateUnitStatus(course, unit).doOnNext(unitStatus -> onUnitStatusLoaded(unit, existingDownload, unitId, unitStatus));
    }
    
    private void onUnitStatusLoaded(UnitItem unit, ActiveDownload existingDownload, Integer unitId, UnitDownloadStatus unitStatus) {

        // Completed statuses are still sent through a new download when the unit is of external
        // type.
        final boolean requiresDownload = !unitStatus.isDownloaded() || unit.isExternalType(); // external types are always downloaded

        // If this unit needs to be downloaded
        if (requiresDownload) {

            // If no existing download, start a new one and promote the download
            if (existingDownload == null) {

                // Start the download in real-time and move it to the front of the queue
                final ActiveDownload newDownload = startActiveDownload(unitStatus, true);
                // Promoting right after starting puts the new download at index 0; a null here
                // means removeFinishedDownloads already dropped it because it reached a finished
                // phase.
                final ActiveDownload dl = promoteActiveDownload(unitId);

                if (dl == null) {

                    // Phase 60: processing of the download is already complete
                    if (newDownload.getState().getPhase() == 60) {
                        Timber.v("ActiveDownload has already been completed for unit: " + unitId + ".");
                        // Mark the status as downloaded right away
                        final ArrayList<UnitDownloadStatus> statusList = new ArrayList<>();
                        statusList.add(unitStatus);
                        // This writes status 50, which reconcileDownloadQueue treats as no longer
                        // needing a download, inside a synchronous transaction on the repository
                        // realm.
                        setStatusInTransaction(statusList, 50);
                    } else {
                        Timber.v("Could not move newly-started ActiveDownload to front of queue for unit: " + unitId + ".");
                    }
                }
            }

            // Otherwise mark the existing download as real-time and refresh the queue
            else {
                existingDownload.setRealTime(true);
                updateDownloadQueue();
            }
        }
    }


    /**
     * Stops a download that was previously being run in real-time (during playback, etc.). This will
     * allow the download to continue running normally in the background. If we are currently paused,
     * the download is stopped.
     *
     * @param course The parent course of the unit the download corresponds to.
     * @param unit The unit which the download previously referenced.
     */
    public void endDownload(Course course, UnitItem unit) {

        // If the unit is being downloaded, pause/end the download
        for (ActiveDownload download : this.activeDownloads) {
            if (download.getUnitId().equals(unit.getId())) {

                // Unset realtime
                download.setRealTime(false);

                // If paused, stop the download
                if (this.paused) {
                    download.stop();
                }
                break;
            }
        }

        this.updatePausedState();
    }


    /**
     * Begins downloading several units, while skipping units that are already completed.
     *
     * @param course The course the units belong to.
     * @param units The list of units belonging to the course.
     */
    public void enqueueUnits(Course course, List<UnitItem> units) {

        enqueueNewUnits(course, units, true);
    }


    /**
     * Reconciles the download queue with the provided statuses, without updating the paused states.
     *
     * @param allStatus The download statuses to reconcile the queue with.
     */
    public void reconcileDownloadQueue(List<UnitDownloadStatus> allStatus) {

        // Collect the units that are not downloaded and have no active download
        ArrayList<Integer> statusesToCreate = new ArrayList<>();
        for (UnitDownloadStatus status : allStatus) {
            // Status 50 counts as downloaded here; units already downloading are left out so their
            // priority is not changed.
            if (status.getStatus() != 50 && findActiveDownload(status.getUnitId()) == null) {
                statusesToCreate.add(status.getUnitId());
            }
        }

        // With nothing to add, stale downloads are left alone and only the queue is refreshed.
        if (statusesToCreate.size() < 1) {
            updateDownloadQueue();
            return;
        }

        // Remove any stale downloads that are not in the list
        this.removeStaleDownloads(allStatus);

        // Rebuild the priorities of the collected units
        reorderQueue(statusesToCreate);
    }


    /**
     * Resets the entire download system by stopping all downloads, removing the statuses, and then
     * recursively removing the content.
     */
    public void deleteAllDownloads() {

        // This stops all currently active downloads
        stopAllDownloads();

        // Delete all downloads
        this.repository.deleteUnitProgress();

        // Recursively delete the directory
        File downloadRoot = new File(getDownloadRootPath());
        FileUtils.deleteRecursively(downloadRoot);
    }


    /**
     * Deletes a specific course's content.
     *
     * @param groupId The courseId to delete.
     */
    public void deleteCourseDownloads(final int groupId) {

        // Cancel any active downloads for the course
        for (ActiveDownload download : this.activeDownloads) {
            if (download.getCourseId().equals(groupId)) {
                download.stop();
            }
        }

        this.repository.executeTransaction(realm -> deleteCourseUnits(groupId, realm)).subscribe(
                result -> deleteCourseDirectory(groupId, result),
                throwable -> logCourseDeleteError(throwable)
        );
    }
    private static void deleteCourseUnits(final int groupId, Realm realm) {

        final RealmResults<UnitDownloadStatus> allStatus = realm.where(UnitDownloadStatus.class).equalTo("groupId", Integer.valueOf(groupId)).findAll();
        final RealmResults<Course> course = realm.where(Course.class).equalTo("id", Integer.valueOf(groupId)).findAll();

        course.deleteAllFromRealm(); // Remove the course object
        allStatus.deleteAllFromRealm(); // Remove the statuses
    }
    private static void deleteCourseDirectory(int groupId, Boolean result) {
        // Delete all downloads of the course
        final File downloadRoot = new File(getDownloadRootPath() + File.separator + groupId);
        FileUtils.deleteRecursively(downloadRoot);
    }
    private static void logCourseDeleteError(Throwable throwable) {
        Timber.e(throwable, "Error deleting course offline content UnitDownloadStatus objects.");
    }


    /**
     * Determine if the provided unit is downloaded.
     *
     * @param unit The unit to check downloads status for.
     * @param course The course that the unit is in.
     * @return An observable that will emit true/false based on whether the download is complete.
     */
    public Observable<Boolean> isUnitDownloaded(Course course, UnitItem unit) {

        return loadOrCreateUnitStatus(course, unit).map(unitDownloadStatus -> isDownloadComplete(unitDownloadStatus));
    }
    private static Boolean isDownloadComplete(UnitDownloadStatus status) {
        return status.isDownloaded();
    }


    /**
     * Generates the root path of the download directory.
     *
     * @return A string path.
     */
    public static String getDownloadRootPath() {
        return MainApplication.getInstance().getApplicationContext().getFilesDir() + File.separator + getContentDirectoryName();
    }


    /**
     * Generates the filesPath for a unit off of the download root path in the download system.
     *
     * @param status The download status item.
     * @return The absolute filesPath to the course unit.
     */
    public static String getUnitFilePath(UnitDownloadStatus status) {
        return getDownloadRootPath() + File.separator + status.getFilePath();
    }



    // GETTERS / SETTERS

    /**
     * Retrieves the active downloads observable for the downloads adapter.
     *
     * @return The connectable observable of the active downloads list.
     */
    public ConnectableObservable<List<ActiveDownload>> getActiveDownloadsObservable() {
        return this.activeDownloadsObservable;
    }


    /**
     * Sets both the default and alternate limits. Loads the DB objects and starts the observable
     * of the active downloads.
     *
     * @param defaultLimit
     * @param alternateLimit
     */
    public void setDownloadLimits(int defaultLimit, int alternateLimit) {

        this.alternateDownloadLimit = alternateLimit;
        this.defaultDownloadLimit = defaultLimit;

        // The queue is not updated here because the stored downloads are not loaded yet; loading
        // them triggers the first update.
        this.setDownloadLimit(defaultLimit, false);
        this.retrieveAllDownloadsFromDb();
        this.startActiveDownloadsObservable();
    }


    /**
     * Switches to the alternate download limit and updates the queue.
     */
    public void useAlternateDownloadLimit() {
        this.setDownloadLimit(alternateDownloadLimit, true);
    }


    /**
     * Switches to the default download limit and updates the queue.
     */
    public void useDefaultDownloadLimit() {
        this.setDownloadLimit(defaultDownloadLimit, true);
    }


    /**
     * Sets the download limit to the provided value.
     *
     * @param limit The new download limit.
     */
    private void setDownloadLimit(int limit, boolean updateQueue) {

        this.downloadLimit = limit;

        if (updateQueue) {
            this.updateDownloadQueue();
        }
    }


    /**
     * Loads all download items from the db.
     */
    private void retrieveAllDownloadsFromDb() {

        // Both this and startActiveDownloadsObservable throw on a second call, so
        // setDownloadLimits may only run once per instance.
        if (this.allDownloadsObservable != null) {
            throw new RuntimeException("ContentDownloader: retrieveAllDownloadsFromDb - allDownloadsObservable exists!");
        }

        allDownloadsObservable = repository.getActiveUnitProgress();
        allDownloadsSubscription = allDownloadsObservable
                .subscribe(
                        result -> onAllDownloadsUpdated(result),
                        error -> logInitError(error)
                );
    }
    private void onAllDownloadsUpdated(RealmResults<UnitDownloadStatus> results) {

        this.allDownloads = results;

        if (this.allDownloads.size() > 0)
            Timber.v("DOWNLOAD: Updated.  allDownloads size is: " + this.allDownloads.size() + "First unit is " + this.allDownloads.get(0).getUnitId() + " with priority: " + this.allDownloads.get(0).getPriority());

        if (this.allDownloads.size() > 1)
            Timber.v("Second unit is " + this.allDownloads.get(1).getUnitId() + " with priority: " + this.allDownloads.get(1).getPriority());

        // Priorities are recalculated only on the first emission so later db updates do not reset
        // the counter while it is being used.
        if (  ! initialized ) {
            this.recalculatePriority();
            initialized = true;
        }

        updateDownloadQueue();
    }
    private static void logInitError(Throwable error) {

        Timber.e(error, "Error initializing ContentDownloader");
    }


    /**
     * Finds a download for the provided unit.
     *
     * @param unitId The unit to find the download of.
     * @return An ActiveDownload if it is found. Else null.
     */
    public ActiveDownload findActiveDownload(Integer unitId) {

        for (ActiveDownload download : this.activeDownloads) {
            if (download.getUnitId().equals(unitId)) {
                return download;
            }
        }
        return null;
    }


    /**
     * Retrieves a list of the current downloads.
     *
     * @return A list of the current download.
     */
    public CopyOnWriteArrayList<ActiveDownload> getActiveDownloads() {
        return activeDownloads;
    }



    // HELPER METHODS



    /**
     * Determines which of the provided units do need to be downloaded and then performs the downloads.
     *
     * @param units The units lists of all app units.
     */
    private void enqueueNewUnits(final Course course, List<UnitItem> units, boolean needsFiltering) {

        // Skip the units that are already completed
        final List<UnitItem> newUnits;
        if (needsFiltering) {
            newUnits = filterUncompletedUnits(units);
        }
        else {
            newUnits = units;
        }

        if (newUnits.size() < 1) {
            return;
        }

        // Lookup the unit statuses of all the units in the course
        repository.getUnitProgressForUnits(newUnits).first().subscribe(
                results -> enqueueFromDb(course, newUnits, results),
                throwable -> logEnqueueError(throwable)
        );

    }
    private void enqueueFromDb(final Course course, final List units, RealmResults<UnitDownloadStatus> results) {

        // Create a status item for any units which do not have one yet
        final ArrayList<UnitDownloadStatus> existingStatus = getIncompleteUnits(results);
        createMissingUnitStatuses(course, units, new ArrayList<>(results)).subscribe(bool -> onUnitsChecked(course, units, existingStatus, (Boolean) bool));
    }
    private void onUnitsChecked(Course course, List units, ArrayList<UnitDownloadStatus> existingStatus, Boolean bool) {
        // New statuses were created, so enqueue the units again without filtering
        if (bool) {
            // After new statuses are stored the units are loaded again without the completion
            // filter, so the freshly created statuses enter the queue through the same path.
            enqueueNewUnits(course, units, false);
        }
        // Else reconcile the queue with the existing incomplete statuses
        else if (existingStatus.size() < 1) {
            return;
        }
        else {
            reconcileDownloadQueue(existingStatus);
        }
    }
    private static void logEnqueueError(Throwable throwable) {
        Timber.e(throwable, "Error retrieving UnitDownloadStatus for units to be enqueued.");
    }


    /**
     * Creates and connects the observable that publishes the list of active downloads.
     */
    private void startActiveDownloadsObservable() {

        if (activeDownloadsObservable != null) {
            throw new RuntimeException("ContentDownloader: activeDownloadsObservable exists!");
        }

        // The published list is kept as the latest value only and delivered on the given
        // scheduler; connecting right away lets the subject be captured before any subscriber
        // appears.
        activeDownloadsObservable = Observable
                .create(this::setActiveDownloadsSubject, Emitter.BackpressureMode.LATEST)
                .observeOn(Schedulers.io())
                .publish();

        activeDownloadsObservable.connect();
    }
    private void setActiveDownloadsSubject(Emitter<List<ActiveDownload>> theSubject) {
        activeDownloadsSubject = theSubject;
    }


    /**
     * Removes any existing activeDownloads that no longer exist in the newStatus list.
     *
     * @param allStatus The complete list of download unit status items from the database.
     */
    private void removeStaleDownloads(List<UnitDownloadStatus> allStatus) {

        // Check that we have downloads currently and if not skip this entire method
        if (this.activeDownloads.size() < 1) {
            return;
        }

        // Loop each of the current download items
        for (ActiveDownload download : this.activeDownloads) {

            // Before handling, first check if the download is in the updated list. If not, we will remove it
            boolean statusExists = false;
            for (UnitDownloadStatus status : allStatus) {
                if (status.getUnitId().equals(download.getUnitId())) {
                    statusExists = true;
                    break;
                }
            }

            if (!statusExists) {
                download.stop();
                this.activeDownloads.remove(download);

                this.notifySubscribers();
            }
        }
    }


    /**
     * Filters the provided status list into a list containing only statuses which are not downloaded.
     *
     * @param results All download status items from the db.
     * @return An arraylist containing the filtered statuses.
     */
    private ArrayList<UnitDownloadStatus> getIncompleteUnits(List<UnitDownloadStatus> results) {

        ArrayList<UnitDownloadStatus> incompleteUnits = new ArrayList<>();
        for (UnitDownloadStatus status : results) {
            if (status.isDownloaded()) {
                continue;
            }
            incompleteUnits.add(status);
        }

        return incompleteUnits;
    }


    /**
     * Filters the provided list to leave only uncompleted units in the list.
     *
     * @param units The units that will be filtered for completed ones.
     * @return An arraylist containing only uncompleted units.
     */
    private ArrayList<UnitItem> filterUncompletedUnits(List<UnitItem> units) {

        final ArrayList<UnitItem> uncompletedList = new ArrayList<>();
        for (UnitItem unit : units) {
            if ( ! unit.isCompleted()) {
                uncompletedList.add(unit);
            }
        }

        return uncompletedList;
    }


    /**
     * Retrieves the status of a provided unit, creating it if it does not exist yet. Also updates the
     * stored file id if the unit has a different one.
     *
     * @param unit The unit to obtain status for.
     * @param course The course containing the unit.
     * @return An observable that emits the unit status item.
     */
    private Observable<UnitDownloadStatus> loadOrCreateUnitStatus(final Course course, final UnitItem unit) {
        return repository.getUnitProgress(Integer.valueOf(unit.getId())).flatMap(statuses -> prepareUnitStatus(course, unit, statuses));
    }
    private Observable prepareUnitStatus(Course course, UnitItem unit, RealmResults<UnitDownloadStatus> statuses) {

        // A unit status item needs to be created here if one does not already exist
        if (statuses.size() < 1) {
            final UnitDownloadStatus status = createUnitStatus(course, unit, 0);
            return repository.executeTransaction(realm -> saveStatus(status, realm)).map(result -> keepUnitStatus(status, result));
        }

        // Else retrieve the  unit status
        else {
            final UnitDownloadStatus status = statuses.get(0);

            final String existingId = status.getFileId();
            String currentId = null;
            // Reading the file id can throw when the unit has no options, so the failure is logged
            // and the stored id is kept.
            try {
                currentId = unit.getOptions().getFileId();
            }
            catch (Exception e) {
                Timber.v("File id is not available");
            }

            // If the file id changed, store the new one
            if (currentId != null && !currentId.equals(existingId)) {

                return updateUnitFileId(currentId, Integer.valueOf(unit.getId())).map(result -> passUnitStatus(status, result));
            }

            return Observable.just(statuses.get(0));
        }
    }
    private static void saveStatus(UnitDownloadStatus status, Realm realm) {
        realm.insertOrUpdate(status);
    }
    private Observable<Boolean> updateUnitFileId(final String currentFileId, final Integer unitId) {

        return repository.executeTransaction(realm -> setUnitFileId(unitId, currentFileId, realm));
    }
    private static void setUnitFileId(final Integer unitId, final String currentFileId, Realm realm) {

        final RealmResults<UnitDownloadStatus> statuses = realm.where(UnitDownloadStatus.class).equalTo("unitId", unitId).findAll();
        if (statuses.size() < 1) {
            return;
        }

        final UnitDownloadStatus status = statuses.get(0);
        status.setFileId(currentFileId);
    }


    /**
     * Syncs the current paused/resume state with this component and all sub-downloads.
     */
    private void updatePausedState() {

        for (ActiveDownload download : this.activeDownloads) {
            download.setPaused(this.paused);
        }

        this.removeFinishedDownloads();
    }


    /**
     * Removes the downloads whose phase marks them as finished and notifies subscribers.
     */
    private void removeFinishedDownloads() {

        final ArrayList<ActiveDownload> finished = new ArrayList<>();

        for (ActiveDownload attachedDownload : this.activeDownloads) {
            // Phases 0, 20, 60, 61, 70 and 71 count as finished; any other phase keeps the
            // download in the list.
            switch (attachedDownload.getState().getPhase()) {
                case 0:
                case 60:
                case 61:
                case 70:
                case 71:
                case 20:
                    finished.add(attachedDownload);
                    break;
            }
        }

        // Remove finished downloads
        this.activeDownloads.removeAll(finished);
        this.notifySubscribers();
    }


    /**
     * Updates subscribers with latest state from the local list of activeDownloads.
     */
    private void notifySubscribers() {

        Emitter<List<ActiveDownload>> subject = this.activeDownloadsSubject;
        // Until the observable is connected the subject is null and notifications are dropped.
        if (subject != null) {
            // The live copy-on-write list itself is emitted, so subscribers see later changes to
            // it.
            subject.onNext(this.activeDownloads);
        }
    }


    /**
     * Obtains a list of the download statuses for those units which are currently active.
     *
     * @return An observable emitting the list of active download statuses from the database.
     */
    private Observable<RealmResults<UnitDownloadStatus>> loadActiveStatuses() {

        final ArrayList<Integer> ids = new ArrayList<>();

        // Retrieve the ids of all active downloads
        for (ActiveDownload activeDownload : this.activeDownloads) {
            ids.add(activeDownload.getUnitId());
        }

        return repository.getUnitProgressForIds(ids).first();
    }


    /**
     * Brings the number of active downloads in line with the download limit, starting new downloads
     * from the stored statuses when there is room.
     */
    private void updateDownloadQueue() {

        // Don't interact with the queue if we don't have an internet connection
        if (!NetworkUtils.isOnline(MainApplication.getInstance().getApplicationContext())) {
            return;
        }

        if (suspended) {
            return;
        }

        Timber.d("DOWNLOAD: !!!!!!!! UPDATE");

        // Nothing to do before the downloads are loaded or while downloads are being paused
        if (allDownloads == null || pausing.get()) {
            return;
        }

        // Make sure the we aren't over the limit
        int activeDownloadCount = activeDownloads.size();
        // When exactly at the limit nothing is started or stopped; above the limit the surplus is
        // paused from the end of the list, and below it new downloads are started.
        if (activeDownloadCount == downloadLimit) {
            return;
        }

        // Pause the downloads that exceed the limit
        else if (activeDownloadCount > downloadLimit) {

            // For example 5 active downloads with a limit of 3 pauses the last 2.
            final int downloadsToPauseCount = activeDownloadCount - downloadLimit;
            pauseActiveDownloads(downloadsToPauseCount);
            return;
        }

        // Update any existing download statuses, then we start new downloads
        else {

            final ArrayList<Integer> existingDownloadCount = new ArrayList<>();
            for (UnitDownloadStatus item : this.allDownloads) {

                // Skip items that were deleted from the db
                if ( !item.isValid() ) {
                    continue;
                }

                // Failed downloads are skipped only while paused, so once resumed they are picked
                // up again.
                if (item.isDownloaded() || (item.isDownloadFailed() && paused)) {
                    continue;
                }

                int itemUnitId = item.getUnitId();
                int itemStatus = item.getStatus();
                // A unit is collected for queueing unless its status is 10, 20 or 21; status 51 is
                // collected only while not paused. The check does not decide whether a download is
                // started below.
                if (itemStatus != 10 && itemStatus != 20 && itemStatus != 21 && itemStatus != 51 || itemStatus == 51 && !paused) {
                    Timber.v("DOWNLOAD - QUEUEING: " + itemUnitId);
                    existingDownloadCount.add(itemUnitId);
                }

                // If the unit is already downloading, we don't want to create a new download for the item
                if (findActiveDownload(itemUnitId) != null) {
                    continue;
                }

                startActiveDownload(item, false);

                // We can only download up to a certain amount of concurrent downloads
                if (this.activeDownloads.size() == downloadLimit) {
                    break;
                }
            }

            // Mark the collected units as queued
            if (existingDownloadCount.size() > 0) {
                updateUnitStatuses(existingDownloadCount, 10);
            }
        }
    }


    /**
     * Called when an active download completes to store the final status of the unit.
     *
     * @param download
     */
    private void markDownloadCompleted(final ActiveDownload download, final Integer unitId) {

        int status = 50;

        // A download that ended in phase 61 is stored with status 51
        if (download.getState().getPhase() == 61) {
            status = 51;
        }

        updateUnitStatusAsync(unitId, status, 100, null, null).subscribe(
                result -> onQueueChanged(result),
                throwable -> this.logCompletionError(throwable)
        );
    }
    private void onQueueChanged(Boolean result) {

        this.removeFinishedDownloads();
        this.updateDownloadQueue();
    }
    private static void logCompletionError(Throwable throwable) {
        Timber.e(throwable, "Error completing ActiveDownload.");
    }


    /**
     * Subscribes to a download and adds the download to the internal list.
     *
     * @param status The download status object.
     */
    private ActiveDownload startActiveDownload(final UnitDownloadStatus status, final Boolean realTime) {

        final Integer courseId = status.getGroupId();
        final Integer unitId = status.getUnitId();
        final Boolean requiresPostProcessing = status.isPostProcessingRequired();

        // Create an active download and start downloading
        final ActiveDownload download = new ActiveDownload(status, getUnitFilePath(status));
        download.setRealTime(realTime);
        download.setPaused(this.paused);
        Timber.v("DOWNLOAD - STARTING: " + unitId);
        download.start()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ActiveDownload.DownloadState>() {


                    /**
                     * Upon completion, we store the final status and update the downloads.
                     */
                    @Override
                    public void onCompleted() {

                        Timber.v("DOWNLOAD - Completed: " + String.valueOf(unitId));
                        markDownloadCompleted(download, unitId);
                    }


                    /**
                     * Upon unsuccessful download, we store the error status and then update the downloads.
                     *
                     * @param throwable The error that occurred.
                     */
                    @Override
                    public void onError(Throwable throwable) {

                        Timber.e(throwable, "DOWNLOAD - Error: " + String.valueOf(unitId));

                        // Phase 71: an error with the file itself, so we delete the offending file
                        if ( download.getState().getPhase() == 71 ) {
                            handleFileError(throwable, status, unitId);
                        }

                        // Else if it is a download error, we handle the error
                        else {
                            handleDownloadError(throwable, download, status, unitId);
                        }
                    }


                    /**
                     * Handles inbetween state progress messages.
                     *
                     * @param downloadState The provided download state object.
                     */
                    @Override
                    public void onNext(ActiveDownload.DownloadState downloadState) {

                        try {
                            updateStatusFromProgress(status, downloadState, download);
                        }
                        catch (IllegalStateException stateException) {
                            Timber.e(stateException, "Error handling download progress.");
                            download.stop();
                            removeFinishedDownloads();
                            updateDownloadQueue();
                        }
                    }
                });

        this.activeDownloads.add(download);
        this.notifySubscribers();
        return download;
    }


    /**
     * The download of a unit failed because of its file, so we delete the content and store the
     * status 41. We also pass through to handleDownloadException().
     *
     * @param throwable The throwable object.
     * @param status The UnitDownloadStatus object of the unit that is being downloaded.
     * @param unitId The unitId of the unit.
     */
    private void handleFileError(final Throwable throwable, final UnitDownloadStatus status, final Integer unitId) {

        // First, we need to get the file object and delete it since the file is broken
        final File corruptedObject;
        try {
            corruptedObject = new File(getUnitFilePath(status));
        }
        catch (Exception exception) {
            Timber.e(exception, "Error getting file path from UnitDownloadStatus.");
            return;
        }

        // Delete the folder recursively
        if ( corruptedObject.isDirectory() ) {
            FileUtils.deleteRecursively(corruptedObject);
        }
        // Delete the file
        else {
            corruptedObject.delete();
        }

        // Then reset the status and refresh the queue
        updateUnitStatusAsync(unitId, 41, 0, null, null).subscribe(
                result -> onFileErrorHandled(status, throwable, result),
                throwable1 -> logStatusUpdateError(throwable1)
        );
    }
    private void onFileErrorHandled(UnitDownloadStatus status, Throwable throwable, Boolean result) {

        this.handleDownloadException(status, throwable);
        this.removeFinishedDownloads();
        this.updateDownloadQueue();
    }
    private static void logStatusUpdateError(Throwable throwable) {
        Timber.e(throwable, "Error setting UnitDownloadStatus info.");
    }


    /**
     * The download of a unit resulted in an error which is not a file issue, so we store the error status 40.
     * We pass through to handleDownloadException().
     *
     * @param throwable
     * @param download
     * @param status
     * @param unitId
     */
    private void handleDownloadError(final Throwable throwable, final ActiveDownload download, final UnitDownloadStatus status, final Integer unitId) {

        Integer percent = download.getState().getProgress();
        // A progress of 0 or below becomes null, so the stored percent from an earlier attempt is
        // kept rather than reset.
        percent = percent <= 0 ? null : percent; // this prevents storing 0 percent in the status in a failed download
        updateUnitStatusAsync(unitId, 40, percent, null, null).subscribe(
                result -> onDownloadErrorHandled(status, throwable, result),
                throwable1 -> logErrorStatusUpdate(throwable1)
        );
    }
    private void onDownloadErrorHandled(UnitDownloadStatus status, Throwable throwable, Boolean result) {

        this.handleDownloadException(status, throwable);
        this.removeFinishedDownloads();
        this.updateDownloadQueue();
    }
    private static void logErrorStatusUpdate(Throwable throwable) {
        Timber.e(throwable, "Error setting UnitDownloadStatus info.");
    }

    /**
     * Maps a download progress event onto the stored status of the unit.
     */
    private void updateStatusFromProgress(UnitDownloadStatus status, ActiveDownload.DownloadState downloadState, ActiveDownload download) throws IllegalStateException {

        // Set the progress url and save the unitstatus if it is passed
        final Long fileSize = download.getFileSize();
        int phase = downloadState.getPhase();
        int statusType = 50;
        String message = null;
        switch (phase) {
            case 10:
            case 30:
            case 50:
                statusType = 20;
                break;
            case 40:
                message = downloadState.getMessage();
                statusType = 20;
                break;
            case 80:
                statusType = 21;
                break;
            case 60:
                statusType = 50;
                break;
            case 61:
                statusType = 51;
                break;
            default:
                // Any phase not listed, including unknown ones, is stored as queued (10).
                statusType = 10;
                break;
        }

        // Only store when a message and file size are given, or when the status changed and the download is not active yet
        if ((message != null && fileSize != null) || (status.getStatus() != statusType && !download.isActive())) {

            if (fileSize != null) {
                // Marking the download active when a file size is known stops the status-change
                // branch from writing again for this download.
                download.setActive(true);
            }

            this.updateUnitStatus(status.getUnitId(), statusType, Integer.valueOf(downloadState.getProgress()), message, fileSize);
        }
    }


    /**
     * Updates a UnitDownloadStatus in a transaction with the provided values.
     *
     * @param unitId The unit to update.
     * @param statusType The int-type of the UnitDownloadStatus that we will set here
     * @param percent The percent value.
     * @param message The progress url.
     */
    private void updateUnitStatus(final Integer unitId, final int statusType, final Integer percent, final String message, final Long totalBytes) {

        updateUnitStatusAsync(unitId, statusType, percent, message, totalBytes)
                .subscribe(
                        result -> onResultAcknowledged(result),
                        throwable -> logProgressUpdateError(throwable)
                );
    }
    private static void onResultAcknowledged(Boolean result) {
    }
    private static void logProgressUpdateError(Throwable throwable) {
        Timber.e(throwable, "Error setting UnitDownloadStatus progress url and file size.");
    }
    private Observable<Boolean> updateUnitStatusAsync(final Integer unitId, final int statusType, final Integer percent, final String message, final Long totalBytes) {

        return repository.executeTransaction(realm -> applyUnitStatusUpdate(unitId, statusType, message, percent, totalBytes, realm));
    }
    private static void applyUnitStatusUpdate(final Integer unitId, final int statusType, String message, Integer percent, Long totalBytes, Realm realm) {

        // A unit with no stored status is skipped silently; the caller still receives a completed
        // transaction.
        UnitDownloadStatus status = realm.where(UnitDownloadStatus.class).equalTo("unitId", unitId).findFirst();
        if (status == null) {
            return;
        }

        // Set the status
        if (status.getStatus() != statusType) {
            status.setStatus(statusType);
        }

        // Set the message if it differs from the stored one, or if none is stored
        String oldMessage = status.getUrl();
        // A null incoming message replaces a stored one only when nothing was stored, so an
        // existing url survives updates without a message.
        if ((message != null && oldMessage != null && !oldMessage.equals(message)) || oldMessage == null) {

            status.setUrl(message);
        }

        // Set the percent if provided
        if (percent != null) {
            status.setDownloadPercent(percent);
        }

        // Set the file size if provided, 0 clears it
        if (totalBytes != null) {
            // A total of 0 is used as a request to clear the stored file size, while null leaves
            // it unchanged.
            if (totalBytes == 0) {
                status.setFileSize((Long) null);
            } else {
                status.setFileSize(totalBytes);
            }
        }
    }


    /**
     * Sets the UnitDownloadStatus of one or many units to the provided value.
     *
     * @param unitIds The list of unit ids to set. Can be 1 or more objects.
     * @param unitDownloadStatus The value to set the status to.
     */
    private Observable<Boolean> setStatusForUnits(ArrayList<Integer> unitIds, final int unitDownloadStatus) {

        // An empty id list skips the transaction and emits true straight away.
        if (unitIds.size() == 0) {
            return Observable.just(true);
        }

        return repository.executeTransaction(realm -> setUnitsStatus(unitIds, unitDownloadStatus, realm));
    }
    private void setUnitsStatus(ArrayList unitIds, final int unitDownloadStatus, Realm realm) {
        RealmQuery<UnitDownloadStatus> query = realm.where(UnitDownloadStatus.class);
        repository.applyIdFilter(query, "unitId", unitIds);
        for (UnitDownloadStatus status : query.findAll()) {
            status.setStatus(unitDownloadStatus);
        }
    }


    /**
     * Sets an array of unit statuses to a specified status.
     *
     * @param unitIds
     * @param unitDownloadStatus
     */
    private void updateUnitStatuses(ArrayList<Integer> unitIds, final int unitDownloadStatus) {

        setStatusForUnits(unitIds, unitDownloadStatus)
                .subscribe(
                        result -> onResultIgnored(result),
                        throwable -> logStatusesError(throwable)
                );
    }
    private static void onResultIgnored(Boolean result) {
    }
    private static void logStatusesError(Throwable throwable) {
        Timber.e(throwable, "Error setting UnitDownloadStatuses");
    }


    /**
     * Sets all of the provided UnitDownloadStatus statuses to a specified value.
     *
     * @param unfinishedDownloads The list of unfinished downloads.
     * @param newStatus The new status to set for the object.
     */
    private void setStatusInTransaction(ArrayList<UnitDownloadStatus> unfinishedDownloads, final int newStatus) {

        Realm realm = this.repository.getRealm();
        // Transaction begin and commit are called directly, so an exception while setting statuses
        // leaves the transaction open.
        realm.beginTransaction();
        for (UnitDownloadStatus status : unfinishedDownloads) {
            status.setStatus(newStatus);
        }
        realm.commitTransaction();
    }


    /**
     * Assigns new priorities to the provided units, sorted by downloadable content support and order within the course.
     *
     * @param unitIds The list of unit ids to reorder.
     */
    private void reorderQueue(List<Integer> unitIds) {

        repository.executeTransactionAsync(realm -> assignPriorities(unitIds, realm));
    }
    private void assignPriorities(List unitIds, Realm realm) {
        RealmQuery<UnitDownloadStatus> query = realm.where(UnitDownloadStatus.class);
        repository.applyIdFilter(query, "unitId", unitIds);
        // Units supporting downloadable content come first, then higher orderWithinCourse; each
        // receives the next consecutive priority.
        for (UnitDownloadStatus status : query.findAllSorted(new String[]{"supportsDownloadableContent", "orderWithinCourse"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING})) {
            status.setPriority(Integer.valueOf(nextPriority));

            // Set the status to queued for download
            int currentStatus = status.getStatus();
            // Only statuses 0 and 40, and 51 while not paused, are moved to queued (10); others
            // keep their status but still get a new priority.
            if (currentStatus == 0 || currentStatus == 40 || (currentStatus == 51 && !paused)) {
                status.setStatus(10);
            }

            // Make sure all statuses get their next priority added
            nextPriority++;
        }
    }


    /**
     * Logs the download error. On an HTTP 416 response the unit file is deleted so it is downloaded again.
     *
     * @param status
     * @param throwable
     */
    private void handleDownloadException(UnitDownloadStatus status, Throwable throwable) {

        Class clz = throwable.getClass();
        // Exact class equality is used, so subclasses of these exceptions fall into the generic
        // logging branch.
        if (clz.equals(MissingResponseException.class)) {
            Timber.w("Download cancelled.");
        }

        // Handle the HTTP response of the error
        else if (clz.equals(HttpResponseException.class)) {
            Response response = ((HttpResponseException) throwable).getResponse();
            if (response == null) {
                return;
            }

            // HTTP 416 means the requested byte range was not satisfiable; the partial file is
            // deleted and the file size cleared so the next attempt starts from zero.
            if (response.code() == 416) {

                // Delete the file and try again to download
                if (status != null) {
                    final File serverErrorFile = new File(getUnitFilePath(status));
                    serverErrorFile.delete();

                    // The status keeps its current value; percent is reset to 0 and the 0L file
                    // size clears the stored size.
                    updateUnitStatus(status.getUnitId(), status.getStatus(), 0, null, 0L);
                }

                Timber.w("Invalid HTTP range error. Deleting unit file to retry.");
            }
        } else {
            Timber.e(throwable, "Error downloading unit content.");
        }
    }


    /**
     * Stops the given number of active downloads, starting from the end of the list.
     *
     * @param amountToPause
     */
    private void pauseActiveDownloads(int amountToPause) {

        if (amountToPause < 1) {
            return;
        }
        // The flag is set before the asynchronous work and cleared only in onPauseComplete or when
        // there is nothing to pause; an error in the pause leaves it set.
        pausing.set(true);

        // This method will return unless there are elements to be paused
        if (this.activeDownloads.size() < 1) {
            pausing.set(false);
            return;
        }

        pauseActiveDownloadsCount(amountToPause).subscribe(
                result -> onPauseComplete(result),
                throwable -> logPauseError(throwable)
        );
    }
    private void onPauseComplete(Boolean result) {
        pausing.set(false);
        Timber.v("allDownloads size: " + this.allDownloads.size() + " activeDownloads size: " + this.activeDownloads.size());
    }
    private static void logPauseError(Throwable throwable) {
        Timber.e(throwable, "Error pausing active downloads.");
    }
    private Observable<Boolean> pauseActiveDownloadsCount(final int amountToPause) {

        return loadActiveStatuses().flatMap(results -> pauseLastDownloads(amountToPause, results));
    }
    private Observable<Boolean> pauseLastDownloads(int amountToPause, RealmResults<UnitDownloadStatus> existingDownloads) {

        int added = 0;
        final ArrayList<Integer> unitIds = new ArrayList<>();
        // The iterator starts at the end, so the most recently added downloads are paused first
        // while the promoted download at index 0 is kept.
        ListIterator<ActiveDownload> iter = this.activeDownloads.listIterator(this.activeDownloads.size());
        while(iter.hasPrevious()) {

            // Remove the downloads
            ActiveDownload download = iter.previous();
            download.stop();
            // The list is copy-on-write, so removing while walking the iterator's snapshot does
            // not disturb the iteration.
            this.activeDownloads.remove(download);
            this.notifySubscribers();

            // Collect the active units that don't have status 30 yet
            for (UnitDownloadStatus status : existingDownloads) {
                if (status.getStatus() != 30 && status.getUnitId().equals(download.getUnitId())) {
                    unitIds.add(status.getUnitId());
                }
            }

            added++;
            // Stops after amountToPause downloads; if that exceeds the list size, every download
            // is stopped.
            if (added == amountToPause) {
                break;
            }
        }

        // Perform the update of statuses
        return setStatusForUnits(unitIds, 30);
    }


    /**
     * Sets an initial priority based on the state of allDownloads.
     */
    private void recalculatePriority() {

        // Skip downloaded units and get the highest priority to provide a starting point for new downloads
        for (UnitDownloadStatus downloadStatus : this.allDownloads) {

            if (downloadStatus.isDownloaded()) {
                continue;
            }

            int status = downloadStatus.getPriority();
            if (status > nextPriority) {
                nextPriority = status;
            }
        }

        // Increment so that we have a fresh priority to work with
        nextPriority++;
    }


    /**
     * Moves the download of the unit to the front of the queue, after removing finished downloads.
     *
     * @return The active download item that is associated with the unit, or null if there is none.
     */
    private ActiveDownload promoteActiveDownload(Integer unitId) {

        // Finished downloads are dropped first, so a unit whose download already ended is not
        // promoted and null is returned instead.
        removeFinishedDownloads();

        ActiveDownload download;
        Integer currentId;
        for (int i = 0; i < this.activeDownloads.size(); i++) {
            download = this.activeDownloads.get(i);
            currentId = download.getUnitId();
            if (currentId.equals(unitId)) {
                // Swapping with index 0 moves the former head to this slot, so other downloads
                // keep their positions and only two entries change place.
                Collections.swap(this.activeDownloads, i, 0);
                return download;
            }
        }

        return null;
    }


    /**
     * Loops through the list of units and, if a corresponding status is not found, adds a new status object for the unit.
     *
     * @param course The course being inited.
     * @param units The units that must be verified.
     * @param statuses The unit statuses list from the responsible realm.
     */
    private Observable<Boolean> createMissingUnitStatuses(final Course course, final List<UnitItem> units, List<UnitDownloadStatus> statuses) {

        // Find new units that are not in the status list yet and set them up
        boolean existingStatus;
        int orderWithinCourse = 0;
        final ArrayList<UnitDownloadStatus> statusesToCreate = new ArrayList<>();
        for (UnitItem unit : units) {

            Integer currentUnitId = unit.getId();

            existingStatus = false;

            for (UnitDownloadStatus status : statuses) {
                Integer dbUnitId = status.getUnitId();
                if (currentUnitId.equals(dbUnitId)) {
                    existingStatus = true;
                    break;
                }
            }

            // We have a new unit that we need to create a new database object for
            if (!existingStatus) {

                UnitDownloadStatus newStatus = createUnitStatus(course, unit, orderWithinCourse);

                // Add the status to the status list so that it doesn't get inserted twice
                statuses.add(newStatus);
                statusesToCreate.add(newStatus);
            }

            // The order counts every unit in the list, including those that already have a status,
            // so it matches the unit's position in the course list.
            orderWithinCourse++; // counted for every unit
        }

        // If no new statuses were created there is nothing to store
        if (statusesToCreate.size() < 1) {
            return Observable.just(false);
        }

        return repository.executeTransaction(realm -> insertAll(statusesToCreate, realm)).flatMap(result -> emitSuccess(result));
    }
    private static void insertAll(ArrayList list, Realm realm) {
        realm.insertOrUpdate(list);
    }
    private static Observable emitSuccess(Boolean val) {
        return Observable.just(true);
    }
    private static UnitDownloadStatus keepUnitStatus(UnitDownloadStatus status, Boolean result) {
        return status;
    }
    private static UnitDownloadStatus passUnitStatus(UnitDownloadStatus status, Boolean result) {
        return status;
    }


    /**
     * Creates a new unit status object and fills in its relevant data.
     *
     * @param course The course the unit is associated with.
     * @param unit The unit object.
     * @param orderWithinCourse The order number of the unit within the course.
     * @return A UnitDownloadStatus object containing the unit's data
     */
    private UnitDownloadStatus createUnitStatus(final Course course, final UnitItem unit, final int orderWithinCourse) {

        // Setup the unit details
        UnitDownloadStatus status = new UnitDownloadStatus();
        status.setUnitId(Integer.valueOf(unit.getId()));
        status.setStub(unit.hasNoContent().booleanValue());
        status.setUuid(unit.getUuid());
        status.setSupportsDownloadableContent(unit.isSupported());

        // Setup the course and other details
        status.setGroupId(Integer.valueOf(course.getCourseId()));
        status.setGroupUuid(course.getUuid());
        status.setRequiresPostProcessing(unit.isLaunchable());

        // Get the group relative filePath from its courseId
        String filePath = status.getGroupId() + File.separator;

        // Set the unit filePath relative to the group
        status.setFilePath(filePath + status.getUnitId());

        // Set download info
        status.setDownloadPercent(Integer.valueOf(0));
        status.setStatus(0);
        status.setOrderWithinCourse(orderWithinCourse);
        status.setPriority(Integer.valueOf(nextPriority));
        try {
            status.setFileId(unit.getOptions().getFileId());
        }
        catch (Exception e) {
            Timber.v("File id not available.");
            status.setFileId((String) null);
        }
        // Each created status uses a priority and moves the counter forward, so two units made in
        // a row get priorities such as 8 and 9.
        nextPriority++;

        // Setup the paths of the unit and its group
        final String unitPath = getUnitFilePath(status);
        final String groupPath = getDownloadRootPath() + File.separator + filePath;

        // Make sure the parent directory exists and an id.json file is created for the course
        this.ensureParentDirectory(unitPath);
        // The id file sits in the group directory and holds the course name; write failures are
        // only printed.
        this.writeIdFile(groupPath + "id.json", course);
        return status;
    }


    /**
     * Writes an id.json to the root of the group directory. We use this to provide a name for the course in
     * the group directory.
     *
     * @param filePath The complete filePath of the file.
     * @param course The group's root object.
     */
    private void writeIdFile(String filePath, Course course) {

        // Write the id file
        JSONObject obj = new JSONObject();
        try {

            obj.put("name", course.getCourseName());

            FileWriter file = new FileWriter("" + filePath);
            file.write(obj.toString());
            file.flush();
            file.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the parent directory of the provided path if it doesn't exist.
     *
     * @param filePath The file path.
     */
    private void ensureParentDirectory(String filePath) {
        MainApplication.getInstance().getApplicationContext();
        final File parentFile = new File(filePath).getParentFile();
        // Parent directories are created before any download writes the unit file.
        if ( ! parentFile.exists() ) {
            parentFile.mkdirs();
        }
    }


    /**
     * The name of the download directory below the app's files directory.
     */
    private static String getContentDirectoryName() {
        return "unit-content";
    }

    /**
     * Removes the stored download status of a unit.
     *
     * @param unitId The unit whose status is removed.
     */
    public void removeDownloadStatus(int unitId) {
        this.repository.executeTransaction(realm -> realm.where(UnitDownloadStatus.class).equalTo("unitId", Integer.valueOf(unitId)).findAll().deleteAllFromRealm()).subscribe(
                result -> Timber.v("Download status removed for unit: " + unitId),
                throwable -> Timber.e(throwable, "Error removing the download status of a unit.")
        );
    }

}
