/*
 * Drives the download of one unit as a chain of asynchronous steps and reports it as a stream of
 * DownloadState values. start() builds a replayed observable whose emitter is passed from step to
 * step: the unit is loaded from Realm, refreshed from the server when it is a stub or external,
 * its download url is resolved, the file is fetched through FileDownloader, and, when
 * post-processing is flagged, SCORM archives are unzipped or inline HTML images are fetched. Each
 * step replaces the shared state field before emitting it, and every error path ends the stream
 * through onError. An instance can be started only once.
 */
package com.ixnolor.android.data.download;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.offline.html.HtmlAssetDownloader;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.di.component.AppComponent;
import com.ixnolor.android.ui.unit.vimeo.loader.VimeoConfigLoader;
import com.ixnolor.android.util.FileUtils;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.ZipExtractor;
import com.ixnolor.android.util.exception.DataException;
import com.ixnolor.android.util.exception.HttpResponseException;
import com.ixnolor.android.util.exception.IllegalDownloadStateException;
import com.ixnolor.android.util.exception.MissingResponseException;
import com.ixnolor.android.util.network.FileDownloader;
import com.ixnolor.android.util.video.VimeoUtils;

import io.realm.Realm;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.OkHttpClient;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Encapsulates the handling needed for downloading the content of a single unit.
 * The FileDownloader class does the dirty work. The ActiveDownload keeps state, initializes the
 * actual downloader to generate its observables and transforms them to status/progress DownloadState objects.
 */

public class ActiveDownload {

    /**
     * A snapshot of progress. Phases set in this class are 0 before start, 10 at init, 20 on stop,
     * 30 while refreshing the unit, 40 once the url is known, 50 while bytes stream, 80 during
     * post-processing, 60 or 61 at completion, and 70 or 71 on errors.
     */
    public static class DownloadState {

        private int phase;
        private int progress;
        private String message;

        public DownloadState(int phase, int progress, String message) {
            this.phase = phase;
            this.progress = progress;
            this.message = message;
        }

        // Update an existing state.
        public static DownloadState update(DownloadState old, int phase, String message, Integer progress) {
            // With a previous state, null arguments keep the old values. For example, old (50, 30,
            // url) updated with (71, null, null) gives (71, 30, url). Without a previous state,
            // the arguments are used as given.
            if (old != null) {
                progress = progress != null ? progress : old.getProgress();
                message = message != null ? message : old.getMessage();
            }

            return new DownloadState(phase, progress, message);
        }

        public int getPhase() {
            return phase;
        }

        public int getProgress() {
            return progress;
        }

        public String getMessage() {
            return message;
        }

    }

    /**
     * Once true, resolveDownloadUrl returns resolvedUrl straight away instead of asking the unit
     * again.
     */
    private boolean urlResolved = false;
    /**
     * Comes from the stored stub flag; while true, initDownload refreshes the full unit from the
     * server first.
     */
    private boolean partialUnit = true;
    /**
     * Guards start() against a second run.
     */
    private boolean started = false;
    private boolean active = false;
    /**
     * Together with paused, decides in resolveAndDownload whether the file fetch starts or the
     * download stops at phase 61.
     */
    private boolean realTime = false;
    private boolean paused = false;
    /**
     * Comes from isPostProcessingRequired. It routes a finished file download into runPhases, and
     * it lets an existing directory at filePath count as already extracted.
     */
    private boolean zipped = false;

    /**
     * Stays null until start() builds it.
     */
    private ConnectableObservable<DownloadState> statusSubject;

    private Integer unitId;
    private Integer courseId;
    /**
     * The download target; for an unzipped package it ends up as the extraction directory.
     */
    private String filePath;

    /**
     * Reassigned by each step, so only the most recent step's subscription can be unsubscribed.
     */
    private Subscription subscription;

    // This will be filled by the resolver.
    private String resolvedUrl;

    /**
     * The file id of the previous download, compared in deleteOldFile.
     */
    private String lastFileId;
    /**
     * Starts from the stored status, is refreshed from the downloader's byte total on each
     * progress tick, and is handed to every new FileDownloader.
     */
    private Long fileSize;

    private OkHttpClient client;
    private ProgressSyncRepository repository;

    /**
     * The latest state, shared by all steps; getState and toString read it.
     */
    private DownloadState state;

    // Either or both downloaders can be not-null.
    private HtmlAssetDownloader htmlDownloader;
    private FileDownloader fileDownloader;
    /**
     * Loaded in initDownload and reloaded by runPhases.
     */
    private UnitItem unit;

    /**
     * Copies the persisted status so that a resumed download keeps its url, file id, size and
     * progress.
     */
    public ActiveDownload(UnitDownloadStatus active, String filePath) {
        this.courseId = active.getGroupId();
        this.unitId = active.getUnitId();
        this.filePath = filePath;
        this.urlResolved = active.isUrlDetermined();
        this.partialUnit = active.isStub();
        this.resolvedUrl = active.getUrl();
        this.lastFileId = active.getFileId();
        this.fileSize = active.getFileSize();
        this.client = client;
        this.zipped = active.isPostProcessingRequired();

        // The state is still null here, so the stored percent becomes the progress and the phase
        // is 0.
        this.state = DownloadState.update(this.state, 0, null, active.getDownloadPercent());

    }

    private ProgressSyncRepository getRepository() {
        if (repository == null) {
            repository = MainApplication.getInstance().getAppComponent().getDataSync();
        }
        return repository;
    }

    /**
     * Looked up again on each call rather than cached.
     */
    private ApiClient getApiClient() {
        AppComponent appComponent = MainApplication.getInstance().getAppComponent();
        return appComponent.getNetworkStore();
    }

    /**
     * Fire real-time download.
     */
    public ConnectableObservable<ActiveDownload.DownloadState> start() throws DataException {
        // A second call throws, because the status observable and its download chain are built
        // only once.
        if (started) {
            throw new DataException("ActiveDownloads cannot be re-started. A new ActiveDownload has to be initialized from scratch.");
        }

        started = true;
        // This must run before returning, since getStatusObservable returns the field that
        // startObservable assigns.
        startObservable();

        return getStatusObservable();
    }

    /**
     * Stop the active download of this instance by cancelling its downloaders.
     */
    public void stop() {
        Timber.v("DOWNLOAD: Stopping: " + this.unitId);
        // The phase is set to 20 and the previous progress is kept; this state is not emitted to
        // subscribers.
        this.state = DownloadState.update(this.state, 20, null, null);

        if (fileDownloader != null) {
            fileDownloader.cancel();
        }
        if (htmlDownloader != null) {
            htmlDownloader.cancel();
        }
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Only phase 50, while the file bytes stream, is cancelled immediately. In other phases,
        // paused is only checked once resolveAndDownload has its url.
        if (paused && (state != null && state.getPhase() == 50)) {
            stop();
        }
    }

    /**
     * Call for active downloads rolling in real-time: have a listener to be notified about
     * progress/status/results.
     */
    public ConnectableObservable<ActiveDownload.DownloadState> getStatusObservable() {
        // Returns null until start() has run.
        return statusSubject;
    }

    /**
     * Return the actual content "data" section of the unitcontent item, according to type.
     */
    private Observable<String> resolveDownloadUrl() {
        if (urlResolved) {
            return Observable.just(resolvedUrl);
        }

        // Type code 10 takes a Vimeo id from the decoded data. A missing id yields a null url,
        // which resolveAndDownload treats as a unit without content. Loader errors become an empty
        // string through emptyStringOnError, so this path does not fail.
        if (unit.getTypeCode() == 10) {
            String vimeoId = VimeoUtils.getVimeoIdFromVimeoData(unit.getDecodedData());
            if (vimeoId == null) {
                return Observable.just((String)null);
            }

            String authority = getApiClient().getBaseUrl();
            return new VimeoConfigLoader().getVideoUrl(vimeoId, authority)
                    .onErrorResumeNext(t -> emptyStringOnError(t))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        } else {
            // All other types supply their own content through the unit.
            return unit.loadContent();
        }
    }

    private static Observable emptyStringOnError(Throwable e) {
        return Observable.just("");
    }

    /**
     * Post-processes the unit according to its type.
     */
    private void runPhases(Emitter<DownloadState> s) {
        // The unit is reloaded before branching, so the type checks below use the stored copy.
        loadUnitFromDb();
        // The phase becomes 80 while the last progress value is kept.
        this.state = DownloadState.update(this.state, 80, null, null);

        s.onNext(this.state);

        // The processing involves:
        // SCORM packages that need unzipping.
        if (unit.getTypeCode() == 13) {
            // Type code 13 is unpacked; the return keeps it from also completing through
            // completeStep here, since finishUnzip does that.
            unzipContent(s);
            return;
        }

        // Inline content within the htm content: Images downloading.
        if (unit.isInlineType()) {
            downloadHtmlImages(s);
            return;
        }

        // Nothing else to process.
        completeStep(s);
    }

    /**
     * Temporarily renames the downloaded file to "temp_[unitId].zip", unzips it into a folder at the
     * original path and finally deletes the archive after the process is complete.
     */
    private void unzipContent(Emitter<DownloadState> s) {
        File originalFile = new File(this.filePath);
        File folder = originalFile.getParentFile();

        // For example, filePath ".../units/42" with unitId 42 gives ".../units/temp_42.zip"; a
        // null unitId gives "temp_.zip".
        File archiveFile = new File(folder.getAbsolutePath() + File.separator + "temp_" + (this.unitId == null ? "" : this.unitId) + ".zip");

        // After the rename nothing is left at filePath, so the check below creates the extraction
        // folder at that same path.
        originalFile.renameTo(archiveFile);
        final String archivePath = archiveFile.getAbsolutePath();

        if (!originalFile.exists()) {
            originalFile.mkdirs();
        }

        ZipExtractor zipper = new ZipExtractor();
        // The trailing separator makes the target the folder itself.
        zipper.extractZip(archivePath, this.filePath + File.separator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> onUnzipProgress(s, p),
                    e -> onUnzipError(archivePath, s, archiveFile, e),
                    () -> finishUnzip(s, archiveFile));
    }

    private void onUnzipProgress(Emitter<DownloadState> s, Integer p) {
        // The extractor's progress replaces the state whole, so any message is dropped.
        this.state = new DownloadState(80, p, null);
        s.onNext(this.state);
    }

    private void onUnzipError(String archivePath, Emitter<DownloadState> s, File archiveFile, Throwable e) {
        // We can't proceed with the unzipped scorm
        Timber.e(e, "Error decompressing file " + archivePath + ".");
        // Both the extraction folder and the archive are deleted on failure.
        this.state = new DownloadState(71, 0, null);
        // The error is emitted before the cleanup runs.
        s.onError(e);
        FileUtils.deleteRecursively(new File(this.filePath));
        deleteFile(archiveFile);
    }

    private void finishUnzip(Emitter<DownloadState> s, File archiveFile) {
        // Completion is signalled before the archive is removed.
        completeStep(s);
        deleteFile(archiveFile);
    }

    private void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * Handle downloading of the images in the unit HTML data.
     */
    private void downloadHtmlImages(Emitter<DownloadState> s) {
        // Progress restarts at 0 for the image phase.
        this.state = new DownloadState(80, 0, null);
        s.onNext(this.state);

        // Base url for the image downloader, when available.
        String baseUrl = null;
        if (Utils2.alwaysFalse()) {
            baseUrl = MainApplication.getInstance().getAppComponent().getNetworkStore().getBaseUrl() + "/";
        }

        // Only type code 2 is passed as resolveAudio.
        boolean resolveAudio = (unit.getTypeCode() == 2);

        htmlDownloader = new HtmlAssetDownloader(unit.getDecodedData(), this.filePath, baseUrl, resolveAudio);
        ConnectableObservable<Integer> obs = htmlDownloader.download();

        obs
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(p -> onImageProgress(s, p),
                e -> onImageError(s, e),
                    () -> onImagesDone(s));

        // Connecting after the subscribe means no early progress value is missed.
        obs.connect();
    }

    private void onImageProgress(Emitter<DownloadState> s, Integer p) {
        this.state = new DownloadState(80, p, null);

        s.onNext(this.state);
    }

    private void onImageError(Emitter<DownloadState> s, Throwable e) {
        // This is an exact class match, so a subclass of MissingResponseException falls to phase
        // 71.
        if (e.getClass().equals(MissingResponseException.class)) {
            this.state = new DownloadState(70, 0, null);
        } else {
            this.state = new DownloadState(71, 0, null);
        }

        Timber.e(e, "Error downloading unit HTML images.");
        s.onError(e);
    }

    private void onImagesDone(Emitter<DownloadState> s) {
        completeStep(s);
    }

    /**
     * Runs after a file download, and also when there is no url or the unit is unsupported.
     * Post-processing happens only for flagged units; everything else ends at phase 60.
     */
    private void downloadFileOrSkip(Emitter<DownloadState> s) {
        if (zipped) {
            runPhases(s);
        } else {
            completeStep(s);
        }
    }

    /**
     * Phase 60 marks a finished download and keeps the progress.
     */
    private void completeStep(Emitter<DownloadState> s) {
        this.state = DownloadState.update(this.state, 60, null, null);
        s.onCompleted();
    }

    /**
     * Phase 61 ends the stream with the url resolved but the file not fetched, which happens when
     * paused without real time.
     */
    private void completeReady(Emitter<DownloadState> s) {
        this.state = DownloadState.update(this.state, 61, null, null);
        s.onCompleted();
    }

    private void loadUnitFromDb() {
        Realm db = getRepository().getLocalSource().getRealm();
        // Leaves unit null when no row has this id; initDownload reports that case.
        this.unit = db.where(UnitItem.class).equalTo("id", this.unitId).findFirst();
        if (this.unit != null && !this.unit.hasNoContent()) {
            // Only a unit with content is replaced by an unmanaged copy; otherwise the
            // Realm-managed object is kept.
            this.unit = db.copyFromRealm(this.unit);
        }
    }

    /**
     * Each download step runs inside the emitter created here, so the whole chain starts when
     * connect() is called.
     */
    private void startObservable() {
        // LATEST backpressure keeps only the newest state; replay() makes it connectable so each
        // status subscriber shares one download, and one that comes after the download has ended
        // still gets its states and its end.
        this.statusSubject = Observable.<DownloadState>create(s -> initDownload(s), Emitter.BackpressureMode.LATEST).observeOn(Schedulers.io()).replay();
        this.statusSubject.connect(); // Connect, so that the download starts emitting.
    }

    /**
     * Called from within the observable: initialize the unit instance, resolve url, download and
     * store it.
     */
    private void initDownload(Emitter<DownloadState> s) {
        // Phase 10 is always the first state emitted.
        this.state = new DownloadState(10, 0, null);
        s.onNext(this.state);

        loadUnitFromDb();
        if (this.unit == null) {
            // A missing unit ends the stream at phase 71 before any network work.
            this.state = new DownloadState(71, 0, null);
            s.onError(new IllegalDownloadStateException("Could not find unit for ActiveDownload."));
            return;
        }

        // Stubs and external units need the full server copy before their url can be resolved.
        if (partialUnit || this.unit.isExternalType()) {
            // Let's fetch the full unit from the server.
            loadFullUnit(s);
        } else {
            resolveAndDownload(s);
        }
    }

    private void loadFullUnit(Emitter<DownloadState> s) {

        // Fetched fresh from the app component rather than through getRepository.
        ProgressSyncRepository repository = MainApplication.getInstance().getAppComponent().getDataSync();
        this.state = new DownloadState(30, 0, null);
        s.onNext(this.state);

        subscription = repository.refreshUnit(this.courseId, this.unitId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnitItem>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error getting full unit.");

                        state = new DownloadState(71, 0,null);
                        s.onError(e);
                    }

                    @Override
                    public void onNext(UnitItem unitItem) {
                        // Only the first refreshed item is used; the subscription ends there and
                        // the unit no longer counts as a stub.
                        subscription.unsubscribe();

                        partialUnit = false;
                        // The refreshed item replaces unit only when no unit was loaded.
                        if (unit == null) {
                            unit = unitItem;
                        }

                        // The download continues on this callback, so the rest of the chain runs
                        // after the server reply arrives.
                        resolveAndDownload(s);
                    }
                });
    }

    /**
     * SCORM packages hold a fileId. If it differs from the one of the last download, the local
     * content is deleted.
     */
    private void deleteOldFile(UnitItem unit) {
        // Only SCORM units track a file id.
        if (!unit.isScorm()) {
            return;
        }

        String fileId;
        try {
            fileId = unit.getOptions().getFileId();
        } catch (Exception e) {
            Timber.e(e, "File id is not available");
            return;
        }

        // Content is deleted only when both ids are known and differ: last "a1" and new "b2" clear
        // the folder, while a null on either side keeps it.
        if (fileId == null || this.lastFileId == null || fileId.equals(this.lastFileId)) {
            return;
        }

        File downloadFolder = new File(this.filePath);
        if (downloadFolder.exists()) {
            FileUtils.deleteRecursively(downloadFolder);
        }
    }

    private void resolveAndDownload(Emitter<DownloadState> s) {
        // Stale SCORM content is removed before a new url is resolved.
        deleteOldFile(this.unit);

        this.subscription = resolveDownloadUrl()
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() { }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "Error determining url of unit downloadable content.");
                    state = new DownloadState(70, 0,null);

                    s.onError(e);
                }

                @Override
                public void onNext(String url) {
                    if (subscription != null) {
                        subscription.unsubscribe();
                    }

                    // The url is cached even when null, so later calls to resolveDownloadUrl skip
                    // the lookup.
                    urlResolved = true;
                    resolvedUrl = url;

                    // This can legally be null if the unit has no content.
                    if (url == null) {
                        // Here the phase-40 state carries no message; in the normal case the url
                        // becomes the message.
                        state = new DownloadState(40, 0, null);
                        s.onNext(state);
                        downloadFileOrSkip(s);
                        return;
                    }

                    state = new DownloadState(40, 0, url);
                    s.onNext(state);

                    // Unsupported units are not fetched, but still pass through any
                    // post-processing.
                    if (!unit.isSupported()) {
                        downloadFileOrSkip(s);
                        return;
                    }

                    // When paused and not in real-time, do not download the file yet.
                    if (paused && !realTime) {
                        // Stops at phase 61 so that a later run can fetch the file.
                        completeReady(s);
                    } else {
                        startFileDownload(s, url);
                    }
                }
            });
    }

    /**
     * The default case of downloading: fetch the url and store it at the supplied file path.
     */
    private void startFileDownload(Emitter<DownloadState> s, String url) {
        File prebuiltFile = new File(this.filePath);
        // A zipped unit whose path is already a directory was extracted earlier, so nothing is
        // fetched again.
        if (zipped && prebuiltFile.isDirectory()) {
            // Already extracted, nothing to download.
            completeStep(s);
            return;
        }

        createFileDownloader(url);

        ConnectableObservable<Integer> obs = this.fileDownloader.start();
        Timber.w("STARTING DOWNLOAAAAAD");
        // Each progress tick is forwarded as phase 50. Completion goes on through
        // downloadFileOrSkip, which unzips or finishes.
        subscription = obs.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        downloadFileOrSkip(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only these exact classes map to phase 71; every other error gives phase
                        // 70. Progress and message are kept in both cases.
                        if (e.getClass().equals(FileNotFoundException.class)
                                || e.getClass().equals(HttpResponseException.class)) {
                            state = DownloadState.update(state, 71, null,null);
                        } else {
                            state = DownloadState.update(state, 70, null,null);
                        }
                        s.onError(e);
                    }

                    @Override
                    public void onNext(Integer progress) {
                        // Keeps fileSize current so that getFileSize and any later downloader see
                        // the latest total.
                        fileSize = fileDownloader.getTotalBytes();
                        state = DownloadState.update(state, 50, null, progress);
                        s.onNext(state);
                    }
                });

        // Connecting after the subscribe keeps the first progress values from being lost.
        obs.connect();
    }

    private void createFileDownloader(String url) {
        // State 5 is the idle state of the file downloader.
        if (fileDownloader != null && fileDownloader.getState() != 5) {
            // Replacing a downloader that is still working is refused.
            throw new RuntimeException("ActiveDownload: Cannot re-initialize fileDownloader because its status is not idle.");
        }

        // The known size is passed on to the new downloader.
        this.fileDownloader = new FileDownloader(url, this.filePath, this.fileSize);
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public DownloadState getState() {
        // Created lazily at phase 0 so that callers never receive null.
        if (this.state == null) {
            this.state = new DownloadState(0, 0, null);
        }
        return this.state;
    }

    @Override
    public String toString() {
        // Reads the state fields directly for the phase and progress.
        return new StringBuilder()
                .append("ActiveDownload {")
                .append(" unitId: ")
                .append(unitId)
                .append(" - phase: ")
                .append(state.phase)
                .append(" - progress: ")
                .append(state.progress)
                .append(" - isRealTime: ")
                .append(realTime)
                .append(" }")
                .toString();
    }
}
