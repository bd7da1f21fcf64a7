/*
 * Maps GradedReply objects onto rows of the class_Assignment table: a proxy reads and writes its
 * three columns (a link to a ReplyItem, a nullable Long and a String) through the row and column
 * indexes that k_() takes from the realm context. Static methods describe the schema, check an
 * existing table against it and move data in: copy and copyOrUpdate build managed proxies, the
 * insert methods write rows through Table calls, and createDetachedCopy builds unmanaged copies
 * down to a depth limit. Each keeps an identity cache keyed by source object, so shared or cyclic
 * references are handled once. Each also hands the reply link to the matching
 * AssignmentReplyRealmProxy method. Setters follow one path while the proxy is under construction
 * and another afterwards.
 */
package io.realm;

import com.ixnolor.android.data.model.db.GradedReply;
import com.ixnolor.android.data.model.db.ReplyItem;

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

public class AssignmentRealmProxy extends GradedReply
        implements AssignmentRealmProxyInterface, RealmObjectProxy {

    /**
     * Holds the column index of each of the three fields, so accessors can reach a column without
     * looking up its name on every call.
     */
    static final class AssignmentColumnInfo extends ColumnInfo {
        long replyIndex;
        long gradedTimestampIndex;
        long commentsIndex;

        /**
         * Looks up each column by name and expected type through a(...); the 3 passed to super is
         * the field count and must change whenever a field is added or removed.
         */
        AssignmentColumnInfo(SharedRealm realm, Table table) {
            super(3);

            replyIndex = a(table, "reply", RealmFieldType.OBJECT);
            gradedTimestampIndex = a(table, "gradedTimestamp", RealmFieldType.INTEGER);
            commentsIndex = a(table, "comments", RealmFieldType.STRING);
        }

        /**
         * Builds a copy of another column info, with mutability chosen by the caller, and copies
         * its indexes through a(src, this).
         */
        AssignmentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);

            a(src, this);
        }

        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new AssignmentColumnInfo(this, mutable);
        }

        /**
         * Copies every index field one by one, so any index added to this class must also be
         * copied here or copies would keep a stale value.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AssignmentColumnInfo src = (AssignmentColumnInfo) rawSrc;
            final AssignmentColumnInfo dst = (AssignmentColumnInfo) rawDst;

            dst.replyIndex = src.replyIndex;
            dst.gradedTimestampIndex = src.gradedTimestampIndex;
            dst.commentsIndex = src.commentsIndex;
        }
    }

    /**
     * Both fields are set only by k_(); every getter and setter dereferences them, so they must be
     * filled before any field access.
     */
    private AssignmentColumnInfo columnInfo;
    private ProxyState<GradedReply> proxyState;
    /**
     * Field names in the same order as the columns declared in buildSchemaInfo, wrapped so callers
     * cannot change the list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("reply");
        fieldNames.add("gradedTimestamp");
        fieldNames.add("comments");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be set when this body runs, through k_() running beforehand; if it
     * were still null this line would throw NullPointerException.
     */
    AssignmentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs once per instance: the early return keeps the first context, so a later call cannot
     * swap the realm or row under a live proxy.
     */
    @Override
    public void k_() {
        if (proxyState != null) {
            return;
        }
        // Each context value goes to one slot: c() is cast to the column info, a() becomes the
        // realm, b() the row, d() the accept-default flag and e() the excluded field names.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        columnInfo = (AssignmentColumnInfo) context.c();
        proxyState = new ProxyState<GradedReply>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.b());
        proxyState.setAcceptDefaultValue$realm(context.d());
        proxyState.setExcludeFields$realm(context.e());
    }

    /**
     * Returns null when the row's a() test on the reply column is true; otherwise it asks the
     * realm for a ReplyItem at the row index read with m(), passing false and no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public ReplyItem getReply() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().a(columnInfo.replyIndex)) {
            return null;
        }
        return (ReplyItem) proxyState.getRealm$realm().a(ReplyItem.class, proxyState.getRow$realm().m(columnInfo.replyIndex), false, Collections.<String>emptyList());
    }

    /**
     * While the object is under construction, the link is written through the table with a
     * trailing true flag; afterwards it is written straight on the row. Null clears the link in
     * both paths.
     */
    @Override
    public void setReply(ReplyItem value) {
        if (proxyState.isUnderConstruction()) {
            // Default values are ignored unless the context accepts them, and an excluded "reply"
            // field is never written, so the value the realm set up stays in place.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("reply")) {
                return;
            }
            // Only during construction is an unmanaged ReplyItem accepted: it is first turned into
            // a managed object through the realm, so the checks below then apply to the result.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).a(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.o(columnInfo.replyIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Compares realm instances by identity, so a ReplyItem from another instance of the
            // same file is still rejected.
            if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.b().b(columnInfo.replyIndex, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
            return;
        }

        // After construction an unmanaged value throws instead of being converted, unlike the
        // construction branch above.
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.replyIndex);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().b(columnInfo.replyIndex, ((RealmObjectProxy) value).m_().getRow$realm().c());
    }

    /**
     * Returns null when the row's b() test on the column is true; otherwise the stored long is
     * boxed, so 0 and null remain distinct.
     */
    @Override
    public Long getGradedTimestamp() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.gradedTimestampIndex)) {
            return null;
        }
        return proxyState.getRow$realm().f(columnInfo.gradedTimestampIndex);
    }

    @Override
    public void setGradedTimestamp(Long value) {
        // Unlike setReply, this branch checks only the accept-default flag and not the excluded
        // field names.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.gradedTimestampIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.gradedTimestampIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.gradedTimestampIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.gradedTimestampIndex, value);
    }

    /**
     * Returns the row's k() result for the column as is, with no separate null test.
     */
    @Override
    public String getComments() {
        proxyState.getRealm$realm().e();
        return proxyState.getRow$realm().k(columnInfo.commentsIndex);
    }

    /**
     * Same two-path pattern as setGradedTimestamp: null and non-null go to different table or row
     * calls.
     */
    @Override
    public void setComments(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.commentsIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.commentsIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.commentsIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.commentsIndex, value);
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * The table name is the schema class name "Assignment" with the "class_" prefix that
     * validateTable also uses for "class_AssignmentReply".
     */
    public static String getTableName() {
        return "class_Assignment";
    }

    /**
     * Declares the "Assignment" class with a link to "AssignmentReply" and two plain columns; the
     * order here matches FIELD_NAMES.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Assignment");
        builder.a("reply", RealmFieldType.OBJECT, "AssignmentReply");
        builder.a("gradedTimestamp", RealmFieldType.INTEGER, false, false, false);
        builder.a("comments", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    /**
     * Built once when the class initialises; getSchemaInfo returns this same instance on every
     * call.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    /**
     * Checks the stored table against this class and throws RealmMigrationNeededException at the
     * first mismatch; on success it returns the column info the proxies will use.
     */
    public static AssignmentColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_Assignment")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Assignment' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_Assignment");
        final long columnCount = table.c();
        // Fewer than 3 columns always fails. With 5 columns and allowExtraColumns true, it logs
        // "expected 3 but was 5" and goes on, while with false it throws.
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        // Maps every stored column name to its type, so each field can then be checked by name
        // whatever its position.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Created before the field checks, because the link and nullability checks below need its
        // indexes.
        final AssignmentColumnInfo columnInfo = new AssignmentColumnInfo(sharedRealm, table);

        // Check for primary key
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }

        if (!columnTypes.containsKey("reply")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'reply' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reply") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'AssignmentReply' for field 'reply'");
        }
        // The link column must also point at the class_AssignmentReply table; the a(table_1) test
        // on the column's target table compares it with that table.
        if (!sharedRealm.a("class_AssignmentReply")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_AssignmentReply' for field 'reply'");
        }
        final Table table_1 = sharedRealm.b("class_AssignmentReply");
        if (!table.f(columnInfo.replyIndex).a(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'reply': '" + table.f(columnInfo.replyIndex).j() + "' expected - was '" + table_1.j() + "'");
        }
        if (!columnTypes.containsKey("gradedTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'gradedTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gradedTimestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Long' for field 'gradedTimestamp' in existing Realm file.");
        }
        // gradedTimestamp must be nullable in the file, matching the boxed Long getter that can
        // return null.
        if (!table.b(columnInfo.gradedTimestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'gradedTimestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'gradedTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("comments")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'comments' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("comments") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'comments' in existing Realm file.");
        }
        // comments is held to the same rule: a column that is not nullable fails here.
        if (!table.b(columnInfo.commentsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'comments' is required. Either set @Required to field 'comments' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Copies an object into this realm unless it already lives there. A managed object from a
     * realm with a different c value is refused, and one whose realm h() equals this realm's is
     * returned unchanged.
     */
    public static GradedReply copyOrUpdate(Realm realm, GradedReply object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).m_().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).m_().getRealm$realm();
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).m_().getRealm$realm() != null
                && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        // A cache hit means this object was already copied during the current operation, so the
        // same proxy is reused rather than a second row made.
        RealmModel realmObject = (RealmObjectProxy) cache.get(object);
        if (realmObject != null) {
            return (GradedReply) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a fresh managed GradedReply and fills it from the source through the proxy interface
     * getters and setters.
     */
    public static GradedReply copy(Realm realm, GradedReply newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmModel realmObject = (RealmObjectProxy) cache.get(newObject);
        if (realmObject != null) {
            return (GradedReply) realmObject;
        }

        // Default values are rejected when creating the managed object.
        GradedReply realmObject_1 = realm.a(GradedReply.class, false, Collections.<String>emptyList());
        // The source is cached before its fields are copied, so a reference cycle back to it
        // resolves to this proxy instead of recursing forever.
        cache.put(newObject, (RealmObjectProxy) realmObject_1);

        // Copy the field values into the managed object.
        AssignmentRealmProxyInterface realmObjectSource = (AssignmentRealmProxyInterface) newObject;
        AssignmentRealmProxyInterface realmObjectCopy = (AssignmentRealmProxyInterface) realmObject_1;

        // A null reply clears the link; a reply already in the cache is linked directly; any other
        // reply is copied through AssignmentReplyRealmProxy.copyOrUpdate with the same update flag
        // and cache.
        ReplyItem replyObj = realmObjectSource.getReply();
        if (replyObj == null) {
            realmObjectCopy.setReply( (ReplyItem) null);
        } else {
            ReplyItem cachereply = (ReplyItem) cache.get(replyObj);
            if (cachereply != null) {
                realmObjectCopy.setReply(cachereply);
            } else {
                realmObjectCopy.setReply(AssignmentReplyRealmProxy.copyOrUpdate(realm, replyObj, update, cache));
            }
        }
        realmObjectCopy.setGradedTimestamp(realmObjectSource.getGradedTimestamp());
        realmObjectCopy.setComments(realmObjectSource.getComments());
        return realmObject_1;
    }

    /**
     * Writes one object as a new row and returns its row key; an object already managed by this
     * realm just returns its existing row index.
     */
    public static long insert(Realm realm, GradedReply object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(GradedReply.class);
        long tableNativePtr = table.getNativePtr();
        AssignmentColumnInfo columnInfo = (AssignmentColumnInfo) realm.f_3.c(GradedReply.class);
        long objectKey = OsObject.b(table);
        // The key goes into the cache before the reply is inserted, so a nested insert that
        // reaches this object again finds its key.
        cache.put(object, objectKey);
        AssignmentRealmProxyInterface objectSource = (AssignmentRealmProxyInterface) object;
        ReplyItem replyItem = objectSource.getReply();
        if (replyItem != null) {
            Long cacheplyItem = cache.get(replyItem);
            if (cacheplyItem == null) {
                cacheplyItem = AssignmentReplyRealmProxy.insert(realm, replyItem, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.replyIndex, objectKey, cacheplyItem, false);
        }
        Long gradedTimestamp = objectSource.getGradedTimestamp();
        // Null fields are skipped, so the new row keeps whatever the column holds for a fresh row.
        if (gradedTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.gradedTimestampIndex, objectKey, gradedTimestamp, false);
        }
        String comments = objectSource.getComments();
        if (comments != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, objectKey, comments, false);
        }
        return objectKey;
    }

    /**
     * Bulk form of insert that looks up the table and column info once for the whole iterator; an
     * empty iterator writes nothing.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(GradedReply.class);
        long tableNativePtr = table.getNativePtr();
        AssignmentColumnInfo columnInfo = (AssignmentColumnInfo) realm.f_3.c(GradedReply.class);
        GradedReply object = null;
        while (objects.hasNext()) {
            object = (GradedReply) objects.next();
            // Objects already in the cache, such as repeats in the iterator or ones inserted as
            // links, are skipped, so each is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                    continue;
                }
                long objectKey = OsObject.b(table);
                cache.put(object, objectKey);
                AssignmentRealmProxyInterface objectSource = (AssignmentRealmProxyInterface) object;
                ReplyItem replyItem = objectSource.getReply();
                if (replyItem != null) {
                    Long cacheplyItem = cache.get(replyItem);
                    if (cacheplyItem == null) {
                        cacheplyItem = AssignmentReplyRealmProxy.insert(realm, replyItem, cache);
                    }
                    // The link is set through table.b rather than Table.nativeSetLink, with the
                    // same column, row key, target key and false flag.
                    table.b(columnInfo.replyIndex, objectKey, cacheplyItem, false);
                }
                Long gradedTimestamp = objectSource.getGradedTimestamp();
                if (gradedTimestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.gradedTimestampIndex, objectKey, gradedTimestamp, false);
                }
                String comments = objectSource.getComments();
                if (comments != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, objectKey, comments, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, but every field is written even when null: the link is nullified and
     * the columns set to null.
     */
    public static long insertOrUpdate(Realm realm, GradedReply object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(GradedReply.class);
        long tableNativePtr = table.getNativePtr();
        AssignmentColumnInfo columnInfo = (AssignmentColumnInfo) realm.f_3.c(GradedReply.class);
        long objectKey = OsObject.b(table);
        cache.put(object, objectKey);
        AssignmentRealmProxyInterface objectSource = (AssignmentRealmProxyInterface) object;
        ReplyItem replyItem = objectSource.getReply();
        if (replyItem != null) {
            Long cacheplyItem = cache.get(replyItem);
            if (cacheplyItem == null) {
                cacheplyItem = AssignmentReplyRealmProxy.insertOrUpdate(realm, replyItem, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.replyIndex, objectKey, cacheplyItem, false);
        } else {
            // Writing null explicitly means a null source value always leaves the column null,
            // rather than whatever it held before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.replyIndex, objectKey);
        }
        Long gradedTimestamp = objectSource.getGradedTimestamp();
        if (gradedTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.gradedTimestampIndex, objectKey, gradedTimestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gradedTimestampIndex, objectKey, false);
        }
        String comments = objectSource.getComments();
        if (comments != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, objectKey, comments, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentsIndex, objectKey, false);
        }
        return objectKey;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skip and managed-object shortcut as
     * insertAll.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(GradedReply.class);
        long tableNativePtr = table.getNativePtr();
        AssignmentColumnInfo columnInfo = (AssignmentColumnInfo) realm.f_3.c(GradedReply.class);
        GradedReply object = null;
        while (objects.hasNext()) {
            object = (GradedReply) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                    continue;
                }
                long objectKey = OsObject.b(table);
                cache.put(object, objectKey);
                AssignmentRealmProxyInterface objectSource = (AssignmentRealmProxyInterface) object;
                ReplyItem replyItem = objectSource.getReply();
                if (replyItem != null) {
                    Long cacheplyItem = cache.get(replyItem);
                    if (cacheplyItem == null) {
                        cacheplyItem = AssignmentReplyRealmProxy.insertOrUpdate(realm, replyItem, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.replyIndex, objectKey, cacheplyItem, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.replyIndex, objectKey);
                }
                Long gradedTimestamp = objectSource.getGradedTimestamp();
                if (gradedTimestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.gradedTimestampIndex, objectKey, gradedTimestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gradedTimestampIndex, objectKey, false);
                }
                String comments = objectSource.getComments();
                if (comments != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, objectKey, comments, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentsIndex, objectKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy down to maxDepth. With maxDepth 0 the top object is copied, but the
     * reply call runs at depth 1 and returns null, so the copy has no reply.
     */
    public static GradedReply createDetachedCopy(GradedReply realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GradedReply unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GradedReply();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at this depth or shallower is reused as is. If it is now
            // reached at a shallower depth, for example cached at 2 and now at 1, its fields are
            // refilled so deeper links also fit within maxDepth.
            if (currentDepth >= cachedObject.a) {
                return (GradedReply) cachedObject.b;
            } else {
                unmanagedObject = (GradedReply) cachedObject.b;
                cachedObject.a = currentDepth; // Update the cached depth.
            }
        }
        AssignmentRealmProxyInterface unmanagedCopy = (AssignmentRealmProxyInterface) unmanagedObject;
        AssignmentRealmProxyInterface realmSource = (AssignmentRealmProxyInterface) realmObject;

        // Deep copy of reply
        unmanagedCopy.setReply(AssignmentReplyRealmProxy.createDetachedCopy((ReplyItem) realmSource.getReply(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.setGradedTimestamp(realmSource.getGradedTimestamp());
        unmanagedCopy.setComments(realmSource.getComments());

        return unmanagedObject;
    }

    /**
     * An invalid object yields "Invalid object" without touching the row; otherwise each field is
     * printed in schema order.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Assignment = proxy[");
        stringBuilder.append("{reply:");
        // The reply is shown only as "AssignmentReply" or "null", never its contents, so printing
        // cannot recurse through links.
        stringBuilder.append(getReply() != null ? "AssignmentReply" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gradedTimestamp:");
        stringBuilder.append(getGradedTimestamp() != null ? getGradedTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(getComments() != null ? getComments() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies this object's realm and row, for example for the same-realm checks in
     * setReply and copyOrUpdate.
     */
    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares: realm name, table name and row index, so
     * equal proxies give equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().h();
        String tableName = proxyState.getRow$realm().b().j();
        long rowIndex = proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; for row index 5 the high half is 0, so this term
        // adds exactly 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if both are this class and share realm h() value, table name and
     * row index; null names on both sides count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AssignmentRealmProxy aAssignment = (AssignmentRealmProxy)o;

        String path = proxyState.getRealm$realm().h();
        String otherPath = aAssignment.proxyState.getRealm$realm().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aAssignment.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, once realm and table already match.
        if (proxyState.getRow$realm().c() != aAssignment.proxyState.getRow$realm().c()) return false;

        return true;
    }

}
