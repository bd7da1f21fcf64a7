/*
 * Builds a Gson request body whose units array holds exactly one item. That item has a unit id
 * and, depending on the constructor used, optionally a test evidence id or a password.
 */
package com.ixnolor.android.data.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UnitsRequest {
    @SerializedName("units")
    private List<UnitItem> units;

    public UnitsRequest(Integer unitId) {
        UnitItem unitItem = new UnitItem();
        unitItem.id = unitId;

        units = new ArrayList<>();
        units.add(unitItem);
    }

    public UnitsRequest(Integer unitId, Integer test_evidence_id) {
        UnitItem unitItem = new UnitItem();
        unitItem.id = unitId;
        unitItem.testEvidenceId = test_evidence_id;

        units = new ArrayList<>();
        units.add(unitItem);
    }

    public UnitsRequest(Integer unitId, String password) {
        UnitItem unitItem = new UnitItem();
        unitItem.id = unitId;
        unitItem.password = password;

        units = new ArrayList<>();
        units.add(unitItem);
    }

    /**
     * Fields a constructor does not set stay null; for example, new UnitsRequest(5, "pw") yields
     * one item with id 5, password pw and no test evidence id.
     */
    private class UnitItem {
        @SerializedName("id")
        private Integer id;
        @SerializedName("test_evidence_id")
        private Integer testEvidenceId;
        @SerializedName("password")
        private String password;
    }

}
