/*
 * Keeps a nullable available flag and an availableOn integer, read from the JSON keys "available"
 * and "available_on", as a Realm object. Both getters read through the realmGet$ accessors rather
 * than the fields. The fields carry no @Expose, so a Gson instance built to require that
 * annotation skips them.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.AvailabilityInfoRealmProxyInterface;

public class Availability extends RealmObject implements AvailabilityInfoRealmProxyInterface
{
  @SerializedName("available")
  private Boolean available;

  @SerializedName("available_on")
  private Integer availableOn;

  public Boolean getAvailable()
  {
    return realmGet$available();
  }

  public Integer getAvailableOn()
  {
    return realmGet$availableOn();
  }

  // Plain accessors of the stored fields, which the proxy overrides
  @Override
  public Boolean realmGet$available()
  {
    return available;
  }

  @Override
  public void realmSet$available(Boolean value)
  {
    this.available = value;
  }

  @Override
  public Integer realmGet$availableOn()
  {
    return availableOn;
  }

  @Override
  public void realmSet$availableOn(Integer value)
  {
    this.availableOn = value;
  }
}
