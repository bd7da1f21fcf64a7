/*
 * Maps a ScormExtraData object onto a table row that holds one object link, and back again.
 * ExtraColumnInfo stores the index of the link column. validateTable builds it from the stored
 * table, and realm$injectObjectContext gives a proxy its column info, Realm and row before the
 * getter or setter can run. copy, insert and insertOrUpdate follow the link into
 * ScormExtraRealmProxy. They share a cache so that each source object becomes one row.
 * createDetachedCopy walks the same link back into unmanaged objects, down to a depth limit.
 */
package io.realm;

import com.ixnolor.android.data.model.db.ScormExtraData;
import com.ixnolor.android.data.model.db.ScormLessonData;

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
 * Proxy of ScormExtraData, stored in the "class_Extra" table: a link to the SCORM lesson data.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ExtraRealmProxy extends ScormExtraData
        implements RealmObjectProxy {

    // Holds the one column index the accessors use. The index comes from addColumnDetails, given
    // the column name and type, so no position is fixed in code.
    static final class ExtraColumnInfo extends ColumnInfo {
        long scormExtraIndex;

        ExtraColumnInfo(Table table) {
            // The argument equals the number of addColumnDetails calls that follow: one.
            super(1);
            this.scormExtraIndex = addColumnDetails(table, "scormExtra", RealmFieldType.OBJECT);
        }

        /**
         * copy(boolean) uses this constructor. The base constructor handles its own state, then
         * copy(src, this) fills in scormExtraIndex. That field is declared only in this subclass,
         * so the base class cannot carry it.
         */
        ExtraColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ExtraColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException for any ColumnInfo that is not an
            // ExtraColumnInfo.
            final ExtraColumnInfo src = (ExtraColumnInfo) rawSrc;
            final ExtraColumnInfo dst = (ExtraColumnInfo) rawDst;
            dst.scormExtraIndex = src.scormExtraIndex;
        }
    }

    // Built once when the class loads and shared by every proxy. It declares class Extra with a
    // single link property, scormExtra, that targets ScormExtra.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    // This field and proxyState stay null until realm$injectObjectContext runs, and every accessor
    // dereferences them.
    private ExtraColumnInfo columnInfo;
    private ProxyState<ScormExtraData> proxyState;

    ExtraRealmProxy() {
        // proxyState must already be set when this body runs; if it is null, this call throws
        // NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Later calls return early, so a proxy keeps the Realm and row it was first bound to.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires a context prepared for this model's table; any other ColumnInfo
        // subclass throws here.
        columnInfo = (ExtraColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ScormExtraData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ScormLessonData getScormExtra() {
        proxyState.getRealm$realm().checkIfValid();
        // When the link is empty, the method returns null without touching the target table.
        if (proxyState.getRow$realm().isNullLink(columnInfo.scormExtraIndex)) {
            return null;
        }
        // The linked row's index, with no excluded fields, is turned into a managed
        // ScormLessonData by the Realm.
        return proxyState.getRealm$realm().get(ScormLessonData.class, proxyState.getRow$realm().getLink(columnInfo.scormExtraIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setScormExtra(ScormLessonData value) {
        // There are two paths. While the object is still being built, an unmanaged value is first
        // copied into the Realm. After that, only managed, valid values from this same Realm
        // instance are accepted.
        if (proxyState.isUnderConstruction()) {
            // If the context does not accept default values, every write made during construction
            // is dropped, null included.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field in the exclude set keeps whatever the row already holds.
            if (proxyState.getExcludeFields$realm().contains("scormExtra")) {
                return;
            }
            // Copying here means the link always points at a managed row. The cast throws if the
            // Realm in proxyState is not a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.scormExtraIndex);
                return;
            }
            // An invalid managed value is rejected even on the construction path.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // This compares Realm instances by reference. The same file opened through another
            // instance still counts as a different Realm.
            if (((n) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // On this path the link is set through the row's Table with both row indexes and a
            // trailing true, not through the Row setter used after construction.
            row.getTable().setLink(columnInfo.scormExtraIndex, row.getIndex(), ((n) value).m_().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.scormExtraIndex);
            return;
        }
        // Example: a fresh new ScormLessonData() throws here, while the same call during
        // construction would copy it into the Realm first.
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((n) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.scormExtraIndex, ((n) value).m_().getRow$realm().getIndex());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Extra");
        // The link target is ScormExtra; validateTable requires its table, class_ScormExtra, to
        // exist and to match.
        builder.addLinkedProperty("scormExtra", RealmFieldType.OBJECT, "ScormExtra");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the stored "Extra" table against this model and returns its column indexes. Any
     * difference throws RealmMigrationNeededException.
     */
    public static ExtraColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Tables carry a class_ prefix, so class Extra is stored as class_Extra, the same name
        // getTableName returns.
        if (!sharedRealm.hasTable("class_Extra")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Extra' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Extra");
        final long columnCount = table.getColumnCount();
        // Exactly one column passes unless allowExtraColumns is true, in which case one or more
        // pass. Example: 3 columns throw when the flag is false and pass when it is true; 0
        // columns throw either way.
        if (columnCount < 1 || (columnCount > 1 && !allowExtraColumns)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 1 but was " + columnCount);
        }
        // Maps each column name to its type. A missing name yields null, which fails the type
        // check below just as a wrong type does.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the link-target check reads scormExtraIndex from
        // it.
        final ExtraColumnInfo columnInfo = new ExtraColumnInfo(table);

        // Any primary key in the stored table fails validation, since the expected schema declares
        // none.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        if (columnTypes.get("scormExtra") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'scormExtra' or wrong type in existing Realm file.");
        }
        // Two conditions must hold: the target table must exist, and the link column's target must
        // have the same schema as that table. Either failure throws.
        if (!sharedRealm.hasTable("class_ScormExtra") || !table.getLinkTarget(columnInfo.scormExtraIndex).hasSameSchema(sharedRealm.getTable("class_ScormExtra"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid link target for field 'scormExtra': 'class_ScormExtra' expected.");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_Extra";
    }

    public static ScormExtraData copyOrUpdate(Realm realm, ScormExtraData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check runs first, so an object managed on another thread throws even when it
        // lives in the same file.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same path is returned as is: no new row, no
        // field copy.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps each source object to its managed copy for one copy operation. A hit
        // returns that copy instead of creating a second row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ScormExtraData) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /** Creates a new row and copies every field into it; linked objects are copied too. */
    public static ScormExtraData copy(Realm realm, ScormExtraData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checks the cache again because copy is public and can be called without copyOrUpdate.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScormExtraData) cachedRealmObject;
        }
        ScormExtraData realmObject = realm.createObjectInternal(ScormExtraData.class, false, Collections.<String>emptyList());
        // The copy is registered before copyFields runs. A cycle that leads back to newObject then
        // finds this row in the cache instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        copyFields(realm, newObject, realmObject, update, cache);
        return realmObject;
    }

    private static void copyFields(Realm realm, ScormExtraData source, ScormExtraData target, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ScormLessonData scormExtraObj = source.getScormExtra();
        if (scormExtraObj == null) {
            target.setScormExtra((ScormLessonData) null);
        } else {
            // A linked object that is already cached is reused. Otherwise
            // ScormExtraRealmProxy.copyOrUpdate copies it, receiving the same update flag and
            // cache.
            Object cachedscormExtra = cache.get(scormExtraObj);
            target.setScormExtra(cachedscormExtra != null ? (ScormLessonData) cachedscormExtra : ScormExtraRealmProxy.copyOrUpdate(realm, scormExtraObj, update, (Map) cache));
        }
    }

    /** Writes the object's fields straight into a new row; null fields keep the column default. */
    public static long insert(Realm realm, ScormExtraData object, Map<RealmModel, Long> cache) {
        // An object already managed in this file is not inserted again; its current row index is
        // returned.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScormExtraData.class);
        long tableNativePtr = table.getNativePtr();
        ExtraColumnInfo columnInfo = (ExtraColumnInfo) realm.schema.getColumnInfo(ScormExtraData.class);
        long rowIndex = OsObject.createRow(table);
        // The row is cached before the link is followed, so a linked object that points back here
        // reuses this row index.
        cache.put(object, rowIndex);
        ScormLessonData scormExtraObj = object.getScormExtra();
        if (scormExtraObj != null) {
            Long cachedscormExtra = cache.get(scormExtraObj);
            // The linked object is inserted first when it is not yet cached, and the link is then
            // set to its row index.
            if (cachedscormExtra == null) {
                cachedscormExtra = ScormExtraRealmProxy.insert(realm, scormExtraObj, (Map) cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scormExtraIndex, rowIndex, cachedscormExtra, false);
        }
        return rowIndex;
    }

    /** Writes the object's fields straight into a new row; null fields are written as null. */
    public static long insertOrUpdate(Realm realm, ScormExtraData object, Map<RealmModel, Long> cache) {
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScormExtraData.class);
        long tableNativePtr = table.getNativePtr();
        ExtraColumnInfo columnInfo = (ExtraColumnInfo) realm.schema.getColumnInfo(ScormExtraData.class);
        // Like insert, this always creates a new row. It differs only in clearing the link
        // explicitly when the source link is null.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        ScormLessonData scormExtraObj = object.getScormExtra();
        if (scormExtraObj != null) {
            Long cachedscormExtra = cache.get(scormExtraObj);
            if (cachedscormExtra == null) {
                // The linked object is written through ScormExtraRealmProxy.insertOrUpdate, so it
                // gets the same null handling.
                cachedscormExtra = ScormExtraRealmProxy.insertOrUpdate(realm, scormExtraObj, (Map) cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scormExtraIndex, rowIndex, cachedscormExtra, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.scormExtraIndex, rowIndex);
        }
        return rowIndex;
    }

    /** An unmanaged copy down to maxDepth; linked objects beyond it are left null. */
    public static ScormExtraData createDetachedCopy(ScormExtraData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example with maxDepth 1: this object is copied at depth 0 and its linked object at depth
        // 1, while that object's own links, at depth 2, come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ScormExtraData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ScormExtraData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (ScormExtraData) cachedObject.object;
        } else {
            unmanagedObject = (ScormExtraData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The link is copied at currentDepth + 1 through the same cache.
        unmanagedObject.setScormExtra(ScormExtraRealmProxy.createDetachedCopy(realmObject.getScormExtra(), currentDepth + 1, maxDepth, (Map) cache));
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed text without reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Extra = proxy[");
        // Prints only whether the link is set, as ScormExtra or null, never the linked object's
        // fields.
        stringBuilder.append("{scormExtra:").append((getScormExtra() != null ? "ScormExtra" : "null")).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is the Realm file path, the table name and the row index, the same three values
        // equals compares.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The upper 32 bits are folded into the lower ones. Example: row 5 gives 5, and row 2^32 +
        // 3 gives 2, because its high half 1 is XORed into the low half 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means a proxy never equals an unmanaged ScormExtraData, even one with
        // the same content.
        if (o == null || getClass() != o.getClass()) return false;
        ExtraRealmProxy other = (ExtraRealmProxy) o;
        // Two proxies for the same row of the same file are equal even when they come from
        // different Realm instances, because paths are compared as strings.
        return proxyState.getRealm$realm().getPath().equals(other.proxyState.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.proxyState.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
