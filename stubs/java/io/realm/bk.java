// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): the ordered
// collection RealmResults is, under the short name some callers use.
package io.realm;

import java.util.AbstractList;

public abstract class bk<E> extends AbstractList<E> {

    public E a(int location) {
        return get(location);
    }
}
