// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): what every
// generated proxy is. A proxy names either pair of members; each pair passes on to the other.
package io.realm.internal;

import io.realm.ProxyState;

public interface RealmObjectProxy extends n {

    default void realm$injectObjectContext() {
        k_();
    }

    default ProxyState<?> realmGet$proxyState() {
        return m_();
    }

    @Override
    default void k_() {
        realm$injectObjectContext();
    }

    @Override
    default ProxyState<?> m_() {
        return realmGet$proxyState();
    }

    class CacheData<E> extends n.a_2<E> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            super(minDepth, object);
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
