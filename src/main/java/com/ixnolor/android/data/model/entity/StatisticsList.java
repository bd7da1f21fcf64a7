/*
 * Gson wrapper that reads the statistics key into a list of Statistic; the list stays null when
 * the payload has no such key.
 */
package com.ixnolor.android.data.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatisticsList {
    @SerializedName("statistics") private List<Statistic> statistics;

    public List<Statistic> getStatistics() {
        return statistics;
    }
}
