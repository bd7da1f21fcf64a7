/*
 * Declares the get and set accessors for the scorm link that the proxy implements.
 */
package io.realm;

public interface ExtraParamsRealmProxyInterface {
    public com.ixnolor.android.data.model.db.ScormSession realmGet$scorm();
    public void realmSet$scorm(com.ixnolor.android.data.model.db.ScormSession value);
}
