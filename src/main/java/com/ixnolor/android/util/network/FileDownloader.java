package com.ixnolor.android.util.network;

import com.ixnolor.android.util.exception.HttpResponseException;
import com.ixnolor.android.util.exception.MissingResponseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Emitter;
import rx.Observable;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

/**
 * Downloads one URL to a file and emits the percent done. When the size of the whole file is
 * known and a shorter part of it is already on disk, only the rest is requested and appended.
 * An HTTP error ends the stream with HttpResponseException, a cancel with
 * MissingResponseException.
 */
public class FileDownloader {

    private static final int STATE_RUNNING = 1;
    private static final int STATE_IDLE = 5;

    private final String url;
    private final String filePath;
    private Long totalBytes;
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private volatile int state = STATE_IDLE;
    /**
     * Holds the call of the latest run, so cancel() can abort it from another thread.
     */
    private volatile Call call;

    public FileDownloader(String url, String filePath, Long totalBytes) {
        this.url = url;
        this.filePath = filePath;
        this.totalBytes = totalBytes;
    }

    /**
     * The download runs on the io scheduler once the returned observable is connected.
     */
    public ConnectableObservable<Integer> start() {
        return download().publish();
    }

    /**
     * The download runs on the io scheduler for each subscriber.
     */
    public Observable<Integer> download() {
        return Observable.<Integer>create(this::run, Emitter.BackpressureMode.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Permanent: the flag is never reset, so every later run also ends with
     * MissingResponseException. Cancelling the call makes the blocking read throw.
     */
    public void cancel() {
        cancelled.set(true);
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    /**
     * The size of the whole file, or null while it is not known.
     */
    public Long getTotalBytes() {
        return totalBytes;
    }

    public int getState() {
        return state;
    }

    private void run(Emitter<Integer> emitter) {
        state = STATE_RUNNING;
        try {
            fetch(emitter);
            state = STATE_IDLE;
            emitter.onCompleted();
        } catch (Exception e) {
            state = STATE_IDLE;
            // After a cancel, whatever the aborted call threw is replaced by
            // MissingResponseException.
            emitter.onError(cancelled.get() ? new MissingResponseException() : e);
        }
    }

    private void fetch(Emitter<Integer> emitter) throws Exception {
        if (cancelled.get()) {
            throw new MissingResponseException();
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        long existing = file.exists() ? file.length() : 0;
        // Resume only when a known total is larger than the part on disk; a complete or oversized
        // file is fetched again and overwritten.
        boolean resume = totalBytes != null && existing > 0 && existing < totalBytes;

        Request.Builder builder = new Request.Builder().url(url);
        if (resume) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        OkHttpClient client = HttpClients.create().build();
        call = client.newCall(builder.build());

        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new HttpResponseException(response);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("Empty response body for " + url);
            }
            // A server that ignores the range sends the whole file again.
            boolean append = resume && response.code() == 206;
            long offset = append ? existing : 0;
            long length = body.contentLength();
            if (length >= 0) {
                // Example: total 1000 with 400 bytes on disk; the request asks "bytes=400-", a 206
                // brings 600 bytes, and the total stays 1000.
                totalBytes = offset + length;
            }

            byte[] buffer = new byte[8 * 1024];
            long written = offset;
            int percent = -1;
            try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(file, append)) {
                int read;
                while ((read = input.read(buffer)) != -1) {
                    if (cancelled.get()) {
                        throw new MissingResponseException();
                    }
                    output.write(buffer, 0, read);
                    written += read;
                    if (totalBytes != null && totalBytes > 0) {
                        // Percent of the whole file, counting the resumed part: 500 of 1000 bytes
                        // gives 50. Each value is emitted only once.
                        int current = (int) (written * 100 / totalBytes);
                        if (current != percent) {
                            percent = current;
                            emitter.onNext(percent);
                        }
                    }
                }
            }
            // With no size from the constructor or the server, the total is what was written, and
            // the loop emitted no percent.
            if (totalBytes == null) {
                totalBytes = written;
            }
            // Ensures a final 100, as when the size was unknown.
            if (percent != 100) {
                emitter.onNext(100);
            }
        }
    }
}
