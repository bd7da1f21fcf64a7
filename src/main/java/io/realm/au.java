package io.realm;

/**
 * Field accessors of Instructor, each reading or writing one stored field.
 */
public interface au {
    /**
     * a(Integer) and a(String) write different fields, and the argument type picks which.
     */
    void a(Integer val);
    void a(String val);
    void b(String val);
    Integer c();
    void c(String val);
    String d();
    void d(String val);
    String e();
    String f();
    String g();
}
