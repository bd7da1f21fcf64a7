/*
 * Binds the AnswerSet model to rows of the stored class "QuestionUpdate", whose columns are an
 * integer id and a link to "Answers". Instance accessors work through a ProxyState that k_() fills
 * from the context returned by BaseRealm.g.get(), and setters behave differently while that state
 * is under construction. Static methods build the schema, check an existing table against it, copy
 * objects in (a, then b), insert them singly or from an iterator, and make depth-limited detached
 * copies. Each transfer method passes one caller-supplied cache through nested AnswersRealmProxy
 * calls, so an object reached twice maps to one result.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class bt extends com.ixnolor.android.data.model.db.AnswerSet
    implements RealmObjectProxy, bu {

    /**
     * Holds one long per mapped column, looked up by name: a for "id" and b for "answers".
     * super(2) passes the column count, and the copy method below copies exactly these two fields.
     * Adding a column therefore means changing the count, the constructor and the copy method
     * together.
     */
    static final class a_2 extends io.realm.internal.ColumnInfo {
        long a;
        long b;

        /**
         * Looks up both columns by name with their expected types. Validation in a(SharedRealm,
         * boolean) builds this object before checking the fields, because its checks use these
         * values.
         */
        a_2(SharedRealm realm, Table table) {
            super(2);
            this.a = a(table, "id", RealmFieldType.INTEGER);
            this.b = a(table, "answers", RealmFieldType.OBJECT);
        }

        /**
         * After super(src, mutable), the a(src, this) call below copies both column values from
         * src.
         */
        a_2(io.realm.internal.ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        protected final io.realm.internal.ColumnInfo a(boolean mutable) {
            return new a_2(this, mutable);
        }

        @Override
        protected final void a(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
        }
    }

    /**
     * Column values used by every accessor as a.a and a.b; null until k_() assigns them.
     */
    private a_2 a;
    /**
     * Realm, row and construction flags for this object, assigned once in k_().
     */
    private ProxyState<com.ixnolor.android.data.model.db.AnswerSet> b;
    private static final OsObjectSchemaInfo c = g();
    /**
     * Wrapped as unmodifiable so callers cannot add or remove names; the order matches the schema
     * built in g().
     */
    private static final List<String> d;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("answers");
        d = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Requires b to be non-null already. Only k_() assigns it, so k_() must have run before this
     * body, or this line throws NullPointerException.
     */
    bt() {
        b.setConstructionFinished();
    }

    @Override
    public void k_() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<>(this);
        b.setRealm$realm(context.a());
        b.setRow$realm(context.b());
        b.setAcceptDefaultValue$realm(context.d());
        b.setExcludeFields$realm(context.e());
    }

    @SuppressWarnings("cast")
    public Integer a() {
        b.getRealm$realm().e();
        if (b.getRow$realm().b(a.a)) {
            return null;
        }
        return (int) b.getRow$realm().f(a.a);
    }

    /**
     * Has two paths. During construction the value is written through the row's table at the row's
     * c() index, but only when default values are accepted. After construction, e() runs first,
     * and a null value goes to the row's c() instead of a().
     */
    public void b(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.a, row.c(), true);
            } else {
                row.b().a(a.a, row.c(), value, true);
            }
            return;
        }
        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.a);
        } else {
            b.getRow$realm().a(a.a, value);
        }
    }

    /**
     * Returns null when the row's a() test on the answers column is true. Otherwise it asks the
     * realm for an AnswerSet2 at the row index given by m(), with no excluded fields.
     */
    public com.ixnolor.android.data.model.db.AnswerSet2 b() {
        b.getRealm$realm().e();
        if (b.getRow$realm().a(a.b)) {
            return null;
        }
        return b.getRealm$realm().a(com.ixnolor.android.data.model.db.AnswerSet2.class, b.getRow$realm().m(a.b), false, Collections.<String>emptyList());
    }

    /**
     * During construction, an unmanaged value is first passed to the Realm's a() and the result is
     * linked instead. After construction, an unmanaged value is rejected outright. Both paths
     * clear the link for null, and both reject an invalid value or one whose realm is a different
     * instance, compared by reference.
     */
    public void b(com.ixnolor.android.data.model.db.AnswerSet2 value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in the context's excluded set are left untouched during construction.
            if (b.getExcludeFields$realm().contains("answers")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // The cast requires the proxy's realm to be a Realm; any other BaseRealm subtype
                // fails here with ClassCastException.
                value = ((Realm) b.getRealm$realm()).a(value);
            }

            final io.realm.internal.Row row = b.getRow$realm();
            if (value == null) {
                row.o(a.b);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).m_().getRealm$realm() != b.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Writes through the table at this row's index, pointing at the target's row index
            // c().
            row.b().b(a.b, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
            return;
        }
        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().o(a.b);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).m_().getRealm$realm() != b.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        b.getRow$realm().b(a.b, ((RealmObjectProxy) value).m_().getRow$realm().c());
    }

    /**
     * Uses the stored class name "QuestionUpdate" rather than the Java model name, with an INTEGER
     * "id" and an OBJECT "answers" pointing at class "Answers". These names must match the strings
     * checked in a(SharedRealm, boolean) and returned by e().
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("QuestionUpdate");
        builder.a("id", RealmFieldType.INTEGER, false, false, false);
        builder.a("answers", RealmFieldType.OBJECT, "Answers");
        return builder.a();
    }

    /**
     * Returns the single schema instance built by g() when the class loads.
     */
    public static OsObjectSchemaInfo d() {
        return c;
    }

    /**
     * Checks the stored class_QuestionUpdate table against the expected layout and returns its
     * column values. It throws RealmMigrationNeededException at the first mismatch, checking in
     * this order: table present, column count, the table.e() test, then each field's presence,
     * type and extra condition.
     */
    public static a_2 a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_QuestionUpdate")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'QuestionUpdate' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_QuestionUpdate");
        final long columnCount = table.c();
        // Exactly two columns pass silently, and fewer always throws. With more, a table of 3
        // columns is only logged when allowExtraColumns is true and throws when it is false.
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
        // Maps each column name to its type, so fields are checked by name regardless of position.
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        final a_2 columnInfo = new a_2(sharedRealm, table);

        // Rejected when table.e() is true; the message names the column at index table.d().
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'id' in existing Realm file.");
        }
        // Passes only when table.b is true for the id column. The message ties this to null
        // support, which the boxed Integer getter and setter depend on.
        if (!table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("answers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'answers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("answers") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Answers' for field 'answers'");
        }
        // The linked class must exist before its table can be compared with the link target.
        if (!sharedRealm.a("class_Answers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Answers' for field 'answers'");
        }
        Table answersTable = sharedRealm.b("class_Answers");
        // table.f on the answers column gives the table the link points to, and its a() comparison
        // with class_Answers must succeed.
        if (!table.f(columnInfo.b).a(answersTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'answers': '" + table.f(columnInfo.b).j() + "' expected - was '" + answersTable.j() + "'");
        }

        return columnInfo;
    }

    /**
     * First rejects a proxy whose realm's c differs from realm.c. Then it returns unchanged a
     * proxy whose realm has the same h(), returns any copy already in cache, and otherwise copies
     * via b(). Because the c check runs first, a matching h() with a different c still throws.
     */
    public static com.ixnolor.android.data.model.db.AnswerSet a(Realm realm, com.ixnolor.android.data.model.db.AnswerSet object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.m_().getRealm$realm();
            if (otherRealm != null && otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }

        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.m_().getRealm$realm();
            if (otherRealm != null && otherRealm.h().equals(realm.h())) {
                return object;
            }
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixnolor.android.data.model.db.AnswerSet) cachedRealmObject;
        }

        return b(realm, object, update, cache);
    }

    /**
     * Creates the new managed row and registers it in cache before copying any field, so a nested
     * copy that meets newObject again gets this row rather than a second one. Fields are read
     * through bu on the source and written through bu on the copy. The update flag is used only
     * for nested Answers copies.
     */
    public static com.ixnolor.android.data.model.db.AnswerSet b(Realm realm, com.ixnolor.android.data.model.db.AnswerSet newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixnolor.android.data.model.db.AnswerSet) cachedRealmObject;
        }

        com.ixnolor.android.data.model.db.AnswerSet realmObject = realm.a(com.ixnolor.android.data.model.db.AnswerSet.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        final bu realmObjectSource = (bu) newObject;
        final bu realmObjectCopy = (bu) realmObject;

        realmObjectCopy.b(realmObjectSource.a());

        com.ixnolor.android.data.model.db.AnswerSet2 answersObj = realmObjectSource.b();
        if (answersObj == null) {
            realmObjectCopy.b((com.ixnolor.android.data.model.db.AnswerSet2) null);
        } else {
            // An Answers source already copied in this pass is linked directly; otherwise it is
            // copied with the same cache and update flag.
            com.ixnolor.android.data.model.db.AnswerSet2 cacheanswers = (com.ixnolor.android.data.model.db.AnswerSet2) cache.get(answersObj);
            if (cacheanswers != null) {
                realmObjectCopy.b(cacheanswers);
            } else {
                realmObjectCopy.b(AnswersRealmProxy.copyOrUpdate(realm, answersObj, update, cache));
            }
        }

        return realmObject;
    }

    /**
     * For a proxy already in a realm with the same h(), returns its existing row index and writes
     * nothing. Otherwise it takes a new row index from OsObject.b and records it in cache before
     * recursing. It then writes only non-null values, so a null id or null answers leaves that
     * column as the new row holds it.
     */
    public static long a(Realm realm, com.ixnolor.android.data.model.db.AnswerSet object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).m_().getRealm$realm() != null
                && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(com.ixnolor.android.data.model.db.AnswerSet.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(com.ixnolor.android.data.model.db.AnswerSet.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        bu source = (bu) object;
        Number realmGet$id = source.a();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, realmGet$id.longValue(), false);
        }

        com.ixnolor.android.data.model.db.AnswerSet2 answersObj = source.b();
        if (answersObj != null) {
            // Reuses the row index of an Answers object already present in cache instead of
            // inserting it again.
            Long cacheanswers = cache.get(answersObj);
            if (cacheanswers == null) {
                cacheanswers = AnswersRealmProxy.insert(realm, answersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.b, rowIndex, cacheanswers, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each object from the iterator, looking up the table and
     * column values once for the whole batch. Objects already in cache are skipped, and proxies
     * already in this realm only have their row index recorded. The link is written through
     * table.b rather than nativeSetLink, and results are left in cache rather than returned.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(com.ixnolor.android.data.model.db.AnswerSet.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(com.ixnolor.android.data.model.db.AnswerSet.class);
        while (objects.hasNext()) {
            com.ixnolor.android.data.model.db.AnswerSet object = (com.ixnolor.android.data.model.db.AnswerSet) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);
            bu source = (bu) object;
            Number realmGet$id = source.a();
            if (realmGet$id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, realmGet$id.longValue(), false);
            }

            com.ixnolor.android.data.model.db.AnswerSet2 answersObj = source.b();
            if (answersObj != null) {
                Long cacheanswers = cache.get(answersObj);
                if (cacheanswers == null) {
                    cacheanswers = AnswersRealmProxy.insert(realm, answersObj, cache);
                }
                table.b(columnInfo.b, rowIndex, cacheanswers, false);
            }
        }
    }

    /**
     * Differs from the insert above by clearing as well as setting: a null id is written as null,
     * a null answers link is nullified, and nested Answers go through insertOrUpdate. A new row is
     * still taken from OsObject.b for each object not already in this realm.
     */
    public static long b(Realm realm, com.ixnolor.android.data.model.db.AnswerSet object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).m_().getRealm$realm() != null
                && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(com.ixnolor.android.data.model.db.AnswerSet.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(com.ixnolor.android.data.model.db.AnswerSet.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        bu source = (bu) object;
        Number realmGet$id = source.a();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, realmGet$id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
        }

        com.ixnolor.android.data.model.db.AnswerSet2 answersObj = source.b();
        if (answersObj != null) {
            Long cacheanswers = cache.get(answersObj);
            if (cacheanswers == null) {
                cacheanswers = AnswersRealmProxy.insertOrUpdate(realm, answersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.b, rowIndex, cacheanswers, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.b, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Iterator form of the method above: skips objects already in cache and only records the row
     * index of proxies already in this realm.
     */
    public static void b(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(com.ixnolor.android.data.model.db.AnswerSet.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(com.ixnolor.android.data.model.db.AnswerSet.class);
        while (objects.hasNext()) {
            com.ixnolor.android.data.model.db.AnswerSet object = (com.ixnolor.android.data.model.db.AnswerSet) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);
            bu source = (bu) object;
            Number realmGet$id = source.a();
            if (realmGet$id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, realmGet$id.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
            }

            com.ixnolor.android.data.model.db.AnswerSet2 answersObj = source.b();
            if (answersObj != null) {
                Long cacheanswers = cache.get(answersObj);
                if (cacheanswers == null) {
                    cacheanswers = AnswersRealmProxy.insertOrUpdate(realm, answersObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.b, rowIndex, cacheanswers, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.b, rowIndex);
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. For example, with maxDepth 1 a call at depth 0
     * copies id and requests answers at depth 1, while any call at depth 2 returns null at once.
     */
    public static com.ixnolor.android.data.model.db.AnswerSet a(com.ixnolor.android.data.model.db.AnswerSet realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache stores the depth at which each source was copied. Met again at the same or
        // greater depth, the earlier copy is returned as is. Met at a shallower depth, the same
        // instance is refilled and its depth lowered: first seen at 3 and then at 1, its answers
        // are now requested at depth 2, leaving more room before maxDepth.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixnolor.android.data.model.db.AnswerSet unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.ixnolor.android.data.model.db.AnswerSet();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (com.ixnolor.android.data.model.db.AnswerSet) cachedObject.b;
            } else {
                unmanagedObject = (com.ixnolor.android.data.model.db.AnswerSet) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        bu unmanagedCopy = (bu) unmanagedObject;
        final bu realmSource = (bu) realmObject;

        // Deep copy of id
        unmanagedCopy.b(realmSource.a());

        // Deep copy of answers
        unmanagedCopy.b(AnswersRealmProxy.createDetachedCopy(realmSource.b(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("QuestionUpdate = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(a() != null ? a() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answers:");
        stringBuilder.append(b() != null ? "Answers" : "null");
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
        String realmName = b.getRealm$realm().h();
        String tableName = b.getRow$realm().b().j();
        long rowIndex = b.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        bt aQuestionUpdate = (bt)o;

        String path = b.getRealm$realm().h();
        String otherPath = aQuestionUpdate.b.getRealm$realm().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.getRow$realm().b().j();
        String otherTableName = aQuestionUpdate.b.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.getRow$realm().c() != aQuestionUpdate.b.getRow$realm().c()) return false;

        return true;
    }

    /**
     * This is the same string checked and opened in a(SharedRealm, boolean), so renaming the
     * stored class means changing both, along with g().
     */
    public static String e() {
        return "class_QuestionUpdate";
    }

}
