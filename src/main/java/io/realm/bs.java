/*
 * Declares no-argument getters and single-argument void setters over strings, integers and linked
 * model types, with a, b and c each overloaded by parameter type.
 */
package io.realm;

public interface bs {
    /**
     * Each of a, b and c accepts several reference types, so a bare null argument needs a cast to
     * choose one.
     */
    void a(com.ixnolor.android.data.model.db.AnswerSet2 score);
    void a(com.ixnolor.android.data.model.db.UnitContent status);
    void a(Integer firstItem);
    void a(String meta);
    void b(com.ixnolor.android.data.model.db.AnswerSet2 count);
    void b(Integer name);
    void b(String rank);
    void c(com.ixnolor.android.data.model.db.AnswerSet2 key);
    void c(Integer thirdItem);
    void c(String tag);
    void d(String value);
    void e(String value);
    Integer m();
    String n();
    String o();
    String p();
    com.ixnolor.android.data.model.db.AnswerSet2 q();
    com.ixnolor.android.data.model.db.AnswerSet2 r();
    com.ixnolor.android.data.model.db.AnswerSet2 s();
    Integer t();
    String u();
    com.ixnolor.android.data.model.db.UnitContent v();
    Integer w();
    String x();
}
