/*
 * Maps Availability onto rows of the class_DelayAvailability table, with a nullable boolean and a
 * nullable integer column, so both fields use wrapper types and every accessor has a null path.
 * realm$injectObjectContext binds the realm, row and column indexes and has to run before any
 * getter or setter touches the row. Static helpers check a stored table against the model, copy an
 * unmanaged object in through copyOrUpdate, copy and copyFields, write raw rows with insert and
 * insertOrUpdate, and build unmanaged copies, each using the caller's cache map so one source
 * gives one result.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Availability;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proxy of Availability, stored in the "class_DelayAvailability" table: whether a unit is
 * available and when it becomes so.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AvailabilityInfoRealmProxy extends Availability
        implements RealmObjectProxy, AvailabilityInfoRealmProxyInterface {

    // Column indexes of available and availableOn, resolved by name from a table once and shared
    // by all accessors.
    static final class DelayAvailabilityColumnInfo extends ColumnInfo {
        long availableIndex;
        long availableOnIndex;

        DelayAvailabilityColumnInfo(Table table) {
            // Two slots; addColumnDetails returns the index of each named column in the table
            // given.
            super(2);
            this.availableIndex = addColumnDetails(table, "available", RealmFieldType.BOOLEAN);
            this.availableOnIndex = addColumnDetails(table, "availableOn", RealmFieldType.INTEGER);
        }

        /**
         * Copy constructor behind copy(boolean); copy(src, this) fills in both indexes.
         */
        DelayAvailabilityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DelayAvailabilityColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Casts both sides to this type, so only DelayAvailabilityColumnInfo instances may be
            // passed.
            final DelayAvailabilityColumnInfo src = (DelayAvailabilityColumnInfo) rawSrc;
            final DelayAvailabilityColumnInfo dst = (DelayAvailabilityColumnInfo) rawDst;
            dst.availableIndex = src.availableIndex;
            dst.availableOnIndex = src.availableOnIndex;
        }
    }

    // The expected schema, built once at class load and returned by getExpectedObjectSchemaInfo.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private DelayAvailabilityColumnInfo columnInfo;
    private ProxyState<Availability> proxyState;

    AvailabilityInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Once proxyState is set, later calls return at once and the first binding stays.
        if (proxyState != null) {
            return;
        }
        // Pulls column info, realm, row, default-value flag and excluded fields from the
        // thread-local object context the realm set up for this object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (DelayAvailabilityColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Availability>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public Boolean realmGet$available() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell returns null, so callers can tell an unset value from false.
        if (proxyState.getRow$realm().isNull(columnInfo.availableIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.availableIndex);
    }

    @Override
    public void realmSet$available(Boolean value) {
        // During construction the value is stored only when the context accepts defaults, written
        // to the table with the trailing flag true; otherwise the call does nothing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null goes in as a null cell, since the column is nullable.
            if (value == null) {
                row.getTable().setNull(columnInfo.availableIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.availableIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Once built, every write checks the realm before going through the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.availableIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.availableIndex, value);
        }
    }

    @Override
    public Integer realmGet$availableOn() {
        proxyState.getRealm$realm().checkIfValid();
        // Null check first, so an empty cell reads as null and not as 0.
        if (proxyState.getRow$realm().isNull(columnInfo.availableOnIndex)) {
            return null;
        }
        // The cell holds a 64-bit integer; the cast keeps the low 32 bits, so 4294967297 would
        // read as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.availableOnIndex);
    }

    @Override
    public void realmSet$availableOn(Integer value) {
        // Follows the same construction rule as realmSet$available, with setLong in place of
        // setBoolean.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.availableOnIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.availableOnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.availableOnIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.availableOnIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DelayAvailability");
        // Both properties carry false in every flag; validateTable below requires both stored
        // columns to be nullable.
        builder.addPersistedProperty("available", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("availableOn", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the stored "DelayAvailability" table against this model and returns its column indexes. Any
     * difference throws RealmMigrationNeededException.
     */
    public static DelayAvailabilityColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checks, in order, that the table exists, has the right column count and no primary key,
        // then each field's type and nullability; the first mismatch throws.
        if (!sharedRealm.hasTable("class_DelayAvailability")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'DelayAvailability' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_DelayAvailability");
        final long columnCount = table.getColumnCount();
        // Under two columns always fails; above two passes only with allowExtraColumns, so a table
        // of 3 with false throws "expected 2 but was 3".
        if (columnCount < 2 || (columnCount > 2 && !allowExtraColumns)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 2 but was " + columnCount);
        }
        // Name-to-type map for the checks below; a missing column name gives null, which no type
        // matches, so it fails like a wrong type.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Made before the field checks because isColumnNullable below needs the indexes it
        // resolves.
        final DelayAvailabilityColumnInfo columnInfo = new DelayAvailabilityColumnInfo(table);

        // The model defines no primary key, so a stored key on any field fails.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        if (columnTypes.get("available") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'available' or wrong type in existing Realm file.");
        }
        // Both columns must allow null, matching the wrapper types of the accessors.
        if (!table.isColumnNullable(columnInfo.availableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'available' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("availableOn") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'availableOn' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.availableOnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'availableOn' does not support null values in the existing Realm file.");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_DelayAvailability";
    }

    // Checks run in order: an n whose m_() reports a realm with another threadId throws, one whose
    // realm has this path comes back unchanged, a cached copy is returned next, and otherwise copy
    // makes a new row.
    public static Availability copyOrUpdate(Realm realm, Availability object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Availability) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /** Creates a new row and copies every field into it; linked objects are copied too. */
    public static Availability copy(Realm realm, Availability newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already in the cache maps to its earlier copy instead of a second row.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Availability) cachedRealmObject;
        }
        Availability realmObject = realm.createObjectInternal(Availability.class, false, Collections.<String>emptyList());
        // Cached before copyFields runs, so the source maps to this object while its fields are
        // copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        copyFields(realm, newObject, realmObject, update, cache);
        return realmObject;
    }

    // Copies each field through getters and setters, nulls included, since both setters accept
    // null.
    private static void copyFields(Realm realm, Availability source, Availability target, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ((AvailabilityInfoRealmProxyInterface) target).realmSet$available(((AvailabilityInfoRealmProxyInterface) source).realmGet$available());
        ((AvailabilityInfoRealmProxyInterface) target).realmSet$availableOn(((AvailabilityInfoRealmProxyInterface) source).realmGet$availableOn());
    }

    /** Writes the object's fields straight into a new row; null fields keep the column default. */
    public static long insert(Realm realm, Availability object, Map<RealmModel, Long> cache) {
        // An n whose m_() realm has this path is not copied; its existing row index is returned.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        // Writes bypass proxies: the table's native pointer and the schema's column indexes
        // address cells directly.
        Table table = realm.getTable(Availability.class);
        long tableNativePtr = table.getNativePtr();
        DelayAvailabilityColumnInfo columnInfo = (DelayAvailabilityColumnInfo) realm.schema.getColumnInfo(Availability.class);
        long rowIndex = OsObject.createRow(table);
        // Maps the object to its new row index in the caller's cache.
        cache.put(object, rowIndex);
        Boolean availableValue = ((AvailabilityInfoRealmProxyInterface) object).realmGet$available();
        if (availableValue != null) {
            // The trailing false marks these as ordinary writes, unlike the true the setters pass
            // during construction.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.availableIndex, rowIndex, availableValue, false);
        }
        Integer availableOnValue = ((AvailabilityInfoRealmProxyInterface) object).realmGet$availableOn();
        if (availableOnValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.availableOnIndex, rowIndex, availableOnValue, false);
        }
        return rowIndex;
    }

    /** Writes the object's fields straight into a new row; null fields are written as null. */
    public static long insertOrUpdate(Realm realm, Availability object, Map<RealmModel, Long> cache) {
        // Same steps as insert, except null fields are written as explicit null cells rather than
        // skipped.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Availability.class);
        long tableNativePtr = table.getNativePtr();
        DelayAvailabilityColumnInfo columnInfo = (DelayAvailabilityColumnInfo) realm.schema.getColumnInfo(Availability.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Boolean availableValue = ((AvailabilityInfoRealmProxyInterface) object).realmGet$available();
        if (availableValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.availableIndex, rowIndex, availableValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.availableIndex, rowIndex, false);
        }
        Integer availableOnValue = ((AvailabilityInfoRealmProxyInterface) object).realmGet$availableOn();
        if (availableOnValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.availableOnIndex, rowIndex, availableOnValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.availableOnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /** An unmanaged copy down to maxDepth; linked objects beyond it are left null. */
    public static Availability createDetachedCopy(Availability realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth the result is null; with maxDepth 1, depths 0 and 1 copy and depth 2
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache holds each source object's copy with the shallowest depth it was reached at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Availability unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Availability();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (Availability) cachedObject.object;
        } else {
            unmanagedObject = (Availability) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((AvailabilityInfoRealmProxyInterface) unmanagedObject).realmSet$available(((AvailabilityInfoRealmProxyInterface) realmObject).realmGet$available());
        ((AvailabilityInfoRealmProxyInterface) unmanagedObject).realmSet$availableOn(((AvailabilityInfoRealmProxyInterface) realmObject).realmGet$availableOn());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object, deleted or with its realm closed, prints this fixed text and reads no
        // cells.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DelayAvailability = proxy[");
        // Null fields print as the word null through StringBuilder.append.
        stringBuilder.append("{available:").append(realmGet$available()).append("}").append(",");
        stringBuilder.append("{availableOn:").append(realmGet$availableOn()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // Combines realm path, table name and row index with multiplier 31, the same three values
    // equals compares, so equal proxies share a hash; the row index is folded from 64 to 32 bits
    // by xoring its halves.
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the same proxy class compares; equality then means same realm path, table and row,
        // whatever the instance.
        if (o == null || getClass() != o.getClass()) return false;
        AvailabilityInfoRealmProxy other = (AvailabilityInfoRealmProxy) o;
        return proxyState.getRealm$realm().getPath().equals(other.proxyState.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.proxyState.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
