/*
 * Backs an EntryList with a row of the "class_Captions" table, which holds a nullable show flag
 * and a list linking to "class_CaptionEntry" rows. The accessors read and write that row through
 * proxyState and the column indexes in columnInfo, and realm$injectObjectContext fills both from
 * the thread's object context. The static routines need no instance. validateTable checks the
 * stored table and returns its indexes. copyOrUpdate and copy build a managed row from an object,
 * and insert and insertOrUpdate write one through native table calls. createDetachedCopy builds a
 * plain EntryList from a managed one. Each routine that walks the entries hands every element to
 * CaptionEntryRealmProxy with the same identity cache, so an object reached twice is handled once.
 */
package io.realm;

import com.ixnolor.android.data.model.db.EntryList;
import com.ixnolor.android.data.model.db.FileLink;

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
 * Proxy of EntryList, stored in the "class_Captions" table: the show flag and the list of
 * caption entries.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CaptionsRealmProxy extends EntryList
        implements RealmObjectProxy, CaptionsRealmInterface {

    // Holds the column indexes of the two persisted fields, looked up by name in the stored table,
    // so the accessors do not rely on column order.
    static final class CaptionsColumnInfo extends ColumnInfo {
        long showIndex;
        long entriesIndex;

        CaptionsColumnInfo(Table table) {
            // Sized for the two columns added below; each index comes from the column's name and
            // expected type.
            super(2);
            this.showIndex = addColumnDetails(table, "show", RealmFieldType.BOOLEAN);
            this.entriesIndex = addColumnDetails(table, "entries", RealmFieldType.LIST);
        }

        /**
         * Copy constructor reached through copy(boolean); the index values are carried over by
         * copy(src, dst).
         */
        CaptionsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CaptionsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the infos come from this table; any other ColumnInfo subtype
            // throws ClassCastException here.
            final CaptionsColumnInfo src = (CaptionsColumnInfo) rawSrc;
            final CaptionsColumnInfo dst = (CaptionsColumnInfo) rawDst;
            dst.showIndex = src.showIndex;
            dst.entriesIndex = src.entriesIndex;
        }
    }

    // Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
    // caller gets the same instance.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private CaptionsColumnInfo columnInfo;
    private ProxyState<EntryList> proxyState;
    // Set by the first getEntries call and reused afterwards, so every caller gets the same live
    // list for this row.
    private RealmList<FileLink> entriesList;

    CaptionsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per proxy. Once proxyState is set, the early return keeps a later call
        // from overwriting the Realm, row and flags with whatever the thread's context holds then.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CaptionsColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<EntryList>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public Boolean getShow() {
        proxyState.getRealm$realm().checkIfValid();
        // The Realm's validity is checked before the row is touched. A null cell returns null,
        // because getBoolean yields a primitive.
        if (proxyState.getRow$realm().isNull(columnInfo.showIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.showIndex);
    }

    @Override
    public void setShow(Boolean value) {
        // While the object is still being built, the value is written only if default values are
        // accepted. The write goes through the row's table, and this path returns before the
        // validity check that the normal path below runs.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.showIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.showIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.showIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.showIndex, value);
        }
    }

    @Override
    public RealmList<FileLink> getEntries() {
        proxyState.getRealm$realm().checkIfValid();
        // The link view is wrapped only once. Later calls return the same RealmList, which follows
        // the row's current links.
        if (entriesList == null) {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.entriesIndex);
            entriesList = new RealmList<>(FileLink.class, linkView, proxyState.getRealm$realm());
        }
        return entriesList;
    }

    @Override
    public void setEntries(RealmList value) {
        // During construction the value is ignored if defaults are not accepted or if "entries" is
        // excluded. An unmanaged list is rebuilt in order: each unmanaged element is copied into
        // this Realm with copyToRealm, and null or already managed elements go in as they are.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("entries")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<FileLink> original = value;
                value = new RealmList<FileLink>();
                for (FileLink item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The stored links are cleared before any element is checked. So a null value leaves the
        // list empty, and an exception partway through leaves linked only the elements before the
        // bad one.
        proxyState.getRealm$realm().checkIfValid();
        LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.entriesIndex);
        linkView.clear();
        if (value == null) {
            return;
        }
        for (Object linkedObject : value) {
            // Outside construction nothing is copied, so an unmanaged element throws here. For
            // example, two managed entries from this Realm become two links in the same order.
            if (!(RealmObject.isManaged((FileLink) linkedObject) && RealmObject.isValid((FileLink) linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((n) linkedObject).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.add(((n) linkedObject).m_().getRow$realm().getIndex());
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the schema this model expects: a boolean "show" with all three flags false,
        // which fits the nullable check in validateTable, and a list "entries" linking to
        // "CaptionEntry".
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Captions");
        builder.addPersistedProperty("show", RealmFieldType.BOOLEAN, false, false, false);
        builder.addLinkedProperty("entries", RealmFieldType.LIST, "CaptionEntry");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the stored "Captions" table against this model and returns its column indexes. Any
     * difference throws RealmMigrationNeededException.
     */
    public static CaptionsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The checks run in this order and stop at the first mismatch, each with its own message.
        if (!sharedRealm.hasTable("class_Captions")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Captions' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Captions");
        final long columnCount = table.getColumnCount();
        // Fewer than two columns always fails, and more than two fails unless allowExtraColumns is
        // set. For example, three columns pass only with the flag, while a single column never
        // passes.
        if (columnCount < 2 || (columnCount > 2 && !allowExtraColumns)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 2 but was " + columnCount);
        }
        // Maps each stored column name to its type, so the field checks below look fields up by
        // name, not by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indexes are resolved here, before the field checks, because the nullability and
        // link-target tests below read showIndex and entriesIndex.
        final CaptionsColumnInfo columnInfo = new CaptionsColumnInfo(table);

        // This model declares no primary key, so a key on the stored table counts as a schema
        // difference.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        if (columnTypes.get("show") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'show' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.showIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'show' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("entries") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'entries' or wrong type in existing Realm file.");
        }
        // The link target must have the same schema as the stored "class_CaptionEntry" table; a
        // table with that name alone is not enough.
        if (!sharedRealm.hasTable("class_CaptionEntry") || !table.getLinkTarget(columnInfo.entriesIndex).hasSameSchema(sharedRealm.getTable("class_CaptionEntry"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid link target for field 'entries': 'class_CaptionEntry' expected.");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_Captions";
    }

    public static EntryList copyOrUpdate(Realm realm, EntryList object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Rules are applied in order. An object from a Realm on another thread is refused. One
        // already in a Realm at the same path is returned unchanged. One already copied in this
        // operation returns its cached copy. Only otherwise is a new row created.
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
            return (EntryList) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /** Creates a new row and copies every field into it; linked objects are copied too. */
    public static EntryList copy(Realm realm, EntryList newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The cache is checked again because copy can also be called directly, without
        // copyOrUpdate.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EntryList) cachedRealmObject;
        }
        EntryList realmObject = realm.createObjectInternal(EntryList.class, false, Collections.<String>emptyList());
        // The new object is cached before its fields are filled, so a cycle that leads back to
        // newObject resolves to this row instead of starting another copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        copyFields(realm, newObject, realmObject, update, cache);
        return realmObject;
    }

    private static void copyFields(Realm realm, EntryList source, EntryList target, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ((CaptionsRealmInterface) target).setShow(((CaptionsRealmInterface) source).getShow());
        RealmList<FileLink> entriesSource = ((CaptionsRealmInterface) source).getEntries();
        RealmList<FileLink> entriesTarget = ((CaptionsRealmInterface) target).getEntries();
        // The target list is emptied and then refilled in source order. Each element either reuses
        // a cached copy or goes to CaptionEntryRealmProxy.copyOrUpdate with the same update flag
        // and cache.
        entriesTarget.clear();
        if (entriesSource != null) {
            for (int i = 0; i < entriesSource.size(); i++) {
                FileLink item = entriesSource.get(i);
                Object cachedItem = cache.get(item);
                entriesTarget.add(cachedItem != null ? (FileLink) cachedItem : CaptionEntryRealmProxy.copyOrUpdate(realm, item, update, (Map) cache));
            }
        }
    }

    /** Writes the object's fields straight into a new row; null fields keep the column default. */
    public static long insert(Realm realm, EntryList object, Map<RealmModel, Long> cache) {
        // An object already stored in a Realm at this path is not written again; the index of its
        // existing row is returned.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(EntryList.class);
        long tableNativePtr = table.getNativePtr();
        CaptionsColumnInfo columnInfo = (CaptionsColumnInfo) realm.schema.getColumnInfo(EntryList.class);
        long rowIndex = OsObject.createRow(table);
        // The row index is cached before the entries are written, so an element that links back to
        // this object reuses this row.
        cache.put(object, rowIndex);
        Boolean showValue = ((CaptionsRealmInterface) object).getShow();
        if (showValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showIndex, rowIndex, showValue, false);
        }
        // The new row's link list is cleared and then gets one link per element. Each element's
        // row index comes from the cache, or from inserting that element first.
        long entriesLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.entriesIndex, rowIndex);
        LinkView.nativeClear(entriesLinkViewPtr);
        RealmList<FileLink> entriesList = ((CaptionsRealmInterface) object).getEntries();
        if (entriesList != null) {
            for (FileLink item : entriesList) {
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex == null) {
                    cacheItemIndex = CaptionEntryRealmProxy.insert(realm, item, (Map) cache);
                }
                LinkView.nativeAdd(entriesLinkViewPtr, cacheItemIndex);
            }
        }
        return rowIndex;
    }

    /** Writes the object's fields straight into a new row; null fields are written as null. */
    public static long insertOrUpdate(Realm realm, EntryList object, Map<RealmModel, Long> cache) {
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(EntryList.class);
        long tableNativePtr = table.getNativePtr();
        CaptionsColumnInfo columnInfo = (CaptionsColumnInfo) realm.schema.getColumnInfo(EntryList.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Boolean showValue = ((CaptionsRealmInterface) object).getShow();
        if (showValue != null) {
            // A null show is written explicitly as null here, so this row's cell does not depend
            // on the column default.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showIndex, rowIndex, showValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showIndex, rowIndex, false);
        }
        long entriesLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.entriesIndex, rowIndex);
        LinkView.nativeClear(entriesLinkViewPtr);
        RealmList<FileLink> entriesList = ((CaptionsRealmInterface) object).getEntries();
        if (entriesList != null) {
            for (FileLink item : entriesList) {
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex == null) {
                    // Elements go through CaptionEntryRealmProxy.insertOrUpdate, matching this
                    // method, where insert uses the element proxy's insert.
                    cacheItemIndex = CaptionEntryRealmProxy.insertOrUpdate(realm, item, (Map) cache);
                }
                LinkView.nativeAdd(entriesLinkViewPtr, cacheItemIndex);
            }
        }
        return rowIndex;
    }

    /** An unmanaged copy down to maxDepth; linked objects beyond it are left null. */
    public static EntryList createDetachedCopy(EntryList realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Nothing is built past maxDepth or for null. With maxDepth 1, the top object is depth 0,
        // its entries are copied at depth 1, and the entries' own links stop there.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EntryList unmanagedObject;
        // An object seen for the first time is cached with its depth. One seen before at the same
        // or a shallower depth is returned as it is. One seen only deeper is reused but refilled
        // from this shallower depth, with its minDepth lowered. For example, an object first
        // copied at depth 2 and then met at depth 1 is refilled, so one more level of its links
        // gets copied.
        if (cachedObject == null) {
            unmanagedObject = new EntryList();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (EntryList) cachedObject.object;
        } else {
            unmanagedObject = (EntryList) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((CaptionsRealmInterface) unmanagedObject).setShow(((CaptionsRealmInterface) realmObject).getShow());
        // At the depth limit the copy's entries are set to null, not to an empty list.
        if (currentDepth == maxDepth) {
            ((CaptionsRealmInterface) unmanagedObject).setEntries((RealmList<FileLink>) null);
        } else {
            RealmList<FileLink> managedList = ((CaptionsRealmInterface) realmObject).getEntries();
            RealmList<FileLink> unmanagedList = new RealmList<FileLink>();
            // Each element is detached one level deeper with the shared cache, so an entry that
            // appears twice maps to one unmanaged object.
            for (int i = 0; i < managedList.size(); i++) {
                unmanagedList.add(CaptionEntryRealmProxy.createDetachedCopy(managedList.get(i), currentDepth + 1, maxDepth, (Map) cache));
            }
            ((CaptionsRealmInterface) unmanagedObject).setEntries(unmanagedList);
        }
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A proxy whose row is no longer valid prints a fixed text without reading fields.
        // Otherwise a row with show true and three entries prints Captions =
        // proxy[{show:true},{entries:RealmList<CaptionEntry>[3]}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Captions = proxy[");
        stringBuilder.append("{show:").append(getShow()).append("}").append(",");
        stringBuilder.append("{entries:").append("RealmList<CaptionEntry>[" + getEntries().size() + "]").append("}");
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
        // Combines the Realm path, table name and row index, the same three values equals
        // compares, so equal proxies hash alike. The row index is folded to 32 bits: 4294967299 ^
        // (4294967299 >>> 32) is 4294967299 ^ 1 = 4294967298, which casts to int 2.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another CaptionsRealmProxy can be equal; a plain EntryList has a different class
        // and is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        CaptionsRealmProxy other = (CaptionsRealmProxy) o;
        return proxyState.getRealm$realm().getPath().equals(other.proxyState.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.proxyState.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
