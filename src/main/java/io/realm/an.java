/*
 * Backs the SessionInfo model with a row of the "class_Ilt" table, which holds one object link
 * (instructorReply) and one list of links (multisessions). The nested a_2 holder keeps the two
 * column indices, and the instance accessors use them once k_ has bound the ProxyState from a
 * thread-local context. Static helpers build the schema, check an existing table against it, copy
 * unmanaged objects into a Realm, insert or insert-or-update rows through native calls, and make
 * depth-limited detached copies. Every copy and insert path records each object it visits in a
 * caller-supplied map before following links, so shared or cyclic graphs are written only once.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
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
 * Each instance stands for one row, so equality and hashing compare the Realm's h() name, the
 * table name and the row index, never field values.
 */
public class an extends com.ixnolor.android.data.model.db.SessionInfo implements io.realm.internal.RealmObjectProxy, ao {

    /**
     * Holds the two column indices for this table: a for instructorReply and b for multisessions.
     */
    static final class a_2 extends io.realm.internal.c_2 {
        long a;
        long b;

        a_2(SharedRealm sharedRealm, Table table) {
            // The 2 matches the two column lookups that follow.
            super(2);
            // Indices are resolved by name and expected field type once, so the accessors can work
            // with plain longs afterwards.
            this.a = a(table, "instructorReply", RealmFieldType.OBJECT);
            this.b = a(table, "multisessions", RealmFieldType.LIST);
        }

        a_2(io.realm.internal.c_2 src, boolean mutable) {
            super(src, mutable);
            // Copies both indices from src into the new holder, using the a(src, dst) override
            // below.
            a(src, this);
        }

        @Override
        protected final io.realm.internal.c_2 a(boolean mutable) {
            return new a_2(this, mutable);
        }

        @Override
        protected final void a(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            // Both casts assume a_2 instances, which is what a(boolean) and the copy constructor
            // pass in.
            a_2 src = (a_2) rawSrc;
            a_2 dst = (a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
        }
    }

    /**
     * Built once when the class loads, by h(), and shared by every caller of e().
     */
    private static final OsObjectSchemaInfo c = h();
    // Names of the persisted fields.
    private static final List<String> e;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("instructorReply");
        fieldNames.add("multisessions");
        // The list is wrapped so that holders of the shared reference cannot add or remove names.
        e = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices, assigned in k_ from the thread context.
     */
    private a_2 a;
    /**
     * Proxy state, which stays null until k_ runs; every accessor reads the Realm and row through
     * it.
     */
    private ProxyState<com.ixnolor.android.data.model.db.SessionInfo> b;
    /**
     * Cached list wrapper, created on the first d() call and returned on later ones.
     */
    private RealmList<com.ixnolor.android.data.model.db.MultiSession> d;

    an() {
        b.setConstructionFinished();
    }

    @Override
    public void k_() {
        // Once the state exists, later calls change nothing, so the first binding is kept.
        if (b != null) return;
        // The context supplies, in turn, the column holder, the Realm, the row, the default-value
        // flag and the excluded field names.
        final o.b_2 context = (o.b_2) o.g.get();
        a = (a_2) context.c();
        b = new ProxyState<com.ixnolor.android.data.model.db.SessionInfo>(this);
        b.setRealm$realm(context.a());
        b.setRow$realm(context.b());
        b.setAcceptDefaultValue$realm(context.d());
        b.setExcludeFields$realm(context.e());
    }

    @Override
    public com.ixnolor.android.data.model.db.Grade c() {
        b.getRealm$realm().e();
        // When the row check on column a.a is true, the getter returns null; otherwise it wraps
        // the linked row index from m(a.a) as a managed Grade with no excluded fields.
        if (b.getRow$realm().a(a.a)) {
            return null;
        }
        return b.getRealm$realm().a(com.ixnolor.android.data.model.db.Grade.class, b.getRow$realm().m(a.a), false, Collections.<String>emptyList());
    }

    @Override
    public void a(com.ixnolor.android.data.model.db.Grade value) {
        // While the object is still under construction, the value is ignored when defaults are not
        // accepted or "instructorReply" is in the exclusion list.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("instructorReply")) {
                return;
            }
            // An unmanaged value is replaced by what realm.a returns for it before linking, so a
            // plain Grade passed during construction ends up linked as a managed object.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) b.getRealm$realm();
                value= realm.a(value);
            }

            final io.realm.internal.p row = b.getRow$realm();
            // A null value clears the link with o(a.a).
            if (value == null) {
                row.o(a.a);
            } else {
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((io.realm.internal.n) value).m_().getRealm$realm() != b.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // The link is written through the row's table, passing this row's index and the
                // target's row index, rather than through the row setter used after construction.
                row.b().b(a.a, row.c(), ((io.realm.internal.n) value).m_().getRow$realm().c(), true);
            }
            return;
        }

        // After construction, the value must already be managed and valid; unmanaged values are
        // not converted here.
        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().o(a.a);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Realm instances are compared by reference, so an object from a different instance of the
        // same file is also rejected.
        if (((io.realm.internal.n) value).m_().getRealm$realm() != b.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        b.getRow$realm().b(a.a, ((io.realm.internal.n) value).m_().getRow$realm().c());
    }

    @Override
    public RealmList<com.ixnolor.android.data.model.db.MultiSession> d() {
        b.getRealm$realm().e();
        // The wrapper is built once over the row's link view and then reused, so repeated calls
        // return the same RealmList.
        if (d != null) {
            return d;
        } else {
            LinkView linkView = b.getRow$realm().n(a.b);
            d = new RealmList<com.ixnolor.android.data.model.db.MultiSession>(com.ixnolor.android.data.model.db.MultiSession.class, linkView, b.getRealm$realm());
            return d;
        }
    }

    @Override
    public void a(RealmList<com.ixnolor.android.data.model.db.MultiSession> value) {
        // During construction, an unmanaged list is rebuilt: nulls and managed items are kept as
        // they are, and unmanaged items are replaced by realm.a(item). There is no return at the
        // end, so the rebuilt list falls through to the write below.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("multisessions")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) b.getRealm$realm();
                RealmList<com.ixnolor.android.data.model.db.MultiSession> original = value;
                value = new RealmList<com.ixnolor.android.data.model.db.MultiSession>();
                for (com.ixnolor.android.data.model.db.MultiSession item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        b.getRealm$realm().e();
        // The link view comes from column a.b of the current row and is fetched again on every
        // call, not taken from the cached field d.
        LinkView links = b.getRow$realm().n(a.b);
        links.a();
        if (value == null) {
            return;
        }
        // Elements are appended by row index in iteration order. An invalid or foreign element
        // throws midway, after the earlier elements have already been added.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((io.realm.internal.n) linkedObject).m_().getRealm$realm() != b.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((io.realm.internal.n) linkedObject).m_().getRow$realm().c());
        }
    }

    /**
     * The schema names the class "Ilt", with an OBJECT link to "InstructorReply" and a LIST of
     * "IltMultisession"; a() on the builder produces the finished info.
     */
    private static OsObjectSchemaInfo h() {
        final OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("Ilt");
        builder.a("instructorReply", RealmFieldType.OBJECT, "InstructorReply");
        builder.a("multisessions", RealmFieldType.LIST, "IltMultisession");
        return builder.a();
    }

    @SuppressWarnings("all")
    public static OsObjectSchemaInfo e() {
        return c;
    }

    @SuppressWarnings("all")
    public static a_2 a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checks run in order and each failure throws RealmMigrationNeededException: table
        // present, column count, no primary key, then for each field its presence, its type, its
        // target table, and whether the link points to that table.
        if (!sharedRealm.a("class_Ilt")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Ilt' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Ilt");
        final long columnCount = table.c();
        // Exactly 2 columns is required. For example, a count of 1 always throws, while a count of
        // 3 is only logged when allowExtraColumns is true and throws otherwise.
        if (columnCount != 2) {
            if (columnCount < 2) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 2 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        // Maps each existing column name to its type, so the field checks below are lookups
        // instead of scans.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // The column holder is built before the field checks because the link-target checks need
        // its indices.
        final a_2 columnInfo = new a_2(sharedRealm, table);

        // A table that reports a primary key is rejected, since the schema built in h() declares
        // none.
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }

        if (!columnTypes.containsKey("instructorReply")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'instructorReply' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("instructorReply") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'InstructorReply' for field 'instructorReply'");
        }
        if (!sharedRealm.a("class_InstructorReply")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_InstructorReply' for field 'instructorReply'");
        }
        Table instructorReplyTable = sharedRealm.b("class_InstructorReply");
        // The table the link column targets must match the table found by name; otherwise both
        // table names go into the message.
        if (!table.f(columnInfo.a).a(instructorReplyTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'instructorReply': '" + table.f(columnInfo.a).j() + "' expected - was '" + instructorReplyTable.j() + "'");
        }
        if (!columnTypes.containsKey("multisessions")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'multisessions'");
        }
        if (columnTypes.get("multisessions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'IltMultisession' for field 'multisessions'");
        }
        if (!sharedRealm.a("class_IltMultisession")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_IltMultisession' for field 'multisessions'");
        }
        Table multisessionsTable = sharedRealm.b("class_IltMultisession");
        if (!table.f(columnInfo.b).a(multisessionsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmList type for field 'multisessions': '" + table.f(columnInfo.b).j() + "' expected - was '" + multisessionsTable.j() + "'");
        }
        return columnInfo;
    }

    /**
     * Table name matching the one checked in a(SharedRealm, boolean).
     */
    public static String g() {
        return "class_Ilt";
    }

    @SuppressWarnings("cast")
    public static com.ixnolor.android.data.model.db.SessionInfo a(Realm realm, com.ixnolor.android.data.model.db.SessionInfo object, boolean update, Map<RealmModel,io.realm.internal.n> cache) {
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final o.b_2 threadContext = (o.b_2) o.g.get();
        Object cachedRealmObj = cache.get(object);
        return (cachedRealmObj != null) ? (com.ixnolor.android.data.model.db.SessionInfo) cachedRealmObj : b(realm, object, update, cache);
    }

    /**
     * Creates a new row object and fills its links from newObject; the cache maps each source
     * object to its copy.
     */
    public static com.ixnolor.android.data.model.db.SessionInfo b(Realm realm, com.ixnolor.android.data.model.db.SessionInfo newObject, boolean update, Map<RealmModel,io.realm.internal.n> cache) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (com.ixnolor.android.data.model.db.SessionInfo) realmObject;
        }

                // The new object is cached before its links are walked, so a cycle that leads back
                // to newObject resolves to this copy instead of recursing without end.
                realmObject = realm.a(com.ixnolor.android.data.model.db.SessionInfo.class, false, Collections.emptyList());
                cache.put(newObject, (io.realm.internal.n) realmObject);

                //now cycle to relationships if any
                ao realmObjectSource = (ao) newObject;
                ao realmObjectCopy = (ao) realmObject;

        // A null link is written as null; otherwise a copy already in the cache is reused, and
        // only uncached Grades go to av.a.
        com.ixnolor.android.data.model.db.Grade instructorReplyObj = realmObjectSource.c();
        if (instructorReplyObj == null) {
            realmObjectCopy.a((com.ixnolor.android.data.model.db.Grade) null);
        } else {
            com.ixnolor.android.data.model.db.Grade cachedinstructorReply = (com.ixnolor.android.data.model.db.Grade) cache.get(instructorReplyObj);
            if (cachedinstructorReply != null) {
                realmObjectCopy.a(cachedinstructorReply);
            } else {
                realmObjectCopy.a(av.a(realm, instructorReplyObj, update, (Map) cache));
            }
        }

        // Items are appended in source order, each taken from the cache or copied through
        // IltMultisessionRealmProxy.copyOrUpdate. A null source list leaves the new list
        // untouched.
        RealmList<com.ixnolor.android.data.model.db.MultiSession> multisessionsList = realmObjectSource.d();
        if (multisessionsList != null) {
            RealmList<com.ixnolor.android.data.model.db.MultiSession> multisessionsRealmList = realmObjectCopy.d();
            for (int i = 0; i < multisessionsList.size(); i++) {
                com.ixnolor.android.data.model.db.MultiSession multisessionsItem = multisessionsList.b(i);
                com.ixnolor.android.data.model.db.MultiSession cachemultisessions = (com.ixnolor.android.data.model.db.MultiSession) cache.get(multisessionsItem);
                if (cachemultisessions != null) {
                    multisessionsRealmList.a(cachemultisessions);
                } else {
                    multisessionsRealmList.a(IltMultisessionRealmProxy.copyOrUpdate(realm, multisessionsItem, update, (Map) cache));
                }
            }
        }

        return (com.ixnolor.android.data.model.db.SessionInfo) realmObject;
    }

    /**
     * Inserts one object and returns its row index. An object already managed by a Realm with the
     * same h() value is not inserted again; its existing row index is returned instead.
     */
    public static long a(Realm realm, com.ixnolor.android.data.model.db.SessionInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n) object).m_().getRow$realm().c();
        }
        Table table = realm.d(com.ixnolor.android.data.model.db.SessionInfo.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(com.ixnolor.android.data.model.db.SessionInfo.class);
        // A new row is always created, and it goes into the cache before its links are followed,
        // so a cycle reuses this index.
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);

        ao source = (ao) object;

        com.ixnolor.android.data.model.db.Grade instructorReplyObj = source.c();
        // The link is set only when the source has one, so a null source leaves the fresh row's
        // link as it was created.
        if (instructorReplyObj != null) {
            Long cacheinstructorReply = cache.get(instructorReplyObj);
            if (cacheinstructorReply == null) {
                cacheinstructorReply = av.a(realm, instructorReplyObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.a, rowIndex, cacheinstructorReply, false);
        }

        RealmList<com.ixnolor.android.data.model.db.MultiSession> multisessionsList = source.d();
        if (multisessionsList != null) {
            long multisessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.b, rowIndex);
            for (com.ixnolor.android.data.model.db.MultiSession multisessionsItem : multisessionsList) {
                Long cacheItemIndexmultisessions = cache.get(multisessionsItem);
                if (cacheItemIndexmultisessions == null) {
                    // Items not yet in the cache are inserted with insert, never insertOrUpdate.
                    cacheItemIndexmultisessions = IltMultisessionRealmProxy.insert(realm, multisessionsItem, cache);
                }
                LinkView.nativeAdd(multisessionsNativeLinkViewPtr, cacheItemIndexmultisessions);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of the single-object insert. Objects already in the cache are skipped entirely,
     * so duplicates in the iterator produce one row.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.d(com.ixnolor.android.data.model.db.SessionInfo.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(com.ixnolor.android.data.model.db.SessionInfo.class);
        com.ixnolor.android.data.model.db.SessionInfo object = null;
        while (objects.hasNext()) {
            object = (com.ixnolor.android.data.model.db.SessionInfo) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already managed by a Realm with the same h() value only have their
                // existing row index recorded.
                if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((io.realm.internal.n) object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = OsObject.b(table);
                cache.put(object, rowIndex);
                ao source = (ao) object;

                com.ixnolor.android.data.model.db.Grade instructorReplyObj = source.c();
                if (instructorReplyObj != null) {
                    Long cacheinstructorReply = cache.get(instructorReplyObj);
                    if (cacheinstructorReply == null) {
                        cacheinstructorReply = av.a(realm, instructorReplyObj, cache);
                    }
                    table.b(columnInfo.a, rowIndex, cacheinstructorReply, false);
                }

                RealmList<com.ixnolor.android.data.model.db.MultiSession> multisessionsList = source.d();
                if (multisessionsList != null) {
                    long multisessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.b, rowIndex);
                    for (com.ixnolor.android.data.model.db.MultiSession multisessionsItem : multisessionsList) {
                        Long cacheItemIndexmultisessions = cache.get(multisessionsItem);
                        if (cacheItemIndexmultisessions == null) {
                            cacheItemIndexmultisessions = IltMultisessionRealmProxy.insert(realm, multisessionsItem, cache);
                        }
                        LinkView.nativeAdd(multisessionsNativeLinkViewPtr, cacheItemIndexmultisessions);
                    }
                }

            }
        }
    }

    /**
     * Same flow as the single insert, except that a null Grade explicitly nullifies the link, the
     * link list is cleared before appending, and related objects go through the insertOrUpdate
     * variants.
     */
    public static long b(Realm realm, com.ixnolor.android.data.model.db.SessionInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n) object).m_().getRow$realm().c();
        }
        Table table = realm.d(com.ixnolor.android.data.model.db.SessionInfo.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(com.ixnolor.android.data.model.db.SessionInfo.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);

        ao source = (ao) object;

        com.ixnolor.android.data.model.db.Grade instructorReplyObj = source.c();
        if (instructorReplyObj != null) {
            Long cacheinstructorReply = cache.get(instructorReplyObj);
            if (cacheinstructorReply == null) {
                cacheinstructorReply = av.b(realm, instructorReplyObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.a, rowIndex, cacheinstructorReply, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.a, rowIndex);
        }

        // The clear runs even when the source list is null, so a null source leaves an empty link
        // list.
        long multisessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.b, rowIndex);
        LinkView.nativeClear(multisessionsNativeLinkViewPtr);
        RealmList<com.ixnolor.android.data.model.db.MultiSession> multisessionsList = source.d();
        if (multisessionsList != null) {
            for (com.ixnolor.android.data.model.db.MultiSession multisessionsItem : multisessionsList) {
                Long cacheItemIndexmultisessions = cache.get(multisessionsItem);
                if (cacheItemIndexmultisessions == null) {
                    cacheItemIndexmultisessions = IltMultisessionRealmProxy.insertOrUpdate(realm, multisessionsItem, cache);
                }
                LinkView.nativeAdd(multisessionsNativeLinkViewPtr, cacheItemIndexmultisessions);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and managed-object shortcut as the
     * batch insert.
     */
    public static void b(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.d(com.ixnolor.android.data.model.db.SessionInfo.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(com.ixnolor.android.data.model.db.SessionInfo.class);
        com.ixnolor.android.data.model.db.SessionInfo object = null;
        while (objects.hasNext()) {
            object = (com.ixnolor.android.data.model.db.SessionInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((io.realm.internal.n) object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = OsObject.b(table);
                cache.put(object, rowIndex);

                ao source = (ao) object;

                com.ixnolor.android.data.model.db.Grade instructorReplyObj = source.c();
                if (instructorReplyObj != null) {
                    Long cacheinstructorReply = cache.get(instructorReplyObj);
                    if (cacheinstructorReply == null) {
                        cacheinstructorReply = av.b(realm, instructorReplyObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.a, rowIndex, cacheinstructorReply, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.a, rowIndex);
                }

                long multisessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.b, rowIndex);
                LinkView.nativeClear(multisessionsNativeLinkViewPtr);
                RealmList<com.ixnolor.android.data.model.db.MultiSession> multisessionsList = source.d();
                if (multisessionsList != null) {
                    for (com.ixnolor.android.data.model.db.MultiSession multisessionsItem : multisessionsList) {
                        Long cacheItemIndexmultisessions = cache.get(multisessionsItem);
                        if (cacheItemIndexmultisessions == null) {
                            cacheItemIndexmultisessions = IltMultisessionRealmProxy.insertOrUpdate(realm, multisessionsItem, cache);
                        }
                        LinkView.nativeAdd(multisessionsNativeLinkViewPtr, cacheItemIndexmultisessions);
                    }
                }

            }
        }
    }

    /**
     * Makes an unmanaged copy down to maxDepth, and returns null past it or for a null input. The
     * cache maps each managed object to its copy and the shallowest depth at which it was reached.
     */
    public static com.ixnolor.android.data.model.db.SessionInfo a(com.ixnolor.android.data.model.db.SessionInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.n.a_2<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.n.a_2<RealmModel> cachedObject = (io.realm.internal.n.a_2<RealmModel>) cache.get(realmObject);
        com.ixnolor.android.data.model.db.SessionInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.ixnolor.android.data.model.db.SessionInfo();
            cache.put(realmObject, new io.realm.internal.n.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy that was made at the same or a shallower depth is reused as is. When an
            // object that was first copied at depth 2 is met again at depth 1, its recorded depth
            // becomes 1 and its fields are copied again, so they reach one level further.
            if (currentDepth >= cachedObject.a) {
                return (com.ixnolor.android.data.model.db.SessionInfo) cachedObject.b;
            }
            unmanagedObject = (com.ixnolor.android.data.model.db.SessionInfo) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ao unmanagedCopy = (ao) unmanagedObject;
        ao realmSource = (ao) realmObject;

        // Deep copy of instructorReply
        unmanagedCopy.a(av.a(realmSource.c(), currentDepth + 1, maxDepth, (Map) cache));

        // Deep copy of multisessions
        if (currentDepth == maxDepth) {
            unmanagedCopy.a((RealmList<com.ixnolor.android.data.model.db.MultiSession>) null);
        } else {
            RealmList<com.ixnolor.android.data.model.db.MultiSession> managedmultisessionsList = realmSource.d();
            RealmList<com.ixnolor.android.data.model.db.MultiSession> unmanagedmultisessionsList = new RealmList<com.ixnolor.android.data.model.db.MultiSession>();
            // The new list is attached before it is filled, so items copied below are appended to
            // the list the copy already holds.
            unmanagedCopy.a(unmanagedmultisessionsList);
            int nextDepth = currentDepth + 1;
            int size = managedmultisessionsList.size();
            for (int i = 0; i < size; i++) {
                com.ixnolor.android.data.model.db.MultiSession item = IltMultisessionRealmProxy.createDetachedCopy(managedmultisessionsList.b(i), nextDepth, maxDepth, (Map) cache);
                unmanagedmultisessionsList.a(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints only "Invalid object" and reads no fields.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Only whether the link exists and the list size are shown. For example, a row with no
        // reply and three sessions prints "Ilt =
        // proxy[{instructorReply:null},{multisessions:RealmList<IltMultisession>[3]}]".
        StringBuilder stringBuilder = new StringBuilder("Ilt = proxy[");
        stringBuilder.append("{instructorReply:");
        stringBuilder.append(c() != null ? "InstructorReply" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{multisessions:");
        stringBuilder.append("RealmList<IltMultisession>[").append(d().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> m_() {
        return b;
    }

    @Override
    public int hashCode() {
        // These three values are the same ones equals compares, which keeps equal proxies hashing
        // alike.
        String realmName = b.getRealm$realm().h();
        String tableName = b.getRow$realm().b().j();
        long rowIndex = b.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded to int by XOR-ing its high and low halves, so index 5
        // contributes 5 and index 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means only instances of exactly this proxy class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        an aSession = (an)o;

        String realmName = b.getRealm$realm().h();
        String otherRealmName = aSession.b.getRealm$realm().h();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = b.getRow$realm().b().j();
        String otherTableName = aSession.b.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The rows match only when the Realm name, table name and row index are all the same.
        if (b.getRow$realm().c() != aSession.b.getRow$realm().c()) return false;

        return true;
    }

}
