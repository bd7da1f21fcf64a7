/*
 * Realm-stored recent search entry holding a query, a scope string, a millisecond timestamp and a
 * key built from query and scope. Both constructors stamp the current time, and the two-argument
 * one also stores query and scope before building the key from them. equals and hashCode rely only
 * on that key, so repeating a search yields an equal object with a newer timestamp.
 */
package com.ixnolor.android.data.model.db;

import io.realm.RealmObject;
import io.realm.ck;
import io.realm.RecentSearchRealmProxyInterface;

import java.util.Objects;

public class RecentSearch extends RealmObject implements ck, RecentSearchRealmProxyInterface {

    public enum SearchScope {
        UNIFIED
    }

    private String key;

    private String kind;
    private String text;
    private long timestamp;

    /**
     * Leaves key, query and scope null, so two instances built this way are equal under equals.
     */
    public RecentSearch() {
        super();
        a(System.currentTimeMillis());
    }

    public RecentSearch(String kind, String text) {
        super();
        b(kind);
        c(text);
        // The key must be built after kind and text are known. Kind (the query) "java" and text
        // (the scope) "UNIFIED" give "java_UNIFIED".
        composeKey(kind, text);
        a(System.currentTimeMillis());
    }

    /**
     * Joins with an underscore and no escaping: query "a_b" with scope "c" and query "a" with
     * scope "b_c" both give "a_b_c", and a null part becomes the text "null".
     */
    private void composeKey(String author, String text) {
        a(author+"_"+text);
    }

    public String getKind() {
        return c();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        RecentSearch search = (RecentSearch) other;

        return Objects.equals(b(), search.b());
    }

    @Override
    public int hashCode() {
        return Objects.hash(b());
    }

    @Override
    public String toString() {
        // Prints timestamp, query and scope: timestamp 1000, query "java" and scope "UNIFIED" give
        // "RecentSearch { 1000: java, UNIFIED }".
        return "RecentSearch { " + e() + ": " + c() + ", " + d() + " }";
    }

    @Override
    public void a(long timestamp) {
        setTimestamp(timestamp);
    }

    @Override
    public void a(String value) {
        setUniqueId(value);
    }

    @Override
    public String b() {
        return getUniqueId();
    }

    @Override
    public void b(String value) {
        setQuery(value);
    }

    @Override
    public String c() {
        return getQuery();
    }

    @Override
    public void c(String value) {
        setSearchContext(value);
    }

    @Override
    public String d() {
        return getSearchContext();
    }

    @Override
    public long e() {
        return getTimestamp();
    }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public String getUniqueId() {
        return key;
    }

    @Override
    public void setUniqueId(String value) {
        this.key = value;
    }

    @Override
    public String getQuery() {
        return kind;
    }

    @Override
    public void setQuery(String value) {
        this.kind = value;
    }

    @Override
    public String getSearchContext() {
        return text;
    }

    @Override
    public void setSearchContext(String value) {
        this.text = value;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long value) {
        this.timestamp = value;
    }
}
