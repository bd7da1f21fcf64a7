package com.ixnolor.android.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Model class mapping the plain outcome of an action, with the following format.
 * <pre>
 * {
 *  "success": false,
 *  "error": {"resource": "units", "detail": "course_access_pending_start"}
 * }
 * </pre>
 * The error is null when the key is absent. The same shape is sent as the body of an HTTP error.
 */
public class StatusResponse {

    /**
     * Primitive, so an answer or error body without "success" reads as false.
     */
    @SerializedName("success") private boolean success;
    /**
     * Inside this class, Error names the nested type below, not java.lang.Error.
     */
    @SerializedName("error") private Error error;

    public boolean isSuccess() {
        return success;
    }

    public Error getError() {
        return error;
    }

    /**
     * The resource the error concerns and the error code in detail.
     */
    public static class Error {

        @SerializedName("resource") private String resource;
        @SerializedName("detail") private String detail;

        public String getResource() {
            return resource;
        }

        public String getDetail() {
            return detail;
        }
    }
}
