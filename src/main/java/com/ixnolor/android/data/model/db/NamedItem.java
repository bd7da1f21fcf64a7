/*
 * Realm-stored item holding a Gson-mapped integer id and name. getId and getName read them through
 * the one-letter accessors a() and b(), and isLocked reports every instance as locked.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.cm;

public class NamedItem extends RealmObject implements CourseLike, cm {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @Override
    public Integer getId() {
        return a();
    }

    // Realm field accessors
    @Override
    public Integer a() {
        return id;
    }

    @Override
    public String getName() {
        return b();
    }

    @Override
    public void a(Integer id) {
        this.id = id;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public boolean isLocked() {
        // Returns true whatever the id or name, so every NamedItem reads as locked.
        return true;
    }

}
