/*
 * Presenter that finds downloaded courses on disk and deletes them, one course or all at once.
 * Setting a view starts a background thread that walks each subdirectory of the download root,
 * sums its file sizes, reads its id.json for the course name and posts the resulting list to the
 * main thread. The view is a shared field, so a scan that ends after detachView skips the update.
 */
package com.ixnolor.android.ui.unit.delete;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.entity.OfflineCourse;
import com.ixnolor.android.data.storage.AppPreferences;
import com.ixnolor.android.ui.base.BasePresenter;
import com.ixnolor.android.ui.base.UiMarker;
import com.ixnolor.android.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoveCourseOfflinePresenter extends BasePresenter {

    RemoveCourseOfflineView view;
    ContentDownloader storage;
    AppPreferences settings;

    @Override
    public void attachView(UiMarker view) {
        setView((RemoveCourseOfflineView)view);
    }

    public RemoveCourseOfflinePresenter (AppPreferences settings, ContentDownloader storage)
    {
        this.storage = storage;
        this.settings = settings;
    }

    private void loadOfflineCoursesAsync() {
        scanOfflineCourses();
    }

    public boolean isOfflineEnabled() {
        // The fragment uses this result only to decide whether to show the swipe hint.
        return settings.consumeFirstTimeFlag();
    }

    /**
     * Each view attached, the first and one rebuilt after a rotation, gets a scan of its own.
     */
    public void setView(RemoveCourseOfflineView view) {
        this.view = view;
        // The scan runs on a new plain thread because it walks and reads files.
        new Thread(() -> loadOfflineCoursesAsync()).start();
    }

    @Override
    public void detachView() {
        view = null;
    }

    private void scanOfflineCourses() {

        ArrayList<OfflineCourse> courses = new ArrayList<>();

        String root = ContentDownloader.getDownloadRootPath();
        File file = new File(root);
        // Only subdirectories of the download root count as courses; File.list returns null if the
        // root is missing or unreadable.
        String[] directories =  file.list((dir, name) -> new File(dir, name).isDirectory());
        // With no course directories nothing is posted, so the view's showCourses is never called.
        if (directories != null && directories.length > 0) {
            List directoryList = Arrays.asList(directories);
            ArrayList<String> contentDirectories = new ArrayList<String>(directoryList);

            final Gson gson = new Gson();
            DecimalFormat decimalFormat = new DecimalFormat("#.#");

            for (String contentDirectory: contentDirectories) {

                String courseStorage = ContentDownloader.getDownloadRootPath() + File.separator + contentDirectory;
                File storage = new File(courseStorage);
                long directorySize = computeSize(storage);

                String id = ContentDownloader.getDownloadRootPath() + File.separator + contentDirectory + File.separator + "id.json";
                String idData = readFileText(new File(id));

                // A missing or unreadable id.json makes readFileText return null, which Gson turns
                // into null, so that directory is skipped.
                Course entry = gson.fromJson(idData, Course.class);
                if (entry == null) {
                    continue;
                }
                // Bytes become megabytes with at most one decimal: 5347737 bytes give about
                // 5.0999, shown as "5.1 MB".
                String dirSizeText = decimalFormat.format((float)directorySize/1024/1024) + " MB";
                String courseName = entry.getCourseName();

                // The directory name becomes the course id that the adapter later parses as an
                // int.
                OfflineCourse offlineCourse = new OfflineCourse(contentDirectory, dirSizeText, courseName);
                courses.add(offlineCourse);
            }

            // View updates must run on the main thread, so the finished list is handed over
            // through a main-looper post.
            new Handler(Looper.getMainLooper()).post(() -> showCourses(courses));
        }
    }

    private void showCourses(ArrayList courses) {
        // The view may have been detached while the scan ran.
        if (view == null) {
            return;
        }
        view.showCourses(courses);
    }

    /**
     * Lines are joined without separators, which does not matter for JSON; any IOException,
     * including a missing file, gives null.
     */
    private String readFileText(File file) {

        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        }
        catch (IOException e) {
            return null;
        }

        return text.toString();
    }

    public void deleteCourse(int courseId) {
        storage.deleteCourseDownloads(courseId);
    }

    // Total size in bytes of all files below the given directory
    private long computeSize(File file) {
        long size = 0;
        // Each non-file child is recursed into, so nested files count: a 10-byte file plus a
        // subdirectory holding a 5-byte file gives 15.
        File[] files = file.listFiles();

        for (File child : files) {
            if (child.isFile()) {
                size += child.length();
            }
            else {
                size += computeSize(child);
            }
        }

        return size;
    }

    public void clearOfflineData(Context context) {
        // All downloads are deleted first, then the app's cache is cleared.
        storage.deleteAllDownloads();
        FileUtils.clearCache(context);
    }
}
