/*
 * Realm-stored record of one accepted flag that Gson fills from the "accepted" key. getAccepted
 * reads through b() and a(boolean) writes through setAccepted, so every access to the field passes
 * through those two overridden methods.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.b_2;
import io.realm.AcceptTermsRealmInterface;

public class Acceptance extends RealmObject implements b_2, AcceptTermsRealmInterface {

    @SerializedName("accepted") private boolean accepted;

    public Acceptance() {}

    public boolean getAccepted() {
        return b();
    }

    @Override
    public void a(boolean accepted) {
        setAccepted(accepted);
    }

    @Override
    public boolean b() { return accepted; }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public void setAccepted(boolean value) {
        this.accepted = value;
    }
}
