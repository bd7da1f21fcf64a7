/*
 * Realm-stored user profile that Gson fills from JSON: id and names, contact and avatar strings,
 * Achievements and ProgressCounts objects, a certifications count, a date format, a login key, a
 * server time, two terms flags and a Permissions object. Public getters read through one-letter
 * methods that return the fields, and writes go through overloaded one-letter setters chosen by
 * argument type. getDisplayName derives a single display string from the name fields.
 */
package com.ixnolor.android.data.model.db;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.bq;

public class User extends RealmObject implements bq {

    @SerializedName("id") private Integer id;
    @SerializedName("name") private String name;
    @SerializedName("surname") private String surname;
    @SerializedName("name_formatted") private String nameFormatted;
    @SerializedName("email") private String email;
    @SerializedName("description") private String description;

    @SerializedName("gamification") private Achievements gamification;

    @SerializedName("avatar") private String avatar;
    @SerializedName("courseProgress") private ProgressCounts courseProgress;
    @SerializedName("certifications_count") private Integer certificationsCount;
    @SerializedName("date_format") private String dateFormat;
    @SerializedName("login_key") private String loginKey;
    /**
     * Primitive fields take their Java defaults when a key is missing: systemTime reads 0 and both
     * terms flags read false.
     */
    @SerializedName("system_time") private long systemTime;
    @SerializedName("terms") private boolean terms;
    @SerializedName("terms_accepted") private boolean termsAccepted;
    @SerializedName("permissions") private Permissions permissions;

    public User() {}

    public Integer getId() {
        return p();
    }

    public String getName() {
        return q();
    }

    public String getSurname() {
        return r();
    }

    public String getEmail() {
        return t();
    }

    public Achievements getGamification() {
        return v();
    }

    public String getAvatar() {
        return w();
    }

    public ProgressCounts getCourseProgress() {
        return x();
    }

    public Integer getCertificationsCount() {
        return y();
    }

    public String getDateFormat() {
        return z();
    }

    public String getLoginKey() {
        return A();
    }

    public boolean isTerms() {
        return C();
    }

    public long getSystemTime() {
        return B();
    }

    public Permissions getPermissions() {
        return E();
    }

    public boolean isTermsAccepted() {
        return D();
    }

    /**
     * Takes the first usable option: nameFormatted, then initial plus surname, then surname alone,
     * then name alone, else "-".
     */
    public String getDisplayName() {
        // nameFormatted wins whenever it is non-null, even if empty, because this test checks null
        // rather than TextUtils.isEmpty.
        if (s() != null) {
            return s();
        } else if (!TextUtils.isEmpty(q()) && !TextUtils.isEmpty(r())){
            // Both parts are non-empty here, so substring(0, 1) is in range: name "Ada" and
            // surname "Lovelace" give "A. Lovelace".
            return String.format("%s. %s", q().substring(
                    0, 1), r());
        } else if (!TextUtils.isEmpty(r())) {
            return r();
        } else if (!TextUtils.isEmpty(q())) {
            return q();
        } else {
            return "-";
        }
    }

    @Override
    public String A() {
        return loginKey;
    }

    @Override
    public long B() {
        return systemTime;
    }

    @Override
    public boolean C() {
        return terms;
    }

    @Override
    public boolean D() {
        return termsAccepted;
    }

    @Override
    public Permissions E() {
        return permissions;
    }

    /**
     * Setters resolve by overload: a(long) systemTime, a(Integer) id, a(String) name, a(boolean)
     * terms, and the a overloads taking Permissions, ProgressCounts or Achievements set that
     * object; b(Integer) certificationsCount, b(String) surname, b(boolean) termsAccepted; c to h
     * set nameFormatted, email, description, avatar, dateFormat and loginKey in turn.
     */
    @Override
    public void a(long timestamp) {
        this.systemTime = timestamp;
    }

    @Override
    public void a(Permissions item) {
        this.permissions = item;
    }

    @Override
    public void a(ProgressCounts item) {
        this.courseProgress = item;
    }

    @Override
    public void a(Achievements item) {
        this.gamification = item;
    }

    @Override
    public void a(Integer value) {
        this.id = value;
    }

    @Override
    public void a(String value) {
        this.name = value;
    }

    @Override
    public void a(boolean flag) {
        this.terms = flag;
    }

    @Override
    public void b(Integer count) {
        this.certificationsCount = count;
    }

    @Override
    public void b(String value) {
        this.surname = value;
    }

    @Override
    public void b(boolean flag) {
        this.termsAccepted = flag;
    }

    @Override
    public void c(String value) {
        this.nameFormatted = value;
    }

    @Override
    public void d(String value) {
        this.email = value;
    }

    @Override
    public void e(String value) {
        this.description = value;
    }

    @Override
    public void f(String value) {
        this.avatar = value;
    }

    @Override
    public void g(String value) {
        this.dateFormat = value;
    }

    @Override
    public void h(String value) {
        this.loginKey = value;
    }

    /**
     * Getters p to z and then A to E follow field declaration order from id to permissions.
     */
    @Override
    public Integer p() {
        return id;
    }

    @Override
    public String q() {
        return name;
    }

    @Override
    public String r() {
        return surname;
    }

    @Override
    public String s() {
        return nameFormatted;
    }

    @Override
    public String t() {
        return email;
    }

    @Override
    public String u() {
        return description;
    }

    @Override
    public Achievements v() {
        return gamification;
    }

    @Override
    public String w() {
        return avatar;
    }

    @Override
    public ProgressCounts x() {
        return courseProgress;
    }

    @Override
    public Integer y() {
        return certificationsCount;
    }

    @Override
    public String z() {
        return dateFormat;
    }

}
