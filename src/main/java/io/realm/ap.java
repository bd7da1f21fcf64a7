/*
 * Ties a Registration subclass to one row of the table named "class_IltRegistration", backing its
 * single nullable Boolean field "registered" with a column of that table. The nested a_2 holds the
 * column value looked up for "registered", and a(SharedRealm, boolean) builds it only after
 * checking that the stored table matches the expected shape. Instances read and write through a
 * ProxyState that k_ fills in from the context held in o.g. The static methods copy unmanaged
 * objects into a realm, insert rows directly through native setters, and copy rows back out to
 * plain Registration objects. equals and hashCode compare realm path, table name and row index.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Registration;
import io.realm.exceptions.RealmMigrationNeededException;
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

public class ap extends Registration
    implements io.realm.internal.RealmObjectProxy, aq {

    /**
     * Keeps the long value returned for the "registered" column so that getters and setters can
     * pass it to row calls without looking it up each time.
     */
    static final class a_2 extends io.realm.internal.c_2 {
        long a;

        a_2(SharedRealm sharedRealm, Table table) {
            super(1);
            this.a = a(table, "registered", RealmFieldType.BOOLEAN);
        }

        /**
         * Copy constructor used by a(boolean); after super copies the base state, a(src, this)
         * copies the one column value.
         */
        a_2(io.realm.internal.c_2 src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        protected final io.realm.internal.c_2 a(boolean mutable) {
            return new a_2(this, mutable);
        }

        @Override
        protected final void a(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.a = src.a;
        }
    }

    /**
     * Column info taken from the context in k_; stays null until k_ runs.
     */
    private a_2 a;
    /**
     * Proxy state also set in k_; every accessor, toString, equals and hashCode dereference it, so
     * they fail before k_ has run.
     */
    private ProxyState<Registration> b;
    /**
     * Built once when the class loads and handed out unchanged by d().
     */
    private static final OsObjectSchemaInfo c = g();
    /**
     * Field names in declaration order, wrapped so callers cannot add or remove entries.
     */
    private static final List<String> d;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("registered");
        d = Collections.unmodifiableList(fieldNames);
    }

    ap() {
        // Ends the construction phase, so later calls to b(Boolean) take the normal write path
        // instead of the under-construction branch.
        b.setConstructionFinished();
    }

    @Override
    public void k_() {
        // Returns early once the state exists, so a second call cannot replace the row or column
        // info already bound.
        if (b != null) {
            return;
        }
        // The column info, realm, row, default-value flag and excluded fields all come from this
        // one context object, so it must hold this object's values when k_ runs.
        final o.b_2 context = (o.b_2) o.g.get();
        a = (a_2) context.c();
        b = new ProxyState<Registration>(this);
        b.setRealm$realm(context.a());
        b.setRow$realm(context.b());
        b.setAcceptDefaultValue$realm(context.d());
        b.setExcludeFields$realm(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean b() {
        // Runs before every row access, in both the getter and the setter.
        b.getRealm$realm().e();
        // The row reports the column as null first; only a non-null cell is read as a primitive
        // boolean and boxed into the result.
        if (b.getRow$realm().b(a.a)) {
            return null;
        }
        return (boolean) b.getRow$realm().g(a.a);
    }

    @Override
    public void b(Boolean value) {
        // While the object is still being built, a write is dropped unless the context allowed
        // default values, and it goes straight to the table with the row index and a trailing true
        // flag.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.a, row.c(), true);
            } else {
                row.b().a(a.a, row.c(), value, true);
            }
            return;
        }

        // After construction, a null value clears the cell through c and any other value is stored
        // through a.
        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.a);
        } else {
            b.getRow$realm().a(a.a, value);
        }
    }

    private static OsObjectSchemaInfo g() {
        // Describes the class "IltRegistration" with one BOOLEAN property "registered"; the result
        // is stored in c and returned by d().
        OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("IltRegistration");
        builder.a("registered", RealmFieldType.BOOLEAN, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo d() {
        return c;
    }

    @SuppressWarnings("cast")
    public static a_2 a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_IltRegistration")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'IltRegistration' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_IltRegistration");
        final long columnCount = table.c();
        // Exactly one column passes silently; with 0 columns it always throws, while with 3
        // columns it only logs when allowExtraColumns is true and throws when it is false.
        if (columnCount != 1) {
            if (columnCount < 1) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 1 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 1 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 1 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        // Maps every column name to its type, including any extra columns, so the name checks
        // below do not depend on column order.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Created before the nullability check because that check needs the column value it looks
        // up.
        final a_2 columnInfo = new a_2(sharedRealm, table);

        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }

        if (!columnTypes.containsKey("registered")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'registered' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("registered") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Boolean' for field 'registered' in existing Realm file.");
        }
        if (!table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'registered' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'registered' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    @SuppressWarnings("cast")
    public static Registration a(bv realm, Registration object, boolean update,
        Map<cc, io.realm.internal.n> cache) {
        if (object instanceof io.realm.internal.n) {
            io.realm.internal.n realmObjectProxy = (io.realm.internal.n) object;
            if (realmObjectProxy.m_().getRealm$realm() != null) {
                final o otherRealm = realmObjectProxy.m_().getRealm$realm();
                // Compares the c field of the two realms and refuses the copy when they differ,
                // before any path comparison or cache lookup.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof io.realm.internal.n) {
            io.realm.internal.n realmObjectProxy = (io.realm.internal.n) object;
            if (realmObjectProxy.m_().getRealm$realm() != null) {
                if (realmObjectProxy.m_().getRealm$realm().h().equals(realm.h())) {
                    return object;
                }
            }
        }
        final o.b_2 context = (o.b_2) o.g.get();
        io.realm.internal.n cachedRealmObject = cache.get(object);
        return cachedRealmObject != null ? (Registration) cachedRealmObject
                : b(realm, object, update, cache);
    }

    public static Registration b(bv realm, Registration newObject, boolean update,
        Map<cc, io.realm.internal.n> cache) {
        // The source object is the key, so a source reached twice in one copy maps to the same
        // target.
        io.realm.internal.n cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Registration) cachedRealmObject;
        }

        Registration realmObject = realm.a(Registration.class, false, Collections.<String>emptyList());
        // Cached before the field is copied, so a later lookup for the same source finds this
        // target instead of creating a second row.
        cache.put(newObject, (io.realm.internal.n) realmObject);

        final aq realmSource = (aq) newObject;
        final aq realmTarget = (aq) realmObject;

        // Reads and writes through the aq interface, so the source may be a plain Registration or
        // another proxy.
        realmTarget.b(realmSource.b());

        return realmObject;
    }

    /**
     * Adds one row and returns its index; an object already in this realm (same h()) returns its
     * existing row index and adds nothing.
     */
    public static long a(bv realm, Registration object, Map<cc, Long> cache) {
        if (object instanceof io.realm.internal.n
                && ((io.realm.internal.n)object).m_().getRealm$realm() != null
                && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n)object).m_().getRow$realm().c();
        }
        Table table = realm.d(Registration.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Registration.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);

        Boolean realmRegistered = ((aq) object).b();
        // A null value is not written, so the new row keeps whatever the table gives a fresh cell.
        if (realmRegistered != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.a, rowIndex, realmRegistered, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of a(bv, Registration, Map): objects already in the cache are skipped, so a
     * duplicate in the iterator adds only one row.
     */
    public static void a(bv realm, Iterator<? extends cc> objects, Map<cc, Long> cache) {
        Table table = realm.d(Registration.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Registration.class);
        Registration object = null;
        while (objects.hasNext()) {
            object = (Registration) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.n
                    && ((io.realm.internal.n)object).m_().getRealm$realm() != null
                    && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
                // An object already in this realm records its existing row index instead of
                // getting a new row.
                cache.put(object, ((io.realm.internal.n)object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);

            Boolean realmRegistered = ((aq) object).b();
            if (realmRegistered != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.a, rowIndex, realmRegistered, false);
            }

        }
    }

    /**
     * Same as a(bv, Registration, Map) except that a null value is written to the cell explicitly.
     */
    public static long b(bv realm, Registration object, Map<cc, Long> cache) {
        if (object instanceof io.realm.internal.n
                && ((io.realm.internal.n)object).m_().getRealm$realm() != null
                && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n)object).m_().getRow$realm().c();
        }
        Table table = realm.d(Registration.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Registration.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);

        Boolean realmRegistered = ((aq) object).b();
        if (realmRegistered != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.a, rowIndex, realmRegistered, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of b(bv, Registration, Map), using the same cache-skip and same-realm rules as
     * the batch a.
     */
    public static void b(bv realm, Iterator<? extends cc> objects, Map<cc, Long> cache) {
        Table table = realm.d(Registration.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Registration.class);
        Registration object = null;
        while (objects.hasNext()) {
            object = (Registration) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.n
                    && ((io.realm.internal.n)object).m_().getRealm$realm() != null
                    && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((io.realm.internal.n)object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);

            Boolean realmRegistered = ((aq) object).b();
            if (realmRegistered != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.a, rowIndex, realmRegistered, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
            }

        }
    }

    public static Registration a(Registration realmObject, int currentDepth, int maxDepth, Map<cc, io.realm.internal.n.a_2<cc>> cache) {
        // Copying stops past the depth limit: with maxDepth 0, a call at depth 0 copies and a call
        // at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.n.a_2<cc> cachedObject = cache.get(realmObject);
        Registration unmanagedObject;
        if (cachedObject != null) {
            // Reuse the cached copy; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Registration) cachedObject.b;
            } else {
                unmanagedObject = (Registration) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new Registration();
            cache.put(realmObject, new io.realm.internal.n.a_2<cc>(currentDepth, unmanagedObject));
        }
        final aq realmSource = (aq) realmObject;
        final aq unmanagedCopy = (aq) unmanagedObject;

        // Copies the value through aq, so the copy holds the value with no link back to the row.
        unmanagedCopy.b(realmSource.b());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Returns a fixed text when cd.isValid(this) is false, so the getter below is never
        // reached for such an object.
        if (!cd.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("IltRegistration = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("registered:");
        // Example output: "IltRegistration = proxy[{registered:true}]", or "registered:null" when
        // the cell is null; b() is read twice.
        stringBuilder.append(b() != null ? b() : "null");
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
        // Uses the same three values as equals, so equal proxies get equal hashes.
        String realmName = b.getRealm$realm().h();
        String tableName = b.getRow$realm().b().j();
        long rowIndex = b.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class comparison, so only another ap can be equal, never a plain Registration.
        if (getClass() != o.getClass()) return false;

        ap aIltRegistration = (ap)o;

        String path = b.getRealm$realm().h();
        String otherPath = aIltRegistration.b.getRealm$realm().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.getRow$realm().b().j();
        String otherTableName = aIltRegistration.b.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal only when realm path, table name and row index all match, so two proxies for one
        // row are equal.
        if (b.getRow$realm().c() != aIltRegistration.b.getRow$realm().c()) return false;

        return true;
    }

    public static String e() {
        // Same table name that a(SharedRealm, boolean) checks for and opens.
        return "class_IltRegistration";
    }

}
