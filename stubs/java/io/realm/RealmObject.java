// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): the base class of
// the stored model classes. A managed object is an instance of its class's generated proxy.
package io.realm;

import io.realm.internal.g;
import io.realm.internal.n;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public abstract class RealmObject extends cd implements RealmModel, g {

    /** A proxy takes its Realm and row from the object context while it is being constructed. */
    protected RealmObject() {
        if (this instanceof n) {
            ((n) this).k_();
        }
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof n && ((n) object).m_().getRealm$realm() != null;
    }

    @Override
    public final boolean isManaged() {
        return isManaged(this);
    }

    @Override
    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isLoaded() {
        // Always true here; Realm gives false for an object from findFirstAsync until its query
        // has run.
        return true;
    }

    public final void deleteFromRealm() {
        if (!isManaged()) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> proxyState = ((n) this).m_();
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRealm$realm().checkInTransaction();
        proxyState.getRow$realm().getTable().moveLastOver(proxyState.getRow$realm().getIndex());
    }

    /** Emits this object now and again after each change to its Realm's store. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Observable<E> asObservable() {
        return Observable.create(subscriber -> {
            // An unmanaged object is emitted once here; Realm throws IllegalArgumentException for
            // it.
            if (!isManaged()) {
                subscriber.onNext((E) this);
                return;
            }
            ProxyState<?> proxyState = ((n) this).m_();
            BaseRealm realm = proxyState.getRealm$realm();
            Runnable listener = () -> {
                proxyState.reload();
                subscriber.onNext((E) this);
            };
            realm.addChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> realm.removeChangeListener(listener)));
            subscriber.onNext((E) this);
        });
    }
}
