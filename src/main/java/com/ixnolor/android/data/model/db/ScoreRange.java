/*
 * Realm-stored triple of min, max and raw ints that Gson fills from keys of the same names. a, b
 * and c read them, and the int overloads of the same letters write them.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.cp;

public class ScoreRange extends RealmObject implements cp {

    @SerializedName("min")
    private int min;
    @SerializedName("max")
    private int max;
    @SerializedName("raw")
    private int raw;

    // Realm field accessors
    @Override
    public int a() {
        return min;
    }

    @Override
    public void a(int min) {
        // The setters store values as given, so nothing here checks min <= max or that raw lies
        // between them.
        this.min = min;
    }

    @Override
    public int b() {
        return max;
    }

    @Override
    public void b(int max) {
        this.max = max;
    }

    @Override
    public int c() {
        return raw;
    }

    @Override
    public void c(int raw) {
        this.raw = raw;
    }
}
