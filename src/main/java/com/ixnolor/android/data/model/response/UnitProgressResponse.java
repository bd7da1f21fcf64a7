package com.ixnolor.android.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer for one submitted unit, with the following format.
 * <pre>
 * {
 *  "success": true,
 *  "unit_status": "completed",
 *  "message": "",
 *  "score": 80
 * }
 * </pre>
 */
public class UnitProgressResponse {

    @SerializedName("success") private boolean success;
    /**
     * Kept as text; "completed" in the example is one value it can hold.
     */
    @SerializedName("unit_status") private String unitStatus;
    @SerializedName("message") private String message;
    /**
     * A float that reads 0 when the key is absent, which cannot be told apart from a real score of
     * 0.
     */
    @SerializedName("score") private float score;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUnitStatus() {
        return unitStatus;
    }

    public void setUnitStatus(String unitStatus) {
        this.unitStatus = unitStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
