/*
 * Maps the Acceptance model onto a stored table named "class_AcceptTerms" that has a single
 * non-nullable boolean column, "accepted". The proxy subclass reads and writes that column through
 * a ProxyState holding its realm and row. k_ must fill that state from BaseRealm.g.get() before
 * any getter or setter runs. Static helpers check an existing table against the expected schema,
 * copy objects into a realm, write rows straight to the native table, and build detached copies;
 * the caller-supplied cache maps let each source object be handled once per call. equals and
 * hashCode identify a proxy by realm path, table name and row index.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Acceptance;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AcceptTermsRealmProxy extends com.ixnolor.android.data.model.db.Acceptance
    implements RealmObjectProxy, AcceptTermsRealmInterface {

    /**
     * Holds the table column index for "accepted". The copy constructor and a(ColumnInfo,
     * ColumnInfo) carry that index over, so a copied info points at the same column as its source.
     */
    static final class AcceptTermsColumnInfo extends ColumnInfo {
        long acceptedIndex;

        AcceptTermsColumnInfo(SharedRealm sharedRealm, Table table) {
            // The 1 passed to super matches the single column this class tracks.
            super(1);
            // The index comes from a(...), given the table, the field name and the BOOLEAN type.
            acceptedIndex = a(table, "accepted", RealmFieldType.BOOLEAN);
        }

        AcceptTermsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Builds the copy through the copy constructor, which calls a(src, this) to transfer
         * acceptedIndex.
         */
        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new AcceptTermsColumnInfo(this, mutable);
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is any other ColumnInfo
            // subclass.
            final AcceptTermsColumnInfo src = (AcceptTermsColumnInfo) rawSrc;
            final AcceptTermsColumnInfo dst = (AcceptTermsColumnInfo) rawDst;
            dst.acceptedIndex = src.acceptedIndex;
        }
    }

    /**
     * Built once when the class loads; getSchemaInfo hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("accepted");
        // Wrapped as unmodifiable so callers cannot change the list of persisted field names.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until k_ runs, and every accessor dereferences them, so k_ must come
     * first.
     */
    private AcceptTermsColumnInfo columnInfo;
    private ProxyState<Acceptance> proxyState;

    AcceptTermsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void k_() {
        // The null check makes k_ idempotent: a second call keeps the existing state rather than
        // rebinding it to a new row.
        if (proxyState != null) {
            return;
        }
        // Realm, row, column info, default-value flag and excluded fields all come from this one
        // context object, so the proxy binds to whatever row the context holds when k_ runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.columnInfo = (AcceptTermsColumnInfo) context.c();
        this.proxyState = new ProxyState<Acceptance>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.b());
        proxyState.setAcceptDefaultValue$realm(context.d());
        proxyState.setExcludeFields$realm(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getAccepted() {
        proxyState.getRealm$realm().e();
        // Reads the value at acceptedIndex from the bound row; the realm's e() call comes first,
        // as it does for every read and write in this class.
        return (boolean) proxyState.getRow$realm().g(columnInfo.acceptedIndex);
    }

    @Override
    public void setAccepted(boolean value) {
        // While the object is still under construction, a value is stored only if the context
        // accepted default values; otherwise the call returns without writing anything.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default values are not accepted for this object
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction the value goes through the row's table, addressed by
            // acceptedIndex and row.c(), with a trailing true flag, instead of through the row's
            // own setter.
            row.b().a(columnInfo.acceptedIndex, row.c(), value, true);
            return;
        }

        proxyState.getRealm$realm().e();
        // Once construction is finished, writes go through the row itself, after the same e() call
        // that getAccepted makes.
        proxyState.getRow$realm().a(columnInfo.acceptedIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("AcceptTerms");
        // Declares one BOOLEAN field named "accepted", passing the flags false, false, true.
        builder.a("accepted", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks, in order: the table exists, the column count, no primary key, that "accepted" is
     * present, that it is BOOLEAN and that it is not nullable. The first failed check throws
     * RealmMigrationNeededException. For example, 0 columns always throws, while 2 columns only
     * logs when allowExtraColumns is true.
     */
    public static AcceptTermsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_AcceptTerms")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'AcceptTerms' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_AcceptTerms");
        final long columnCount = table.c();
        // Fewer columns than expected always fails; extra columns fail only when allowExtraColumns
        // is false.
        if (columnCount != 1) {
            if (columnCount < 1) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 1 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 1 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 1 but was " + columnCount);
            }
        }
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Records every column's name and type, so the checks below find "accepted" by name
        // wherever it sits.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        final AcceptTermsColumnInfo columnInfo = new AcceptTermsColumnInfo(sharedRealm, table);

        // A table for which e() returns true is rejected; the message names the column given by
        // c(d()).
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }
        if (!columnTypes.containsKey("accepted")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'accepted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        final RealmFieldType acceptedRealmFieldType = columnTypes.get("accepted");
        if (acceptedRealmFieldType != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'accepted' in existing Realm file.");
        }
        // A nullable column cannot hold the primitive boolean this model uses, so it is rejected.
        if (table.b(columnInfo.acceptedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'accepted' does support null values in the existing Realm file. Use corresponding boxed type for field 'accepted' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        // Same name that validateTable looks up.
        return "class_AcceptTerms";
    }

    @SuppressWarnings("cast")
    public static Acceptance copyOrUpdate(Realm realm, Acceptance object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Compares the field c of the two realms; an object managed by a realm whose c differs is
        // rejected before anything is copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm with the same h() value as the target is returned
        // unchanged, and no copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // A source object that was already copied during this operation resolves to its earlier
        // copy, so shared references stay shared.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Acceptance) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static Acceptance copy(Realm realm, Acceptance newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Acceptance) cachedRealmObject;
        }

        // The new managed object is put into the cache before its field is set, so later lookups
        // of newObject return this copy.
        Acceptance realmObject = realm.a(Acceptance.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        AcceptTermsRealmInterface realmObjectSource = (AcceptTermsRealmInterface) newObject;
        AcceptTermsRealmInterface realmObjectCopy = (AcceptTermsRealmInterface) realmObject;

        // Carries the single boolean from the source object to the managed copy.
        realmObjectCopy.setAccepted(realmObjectSource.getAccepted());

        return realmObject;
    }

    public static long insert(Realm realm, Acceptance object, Map<RealmModel, Long> cache) {
        // An object already in this realm is not inserted again; its existing row index, c(), is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(Acceptance.class);
        long tableNativePtr = table.getNativePtr();
        AcceptTermsColumnInfo columnInfo = (AcceptTermsColumnInfo) realm.f_3.c(Acceptance.class);
        // Creates a new row through OsObject.b and records its index in the cache before writing
        // the value. This method does not check the cache first, so repeated calls with one object
        // add one row each.
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        AcceptTermsRealmInterface objectSource = (AcceptTermsRealmInterface) object;
        // Writes the boolean straight to the native table by pointer, bypassing the proxy setters.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptedIndex, rowIndex, objectSource.getAccepted(), false);
        return rowIndex;
    }

    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(Acceptance.class);
        long tableNativePtr = table.getNativePtr();
        AcceptTermsColumnInfo columnInfo = (AcceptTermsColumnInfo) realm.f_3.c(Acceptance.class);
        Acceptance object = null;
        while (objects.hasNext()) {
            object = (Acceptance) objects.next();
            // Objects already in the cache are skipped, so an iterator yielding x twice produces
            // one row for x.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    // Managed objects from this realm are only recorded under their existing row
                    // index; no row is added.
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = OsObject.b(table);
                cache.put(object, rowIndex);
                AcceptTermsRealmInterface objectSource = (AcceptTermsRealmInterface) object;
                Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptedIndex, rowIndex, objectSource.getAccepted(), false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, Acceptance object, Map<RealmModel, Long> cache) {
        // Same steps as insert: since validateTable rejects a table with a primary key, nothing
        // can match an existing row, and each unmanaged object gets a fresh row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(Acceptance.class);
        long tableNativePtr = table.getNativePtr();
        AcceptTermsColumnInfo columnInfo = (AcceptTermsColumnInfo) realm.f_3.c(Acceptance.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        AcceptTermsRealmInterface objectSource = (AcceptTermsRealmInterface) object;
        Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptedIndex, rowIndex, objectSource.getAccepted(), false);
        return rowIndex;
    }

    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(Acceptance.class);
        long tableNativePtr = table.getNativePtr();
        AcceptTermsColumnInfo columnInfo = (AcceptTermsColumnInfo) realm.f_3.c(Acceptance.class);
        Acceptance object = null;
        while (objects.hasNext()) {
            object = (Acceptance) objects.next();
            // Same flow as insertAll: cached objects are skipped and same-realm managed objects
            // keep their rows.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = OsObject.b(table);
                cache.put(object, rowIndex);
                AcceptTermsRealmInterface objectSource = (AcceptTermsRealmInterface) object;
                Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptedIndex, rowIndex, objectSource.getAccepted(), false);
            }
        }
    }

    public static Acceptance createDetachedCopy(Acceptance realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // nothing is copied beyond maxDepth
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Acceptance unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            // Object not be in cache yet. Create it.
            unmanagedObject = new Acceptance();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Acceptance) cachedObject.b;
            } else {
                unmanagedObject = (Acceptance) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        AcceptTermsRealmInterface unmanagedCopy = (AcceptTermsRealmInterface) unmanagedObject;
        AcceptTermsRealmInterface realmSource = (AcceptTermsRealmInterface) realmObject;

        // Copy of accepted
        unmanagedCopy.setAccepted(realmSource.getAccepted());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Invalid objects are reported without reading the row, since getAccepted would read
        // through it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, "AcceptTerms = proxy[{accepted:true}]".
        StringBuilder stringBuilder = new StringBuilder("AcceptTerms = proxy[");
        stringBuilder.append("{accepted:");
        stringBuilder.append(getAccepted());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Uses the same three values that equals compares, so equal proxies produce equal hashes.
        String realmName = proxyState.getRealm$realm().h();
        String tableName = proxyState.getRow$realm().b().j();
        long rowIndex = proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low 32 before the int cast; a row index of 5 contributes
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means only another AcceptTermsRealmProxy can be equal; a plain
        // Acceptance never is.
        if (o == null || getClass() != o.getClass()) return false;

        AcceptTermsRealmProxy aAcceptTerms = (AcceptTermsRealmProxy)o;

        String path = proxyState.getRealm$realm().h();
        String otherPath = aAcceptTerms.proxyState.getRealm$realm().h();
        // Two null paths count as equal; a null path and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aAcceptTerms.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the realm path and table name already match.
        if (proxyState.getRow$realm().c() != aAcceptTerms.proxyState.getRow$realm().c()) return false;

        return true;
    }

}
