package com.ixnolor.android.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One result of a batch action, with the following format.
 * <pre>
 * {
 *  "success": false,
 *  "error": {"error_code": "session_full", "error_message": "..."}
 * }
 * </pre>
 */
public class SuccessResponse {

    /**
     * Boxed, unlike StatusResponse: null when the key is absent.
     */
    @SerializedName("success") private Boolean success;
    /**
     * Error here is the nested type below, not java.lang.Error.
     */
    @SerializedName("error") private Error error;

    public Boolean getSuccess() {
        return success;
    }

    public Error getError() {
        return error;
    }

    public static class Error {

        @SerializedName("error_code") private String errorCode;
        @SerializedName("error_message") private String errorMessage;

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
