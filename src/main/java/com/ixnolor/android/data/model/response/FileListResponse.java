package com.ixnolor.android.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of an attachment upload: {"success": true, "data": {"id": 7}}. While the upload runs the
 * same type carries the percent sent so far in position.
 */
public class FileListResponse {

    @SerializedName("success") private boolean success;
    @SerializedName("data") private UploadedFile data;

    /**
     * Gson leaves it at 0 when the key is absent, so a parsed answer shows 0 percent until set.
     */
    @SerializedName("position") private int position;

    public boolean isSuccess() {
        return success;
    }

    public UploadedFile getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The stored attachment; its id is what later requests refer to.
     */
    public static class UploadedFile {

        /**
         * Boxed, so a missing id reads as null rather than 0.
         */
        @SerializedName("id") private Integer id;

        public Integer getId() {
            return id;
        }
    }
}
