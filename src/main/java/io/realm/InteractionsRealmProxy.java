/*
 * Maps a QuestionResult object onto a row of seven nullable string columns, and back again.
 * InteractionsColumnInfo keeps the column indexes; validateTable builds it from the stored table.
 * realm$injectObjectContext then takes the column info, Realm and row from BaseRealm.objectContext
 * into each proxy. The methods a() to g() read and write id, latency, result, studentResponse,
 * time, type and weighting, in that order. copyFields, createDetachedCopy and the insert methods
 * move data through those same methods after a cast to ay. copy makes managed rows through
 * setters, insert and insertOrUpdate write straight through the native table, and
 * createDetachedCopy produces unmanaged objects.
 */
package io.realm;

import com.ixnolor.android.data.model.db.QuestionResult;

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
 * Proxy of QuestionResult, stored in the "class_Interactions" table: one SCORM interaction,
 * every field a string.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class InteractionsRealmProxy extends QuestionResult
        implements RealmObjectProxy, ay {

    // Seven column indexes, one per string field, all taken from the table by name and type.
    static final class InteractionsColumnInfo extends ColumnInfo {
        long idIndex;
        long latencyIndex;
        long resultIndex;
        long studentResponseIndex;
        long timeIndex;
        long typeIndex;
        long weightingIndex;

        InteractionsColumnInfo(Table table) {
            // The 7 equals the number of addColumnDetails calls that follow.
            super(7);
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.STRING);
            this.latencyIndex = addColumnDetails(table, "latency", RealmFieldType.STRING);
            this.resultIndex = addColumnDetails(table, "result", RealmFieldType.STRING);
            this.studentResponseIndex = addColumnDetails(table, "studentResponse", RealmFieldType.STRING);
            this.timeIndex = addColumnDetails(table, "time", RealmFieldType.STRING);
            this.typeIndex = addColumnDetails(table, "type", RealmFieldType.STRING);
            this.weightingIndex = addColumnDetails(table, "weighting", RealmFieldType.STRING);
        }

        /**
         * Used by copy(boolean). copy(src, this) copies the seven index fields, which are declared
         * only in this subclass.
         */
        InteractionsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InteractionsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException for any ColumnInfo of another class.
            final InteractionsColumnInfo src = (InteractionsColumnInfo) rawSrc;
            final InteractionsColumnInfo dst = (InteractionsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.latencyIndex = src.latencyIndex;
            dst.resultIndex = src.resultIndex;
            dst.studentResponseIndex = src.studentResponseIndex;
            dst.timeIndex = src.timeIndex;
            dst.typeIndex = src.typeIndex;
            dst.weightingIndex = src.weightingIndex;
        }
    }

    // Shared by all proxies and built once when the class loads. It lists the seven string
    // properties in the same order as the column info.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private InteractionsColumnInfo columnInfo;
    // This field and columnInfo stay null until realm$injectObjectContext runs, and every accessor
    // depends on them.
    private ProxyState<QuestionResult> proxyState;

    InteractionsRealmProxy() {
        // Dereferences proxyState, so it must already be set when this body runs.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call binds the proxy. Later calls keep the original Realm, row and column
        // info.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry InteractionsColumnInfo; any other ColumnInfo
        // class throws.
        columnInfo = (InteractionsColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<QuestionResult>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String a() {
        // checkIfValid runs before every read. A stored null is returned as null.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void a(String value) {
        // Under construction, the write goes through the row's Table with a trailing true, and
        // nothing is written unless default values are accepted; the exclude set is not consulted.
        // Afterwards, the Realm is checked first and the Row setter is used.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is stored as a null cell, which validateTable makes sure the column allows.
            if (value == null) {
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idIndex, value);
        }
    }

    // Reads latency. Its setter below follows the same two paths and the same null rules as
    // a(String).
    @Override
    public String b() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.latencyIndex);
    }

    @Override
    public void b(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.latencyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.latencyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.latencyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.latencyIndex, value);
        }
    }

    // Example: after c(null) on a finished object, the result cell is null and c() returns null.
    @Override
    public String c() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.resultIndex);
    }

    @Override
    public void c(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.resultIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.resultIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.resultIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.resultIndex, value);
        }
    }

    // studentResponse is the fourth column in the column info, the schema and toString alike,
    // matching d's place among a() to g().
    @Override
    public String d() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.studentResponseIndex);
    }

    @Override
    public void d(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.studentResponseIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.studentResponseIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.studentResponseIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.studentResponseIndex, value);
        }
    }

    // Returns the time column as stored text. Nothing here parses or checks its format.
    @Override
    public String e() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.timeIndex);
    }

    @Override
    public void e(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.timeIndex, value);
        }
    }

    // type is read and written like the other strings, with no restriction on its values.
    @Override
    public String f() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    @Override
    public void f(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    // weighting is the last of the seven columns, and g() is the last getter toString calls.
    @Override
    public String g() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.weightingIndex);
    }

    @Override
    public void g(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightingIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.weightingIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightingIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.weightingIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Interactions");
        // Each of the seven string properties is declared with the same three false flags. This
        // matches validateTable, which demands no primary key and a nullable column for each
        // field.
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("latency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("result", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("studentResponse", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("weighting", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the stored "Interactions" table against this model and returns its column indexes. Any
     * difference throws RealmMigrationNeededException.
     */
    public static InteractionsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Class Interactions is stored as class_Interactions, the name getTableName also returns.
        if (!sharedRealm.hasTable("class_Interactions")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Interactions' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Interactions");
        final long columnCount = table.getColumnCount();
        // Example: 8 columns pass only when allowExtraColumns is true, while 6 columns always
        // fail, since all seven fields are needed.
        if (columnCount < 7 || (columnCount > 7 && !allowExtraColumns)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 7 but was " + columnCount);
        }
        // A name missing from this map looks up as null, so the type checks below treat a missing
        // column like a wrong type.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the checks because the nullability checks read its indexes.
        final InteractionsColumnInfo columnInfo = new InteractionsColumnInfo(table);

        // The expected schema declares no primary key, so any stored key fails.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        // Each field passes two checks: its name must map to STRING, and its column must be
        // nullable, because the setters store null directly.
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("latency") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'latency' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.latencyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'latency' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("result") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'result' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.resultIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'result' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("studentResponse") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'studentResponse' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.studentResponseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'studentResponse' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("time") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'time' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'time' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'type' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'type' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("weighting") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'weighting' or wrong type in existing Realm file.");
        }
        // Reaching the return means all seven fields exist as nullable strings. Extra columns may
        // still be present when they are allowed.
        if (!table.isColumnNullable(columnInfo.weightingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'weighting' does not support null values in the existing Realm file.");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_Interactions";
    }

    public static QuestionResult copyOrUpdate(Realm realm, QuestionResult object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A thread mismatch throws before the same-file shortcut is considered.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed in a Realm at this path is handed back unchanged.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache keeps one managed copy per source object within a single copy operation.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (QuestionResult) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /** Creates a new row and copies every field into it; linked objects are copied too. */
    public static QuestionResult copy(Realm realm, QuestionResult newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked again because copy is public and can be called directly.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (QuestionResult) cachedRealmObject;
        }
        QuestionResult realmObject = realm.createObjectInternal(QuestionResult.class, false, Collections.<String>emptyList());
        // No field here links to another object, so this entry only matters if the same source
        // object is copied again in the same operation.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        copyFields(realm, newObject, realmObject, update, cache);
        return realmObject;
    }

    // Passes each value from source a() to g() to the matching setter on the target, null
    // included.
    private static void copyFields(Realm realm, QuestionResult source, QuestionResult target, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ((ay) target).a(((ay) source).a());
        ((ay) target).b(((ay) source).b());
        ((ay) target).c(((ay) source).c());
        ((ay) target).d(((ay) source).d());
        ((ay) target).e(((ay) source).e());
        ((ay) target).f(((ay) source).f());
        ((ay) target).g(((ay) source).g());
    }

    /** Writes the object's fields straight into a new row; null fields keep the column default. */
    public static long insert(Realm realm, QuestionResult object, Map<RealmModel, Long> cache) {
        // A source already managed in this file is not copied; its current row index is returned.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(QuestionResult.class);
        long tableNativePtr = table.getNativePtr();
        InteractionsColumnInfo columnInfo = (InteractionsColumnInfo) realm.schema.getColumnInfo(QuestionResult.class);
        // A new row is created on every call.
        long rowIndex = OsObject.createRow(table);
        // The row is cached under the source object so that linking proxies can find its index.
        cache.put(object, rowIndex);
        // Example: an object with id q1 and every other field null writes only the id cell.
        String idValue = ((ay) object).a();
        if (idValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
        }
        String latencyValue = ((ay) object).b();
        if (latencyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latencyIndex, rowIndex, latencyValue, false);
        }
        String resultValue = ((ay) object).c();
        if (resultValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resultIndex, rowIndex, resultValue, false);
        }
        String studentResponseValue = ((ay) object).d();
        if (studentResponseValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.studentResponseIndex, rowIndex, studentResponseValue, false);
        }
        String timeValue = ((ay) object).e();
        if (timeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, timeValue, false);
        }
        String typeValue = ((ay) object).f();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, typeValue, false);
        }
        String weightingValue = ((ay) object).g();
        if (weightingValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightingIndex, rowIndex, weightingValue, false);
        }
        return rowIndex;
    }

    /** Writes the object's fields straight into a new row; null fields are written as null. */
    public static long insertOrUpdate(Realm realm, QuestionResult object, Map<RealmModel, Long> cache) {
        // Same shortcut as insert: a source already in this file returns its row index.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(QuestionResult.class);
        long tableNativePtr = table.getNativePtr();
        InteractionsColumnInfo columnInfo = (InteractionsColumnInfo) realm.schema.getColumnInfo(QuestionResult.class);
        // A new row is made on every call, as in insert.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String idValue = ((ay) object).a();
        if (idValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
        } else {
            // Example: an object with only id set writes id plus six explicit nulls, so all seven
            // cells are set.
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String latencyValue = ((ay) object).b();
        if (latencyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latencyIndex, rowIndex, latencyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latencyIndex, rowIndex, false);
        }
        String resultValue = ((ay) object).c();
        if (resultValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resultIndex, rowIndex, resultValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resultIndex, rowIndex, false);
        }
        String studentResponseValue = ((ay) object).d();
        if (studentResponseValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.studentResponseIndex, rowIndex, studentResponseValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.studentResponseIndex, rowIndex, false);
        }
        String timeValue = ((ay) object).e();
        if (timeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, timeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex, false);
        }
        String typeValue = ((ay) object).f();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, typeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String weightingValue = ((ay) object).g();
        if (weightingValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightingIndex, rowIndex, weightingValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightingIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /** An unmanaged copy down to maxDepth; linked objects beyond it are left null. */
    public static QuestionResult createDetachedCopy(QuestionResult realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example with currentDepth 0 and maxDepth 0: the object is still copied, because only
        // depths above maxDepth return null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        QuestionResult unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new QuestionResult();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (QuestionResult) cachedObject.object;
        } else {
            unmanagedObject = (QuestionResult) cachedObject.object;
            // The shallower depth is recorded, and the seven strings are written again into the
            // same instance, so later visits at this depth or deeper return it directly.
            cachedObject.minDepth = currentDepth;
        }
        ((ay) unmanagedObject).a(((ay) realmObject).a());
        ((ay) unmanagedObject).b(((ay) realmObject).b());
        ((ay) unmanagedObject).c(((ay) realmObject).c());
        ((ay) unmanagedObject).d(((ay) realmObject).d());
        ((ay) unmanagedObject).e(((ay) realmObject).e());
        ((ay) unmanagedObject).f(((ay) realmObject).f());
        ((ay) unmanagedObject).g(((ay) realmObject).g());
        // No field links to another object, so the copy is complete at any depth that is allowed.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed text without reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Interactions = proxy[");
        // StringBuilder.append prints a null field as the text null, giving for example {id:null}.
        stringBuilder.append("{id:").append(a()).append("}").append(",");
        stringBuilder.append("{latency:").append(b()).append("}").append(",");
        stringBuilder.append("{result:").append(c()).append("}").append(",");
        stringBuilder.append("{studentResponse:").append(d()).append("}").append(",");
        stringBuilder.append("{time:").append(e()).append("}").append(",");
        stringBuilder.append("{type:").append(f()).append("}").append(",");
        // The last field gets no trailing comma before the closing bracket.
        stringBuilder.append("{weighting:").append(g()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        // Starting from 17, each part is folded in as result = 31 * result + part: the path hash,
        // the table name hash, then the row index. For a row index below 2^32 the last part is
        // just the index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes keeps an unmanaged QuestionResult from ever equalling a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        InteractionsRealmProxy other = (InteractionsRealmProxy) o;
        // Equal means same file path, same table and same row index, even across different Realm
        // instances.
        return proxyState.getRealm$realm().getPath().equals(other.proxyState.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.proxyState.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
