package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.UUID;

/**
 * Realm-persisted course, filled from JSON by Gson through the serialized names; copyFieldsFrom
 * refreshes a stored copy in place.
 */
public class Course extends RealmObject
{
  @SerializedName("id")
  private int courseId;

  @SerializedName("name")
  private String courseName;

  @SerializedName("code")
  private String courseCode;

  @SerializedName("category_id")
  private int categoryId;

  @SerializedName("category_name")
  private String categoryName;

  @SerializedName("price")
  private Float price;

  @SerializedName("status")
  private String status;

  @SerializedName("time_limit")
  private int timeLimit;

  @SerializedName("time_limit_retain_access")
  private boolean timeLimitRetainAccess;

  @SerializedName("description")
  private String description;

  @SerializedName("description_stripped")
  private String descriptionStripped;

  @SerializedName("level")
  private int level;

  @SerializedName("shared")
  private boolean shared;

  @SerializedName("avatar")
  private String avatar;

  @SerializedName("big_avatar")
  private String bigAvatar;

  @SerializedName("bigger_avatar")
  private String biggerAvatar;

  @SerializedName("certification")
  private String certification;

  @SerializedName("enrolled_on")
  private String enrolledOn;

  @SerializedName("enrolled_on_timestamp")
  private long enrolledOnTimestamp;

  @SerializedName("expiration_date")
  private String expirationDate;

  @SerializedName("course_progress_id")
  private int courseProgressId;

  @SerializedName("completion_status")
  private String completionStatus;

  @SerializedName("completion_percentage")
  private Integer completionPercentage;

  @SerializedName("unavailable")
  private boolean unavailable;

  @SerializedName("score")
  private String score;

  @SerializedName("total_time")
  private long totalTime;

  @SerializedName("has_course")
  private boolean hasCourse;

  @SerializedName("user_to_course_status")
  private String userToCourseStatus;

  @SerializedName("licenses")
  private String licenses;

  @SerializedName("units")
  private RealmList<UnitItem> units;

  @SerializedName("rules")
  private UnitRules rules;

  @SerializedName("last_update_on")
  private long lastUpdateOn;

  @SerializedName("last_progress_on")
  private long lastProgressOn;

  @SerializedName("files_count")
  private int filesCount;

  @SerializedName("availability")
  private RetentionWindow availability;

  @SerializedName("uuid")
  private String uuid;

  @SerializedName("last_unit_viewed")
  private Integer lastUnitViewed;

  // Maps the completion status string to a numeric code; null counts as incomplete
  public int getStatusCode()
  {
    // Null and "incomplete" both map to 0, and any status not listed falls through to 4.
    if (getCompletionStatus() == null || getCompletionStatus().equals("incomplete"))
    {
      return 0;
    }
    else if (getCompletionStatus().equals("not_attempted"))
    {
      return 1;
    }
    else if (getCompletionStatus().equals("completed"))
    {
      return 2;
    }
    else if (getCompletionStatus().equals("failed"))
    {
      return 3;
    }
    else
    {
      return 4;
    }
  }

  public int getCourseId()
  {
    return courseId;
  }

  public void setCourseId(int courseId)
  {
    this.courseId = courseId;
  }

  public String getCourseName()
  {
    return courseName;
  }

  public String getCourseCode()
  {
    return courseCode;
  }

  public int getCategoryId()
  {
    return categoryId;
  }

  public String getCategoryName()
  {
    return categoryName;
  }

  public void setCategoryName(String categoryName)
  {
    this.categoryName = categoryName;
  }

  public String getStatus()
  {
    return status;
  }

  public String getDescription()
  {
    return description;
  }

  public String getDescriptionStripped()
  {
    return descriptionStripped;
  }

  public String getAvatar()
  {
    return avatar;
  }

  public String getBigAvatar()
  {
    return bigAvatar;
  }

  public String getBiggerAvatar()
  {
    return biggerAvatar;
  }

  public long getEnrolledOnTimestamp()
  {
    return enrolledOnTimestamp;
  }

  public String getCompletionStatus()
  {
    return completionStatus;
  }

  public void setCompletionStatus(String completionStatus)
  {
    this.completionStatus = completionStatus;
  }

  public Integer getCompletionPercentage()
  {
    // Null reads as 0, so callers never unbox null; the stored field can still be null.
    return completionPercentage == null ? 0 : completionPercentage;
  }

  public void setCompletionPercentage(Integer completionPercentage)
  {
    this.completionPercentage = completionPercentage;
  }

  public boolean isUnavailable()
  {
    return unavailable;
  }

  public String getScore()
  {
    return score;
  }

  public long getTotalTime()
  {
    return totalTime;
  }

  public RealmList<UnitItem> getUnits()
  {
    return units;
  }

  public UnitItem findUnitById(int unitId)
  {
    // Throws if units is null; hasNoUnits checks for that case first.
    for (UnitItem unitItem : getUnits())
    {
      if (unitItem.getId() == unitId)
      {
        return unitItem;
      }
    }

    return null;
  }

  /**
   * Excluded units count in neither the numerator nor the denominator, e.g. 3 of 4 counted units
   * completed gives 75.
   */
  public int computeUnitsCompletionPercent()
  {
    int completedCount = 0;
    int unitsCount = 0;

    for (UnitItem unitItem : getUnits())
    {
      if (unitItem.isExcluded())
      {
        continue;
      }

      String unitStatus = unitItem.getCompletionStatus();

      completedCount += unitStatus != null && unitStatus.equals("completed") ? 1 : 0;
      ++unitsCount;
    }

    // With no counted units this is 0/0, a NaN, and Math.round of NaN returns 0.
    return (int) Math.round(completedCount * 100.0d / unitsCount);
  }

  public boolean meetsRulesThreshold(int percentCompletion)
  {
    UnitRules unitRules = getRules();

    if (unitRules == null)
    {
      // Without rules, only full completion passes.
      return percentCompletion == 100;
    }

    int completeUnitPercentage = unitRules.getCompleteUnitPercentage();

    // A threshold of 0 means no partial rule was set, so 100 is required; otherwise reaching the
    // threshold passes.
    return completeUnitPercentage == 0 ? percentCompletion == 100 : percentCompletion >= completeUnitPercentage;
  }

  public void setUnits(RealmList<UnitItem> units)
  {
    this.units = units;
  }

  public UnitRules getRules()
  {
    return rules;
  }

  public long getLastUpdateOn()
  {
    return lastUpdateOn;
  }

  public void setLastUpdateOn(long updateTimestamp)
  {
    lastUpdateOn = updateTimestamp;
  }

  public long getLastProgressOn()
  {
    return lastProgressOn;
  }

  public void setLastProgressOn(long progressTimestamp)
  {
    lastProgressOn = progressTimestamp;
  }

  public String getUuid()
  {
    return uuid;
  }

  public void setUuid(String uuid)
  {
    this.uuid = uuid;
  }

  public void resetUuid()
  {
    // Replaces the uuid with a fresh random value each call.
    setUuid(UUID.randomUUID().toString());
  }

  public boolean hasNoUnits()
  {
    // True only for a null list; an empty list counts as having units.
    return getUnits() == null;
  }

  public Integer getLastUnitViewed()
  {
    return lastUnitViewed;
  }

  public void setLastUnitViewed(Integer unitId)
  {
    lastUnitViewed = unitId;
  }

  public RetentionWindow getAvailability()
  {
    return availability;
  }

  public boolean isStartingLater()
  {
    // Timestamps are compared in seconds, so the current millis are divided by 1000.
    return getAvailability() != null
        && getAvailability().getFromTimestamp2() != null
        && getAvailability().getFromTimestamp2() > System.currentTimeMillis() / 1000L;
  }

  /**
   * Past the end of the window blocks; with ignoreAvailabilityFlag set, a retain flag lifts the
   * block.
   */
  public boolean isBlockedByWindow(boolean ignoreAvailabilityFlag)
  {
    boolean postExpirationWindow = getAvailability() != null
        && getAvailability().getToTimestamp2() != null
        && getAvailability().getToTimestamp2() < System.currentTimeMillis() / 1000L;

    if (!ignoreAvailabilityFlag)
    {
      return postExpirationWindow;
    }
    else
    {
      return postExpirationWindow && !isAvailabilityFlagSet();
    }
  }

  public boolean isAvailabilityFlagSet()
  {
    return getAvailability() != null
        && getAvailability().isRetainWhenCompleted() != null
        && getAvailability().isRetainWhenCompleted();
  }

  /**
   * Copies only the fields listed; id, uuid, units, rules and lastUnitViewed keep their stored
   * values. It must run while the Realm is writable, because an availability object may be
   * created.
   */
  public void copyFieldsFrom(Realm realm, Course source)
  {
    courseName = source.getCourseName();
    courseCode = source.getCourseCode();
    categoryId = source.getCategoryId();
    categoryName = source.getCategoryName();
    status = source.getStatus();
    completionStatus = source.getCompletionStatus();
    // The getter turns null into 0, so a null source percentage is stored as 0.
    completionPercentage = source.getCompletionPercentage();
    biggerAvatar = source.getBiggerAvatar();
    avatar = source.getAvatar();
    bigAvatar = source.getBigAvatar();
    description = source.getDescription();
    lastProgressOn = source.getLastProgressOn();
    lastUpdateOn = source.getLastUpdateOn();
    totalTime = source.getTotalTime();
    score = source.getScore();

    copyAvailability(realm, source.getAvailability());
  }

  /**
   * Reuses the existing RetentionWindow and only clears its values when the source has none, so
   * the object is never detached.
   */
  private void copyAvailability(Realm realm, RetentionWindow source)
  {
    if (source == null)
    {
      if (availability == null)
      {
        return;
      }

      availability.setFromTimestamp2(null);
      availability.setToTimestamp2(null);
      availability.setRetainWhenCompleted2(null);
    }
    else
    {
      if (availability == null)
      {
        // createObject needs an open write transaction on this realm.
        availability = realm.createObject(RetentionWindow.class);
      }

      availability.setFromTimestamp2(source.getFromTimestamp2());
      availability.setToTimestamp2(source.getToTimestamp2());
      availability.setRetainWhenCompleted2(source.isRetainWhenCompleted());
    }
  }
}
