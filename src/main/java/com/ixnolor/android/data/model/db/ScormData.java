package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Wrapper for the nested "scorm" object.
 */
public class ScormData extends RealmObject
{
  @SerializedName("scorm")
  private ScormSession scorm;

  public ScormSession getScorm2()
  {
    return scorm;
  }
}
