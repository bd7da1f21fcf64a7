/*
 * Backs a Realm-managed ScormData whose only stored field is the object link "scorm", kept in the
 * "class_ExtraParams" table. k_ fills proxyState and columnInfo from the context in BaseRealm.g,
 * and the realmGet$/realmSet$ accessors then read and write the link column through proxyState's
 * row. Static methods check the on-disk table against the expected schema, copy or insert
 * unmanaged objects, and build depth-limited detached copies. Each of these hands the linked
 * ScormSession to ScormRealmProxy and shares one cache map with it, so an object reached twice
 * maps to one copy or row. equals and hashCode compare by realm h() value, table name and row
 * index.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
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

public class ExtraParamsRealmProxy extends com.ixnolor.android.data.model.db.ScormData
    implements RealmObjectProxy, ExtraParamsRealmProxyInterface {

    /**
     * Holds the column index of "scorm" for one table; it is filled either from a Table or by
     * copying another ExtraParamsColumnInfo.
     */
    static final class ExtraParamsColumnInfo extends ColumnInfo {
        long scormIndex;

        ExtraParamsColumnInfo(SharedRealm realm, Table table) {
            // Reserves room for a single column, matching the one-field schema.
            super(1);
            this.scormIndex = this.a(table, "scorm", RealmFieldType.OBJECT);
        }

        ExtraParamsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Copies scormIndex from src through the override below, so src must be an
            // ExtraParamsColumnInfo or the cast there throws ClassCastException.
            this.a(src, this);
        }

        /**
         * Produces a copy with the requested mutability, using the copy constructor above.
         */
        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new ExtraParamsColumnInfo(this, mutable);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final ExtraParamsColumnInfo srcInfo = (ExtraParamsColumnInfo) src;
            final ExtraParamsColumnInfo dstInfo = (ExtraParamsColumnInfo) dst;

            dstInfo.scormIndex = srcInfo.scormIndex;
        }
    }

    /**
     * Set in k_ and read by every accessor to locate the scorm column in the row.
     */
    private ExtraParamsColumnInfo columnInfo;
    /**
     * Null until k_ runs; it holds the realm, row, default-value flag and excluded field names for
     * this instance.
     */
    private ProxyState<com.ixnolor.android.data.model.db.ScormData> proxyState;
    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo returns the same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<>();
        names.add("scorm");
        // Wrapped as unmodifiable so callers cannot change the shared list of field names.
        fieldNames = Collections.unmodifiableList((List<String>) names);
    }

    ExtraParamsRealmProxy() {
        // proxyState must already be non-null here, so k_ has to have run first; otherwise this
        // line throws NullPointerException.
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void k_() {
        // Makes repeated calls a no-op, so the first context that was injected stays in place.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.columnInfo = (ExtraParamsColumnInfo) context.c();
        this.proxyState = new ProxyState<com.ixnolor.android.data.model.db.ScormData>(this);
        this.proxyState.setRealm$realm(context.a());
        this.proxyState.setRow$realm(context.b());
        this.proxyState.setAcceptDefaultValue$realm(context.d());
        this.proxyState.setExcludeFields$realm(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public com.ixnolor.android.data.model.db.ScormSession realmGet$scorm() {
        this.proxyState.getRealm$realm().e();
        // When the row's a(...) check on the link column is true, no ScormSession is built and
        // null is returned.
        if (this.proxyState.getRow$realm().a(this.columnInfo.scormIndex)) {
            return null;
        }
        // Builds a ScormSession proxy for the row index that m(...) returns for the link column,
        // with an empty excluded-field list.
        return this.proxyState.getRealm$realm().a(com.ixnolor.android.data.model.db.ScormSession.class, this.proxyState.getRow$realm().m(this.columnInfo.scormIndex), false, Collections.<String> emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$scorm(com.ixnolor.android.data.model.db.ScormSession value) {
        // During construction a field initializer may call this setter; such default values are
        // written only when allowed and when "scorm" is not excluded.
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field was set and this is the setter call from inside of the constructor.
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("scorm")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // An unmanaged value is passed through the Realm's a(...), and its result replaces
                // value before the checks that follow.
                value = (((Realm) this.proxyState.getRealm$realm()).a(value));
            }

            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.o(this.columnInfo.scormIndex);
                return;
            }

            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Links may only point to objects of the same BaseRealm instance; the reference
            // comparison rejects even another instance opened on the same file.
            if (((RealmObjectProxy) value).m_().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }

            row.b().b(this.columnInfo.scormIndex, row.c(), ((RealmObjectProxy)value).m_().getRow$realm().c(), true);
            return;
        }

        // Outside construction the realm's e() runs before any write, as it does in the getter.
        this.proxyState.getRealm$realm().e();
        if (value == null) {
            this.proxyState.getRow$realm().o(this.columnInfo.scormIndex);
            return;
        }

        // An unmanaged value is rejected here instead of being passed through a(...), as it is
        // during construction.
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).m_().getRealm$realm() != this.proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        this.proxyState.getRow$realm().b(this.columnInfo.scormIndex, ((RealmObjectProxy)value).m_().getRow$realm().c());
    }

    /**
     * Declares the schema this proxy expects: class "ExtraParams" with one OBJECT field "scorm"
     * linking to "Scorm".
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ExtraParams");
        builder.a("scorm", RealmFieldType.OBJECT, "Scorm");
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks each mismatch in turn and throws RealmMigrationNeededException at the first one; on
     * success it returns column info bound to the stored table.
     */
    public static ExtraParamsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_ExtraParams")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'ExtraParams' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_ExtraParams");
        final long columnCount = table.c();
        // Exactly one column is expected. With 0 columns it always throws; with 3 and
        // allowExtraColumns true it logs "expected 1 but was 3" and goes on, otherwise it throws.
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
        // Maps column name to type so the scorm check below does not depend on the column's
        // position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        final ExtraParamsColumnInfo columnInfo = new ExtraParamsColumnInfo(sharedRealm, table);

        // When table.e() is true validation fails, since this class declares no primary key.
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }

        if (!columnTypes.containsKey("scorm")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'scorm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scorm") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Scorm' for field 'scorm'");
        }
        if (!sharedRealm.a("class_Scorm")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Scorm' for field 'scorm'");
        }
        Table table_scorm = sharedRealm.b("class_Scorm");
        // The column's link target table must match class_Scorm; otherwise both table names go
        // into the message.
        if (!table.f(columnInfo.scormIndex).a(table_scorm)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'scorm': '" + table.f(columnInfo.scormIndex).j() + "' expected - was '" + table_scorm.j() + "'");
        }

        return columnInfo;
    }

    /**
     * Returns object unchanged when it is already managed by a realm with the same h() value. It
     * throws when the managed realm's c field differs from this one's, matching the cross-thread
     * message. In every other case it goes through the cache and then copy.
     */
    public static com.ixnolor.android.data.model.db.ScormData copyOrUpdate(Realm realm, com.ixnolor.android.data.model.db.ScormData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.m_().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.m_().getRealm$realm();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.h().equals(realm.h())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixnolor.android.data.model.db.ScormData) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed ScormData and copies the scorm link; update is only passed on to
     * ScormRealmProxy for the linked object.
     */
    public static com.ixnolor.android.data.model.db.ScormData copy(Realm realm, com.ixnolor.android.data.model.db.ScormData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixnolor.android.data.model.db.ScormData) cachedRealmObject;
        } else {
            com.ixnolor.android.data.model.db.ScormData realmObject = realm.a(com.ixnolor.android.data.model.db.ScormData.class, false, Collections.<String>emptyList());
            // The copy is cached before its link is followed, so a cycle that leads back to
            // newObject resolves to this same copy instead of recursing forever.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ExtraParamsRealmProxyInterface realmObjectSource = (ExtraParamsRealmProxyInterface) newObject;
            ExtraParamsRealmProxyInterface realmObjectCopy = (ExtraParamsRealmProxyInterface) realmObject;

            com.ixnolor.android.data.model.db.ScormSession scormObj = realmObjectSource.realmGet$scorm();
            // Three cases: a null link stays null, an already copied ScormSession is reused, and
            // any other is copied or updated through ScormRealmProxy.
            if (scormObj == null) {
                realmObjectCopy.realmSet$scorm(null);
            } else {
                com.ixnolor.android.data.model.db.ScormSession cachescorm = (com.ixnolor.android.data.model.db.ScormSession) cache.get(scormObj);
                if (cachescorm != null) {
                    realmObjectCopy.realmSet$scorm(cachescorm);
                } else {
                    realmObjectCopy.realmSet$scorm(ScormRealmProxy.copyOrUpdate(realm, scormObj, update, cache));
                }
            }
            return realmObject;
        }
    }

    /**
     * Adds one row for object and links it to its ScormSession row, inserting that row first when
     * the cache does not have it yet. An object already managed by a realm with the same h() value
     * is not inserted again; its current row index is returned instead.
     */
    public static long insert(Realm realm, com.ixnolor.android.data.model.db.ScormData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).m_().getRow$realm().c();
        }
        Table table = realm.d(com.ixnolor.android.data.model.db.ScormData.class);
        long tableNativePtr = table.getNativePtr();
        ExtraParamsColumnInfo columnInfo = (ExtraParamsColumnInfo) realm.f_3.c(com.ixnolor.android.data.model.db.ScormData.class);
        long rowIndex = OsObject.b(table);
        // The row index is cached before the link is followed, so a cycle back to object reuses
        // this row.
        cache.put(object, rowIndex);

        com.ixnolor.android.data.model.db.ScormSession scormObj = ((ExtraParamsRealmProxyInterface) object).realmGet$scorm();
        // A null link is left unset; insertOrUpdate clears it explicitly instead.
        if (scormObj != null) {
            Long cachescorm = cache.get(scormObj);
            if (cachescorm == null) {
                cachescorm = ScormRealmProxy.insert(realm, scormObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scormIndex, rowIndex, cachescorm, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that reads the table and column info once. Objects already in the cache
     * are skipped, and managed objects from a realm with the same h() value only record their
     * existing row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(com.ixnolor.android.data.model.db.ScormData.class);
        long tableNativePtr = table.getNativePtr();
        ExtraParamsColumnInfo columnInfo = (ExtraParamsColumnInfo) realm.f_3.c(com.ixnolor.android.data.model.db.ScormData.class);
        com.ixnolor.android.data.model.db.ScormData object = null;
        while (objects.hasNext()) {
            object = (com.ixnolor.android.data.model.db.ScormData) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy)object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);

            com.ixnolor.android.data.model.db.ScormSession scormObj = ((ExtraParamsRealmProxyInterface) object).realmGet$scorm();
            if (scormObj != null) {
                Long cachescorm = cache.get(scormObj);
                if (cachescorm == null) {
                    cachescorm = ScormRealmProxy.insert(realm, scormObj, cache);
                }
                // Sets the link through table.b(...) rather than the native call used by the
                // single-object insert.
                table.b(columnInfo.scormIndex, rowIndex, cachescorm, false);
            }
        }
    }

    /**
     * Like insert, but linked ScormSessions go through ScormRealmProxy.insertOrUpdate, and a null
     * link is cleared. A new row is still taken from OsObject.b each time, since this class has no
     * primary key to match an existing row.
     */
    public static long insertOrUpdate(Realm realm, com.ixnolor.android.data.model.db.ScormData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).m_().getRow$realm().c();
        }
        Table table = realm.d(com.ixnolor.android.data.model.db.ScormData.class);
        long tableNativePtr = table.getNativePtr();
        ExtraParamsColumnInfo columnInfo = (ExtraParamsColumnInfo) realm.f_3.c(com.ixnolor.android.data.model.db.ScormData.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);

        com.ixnolor.android.data.model.db.ScormSession scormObj = ((ExtraParamsRealmProxyInterface) object).realmGet$scorm();
        if (scormObj != null) {
            Long cachescorm = cache.get(scormObj);
            if (cachescorm == null) {
                cachescorm = ScormRealmProxy.insertOrUpdate(realm, scormObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scormIndex, rowIndex, cachescorm, false);
        } else {
            // Clears the link so a null scorm is stored as null.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.scormIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache skipping and the same handling of already
     * managed objects as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(com.ixnolor.android.data.model.db.ScormData.class);
        long tableNativePtr = table.getNativePtr();
        ExtraParamsColumnInfo columnInfo = (ExtraParamsColumnInfo) realm.f_3.c(com.ixnolor.android.data.model.db.ScormData.class);
        com.ixnolor.android.data.model.db.ScormData object = null;
        while (objects.hasNext()) {
            object = (com.ixnolor.android.data.model.db.ScormData) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy)object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);

            com.ixnolor.android.data.model.db.ScormSession scormObj = ((ExtraParamsRealmProxyInterface) object).realmGet$scorm();
            if (scormObj != null) {
                Long cachescorm = cache.get(scormObj);
                if (cachescorm == null) {
                    cachescorm = ScormRealmProxy.insertOrUpdate(realm, scormObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.scormIndex, rowIndex, cachescorm, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.scormIndex, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged ScormData tree down to maxDepth. For example, with maxDepth 1 the root
     * is copied at depth 0 and its scorm at depth 1, and scorm's own links, asked for at depth 2,
     * come back null.
     */
    public static com.ixnolor.android.data.model.db.ScormData createDetachedCopy(com.ixnolor.android.data.model.db.ScormData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixnolor.android.data.model.db.ScormData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.ixnolor.android.data.model.db.ScormData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at the same or a shallower depth is reused as it is. If it
            // is now reached shallower, for example first at depth 2 and now at 1, the same
            // instance is kept, its depth is lowered and its link is copied again so that it
            // reaches deeper.
            if (currentDepth >= cachedObject.a) {
                return (com.ixnolor.android.data.model.db.ScormData) cachedObject.b;
            }
            unmanagedObject = (com.ixnolor.android.data.model.db.ScormData)cachedObject.b;
            cachedObject.a = currentDepth;
        }

        ExtraParamsRealmProxyInterface unmanagedCopy = (ExtraParamsRealmProxyInterface) unmanagedObject;
        ExtraParamsRealmProxyInterface realmSource = (ExtraParamsRealmProxyInterface) realmObject;

        // Deep copy of scorm
        unmanagedCopy.realmSet$scorm(ScormRealmProxy.createDetachedCopy(realmSource.realmGet$scorm(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for an invalid proxy; otherwise "ExtraParams =
     * proxy[{scorm:Scorm}]", or "{scorm:null}" when there is no link. The linked object's contents
     * are never printed.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ExtraParams = proxy[");
        {
            stringBuilder.append("{scorm:");
            stringBuilder.append(realmGet$scorm() != null ? "Scorm" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    /**
     * Combines realm h() value, table name and row index with the usual 17/31 scheme. The 64-bit
     * row index is folded by XOR-ing its high and low halves, so row 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().h();
        String tableName = this.proxyState.getRow$realm().b().j();
        long rowIndex = this.proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class, equal realm h() values, equal
     * table names and the same row index; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        @SuppressWarnings("unchecked") ExtraParamsRealmProxy aExtraParams = (ExtraParamsRealmProxy)o;

        String path = this.proxyState.getRealm$realm().h();
        String otherPath = aExtraParams.proxyState.getRealm$realm().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = this.proxyState.getRow$realm().b().j();
        String otherTableName = aExtraParams.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.getRow$realm().c() != aExtraParams.proxyState.getRow$realm().c()) return false;

        return true;
    }

    public static String getTableName() {
        return "class_ExtraParams";
    }

}
