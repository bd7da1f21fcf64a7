/*
 * Extracts a zip archive into a folder and reports progress as an Observable of percentages.
 * Before anything is written, every entry name is resolved against the destination, and the whole
 * archive is refused if any entry would land outside it. zip4j then extracts on its own thread
 * while the subscribing thread polls the progress monitor, emitting nonzero percentages, and
 * completes or fails once the monitor leaves the busy state.
 */
package com.ixnolor.android.util;

import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

import rx.Emitter;
import rx.Observable;
import timber.log.Timber;

public class ZipExtractor {

    public ZipExtractor() {

    }

    public Observable<Integer> extractZip(String zipFile, String destinationFileLocation) {
        // No work starts before subscription, and the polling loop blocks the subscribing thread;
        // with LATEST backpressure a slow subscriber sees only the newest percentage.
        return Observable.create(emitter -> {
                    extractEntries(zipFile, destinationFileLocation, emitter);
                }, Emitter.BackpressureMode.LATEST
        );
    }

    private static void extractEntries(String zipFile, String destinationFileLocation, Emitter<Integer> emitter) {
        try {

            ZipFile localZipFile = new ZipFile(zipFile);

            checkEntryNames(localZipFile, destinationFileLocation);

            // In thread mode extractAll returns at once, which is why the loop below polls the
            // monitor.
            localZipFile.setRunInThread(true);
            localZipFile.extractAll(destinationFileLocation);

            ProgressMonitor progressMonitor = localZipFile.getProgressMonitor();

            // Poll while the extraction runs in the background
            while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {

                int percentageDone = progressMonitor.getPercentDone();

                if (percentageDone != 0) {
                    emitter.onNext(percentageDone);
                }

                // The monitor's fields are not volatile: the pause makes each pass read them anew.
                SystemClock.sleep(10);
            }

            // On success the entry names are logged and then the stream completes; any other
            // result becomes an error.
            if (progressMonitor.getResult() == ProgressMonitor.RESULT_SUCCESS) {

                Timber.d("*********************** FILE HEADERS ************************");
                Timber.d("*********************** " + zipFile + " ************************");

                List<FileHeader> headers = localZipFile.getFileHeaders();
                for (FileHeader header : headers) {
                    Timber.d(header.getFileName());
                }

                Timber.d("************************************************************");

                emitter.onCompleted();

            } else {
                emitter.onError(new ZipException("Internal error occurred when extracting zip file 2"));
            }

        } catch (ZipException exception) {
            emitter.onError(exception);
        }
    }

    /**
     * Paths are compared in canonical form, so ".." segments are resolved first. Example: with
     * destination /d/out, entry "../x" resolves to /d/x, which lacks the prefix /d/out/ and
     * throws. The trailing separator in the prefix keeps a sibling such as /d/outer from passing.
     */
    private static void checkEntryNames(ZipFile zipFile, String destinationFileLocation) throws ZipException {
        try {
            File base = new File(destinationFileLocation).getCanonicalFile();
            String basePath = base.getPath();
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            List<FileHeader> headers = zipFile.getFileHeaders();
            for (FileHeader header : headers) {
                String name = header.getFileName();
                String targetPath = new File(base, name).getCanonicalFile().getPath();
                if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
                    throw new ZipException("Zip entry is outside of the destination folder: " + name);
                }
            }
        } catch (IOException exception) {
            throw new ZipException("Could not resolve zip entry path: " + exception.getMessage());
        }
    }
}
