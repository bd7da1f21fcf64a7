package com.ixnolor.android.util.exception;

/**
 * A request on data that its current state does not allow; unchecked, as ContentDownloader calls
 * ActiveDownload.start() without catching it.
 */
public class DataException extends RuntimeException {

    public DataException(String message) {
        super(message);
    }
}
