package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Registration state for a multisession; registered may be null when absent.
 */
public class Registration extends RealmObject
{
  @Expose
  @SerializedName("registered")
  private Boolean registered;

  public Boolean getRegistered2()
  {
    return registered;
  }

  public void setRegistered2(Boolean registered)
  {
    this.registered = registered;
  }
}
