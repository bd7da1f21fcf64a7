/*
 * Backs ScormLessonData objects with rows of the class_ScormExtra table. Each accessor reads or
 * writes one column of the row held in proxyState, using indexes from ScormExtraColumnInfo, and
 * two columns hold ordered links to Outcome and QuestionResult rows. realm$injectObjectContext
 * must run before any accessor, since every accessor dereferences proxyState and columnInfo.
 * Static helpers cover the other directions: checking a stored table against the model, copying an
 * unmanaged object into a Realm, writing rows through native table calls, and building unmanaged
 * copies to a chosen depth. Each helper walks both link lists, handing elements to the matching
 * helper and sharing one identity cache so an object already handled is reused.
 */
package io.realm;

import com.ixnolor.android.data.model.db.ScormLessonData;
import com.ixnolor.android.data.model.db.Outcome;
import com.ixnolor.android.data.model.db.QuestionResult;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proxy of ScormLessonData, stored in the "class_ScormExtra" table: the lesson's suspend data,
 * location, status and times, and its objectives and interactions.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ScormExtraRealmProxy extends ScormLessonData
        implements RealmObjectProxy, cr {

    // Holds the column index of each of the seven stored fields, found by name in the table, so
    // the accessors assume no column order; super(7) matches the seven columns registered below.
    static final class ScormExtraColumnInfo extends ColumnInfo {
        long suspendDataIndex;
        long lessonLocationIndex;
        long lessonStatusIndex;
        long sessionTimeIndex;
        long totalTimeIndex;
        long objectivesIndex;
        long interactionsIndex;

        /**
         * Registers each field name with its expected type and keeps the index returned;
         * validateTable builds one of these before checking the table's real types and
         * nullability.
         */
        ScormExtraColumnInfo(Table table) {
            super(7);
            this.suspendDataIndex = addColumnDetails(table, "suspendData", RealmFieldType.STRING);
            this.lessonLocationIndex = addColumnDetails(table, "lessonLocation", RealmFieldType.STRING);
            this.lessonStatusIndex = addColumnDetails(table, "lessonStatus", RealmFieldType.STRING);
            this.sessionTimeIndex = addColumnDetails(table, "sessionTime", RealmFieldType.STRING);
            this.totalTimeIndex = addColumnDetails(table, "totalTime", RealmFieldType.INTEGER);
            this.objectivesIndex = addColumnDetails(table, "objectives", RealmFieldType.LIST);
            this.interactionsIndex = addColumnDetails(table, "interactions", RealmFieldType.LIST);
        }

        /**
         * Copy constructor behind copy(boolean): the mutable flag goes to the base class and
         * copy(src, this) fills the seven indexes.
         */
        ScormExtraColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance holding these indexes with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ScormExtraColumnInfo(this, mutable);
        }

        /**
         * Copies all seven indexes; both arguments must be ScormExtraColumnInfo or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ScormExtraColumnInfo src = (ScormExtraColumnInfo) rawSrc;
            final ScormExtraColumnInfo dst = (ScormExtraColumnInfo) rawDst;
            dst.suspendDataIndex = src.suspendDataIndex;
            dst.lessonLocationIndex = src.lessonLocationIndex;
            dst.lessonStatusIndex = src.lessonStatusIndex;
            dst.sessionTimeIndex = src.sessionTimeIndex;
            dst.totalTimeIndex = src.totalTimeIndex;
            dst.objectivesIndex = src.objectivesIndex;
            dst.interactionsIndex = src.interactionsIndex;
        }
    }

    // Built once at class load; getExpectedObjectSchemaInfo hands back this same instance on each
    // call.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    // Set by realm$injectObjectContext; every accessor takes its column indexes from here.
    private ScormExtraColumnInfo columnInfo;
    // Null until realm$injectObjectContext runs, and its being non-null is what makes a second
    // injection return early.
    private ProxyState<ScormLessonData> proxyState;
    // Built lazily by m() and then reused, so repeated m() calls return the same RealmList over
    // the row's link list.
    private RealmList<Outcome> objectivesList;
    // The interactions counterpart of objectivesList, built lazily by n().
    private RealmList<QuestionResult> interactionsList;

    // After this call the setters no longer take their under-construction path; they check the
    // Realm and write through the row.
    ScormExtraRealmProxy() {
        proxyState.setConstructionFinished();
    }

    // Creates the ProxyState from the context BaseRealm.objectContext returns, copying the Realm,
    // row, default-value flag and excluded field names; the early return keeps a second call from
    // replacing them.
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ScormExtraColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ScormLessonData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    // Reads suspendData; checkIfValid runs first, so an unusable Realm is reported before the row
    // is touched.
    @Override
    public String h() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.suspendDataIndex);
    }

    // Writes suspendData. While the object is under construction the value is skipped entirely if
    // the context refuses defaults, and otherwise goes through the table with a trailing true
    // flag; after construction the Realm is checked and the row is written. Null becomes a null
    // cell in both paths, which is why validateTable requires this column to be nullable.
    @Override
    public void e(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.suspendDataIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.suspendDataIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.suspendDataIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.suspendDataIndex, value);
        }
    }

    // i, j and k read lessonLocation, lessonStatus and sessionTime the same way h reads
    // suspendData.
    @Override
    public String i() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lessonLocationIndex);
    }

    // f, g and h write lessonLocation, lessonStatus and sessionTime through the same two paths as
    // e.
    @Override
    public void f(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lessonLocationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lessonLocationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lessonLocationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lessonLocationIndex, value);
        }
    }

    @Override
    public String j() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lessonStatusIndex);
    }

    @Override
    public void g(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lessonStatusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lessonStatusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lessonStatusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lessonStatusIndex, value);
        }
    }

    @Override
    public String k() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sessionTimeIndex);
    }

    @Override
    public void h(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sessionTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sessionTimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sessionTimeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sessionTimeIndex, value);
        }
    }

    // Narrows the stored long to int, so a value outside int range wraps; for example 4294967297
    // (2^32 + 1) comes back as 1.
    @Override
    public int l() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalTimeIndex);
    }

    // Same two paths as the string setters but with no null branch, since an int cannot be null
    // and totalTime must be non-nullable.
    @Override
    public void b(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalTimeIndex, value);
    }

    // Checks the Realm on every call but wraps the row's link list only once; the RealmList
    // returned reads and writes the stored links directly.
    @Override
    public RealmList<Outcome> m() {
        proxyState.getRealm$realm().checkIfValid();
        if (objectivesList == null) {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.objectivesIndex);
            objectivesList = new RealmList<>(Outcome.class, linkView, proxyState.getRealm$realm());
        }
        return objectivesList;
    }

    // Replaces the objectives links. During construction it returns early when defaults are
    // refused or when "objectives" is among the excluded fields.
    @Override
    public void c(RealmList value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("objectives")) {
                return;
            }
            // A new list is built instead of changing the caller's: unmanaged elements are
            // replaced by their copyToRealm copies, while managed ones and nulls are kept as they
            // are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Outcome> original = value;
                value = new RealmList<Outcome>();
                for (Outcome item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths end here: the stored links are dropped and rebuilt from value, so a null
        // value leaves an empty list rather than a null one.
        proxyState.getRealm$realm().checkIfValid();
        LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.objectivesIndex);
        linkView.clear();
        if (value == null) {
            return;
        }
        // Each element must be a valid managed object, or IllegalArgumentException is thrown; the
        // old links are already cleared by this point.
        for (Object linkedObject : value) {
            if (!(RealmObject.isManaged((Outcome) linkedObject) && RealmObject.isValid((Outcome) linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The element's Realm, reached through m_(), must be this very instance, compared by
            // reference and not by path.
            if (((n) linkedObject).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Each link stores the element's row index, in the order of value.
            linkView.add(((n) linkedObject).m_().getRow$realm().getIndex());
        }
    }

    // Same lazy wrapping as m(), over the interactions link column with QuestionResult elements.
    @Override
    public RealmList<QuestionResult> n() {
        proxyState.getRealm$realm().checkIfValid();
        if (interactionsList == null) {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.interactionsIndex);
            interactionsList = new RealmList<>(QuestionResult.class, linkView, proxyState.getRealm$realm());
        }
        return interactionsList;
    }

    // Same replacement steps as c, for interactions: exclusion is checked under the name
    // "interactions", unmanaged elements are copied, and the stored links are cleared and rebuilt.
    @Override
    public void d(RealmList value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("interactions")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<QuestionResult> original = value;
                value = new RealmList<QuestionResult>();
                for (QuestionResult item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.interactionsIndex);
        linkView.clear();
        if (value == null) {
            return;
        }
        for (Object linkedObject : value) {
            if (!(RealmObject.isManaged((QuestionResult) linkedObject) && RealmObject.isValid((QuestionResult) linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((n) linkedObject).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.add(((n) linkedObject).m_().getRow$realm().getIndex());
        }
    }

    // Describes four string columns and one integer column, with the final boolean true only for
    // totalTime, matching validateTable's rule that totalTime be non-nullable and the strings
    // nullable; the two lists link to the Objectives and Interactions classes, whose tables
    // validateTable expects as class_Objectives and class_Interactions.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ScormExtra");
        builder.addPersistedProperty("suspendData", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lessonLocation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lessonStatus", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sessionTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("totalTime", RealmFieldType.INTEGER, false, false, true);
        builder.addLinkedProperty("objectives", RealmFieldType.LIST, "Objectives");
        builder.addLinkedProperty("interactions", RealmFieldType.LIST, "Interactions");
        return builder.build();
    }

    // Returns the instance built at class load, not a fresh one.
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the stored "ScormExtra" table against this model and returns its column indexes. Any
     * difference throws RealmMigrationNeededException.
     */
    public static ScormExtraColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name is the schema name "ScormExtra" with the "class_" prefix, the same string
        // getTableName returns.
        if (!sharedRealm.hasTable("class_ScormExtra")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ScormExtra' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ScormExtra");
        final long columnCount = table.getColumnCount();
        // Fewer than seven columns always fails, and more than seven passes only when
        // allowExtraColumns is true; eight columns with allowExtraColumns false throws "expected 7
        // but was 8".
        if (columnCount < 7 || (columnCount > 7 && !allowExtraColumns)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 7 but was " + columnCount);
        }
        // Maps each stored column name to its type so the checks below find fields by name; a
        // missing name maps to null and fails its type check.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the checks so that nullability and link targets can be read by column
        // index.
        final ScormExtraColumnInfo columnInfo = new ScormExtraColumnInfo(table);

        // The model declares no primary key, so any primary key on the stored table counts as a
        // difference needing migration.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        // Each string column must exist with STRING type and be nullable, to match the null
        // branches of the string setters.
        if (columnTypes.get("suspendData") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'suspendData' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.suspendDataIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'suspendData' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("lessonLocation") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lessonLocation' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lessonLocationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lessonLocation' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("lessonStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lessonStatus' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lessonStatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lessonStatus' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("sessionTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sessionTime' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sessionTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sessionTime' does not support null values in the existing Realm file.");
        }
        // totalTime is the reverse case: it must be INTEGER and must not be nullable.
        if (columnTypes.get("totalTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalTime' or wrong type in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.totalTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalTime' supports null values in the existing Realm file.");
        }
        if (columnTypes.get("objectives") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'objectives' or wrong type in existing Realm file.");
        }
        // A list column must also point at the expected table: that table has to exist, and the
        // link target's schema must match it.
        if (!sharedRealm.hasTable("class_Objectives") || !table.getLinkTarget(columnInfo.objectivesIndex).hasSameSchema(sharedRealm.getTable("class_Objectives"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid link target for field 'objectives': 'class_Objectives' expected.");
        }
        if (columnTypes.get("interactions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'interactions' or wrong type in existing Realm file.");
        }
        if (!sharedRealm.hasTable("class_Interactions") || !table.getLinkTarget(columnInfo.interactionsIndex).hasSameSchema(sharedRealm.getTable("class_Interactions"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid link target for field 'interactions': 'class_Interactions' expected.");
        }

        // Reached only when every check passes; the caller gets the indexes the accessors will
        // use.
        return columnInfo;
    }

    public static String getTableName() {
        return "class_ScormExtra";
    }

    // Returns a managed equivalent of object. A proxy whose Realm belongs to another thread is
    // refused, one already in a Realm with the same path is returned unchanged, one copied earlier
    // in this pass comes from the cache, and anything else gets a new row via copy. The update
    // flag is only passed on to the helpers for linked elements.
    public static ScormLessonData copyOrUpdate(Realm realm, ScormLessonData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check comes before the path check, so an object from another thread's Realm
        // on the same file throws instead of being returned.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ScormLessonData) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /** Creates a new row and copies every field into it; linked objects are copied too. */
    public static ScormLessonData copy(Realm realm, ScormLessonData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // copy is public, so the cache is checked here as well.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScormLessonData) cachedRealmObject;
        }
        // The new row is cached before its fields are copied, so any cache lookup of newObject
        // made while those fields are filled gets this row rather than a second one.
        ScormLessonData realmObject = realm.createObjectInternal(ScormLessonData.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        copyFields(realm, newObject, realmObject, update, cache);
        return realmObject;
    }

    // Copies the five scalar fields first, then rebuilds each link list: the target list is
    // cleared, and each source element is taken from the cache if already copied or else copied by
    // its own helper, keeping source order. A null source list leaves the target list empty.
    private static void copyFields(Realm realm, ScormLessonData source, ScormLessonData target, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ((cr) target).e(((cr) source).h());
        ((cr) target).f(((cr) source).i());
        ((cr) target).g(((cr) source).j());
        ((cr) target).h(((cr) source).k());
        ((cr) target).b(((cr) source).l());
        RealmList<Outcome> objectivesSource = ((cr) source).m();
        RealmList<Outcome> objectivesTarget = ((cr) target).m();
        objectivesTarget.clear();
        if (objectivesSource != null) {
            for (int i = 0; i < objectivesSource.size(); i++) {
                Outcome item = objectivesSource.get(i);
                Object cachedItem = cache.get(item);
                objectivesTarget.add(cachedItem != null ? (Outcome) cachedItem : be.a(realm, item, update, (Map) cache));
            }
        }
        RealmList<QuestionResult> interactionsSource = ((cr) source).n();
        RealmList<QuestionResult> interactionsTarget = ((cr) target).n();
        interactionsTarget.clear();
        if (interactionsSource != null) {
            for (int i = 0; i < interactionsSource.size(); i++) {
                QuestionResult item = interactionsSource.get(i);
                Object cachedItem = cache.get(item);
                interactionsTarget.add(cachedItem != null ? (QuestionResult) cachedItem : InteractionsRealmProxy.copyOrUpdate(realm, item, update, (Map) cache));
            }
        }
    }

    /** Writes the object's fields straight into a new row; null fields keep the column default. */
    public static long insert(Realm realm, ScormLessonData object, Map<RealmModel, Long> cache) {
        // A proxy already in a Realm with this path is not written again; its existing row index
        // is returned.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        // Writes by table pointer and column index through static Table calls instead of through a
        // proxy object.
        Table table = realm.getTable(ScormLessonData.class);
        long tableNativePtr = table.getNativePtr();
        ScormExtraColumnInfo columnInfo = (ScormExtraColumnInfo) realm.schema.getColumnInfo(ScormLessonData.class);
        long rowIndex = OsObject.createRow(table);
        // The row index is cached before any linked element is written, so a lookup of this object
        // while its lists are built finds this row.
        cache.put(object, rowIndex);
        String suspendDataValue = ((cr) object).h();
        if (suspendDataValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.suspendDataIndex, rowIndex, suspendDataValue, false);
        }
        String lessonLocationValue = ((cr) object).i();
        if (lessonLocationValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lessonLocationIndex, rowIndex, lessonLocationValue, false);
        }
        String lessonStatusValue = ((cr) object).j();
        if (lessonStatusValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lessonStatusIndex, rowIndex, lessonStatusValue, false);
        }
        String sessionTimeValue = ((cr) object).k();
        if (sessionTimeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionTimeIndex, rowIndex, sessionTimeValue, false);
        }
        // totalTime is always written, since an int has no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, ((cr) object).l(), false);
        // The new row's link list is cleared, then each element is appended by row index: a cached
        // index is reused, and otherwise the element is inserted first by its own helper.
        long objectivesLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.objectivesIndex, rowIndex);
        LinkView.nativeClear(objectivesLinkViewPtr);
        RealmList<Outcome> objectivesList = ((cr) object).m();
        if (objectivesList != null) {
            for (Outcome item : objectivesList) {
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex == null) {
                    cacheItemIndex = be.a(realm, item, (Map) cache);
                }
                LinkView.nativeAdd(objectivesLinkViewPtr, cacheItemIndex);
            }
        }
        long interactionsLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.interactionsIndex, rowIndex);
        LinkView.nativeClear(interactionsLinkViewPtr);
        RealmList<QuestionResult> interactionsList = ((cr) object).n();
        if (interactionsList != null) {
            for (QuestionResult item : interactionsList) {
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex == null) {
                    cacheItemIndex = InteractionsRealmProxy.insert(realm, item, (Map) cache);
                }
                LinkView.nativeAdd(interactionsLinkViewPtr, cacheItemIndex);
            }
        }
        // Returned so that a caller can link to this row by index, as this method does with its
        // elements' indexes.
        return rowIndex;
    }

    /** Writes the object's fields straight into a new row; null fields are written as null. */
    public static long insertOrUpdate(Realm realm, ScormLessonData object, Map<RealmModel, Long> cache) {
        // Same early return as insert; past it a new row is created each time, since there is no
        // primary key to find an existing row by.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScormLessonData.class);
        long tableNativePtr = table.getNativePtr();
        ScormExtraColumnInfo columnInfo = (ScormExtraColumnInfo) realm.schema.getColumnInfo(ScormLessonData.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String suspendDataValue = ((cr) object).h();
        if (suspendDataValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.suspendDataIndex, rowIndex, suspendDataValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.suspendDataIndex, rowIndex, false);
        }
        String lessonLocationValue = ((cr) object).i();
        if (lessonLocationValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lessonLocationIndex, rowIndex, lessonLocationValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lessonLocationIndex, rowIndex, false);
        }
        String lessonStatusValue = ((cr) object).j();
        if (lessonStatusValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lessonStatusIndex, rowIndex, lessonStatusValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lessonStatusIndex, rowIndex, false);
        }
        String sessionTimeValue = ((cr) object).k();
        if (sessionTimeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionTimeIndex, rowIndex, sessionTimeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionTimeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, ((cr) object).l(), false);
        long objectivesLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.objectivesIndex, rowIndex);
        LinkView.nativeClear(objectivesLinkViewPtr);
        RealmList<Outcome> objectivesList = ((cr) object).m();
        if (objectivesList != null) {
            for (Outcome item : objectivesList) {
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex == null) {
                    // Elements not yet cached go to be.b and InteractionsRealmProxy.insertOrUpdate
                    // here, where insert used be.a and InteractionsRealmProxy.insert.
                    cacheItemIndex = be.b(realm, item, (Map) cache);
                }
                LinkView.nativeAdd(objectivesLinkViewPtr, cacheItemIndex);
            }
        }
        long interactionsLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.interactionsIndex, rowIndex);
        LinkView.nativeClear(interactionsLinkViewPtr);
        RealmList<QuestionResult> interactionsList = ((cr) object).n();
        if (interactionsList != null) {
            for (QuestionResult item : interactionsList) {
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex == null) {
                    cacheItemIndex = InteractionsRealmProxy.insertOrUpdate(realm, item, (Map) cache);
                }
                LinkView.nativeAdd(interactionsLinkViewPtr, cacheItemIndex);
            }
        }
        return rowIndex;
    }

    /** An unmanaged copy down to maxDepth; linked objects beyond it are left null. */
    public static ScormLessonData createDetachedCopy(ScormLessonData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A call with currentDepth past maxDepth, or with a null object, returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps the shallowest depth each object was copied at. Met again at an equal or
        // deeper depth, the earlier copy is returned as is; met at a shallower depth, the same
        // copy is reused, its minDepth lowered and its fields refilled so it reaches further. For
        // example, first met at depth 2 with maxDepth 2 its lists were null; met again at depth 1
        // they are filled with depth-2 copies.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ScormLessonData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ScormLessonData();
            // Cached before its fields are filled, so a chain of links that reaches this object
            // again at a deeper depth takes the equal-or-deeper branch and gets this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (ScormLessonData) cachedObject.object;
        } else {
            unmanagedObject = (ScormLessonData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((cr) unmanagedObject).e(((cr) realmObject).h());
        ((cr) unmanagedObject).f(((cr) realmObject).i());
        ((cr) unmanagedObject).g(((cr) realmObject).j());
        ((cr) unmanagedObject).h(((cr) realmObject).k());
        ((cr) unmanagedObject).b(((cr) realmObject).l());
        // At the last allowed depth both lists are set to null rather than empty; otherwise each
        // managed element is copied one level deeper. With maxDepth 0 the result holds only the
        // five scalar fields.
        if (currentDepth == maxDepth) {
            ((cr) unmanagedObject).c((RealmList<Outcome>) null);
        } else {
            RealmList<Outcome> managedList = ((cr) realmObject).m();
            RealmList<Outcome> unmanagedList = new RealmList<Outcome>();
            for (int i = 0; i < managedList.size(); i++) {
                unmanagedList.add(be.a(managedList.get(i), currentDepth + 1, maxDepth, (Map) cache));
            }
            ((cr) unmanagedObject).c(unmanagedList);
        }
        if (currentDepth == maxDepth) {
            ((cr) unmanagedObject).d((RealmList<QuestionResult>) null);
        } else {
            RealmList<QuestionResult> managedList = ((cr) realmObject).n();
            RealmList<QuestionResult> unmanagedList = new RealmList<QuestionResult>();
            for (int i = 0; i < managedList.size(); i++) {
                unmanagedList.add(InteractionsRealmProxy.createDetachedCopy(managedList.get(i), currentDepth + 1, maxDepth, (Map) cache));
            }
            ((cr) unmanagedObject).d(unmanagedList);
        }
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object that RealmObject.isValid rejects prints "Invalid object" and no column is
        // read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Lists appear only as their sizes, as in "{objectives:RealmList<Objectives>[2]}", so
        // printing never walks the linked rows.
        StringBuilder stringBuilder = new StringBuilder("ScormExtra = proxy[");
        stringBuilder.append("{suspendData:").append(h()).append("}").append(",");
        stringBuilder.append("{lessonLocation:").append(i()).append("}").append(",");
        stringBuilder.append("{lessonStatus:").append(j()).append("}").append(",");
        stringBuilder.append("{sessionTime:").append(k()).append("}").append(",");
        stringBuilder.append("{totalTime:").append(l()).append("}").append(",");
        stringBuilder.append("{objectives:").append("RealmList<Objectives>[" + m().size() + "]").append("}").append(",");
        stringBuilder.append("{interactions:").append("RealmList<Interactions>[" + n().size() + "]").append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Null until realm$injectObjectContext has run.
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // Hashes the Realm path, table name and row index, the same three values equals compares, so
    // equal proxies hash alike. The index is folded as index ^ (index >>> 32); for row 5 the high
    // half is zero and the term is 5.
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ScormExtraRealmProxy can be equal; two separate proxies for the same row
        // index and table in a Realm with the same path are equal.
        if (o == null || getClass() != o.getClass()) return false;
        ScormExtraRealmProxy other = (ScormExtraRealmProxy) o;
        return proxyState.getRealm$realm().getPath().equals(other.proxyState.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.proxyState.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
