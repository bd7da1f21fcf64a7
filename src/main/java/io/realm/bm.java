/*
 * Declares thirteen setters and thirteen getters over boxed Boolean values, so each value passed
 * in or returned may be null. Only m is used both as a getter and as a setter; every other letter
 * is one or the other. Implementers decide which setter feeds which getter.
 */
package io.realm;

// Setters and getters for Boolean fields.
public interface bm {
    public void a(Boolean value);
    public void b(Boolean value);
    public void c(Boolean value);
    public void d(Boolean value);
    public void e(Boolean value);
    public void f(Boolean value);
    public void g(Boolean value);
    public void h(Boolean value);
    public void i(Boolean value);
    public void j(Boolean value);
    public void k(Boolean value);
    public void l(Boolean value);
    public Boolean m();
    public void m(Boolean value);
    public Boolean n();
    public Boolean o();
    public Boolean p();
    public Boolean q();
    public Boolean r();
    public Boolean s();
    public Boolean t();
    public Boolean u();
    public Boolean v();
    public Boolean w();
    public Boolean x();
    public Boolean y();
}
