/*
 * Declares seven String properties, each as a getter and setter pair sharing one letter, such as
 * a() and a(String).
 */
package io.realm;

public interface ay {
    public String a();
    public void a(String value);

    public String b();
    public void b(String value);

    public String c();
    public void c(String value);

    public String d();
    public void d(String value);

    public String e();
    public void e(String value);

    public String f();
    public void f(String value);

    public String g();
    public void g(String value);
}
