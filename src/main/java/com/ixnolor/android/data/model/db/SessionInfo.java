/*
 * Groups a list of MultiSession entries (JSON "multisessions") with a Grade from
 * "instructor_reply" as a Realm object. getMultisessions2 and getInstructorReply2 read through the
 * accessors d() and c() rather than the fields.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ao;

public class SessionInfo extends RealmObject implements ao
{
  @SerializedName("multisessions")
  private RealmList<MultiSession> multisessions;

  @SerializedName("instructor_reply")
  private Grade instructorReply;

  /**
   * Leaves multisessions null, so callers must handle a missing list until one is set.
   */
  public SessionInfo()
  {
    super();

    multisessions = null;
  }

  public Grade getInstructorReply2()
  {
    return c();
  }

  public RealmList<MultiSession> getMultisessions2()
  {
    return d();
  }

  // Plain accessors of the stored fields, which the proxy overrides
  @Override
  public com.ixnolor.android.data.model.db.Grade c()
  {
    return instructorReply;
  }

  @Override
  public void a(com.ixnolor.android.data.model.db.Grade value)
  {
    this.instructorReply = value;
  }

  @Override
  public RealmList<com.ixnolor.android.data.model.db.MultiSession> d()
  {
    return multisessions;
  }

  @Override
  public void a(RealmList<com.ixnolor.android.data.model.db.MultiSession> value)
  {
    this.multisessions = value;
  }
}
