/*
 * Proxy that backs the Grade model with a Realm table named class_InstructorReply, which has three
 * nullable columns: grade and gradedTimestamp as integers and comments as a string. Each instance
 * reads and writes its fields directly in a row held by a ProxyState that k_ fills from the
 * context returned by BaseRealm.g.get(). The column indexes used by every accessor come from an
 * a_2 column info. Static methods check an existing table against the expected schema, copy plain
 * Grade objects into a Realm, insert rows with or without writing nulls, and copy managed objects
 * back out to plain Grade instances up to a depth limit.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Grade;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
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
 * Extends Grade so a proxy can be returned wherever a Grade is expected. The copy and insert
 * methods cast every Grade to aw, so they read and write the three fields the same way whether the
 * object is a proxy or a plain Grade.
 */
public class av extends Grade
    implements RealmObjectProxy, aw {

    // Column indexes of grade, gradedTimestamp and comments
    static final class a_2 extends ColumnInfo {
        /**
         * Mapping of fields to columns: a is grade, b is gradedTimestamp and c is comments. Every
         * getter, setter and native insert call passes one of these indexes.
         */
        long a;
        long b;
        long c;

        a_2(SharedRealm realm, Table table) {
            // The 3 matches the three columns resolved below.
            super(3);
            // Each index is looked up by column name together with its expected type, as declared
            // in i().
            this.a = a(table, "grade", RealmFieldType.INTEGER);
            this.b = a(table, "gradedTimestamp", RealmFieldType.INTEGER);
            this.c = a(table, "comments", RealmFieldType.STRING);
        }

        /**
         * Copy constructor used by a(boolean). The base class copies its own state and the mutable
         * flag, then a(src, this) copies the three indexes.
         */
        a_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        protected final ColumnInfo a(boolean mutable) {
            // Returns a new instance rather than this one, so changing the copy's indexes leaves
            // the original as it was.
            return new a_2(this, mutable);
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume a_2 arguments. Indexes are copied field by field, so a new column
            // needs a new line here as well as in the table constructor.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
        }
    }

    /**
     * Column indexes for this proxy's table, taken from the context in k_.
     */
    private a_2 a;
    /**
     * Holds the realm, row and construction flags. It stays null until k_ runs, and every accessor
     * dereferences it, so k_ must run before any field is touched.
     */
    private ProxyState<Grade> b;
    /**
     * Built once at class load by i() and handed out unchanged by g().
     */
    private static final OsObjectSchemaInfo c = i();
    /**
     * Field names in schema order, wrapped as unmodifiable so the shared list cannot be changed
     * through it.
     */
    private static final List<String> d;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("grade");
        fieldNames.add("gradedTimestamp");
        fieldNames.add("comments");
        d = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The superclass constructor runs before this body. b is assigned only in k_, so k_ must
     * already have run by this point, otherwise this line would throw NullPointerException.
     */
    av() {
        b.setConstructionFinished();
    }

    @Override
    public void k_() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.a = (a_2) context.c();
        b = new ProxyState<Grade>(this);
        b.setRealm$realm(context.a());
        b.setRow$realm(context.b());
        b.setAcceptDefaultValue$realm(context.d());
        b.setExcludeFields$realm(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public  Integer c() {
        // Every getter and setter in this class calls e() on the realm before it touches the row.
        b.getRealm$realm().e();
        // A null cell gives null rather than 0, because the column is nullable.
        if (b.getRow$realm().b(a.a)) {
            return null;
        }
        // The row hands back a long. Values written through the setter started as an Integer, so
        // the narrowing cast returns them unchanged.
        return (int) b.getRow$realm().f(a.a);
    }

    @Override
    public void a( Integer value) {
        // While the object is still under construction, a write goes through the table using the
        // row index from row.c(). It is skipped entirely when default values are not accepted.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // A null value takes a separate table call that stores null in the cell instead of
                // a number.
                row.b().a(a.a, row.c(), true);
            } else {
                row.b().a(a.a, row.c(), value, true);
            }
            return;
        }

        // Once construction is finished, a null value clears the cell through the row's c and any
        // other value is stored through the row's a.
        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.a);
        } else {
            b.getRow$realm().a(a.a, value);
        }
    }



    @Override
    @SuppressWarnings("cast")
    public  Long d() {
        b.getRealm$realm().e();
        if (b.getRow$realm().b(a.b)) {
            return null;
        }
        // Boxes the stored long so that the nullable Long return type can carry null, as in the
        // branch above.
        return (java.lang.Long) b.getRow$realm().f(a.b);
    }

    @Override
    public void a( Long value) {
        // Follows the same construction-time rules as the grade setter, applied to column b.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.b, row.c(), true);
            } else {
                row.b().a(a.b, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.b);
        } else {
            b.getRow$realm().a(a.b, value);
        }
    }



    @Override
    @SuppressWarnings("cast")
    public String e() {
        b.getRealm$realm().e();
        // Unlike the numeric getters there is no separate null test here; the row's k result is
        // returned as it is.
        return b.getRow$realm().k(a.c);
    }

    @Override
    public void a( String value) {
        // Follows the same construction-time rules as the other setters, applied to the comments
        // column c.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.c, row.c(), true);
            } else {
                row.b().a(a.c, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.c);
        } else {
            b.getRow$realm().a(a.c, value);
        }
    }



    /**
     * The schema is registered under the name InstructorReply, not Grade. That name and the table
     * name class_InstructorReply used in a(SharedRealm, boolean) and h() must stay in step.
     */
    private static OsObjectSchemaInfo i() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InstructorReply");
        builder.a("grade", RealmFieldType.INTEGER, false, false, false);
        builder.a("gradedTimestamp", RealmFieldType.INTEGER, false, false, false);
        builder.a("comments", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo g() {
        return c;
    }

    /**
     * Checks an existing table against this class and returns its column info, throwing
     * RealmMigrationNeededException at the first mismatch. For example, 4 columns only logs a
     * message when allowExtraColumns is true but throws when it is false, and 2 columns throws
     * either way.
     */
    public static a_2 a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_InstructorReply")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'InstructorReply' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_InstructorReply");
        final long columnCount = table.c();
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
        // Maps each column name to its type, so the checks below find fields by name whatever
        // their column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks, because the nullability tests below use the indexes
        // it looks up.
        final a_2 columnInfo = new a_2(sharedRealm, table);

        // Any primary key on the table fails the check, and the message names the key column.
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }

        // Each field goes through three checks in turn: it must be present, have the expected type
        // and accept null.
        if (!columnTypes.containsKey("grade")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'grade' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("grade") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'grade' in existing Realm file.");
        }
        if (!table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'grade' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'grade' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("gradedTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'gradedTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Long fields are stored as INTEGER as well, so this type test matches the one for grade.
        if (columnTypes.get("gradedTimestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Long' for field 'gradedTimestamp' in existing Realm file.");
        }
        if (!table.b(columnInfo.b)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'gradedTimestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'gradedTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("comments")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'comments' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("comments") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'comments' in existing Realm file.");
        }
        if (!table.b(columnInfo.c)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'comments' is required. Either set @Required to field 'comments' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Throws if the object's realm has a different c than this realm. Returns the object unchanged
     * if it is already managed by a realm with the same h() value, returns a cached copy if one
     * exists, and otherwise creates a new row through b.
     */
    public static Grade a(Realm realm, Grade object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy)object).m_().getRealm$realm() != null)
            && ((RealmObjectProxy)object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy)object).m_().getRealm$realm() != null)
                && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Grade) cachedRealmObject;
        }

        return b(realm, object, update, cache);
    }

    /**
     * Returns the cached proxy for a source it has already copied; otherwise it builds a new
     * managed object.
     */
    public static Grade b(Realm realm, Grade newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Grade) cachedRealmObject;
        }

        // Creates a managed Grade row, whose fields are then filled one by one through aw.
        Grade realmObject = realm.a(Grade.class, false, Collections.<String>emptyList());
        // Cached before the fields are set, so a second visit to the same source during one copy
        // returns this proxy instead of adding another row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        aw realmObjectSource = (aw) newObject;
        aw realmObjectCopy = (aw) realmObject;

        realmObjectCopy.a(realmObjectSource.c());
        realmObjectCopy.a(realmObjectSource.d());
        realmObjectCopy.a(realmObjectSource.e());
        return  realmObject;

    }

    /**
     * Inserts one object and returns its row index. An object already managed by a realm with the
     * same h() returns its existing row instead. Null fields are skipped, so those cells keep
     * whatever the new row starts with.
     */
    public static long a(Realm realm, Grade object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null
                && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).m_().getRow$realm().c();
        }
        Table table = realm.d(Grade.class);
        long tableNativePtr = table.getNativePtr();
        // Column indexes come from the realm's f_3 lookup for Grade rather than from a proxy, so
        // unmanaged input works.
        a_2 columnInfo = (a_2) realm.f_3.c(Grade.class);
        // Adds a row, and its index is cached before any field is written.
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        aw grade = (aw) object;

        Integer gradeValue = grade.c();
        if (gradeValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, gradeValue, false);
        }
        Long gradedTimestampValue = grade.d();
        if (gradedTimestampValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, gradedTimestampValue, false);
        }
        String commentsValue = grade.e();
        if (commentsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, commentsValue, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of the single insert. The table, native pointer and column info are fetched once
     * before the loop. Objects already in the cache are skipped, and managed objects from the same
     * realm are cached with their existing row index and are not written.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(Grade.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Grade.class);
        while (objects.hasNext()) {
            Grade object = (Grade) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null
                    && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy)object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);
            aw grade = (aw) object;
            Integer gradeValue = grade.c();
            if (gradeValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, gradeValue, false);
            }
            Long gradedTimestampValue = grade.d();
            if (gradedTimestampValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, gradedTimestampValue, false);
            }
            String commentsValue = grade.e();
            if (commentsValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, commentsValue, false);
            }
        }
    }

    /**
     * Like a(Realm, Grade, Map), except that null fields are written as explicit nulls, so every
     * column of the new row is set. Each unmanaged object gets a newly added row.
     */
    public static long b(Realm realm, Grade object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null
                && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).m_().getRow$realm().c();
        }
        Table table = realm.d(Grade.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Grade.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        aw grade = (aw) object;

        Integer gradeValue = grade.c();
        if (gradeValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, gradeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
        }
        Long gradedTimestampValue = grade.d();
        if (gradedTimestampValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, gradedTimestampValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        String commentsValue = grade.e();
        if (commentsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, commentsValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of b(Realm, Grade, Map), with the same cache and same-realm skips as the batch
     * insert above.
     */
    public static void b(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(Grade.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Grade.class);
        while (objects.hasNext()) {
            Grade object = (Grade) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null
                    && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy)object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);
            aw grade = (aw) object;
            Integer gradeValue = grade.c();
            if (gradeValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, gradeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
            }
            Long gradedTimestampValue = grade.d();
            if (gradedTimestampValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, gradedTimestampValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
            }
            String commentsValue = grade.e();
            if (commentsValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, commentsValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
            }
        }
    }

    /**
     * Returns a plain Grade holding this object's three field values. It returns null when the
     * input is null or currentDepth is greater than maxDepth; for example, with maxDepth 0 a call
     * at depth 0 copies and a call at depth 1 returns null. The cache maps each source to its copy
     * and the depth at which it was reached.
     */
    public static Grade a(Grade realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Grade unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Grade();
            // Recorded before the fields are copied, so any later visit finds this same copy.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy, or refill it when the object is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Grade) cachedObject.b;
            } else {
                unmanagedObject = (Grade) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // All three fields are plain values, so depth only decides whether a copy is made, not
        // what goes into it.
        aw unmanagedCopy = (aw) unmanagedObject;
        aw realmSource = (aw) realmObject;
        unmanagedCopy.a(realmSource.c());
        unmanagedCopy.a(realmSource.d());
        unmanagedCopy.a(realmSource.e());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // RealmObject.isValid lets a deleted or detached proxy print a fixed text instead of
        // reading its row. Each getter below is called twice, once for the null test and once to
        // append the value.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The label uses the schema name InstructorReply, for example InstructorReply =
        // proxy[{grade:5},{gradedTimestamp:null},{comments:null}].
        StringBuilder stringBuilder = new StringBuilder("InstructorReply = proxy[");
        stringBuilder.append("{grade:");
        stringBuilder.append(c() != null ? c() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gradedTimestamp:");
        stringBuilder.append(d() != null ? d() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(e() != null ? e() : "null");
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
        // Combines the realm's h() value, the table name and the row index with the 17/31 scheme.
        // These are the same three values equals compares, so equal proxies hash alike. The row
        // index is folded to 32 bits by XORing its halves: 5 gives 5, and 2^32 gives 1.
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
        // Because getClass is compared, only another av can be equal, never a plain Grade.
        if (o == null || getClass() != o.getClass()) return false;

        av aInstructorReply = (av)o;

        String path = b.getRealm$realm().h();
        String otherPath = aInstructorReply.b.getRealm$realm().h();
        // Null-aware comparison, in which two null values count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.getRow$realm().b().j();
        String otherTableName = aInstructorReply.b.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm and same table, so the row index alone settles identity.
        if (b.getRow$realm().c() != aInstructorReply.b.getRow$realm().c()) return false;

        return true;
    }

    /**
     * Must match the name checked in a(SharedRealm, boolean) and the one passed to sharedRealm.b
     * there.
     */
    public static String h() {
        return "class_InstructorReply";
    }

}
