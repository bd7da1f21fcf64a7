// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): RealmSchema under
// the short names some callers use; each member passes on to RealmSchema's.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.c_2;

public abstract class ci {

    public abstract c_2 getColumnInfo(Class<? extends RealmModel> clazz);

    public abstract c_2 getColumnInfo(String className);

    abstract Table getTable(String className);

    abstract boolean haveColumnInfo();

    public c_2 c(Class<? extends RealmModel> clazz) {
        return getColumnInfo(clazz);
    }

    public Table c(String className) {
        return getTable(className);
    }

    public c_2 d(String className) {
        return getColumnInfo(className);
    }

    public boolean d() {
        return haveColumnInfo();
    }
}
