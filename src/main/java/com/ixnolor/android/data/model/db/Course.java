/*
 * Represents one course as a Realm object filled from JSON, holding catalogue data, enrolment and
 * completion state, a list of UnitItem entries, completion rules and a RetentionWindow of
 * availability bounds. The public getters and setters reach the fields only through the
 * short-named overrides at the bottom, and those overloads are told apart by parameter type. On
 * top of these sit derived checks: a numeric status code, a completion percent over the units, a
 * threshold test against the rules, and time-window tests against the current clock in seconds.
 * copyFieldsFrom refreshes this object from another Course inside a Realm, creating or clearing
 * the nested availability as needed.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.z;

import java.util.UUID;

public class Course extends RealmObject implements z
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

  /**
   * Boxed so the JSON may leave it null; getCompletionPercentage reports null as 0.
   */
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

  /**
   * hasNoUnits is true only while this is null, so an empty list counts as having units;
   * findUnitById and computeUnitsCompletionPercent iterate it without a null check.
   */
  @SerializedName("units")
  private RealmList<UnitItem> units;

  /**
   * Consulted by meetsRulesThreshold; when it is null, a course needs exactly 100 percent.
   */
  @SerializedName("rules")
  private UnitRules rules;

  @SerializedName("last_update_on")
  private long lastUpdateOn;

  @SerializedName("last_progress_on")
  private long lastProgressOn;

  @SerializedName("files_count")
  private int filesCount;

  /**
   * isStartingLater and isBlockedByWindow compare its from and to timestamps with the current time
   * in Unix seconds; a null bound never counts as reached.
   */
  @SerializedName("availability")
  private RetentionWindow availability;

  @SerializedName("uuid")
  private String uuid;

  @SerializedName("last_unit_viewed")
  private Integer lastUnitViewed;

  // Maps the completion status string to a numeric code; null counts as incomplete
  public int getStatusCode()
  {
    // Comparison is exact and case-sensitive: "completed" gives 2, but "Completed" or any unlisted
    // value such as "passed" falls through to 4.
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
    return E();
  }

  /**
   * The name d is overloaded by parameter type: the int version writes courseId, while the String,
   * Integer, long and boolean versions write courseName, lastUnitViewed, totalTime and
   * unavailable, so the argument's static type decides which field changes.
   */
  public void setCourseId(int courseId)
  {
    d((int) (courseId));
  }

  public String getCourseName()
  {
    return F();
  }

  public String getCourseCode()
  {
    return G();
  }

  public int getCategoryId()
  {
    return H();
  }

  public String getCategoryName()
  {
    return I();
  }

  public void setCategoryName(String categoryName)
  {
    f(categoryName);
  }

  public String getStatus()
  {
    return K();
  }

  public String getDescription()
  {
    return N();
  }

  public String getDescriptionStripped()
  {
    return O();
  }

  public String getAvatar()
  {
    return R();
  }

  public String getBigAvatar()
  {
    return S();
  }

  public String getBiggerAvatar()
  {
    return T();
  }

  public long getEnrolledOnTimestamp()
  {
    return W();
  }

  public String getCompletionStatus()
  {
    return Z();
  }

  public void setCompletionStatus(String completionStatus)
  {
    p(completionStatus);
  }

  public Integer getCompletionPercentage()
  {
    // A null stored value is reported as 0, so callers of this getter never see null.
    return aa() == null ? 0 : aa();
  }

  /**
   * The Integer cast selects c(Integer), the completionPercentage writer, rather than c(boolean)
   * or c(long).
   */
  public void setCompletionPercentage(Integer completionPercentage)
  {
    c((Integer) (completionPercentage));
  }

  public boolean isUnavailable()
  {
    return ab();
  }

  public String getScore()
  {
    return ac();
  }

  public long getTotalTime()
  {
    return ad();
  }

  public RealmList<UnitItem> getUnits()
  {
    return ah();
  }

  /**
   * Linear scan that returns the first unit with a matching id, or null when none matches; units
   * must be non-null, since the loop does not check.
   */
  public UnitItem findUnitById(int unitId)
  {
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
   * Counts the non-divider units and those whose status is exactly "completed", then rounds the
   * share to a whole percent; for 3 completed of 7 units, 300.0 / 7 = 42.86 rounds to 43.
   */
  public int computeUnitsCompletionPercent()
  {
    int completedCount = 0;
    int unitsCount = 0;

    for (UnitItem unitItem : getUnits())
    {
      if (unitItem.isDivider())
      {
        continue;
      }

      String unitStatus = unitItem.getCompletionStatus();

      // A null status adds nothing, the same as any value other than "completed".
      completedCount += unitStatus != null && unitStatus.equals("completed") ? 1 : 0;
      ++unitsCount;
    }

    // If every unit is a divider or the list is empty, 0 * 100.0 / 0 is NaN and Math.round(NaN)
    // yields 0.
    return (int) Math.round(completedCount * 100.0d / unitsCount);
  }

  /**
   * Compares a percent, such as the one from computeUnitsCompletionPercent, with the rule's
   * threshold: with a threshold of 80, 79 fails and 80 passes; a missing rules object or a
   * threshold of 0 demands exactly 100.
   */
  public boolean meetsRulesThreshold(int percentCompletion)
  {
    UnitRules unitRules = getRules();

    if (unitRules == null)
    {
      return percentCompletion == 100;
    }

    int completeUnitPercentage = unitRules.getCompleteUnitPercentage();

    return completeUnitPercentage == 0 ? percentCompletion == 100 : percentCompletion >= completeUnitPercentage;
  }

  public void setUnits(RealmList<UnitItem> units)
  {
    b(units);
  }

  public UnitRules getRules()
  {
    return ai();
  }

  public long getLastUpdateOn()
  {
    return aj();
  }

  public void setLastUpdateOn(long updateTimestamp)
  {
    // The long cast selects e(long), which writes lastUpdateOn, not e(int) for categoryId or
    // e(String) for courseCode.
    e((long) (updateTimestamp));
  }

  public long getLastProgressOn()
  {
    return ak();
  }

  public void setLastProgressOn(long progressTimestamp)
  {
    // The long cast selects f(long), which writes lastProgressOn; f(int) and f(String) write
    // timeLimit and categoryName.
    f((long) (progressTimestamp));
  }

  public String getUuid()
  {
    return an();
  }

  public void setUuid(String uuid)
  {
    t(uuid);
  }

  public void resetUuid()
  {
    setUuid(UUID.randomUUID().toString());
  }

  public boolean hasNoUnits()
  {
    return getUnits() == null;
  }

  public Integer getLastUnitViewed()
  {
    return ao();
  }

  public void setLastUnitViewed(Integer unitId)
  {
    // The Integer cast selects d(Integer), which writes lastUnitViewed rather than courseId.
    d((Integer) (unitId));
  }

  public RetentionWindow getAvailability()
  {
    return am();
  }

  /**
   * True only when a from bound exists and lies strictly after now, taken as
   * System.currentTimeMillis() / 1000, so the bound is read as Unix seconds; a bound equal to the
   * current second is not later.
   */
  public boolean isStartingLater()
  {
    return getAvailability() != null
        && getAvailability().getFromTimestamp2() != null
        && getAvailability().getFromTimestamp2() > System.currentTimeMillis() / 1000L;
  }

  /**
   * Expired means a to bound strictly before the current Unix second. When the argument is false,
   * expiry alone decides; when it is true, an expired course whose retain flag is set is not
   * blocked. For example, with the to bound an hour ago and the flag set, the result is false for
   * an argument of true and true for an argument of false.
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
    // Checks for null before unboxing the Boolean, so a missing window and an unset flag both read
    // as false.
    return getAvailability() != null
        && getAvailability().isRetainWhenCompleted() != null
        && getAvailability().isRetainWhenCompleted();
  }

  /**
   * Copies names, code, category, status, completion, avatars, description, timestamps, total time
   * and score through the raw writers, whose casts pick the overload for each field. courseId,
   * units, rules, uuid, lastUnitViewed and several other fields are not copied. The availability
   * is then copied by value into this object's own window.
   */
  public void copyFieldsFrom(Realm realm, Course source)
  {
    d(source.getCourseName());
    e(source.getCourseCode());
    e((int) (source.getCategoryId()));
    f(source.getCategoryName());
    g(source.getStatus());
    p(source.getCompletionStatus());
    // getCompletionPercentage has already turned a null source value into 0, so 0 is stored rather
    // than null.
    c((Integer) (source.getCompletionPercentage()));
    l(source.getBiggerAvatar());
    j(source.getAvatar());
    k(source.getBigAvatar());
    h(source.getDescription());
    f((long) (source.getLastProgressOn()));
    e((long) (source.getLastUpdateOn()));
    d((long) (source.getTotalTime()));
    q(source.getScore());

    copyAvailability(realm, source.getAvailability());
  }

  /**
   * Copies the window's values rather than linking the source object. A null source clears the
   * three fields of an existing window but keeps the object; a non-null source first creates a
   * window through realm.createObject if none exists, which Realm allows only inside a write
   * transaction.
   */
  private void copyAvailability(Realm realm, RetentionWindow source)
  {
    if (source == null)
    {
      if (am() == null)
      {
        return;
      }

      am().setFromTimestamp2(null);
      am().setToTimestamp2(null);
      am().setRetainWhenCompleted2(null);
    }
    else
    {
      if (am() == null)
      {
        // a(RetentionWindow) stores the new object in availability, so the am() calls below reach
        // it.
        a(realm.createObject(RetentionWindow.class));
      }

      am().setFromTimestamp2(source.getFromTimestamp2());
      am().setToTimestamp2(source.getToTimestamp2());
      am().setRetainWhenCompleted2(source.isRetainWhenCompleted());
    }
  }

  // Plain accessors of the stored fields, which the proxy overrides
  @Override
  public int E()
  {
    return courseId;
  }

  @Override
  public void d(int value)
  {
    this.courseId = value;
  }

  @Override
  public String F()
  {
    return courseName;
  }

  @Override
  public void d(String value)
  {
    this.courseName = value;
  }

  @Override
  public String G()
  {
    return courseCode;
  }

  @Override
  public void e(String value)
  {
    this.courseCode = value;
  }

  @Override
  public int H()
  {
    return categoryId;
  }

  @Override
  public void e(int value)
  {
    this.categoryId = value;
  }

  @Override
  public String I()
  {
    return categoryName;
  }

  @Override
  public void f(String value)
  {
    this.categoryName = value;
  }

  @Override
  public Float J()
  {
    return price;
  }

  @Override
  public void a(Float value)
  {
    this.price = value;
  }

  @Override
  public String K()
  {
    return status;
  }

  @Override
  public void g(String value)
  {
    this.status = value;
  }

  @Override
  public int L()
  {
    return timeLimit;
  }

  @Override
  public void f(int value)
  {
    this.timeLimit = value;
  }

  @Override
  public boolean M()
  {
    return timeLimitRetainAccess;
  }

  @Override
  public void b(boolean value)
  {
    this.timeLimitRetainAccess = value;
  }

  @Override
  public String N()
  {
    return description;
  }

  @Override
  public void h(String value)
  {
    this.description = value;
  }

  @Override
  public String O()
  {
    return descriptionStripped;
  }

  @Override
  public void i(String value)
  {
    this.descriptionStripped = value;
  }

  @Override
  public int P()
  {
    return level;
  }

  @Override
  public void g(int value)
  {
    this.level = value;
  }

  @Override
  public boolean Q()
  {
    return shared;
  }

  @Override
  public void c(boolean value)
  {
    this.shared = value;
  }

  @Override
  public String R()
  {
    return avatar;
  }

  @Override
  public void j(String value)
  {
    this.avatar = value;
  }

  @Override
  public String S()
  {
    return bigAvatar;
  }

  @Override
  public void k(String value)
  {
    this.bigAvatar = value;
  }

  @Override
  public String T()
  {
    return biggerAvatar;
  }

  @Override
  public void l(String value)
  {
    this.biggerAvatar = value;
  }

  @Override
  public String U()
  {
    return certification;
  }

  @Override
  public void m(String value)
  {
    this.certification = value;
  }

  @Override
  public String V()
  {
    return enrolledOn;
  }

  @Override
  public void n(String value)
  {
    this.enrolledOn = value;
  }

  @Override
  public long W()
  {
    return enrolledOnTimestamp;
  }

  @Override
  public void c(long value)
  {
    this.enrolledOnTimestamp = value;
  }

  @Override
  public String X()
  {
    return expirationDate;
  }

  @Override
  public void o(String value)
  {
    this.expirationDate = value;
  }

  @Override
  public int Y()
  {
    return courseProgressId;
  }

  @Override
  public void h(int value)
  {
    this.courseProgressId = value;
  }

  @Override
  public String Z()
  {
    return completionStatus;
  }

  @Override
  public void p(String value)
  {
    this.completionStatus = value;
  }

  @Override
  public Integer aa()
  {
    return completionPercentage;
  }

  @Override
  public void c(Integer value)
  {
    this.completionPercentage = value;
  }

  @Override
  public boolean ab()
  {
    return unavailable;
  }

  @Override
  public void d(boolean value)
  {
    this.unavailable = value;
  }

  @Override
  public String ac()
  {
    return score;
  }

  @Override
  public void q(String value)
  {
    this.score = value;
  }

  @Override
  public long ad()
  {
    return totalTime;
  }

  @Override
  public void d(long value)
  {
    this.totalTime = value;
  }

  @Override
  public boolean ae()
  {
    return hasCourse;
  }

  @Override
  public void e(boolean value)
  {
    this.hasCourse = value;
  }

  @Override
  public String af()
  {
    return userToCourseStatus;
  }

  @Override
  public void r(String value)
  {
    this.userToCourseStatus = value;
  }

  @Override
  public String ag()
  {
    return licenses;
  }

  @Override
  public void s(String value)
  {
    this.licenses = value;
  }

  @Override
  public RealmList<UnitItem> ah()
  {
    return units;
  }

  @Override
  public void b(RealmList<UnitItem> value)
  {
    this.units = value;
  }

  @Override
  public UnitRules ai()
  {
    return rules;
  }

  @Override
  public void a(UnitRules value)
  {
    this.rules = value;
  }

  @Override
  public long aj()
  {
    return lastUpdateOn;
  }

  @Override
  public void e(long value)
  {
    this.lastUpdateOn = value;
  }

  @Override
  public long ak()
  {
    return lastProgressOn;
  }

  @Override
  public void f(long value)
  {
    this.lastProgressOn = value;
  }

  @Override
  public int al()
  {
    return filesCount;
  }

  @Override
  public void i(int value)
  {
    this.filesCount = value;
  }

  @Override
  public RetentionWindow am()
  {
    return availability;
  }

  @Override
  public void a(RetentionWindow value)
  {
    this.availability = value;
  }

  @Override
  public String an()
  {
    return uuid;
  }

  @Override
  public void t(String value)
  {
    this.uuid = value;
  }

  @Override
  public Integer ao()
  {
    return lastUnitViewed;
  }

  @Override
  public void d(Integer value)
  {
    this.lastUnitViewed = value;
  }
}
