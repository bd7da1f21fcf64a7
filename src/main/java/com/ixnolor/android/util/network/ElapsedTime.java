/*
 * Exposes DownloadHelper.enqueueDownload as buildRequest, returning its long result unchanged.
 */
package com.ixnolor.android.util.network;

public class ElapsedTime extends DownloadHelper {

    public long buildRequest(String fileName, String ext) {
        return super.enqueueDownload(fileName, ext);
    }
}
