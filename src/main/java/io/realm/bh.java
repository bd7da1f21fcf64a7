/*
 * Getter and setter contract over one EntryList value and many String, Integer, Boolean and
 * boolean values. Getters carry letter names from D through aq, while setters reuse the letters a
 * through r, overloaded by parameter type, so a getter and its setter can't be paired by name
 * alone. The boxed Integer and Boolean types allow null where the primitive boolean ones can't.
 */
package io.realm;

import com.ixnolor.android.data.model.db.EntryList;

public interface bh {
    EntryList D();
    String E();
    boolean F();
    boolean G();
    Boolean H();
    Integer I();
    boolean J();
    boolean K();
    boolean L();
    boolean M();
    String N();
    String O();
    boolean P();
    boolean Q();
    boolean R();
    boolean S();
    Integer T();
    boolean U();
    Integer V();
    Integer W();
    Integer X();
    Integer Y();
    Integer Z();
    /**
     * Each of a through h takes several value types; which stored value each overload writes is
     * fixed by the implementing class.
     */
    void a(EntryList value);
    void a(Boolean value);
    void a(Integer value);
    void a(String value);
    boolean aa();
    boolean ab();
    boolean ac();
    boolean ad();
    boolean ae();
    String af();
    String ag();
    boolean ah();
    String ai();
    Integer aj();
    String ak();
    String al();
    String am();
    String an();
    Boolean ao();
    String ap();
    String aq();
    void b(Boolean value);
    void b(Integer value);
    void b(String value);
    void b(boolean value);
    void c(Integer value);
    void c(String value);
    void c(boolean value);
    void d(Integer value);
    void d(String value);
    void d(boolean value);
    void e(Integer value);
    void e(String value);
    void e(boolean value);
    void f(Integer value);
    void f(String value);
    void f(boolean value);
    void g(Integer value);
    void g(String value);
    void g(boolean value);
    void h(Integer value);
    void h(String value);
    void h(boolean value);
    void i(String value);
    void i(boolean value);
    void j(String value);
    void j(boolean value);
    void k(String value);
    void k(boolean value);
    void l(String value);
    void l(boolean value);
    void m(boolean value);
    void n(boolean value);
    void o(boolean value);
    void p(boolean value);
    void q(boolean value);
    void r(boolean value);
}
