/*
 * Declares six setters and six getters: one Integer setter and getter, and five String setters and
 * getters.
 */
package io.realm;

public interface n {
    public void a(Integer value) ;

    public void a(String value) ;

    public void b(String value) ;

    public String c() ;

    public void c(String value) ;

    public String d() ;

    public void d(String value) ;

    public String e() ;

    public void e(String value) ;

    public String f() ;

    public String g() ;

    public Integer h() ;
}
