/*
 * Maps the UnitProgress model onto the Realm table class_UnitUpdate. It does this through a proxy
 * subclass whose accessors read and write a table row instead of Java fields, plus static helpers
 * that check, copy, insert and detach such rows. A proxy takes its realm, row, column indices and
 * construction flags from BaseRealm.objectContext in realm$injectObjectContext, and every accessor
 * then works through proxyState and the indices in UnitUpdateColumnInfo. copyOrUpdate, copy and
 * update move an unmanaged object graph into a Realm through those accessors, while insert and
 * insertOrUpdate write straight through native table calls. All of them share an identity cache so
 * each source object is handled once per call tree.
 */
package io.realm;

import com.ixnolor.android.data.model.db.AnswerSet;
import com.ixnolor.android.data.model.db.ScormExtraData;
import com.ixnolor.android.data.model.entity.UnitProgress;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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
 * Plain UnitProgress objects and proxies alike are cast to UnitUpdateRealmProxyInterface by the
 * static helpers, so the realmGet$/realmSet$ pairs are the only route those helpers use to read or
 * write a field.
 */
public class UnitUpdateRealmProxy extends UnitProgress
  implements UnitUpdateRealmProxyInterface, RealmObjectProxy {
    /**
     * Built once at class load by createSchemaInfo and handed out unchanged by
     * getExpectedObjectSchemaInfo; it is declared before the static block, so it is initialised
     * first.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    /**
     * Names of all 11 persisted fields, in the same order as the createSchemaInfo entries and the
     * UnitUpdateColumnInfo indices; wrapped unmodifiable so readers sharing it cannot change it.
     */
    private static final List<String> fieldNames;

    static {
        List<String> fieldNames_1 = new ArrayList<String>();
        fieldNames_1.add("id");
        fieldNames_1.add("course_id");
        fieldNames_1.add("time");
        fieldNames_1.add("totaltime");
        fieldNames_1.add("status");
        fieldNames_1.add("score");
        fieldNames_1.add("questions");
        fieldNames_1.add("extra");
        fieldNames_1.add("replyType");
        fieldNames_1.add("replyText");
        fieldNames_1.add("replyAttachmentId");
        fieldNames = Collections.unmodifiableList(fieldNames_1);
    }

    /**
     * Column indices for this proxy's table, taken from the object context; every accessor passes
     * one of these to the row, so they must belong to the same table as the row.
     */
    private UnitUpdateColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags; null until realm$injectObjectContext
     * runs, and every accessor dereferences it.
     */
    private ProxyState<UnitProgress> proxyState;
    /**
     * Lazily built wrapper for the questions column, reused by later realmGet$questions calls on
     * this proxy.
     */
    private RealmList<AnswerSet> questionsList;

    /**
     * Package-private, so only code in io.realm can create proxies; copyOrUpdate does so after
     * filling the object context. The body dereferences proxyState, so realm$injectObjectContext
     * must already have set it or this line throws NullPointerException. Once construction is
     * marked finished, the setters stop taking their construction branch.
     */
    UnitUpdateRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per proxy: once proxyState is set, later calls return at once and keep
        // the first context.
        if (this.proxyState != null) {
            return;
        }

        // The five context values are spread as follows: c() becomes the column indices, a() the
        // realm, b() the row, d() the accept-default flag the setters read during construction,
        // and e() the excluded field names that the two link setters check.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UnitUpdateColumnInfo) context.c();
        this.proxyState = new ProxyState<UnitProgress>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.b());
        proxyState.setAcceptDefaultValue$realm(context.d());
        proxyState.setExcludeFields$realm(context.e());
    }

    /**
     * Nullable Integer column: when the row's b() check on the column is true the getter returns
     * null; otherwise the long from f() is narrowed to int, so a stored 4294967297 would come back
     * as 1.
     */
    @Override
    public Integer realmGet$id() {
        // Every accessor calls the realm's e() before touching the row.
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.idIndex);
    }

    /**
     * The key can only be given when the row is created, by copy through realm.a or by the insert
     * helpers through OsObject.b. After construction every call throws, even when value equals the
     * stored key.
     */
    @Override
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().e();
        // This is a primary key field and it cannot be changed after the object is created.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same null handling as realmGet$id: null when b() is true, else the f() long narrowed to int.
     */
    @Override
    public Integer realmGet$course_id() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.courseIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.courseIdIndex);
    }

    /**
     * Two paths. While the proxy is under construction, the value is written only when the
     * accept-default flag is set, through row.b() with the row's c() value and a trailing true.
     * Afterwards, following the realm's e() call, null takes the c(index) branch and any number
     * the a(index, long) branch.
     */
    @Override
    public void realmSet$course_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // With the flag off, the value is dropped and the cell keeps whatever the new row
            // already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.courseIdIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.courseIdIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.courseIdIndex);
        } else {
            // The Integer is unboxed and widened to long for the INTEGER column.
            proxyState.getRow$realm().a(columnInfo.courseIdIndex, (long) value);
        }
    }

    /**
     * Nullable Long: null when b() is true, else the f() value with no narrowing.
     */
    @Override
    public Long realmGet$time() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.timeIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().f(columnInfo.timeIndex);
    }

    /**
     * Same construction and normal paths as realmSet$course_id; the Long goes to the column as is.
     */
    @Override
    public void realmSet$time(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.timeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.timeIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.timeIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.timeIndex, (long) value);
        }
    }

    /**
     * Primitive column with no null branch; validateTable rejects a table where this column passes
     * the nullable check, so the value from f() is returned directly.
     */
    @Override
    public long realmGet$totaltime() {
        proxyState.getRealm$realm().e();
        return (long) proxyState.getRow$realm().f(columnInfo.totaltimeIndex);
    }

    /**
     * Primitive long, so there is no null case: under construction it is written only when the
     * accept-default flag is on, otherwise it goes through a(index, value).
     */
    @Override
    public void realmSet$totaltime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.b().a(columnInfo.totaltimeIndex, row.c(), value, true);
            return;
        }
        proxyState.getRealm$realm().e();
        proxyState.getRow$realm().a(columnInfo.totaltimeIndex, (long) value);
    }

    /**
     * Unlike the integer getters there is no b() check here; the k() result is cast and returned
     * as is.
     */
    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.statusIndex);
    }

    /**
     * String form of the nullable setter pattern: null takes the c() branch, any other string is
     * stored through a(index, value).
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.statusIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.statusIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.statusIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.statusIndex, value);
        }
    }

    /**
     * Float column read with h(); non-nullable like totaltime, so no null check is made.
     */
    @Override
    public float realmGet$score() {
        proxyState.getRealm$realm().e();
        return (float) proxyState.getRow$realm().h(columnInfo.scoreIndex);
    }

    /**
     * Primitive float setter with the same two paths as realmSet$totaltime and no null case.
     */
    @Override
    public void realmSet$score(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.b().a(columnInfo.scoreIndex, row.c(), value, true);
            return;
        }
        proxyState.getRealm$realm().e();
        proxyState.getRow$realm().a(columnInfo.scoreIndex, value);
    }

    /**
     * Builds the RealmList once from the row's n() value for the questions column and keeps it in
     * questionsList, so repeated calls return the same list object; update later clears and
     * refills this same list.
     */
    @Override
    public RealmList<AnswerSet> realmGet$questions() {
        proxyState.getRealm$realm().e();
        // use the cached value if available
        if (questionsList != null) {
            return questionsList;
        } else {
            // Only reached on the first call for this proxy.
            LinkView linkView = proxyState.getRow$realm().n(columnInfo.questionsIndex);
            questionsList = new RealmList<AnswerSet>(AnswerSet.class, linkView, proxyState.getRealm$realm());
            return questionsList;
        }
    }

    /**
     * Unlike the scalar setters, the construction branch does not return: after preparing value it
     * falls through to the common code below, so links are written in both phases. During
     * construction the call is skipped when the accept-default flag is off or when "questions" is
     * among the excluded fields.
     */
    @Override
    public void realmSet$questions(RealmList<AnswerSet> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("questions")) {
                return;
            }
            // unmanaged list: copy its unmanaged elements into the Realm first
            if (value != null && !value.a()) {
                // Each unmanaged element is passed through realm.a and the returned object is
                // stored; null and already managed elements are kept as they are, so the list
                // keeps its order and size.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<AnswerSet> original = value;
                // Results go into a fresh list; the caller's list is not modified.
                value = new RealmList<AnswerSet>();

                for (AnswerSet item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // Common path: the n() value for the column is fetched and links.a() runs before the null
        // check, so it also runs when value is null.
        proxyState.getRealm$realm().e();
        LinkView links = proxyState.getRow$realm().n(columnInfo.questionsIndex);
        links.a();
        // A null list ends the call here, after links.a() has run.
        if (value == null) {
            return;
        }
        // Each element must be managed, valid and in this same Realm instance, compared by
        // reference rather than by path. The checks run one element at a time after links.a(), so
        // when element k fails, the elements before it have already gone through links.b().
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links by the element's row c() value.
            links.b(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().c());
        }
    }

    /**
     * Returns null when the row's a() check on the extra column is true; otherwise the realm's a()
     * builds a ScormExtraData from the row's m() value, with false and an empty name list as the
     * same trailing arguments copy uses.
     */
    @Override
    public ScormExtraData realmGet$extra() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().a(columnInfo.extraIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(ScormExtraData.class, proxyState.getRow$realm().m(columnInfo.extraIndex), false, Collections.<String>emptyList());
    }

    /**
     * The single-link counterpart of realmSet$questions: skipped during construction when the
     * accept-default flag is off or "extra" is excluded, and an unmanaged value is first passed
     * through realm.a. Unlike the questions setter, this construction branch returns after
     * writing.
     */
    @Override
    public void realmSet$extra(ScormExtraData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("extra")) {
                return;
            }
            // Only unmanaged values are converted; a managed value from another Realm goes on to
            // the checks below and is rejected.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.a(value);
            }

            final Row row = proxyState.getRow$realm();
            // null takes the o() branch on the row, with no further checks.
            if (value == null) {
                row.o(columnInfo.extraIndex);
            } else {
                // Only validity and Realm identity are checked here; the identity test compares
                // realm instances by reference.
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.extraIndex, row.c(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().c(), true);
            }
            return;
        }

        // Normal path: null takes o(); anything else must be managed, valid and in this same Realm
        // instance, or IllegalArgumentException is thrown before any write. An unmanaged value is
        // rejected here, not converted as during construction.
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.extraIndex);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the link using the target row's c() value.
        proxyState.getRow$realm().b(columnInfo.extraIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().c());
    }

    /**
     * Same as realmGet$status: the k() result is returned without a null check.
     */
    @Override
    public String realmGet$replyType() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.replyTypeIndex);
    }

    /**
     * Nullable string setter with the same two paths as realmSet$status.
     */
    @Override
    public void realmSet$replyType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.replyTypeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.replyTypeIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.replyTypeIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.replyTypeIndex, value);
        }
    }

    /**
     * Same pattern as realmGet$status.
     */
    @Override
    public String realmGet$replyText() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.replyTextIndex);
    }

    /**
     * Nullable string setter following realmSet$status.
     */
    @Override
    public void realmSet$replyText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.replyTextIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.replyTextIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.replyTextIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.replyTextIndex, value);
        }
    }

    /**
     * Nullable Integer like course_id: null when b() is true, else the f() long narrowed to int.
     */
    @Override
    public Integer realmGet$replyAttachmentId() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.replyAttachmentIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.replyAttachmentIdIndex);
    }

    /**
     * Same two paths as realmSet$course_id.
     */
    @Override
    public void realmSet$replyAttachmentId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.replyAttachmentIdIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.replyAttachmentIdIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.replyAttachmentIdIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.replyAttachmentIdIndex, (long) value);
        }
    }

    /**
     * Declares the 11 columns of the "UnitUpdate" schema in the order of fieldNames. Only id has
     * its first two flags true, and validateTable requires id to be the indexed primary key. The
     * last flag is true only for totaltime and score, the two columns validateTable requires to be
     * non-nullable. questions and extra name their target schemas instead of taking flags.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UnitUpdate");
        builder.a("id", RealmFieldType.INTEGER, true, true, false);
        builder.a("course_id", RealmFieldType.INTEGER, false, false, false);
        builder.a("time", RealmFieldType.INTEGER, false, false, false);
        builder.a("totaltime", RealmFieldType.INTEGER, false, false, true);
        builder.a("status", RealmFieldType.STRING, false, false, false);
        builder.a("score", RealmFieldType.FLOAT, false, false, true);
        builder.a("questions", RealmFieldType.LIST, "QuestionUpdate");
        builder.a("extra", RealmFieldType.OBJECT, "Extra");
        builder.a("replyType", RealmFieldType.STRING, false, false, false);
        builder.a("replyText", RealmFieldType.STRING, false, false, false);
        builder.a("replyAttachmentId", RealmFieldType.INTEGER, false, false, false);
        // Called once, from the schemaInfo initialiser.
        return builder.a();
    }

    /**
     * Returns the instance built at class load; every caller shares it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Checks that an existing class_UnitUpdate table matches this model and returns its column
     * indices. It throws RealmMigrationNeededException, with sharedRealm's h() value as first
     * argument, at the first mismatch. Order: table exists, column count, primary key, then each
     * field's presence, type and nullability.
     */
    public static UnitUpdateColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_UnitUpdate")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'UnitUpdate' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_UnitUpdate");
        final long columnCount = table.c();
        // Exactly 11 columns pass silently. Fewer always fail. More fail unless allowExtraColumns
        // is true, in which case the count is only logged: 12 columns with allowExtraColumns true
        // logs and continues, while 10 throws even then.
        if (columnCount != 11) {
            if (columnCount < 11) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns) {
                // RealmLog fills %1$d with columnCount.
                RealmLog.a("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        // Name-to-type map of every column, keyed by c(i) with d(i) as value, so the checks below
        // can find fields by name whatever their position; HashMap keeps the last entry if a name
        // repeats.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Indices are resolved before any field check, and the nullability and link checks below
        // read the columns found here.
        final UnitUpdateColumnInfo columnInfo = new UnitUpdateColumnInfo(sharedRealm, table);

        // Primary key checks come first: the table must have one, and the d() value must equal the
        // index resolved for id; the message names the current key column through c(d()).
        if (!table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        if ((long) table.d() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.c(table.d()) + " to field id");
        }
        // From here each field goes through the same steps: present in columnTypes, of the
        // expected type, then the nullability the model needs.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'id' in existing Realm file.");
        }
        // id is a boxed Integer, so its column must pass the b() check; it must also pass the l()
        // check on the column found by a("id").
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("course_id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'course_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("course_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'course_id' in existing Realm file.");
        }
        // Boxed Integer field: b() must be true, otherwise the "does not support null values"
        // error is thrown.
        if (!table.b(columnInfo.courseIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'course_id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'course_id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Long' for field 'time' in existing Realm file.");
        }
        if (!table.b(columnInfo.timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'time' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'time' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("totaltime")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'totaltime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totaltime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'totaltime' in existing Realm file.");
        }
        // Primitive fields invert the test: totaltime fails when b() is true, since a long cannot
        // hold null.
        if (table.b(columnInfo.totaltimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'totaltime' does support null values in the existing Realm file. Use corresponding boxed type for field 'totaltime' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        // String columns (status, replyType, replyText) must pass b() just like the boxed numbers.
        if (!table.b(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("score")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'score' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("score") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'float' for field 'score' in existing Realm file.");
        }
        // score, like totaltime, must not pass b().
        if (table.b(columnInfo.scoreIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'score' does support null values in the existing Realm file. Use corresponding boxed type for field 'score' or migrate using RealmObjectSchema.setNullable().");
        }

        // The list link must be of type LIST, the target table class_QuestionUpdate must exist,
        // and the column's f() table must satisfy a() against it; otherwise the message shows both
        // j() names.
        if (!columnTypes.containsKey("questions")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'questions'");
        }
        if (columnTypes.get("questions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'QuestionUpdate' for field 'questions'");
        }
        if (!sharedRealm.a("class_QuestionUpdate")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_QuestionUpdate' for field 'questions'");
        }
        // Fetched by the same name checked just above, so it exists at this point.
        final Table table_8 = sharedRealm.b("class_QuestionUpdate");
        if (!table.f(columnInfo.questionsIndex).a(table_8)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmList type for field 'questions': '" + table.f(columnInfo.questionsIndex).j() + "' expected - was '" + table_8.j() + "'");
        }

        // extra follows the same steps with type OBJECT and the table class_Extra.
        if (!columnTypes.containsKey("extra")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'extra' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("extra") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Extra' for field 'extra'");
        }
        if (!sharedRealm.a("class_Extra")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Extra' for field 'extra'");
        }
        final Table table_9 = sharedRealm.b("class_Extra");
        if (!table.f(columnInfo.extraIndex).a(table_9)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'extra': '" + table.f(columnInfo.extraIndex).j() + "' expected - was '" + table_9.j() + "'");
        }
        if (!columnTypes.containsKey("replyType")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'replyType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("replyType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'replyType' in existing Realm file.");
        }
        if (!table.b(columnInfo.replyTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'replyType' is required. Either set @Required to field 'replyType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("replyText")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'replyText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("replyText") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'replyText' in existing Realm file.");
        }
        if (!table.b(columnInfo.replyTextIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'replyText' is required. Either set @Required to field 'replyText' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("replyAttachmentId")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'replyAttachmentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("replyAttachmentId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'replyAttachmentId' in existing Realm file.");
        }
        if (!table.b(columnInfo.replyAttachmentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'replyAttachmentId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'replyAttachmentId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check has passed.
        return columnInfo;
    }

    /**
     * Brings a UnitProgress into realm. Objects owned by a realm whose c field differs are
     * rejected; objects already in a realm with the same h() path come back unchanged; a source
     * already in cache returns its copy. With update true and a row holding the same id, that row
     * is wrapped in a new proxy and overwritten by update; in every other case copy creates a new
     * row.
     */
    public static UnitProgress copyOrUpdate(Realm realm, UnitProgress object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // modelIsString and modelIsRealmObject are computed the same way: true for a proxy whose
        // state has a realm.
        final boolean modelIsString = object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null;
        // Compares the c fields of the two realms; a difference raises the other-threads
        // IllegalArgumentException.
        if (modelIsString && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        final boolean modelIsRealmObject = object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null;
        // Same h() path means the object already belongs to this realm's file, so it is returned
        // without copying.
        if (modelIsRealmObject && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the managed objects made for them during this call tree, so
        // shared or cyclic references resolve to one row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (UnitProgress) cachedRealmObject;
        }

        UnitProgress realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.d(UnitProgress.class);
            final long pkColumnIndex = table.d();
            final UnitUpdateRealmProxyInterface unifiedMediaObjectRealmProxy = (UnitUpdateRealmProxyInterface) object;
            // Looks the row up by primary key: m() on the key column when id is null, b(column,
            // id) otherwise. Example: id 42 with no row holding 42 yields Table.NO_MATCH, which
            // turns canUpdate off so copy runs instead.
            final long rowIndex = unifiedMediaObjectRealmProxy.realmGet$id() == null ? table.m(pkColumnIndex) : table.b(pkColumnIndex, unifiedMediaObjectRealmProxy.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The object context is filled with this row and the column indices before the
                    // proxy is constructed, because realm$injectObjectContext takes its realm, row
                    // and indices from BaseRealm.objectContext.
                    objectContext.a(realm, table.g(rowIndex), realm.f_3.c(UnitProgress.class), false, Collections.<String>emptyList());
                    realmObject = new UnitUpdateRealmProxy();
                    // Cached before update runs, so nested references back to object resolve to
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // f() sits in finally, so it runs even when construction throws.
                    objectContext.f();
                }
            }
        }

        // update receives the wrapped existing row; copy gets the caller's update flag so nested
        // objects follow it.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id through realm.a, then copies every other field
     * through the proxy setters; id is not set again, since realmSet$id throws after construction.
     */
    public static UnitProgress copy(Realm realm, UnitProgress newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UnitProgress) cachedRealmObject;
        }

        UnitProgress realmObject = realm.a(UnitProgress.class, ((UnitUpdateRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached before the children are copied, so a child that refers back to newObject gets
        // this row instead of a second copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        final UnitUpdateRealmProxyInterface unifiedMediaRealmObject = (UnitUpdateRealmProxyInterface) realmObject;
        final UnitUpdateRealmProxyInterface unifiedMediaRealmObjectSource = (UnitUpdateRealmProxyInterface) newObject;
        // Scalars go through each setter's normal path, with its own null and primitive handling.
        unifiedMediaRealmObject.realmSet$course_id(unifiedMediaRealmObjectSource.realmGet$course_id());
        unifiedMediaRealmObject.realmSet$time(unifiedMediaRealmObjectSource.realmGet$time());
        unifiedMediaRealmObject.realmSet$totaltime(unifiedMediaRealmObjectSource.realmGet$totaltime());
        unifiedMediaRealmObject.realmSet$status(unifiedMediaRealmObjectSource.realmGet$status());
        unifiedMediaRealmObject.realmSet$score(unifiedMediaRealmObjectSource.realmGet$score());

        final RealmList<AnswerSet> mediaList = unifiedMediaRealmObjectSource.realmGet$questions();
        // A null source list leaves the new row's list untouched; otherwise each element is
        // appended in source order, reusing a cached copy or converting it through bt.a with the
        // same update flag and cache.
        if (mediaList != null) {
            RealmList<AnswerSet> mediaRealmList = unifiedMediaRealmObject.realmGet$questions();
            for (int i = 0; i < mediaList.size(); i++) {
                final AnswerSet mediaItem = mediaList.b(i);
                AnswerSet cacheMediaItem = (AnswerSet) cache.get(mediaItem);
                if (cacheMediaItem != null) {
                    mediaRealmList.a(cacheMediaItem);
                } else {
                    mediaRealmList.a(bt.a(realm, mediaItem, update, cache));
                }
            }
        }

        final ScormExtraData extraObj = unifiedMediaRealmObjectSource.realmGet$extra();
        // extra: null goes through the setter's null branch, a cached copy is reused, otherwise
        // ExtraRealmProxy.copyOrUpdate brings it in with the same update flag.
        if (extraObj == null) {
            unifiedMediaRealmObject.realmSet$extra(null);
        } else {
            ScormExtraData cacheExtra = (ScormExtraData) cache.get(extraObj);
            if (cacheExtra != null) {
                unifiedMediaRealmObject.realmSet$extra(cacheExtra);
            } else {
                unifiedMediaRealmObject.realmSet$extra(ExtraRealmProxy.copyOrUpdate(realm, extraObj, update, cache));
            }
        }
        unifiedMediaRealmObject.realmSet$replyType(unifiedMediaRealmObjectSource.realmGet$replyType());
        unifiedMediaRealmObject.realmSet$replyText(unifiedMediaRealmObjectSource.realmGet$replyText());
        unifiedMediaRealmObject.realmSet$replyAttachmentId(unifiedMediaRealmObjectSource.realmGet$replyAttachmentId());
        return realmObject;
    }

    /**
     * Writes one object straight into the table through native calls, bypassing proxies, and
     * returns its row value. Null fields are skipped rather than written, so they keep what the
     * row already had, and questions are appended without clearing the list first. cache maps each
     * handled object to its row value for the nested inserts.
     */
    public static long insert(Realm realm, UnitProgress object, Map<RealmModel, Long> cache) {
        // An object already in a realm with the same h() path is not written; its current row
        // value is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().c();
        }
        final Table table = realm.d(UnitProgress.class);
        final long tableNativePtr = table.getNativePtr();
        final UnitUpdateColumnInfo columnInfo = (UnitUpdateColumnInfo) realm.f_3.c(UnitProgress.class);
        final long pkColumnIndex = table.d();
        final UnitUpdateRealmProxyInterface unifiedMediaRealmObjectSource = (UnitUpdateRealmProxyInterface) object;
        final Integer primaryKeyValue = unifiedMediaRealmObjectSource.realmGet$id();
        long rowIndex_1;
        // A null id is searched with nativeFindFirstNull; otherwise the Integer is unboxed with
        // intValue. Example: id 7 searches for 7, and with no match a row with key 7 is created
        // through OsObject.b.
        if (primaryKeyValue == null) {
            rowIndex_1 = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex_1 = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, unifiedMediaRealmObjectSource.realmGet$id().intValue());
        }
        if (rowIndex_1 == Table.NO_MATCH) {
            rowIndex_1 = OsObject.b(table, unifiedMediaRealmObjectSource.realmGet$id());
        } else {
            // When a row with this key already exists, Table.a is called with the key instead of
            // creating a row, and the found row index is kept.
            Table.a(primaryKeyValue);
        }
        // Cached before links are followed, so nested inserts that reach this object reuse the
        // row.
        cache.put(object, rowIndex_1);

        final Integer courseIdObj = unifiedMediaRealmObjectSource.realmGet$course_id();
        if (courseIdObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.courseIdIndex, rowIndex_1, courseIdObj, false);
        }

        final Long timeObj = unifiedMediaRealmObjectSource.realmGet$time();
        if (timeObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex_1, timeObj, false);
        }

        // totaltime and score are primitives, so they are written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.totaltimeIndex, rowIndex_1, unifiedMediaRealmObjectSource.realmGet$totaltime(), false);

        String statusObj = unifiedMediaRealmObjectSource.realmGet$status();
        if (statusObj != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex_1, statusObj, false);
        }

        Table.nativeSetFloat(tableNativePtr, columnInfo.scoreIndex, rowIndex_1, unifiedMediaRealmObjectSource.realmGet$score(), false);
        RealmList<AnswerSet> mediaList = unifiedMediaRealmObjectSource.realmGet$questions();
        // Each element is looked up in cache first; uncached ones get a row from bt.a with the
        // same cache, and the row value is appended with nativeAdd, so source order is kept and a
        // repeated element is linked twice.
        if (mediaList != null) {
            long mediaNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.questionsIndex, rowIndex_1);
            for (AnswerSet mediaItem : mediaList) {
                Long quizzMediaItemIndex = cache.get(mediaItem);
                if (quizzMediaItemIndex == null) {
                    quizzMediaItemIndex = bt.a(realm, mediaItem, cache);
                }
                LinkView.nativeAdd(mediaNativeLinkViewPtr, quizzMediaItemIndex);
            }
        }

        ScormExtraData extraObj = unifiedMediaRealmObjectSource.realmGet$extra();
        // extra is linked by row value, inserted through ExtraRealmProxy.insert when not cached; a
        // null extra writes nothing.
        if (extraObj != null) {
            Long cacheextra = cache.get(extraObj);
            if (cacheextra == null) {
                cacheextra = ExtraRealmProxy.insert(realm, extraObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.extraIndex, rowIndex_1, cacheextra, false);
        }

        String replyTypeObj = unifiedMediaRealmObjectSource.realmGet$replyType();
        if (replyTypeObj != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.replyTypeIndex, rowIndex_1, replyTypeObj, false);
        }

        String replyTextObj = unifiedMediaRealmObjectSource.realmGet$replyText();
        if (replyTextObj != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.replyTextIndex, rowIndex_1, replyTextObj, false);
        }

        final Integer replyAttachmentIdObj = unifiedMediaRealmObjectSource.realmGet$replyAttachmentId();
        if (replyAttachmentIdObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.replyAttachmentIdIndex, rowIndex_1, replyAttachmentIdObj, false);
        }
        return rowIndex_1;
    }

    /**
     * Bulk form of insert: table, native pointer, column indices and key column are fetched once
     * for the whole iteration. Any object already in cache is skipped entirely, so an object
     * repeated in the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.d(UnitProgress.class);
        long tableNativePtr = table.getNativePtr();
        final UnitUpdateColumnInfo columnInfo = (UnitUpdateColumnInfo) realm.f_3.c(UnitProgress.class);
        long pkColumnIndex = table.d();
        UnitProgress object = null;
        while (objects.hasNext()) {
            object = (UnitProgress) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().h().equals(realm.h())) {
                    // Objects already in this realm are only recorded in cache with their row
                    // value.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().c());
                    continue;
                }
                final UnitUpdateRealmProxyInterface unifiedMediaRealmObject = (UnitUpdateRealmProxyInterface) object;
                final Integer primaryKeyValue = unifiedMediaRealmObject.realmGet$id();
                long rowIndex_1;
                if (primaryKeyValue == null) {
                    rowIndex_1 = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex_1 = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, unifiedMediaRealmObject.realmGet$id().intValue());
                }
                if (rowIndex_1 == Table.NO_MATCH) {
                    // New rows get their key from OsObject.b, as in the single insert.
                    rowIndex_1 = OsObject.b(table, unifiedMediaRealmObject.realmGet$id());
                } else {
                    Table.a(primaryKeyValue);
                }
                cache.put(object, rowIndex_1);

                Integer courseIdObj = unifiedMediaRealmObject.realmGet$course_id();
                if (courseIdObj != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.courseIdIndex, rowIndex_1, courseIdObj, false);
                }

                Long timeObj = unifiedMediaRealmObject.realmGet$time();
                if (timeObj != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex_1, timeObj, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.totaltimeIndex, rowIndex_1, unifiedMediaRealmObject.realmGet$totaltime(), false);

                String statusObj = unifiedMediaRealmObject.realmGet$status();
                if (statusObj != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex_1, statusObj, false);
                }

                Table.nativeSetFloat(tableNativePtr, columnInfo.scoreIndex, rowIndex_1, unifiedMediaRealmObject.realmGet$score(), false);

                RealmList<AnswerSet> mediaList = unifiedMediaRealmObject.realmGet$questions();
                if (mediaList != null) {
                    long mediaNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.questionsIndex, rowIndex_1);
                    for (AnswerSet mediaItem : mediaList) {
                        Long quizzMediaItemIndex = cache.get(mediaItem);
                        if (quizzMediaItemIndex == null) {
                            quizzMediaItemIndex = bt.a(realm, mediaItem, cache);
                        }
                        LinkView.nativeAdd(mediaNativeLinkViewPtr, quizzMediaItemIndex);
                    }
                }

                ScormExtraData extraObj = unifiedMediaRealmObject.realmGet$extra();
                if (extraObj != null) {
                    Long cacheOption = cache.get(extraObj);
                    if (cacheOption == null) {
                        cacheOption = ExtraRealmProxy.insert(realm, extraObj, cache);
                    }
                    // Here the link is written through table.b with the column, row, target row
                    // and false, instead of nativeSetLink as in the single insert.
                    table.b(columnInfo.extraIndex, rowIndex_1, cacheOption, false);
                }

                String replyTypeObj = unifiedMediaRealmObject.realmGet$replyType();
                if (replyTypeObj != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.replyTypeIndex, rowIndex_1, replyTypeObj, false);
                }

                String replyTextObj = unifiedMediaRealmObject.realmGet$replyText();
                if (replyTextObj != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.replyTextIndex, rowIndex_1, replyTextObj, false);
                }

                Integer replyAttachmentIdObj = unifiedMediaRealmObject.realmGet$replyAttachmentId();
                if (replyAttachmentIdObj != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.replyAttachmentIdIndex, rowIndex_1, replyAttachmentIdObj, false);
                }
            }
        }
    }

    /**
     * Like insert, but every field is written: null values go to nativeSetNull, a null extra to
     * nativeNullifyLink, and the questions list is cleared with nativeClear before refilling, so
     * the row ends up matching the source. Nested objects go through bt.b and
     * ExtraRealmProxy.insertOrUpdate instead of their insert forms.
     */
    public static long insertOrUpdate(Realm realm, UnitProgress object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().c();
        }
        final Table table = realm.d(UnitProgress.class);
        final long tableNativePtr = table.getNativePtr();
        final UnitUpdateColumnInfo columnInfo = (UnitUpdateColumnInfo) realm.f_3.c(UnitProgress.class);
        final long pkColumnIndex = table.d();
        final UnitUpdateRealmProxyInterface unifiedMediaRealmObjectSource = (UnitUpdateRealmProxyInterface) object;
        long rowIndex_1;
        if (unifiedMediaRealmObjectSource.realmGet$id() == null) {
            rowIndex_1 = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex_1 = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, unifiedMediaRealmObjectSource.realmGet$id().intValue());
        }
        // Unlike insert, an existing row is simply reused; nothing else is called for a key that
        // is already present.
        if (rowIndex_1 == Table.NO_MATCH) {
            rowIndex_1 = OsObject.b(table, unifiedMediaRealmObjectSource.realmGet$id());
        }
        cache.put(object, rowIndex_1);

        final Integer courseIdObj = unifiedMediaRealmObjectSource.realmGet$course_id();
        if (courseIdObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.courseIdIndex, rowIndex_1, courseIdObj, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.courseIdIndex, rowIndex_1, false);
        }
        final Long timeObj = unifiedMediaRealmObjectSource.realmGet$time();
        if (timeObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex_1, timeObj, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex_1, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totaltimeIndex, rowIndex_1, unifiedMediaRealmObjectSource.realmGet$totaltime(), false);
        String statusObj = unifiedMediaRealmObjectSource.realmGet$status();
        if (statusObj != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex_1, statusObj, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex_1, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.scoreIndex, rowIndex_1, unifiedMediaRealmObjectSource.realmGet$score(), false);

        // Cleared even when the source list is null, so a null list leaves the row with no
        // questions.
        long mediaNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.questionsIndex, rowIndex_1);
        LinkView.nativeClear(mediaNativeLinkViewPtr);
        RealmList<AnswerSet> mediaList = unifiedMediaRealmObjectSource.realmGet$questions();
        if (mediaList != null) {
            for (AnswerSet mediaItem : mediaList) {
                Long quizzMediaItemIndex = cache.get(mediaItem);
                if (quizzMediaItemIndex == null) {
                    quizzMediaItemIndex = bt.b(realm, mediaItem, cache);
                }
                LinkView.nativeAdd(mediaNativeLinkViewPtr, quizzMediaItemIndex);
            }
        }
        ScormExtraData extraObj = unifiedMediaRealmObjectSource.realmGet$extra();
        if (extraObj != null) {
            Long cacheOption = cache.get(extraObj);
            if (cacheOption == null) {
                cacheOption = ExtraRealmProxy.insertOrUpdate(realm, extraObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.extraIndex, rowIndex_1, cacheOption, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.extraIndex, rowIndex_1);
        }

        String replyTypeObj = unifiedMediaRealmObjectSource.realmGet$replyType();
        if (replyTypeObj != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.replyTypeIndex, rowIndex_1, replyTypeObj, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.replyTypeIndex, rowIndex_1, false);
        }
        String replyTextObj = unifiedMediaRealmObjectSource.realmGet$replyText();
        if (replyTextObj != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.replyTextIndex, rowIndex_1, replyTextObj, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.replyTextIndex, rowIndex_1, false);
        }
        Integer replyAttachmentIdObj = unifiedMediaRealmObjectSource.realmGet$replyAttachmentId();
        if (replyAttachmentIdObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.replyAttachmentIdIndex, rowIndex_1, replyAttachmentIdObj, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.replyAttachmentIdIndex, rowIndex_1, false);
        }
        return rowIndex_1;
    }

    /**
     * Bulk insertOrUpdate with setup moved out of the loop; cached objects, including ones met
     * earlier in the same iterator, are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(UnitProgress.class);
        long tableNativePtr = table.getNativePtr();
        UnitUpdateColumnInfo columnInfo = (UnitUpdateColumnInfo) realm.f_3.c(UnitProgress.class);
        long pkColumnIndex = table.d();
        UnitProgress object = null;
        while (objects.hasNext()) {
            object = (UnitProgress) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // Objects already in this realm are recorded with their row value and not rewritten.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().c());
                continue;
            }
            final UnitUpdateRealmProxyInterface unifiedMediaRealmObject = (UnitUpdateRealmProxyInterface) object;
            long rowIndex_1;
            if (unifiedMediaRealmObject.realmGet$id() == null) {
                rowIndex_1 = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex_1 = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, unifiedMediaRealmObject.realmGet$id().intValue());
            }
            if (rowIndex_1 == Table.NO_MATCH) {
                rowIndex_1 = OsObject.b(table, unifiedMediaRealmObject.realmGet$id());
            }
            cache.put(object, rowIndex_1);

            Integer courseIdObj = unifiedMediaRealmObject.realmGet$course_id();
            if (courseIdObj != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.courseIdIndex, rowIndex_1, courseIdObj, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.courseIdIndex, rowIndex_1, false);
            }
            Long timeObj = unifiedMediaRealmObject.realmGet$time();
            if (timeObj != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex_1, timeObj, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex_1, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.totaltimeIndex, rowIndex_1, unifiedMediaRealmObject.realmGet$totaltime(), false);
            String statusObj = unifiedMediaRealmObject.realmGet$status();
            if (statusObj != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex_1, statusObj, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex_1, false);
            }
            Table.nativeSetFloat(tableNativePtr, columnInfo.scoreIndex, rowIndex_1, unifiedMediaRealmObject.realmGet$score(), false);

            long mediaNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.questionsIndex, rowIndex_1);
            // Same clear-then-refill rule as the single insertOrUpdate.
            LinkView.nativeClear(mediaNativeLinkViewPtr);
            RealmList<AnswerSet> mediaList = unifiedMediaRealmObject.realmGet$questions();
            if (mediaList != null) {
                for (AnswerSet mediaItem : mediaList) {
                    Long quizzMediaItemIndex = cache.get(mediaItem);
                    if (quizzMediaItemIndex == null) {
                        quizzMediaItemIndex = bt.b(realm, mediaItem, cache);
                    }
                    LinkView.nativeAdd(mediaNativeLinkViewPtr, quizzMediaItemIndex);
                }
            }
            ScormExtraData extraObj = unifiedMediaRealmObject.realmGet$extra();
            if (extraObj != null) {
                Long cacheOption = cache.get(extraObj);
                if (cacheOption == null) {
                    cacheOption = ExtraRealmProxy.insertOrUpdate(realm, extraObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.extraIndex, rowIndex_1, cacheOption, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.extraIndex, rowIndex_1);
            }
            String replyTypeObj = unifiedMediaRealmObject.realmGet$replyType();
            if (replyTypeObj != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.replyTypeIndex, rowIndex_1, replyTypeObj, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.replyTypeIndex, rowIndex_1, false);
            }
            String replyTextObj = unifiedMediaRealmObject.realmGet$replyText();
            if (replyTextObj != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.replyTextIndex, rowIndex_1, replyTextObj, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.replyTextIndex, rowIndex_1, false);
            }
            Integer replyAttachmentIdObj = unifiedMediaRealmObject.realmGet$replyAttachmentId();
            if (replyAttachmentIdObj != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.replyAttachmentIdIndex, rowIndex_1, replyAttachmentIdObj, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.replyAttachmentIdIndex, rowIndex_1, false);
            }
        }
    }

    /**
     * Builds unmanaged UnitProgress copies of managed data down to maxDepth. Returns null past
     * maxDepth or for a null source. cache maps each source to its copy plus the depth it was
     * copied at.
     */
    public static UnitProgress createDetachedCopy(UnitProgress realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        final RealmObjectProxy.CacheData<RealmModel> cacheData = cache.get(realmObject);
        final UnitProgress cacheObject;
        // First visit: a new plain UnitProgress is cached at currentDepth before its fields are
        // filled, so cycles back to this source find it.
        if (cacheData == null) {
            cacheObject = new UnitProgress();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, cacheObject));
        } else {
            // Revisit at the same or a deeper level returns the earlier copy as is; a shallower
            // visit refills it and lowers the recorded depth, giving its links more room. Example:
            // first met at depth 2 with maxDepth 2, its questions were set null; met again at
            // depth 1, 1 < 2, so it is refilled and its questions are copied at depth 2.
            if (currentDepth >= cacheData.a) {
                return (UnitProgress) cacheData.b;
            }
            cacheObject = (UnitProgress) cacheData.b;
            cacheData.a = currentDepth;
        }

        final UnitUpdateRealmProxyInterface unifiedMediaCacheObject = (UnitUpdateRealmProxyInterface) cacheObject;
        final UnitUpdateRealmProxyInterface unifiedMediaSource = (UnitUpdateRealmProxyInterface) realmObject;
        // Unlike copy and update, the id is copied here, onto the plain object.
        unifiedMediaCacheObject.realmSet$id(unifiedMediaSource.realmGet$id());
        unifiedMediaCacheObject.realmSet$course_id(unifiedMediaSource.realmGet$course_id());
        unifiedMediaCacheObject.realmSet$time(unifiedMediaSource.realmGet$time());
        unifiedMediaCacheObject.realmSet$totaltime(unifiedMediaSource.realmGet$totaltime());
        unifiedMediaCacheObject.realmSet$status(unifiedMediaSource.realmGet$status());
        unifiedMediaCacheObject.realmSet$score(unifiedMediaSource.realmGet$score());

        // At maxDepth the questions list is set to null, not to an empty list; below it each
        // element is copied with bt.a at currentDepth + 1 into a new list in the same order.
        if (currentDepth == maxDepth) {
            unifiedMediaCacheObject.realmSet$questions(null);
        } else {
            final RealmList<AnswerSet> mediaList = unifiedMediaSource.realmGet$questions();
            RealmList<AnswerSet> managedmediaList = new RealmList<AnswerSet>();
            unifiedMediaCacheObject.realmSet$questions(managedmediaList);
            int nextDepth = currentDepth + 1;
            int size = mediaList.size();
            for (int i = 0; i < size; i++) {
                AnswerSet item = bt.a(mediaList.b(i), nextDepth, maxDepth, cache);
                managedmediaList.a(item);
            }
        }

        // extra receives currentDepth + 1 and maxDepth, so its depth limit is applied inside
        // ExtraRealmProxy.createDetachedCopy.
        unifiedMediaCacheObject.realmSet$extra(ExtraRealmProxy.createDetachedCopy(unifiedMediaSource.realmGet$extra(), currentDepth + 1, maxDepth, cache));
        unifiedMediaCacheObject.realmSet$replyType(unifiedMediaSource.realmGet$replyType());
        unifiedMediaCacheObject.realmSet$replyText(unifiedMediaSource.realmGet$replyText());
        unifiedMediaCacheObject.realmSet$replyAttachmentId(unifiedMediaSource.realmGet$replyAttachmentId());

        return cacheObject;
    }

    /**
     * Overwrites an existing managed object with the source's values: every non-key field is set
     * through the proxy setters, the questions list is cleared and refilled, and nested objects go
     * through bt.a and ExtraRealmProxy.copyOrUpdate with update forced to true. The key stays as
     * copyOrUpdate found it.
     */
    static UnitProgress update(Realm realm, UnitProgress realmObject, UnitProgress newObject, Map<RealmModel, RealmObjectProxy> cache) {
        final UnitUpdateRealmProxyInterface unifiedMediaRealmObject = (UnitUpdateRealmProxyInterface) realmObject;
        final UnitUpdateRealmProxyInterface unifiedMediaRealmObjectSource = (UnitUpdateRealmProxyInterface) newObject;

        unifiedMediaRealmObject.realmSet$course_id(unifiedMediaRealmObjectSource.realmGet$course_id());
        unifiedMediaRealmObject.realmSet$time(unifiedMediaRealmObjectSource.realmGet$time());
        unifiedMediaRealmObject.realmSet$totaltime(unifiedMediaRealmObjectSource.realmGet$totaltime());
        unifiedMediaRealmObject.realmSet$status(unifiedMediaRealmObjectSource.realmGet$status());
        unifiedMediaRealmObject.realmSet$score(unifiedMediaRealmObjectSource.realmGet$score());

        final RealmList<AnswerSet> mediaList = unifiedMediaRealmObjectSource.realmGet$questions();
        RealmList<AnswerSet> mediaRealmList = unifiedMediaRealmObject.realmGet$questions();
        // Cleared before the null check, so a null source list leaves the row with no questions,
        // as insertOrUpdate does.
        mediaRealmList.clear();
        if (mediaList != null) {
            for (int i = 0; i < mediaList.size(); i++) {
                final AnswerSet mediaItem = mediaList.b(i);
                final AnswerSet cachequizzMediaItem = (AnswerSet) cache.get(mediaItem);
                if (cachequizzMediaItem != null) {
                    mediaRealmList.a(cachequizzMediaItem);
                } else {
                    // true is passed regardless of the flag the caller of copyOrUpdate gave.
                    mediaRealmList.a(bt.a(realm, mediaItem, true, cache));
                }
            }
        }

        final ScormExtraData extraObj = unifiedMediaRealmObjectSource.realmGet$extra();
        if (extraObj == null) {
            unifiedMediaRealmObject.realmSet$extra(null);
        } else {
            ScormExtraData cacheExtra = (ScormExtraData) cache.get(extraObj);
            if (cacheExtra != null) {
                unifiedMediaRealmObject.realmSet$extra(cacheExtra);
            } else {
                unifiedMediaRealmObject.realmSet$extra(ExtraRealmProxy.copyOrUpdate(realm, extraObj, true, cache));
            }
        }

        unifiedMediaRealmObject.realmSet$replyType(unifiedMediaRealmObjectSource.realmGet$replyType());
        unifiedMediaRealmObject.realmSet$replyText(unifiedMediaRealmObjectSource.realmGet$replyText());
        unifiedMediaRealmObject.realmSet$replyAttachmentId(unifiedMediaRealmObjectSource.realmGet$replyAttachmentId());
        return realmObject;
    }

    /**
     * Invalid objects give "Invalid object". Otherwise each field becomes {name:value}, joined by
     * commas inside "UnitUpdate = proxy[...]"; questions shows only its size and extra only
     * "Extra" or "null". Example: id 3, course_id null and no questions gives a string starting
     * "UnitUpdate = proxy[{id:3},{course_id:null}," and containing
     * "{questions:RealmList<QuestionUpdate>[0]}".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UnitUpdate = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{course_id:");
        stringBuilder.append(realmGet$course_id() != null ? realmGet$course_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time() != null ? realmGet$time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totaltime:");
        stringBuilder.append(realmGet$totaltime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{score:");
        stringBuilder.append(realmGet$score());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questions:");
        stringBuilder.append("RealmList<QuestionUpdate>[").append(realmGet$questions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extra:");
        stringBuilder.append(realmGet$extra() != null ? "Extra" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replyType:");
        stringBuilder.append(realmGet$replyType() != null ? realmGet$replyType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replyText:");
        stringBuilder.append(realmGet$replyText() != null ? realmGet$replyText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replyAttachmentId:");
        stringBuilder.append(realmGet$replyAttachmentId() != null ? realmGet$replyAttachmentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The static helpers read another object's realm and row through this.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three values equals compares, so equal proxies hash equally: the realm's h()
     * path, the table's j() name and the row's c() value, starting at 17 and folding with 31. A
     * null name adds 0. The long is folded as rowIndex ^ (rowIndex >>> 32) before the int cast:
     * 4294967299 (1 high, 3 low) gives 4294967298, which casts to 2.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares classes with getClass, so only another UnitUpdateRealmProxy can be equal, never
        // a plain UnitProgress with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        UnitUpdateRealmProxy aMediaRealmProxy = (UnitUpdateRealmProxy) o;

        String path = proxyState.getRealm$realm().h();
        String otherPath = aMediaRealmProxy.proxyState.getRealm$realm().h();
        // Two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aMediaRealmProxy.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        // Same path, same table and same row value mean the same stored object, whatever the field
        // contents.
        if (proxyState.getRow$realm().c() != aMediaRealmProxy.proxyState.getRow$realm().c()) {
            return false;
        }

        return true;
    }

    /**
     * The same name validateTable looks up through sharedRealm.
     */
    public static String getTableName() {
        return "class_UnitUpdate";
    }

    /**
     * One resolved column index per field. The count given to super, the field list, the
     * constructor lookups and copy must all change together with createSchemaInfo when a field is
     * added.
     */
    static final class UnitUpdateColumnInfo extends ColumnInfo {
        long idIndex;
        long courseIdIndex;
        long timeIndex;
        long totaltimeIndex;
        long statusIndex;
        long scoreIndex;
        long questionsIndex;
        long extraIndex;
        long replyTypeIndex;
        long replyTextIndex;
        long replyAttachmentIdIndex;

        /**
         * Each index comes from a(table, name, type) with the same name and type as in
         * createSchemaInfo.
         */
        UnitUpdateColumnInfo(SharedRealm sharedRealm, Table table) {
            // 11 matches the number of index fields above.
            super(11);
            idIndex = a(table, "id", RealmFieldType.INTEGER);
            courseIdIndex = a(table, "course_id", RealmFieldType.INTEGER);
            timeIndex = a(table, "time", RealmFieldType.INTEGER);
            totaltimeIndex = a(table, "totaltime", RealmFieldType.INTEGER);
            statusIndex = a(table, "status", RealmFieldType.STRING);
            scoreIndex = a(table, "score", RealmFieldType.FLOAT);
            questionsIndex = a(table, "questions", RealmFieldType.LIST);
            extraIndex = a(table, "extra", RealmFieldType.OBJECT);
            replyTypeIndex = a(table, "replyType", RealmFieldType.STRING);
            replyTextIndex = a(table, "replyText", RealmFieldType.STRING);
            replyAttachmentIdIndex = a(table, "replyAttachmentId", RealmFieldType.INTEGER);
        }

        /**
         * Copy constructor: super receives src and the mutable flag, then copy fills every index
         * from src.
         */
        UnitUpdateColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Gives the superclass a copy of the same type through the constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UnitUpdateColumnInfo(this, mutable);
        }

        /**
         * Field-by-field copy; an index left out here would stay 0 in copies made through
         * copy(boolean).
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UnitUpdateColumnInfo src = (UnitUpdateColumnInfo) rawSrc;
            final UnitUpdateColumnInfo dst = (UnitUpdateColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.courseIdIndex = src.courseIdIndex;
            dst.timeIndex = src.timeIndex;
            dst.totaltimeIndex = src.totaltimeIndex;
            dst.statusIndex = src.statusIndex;
            dst.scoreIndex = src.scoreIndex;
            dst.questionsIndex = src.questionsIndex;
            dst.extraIndex = src.extraIndex;
            dst.replyTypeIndex = src.replyTypeIndex;
            dst.replyTextIndex = src.replyTextIndex;
            dst.replyAttachmentIdIndex = src.replyAttachmentIdIndex;
        }
    }
}
