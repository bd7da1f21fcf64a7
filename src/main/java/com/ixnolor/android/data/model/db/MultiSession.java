/*
 * Models a scheduled multisession as a Realm object read from JSON, including its name, colour,
 * start time, capacity, registered-user count, duration, description, type, location, instructor,
 * a Registration and a list of Session entries. The public getters route through interface
 * accessors such as getId, getRegistration2 and getStartTimestamp2 instead of reading the fields.
 * Instances order themselves by start timestamp through compareTo and compareByStartTimestamp,
 * with unset times last, so sorting a list puts the earliest first.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.IltMultisessionRealmInterface;

public class MultiSession extends RealmObject implements Comparable<MultiSession>, IltMultisessionRealmInterface
{
  @Expose
  @SerializedName("id")
  private Integer multisessionId;

  @Expose
  @SerializedName("name")
  private String multisessionName;

  @Expose
  @SerializedName("multiname")
  private String multiName;

  @Expose
  @SerializedName("registration")
  private Registration registration;

  @Expose
  @SerializedName("color")
  private String color;

  @Expose
  @SerializedName("start_timestamp")
  private Long startTimestamp;

  @Expose
  @SerializedName("capacity")
  private Integer capacity;

  @Expose
  @SerializedName("registered_users")
  private Integer registeredUsers;

  @Expose
  @SerializedName("duration_minutes")
  private Integer durationMinutes;

  @Expose
  @SerializedName("description")
  private String description;

  @Expose
  @SerializedName("session_type")
  private String sessionType;

  @Expose
  @SerializedName("location")
  private String location;

  @Expose
  @SerializedName("instructor")
  private Instructor instructor;

  @Expose
  @SerializedName("sessions")
  private RealmList<Session> sessions;

  /**
   * Leaves sessions null, so callers of getSessions must handle a missing list until one is set.
   */
  public MultiSession()
  {
    super();

    sessions = null;
  }

  /**
   * Delegates to compareByStartTimestamp, so Collections.sort on start times [100, null, 50] gives
   * [50, 100, null].
   */
  @Override
  public int compareTo(MultiSession another)
  {
    return compareByStartTimestamp(another);
  }

  public Integer getMultisessionId()
  {
    return getId();
  }

  /**
   * Reads multiName (JSON "multiname"), which is a separate field from the name returned by
   * getName.
   */
  public String getMultiName()
  {
    return getMultiname();
  }

  /**
   * getRegistration2 is the reader; the matching writer is named setRegistration.
   */
  public Registration getRegistration()
  {
    return getRegistration2();
  }

  public Long getStartTimestamp()
  {
    return getStartTimestamp2();
  }

  public Integer getRegisteredUsers()
  {
    return getRegisteredUsers2();
  }

  /**
   * Writes through setRegisteredUsers2, the overridable writer, not the field.
   */
  public void setRegisteredUsers(Integer registeredUsers)
  {
    setRegisteredUsers2(registeredUsers);
  }

  public RealmList<Session> getSessions()
  {
    return getSessions2();
  }

  /**
   * Used to sort {@link MultiSession}s by start time.
   */
  public int compareByStartTimestamp(MultiSession another)
  {
    // A null timestamp sorts after any set timestamp, and two nulls compare as equal.
    // The timestamps are compared as longs, without narrowing to int.
    Long mine = this.getStartTimestamp();
    Long theirs = another.getStartTimestamp();
    if (mine == null || theirs == null)
    {
      // Inside this branch at least one side is null, so == is true only when both are; for
      // example, null against 5 returns 1.
      return mine == theirs ? 0 : (mine == null ? 1 : -1);
    }
    // Long.compareTo gives a negative value for 100 against 200, so the earlier start sorts first.
    return mine.compareTo(theirs);
  }

  // Plain accessors of the stored fields, which the proxy overrides
  @Override
  public Integer getId()
  {
    return multisessionId;
  }

  @Override
  public void setId(Integer value)
  {
    this.multisessionId = value;
  }

  /**
   * Returns multisessionName (JSON "name"), not multiName.
   */
  @Override
  public String getName()
  {
    return multisessionName;
  }

  @Override
  public void setName(String value)
  {
    this.multisessionName = value;
  }

  @Override
  public String getMultiname()
  {
    return multiName;
  }

  @Override
  public void setMultiname(String value)
  {
    this.multiName = value;
  }

  @Override
  public Registration getRegistration2()
  {
    return registration;
  }

  @Override
  public void setRegistration(Registration value)
  {
    this.registration = value;
  }

  @Override
  public String getColor()
  {
    return color;
  }

  @Override
  public void setColor(String value)
  {
    this.color = value;
  }

  /**
   * Raw reader behind getStartTimestamp and the ordering methods; it is null when the JSON lacked
   * start_timestamp.
   */
  @Override
  public Long getStartTimestamp2()
  {
    return startTimestamp;
  }

  @Override
  public void setStartTimestamp(Long value)
  {
    this.startTimestamp = value;
  }

  @Override
  public Integer getCapacity()
  {
    return capacity;
  }

  @Override
  public void setCapacity(Integer value)
  {
    this.capacity = value;
  }

  @Override
  public Integer getRegisteredUsers2()
  {
    return registeredUsers;
  }

  @Override
  public void setRegisteredUsers2(Integer value)
  {
    this.registeredUsers = value;
  }

  @Override
  public Integer getDurationMinutes()
  {
    return durationMinutes;
  }

  @Override
  public void setDurationMinutes(Integer value)
  {
    this.durationMinutes = value;
  }

  @Override
  public String getDescription()
  {
    return description;
  }

  @Override
  public void setDescription(String value)
  {
    this.description = value;
  }

  /**
   * Reads sessionType, mapped from the JSON key "session_type".
   */
  @Override
  public String getType()
  {
    return sessionType;
  }

  @Override
  public void setType(String value)
  {
    this.sessionType = value;
  }

  @Override
  public String getLocation()
  {
    return location;
  }

  @Override
  public void setLocation(String value)
  {
    this.location = value;
  }

  @Override
  public Instructor getInstructor()
  {
    return instructor;
  }

  @Override
  public void setInstructor(Instructor value)
  {
    this.instructor = value;
  }

  @Override
  public RealmList<Session> getSessions2()
  {
    return sessions;
  }

  @Override
  public void setSessions(RealmList<Session> value)
  {
    this.sessions = value;
  }
}
