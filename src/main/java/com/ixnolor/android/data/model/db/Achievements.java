/*
 * Holds gamification totals (points, level, certification and badge counts) and a list of Badge
 * objects as a Realm object. Gson fills it using the @SerializedName keys. The public getters
 * never read the fields directly: they call the realmGet$ accessors, so a managed instance returns
 * whatever those overrides supply. Values are written only through the realmSet$ methods.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.GamificationRealmProxyInterface;

public class Achievements extends RealmObject implements GamificationRealmProxyInterface
{
  /**
   * Boxed Integer like the other counters, so a key missing from the JSON leaves null rather than
   * 0, and callers of the getters must handle null.
   */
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
    return realmGet$points();
  }

  public Integer getLevel()
  {
    return realmGet$level();
  }

  public Integer getCertificationsCount()
  {
    return realmGet$badgesCount();
  }

  public RealmList<Badge> getBadges()
  {
    return realmGet$badges();
  }

  // Plain accessors of the stored fields, which the proxy overrides
  @Override
  public Integer realmGet$points()
  {
    return points;
  }

  @Override
  public void realmSet$points(Integer value)
  {
    this.points = value;
  }

  @Override
  public Integer realmGet$level()
  {
    return level;
  }

  @Override
  public void realmSet$level(Integer value)
  {
    this.level = value;
  }

  @Override
  public Integer realmGet$certificationsCount()
  {
    return certificationsCount;
  }

  @Override
  public void realmSet$certificationsCount(Integer value)
  {
    this.certificationsCount = value;
  }

  @Override
  public Integer realmGet$badgesCount()
  {
    return badgesCount;
  }

  @Override
  public void realmSet$badgesCount(Integer value)
  {
    this.badgesCount = value;
  }

  @Override
  public RealmList<com.ixnolor.android.data.model.db.Badge> realmGet$badges()
  {
    return badges;
  }

  @Override
  public void realmSet$badges(RealmList<com.ixnolor.android.data.model.db.Badge> value)
  {
    this.badges = value;
  }
}
