/*
 * Holds an instructor's id, name, surname, formatted name and avatar URL, which Gson fills from
 * JSON and Realm stores. The letter-named methods a through g call the named getters and setters,
 * which touch the fields. The exceptions are f() and g(), which read nameFormatted and avatarUrl
 * directly. Only the formatted name and avatar URL have public convenience getters.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.au;
import io.realm.InstructorRealmProxyInterface;

public class Instructor extends RealmObject implements au, InstructorRealmProxyInterface {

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
        // a is overloaded by parameter type: a(Integer) sets the id and a(String) sets the name. A
        // bare a(null) does not compile, because it matches both.
        setId(val);
    }

    @Override
    public void a(String val) {
        setName(val);
    }

    @Override
    public void b(String val) {
        setSurname(val);
    }

    /**
     * c() returns the id but c(String) sets the formatted name, and d() returns the name but
     * d(String) sets the avatar URL. A shared letter does not mean a shared field.
     */
    @Override
    public Integer c() {
        return getId();
    }

    @Override
    public void c(String val) {
        setNameFormatted(val);
    }

    @Override
    public String d() {
        return getName();
    }

    @Override
    public void d(String val) {
        setAvatarUrl(val);
    }

    @Override
    public String e() {
        return getSurname();
    }

    @Override
    public String f() {
        return this.nameFormatted;
    }

    @Override
    public String g() {
        return this.avatarUrl;
    }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer value) {
        this.id = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String value) {
        this.name = value;
    }

    @Override
    public String getSurname() {
        return surname;
    }

    @Override
    public void setSurname(String value) {
        this.surname = value;
    }

    @Override
    public void setNameFormatted(String value) {
        this.nameFormatted = value;
    }

    @Override
    public void setAvatarUrl(String value) {
        this.avatarUrl = value;
    }
}
