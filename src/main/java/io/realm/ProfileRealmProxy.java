/*
 * Maps the User model onto rows of the "Profile" table: each overridden accessor reads or writes
 * one column of the row held in proxyState, using column indexes cached in ProfileColumnInfo. The
 * static side checks an existing table against the expected 16-column schema and moves User
 * objects into and out of a Realm. copyOrUpdate and copy build managed proxies and fill them
 * through the setters, insert and insertOrUpdate write columns directly through native table
 * calls, and createDetachedCopy builds unmanaged copies. The gamification, course progress and
 * permissions links are handed to their own proxy classes, sharing one cache per call so an object
 * reached twice maps to one result. Setters behave differently while proxyState reports the object
 * as under construction: their writes are marked as defaults and may be skipped altogether.
 */
package io.realm;

import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.db.Achievements;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.db.ProgressCounts;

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
 * Proxy of User, stored in the "class_Profile" table keyed by "id": the signed-in user's
 * profile, gamification, course progress counts and permissions.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ProfileRealmProxy extends User
        implements RealmObjectProxy, bq {

    // Caches the column index of each of the 16 Profile fields so accessors address columns by
    // number instead of by name; the indexes come from one table's layout and hold only for that
    // table.
    static final class ProfileColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long surnameIndex;
        long formattedNameIndex;
        long emailIndex;
        long descriptionIndex;
        long gamificationIndex;
        long avatarIndex;
        long courseProgressIndex;
        long certificationsCountIndex;
        long dateFormatIndex;
        long loginKeyIndex;
        long systemTimeIndex;
        long termsIndex;
        long termsAcceptedIndex;
        long permissionsIndex;

        /**
         * Looks each field up by name in the given table; the 16 passed to super matches the field
         * count, and each addColumnDetails call returns the index kept in the matching field.
         */
        ProfileColumnInfo(Table table) {
            super(16);
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.INTEGER);
            this.nameIndex = addColumnDetails(table, "name", RealmFieldType.STRING);
            this.surnameIndex = addColumnDetails(table, "surname", RealmFieldType.STRING);
            this.formattedNameIndex = addColumnDetails(table, "formattedName", RealmFieldType.STRING);
            this.emailIndex = addColumnDetails(table, "email", RealmFieldType.STRING);
            this.descriptionIndex = addColumnDetails(table, "description", RealmFieldType.STRING);
            this.gamificationIndex = addColumnDetails(table, "gamification", RealmFieldType.OBJECT);
            this.avatarIndex = addColumnDetails(table, "avatar", RealmFieldType.STRING);
            this.courseProgressIndex = addColumnDetails(table, "courseProgress", RealmFieldType.OBJECT);
            this.certificationsCountIndex = addColumnDetails(table, "certificationsCount", RealmFieldType.INTEGER);
            this.dateFormatIndex = addColumnDetails(table, "dateFormat", RealmFieldType.STRING);
            this.loginKeyIndex = addColumnDetails(table, "loginKey", RealmFieldType.STRING);
            this.systemTimeIndex = addColumnDetails(table, "systemTime", RealmFieldType.INTEGER);
            this.termsIndex = addColumnDetails(table, "terms", RealmFieldType.BOOLEAN);
            this.termsAcceptedIndex = addColumnDetails(table, "termsAccepted", RealmFieldType.BOOLEAN);
            this.permissionsIndex = addColumnDetails(table, "permissions", RealmFieldType.OBJECT);
        }

        /**
         * Builds a copy with the chosen mutability and then pulls every index across through
         * copy(src, this).
         */
        ProfileColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class duplicate this info with a chosen mutability while keeping the
         * concrete type, so later casts to ProfileColumnInfo still succeed.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProfileColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ProfileColumnInfo or the casts throw ClassCastException; every
         * index is copied, so a new field needs a line here as well as in the table constructor.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProfileColumnInfo src = (ProfileColumnInfo) rawSrc;
            final ProfileColumnInfo dst = (ProfileColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.surnameIndex = src.surnameIndex;
            dst.formattedNameIndex = src.formattedNameIndex;
            dst.emailIndex = src.emailIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.gamificationIndex = src.gamificationIndex;
            dst.avatarIndex = src.avatarIndex;
            dst.courseProgressIndex = src.courseProgressIndex;
            dst.certificationsCountIndex = src.certificationsCountIndex;
            dst.dateFormatIndex = src.dateFormatIndex;
            dst.loginKeyIndex = src.loginKeyIndex;
            dst.systemTimeIndex = src.systemTimeIndex;
            dst.termsIndex = src.termsIndex;
            dst.termsAcceptedIndex = src.termsAcceptedIndex;
            dst.permissionsIndex = src.permissionsIndex;
        }
    }

    // Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    // Set by realm$injectObjectContext from the thread's object context; every accessor finds its
    // column through it.
    private ProfileColumnInfo columnInfo;
    // Holds the Realm, row, default-value flag and excluded fields; it stays null until
    // realm$injectObjectContext runs, which is how that method tells whether it has already run.
    private ProxyState<User> proxyState;

    // proxyState must already have been set by realm$injectObjectContext when this body runs.
    // Marking construction finished moves every setter from its default-value branch to its
    // checked, direct-write branch.
    ProfileRealmProxy() {
        proxyState.setConstructionFinished();
    }

    // Returns at once if proxyState exists, so repeated calls keep the first context. Otherwise it
    // takes the Realm, row, column info, default-value flag and excluded fields from the
    // thread-local objectContext, which copyOrUpdate fills just before constructing a proxy and
    // clears right after.
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ProfileColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<User>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    // checkIfValid runs first so an invalid Realm fails before the row is touched. A null cell
    // returns null; otherwise the stored long is narrowed to int, which round-trips any value
    // written from an Integer.
    @Override
    public Integer p() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    // The key is fixed when the row is created, as copy does by passing p() to
    // createObjectInternal. During construction the value is silently ignored, and afterwards
    // every call throws RealmException, even one that passes the current value.
    @Override
    public void a(Integer value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String q() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    // Pattern shared by every string setter: while under construction nothing is written unless
    // the context accepts default values, and writes go through the table with the default flag
    // set; after construction the Realm is validated and the row is written directly. Null stores
    // null, which validateTable requires the column to allow.
    @Override
    public void a(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    // Reads surname; a null cell comes back as null.
    @Override
    public String r() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.surnameIndex);
    }

    // Same flow as the name setter, writing the surname column; null clears it.
    @Override
    public void b(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.surnameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.surnameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.surnameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.surnameIndex, value);
        }
    }

    // Returns the stored text as it is, including null when the cell holds none.
    @Override
    public String s() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.formattedNameIndex);
    }

    // Same construction and null handling as the name setter, applied to the formattedName column.
    @Override
    public void c(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.formattedNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.formattedNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.formattedNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.formattedNameIndex, value);
        }
    }

    // Reads whatever string is stored; no format check is applied on read or write.
    @Override
    public String t() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    // Same flow as the other string setters, on the email column.
    @Override
    public void d(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
        }
    }

    // Reads description; a null cell comes back as null.
    @Override
    public String u() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    // Same flow as the other string setters, on the description column.
    @Override
    public void e(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
        }
    }

    // Pattern for all three link getters: a null link returns null; otherwise the Realm builds a
    // managed Achievements object for the linked row index, with no fields excluded and default
    // values not accepted.
    @Override
    public Achievements v() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.gamificationIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Achievements.class, proxyState.getRow$realm().getLink(columnInfo.gamificationIndex), false, Collections.<String>emptyList());
    }

    // Link setter pattern, shared with courseProgress and permissions. During construction the
    // write is skipped when defaults are not accepted or the field is excluded, and an unmanaged
    // value is first copied into this Realm so the link points at a stored row. After construction
    // only a managed, valid object from this same Realm instance is accepted, and null clears the
    // link.
    @Override
    public void a(Achievements value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded field is skipped, so the link keeps whatever the row already holds.
            if (proxyState.getExcludeFields$realm().contains("gamification")) {
                return;
            }
            // The result replaces value, so the checks below run on the managed copy rather than
            // on the caller's object.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.gamificationIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Compares Realm instances by identity, so an object from another instance is rejected
            // even if it uses the same file.
            if (((n) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Links by the target's row index in its own table, with the default flag set as for
            // plain columns.
            row.getTable().setLink(columnInfo.gamificationIndex, row.getIndex(), ((n) value).m_().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.gamificationIndex);
            return;
        }
        // Unlike the construction branch, no copy is made here: an unmanaged object is rejected
        // with IllegalArgumentException instead of being stored.
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((n) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.gamificationIndex, ((n) value).m_().getRow$realm().getIndex());
    }

    // Reads avatar; a null cell comes back as null.
    @Override
    public String w() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.avatarIndex);
    }

    // Same flow as the other string setters, on the avatar column.
    @Override
    public void f(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.avatarIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.avatarIndex, value);
        }
    }

    // Same null-link handling as the gamification getter, returning a managed ProgressCounts for
    // the linked row.
    @Override
    public ProgressCounts x() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.courseProgressIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ProgressCounts.class, proxyState.getRow$realm().getLink(columnInfo.courseProgressIndex), false, Collections.<String>emptyList());
    }

    // Same rules as the gamification setter, with "courseProgress" as the name checked against the
    // excluded fields.
    @Override
    public void a(ProgressCounts value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("courseProgress")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.courseProgressIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((n) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.getTable().setLink(columnInfo.courseProgressIndex, row.getIndex(), ((n) value).m_().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.courseProgressIndex);
            return;
        }
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((n) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.courseProgressIndex, ((n) value).m_().getRow$realm().getIndex());
    }

    // certificationsCount is a nullable integer column, so a null cell maps to null rather than to
    // zero.
    @Override
    public Integer y() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.certificationsCountIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.certificationsCountIndex);
    }

    // A null value writes null rather than zero; a non-null Integer is widened to long for
    // storage.
    @Override
    public void b(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.certificationsCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.certificationsCountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.certificationsCountIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.certificationsCountIndex, value);
        }
    }

    // dateFormat is stored and returned as plain text; nothing here parses it.
    @Override
    public String z() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateFormatIndex);
    }

    // Same flow as the other string setters, on the dateFormat column.
    @Override
    public void g(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateFormatIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dateFormatIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateFormatIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dateFormatIndex, value);
        }
    }

    // Reads loginKey as a plain nullable string.
    @Override
    public String A() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.loginKeyIndex);
    }

    // Same flow as the other string setters, on the loginKey column.
    @Override
    public void h(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loginKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.loginKeyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loginKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.loginKeyIndex, value);
        }
    }

    // validateTable requires systemTime to be non-nullable, so the primitive long is read with no
    // null check.
    @Override
    public long B() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.systemTimeIndex);
    }

    // A primitive long cannot be null, so both branches write the value directly, with the default
    // flag set during construction.
    @Override
    public void a(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.systemTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.systemTimeIndex, value);
    }

    // terms is a required boolean column, so the getter reads it with no null check.
    @Override
    public boolean C() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.termsIndex);
    }

    // Writes the terms column; the boolean overload a(boolean) targets terms, while b(boolean)
    // targets termsAccepted.
    @Override
    public void a(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.termsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.termsIndex, value);
    }

    @Override
    public boolean D() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.termsAcceptedIndex);
    }

    // Writes termsAccepted, with the same construction handling as a(boolean).
    @Override
    public void b(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.termsAcceptedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.termsAcceptedIndex, value);
    }

    // Same null-link handling as the other link getters, returning a managed Permissions object.
    @Override
    public Permissions E() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.permissionsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Permissions.class, proxyState.getRow$realm().getLink(columnInfo.permissionsIndex), false, Collections.<String>emptyList());
    }

    // Same rules as the gamification setter, with "permissions" as the name checked against the
    // excluded fields.
    @Override
    public void a(Permissions value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("permissions")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.permissionsIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((n) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.getTable().setLink(columnInfo.permissionsIndex, row.getIndex(), ((n) value).m_().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.permissionsIndex);
            return;
        }
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((n) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.permissionsIndex, ((n) value).m_().getRow$realm().getIndex());
    }

    // Describes the expected schema: 16 properties in the same order as ProfileColumnInfo, with id
    // as primary key and the three links aimed at Gamification, CourseProgress and Permissions.
    // The last flag of addPersistedProperty is true only for id, systemTime, terms and
    // termsAccepted, the fields that validateTable requires to be non-nullable.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Profile");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("surname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("formattedName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addLinkedProperty("gamification", RealmFieldType.OBJECT, "Gamification");
        builder.addPersistedProperty("avatar", RealmFieldType.STRING, false, false, false);
        builder.addLinkedProperty("courseProgress", RealmFieldType.OBJECT, "CourseProgress");
        builder.addPersistedProperty("certificationsCount", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("dateFormat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loginKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("systemTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("terms", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("termsAccepted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addLinkedProperty("permissions", RealmFieldType.OBJECT, "Permissions");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the stored "Profile" table against this model and returns its column indexes. Any
     * difference throws RealmMigrationNeededException.
     */
    public static ProfileColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Table names carry the "class_" prefix, so the Profile class is looked up as
        // "class_Profile".
        if (!sharedRealm.hasTable("class_Profile")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Profile' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Profile");
        final long columnCount = table.getColumnCount();
        // Fewer than 16 columns always fails; more pass only when allowExtraColumns is true. With
        // 17 columns, false throws here, while true goes on to the per-field checks.
        if (columnCount < 16 || (columnCount > 16 && !allowExtraColumns)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 16 but was " + columnCount);
        }
        // Maps each column name to its type so the checks below find fields by name and do not
        // depend on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are looked up by name before the type checks run; they are returned only once
        // every check below has passed.
        final ProfileColumnInfo columnInfo = new ProfileColumnInfo(table);

        // A primary key must exist and must be the id column itself.
        if (!table.hasPrimaryKey() || table.getPrimaryKey() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id'.");
        }
        // A missing column makes get return null, which also differs from INTEGER, so one
        // comparison covers both absence and a wrong type.
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' or wrong type in existing Realm file.");
        }
        // id must be non-nullable, in line with its required flag in the expected schema.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' supports null values in the existing Realm file.");
        }
        // Each string field must be STRING and nullable, since its setter stores null when given
        // null.
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("surname") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'surname' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.surnameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'surname' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("formattedName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'formattedName' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.formattedNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'formattedName' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("email") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'email' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.emailIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'email' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'description' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'description' does not support null values in the existing Realm file.");
        }
        // Link columns are checked for type and then for their target: the Gamification table must
        // exist and have the same schema as the table the link points at.
        if (columnTypes.get("gamification") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gamification' or wrong type in existing Realm file.");
        }
        if (!sharedRealm.hasTable("class_Gamification") || !table.getLinkTarget(columnInfo.gamificationIndex).hasSameSchema(sharedRealm.getTable("class_Gamification"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid link target for field 'gamification': 'class_Gamification' expected.");
        }
        if (columnTypes.get("avatar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'avatar' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.avatarIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'avatar' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("courseProgress") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'courseProgress' or wrong type in existing Realm file.");
        }
        if (!sharedRealm.hasTable("class_CourseProgress") || !table.getLinkTarget(columnInfo.courseProgressIndex).hasSameSchema(sharedRealm.getTable("class_CourseProgress"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid link target for field 'courseProgress': 'class_CourseProgress' expected.");
        }
        // certificationsCount must be a nullable INTEGER, in line with the Integer getter that
        // returns null for a null cell.
        if (columnTypes.get("certificationsCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'certificationsCount' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.certificationsCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'certificationsCount' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("dateFormat") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dateFormat' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dateFormatIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dateFormat' does not support null values in the existing Realm file.");
        }
        if (columnTypes.get("loginKey") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'loginKey' or wrong type in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.loginKeyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'loginKey' does not support null values in the existing Realm file.");
        }
        // systemTime, terms and termsAccepted must be non-nullable, since their getters read them
        // with no null check.
        if (columnTypes.get("systemTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'systemTime' or wrong type in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.systemTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'systemTime' supports null values in the existing Realm file.");
        }
        if (columnTypes.get("terms") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'terms' or wrong type in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.termsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'terms' supports null values in the existing Realm file.");
        }
        if (columnTypes.get("termsAccepted") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'termsAccepted' or wrong type in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.termsAcceptedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'termsAccepted' supports null values in the existing Realm file.");
        }
        // Same type-then-target check for permissions, against class_Permissions.
        if (columnTypes.get("permissions") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'permissions' or wrong type in existing Realm file.");
        }
        if (!sharedRealm.hasTable("class_Permissions") || !table.getLinkTarget(columnInfo.permissionsIndex).hasSameSchema(sharedRealm.getTable("class_Permissions"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid link target for field 'permissions': 'class_Permissions' expected.");
        }

        // Reached only when every check passed; accessors then use the indexes it carries.
        return columnInfo;
    }

    // Same name that validateTable looks up, following the class_ prefix rule.
    public static String getTableName() {
        return "class_Profile";
    }

    // Order matters: objects managed on another thread are rejected first; an object already
    // managed by a Realm with this file path comes back unchanged; one already copied in this call
    // comes from the cache. Only with update set is an existing row with the same id reused;
    // otherwise, or on no match, copy creates a row.
    public static User copyOrUpdate(Realm realm, User object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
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
            return (User) cachedRealmObject;
        }
        if (update) {
            Table table = realm.getTable(User.class);
            Object primaryKeyValue = ((bq) object).p();
            // A null id is searched with findFirstNull instead of findFirst.
            long rowIndex = primaryKeyValue == null ? table.findFirstNull(table.getPrimaryKey()) : table.findFirst(table.getPrimaryKey(), primaryKeyValue);
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context hands the row and column info to
                // realm$injectObjectContext during construction; false turns default values off
                // and no fields are excluded.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                ProfileRealmProxy realmObject;
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(User.class), false, Collections.<String>emptyList());
                    realmObject = new ProfileRealmProxy();
                } finally {
                    objectContext.clear();
                }
                // Cached before the fields are copied, so a link cycle back to this object reuses
                // the proxy instead of recursing without end.
                cache.put(object, realmObject);
                // Overwrites every field of the existing row with the source values, nulls
                // included.
                copyFields(realm, object, realmObject, update, cache);
                return realmObject;
            }
        }
        return copy(realm, object, update, cache);
    }

    /** Creates a new row and copies every field into it; linked objects are copied too. */
    public static User copy(Realm realm, User newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The cache check comes first so an object reached twice in one graph gives one row.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }
        // The row is created with its primary key up front, because the id setter ignores values
        // during construction and refuses them afterwards.
        User realmObject = realm.createObjectInternal(User.class, ((bq) newObject).p(), false, Collections.<String>emptyList());
        // Cached before copyFields, so links that lead back to newObject resolve to this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        copyFields(realm, newObject, realmObject, update, cache);
        return realmObject;
    }

    // Copies fields in schema order through the target's setters, which take their
    // post-construction branch since the proxy is already built. Plain values are copied as they
    // are, while each link is first turned into a managed object so the link setters accept it.
    private static void copyFields(Realm realm, User source, User target, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ((bq) target).a(((bq) source).q());
        ((bq) target).b(((bq) source).r());
        ((bq) target).c(((bq) source).s());
        ((bq) target).d(((bq) source).t());
        ((bq) target).e(((bq) source).u());
        // A linked object already copied in this call is taken from the cache; otherwise
        // GamificationRealmProxy.copyOrUpdate copies it with the same update flag and cache.
        Achievements gamificationObj = ((bq) source).v();
        // A null link on the source clears the target's link, so an update drops a link that the
        // new data lacks.
        if (gamificationObj == null) {
            ((bq) target).a((Achievements) null);
        } else {
            Object cachedgamification = cache.get(gamificationObj);
            ((bq) target).a(cachedgamification != null ? (Achievements) cachedgamification : GamificationRealmProxy.copyOrUpdate(realm, gamificationObj, update, (Map) cache));
        }
        ((bq) target).f(((bq) source).w());
        // Course progress follows the same cache-then-copyOrUpdate route through
        // CourseProgressRealmProxy.
        ProgressCounts courseProgressObj = ((bq) source).x();
        if (courseProgressObj == null) {
            ((bq) target).a((ProgressCounts) null);
        } else {
            Object cachedcourseProgress = cache.get(courseProgressObj);
            ((bq) target).a(cachedcourseProgress != null ? (ProgressCounts) cachedcourseProgress : CourseProgressRealmProxy.copyOrUpdate(realm, courseProgressObj, update, (Map) cache));
        }
        ((bq) target).b(((bq) source).y());
        ((bq) target).g(((bq) source).z());
        ((bq) target).h(((bq) source).A());
        ((bq) target).a(((bq) source).B());
        ((bq) target).a(((bq) source).C());
        ((bq) target).b(((bq) source).D());
        // Permissions go through PermissionsRealmProxy.copyOrUpdate unless the cache already holds
        // them.
        Permissions permissionsObj = ((bq) source).E();
        if (permissionsObj == null) {
            ((bq) target).a((Permissions) null);
        } else {
            Object cachedpermissions = cache.get(permissionsObj);
            ((bq) target).a(cachedpermissions != null ? (Permissions) cachedpermissions : PermissionsRealmProxy.copyOrUpdate(realm, permissionsObj, update, (Map) cache));
        }
    }

    /** Writes the object's fields straight into a new row; null fields keep the column default. */
    public static long insert(Realm realm, User object, Map<RealmModel, Long> cache) {
        // An object managed by a Realm with the same file path already has a row, so its index is
        // returned and nothing is written.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(User.class);
        // The native pointer lets the writes below call Table's static native setters without
        // building Row objects.
        long tableNativePtr = table.getNativePtr();
        ProfileColumnInfo columnInfo = (ProfileColumnInfo) realm.schema.getColumnInfo(User.class);
        Object primaryKeyValue = ((bq) object).p();
        // Finds any row that already holds this id, searching with findFirstNull when the id is
        // null.
        long rowIndex = primaryKeyValue == null ? table.findFirstNull(columnInfo.idIndex) : table.findFirst(columnInfo.idIndex, primaryKeyValue);
        if (rowIndex == Table.NO_MATCH) {
            // A new row is created with the id already set, since the primary key cannot be
            // written afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        } else {
            // A match is a duplicate: inserting a User with id 7 while a row with id 7 exists
            // takes this branch.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are written, so a linked object that points back to this User
        // resolves to this row index.
        cache.put(object, rowIndex);
        String nameValue = ((bq) object).q();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
        }
        String surnameValue = ((bq) object).r();
        if (surnameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.surnameIndex, rowIndex, surnameValue, false);
        }
        String formattedNameValue = ((bq) object).s();
        if (formattedNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formattedNameIndex, rowIndex, formattedNameValue, false);
        }
        String emailValue = ((bq) object).t();
        if (emailValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, emailValue, false);
        }
        String descriptionValue = ((bq) object).u();
        if (descriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, descriptionValue, false);
        }
        // A linked object already inserted in this call is linked by its cached row index;
        // otherwise GamificationRealmProxy.insert stores it first and returns its index.
        Achievements gamificationObj = ((bq) object).v();
        if (gamificationObj != null) {
            Long cachedgamification = cache.get(gamificationObj);
            if (cachedgamification == null) {
                cachedgamification = GamificationRealmProxy.insert(realm, gamificationObj, (Map) cache);
            }
            // false is passed as the default flag, so these are ordinary writes.
            Table.nativeSetLink(tableNativePtr, columnInfo.gamificationIndex, rowIndex, cachedgamification, false);
        }
        String avatarValue = ((bq) object).w();
        if (avatarValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, avatarValue, false);
        }
        // Course progress follows the same cache-then-insert route through
        // CourseProgressRealmProxy.
        ProgressCounts courseProgressObj = ((bq) object).x();
        if (courseProgressObj != null) {
            Long cachedcourseProgress = cache.get(courseProgressObj);
            if (cachedcourseProgress == null) {
                cachedcourseProgress = CourseProgressRealmProxy.insert(realm, courseProgressObj, (Map) cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.courseProgressIndex, rowIndex, cachedcourseProgress, false);
        }
        Integer certificationsCountValue = ((bq) object).y();
        if (certificationsCountValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.certificationsCountIndex, rowIndex, certificationsCountValue, false);
        }
        String dateFormatValue = ((bq) object).z();
        if (dateFormatValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateFormatIndex, rowIndex, dateFormatValue, false);
        }
        String loginKeyValue = ((bq) object).A();
        if (loginKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginKeyIndex, rowIndex, loginKeyValue, false);
        }
        // The three primitive fields are always written, as they have no null state to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.systemTimeIndex, rowIndex, ((bq) object).B(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.termsIndex, rowIndex, ((bq) object).C(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.termsAcceptedIndex, rowIndex, ((bq) object).D(), false);
        // Permissions follow the same cache-then-insert route through PermissionsRealmProxy.
        Permissions permissionsObj = ((bq) object).E();
        if (permissionsObj != null) {
            Long cachedpermissions = cache.get(permissionsObj);
            if (cachedpermissions == null) {
                cachedpermissions = PermissionsRealmProxy.insert(realm, permissionsObj, (Map) cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.permissionsIndex, rowIndex, cachedpermissions, false);
        }
        // Callers can store the returned index in their cache when this User is itself reached
        // through a link.
        return rowIndex;
    }

    /** Writes the object's fields straight into its row (found by primary key, or a new one); null fields are written as null. */
    public static long insertOrUpdate(Realm realm, User object, Map<RealmModel, Long> cache) {
        // Same shortcut as insert: an object already in a Realm with this path keeps its row and
        // nothing is written.
        if (object instanceof n && ((n) object).m_().getRealm$realm() != null
                && ((n) object).m_().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((n) object).m_().getRow$realm().getIndex();
        }
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        ProfileColumnInfo columnInfo = (ProfileColumnInfo) realm.schema.getColumnInfo(User.class);
        Object primaryKeyValue = ((bq) object).p();
        // On a match the existing row is overwritten field by field; otherwise a new row is
        // created with the id, so no duplicate error can arise here.
        long rowIndex = primaryKeyValue == null ? table.findFirstNull(columnInfo.idIndex) : table.findFirst(columnInfo.idIndex, primaryKeyValue);
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        }
        // Cached before links are written so cycles reuse this row index.
        cache.put(object, rowIndex);
        String nameValue = ((bq) object).q();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
        } else {
            // Writing null instead of skipping means a value left from an earlier write to this
            // row does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String surnameValue = ((bq) object).r();
        if (surnameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.surnameIndex, rowIndex, surnameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.surnameIndex, rowIndex, false);
        }
        String formattedNameValue = ((bq) object).s();
        if (formattedNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formattedNameIndex, rowIndex, formattedNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.formattedNameIndex, rowIndex, false);
        }
        String emailValue = ((bq) object).t();
        if (emailValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, emailValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String descriptionValue = ((bq) object).u();
        if (descriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, descriptionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        // Linked objects go through their own proxy's insertOrUpdate unless already cached; a null
        // link is cleared with nativeNullifyLink.
        Achievements gamificationObj = ((bq) object).v();
        if (gamificationObj != null) {
            Long cachedgamification = cache.get(gamificationObj);
            if (cachedgamification == null) {
                cachedgamification = GamificationRealmProxy.insertOrUpdate(realm, gamificationObj, (Map) cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.gamificationIndex, rowIndex, cachedgamification, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.gamificationIndex, rowIndex);
        }
        String avatarValue = ((bq) object).w();
        if (avatarValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, avatarValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarIndex, rowIndex, false);
        }
        ProgressCounts courseProgressObj = ((bq) object).x();
        if (courseProgressObj != null) {
            Long cachedcourseProgress = cache.get(courseProgressObj);
            if (cachedcourseProgress == null) {
                cachedcourseProgress = CourseProgressRealmProxy.insertOrUpdate(realm, courseProgressObj, (Map) cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.courseProgressIndex, rowIndex, cachedcourseProgress, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.courseProgressIndex, rowIndex);
        }
        // A null certificationsCount is written as null rather than skipped.
        Integer certificationsCountValue = ((bq) object).y();
        if (certificationsCountValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.certificationsCountIndex, rowIndex, certificationsCountValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.certificationsCountIndex, rowIndex, false);
        }
        String dateFormatValue = ((bq) object).z();
        if (dateFormatValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateFormatIndex, rowIndex, dateFormatValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateFormatIndex, rowIndex, false);
        }
        String loginKeyValue = ((bq) object).A();
        if (loginKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginKeyIndex, rowIndex, loginKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loginKeyIndex, rowIndex, false);
        }
        // Primitive fields are written unconditionally, as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.systemTimeIndex, rowIndex, ((bq) object).B(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.termsIndex, rowIndex, ((bq) object).C(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.termsAcceptedIndex, rowIndex, ((bq) object).D(), false);
        Permissions permissionsObj = ((bq) object).E();
        if (permissionsObj != null) {
            Long cachedpermissions = cache.get(permissionsObj);
            if (cachedpermissions == null) {
                cachedpermissions = PermissionsRealmProxy.insertOrUpdate(realm, permissionsObj, (Map) cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.permissionsIndex, rowIndex, cachedpermissions, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.permissionsIndex, rowIndex);
        }
        // Returns the index of the row written, whether reused or new.
        return rowIndex;
    }

    /** An unmanaged copy down to maxDepth; linked objects beyond it are left null. */
    public static User createDetachedCopy(User realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth limit stops the recursion: with maxDepth 1, the User at depth 0 and its
        // gamification at depth 1 are copied, but objects linked from the gamification would sit
        // at depth 2 and come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy and the shallowest depth at
        // which it was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        User unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new User();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (User) cachedObject.object;
        } else {
            // Seen before but deeper: the same copy is refilled from this shallower depth so its
            // links reach further, and minDepth is lowered to record that.
            unmanagedObject = (User) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((bq) unmanagedObject).a(((bq) realmObject).p());
        ((bq) unmanagedObject).a(((bq) realmObject).q());
        ((bq) unmanagedObject).b(((bq) realmObject).r());
        ((bq) unmanagedObject).c(((bq) realmObject).s());
        ((bq) unmanagedObject).d(((bq) realmObject).t());
        ((bq) unmanagedObject).e(((bq) realmObject).u());
        ((bq) unmanagedObject).a(GamificationRealmProxy.createDetachedCopy(((bq) realmObject).v(), currentDepth + 1, maxDepth, (Map) cache));
        ((bq) unmanagedObject).f(((bq) realmObject).w());
        ((bq) unmanagedObject).a(CourseProgressRealmProxy.createDetachedCopy(((bq) realmObject).x(), currentDepth + 1, maxDepth, (Map) cache));
        ((bq) unmanagedObject).b(((bq) realmObject).y());
        ((bq) unmanagedObject).g(((bq) realmObject).z());
        ((bq) unmanagedObject).h(((bq) realmObject).A());
        ((bq) unmanagedObject).a(((bq) realmObject).B());
        ((bq) unmanagedObject).a(((bq) realmObject).C());
        ((bq) unmanagedObject).b(((bq) realmObject).D());
        ((bq) unmanagedObject).a(PermissionsRealmProxy.createDetachedCopy(((bq) realmObject).E(), currentDepth + 1, maxDepth, (Map) cache));
        // Links above were copied through the linked classes' own createDetachedCopy with
        // currentDepth + 1 and the same cache, so an object shared by several links maps to one
        // copy.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Returns fixed text for an invalid object, since the getters below need a valid row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Profile = proxy[");
        stringBuilder.append("{id:").append(p()).append("}").append(",");
        stringBuilder.append("{name:").append(q()).append("}").append(",");
        stringBuilder.append("{surname:").append(r()).append("}").append(",");
        stringBuilder.append("{formattedName:").append(s()).append("}").append(",");
        stringBuilder.append("{email:").append(t()).append("}").append(",");
        stringBuilder.append("{description:").append(u()).append("}").append(",");
        // Links show only the linked type name or null, not their contents, which keeps the output
        // to one level.
        stringBuilder.append("{gamification:").append((v() != null ? "Gamification" : "null")).append("}").append(",");
        stringBuilder.append("{avatar:").append(w()).append("}").append(",");
        stringBuilder.append("{courseProgress:").append((x() != null ? "CourseProgress" : "null")).append("}").append(",");
        stringBuilder.append("{certificationsCount:").append(y()).append("}").append(",");
        stringBuilder.append("{dateFormat:").append(z()).append("}").append(",");
        stringBuilder.append("{loginKey:").append(A()).append("}").append(",");
        stringBuilder.append("{systemTime:").append(B()).append("}").append(",");
        stringBuilder.append("{terms:").append(C()).append("}").append(",");
        stringBuilder.append("{termsAccepted:").append(D()).append("}").append(",");
        stringBuilder.append("{permissions:").append((E() != null ? "Permissions" : "null")).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Gives Realm code access to the state this proxy was built with.
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // Identity comes from the Realm path, table name and row index, so two proxies of the same row
    // hash alike regardless of field values.
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high and low 32 bits of the index together; an index below 2^32 such as 5
        // contributes itself, 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    // Equal only to another ProfileRealmProxy for the same row index of the same table in a Realm
    // with the same path; field values are never compared.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileRealmProxy other = (ProfileRealmProxy) o;
        return proxyState.getRealm$realm().getPath().equals(other.proxyState.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.proxyState.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
