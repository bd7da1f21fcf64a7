/*
 * Binds LastViewedUnit objects to a three-column table keyed by courseId, with nullable integer
 * columns unitId and timestamp. A proxy instance holds a ProxyState and a
 * LastViewedUnitColumnInfo, and k_ fills both from the object context in BaseRealm.g. Every getter
 * and setter finds its column through those stored indices, so k_ has to run before any accessor.
 * The static methods work on plain objects instead: validateTable checks an existing table and
 * builds the indices, copyOrUpdate, copy and update produce managed objects, the insert methods
 * write rows through native table calls, and createDetachedCopy builds plain copies.
 */
package io.realm;

import com.ixnolor.android.data.model.db.LastViewedUnit;
import io.realm.exceptions.RealmException;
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

/**
 * Proxy class for the {@code LastViewedUnit} schema.
 */
public class LastViewedUnitRealmProxy extends LastViewedUnit implements RealmObjectProxy,
        LastViewedUnitInterface {

    /**
     * Built by createExpectedSchemaInfo when the class initializes and returned unchanged by
     * getExpectedObjectSchemaInfo, so every caller sees the same instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedSchemaInfo();
    /**
     * Holds the three field names in schema order (courseId, unitId, timestamp); the unmodifiable
     * wrapper leaves the static block as the only place the list is filled.
     */
    private static final List<String> fieldNames;
    static {
        final List<String> fieldNameList = new ArrayList<>();

        fieldNameList.add("courseId");
        fieldNameList.add("unitId");
        fieldNameList.add("timestamp");

        fieldNames = Collections.unmodifiableList(fieldNameList);
    }


    /**
     * Column indices for this proxy; assigned only in k_ and read by every accessor, so an
     * accessor called before k_ would dereference null.
     */
    private LastViewedUnitColumnInfo columnInfo;
    /**
     * Stays null until k_ runs; k_ treats that null as the sign that the proxy has not yet been
     * wired to a row.
     */
    private ProxyState<LastViewedUnit> proxyState;

    /**
     * proxyState is dereferenced here, so k_ must already have assigned it when this body runs;
     * the setters consult isUnderConstruction, so their construction-time branches apply only
     * before this call takes effect.
     */
    LastViewedUnitRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void k_() {
        // The early return makes repeated calls harmless: once proxyState is set, later calls keep
        // the existing realm, row and column info and do not read the context again.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, column info, default-value flag and excluded fields all come from this
        // one context object, so they must describe the same row when k_ runs; copyOrUpdate passes
        // the found row to objectContext.a right before constructing a proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // The cast assumes the context holds this class's column info; any other ColumnInfo type
        // fails here with ClassCastException.
        this.columnInfo = (LastViewedUnitColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<LastViewedUnit>(this);
        proxyState.setRealm$realm(objectContext.a());
        proxyState.setRow$realm(objectContext.b());
        proxyState.setAcceptDefaultValue$realm(objectContext.d());
        proxyState.setExcludeFields$realm(objectContext.e());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getCourseIdValue() {
        proxyState.getRealm$realm().e();
        // When the row reports true for the courseId column, the getter returns null rather than
        // reading a number.
        if (proxyState.getRow$realm().b(columnInfo.courseIdIndex)) {
            return null;
        }
        // The row yields a long that is narrowed to int, so a stored value outside the int range
        // wraps: 4294967297 comes back as 1.
        return (int) proxyState.getRow$realm().f(columnInfo.courseIdIndex);
    }

    @Override
    public void setCourseId(Integer value) {
        // While the object is being built, the key value is ignored rather than written; copy
        // supplies the key through createObjectInternal when it creates the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field.
            return;
        }

        // Outside construction the realm call still runs first, then any change to the key is
        // refused with RealmException, whatever the value, including the value already stored.
        proxyState.getRealm$realm().e();
        throw new RealmException("Primary key field 'courseId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getUnitIdValue() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.unitIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.unitIdIndex);
    }

    @Override
    public void setUnitId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, construction-time assignments are dropped, and
            // the column keeps the value the new row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through row.b() with the column index, row.c()
            // and a trailing true, not through the row's own setters used after construction; a
            // null value selects the overload that has no value argument.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.unitIdIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.unitIdIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().e();
        // A null value goes to row.c(index) and a non-null one to row.a(index, value), so clearing
        // the column and storing a number use different calls.
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.unitIdIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.unitIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Long getTimestamp() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.timestampIndex)) {
            return null;
        }
        // Unlike the two Integer getters, this one does no narrowing: the long read from the row
        // is boxed as it is.
        return proxyState.getRow$realm().f(columnInfo.timestampIndex);
    }

    @Override
    public void setTimestamp(Long value) {
        // Takes the same construction-time and managed paths as setUnitId, on the timestamp
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.timestampIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.timestampIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.timestampIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.timestampIndex, value);
        }
    }

    /**
     * Declares the three INTEGER columns in the same order as fieldNames; courseId is the only
     * field given true for the first two flags.
     */
    private static OsObjectSchemaInfo createExpectedSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LastViewedUnit");
        builder.a("courseId", RealmFieldType.INTEGER, true, true, false);
        builder.a("unitId", RealmFieldType.INTEGER, false, false, false);
        builder.a("timestamp", RealmFieldType.INTEGER, false, false, false);
        return builder.a();
    }

    /**
     * Returns the instance built once when the class loads; it is not rebuilt on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Returns the table's column indices or throws RealmMigrationNeededException at the first
     * mismatch, so a later check runs only when the earlier ones pass. The checks run in this
     * order: the table exists, the column count, a primary key is set and sits on courseId, then
     * presence, INTEGER type and table.b for each field, plus an index check on courseId.
     */
    @SuppressWarnings("cast")
    public static LastViewedUnitColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_LastViewedUnit")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'LastViewedUnit' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_LastViewedUnit");
        final long columnCount = table.c();
        if (columnCount != 3L) {
            // Fewer than three columns always fails; more than three fails only when
            // allowExtraColumns is false, and otherwise the count is logged and validation goes
            // on. For example, five columns with allowExtraColumns true logs 5 and continues.
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        // Maps every column name in the table to its type, extra columns included, so the checks
        // below find fields by name rather than by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the key checks because the primary-key comparison and the per-column checks
        // need the resolved indices.
        final LastViewedUnitColumnInfo columnInfo = new LastViewedUnitColumnInfo(sharedRealm, table);

        if (!table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'courseId' in existing Realm file. @PrimaryKey was added.");
        }
        // The table's key column must be at the index resolved for courseId; the message names the
        // column that currently holds the key.
        if (table.d() != columnInfo.courseIdIndex) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.c(table.d()) + " to field courseId");
        }
        if (!columnTypes.containsKey("courseId")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'courseId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("courseId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'courseId' in existing Realm file.");
        }
        // Each of the three columns must make table.b return true for its index, or validation
        // stops here with a field-specific message.
        if (!table.b(columnInfo.courseIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "@PrimaryKey field 'courseId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The index check finds the courseId column again by name through table.a, rather than
        // through courseIdIndex.
        if (!table.l(table.a("courseId"))) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'courseId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("unitId")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'unitId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unitId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'unitId' in existing Realm file.");
        }
        if (!table.b(columnInfo.unitIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'unitId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'unitId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Long' for field 'timestamp' in existing Realm file.");
        }
        if (!table.b(columnInfo.timestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'timestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'timestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Returns a managed LastViewedUnit for object. An object whose realm differs from this one by
     * the c comparison is rejected. One whose realm h() matches is returned unchanged, and one
     * already in cache returns its cached proxy. Otherwise the result comes from update when
     * update is true and a row with the same courseId exists, and from copy in every other case.
     */
    public static LastViewedUnit copyOrUpdate(Realm realm, LastViewedUnit object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy) object).m_().getRealm$realm() != null &&
                ((RealmObjectProxy) object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy) object).m_().getRealm$realm() != null &&
                ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // The cache maps each source object to its managed result across one call tree, so a
        // source reached twice yields the same managed object, not a second row.
        RealmModel cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (LastViewedUnit) cachedRealmObject;
        }

        LastViewedUnit realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(LastViewedUnit.class);
            final long pkColumnIndex = table.d();
            long rowIndex;
            Number value = ((LastViewedUnitInterface) object).getCourseIdValue();
            // A null courseId is looked up with table.m and any other value with table.b on the
            // key column; the result is then compared with Table.NO_MATCH.
            if (value == null) {
                rowIndex = table.m(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, value.longValue());
            }
            // With no existing row, canUpdate turns false and a requested update becomes a plain
            // copy: update true with courseId 12 absent from the table ends in copy.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // objectContext.a receives the realm, the found row, the column info, false
                    // and an empty list, matching the five values k_ reads back from the context,
                    // before the proxy is constructed; the proxy is cached before update runs.
                    objectContext.a(realm, table.g(rowIndex), realm.f_3.c(LastViewedUnit.class), false, Collections.<String> emptyList());
                    realmObject = new LastViewedUnitRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Runs whether or not constructing the proxy throws, so this context call
                    // follows the a call above on every path.
                    objectContext.f();
                }
            }
        }

        // update writes the fields into the proxy for the existing row; copy creates a new row
        // keyed by the source's courseId.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row keyed by newObject's courseId and copies the two other fields into
     * it; a cached result for the same source is returned without creating anything.
     */
    public static LastViewedUnit copy(Realm realm, LastViewedUnit newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmModel cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LastViewedUnit) cachedRealmObject;
        }

        LastViewedUnit realmObject = realm.createObjectInternal(LastViewedUnit.class, ((LastViewedUnitInterface) newObject).getCourseIdValue(), false, Collections.<String>emptyList());
        // Cached right after creation and before the fields are copied, so a source met again
        // during the same copy resolves to this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        LastViewedUnitInterface realmObjectSource = (LastViewedUnitInterface) newObject;
        LastViewedUnitInterface realmObjectCopy = (LastViewedUnitInterface) realmObject;

        // courseId is not copied here because createObjectInternal already received it and the key
        // setter refuses changes outside construction.
        realmObjectCopy.setUnitId(realmObjectSource.getUnitIdValue());
        realmObjectCopy.setTimestamp(realmObjectSource.getTimestamp());
        return realmObject;
    }

    /**
     * Writes object into the table through native calls and returns its row index; an object whose
     * realm h() matches this realm only returns its row's c() value. A null unitId or timestamp is
     * not written, so that column keeps whatever the row holds.
     */
    public static long insert(Realm realm, LastViewedUnit object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.getTable(LastViewedUnit.class);
        long tableNativePtr = table.getNativePtr();
        LastViewedUnitColumnInfo columnInfo = (LastViewedUnitColumnInfo) realm.f_3.c(LastViewedUnit.class);
        long pkColumnIndex = table.d();
        LastViewedUnitInterface object1 = (LastViewedUnitInterface) object;
        long rowIndex;
        Integer primaryKeyValue = object1.getCourseIdValue();
        // The key lookup uses nativeFindFirstNull for a null courseId and nativeFindFirstInt
        // otherwise; Table.NO_MATCH means no row has that key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object1.getCourseIdValue());
        }
        // Without a match, OsObject.b is called with the table and key and its result becomes the
        // row index; with a match, the key is passed to Table.a, and if that call returns, the
        // found index is used for the writes below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.b(table, object1.getCourseIdValue());
        } else {
            Table.a(primaryKeyValue);
        }
        // Recorded before the field writes, so later lookups in the same cache already see this
        // object's row index.
        cache.put(object, rowIndex);
        Number unitId = object1.getUnitIdValue();
        // Only non-null values are written, each native set taking a trailing false.
        if (unitId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.unitIdIndex, rowIndex, unitId.longValue(), false);
        }
        Number timestamp = object1.getTimestamp();
        if (timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, timestamp.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Applies the insert steps to each element of the iterator; the table, its native pointer, the
     * column info and the key column index are fetched once for the whole run.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LastViewedUnit.class);
        long tableNativePtr = table.getNativePtr();
        LastViewedUnitColumnInfo columnInfo = (LastViewedUnitColumnInfo) realm.f_3.c(LastViewedUnit.class);
        long pkColumnIndex = table.d();
        LastViewedUnit object = null;
        while (objects.hasNext()) {
            object = (LastViewedUnit) objects.next();
            // Objects already in the cache are skipped, so one instance that appears twice in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                // A proxy from this same realm writes nothing; only its row index is recorded in
                // the cache.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                } else {
                    LastViewedUnitInterface object1 = (LastViewedUnitInterface) object;
                    long rowIndex;
                    Integer primaryKeyValue = object1.getCourseIdValue();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object1.getCourseIdValue());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.b(table, object1.getCourseIdValue());
                    } else {
                        Table.a(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    Number unitId = object1.getUnitIdValue();
                    if (unitId != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.unitIdIndex, rowIndex, unitId.longValue(), false);
                    }
                    Number timestamp = object1.getTimestamp();
                    if (timestamp != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, timestamp.longValue(), false);
                    }
                }
            }
        }
    }

    /**
     * Works like insert, except that a row found by key is reused directly and a null unitId or
     * timestamp is written as null with nativeSetNull. For instance, an object with courseId 5 and
     * unitId null, matching a row whose unitId is 9, leaves that row's unitId null.
     */
    public static long insertOrUpdate(Realm realm, LastViewedUnit object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.getTable(LastViewedUnit.class);
        long tableNativePtr = table.getNativePtr();
        LastViewedUnitColumnInfo columnInfo = (LastViewedUnitColumnInfo) realm.f_3.c(LastViewedUnit.class);
        long pkColumnIndex = table.d();
        LastViewedUnitInterface object1 = (LastViewedUnitInterface) object;
        long rowIndex;
        if (object1.getCourseIdValue() == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object1.getCourseIdValue());
        }
        // Only a missing key creates a row; an existing row is overwritten in place, where insert
        // would pass the key to Table.a.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.b(table, object1.getCourseIdValue());
        }
        cache.put(object, rowIndex);
        Number unitId = object1.getUnitIdValue();
        if (unitId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.unitIdIndex, rowIndex, unitId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitIdIndex, rowIndex, false);
        }
        Number timestamp = object1.getTimestamp();
        if (timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, timestamp.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the insertOrUpdate steps to each element and skips elements already cached; the
     * table data is fetched once before the loop.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LastViewedUnit.class);
        long tableNativePtr = table.getNativePtr();
        LastViewedUnitColumnInfo columnInfo = (LastViewedUnitColumnInfo) realm.f_3.c(LastViewedUnit.class);
        long pkColumnIndex = table.d();
        LastViewedUnit object = null;
        while (objects.hasNext()) {
            object = (LastViewedUnit) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                } else {
                    LastViewedUnitInterface object1 = (LastViewedUnitInterface) object;
                    long rowIndex;
                    if (object1.getCourseIdValue() == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object1.getCourseIdValue());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.b(table, object1.getCourseIdValue());
                    }
                    cache.put(object, rowIndex);
                    Number unitId = object1.getUnitIdValue();
                    if (unitId != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.unitIdIndex, rowIndex, unitId.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.unitIdIndex, rowIndex, false);
                    }
                    Number timestamp = object1.getTimestamp();
                    if (timestamp != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, timestamp.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged LastViewedUnit holding the same three values, and returns null past
     * maxDepth or for a null source; the cache keeps one plain copy per source across the whole
     * traversal.
     */
    public static LastViewedUnit createDetachedCopy(LastViewedUnit realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 2, a call at depth 3 returns null and copies nothing.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData<RealmModel>) cache.get(realmObject);
        LastViewedUnit unmanagedObject;
        // On a first visit the plain object is created and cached with the current depth before
        // any fields are copied.
        if (cachedObject == null) {
            unmanagedObject = new LastViewedUnit();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // A source met again at the same or a deeper level returns the existing copy as it
                // is, for example one cached at depth 1 and met again at depth 2.
                return (LastViewedUnit) cachedObject.b;
            } else {
                // A source met at a shallower level, for example cached at depth 2 and now met at
                // depth 1, keeps the same instance; the cached a is lowered to currentDepth and
                // the fields are copied again.
                unmanagedObject = (LastViewedUnit) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // The copy is a plain LastViewedUnit, so setCourseId below runs that class's own setter
        // and not the proxy's, which throws outside construction.
        LastViewedUnitInterface unmanagedCopy = (LastViewedUnitInterface) unmanagedObject;
        LastViewedUnitInterface realmSource = (LastViewedUnitInterface) realmObject;

        // Deep copy of courseId
        unmanagedCopy.setCourseId(realmSource.getCourseIdValue());

        // Deep copy of unitId
        unmanagedCopy.setUnitId(realmSource.getUnitIdValue());

        // Deep copy of timestamp
        unmanagedCopy.setTimestamp(realmSource.getTimestamp());

        return unmanagedObject;
    }

    /**
     * Copies unitId and timestamp from newObject onto realmObject and returns realmObject;
     * courseId is skipped because the target row was found by that same key and its setter refuses
     * changes.
     */
    static LastViewedUnit update(Realm realm, LastViewedUnit realmObject, LastViewedUnit newObject, Map<RealmModel, RealmObjectProxy> cache) {
        LastViewedUnitInterface realmObjectTarget = (LastViewedUnitInterface) realmObject;
        LastViewedUnitInterface realmObjectSource = (LastViewedUnitInterface) newObject;

        realmObjectTarget.setUnitId(realmObjectSource.getUnitIdValue());
        realmObjectTarget.setTimestamp(realmObjectSource.getTimestamp());
        return realmObject;
    }

    /**
     * Returns the state set by k_; the static methods use it to compare realms and to read the row
     * positions of existing proxies.
     */
    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    /**
     * Must match the name that validateTable checks and opens.
     */
    public static String getTableName() {
        return "class_LastViewedUnit";
    }

    /**
     * Holds the resolved index of each of the three columns; the accessors, validateTable and the
     * insert methods all read these rather than looking columns up by name.
     */
    static final class LastViewedUnitColumnInfo extends ColumnInfo {

        long courseIdIndex;
        long unitIdIndex;
        long timestampIndex;

        @SuppressWarnings("UnsafeFinalization")
        LastViewedUnitColumnInfo(SharedRealm sharedRealm, Table table) {
            // super(3) gives the base class the column count, which matches the three indices set
            // here; each index is resolved by name and INTEGER type through a.
            super(3);
            this.courseIdIndex = this.a(table, "courseId", RealmFieldType.INTEGER);
            this.unitIdIndex = this.a(table, "unitId", RealmFieldType.INTEGER);
            this.timestampIndex = this.a(table, "timestamp", RealmFieldType.INTEGER);
        }

        @SuppressWarnings("UnsafeFinalization")
        LastViewedUnitColumnInfo(ColumnInfo src, boolean mutable) {
            // After the base constructor runs, the a(ColumnInfo, ColumnInfo) override below copies
            // src's three indices.
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a new copy with the requested mutability, built by the copy constructor above.
         */
        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new LastViewedUnitColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be LastViewedUnitColumnInfo instances, or the casts throw
         * ClassCastException; only the three indices are copied.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LastViewedUnitColumnInfo src = (LastViewedUnitColumnInfo) rawSrc;
            final LastViewedUnitColumnInfo dst = (LastViewedUnitColumnInfo) rawDst;
            dst.courseIdIndex = src.courseIdIndex;
            dst.unitIdIndex = src.unitIdIndex;
            dst.timestampIndex = src.timestampIndex;
        }
    }
}
