/*
 * Declares abstract methods over RealmList<CourseRule>, RealmList<NamedItem>, Boolean, Integer and
 * String. The single-argument void methods are named a through d and overloaded by parameter type;
 * the no-argument methods are named j through q and return these same types.
 */
package io.realm;

import com.ixnolor.android.data.model.db.CourseRule;
import com.ixnolor.android.data.model.db.NamedItem;

public interface dc {
    void a(RealmList<CourseRule> value);

    void a(Boolean value);

    void a(Integer value);

    void a(String value);

    void b(RealmList<CourseRule> value);

    void b(String value);

    void c(RealmList<NamedItem> value);

    void d(RealmList<NamedItem> value);

    Integer j();

    RealmList<CourseRule> k();

    RealmList<CourseRule> l();

    Boolean m();

    String n();

    RealmList<NamedItem> o();

    String p();

    RealmList<NamedItem> q();
}
