package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Natural order is by start timestamp, through compareByStartTimestamp.
 */
public class MultiSession extends RealmObject implements Comparable<MultiSession>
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
   * sessions stays null until filled, so getSessions can return null.
   */
  public MultiSession()
  {
    super();

    sessions = null;
  }

  @Override
  public int compareTo(MultiSession another)
  {
    return compareByStartTimestamp(another);
  }

  public Integer getMultisessionId()
  {
    return multisessionId;
  }

  public String getMultiName()
  {
    return multiName;
  }

  public Registration getRegistration()
  {
    return registration;
  }

  public Long getStartTimestamp()
  {
    return startTimestamp;
  }

  public Integer getRegisteredUsers()
  {
    return registeredUsers;
  }

  public void setRegisteredUsers(Integer registeredUsers)
  {
    this.registeredUsers = registeredUsers;
  }

  public RealmList<Session> getSessions()
  {
    return sessions;
  }

  /**
   * Used to sort {@link MultiSession}s by start time.
   */
  public int compareByStartTimestamp(MultiSession another)
  {
    // A null timestamp on either side compares as equal, which breaks transitivity when sorting.
    // The long difference is cast to int, so gaps beyond the int range can flip the sign.
    return this.getStartTimestamp() == null || another.getStartTimestamp() == null
        ? 0
        : (int) (this.getStartTimestamp() - another.getStartTimestamp());
  }
}
