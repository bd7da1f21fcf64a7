/*
 * Backs a ScoreRange object with one row of the Score table, which has three required integer
 * columns: min, max and raw. ScoreColumnInfo holds the column indexes. realm$injectObjectContext
 * takes the realm, the row and those indexes from the shared object context, and each getter and
 * setter afterwards goes through that row. The static methods check the stored table against the
 * expected schema, copy unmanaged objects into new rows, and copy rows back into unmanaged objects
 * down to a depth. equals and hashCode identify an object by its realm path, table name and row
 * index.
 */
package io.realm;

import com.ixnolor.android.data.model.db.ScoreRange;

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
 * Proxy of ScoreRange, stored in the "class_Score" table: the minimum, maximum and raw score.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class co extends ScoreRange
        implements RealmObjectProxy, cp {

    // Holds the index of each of the three columns, so the accessors read them without looking up
    // names.
    static final class ScoreColumnInfo extends ColumnInfo {
        long minIndex;
        long maxIndex;
        long rawIndex;

        ScoreColumnInfo(Table table) {
            // super(3) sizes the details for three columns. Each addColumnDetails call looks up
            // the named column in the table and returns its index.
            super(3);
            this.minIndex = addColumnDetails(table, "min", RealmFieldType.INTEGER);
            this.maxIndex = addColumnDetails(table, "max", RealmFieldType.INTEGER);
            this.rawIndex = addColumnDetails(table, "raw", RealmFieldType.INTEGER);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes src and the mutable flag,
         * then copy(src, this) carries the three indexes across.
         */
        ScoreColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ScoreColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ScoreColumnInfo; any other ColumnInfo fails the casts with
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ScoreColumnInfo src = (ScoreColumnInfo) rawSrc;
            final ScoreColumnInfo dst = (ScoreColumnInfo) rawDst;
            dst.minIndex = src.minIndex;
            dst.maxIndex = src.maxIndex;
            dst.rawIndex = src.rawIndex;
        }
    }

    // Built once when the class loads; d() hands out this same instance to every caller.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private ScoreColumnInfo columnInfo;
    private ProxyState<ScoreRange> proxyState;

    // proxyState is assigned only in realm$injectObjectContext, so that method must already have
    // run before this body. Setter calls made before this line count as under construction.
    co() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once per object: a second call finds proxyState set and keeps the first context.
        if (proxyState != null) {
            return;
        }
        // The shared object context supplies the realm, the row, the column info and the
        // default-value and excluded-field settings prepared for this object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ScoreColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ScoreRange>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int a() {
        // checkIfValid fails here, before the row is read, if the realm can no longer be used.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit long, and the cast to int keeps only its low 32 bits, so a
        // stored 4294967297 reads as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.minIndex);
    }

    @Override
    public void a(int value) {
        // While the object is being constructed, a value is written only when default values are
        // accepted. It goes through the table and is flagged as a default; otherwise the
        // assignment is dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.minIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, the value is written straight to the row once the realm is checked.
        proxyState.getRow$realm().setLong(columnInfo.minIndex, value);
    }

    @Override
    public int b() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxIndex);
    }

    @Override
    public void b(int value) {
        // Same construction rule as a(int), applied to the max column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.maxIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxIndex, value);
    }

    @Override
    public int c() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rawIndex);
    }

    @Override
    public void c(int value) {
        // Same construction rule as a(int), applied to the raw column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rawIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rawIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments after the type are primary key, indexed and required: none of the three is a
        // key or indexed, and all are required. That matches the checks in a(SharedRealm,
        // boolean).
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Score");
        builder.addPersistedProperty("min", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("max", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("raw", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo d() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the stored "Score" table against this model and returns its column indexes. Any
     * difference throws RealmMigrationNeededException.
     */
    public static ScoreColumnInfo a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Stored tables carry the class_ prefix, the same name e() returns.
        if (!sharedRealm.hasTable("class_Score")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Score' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Score");
        final long columnCount = table.getColumnCount();
        // Fewer than three columns always fails, and more than three passes only when
        // allowExtraColumns is true. For example, 4 columns throw with false and continue with
        // true.
        if (columnCount < 3 || (columnCount > 3 && !allowExtraColumns)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 3 but was " + columnCount);
        }
        // Maps column names to types so each field is checked by name, whatever its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are looked up by name here, before the checks below confirm that each column
        // exists with the right type.
        final ScoreColumnInfo columnInfo = new ScoreColumnInfo(table);

        // The model declares no primary key, so a stored key on any column means the file differs
        // from this model.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        // A missing column gives null from the map, which also fails the INTEGER comparison, so
        // one message covers both cases.
        if (columnTypes.get("min") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'min' or wrong type in existing Realm file.");
        }
        // The fields are primitive ints, so each column must also be non-nullable.
        if (table.isColumnNullable(columnInfo.minIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'min' supports null values in the existing Realm file.");
        }
        if (columnTypes.get("max") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'max' or wrong type in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.maxIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'max' supports null values in the existing Realm file.");
        }
        if (columnTypes.get("raw") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'raw' or wrong type in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.rawIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'raw' supports null values in the existing Realm file.");
        }

        return columnInfo;
    }

    public static String e() {
        return "class_Score";
    }

    public static ScoreRange a(Realm realm, ScoreRange object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a realm on another thread is rejected before anything else is
        // checked.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm with the same path is returned as it is, with no
        // new row.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // An object already copied during this operation is reused, so repeated references end up
        // pointing to one row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ScoreRange) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /** Creates a new row and copies every field into it; linked objects are copied too. */
    public static ScoreRange copy(Realm realm, ScoreRange newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScoreRange) cachedRealmObject;
        }
        // With acceptDefaultValue false, the setters drop any values the model's constructor
        // assigns during construction. The row keeps its column defaults until copyFields writes
        // the source values.
        ScoreRange realmObject = realm.createObjectInternal(ScoreRange.class, false, Collections.<String>emptyList());
        // Cached before the fields are copied, so a reference back to this object during the copy
        // finds the new row instead of copying again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        copyFields(realm, newObject, realmObject, update, cache);
        return realmObject;
    }

    // Each value goes through a proxy setter, which checks the realm before writing to the row.
    private static void copyFields(Realm realm, ScoreRange source, ScoreRange target, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ((cp) target).a(((cp) source).a());
        ((cp) target).b(((cp) source).b());
        ((cp) target).c(((cp) source).c());
    }

    /** Writes the object's fields straight into a new row; null fields keep the column default. */
    public static long a(Realm realm, ScoreRange object, Map<RealmModel, Long> cache) {
        // A managed object of this same realm gives its existing row index, and no new row is
        // made.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScoreRange.class);
        long tableNativePtr = table.getNativePtr();
        ScoreColumnInfo columnInfo = (ScoreColumnInfo) realm.schema.getColumnInfo(ScoreRange.class);
        // The new row index is cached before the values are written, so another reference to this
        // object gets the same row. Values go in natively by column index, with no per-field realm
        // check.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, ((cp) object).a(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxIndex, rowIndex, ((cp) object).b(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rawIndex, rowIndex, ((cp) object).c(), false);
        return rowIndex;
    }

    /** Writes the object's fields straight into a new row; null fields are written as null. */
    public static long b(Realm realm, ScoreRange object, Map<RealmModel, Long> cache) {
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        // Same steps as the previous method. With only non-null int columns, both write the same
        // three values.
        Table table = realm.getTable(ScoreRange.class);
        long tableNativePtr = table.getNativePtr();
        ScoreColumnInfo columnInfo = (ScoreColumnInfo) realm.schema.getColumnInfo(ScoreRange.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, ((cp) object).a(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxIndex, rowIndex, ((cp) object).b(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rawIndex, rowIndex, ((cp) object).c(), false);
        return rowIndex;
    }

    /** An unmanaged copy down to maxDepth; linked objects beyond it are left null. */
    public static ScoreRange a(ScoreRange realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past maxDepth, or a null object, gives null. With maxDepth 0, depth 0 is copied
        // and depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache, keyed by managed object, records the shallowest depth at which each copy was
        // made.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ScoreRange unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ScoreRange();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (ScoreRange) cachedObject.object;
        } else {
            unmanagedObject = (ScoreRange) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((cp) unmanagedObject).a(((cp) realmObject).a());
        ((cp) unmanagedObject).b(((cp) realmObject).b());
        ((cp) unmanagedObject).c(((cp) realmObject).c());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A deleted row or closed realm prints as Invalid object instead of reading the columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // With min 0, max 100 and raw 42 the result is Score = proxy[{min:0},{max:100},{raw:42}].
        StringBuilder stringBuilder = new StringBuilder("Score = proxy[");
        stringBuilder.append("{min:").append(a()).append("}").append(",");
        stringBuilder.append("{max:").append(b()).append("}").append(",");
        stringBuilder.append("{raw:").append(c()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Uses the same three parts as equals. The row index folds its high 32 bits in with XOR,
        // as Long.hashCode does.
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
        // Only objects of this exact proxy class can be equal.
        if (o == null || getClass() != o.getClass()) return false;
        co other = (co) o;
        // Equal when both refer to the same row index of the same table in a realm at the same
        // path; the field values are not compared.
        return proxyState.getRealm$realm().getPath().equals(other.proxyState.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.proxyState.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
