package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Gson-mapped flag plus an optional time value; both can be null.
 */
public class Availability extends RealmObject
{
  @SerializedName("available")
  private Boolean available;

  @SerializedName("available_on")
  private Integer availableOn;

  public Boolean getAvailable()
  {
    return available;
  }

  public Integer getAvailableOn()
  {
    return availableOn;
  }
}
