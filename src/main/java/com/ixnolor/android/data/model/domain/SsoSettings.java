/*
 * Read-only Gson target for single sign-on settings; a missing integration type reads as 0 because
 * the field is an int, while a missing disableNormalLogin stays a null Boolean.
 */
package com.ixnolor.android.data.model.domain;

import com.google.gson.annotations.SerializedName;

public class SsoSettings {

    @SerializedName("sso_integration_type") private int integrationType;
    @SerializedName("sso_integration_url") private String integrationUrl;
    @SerializedName("sso_disable_normal_login") private Boolean disableNormalLogin;

    public int getIntegrationType() {
        return integrationType;
    }

    public String getIntegrationUrl() {
        return integrationUrl;
    }

    public Boolean getDisableNormalLogin() {
        return disableNormalLogin;
    }
}
