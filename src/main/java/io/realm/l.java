/*
 * Accessors for two Long values and one Boolean, implemented by k.
 */
package io.realm;

public interface l {
    public void b(Boolean value) ;

    public void c(Long value) ;

    public Long d() ;

    public void d(Long value) ;

    public Long e() ;

    public Boolean f() ;
}
