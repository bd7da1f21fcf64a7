/*
 * Holds one ScormLessonData from the JSON key "scorm_extra", read and written directly through a
 * plain getter and setter.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ScormExtraData extends RealmObject
{
  @SerializedName("scorm_extra")
  private ScormLessonData scormExtra;

  public ScormLessonData getScormExtra()
  {
    return scormExtra;
  }

  public void setScormExtra(ScormLessonData scormExtra)
  {
    this.scormExtra = scormExtra;
  }
}
