/*
 * Holds the server's answer for one submitted last viewed unit, filled by Gson from the keys named
 * on each field or built directly through the constructor; only the course id and unit id can be
 * read back.
 */
package com.ixnolor.android.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer for one submitted last viewed unit:
 * {"course_id": 3, "unit_id": 12, "success": true}.
 */
public class LastViewedUnitUpdateResponse {

    @SerializedName("course_id") private Integer courseId;
    @SerializedName("unit_id") private Integer unitId;
    @SerializedName("success") private Boolean success;

    public LastViewedUnitUpdateResponse(Integer courseId, Integer unitId, Boolean success) {
        this.courseId = courseId;
        this.unitId = unitId;
        this.success = success;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Integer getUnitId() {
        return unitId;
    }
}
