/*
 * Binds NamedItem objects to a two-column table named "class_RequiredUnit", which holds an integer
 * "id" and a string "name". Instance reads and writes go through the ProxyState b, which k_ fills
 * from the context in o.g, and through column indices kept in an a_2 instance. Static helpers
 * describe the schema, check an existing table against it, copy objects into a Realm or out to
 * unmanaged NamedItem instances, and insert rows with native Table setters. The cache maps given
 * to the copy and insert helpers let those helpers skip objects they have already handled.
 */
package io.realm;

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

import com.ixnolor.android.data.model.db.NamedItem;

/**
 * Proxy whose fields are reached through the cm accessors, so the static helpers read any source
 * object by casting it to cm.
 */
public class cl extends NamedItem
        implements io.realm.internal.RealmObjectProxy, cm {

    // Schema description of the "RequiredUnit" class
    private static final OsObjectSchemaInfo c = h();

    // Column indices of the "id" and "name" fields
    static final class a_2 extends io.realm.internal.c_2 {

        /**
         * Column index of "id" in the table; b holds the index of "name".
         */
        long a;
        long b;

        /**
         * Looks up each column by name and expected type in the given table; super(2) sizes the
         * info for exactly two columns.
         */
        a_2(SharedRealm sharedRealm, Table table) {
            super(2);
            this.a = a(table, "id", RealmFieldType.INTEGER);
            this.b = a(table, "name", RealmFieldType.STRING);
        }

        /**
         * Builds a copy by passing the source to the base constructor and then copying both
         * indices with a(src, this).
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
            // Both arguments are cast to a_2, so passing any other c_2 subtype fails with
            // ClassCastException.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
        }
    }

    /**
     * Field names in schema order, id first and then name, wrapped so callers cannot change the
     * list.
     */
    private static final List<String> d;
    static {
        List<String> field_names = new ArrayList<String>();
        field_names.add("id");
        field_names.add("name");
        d = Collections.unmodifiableList(field_names);
    }

    /**
     * Column indices and proxy state for this instance; both stay null until k_ runs.
     */
    private a_2 a;
    private ProxyState<NamedItem> b;

    cl() {
        // Dereferences b, so k_ must already have set it before this constructor body runs, or
        // this line throws NullPointerException.
        b.setConstructionFinished();
    }

    @Override
    public void k_() {
        // Repeat calls return here, so the context is read only once per instance.
        if (b != null) {
            return;
        }
        // Pulls the column info, Realm, row, default-value flag and excluded fields from the
        // thread-local context in o.g; a comes from context.c().
        final o.b_2 context = o.g.get();
        a = (a_2) context.c();
        b = new ProxyState<NamedItem>(this);
        b.setRealm$realm(context.a());
        b.setRow$realm(context.b());
        b.setAcceptDefaultValue$realm(context.d());
        b.setExcludeFields$realm(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer a() {
        b.getRealm$realm().e();
        // A null cell is reported as null; otherwise the stored long from f() is narrowed to int,
        // so values outside the int range lose their high bits.
        if (b.getRow$realm().b(a.a)) {
            return null;
        }
        return (int) b.getRow$realm().f(a.a);
    }

    @Override
    public void a(Integer value) {
        // While the object is still being built, the value is written only if default values are
        // accepted, and it goes through the row's table at row index c() rather than through the
        // row.
        if (b.isUnderConstruction()) {
            // default value of the field is used
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = b.getRow$realm();
            if (value == null) {
                row$realm.b().a(a.a,
                        row$realm.c(), true);
            } else {
                row$realm.b().a(a.a,
                        row$realm.c(), (int) value, true);
            }
            return;
        }

        // Managed path: a null value clears the cell with c(column); anything else is stored with
        // a(column, value).
        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.a);
        } else {
            b.getRow$realm().a(a.a, value);
        }
    }

    @Override
    public String b() {
        b.getRealm$realm().e();
        // Unlike the id getter there is no separate null test; the result of k() for the name
        // column is returned as is.
        return b.getRow$realm().k(a.b);
    }

    @Override
    public void a(String value) {
        // Same two-branch pattern as the Integer setter, applied to the name column.
        if (b.isUnderConstruction()) {
            // default value of the field is used
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = b.getRow$realm();
            if (value == null) {
                row$realm.b().a(a.b,
                        row$realm.c(), true);
            } else {
                row$realm.b().a(a.b,
                        row$realm.c(), value, true);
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

    private static OsObjectSchemaInfo h() {
        // Declares both columns under the class name "RequiredUnit"; the three false flags are
        // passed identically for id and name.
        final OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("RequiredUnit");
        builder.a("id", RealmFieldType.INTEGER, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo e() {
        return c;
    }

    // Checks the stored table against the expected fields and returns its column indices
    public static a_2 a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table must exist before anything else is checked; if it does not, a
        // RealmMigrationNeededException is thrown at once.
        if (!sharedRealm.a("class_RequiredUnit")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'RequiredUnit' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RequiredUnit");
        final long columnCount = table.c();
        // Fewer than two columns always fails; more than two only logs when allowExtraColumns is
        // true. Example: 3 columns with the flag set logs "expected 2 but was 3" and validation
        // goes on.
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
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name to its stored type so that the name and type checks below are
        // simple map lookups.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Indices are resolved before the checks because the nullability tests at 198 and 207 need
        // columnInfo.a and columnInfo.b.
        final a_2 columnInfo = new a_2(sharedRealm, table);

        // A table for which e() is true is rejected, and the message names the column at index
        // d().
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'id' in existing Realm file.");
        }
        // The id column must pass table.b for its index; if it does not, a migration is required.
        if (!table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.b(columnInfo.b)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    // Returns the managed counterpart of the object, copying it into the Realm when needed
    public static NamedItem a(Realm realm, NamedItem object, boolean update, Map<RealmModel, io.realm.internal.n> cache) {
        // Throws IllegalArgumentException when the object is managed by a Realm whose c differs
        // from this realm's c.
        if (object instanceof io.realm.internal.n &&
                ((io.realm.internal.n) object).m_().getRealm$realm() != null &&
                ((io.realm.internal.n) object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with the same h() value is returned as it is, with
        // nothing copied.
        if (object instanceof io.realm.internal.n &&
                ((io.realm.internal.n) object).m_().getRealm$realm() != null &&
                ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final o.b_2 objectContext = o.g.get();
        // An object copied earlier in the same operation reuses its earlier copy, so each source
        // object yields one managed copy per cache.
        io.realm.internal.n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NamedItem) cachedRealmObject;
        }

        return b(realm, object, update, cache);
    }

    // Creates a new managed object and copies the field values into it
    public static NamedItem b(Realm realm, NamedItem newObject, boolean update, Map<RealmModel, io.realm.internal.n> cache) {
        // Checks the cache again because this method can be called directly, not only through
        // a(...).
        io.realm.internal.n realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (NamedItem) realmObject;
        }

        NamedItem realmObjectCopy = realm.a(NamedItem.class, false, Collections.<String>emptyList());
        // The new object is recorded in the cache before its fields are set, so later lookups
        // during this copy find it.
        cache.put(newObject, (io.realm.internal.n) realmObjectCopy);

        cm realmObjectSource = (cm) newObject;
        cm realmObjectCopyInterface = (cm) realmObjectCopy;

        // Copies id and then name through cm, so both source and copy must implement cm.
        realmObjectCopyInterface.a(realmObjectSource.a());
        realmObjectCopyInterface.a(realmObjectSource.b());

        return realmObjectCopy;
    }

    // Inserts a row, writing only the non-null fields
    public static long a(Realm realm, NamedItem object, Map<RealmModel, Long> cache) {
        // A managed object of this Realm gets back its existing row index and no new row is
        // created.
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n)object).m_().getRealm$realm() != null && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n)object).m_().getRow$realm().c();
        }
        Table table = realm.d(NamedItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(NamedItem.class);
        // OsObject.b(table) supplies the new row index, which is cached against the object before
        // any field is written.
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        Integer realmGet$id = ((cm)object).a();
        // A null field is skipped and the new row keeps whatever that column holds after creation.
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, realmGet$id.longValue(), false);
        }
        String realmGet$name = ((cm)object).b();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
        }
        return rowIndex;
    }

    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(NamedItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(NamedItem.class);
        NamedItem object = null;
        while (objects.hasNext()) {
            object = (NamedItem) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator produces one row.
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.n && ((io.realm.internal.n)object).m_().getRealm$realm() != null && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((io.realm.internal.n)object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = OsObject.b(table);
                cache.put(object, rowIndex);
                Integer realmGet$id = ((cm)object).a();
                if (realmGet$id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, realmGet$id.longValue(), false);
                }
                String realmGet$name = ((cm)object).b();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
                }
            }
        }
    }

    // Inserts a row, writing null for missing fields
    public static long b(Realm realm, NamedItem object, Map<RealmModel, Long> cache) {
        // Same as the single insert above, except that null fields are written explicitly as null.
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n)object).m_().getRealm$realm() != null && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n)object).m_().getRow$realm().c();
        }
        Table table = realm.d(NamedItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(NamedItem.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        Integer realmGet$id = ((cm)object).a();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, realmGet$id.longValue(), false);
        } else {
            // An explicit null clears the column instead of leaving the value the row was created
            // with.
            Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
        }
        String realmGet$name = ((cm)object).b();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        return rowIndex;
    }

    public static void b(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(NamedItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(NamedItem.class);
        NamedItem object = null;
        while (objects.hasNext()) {
            object = (NamedItem) objects.next();
            // Batch form of b(Realm, NamedItem, Map): it skips cached objects and writes explicit
            // nulls for missing fields.
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.n && ((io.realm.internal.n)object).m_().getRealm$realm() != null && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((io.realm.internal.n)object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = OsObject.b(table);
                cache.put(object, rowIndex);
                Integer realmGet$id = ((cm)object).a();
                if (realmGet$id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, realmGet$id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
                }
                String realmGet$name = ((cm)object).b();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                }
            }
        }
    }

    // Creates an unmanaged copy of the object up to the given depth
    public static NamedItem a(NamedItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.n.a_2<RealmModel>> cache) {
        // Stops once the depth limit is passed; a null source also yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.n.a_2<RealmModel> cachedObject = cache.get(realmObject);
        NamedItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NamedItem();
            cache.put(realmObject, new io.realm.internal.n.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at a shallower or equal depth is reused as it is. Example: cached at
            // depth 2 and now reached at depth 1, the same object is refilled and its depth
            // becomes 1.
            if (currentDepth >= cachedObject.a) {
                return (NamedItem) cachedObject.b;
            } else {
                unmanagedObject = (NamedItem) cachedObject.b;
                cachedObject.a = currentDepth; // Reset current depth.
            }
        }
        cm unmanagedCopy = (cm) unmanagedObject;
        cm realmSource = (cm) realmObject;

        // Fields are copied through the cm interface, id first and then name.
        unmanagedCopy.a(realmSource.a());

        unmanagedCopy.a(realmSource.b());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that cd.isValid rejects prints as "Invalid object" and none of its fields are
        // read.
        if (!cd.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RequiredUnit = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(a() != null ? a() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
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
        // The hash combines the Realm's h() value, the table name and the row index. Example: for
        // row index 5, rowIndex ^ (rowIndex >>> 32) is 5, which is the row's contribution.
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
        // Two proxies are equal only when the class, the Realm's h() value, the table name and the
        // row index all match; field values are never compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        cl aRequiredUnit = (cl)o;

        String path = b.getRealm$realm().h();
        String otherPath = aRequiredUnit.b.getRealm$realm().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.getRow$realm().b().j();
        String otherTableName = aRequiredUnit.b.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.getRow$realm().c() != aRequiredUnit.b.getRow$realm().c()) return false;

        return true;
    }

    public static String g() {
        // The same table name that the validation in a(SharedRealm, boolean) looks up.
        return "class_RequiredUnit";
    }

}
