/*
 * Declares no-argument getters and single-argument void setters over strings, integers, booleans,
 * a long and linked model types. Several setters share a name and are told apart only by parameter
 * type.
 */
package io.realm;

public interface bq {
    String A();
    long B();
    boolean C();
    boolean D();
    com.ixnolor.android.data.model.db.Permissions E();
    /**
     * a and b are each overloaded on several reference types, so a bare null argument to either
     * does not compile without a cast to pick one.
     */
    void a(long timestamp);
    void a(com.ixnolor.android.data.model.db.Permissions type);
    void a(com.ixnolor.android.data.model.db.ProgressCounts owner);
    void a(com.ixnolor.android.data.model.db.Achievements parent);
    void a(Integer position);
    void a(String title);
    void a(boolean active);
    void b(Integer order);
    void b(String description);
    void b(boolean deleted);
    void c(String uuid);
    void d(String slug);
    void e(String label);
    void f(String note);
    void g(String color);
    void h(String icon);
    Integer p();
    String q();
    String r();
    String s();
    String t();
    String u();
    com.ixnolor.android.data.model.db.Achievements v();
    String w();
    com.ixnolor.android.data.model.db.ProgressCounts x();
    Integer y();
    String z();
}
