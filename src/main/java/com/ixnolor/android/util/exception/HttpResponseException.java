package com.ixnolor.android.util.exception;

import okhttp3.Response;

/**
 * A download that the server answered with an HTTP error; the answer is kept for its code.
 */
public class HttpResponseException extends Exception {

    private final Response response;

    /**
     * The message reads like "HTTP 404 Not Found". FileDownloader closes the kept answer, so read
     * only its status and headers.
     */
    public HttpResponseException(Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
