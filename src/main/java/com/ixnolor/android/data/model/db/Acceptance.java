package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.b_2;

/**
 * Realm object holding one accepted flag; a missing key reads as false.
 */
public class Acceptance extends RealmObject implements b_2 {

    @SerializedName("accepted") private boolean accepted;

    public Acceptance() {}

    /**
     * Read through b(), the accessor backing the field.
     */
    public boolean getAccepted() {
        return b();
    }

    @Override
    public void a(boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public boolean b() { return accepted; }

}
