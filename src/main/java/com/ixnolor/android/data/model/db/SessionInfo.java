package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Holds multisessions and an instructor reply; the list starts null, not empty, so callers must
 * check for null.
 */
public class SessionInfo extends RealmObject
{
  @SerializedName("multisessions")
  private RealmList<MultiSession> multisessions;

  @SerializedName("instructor_reply")
  private Grade instructorReply;

  public SessionInfo()
  {
    super();

    multisessions = null;
  }

  public Grade getInstructorReply2()
  {
    return instructorReply;
  }

  public RealmList<MultiSession> getMultisessions2()
  {
    return multisessions;
  }
}
