// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): a list of model
// objects. Unmanaged it is a plain list; managed it is a row's list cell, read and written in place.
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.g;
import io.realm.internal.n;

import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmModel> extends ca<E> implements g {

    private final List<E> unmanagedList;
    private final Class<E> clazz;
    private final LinkView view;
    private final BaseRealm realm;

    public RealmList() {
        this.unmanagedList = new ArrayList<>();
        this.clazz = null;
        this.view = null;
        this.realm = null;
    }

    RealmList(Class<E> clazz, LinkView view, BaseRealm realm) {
        this.unmanagedList = null;
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    @Override
    public boolean isManaged() {
        return realm != null;
    }

    @Override
    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    @Override
    public int size() {
        if (!isManaged()) {
            return unmanagedList.size();
        }
        realm.checkIfValid();
        return (int) view.size();
    }

    @Override
    public E get(int location) {
        if (!isManaged()) {
            return unmanagedList.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, view.getTargetRowIndex(location), false, java.util.Collections.emptyList());
    }

    @Override
    public void add(int location, E object) {
        if (!isManaged()) {
            // An unmanaged list here takes null, where Realm's RealmList throws
            // IllegalArgumentException for a null element.
            unmanagedList.add(location, object);
        } else {
            view.insert(location, rowOf(object));
        }
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        if (!isManaged()) {
            // Like add, this stub's unmanaged set does not reject null, unlike Realm.
            return unmanagedList.set(location, object);
        }
        E old = get(location);
        view.set(location, rowOf(object));
        return old;
    }

    @Override
    public E remove(int location) {
        if (!isManaged()) {
            modCount++;
            return unmanagedList.remove(location);
        }
        E old = get(location);
        view.remove(location);
        modCount++;
        return old;
    }

    @Override
    public void clear() {
        if (!isManaged()) {
            unmanagedList.clear();
        } else {
            realm.checkInTransaction();
            view.clear();
        }
        modCount++;
    }

    /** The row of an object for this list; an unmanaged one is copied into the Realm first. */
    private long rowOf(E object) {
        realm.checkIfValid();
        realm.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        if (!RealmObject.isManaged(object)) {
            Realm typedRealm = (Realm) realm;
            object = view.getTargetTable().hasPrimaryKey() ? typedRealm.copyToRealmOrUpdate(object) : typedRealm.copyToRealm(object);
        } else if (((n) object).m_().getRealm$realm() != realm) {
            throw new IllegalArgumentException("Cannot copy an object from another Realm instance.");
        }
        return ((n) object).m_().getRow$realm().getIndex();
    }
}
