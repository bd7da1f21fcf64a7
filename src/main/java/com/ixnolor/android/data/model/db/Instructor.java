package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.au;

/**
 * Realm-stored instructor. Only the formatted name and avatar URL are exposed publicly. Id, name
 * and surname are reachable only through the single-letter accessors.
 */
public class Instructor extends RealmObject implements au {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("surname")
    private String surname;

    @SerializedName("name_formatted")
    private String nameFormatted;

    @SerializedName("avatar_url")
    private String avatarUrl;

    public String getNameFormatted() {
        return this.f();
    }

    public String getAvatarUrl() {
        return this.g();
    }

    /**
     * Realm methods
     */

    @Override
    public void a(Integer val) {
        this.id = val;
    }

    @Override
    public void a(String val) {
        this.name = val;
    }

    @Override
    public void b(String val) {
        this.surname = val;
    }

    @Override
    public Integer c() {
        return this.id;
    }

    @Override
    public void c(String val) {
        this.nameFormatted = val;
    }

    @Override
    public String d() {
        return this.name;
    }

    @Override
    public void d(String val) {
        this.avatarUrl = val;
    }

    @Override
    public String e() {
        return this.surname;
    }

    @Override
    public String f() {
        return this.nameFormatted;
    }

    @Override
    public String g() {
        return this.avatarUrl;
    }
}
