/*
 * Holds a login response (a token, a status flag, the user profile and a terms flag), which Gson
 * fills from JSON and Realm stores. getProfile and getToken read through e() and c(). a(boolean)
 * sets status and b(boolean) sets terms, and d() and f() read them back.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.bc;

public class Login extends RealmObject implements bc {

    @SerializedName("token")
    private String token;

    @SerializedName("status")
    private boolean status;

    @SerializedName("profile")
    private User profile;

    @SerializedName("terms")
    private boolean terms;

    public User getProfile() {
        return this.e();
    }

    public String getToken() {
        return this.c();
    }

    @Override
    public void a(User val) {
        this.profile = val;
    }

    @Override
    public void a(String val) {
        this.token = val;
    }

    @Override
    public void a(boolean val) {
        this.status = val;
    }

    @Override
    public void b(boolean val) {
        this.terms = val;
    }

    @Override
    public String c() {
        return this.token;
    }

    @Override
    public boolean d() {
        return this.status;
    }

    @Override
    public User e() {
        return this.profile;
    }

    @Override
    public boolean f() {
        return this.terms;
    }
}
