/*
 * Backs the UnitItem model with a row of the Unit table in a Realm database, so every getter and
 * setter reads or writes a column of the row held in proxyState instead of a Java field.
 * UnitColumnInfo holds the 36 column indices, looked up by name, which the accessors and the
 * static writers share. Unmanaged objects enter the Realm in two ways: copyOrUpdate, copy and
 * updateUnmanaged go through the proxy setters, while insert, insertOrUpdate and their list forms
 * write cells with native table calls. createDetachedCopy goes the other way and builds plain
 * UnitItem objects, and validateTable checks an existing file's table before its indices are used.
 * Links and question lists are handed to the proxies of the linked types, and one identity map is
 * passed through each call so every source object is handled once.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Availability;
import com.ixnolor.android.data.model.db.GradedReply;
import com.ixnolor.android.data.model.db.LinkResource;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.data.model.db.ScormData;
import com.ixnolor.android.data.model.db.SessionInfo;
import com.ixnolor.android.data.model.db.UnitContent;
import com.ixnolor.android.data.model.db.UnitItem;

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
 * Overrides every accessor of UnitItem so that, on a managed instance, reads and writes go to the
 * database row; none of the overridden getters or setters touches the fields inherited from
 * UnitItem. An instance is only usable once realm$injectObjectContext has filled proxyState and
 * columnInfo.
 */
public class UnitRealmProxy extends com.ixnolor.android.data.model.db.UnitItem
    implements UnitRealmProxyInterface, RealmObjectProxy {

    /**
     * Keeps one column index for each persisted field of the Unit table. The indices are resolved
     * by column name against the actual table, so the accessors stay correct whatever physical
     * order the file uses. The accessors, validateTable and all static writers read their indices
     * from an instance of this class instead of assuming positions.
     */
    static final class UnitColumnInfo extends ColumnInfo {
        /**
         * Column indices, one per field, in schema order. The OBJECT ones point at link columns,
         * the two LIST ones at link lists of questions, and the rest at scalar cells. Each field's
         * name without the Index suffix is the column name passed to addColumnDetails.
         */
        long idIndex;
        long nameIndex;
        long typeInternalIndex;
        long optionsIndex;
        long sequentalIndex;
        long completionIndex;
        long mobileCompatibleIndex;
        long offlineCompatibleIndex;
        long statusIndex;
        long maxtimeallowedIndex;
        long timelimitactionIndex;
        long completionThresholdIndex;
        long unitContentIdIndex;
        long temporaryIndex;
        long dividerIndex;
        long dividerIdIndex;
        long delayAvailabilityIndex;
        long sampleIndex;
        long dataIndex;
        long completionStatusIndex;
        long completionDateIndex;
        long completionTimestampIndex;
        long completionScoreIndex;
        long attemptsSoFarIndex;
        long questionsIndex;
        long uuidIndex;
        long marketplaceCourseIndex;
        long fileIndex;
        long hasBeenShuffledIndex;
        long totalTimeIndex;
        long assignmentIndex;
        long iltIndex;
        long questionsPlainTextIndex;
        long decryptedQuestionsIndex;
        long extraParamsIndex;
        long compatibilityIndex;

        /**
         * Resolves every index from the given table by column name and expected field type, in the
         * same order as fieldNames and prepareMedia, and keeps the index that each
         * addColumnDetails call returns.
         */
        UnitColumnInfo(SharedRealm realm, Table table) {
            // The count given to the base is the number of columns registered below, 36. Adding or
            // removing a persisted field means changing this count together with the index fields,
            // the static name list, prepareMedia and the column-count check in validateTable.
            super(36);
            this.idIndex = this.addColumnDetails(table, "id", RealmFieldType.INTEGER);
            this.nameIndex = this.addColumnDetails(table, "name", RealmFieldType.STRING);
            this.typeInternalIndex = this.addColumnDetails(table, "typeInternal", RealmFieldType.STRING);
            this.optionsIndex = this.addColumnDetails(table, "options", RealmFieldType.OBJECT);
            this.sequentalIndex = this.addColumnDetails(table, "sequental", RealmFieldType.BOOLEAN);
            this.completionIndex = this.addColumnDetails(table, "completion", RealmFieldType.STRING);
            this.mobileCompatibleIndex = this.addColumnDetails(table, "mobileCompatible", RealmFieldType.BOOLEAN);
            this.offlineCompatibleIndex = this.addColumnDetails(table, "offlineCompatible", RealmFieldType.BOOLEAN);
            this.statusIndex = this.addColumnDetails(table, "status", RealmFieldType.STRING);
            this.maxtimeallowedIndex = this.addColumnDetails(table, "maxtimeallowed", RealmFieldType.INTEGER);
            this.timelimitactionIndex = this.addColumnDetails(table, "timelimitaction", RealmFieldType.STRING);
            this.completionThresholdIndex = this.addColumnDetails(table, "completionThreshold", RealmFieldType.INTEGER);
            this.unitContentIdIndex = this.addColumnDetails(table, "unitContentId", RealmFieldType.STRING);
            this.temporaryIndex = this.addColumnDetails(table, "temporary", RealmFieldType.STRING);
            this.dividerIndex = this.addColumnDetails(table, "divider", RealmFieldType.BOOLEAN);
            this.dividerIdIndex = this.addColumnDetails(table, "dividerId", RealmFieldType.INTEGER);
            this.delayAvailabilityIndex = this.addColumnDetails(table, "delayAvailability", RealmFieldType.OBJECT);
            this.sampleIndex = this.addColumnDetails(table, "sample", RealmFieldType.STRING);
            this.dataIndex = this.addColumnDetails(table, "data", RealmFieldType.STRING);
            this.completionStatusIndex = this.addColumnDetails(table, "completionStatus", RealmFieldType.STRING);
            this.completionDateIndex = this.addColumnDetails(table, "completionDate", RealmFieldType.STRING);
            this.completionTimestampIndex = this.addColumnDetails(table, "completionTimestamp", RealmFieldType.INTEGER);
            this.completionScoreIndex = this.addColumnDetails(table, "completionScore", RealmFieldType.FLOAT);
            this.attemptsSoFarIndex = this.addColumnDetails(table, "attemptsSoFar", RealmFieldType.INTEGER);
            this.questionsIndex = this.addColumnDetails(table, "questions", RealmFieldType.STRING);
            this.uuidIndex = this.addColumnDetails(table, "uuid", RealmFieldType.STRING);
            this.marketplaceCourseIndex = this.addColumnDetails(table, "marketplaceCourse", RealmFieldType.BOOLEAN);
            this.fileIndex = this.addColumnDetails(table, "file", RealmFieldType.STRING);
            this.hasBeenShuffledIndex = this.addColumnDetails(table, "hasBeenShuffled", RealmFieldType.BOOLEAN);
            this.totalTimeIndex = this.addColumnDetails(table, "totalTime", RealmFieldType.INTEGER);
            this.assignmentIndex = this.addColumnDetails(table, "assignment", RealmFieldType.OBJECT);
            this.iltIndex = this.addColumnDetails(table, "ilt", RealmFieldType.OBJECT);
            this.questionsPlainTextIndex = this.addColumnDetails(table, "questionsPlainText", RealmFieldType.LIST);
            this.decryptedQuestionsIndex = this.addColumnDetails(table, "decryptedQuestions", RealmFieldType.LIST);
            this.extraParamsIndex = this.addColumnDetails(table, "extraParams", RealmFieldType.OBJECT);
            this.compatibilityIndex = this.addColumnDetails(table, "compatibility", RealmFieldType.OBJECT);
        }

        /**
         * Copying constructor. The base copies its own state with the mutable flag, then copy(src,
         * this) transfers all 36 indices, so the new info starts identical to src.
         */
        UnitColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Needed because the base constructor knows nothing of the subclass fields. Without
            // this call every index here would stay at the long default of 0, and every accessor
            // would address the first column.
            this.copy(src, this);
        }

        /**
         * Factory that lets the base type duplicate this info, mutable or not, without the caller
         * knowing the concrete class; the result carries the same indices.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UnitColumnInfo(this, mutable);
        }

        /**
         * Overwrites each index of rawDst with the matching one from rawSrc. Both arguments must
         * really be UnitColumnInfo, or the casts throw ClassCastException. A field left out here
         * would keep its old value in the destination while every other index was updated.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UnitColumnInfo src = (UnitColumnInfo) rawSrc;
            final UnitColumnInfo dst = (UnitColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.typeInternalIndex = src.typeInternalIndex;
            dst.optionsIndex = src.optionsIndex;
            dst.sequentalIndex = src.sequentalIndex;
            dst.completionIndex = src.completionIndex;
            dst.mobileCompatibleIndex = src.mobileCompatibleIndex;
            dst.offlineCompatibleIndex = src.offlineCompatibleIndex;
            dst.statusIndex = src.statusIndex;
            dst.maxtimeallowedIndex = src.maxtimeallowedIndex;
            dst.timelimitactionIndex = src.timelimitactionIndex;
            dst.completionThresholdIndex = src.completionThresholdIndex;
            dst.unitContentIdIndex = src.unitContentIdIndex;
            dst.temporaryIndex = src.temporaryIndex;
            dst.dividerIndex = src.dividerIndex;
            dst.dividerIdIndex = src.dividerIdIndex;
            dst.delayAvailabilityIndex = src.delayAvailabilityIndex;
            dst.sampleIndex = src.sampleIndex;
            dst.dataIndex = src.dataIndex;
            dst.completionStatusIndex = src.completionStatusIndex;
            dst.completionDateIndex = src.completionDateIndex;
            dst.completionTimestampIndex = src.completionTimestampIndex;
            dst.completionScoreIndex = src.completionScoreIndex;
            dst.attemptsSoFarIndex = src.attemptsSoFarIndex;
            dst.questionsIndex = src.questionsIndex;
            dst.uuidIndex = src.uuidIndex;
            dst.marketplaceCourseIndex = src.marketplaceCourseIndex;
            dst.fileIndex = src.fileIndex;
            dst.hasBeenShuffledIndex = src.hasBeenShuffledIndex;
            dst.totalTimeIndex = src.totalTimeIndex;
            dst.assignmentIndex = src.assignmentIndex;
            dst.iltIndex = src.iltIndex;
            dst.questionsPlainTextIndex = src.questionsPlainTextIndex;
            dst.decryptedQuestionsIndex = src.decryptedQuestionsIndex;
            dst.extraParamsIndex = src.extraParamsIndex;
            dst.compatibilityIndex = src.compatibilityIndex;
        }
    }

    /**
     * Column indices for this proxy's table, taken from the object context during injection. It is
     * never reassigned afterwards, and every accessor dereferences it, so an accessor that runs
     * before injection fails with NullPointerException.
     */
    private UnitColumnInfo columnInfo;
    /**
     * The owning Realm, the backing row and the construction flags of this proxy. It starts null
     * and is created once in realm$injectObjectContext. The constructor already dereferences it,
     * so injection has to happen before the constructor body runs.
     */
    private ProxyState<com.ixnolor.android.data.model.db.UnitItem> proxyState;
    /**
     * Lazily created view over the questionsPlainText link list of this row. It stays null until
     * getTopics is first called, then that same object is returned on every later call, so all
     * callers share one list.
     */
    private RealmList<com.ixnolor.android.data.model.db.Question> questionsPlainTextList;
    /**
     * Same lazy caching as the plain-text list, for the decryptedQuestions column;
     * getDecryptedQuestions fills it on first use and returns it from then on.
     */
    private RealmList<com.ixnolor.android.data.model.db.Question> decryptedQuestionsList;
    /**
     * Built once by prepareMedia when the class is initialised; resolveType hands out this same
     * instance every time. It is declared before fieldNames, so it is ready before the static
     * block below runs, and prepareMedia does not read that list.
     */
    private static final OsObjectSchemaInfo schemaInfo = prepareMedia();
    /**
     * All 36 persisted field names in column order, fixed at class initialisation by the static
     * block below.
     */
    private static final List<String> fieldNames;

    static {
        // Names are added in the same order as the UnitColumnInfo fields and the prepareMedia
        // entries; keep all three in step when the schema changes.
        final List<String> values = new ArrayList();
        values.add("id");
        values.add("name");
        values.add("typeInternal");
        values.add("options");
        values.add("sequental");
        values.add("completion");
        values.add("mobileCompatible");
        values.add("offlineCompatible");
        values.add("status");
        values.add("maxtimeallowed");
        values.add("timelimitaction");
        values.add("completionThreshold");
        values.add("unitContentId");
        values.add("temporary");
        values.add("divider");
        values.add("dividerId");
        values.add("delayAvailability");
        values.add("sample");
        values.add("data");
        values.add("completionStatus");
        values.add("completionDate");
        values.add("completionTimestamp");
        values.add("completionScore");
        values.add("attemptsSoFar");
        values.add("questions");
        values.add("uuid");
        values.add("marketplaceCourse");
        values.add("file");
        values.add("hasBeenShuffled");
        values.add("totalTime");
        values.add("assignment");
        values.add("ilt");
        values.add("questionsPlainText");
        values.add("decryptedQuestions");
        values.add("extraParams");
        values.add("compatibility");
        // The list is wrapped unmodifiable, so any attempt to add, remove or replace a name
        // through fieldNames throws UnsupportedOperationException.
        fieldNames = Collections.unmodifiableList(values);
    }

    /**
     * Package-private. Proxies are created from the static helpers, such as copyOrUpdate, after an
     * object context has been set. proxyState must already exist when this body runs, otherwise
     * the call below throws NullPointerException.
     */
    UnitRealmProxy() {
        // Ends the construction phase. From here on isUnderConstruction is false, so the setters
        // take their normal branch with a validity check and Row writes, and the default-value and
        // excluded-field rules no longer apply.
        this.proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row, column info, default-value flag and excluded-field list out of
     * BaseRealm.objectContext and stores them in a new ProxyState. The caller has to set that
     * context just before constructing the proxy and clear it afterwards, as copyOrUpdate does
     * with context.set and context.clear in a try/finally.
     */
    @Override
    public void realm$injectObjectContext() {
        // The null check makes the method idempotent: a second call keeps the state captured by
        // the first, even if the context has changed since.
        if (this.proxyState == null) {
            final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            // The cast assumes the context was set up with Unit column info; info for any other
            // class would fail here with ClassCastException.
            this.columnInfo = (UnitColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            // When the context does not accept default values, every scalar, link and list setter
            // returns at once while the object is still under construction, so nothing written
            // during construction reaches the row.
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            // Only the link and list setters check the excluded names, and only during
            // construction. A matching column name makes that setter return without writing.
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    /**
     * Reads the primary-key column as a long and narrows it to int with a cast, so only the low 32
     * bits survive; a stored 4294967297 would come back as 1. checkIfValid runs first, so a closed
     * Realm or a call from the wrong thread fails before the row is read.
     */
    @Override
    public int getId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Handles the primary-key field. Outside construction it always throws RealmException. During
     * construction it returns without writing, because the id is fixed when the row is created, as
     * copy does by passing getId to createObjectInternal.
     */
    @Override
    public void setSize(final int value) {
        // The primary key may only be set while the object is being created.
        if (!this.proxyState.isUnderConstruction()) {
            // Validity is checked before the exception is thrown, so a closed Realm or a wrong
            // thread is reported in preference to the primary-key error.
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * A null cell comes back as null. validateTable requires this column to be nullable, so
     * callers must expect null.
     */
    @Override
    public String getName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Writes the name in one of two ways. During construction it addresses the table directly by
     * column and row index and skips the validity check. Afterwards it checks the Realm and writes
     * through the Row. In both branches a null argument clears the cell with setNull rather than
     * storing any string.
     */
    @Override
    public void setName(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            // Construction-time writes are dropped when the context rejects default values, and
            // the cell keeps the value it had when the row was created.
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is fetched once, and only its table and index are used, because the
            // construction-time writes go through Table rather than Row.
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex,
                    row.getIndex(), value, true);
            }
        } else {
            // Normal path: checkIfValid throws before any write when the Realm is closed or is
            // used from another thread.
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * Returns the raw typeInternal string; no parsing or mapping happens here, and a null cell is
     * returned as null because the column is nullable.
     */
    @Override
    public String getTypeInternal() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.typeInternalIndex);
    }

    /**
     * Same two-branch write as setName, for the typeInternal column: a table-level write while
     * under construction, a Row write after a validity check otherwise, and setNull for a null
     * argument.
     */
    @Override
    public void setTypeInternal(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeInternalIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeInternalIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.typeInternalIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.typeInternalIndex, value);
            }
        }
    }

    /**
     * Follows the options link column. An empty link yields null; otherwise the Realm is asked for
     * a UnitContent object bound to the linked row index. The model type differs from the column
     * name: prepareMedia and validateTable tie this column to the Options class.
     */
    @Override
    public UnitContent getAccount() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(columnInfo.optionsIndex)) {
            return null;
        } else {
            return this.proxyState.getRealm$realm().get(UnitContent.class, this.proxyState.getRow$realm().getLink(columnInfo.optionsIndex), false, Collections.emptyList());
        }
    }

    /**
     * Stores or clears the options link. The two branches treat an unmanaged argument differently:
     * during construction it is first copied into the Realm with copyToRealm, while after
     * construction it is rejected with IllegalArgumentException. In both branches the target must
     * be valid and belong to this very Realm instance before its row index is written.
     */
    @Override
    public void setAccount(UnitContent value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped entirely when the context lists options among the excluded fields, so the
            // link keeps the state it had at row creation.
            if (this.proxyState.getExcludeFields$realm().contains("options")) {
                return;
            }
            // The cast to Realm means this path works only when the owning instance is a Realm;
            // any other BaseRealm subclass fails with ClassCastException. copyToRealm returns the
            // managed copy, which replaces value for the checks below.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.optionsIndex);
                return;
            }
            // Only a managed value reaches this point, since unmanaged ones were copied just
            // above; a deleted object or one from a closed Realm still fails here.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Instances are compared by reference, not by path, so an object managed by any other
            // Realm instance is rejected.
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Writes the link as the target's row index; the link column itself fixes which table
            // that index refers to.
            row.getTable().setLink(columnInfo.optionsIndex,
                row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(columnInfo.optionsIndex);
                return;
            }
            // Outside construction nothing is copied. An unmanaged value is rejected, and so is a
            // managed one that has been deleted or whose Realm is closed.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // The link is stored through the Row as the target's row index, after the Realm was
            // checked at the top of this branch.
            this.proxyState.getRow$realm().setLink(columnInfo.optionsIndex,
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Boxed Boolean getter. getBoolean yields a primitive, so a null cell has to be detected first
     * with isNull; a primitive result alone could not represent null.
     */
    @Override
    public Boolean getSequental() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.sequentalIndex)) {
            return null;
        } else {
            return (Boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.sequentalIndex);
        }
    }

    /**
     * Writes true, false or null. Null goes through setNull, which validateTable permits because
     * sequental must be a nullable column. A non-null value is unboxed only after the null test,
     * so passing null never throws.
     */
    @Override
    public void setSequental(final Boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sequentalIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.sequentalIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.sequentalIndex);
            } else {
                this.proxyState.getRow$realm().setBoolean(columnInfo.sequentalIndex, value);
            }
        }
    }

    /**
     * Returns the completion text as stored. Nothing here interprets it, and it is a column
     * separate from completionStatus, completionDate and completionScore.
     */
    @Override
    public String getCompletion() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.completionIndex);
    }

    /**
     * updateUnmanaged calls this with the source object's value, so a null there clears the stored
     * completion instead of keeping the old text.
     */
    @Override
    public void setCompletion(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.completionIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.completionIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.completionIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.completionIndex, value);
            }
        }
    }

    /**
     * Tri-state result: null, TRUE or FALSE. toString prints the text null for the first case, and
     * code that unboxes the result directly throws NullPointerException on a null cell.
     */
    @Override
    public Boolean getMobileCompatible() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.mobileCompatibleIndex)) {
            return null;
        } else {
            return (Boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.mobileCompatibleIndex);
        }
    }

    /**
     * The Boolean is unboxed for setBoolean only after the null check, so passing null clears the
     * cell instead of throwing.
     */
    @Override
    public void setMobileCompatible(final Boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobileCompatibleIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.mobileCompatibleIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.mobileCompatibleIndex);
            } else {
                this.proxyState.getRow$realm().setBoolean(columnInfo.mobileCompatibleIndex, value);
            }
        }
    }

    /**
     * Same null handling as mobileCompatible. The two columns are independent, and nothing here
     * derives one from the other.
     */
    @Override
    public Boolean getOfflineCompatible() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.offlineCompatibleIndex)) {
            return null;
        } else {
            return (Boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.offlineCompatibleIndex);
        }
    }

    /**
     * During construction the write happens only if the context accepts defaults; otherwise the
     * call leaves the cell as it was created.
     */
    @Override
    public void setOfflineCompatible(final Boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.offlineCompatibleIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.offlineCompatibleIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.offlineCompatibleIndex);
            } else {
                this.proxyState.getRow$realm().setBoolean(columnInfo.offlineCompatibleIndex, value);
            }
        }
    }

    /**
     * Returns the stored text verbatim. Through insert, a null source status leaves the cell
     * untouched, while insertOrUpdate writes null explicitly.
     */
    @Override
    public String getStatus() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Null clears the cell in both branches; the text is not trimmed or checked in any way.
     */
    @Override
    public void setStatus(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.statusIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
            }
        }
    }

    /**
     * Nullable integer, read as a long, narrowed to int and then boxed. A stored 3000000000 would
     * come back as -1294967296, because the cast keeps only the low 32 bits; values written
     * through this class's setters always fit, since they come from an Integer.
     */
    @Override
    public Integer getMaxtimeallowed() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.maxtimeallowedIndex)) {
            return null;
        } else {
            return (int) this.proxyState.getRow$realm().getLong(columnInfo.maxtimeallowedIndex);
        }
    }

    /**
     * A non-null Integer is unboxed with intValue and widened to long for the column; null takes
     * the setNull path.
     */
    @Override
    public void setMaxtimeallowed(final Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxtimeallowedIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.maxtimeallowedIndex,
                    row.getIndex(), value.intValue(), true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.maxtimeallowedIndex);
            } else {
                this.proxyState.getRow$realm().setLong(columnInfo.maxtimeallowedIndex, value.intValue());
            }
        }
    }

    /**
     * Nullable string column; validateTable rejects a file in which this column is required.
     */
    @Override
    public String getTimelimitaction() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.timelimitactionIndex);
    }

    /**
     * Uses the common two-branch write. Nothing ties this column to maxtimeallowed, so either can
     * be set without the other.
     */
    @Override
    public void setTimelimitaction(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timelimitactionIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timelimitactionIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.timelimitactionIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.timelimitactionIndex, value);
            }
        }
    }

    /**
     * Same narrowing read as maxtimeallowed: a long column, an int result, and null kept as null.
     */
    @Override
    public Integer getCompletionThreshold() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.completionThresholdIndex)) {
            return null;
        } else {
            return (int) this.proxyState.getRow$realm().getLong(columnInfo.completionThresholdIndex);
        }
    }

    /**
     * No range check is made, so any int value, negative ones included, is stored as given.
     */
    @Override
    public void setCompletionThreshold(final Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.completionThresholdIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.completionThresholdIndex,
                    row.getIndex(), value.intValue(), true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.completionThresholdIndex);
            } else {
                this.proxyState.getRow$realm().setLong(columnInfo.completionThresholdIndex, value.intValue());
            }
        }
    }

    /**
     * A plain string column, not a link: no other object is looked up here.
     */
    @Override
    public String getUnitContentId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.unitContentIdIndex);
    }

    /**
     * The string is stored as given; nothing checks that it refers to an existing object.
     */
    @Override
    public void setUnitContentId(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitContentIdIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.unitContentIdIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.unitContentIdIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.unitContentIdIndex, value);
            }
        }
    }

    /**
     * Nullable string column, read verbatim.
     */
    @Override
    public String getTemporary() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.temporaryIndex);
    }

    /**
     * Same two paths as the other string setters. toString shows this value without quotes, so an
     * empty string prints as nothing after the colon and a null prints as null.
     */
    @Override
    public void setTemporary(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.temporaryIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.temporaryIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.temporaryIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.temporaryIndex, value);
            }
        }
    }

    /**
     * Boxed Boolean read with an isNull test first; dividerId is a separate non-nullable int
     * column that this getter does not consult.
     */
    @Override
    public Boolean getDivider() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.dividerIndex)) {
            return null;
        } else {
            return (Boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.dividerIndex);
        }
    }

    /**
     * Writes only the divider flag; dividerId keeps its own value.
     */
    @Override
    public void setDivider(final Boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dividerIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.dividerIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.dividerIndex);
            } else {
                this.proxyState.getRow$realm().setBoolean(columnInfo.dividerIndex, value);
            }
        }
    }

    /**
     * Primitive column, so there is no null test; validateTable only accepts a non-nullable column
     * here. The long cell is narrowed to int.
     */
    @Override
    public int getDividerId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(columnInfo.dividerIdIndex);
    }

    /**
     * There is no null branch because the argument is a primitive; the int is widened to long for
     * setLong.
     */
    @Override
    public void setDividerId(final int value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dividerIdIndex,
                row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(columnInfo.dividerIdIndex, value);
        }
    }

    /**
     * Follows the delayAvailability link and returns an Availability bound to the linked row, or
     * null when the link is empty. toString and validateTable call the target DelayAvailability.
     */
    @Override
    public Availability getProfile() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(columnInfo.delayAvailabilityIndex)) {
            return null;
        } else {
            return this.proxyState.getRealm$realm().get(Availability.class, this.proxyState.getRow$realm().getLink(columnInfo.delayAvailabilityIndex), false, Collections.emptyList());
        }
    }

    /**
     * Same rules as setAccount, for the delayAvailability column: unmanaged values are copied in
     * only during construction and rejected afterwards, and the target must belong to this same
     * Realm instance.
     */
    @Override
    public void setProfile(Availability value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded name checked is the column name delayAvailability, not the method name.
            if (this.proxyState.getExcludeFields$realm().contains("delayAvailability")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.delayAvailabilityIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.getTable().setLink(columnInfo.delayAvailabilityIndex,
                row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(columnInfo.delayAvailabilityIndex);
                return;
            }
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            this.proxyState.getRow$realm().setLink(columnInfo.delayAvailabilityIndex,
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Nullable string, read verbatim.
     */
    @Override
    public String getSample() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.sampleIndex);
    }

    @Override
    public void setSample(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sampleIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sampleIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.sampleIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.sampleIndex, value);
            }
        }
    }

    /**
     * Returns the stored data string unchanged; this class does no parsing or decoding of it.
     */
    @Override
    public String getData() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.dataIndex);
    }

    /**
     * The whole string is replaced on each call; nothing is merged with the previous contents.
     */
    @Override
    public void setData(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dataIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.dataIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.dataIndex, value);
            }
        }
    }

    /**
     * A free-form string column: this class checks it against no set of allowed values.
     */
    @Override
    public String getCompletionStatus() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.completionStatusIndex);
    }

    /**
     * Written independently of completionDate and completionTimestamp; keeping the three
     * consistent is up to the callers.
     */
    @Override
    public void setCompletionStatus(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.completionStatusIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.completionStatusIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.completionStatusIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.completionStatusIndex, value);
            }
        }
    }

    /**
     * Stored as text, not as a date type; completionTimestamp holds a separate long value.
     */
    @Override
    public String getCompletionDate() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.completionDateIndex);
    }

    /**
     * The string is stored as given, with no date parsing or formatting.
     */
    @Override
    public void setCompletionDate(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.completionDateIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.completionDateIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.completionDateIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.completionDateIndex, value);
            }
        }
    }

    /**
     * Primitive long column, read directly with no narrowing and no null case.
     */
    @Override
    public long getCompletionTimestamp() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getLong(columnInfo.completionTimestampIndex);
    }

    /**
     * Stores the full 64-bit value. There is no null path, since the column must be non-nullable.
     */
    @Override
    public void setCompletionTimestamp(final long value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.completionTimestampIndex,
                row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(columnInfo.completionTimestampIndex, value);
        }
    }

    /**
     * Reads the completionScore float column. The method name differs from the column name, and
     * toString labels the value completionScore.
     */
    @Override
    public float getRatio() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getFloat(columnInfo.completionScoreIndex);
    }

    /**
     * Writes the float to completionScore with no range check, so any value is stored as given.
     */
    @Override
    public void setRatio(final float value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.completionScoreIndex,
                row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setFloat(columnInfo.completionScoreIndex, value);
        }
    }

    /**
     * Nullable counter, so null and 0 are distinct results. The long cell is narrowed to int like
     * the other Integer columns.
     */
    @Override
    public Integer getAttemptsSoFar() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.attemptsSoFarIndex)) {
            return null;
        } else {
            return (int) this.proxyState.getRow$realm().getLong(columnInfo.attemptsSoFarIndex);
        }
    }

    /**
     * Stores the count as given; nothing here increments it or checks it against a limit.
     */
    @Override
    public void setAttemptsSoFar(final Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.attemptsSoFarIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.attemptsSoFarIndex,
                    row.getIndex(), value.intValue(), true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.attemptsSoFarIndex);
            } else {
                this.proxyState.getRow$realm().setLong(columnInfo.attemptsSoFarIndex, value.intValue());
            }
        }
    }

    /**
     * A single string column, separate from the two Question link lists that getTopics and
     * getDecryptedQuestions return.
     */
    @Override
    public String getQuestions() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.questionsIndex);
    }

    /**
     * Replaces only the string; neither question list is touched.
     */
    @Override
    public void setQuestions(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.questionsIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.questionsIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.questionsIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.questionsIndex, value);
            }
        }
    }

    /**
     * Nullable string. The table's primary key is id, not this column, so nothing here stops two
     * rows from sharing a value.
     */
    @Override
    public String getUuid() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    /**
     * The value is stored without any format check.
     */
    @Override
    public void setUuid(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uuidIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.uuidIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.uuidIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.uuidIndex, value);
            }
        }
    }

    /**
     * Boxed Boolean with a separate isNull test, so a null cell is returned as null.
     */
    @Override
    public Boolean getMarketplaceCourse() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.marketplaceCourseIndex)) {
            return null;
        } else {
            return (Boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.marketplaceCourseIndex);
        }
    }

    @Override
    public void setMarketplaceCourse(final Boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.marketplaceCourseIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.marketplaceCourseIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.marketplaceCourseIndex);
            } else {
                this.proxyState.getRow$realm().setBoolean(columnInfo.marketplaceCourseIndex, value);
            }
        }
    }

    /**
     * Returns the stored string; no file is opened or checked here.
     */
    @Override
    public String getFile() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.fileIndex);
    }

    /**
     * Only the string is stored; nothing checks the value.
     */
    @Override
    public void setFile(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fileIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.fileIndex);
            } else {
                this.proxyState.getRow$realm().setString(columnInfo.fileIndex, value);
            }
        }
    }

    /**
     * Tri-state flag read with an isNull test first. Nothing in this class reorders either
     * question list.
     */
    @Override
    public Boolean getHasBeenShuffled() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.hasBeenShuffledIndex)) {
            return null;
        } else {
            return (Boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.hasBeenShuffledIndex);
        }
    }

    /**
     * Writing this flag does not change the order of the stored question lists.
     */
    @Override
    public void setHasBeenShuffled(final Boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hasBeenShuffledIndex,
                    row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.hasBeenShuffledIndex,
                    row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(columnInfo.hasBeenShuffledIndex);
            } else {
                this.proxyState.getRow$realm().setBoolean(columnInfo.hasBeenShuffledIndex, value);
            }
        }
    }

    /**
     * Primitive long column, read without narrowing; validateTable requires it to be non-nullable.
     */
    @Override
    public long getTotalTime() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getLong(columnInfo.totalTimeIndex);
    }

    /**
     * Stores the value as given; it is not added to the previous total.
     */
    @Override
    public void setTotalTime(final long value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalTimeIndex,
                row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(columnInfo.totalTimeIndex, value);
        }
    }

    /**
     * Follows the assignment link column and returns a GradedReply bound to the linked row, or
     * null when unset; prepareMedia names the target class Assignment.
     */
    @Override
    public GradedReply getCourse() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(columnInfo.assignmentIndex)) {
            return null;
        } else {
            return this.proxyState.getRealm$realm().get(GradedReply.class, this.proxyState.getRow$realm().getLink(columnInfo.assignmentIndex), false, Collections.emptyList());
        }
    }

    /**
     * Link setter for assignment with the usual rules. During construction it may copy an
     * unmanaged target into the Realm; later calls require a valid managed target from this Realm
     * instance; null clears the link.
     */
    @Override
    public void setCourse(GradedReply value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("assignment")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.assignmentIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.getTable().setLink(columnInfo.assignmentIndex,
                row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(columnInfo.assignmentIndex);
                return;
            }
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            this.proxyState.getRow$realm().setLink(columnInfo.assignmentIndex,
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Follows the ilt link column to a SessionInfo object for the linked row, returning null when
     * the link is empty.
     */
    @Override
    public SessionInfo getSettings() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(columnInfo.iltIndex)) {
            return null;
        } else {
            return this.proxyState.getRealm$realm().get(SessionInfo.class, this.proxyState.getRow$realm().getLink(columnInfo.iltIndex), false, Collections.emptyList());
        }
    }

    /**
     * Link setter for ilt. During construction it returns without writing if defaults are rejected
     * or ilt is excluded; otherwise it follows the same checks as the other link setters.
     */
    @Override
    public void setSettings(SessionInfo value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("ilt")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.iltIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() !=
                this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.getTable().setLink(columnInfo.iltIndex,
                row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(columnInfo.iltIndex);
                return;
            }
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            this.proxyState.getRow$realm().setLink(columnInfo.iltIndex,
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the questionsPlainText link list as a RealmList. The wrapper is created on the first
     * call and cached in questionsPlainTextList, so later calls return the same object, and that
     * object reads the row's current links rather than a snapshot.
     */
    @Override
    public RealmList<Question> getTopics() {
        // checkIfValid runs even when the cached list is returned, so a closed Realm still fails
        // here.
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.questionsPlainTextList != null) {
            return this.questionsPlainTextList;
        } else {
            final LinkView linkView = this.proxyState.getRow$realm().getLinkList(columnInfo.questionsPlainTextIndex);
            this.questionsPlainTextList = new RealmList(Question.class, linkView, this.proxyState.getRealm$realm());
            return this.questionsPlainTextList;
        }
    }

    /**
     * Replaces the whole questionsPlainText list with value. During construction the default-value
     * and excluded-field checks may return early, and when value.a() is false a new list is built
     * in which unmanaged elements are replaced by their copyToRealm results. Then construction and
     * normal calls share the rest of the method: the Realm is checked, the link list is cleared,
     * and each element's row index is added in order.
     */
    @Override
    public void setTopics(RealmList<Question> value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Only reached during construction; outside it the excluded names are not consulted.
            if (this.proxyState.getExcludeFields$realm().contains("questionsPlainText")) {
                return;
            }
            // Unmanaged elements are copied into the Realm before the list is linked below.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<Question> realmList = new RealmList();
                final Iterator<Question> iterator = value.iterator();
                while (iterator.hasNext()) {
                    final Question question = iterator.next();
                    // Null elements and already managed ones are kept as they are; only unmanaged
                    // elements are copied.
                    if (question == null || RealmObject.isManaged(question)) {
                        realmList.a(question);
                    } else {
                        realmList.a(realm.copyToRealm(question));
                    }
                }
                value = realmList;
            }
        }
        // From here the code runs for construction and normal calls alike, unlike the scalar
        // setters, which have separate branches.
        this.proxyState.getRealm$realm().checkIfValid();
        final LinkView linkView = this.proxyState.getRow$realm().getLinkList(columnInfo.questionsPlainTextIndex);
        // Clearing first makes the call a full replacement; with a null value the list simply ends
        // up empty.
        linkView.clear();
        if (value != null) {
            final Iterator iterator = value.iterator();
            while (iterator.hasNext()) {
                final RealmModel realmModel = (RealmModel) iterator.next();
                // If an element fails this check or the next one, the exception is thrown after
                // the earlier elements were added, so the list keeps those and nothing after them.
                if (!(RealmObject.isManaged(realmModel) && RealmObject.isValid(realmModel))) {
                    throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
                }
                // Each element must belong to this exact Realm instance; an object from any other
                // instance is rejected even when it is otherwise valid.
                if (((RealmObjectProxy) realmModel).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                // Only the row index is stored, so adding the same managed question twice links it
                // twice.
                linkView.add(((RealmObjectProxy) realmModel).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazily built, cached view over the decryptedQuestions link list, created the same way as in
     * getTopics and shared by every later caller.
     */
    @Override
    public RealmList<Question> getDecryptedQuestions() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.decryptedQuestionsList != null) {
            return this.decryptedQuestionsList;
        } else {
            final LinkView linkView = this.proxyState.getRow$realm().getLinkList(columnInfo.decryptedQuestionsIndex);
            this.decryptedQuestionsList = new RealmList(Question.class, linkView, this.proxyState.getRealm$realm());
            return this.decryptedQuestionsList;
        }
    }

    /**
     * Full replacement of the decryptedQuestions list, following the same steps as setTopics. The
     * two lists are separate columns, so setting one leaves the other untouched.
     */
    @Override
    public void setDecryptedQuestions(RealmList<Question> value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("decryptedQuestions")) {
                return;
            }
            // Unmanaged elements are copied into the Realm before the list is linked below.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<Question> realmList = new RealmList();
                final Iterator<Question> iterator = value.iterator();
                while (iterator.hasNext()) {
                    final Question question = iterator.next();
                    if (question == null || RealmObject.isManaged(question)) {
                        realmList.a(question);
                    } else {
                        realmList.a(realm.copyToRealm(question));
                    }
                }
                value = realmList;
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        final LinkView linkView = this.proxyState.getRow$realm().getLinkList(columnInfo.decryptedQuestionsIndex);
        // Cleared before the new elements are validated, so a failing element leaves the list
        // holding only the elements before it.
        linkView.clear();
        if (value != null) {
            final Iterator iterator = value.iterator();
            while (iterator.hasNext()) {
                final RealmModel realmModel = (RealmModel) iterator.next();
                if (!(RealmObject.isManaged(realmModel) && RealmObject.isValid(realmModel))) {
                    throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
                }
                if (((RealmObjectProxy) realmModel).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                linkView.add(((RealmObjectProxy) realmModel).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Follows the extraParams link to a ScormData object, or returns null when the link is empty;
     * the schema names the target class ExtraParams.
     */
    @Override
    public ScormData getLookup() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(columnInfo.extraParamsIndex)) {
            return null;
        } else {
            return this.proxyState.getRealm$realm().get(ScormData.class, this.proxyState.getRow$realm().getLink(columnInfo.extraParamsIndex), false, Collections.emptyList());
        }
    }

    /**
     * Link setter for extraParams. Its outcomes match the other link setters, although here the
     * validity test encloses the same-Realm test: an invalid target throws the not-valid message,
     * and a valid one from another Realm instance throws the different-Realm message.
     */
    @Override
    public void setLookup(ScormData value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("extraParams")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.extraParamsIndex);
                return;
            }
            if (RealmObject.isValid(value)) {
                if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.getTable().setLink(columnInfo.extraParamsIndex,
                    row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            } else {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(columnInfo.extraParamsIndex);
                return;
            }
            // Outside construction an unmanaged value fails the first half of this test and is
            // rejected rather than copied.
            if (RealmObject.isManaged(value) && RealmObject.isValid(value)) {
                if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                this.proxyState.getRow$realm().setLink(columnInfo.extraParamsIndex,
                    ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            } else {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
        }
    }

    /**
     * Follows the compatibility link to a LinkResource object, or returns null when unset;
     * toString prints only the label Compatibility for a set link.
     */
    @Override
    public LinkResource getLesson() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(columnInfo.compatibilityIndex)) {
            return null;
        } else {
            return this.proxyState.getRealm$realm().get(LinkResource.class, this.proxyState.getRow$realm().getLink(columnInfo.compatibilityIndex), false, Collections.emptyList());
        }
    }

    /**
     * Link setter for compatibility. During construction it is skipped when compatibility is among
     * the excluded fields; otherwise it follows the rules of the other link setters.
     */
    @Override
    public void setLesson(LinkResource value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("compatibility")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.compatibilityIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.getTable().setLink(columnInfo.compatibilityIndex,
                row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(columnInfo.compatibilityIndex);
                return;
            }
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            this.proxyState.getRow$realm().setLink(columnInfo.compatibilityIndex,
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Builds a one-line dump of every column in schema order, each as {name:value}, separated by
     * commas inside "Unit = proxy[" and "]". Scalars print as stored and null cells print the text
     * null. A set link prints only a fixed label such as Options, and each list prints
     * RealmList<Question>[n] with its size. A unit with id 7 and no name starts "Unit =
     * proxy[{id:7},{name:null},".
     */
    @Override
    public String toString() {
        // An invalid object, deleted or with a closed Realm, prints a fixed text instead of
        // calling getters that would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            final StringBuilder sb = new StringBuilder("Unit = proxy[");
            sb.append("{id:");
            sb.append(this.getId());
            sb.append("}");
            sb.append(",");
            sb.append("{name:");
            sb.append(this.getName() != null ? this.getName() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{typeInternal:");
            sb.append(this.getTypeInternal() != null ? this.getTypeInternal() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{options:");
            // Only whether the link is set is shown, never the linked object's text, so printing
            // cannot recurse through links back to this unit.
            sb.append(this.getAccount() != null ? "Options" : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{sequental:");
            sb.append(this.getSequental() != null ? (Object) this.getSequental() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{completion:");
            sb.append(this.getCompletion() != null ? this.getCompletion() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{mobileCompatible:");
            sb.append(this.getMobileCompatible() != null ? (Object) this.getMobileCompatible() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{offlineCompatible:");
            sb.append(this.getOfflineCompatible() != null ? (Object) this.getOfflineCompatible() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{status:");
            sb.append(this.getStatus() != null ? this.getStatus() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{maxtimeallowed:");
            sb.append(this.getMaxtimeallowed() != null ? (Object) this.getMaxtimeallowed() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{timelimitaction:");
            sb.append(this.getTimelimitaction() != null ? this.getTimelimitaction() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{completionThreshold:");
            sb.append(this.getCompletionThreshold() != null ? (Object) this.getCompletionThreshold() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{unitContentId:");
            sb.append(this.getUnitContentId() != null ? this.getUnitContentId() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{temporary:");
            sb.append(this.getTemporary() != null ? this.getTemporary() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{divider:");
            sb.append(this.getDivider() != null ? (Object) this.getDivider() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{dividerId:");
            sb.append(this.getDividerId());
            sb.append("}");
            sb.append(",");
            sb.append("{delayAvailability:");
            sb.append(this.getProfile() != null ? "DelayAvailability" : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{sample:");
            sb.append(this.getSample() != null ? this.getSample() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{data:");
            sb.append(this.getData() != null ? this.getData() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{completionStatus:");
            sb.append(this.getCompletionStatus() != null ? this.getCompletionStatus() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{completionDate:");
            sb.append(this.getCompletionDate() != null ? this.getCompletionDate() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{completionTimestamp:");
            sb.append(this.getCompletionTimestamp());
            sb.append("}");
            sb.append(",");
            sb.append("{completionScore:");
            sb.append(this.getRatio());
            sb.append("}");
            sb.append(",");
            sb.append("{attemptsSoFar:");
            sb.append(this.getAttemptsSoFar() != null ? (Object) this.getAttemptsSoFar() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{questions:");
            sb.append(this.getQuestions() != null ? this.getQuestions() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{uuid:");
            sb.append(this.getUuid() != null ? this.getUuid() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{marketplaceCourse:");
            sb.append(this.getMarketplaceCourse() != null ? (Object) this.getMarketplaceCourse() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{file:");
            sb.append(this.getFile() != null ? this.getFile() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{hasBeenShuffled:");
            sb.append(this.getHasBeenShuffled() != null ? (Object) this.getHasBeenShuffled() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{totalTime:");
            sb.append(this.getTotalTime());
            sb.append("}");
            sb.append(",");
            sb.append("{assignment:");
            sb.append(this.getCourse() != null ? "Assignment" : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{ilt:");
            sb.append(this.getSettings() != null ? "Ilt" : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{questionsPlainText:");
            // The list is represented by its size alone. Calling getTopics here also creates and
            // caches the list view if no earlier call has done so.
            sb.append("RealmList<Question>[").append(this.getTopics().size()).append("]");
            sb.append("}");
            sb.append(",");
            sb.append("{decryptedQuestions:");
            sb.append("RealmList<Question>[").append(this.getDecryptedQuestions().size()).append("]");
            sb.append("}");
            sb.append(",");
            sb.append("{extraParams:");
            sb.append(this.getLookup() != null ? "ExtraParams" : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{compatibility:");
            sb.append(this.getLesson() != null ? "Compatibility" : "null");
            sb.append("}");
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * Exposes the realm and row of this object. The setters and static helpers here read it from
     * other objects to compare Realm instances and to obtain row indices.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Combines the Realm file path, the table name and the row index with the usual 31-multiplier
     * scheme, the same three things that equals compares. For a null path, a null table name and
     * row 5 the steps are 17, then 31*17 = 527, then 31*527 = 16337, then 31*16337 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        final String realmName = this.proxyState.getRealm$realm().getPath();
        final String tableName = this.proxyState.getRow$realm().getTable().getName();
        final long rowIndex = this.proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Because >>> binds tighter than ^, the high half
        // is XORed into the low half: row 0x100000003 gives 3 ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ rowIndex >>> 32);
        return result;
    }

    /**
     * Two objects are equal when they are of exactly this class and point at the same row index of
     * a table with the same name, in a Realm with the same path; field values are never compared.
     * A plain UnitItem never equals a managed one, because the classes differ.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            final UnitRealmProxy aUnit = (UnitRealmProxy) o;
            final String path = this.proxyState.getRealm$realm().getPath();
            final String otherPath = aUnit.proxyState.getRealm$realm().getPath();
            // Null-safe path comparison: two null paths count as equal, and one null with one
            // non-null counts as different.
            if (path != null ? !path.equals(otherPath) : otherPath != null) {
                return false;
            } else {
                final String tableName = this.proxyState.getRow$realm().getTable().getName();
                final String otherTableName = aUnit.proxyState.getRow$realm().getTable().getName();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                    return false;
                } else {
                    // Only reached when path and table name both match; the row index then
                    // decides.
                    return this.proxyState.getRow$realm().getIndex() == aUnit.proxyState.getRow$realm().getIndex();
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the table name used for Unit objects, the same class_Unit string that validateTable
     * looks up.
     */
    public static String shuffleTestQuestions() {
        return "class_Unit";
    }

    /**
     * Describes the Unit class for the schema: the class name, all 36 fields with their types, and
     * for link and list fields the name of the class they point to. The entries follow the same
     * order as fieldNames and UnitColumnInfo.
     */
    private static OsObjectSchemaInfo prepareMedia() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Unit");
        // Of the three booleans, the last is true for exactly id, dividerId, completionTimestamp,
        // completionScore and totalTime, the columns that validateTable requires to be
        // non-nullable. Only id also has the first two set, matching the primary-key and
        // search-index checks made for it.
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("typeInternal", RealmFieldType.STRING, false, false, false);
        // The link target names here (Options, DelayAvailability, Assignment, Ilt, ExtraParams and
        // Compatibility) are the names that validateTable expects as class_ tables, and they
        // differ from the Java model types the accessors use.
        builder.a("options", RealmFieldType.OBJECT, "Options");
        builder.a("sequental", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("completion", RealmFieldType.STRING, false, false, false);
        builder.a("mobileCompatible", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("offlineCompatible", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("status", RealmFieldType.STRING, false, false, false);
        builder.a("maxtimeallowed", RealmFieldType.INTEGER, false, false, false);
        builder.a("timelimitaction", RealmFieldType.STRING, false, false, false);
        builder.a("completionThreshold", RealmFieldType.INTEGER, false, false, false);
        builder.a("unitContentId", RealmFieldType.STRING, false, false, false);
        builder.a("temporary", RealmFieldType.STRING, false, false, false);
        builder.a("divider", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("dividerId", RealmFieldType.INTEGER, false, false, true);
        builder.a("delayAvailability", RealmFieldType.OBJECT, "DelayAvailability");
        builder.a("sample", RealmFieldType.STRING, false, false, false);
        builder.a("data", RealmFieldType.STRING, false, false, false);
        builder.a("completionStatus", RealmFieldType.STRING, false, false, false);
        builder.a("completionDate", RealmFieldType.STRING, false, false, false);
        builder.a("completionTimestamp", RealmFieldType.INTEGER, false, false, true);
        builder.a("completionScore", RealmFieldType.FLOAT, false, false, true);
        builder.a("attemptsSoFar", RealmFieldType.INTEGER, false, false, false);
        builder.a("questions", RealmFieldType.STRING, false, false, false);
        builder.a("uuid", RealmFieldType.STRING, false, false, false);
        builder.a("marketplaceCourse", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("file", RealmFieldType.STRING, false, false, false);
        builder.a("hasBeenShuffled", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("totalTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("assignment", RealmFieldType.OBJECT, "Assignment");
        builder.a("ilt", RealmFieldType.OBJECT, "Ilt");
        // Both question lists target the same Question class, so they link into one table and the
        // same question row can be linked from both.
        builder.a("questionsPlainText", RealmFieldType.LIST, "Question");
        builder.a("decryptedQuestions", RealmFieldType.LIST, "Question");
        builder.a("extraParams", RealmFieldType.OBJECT, "ExtraParams");
        builder.a("compatibility", RealmFieldType.OBJECT, "Compatibility");
        return builder.a();
    }

    /**
     * Returns the shared schema description built at class initialisation; every caller gets the
     * same instance.
     */
    public static OsObjectSchemaInfo resolveType() {
        return schemaInfo;
    }

    /**
     * Checks that an existing file's Unit table matches this class before any accessor uses it,
     * throwing RealmMigrationNeededException with the file path at the first mismatch. It checks
     * the column count and the primary key, then each field in schema order for presence, type and
     * nullability, and the target table of every link and list. It returns the resolved
     * UnitColumnInfo only when every check passes.
     */
    public static UnitColumnInfo validateTable(final SharedRealm sharedRealm, final boolean allowExtraColumns) {
        // A file without the class_Unit table fails at once, before any column is looked at.
        if (!sharedRealm.hasTable("class_Unit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Unit' class is missing from the schema for this Realm.");
        } else {
            final Table table = sharedRealm.getTable("class_Unit");
            final long columnCount = table.getColumnCount();
            // Column-count rule: fewer than 36 always fails. More than 36 fails unless
            // allowExtraColumns is set, in which case RealmLog.a is called with the count and
            // validation goes on. For example, 38 columns throw when allowExtraColumns is false
            // and continue when it is true, and 35 throw either way.
            if (columnCount != 36L) {
                if (columnCount < 36L) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 36 but was " + columnCount);
                }
                if (!allowExtraColumns) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 36 but was " + columnCount);
                }
                RealmLog.a("Field count is more than expected - expected 36 but was %1$d", columnCount);
            }
            // Every column, extra ones included, is recorded by name with its type, so the checks
            // below find fields by name regardless of position.
            final Map<String, RealmFieldType> columnTypes = new HashMap();
            for (long i = 0L; i < columnCount; ++i) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            // The indices are resolved before the per-field checks, because those checks use them
            // to ask about nullability and link targets.
            final UnitColumnInfo columnInfo = new UnitColumnInfo(sharedRealm, table);
            // The primary key must exist and must be the id column; a table keyed on any other
            // column fails in the next branch, whose message names that column.
            if (!table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
            } else if (table.getPrimaryKey() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            } else {
                if (!columnTypes.containsKey("id")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                // id must be stored as INTEGER, must not be nullable and must carry a search
                // index; each failing condition throws its own message.
                if (columnTypes.get("id") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
                }
                if (table.isColumnNullable(columnInfo.idIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
                }
                if (!columnTypes.containsKey("name")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("name") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
                }
                // Boxed and String fields must be nullable columns, so name fails here when the
                // file stores it as required.
                if (!table.isColumnNullable(columnInfo.nameIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("typeInternal")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'typeInternal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("typeInternal") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'typeInternal' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.typeInternalIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'typeInternal' is required. Either set @Required to field 'typeInternal' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("options")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'options' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("options") != RealmFieldType.OBJECT) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Options' for field 'options'");
                }
                // For a link field, the target class must exist as class_Options, and the options
                // column's link target is compared with it by hasSameSchema; on a mismatch the
                // message names both tables.
                if (!sharedRealm.hasTable("class_Options")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Options' for field 'options'");
                }
                final Table optionsTable = sharedRealm.getTable("class_Options");
                if (!table.getLinkTarget(columnInfo.optionsIndex).hasSameSchema(optionsTable)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'options': '" + table.getLinkTarget(columnInfo.optionsIndex).getName() + "' expected - " + "was '" + optionsTable.getName() + "'");
                }
                if (!columnTypes.containsKey("sequental")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sequental' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("sequental") != RealmFieldType.BOOLEAN) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'sequental' in existing Realm file.");
                }
                // Boolean fields such as sequental are boxed in the model, so the column must
                // allow null; the Integer fields maxtimeallowed, completionThreshold and
                // attemptsSoFar follow the same rule.
                if (!table.isColumnNullable(columnInfo.sequentalIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sequental' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'sequental' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("completion")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'completion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("completion") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'completion' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.completionIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'completion' is required. Either set @Required to field 'completion' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("mobileCompatible")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobileCompatible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("mobileCompatible") != RealmFieldType.BOOLEAN) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'mobileCompatible' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.mobileCompatibleIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobileCompatible' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'mobileCompatible' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("offlineCompatible")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'offlineCompatible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("offlineCompatible") != RealmFieldType.BOOLEAN) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'offlineCompatible' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.offlineCompatibleIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'offlineCompatible' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'offlineCompatible' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("status")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("status") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'status' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.statusIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("maxtimeallowed")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxtimeallowed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("maxtimeallowed") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'maxtimeallowed' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.maxtimeallowedIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxtimeallowed' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'maxtimeallowed' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("timelimitaction")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timelimitaction' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("timelimitaction") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'timelimitaction' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.timelimitactionIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timelimitaction' is required. Either set @Required to field 'timelimitaction' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("completionThreshold")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'completionThreshold' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("completionThreshold") !=
                    RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'completionThreshold' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.completionThresholdIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'completionThreshold' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'completionThreshold' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("unitContentId")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'unitContentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("unitContentId") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'unitContentId' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.unitContentIdIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'unitContentId' is required. Either set @Required to field 'unitContentId' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("temporary")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'temporary' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("temporary") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'temporary' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.temporaryIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'temporary' is required. Either set @Required to field 'temporary' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("divider")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'divider' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("divider") != RealmFieldType.BOOLEAN) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'divider' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.dividerIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'divider' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'divider' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("dividerId")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dividerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("dividerId") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'dividerId' in existing Realm file.");
                }
                // dividerId is the reverse case: a primitive int in the model, so the column must
                // not be nullable. completionTimestamp, completionScore and totalTime are checked
                // the same way further down.
                if (table.isColumnNullable(columnInfo.dividerIdIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dividerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'dividerId' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("delayAvailability")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'delayAvailability' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("delayAvailability") != RealmFieldType.OBJECT) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'DelayAvailability' for field 'delayAvailability'");
                }
                if (!sharedRealm.hasTable("class_DelayAvailability")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_DelayAvailability' for field 'delayAvailability'");
                }
                final Table delayAvailabilityTable = sharedRealm.getTable("class_DelayAvailability");
                if (!table.getLinkTarget(columnInfo.delayAvailabilityIndex).hasSameSchema(delayAvailabilityTable)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'delayAvailability': '" + table.getLinkTarget(columnInfo.delayAvailabilityIndex).getName() + "' expected - " + "was '" + delayAvailabilityTable.getName() + "'");
                }
                if (!columnTypes.containsKey("sample")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sample' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("sample") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sample' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.sampleIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sample' is required. Either set @Required to field 'sample' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("data")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'data' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("data") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'data' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.dataIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'data' is required. Either set @Required to field 'data' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("completionStatus")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'completionStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("completionStatus") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'completionStatus' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.completionStatusIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'completionStatus' is required. Either set @Required to field 'completionStatus' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("completionDate")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'completionDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("completionDate") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'completionDate' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.completionDateIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'completionDate' is required. Either set @Required to field 'completionDate' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("completionTimestamp")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'completionTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("completionTimestamp") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'completionTimestamp' in existing Realm file.");
                }
                if (table.isColumnNullable(columnInfo.completionTimestampIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'completionTimestamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'completionTimestamp' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("completionScore")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'completionScore' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("completionScore") != RealmFieldType.FLOAT) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'completionScore' in existing Realm file.");
                }
                if (table.isColumnNullable(columnInfo.completionScoreIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'completionScore' does support null values in the existing Realm file. Use corresponding boxed type for field 'completionScore' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("attemptsSoFar")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'attemptsSoFar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("attemptsSoFar") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'attemptsSoFar' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.attemptsSoFarIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'attemptsSoFar' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'attemptsSoFar' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("questions")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'questions' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("questions") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'questions' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.questionsIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'questions' is required. Either set @Required to field 'questions' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("uuid")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("uuid") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'uuid' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.uuidIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'uuid' is required. Either set @Required to field 'uuid' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("marketplaceCourse")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'marketplaceCourse' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("marketplaceCourse") != RealmFieldType.BOOLEAN) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'marketplaceCourse' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.marketplaceCourseIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'marketplaceCourse' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'marketplaceCourse' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("file")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'file' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("file") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'file' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.fileIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'file' is required. Either set @Required to field 'file' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("hasBeenShuffled")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hasBeenShuffled' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("hasBeenShuffled") != RealmFieldType.BOOLEAN) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'hasBeenShuffled' in existing Realm file.");
                }
                if (!table.isColumnNullable(columnInfo.hasBeenShuffledIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hasBeenShuffled' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'hasBeenShuffled' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("totalTime")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("totalTime") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'totalTime' in existing Realm file.");
                }
                if (table.isColumnNullable(columnInfo.totalTimeIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalTime' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!columnTypes.containsKey("assignment")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'assignment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("assignment") != RealmFieldType.OBJECT) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Assignment' for field 'assignment'");
                }
                if (!sharedRealm.hasTable("class_Assignment")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Assignment' for field 'assignment'");
                }
                final Table assignmentTable = sharedRealm.getTable("class_Assignment");
                if (!table.getLinkTarget(columnInfo.assignmentIndex).hasSameSchema(assignmentTable)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'assignment': '" + table.getLinkTarget(columnInfo.assignmentIndex).getName() + "' expected - " + "was '" + assignmentTable.getName() + "'");
                }
                if (!columnTypes.containsKey("ilt")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ilt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("ilt") != RealmFieldType.OBJECT) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Ilt' for field 'ilt'");
                }
                if (!sharedRealm.hasTable("class_Ilt")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Ilt' for field 'ilt'");
                }
                final Table iltTable = sharedRealm.getTable("class_Ilt");
                if (!table.getLinkTarget(columnInfo.iltIndex).hasSameSchema(iltTable)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'ilt': '" + table.getLinkTarget(columnInfo.iltIndex).getName() + "' expected - " + "was '" + iltTable.getName() + "'");
                }
                // List fields are checked for the LIST type and for a class_Question target, and
                // the column's link target must match that table's schema.
                if (!columnTypes.containsKey("questionsPlainText")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'questionsPlainText'");
                }
                if (columnTypes.get("questionsPlainText") != RealmFieldType.LIST) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Question' for field 'questionsPlainText'");
                }
                if (!sharedRealm.hasTable("class_Question")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Question' for field 'questionsPlainText'");
                }
                final Table questionsPlainTextTable = sharedRealm.getTable("class_Question");
                if (!table.getLinkTarget(columnInfo.questionsPlainTextIndex).hasSameSchema(questionsPlainTextTable)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'questionsPlainText': '" + table.getLinkTarget(columnInfo.questionsPlainTextIndex).getName() + "' expected - " + "was '" + questionsPlainTextTable.getName() + "'");
                }
                if (!columnTypes.containsKey("decryptedQuestions")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'decryptedQuestions'");
                }
                if (columnTypes.get("decryptedQuestions") != RealmFieldType.LIST) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Question' for field 'decryptedQuestions'");
                }
                if (!sharedRealm.hasTable("class_Question")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Question' for field 'decryptedQuestions'");
                }
                final Table decryptedQuestionsTable = sharedRealm.getTable("class_Question");
                if (!table.getLinkTarget(columnInfo.decryptedQuestionsIndex).hasSameSchema(decryptedQuestionsTable)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'decryptedQuestions': '" + table.getLinkTarget(columnInfo.decryptedQuestionsIndex).getName() + "' expected - " + "was '" + decryptedQuestionsTable.getName() + "'");
                }
                if (!columnTypes.containsKey("extraParams")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'extraParams' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("extraParams") != RealmFieldType.OBJECT) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ExtraParams' for field 'extraParams'");
                }
                if (!sharedRealm.hasTable("class_ExtraParams")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ExtraParams' for field 'extraParams'");
                }
                final Table extraParamsTable = sharedRealm.getTable("class_ExtraParams");
                if (!table.getLinkTarget(columnInfo.extraParamsIndex).hasSameSchema(extraParamsTable)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'extraParams': '" + table.getLinkTarget(columnInfo.extraParamsIndex).getName() + "' expected - " + "was '" + extraParamsTable.getName() + "'");
                }
                if (!columnTypes.containsKey("compatibility")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'compatibility' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (columnTypes.get("compatibility") != RealmFieldType.OBJECT) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Compatibility' for field 'compatibility'");
                }
                if (!sharedRealm.hasTable("class_Compatibility")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Compatibility' for field 'compatibility'");
                }
                final Table compatibilityTable = sharedRealm.getTable("class_Compatibility");
                if (!table.getLinkTarget(columnInfo.compatibilityIndex).hasSameSchema(compatibilityTable)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'compatibility': '" + table.getLinkTarget(columnInfo.compatibilityIndex).getName() + "' expected - " + "was '" + compatibilityTable.getName() + "'");
                } else {
                    // Only reached after every field has passed; the UnitColumnInfo built above is
                    // returned for the accessors to use.
                    return columnInfo;
                }
            }
        }
    }

    /**
     * Returns a managed UnitItem for object in realm. An object already managed by a Realm with
     * the same path is returned as is, one managed on another thread is rejected, and one already
     * handled in this pass comes from the cache. Otherwise, with update set, the row with the same
     * id is looked up and, if found, overwritten by updateUnmanaged through a new object bound to
     * it. Without update, or when no such row exists, copy creates a new row.
     */
    public static UnitItem copyOrUpdate(final Realm realm, final UnitItem object, final boolean update, final Map<RealmModel, RealmObjectProxy> cache) {
        final boolean isProxy = object instanceof RealmObjectProxy;
        // The thread check comes before the same-path check, so an object from another thread
        // throws even when it belongs to the same file.
        if (isProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        } else if (isProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Same file path means the object is already in this Realm, so it is returned without
            // copying and without being added to the cache.
            return object;
        } else {
            final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            // The cache maps source objects to the managed objects made for them in this pass, so
            // a unit met again later in the pass, or through a cycle, is copied only once.
            final RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return (UnitItem) cachedRealmObject;
            } else {
                UnitRealmProxy obj = null;
                boolean canUpdate = update;
                if (update) {
                    final Table table = realm.getTable(UnitItem.class);
                    final long pkColumnIndex = table.getPrimaryKey();
                    // The lookup is by the id value in the table's primary-key column; -1 means no
                    // row has that id.
                    final long rowIndex = table.findFirstLong(pkColumnIndex, ((UnitRealmProxyInterface) object).getId());
                    // No row has the id, so canUpdate turns false and copy runs. copy still
                    // receives the original update flag and passes it on to the linked objects.
                    if (rowIndex == -1L) {
                        canUpdate = false;
                    } else {
                        try {
                            // The context must be set before new UnitRealmProxy(), because
                            // injection reads it from there. The row found by id, the schema's
                            // column info, false for accepting defaults and an empty
                            // excluded-field list are stored in it.
                            context.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(UnitItem.class), false, Collections.emptyList());
                            obj = new UnitRealmProxy();
                            // Cached before updateUnmanaged runs, so links that lead back to this
                            // unit during the update resolve to this same object.
                            cache.put(object, obj);
                        } finally {
                            // Cleared in finally, so a failure while building the object does not
                            // leave this row's context behind for the next object created.
                            context.clear();
                        }
                    }
                }

                // update with a found row goes to updateUnmanaged; every other case creates a new
                // row through copy.
                return canUpdate ? updateUnmanaged(realm, obj, object, cache) : copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row for unit, keyed by its id, and fills every other field through the
     * new object's setters. Scalars are copied directly. Each link goes to the cached managed
     * object if its target was already handled in this pass, otherwise to the linked type's
     * copyOrUpdate with the same update flag; a null link is cleared.
     */
    public static UnitItem copy(final Realm realm, final UnitItem unit, final boolean update, final Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(unit);
        if (cachedRealmObject != null) {
            return (UnitItem) cachedRealmObject;
        } else {
            // The id is supplied at creation, since setSize refuses to change it afterwards.
            final UnitItem realmUnit = realm.createObjectInternal(UnitItem.class, ((UnitRealmProxyInterface) unit).getId(), false, Collections.emptyList());
            // Cached before any field is copied, so a link chain that leads back to this unit
            // reuses the new row instead of creating a second one with the same id.
            cache.put(unit, (RealmObjectProxy) realmUnit);
            final UnitRealmProxyInterface unitRealmProxy = (UnitRealmProxyInterface) realmUnit;
            final UnitRealmProxyInterface unitSource = (UnitRealmProxyInterface) unit;
            unitRealmProxy.setName(unitSource.getName());
            unitRealmProxy.setTypeInternal(unitSource.getTypeInternal());
            // For the options link, a cached managed copy of the target is reused; otherwise the
            // target is copied or updated through OptionsRealmProxy.
            final UnitContent account = unitSource.getAccount();
            if (account == null) {
                unitRealmProxy.setAccount(null);
            } else {
                final UnitContent accountCache = (UnitContent) cache.get(account);
                if (accountCache != null) {
                    unitRealmProxy.setAccount(accountCache);
                } else {
                    unitRealmProxy.setAccount(OptionsRealmProxy.copyOrUpdate(realm, account, update, cache));
                }
            }

            unitRealmProxy.setSequental(unitSource.getSequental());
            unitRealmProxy.setCompletion(unitSource.getCompletion());
            unitRealmProxy.setMobileCompatible(unitSource.getMobileCompatible());
            unitRealmProxy.setOfflineCompatible(unitSource.getOfflineCompatible());
            unitRealmProxy.setStatus(unitSource.getStatus());
            unitRealmProxy.setMaxtimeallowed(unitSource.getMaxtimeallowed());
            unitRealmProxy.setTimelimitaction(unitSource.getTimelimitaction());
            unitRealmProxy.setCompletionThreshold(unitSource.getCompletionThreshold());
            unitRealmProxy.setUnitContentId(unitSource.getUnitContentId());
            unitRealmProxy.setTemporary(unitSource.getTemporary());
            unitRealmProxy.setDivider(unitSource.getDivider());
            unitRealmProxy.setDividerId(unitSource.getDividerId());
            final Availability delayAvailabilityObj = unitSource.getProfile();
            if (delayAvailabilityObj == null) {
                unitRealmProxy.setProfile(null);
            } else {
                final Availability delayAvailabilityCache = (Availability) cache.get(delayAvailabilityObj);
                if (delayAvailabilityCache != null) {
                    unitRealmProxy.setProfile(delayAvailabilityCache);
                } else {
                    unitRealmProxy.setProfile(AvailabilityInfoRealmProxy.copyOrUpdate(realm, delayAvailabilityObj, update, cache));
                }
            }
            unitRealmProxy.setSample(unitSource.getSample());
            unitRealmProxy.setData(unitSource.getData());
            unitRealmProxy.setCompletionStatus(unitSource.getCompletionStatus());
            unitRealmProxy.setCompletionDate(unitSource.getCompletionDate());
            unitRealmProxy.setCompletionTimestamp(unitSource.getCompletionTimestamp());
            unitRealmProxy.setRatio(unitSource.getRatio());
            unitRealmProxy.setAttemptsSoFar(unitSource.getAttemptsSoFar());
            unitRealmProxy.setQuestions(unitSource.getQuestions());
            unitRealmProxy.setUuid(unitSource.getUuid());
            unitRealmProxy.setMarketplaceCourse(unitSource.getMarketplaceCourse());
            unitRealmProxy.setFile(unitSource.getFile());
            unitRealmProxy.setHasBeenShuffled(unitSource.getHasBeenShuffled());
            unitRealmProxy.setTotalTime(unitSource.getTotalTime());
            final GradedReply assignmentObj = unitSource.getCourse();
            if (assignmentObj == null) {
                unitRealmProxy.setCourse(null);
            } else {
                final GradedReply assignmentCache = (GradedReply) cache.get(assignmentObj);
                if (assignmentCache != null) {
                    unitRealmProxy.setCourse(assignmentCache);
                } else {
                    unitRealmProxy.setCourse(AssignmentRealmProxy.copyOrUpdate(realm, assignmentObj, update, cache));
                }
            }
            final SessionInfo iltObj = unitSource.getSettings();
            if (iltObj == null) {
                unitRealmProxy.setSettings(null);
            } else {
                final SessionInfo iltCache = (SessionInfo) cache.get(iltObj);
                if (iltCache != null) {
                    unitRealmProxy.setSettings(iltCache);
                } else {
                    // For the ilt link the delegate call is an.a, with the cache passed as a raw
                    // Map; its result is stored through setSettings.
                    unitRealmProxy.setSettings(an.a(realm, iltObj, update, (Map) cache));
                }
            }
            // List contents are taken from the source in position order, and a null source list
            // adds nothing. The managed list that getTopics returns here belongs to the new row.
            final RealmList<Question> questionsPlainText = unitSource.getTopics();
            if (questionsPlainText != null) {
                final RealmList<Question> questionsPlainTextRealmList = unitRealmProxy.getTopics();

                for (int i = 0; i < questionsPlainText.size(); ++i) {
                    // Each source item is resolved to its cached managed copy or to the result of
                    // QuestionRealmProxy.copyOrUpdate, and that managed question is passed to a on
                    // the row's list, so a question already handled in this pass is reused.
                    final Question questionsPlainTextItem = questionsPlainText.b(i);
                    final Question cachequestionsPlainText = (Question) cache.get(questionsPlainTextItem);
                    if (cachequestionsPlainText != null) {
                        questionsPlainTextRealmList.a(cachequestionsPlainText);
                    } else {
                        questionsPlainTextRealmList.a(QuestionRealmProxy.copyOrUpdate(realm, questionsPlainTextItem, update, cache));
                    }
                }
            }

            final RealmList<Question> decryptedQuestions = unitSource.getDecryptedQuestions();
            if (decryptedQuestions != null) {
                final RealmList<Question> decryptedQuestionsRealmList = unitRealmProxy.getDecryptedQuestions();

                for (int i = 0; i < decryptedQuestions.size(); ++i) {
                    final Question decryptedQuestionsItem = decryptedQuestions.b(i);
                    final Question cacheddecryptedQuestions = (Question) cache.get(decryptedQuestionsItem);
                    if (cacheddecryptedQuestions != null) {
                        decryptedQuestionsRealmList.a(cacheddecryptedQuestions);
                    } else {
                        decryptedQuestionsRealmList.a(QuestionRealmProxy.copyOrUpdate(realm, decryptedQuestionsItem, update, cache));
                    }
                }
            }

            final ScormData extraParamsObj = unitSource.getLookup();
            if (extraParamsObj == null) {
                unitRealmProxy.setLookup(null);
            } else {
                final ScormData extraParamsCache = (ScormData) cache.get(extraParamsObj);
                if (extraParamsCache != null) {
                    unitRealmProxy.setLookup(extraParamsCache);
                } else {
                    unitRealmProxy.setLookup(ExtraParamsRealmProxy.copyOrUpdate(realm, extraParamsObj, update, cache));
                }
            }
            final LinkResource compatibilityObj = unitSource.getLesson();
            if (compatibilityObj == null) {
                unitRealmProxy.setLesson(null);
            } else {
                final LinkResource compatibilityCache = (LinkResource) cache.get(compatibilityObj);
                if (compatibilityCache != null) {
                    unitRealmProxy.setLesson(compatibilityCache);
                } else {
                    unitRealmProxy.setLesson(LinkResourceRealmProxy.copyOrUpdate(realm, compatibilityObj, update, cache));
                }
            }
            // Returns the object created at the start, now with every field filled.
            return realmUnit;
        }
    }

    /**
     * Writes object as a new row with native table calls, without creating a managed object, and
     * returns its row index. An object already managed by a Realm with the same path is not
     * rewritten; its existing row index is returned. An object whose id is already in the table
     * makes the call throw through throwDuplicatePrimaryKeyException instead of overwriting.
     */
    public static long insert(final Realm realm, final UnitItem object, final Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        } else {
            final Table table = realm.getTable(UnitItem.class);
            final long tableNativePtr = table.getNativePtr();
            // Column indices come from the schema's column info for UnitItem.
            final UnitColumnInfo columnInfo = (UnitColumnInfo) realm.schema.getColumnInfo(UnitItem.class);
            final long primaryKeyColumnIndex = table.getPrimaryKey();
            final UnitRealmProxyInterface unit = (UnitRealmProxyInterface) object;
            final Integer primaryKeyValue = unit.getId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                // Searches the primary-key column for this id; -1 means the id is free.
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, unit.getId());
            }

            // For a free id, rowIndex becomes the value that OsObject.b returns for the id. An id
            // already present ends the call with the duplicate-key exception before any cell is
            // written.
            if (rowIndex == -1L) {
                rowIndex = OsObject.b(table, Integer.valueOf(unit.getId()));
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }

            // Recorded before any link is followed, so objects reachable from this one that lead
            // back to it find its row index in the cache instead of inserting it again.
            cache.put(object, rowIndex);
            final String tempName = unit.getName();
            // Null values are skipped rather than written, because the row is new and has no old
            // value to clear; insertOrUpdate writes null explicitly instead.
            if (tempName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, tempName, false);
            }

            final String tempTypeInternal = unit.getTypeInternal();
            if (tempTypeInternal != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, tempTypeInternal, false);
            }

            // For a link, an already inserted target's row index comes from the cache; otherwise
            // OptionsRealmProxy.insert writes the target and returns its index, which then becomes
            // the link value.
            final UnitContent optionsObj = unit.getAccount();
            if (optionsObj != null) {
                Long cacheoptions = cache.get(optionsObj);
                if (cacheoptions == null) {
                    cacheoptions = OptionsRealmProxy.insert(realm, optionsObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.optionsIndex, rowIndex, cacheoptions, false);
            }

            final Boolean tempSequental = unit.getSequental();
            if (tempSequental != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sequentalIndex, rowIndex, tempSequental, false);
            }

            final String tempCompletion = unit.getCompletion();
            if (tempCompletion != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionIndex, rowIndex, tempCompletion, false);
            }

            final Boolean tempMobileCompatible = unit.getMobileCompatible();
            if (tempMobileCompatible != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mobileCompatibleIndex, rowIndex, tempMobileCompatible, false);
            }

            final Boolean tempOfflineCompatible = unit.getOfflineCompatible();
            if (tempOfflineCompatible != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineCompatibleIndex, rowIndex, tempOfflineCompatible, false);
            }

            final String tempStatus = unit.getStatus();
            if (tempStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, tempStatus, false);
            }

            // Boxed integers are read as Number and written with longValue, so an Integer of 90 is
            // stored as the long 90.
            final Number tempMaxtimeallowed = unit.getMaxtimeallowed();
            if (tempMaxtimeallowed != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.maxtimeallowedIndex, rowIndex, tempMaxtimeallowed.longValue(), false);
            }

            final String tempTimelimitaction = unit.getTimelimitaction();
            if (tempTimelimitaction != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timelimitactionIndex, rowIndex, tempTimelimitaction, false);
            }

            final Number tempCompletionThreshold = unit.getCompletionThreshold();
            if (tempCompletionThreshold != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.completionThresholdIndex, rowIndex, tempCompletionThreshold.longValue(), false);
            }

            final String tempUnitContentId = unit.getUnitContentId();
            if (tempUnitContentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitContentIdIndex, rowIndex, tempUnitContentId, false);
            }

            final String tempTemporary = unit.getTemporary();
            if (tempTemporary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temporaryIndex, rowIndex, tempTemporary, false);
            }

            final Boolean tempDivider = unit.getDivider();
            if (tempDivider != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dividerIndex, rowIndex, tempDivider, false);
            }

            // Primitive columns have no null case and are always written, even when the value is
            // 0.
            Table.nativeSetLong(tableNativePtr, columnInfo.dividerIdIndex, rowIndex, unit.getDividerId(), false);
            final Availability delayAvailabilityObj = unit.getProfile();
            if (delayAvailabilityObj != null) {
                Long cachedelayAvailability = cache.get(delayAvailabilityObj);
                if (cachedelayAvailability == null) {
                    cachedelayAvailability = AvailabilityInfoRealmProxy.insert(realm, delayAvailabilityObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.delayAvailabilityIndex, rowIndex, cachedelayAvailability, false);
            }

            final String tempSample = unit.getSample();
            if (tempSample != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sampleIndex, rowIndex, tempSample, false);
            }

            final String tempData = unit.getData();
            if (tempData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, tempData, false);
            }

            final String tempCompletionStatus = unit.getCompletionStatus();
            if (tempCompletionStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionStatusIndex, rowIndex, tempCompletionStatus, false);
            }

            final String tempCompletionDate = unit.getCompletionDate();
            if (tempCompletionDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionDateIndex, rowIndex, tempCompletionDate, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.completionTimestampIndex, rowIndex, unit.getCompletionTimestamp(), false);
            // The completionScore cell is written from getRatio as a float, with no null case.
            Table.nativeSetFloat(tableNativePtr, columnInfo.completionScoreIndex, rowIndex, unit.getRatio(), false);
            final Number tempAttemptsSoFar = unit.getAttemptsSoFar();
            if (tempAttemptsSoFar != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.attemptsSoFarIndex, rowIndex, tempAttemptsSoFar.longValue(), false);
            }

            final String tempQuestions = unit.getQuestions();
            if (tempQuestions != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.questionsIndex, rowIndex, tempQuestions, false);
            }

            final String tempUuid = unit.getUuid();
            if (tempUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, tempUuid, false);
            }

            final Boolean tempMarketplaceCourse = unit.getMarketplaceCourse();
            if (tempMarketplaceCourse != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.marketplaceCourseIndex, rowIndex, tempMarketplaceCourse, false);
            }

            final String tempFile = unit.getFile();
            if (tempFile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileIndex, rowIndex, tempFile, false);
            }

            final Boolean tempHasBeenShuffled = unit.getHasBeenShuffled();
            if (tempHasBeenShuffled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenShuffledIndex, rowIndex, tempHasBeenShuffled, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, unit.getTotalTime(), false);
            final GradedReply assignmentObj = unit.getCourse();
            if (assignmentObj != null) {
                Long cacheassignment = cache.get(assignmentObj);
                if (cacheassignment == null) {
                    cacheassignment = AssignmentRealmProxy.insert(realm, assignmentObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.assignmentIndex, rowIndex, cacheassignment, false);
            }

            final SessionInfo iltObj = unit.getSettings();
            if (iltObj != null) {
                Long cacheilt = cache.get(iltObj);
                if (cacheilt == null) {
                    cacheilt = an.a(realm, iltObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.iltIndex, rowIndex, cacheilt, false);
            }

            final RealmList<Question> questionsPlainTextList = unit.getTopics();
            if (questionsPlainTextList != null) {
                // The link list of the new row is fetched once as a native pointer, and each
                // question's row index is added to it in source order; a null source list leaves
                // it empty.
                final long questionsPlainTextNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.questionsPlainTextIndex, rowIndex);
                final Iterator<Question> questionsPlainTextIterator = questionsPlainTextList.iterator();

                while (questionsPlainTextIterator.hasNext()) {
                    final Question questionsPlainTextItem = questionsPlainTextIterator.next();
                    Long cachequestionsPlainText = cache.get(questionsPlainTextItem);
                    if (cachequestionsPlainText == null) {
                        cachequestionsPlainText = QuestionRealmProxy.insert(realm, questionsPlainTextItem, cache);
                    }

                    // nativeAdd is called once per source element, so a question listed twice in
                    // the source is linked twice.
                    LinkView.nativeAdd(questionsPlainTextNativeLinkViewPtr, cachequestionsPlainText);
                }
            }

            final RealmList<Question> decryptedQuestionsList = unit.getDecryptedQuestions();
            if (decryptedQuestionsList != null) {
                final long decryptedQuestionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.decryptedQuestionsIndex, rowIndex);
                final Iterator<Question> decryptedQuestionsIterator = decryptedQuestionsList.iterator();

                while (decryptedQuestionsIterator.hasNext()) {
                    final Question decryptedQuestionsItem = decryptedQuestionsIterator.next();
                    Long cachedecryptedQuestions = cache.get(decryptedQuestionsItem);
                    if (cachedecryptedQuestions == null) {
                        cachedecryptedQuestions = QuestionRealmProxy.insert(realm, decryptedQuestionsItem, cache);
                    }

                    LinkView.nativeAdd(decryptedQuestionsNativeLinkViewPtr, cachedecryptedQuestions);
                }
            }

            final ScormData extraParamsObj = unit.getLookup();
            if (extraParamsObj != null) {
                Long cacheextraParams = cache.get(extraParamsObj);
                if (cacheextraParams == null) {
                    cacheextraParams = ExtraParamsRealmProxy.insert(realm, extraParamsObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.extraParamsIndex, rowIndex, cacheextraParams, false);
            }

            final LinkResource compatibilityObj = unit.getLesson();
            if (compatibilityObj != null) {
                Long cachecompatibility = cache.get(compatibilityObj);
                if (cachecompatibility == null) {
                    cachecompatibility = LinkResourceRealmProxy.insert(realm, compatibilityObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.compatibilityIndex, rowIndex, cachecompatibility, false);
            }

            // The row index of the written unit, which callers can use as a link value.
            return rowIndex;
        }
    }

    /**
     * Bulk form of insert over an iterator. The table, native pointer, column info and primary-key
     * index are fetched once and reused for every object. Objects already in the cache are
     * skipped, and objects already managed in this Realm only have their row index recorded. Each
     * remaining object goes through the same steps as insert, including the duplicate-key
     * exception.
     */
    public static void insertList(final Realm realm, final Iterator<? extends RealmModel> objects, final Map<RealmModel, Long> cache) {
        final Table table = realm.getTable(UnitItem.class);
        final long tableNativePtr = table.getNativePtr();
        final UnitColumnInfo columnInfo = (UnitColumnInfo) realm.schema.getColumnInfo(UnitItem.class);
        final long primaryKeyColumnIndex = table.getPrimaryKey();

        while (objects.hasNext()) {
            final UnitItem object = (UnitItem) objects.next();
            // A repeated element is therefore written only once, and the row index from its first
            // appearance stays in the cache.
            if (cache.containsKey(object)) {
                continue;
            }
            // Managed objects from this same file are not rewritten; recording their row index
            // lets later links to them resolve through the cache.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            final UnitRealmProxyInterface unitRealmProxyInterface = (UnitRealmProxyInterface) object;
            long rowIndex = -1L;
            final Integer primaryKeyValue = unitRealmProxyInterface.getId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, unitRealmProxyInterface.getId());
            }

            // As in insert, an existing id ends the whole batch with the duplicate-key exception,
            // and rows already written for earlier elements are not undone here.
            if (rowIndex == -1L) {
                rowIndex = OsObject.b(table, Integer.valueOf(unitRealmProxyInterface.getId()));
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }

            cache.put(object, rowIndex);
            final String tempName = unitRealmProxyInterface.getName();
            if (tempName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, tempName, false);
            }

            final String tempTypeInternal = unitRealmProxyInterface.getTypeInternal();
            if (tempTypeInternal != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, tempTypeInternal, false);
            }

            final UnitContent optionsObj = unitRealmProxyInterface.getAccount();
            if (optionsObj != null) {
                Long cacheoptions = cache.get(optionsObj);
                if (cacheoptions == null) {
                    cacheoptions = OptionsRealmProxy.insert(realm, optionsObj, cache);
                }

                // The cached or freshly inserted index is unboxed with longValue and written
                // through table.setLink.
                table.setLink(columnInfo.optionsIndex, rowIndex, cacheoptions.longValue(), false);
            }

            final Boolean tempSequental = unitRealmProxyInterface.getSequental();
            if (tempSequental != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sequentalIndex, rowIndex, tempSequental, false);
            }

            final String tempCompletion = unitRealmProxyInterface.getCompletion();
            if (tempCompletion != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionIndex, rowIndex, tempCompletion, false);
            }

            final Boolean tempMobileCompatible = unitRealmProxyInterface.getMobileCompatible();
            if (tempMobileCompatible != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mobileCompatibleIndex, rowIndex, tempMobileCompatible, false);
            }

            final Boolean tempOfflineCompatible = unitRealmProxyInterface.getOfflineCompatible();
            if (tempOfflineCompatible != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineCompatibleIndex, rowIndex, tempOfflineCompatible, false);
            }

            final String tempStatus = unitRealmProxyInterface.getStatus();
            if (tempStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, tempStatus, false);
            }

            final Number tempMaxtimeallowed = unitRealmProxyInterface.getMaxtimeallowed();
            if (tempMaxtimeallowed != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.maxtimeallowedIndex, rowIndex, tempMaxtimeallowed.longValue(), false);
            }

            final String tempTimelimitaction = unitRealmProxyInterface.getTimelimitaction();
            if (tempTimelimitaction != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timelimitactionIndex, rowIndex, tempTimelimitaction, false);
            }

            final Number tempCompletionThreshold = unitRealmProxyInterface.getCompletionThreshold();
            if (tempCompletionThreshold != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.completionThresholdIndex, rowIndex, tempCompletionThreshold.longValue(), false);
            }

            final String tempUnitContentId = unitRealmProxyInterface.getUnitContentId();
            if (tempUnitContentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitContentIdIndex, rowIndex, tempUnitContentId, false);
            }

            final String tempTemporary = unitRealmProxyInterface.getTemporary();
            if (tempTemporary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temporaryIndex, rowIndex, tempTemporary, false);
            }

            final Boolean tempDivider = unitRealmProxyInterface.getDivider();
            if (tempDivider != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dividerIndex, rowIndex, tempDivider, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.dividerIdIndex, rowIndex, unitRealmProxyInterface.getDividerId(), false);
            final Availability delayAvailabilityObj = unitRealmProxyInterface.getProfile();
            if (delayAvailabilityObj != null) {
                Long cachedelayAvailability = cache.get(delayAvailabilityObj);
                if (cachedelayAvailability == null) {
                    cachedelayAvailability = AvailabilityInfoRealmProxy.insert(realm, delayAvailabilityObj, cache);
                }

                table.setLink(columnInfo.delayAvailabilityIndex, rowIndex, cachedelayAvailability.longValue(), false);
            }

            final String tempSample = unitRealmProxyInterface.getSample();
            if (tempSample != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sampleIndex, rowIndex, tempSample, false);
            }

            final String tempData = unitRealmProxyInterface.getData();
            if (tempData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, tempData, false);
            }

            final String tempCompletionStatus = unitRealmProxyInterface.getCompletionStatus();
            if (tempCompletionStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionStatusIndex, rowIndex, tempCompletionStatus, false);
            }

            final String tempCompletionDate = unitRealmProxyInterface.getCompletionDate();
            if (tempCompletionDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionDateIndex, rowIndex, tempCompletionDate, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.completionTimestampIndex, rowIndex, unitRealmProxyInterface.getCompletionTimestamp(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.completionScoreIndex, rowIndex, unitRealmProxyInterface.getRatio(), false);
            final Number tempAttemptsSoFar = unitRealmProxyInterface.getAttemptsSoFar();
            if (tempAttemptsSoFar != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.attemptsSoFarIndex, rowIndex, tempAttemptsSoFar.longValue(), false);
            }

            final String tempQuestions = unitRealmProxyInterface.getQuestions();
            if (tempQuestions != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.questionsIndex, rowIndex, tempQuestions, false);
            }

            final String tempUuid = unitRealmProxyInterface.getUuid();
            if (tempUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, tempUuid, false);
            }

            final Boolean tempMarketplaceCourse = unitRealmProxyInterface.getMarketplaceCourse();
            if (tempMarketplaceCourse != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.marketplaceCourseIndex, rowIndex, tempMarketplaceCourse, false);
            }

            final String tempFile = unitRealmProxyInterface.getFile();
            if (tempFile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileIndex, rowIndex, tempFile, false);
            }

            final Boolean tempHasBeenShuffled = unitRealmProxyInterface.getHasBeenShuffled();
            if (tempHasBeenShuffled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenShuffledIndex, rowIndex, tempHasBeenShuffled, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, unitRealmProxyInterface.getTotalTime(), false);
            final GradedReply assignmentObj = unitRealmProxyInterface.getCourse();
            if (assignmentObj != null) {
                Long cacheassignment = cache.get(assignmentObj);
                if (cacheassignment == null) {
                    cacheassignment = AssignmentRealmProxy.insert(realm, assignmentObj, cache);
                }

                table.setLink(columnInfo.assignmentIndex, rowIndex, cacheassignment.longValue(), false);
            }

            final SessionInfo iltObj = unitRealmProxyInterface.getSettings();
            if (iltObj != null) {
                Long cacheilt = cache.get(iltObj);
                if (cacheilt == null) {
                    cacheilt = an.a(realm, iltObj, cache);
                }

                table.setLink(columnInfo.iltIndex, rowIndex, cacheilt.longValue(), false);
            }

            final RealmList<Question> questionsPlainTextList = unitRealmProxyInterface.getTopics();
            if (questionsPlainTextList != null) {
                final long questionsPlainTextNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.questionsPlainTextIndex, rowIndex);
                final Iterator<Question> questionsPlainTextIterator = questionsPlainTextList.iterator();

                while (questionsPlainTextIterator.hasNext()) {
                    final Question questionsPlainTextItem = questionsPlainTextIterator.next();
                    Long cachequestionsPlainText = cache.get(questionsPlainTextItem);
                    if (cachequestionsPlainText == null) {
                        cachequestionsPlainText = QuestionRealmProxy.insert(realm, questionsPlainTextItem, cache);
                    }

                    LinkView.nativeAdd(questionsPlainTextNativeLinkViewPtr, cachequestionsPlainText);
                }
            }

            final RealmList<Question> decryptedQuestionsList = unitRealmProxyInterface.getDecryptedQuestions();
            if (decryptedQuestionsList != null) {
                final long decryptedQuestionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.decryptedQuestionsIndex, rowIndex);
                final Iterator<Question> decryptedQuestionsIterator = decryptedQuestionsList.iterator();

                while (decryptedQuestionsIterator.hasNext()) {
                    final Question decryptedQuestionsItem = decryptedQuestionsIterator.next();
                    Long cachedecryptedQuestions = cache.get(decryptedQuestionsItem);
                    if (cachedecryptedQuestions == null) {
                        cachedecryptedQuestions = QuestionRealmProxy.insert(realm, decryptedQuestionsItem, cache);
                    }

                    LinkView.nativeAdd(decryptedQuestionsNativeLinkViewPtr, cachedecryptedQuestions);
                }
            }

            final ScormData extraParamsObj = unitRealmProxyInterface.getLookup();
            if (extraParamsObj != null) {
                Long cacheextraParams = cache.get(extraParamsObj);
                if (cacheextraParams == null) {
                    cacheextraParams = ExtraParamsRealmProxy.insert(realm, extraParamsObj, cache);
                }

                table.setLink(columnInfo.extraParamsIndex, rowIndex, cacheextraParams.longValue(), false);
            }

            final LinkResource compatibilityObj = unitRealmProxyInterface.getLesson();
            if (compatibilityObj != null) {
                Long cachecompatibility = cache.get(compatibilityObj);
                if (cachecompatibility == null) {
                    cachecompatibility = LinkResourceRealmProxy.insert(realm, compatibilityObj, cache);
                }

                table.setLink(columnInfo.compatibilityIndex, rowIndex, cachecompatibility.longValue(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of causing an
     * error. The row is found by id, created only if missing, and every column is then written.
     * Null source values are written as null, null links are cleared, and both question lists are
     * emptied before refilling, so afterwards the row mirrors the source object whatever it held
     * before.
     */
    public static long insertOrUpdate(final Realm realm, final UnitItem object, final Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        } else {
            final Table table = realm.getTable(UnitItem.class);
            final long tableNativePtr = table.getNativePtr();
            final UnitColumnInfo columnInfo = (UnitColumnInfo) realm.schema.getColumnInfo(UnitItem.class);
            final long primaryKeyColumnIndex = table.getPrimaryKey();
            final UnitRealmProxyInterface unit = (UnitRealmProxyInterface) object;
            long rowIndex = Integer.valueOf(unit.getId()) != null ? Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, unit.getId()) : -1L;
            // Only a missing id leads to a new row; an existing one is reused and overwritten
            // field by field below. For example, if id 42 is already at row 3, every write below
            // targets row 3.
            if (rowIndex == -1L) {
                rowIndex = OsObject.b(table, Integer.valueOf(unit.getId()));
            }
            // Cached as soon as the row is known, so links reached later that lead back here reuse
            // this row index.
            cache.put(object, rowIndex);
            final String tempName = unit.getName();
            if (tempName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, tempName, false);
            } else {
                // Explicit null writes matter on an existing row: without them an old name would
                // survive when the source's name is null.
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }

            final String tempTypeInternal = unit.getTypeInternal();
            if (tempTypeInternal != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, tempTypeInternal, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, false);
            }

            final UnitContent optionsObj = unit.getAccount();
            Long cacheoptions;
            if (optionsObj != null) {
                cacheoptions = cache.get(optionsObj);
                if (cacheoptions == null) {
                    cacheoptions = OptionsRealmProxy.insertOrUpdate(realm, optionsObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.optionsIndex, rowIndex, cacheoptions, false);
            } else {
                // A null source link clears any existing link rather than leaving the old target
                // attached.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.optionsIndex, rowIndex);
            }

            final Boolean tempSequental = unit.getSequental();
            if (tempSequental != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sequentalIndex, rowIndex, tempSequental, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sequentalIndex, rowIndex, false);
            }

            final String tempCompletion = unit.getCompletion();
            if (tempCompletion != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionIndex, rowIndex, tempCompletion, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completionIndex, rowIndex, false);
            }

            final Boolean tempMobileCompatible = unit.getMobileCompatible();
            if (tempMobileCompatible != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mobileCompatibleIndex, rowIndex, tempMobileCompatible, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mobileCompatibleIndex, rowIndex, false);
            }

            final Boolean tempOfflineCompatible = unit.getOfflineCompatible();
            if (tempOfflineCompatible != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineCompatibleIndex, rowIndex, tempOfflineCompatible, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.offlineCompatibleIndex, rowIndex, false);
            }

            final String tempStatus = unit.getStatus();
            if (tempStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, tempStatus, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
            }

            final Number tempMaxtimeallowed = unit.getMaxtimeallowed();
            if (tempMaxtimeallowed != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.maxtimeallowedIndex, rowIndex, tempMaxtimeallowed.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.maxtimeallowedIndex, rowIndex, false);
            }

            final String tempTimelimitaction = unit.getTimelimitaction();
            if (tempTimelimitaction != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timelimitactionIndex, rowIndex, tempTimelimitaction, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timelimitactionIndex, rowIndex, false);
            }

            final Number tempCompletionThreshold = unit.getCompletionThreshold();
            if (tempCompletionThreshold != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.completionThresholdIndex, rowIndex, tempCompletionThreshold.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completionThresholdIndex, rowIndex, false);
            }

            final String tempUnitContentId = unit.getUnitContentId();
            if (tempUnitContentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitContentIdIndex, rowIndex, tempUnitContentId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.unitContentIdIndex, rowIndex, false);
            }

            final String tempTemporary = unit.getTemporary();
            if (tempTemporary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temporaryIndex, rowIndex, tempTemporary, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.temporaryIndex, rowIndex, false);
            }

            final Boolean tempDivider = unit.getDivider();
            if (tempDivider != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dividerIndex, rowIndex, tempDivider, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dividerIndex, rowIndex, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.dividerIdIndex, rowIndex, unit.getDividerId(), false);
            final Availability delayAvailabilityObj = unit.getProfile();
            Long cachedelayAvailability;
            if (delayAvailabilityObj != null) {
                cachedelayAvailability = cache.get(delayAvailabilityObj);
                if (cachedelayAvailability == null) {
                    cachedelayAvailability = AvailabilityInfoRealmProxy.insertOrUpdate(realm, delayAvailabilityObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.delayAvailabilityIndex, rowIndex, cachedelayAvailability, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.delayAvailabilityIndex, rowIndex);
            }

            final String tempSample = unit.getSample();
            if (tempSample != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sampleIndex, rowIndex, tempSample, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sampleIndex, rowIndex, false);
            }

            final String tempData = unit.getData();
            if (tempData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, tempData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
            }

            final String tempCompletionStatus = unit.getCompletionStatus();
            if (tempCompletionStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionStatusIndex, rowIndex, tempCompletionStatus, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completionStatusIndex, rowIndex, false);
            }

            final String tempCompletionDate = unit.getCompletionDate();
            if (tempCompletionDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionDateIndex, rowIndex, tempCompletionDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completionDateIndex, rowIndex, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.completionTimestampIndex, rowIndex, unit.getCompletionTimestamp(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.completionScoreIndex, rowIndex, unit.getRatio(), false);
            final Number tempAttemptsSoFar = unit.getAttemptsSoFar();
            if (tempAttemptsSoFar != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.attemptsSoFarIndex, rowIndex, tempAttemptsSoFar.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.attemptsSoFarIndex, rowIndex, false);
            }

            final String tempQuestions = unit.getQuestions();
            if (tempQuestions != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.questionsIndex, rowIndex, tempQuestions, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.questionsIndex, rowIndex, false);
            }

            final String tempUuid = unit.getUuid();
            if (tempUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, tempUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
            }

            final Boolean tempMarketplaceCourse = unit.getMarketplaceCourse();
            if (tempMarketplaceCourse != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.marketplaceCourseIndex, rowIndex, tempMarketplaceCourse, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.marketplaceCourseIndex, rowIndex, false);
            }

            final String tempFile = unit.getFile();
            if (tempFile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileIndex, rowIndex, tempFile, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fileIndex, rowIndex, false);
            }

            final Boolean tempHasBeenShuffled = unit.getHasBeenShuffled();
            if (tempHasBeenShuffled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenShuffledIndex, rowIndex, tempHasBeenShuffled, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hasBeenShuffledIndex, rowIndex, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, unit.getTotalTime(), false);
            final GradedReply assignmentObj = unit.getCourse();
            Long cacheassignment;
            if (assignmentObj != null) {
                cacheassignment = cache.get(assignmentObj);
                if (cacheassignment == null) {
                    cacheassignment = AssignmentRealmProxy.insertOrUpdate(realm, assignmentObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.assignmentIndex, rowIndex, cacheassignment, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.assignmentIndex, rowIndex);
            }

            final SessionInfo iltObj = unit.getSettings();
            Long cacheilt;
            if (iltObj != null) {
                cacheilt = cache.get(iltObj);
                if (cacheilt == null) {
                    cacheilt = an.b(realm, iltObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.iltIndex, rowIndex, cacheilt, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.iltIndex, rowIndex);
            }

            // The list is cleared before refilling, so an existing list of three questions and a
            // source list of one leave the row with just that one; a null source list leaves it
            // empty.
            final long questionsPlainTextRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.questionsPlainTextIndex, rowIndex);
            LinkView.nativeClear(questionsPlainTextRowIndex);
            final RealmList<Question> questionsPlainTextList = unit.getTopics();
            Long cachequestionsPlainText;
            if (questionsPlainTextList != null) {
                // nativeAdd sits in the loop's update clause, so it runs after each body, once the
                // question's row index has come from the cache or from
                // QuestionRealmProxy.insertOrUpdate.
                for (final Iterator<Question> iterator = questionsPlainTextList.iterator(); iterator.hasNext(); LinkView.nativeAdd(questionsPlainTextRowIndex, cachequestionsPlainText)) {
                    final Question questionsPlainTextItem = iterator.next();
                    cachequestionsPlainText = cache.get(questionsPlainTextItem);
                    if (cachequestionsPlainText == null) {
                        cachequestionsPlainText = QuestionRealmProxy.insertOrUpdate(realm, questionsPlainTextItem, cache);
                    }
                }
            }

            final long decryptedQuestionsRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.decryptedQuestionsIndex, rowIndex);
            LinkView.nativeClear(decryptedQuestionsRowIndex);
            final RealmList<Question> decryptedQuestionsList = unit.getDecryptedQuestions();
            Long cachedecryptedQuestions;
            if (decryptedQuestionsList != null) {
                for (final Iterator<Question> iterator = decryptedQuestionsList.iterator(); iterator.hasNext(); LinkView.nativeAdd(decryptedQuestionsRowIndex, cachedecryptedQuestions)) {
                    final Question decryptedQuestionsItem = iterator.next();
                    cachedecryptedQuestions = cache.get(decryptedQuestionsItem);
                    if (cachedecryptedQuestions == null) {
                        cachedecryptedQuestions = QuestionRealmProxy.insertOrUpdate(realm, decryptedQuestionsItem, cache);
                    }
                }
            }

            final ScormData extraParamsObj = unit.getLookup();
            Long cacheextraParams;
            if (extraParamsObj != null) {
                cacheextraParams = cache.get(extraParamsObj);
                if (cacheextraParams == null) {
                    cacheextraParams = ExtraParamsRealmProxy.insertOrUpdate(realm, extraParamsObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.extraParamsIndex, rowIndex, cacheextraParams, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.extraParamsIndex, rowIndex);
            }

            final LinkResource compatibilityObj = unit.getLesson();
            Long cachecompatibility;
            if (compatibilityObj != null) {
                cachecompatibility = cache.get(compatibilityObj);
                if (cachecompatibility == null) {
                    cachecompatibility = LinkResourceRealmProxy.insertOrUpdate(realm, compatibilityObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.compatibilityIndex, rowIndex, cachecompatibility, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.compatibilityIndex, rowIndex);
            }

            // Returns the index of the row that was found or created.
            return rowIndex;
        }
    }

    /**
     * Bulk form of insertOrUpdate. The table data is fetched once; each object not yet in the
     * cache is found by id or given a new row, and then every column is overwritten exactly as in
     * insertOrUpdate, with nulls written, links cleared and both question lists rebuilt.
     */
    public static void insertOrUpdateList(final Realm realm, final Iterator<? extends RealmModel> objects, final Map<RealmModel, Long> cache) {
        final Table table = realm.getTable(UnitItem.class);
        final long tableNativePtr = table.getNativePtr();
        final UnitColumnInfo columnInfo = (UnitColumnInfo) realm.schema.getColumnInfo(UnitItem.class);
        final long primaryKeyColumnIndex = table.getPrimaryKey();

        while (objects.hasNext()) {
            final UnitItem object = (UnitItem) objects.next();
            // An object seen earlier in this batch, or reached through another object's links, is
            // not written again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            final UnitRealmProxyInterface unitRealmProxyInterface = (UnitRealmProxyInterface) object;
            // Unlike insertList, a found id is not an error: the existing row is reused and
            // rewritten.
            long rowIndex = Integer.valueOf(unitRealmProxyInterface.getId()) != null ? Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, unitRealmProxyInterface.getId()) : -1L;
            if (rowIndex == -1L) {
                rowIndex = OsObject.b(table, Integer.valueOf(unitRealmProxyInterface.getId()));
            }
            cache.put(object, rowIndex);
            final String tempName = unitRealmProxyInterface.getName();
            if (tempName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, tempName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }

            final String tempTypeInternal = unitRealmProxyInterface.getTypeInternal();
            if (tempTypeInternal != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, tempTypeInternal, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, false);
            }

            final UnitContent optionsObj = unitRealmProxyInterface.getAccount();
            Long cacheoptions;
            if (optionsObj != null) {
                cacheoptions = cache.get(optionsObj);
                if (cacheoptions == null) {
                    cacheoptions = OptionsRealmProxy.insertOrUpdate(realm, optionsObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.optionsIndex, rowIndex, cacheoptions, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.optionsIndex, rowIndex);
            }

            final Boolean tempSequental = unitRealmProxyInterface.getSequental();
            if (tempSequental != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sequentalIndex, rowIndex, tempSequental, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sequentalIndex, rowIndex, false);
            }

            final String tempCompletion = unitRealmProxyInterface.getCompletion();
            if (tempCompletion != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionIndex, rowIndex, tempCompletion, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completionIndex, rowIndex, false);
            }

            final Boolean tempMobileCompatible = unitRealmProxyInterface.getMobileCompatible();
            if (tempMobileCompatible != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mobileCompatibleIndex, rowIndex, tempMobileCompatible, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mobileCompatibleIndex, rowIndex, false);
            }

            final Boolean tempOfflineCompatible = unitRealmProxyInterface.getOfflineCompatible();
            if (tempOfflineCompatible != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineCompatibleIndex, rowIndex, tempOfflineCompatible, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.offlineCompatibleIndex, rowIndex, false);
            }

            final String tempStatus = unitRealmProxyInterface.getStatus();
            if (tempStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, tempStatus, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
            }

            final Number tempMaxtimeallowed = unitRealmProxyInterface.getMaxtimeallowed();
            if (tempMaxtimeallowed != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.maxtimeallowedIndex, rowIndex, tempMaxtimeallowed.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.maxtimeallowedIndex, rowIndex, false);
            }

            final String tempTimelimitaction = unitRealmProxyInterface.getTimelimitaction();
            if (tempTimelimitaction != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timelimitactionIndex, rowIndex, tempTimelimitaction, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timelimitactionIndex, rowIndex, false);
            }

            final Number tempCompletionThreshold = unitRealmProxyInterface.getCompletionThreshold();
            if (tempCompletionThreshold != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.completionThresholdIndex, rowIndex, tempCompletionThreshold.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completionThresholdIndex, rowIndex, false);
            }

            final String tempUnitContentId = unitRealmProxyInterface.getUnitContentId();
            if (tempUnitContentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitContentIdIndex, rowIndex, tempUnitContentId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.unitContentIdIndex, rowIndex, false);
            }

            final String tempTemporary = unitRealmProxyInterface.getTemporary();
            if (tempTemporary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temporaryIndex, rowIndex, tempTemporary, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.temporaryIndex, rowIndex, false);
            }

            final Boolean tempDivider = unitRealmProxyInterface.getDivider();
            if (tempDivider != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dividerIndex, rowIndex, tempDivider, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dividerIndex, rowIndex, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.dividerIdIndex, rowIndex, unitRealmProxyInterface.getDividerId(), false);
            final Availability delayAvailabilityObj = unitRealmProxyInterface.getProfile();
            Long cachedelayAvailability;
            if (delayAvailabilityObj != null) {
                cachedelayAvailability = cache.get(delayAvailabilityObj);
                if (cachedelayAvailability == null) {
                    cachedelayAvailability = AvailabilityInfoRealmProxy.insertOrUpdate(realm, delayAvailabilityObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.delayAvailabilityIndex, rowIndex, cachedelayAvailability, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.delayAvailabilityIndex, rowIndex);
            }

            final String tempSample = unitRealmProxyInterface.getSample();
            if (tempSample != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sampleIndex, rowIndex, tempSample, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sampleIndex, rowIndex, false);
            }

            final String tempData = unitRealmProxyInterface.getData();
            if (tempData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, tempData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
            }

            final String tempCompletionStatus = unitRealmProxyInterface.getCompletionStatus();
            if (tempCompletionStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionStatusIndex, rowIndex, tempCompletionStatus, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completionStatusIndex, rowIndex, false);
            }

            final String tempCompletionDate = unitRealmProxyInterface.getCompletionDate();
            if (tempCompletionDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionDateIndex, rowIndex, tempCompletionDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completionDateIndex, rowIndex, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.completionTimestampIndex, rowIndex, unitRealmProxyInterface.getCompletionTimestamp(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.completionScoreIndex, rowIndex, unitRealmProxyInterface.getRatio(), false);
            final Number tempAttemptsSoFar = unitRealmProxyInterface.getAttemptsSoFar();
            if (tempAttemptsSoFar != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.attemptsSoFarIndex, rowIndex, tempAttemptsSoFar.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.attemptsSoFarIndex, rowIndex, false);
            }

            final String tempQuestions = unitRealmProxyInterface.getQuestions();
            if (tempQuestions != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.questionsIndex, rowIndex, tempQuestions, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.questionsIndex, rowIndex, false);
            }

            final String tempUuid = unitRealmProxyInterface.getUuid();
            if (tempUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, tempUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
            }

            final Boolean tempMarketplaceCourse = unitRealmProxyInterface.getMarketplaceCourse();
            if (tempMarketplaceCourse != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.marketplaceCourseIndex, rowIndex, tempMarketplaceCourse, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.marketplaceCourseIndex, rowIndex, false);
            }

            final String tempFile = unitRealmProxyInterface.getFile();
            if (tempFile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileIndex, rowIndex, tempFile, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fileIndex, rowIndex, false);
            }

            final Boolean tempHasBeenShuffled = unitRealmProxyInterface.getHasBeenShuffled();
            if (tempHasBeenShuffled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenShuffledIndex, rowIndex, tempHasBeenShuffled, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hasBeenShuffledIndex, rowIndex, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, unitRealmProxyInterface.getTotalTime(), false);
            final GradedReply assignmentObj = unitRealmProxyInterface.getCourse();
            Long cacheassignment;
            if (assignmentObj != null) {
                cacheassignment = cache.get(assignmentObj);
                if (cacheassignment == null) {
                    cacheassignment = AssignmentRealmProxy.insertOrUpdate(realm, assignmentObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.assignmentIndex, rowIndex, cacheassignment, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.assignmentIndex, rowIndex);
            }

            final SessionInfo iltObj = unitRealmProxyInterface.getSettings();
            Long cacheilt;
            if (iltObj != null) {
                cacheilt = cache.get(iltObj);
                if (cacheilt == null) {
                    cacheilt = an.b(realm, iltObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.iltIndex, rowIndex, cacheilt, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.iltIndex, rowIndex);
            }

            // Both lists of every object are cleared and rebuilt in source order, so repeated
            // calls with the same data leave the same contents.
            final long questionsPlainTextRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.questionsPlainTextIndex, rowIndex);
            LinkView.nativeClear(questionsPlainTextRowIndex);
            final RealmList<Question> questionsPlainTextList = unitRealmProxyInterface.getTopics();
            Long cachequestionsPlainText;
            if (questionsPlainTextList != null) {
                for (final Iterator<Question> iterator = questionsPlainTextList.iterator(); iterator.hasNext(); LinkView.nativeAdd(questionsPlainTextRowIndex, cachequestionsPlainText)) {
                    final Question questionsPlainTextItem = iterator.next();
                    cachequestionsPlainText = cache.get(questionsPlainTextItem);
                    if (cachequestionsPlainText == null) {
                        cachequestionsPlainText = QuestionRealmProxy.insertOrUpdate(realm, questionsPlainTextItem, cache);
                    }
                }
            }

            final long decryptedQuestionsRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.decryptedQuestionsIndex, rowIndex);
            LinkView.nativeClear(decryptedQuestionsRowIndex);
            final RealmList<Question> decryptedQuestionsList = unitRealmProxyInterface.getDecryptedQuestions();
            Long cachedecryptedQuestions;
            if (decryptedQuestionsList != null) {
                for (final Iterator<Question> iterator = decryptedQuestionsList.iterator(); iterator.hasNext(); LinkView.nativeAdd(decryptedQuestionsRowIndex, cachedecryptedQuestions)) {
                    final Question decryptedQuestionsItem = iterator.next();
                    cachedecryptedQuestions = cache.get(decryptedQuestionsItem);
                    if (cachedecryptedQuestions == null) {
                        cachedecryptedQuestions = QuestionRealmProxy.insertOrUpdate(realm, decryptedQuestionsItem, cache);
                    }
                }
            }

            final ScormData extraParamsObj = unitRealmProxyInterface.getLookup();
            Long cacheextraParams;
            if (extraParamsObj != null) {
                cacheextraParams = cache.get(extraParamsObj);
                if (cacheextraParams == null) {
                    cacheextraParams = ExtraParamsRealmProxy.insertOrUpdate(realm, extraParamsObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.extraParamsIndex, rowIndex, cacheextraParams, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.extraParamsIndex, rowIndex);
            }

            final LinkResource compatibilityObj = unitRealmProxyInterface.getLesson();
            Long cachecompatibility;
            if (compatibilityObj != null) {
                cachecompatibility = cache.get(compatibilityObj);
                if (cachecompatibility == null) {
                    cachecompatibility = LinkResourceRealmProxy.insertOrUpdate(realm, compatibilityObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.compatibilityIndex, rowIndex, cachecompatibility, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.compatibilityIndex, rowIndex);
            }
        }
    }

    /**
     * Builds a plain, unmanaged UnitItem from a managed one, following links and lists down to
     * maxDepth. currentDepth counts the distance from the starting object, and a depth beyond
     * maxDepth or a null input yields null. The cache maps each managed object to the copy made
     * for it and to the shallowest depth it was copied at.
     */
    public static UnitItem createDetachedCopy(final UnitItem realmObject, final int currentDepth, final int maxDepth, final Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 1 a unit reached at depth 2 returns null here, while one
        // reached at depth 1 is copied but gets null lists.
        if (currentDepth <= maxDepth && realmObject != null) {
            final RealmObjectProxy.CacheData<RealmModel> cachedCopy = cache.get(realmObject);
            UnitItem unmanagedObject;
            // On a first visit the plain object is created and cached before any field is copied,
            // so a cycle that leads back to this unit finds the partly filled copy instead of
            // recursing forever.
            if (cachedCopy == null) {
                unmanagedObject = new UnitItem();
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // An earlier copy made at the same depth or a shallower one already holds at least
                // as much of the graph, so it is returned as is.
                if (currentDepth >= cachedCopy.minDepth) {
                    return (UnitItem) cachedCopy.object;
                }

                // The earlier copy was made deeper, where less of its graph was reached. It is
                // reused but filled again from this shallower depth, and minDepth records the new
                // depth; a copy first made at depth 2 and met again at depth 1 is refilled with
                // depth-1 limits.
                unmanagedObject = (UnitItem) cachedCopy.object;
                cachedCopy.minDepth = currentDepth;
            }

            ((UnitRealmProxyInterface) unmanagedObject).setSize(((UnitRealmProxyInterface) realmObject).getId());
            ((UnitRealmProxyInterface) unmanagedObject).setName(((UnitRealmProxyInterface) realmObject).getName());
            ((UnitRealmProxyInterface) unmanagedObject).setTypeInternal(((UnitRealmProxyInterface) realmObject).getTypeInternal());
            ((UnitRealmProxyInterface) unmanagedObject).setAccount(OptionsRealmProxy.createDetachedCopy(((UnitRealmProxyInterface) realmObject).getAccount(), currentDepth + 1, maxDepth, cache));
            ((UnitRealmProxyInterface) unmanagedObject).setSequental(((UnitRealmProxyInterface) realmObject).getSequental());
            ((UnitRealmProxyInterface) unmanagedObject).setCompletion(((UnitRealmProxyInterface) realmObject).getCompletion());
            ((UnitRealmProxyInterface) unmanagedObject).setMobileCompatible(((UnitRealmProxyInterface) realmObject).getMobileCompatible());
            ((UnitRealmProxyInterface) unmanagedObject).setOfflineCompatible(((UnitRealmProxyInterface) realmObject).getOfflineCompatible());
            ((UnitRealmProxyInterface) unmanagedObject).setStatus(((UnitRealmProxyInterface) realmObject).getStatus());
            ((UnitRealmProxyInterface) unmanagedObject).setMaxtimeallowed(((UnitRealmProxyInterface) realmObject).getMaxtimeallowed());
            ((UnitRealmProxyInterface) unmanagedObject).setTimelimitaction(((UnitRealmProxyInterface) realmObject).getTimelimitaction());
            ((UnitRealmProxyInterface) unmanagedObject).setCompletionThreshold(((UnitRealmProxyInterface) realmObject).getCompletionThreshold());
            ((UnitRealmProxyInterface) unmanagedObject).setUnitContentId(((UnitRealmProxyInterface) realmObject).getUnitContentId());
            ((UnitRealmProxyInterface) unmanagedObject).setTemporary(((UnitRealmProxyInterface) realmObject).getTemporary());
            ((UnitRealmProxyInterface) unmanagedObject).setDivider(((UnitRealmProxyInterface) realmObject).getDivider());
            ((UnitRealmProxyInterface) unmanagedObject).setDividerId(((UnitRealmProxyInterface) realmObject).getDividerId());
            ((UnitRealmProxyInterface) unmanagedObject).setProfile(AvailabilityInfoRealmProxy.createDetachedCopy(((UnitRealmProxyInterface) realmObject).getProfile(), currentDepth + 1, maxDepth, cache));
            ((UnitRealmProxyInterface) unmanagedObject).setSample(((UnitRealmProxyInterface) realmObject).getSample());
            ((UnitRealmProxyInterface) unmanagedObject).setData(((UnitRealmProxyInterface) realmObject).getData());
            ((UnitRealmProxyInterface) unmanagedObject).setCompletionStatus(((UnitRealmProxyInterface) realmObject).getCompletionStatus());
            ((UnitRealmProxyInterface) unmanagedObject).setCompletionDate(((UnitRealmProxyInterface) realmObject).getCompletionDate());
            ((UnitRealmProxyInterface) unmanagedObject).setCompletionTimestamp(((UnitRealmProxyInterface) realmObject).getCompletionTimestamp());
            ((UnitRealmProxyInterface) unmanagedObject).setRatio(((UnitRealmProxyInterface) realmObject).getRatio());
            ((UnitRealmProxyInterface) unmanagedObject).setAttemptsSoFar(((UnitRealmProxyInterface) realmObject).getAttemptsSoFar());
            ((UnitRealmProxyInterface) unmanagedObject).setQuestions(((UnitRealmProxyInterface) realmObject).getQuestions());
            ((UnitRealmProxyInterface) unmanagedObject).setUuid(((UnitRealmProxyInterface) realmObject).getUuid());
            ((UnitRealmProxyInterface) unmanagedObject).setMarketplaceCourse(((UnitRealmProxyInterface) realmObject).getMarketplaceCourse());
            ((UnitRealmProxyInterface) unmanagedObject).setFile(((UnitRealmProxyInterface) realmObject).getFile());
            ((UnitRealmProxyInterface) unmanagedObject).setHasBeenShuffled(((UnitRealmProxyInterface) realmObject).getHasBeenShuffled());
            ((UnitRealmProxyInterface) unmanagedObject).setTotalTime(((UnitRealmProxyInterface) realmObject).getTotalTime());
            ((UnitRealmProxyInterface) unmanagedObject).setCourse(AssignmentRealmProxy.createDetachedCopy(((UnitRealmProxyInterface) realmObject).getCourse(), currentDepth + 1, maxDepth, cache));
            ((UnitRealmProxyInterface) unmanagedObject).setSettings(an.a(((UnitRealmProxyInterface) realmObject).getSettings(), currentDepth + 1, maxDepth, (Map) cache));
            // At the depth limit the lists are set to null rather than empty, so a null list in
            // the copy marks the cut-off rather than an empty list in the database.
            if (currentDepth == maxDepth) {
                ((UnitRealmProxyInterface) unmanagedObject).setTopics(null);
            } else {
                final RealmList<Question> managedtopicsList = ((UnitRealmProxyInterface) realmObject).getTopics();
                // A new RealmList is set on the copy before the loop. Each element, taken with
                // b(i), is detached one level deeper and passed to the new list's a method.
                final RealmList<Question> unmanagedtopicsList = new RealmList();
                ((UnitRealmProxyInterface) unmanagedObject).setTopics(unmanagedtopicsList);

                // size is read once before the loop, and elements are visited by position from 0,
                // so the copy keeps the managed list's order.
                for (int i = 0, size = managedtopicsList.size(); i < size; ++i) {
                    unmanagedtopicsList.a(QuestionRealmProxy.createDetachedCopy(managedtopicsList.b(i), currentDepth + 1, maxDepth, cache));
                }
            }

            if (currentDepth == maxDepth) {
                ((UnitRealmProxyInterface) unmanagedObject).setDecryptedQuestions(null);
            } else {
                final RealmList<Question> manageddecryptedQuestionsList = ((UnitRealmProxyInterface) realmObject).getDecryptedQuestions();
                final RealmList<Question> unmanageddecryptedQuestionsList = new RealmList();
                ((UnitRealmProxyInterface) unmanagedObject).setDecryptedQuestions(unmanageddecryptedQuestionsList);

                for (int i = 0, size = manageddecryptedQuestionsList.size(); i < size; ++i) {
                    unmanageddecryptedQuestionsList.a(QuestionRealmProxy.createDetachedCopy(manageddecryptedQuestionsList.b(i), currentDepth + 1, maxDepth, cache));
                }
            }

            ((UnitRealmProxyInterface) unmanagedObject).setLookup(ExtraParamsRealmProxy.createDetachedCopy(((UnitRealmProxyInterface) realmObject).getLookup(), currentDepth + 1, maxDepth, cache));
            ((UnitRealmProxyInterface) unmanagedObject).setLesson(LinkResourceRealmProxy.createDetachedCopy(((UnitRealmProxyInterface) realmObject).getLesson(), currentDepth + 1, maxDepth, cache));
            // Returns the filled copy; when it came from the cache, other references in the graph
            // already hold this same object.
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Overwrites every field of the managed realmObject with the values of newObject, except the
     * id, which is the key both share; copyOrUpdate calls it once a row with a matching id is
     * found. Links are set from the cache or copied through the linked types' copyOrUpdate with
     * update true, and null links are cleared. Both question lists are cleared and rebuilt from
     * the source.
     */
    static UnitItem updateUnmanaged(final Realm realm, final UnitItem realmObject, final UnitItem newObject, final Map<RealmModel, RealmObjectProxy> cache) {
        ((UnitRealmProxyInterface) realmObject).setName(((UnitRealmProxyInterface) newObject).getName());
        ((UnitRealmProxyInterface) realmObject).setTypeInternal(((UnitRealmProxyInterface) newObject).getTypeInternal());
        // The options target follows the same choices as in copy: clear on null, reuse the cached
        // managed copy, or copy it with update true.
        final UnitContent accountObj = ((UnitRealmProxyInterface) newObject).getAccount();
        if (accountObj == null) {
            ((UnitRealmProxyInterface) realmObject).setAccount(null);
        } else {
            final UnitContent cacheaccount = (UnitContent) cache.get(accountObj);
            if (cacheaccount != null) {
                ((UnitRealmProxyInterface) realmObject).setAccount(cacheaccount);
            } else {
                ((UnitRealmProxyInterface) realmObject).setAccount(OptionsRealmProxy.copyOrUpdate(realm, accountObj, true, cache));
            }
        }

        ((UnitRealmProxyInterface) realmObject).setSequental(((UnitRealmProxyInterface) newObject).getSequental());
        ((UnitRealmProxyInterface) realmObject).setCompletion(((UnitRealmProxyInterface) newObject).getCompletion());
        ((UnitRealmProxyInterface) realmObject).setMobileCompatible(((UnitRealmProxyInterface) newObject).getMobileCompatible());
        ((UnitRealmProxyInterface) realmObject).setOfflineCompatible(((UnitRealmProxyInterface) newObject).getOfflineCompatible());
        ((UnitRealmProxyInterface) realmObject).setStatus(((UnitRealmProxyInterface) newObject).getStatus());
        ((UnitRealmProxyInterface) realmObject).setMaxtimeallowed(((UnitRealmProxyInterface) newObject).getMaxtimeallowed());
        ((UnitRealmProxyInterface) realmObject).setTimelimitaction(((UnitRealmProxyInterface) newObject).getTimelimitaction());
        ((UnitRealmProxyInterface) realmObject).setCompletionThreshold(((UnitRealmProxyInterface) newObject).getCompletionThreshold());
        ((UnitRealmProxyInterface) realmObject).setUnitContentId(((UnitRealmProxyInterface) newObject).getUnitContentId());
        ((UnitRealmProxyInterface) realmObject).setTemporary(((UnitRealmProxyInterface) newObject).getTemporary());
        ((UnitRealmProxyInterface) realmObject).setDivider(((UnitRealmProxyInterface) newObject).getDivider());
        ((UnitRealmProxyInterface) realmObject).setDividerId(((UnitRealmProxyInterface) newObject).getDividerId());
        final Availability delayAvailabilityObj = ((UnitRealmProxyInterface) newObject).getProfile();
        if (delayAvailabilityObj == null) {
            ((UnitRealmProxyInterface) realmObject).setProfile(null);
        } else {
            final Availability cachedelayAvailability = (Availability) cache.get(delayAvailabilityObj);
            if (cachedelayAvailability != null) {
                ((UnitRealmProxyInterface) realmObject).setProfile(cachedelayAvailability);
            } else {
                ((UnitRealmProxyInterface) realmObject).setProfile(AvailabilityInfoRealmProxy.copyOrUpdate(realm, delayAvailabilityObj, true, cache));
            }
        }

        ((UnitRealmProxyInterface) realmObject).setSample(((UnitRealmProxyInterface) newObject).getSample());
        ((UnitRealmProxyInterface) realmObject).setData(((UnitRealmProxyInterface) newObject).getData());
        ((UnitRealmProxyInterface) realmObject).setCompletionStatus(((UnitRealmProxyInterface) newObject).getCompletionStatus());
        ((UnitRealmProxyInterface) realmObject).setCompletionDate(((UnitRealmProxyInterface) newObject).getCompletionDate());
        ((UnitRealmProxyInterface) realmObject).setCompletionTimestamp(((UnitRealmProxyInterface) newObject).getCompletionTimestamp());
        ((UnitRealmProxyInterface) realmObject).setRatio(((UnitRealmProxyInterface) newObject).getRatio());
        ((UnitRealmProxyInterface) realmObject).setAttemptsSoFar(((UnitRealmProxyInterface) newObject).getAttemptsSoFar());
        ((UnitRealmProxyInterface) realmObject).setQuestions(((UnitRealmProxyInterface) newObject).getQuestions());
        ((UnitRealmProxyInterface) realmObject).setUuid(((UnitRealmProxyInterface) newObject).getUuid());
        ((UnitRealmProxyInterface) realmObject).setMarketplaceCourse(((UnitRealmProxyInterface) newObject).getMarketplaceCourse());
        ((UnitRealmProxyInterface) realmObject).setFile(((UnitRealmProxyInterface) newObject).getFile());
        ((UnitRealmProxyInterface) realmObject).setHasBeenShuffled(((UnitRealmProxyInterface) newObject).getHasBeenShuffled());
        ((UnitRealmProxyInterface) realmObject).setTotalTime(((UnitRealmProxyInterface) newObject).getTotalTime());
        final GradedReply assignmentObj = ((UnitRealmProxyInterface) newObject).getCourse();
        if (assignmentObj == null) {
            ((UnitRealmProxyInterface) realmObject).setCourse(null);
        } else {
            final GradedReply cacheassignment = (GradedReply) cache.get(assignmentObj);
            if (cacheassignment != null) {
                ((UnitRealmProxyInterface) realmObject).setCourse(cacheassignment);
            } else {
                ((UnitRealmProxyInterface) realmObject).setCourse(AssignmentRealmProxy.copyOrUpdate(realm, assignmentObj, true, cache));
            }
        }

        // For the ilt link, a target not in the cache goes to an.a with update true and the cache
        // as a raw Map.
        final SessionInfo iltObj = ((UnitRealmProxyInterface) newObject).getSettings();
        if (iltObj == null) {
            ((UnitRealmProxyInterface) realmObject).setSettings(null);
        } else {
            final SessionInfo cacheilt = (SessionInfo) cache.get(iltObj);
            if (cacheilt != null) {
                ((UnitRealmProxyInterface) realmObject).setSettings(cacheilt);
            } else {
                ((UnitRealmProxyInterface) realmObject).setSettings(an.a(realm, iltObj, true, (Map) cache));
            }
        }

        // Both lists are fetched before clearing; only the managed list of realmObject is cleared,
        // and the source list is only read.
        final RealmList<Question> questionsPlainTextList = ((UnitRealmProxyInterface) newObject).getTopics();
        final RealmList<Question> questionsPlainTextRealmList = ((UnitRealmProxyInterface) realmObject).getTopics();
        // Clearing first means a question removed from the source no longer appears in the row,
        // and a null source list leaves it empty. Each source item, in position order, is resolved
        // to its cached managed copy or to QuestionRealmProxy.copyOrUpdate with update true, then
        // passed to the list's a method.
        questionsPlainTextRealmList.clear();
        if (questionsPlainTextList != null) {
            for (int i = 0; i < questionsPlainTextList.size(); ++i) {
                final Question questionsPlainTextItem = questionsPlainTextList.b(i);
                final Question cachequestionsPlainText = (Question) cache.get(questionsPlainTextItem);
                if (cachequestionsPlainText != null) {
                    questionsPlainTextRealmList.a(cachequestionsPlainText);
                } else {
                    questionsPlainTextRealmList.a(QuestionRealmProxy.copyOrUpdate(realm, questionsPlainTextItem, true, cache));
                }
            }
        }

        final RealmList<Question> decryptedQuestionsList = ((UnitRealmProxyInterface) newObject).getDecryptedQuestions();
        final RealmList<Question> decryptedQuestionsRealmList = ((UnitRealmProxyInterface) realmObject).getDecryptedQuestions();
        decryptedQuestionsRealmList.clear();
        if (decryptedQuestionsList != null) {
            for (int i = 0; i < decryptedQuestionsList.size(); ++i) {
                final Question decryptedQuestionsItem = decryptedQuestionsList.b(i);
                final Question cachedecryptedQuestions = (Question) cache.get(decryptedQuestionsItem);
                if (cachedecryptedQuestions != null) {
                    decryptedQuestionsRealmList.a(cachedecryptedQuestions);
                } else {
                    decryptedQuestionsRealmList.a(QuestionRealmProxy.copyOrUpdate(realm, decryptedQuestionsItem, true, cache));
                }
            }
        }

        final ScormData extraParamsObj = ((UnitRealmProxyInterface) newObject).getLookup();
        if (extraParamsObj == null) {
            ((UnitRealmProxyInterface) realmObject).setLookup(null);
        } else {
            final ScormData cacheextraParams = (ScormData) cache.get(extraParamsObj);
            if (cacheextraParams != null) {
                ((UnitRealmProxyInterface) realmObject).setLookup(cacheextraParams);
            } else {
                ((UnitRealmProxyInterface) realmObject).setLookup(ExtraParamsRealmProxy.copyOrUpdate(realm, extraParamsObj, true, cache));
            }
        }

        final LinkResource compatibilityObj = ((UnitRealmProxyInterface) newObject).getLesson();
        if (compatibilityObj == null) {
            ((UnitRealmProxyInterface) realmObject).setLesson(null);
        } else {
            final LinkResource cachecompatibility = (LinkResource) cache.get(compatibilityObj);
            if (cachecompatibility != null) {
                ((UnitRealmProxyInterface) realmObject).setLesson(cachecompatibility);
            } else {
                ((UnitRealmProxyInterface) realmObject).setLesson(LinkResourceRealmProxy.copyOrUpdate(realm, compatibilityObj, true, cache));
            }
        }

        // Returns the same managed object that was passed in, now updated; copyOrUpdate hands it
        // back as its result.
        return realmObject;
    }
}
