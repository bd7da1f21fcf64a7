/*
 * Maps AnswerSet2 onto rows of the class_Answers table, one string column and one integer column.
 * realm$injectObjectContext binds the realm, row and column indexes, and it has to run before any
 * accessor, since every getter and setter goes through the proxyState and columnInfo fields it
 * sets. Static helpers check a stored table against the model, copy an unmanaged object in through
 * copyOrUpdate, copy and copyFields, write raw rows with insert and insertOrUpdate, and build
 * unmanaged copies; the cache map each takes keeps one result per source object.
 */
package io.realm;

import com.ixnolor.android.data.model.db.AnswerSet2;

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
 * Proxy of AnswerSet2, stored in the "class_Answers" table: the answers as one JSON string in
 * "value", and the answer type.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AnswersRealmProxy extends AnswerSet2
        implements RealmObjectProxy, LookupRealmInterface {

    // Column indexes of the two fields, looked up by name once so each accessor addresses its cell
    // by index.
    static final class AnswersColumnInfo extends ColumnInfo {
        long valueIndex;
        long answerTypeIndex;

        AnswersColumnInfo(Table table) {
            // Sized for two fields; each addColumnDetails call looks the name up in the given
            // table and returns its index.
            super(2);
            this.valueIndex = addColumnDetails(table, "value", RealmFieldType.STRING);
            this.answerTypeIndex = addColumnDetails(table, "answerType", RealmFieldType.INTEGER);
        }

        AnswersColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AnswersColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AnswersColumnInfo src = (AnswersColumnInfo) rawSrc;
            final AnswersColumnInfo dst = (AnswersColumnInfo) rawDst;
            dst.valueIndex = src.valueIndex;
            dst.answerTypeIndex = src.answerTypeIndex;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private AnswersColumnInfo columnInfo;
    private ProxyState<AnswerSet2> proxyState;

    AnswersRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so the first realm and row stay bound to this proxy.
        if (proxyState != null) {
            return;
        }
        // The thread-local context carries what the realm prepared for this object: column info,
        // realm, row, default-value flag and excluded fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AnswersColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<AnswerSet2>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$value() {
        // Each read checks the owning realm first, then reads the cell through the bound row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.valueIndex);
    }

    @Override
    public void realmSet$value(String value) {
        // While the object is being built, a value is stored only if the context accepts default
        // values, written straight into the table with the trailing flag true; otherwise the call
        // is dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The column is nullable, so null becomes a null cell instead of a string.
            if (value == null) {
                row.getTable().setNull(columnInfo.valueIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.valueIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, writes check the realm and then go through the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.valueIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.valueIndex, value);
        }
    }

    @Override
    public int realmGet$answerType() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer and cast down, so a value beyond int range would wrap:
        // 4294967297 (2^32 + 1) would read as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.answerTypeIndex);
    }

    @Override
    public void realmSet$answerType(int value) {
        // Same construction rule as realmSet$value; an int has no null case, so only setLong is
        // needed.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.answerTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.answerTypeIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Answers");
        // value gets false as its last flag and answerType true, matching validateTable, which
        // wants value nullable and answerType not.
        builder.addPersistedProperty("value", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("answerType", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the stored "Answers" table against this model and returns its column indexes. Any
     * difference throws RealmMigrationNeededException.
     */
    public static AnswersColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checks run in a fixed order: table present, column count, no primary key, then type and
        // nullability per field; the first failure throws.
        if (!sharedRealm.hasTable("class_Answers")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Answers' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Answers");
        final long columnCount = table.getColumnCount();
        // Fewer than two columns always fails; three or more pass only with allowExtraColumns, so
        // 3 with false throws "expected 2 but was 3".
        if (columnCount < 2 || (columnCount > 2 && !allowExtraColumns)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 2 but was " + columnCount);
        }
        // Names mapped to types so each field is found by name; a missing name yields null, which
        // fails the type check with the same message as a wrong type.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks, since the nullability checks need the indexes it looks
        // up.
        final AnswersColumnInfo columnInfo = new AnswersColumnInfo(table);

        // The model has no primary key, so any key on the stored table fails.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        if (columnTypes.get("value") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'value' or wrong type in existing Realm file.");
        }
        // value must allow null and answerType must not, as in the expected schema.
        if (!table.isColumnNullable(columnInfo.valueIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'value' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("answerType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'answerType' or wrong type in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.answerTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'answerType' supports null values in the existing Realm file.");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_Answers";
    }

    // Order matters: an n whose m_() reports a realm with another threadId throws first, one whose
    // realm has this path comes back unchanged, a cached copy is reused next, and only then is a
    // new row made.
    public static AnswerSet2 copyOrUpdate(Realm realm, AnswerSet2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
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
            return (AnswerSet2) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /** Creates a new row and copies every field into it; linked objects are copied too. */
    public static AnswerSet2 copy(Realm realm, AnswerSet2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checking the cache first means a source object reached twice gets one row, not two.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AnswerSet2) cachedRealmObject;
        }
        AnswerSet2 realmObject = realm.createObjectInternal(AnswerSet2.class, false, Collections.<String>emptyList());
        // Cached before the fields are copied, so a lookup of the same source during the copy
        // finds this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        copyFields(realm, newObject, realmObject, update, cache);
        return realmObject;
    }

    // Reads each field through the source's getters and writes through the target's setters, which
    // for the proxy target store into its row.
    private static void copyFields(Realm realm, AnswerSet2 source, AnswerSet2 target, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ((LookupRealmInterface) target).realmSet$value(((LookupRealmInterface) source).realmGet$value());
        ((LookupRealmInterface) target).realmSet$answerType(((LookupRealmInterface) source).realmGet$answerType());
    }

    /** Writes the object's fields straight into a new row; null fields keep the column default. */
    public static long insert(Realm realm, AnswerSet2 object, Map<RealmModel, Long> cache) {
        // An n whose m_() realm has this realm's path keeps its row; that index is returned and
        // nothing is written.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AnswerSet2.class);
        long tableNativePtr = table.getNativePtr();
        AnswersColumnInfo columnInfo = (AnswersColumnInfo) realm.schema.getColumnInfo(AnswerSet2.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String valueValue = ((LookupRealmInterface) object).realmGet$value();
        if (valueValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, valueValue, false);
        }
        // answerType is an int and is always written; the trailing false marks these as ordinary
        // writes, unlike the true the setters pass during construction.
        Table.nativeSetLong(tableNativePtr, columnInfo.answerTypeIndex, rowIndex, ((LookupRealmInterface) object).realmGet$answerType(), false);
        return rowIndex;
    }

    /** Writes the object's fields straight into a new row; null fields are written as null. */
    public static long insertOrUpdate(Realm realm, AnswerSet2 object, Map<RealmModel, Long> cache) {
        // Same steps as insert, except that a null value is written as an explicit null cell.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AnswerSet2.class);
        long tableNativePtr = table.getNativePtr();
        AnswersColumnInfo columnInfo = (AnswersColumnInfo) realm.schema.getColumnInfo(AnswerSet2.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String valueValue = ((LookupRealmInterface) object).realmGet$value();
        if (valueValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, valueValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.answerTypeIndex, rowIndex, ((LookupRealmInterface) object).realmGet$answerType(), false);
        return rowIndex;
    }

    /** An unmanaged copy down to maxDepth; linked objects beyond it are left null. */
    public static AnswerSet2 createDetachedCopy(AnswerSet2 realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, a call at depth 0 copies and one at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each source object to its copy and the shallowest depth it was reached
        // at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AnswerSet2 unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AnswerSet2();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (AnswerSet2) cachedObject.object;
        } else {
            unmanagedObject = (AnswerSet2) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((LookupRealmInterface) unmanagedObject).realmSet$value(((LookupRealmInterface) realmObject).realmGet$value());
        ((LookupRealmInterface) unmanagedObject).realmSet$answerType(((LookupRealmInterface) realmObject).realmGet$answerType());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A deleted object or a closed realm gives this fixed text instead of reading cells.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Answers = proxy[");
        stringBuilder.append("{value:").append(realmGet$value()).append("}").append(",");
        stringBuilder.append("{answerType:").append(realmGet$answerType()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // Hashes the three values equals compares (realm path, table name, row index), so equal
    // proxies hash alike; the row index's high 32 bits are folded into the low ones.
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
        // Exact class check, so a proxy of another model never equals this one; two proxies of the
        // same row in the same realm file are equal even as separate instances.
        if (o == null || getClass() != o.getClass()) return false;
        AnswersRealmProxy other = (AnswersRealmProxy) o;
        return proxyState.getRealm$realm().getPath().equals(other.proxyState.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.proxyState.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
