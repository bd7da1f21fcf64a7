/*
 * Backs an Outcome object with one row of the "Objectives" table, whose columns hold the id and
 * status strings and a link to a row of "Score". The static methods build that schema description,
 * check a stored table against it, and copy plain Outcome objects in, either through a new
 * object's setters or by writing row values straight through the native Table setters. Each
 * instance reads and writes its row through the ProxyState in b, which k_ fills once from the
 * context returned by BaseRealm.g.get(), so every accessor depends on k_ having run. Equality and
 * hashing compare store name, table name and row index, never field values.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Outcome;
import com.ixnolor.android.data.model.db.ScoreRange;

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
 * Every bf accessor overridden below works on the bound row and its column indices rather than on
 * fields inherited from Outcome.
 */
public class be extends Outcome
    implements RealmObjectProxy, bf {

    // Column indices of the "id", "status" and "score" fields.
    static final class a_2 extends ColumnInfo {
        long a;
        long b;
        long c;

        a_2(SharedRealm realm, Table table) {
            // The count given to super matches the three lookups that follow, and the names and
            // types must agree with those declared in g.
            super(3);
            this.a = this.a(table, "id", RealmFieldType.STRING);
            this.b = this.a(table, "status", RealmFieldType.STRING);
            this.c = this.a(table, "score", RealmFieldType.OBJECT);
        }

        /**
         * Copy constructor: the base class takes the mutable flag, then the two-argument a below
         * copies the three indices across.
         */
        a_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.a(src, this);
        }

        @Override
        protected final ColumnInfo a(boolean mutable) {
            // Lets the base class make a copy with the requested mutability while keeping the
            // concrete a_2 type, so the casts elsewhere in this file still hold.
            return new a_2(this, mutable);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            // Both casts assume src and dst are a_2; any other ColumnInfo subclass throws
            // ClassCastException here.
            final a_2 srcCasted = (a_2) src;
            final a_2 dstCasted = (a_2) dst;
            dstCasted.a = srcCasted.a;
            dstCasted.b = srcCasted.b;
            dstCasted.c = srcCasted.c;
        }
    }

    /**
     * Built once when the class loads; d() hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo c = g();

    private static final List<String> d;
    static {
        // Names are added in the same order g declares the fields, then wrapped so callers can't
        // change the shared list.
        final List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("status");
        fieldNames.add("score");
        d = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this object's table, set together with b in k_ from the same context.
     */
    private a_2 a;
    /**
     * Null until k_ runs; k_ uses that null to bind only once.
     */
    private ProxyState<Outcome> b;

    be() {
        // b must already be set when this runs, otherwise this line throws NullPointerException;
        // once marked finished, the setters stop taking their under-construction branch.
        this.b.setConstructionFinished();
    }

    @Override
    public void k_() {
        // Makes the call idempotent: a later call keeps the first binding instead of taking
        // whatever the context holds at that moment.
        if (this.b != null) {
            return;
        }

        // Every value below is read from this one context object, so the column info, store, row
        // and flags stay consistent with each other.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<Outcome>(this);
        this.b.setRealm$realm(context.a());
        this.b.setRow$realm(context.b());
        this.b.setAcceptDefaultValue$realm(context.d());
        this.b.setExcludeFields$realm(context.e());
    }

    @Override
    public String a() {
        // Calls e() on the store before any row read, as each getter in this class does.
        this.b.getRealm$realm().e();
        return this.b.getRow$realm().k(this.a.a);
    }

    @Override
    public void a(final String value) {
        // While under construction, writes go straight to the row's table with a trailing true
        // argument, and are dropped entirely unless default values are accepted.
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm())
                return;
            final Row row = this.b.getRow$realm();
            // Null and non-null take different overloads: the three-argument form for null, the
            // four-argument form carrying the value otherwise.
            if (value == null) {
                row.b().a(this.a.a, row.c(), true);
            } else {
                row.b().a(this.a.a, row.c(), value, true);
            }
            return;
        }

        // After construction, null is routed to Row.c and a string to Row.a, both against the id
        // column index a.a.
        this.b.getRealm$realm().e();
        if (value == null) {
            this.b.getRow$realm().c(this.a.a);
        } else {
            this.b.getRow$realm().a(this.a.a, value);
        }
    }

    @Override
    public String b() {
        this.b.getRealm$realm().e();
        return this.b.getRow$realm().k(this.a.b);
    }

    @Override
    public void b(final String value) {
        // Same two paths as the id setter, only against the status column a.b.
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm())
                return;
            final Row row = this.b.getRow$realm();
            if (value == null) {
                row.b().a(this.a.b, row.c(), true);
            } else {
                row.b().a(this.a.b, row.c(), value, true);
            }
            return;
        }

        this.b.getRealm$realm().e();
        if (value == null) {
            this.b.getRow$realm().c(this.a.b);
        } else {
            this.b.getRow$realm().a(this.a.b, value);
        }
    }

    @Override
    public ScoreRange c() {
        this.b.getRealm$realm().e();
        // When Row.a reports true for the link column this returns null without resolving any
        // ScoreRange.
        if (this.b.getRow$realm().a(this.a.c)) {
            return null;
        }
        // Otherwise the linked row index from Row.m is turned into a ScoreRange through the store,
        // passing false and an empty list.
        return this.b.getRealm$realm().a(ScoreRange.class, this.b.getRow$realm().m(this.a.c), false, Collections.emptyList());
    }

    @Override
    public void a(ScoreRange value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm())
                return;
            // During construction a field named in the exclude set is skipped, so this "score"
            // string must match the spelling used in that set.
            if (this.b.getExcludeFields$realm().contains("score"))
                return;
            // An unmanaged value is first passed through Realm.a and the result is used in its
            // place; the cast assumes the store is a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.b.getRealm$realm()).a(value);
            }
            final Row row = this.b.getRow$realm();
            if (value == null) {
                row.o(this.a.c);
            } else {
                // Both checks throw IllegalArgumentException before anything is written, so a
                // rejected value leaves the row as it was.
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).m_().getRealm$realm() != this.b.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // The link is stored as the target's row index, read from the target's own proxy
                // state.
                row.b().b(this.a.c, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
            }
            return;
        }

        this.b.getRealm$realm().e();
        if (value == null) {
            this.b.getRow$realm().o(this.a.c);
        } else {
            // Outside construction an unmanaged value is rejected, not converted as in the branch
            // above.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).m_().getRealm$realm() != this.b.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            this.b.getRow$realm().b(this.a.c, ((RealmObjectProxy) value).m_().getRow$realm().c());
        }
    }

    /**
     * Declares the two STRING fields and the OBJECT field linking to "Score"; the validator below
     * checks a stored table against the same names and types, so both must change together.
     */
    private static OsObjectSchemaInfo g() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
                "Objectives");
        builder.a("id",
                RealmFieldType.STRING,
                false,
                false,
                false);
        builder.a("status",
                RealmFieldType.STRING,
                false,
                false,
                false);
        builder.a("score",
                RealmFieldType.OBJECT,
                "Score");

        return builder.a();
    }

    /**
     * Callers all share the single schema instance held in c.
     */
    public static OsObjectSchemaInfo d() {
        return c;
    }

    // Checks the stored table against the expected schema and returns its column indices.
    public static a_2 a(SharedRealm sharedRealm,
                                                     boolean allowExtraColumns) {
        // Tables are looked up by the "class_" prefixed name, the same string e() returns.
        if (!sharedRealm.a("class_Objectives")) {
            throw new RealmMigrationNeededException(sharedRealm.h(),
                    "The 'Objectives' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Objectives");
        final long columnCount = table.c();
        // Fewer than 3 columns always throws; more than 3 only logs when allowExtraColumns is true
        // and throws otherwise. E.g. 4 columns with allowExtraColumns false throws "expected 3 but
        // was 4".
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.h(),
                        "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(),
                        "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each column name to its type so the checks below find fields by name whatever their
        // position in the table.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        final a_2 columnInfo = new a_2(sharedRealm, table);

        // Rejects the table when table.e() is true; the message names the column found through
        // table.d().
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }
        // Each field goes through three checks in turn: present, of the expected type, then
        // table.b on its column index; the first failure throws with a message naming that field.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.b(columnInfo.b)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("score")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'score' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("score") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Score' for field 'score'");
        }
        // The link target table must exist and must pass the a(...) comparison against the table
        // the score column points to.
        if (!sharedRealm.a("class_Score")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Score' for field 'score'");
        }
        final Table scoreTable = sharedRealm.b("class_Score");
        if (!table.f(columnInfo.c).a(scoreTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'score': '" + table.f(columnInfo.c).j() + "' expected - was '" + scoreTable.j() + "'");
        }

        // Returned only after every check has passed.
        return columnInfo;
    }

    /**
     * Prefixed table name, the same string the validator looks up.
     */
    public static String e() {
        return "class_Objectives";
    }

    // Returns the object itself when it already belongs to this Realm, otherwise a managed copy.
    public static Outcome a(Realm realm, Outcome realmObject,
                                       boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object bound to a store whose c field differs from this realm's c is refused
        // outright.
        if (realmObject instanceof RealmObjectProxy && ((RealmObjectProxy) realmObject).m_().getRealm$realm() != null && ((RealmObjectProxy) realmObject).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching store name means the object is already stored here, so it is returned as is
        // and nothing is copied.
        if (realmObject instanceof RealmObjectProxy && ((RealmObjectProxy) realmObject).m_().getRealm$realm() != null && ((RealmObjectProxy) realmObject).m_().getRealm$realm().h().equals(realm.h())) {
            return realmObject;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // The cache maps source objects to their copies, so an object reached twice in one copy,
        // e.g. through two links, yields one copy; update is only passed on to the score copy.
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (Outcome) cachedRealmObject;
        }
        return b(realm, realmObject, update, cache);
    }

    // Creates a managed object and copies all fields into it.
    public static Outcome b(Realm realm, Outcome newObject,
                               boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked here too, since this method can be called without going through the one above.
        RealmObjectProxy realmObjectTarget = cache.get(newObject);
        if (realmObjectTarget != null) {
            return (Outcome) realmObjectTarget;
        }

        // The copy goes into the cache before its fields are filled, so a link cycle leading back
        // to newObject finds this copy instead of recursing forever.
        final Outcome realmObject = realm.a(Outcome.class, false, Collections.emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((bf) realmObject).a(((bf) newObject).a());
        ((bf) realmObject).b(((bf) newObject).b());

        // A null score is written as an explicit null link.
        final ScoreRange scoreObj = ((bf) newObject).c();
        if (scoreObj == null) {
            ((bf) realmObject).a((ScoreRange) null);
        } else {
            ScoreRange scoreRealmObject = (ScoreRange) cache.get(scoreObj);
            // A score already copied in this pass is reused from the cache; otherwise it is handed
            // to co.a with the same update flag and cache.
            if (scoreRealmObject != null) {
                ((bf) realmObject).a(scoreRealmObject);
            } else {
                ((bf) realmObject).a(co.a(realm, scoreObj, update, cache));
            }
        }
        return realmObject;
    }

    // Inserts a new row, leaving null fields untouched.
    public static long a(Realm realm, Outcome object, Map<RealmModel, Long> cache) {
        // Already stored here: its existing row index is returned and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        final Table table = realm.d(Outcome.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.f_3.c(Outcome.class);
        // The row index from OsObject.b is cached before the fields are written, so a link back to
        // this object resolves to this row.
        final long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        String realmGet$id = ((bf) object).a();
        // Null strings are skipped, so the column keeps whatever value the new row starts with.
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
        }
        String realmGet$status = ((bf) object).b();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$status, false);
        }

        ScoreRange scoreObj = ((bf) object).c();
        if (scoreObj != null) {
            // The linked score's row index comes from the cache, or from co.a when it hasn't been
            // inserted in this pass yet.
            Long cacheScore = cache.get(scoreObj);
            if (cacheScore == null) {
                cacheScore = co.a(realm, scoreObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.c, rowIndex, cacheScore, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of the insert above sharing one cache: objects already in the cache are skipped,
     * and ones already stored here only have their row index cached.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.d(Outcome.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.f_3.c(Outcome.class);
        Outcome object = null;
        while (objects.hasNext()) {
            object = (Outcome) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy)object).m_().getRow$realm().c());
                } else {
                    long rowIndex = OsObject.b(table);
                    cache.put(object, rowIndex);
                    String realmGet$id = ((bf) object).a();
                    if (realmGet$id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
                    }
                    String realmGet$status = ((bf) object).b();
                    if (realmGet$status != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$status, false);
                    }
                    ScoreRange scoreObj = ((bf) object).c();
                    if (scoreObj != null) {
                        Long cacheScore = cache.get(scoreObj);
                        if (cacheScore == null) {
                            cacheScore = co.a(realm, scoreObj, cache);
                        }
                        // Here the link is set through table.b, whereas the single-object insert
                        // calls Table.nativeSetLink.
                        table.b(columnInfo.c, rowIndex, cacheScore, false);
                    }

                }
            }
        }
    }

    // Inserts a new row, writing nulls explicitly.
    public static long b(Realm realm, Outcome object, Map<RealmModel, Long> cache) {
        // Same flow as the first insert except that nulls are written explicitly, with
        // nativeSetNull for strings and nativeNullifyLink for a missing score, and the score goes
        // through co.b.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        final Table table = realm.d(Outcome.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.f_3.c(Outcome.class);
        final long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        String realmGet$id = ((bf) object).a();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
        }
        String realmGet$status = ((bf) object).b();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }

        ScoreRange scoreObj = ((bf) object).c();
        if (scoreObj != null) {
            Long cacheScore = cache.get(scoreObj);
            if (cacheScore == null) {
                cacheScore = co.b(realm, scoreObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.c, rowIndex, cacheScore, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.c, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of the null-writing insert, with the same skip rules for cached and already stored
     * objects as the first bulk method.
     */
    public static void b(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.d(Outcome.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.f_3.c(Outcome.class);
        Outcome object = null;
        while (objects.hasNext()) {
            object = (Outcome) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy)object).m_().getRow$realm().c());
                } else {
                    long rowIndex = OsObject.b(table);
                    cache.put(object, rowIndex);
                    String realmGet$id = ((bf) object).a();
                    if (realmGet$id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
                    }
                    String realmGet$status = ((bf) object).b();
                    if (realmGet$status != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$status, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                    }
                    ScoreRange scoreObj = ((bf) object).c();
                    if (scoreObj != null) {
                        Long cacheScore = cache.get(scoreObj);
                        if (cacheScore == null) {
                            cacheScore = co.b(realm, scoreObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.c, rowIndex, cacheScore, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.c, rowIndex);
                    }

                }
            }
        }
    }

    // Creates an unmanaged copy down to the given depth.
    public static Outcome a(Outcome realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input or a depth past maxDepth gives null; e.g. currentDepth 2 with maxDepth 1
        // returns null at once.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Outcome unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new Outcome();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is reused as is; a shallower visit
            // refills it and lowers its stored depth, e.g. cached at 3 and reached at 1, the
            // fields are recopied and the depth becomes 1.
            if (currentDepth >= cachedObject.a) {
                return (Outcome) cachedObject.b;
            }
            cachedObject.a = currentDepth;
            unmanagedObject = (Outcome) cachedObject.b;
        }

        ((bf) unmanagedObject).a(((bf) realmObject).a());
        ((bf) unmanagedObject).b(((bf) realmObject).b());
        ((bf) unmanagedObject).a(
                co.a(((bf) realmObject).c(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Checked first because each getter below reads the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Objectives = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(a() != null ? a() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(b() != null ? b() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{score:");
        // Only the word "Score" or "null" is shown, never the linked object's contents.
        stringBuilder.append(c() != null ? "Score" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> m_() {
        return this.b;
    }

    @Override
    public int hashCode() {
        // Combines the same three values equals compares; the last step folds the 64-bit row index
        // into an int by XOR of its halves. E.g. both names null and row 5: 17*31*31 + 5 = 16342.
        String realmName = this.b.getRealm$realm().h();
        String tableName = this.b.getRow$realm().b().j();
        long rowIndex = this.b.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another be instance can be equal; two proxies match when store name, table name and
        // row index all match, whatever their field values.
        if (o == null || getClass() != o.getClass()) return false;

        be aObjectives = (be) o;

        String realmName = this.b.getRealm$realm().h();
        String otherRealmName = aObjectives.b.getRealm$realm().h();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = this.b.getRow$realm().b().j();
        String otherTableName = aObjectives.b.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.b.getRow$realm().c() != aObjectives.b.getRow$realm().c()) return false;

        return true;
    }
}
