package com.ixnolor.android.util.network;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.ixnolor.android.MainApplication;

/**
 * Hands a file to the system's download manager, which saves it in the public Downloads folder
 * and shows a notification when it is done.
 */
public class DownloadHelper {

    /**
     * Returns the download manager's id of the download, or -1 when the URL cannot be
     * downloaded.
     */
    public long enqueueDownload(String fileName, String url) {
        Context context = MainApplication.getInstance().getApplicationContext();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without the system service or a URL, nothing is queued and -1 is returned.
        if (manager == null || url == null) {
            return -1;
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            return manager.enqueue(request);
        } catch (IllegalArgumentException | IllegalStateException e) {
            return -1;
        }
    }
}
