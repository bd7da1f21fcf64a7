package io.realm;

/**
 * Field accessors of Login, each reading or writing one stored field.
 */
public interface bc {
    /**
     * The three a overloads write three different fields, chosen by the argument type.
     */
    void a(com.ixnolor.android.data.model.db.User val);
    void a(String val);
    void a(boolean val);
    void b(boolean val);
    String c();
    boolean d();
    com.ixnolor.android.data.model.db.User e();
    boolean f();
}
