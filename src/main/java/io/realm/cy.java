/*
 * Declares only abstract methods. No-argument ones return String, Integer, int, Long or boolean;
 * single-argument void ones take Long, int, boolean, Integer or String. Several names are
 * overloaded by parameter type, such as d, e, f, g and h.
 */
package io.realm;

public interface cy {
    String A();

    Integer B();

    int C();

    int D();

    Integer E();

    void b(Long value);

    void c(int value);

    void d(int value);

    void d(boolean value);

    void e(Integer value);

    void e(boolean value);

    void f(Integer value);

    void f(String value);

    void f(boolean value);

    void g(Integer value);

    void g(String value);

    void g(boolean value);

    void h(Integer value);

    void h(String value);

    void i(String value);

    void j(String value);

    Integer p();

    boolean q();

    String r();

    Long s();

    boolean t();

    boolean u();

    boolean v();

    String w();

    Integer x();

    String y();

    String z();
}
