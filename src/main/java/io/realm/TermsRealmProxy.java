/*
 * Maps TermsAcceptance onto a Realm table with three columns: terms, termsText and accepted.
 * Instance getters and setters read and write the bound row through proxyState and the column
 * indices in columnInfo. realm$injectObjectContext fills both before the constructor marks
 * construction finished. Static helpers check an existing table against the expected schema and
 * return its column indices, copy or insert unmanaged objects into a Realm, and make unmanaged
 * detached copies. copy and the list inserts consult a caller-supplied map from source object to
 * result, so an object seen again is not written twice; equals and hashCode identify a proxy by
 * Realm path, table name and row index.
 */
package io.realm;

import com.ixnolor.android.data.model.db.TermsAcceptance;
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
 * Managed proxy for {@link TermsAcceptance}, backed by the "class_Terms" table.
 */
public class TermsRealmProxy extends TermsAcceptance implements TermsRealmProxyInterface, RealmObjectProxy {
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Persisted field names, in the same order as the schema builder and the column info; the list
     * cannot be modified after the static block.
     */
    private static final List<String> fieldNames;
    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so an accessor called before injection throws NullPointerException.
     */
    private TermsColumnInfo columnInfo;
    private ProxyState<TermsAcceptance> proxyState;

    static {
        ArrayList arrayList = new ArrayList();
        arrayList.add("terms");
        arrayList.add("termsText");
        arrayList.add("accepted");
        fieldNames = Collections.unmodifiableList(arrayList);
    }

    TermsRealmProxy() {
        // proxyState must already have been set by realm$injectObjectContext when this runs. Once
        // construction is finished, setters write to the row directly instead of taking the
        // default-value path.
        this.proxyState.setConstructionFinished();
    }

    @Override // io.realm.internal.RealmObjectProxy
    public void realm$injectObjectContext() {
        // Returns early when the proxy is already injected, so a second call cannot rebind it to a
        // different row or Realm.
        if (this.proxyState != null) {
            return;
        }
        // The column indices, Realm, row, default-value flag and excluded fields all come from the
        // context current at construction, and nothing else in this class reassigns them.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (TermsColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.setRealm$realm(objectContext.getRealm());
        this.proxyState.setRow$realm(objectContext.getRow());
        this.proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    @Override // io.realm.TermsRealmProxyInterface
    public boolean getTerms() {
        // Validity is checked before the row is read, so a read on an unusable Realm fails at this
        // check.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.termsIndex);
    }

    @Override // io.realm.TermsRealmProxyInterface
    public void setTerms(boolean value) {
        // There are three cases. After construction, the value goes straight to the row. During
        // construction, it is written as a default value (last argument true) only when
        // acceptDefaultValue is set. Otherwise the call does nothing.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.termsIndex, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.termsIndex, row.getIndex(), value, true);
        }
    }

    @Override // io.realm.TermsRealmProxyInterface
    public String getTermsText() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.termsTextIndex);
    }

    @Override // io.realm.TermsRealmProxyInterface
    public void setTermsText(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            // A null String is stored as a null cell through setNull rather than passed to
            // setString; termsText is the only nullable column, so null is a valid stored value.
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.termsTextIndex);
                return;
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.termsTextIndex, value);
                return;
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            // Same null split as the post-construction branch, applied on the default-value path.
            if (value == null) {
                row.getTable().setNull(this.columnInfo.termsTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.termsTextIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override // io.realm.TermsRealmProxyInterface
    public boolean getAccepted() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.acceptedIndex);
    }

    @Override // io.realm.TermsRealmProxyInterface
    public void setAccepted(boolean value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.acceptedIndex, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.acceptedIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Returns the shared instance built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The class name Terms corresponds to the table name class_Terms used by getTableName and
        // validateTable.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Terms");
        // The final flag is true for both booleans and false for termsText. This matches
        // validateTable, which rejects a nullable terms or accepted column and a non-nullable
        // termsText column.
        builder.addPersistedProperty("terms", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("termsText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("accepted", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Checks that the stored "class_Terms" table matches the expected fields, types and nullability.
     */
    public static TermsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checks run in a fixed order, and the first mismatch throws
        // RealmMigrationNeededException: table present, column count, no primary key, then for
        // each field its presence, type and nullability.
        if (!sharedRealm.hasTable("class_Terms")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "The 'Terms' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Terms");
        long columnCount = table.getColumnCount();
        // Exactly three columns always passes and fewer always fails; more passes only with
        // allowExtraColumns. For example, a four-column table continues to the field checks when
        // allowExtraColumns is true and throws when it is false.
        if (columnCount != 3L) {
            if (columnCount < 3L) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(),
                        "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(),
                        "Field count is more than expected - expected 3 but was " + columnCount);
            }
            RealmLog.a("Field count is more than expected - expected 3 but was %1$d", Long.valueOf(columnCount));
        }
        // Maps every stored column name to its type, so the presence and type checks below work by
        // name and do not depend on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0L; i < columnCount; i += 1L) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // Built before the field checks, because the nullability checks below read column indices
        // from it.
        TermsColumnInfo columnInfo = new TermsColumnInfo(sharedRealm, table);
        // Any primary key on the stored table fails validation, whichever column it is on.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        if (!columnTypes.containsKey("terms")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Missing field 'terms' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("terms") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Invalid type 'boolean' for field 'terms' in existing Realm file.");
        }
        // terms must be non-nullable because its getter returns a primitive boolean; the same rule
        // applies to accepted below.
        if (table.isColumnNullable(columnInfo.termsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field 'terms' does support null values in the existing Realm file. Use corresponding boxed type for field 'terms' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("termsText")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Missing field 'termsText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("termsText") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Invalid type 'String' for field 'termsText' in existing Realm file.");
        }
        // Unlike the booleans, termsText must be nullable, since setTermsText stores null as a
        // null cell.
        if (!table.isColumnNullable(columnInfo.termsTextIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field 'termsText' is required. Either set @Required to field 'termsText' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("accepted")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Missing field 'accepted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("accepted") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Invalid type 'boolean' for field 'accepted' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.acceptedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field 'accepted' does support null values in the existing Realm file. Use corresponding boxed type for field 'accepted' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static TermsAcceptance copyOrUpdate(Realm realm, TermsAcceptance termsAcceptance, boolean update,
            Map<RealmModel, RealmObjectProxy> map) {
        boolean isProxy = termsAcceptance instanceof RealmObjectProxy;
        if (isProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) termsAcceptance;
            // A source managed by a Realm on another thread is rejected with
            // IllegalArgumentException before anything is read from it.
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (isProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) termsAcceptance;
            // A source already managed by a Realm at the same file path is returned as is, and
            // nothing is copied.
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return termsAcceptance;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied earlier in the same operation returns the object recorded in the
        // map.
        RealmObjectProxy cachedRealmObject = map.get(termsAcceptance);
        if (cachedRealmObject != null) {
            return (TermsAcceptance) cachedRealmObject;
        }
        return copy(realm, termsAcceptance, update, map);
    }

    public static TermsAcceptance copy(Realm realm, TermsAcceptance termsAcceptance, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        RealmObjectProxy cachedRealmObject = map.get(termsAcceptance);
        if (cachedRealmObject != null) {
            return (TermsAcceptance) cachedRealmObject;
        }
        // The map entry is added right after the new object exists and before any field is copied,
        // so a later lookup of the same source during this operation finds it.
        TermsAcceptance realmObject = realm.createObjectInternal(TermsAcceptance.class, false, Collections.<String>emptyList());
        map.put(termsAcceptance, (RealmObjectProxy) realmObject);
        TermsRealmProxyInterface source = (TermsRealmProxyInterface) termsAcceptance;
        TermsRealmProxyInterface target = (TermsRealmProxyInterface) realmObject;
        // Fields are copied one at a time through the interface accessors; a null termsText is
        // passed through and stored as null.
        target.setTerms(source.getTerms());
        target.setTermsText(source.getTermsText());
        target.setAccepted(source.getAccepted());
        return realmObject;
    }

    public static long insert(Realm realm, TermsAcceptance termsAcceptance, Map<RealmModel, Long> map) {
        // A source managed by a Realm at the same path already has a row, and its index is
        // returned without writing anything.
        if ((termsAcceptance instanceof RealmObjectProxy) && ((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TermsAcceptance.class);
        long nativePtr = table.getNativePtr();
        TermsColumnInfo termsColumnInfo = (TermsColumnInfo) realm.f_3.c(TermsAcceptance.class);
        // Every other source gets a new row; validateTable rejects primary keys, so there is no
        // key to match against an existing row.
        long rowIndex = OsObject.createRow(table);
        map.put(termsAcceptance, Long.valueOf(rowIndex));
        TermsRealmProxyInterface source = (TermsRealmProxyInterface) termsAcceptance;
        // Values go through the native setters with false as the last argument, whereas the
        // proxy's own default-value path passes true.
        Table.nativeSetBoolean(nativePtr, termsColumnInfo.termsIndex, rowIndex, source.getTerms(), false);
        String termsText = source.getTermsText();
        // A null termsText is skipped here, leaving the new row's cell as created; insertOrUpdate
        // writes an explicit null instead.
        if (termsText != null) {
            Table.nativeSetString(nativePtr, termsColumnInfo.termsTextIndex, rowIndex, termsText, false);
        }
        Table.nativeSetBoolean(nativePtr, termsColumnInfo.acceptedIndex, rowIndex, source.getAccepted(), false);
        return rowIndex;
    }

    public static void insertList(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        // The table pointer and column info are fetched once and reused for every item in the
        // loop.
        Table table = realm.getTable(TermsAcceptance.class);
        long nativePtr = table.getNativePtr();
        TermsColumnInfo termsColumnInfo = (TermsColumnInfo) realm.f_3.c(TermsAcceptance.class);
        while (it.hasNext()) {
            TermsAcceptance termsAcceptance = (TermsAcceptance) it.next();
            // Sources already in the map are skipped, so an object that appears twice in the
            // iterator gets only one row.
            if (!map.containsKey(termsAcceptance)) {
                if (!(termsAcceptance instanceof RealmObjectProxy) || ((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRealm$realm() == null || !((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    long rowIndex = OsObject.createRow(table);
                    map.put(termsAcceptance, Long.valueOf(rowIndex));
                    TermsRealmProxyInterface source = (TermsRealmProxyInterface) termsAcceptance;
                    Table.nativeSetBoolean(nativePtr, termsColumnInfo.termsIndex, rowIndex, source.getTerms(), false);
                    String termsText = source.getTermsText();
                    if (termsText != null) {
                        Table.nativeSetString(nativePtr, termsColumnInfo.termsTextIndex, rowIndex, termsText, false);
                    }
                    Table.nativeSetBoolean(nativePtr, termsColumnInfo.acceptedIndex, rowIndex, source.getAccepted(), false);
                } else {
                    // A source already managed by a Realm at the same path is recorded with its
                    // existing row index and is not written again.
                    map.put(termsAcceptance, Long.valueOf(((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRow$realm().getIndex()));
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, TermsAcceptance termsAcceptance, Map<RealmModel, Long> map) {
        // Same as insert, except that a null termsText is written explicitly as null. With no
        // primary key there is no existing row to match, so a new row is still created.
        if ((termsAcceptance instanceof RealmObjectProxy) && ((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TermsAcceptance.class);
        long nativePtr = table.getNativePtr();
        TermsColumnInfo termsColumnInfo = (TermsColumnInfo) realm.f_3.c(TermsAcceptance.class);
        long rowIndex = OsObject.createRow(table);
        map.put(termsAcceptance, Long.valueOf(rowIndex));
        TermsRealmProxyInterface source = (TermsRealmProxyInterface) termsAcceptance;
        Table.nativeSetBoolean(nativePtr, termsColumnInfo.termsIndex, rowIndex, source.getTerms(), false);
        String termsText = source.getTermsText();
        if (termsText != null) {
            Table.nativeSetString(nativePtr, termsColumnInfo.termsTextIndex, rowIndex, termsText, false);
        } else {
            Table.nativeSetNull(nativePtr, termsColumnInfo.termsTextIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(nativePtr, termsColumnInfo.acceptedIndex, rowIndex, source.getAccepted(), false);
        return rowIndex;
    }

    /**
     * Same loop as insertList, but with insertOrUpdate's explicit null write for termsText.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(TermsAcceptance.class);
        long nativePtr = table.getNativePtr();
        TermsColumnInfo termsColumnInfo = (TermsColumnInfo) realm.f_3.c(TermsAcceptance.class);
        while (it.hasNext()) {
            TermsAcceptance termsAcceptance = (TermsAcceptance) it.next();
            if (!map.containsKey(termsAcceptance)) {
                if (!(termsAcceptance instanceof RealmObjectProxy) || ((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRealm$realm() == null || !((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    long rowIndex = OsObject.createRow(table);
                    map.put(termsAcceptance, Long.valueOf(rowIndex));
                    TermsRealmProxyInterface source = (TermsRealmProxyInterface) termsAcceptance;
                    Table.nativeSetBoolean(nativePtr, termsColumnInfo.termsIndex, rowIndex, source.getTerms(), false);
                    String termsText = source.getTermsText();
                    if (termsText != null) {
                        Table.nativeSetString(nativePtr, termsColumnInfo.termsTextIndex, rowIndex, termsText, false);
                    } else {
                        Table.nativeSetNull(nativePtr, termsColumnInfo.termsTextIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(nativePtr, termsColumnInfo.acceptedIndex, rowIndex, source.getAccepted(), false);
                } else {
                    map.put(termsAcceptance, Long.valueOf(((RealmObjectProxy) termsAcceptance).realmGet$proxyState().getRow$realm().getIndex()));
                }
            }
        }
    }

    public static TermsAcceptance createDetachedCopy(TermsAcceptance termsAcceptance, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        TermsAcceptance unmanagedObject;
        // Returns null for a null source or beyond maxDepth. For example, with maxDepth 0, a call
        // at currentDepth 0 makes a copy and a call at currentDepth 1 returns null.
        if (currentDepth > maxDepth || termsAcceptance == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = map.get(termsAcceptance);
        // The map caches each unmanaged copy together with the shallowest depth at which it was
        // made.
        if (cachedObject == null) {
            unmanagedObject = new TermsAcceptance();
            map.put(termsAcceptance, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (TermsAcceptance) cachedObject.object;
        } else {
            // When the source is reached at a shallower depth than before, the new minimum depth
            // is recorded and the same cached object is refilled. A copy first made at depth 2 and
            // met again at depth 1 is rewritten and keeps its identity.
            TermsAcceptance cachedUnmanagedObject = (TermsAcceptance) cachedObject.object;
            cachedObject.minDepth = currentDepth;
            unmanagedObject = cachedUnmanagedObject;
        }
        TermsRealmProxyInterface target = (TermsRealmProxyInterface) unmanagedObject;
        TermsRealmProxyInterface source = (TermsRealmProxyInterface) termsAcceptance;
        // All three fields are plain values, so depth decides only whether this object is copied,
        // not which fields are copied.
        target.setTerms(source.getTerms());
        target.setTermsText(source.getTermsText());
        target.setAccepted(source.getAccepted());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid proxy prints a fixed string instead of reading the row, which would fail the
        // getters' validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, terms true, termsText null and accepted false produce Terms =
        // proxy[{terms:true},{termsText:null},{accepted:false}].
        StringBuilder sb = new StringBuilder("Terms = proxy[");
        sb.append("{terms:");
        sb.append(getTerms());
        sb.append("}");
        sb.append(",");
        sb.append("{termsText:");
        sb.append(getTermsText() != null ? getTermsText() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{accepted:");
        sb.append(getAccepted());
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares (Realm path, table name and row
        // index), so equal proxies hash equally; the seed 527 is 17 times 31.
        String realmPath = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        // The long row index folds its high and low halves with XOR. For example, row index 5
        // contributes 5, and 4294967297 (2^32 + 1) contributes 0.
        return ((((527 + (realmPath != null ? realmPath.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (rowIndex ^ (rowIndex >>> 32)));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another TermsRealmProxy can be equal to this one, so an unmanaged TermsAcceptance
        // never equals a proxy.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TermsRealmProxy termsRealmProxy = (TermsRealmProxy) obj;
        // Two proxies are equal when they point at the same row index in tables of the same name
        // in Realms at the same path, whatever their field values.
        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = termsRealmProxy.proxyState.getRealm$realm().getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = termsRealmProxy.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        return this.proxyState.getRow$realm().getIndex() == termsRealmProxy.proxyState.getRow$realm().getIndex();
    }

    /**
     * Must match the table name that validateTable looks up.
     */
    public static String getTableName() {
        return "class_Terms";
    }

    /**
     * Holds the index of each field's column in the stored table; the accessors and insert helpers
     * read indices from here rather than assuming column positions.
     */
    static final class TermsColumnInfo extends ColumnInfo {
        long acceptedIndex;
        long termsIndex;
        long termsTextIndex;

        TermsColumnInfo(SharedRealm sharedRealm, Table table) {
            // 3 is the number of columns registered below. Each addColumnDetails call resolves an
            // index from the column's name, so a stored table with its columns in another order
            // still maps correctly.
            super(3);
            this.termsIndex = addColumnDetails(table, "terms", RealmFieldType.BOOLEAN);
            this.termsTextIndex = addColumnDetails(table, "termsText", RealmFieldType.STRING);
            this.acceptedIndex = addColumnDetails(table, "accepted", RealmFieldType.BOOLEAN);
        }

        TermsColumnInfo(ColumnInfo src, boolean mutable) {
            // The base constructor copies its own state, then copy(src, this) copies the three
            // field indices.
            super(src, mutable);
            copy(src, this);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final ColumnInfo copy(boolean mutable) {
            return new TermsColumnInfo(this, mutable);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Casts both arguments, so both must be TermsColumnInfo instances; only the three
            // indices are copied.
            TermsColumnInfo src = (TermsColumnInfo) rawSrc;
            TermsColumnInfo dst = (TermsColumnInfo) rawDst;
            dst.termsIndex = src.termsIndex;
            dst.termsTextIndex = src.termsTextIndex;
            dst.acceptedIndex = src.acceptedIndex;
        }
    }
}
