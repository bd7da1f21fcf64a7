/*
 * Gson request wrapper that sends a list of UnitProgress under the key units; setUnits copies the
 * given list into a new ArrayList, so later changes to the caller's list are not reflected here.
 */
package com.ixnolor.android.data.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UnitProgressList {

    @Expose
    @SerializedName("units")
    private ArrayList<UnitProgress> units;


    /**
     * Passing null throws NullPointerException from the ArrayList copy constructor; an empty list
     * gives an empty units array.
     */
    public void setUnits(List<UnitProgress> units) {
        this.units = new ArrayList<>(units);
    }
}
