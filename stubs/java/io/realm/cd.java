// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): RealmObject under
// the short name some proxies use.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.n;

public abstract class cd {

    /** Unmanaged objects are always valid; a managed one while its row and Realm are alive. */
    public static boolean isValid(cc object) {
        if (object instanceof n) {
            ProxyState<?> proxyState = ((n) object).m_();
            BaseRealm realm = proxyState.getRealm$realm();
            Row row = proxyState.getRow$realm();
            return realm != null && !realm.isClosed() && row != null && row.isAttached();
        }
        return object != null;
    }
}
