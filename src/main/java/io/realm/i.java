/*
 * Maps the Attachment model's id, title and url fields onto the three-column Realm table
 * "class_Attachment", sending every getter and setter through a ProxyState row rather than Java
 * fields. The nested a_2 holds the column indexes that the accessors and the static insert helpers
 * read. validateTable builds that a_2 from an opened table after checking column count, names,
 * types and nullability, and throws RealmMigrationNeededException on any mismatch. k_() must run
 * before any accessor is used, since it fills columnInfo and proxyState. The static copy, insert
 * and detached-copy helpers move values between plain Attachment objects and rows, recording each
 * source object's result in a map the caller supplies.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Attachment;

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

/**
 * Proxy subclass whose accessors from j read and write cells of one row instead of the fields
 * inherited from Attachment.
 */
public class i extends Attachment
    implements io.realm.internal.RealmObjectProxy, j {

    /**
     * Column indexes for the three mapped fields, shared by each accessor and by the static insert
     * helpers; the superclass constructor is given 3, the number of mapped columns.
     */
    static final class a_2 extends io.realm.internal.c_2 {

        long idIndex;
        long titleIndex;
        long urlIndex;

        a_2(SharedRealm realm, Table table) {
            super(3);
            // Each index comes from the superclass helper a, given the table, the column name and
            // its expected type; accessors later pass these indexes to address cells of a row.
            this.idIndex = a(table, "id", RealmFieldType.INTEGER);
            this.titleIndex = a(table, "title", RealmFieldType.STRING);
            this.urlIndex = a(table, "url", RealmFieldType.STRING);
        }

        a_2(io.realm.internal.c_2 src, boolean mutable) {
            super(src, mutable);
            // The copy constructor takes the index values from src through the a(src, dst)
            // override below, so a copy addresses the same columns.
            a(src, this);
        }

        @Override
        protected final io.realm.internal.c_2 a(boolean mutable) {
            // Returns a new a_2 with the same three indexes, passing the mutable flag on to the
            // superclass.
            return new a_2(this, mutable);
        }

        @Override
        protected final void a(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            // Both arguments must really be a_2, or these casts throw ClassCastException.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.idIndex = src.idIndex;
            dst.titleIndex = src.titleIndex;
            dst.urlIndex = src.urlIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getSchemaInfo to every caller.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Stays null until k_() runs, so accessor calls made before that fail.
     */
    private a_2 columnInfo;
    private ProxyState<Attachment> proxyState;
    /**
     * Read-only list in the same order as the columns (id, title, url); trying to add to it throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("title");
        fieldNames.add("url");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    i() {
        // Ends the construction phase; after this, setters stop taking the under-construction
        // branch and write through the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void k_() {
        // Repeated calls return early, so the state set up the first time is never replaced.
        if (this.proxyState != null) {
            return;
        }
        // The context object read from o.g supplies, in order, the column info (c), realm (a), row
        // (b), default-value flag (d) and excluded fields (e) that this proxy keeps.
        final o.b_2 context = (o.b_2) o.g.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<Attachment>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.b());
        proxyState.setAcceptDefaultValue$realm(context.d());
        proxyState.setExcludeFields$realm(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        // The realm's e() is called before the row is read. A null cell yields null; otherwise the
        // long is narrowed to int, keeping only the low 32 bits, so 4294967297 becomes 1.
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(Integer value) {
        // During construction, a value is dropped unless default values are accepted. When they
        // are, it is written through the row's table (row.b()) at the row's index (row.c()), with
        // a null going to the null overload.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.idIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.idIndex, row$realm.c(), value.intValue(), true);
            }
            return;
        }

        // After construction, the realm's e() runs first; then null goes to the row's c(index) and
        // any other value is unboxed with intValue() and written with a(index, int).
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.idIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.idIndex, value.intValue());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().e();
        // The realm's e() is called before reading, as in realmGet$id; the String comes straight
        // from the row's k(index).
        return proxyState.getRow$realm().k(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        // Uses the same two-phase write as realmSet$id, but with the String overloads of a.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.titleIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.titleIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.titleIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.titleIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$url() {
        // Reads the url column the same way realmGet$title reads title.
        proxyState.getRealm$realm().e();
        return proxyState.getRow$realm().k(columnInfo.urlIndex);
    }

    @Override
    public void realmSet$url(String value) {
        // Uses the same two-phase write as realmSet$title, aimed at urlIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.urlIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.urlIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.urlIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.urlIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the class name and the three fields in the same order as a_2, each with the
        // same three boolean arguments set to false.
        OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("Attachment");
        builder.a("id", RealmFieldType.INTEGER, false, false, false);
        builder.a("title", RealmFieldType.STRING, false, false, false);
        builder.a("url", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    // Checks that the stored table matches the expected Attachment schema.
    public static a_2 validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table must exist under the name getTableName returns; otherwise migration is
        // required.
        if (!sharedRealm.a("class_Attachment")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Attachment' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Attachment");
        // Fewer than 3 columns always throws. More than 3 throws unless allowExtraColumns is set;
        // in that case it is only logged, and, for example, 5 columns log "expected 3 but was 5"
        // and the checks go on.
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
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map over every column, extra ones included, so each field below is
        // found by name rather than by position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks, because the nullability checks below read their column
        // indexes from it.
        final a_2 columnInfo = new a_2(sharedRealm, table);

        // If table.e() reports true, the model expects no primary key, so validation stops with a
        // message naming the column table.c(table.d()).
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }
        // Each field passes three checks in turn: present, of the expected type, and
        // table.b(index) true for its column. All three stored columns must pass the last check.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'id' in existing Realm file.");
        }
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.b(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("url")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'url' in existing Realm file.");
        }
        if (!table.b(columnInfo.urlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'url' is required. Either set @Required to field 'url' or migrate using RealmObjectSchema.setNullable().");
        }
        // Callers receive these indexes only once all nine field checks have passed.
        return columnInfo;
    }

    public static String getTableName() {
        return "class_Attachment";
    }

    /**
     * An object from a realm instance whose c differs is rejected. One whose realm h() equals this
     * realm's h() is returned as-is. A cached result is reused; anything else goes to copy.
     */
    public static Attachment copyOrUpdate(bv realm, Attachment object, boolean update, Map<cc, io.realm.internal.n> cache) {
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n)object).m_().getRealm$realm() != null && ((io.realm.internal.n)object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n)object).m_().getRealm$realm() != null && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final o.b_2 objectContext = (o.b_2) o.g.get();
        io.realm.internal.n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Attachment) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static Attachment copy(bv realm, Attachment 
    newObject, boolean update, Map<cc, io.realm.internal.n> cache) {

        // A source object already copied in this pass returns its earlier copy, so a repeated
        // object creates no second row.
        io.realm.internal.n cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Attachment) cachedRealmObject;
        }

        // The new object is registered in the cache before its fields are set. The values go
        // through j on both sides, so the target's setters write them into its row.
        Attachment realmObject = realm.a(Attachment.class, false, Collections.<String>emptyList());
        cache.put(newObject, (io.realm.internal.n) realmObject);
        j object = (j) newObject;
        j realmObjectTarget = (j) realmObject;
        realmObjectTarget.realmSet$id(object.realmGet$id());
        realmObjectTarget.realmSet$title(object.realmGet$title());
        realmObjectTarget.realmSet$url(object.realmGet$url());
        return realmObject;
    }

    public static long insert(bv realm, Attachment object, Map<cc, Long> cache) {
        // An object already managed by a realm with the same h() gets its existing row index, and
        // nothing is written.
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n)object).m_().getRealm$realm() != null && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n)object).m_().getRow$realm().c();
        }
        Table table = realm.d(Attachment.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Attachment.class);
        // OsObject.b adds a row to the table and gives its index, which is cached against the
        // source object before the fields are set.
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        Number idValue = ((j) object).realmGet$id();
        // A null field is skipped, leaving that cell as the new row has it.
        if (idValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue.longValue(), false);
        }
        String titleValue = ((j) object).realmGet$title();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        }
        String urlValue = ((j) object).realmGet$url();
        if (urlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, urlValue, false);
        }
        return rowIndex;
    }

    /**
     * An empty iterator still looks up the table and column info but adds no rows.
     */
    public static void insertList(bv realm, Iterator<? extends cc> objects, Map<cc, Long> cache) {
        Table table = realm.d(Attachment.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Attachment.class);
        Attachment object = null;
        while (objects.hasNext()) {
            object = (Attachment) objects.next();
            // Objects already in the cache are skipped entirely. Managed objects from a realm with
            // the same h() are only mapped to their current row index. The rest get a new row as
            // in insert.
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.n && ((io.realm.internal.n)object).m_().getRealm$realm() != null && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((io.realm.internal.n)object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = OsObject.b(table);
                cache.put(object, rowIndex);
                Number idValue = ((j) object).realmGet$id();
                if (idValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue.longValue(), false);
                }
                String titleValue = ((j) object).realmGet$title();
                if (titleValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
                }
                String urlValue = ((j) object).realmGet$url();
                if (urlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, urlValue, false);
                }
            }
        }
    }

    /**
     * Like insert, it takes a new row index from OsObject.b. Unlike insert, null fields are
     * written as explicit nulls with nativeSetNull instead of being skipped.
     */
    public static long insertOrUpdate(bv realm, Attachment object, Map<cc, Long> cache) {
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n)object).m_().getRealm$realm() != null && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n)object).m_().getRow$realm().c();
        }
        Table table = realm.d(Attachment.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Attachment.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        Number idValue = ((j) object).realmGet$id();
        if (idValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String titleValue = ((j) object).realmGet$title();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String urlValue = ((j) object).realmGet$url();
        if (urlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, urlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Same skip and mapping rules as insertList, with the null handling of insertOrUpdate.
     */
    public static void insertOrUpdateList(bv realm, Iterator<? extends cc> objects, Map<cc, Long> cache) {
        Table table = realm.d(Attachment.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Attachment.class);
        Attachment object = null;
        while (objects.hasNext()) {
            object = (Attachment) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.n && ((io.realm.internal.n)object).m_().getRealm$realm() != null && ((io.realm.internal.n)object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((io.realm.internal.n)object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = OsObject.b(table);
                cache.put(object, rowIndex);
                Number idValue = ((j) object).realmGet$id();
                if (idValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
                }
                String titleValue = ((j) object).realmGet$title();
                if (titleValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String urlValue = ((j) object).realmGet$url();
                if (urlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, urlValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
                }
            }
        }
    }

    public static Attachment createDetachedCopy(Attachment realmObject, int currentDepth, int maxDepth, Map<cc, io.realm.internal.n.a_2<cc>> cache) {
        // Depth past maxDepth, or a null source, gives null; for example currentDepth 3 with
        // maxDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.n.a_2<cc> cachedObject = cache.get(realmObject);
        Attachment unmanagedObject;
        // The cache keeps the depth at which each source was first copied.
        if (cachedObject == null) {
            unmanagedObject = new Attachment();
            cache.put(realmObject, new io.realm.internal.n.a_2<cc>(currentDepth, unmanagedObject));
        } else {
            // A cached copy reached again at the same or a greater depth is returned unchanged.
            // Reached at a shallower depth, for example 1 after 2, the same object is reused with
            // its depth lowered to 1 and its fields copied again.
            if (currentDepth >= cachedObject.a) {
                return (Attachment) cachedObject.b;
            }
            unmanagedObject = (Attachment) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // The fields are read through the source's proxy accessors and set on a plain Attachment,
        // so the result holds values instead of a row.
        j unmanagedCopy = (j) unmanagedObject;
        j realmSource = (j) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // When cd.isValid(this) is false, no field is read. Otherwise the output looks like
        // "Attachment = proxy[{id:5},{title:null},{url:null}]", with each non-null getter called
        // twice.
        if (!cd.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Attachment = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> m_() {
        // Returns null until k_() has run.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares: the realm's h() value, the table name
        // j() and the row index c(). A null string adds 0.
        String realmName = proxyState.getRealm$realm().h();
        String tableName = proxyState.getRow$realm().b().j();
        long rowIndex = proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to int by XOR-ing its high and low halves; for row 5 the
        // high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain Attachment never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        i aAttachment = (i)o;

        // Two proxies are equal when realm h() value, table name and row index all match, whatever
        // their field values.
        String path = proxyState.getRealm$realm().h();
        String otherPath = aAttachment.proxyState.getRealm$realm().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aAttachment.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().c() != aAttachment.proxyState.getRow$realm().c()) {
            return false;
        }

        return true;
    }
}
