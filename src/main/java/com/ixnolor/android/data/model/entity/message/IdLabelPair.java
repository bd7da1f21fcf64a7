/*
 * Holds an id with a display label as a mutable Serializable pair; without @SerializedName, Gson
 * uses the field names as JSON keys.
 */
package com.ixnolor.android.data.model.entity.message;

import java.io.Serializable;

public class IdLabelPair implements Serializable {

    private Integer id;
    private String label;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
