// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): RealmList under
// the short names some callers use; each member passes on to RealmList's.
package io.realm;

import java.util.AbstractList;

public abstract class ca<E> extends AbstractList<E> {

    public abstract boolean isManaged();

    public boolean a() {
        return isManaged();
    }

    public boolean a(E object) {
        return add(object);
    }

    public E b(int location) {
        return get(location);
    }
}
