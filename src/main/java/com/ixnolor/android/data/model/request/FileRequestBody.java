package com.ixnolor.android.data.model.request;

import android.net.Uri;

import com.ixnolor.android.data.model.response.FileListResponse;
import com.ixnolor.android.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import rx.Emitter;

public class FileRequestBody extends RequestBody {

    private final File file;
    private final Emitter<FileListResponse> progressSubscriber;
    /**
     * Created once and changed by updateProgress, so every onNext call hands the subscriber the
     * same instance with a new position.
     */
    private FileListResponse progress;

    public FileRequestBody(File file, Emitter<FileListResponse> progressSubscriber) {
        this.progressSubscriber = progressSubscriber;
        this.file = file;
        progress = new FileListResponse();
    }

    @Override
    public MediaType contentType() {
        Uri uri = Uri.fromFile(file);
        String mimeType = FileUtils.getMimeType(uri);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        return MediaType.parse(mimeType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (Source source = Okio.source(new FileInputStream(file))) {
            long fileLength = contentLength();
            long totalLength = fileLength;
            int defaultSegmentSize = 8 * 1024;
            long uploaded = Math.min(defaultSegmentSize, fileLength);

            updateProgress(0);
            int percent = 0;

            while (uploaded > 0) {
                sink.write(source, uploaded);
                fileLength = Math.max(0, fileLength - uploaded);
                uploaded = Math.min(defaultSegmentSize, fileLength);

                // This is the share already written, truncated to a whole number. For a
                // 20,000-byte file, the first 8,192-byte chunk leaves 11,808 bytes, giving 100 -
                // 59.04 = 40.96, which is reported as 40. The last chunk ends at 100.
                int progress = (int) (100 - (float) fileLength / totalLength * 100);

                if (progress != percent) {
                    updateProgress(progress);
                    percent = progress;
                }
            }

        }
    }

    private void updateProgress(int percent) {
        progress.setPosition(percent);
        progressSubscriber.onNext(progress);
    }
}
