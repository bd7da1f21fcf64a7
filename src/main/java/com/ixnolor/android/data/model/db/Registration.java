/*
 * Keeps one nullable registered flag from the JSON key "registered". getRegistered2 and
 * setRegistered2 pass through the b overloads, where the Boolean parameter separates the writer
 * from the no-argument reader.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.aq;

public class Registration extends RealmObject implements aq
{
  @Expose
  @SerializedName("registered")
  private Boolean registered;

  public Boolean getRegistered2()
  {
    return b();
  }

  public void setRegistered2(Boolean registered)
  {
    b(registered);
  }

  // Plain accessors of the stored fields, which the proxy overrides
  @Override
  public Boolean b()
  {
    return registered;
  }

  @Override
  public void b(Boolean value)
  {
    this.registered = value;
  }
}
