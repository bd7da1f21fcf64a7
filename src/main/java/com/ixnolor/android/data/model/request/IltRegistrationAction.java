/*
 * Request body for registering or unregistering with an event, serialized by Gson as action,
 * event_id and unit_id.
 */
package com.ixnolor.android.data.model.request;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IltRegistrationAction {
    @SerializedName("action")
    private String action;
    @SerializedName("event_id")
    private Integer eventId;
    @SerializedName("unit_id")
    private Integer unitId;

    public IltRegistrationAction(String action, Integer eventId,Integer unitId) {
        this.action = action;
        this.eventId = eventId;
        this.unitId = unitId;
    }

    /**
     * Source-only holder of the two action strings; the constructor does not check the action
     * against them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        String REGISTER = "register";
        String UNREGISTER = "unregister";
    }
}
