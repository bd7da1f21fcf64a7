package com.ixnolor.android.util.error;

import com.ixnolor.android.data.model.response.StatusResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A failed API call: no answer (NETWORK), an HTTP error or an error in the server's answer (HTTP),
 * or anything else (UNEXPECTED). For an HTTP error the server's error object, as in
 * {"error": {"resource": "login", "detail": "token_expired_error"}}, gives the resource and the
 * detail code.
 */
public class ApiException extends RuntimeException {

    public enum ErrorKind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private final String url;
    private final Response<?> response;
    private final ErrorKind kind;
    private final String resource;
    private final String detail;

    /**
     * All construction goes through the factories, which fix the kind and decide which fields are
     * null.
     */
    private ApiException(String message, Throwable cause, String url, Response<?> response, ErrorKind kind,
                         String resource, String detail) {
        super(message, cause);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.resource = resource;
        this.detail = detail;
    }

    /**
     * The error body is read through the Retrofit instance's converter; a body that is not the
     * error object leaves resource and detail null.
     */
    public static ApiException fromHttpResponse(String url, Response<?> response, String errorBody, Retrofit retrofit) {
        // The message is the status code, a space, then the reason phrase, such as "401
        // Unauthorized".
        String message = response.code() + " " + response.message();
        StatusResponse.Error error = null;
        // Any failure here, including a body that is not JSON, is swallowed: the exception is
        // still built, with resource and detail null.
        try {
            Converter<ResponseBody, StatusResponse> converter =
                    retrofit.responseBodyConverter(StatusResponse.class, new Annotation[0]);
            StatusResponse status = converter.convert(ResponseBody.create(MediaType.parse("application/json"), errorBody));
            error = status != null ? status.getError() : null;
        } catch (Exception e) {
            error = null;
        }
        // No cause is attached; the HTTP answer itself is kept in response.
        return new ApiException(message, null, url, response, ErrorKind.HTTP,
                error != null ? error.getResource() : null, error != null ? error.getDetail() : null);
    }

    /**
     * The IOException is kept as the cause and supplies the message.
     */
    public static ApiException fromNetwork(IOException exception) {
        return new ApiException(exception.getMessage(), exception, null, null, ErrorKind.NETWORK, null, null);
    }

    public static ApiException fromUnexpected(Throwable throwable) {
        return new ApiException(throwable.getMessage(), throwable, null, null, ErrorKind.UNEXPECTED, null, null);
    }

    /**
     * An error that the server reported inside a successful answer.
     */
    public static ApiException fromResource(String resource, String detail) {
        // The detail code doubles as the message. No URL or response is kept, so a status check on
        // this exception finds none.
        return new ApiException(detail, null, null, null, ErrorKind.HTTP, resource, detail);
    }

    /**
     * The URL of the failed request, or null when there was no HTTP answer.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The HTTP answer, or null when there was none.
     */
    public Response<?> getResponse() {
        return response;
    }

    public ErrorKind getKind() {
        return kind;
    }

    /**
     * The error code the server gave, such as "client_too_old", or null.
     */
    public String getDetail() {
        return detail;
    }
}
