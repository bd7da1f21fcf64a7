package io.realm;

/**
 * Field accessors of RecentSearch, each reading or writing one stored field.
 */
public interface ck {
    /**
     * The argument type alone decides which of the two a overloads, and so which field, is
     * written.
     */
    void a(long timestamp);
    void a(String value);
    String b();
    void b(String value);
    String c();
    void c(String value);
    String d();
    long e();
}
