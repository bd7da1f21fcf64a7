// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): RealmObjectProxy
// under the short names some proxies use.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface n extends RealmModel {

    /** Binds the proxy to the row and Realm of the current object context. */
    void k_();

    ProxyState<?> m_();

    /** An unmanaged copy and the smallest depth at which it was reached. */
    class a_2<E> {
        public int a;
        public final E b;

        public a_2(int minDepth, E object) {
            this.a = minDepth;
            this.b = object;
        }
    }
}
