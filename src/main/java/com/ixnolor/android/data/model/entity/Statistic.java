/*
 * Gson-mapped statistic with a name, a type string, an Integer value and a Float
 * change_percentage; each is null when its key is absent, so check getValue and
 * getChangePercentage before unboxing them.
 */
package com.ixnolor.android.data.model.entity;

import com.google.gson.annotations.SerializedName;

public class Statistic {

    @SerializedName("name") private String name;
    @SerializedName("type") private String type;
    @SerializedName("value") private Integer value;
    @SerializedName("change_percentage") private Float changePercentage;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Integer getValue() {
        return value;
    }

    public Float getChangePercentage() {
        return changePercentage;
    }
}
