/*
 * Declares only abstract methods over primitives, boxed values, String, RealmList<Question> and
 * the model.db types c_2, i, l, n, p and z. The single-argument void methods are named a through q
 * and overloaded by parameter type. The no-argument methods are named aa through az and aA through
 * aJ, and return String, Boolean, Integer, int, long, float, RealmList<Question> or one of those
 * model types.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Question;

public interface da {
    void a(int value);

    /**
     * a has eight overloads: int, RealmList<Question> and one for each of the six model.db types.
     */
    void a(com.ixnolor.android.data.model.db.c_2 value);

    void a(com.ixnolor.android.data.model.db.i value);

    void a(com.ixnolor.android.data.model.db.l value);

    void a(com.ixnolor.android.data.model.db.n value);

    void a(com.ixnolor.android.data.model.db.p value);

    void a(com.ixnolor.android.data.model.db.z value);

    /**
     * a and b are the only methods taking RealmList<Question>, and aG and aH are the only ones
     * returning it.
     */
    void a(RealmList<Question> value);

    Boolean aA();

    String aB();

    Boolean aC();

    long aD();

    com.ixnolor.android.data.model.db.c_2 aE();

    com.ixnolor.android.data.model.db.p aF();

    RealmList<Question> aG();

    RealmList<Question> aH();

    com.ixnolor.android.data.model.db.n aI();

    com.ixnolor.android.data.model.db.i aJ();

    int aa();

    String ab();

    String ac();

    com.ixnolor.android.data.model.db.z ad();

    Boolean ae();

    String af();

    Boolean ag();

    Boolean ah();

    String ai();

    Integer aj();

    String ak();

    Integer al();

    String am();

    String an();

    Boolean ao();

    int ap();

    com.ixnolor.android.data.model.db.l aq();

    String ar();

    String as();

    String at();

    String au();

    long av();

    float aw();

    Integer ax();

    String ay();

    String az();

    void b(float value);

    void b(int value);

    void b(long value);

    void b(RealmList<Question> value);

    void b(Boolean value);

    void b(Integer value);

    void c(long value);

    void c(Boolean value);

    void c(Integer value);

    void d(Boolean value);

    void d(Integer value);

    void d(String value);

    void e(Boolean value);

    void e(String value);

    void f(Boolean value);

    void f(String value);

    void g(Boolean value);

    void g(String value);

    void h(String value);

    void i(String value);

    void j(String value);

    void k(String value);

    void l(String value);

    void m(String value);

    void n(String value);

    void o(String value);

    void p(String value);

    void q(String value);
}
