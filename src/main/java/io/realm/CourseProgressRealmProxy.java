/*
 * Maps the ProgressCounts model onto a stored table named class_CourseProgress with four nullable
 * integer columns, and moves values between Java objects and that table. k_() has to run before
 * any accessor, because it fills columnInfo and proxyState from the context that o.g.get()
 * returns. After that, every getter and setter works through the row held in proxyState, using the
 * column indices in CourseProgressColumnInfo. validateTable checks an existing table against the
 * four-column layout and produces that column info, while createSchemaInfo describes the same
 * layout. The static copy, insert and insertOrUpdate helpers write plain objects into a Realm
 * using a caller-supplied cache keyed by source object, and createDetachedCopy reads a managed
 * object back into a plain ProgressCounts.
 */
package io.realm;

import com.ixnolor.android.data.model.db.ProgressCounts;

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

public class CourseProgressRealmProxy extends ProgressCounts
    implements io.realm.internal.RealmObjectProxy, CourseProgressInterface {

    /**
     * Built once when the class loads; getSchemaInfo hands out this same instance on every call
     * rather than rebuilding it.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createSchemaInfo();
    /**
     * Property names in the same order as createSchemaInfo declares them; the list is wrapped
     * unmodifiable, so adding to or removing from it throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("completed");
        fieldNames.add("notStarted");
        fieldNames.add("inProgress");
        fieldNames.add("failed");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column positions of the four properties in the backing table; k_() sets it and every
     * accessor reads it, so it is null until k_() has run.
     */
    private CourseProgressColumnInfo columnInfo;
    /**
     * Binds this object to a realm and row and carries the construction-time settings; k_() treats
     * a non-null value as the sign that setup already happened.
     */
    private ProxyState<ProgressCounts> proxyState;

    CourseProgressRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Sets up the proxy only once: a second call stops at the null check, so the state from the
     * first call is kept. Everything comes from the context object that o.g.get() returns: column
     * info from c(), the realm from a(), the row from b(), and the two construction settings from
     * d() and e().
     */
    @Override
    public void k_() {
        if (proxyState != null) {
            return;
        }
        final o.b_2 context = o.g.get();
        this.columnInfo = (CourseProgressColumnInfo) context.c();
        this.proxyState = new ProxyState<ProgressCounts>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.b());
        proxyState.setAcceptDefaultValue$realm(context.d());
        proxyState.setExcludeFields$realm(context.e());
    }

    /**
     * Calls e() on the owning realm before it touches the row, then returns null when the row's
     * b() is true for this column. Otherwise f() yields the stored long, and the cast keeps only
     * its low 32 bits, so 4294967301 (2^32 + 5) would read back as 5.
     */
    @Override
    public Integer getCompleted() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.completedIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.completedIndex);
    }

    /**
     * There are two write paths. While the proxy is under construction, the value goes straight to
     * the table from row b() at row index c(), and it is dropped silently when default values are
     * not accepted. After construction, e() is called on the realm first; null is then routed to
     * the row's c(...) and any other value to a(...).
     */
    @Override
    public void setCompleted(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.completedIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.completedIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.completedIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.completedIndex, value);
        }
    }

    /**
     * Same read sequence as getCompleted, using notStartedIndex; a null result comes only from the
     * b() check, never from a stored 0.
     */
    @Override
    public Integer getNotStarted() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.notStartedIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.notStartedIndex);
    }

    /**
     * Mirrors setCompleted for notStartedIndex, and it too ignores the value during construction
     * when default values are not accepted.
     */
    @Override
    public void setNotStarted(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.notStartedIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.notStartedIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.notStartedIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.notStartedIndex, value);
        }
    }

    /**
     * Reads inProgressIndex the same way as getCompleted, autoboxing the narrowed int.
     */
    @Override
    public Integer getInProgress() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.inProgressIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.inProgressIndex);
    }

    /**
     * Mirrors setCompleted for inProgressIndex.
     */
    @Override
    public void setInProgress(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.inProgressIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.inProgressIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.inProgressIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.inProgressIndex, value);
        }
    }

    /**
     * Reads failedIndex the same way as getCompleted.
     */
    @Override
    public Integer getFailed() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.failedIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.failedIndex);
    }

    /**
     * Mirrors setCompleted for failedIndex.
     */
    @Override
    public void setFailed(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.failedIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.failedIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.failedIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.failedIndex, value);
        }
    }

    /**
     * Describes schema class CourseProgress with four INTEGER properties, in the order completed,
     * notStarted, inProgress, failed, the same order as FIELD_NAMES. The stored table name adds
     * the class_ prefix, as getTableName shows.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        final OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("CourseProgress");
        builder.a("completed", RealmFieldType.INTEGER, false, false, false);
        builder.a("notStarted", RealmFieldType.INTEGER, false, false, false);
        builder.a("inProgress", RealmFieldType.INTEGER, false, false, false);
        builder.a("failed", RealmFieldType.INTEGER, false, false, false);
        return builder.a();
    }

    /**
     * Returns the shared SCHEMA_INFO instance, so callers all see one object.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return SCHEMA_INFO;
    }

    /**
     * Checks an existing stored table against this model, returns the resolved column indices, and
     * throws RealmMigrationNeededException at the first mismatch. The table must exist as
     * class_CourseProgress and have at least four columns; extra columns are only logged, and only
     * when allowExtraColumns is true. Next comes the table.e() check. Then each property in turn
     * must be present by name, typed INTEGER, and pass table.b(index), in the order completed,
     * notStarted, inProgress, failed.
     */
    public static CourseProgressColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_CourseProgress")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'CourseProgress' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_CourseProgress");
        final long columnCount = table.c();
        // Example: 3 columns always throws; 5 columns logs "expected 4 but was 5" and continues
        // when allowExtraColumns is true, and throws when it is false.
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        // Maps name to type for every column, extra ones included; if two columns shared a name,
        // the later index would overwrite the earlier entry.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Each index comes from a lookup given the property name and type, done before the
        // presence checks below run.
        final CourseProgressColumnInfo columnInfo = new CourseProgressColumnInfo(sharedRealm, table);

        // Check properties
        if (table.e()) {
            // Rejects the table whenever table.e() is true, whatever allowExtraColumns says; the
            // message names the column at index table.d().
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }
        // Each property passes three checks: it is present in columnTypes, it is stored as
        // INTEGER, and table.b(index) accepts it. The third check's failure message asks for a
        // nullable column, matching the nullable Integer accessors.
        if (!columnTypes.containsKey("completed")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'completed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("completed") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'completed' in existing Realm file.");
        }
        if (!table.b(columnInfo.completedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'completed' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'completed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("notStarted")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'notStarted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("notStarted") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'notStarted' in existing Realm file.");
        }
        if (!table.b(columnInfo.notStartedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'notStarted' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'notStarted' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("inProgress")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'inProgress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("inProgress") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'inProgress' in existing Realm file.");
        }
        if (!table.b(columnInfo.inProgressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'inProgress' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'inProgress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("failed")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'failed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("failed") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'failed' in existing Realm file.");
        }
        if (!table.b(columnInfo.failedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'failed' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'failed' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Returns a managed ProgressCounts for object in realm. A proxy whose realm's c differs from
     * the target's is rejected with IllegalArgumentException. A proxy whose realm h() equals the
     * target's is returned unchanged. Otherwise a copy already recorded in cache is reused, and
     * copy is called only when there is none.
     */
    public static ProgressCounts copyOrUpdate(Realm realm, ProgressCounts object, boolean update, Map<RealmModel, io.realm.internal.n> cache) {
        if (object instanceof io.realm.internal.n) {
            final io.realm.internal.n objectRealmProxy = (io.realm.internal.n) object;
            final ProxyState realmProxyState = objectRealmProxy.m_();
            if (realmProxyState.getRealm$realm() != null) {
                if (realmProxyState.getRealm$realm().c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        // Runs after the c comparison, so an object whose c differs is rejected even when its h()
        // matches the target's.
        if (object instanceof io.realm.internal.n) {
            final io.realm.internal.n objectRealmProxy = (io.realm.internal.n) object;
            final ProxyState proxyState = objectRealmProxy.m_();
            if (proxyState.getRealm$realm() != null) {
                if (proxyState.getRealm$realm().h().equals(realm.h())) {
                    return object;
                }
            }
        }
        final o.b_2 objectContext = o.g.get();
        // A cache hit returns the object copied earlier in the same operation, so a source passed
        // twice yields one managed object.
        io.realm.internal.n realmModel = cache.get(object);
        if (realmModel != null) {
            return (ProgressCounts) realmModel;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed ProgressCounts through realm.a(...) and copies the four counters in
     * through the interface accessors, so nulls carry over as null. The new object goes into cache
     * before any field is copied, so another lookup of newObject during the same operation returns
     * it instead of creating a second one.
     */
    public static ProgressCounts copy(Realm realm, ProgressCounts newObject, boolean update, Map<RealmModel, io.realm.internal.n> cache) {
        io.realm.internal.n cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ProgressCounts) cachedRealmObject;
        }

        ProgressCounts realmObject = realm.a(ProgressCounts.class, false, Collections.<String>emptyList());
        cache.put(newObject, (io.realm.internal.n) realmObject);

        CourseProgressInterface realmObjectSource = (CourseProgressInterface) newObject;
        CourseProgressInterface realmObjectCopy = (CourseProgressInterface) realmObject;

        realmObjectCopy.setCompleted(realmObjectSource.getCompleted());
        realmObjectCopy.setNotStarted(realmObjectSource.getNotStarted());
        realmObjectCopy.setInProgress(realmObjectSource.getInProgress());
        realmObjectCopy.setFailed(realmObjectSource.getFailed());
        return realmObject;
    }

    /**
     * Writes one object straight to the table through native setters and returns its row index. An
     * object already managed by a realm with equal h() is not rewritten; its existing row index
     * from c() is returned instead. Otherwise a row index comes from OsObject.b(table) and is
     * cached before the values are written. A null counter is skipped, so that column keeps
     * whatever the new row held, unlike insertOrUpdate, which writes null explicitly.
     */
    public static long insert(Realm realm, ProgressCounts object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.n
                && ((io.realm.internal.n) object).m_().getRealm$realm() != null
                && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n) object).m_().getRow$realm().c();
        }
        Table table = realm.d(ProgressCounts.class);
        long tableNativePtr = table.getNativePtr();
        CourseProgressColumnInfo columnInfo = (CourseProgressColumnInfo) realm.f_3.c(ProgressCounts.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        CourseProgressInterface objectSource = (CourseProgressInterface) object;
        // Counters are widened with longValue() because the native setter takes a long; completed
        // = 7 is written as 7L.
        Number realmGet$completed = objectSource.getCompleted();
        if (realmGet$completed != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.completedIndex, rowIndex, realmGet$completed.longValue(), false);
        }
        Number realmGet$notStarted = objectSource.getNotStarted();
        if (realmGet$notStarted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.notStartedIndex, rowIndex, realmGet$notStarted.longValue(), false);
        }
        Number realmGet$inProgress = objectSource.getInProgress();
        if (realmGet$inProgress != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.inProgressIndex, rowIndex, realmGet$inProgress.longValue(), false);
        }
        Number realmGet$failed = objectSource.getFailed();
        if (realmGet$failed != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.failedIndex, rowIndex, realmGet$failed.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert, which looks up the table, its native pointer and the column info once
     * for the whole iterator. Objects already in cache are skipped, so a duplicate in the iterator
     * is written once, and managed objects from a realm with equal h() only record their existing
     * row index. Every element is cast to ProgressCounts, so an element of another model class
     * throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(ProgressCounts.class);
        long tableNativePtr = table.getNativePtr();
        CourseProgressColumnInfo columnInfo = (CourseProgressColumnInfo) realm.f_3.c(ProgressCounts.class);
        ProgressCounts object = null;
        while (objects.hasNext()) {
            object = (ProgressCounts) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.n
                    && ((io.realm.internal.n) object).m_().getRealm$realm() != null
                    && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((io.realm.internal.n) object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);
            CourseProgressInterface objectSource = (CourseProgressInterface) object;
            Number realmGet$completed = objectSource.getCompleted();
            if (realmGet$completed != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.completedIndex, rowIndex, realmGet$completed.longValue(), false);
            }
            Number realmGet$notStarted = objectSource.getNotStarted();
            if (realmGet$notStarted != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.notStartedIndex, rowIndex, realmGet$notStarted.longValue(), false);
            }
            Number realmGet$inProgress = objectSource.getInProgress();
            if (realmGet$inProgress != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.inProgressIndex, rowIndex, realmGet$inProgress.longValue(), false);
            }
            Number realmGet$failed = objectSource.getFailed();
            if (realmGet$failed != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.failedIndex, rowIndex, realmGet$failed.longValue(), false);
            }
        }
    }

    /**
     * Same flow as the single insert, except that each null counter is written with nativeSetNull,
     * so all four columns get set. Example: with completed = 3 and failed = null, this stores 3 in
     * completed and null in failed, whereas insert would leave failed untouched.
     */
    public static long insertOrUpdate(Realm realm, ProgressCounts object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.n
                && ((io.realm.internal.n) object).m_().getRealm$realm() != null
                && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n) object).m_().getRow$realm().c();
        }
        Table table = realm.d(ProgressCounts.class);
        long tableNativePtr = table.getNativePtr();
        CourseProgressColumnInfo columnInfo = (CourseProgressColumnInfo) realm.f_3.c(ProgressCounts.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        CourseProgressInterface objectSource = (CourseProgressInterface) object;
        Number realmGet$completed = objectSource.getCompleted();
        if (realmGet$completed != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.completedIndex, rowIndex, realmGet$completed.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.completedIndex, rowIndex, false);
        }
        Number realmGet$notStarted = objectSource.getNotStarted();
        if (realmGet$notStarted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.notStartedIndex, rowIndex, realmGet$notStarted.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notStartedIndex, rowIndex, false);
        }
        Number realmGet$inProgress = objectSource.getInProgress();
        if (realmGet$inProgress != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.inProgressIndex, rowIndex, realmGet$inProgress.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inProgressIndex, rowIndex, false);
        }
        Number realmGet$failed = objectSource.getFailed();
        if (realmGet$failed != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.failedIndex, rowIndex, realmGet$failed.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.failedIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-realm skips as the batch insert;
     * null counters are written as null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(ProgressCounts.class);
        long tableNativePtr = table.getNativePtr();
        CourseProgressColumnInfo columnInfo = (CourseProgressColumnInfo) realm.f_3.c(ProgressCounts.class);
        ProgressCounts object = null;
        while (objects.hasNext()) {
            object = (ProgressCounts) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.n
                    && ((io.realm.internal.n) object).m_().getRealm$realm() != null
                    && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((io.realm.internal.n) object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);
            CourseProgressInterface objectSource = (CourseProgressInterface) object;
            Number realmGet$completed = objectSource.getCompleted();
            if (realmGet$completed != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.completedIndex, rowIndex, realmGet$completed.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completedIndex, rowIndex, false);
            }
            Number realmGet$notStarted = objectSource.getNotStarted();
            if (realmGet$notStarted != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.notStartedIndex, rowIndex, realmGet$notStarted.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.notStartedIndex, rowIndex, false);
            }
            Number realmGet$inProgress = objectSource.getInProgress();
            if (realmGet$inProgress != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.inProgressIndex, rowIndex, realmGet$inProgress.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.inProgressIndex, rowIndex, false);
            }
            Number realmGet$failed = objectSource.getFailed();
            if (realmGet$failed != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.failedIndex, rowIndex, realmGet$failed.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.failedIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds a plain, unmanaged ProgressCounts holding the four counters. Returns null when
     * realmObject is null or currentDepth exceeds maxDepth, for example currentDepth 1 with
     * maxDepth 0. The cache maps each source to an a_2 entry built from the depth and the copy,
     * and read back as a and b.
     */
    public static ProgressCounts createDetachedCopy(ProgressCounts realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.n.a_2<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.n.a_2<RealmModel> cachedObject = cache.get(realmObject);
        ProgressCounts unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ProgressCounts();
            cache.put(realmObject, new io.realm.internal.n.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A later visit at the same or a greater depth returns the cached copy untouched; a
            // shallower visit reuses the copy, lowers a, and copies the fields again. Example: an
            // object first reached at depth 2 and then at depth 1 is refreshed and its recorded
            // depth becomes 1.
            if (currentDepth >= cachedObject.a) {
                return (ProgressCounts) cachedObject.b;
            } else {
                unmanagedObject = (ProgressCounts) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        CourseProgressInterface unmanagedObjectTarget = (CourseProgressInterface) unmanagedObject;
        CourseProgressInterface realmObjectSource = (CourseProgressInterface) realmObject;
        unmanagedObjectTarget.setCompleted(realmObjectSource.getCompleted());
        unmanagedObjectTarget.setNotStarted(realmObjectSource.getNotStarted());
        unmanagedObjectTarget.setInProgress(realmObjectSource.getInProgress());
        unmanagedObjectTarget.setFailed(realmObjectSource.getFailed());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, before any getter runs.
     * Otherwise it formats each counter as {name:value}, for example CourseProgress =
     * proxy[{completed:3},{notStarted:null},{inProgress:1},{failed:0}]. Each getter that returns
     * non-null is called twice, once for the check and once for the append.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CourseProgress = proxy[");
        stringBuilder.append("{completed:");
        stringBuilder.append(getCompleted() != null ? getCompleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notStarted:");
        stringBuilder.append(getNotStarted() != null ? getNotStarted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inProgress:");
        stringBuilder.append(getInProgress() != null ? getInProgress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{failed:");
        stringBuilder.append(getFailed() != null ? getFailed() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers above their view of this object's realm and row; the result is null
     * until k_() runs.
     */
    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares: the realm's h() string, the table name
     * from the row's b().j(), and the row index from c(), combined with the 17/31 scheme and with
     * null strings counting as 0. The long index is reduced to an int by xoring its high and low
     * halves, so row 5 gives 5 and row 2^32 + 5 gives 4.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().h();
        String tableName = proxyState.getRow$realm().b().j();
        long rowIndex = proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * A proxy reports equal only to an object of the same runtime class whose realm h() string,
     * table name and row index all match, with the strings compared null-safely. Two proxy
     * instances over the same row are therefore equal, while a proxy never reports equal to a
     * plain ProgressCounts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CourseProgressRealmProxy aCourseProgress = (CourseProgressRealmProxy)o;

        String path = proxyState.getRealm$realm().h();
        String otherPath = aCourseProgress.proxyState.getRealm$realm().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aCourseProgress.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().c() == aCourseProgress.proxyState.getRow$realm().c();

    }

    /**
     * The class_ prefix plus the schema class name CourseProgress; validateTable looks up this
     * same name.
     */
    public static String getTableName() {
        return "class_CourseProgress";
    }

    /**
     * Holds the table column index of each property, resolved once against the table and copied
     * whenever the base class asks for a copy.
     */
    static final class CourseProgressColumnInfo extends io.realm.internal.c_2 {
        /**
         * Indices into the stored table, used by every accessor and native write; they come from
         * the table, not from positions in FIELD_NAMES.
         */
        long completedIndex;
        long notStartedIndex;
        long inProgressIndex;
        long failedIndex;

        /**
         * Passes 4, the property count, to the base class, then resolves each index with a(...)
         * from the property name and its expected INTEGER type.
         */
        CourseProgressColumnInfo(SharedRealm realm, Table table) {
            super(4);
            this.completedIndex = a(table, "completed", RealmFieldType.INTEGER);
            this.notStartedIndex = a(table, "notStarted", RealmFieldType.INTEGER);
            this.inProgressIndex = a(table, "inProgress", RealmFieldType.INTEGER);
            this.failedIndex = a(table, "failed", RealmFieldType.INTEGER);
        }

        /**
         * The base class receives src and the mutable flag, then a(src, this) copies the four
         * indices across.
         */
        CourseProgressColumnInfo(io.realm.internal.c_2 src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a fresh copy with the requested mutable flag, built through the copy
         * constructor.
         */
        @Override
        protected final io.realm.internal.c_2 a(boolean mutable) {
            return new CourseProgressColumnInfo(this, mutable);
        }

        /**
         * Copies all four indices from src to dst; both must be CourseProgressColumnInfo, or the
         * casts throw ClassCastException.
         */
        @Override
        protected final void a(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final CourseProgressColumnInfo src = (CourseProgressColumnInfo) rawSrc;
            final CourseProgressColumnInfo dst = (CourseProgressColumnInfo) rawDst;
            dst.completedIndex = src.completedIndex;
            dst.notStartedIndex = src.notStartedIndex;
            dst.inProgressIndex = src.inProgressIndex;
            dst.failedIndex = src.failedIndex;
        }
    }
}
