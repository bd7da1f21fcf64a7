/*
 * Wraps a single ScormSession read from the JSON key "scorm" and exposes it through getScorm2,
 * which calls the overridable realmGet$scorm reader. The field has no @Expose, so a Gson instance
 * set to require that annotation skips it.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ExtraParamsRealmProxyInterface;

public class ScormData extends RealmObject implements ExtraParamsRealmProxyInterface
{
  @SerializedName("scorm")
  private ScormSession scorm;

  public ScormSession getScorm2()
  {
    return realmGet$scorm();
  }

  // Plain accessors of the stored fields, which the proxy overrides
  @Override
  public com.ixnolor.android.data.model.db.ScormSession realmGet$scorm()
  {
    return scorm;
  }

  @Override
  public void realmSet$scorm(com.ixnolor.android.data.model.db.ScormSession value)
  {
    this.scorm = value;
  }
}
