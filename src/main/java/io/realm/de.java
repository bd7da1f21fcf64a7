/*
 * Declares abstract methods over float, long, Long, Integer, String, ScormExtraData and
 * RealmList<AnswerSet>. f is both a no-argument method returning Integer and a void method taking
 * Integer or String, and b takes five different parameter types.
 */
package io.realm;

import com.ixnolor.android.data.model.db.AnswerSet;
import com.ixnolor.android.data.model.db.ScormExtraData;

public interface de {
    void b(float value);

    void b(long value);

    void b(ScormExtraData value);

    void b(RealmList<AnswerSet> value);

    void b(Long value);

    void d(Integer value);

    void d(String value);

    void e(Integer value);

    void e(String value);

    Integer f();

    void f(Integer value);

    void f(String value);

    Integer g();

    Long h();

    long i();

    String j();

    float k();

    RealmList<AnswerSet> l();

    ScormExtraData m();

    String n();

    String o();

    Integer p();
}
