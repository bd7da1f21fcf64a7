// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): Realm under the
// short names some callers use; each member passes on to Realm's.
package io.realm;

import io.realm.internal.Table;

import java.util.Collection;
import java.util.List;

public abstract class bv extends BaseRealm {

    /** The schema, as Realm.schema. */
    public final ci f_3;

    bv(RealmConfiguration configuration) {
        super(configuration);
        this.f_3 = schema;
    }

    public abstract <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields);
    public abstract <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields);
    public abstract Table getTable(Class<? extends RealmModel> clazz);
    public abstract <E extends RealmModel> E copyToRealm(E object);
    public abstract <E extends RealmModel> E copyFromRealm(E realmObject);
    public abstract <E extends RealmModel> List<E> copyFromRealm(Iterable<? extends E> realmObjects);
    public abstract void insertOrUpdate(RealmModel object);
    public abstract void insertOrUpdate(Collection<? extends RealmModel> objects);
    public abstract <E extends RealmModel> RealmQuery<E> where(Class<E> clazz);

    public <E extends RealmModel> E a(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        return createObjectInternal(clazz, acceptDefaultValue, excludeFields);
    }

    public <E extends RealmModel> E a(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        return createObjectInternal(clazz, primaryKeyValue, acceptDefaultValue, excludeFields);
    }

    public Table d(Class<? extends RealmModel> clazz) {
        return getTable(clazz);
    }

    public <E extends RealmModel> E a(E object) {
        return copyToRealm(object);
    }

}
