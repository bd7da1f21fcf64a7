/*
 * Saves an HTML page for offline use by writing it as index.html in a base directory and
 * downloading the images, stylesheets and scripts it references. Each reference is rewritten to
 * the local file name, and the first constructor argument is the HTML text that is scanned. In
 * html-only mode the text is first searched for an iframe src or a link data-url; that page is
 * downloaded as index.html and read back before its assets are fetched. Assets are fetched one at
 * a time, each finished step scheduling the next on an I/O worker, with a shared matcher, offset
 * and counters carrying the state between steps. Progress, completion and errors reach the emitter
 * on the Android main thread.
 */
package com.ixnolor.android.data.offline.html;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.util.AppFlags;
import com.ixnolor.android.util.FileUtils;
import com.ixnolor.android.util.UrlUtils;
import com.ixnolor.android.util.exception.HttpResponseException;
import com.ixnolor.android.util.exception.MissingResponseException;
import com.ixnolor.android.util.exception.UnexpectedStateException;
import com.ixnolor.android.util.network.FileDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Emitter;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HtmlAssetDownloader {

    private String baseDirectory = "";
    private String sourceUrl;
    private String baseUrl = null;
    private String relativeDirectory = "";
    private boolean htmlOnly = false;
    private String html = null;
    /**
     * Checked before each asset step and set by cancel from another thread, hence atomic.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    private ConnectableObservable<Integer> subject;

    /**
     * Number of asset references found by countAssets; the divisor for progress percentages.
     */
    private int totalAssets = 0;
    /**
     * Assets handled so far, whether downloaded or skipped; it also prefixes each saved file name.
     */
    private int downloadedCount = 0;

    /**
     * Total length change already applied to html by replacements, used to map matcher positions
     * in the scanned text onto the edited html.
     */
    private int offset = 0;

    private FileDownloader currentDownload;

    /**
     * Matcher over the text given to countAssets, advanced one match per asset by
     * downloadNextAsset. That text and the html field must hold the same content when the asset
     * loop starts, or the replacement positions will not line up.
     */
    private Matcher assetMatcher;


    //region Construction

    public HtmlAssetDownloader(String url, String baseDir, String baseUrl, boolean htmlOnly) {
        sourceUrl = url;
        baseDirectory = baseDir;
        this.baseUrl = baseUrl;
        this.htmlOnly = htmlOnly;
        // html starts as the given text, which replaceAssetLink edits when no index page is
        // downloaded.
        html = url;
    }

    //endregion

    public ConnectableObservable<Integer> download() {
        // publish() delays the work until the caller connects; each value emitted is a progress
        // percentage.
        subject = Observable.<Integer>create(emitter -> {
            startDownload(emitter);
        }, Emitter.BackpressureMode.BUFFER)
        .subscribeOn(Schedulers.io()).publish();
        return subject;
    }

    private void startDownload(Emitter<Integer> emitter) {
        // Counters are reset so that a repeated download starts from zero.
        downloadedCount = 0;
        totalAssets = 0;
        offset = 0;

        // Create base folder
        File baseFolder = new File(baseDirectory);
        baseFolder.mkdirs();

        if (htmlOnly) {
            processIndex(emitter, sourceUrl);
        }
        else {
            countAssets(sourceUrl, false);
            scheduleNextAsset(emitter, sourceUrl);
        }
    }

    /**
     * Stops the transfer in progress; the flag makes the next asset step end the stream with
     * MissingResponseException instead of continuing.
     */
    public void cancel() {
        cancelled.set(true);
        if (currentDownload != null) {
            currentDownload.cancel();
        }
    }

    private void processIndex(Emitter<Integer> emitter, String html) {
        Observable<Integer> download = findSourceUrl(emitter, html, false);
        // null means no embedded page was found and writing the given text as index.html failed,
        // so the given text itself is scanned for assets.
        if (download == null) {
            htmlOnly = false;
            countAssets(this.html, false);
            scheduleNextAsset(emitter, this.html);
            return;
        }

        download
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(strings -> {
                // ignore
            }, throwable -> {
                postError(emitter, throwable);
            }, () -> {
                // Runs once the embedded page, or the written given text, is on disk as
                // index.html.
                loadHtml(emitter);
            });
    }

    /**
     * Emitter calls are posted to the main thread so subscribers receive them there.
     */
    private static void postError(Emitter emitter, Throwable throwable) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            emitter.onError(throwable);
        });
    }

    private void loadHtml(Emitter<Integer> emitter) {
        String path = indexPath();
        try {
            html = FileUtils.readFile(path);
        }
        catch (Exception exception) {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                emitter.onError(exception);
            });
            return;
        }
        // Download assets for file on disk
        countAssets(html, false);
        scheduleNextAsset(emitter, html);
    }

    /**
     * Overwrites index.html with the text in the platform default charset. On failure it reports
     * the error itself and returns false.
     */
    private boolean writeIndex(Emitter<Integer> emitter, String html) {
        boolean success;
        String path = indexPath();
        MainApplication.getInstance().getApplicationContext();
        try {
            FileOutputStream output = new FileOutputStream(new File(path), false); // No append
            // Write data
            byte[] bytes;
            if (html != null) {
                bytes = html.getBytes();
                output.write(bytes);
            }
            output.close();
            success = true;
        }
        catch (Exception exception) {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                emitter.onError(exception);
            });
            success = false;
        }
        return success;
    }

    /**
     * Only the first match is used: its URL sets baseUrl and relativeDirectory and is downloaded
     * over index.html. Without an iframe match the search is repeated for anchors with data-url.
     * Without either, the given text is written as index.html and a single 100 is returned, so the
     * caller goes on to read that file.
     */
    private Observable<Integer> findSourceUrl(Emitter<Integer> emitter, String html, boolean tryingDataUrl) {
        String pattern = tryingDataUrl ?
                "<a.+?data-url=.*?[\\\"'](.+?)[\\\"'].*?>" :
                "<iframe.+?src=.*?[\\\"'](.+?)[\\\"'].*?>";

        int flags =
                Pattern.DOTALL | // Dot matches line breaks as well
                        Pattern.CASE_INSENSITIVE; // Ignore case

        Pattern regex = Pattern.compile(pattern, flags);
        Matcher matcher = regex.matcher(html);

        while (matcher.find()) {
            if (matcher.groupCount() < 1) continue;

            // Get URL
            String url = matcher.group(1);

            if (url != null) {
                try {
                    baseUrl = UrlUtils.getBaseUrl(url);
                } catch (Exception exception) {
                    Timber.e(exception, "Could not get base url from iFrame");
                }

                // Try to get base url directory
                try {
                    // Keeps its previous value when the substring throws, for example when baseUrl
                    // is null.
                    relativeDirectory = url.substring(baseUrl.length());
                } catch (Exception exception) {
                    Timber.e(exception, "Could not get base url directory from iFrame");
                }
            }

            // Download and replace page html
            String downloadPath = indexPath();
            currentDownload = new FileDownloader(url, downloadPath, null);
            return currentDownload.download().observeOn(AndroidSchedulers.mainThread());
        }

        if (!tryingDataUrl) {
            return findSourceUrl(emitter, html, true);
        } else {
            try {
                File file = FileUtils.createFile(indexPath());
                FileUtils.writeFile(file, html);
            } catch (IOException e) {
                return null;
            }
            return Observable.just(100);
        }
    }

    private String indexPath() {
        return baseDirectory + File.separator + "index.html";
    }

    private void countAssets(String html, boolean tryingDataUrl) {
        String pattern = "";
        if (!tryingDataUrl) {
            // Each of the three alternatives has its own capture group, and only the group of the
            // alternative that matched is non-null.
            pattern = "<img.+?src=.*?[\\\"'](.+?)[\"'].*?>" +

                    // Links and Scripts
                    "|<link.+?rel=.*?[\"']stylesheet[\"'].+?href=.*?[\"'](.+?)[\"'].*?>" +
                    "|<script.+?src=.*?[\"'](.+?)[\"'].*?>";
        } else {
            pattern = "<img.+?src=.*?[\\\"'](.+?)[\"'].*?>";
        }

        int flags =
                Pattern.DOTALL | // Dot matches line breaks as well
                        Pattern.CASE_INSENSITIVE; // Ignore case

        Pattern regex = Pattern.compile(pattern, flags);
        assetMatcher = regex.matcher(html);

        // Counting consumes the matcher, so it is reset afterwards for downloadNextAsset to walk
        // the same matches again.
        while(assetMatcher.find()) {
            totalAssets++;
        }

        // Reset matcher
        assetMatcher.reset();
    }

    /**
     * srcset attributes are dropped before saving because only src, href and script src references
     * are rewritten. Completion is signalled only after index.html is written.
     */
    private void saveHtml(Emitter<Integer> emitter) {
        // Remove srcset attributes from img tags
        html = removeSrcset(html);

        // Write html to file
        if (writeIndex(emitter, html)) {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                emitter.onCompleted();
            });
        }
        else {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                emitter.onError(new UnexpectedStateException());
            });
        }
    }

    /**
     * Example: ".../img/my pic.png" gives "my pic.png". After UrlUtils.stripQuery, every character
     * outside letters, digits, dot and hyphen becomes "_", giving "my_pic.png". An empty result is
     * replaced by a random UUID.
     */
    private String assetFileName(String sourceUrl) {
        String fileName;
        String source = sourceUrl;
        int indexOfLastSlash = source.lastIndexOf('/');

        fileName = source.substring(indexOfLastSlash + 1, source.length());
        if (fileName == null) {
            fileName = UUID.randomUUID().toString();
        }
        else {
            // Strip away the query string
            fileName = UrlUtils.stripQuery(fileName);

            // Trim file name to only contain allowed characters
            fileName = fileName.replaceAll("[^a-zA-Z0-9.-]", "_");
        }

        // Ensure fileName is not less than 1 character long
        if (fileName.length() < 1) {
            fileName = UUID.randomUUID().toString();
        }

        return fileName;
    }

    /**
     * Each step runs on a fresh I/O worker that is unsubscribed when the step returns, so the
     * chain of assets is scheduled rather than nested in one call stack.
     */
    private void scheduleNextAsset(Emitter<Integer> emitter, String html) {
        Scheduler scheduler = Schedulers.io();
        Scheduler.Worker worker = scheduler.createWorker();
        worker.schedule(() -> {
            try {
                downloadNextAsset(emitter, html);
            } finally {
                worker.unsubscribe();
            }
        });
    }

    /**
     * The html argument is only passed along: positions come from assetMatcher and edits go to the
     * html field.
     */
    private void downloadNextAsset(Emitter<Integer> emitter, String html) {
        if (cancelled.get()) {
            MissingResponseException throwable = new MissingResponseException();
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                emitter.onError(throwable);
            });
            return;
        }

        // No further match means every reference was handled, so the page is saved and the stream
        // completes.
        if (assetMatcher.find()) {
            int count = assetMatcher.groupCount();
            if (count < 1) {
                // Skip this asset
                downloadedCount++;
                scheduleNextAsset(emitter, html);
                return;
            }
            // Find first non null group
            String url = null;
            int g;
            for (g = 1; g <= count; g++) {
                url = assetMatcher.group(g);
                if (url != null) break;
            }

            // Inline data: URLs need no download, so they are skipped but still counted toward
            // progress.
            if (url == null || url.startsWith("data:")) {
                // Skip this asset
                downloadedCount++;
                scheduleNextAsset(emitter, html);
                return;
            }

            // Anything without "//" is taken as relative and skipped when there is no base URL. A
            // leading "/" joins it to baseUrl alone; otherwise relativeDirectory is joined in
            // between. Protocol-relative URLs get "https:" in front.
            boolean isInternalUrl = !url.contains("//");
            if (isInternalUrl) {
                if (baseUrl == null) {
                    // Skip this asset
                    downloadedCount++;
                    scheduleNextAsset(emitter, html);
                    return;
                }

                String extraPath;
                if (!url.startsWith("/") && relativeDirectory != null) {
                    extraPath = UrlUtils.joinPath(baseUrl, relativeDirectory);
                }
                else {
                    extraPath = baseUrl;
                }
                url = UrlUtils.joinPath(extraPath, url);
            }
            else if (url.startsWith("//")) {
                url = "https:" + url;
            }

            String fileName = assetFileName(url);
            // Example: the third handled asset named "logo.png" is saved as "2logo.png", so two
            // URLs ending in the same name do not overwrite each other.
            fileName = downloadedCount + fileName; // Add index to avoid name collisions
            String filePath = baseDirectory + File.separator + fileName;

            // The matched group number is kept so replaceAssetLink can find the span of this URL
            // in the scanned text.
            final int groupIndex = g;
            downloadAsset(emitter, url, filePath, fileName, groupIndex);
        }
        else {
            saveHtml(emitter);
        }
    }

    private void downloadAsset(Emitter<Integer> emitter, String url, String filePath, String fileName, int groupIndex) {
        currentDownload = new FileDownloader(url, filePath, null);
        currentDownload.download()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings -> {
                    // Ignore
                }, throwable -> {
                    // Only an HttpResponseException, or an IllegalArgumentException when
                    // AppFlags.skipInvalidAssets() is on, is skipped. The class must match
                    // exactly, so subclasses end the stream with the error.
                    boolean otherCase = false;
                    if (AppFlags.skipInvalidAssets()) {
                        if (throwable.getClass().equals(IllegalArgumentException.class)) {
                            otherCase = true;
                        }
                    }

                    if (throwable.getClass().equals(HttpResponseException.class) || otherCase) {
                        // Skip the asset and continue with the next one
                        Timber.w("Could not download asset number: " +
                                downloadedCount + "/" + totalAssets + " url: " + url +
                                "\n" + throwable);
                        downloadedCount++;
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            // Progress example: 3 of 8 assets gives 3 * 100 / 8 = 37 by integer
                            // division.
                            emitter.onNext(downloadedCount * 100 / totalAssets);
                        });
                        scheduleNextAsset(emitter, sourceUrl);
                    }
                    else {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            emitter.onError(throwable);
                        });
                    }
                }, () -> {
                    replaceAssetLink(groupIndex, fileName, url, emitter);
                });
    }

    /**
     * Matcher positions refer to the unedited text, so offset shifts them by all earlier length
     * changes. Example: a URL spanning 10 to 30 replaced by "0logo.png" (9 characters) shifts
     * later positions by 9 - 20 = -11.
     */
    private void replaceAssetLink(int group, String fileName, String url, Emitter<Integer> emitter) {
        try {
            int start = assetMatcher.start(group);
            int end = assetMatcher.end(group);

            // Replace
            html = html.substring(0, start + offset) + fileName + html.substring(end + offset);
            offset += fileName.length() - (end - start);
            Timber.i("Downloaded asset number: " +
                    downloadedCount + "/" + totalAssets + " url: " + url);
            downloadedCount++;
        }
        catch (Exception exception) {
            Timber.w(exception, "Error downloading Html asset: ");
        }

        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            emitter.onNext(downloadedCount * 100 / totalAssets);
        });
        scheduleNextAsset(emitter, sourceUrl);
    }

    /**
     * Removes only the srcset attribute from each matched img tag and keeps the rest. The matcher
     * keeps scanning the original string, so indexCorrection, lowered by each removed length, maps
     * its positions onto the shortened copy. After a 20-character srcset is removed, later
     * positions move back by 20.
     */
    private String removeSrcset(String html) {
        String safeHtml = html;

        String pattern = "(?s)<img.+?(srcset=.*?[\\\"'].+?[\\\"']).*?>";
        int flags =
                Pattern.DOTALL | // Dot matches line breaks as well
                        Pattern.CASE_INSENSITIVE; // Ignore case

        Pattern regex = Pattern.compile(pattern, flags);
        Matcher matcher = regex.matcher(safeHtml);

        int indexCorrection = 0;
        while (matcher.find()) {
            if (matcher.groupCount() < 1) continue;

            String before = safeHtml.substring(0, matcher.start(1) + indexCorrection);
            String after = safeHtml.substring(matcher.end(1) + indexCorrection);
            String img = before + after;
            indexCorrection -= (matcher.end(1) - matcher.start(1));
            safeHtml = img;
        }

        return safeHtml;
    }

}
