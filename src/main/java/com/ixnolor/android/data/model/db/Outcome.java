/*
 * Holds one outcome (a string id, a string status and a ScoreRange score), which Gson fills from
 * JSON and Realm stores. Getters and setters pair by letter and overload: a() and a(String) for
 * id, b() and b(String) for status, c() and a(ScoreRange) for score.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.bf;

public class Outcome extends RealmObject implements bf {

    @SerializedName("id")
    private String id;

    @SerializedName("status")
    private String status;

    @SerializedName("score")
    private ScoreRange score;

    @Override
    public String a() {
        return this.id;
    }

    /* RealmFields */
    @Override
    public void a(String value) {
        this.id = value;
    }

    @Override
    public void b(String value) {
        this.status = value;
    }

    @Override
    public String b() {
        return this.status;
    }

    @Override
    public void a(ScoreRange value) {
       this.score = value;
    }

    @Override
    public ScoreRange c() {
        return this.score;
    }
}
