/*
 * Holds one answered question's id, latency, result, student response, time, type and weighting,
 * each kept as the string Gson reads from JSON, in a Realm object. Each letter a to g is both a
 * no-argument getter and a String setter for the same field, in declaration order. a is id, b
 * latency, c result, d student response, e time, f type and g weighting.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ay;

public class QuestionResult extends RealmObject implements ay {

    @SerializedName("id") private String id;
    /**
     * Numeric-looking values such as latency, time and weighting stay strings; nothing here parses
     * or checks them.
     */
    @SerializedName("latency") private String latency;
    @SerializedName("result") private String result;

    @SerializedName("student_response") private String studentResponse;
    @SerializedName("time") private String time;
    @SerializedName("type") private String type;
    @SerializedName("weighting") private String weighting;

    /**
     * Realm methods
     *
     */
    @Override
    public String a() {
        return this.id;
    }

    @Override
    public String b() {
        return this.latency;
    }

    @Override
    public String c() {
        return this.result;
    }

    @Override
    public String d() {
        return this.studentResponse;
    }

    @Override
    public String e() {
        return this.time;
    }

    @Override
    public String f() {
        return this.type;
    }

    @Override
    public String g() {
        return this.weighting;
    }

    @Override
    public void a(String value) {
        this.id = value;
    }

    @Override
    public void b(String value) {
        this.latency = value;
    }

    @Override
    public void c(String value) {
        this.result = value;
    }

    @Override
    public void d(String value) {
        this.studentResponse = value;
    }

    @Override
    public void e(String value) {
        this.time = value;
    }

    @Override
    public void f(String value) {
        this.type = value;
    }

    @Override
    public void g(String value) {
        this.weighting = value;
    }
}
