package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Gson/Realm holder; every field may be null when absent from JSON.
 */
public class Achievements extends RealmObject
{
  @Expose
  @SerializedName("points")
  private Integer points;

  @Expose
  @SerializedName("level")
  private Integer level;

  @Expose
  @SerializedName("certifications_count")
  private Integer certificationsCount;

  @Expose
  @SerializedName("badges_count")
  private Integer badgesCount;

  @Expose
  @SerializedName("badges")
  private RealmList<Badge> badges;

  public Integer getPoints()
  {
    return points;
  }

  public Integer getLevel()
  {
    return level;
  }

  /**
   * Returns badgesCount, not certificationsCount.
   */
  public Integer getCertificationsCount()
  {
    return badgesCount;
  }

  public RealmList<Badge> getBadges()
  {
    return badges;
  }
}
