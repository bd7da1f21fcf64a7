/*
 * Declares getters and setters for one Instructor value and for several Long, String and Integer
 * values. Setter names are overloaded by parameter type, while the getters have distinct names.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Instructor;

public interface as
{

    /**
     * Overloads resolve by the static type of the argument, so passing a bare null to a(...) is
     * ambiguous between the Instructor, Long and String versions and needs a cast.
     */
    public void a(Instructor value);

    public Instructor y();

    public void a(Long value);

    public void a(String value);

    public Long B();

    public String A();


    public void b(Integer value);

    public void b(Long value);

    public void b(String value);


    public void c(Integer value);

    public void c(String value);


    public void d(Integer value);

    public void d(String value);


    public void e(Integer value);

    public void e(String value);


    public void f(String value);


    public void g(String value);

    public Integer o();

    public String p();

    public String q();

    public Long r();


    public Integer s();


    public Integer t();

    public Integer u();

    public String v();

    public String w();

    public String x();

    public String z();
}
