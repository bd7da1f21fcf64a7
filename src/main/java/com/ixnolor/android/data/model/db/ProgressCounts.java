/*
 * Stores how many items are completed, not started, in progress and failed, and turns those counts
 * into whole percentages that add up to 100. getRawCounts builds a fresh map of non-negative
 * counts keyed by the ProgressStatus enum. getPercentages floors each share and then hands the
 * missing points to the largest remainders. The getters ending in 2 wrap the interface accessors.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.util.NullUtils;

import io.realm.RealmObject;
import io.realm.CourseProgressInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgressCounts extends RealmObject implements CourseProgressInterface
{
  @Expose
  @SerializedName("completed")
  private Integer completed;

  @Expose
  @SerializedName("not_started")
  private Integer notStarted;

  @Expose
  @SerializedName("in_progress")
  private Integer inProgress;

  @Expose
  @SerializedName("failed")
  private Integer failed;

  public enum ProgressStatus
  {
    COMPLETED,
    NOT_STARTED,
    IN_PROGRESS,
    FAILED
  }

  public Integer getCompleted2()
  {
    return getCompleted();
  }

  public Integer getNotStarted2()
  {
    return getNotStarted();
  }

  public Integer getInProgress2()
  {
    return getInProgress();
  }

  public Integer getFailed2()
  {
    return getFailed();
  }

  /**
   * Example: counts 1, 1, 1 and 0 give a total of 3 and shares of 33.33 each, floored to 33 for a
   * sum of 99, so one of the three tied statuses gets 34; which one depends on HashMap order,
   * because the stable sort keeps ties in that order.
   */
  public Map<ProgressStatus, Integer> getPercentages()
  {
    Map<ProgressStatus, Integer> counts = getRawCounts();

    int total = 0;

    for (Integer count : counts.values())
    {
      total += count;
    }

    if (total <= 0)
    {
      // A total of 0 means every clamped count is 0, so a fresh map of zeros is returned instead
      // of dividing by zero.
      return getRawCounts();
    }

    // Calculate and get percentages
    Map<ProgressStatus, Double> remainders = new HashMap<>();

    for (Map.Entry<ProgressStatus, Integer> entry : counts.entrySet())
    {
      double rawPercentage = (entry.getValue() * 100.0) / total;
      double floored = Math.floor(rawPercentage);

      // Replacing the value of a key already present is not a structural change, so this put does
      // not break the entrySet iteration.
      counts.put(entry.getKey(), (int) floored);
      remainders.put(entry.getKey(), rawPercentage - floored);
    }

    // Convert remainders to list
    List<Map.Entry<ProgressStatus, Double>> remainderList = new ArrayList<>(remainders.entrySet());

    // Sort the remainders in descending order (the most decimal ones first)
    Collections.sort(remainderList, (a, b) -> b.getValue().compareTo(a.getValue()));

    // Always round up the biggest remainders until the total sums to 100
    for (Map.Entry<ProgressStatus, Double> entry : remainderList)
    {
      // The floored values fall short of 100 by the sum of the remainders, a whole number from 0
      // to 3, so at most three statuses gain one point.
      int sum = 0;
      for (Integer percentage : counts.values())
      {
        sum += percentage;
      }

      if (sum == 100)
      {
        break;
      }

      ProgressStatus status = entry.getKey();
      Integer currentPercentage = counts.get(status);

      if (currentPercentage != null)
      {
        counts.put(status, currentPercentage + 1);
      }
    }

    return counts;
  }

  private Map<ProgressStatus, Integer> getRawCounts()
  {
    // Builds a new map on each call, so getPercentages can overwrite its values; each Math.max
    // clamps a negative count such as -2 to 0, keeping the total and every share non-negative.
    Map<ProgressStatus, Integer> countsMap = new HashMap<>();

    // Use NullUtils.nullToZero() to avoid NullPointerExceptions
    countsMap.put(ProgressStatus.COMPLETED, Math.max(0, NullUtils.nullToZero(getCompleted())));
    countsMap.put(ProgressStatus.NOT_STARTED, Math.max(0, NullUtils.nullToZero(getNotStarted())));
    countsMap.put(ProgressStatus.IN_PROGRESS, Math.max(0, NullUtils.nullToZero(getInProgress())));
    countsMap.put(ProgressStatus.FAILED, Math.max(0, NullUtils.nullToZero(getFailed())));

    return countsMap;
  }

  // Plain accessors of the stored fields, which the proxy overrides
  @Override
  public Integer getCompleted()
  {
    return completed;
  }

  @Override
  public void setCompleted(Integer value)
  {
    this.completed = value;
  }

  @Override
  public Integer getNotStarted()
  {
    return notStarted;
  }

  @Override
  public void setNotStarted(Integer value)
  {
    this.notStarted = value;
  }

  @Override
  public Integer getInProgress()
  {
    return inProgress;
  }

  @Override
  public void setInProgress(Integer value)
  {
    this.inProgress = value;
  }

  @Override
  public Integer getFailed()
  {
    return failed;
  }

  @Override
  public void setFailed(Integer value)
  {
    this.failed = value;
  }
}
