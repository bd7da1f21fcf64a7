/*
 * Backs the Permissions model with a Realm table row, so its thirteen nullable boolean fields are
 * read and written through realmGet$/realmSet$ accessors that go to the row rather than to Java
 * fields. PermissionsColumnInfo maps each field name to a column index once. The accessors, the
 * static insert helpers and validateTable all share that mapping, and validateTable checks an
 * existing table before any index is trusted. realm$injectObjectContext must supply the realm, row
 * and column info before any accessor runs. The static helpers move plain objects into a realm,
 * keyed by a caller's cache, and createDetachedCopy copies rows back out.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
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
 * Managed proxy for the Permissions model: its accessors override the model's own, and every value
 * lives in the realm row held by proxyState, so two proxies on the same row see each other's
 * writes at once.
 */
public class PermissionsRealmProxy extends com.ixnolor.android.data.model.db.Permissions
        implements RealmObjectProxy, PermissionsRealmProxyInterface {

    /**
     * Holds one column index per persisted field, resolved by column name against a concrete
     * table. Accessors and insert helpers look the index up here on every access rather than
     * hard-coding positions, so a table whose columns sit in a different order still reads
     * correctly.
     */
    static final class PermissionsColumnInfo extends ColumnInfo {
        /**
         * Each index is a native column position within the Permissions table; a value is only
         * meaningful for the table it was read from, and the copy helpers below carry all thirteen
         * across together.
         */
        long messageViewIndex;
        long messageSendAdminIndex;
        long messageSendInstructorsIndex;
        long messageSendCgbIndex;
        long messageSendAllIndex;
        long discussionViewIndex;
        long discussionCreateIndex;
        long discussionCommentIndex;
        long courseCompleteIndex;
        long domainStatisticsViewIndex;
        long domainUsersViewIndex;
        long domainUserViewIndex;
        long userEventsViewIndex;

        /**
         * Resolves every index from the live table by name and type, in the same field order as
         * FIELD_NAMES and the schema builder; validateTable builds one of these before it checks
         * columns so it can test nullability by index.
         */
        PermissionsColumnInfo(SharedRealm realm, Table table) {
            // The 13 passed up matches the number of addColumnDetails calls below; adding or
            // removing a field means changing this count together with the column checks in
            // validateTable.
            super(13);
            this.messageViewIndex = this.addColumnDetails(table, "messageView", RealmFieldType.BOOLEAN);
            this.messageSendAdminIndex = this.addColumnDetails(table, "messageSendAdmin", RealmFieldType.BOOLEAN);
            this.messageSendInstructorsIndex = this.addColumnDetails(table, "messageSendInstructors", RealmFieldType.BOOLEAN);
            this.messageSendCgbIndex = this.addColumnDetails(table, "messageSendCgb", RealmFieldType.BOOLEAN);
            this.messageSendAllIndex = this.addColumnDetails(table, "messageSendAll", RealmFieldType.BOOLEAN);
            this.discussionViewIndex = this.addColumnDetails(table, "discussionView", RealmFieldType.BOOLEAN);
            this.discussionCreateIndex = this.addColumnDetails(table, "discussionCreate", RealmFieldType.BOOLEAN);
            this.discussionCommentIndex = this.addColumnDetails(table, "discussionComment", RealmFieldType.BOOLEAN);
            this.courseCompleteIndex = this.addColumnDetails(table, "courseComplete", RealmFieldType.BOOLEAN);
            this.domainStatisticsViewIndex = this.addColumnDetails(table, "domainStatisticsView", RealmFieldType.BOOLEAN);
            this.domainUsersViewIndex = this.addColumnDetails(table, "domainUsersView", RealmFieldType.BOOLEAN);
            this.domainUserViewIndex = this.addColumnDetails(table, "domainUserView", RealmFieldType.BOOLEAN);
            this.userEventsViewIndex = this.addColumnDetails(table, "userEventsView", RealmFieldType.BOOLEAN);
        }

        /**
         * Copy constructor used by copy(boolean); the superclass takes care of its own state and
         * the mutable flag, while this subclass's thirteen index fields are filled in by the copy
         * call that follows.
         */
        PermissionsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call every index field would keep Java's default of 0, so every
            // accessor on the copy would silently address the table's first column.
            this.copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PermissionsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PermissionsColumnInfo src = (PermissionsColumnInfo) rawSrc;
            final PermissionsColumnInfo dst = (PermissionsColumnInfo) rawDst;
            dst.messageViewIndex = src.messageViewIndex;
            dst.messageSendAdminIndex = src.messageSendAdminIndex;
            dst.messageSendInstructorsIndex = src.messageSendInstructorsIndex;
            dst.messageSendCgbIndex = src.messageSendCgbIndex;
            dst.messageSendAllIndex = src.messageSendAllIndex;
            dst.discussionViewIndex = src.discussionViewIndex;
            dst.discussionCreateIndex = src.discussionCreateIndex;
            dst.discussionCommentIndex = src.discussionCommentIndex;
            dst.courseCompleteIndex = src.courseCompleteIndex;
            dst.domainStatisticsViewIndex = src.domainStatisticsViewIndex;
            dst.domainUsersViewIndex = src.domainUsersViewIndex;
            dst.domainUserViewIndex = src.domainUserViewIndex;
            dst.userEventsViewIndex = src.userEventsViewIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo;
     * it does not read FIELD_NAMES, so its place before the static block below does no harm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext; every accessor dereferences it, so it must be filled
     * before the first realmGet$ or realmSet$ call.
     */
    private PermissionsColumnInfo columnInfo;
    /**
     * Carries the realm, row, construction flag, default-value flag and excluded fields for this
     * proxy; a null value is what realm$injectObjectContext uses to tell that injection has not
     * happened yet.
     */
    private ProxyState<com.ixnolor.android.data.model.db.Permissions> proxyState;
    /**
     * Field names in the same order used by the column info constructor, the schema builder and
     * validateTable; a new field must be added in all four places.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("messageView");
        fieldNames.add("messageSendAdmin");
        fieldNames.add("messageSendInstructors");
        fieldNames.add("messageSendCgb");
        fieldNames.add("messageSendAll");
        fieldNames.add("discussionView");
        fieldNames.add("discussionCreate");
        fieldNames.add("discussionComment");
        fieldNames.add("courseComplete");
        fieldNames.add("domainStatisticsView");
        fieldNames.add("domainUsersView");
        fieldNames.add("domainUserView");
        fieldNames.add("userEventsView");
        // Wrapping in an unmodifiable view means a caller that tries to add or remove names gets
        // an UnsupportedOperationException rather than changing the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Ends the under-construction phase: from here on each realmSet$ call checks realm validity
     * and writes through the Row instead of taking the default-value branch.
     */
    PermissionsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for the Permissions class; any other
        // ColumnInfo subclass would throw a ClassCastException here.
        this.columnInfo = (PermissionsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.ixnolor.android.data.model.db.Permissions>(this);
        // Realm, row and flags are copied out of the shared context into this proxy's own state,
        // so the context can then be reused for another object without affecting this one.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made while the object is still under construction
        // reach the row or are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$messageView() {
        // Validity is checked before the row is touched, so any problem checkIfValid reports
        // surfaces first instead of reading a detached row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.messageViewIndex)) {
            return null;
        }
        // getBoolean gives a primitive that the cast boxes to Boolean; the
        // @SuppressWarnings("cast") above only silences the warning about that cast.
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.messageViewIndex);
    }

    /**
     * Two write paths: while under construction it writes through the table with a final flag of
     * true, and afterwards it checks validity and writes through the Row; both paths address the
     * same cell via columnInfo.messageViewIndex.
     */
    public void realmSet$messageView(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // With default values not accepted, the call returns without writing, so the new row
            // keeps whatever this column already held.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level calls take the column and row index explicitly, pulled from the same
            // Row the finished-object path uses.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageViewIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.messageViewIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null argument clears the cell with setNull rather than storing false; this depends on
        // the column being nullable, which validateTable requires.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageViewIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.messageViewIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$messageSendAdmin() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.messageSendAdminIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.messageSendAdminIndex);
    }

    /**
     * Under construction with default values refused, this returns quietly, so a value assigned
     * during construction never reaches the messageSendAdmin cell; once construction is finished
     * every call writes.
     */
    public void realmSet$messageSendAdmin(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageSendAdminIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.messageSendAdminIndex, row.getIndex(), value, true);
            }
            return;
        }

        // checkIfValid sits only on the post-construction path; the construction branch above
        // writes without it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageSendAdminIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.messageSendAdminIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$messageSendInstructors() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.messageSendInstructorsIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.messageSendInstructorsIndex);
    }

    /**
     * Branching on null before the type-specific write is needed because setBoolean takes a
     * primitive and would fail unboxing a null Boolean.
     */
    public void realmSet$messageSendInstructors(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction a null is stored with the table's setNull, given the same final
            // true flag as the boolean branch.
            if (value == null) {
                row.getTable().setNull(columnInfo.messageSendInstructorsIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.messageSendInstructorsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageSendInstructorsIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.messageSendInstructorsIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$messageSendCgb() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.messageSendCgbIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.messageSendCgbIndex);
    }

    /**
     * copy() and createDetachedCopy call this on their target objects, so changes here change both
     * the managed copy path and the detached copy path.
     */
    public void realmSet$messageSendCgb(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageSendCgbIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.messageSendCgbIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, writes go through Row.setNull or Row.setBoolean, with no flag
        // argument, unlike the table calls in the branch above.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageSendCgbIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.messageSendCgbIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$messageSendAll() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.messageSendAllIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.messageSendAllIndex);
    }

    /**
     * Accepts TRUE, FALSE or null; for example setting null followed by a get returns null, while
     * setting FALSE returns FALSE, which the nullable column keeps apart.
     */
    public void realmSet$messageSendAll(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageSendAllIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.messageSendAllIndex, row.getIndex(), value, true);
            }
            return;
        }

        // This validity check means a write after the realm is no longer usable reports through
        // checkIfValid rather than touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageSendAllIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.messageSendAllIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$discussionView() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.discussionViewIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.discussionViewIndex);
    }

    /**
     * Both branches end in a return or the method end, so exactly one write happens per call, or
     * none when construction refuses defaults.
     */
    public void realmSet$discussionView(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The null case is tested first; the else branch can then unbox value safely for the
            // primitive setBoolean argument.
            if (value == null) {
                row.getTable().setNull(columnInfo.discussionViewIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.discussionViewIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.discussionViewIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.discussionViewIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$discussionCreate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.discussionCreateIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.discussionCreateIndex);
    }

    /**
     * The insert helpers below pass false where this construction branch passes true for the table
     * call's final flag.
     */
    public void realmSet$discussionCreate(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.discussionCreateIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.discussionCreateIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Only reached once construction is finished, so every call from ordinary code takes this
        // path.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.discussionCreateIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.discussionCreateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$discussionComment() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.discussionCommentIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.discussionCommentIndex);
    }

    /**
     * Writes to discussionCommentIndex; like the other setters it never creates a row, so the
     * proxy must already be bound to one.
     */
    public void realmSet$discussionComment(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.discussionCommentIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.discussionCommentIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null argument clears the cell instead of storing false.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.discussionCommentIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.discussionCommentIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$courseComplete() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.courseCompleteIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.courseCompleteIndex);
    }

    /**
     * Same two-phase rule as the other setters; a write during construction can be discarded when
     * default values are not accepted.
     */
    public void realmSet$courseComplete(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.courseCompleteIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.courseCompleteIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.courseCompleteIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.courseCompleteIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$domainStatisticsView() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.domainStatisticsViewIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.domainStatisticsViewIndex);
    }

    /**
     * Writes to domainStatisticsViewIndex through the table while under construction and through
     * the Row after.
     */
    public void realmSet$domainStatisticsView(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.domainStatisticsViewIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.domainStatisticsViewIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.domainStatisticsViewIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.domainStatisticsViewIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$domainUsersView() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.domainUsersViewIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.domainUsersViewIndex);
    }

    /**
     * A construction-time write goes through row.getTable() with row.getIndex(), the same cell the
     * Row setter reaches later.
     */
    public void realmSet$domainUsersView(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.domainUsersViewIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.domainUsersViewIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.domainUsersViewIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.domainUsersViewIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$domainUserView() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.domainUserViewIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.domainUserViewIndex);
    }

    /**
     * After construction, value null clears domainUserViewIndex with setNull; any other value is
     * unboxed into setBoolean.
     */
    public void realmSet$domainUserView(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.domainUserViewIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.domainUserViewIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.domainUserViewIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.domainUserViewIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$userEventsView() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.userEventsViewIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.userEventsViewIndex);
    }

    /**
     * The final setter in field order; copy and createDetachedCopy call it last, after the other
     * twelve have been written.
     */
    public void realmSet$userEventsView(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userEventsViewIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.userEventsViewIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userEventsViewIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.userEventsViewIndex, value);
        }
    }

    /**
     * Declares the schema expected for the table named "Permissions": thirteen boolean properties
     * in FIELD_NAMES order, each given the same three false flags. This is what
     * getExpectedObjectSchemaInfo hands out, and the names must match those checked by
     * validateTable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Permissions");
        builder.addPersistedProperty("messageView", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("messageSendAdmin", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("messageSendInstructors", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("messageSendCgb", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("messageSendAll", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("discussionView", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("discussionCreate", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("discussionComment", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("courseComplete", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("domainStatisticsView", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("domainUsersView", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("domainUserView", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("userEventsView", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, so every caller shares one object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks an opened file's "class_Permissions" table against the fields this proxy needs and
     * returns the resolved column info. It throws RealmMigrationNeededException at the first
     * mismatch: missing table, too few columns, too many when extras are not allowed, a primary
     * key, or any field that is missing, not BOOLEAN or not nullable.
     */
    public static PermissionsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The stored table name carries a "class_" prefix on the class name; getTableName returns
        // the same string.
        if (!sharedRealm.hasTable("class_Permissions")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Permissions' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Permissions");
        final long columnCount = table.getColumnCount();
        // Count examples: 12 columns throws as too few; 14 with allowExtraColumns true only logs
        // at debug level and carries on; 14 with it false throws; exactly 13 skips this block
        // entirely.
        if (columnCount != 13) {
            if (columnCount < 13) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 13 but was " + columnCount);
            }
            if (allowExtraColumns) {
                // The %1$d placeholder is filled from columnCount by the logger's formatting.
                RealmLog.debug("Field count is more than expected - expected 13 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 13 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extras included, so the field checks below can look
        // up by name regardless of column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the nullability checks need column indices; the
        // indices are only trusted after every check below has passed.
        final PermissionsColumnInfo columnInfo = new PermissionsColumnInfo(sharedRealm, table);

        // A table with any primary key is rejected outright; the error message names that column
        // using getPrimaryKey.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field gets three checks in a fixed order: present, BOOLEAN, nullable. Presence
        // comes first so a missing name gets the missing-field message, not the wrong-type one
        // that a null map value would also trigger.
        if (!columnTypes.containsKey("messageView")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'messageView' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Compares the stored type from the map; any type other than BOOLEAN throws, even when the
        // column name matches.
        if (columnTypes.get("messageView") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'messageView' in existing Realm file.");
        }
        // Nullability is tested by index through columnInfo, matching the nullable Boolean
        // accessors that store and return null.
        if (!table.isNullable(columnInfo.messageViewIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'messageView' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'messageView' or migrate using RealmObjectSchema.setNullable().");
        }
        // Same three-step check for messageSendAdmin; a failure here leaves the remaining fields
        // unchecked because the first exception ends the method.
        if (!columnTypes.containsKey("messageSendAdmin")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'messageSendAdmin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageSendAdmin") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'messageSendAdmin' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.messageSendAdminIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'messageSendAdmin' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'messageSendAdmin' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("messageSendInstructors")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'messageSendInstructors' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageSendInstructors") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'messageSendInstructors' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.messageSendInstructorsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'messageSendInstructors' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'messageSendInstructors' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("messageSendCgb")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'messageSendCgb' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageSendCgb") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'messageSendCgb' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.messageSendCgbIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'messageSendCgb' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'messageSendCgb' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("messageSendAll")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'messageSendAll' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageSendAll") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'messageSendAll' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.messageSendAllIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'messageSendAll' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'messageSendAll' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("discussionView")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'discussionView' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("discussionView") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'discussionView' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.discussionViewIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'discussionView' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'discussionView' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("discussionCreate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'discussionCreate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("discussionCreate") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'discussionCreate' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.discussionCreateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'discussionCreate' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'discussionCreate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("discussionComment")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'discussionComment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("discussionComment") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'discussionComment' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.discussionCommentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'discussionComment' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'discussionComment' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("courseComplete")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'courseComplete' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("courseComplete") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'courseComplete' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.courseCompleteIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'courseComplete' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'courseComplete' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("domainStatisticsView")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'domainStatisticsView' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("domainStatisticsView") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'domainStatisticsView' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.domainStatisticsViewIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'domainStatisticsView' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'domainStatisticsView' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("domainUsersView")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'domainUsersView' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("domainUsersView") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'domainUsersView' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.domainUsersViewIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'domainUsersView' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'domainUsersView' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("domainUserView")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'domainUserView' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("domainUserView") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'domainUserView' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.domainUserViewIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'domainUserView' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'domainUserView' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("userEventsView")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'userEventsView' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userEventsView") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'userEventsView' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.userEventsViewIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'userEventsView' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'userEventsView' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all thirteen fields have passed every check; the returned info is then
        // used to read and write rows.
        return columnInfo;
    }

    /**
     * Must equal the name validateTable looks up.
     */
    public static String getTableName() {
        return "class_Permissions";
    }

    /**
     * Entry point for bringing an object into this realm. It throws if the object belongs to a
     * realm on another thread, returns it unchanged if it already belongs to a realm at the same
     * path, returns the cached managed copy if this source was handled earlier in the same
     * operation, and otherwise makes a new copy.
     */
    public static com.ixnolor.android.data.model.db.Permissions copyOrUpdate(Realm realm, com.ixnolor.android.data.model.db.Permissions object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only proxies bound to a realm are tested; an unmanaged model object, or a proxy with no
        // realm, passes straight through to the next checks.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Paths are compared, not realm instances, so an object from another instance of the same
        // file on this thread counts as already managed and is returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // The cache is shared across one copy operation; a source seen before maps back to its
        // managed copy instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixnolor.android.data.model.db.Permissions) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed Permissions object and copies every field into it through the
     * accessors. The cache is checked again here because copy can be called directly, and a hit
     * returns the managed object already made for this source.
     */
    public static com.ixnolor.android.data.model.db.Permissions copy(Realm realm, com.ixnolor.android.data.model.db.Permissions newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixnolor.android.data.model.db.Permissions) cachedRealmObject;
        } else {
            com.ixnolor.android.data.model.db.Permissions realmObject = realm.createObjectInternal(com.ixnolor.android.data.model.db.Permissions.class, false, Collections.<String>emptyList());
            // The new managed object goes into the cache before its fields are filled, so any
            // later lookup for the same source during this operation finds it.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            final PermissionsRealmProxyInterface realmObjectSource = (PermissionsRealmProxyInterface) newObject;
            final PermissionsRealmProxyInterface realmObjectCopy = (PermissionsRealmProxyInterface) realmObject;
            // Values move getter to setter, so a null in the source arrives as a null cell rather
            // than false.
            realmObjectCopy.realmSet$messageView(realmObjectSource.realmGet$messageView());
            realmObjectCopy.realmSet$messageSendAdmin(realmObjectSource.realmGet$messageSendAdmin());
            realmObjectCopy.realmSet$messageSendInstructors(realmObjectSource.realmGet$messageSendInstructors());
            realmObjectCopy.realmSet$messageSendCgb(realmObjectSource.realmGet$messageSendCgb());
            realmObjectCopy.realmSet$messageSendAll(realmObjectSource.realmGet$messageSendAll());
            realmObjectCopy.realmSet$discussionView(realmObjectSource.realmGet$discussionView());
            realmObjectCopy.realmSet$discussionCreate(realmObjectSource.realmGet$discussionCreate());
            realmObjectCopy.realmSet$discussionComment(realmObjectSource.realmGet$discussionComment());
            realmObjectCopy.realmSet$courseComplete(realmObjectSource.realmGet$courseComplete());
            realmObjectCopy.realmSet$domainStatisticsView(realmObjectSource.realmGet$domainStatisticsView());
            realmObjectCopy.realmSet$domainUsersView(realmObjectSource.realmGet$domainUsersView());
            realmObjectCopy.realmSet$domainUserView(realmObjectSource.realmGet$domainUserView());
            realmObjectCopy.realmSet$userEventsView(realmObjectSource.realmGet$userEventsView());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into a new row and returns that row's index. Objects already
     * managed by a realm at the same path return their existing row index without writing; unlike
     * the bulk version, this one does not consult the cache before creating a row.
     */
    public static long insert(Realm realm, com.ixnolor.android.data.model.db.Permissions object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table and column info are fetched per call; the bulk overload below fetches them once
        // for the whole batch.
        Table table = realm.getTable(com.ixnolor.android.data.model.db.Permissions.class);
        long tableNativePtr = table.getNativePtr();
        PermissionsColumnInfo columnInfo = (PermissionsColumnInfo) realm.getSchema().getColumnInfo(com.ixnolor.android.data.model.db.Permissions.class);
        // A new row is always appended; the table has no primary key, so nothing here looks for an
        // existing row to reuse.
        long rowIndex = OsObject.createRow(table);
        // Records which row this object went to, so later work in the same operation can find it
        // by the object.
        cache.put(object, rowIndex);
        PermissionsRealmProxyInterface objectSource = (PermissionsRealmProxyInterface) object;
        // Null fields are skipped, leaving the new row's cell as it was created; insertOrUpdate,
        // by contrast, writes an explicit null.
        Boolean realmGet$messageView = objectSource.realmGet$messageView();
        if (realmGet$messageView != null) {
            // Goes through the table's native pointer with column and row indices; no proxy is
            // created for the new row.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.messageViewIndex, rowIndex, realmGet$messageView, false);
        }
        Boolean realmGet$messageSendAdmin = objectSource.realmGet$messageSendAdmin();
        if (realmGet$messageSendAdmin != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendAdminIndex, rowIndex, realmGet$messageSendAdmin, false);
        }
        Boolean realmGet$messageSendInstructors = objectSource.realmGet$messageSendInstructors();
        if (realmGet$messageSendInstructors != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendInstructorsIndex, rowIndex, realmGet$messageSendInstructors, false);
        }
        Boolean realmGet$messageSendCgb = objectSource.realmGet$messageSendCgb();
        if (realmGet$messageSendCgb != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendCgbIndex, rowIndex, realmGet$messageSendCgb, false);
        }
        Boolean realmGet$messageSendAll = objectSource.realmGet$messageSendAll();
        if (realmGet$messageSendAll != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendAllIndex, rowIndex, realmGet$messageSendAll, false);
        }
        Boolean realmGet$discussionView = objectSource.realmGet$discussionView();
        if (realmGet$discussionView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionViewIndex, rowIndex, realmGet$discussionView, false);
        }
        Boolean realmGet$discussionCreate = objectSource.realmGet$discussionCreate();
        if (realmGet$discussionCreate != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionCreateIndex, rowIndex, realmGet$discussionCreate, false);
        }
        Boolean realmGet$discussionComment = objectSource.realmGet$discussionComment();
        if (realmGet$discussionComment != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionCommentIndex, rowIndex, realmGet$discussionComment, false);
        }
        Boolean realmGet$courseComplete = objectSource.realmGet$courseComplete();
        if (realmGet$courseComplete != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.courseCompleteIndex, rowIndex, realmGet$courseComplete, false);
        }
        Boolean realmGet$domainStatisticsView = objectSource.realmGet$domainStatisticsView();
        if (realmGet$domainStatisticsView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.domainStatisticsViewIndex, rowIndex, realmGet$domainStatisticsView, false);
        }
        Boolean realmGet$domainUsersView = objectSource.realmGet$domainUsersView();
        if (realmGet$domainUsersView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.domainUsersViewIndex, rowIndex, realmGet$domainUsersView, false);
        }
        Boolean realmGet$domainUserView = objectSource.realmGet$domainUserView();
        if (realmGet$domainUserView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.domainUserViewIndex, rowIndex, realmGet$domainUserView, false);
        }
        Boolean realmGet$userEventsView = objectSource.realmGet$userEventsView();
        if (realmGet$userEventsView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userEventsViewIndex, rowIndex, realmGet$userEventsView, false);
        }
        // The returned value is the index of the appended row, or the existing one from the early
        // return.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Objects already in the cache are skipped, so a duplicate in the
     * iterator produces one row; objects already managed by a realm at the same path are cached
     * with their existing row index and not copied.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Table lookup, native pointer and column info are resolved once before the loop and
        // reused for every object.
        Table table = realm.getTable(com.ixnolor.android.data.model.db.Permissions.class);
        long tableNativePtr = table.getNativePtr();
        PermissionsColumnInfo columnInfo = (PermissionsColumnInfo) realm.getSchema().getColumnInfo(com.ixnolor.android.data.model.db.Permissions.class);
        com.ixnolor.android.data.model.db.Permissions object = null;
        while (objects.hasNext()) {
            // The cast to Permissions throws ClassCastException for any other model type in the
            // iterator.
            object = (com.ixnolor.android.data.model.db.Permissions) objects.next();
            // A repeated object is skipped entirely: for example, iterating A, B, A creates two
            // rows, and the second A leaves the cache entry from the first untouched.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The existing row index goes into the cache so later lookups treat this
                    // object as handled, and the loop moves on without creating a row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Rows are created one per new object, in iterator order.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                PermissionsRealmProxyInterface objectSource = (PermissionsRealmProxyInterface) object;
                Boolean realmGet$messageView = objectSource.realmGet$messageView();
                // As in the single insert, a null field leaves the cell as created.
                if (realmGet$messageView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.messageViewIndex, rowIndex, realmGet$messageView, false);
                }
                Boolean realmGet$messageSendAdmin = objectSource.realmGet$messageSendAdmin();
                if (realmGet$messageSendAdmin != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendAdminIndex, rowIndex, realmGet$messageSendAdmin, false);
                }
                Boolean realmGet$messageSendInstructors = objectSource.realmGet$messageSendInstructors();
                if (realmGet$messageSendInstructors != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendInstructorsIndex, rowIndex, realmGet$messageSendInstructors, false);
                }
                Boolean realmGet$messageSendCgb = objectSource.realmGet$messageSendCgb();
                if (realmGet$messageSendCgb != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendCgbIndex, rowIndex, realmGet$messageSendCgb, false);
                }
                Boolean realmGet$messageSendAll = objectSource.realmGet$messageSendAll();
                if (realmGet$messageSendAll != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendAllIndex, rowIndex, realmGet$messageSendAll, false);
                }
                Boolean realmGet$discussionView = objectSource.realmGet$discussionView();
                if (realmGet$discussionView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionViewIndex, rowIndex, realmGet$discussionView, false);
                }
                Boolean realmGet$discussionCreate = objectSource.realmGet$discussionCreate();
                if (realmGet$discussionCreate != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionCreateIndex, rowIndex, realmGet$discussionCreate, false);
                }
                Boolean realmGet$discussionComment = objectSource.realmGet$discussionComment();
                if (realmGet$discussionComment != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionCommentIndex, rowIndex, realmGet$discussionComment, false);
                }
                Boolean realmGet$courseComplete = objectSource.realmGet$courseComplete();
                if (realmGet$courseComplete != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.courseCompleteIndex, rowIndex, realmGet$courseComplete, false);
                }
                Boolean realmGet$domainStatisticsView = objectSource.realmGet$domainStatisticsView();
                if (realmGet$domainStatisticsView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.domainStatisticsViewIndex, rowIndex, realmGet$domainStatisticsView, false);
                }
                Boolean realmGet$domainUsersView = objectSource.realmGet$domainUsersView();
                if (realmGet$domainUsersView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.domainUsersViewIndex, rowIndex, realmGet$domainUsersView, false);
                }
                Boolean realmGet$domainUserView = objectSource.realmGet$domainUserView();
                if (realmGet$domainUserView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.domainUserViewIndex, rowIndex, realmGet$domainUserView, false);
                }
                Boolean realmGet$userEventsView = objectSource.realmGet$userEventsView();
                if (realmGet$userEventsView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.userEventsViewIndex, rowIndex, realmGet$userEventsView, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, but every field is written, with nulls stored explicitly. Since the
     * table has no primary key, an object not already managed at this realm's path is never
     * matched to an existing row: a new row is appended each time.
     */
    public static long insertOrUpdate(Realm realm, com.ixnolor.android.data.model.db.Permissions object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.ixnolor.android.data.model.db.Permissions.class);
        long tableNativePtr = table.getNativePtr();
        PermissionsColumnInfo columnInfo = (PermissionsColumnInfo) realm.getSchema().getColumnInfo(com.ixnolor.android.data.model.db.Permissions.class);
        // Appends rather than looks up; calling this twice with the same unmanaged object and
        // separate caches yields two rows.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        PermissionsRealmProxyInterface objectSource = (PermissionsRealmProxyInterface) object;
        Boolean realmGet$messageView = objectSource.realmGet$messageView();
        if (realmGet$messageView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.messageViewIndex, rowIndex, realmGet$messageView, false);
        } else {
            // A null source value is written as an explicit null so the cell is cleared rather
            // than left as created.
            Table.nativeSetNull(tableNativePtr, columnInfo.messageViewIndex, rowIndex, false);
        }
        Boolean realmGet$messageSendAdmin = objectSource.realmGet$messageSendAdmin();
        if (realmGet$messageSendAdmin != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendAdminIndex, rowIndex, realmGet$messageSendAdmin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageSendAdminIndex, rowIndex, false);
        }
        Boolean realmGet$messageSendInstructors = objectSource.realmGet$messageSendInstructors();
        if (realmGet$messageSendInstructors != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendInstructorsIndex, rowIndex, realmGet$messageSendInstructors, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageSendInstructorsIndex, rowIndex, false);
        }
        Boolean realmGet$messageSendCgb = objectSource.realmGet$messageSendCgb();
        if (realmGet$messageSendCgb != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendCgbIndex, rowIndex, realmGet$messageSendCgb, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageSendCgbIndex, rowIndex, false);
        }
        Boolean realmGet$messageSendAll = objectSource.realmGet$messageSendAll();
        if (realmGet$messageSendAll != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendAllIndex, rowIndex, realmGet$messageSendAll, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageSendAllIndex, rowIndex, false);
        }
        Boolean realmGet$discussionView = objectSource.realmGet$discussionView();
        if (realmGet$discussionView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionViewIndex, rowIndex, realmGet$discussionView, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discussionViewIndex, rowIndex, false);
        }
        Boolean realmGet$discussionCreate = objectSource.realmGet$discussionCreate();
        if (realmGet$discussionCreate != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionCreateIndex, rowIndex, realmGet$discussionCreate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discussionCreateIndex, rowIndex, false);
        }
        Boolean realmGet$discussionComment = objectSource.realmGet$discussionComment();
        if (realmGet$discussionComment != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionCommentIndex, rowIndex, realmGet$discussionComment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discussionCommentIndex, rowIndex, false);
        }
        Boolean realmGet$courseComplete = objectSource.realmGet$courseComplete();
        if (realmGet$courseComplete != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.courseCompleteIndex, rowIndex, realmGet$courseComplete, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.courseCompleteIndex, rowIndex, false);
        }
        Boolean realmGet$domainStatisticsView = objectSource.realmGet$domainStatisticsView();
        if (realmGet$domainStatisticsView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.domainStatisticsViewIndex, rowIndex, realmGet$domainStatisticsView, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.domainStatisticsViewIndex, rowIndex, false);
        }
        Boolean realmGet$domainUsersView = objectSource.realmGet$domainUsersView();
        if (realmGet$domainUsersView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.domainUsersViewIndex, rowIndex, realmGet$domainUsersView, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.domainUsersViewIndex, rowIndex, false);
        }
        Boolean realmGet$domainUserView = objectSource.realmGet$domainUserView();
        if (realmGet$domainUserView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.domainUserViewIndex, rowIndex, realmGet$domainUserView, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.domainUserViewIndex, rowIndex, false);
        }
        Boolean realmGet$userEventsView = objectSource.realmGet$userEventsView();
        if (realmGet$userEventsView != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userEventsViewIndex, rowIndex, realmGet$userEventsView, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userEventsViewIndex, rowIndex, false);
        }
        // Index of the row just written, or of the existing row for an object already managed
        // here.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache and same-path rules as the bulk insert; the
     * difference is that null fields are written as explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.ixnolor.android.data.model.db.Permissions.class);
        long tableNativePtr = table.getNativePtr();
        PermissionsColumnInfo columnInfo = (PermissionsColumnInfo) realm.getSchema().getColumnInfo(com.ixnolor.android.data.model.db.Permissions.class);
        com.ixnolor.android.data.model.db.Permissions object = null;
        while (objects.hasNext()) {
            object = (com.ixnolor.android.data.model.db.Permissions) objects.next();
            // Duplicates in the iterator are skipped through the cache, so each distinct object is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already in this realm is recorded by its own row index and not
                    // written again.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object still gets a fresh row, since there is no key to match
                // against.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                PermissionsRealmProxyInterface objectSource = (PermissionsRealmProxyInterface) object;
                Boolean realmGet$messageView = objectSource.realmGet$messageView();
                if (realmGet$messageView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.messageViewIndex, rowIndex, realmGet$messageView, false);
                } else {
                    // The null branch is what separates this loop from the bulk insert loop.
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageViewIndex, rowIndex, false);
                }
                Boolean realmGet$messageSendAdmin = objectSource.realmGet$messageSendAdmin();
                if (realmGet$messageSendAdmin != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendAdminIndex, rowIndex, realmGet$messageSendAdmin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageSendAdminIndex, rowIndex, false);
                }
                Boolean realmGet$messageSendInstructors = objectSource.realmGet$messageSendInstructors();
                if (realmGet$messageSendInstructors != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendInstructorsIndex, rowIndex, realmGet$messageSendInstructors, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageSendInstructorsIndex, rowIndex, false);
                }
                Boolean realmGet$messageSendCgb = objectSource.realmGet$messageSendCgb();
                if (realmGet$messageSendCgb != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendCgbIndex, rowIndex, realmGet$messageSendCgb, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageSendCgbIndex, rowIndex, false);
                }
                Boolean realmGet$messageSendAll = objectSource.realmGet$messageSendAll();
                if (realmGet$messageSendAll != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.messageSendAllIndex, rowIndex, realmGet$messageSendAll, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageSendAllIndex, rowIndex, false);
                }
                Boolean realmGet$discussionView = objectSource.realmGet$discussionView();
                if (realmGet$discussionView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionViewIndex, rowIndex, realmGet$discussionView, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.discussionViewIndex, rowIndex, false);
                }
                Boolean realmGet$discussionCreate = objectSource.realmGet$discussionCreate();
                if (realmGet$discussionCreate != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionCreateIndex, rowIndex, realmGet$discussionCreate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.discussionCreateIndex, rowIndex, false);
                }
                Boolean realmGet$discussionComment = objectSource.realmGet$discussionComment();
                if (realmGet$discussionComment != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.discussionCommentIndex, rowIndex, realmGet$discussionComment, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.discussionCommentIndex, rowIndex, false);
                }
                Boolean realmGet$courseComplete = objectSource.realmGet$courseComplete();
                if (realmGet$courseComplete != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.courseCompleteIndex, rowIndex, realmGet$courseComplete, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.courseCompleteIndex, rowIndex, false);
                }
                Boolean realmGet$domainStatisticsView = objectSource.realmGet$domainStatisticsView();
                if (realmGet$domainStatisticsView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.domainStatisticsViewIndex, rowIndex, realmGet$domainStatisticsView, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.domainStatisticsViewIndex, rowIndex, false);
                }
                Boolean realmGet$domainUsersView = objectSource.realmGet$domainUsersView();
                if (realmGet$domainUsersView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.domainUsersViewIndex, rowIndex, realmGet$domainUsersView, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.domainUsersViewIndex, rowIndex, false);
                }
                Boolean realmGet$domainUserView = objectSource.realmGet$domainUserView();
                if (realmGet$domainUserView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.domainUserViewIndex, rowIndex, realmGet$domainUserView, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.domainUserViewIndex, rowIndex, false);
                }
                Boolean realmGet$userEventsView = objectSource.realmGet$userEventsView();
                if (realmGet$userEventsView != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.userEventsViewIndex, rowIndex, realmGet$userEventsView, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userEventsViewIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a plain Permissions object, using a cache of earlier copies and
     * the depth each was made at. It returns null for a null input or when currentDepth exceeds
     * maxDepth. A cached copy made at an equal or shallower depth is reused as it is, while one
     * first made deeper is refilled and its depth lowered.
     */
    public static com.ixnolor.android.data.model.db.Permissions createDetachedCopy(com.ixnolor.android.data.model.db.Permissions realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth example: with maxDepth 1, a call at currentDepth 2 returns null before the cache
        // is even read.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixnolor.android.data.model.db.Permissions unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.ixnolor.android.data.model.db.Permissions();
            // A fresh copy is cached with the current depth as its minDepth, before fields are
            // copied, so a repeat lookup returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: cached at minDepth 1 and now asked at depth 2, the cached copy is returned
            // unchanged, since the earlier, shallower copy went at least as far.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.ixnolor.android.data.model.db.Permissions) cachedObject.object;
            }
            unmanagedObject = (com.ixnolor.android.data.model.db.Permissions) cachedObject.object;
            // Example: cached at minDepth 3 and now asked at depth 1, the same instance is reused,
            // its minDepth becomes 1 and its fields are filled again below.
            cachedObject.minDepth = currentDepth;
        }
        final PermissionsRealmProxyInterface unmanagedCopy = (PermissionsRealmProxyInterface) unmanagedObject;
        final PermissionsRealmProxyInterface realmSource = (PermissionsRealmProxyInterface) realmObject;
        // Every field is copied through the accessors, so nulls stay null in the detached object;
        // this class has no links, so depth only decides whether a copy is made.
        unmanagedCopy.realmSet$messageView(realmSource.realmGet$messageView());
        unmanagedCopy.realmSet$messageSendAdmin(realmSource.realmGet$messageSendAdmin());
        unmanagedCopy.realmSet$messageSendInstructors(realmSource.realmGet$messageSendInstructors());
        unmanagedCopy.realmSet$messageSendCgb(realmSource.realmGet$messageSendCgb());
        unmanagedCopy.realmSet$messageSendAll(realmSource.realmGet$messageSendAll());
        unmanagedCopy.realmSet$discussionView(realmSource.realmGet$discussionView());
        unmanagedCopy.realmSet$discussionCreate(realmSource.realmGet$discussionCreate());
        unmanagedCopy.realmSet$discussionComment(realmSource.realmGet$discussionComment());
        unmanagedCopy.realmSet$courseComplete(realmSource.realmGet$courseComplete());
        unmanagedCopy.realmSet$domainStatisticsView(realmSource.realmGet$domainStatisticsView());
        unmanagedCopy.realmSet$domainUsersView(realmSource.realmGet$domainUsersView());
        unmanagedCopy.realmSet$domainUserView(realmSource.realmGet$domainUserView());
        unmanagedCopy.realmSet$userEventsView(realmSource.realmGet$userEventsView());

        // The same instance as the cache entry, so repeated requests for one managed object share
        // one detached copy.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns the fixed text "Invalid object" before any getter runs, since
        // the getters would otherwise go through checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output has the form Permissions = proxy[{messageView:true},{messageSendAdmin:null},...]
        // with the thirteen fields in FIELD_NAMES order.
        StringBuilder stringBuilder = new StringBuilder("Permissions = proxy[");
        stringBuilder.append("{messageView:");
        // The getter is called once for the null test and again for the value, so each field is
        // read from the row twice.
        stringBuilder.append(realmGet$messageView() != null ? realmGet$messageView() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageSendAdmin:");
        stringBuilder.append(realmGet$messageSendAdmin() != null ? realmGet$messageSendAdmin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageSendInstructors:");
        stringBuilder.append(realmGet$messageSendInstructors() != null ? realmGet$messageSendInstructors() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageSendCgb:");
        stringBuilder.append(realmGet$messageSendCgb() != null ? realmGet$messageSendCgb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageSendAll:");
        stringBuilder.append(realmGet$messageSendAll() != null ? realmGet$messageSendAll() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discussionView:");
        stringBuilder.append(realmGet$discussionView() != null ? realmGet$discussionView() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discussionCreate:");
        stringBuilder.append(realmGet$discussionCreate() != null ? realmGet$discussionCreate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discussionComment:");
        stringBuilder.append(realmGet$discussionComment() != null ? realmGet$discussionComment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courseComplete:");
        stringBuilder.append(realmGet$courseComplete() != null ? realmGet$courseComplete() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{domainStatisticsView:");
        stringBuilder.append(realmGet$domainStatisticsView() != null ? realmGet$domainStatisticsView() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{domainUsersView:");
        stringBuilder.append(realmGet$domainUsersView() != null ? realmGet$domainUsersView() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{domainUserView:");
        stringBuilder.append(realmGet$domainUserView() != null ? realmGet$domainUserView() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userEventsView:");
        stringBuilder.append(realmGet$userEventsView() != null ? realmGet$userEventsView() : "null");
        stringBuilder.append("}");
        // The closing bracket follows the last field directly, with no trailing comma, because the
        // comma appends sit only between fields.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR with its high half; for example row 5 gives 5
        // ^ 0 = 5, and row 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain Permissions object never equals a proxy even
        // when their values agree.
        if (o == null || getClass() != o.getClass()) return false;
        PermissionsRealmProxy aPermissions = (PermissionsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPermissions.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null are
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPermissions.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after the path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aPermissions.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
