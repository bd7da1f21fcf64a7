/*
 * Realm proxy for RetentionWindow, stored in the table class_Availability with the fields
 * fromTimestamp, toTimestamp and retainWhenCompleted. Getters and setters read and write through a
 * ProxyState whose realm, row and column info are bound from an object context in k_(). The nested
 * a_2 maps each field name to its column index. Static helpers check an existing file's table
 * against the expected schema, copy objects in, insert objects as raw rows and build unmanaged
 * copies. equals and hashCode use realm path, table name and row index.
 */
package io.realm;

import com.ixnolor.android.data.model.db.RetentionWindow;
import io.realm.exceptions.RealmMigrationNeededException;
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

public class k extends RetentionWindow
        implements RealmObjectProxy, l {

    /**
     * Built once at class load by createExpectedObjectSchemaInfo, and g() hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    @Override
    @SuppressWarnings("cast")
    public void k_() {

      // The binding below runs at most once per proxy, because a non-null proxyState means realm,
      // row and column info are already set and later calls keep them.
      if (proxyState != null) {
         return;
      }
      // Realm, row, column info and two flags all come from the context fetched from BaseRealm.g,
      // and c() supplies the column info, which must be an a_2 or the cast throws.
      final BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
      columnInfo = (a_2) threadContext.c();
      proxyState = new ProxyState<RetentionWindow>((RetentionWindow)this);
      proxyState.setRealm$realm(threadContext.a());
      proxyState.setRow$realm(threadContext.b());
      // The accept-default-value flag decides whether setters write anything while the proxy is
      // under construction.
      proxyState.setAcceptDefaultValue$realm(threadContext.d());
      proxyState.setExcludeFields$realm(threadContext.e());
    }

    /**
     * Column indices for the three fields, resolved by name against one table; the 3 passed to the
     * superclass matches the three index fields.
     */
    static final class a_2 extends io.realm.internal.c_2 {

        long fromTimestampIndex;
        long toTimestampIndex;
        long retainWhenCompletedIndex;

        a_2(SharedRealm realm, Table table) {
            super(3);

    // Each index is looked up through the inherited a(table, name, type), using the same type the
    // expected schema declares for that field.
    this.fromTimestampIndex = a(table, "fromTimestamp", RealmFieldType.INTEGER);
    this.toTimestampIndex = a(table, "toTimestamp", RealmFieldType.INTEGER);
    this.retainWhenCompletedIndex = a(table, "retainWhenCompleted", RealmFieldType.BOOLEAN);
    
        }

        /**
         * Copy constructor: after the superclass copy, a(src, this) moves the three indices across
         * so the copy points at the same columns.
         */
        a_2(io.realm.internal.c_2 src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a new a_2 with the same indices and the given mutable flag, built through the
         * copy constructor.
         */
        @Override
        protected final io.realm.internal.c_2 a(boolean mutable) {
            return new a_2(this, mutable);
        }

        /**
         * Both arguments must be a_2 instances, or the casts throw ClassCastException.
         */
        @Override
        protected final void a(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.fromTimestampIndex = src.fromTimestampIndex;
            dst.toTimestampIndex = src.toTimestampIndex;
            dst.retainWhenCompletedIndex = src.retainWhenCompletedIndex;
        }
    }

    /**
     * Set by k_() and read by every accessor to find which row column holds each field.
     */
    private a_2 columnInfo;
    private ProxyState<RetentionWindow> proxyState;
    /**
     * Field names in the same order as the expected schema, wrapped so the list cannot be changed.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("fromTimestamp");
        fieldNames.add("toTimestamp");
        fieldNames.add("retainWhenCompleted");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be set by k_() here, since this call would throw on null; it marks
     * construction finished, and the setters check that state through isUnderConstruction to
     * choose their write path.
     */
    k() {
        proxyState.setConstructionFinished();
    }

        /**
         * Returns fromTimestamp, or null when the row's b check on that column is true, and the
         * realm's e() is called before every read.
         */
        @Override
        @SuppressWarnings("cast")
    public Long d() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.fromTimestampIndex)) {
            return null;
        }
        // The value that f returns for the column is cast to Long.
        return (java.lang.Long) proxyState.getRow$realm().f(columnInfo.fromTimestampIndex);
    }

        /**
         * Sets fromTimestamp in one of two ways. Under construction it writes only when default
         * values are accepted, going through the row's table with row index c() and a trailing
         * true. Otherwise null goes to c(index) and any other value goes to a(index, value).
         */
        @Override
        public void c(java.lang.Long value) {
            if (proxyState.isUnderConstruction()) {
                // Returning here leaves the column at whatever the new row already holds.
                if (!proxyState.getAcceptDefaultValue$realm()) {
                    return;
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.b().a(columnInfo.fromTimestampIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.fromTimestampIndex, row.c(), value, true);
                }
                return;
            }

            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.fromTimestampIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.fromTimestampIndex, value);
        }

    /**
     * Same read pattern as d(), on the toTimestamp column.
     */
    @Override
    @SuppressWarnings("cast")
    public Long e() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.toTimestampIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().f(columnInfo.toTimestampIndex);
    }

        /**
         * Same two-phase write as c(Long), applied to the toTimestamp column.
         */
        @Override
        public void d(java.lang.Long value) {
            if (proxyState.isUnderConstruction()) {
                if (!proxyState.getAcceptDefaultValue$realm()) {
                    return;
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.b().a(columnInfo.toTimestampIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.toTimestampIndex, row.c(), value, true);
                }
                return;
            }

            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.toTimestampIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.toTimestampIndex, value);
        }

    /**
     * Returns retainWhenCompleted, read through g rather than f because this column is BOOLEAN.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean f() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.retainWhenCompletedIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().g(columnInfo.retainWhenCompletedIndex);
    }

        /**
         * Same two-phase write as the Long setters, for retainWhenCompleted.
         */
        @Override
        public void b(java.lang.Boolean value) {
            if (proxyState.isUnderConstruction()) {
                if (!proxyState.getAcceptDefaultValue$realm()) {
                    return;
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.b().a(columnInfo.retainWhenCompletedIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.retainWhenCompletedIndex, row.c(), value, true);
                }
                return;
            }

            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.retainWhenCompletedIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.retainWhenCompletedIndex, value);
        }

    /**
     * Describes the class Availability with its three fields and their column types, and each
     * field passes false for all three flags.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("Availability");

        builder.a("fromTimestamp", RealmFieldType.INTEGER, false, false, false);
        builder.a("toTimestamp", RealmFieldType.INTEGER, false, false, false);
        builder.a("retainWhenCompleted", RealmFieldType.BOOLEAN, false, false, false);

        return builder.a();
    }

    public static OsObjectSchemaInfo g() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks that the file's class_Availability table matches this proxy and returns its column
     * indices. Any mismatch throws RealmMigrationNeededException with the path from h(). The
     * checks run in this order: the table exists, the column count, no primary key, then the
     * presence, type and nullability of each field.
     */
    public static a_2 a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_Availability")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Availability' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Availability");
        long columnCount = table.c();
        // Check expected column count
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
        // Check field types
        Map<String, RealmFieldType> fieldTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name to its type, extra columns included, so fields are found by name
        // and not by position.
        for (long i = 0; i < columnCount; i++) {
            fieldTypes.put(table.c(i), table.d(i));
        }

        // The nullability checks below use these indices, so they are resolved before any field is
        // checked.
        a_2 columnInfo = new a_2(sharedRealm, table);
        // The class must not have a primary key
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }

        if (!fieldTypes.containsKey("fromTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'fromTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (fieldTypes.get("fromTimestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Long' for field 'fromTimestamp' in existing Realm file.");
        }
        // A false result from table.b on this column is reported as the column rejecting nulls,
        // which the nullable Long accessors depend on.
        if (!table.b(columnInfo.fromTimestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'fromTimestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'fromTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!fieldTypes.containsKey("toTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'toTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (fieldTypes.get("toTimestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Long' for field 'toTimestamp' in existing Realm file.");
        }
        if (!table.b(columnInfo.toTimestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'toTimestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'toTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!fieldTypes.containsKey("retainWhenCompleted")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'retainWhenCompleted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (fieldTypes.get("retainWhenCompleted") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Boolean' for field 'retainWhenCompleted' in existing Realm file.");
        }
        if (!table.b(columnInfo.retainWhenCompletedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'retainWhenCompleted' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'retainWhenCompleted' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Internal table name, the same class_Availability string that the schema check looks up.
     */
    public static String h() {
        return "class_Availability";
    }

    /**
     * Returns the managed counterpart of object in realm. A managed object whose realm has a
     * different c is rejected with IllegalArgumentException. One whose realm path h() equals this
     * realm's path is returned as it is. Any other object goes through the cache first and then
     * b().
     */
    @SuppressWarnings("cast")
    public static RetentionWindow a(Realm realm, RetentionWindow object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).m_().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).m_().getRealm$realm();
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
        }
        // Path equality, not instance identity, decides whether the object is already in this
        // realm.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).m_().getRealm$realm() != null
            && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // A cache hit returns the proxy made earlier in the same copy, so an object seen twice
        // maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RetentionWindow) cachedRealmObject;
        } else {
            return b(realm, object, update, cache);
        }
    }

    /**
     * Creates a managed RetentionWindow in realm and copies the three fields from newObject
     * through interface l.
     */
    @SuppressWarnings("cast")
    public static RetentionWindow b(Realm realm, RetentionWindow newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RetentionWindow) cachedRealmObject;
        }

        RetentionWindow realmObject = realm.a(RetentionWindow.class, false, Collections.<String>emptyList());
        // Caching before the setters run means a later lookup of newObject during the same copy
        // returns this proxy instead of making another row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
            ((l) realmObject).c(((l) newObject).d());
            ((l) realmObject).d(((l) newObject).e());
            ((l) realmObject).b(((l) newObject).f());
        return realmObject;
    }

    /**
     * Inserts one object as a raw table row and returns its row index. An object already managed
     * in this realm returns its existing index without writing. Null fields are skipped, so those
     * columns keep whatever the new row holds; b(Realm, RetentionWindow, Map) writes explicit
     * nulls instead.
     */
    @SuppressWarnings("cast")
    public static long a(Realm realm, RetentionWindow object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).m_().getRealm$realm() != null
            && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(RetentionWindow.class);
        long tableNativePtr = table.getNativePtr();
        // Column indices come from the realm's f_3 lookup by class, not from validating the table
        // again.
        a_2 columnInfo = (a_2) realm.f_3.c(RetentionWindow.class);
        // The row index is cached before any field is written, so callers sharing the cache can
        // find this object's row.
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        Long fromTimestamp = ((l) object).d();
        if (fromTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.fromTimestampIndex, rowIndex, fromTimestamp, false);
        }
        Long toTimestamp = ((l) object).e();
        if (toTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.toTimestampIndex, rowIndex, toTimestamp, false);
        }
        Boolean retainWhenCompleted = ((l) object).f();
        if (retainWhenCompleted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.retainWhenCompletedIndex, rowIndex, retainWhenCompleted, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of a(Realm, RetentionWindow, Map) that skips objects already in the cache.
     * Objects managed by this realm only record their existing row index, and the rest get a new
     * row with null fields left unwritten.
     */
    @SuppressWarnings("cast")
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(RetentionWindow.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(RetentionWindow.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            // Every element is cast to RetentionWindow, so any other model type in the iterator
            // throws ClassCastException.
            object = (RetentionWindow) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).m_().getRealm$realm() != null
                        && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = OsObject.b(table);
                cache.put(object, rowIndex);
                Long fromTimestamp = ((l) object).d();
                if (fromTimestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.fromTimestampIndex, rowIndex, fromTimestamp, false);
                }
                Long toTimestamp = ((l) object).e();
                if (toTimestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.toTimestampIndex, rowIndex, toTimestamp, false);
                }
                Boolean retainWhenCompleted = ((l) object).f();
                if (retainWhenCompleted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.retainWhenCompletedIndex, rowIndex, retainWhenCompleted, false);
                }
            }
        }
    }

    /**
     * Like a(Realm, RetentionWindow, Map), but each null field is written with nativeSetNull. For
     * example, a null toTimestamp stores null in that column instead of leaving it untouched.
     */
    @SuppressWarnings("cast")
    public static long b(Realm realm, RetentionWindow object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).m_().getRealm$realm() != null
                && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(RetentionWindow.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(RetentionWindow.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        Long fromTimestamp = ((l) object).d();
        if (fromTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.fromTimestampIndex, rowIndex, fromTimestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromTimestampIndex, rowIndex, false);
        }
        Long toTimestamp = ((l) object).e();
        if (toTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.toTimestampIndex, rowIndex, toTimestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toTimestampIndex, rowIndex, false);
        }
        Boolean retainWhenCompleted = ((l) object).f();
        if (retainWhenCompleted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.retainWhenCompletedIndex, rowIndex, retainWhenCompleted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.retainWhenCompletedIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of b(Realm, RetentionWindow, Map), with the same cache skip and the same shortcut
     * for objects already managed by this realm as the other batch method.
     */
    @SuppressWarnings("cast")
    public static void b(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(RetentionWindow.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(RetentionWindow.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RetentionWindow) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).m_().getRealm$realm() != null
                        && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = OsObject.b(table);
                cache.put(object, rowIndex);
                Long fromTimestamp = ((l) object).d();
                if (fromTimestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.fromTimestampIndex, rowIndex, fromTimestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fromTimestampIndex, rowIndex, false);
                }
                Long toTimestamp = ((l) object).e();
                if (toTimestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.toTimestampIndex, rowIndex, toTimestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.toTimestampIndex, rowIndex, false);
                }
                Boolean retainWhenCompleted = ((l) object).f();
                if (retainWhenCompleted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.retainWhenCompletedIndex, rowIndex, retainWhenCompleted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.retainWhenCompletedIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged RetentionWindow holding realmObject's values and records the depth in
     * the cache. Null input, or currentDepth above maxDepth, yields null: with maxDepth 0 an
     * object is copied at depth 0 but not at depth 1.
     */
    public static RetentionWindow a(RetentionWindow realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.a_2<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.a_2<RealmModel> cachedObject = cache.get(realmObject);
        RetentionWindow unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RetentionWindow();
            cache.put(realmObject, new RealmObjectProxy.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: cached at depth 1 and reached again at depth 2, the earlier copy is
                // returned unchanged.
                return (RetentionWindow) cachedObject.b;
            } else {
                // Reached at a shallower depth, for example cached at 3 and now at 1: the same
                // instance is reused, its depth is lowered, and its fields are copied again below.
                unmanagedObject = (RetentionWindow) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
            ((l) unmanagedObject).c(((l) realmObject).d());
            ((l) unmanagedObject).d(((l) realmObject).e());
            ((l) unmanagedObject).b(((l) realmObject).f());
        return unmanagedObject;
    }

    /**
     * Returns Invalid object for an invalid proxy; otherwise it returns text such as Availability
     * = proxy[{fromTimestamp:5},{toTimestamp:null},{retainWhenCompleted:true}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Availability = proxy[");
        stringBuilder.append("{fromTimestamp:");
        // Each getter runs twice here, once for the null test and once for the value.
        stringBuilder.append(d() != null ? d() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toTimestamp:");
        stringBuilder.append(e() != null ? e() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{retainWhenCompleted:");
        stringBuilder.append(f() != null ? f() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy's state to the static helpers here, which read its realm and row.
     */
    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index, the same three values that equals compares,
     * so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().h();
        String tableName = proxyState.getRow$realm().b().j();
        long rowIndex = proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its halves: row 5 gives 5, and row 2^32
        // gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are k and refer to the same row index of the same table
     * in a realm at the same path; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        k aAvailability = (k)o;

        String path = proxyState.getRealm$realm().h();
        String otherPath = aAvailability.proxyState.getRealm$realm().h();
        // Null-safe comparison, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aAvailability.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().c() != aAvailability.proxyState.getRow$realm().c()) return false;

        return true;
    }
}
