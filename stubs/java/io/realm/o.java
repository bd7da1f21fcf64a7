// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): BaseRealm under
// the short names some proxies use; each member passes on to BaseRealm's.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.c_2;

import java.util.List;

public abstract class o {

    /** The object context of this thread; BaseRealm.objectContext is the same one. */
    static final ThreadLocal<BaseRealm.RealmObjectContext> g = ThreadLocal.withInitial(BaseRealm.RealmObjectContext::new);

    /** Id of the thread that opened this Realm. */
    public final long c;

    o(long threadId) {
        this.c = threadId;
    }

    public abstract String getPath();

    public abstract void checkIfValid();

    public abstract <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields);

    public String h() {
        return getPath();
    }

    public void e() {
        checkIfValid();
    }

    public <E extends RealmModel> E a(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        return get(clazz, rowIndex, acceptDefaultValue, excludeFields);
    }

    /** BaseRealm.RealmObjectContext under the short names some proxies use. */
    public abstract static class b_2 {
        public abstract BaseRealm getRealm();
        public abstract Row getRow();
        public abstract c_2 getColumnInfo();
        public abstract boolean getAcceptDefaultValue();
        public abstract List<String> getExcludeFields();
        public abstract void set(BaseRealm realm, Row row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields);
        public abstract void clear();

        public BaseRealm a() {
            return getRealm();
        }

        public Row b() {
            return getRow();
        }

        public c_2 c() {
            return getColumnInfo();
        }

        public boolean d() {
            return getAcceptDefaultValue();
        }

        public List<String> e() {
            return getExcludeFields();
        }

        public void f() {
            clear();
        }

        public void a(BaseRealm realm, Row row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            set(realm, row, columnInfo, acceptDefaultValue, excludeFields);
        }
    }
}
