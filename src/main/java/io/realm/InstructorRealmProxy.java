/*
 * Maps the five fields of an Instructor onto the columns of one table. k_ takes the column info,
 * realm, row and flags from a context object. After that, each getter and setter reads or writes
 * the row in proxyState, using indexes held in InstructorColumnInfo. The static helpers build the
 * schema and check an existing table against it. They also copy objects into a realm
 * (copyOrUpdate, copy) or write rows directly through native table calls (the insert family), and
 * createDetachedCopy builds plain Instructor objects up to a depth limit. Equality and hashing use
 * the realm, table and row values, not field contents.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Instructor;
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

/**
 * Subclasses Instructor so a managed object can be handed out where an Instructor is expected. The
 * overriding accessors send every field to the row in proxyState instead of to inherited fields.
 */
public class InstructorRealmProxy extends Instructor
    implements RealmObjectProxy, InstructorRealmProxyInterface {

    /**
     * Holds the column index of each of the five fields, so accessors and insert routines address
     * cells by number.
     */
    static final class InstructorColumnInfo extends ColumnInfo {
        /**
         * Each index is filled once by the table constructor or copied from another instance.
         * Every getter, setter and insert routine reads its column through one of these.
         */
        long idIndex;
        long nameIndex;
        long surnameIndex;
        long nameFormattedIndex;
        long avatarUrlIndex;

        /**
         * Looks up each of the five indexes on the table through a, passing the expected field
         * type with each name. The 5 passed to super equals the number of lookups below.
         */
        InstructorColumnInfo(SharedRealm sharedRealm, Table table) {
            super(5);
            idIndex = a(table, "id", RealmFieldType.INTEGER);
            nameIndex = a(table, "name", RealmFieldType.STRING);
            surnameIndex = a(table, "surname", RealmFieldType.STRING);
            nameFormattedIndex = a(table, "nameFormatted", RealmFieldType.STRING);
            avatarUrlIndex = a(table, "avatarUrl", RealmFieldType.STRING);
        }

        /**
         * Builds a copy of src with the given mutable flag. a(src, this) then fills the five index
         * fields, because those assignments live in a(ColumnInfo, ColumnInfo).
         */
        InstructorColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a new InstructorColumnInfo built from this one through the copy constructor,
         * with the requested mutable flag.
         */
        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new InstructorColumnInfo(this, mutable);
        }

        /**
         * Copies all five indexes from rawSrc to rawDst. Both must be InstructorColumnInfo, or the
         * casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InstructorColumnInfo src = (InstructorColumnInfo) rawSrc;
            final InstructorColumnInfo dst = (InstructorColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.surnameIndex = src.surnameIndex;
            dst.nameFormattedIndex = src.nameFormattedIndex;
            dst.avatarUrlIndex = src.avatarUrlIndex;
        }
    }

    /**
     * Built once when the class is initialized; getSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Set by k_ from the context's c() value and read by every accessor to find column positions.
     */
    private InstructorColumnInfo columnInfo;
    /**
     * Null until k_ runs. It holds the realm, row and construction flags that every accessor,
     * hashCode, equals and m_ dereference, so calling any of them before k_ throws
     * NullPointerException.
     */
    private ProxyState<Instructor> proxyState;
    /**
     * Field names in the same order as the columns declared in createSchemaInfo, wrapped read-only
     * so entries cannot be added or removed.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("surname");
        fieldNames.add("nameFormatted");
        fieldNames.add("avatarUrl");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Setters branch on isUnderConstruction, so marking construction finished sends later setter
     * calls to the plain row writes. This line dereferences proxyState, so the field must already
     * be set when it runs.
     */
    InstructorRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void k_() {
        // A second call returns here, so the state taken from the first context is kept.
        if (proxyState != null) {
            return;
        }

        // Every piece of state below comes from this one context object: c() becomes columnInfo,
        // a() the realm, b() the row, d() the accept-default-value flag and e() the excluded
        // fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        columnInfo = (InstructorColumnInfo) context.c();
        proxyState = new ProxyState<Instructor>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.b());
        proxyState.setAcceptDefaultValue$realm(context.d());
        proxyState.setExcludeFields$realm(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getId() {
        // The realm's e() is called before each read and each post-construction write in this
        // class; the row is touched only after it returns.
        proxyState.getRealm$realm().e();
        // When the row's b on the id column is true, the method returns null and skips the numeric
        // read.
        if (proxyState.getRow$realm().b(columnInfo.idIndex)) {
            return null;
        }
        // If f returns a type wider than int, the cast keeps only the low 32 bits; for example
        // 4294967297 would come back as 1.
        return (int) proxyState.getRow$realm().f(columnInfo.idIndex);
    }

    @Override
    public void setId(Integer value) {
        // While the object is under construction, the write goes through row.b() with a trailing
        // true flag and then returns, skipping the realm's e() call made on the normal path.
        if (proxyState.isUnderConstruction()) {
            // With the accept-default-value flag false, the value is dropped and nothing is
            // written.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null id uses the form that takes no value; a non-null one is unboxed to int first.
            if (value == null) {
                row.b().a(columnInfo.idIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.idIndex, row.c(), value.intValue(), true);
            }
            return;
        }

        // After construction, a null goes through the row's c and any other value through a.
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.idIndex);
            return;
        }
        // The (int) cast unboxes the Integer; this line is reached only with a non-null value.
        proxyState.getRow$realm().a(columnInfo.idIndex, (int) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.getRealm$realm().e();
        // A null from k passes straight through to the caller; toString prints it as "null".
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        // Uses the same two-phase write as setId. During construction it honors the
        // accept-default-value flag and writes via row.b(); afterwards it calls e(), then c for
        // null or a for a value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.nameIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.nameIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSurname() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.surnameIndex);
    }

    @Override
    public void setSurname(String value) {
        // Same pattern as setName, applied to the surname column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.surnameIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.surnameIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.surnameIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.surnameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getNameFormatted() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.nameFormattedIndex);
    }

    @Override
    public void setNameFormatted(String value) {
        // Same pattern as setName, applied to the nameFormatted column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.nameFormattedIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.nameFormattedIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.nameFormattedIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.nameFormattedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAvatarUrl() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.avatarUrlIndex);
    }

    @Override
    public void setAvatarUrl(String value) {
        // Same pattern as setName, applied to the avatarUrl column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.avatarUrlIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.avatarUrlIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.avatarUrlIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.avatarUrlIndex, value);
    }

    /**
     * Declares the Instructor object schema with one INTEGER and four STRING columns, in the same
     * order as FIELD_NAMES. Each column passes the same three false flags to builder.a.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        final OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("Instructor");
        builder.a("id", RealmFieldType.INTEGER, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("surname", RealmFieldType.STRING, false, false, false);
        builder.a("nameFormatted", RealmFieldType.STRING, false, false, false);
        builder.a("avatarUrl", RealmFieldType.STRING, false, false, false);
        // The no-argument builder.a() produces the finished OsObjectSchemaInfo kept in schemaInfo.
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * The stored table name is the schema name "Instructor" with a "class_" prefix; validateTable
     * looks the table up by this same literal.
     */
    public static String getTableName() {
        return "class_Instructor";
    }

    /**
     * Checks the existing table against the five expected fields and returns their column indexes.
     * It throws RealmMigrationNeededException at the first mismatch, and every message is built
     * with sharedRealm.h().
     */
    public static InstructorColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_Instructor")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Instructor' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Instructor");
        final long columnCount = table.c();
        // Fewer than five columns always fails. More than five fails unless allowExtraColumns is
        // true, in which case it is only logged. For example, seven columns with the flag set logs
        // "expected 5 but was 7" and validation goes on.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included, so each field check below is
        // a map lookup. A repeated name would keep only the last column's type.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Column indexes are resolved before any field check, so they are ready to pass to table.b
        // below.
        final InstructorColumnInfo columnInfo = new InstructorColumnInfo(sharedRealm, table);

        // A true table.e() throws at once, naming the column at index table.d() in the message.
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }
        // Each field faces three checks in order: present, of the expected type, and passing
        // table.b on its index. For example, if surname is stored as INTEGER, id and name pass,
        // the surname type check throws "Invalid type 'String' for field 'surname'", and
        // nameFormatted and avatarUrl are never checked.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'id' in existing Realm file.");
        }
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.b(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("surname")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'surname' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("surname") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'surname' in existing Realm file.");
        }
        if (!table.b(columnInfo.surnameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'surname' is required. Either set @Required to field 'surname' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nameFormatted")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'nameFormatted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nameFormatted") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'nameFormatted' in existing Realm file.");
        }
        if (!table.b(columnInfo.nameFormattedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'nameFormatted' is required. Either set @Required to field 'nameFormatted' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("avatarUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'avatarUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avatarUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'avatarUrl' in existing Realm file.");
        }
        if (!table.b(columnInfo.avatarUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'avatarUrl' is required. Either set @Required to field 'avatarUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all five fields passed all three checks.
        return columnInfo;
    }

    /**
     * Returns the object itself, an earlier copy from the cache, or a new managed copy made by
     * copy, in that order of preference.
     */
    public static Instructor copyOrUpdate(Realm realm, Instructor object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Rejects a proxy whose realm's c differs by reference from this realm's c, before any
        // other comparison or copying.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.m_().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.m_().getRealm$realm();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        // A proxy already owned by a realm whose h() equals this realm's h() is returned as is,
        // with no copy made.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.m_().getRealm$realm() != null && cachedRealmObject.m_().getRealm$realm().h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // The cache maps source objects to copies made during the same operation, so a hit returns
        // that copy and one source never yields two managed objects.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Instructor) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Makes a new managed Instructor in realm and copies the five values into it, unless the cache
     * already holds a copy of newObject.
     */
    public static Instructor copy(Realm realm, Instructor newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Instructor) cachedRealmObject;
        }

        // The target is created through realm.a with false and an empty list, and is recorded in
        // the cache before any field is copied.
        Instructor realmObject = realm.a(Instructor.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Add all non-"object reference" fields
        InstructorRealmProxyInterface realmObjectSource = (InstructorRealmProxyInterface) newObject;
        InstructorRealmProxyInterface realmObjectCopy = (InstructorRealmProxyInterface) realmObject;

        // Fields are copied in schema order through the interface getters and setters, so a null
        // in the source reaches the setter's null branch.
        realmObjectCopy.setId(realmObjectSource.getId());
        realmObjectCopy.setName(realmObjectSource.getName());
        realmObjectCopy.setSurname(realmObjectSource.getSurname());
        realmObjectCopy.setNameFormatted(realmObjectSource.getNameFormatted());
        realmObjectCopy.setAvatarUrl(realmObjectSource.getAvatarUrl());
        return realmObject;
    }

    /**
     * Writes object's fields into a row of the Instructor table through native calls and returns
     * that row's index.
     */
    public static long insert(Realm realm, Instructor object, Map<RealmModel,Long> cache) {
        // A proxy already in a realm with the same h() is not written again; its current row's c()
        // is returned instead.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).m_().getRealm$realm() != null
                && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).m_().getRow$realm().c();
        }
        // The table, its native pointer and the column info from realm.f_3 are read once and used
        // for every write below.
        Table table = realm.d(Instructor.class);
        long tableNativePtr = table.getNativePtr();
        InstructorColumnInfo columnInfo = (InstructorColumnInfo) realm.f_3.c(Instructor.class);
        // The row index comes from OsObject.b(table) and is cached against the source object
        // before its fields are written.
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        Integer idValue = ((InstructorRealmProxyInterface) object).getId();
        // Only non-null values are written. A null field is skipped, which leaves that column
        // untouched in this row.
        if (idValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
        }
        String nameValue = ((InstructorRealmProxyInterface) object).getName();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
        }
        String surnameValue = ((InstructorRealmProxyInterface) object).getSurname();
        if (surnameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.surnameIndex, rowIndex, surnameValue, false);
        }
        String nameFormattedValue = ((InstructorRealmProxyInterface) object).getNameFormatted();
        if (nameFormattedValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameFormattedIndex, rowIndex, nameFormattedValue, false);
        }
        String avatarUrlValue = ((InstructorRealmProxyInterface) object).getAvatarUrl();
        if (avatarUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, avatarUrlValue, false);
        }
        // The caller gets the same row index that was stored in the cache.
        return rowIndex;
    }

    /**
     * Writes each Instructor from the iterator the way insert does, but reads the table, pointer
     * and column info once for the whole batch.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.d(Instructor.class);
        long tableNativePtr = table.getNativePtr();
        InstructorColumnInfo columnInfo = (InstructorColumnInfo) realm.f_3.c(Instructor.class);
        while (objects.hasNext()) {
            // Every element must be an Instructor; any other model type makes this cast throw
            // ClassCastException.
            Instructor object = (Instructor) objects.next();
            // Objects already in the cache are skipped, so an iterator that yields the same object
            // twice, such as [a, a], writes a only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                // A proxy already in this realm gets its existing row index cached, and nothing is
                // written for it.
                if (cachedRealmObject.m_().getRealm$realm() != null && cachedRealmObject.m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, cachedRealmObject.m_().getRow$realm().c());
                    continue;
                }
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);
            InstructorRealmProxyInterface target = (InstructorRealmProxyInterface) object;
            Integer idValue = target.getId();
            if (idValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
            }
            String nameValue = target.getName();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
            }
            String surnameValue = target.getSurname();
            if (surnameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.surnameIndex, rowIndex, surnameValue, false);
            }
            String nameFormattedValue = target.getNameFormatted();
            if (nameFormattedValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameFormattedIndex, rowIndex, nameFormattedValue, false);
            }
            String avatarUrlValue = target.getAvatarUrl();
            if (avatarUrlValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, avatarUrlValue, false);
            }
        }
    }

    /**
     * Same flow as insert, except every field is written. A null becomes an explicit nativeSetNull
     * instead of being skipped, so no column of the row keeps an earlier value.
     */
    public static long insertOrUpdate(Realm realm, Instructor object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).m_().getRealm$realm() != null
                && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).m_().getRow$realm().c();
        }
        Table table = realm.d(Instructor.class);
        long tableNativePtr = table.getNativePtr();
        InstructorColumnInfo columnInfo = (InstructorColumnInfo) realm.f_3.c(Instructor.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        Integer idValue = ((InstructorRealmProxyInterface) object).getId();
        if (idValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String nameValue = ((InstructorRealmProxyInterface) object).getName();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String surnameValue = ((InstructorRealmProxyInterface) object).getSurname();
        if (surnameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.surnameIndex, rowIndex, surnameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.surnameIndex, rowIndex, false);
        }
        String nameFormattedValue = ((InstructorRealmProxyInterface) object).getNameFormatted();
        if (nameFormattedValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameFormattedIndex, rowIndex, nameFormattedValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameFormattedIndex, rowIndex, false);
        }
        String avatarUrlValue = ((InstructorRealmProxyInterface) object).getAvatarUrl();
        if (avatarUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, avatarUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and same-realm shortcut as
     * insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.d(Instructor.class);
        long tableNativePtr = table.getNativePtr();
        InstructorColumnInfo columnInfo = (InstructorColumnInfo) realm.f_3.c(Instructor.class);
        while (objects.hasNext()) {
            Instructor object = (Instructor) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.m_().getRealm$realm() != null && cachedRealmObject.m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, cachedRealmObject.m_().getRow$realm().c());
                    continue;
                }
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);
            InstructorRealmProxyInterface target = (InstructorRealmProxyInterface) object;
            Integer idValue = target.getId();
            if (idValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
            } else {
                // As in insertOrUpdate, a null id is written as null rather than left as it was.
                Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
            }
            String nameValue = target.getName();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String surnameValue = target.getSurname();
            if (surnameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.surnameIndex, rowIndex, surnameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.surnameIndex, rowIndex, false);
            }
            String nameFormattedValue = target.getNameFormatted();
            if (nameFormattedValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameFormattedIndex, rowIndex, nameFormattedValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameFormattedIndex, rowIndex, false);
            }
            String avatarUrlValue = target.getAvatarUrl();
            if (avatarUrlValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, avatarUrlValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, false);
            }
        }
    }

    /**
     * Returns a plain Instructor holding this object's five values. The cache tracks the depth at
     * which each source was copied.
     */
    public static Instructor createDetachedCopy(Instructor realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.a_2<RealmModel>> cache) {
        // Past maxDepth, or for a null source, nothing is copied; with currentDepth 3 and maxDepth
        // 2 the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.a_2<RealmModel> cachedObject = cache.get(realmObject);
        Instructor unmanagedObject;
        // The first visit creates a new Instructor and records it with currentDepth in a
        // RealmObjectProxy.a_2 entry, whose a is later compared with depths and whose b is cast
        // back to Instructor.
        if (cachedObject == null) {
            unmanagedObject = new Instructor();
            cache.put(realmObject, new RealmObjectProxy.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                // Already copied at this depth or a shallower one.
                return (Instructor) cachedObject.b;
            }
            // Reached at a shallower depth than before, so the same object is reused, its recorded
            // depth is lowered and its fields are copied again. For example, an object cached at
            // depth 2 and met again at depth 1 has its entry set to 1 and its copy refreshed.
            unmanagedObject = (Instructor) cachedObject.b;
            cachedObject.a = currentDepth;
        }

        // The five fields hold no object references, so depth affects only the cache bookkeeping
        // above and never what is copied.
        InstructorRealmProxyInterface unmanagedCopy = (InstructorRealmProxyInterface) unmanagedObject;
        InstructorRealmProxyInterface realmSource = (InstructorRealmProxyInterface) realmObject;
        unmanagedCopy.setId(realmSource.getId());
        unmanagedCopy.setName(realmSource.getName());
        unmanagedCopy.setSurname(realmSource.getSurname());
        unmanagedCopy.setNameFormatted(realmSource.getNameFormatted());
        unmanagedCopy.setAvatarUrl(realmSource.getAvatarUrl());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object that RealmObject.isValid rejects prints as "Invalid object" without any getter
        // being called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // With an id of 7 and every string null, the result is "Instructor =
        // proxy[{id:7},{name:null},{surname:null},{nameFormatted:null},{avatarUrl:null}]".
        StringBuilder stringBuilder = new StringBuilder("Instructor = proxy[");
        stringBuilder.append("{id:");
        // Each getter runs twice here, once for the null test and once for the value.
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{surname:");
        stringBuilder.append(getSurname() != null ? getSurname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameFormatted:");
        stringBuilder.append(getNameFormatted() != null ? getNameFormatted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarUrl:");
        stringBuilder.append(getAvatarUrl() != null ? getAvatarUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets copyOrUpdate, insert and the other static helpers read an object's realm and row, which
     * they use to tell whether it already belongs to a given realm.
     */
    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the realm's h(), the table's j() and the row's c(), the same three values that
        // equals compares, so equal proxies get equal hashes and field contents play no part.
        String realmName = proxyState.getRealm$realm().h();
        String tableName = proxyState.getRow$realm().b().j();
        long rowIndex = proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row value is folded into an int by XORing its high and low halves; a row value
        // of 5 adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another InstructorRealmProxy can be equal; a plain Instructor with the same values
        // never is.
        if (o == null || getClass() != o.getClass()) return false;

        InstructorRealmProxy aInstructor = (InstructorRealmProxy)o;

        String path = proxyState.getRealm$realm().h();
        String otherPath = aInstructor.proxyState.getRealm$realm().h();
        // The comparison is null-safe: two null h() values count as equal, while one null and one
        // non-null count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aInstructor.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows are compared by their c() value alone, so two rows holding identical fields but
        // different c() values are unequal.
        if (proxyState.getRow$realm().c() != aInstructor.proxyState.getRow$realm().c()) return false;

        return true;
    }

}
