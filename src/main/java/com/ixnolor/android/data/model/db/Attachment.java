/*
 * Realm-stored, Gson-mapped attachment with an Integer id, a title and a url, each null when its
 * JSON key is absent. Every public getter and setter goes through the matching realmGet$ or
 * realmSet$ method instead of the field, so overriding those methods also changes what the public
 * accessors see. Implementing Serializable lets an instance be written with Java serialization.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.j;

import java.io.Serializable;

public class Attachment extends RealmObject implements j, Serializable {

    @SerializedName("id") private Integer id;
    @SerializedName("title") private String title;
    @SerializedName("url") private String url;

    public Attachment() {}

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    @Override
    public Integer realmGet$id() { return id; }

    @Override
    public String realmGet$title() { return title; }

    @Override
    public String realmGet$url() { return url; }

    @Override
    public void realmSet$id(Integer id) { this.id = id; }

    @Override
    public void realmSet$title(String title) { this.title = title; }

    @Override
    public void realmSet$url(String url) { this.url = url; }

}
