// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): RealmResults under
// the short names some callers use; each member passes on to RealmResults'.
package io.realm;

public abstract class ch<E> extends bk<E> {

    public abstract E first();

    public abstract boolean deleteAllFromRealm();

    public boolean b() {
        return deleteAllFromRealm();
    }
}
