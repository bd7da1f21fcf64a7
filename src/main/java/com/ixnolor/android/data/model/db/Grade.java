/*
 * Holds one grade record (an integer grade, the time it was given and free-text comments), which
 * Gson fills from the JSON key named on each field and Realm stores. getGrade and getComments read
 * through c() and e(), which return the fields. The a(...) overloads set the fields and are told
 * apart by argument type.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.aw;

public class Grade extends RealmObject implements aw {

    @SerializedName("grade")
    private Integer grade;

    @SerializedName("graded_timestamp")
    private Long gradedTimestamp;

    @SerializedName("comments")
    private String comments;

    public Integer getGrade() {
        return this.c();
    }

    public String getComments() {
        return this.e();
    }

    /**
     * Realm methods
     *
     */

    @Override
    public void a(Integer val) {
        this.grade = val;
    }

    @Override
    public void a(Long val) {
        this.gradedTimestamp = val;
    }

    @Override
    public void a(String val) {
        this.comments = val;
    }

    @Override
    public Integer c() {
        return this.grade;
    }

    @Override
    public Long d() {
        return this.gradedTimestamp;
    }

    @Override
    public String e() {
        return this.comments;
    }
}
