/*
 * Maps LinkResource objects onto the "class_Compatibility" table, which holds one nullable string
 * column, "url". createExpectedObjectSchemaInfo describes that table, and validateTable checks a
 * stored table against it and records the url column index in a CompatibilityColumnInfo. Each
 * proxy gets that column info, its Realm and its row through realm$injectObjectContext, which must
 * run before any getter or setter. The static copy and insert methods move unmanaged objects into
 * a Realm, and createDetachedCopy goes the other way; all of them use a cache keyed by the source
 * object. equals and hashCode identify a proxy by Realm path, table name and row index.
 */
package io.realm;

import com.ixnolor.android.data.model.db.LinkResource;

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
 * Proxy of LinkResource, stored in the "class_Compatibility" table: one URL.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LinkResourceRealmProxy extends LinkResource
        implements RealmObjectProxy, LinkResourceRealmInterface {

    // Holds the index of the "url" column as resolved against one concrete table, so accessors can
    // address the column without looking it up by name.
    static final class CompatibilityColumnInfo extends ColumnInfo {
        long urlIndex;

        CompatibilityColumnInfo(Table table) {
            // The base class is sized for the single column this model has.
            super(1);
            this.urlIndex = addColumnDetails(table, "url", RealmFieldType.STRING);
        }

        CompatibilityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The copy override below fills urlIndex from src.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CompatibilityColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CompatibilityColumnInfo src = (CompatibilityColumnInfo) rawSrc;
            final CompatibilityColumnInfo dst = (CompatibilityColumnInfo) rawDst;
            dst.urlIndex = src.urlIndex;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private CompatibilityColumnInfo columnInfo;
    private ProxyState<LinkResource> proxyState;

    LinkResourceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens once: later calls keep the first Realm and row.
        if (proxyState != null) {
            return;
        }
        // The Realm, row, column info, default-value flag and excluded fields all come from the
        // pending context in BaseRealm.objectContext.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CompatibilityColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<LinkResource>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String getLinkUrl() {
        // The Realm is validated before the row is read.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlIndex);
    }

    @Override
    public void setUrl(String value) {
        // While the object is still being built, a write goes to the table with the default flag
        // set, and only if the context accepts default values. Otherwise the value is dropped and
        // the column keeps what creation stored.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null takes its own call because setString carries a non-null value.
            if (value == null) {
                row.getTable().setNull(columnInfo.urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Compatibility");
        // The three false flags declare url as not a primary key, not indexed and not required, so
        // it may hold null.
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the stored "Compatibility" table against this model and returns its column indexes. Any
     * difference throws RealmMigrationNeededException.
     */
    public static CompatibilityColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Compatibility")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Compatibility' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Compatibility");
        final long columnCount = table.getColumnCount();
        // One column passes. Zero columns always fails. Three columns fail unless
        // allowExtraColumns is true.
        if (columnCount < 1 || (columnCount > 1 && !allowExtraColumns)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 1 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Types are keyed by column name, so the checks below do not depend on column order.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final CompatibilityColumnInfo columnInfo = new CompatibilityColumnInfo(table);

        // The model declares no primary key, so any primary key in the file counts as a mismatch.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        // A missing column yields null from the map, so this one test covers both a missing field
        // and a wrong type.
        if (columnTypes.get("url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'url' or wrong type in existing Realm file.");
        }
        // The column must accept null, since setUrl and insertOrUpdate both write null.
        if (!table.isColumnNullable(columnInfo.urlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'url' does not support null values in the existing Realm file.");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_Compatibility";
    }

    public static LinkResource copyOrUpdate(Realm realm, LinkResource object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Managed objects whose Realm belongs to a different thread are rejected outright.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object that already lives in a Realm with the same path is returned as is, with no
        // new row.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps each source to its managed copy, so a source reached twice resolves to
        // one row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LinkResource) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /** Creates a new row and copies every field into it; linked objects are copied too. */
    public static LinkResource copy(Realm realm, LinkResource newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LinkResource) cachedRealmObject;
        }
        // The new object is cached before its fields are filled, so any recursion from copyFields
        // finds the copy already in progress.
        LinkResource realmObject = realm.createObjectInternal(LinkResource.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        copyFields(realm, newObject, realmObject, update, cache);
        return realmObject;
    }

    private static void copyFields(Realm realm, LinkResource source, LinkResource target, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ((LinkResourceRealmInterface) target).setUrl(((LinkResourceRealmInterface) source).getLinkUrl());
    }

    /** Writes the object's fields straight into a new row; null fields keep the column default. */
    public static long insert(Realm realm, LinkResource object, Map<RealmModel, Long> cache) {
        // An object already stored in this Realm file gets back its existing row index, and
        // nothing is written.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LinkResource.class);
        long tableNativePtr = table.getNativePtr();
        CompatibilityColumnInfo columnInfo = (CompatibilityColumnInfo) realm.schema.getColumnInfo(LinkResource.class);
        long rowIndex = OsObject.createRow(table);
        // The cache records which row each source object went to.
        cache.put(object, rowIndex);
        String urlValue = ((LinkResourceRealmInterface) object).getLinkUrl();
        // A null url writes nothing, so the new row keeps its column default.
        if (urlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, urlValue, false);
        }
        return rowIndex;
    }

    /** Writes the object's fields straight into a new row; null fields are written as null. */
    public static long insertOrUpdate(Realm realm, LinkResource object, Map<RealmModel, Long> cache) {
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LinkResource.class);
        long tableNativePtr = table.getNativePtr();
        CompatibilityColumnInfo columnInfo = (CompatibilityColumnInfo) realm.schema.getColumnInfo(LinkResource.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String urlValue = ((LinkResourceRealmInterface) object).getLinkUrl();
        if (urlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, urlValue, false);
        } else {
            // Unlike insert, a null url is written explicitly as null.
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /** An unmanaged copy down to maxDepth; linked objects beyond it are left null. */
    public static LinkResource createDetachedCopy(LinkResource realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null object, or one lying deeper than maxDepth, yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LinkResource unmanagedObject;
        // A source seen for the first time is cached with its depth. A source seen at the same or
        // a greater depth returns the cached copy. A source now reached at a shallower depth
        // reuses the copy, lowers minDepth and refills its fields. Example: a copy cached at depth
        // 2 and reached again at depth 1 is refilled, and minDepth becomes 1.
        if (cachedObject == null) {
            unmanagedObject = new LinkResource();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (LinkResource) cachedObject.object;
        } else {
            unmanagedObject = (LinkResource) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((LinkResourceRealmInterface) unmanagedObject).setUrl(((LinkResourceRealmInterface) realmObject).getLinkUrl());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object yields a fixed string instead of a row read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Compatibility = proxy[");
        stringBuilder.append("{url:").append(getLinkUrl()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash mixes Realm path, table name and row index with multiplier 31, which are the
        // same three values equals compares. The long row index is folded to an int by xoring its
        // high half into its low half; row index 5, for example, contributes 5.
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
        // Classes must match exactly, so a plain LinkResource never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        LinkResourceRealmProxy other = (LinkResourceRealmProxy) o;
        // Two proxies are equal when they point at the same row of the same table in the same
        // Realm file, whatever their field values.
        return proxyState.getRealm$realm().getPath().equals(other.proxyState.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.proxyState.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
