package io.realm;

import com.ixnolor.android.data.model.db.Instructor;
import com.ixnolor.android.data.model.db.Session;
import io.realm.exceptions.RealmException;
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
 * Managed form of Session whose accessors override the inherited ones and go to the current row
 * instead. The static helpers cast every Session they receive to IltSessionRealmProxyInterface to
 * reach the realmGet$/realmSet$ pairs, so any Session handed to them must implement that
 * interface, or the cast throws ClassCastException.
 */
public class IltSessionRealmProxy extends Session
        implements IltSessionRealmProxyInterface, io.realm.internal.RealmObjectProxy {

    /**
     * Built once during class initialisation. Because it is declared above the FIELD_NAMES block,
     * its initialiser runs first, so createExpectedObjectSchemaInfo must not read FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column positions for this object's table, taken from the object context in k_(). Every
     * accessor indexes the row with these, so an accessor called before k_() has set this field
     * fails with a NullPointerException.
     */
    private IltSessionColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flag, the accept-default flag and the excluded
     * fields. It is created by k_() and returned by m_(), which the code in this class also calls
     * on linked objects to compare their realms and read their row positions.
     */
    private ProxyState<Session> proxyState;
    /**
     * The fourteen property names in schema order. They must stay in step with
     * createExpectedObjectSchemaInfo, the literal 14 in validateTable, and the fields of
     * IltSessionColumnInfo.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("color");
        fieldNames.add("timestamp");
        fieldNames.add("capacity");
        fieldNames.add("registeredUsers");
        fieldNames.add("durationMinutes");
        fieldNames.add("description");
        fieldNames.add("type");
        fieldNames.add("location");
        fieldNames.add("instructor");
        fieldNames.add("multiname");
        fieldNames.add("webinarUrl");
        fieldNames.add("earliestJoinTimestamp");
        // The unmodifiable wrapper makes any add or remove on FIELD_NAMES throw
        // UnsupportedOperationException, so the order set above cannot be changed at run time.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so proxies can only be built from code in io.realm. The body dereferences
     * proxyState, which only k_() assigns, so k_() must already have run by the time this body
     * executes; otherwise it throws a NullPointerException.
     */
    IltSessionRealmProxy() {
        // Ends the construction phase. From here on the setters take their normal path, and
        // realmSet$id throws instead of returning quietly.
        proxyState.setConstructionFinished();
    }

    /**
     * Injects the object context: it copies the realm, row, column info, accept-default flag and
     * excluded fields for the current thread from BaseRealm.objectContext. The early return makes
     * it idempotent, so a second call keeps the first state even if the context has changed since.
     * copyOrUpdate sets the context right before constructing a proxy and clears it in a finally
     * block, so this has to run during that construction, while the context is still filled.
     */
    @Override
    public void k_() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this class's column info. Info belonging to
        // another model class throws ClassCastException here.
        this.columnInfo = (IltSessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Session>(this);
        // All four values are read from the same context snapshot, so the row, the realm and the
        // options always come from one set() call.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the primary key: null when the row's b check on the id column holds, otherwise the
     * stored number cast with (int). Like every accessor in this class, it calls e() on the owning
     * realm before it touches the row.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.idIndex);
    }

    /**
     * A key is accepted only while the proxy is still being built. copy instead passes the key to
     * realm.a when it makes the row, so it never needs this setter. Any call after construction
     * runs e() and then throws RealmException, so code that needs a different key has to make a
     * new object.
     */
    @Override
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Unlike the number getters there is no separate null test; the value read with k on the name
     * column is cast to String and returned as it is.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.nameIndex);
    }

    /**
     * Two paths. While under construction, a value is written only when the accept-default flag is
     * set, and the write goes through the row's table (row.b()) at the row's position (row.c())
     * with a trailing true; null and non-null take different overloads of a. After construction,
     * the setter calls e() first, then clears the column with c for null or stores the value with
     * a.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // With the flag off, any value assigned while construction is still running is
            // discarded instead of overwriting what the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Read once and reused for both the table and the position, so both writes target the
            // same row.
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.nameIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.nameIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        // Null is routed to c instead of being passed to a. Every nullable setter in this class
        // makes the same split.
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.nameIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.nameIndex, value);
    }

    /**
     * Same pattern as realmGet$name, reading the color column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$color() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.colorIndex);
    }

    /**
     * Same two-phase write as realmSet$name, applied to colorIndex.
     */
    @Override
    public void realmSet$color(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.colorIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.colorIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.colorIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.colorIndex, value);
    }

    /**
     * Same null test as realmGet$id, but the stored number is cast with (long) and returned as a
     * Long, not narrowed with (int) as the Integer getters do.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$timestamp() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.timestampIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().f(columnInfo.timestampIndex);
    }

    /**
     * Same construction-time gate as the string setters. After construction, null clears the
     * timestamp column with c and any other value is stored with a.
     */
    @Override
    public void realmSet$timestamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.timestampIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.timestampIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.timestampIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.timestampIndex, value);
    }

    /**
     * Same null test as the other number getters; the value is narrowed with (int) to match the
     * Integer property type.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$capacity() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.capacityIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.capacityIndex);
    }

    /**
     * Same two-phase write as the other nullable setters, applied to capacityIndex.
     */
    @Override
    public void realmSet$capacity(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.capacityIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.capacityIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.capacityIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.capacityIndex, value);
    }

    /**
     * Same Integer read as capacity, applied to registeredUsersIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$registeredUsers() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.registeredUsersIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.registeredUsersIndex);
    }

    /**
     * Same two-phase write, applied to registeredUsersIndex. No check on the value's range or sign
     * is made here, so negative counts are stored as given.
     */
    @Override
    public void realmSet$registeredUsers(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.registeredUsersIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.registeredUsersIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.registeredUsersIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.registeredUsersIndex, value);
    }

    /**
     * Same Integer read, applied to durationMinutesIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$durationMinutes() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.durationMinutesIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.durationMinutesIndex);
    }

    /**
     * Same two-phase write, applied to durationMinutesIndex; null clears the column after
     * construction.
     */
    @Override
    public void realmSet$durationMinutes(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.durationMinutesIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.durationMinutesIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.durationMinutesIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.durationMinutesIndex, value);
    }

    /**
     * String read of the description column, with no null test of its own.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.descriptionIndex);
    }

    /**
     * Same two-phase write as realmSet$name, applied to descriptionIndex.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.descriptionIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.descriptionIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.descriptionIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.descriptionIndex, value);
    }

    /**
     * String read of the type column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.typeIndex);
    }

    /**
     * Same two-phase write, applied to typeIndex. Any string is accepted; no set of allowed values
     * is checked here.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.typeIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.typeIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.typeIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.typeIndex, value);
    }

    /**
     * String read of the location column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$location() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.locationIndex);
    }

    /**
     * Same two-phase write, applied to locationIndex.
     */
    @Override
    public void realmSet$location(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.locationIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.locationIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.locationIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.locationIndex, value);
    }

    /**
     * Returns null when the row's a check on the link column holds. Otherwise it asks the realm
     * for an Instructor at the position given by m on that column, passing false and an empty list
     * of excluded fields.
     */
    @Override
    public Instructor realmGet$instructor() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().a(columnInfo.instructorIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(Instructor.class, proxyState.getRow$realm().m(columnInfo.instructorIndex), false, Collections.<String>emptyList());
    }

    /**
     * The only setter that checks its argument. The link is written as the target's row value,
     * m_().getRow$realm().c(), so the target has to be a valid managed object of this same realm,
     * and the checks below enforce that in both phases.
     */
    @Override
    public void realmSet$instructor(Instructor value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction, an excluded instructor field is left untouched, so a caller can
            // build the object without writing this link. The string must match the schema name
            // exactly.
            if (proxyState.getExcludeFields$realm().contains("instructor")) {
                return;
            }
            // During construction, an unmanaged Instructor is first passed to the realm's a, and
            // the result replaces value, so the checks below see a managed object. The cast to
            // Realm throws ClassCastException if the proxy belongs to another kind of realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).a(value);
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            // Null clears the link with o instead of storing a position.
            if (value == null) {
                row$realm.o(columnInfo.instructorIndex);
            } else {
                // Also rejects a managed Instructor whose row is no longer valid.
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // This is a reference comparison, so two separate realm instances count as
                // different here even if they open the same file.
                if (((io.realm.internal.n) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // Writes the link through the table at this row's position, the same route the
                // other setters use while under construction.
                row$realm.b().b(columnInfo.instructorIndex, row$realm.c(), ((io.realm.internal.n) value).m_().getRow$realm().c(), true);
            }
            return;
        }

        // After construction: e() runs first, then null clears the link with o.
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.instructorIndex);
            return;
        }

        // Outside construction nothing is copied into the realm. An unmanaged Instructor is
        // refused with IllegalArgumentException, so the caller has to add it to the realm first.
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }

        if (((io.realm.internal.n) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }

        // Stores the target's row value on this row's link column.
        proxyState.getRow$realm().b(columnInfo.instructorIndex, ((io.realm.internal.n) value).m_().getRow$realm().c());
    }

    /**
     * String read of the multiname column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$multiname() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.multinameIndex);
    }

    /**
     * Same two-phase write as realmSet$name, applied to multinameIndex.
     */
    @Override
    public void realmSet$multiname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.multinameIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.multinameIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.multinameIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.multinameIndex, value);
    }

    /**
     * String read of the webinarUrl column. The value is returned as stored, with no format check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$webinarUrl() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.webinarUrlIndex);
    }

    /**
     * Same two-phase write, applied to webinarUrlIndex.
     */
    @Override
    public void realmSet$webinarUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.webinarUrlIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.webinarUrlIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.webinarUrlIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.webinarUrlIndex, value);
    }

    /**
     * Same Long read as realmGet$timestamp, applied to earliestJoinTimestampIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$earliestJoinTimestamp() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.earliestJoinTimestampIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().f(columnInfo.earliestJoinTimestampIndex);
    }

    /**
     * Same two-phase write, applied to earliestJoinTimestampIndex. Nothing ties this value to
     * timestamp; the two columns are written independently.
     */
    @Override
    public void realmSet$earliestJoinTimestamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.p row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.b().a(columnInfo.earliestJoinTimestampIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.earliestJoinTimestampIndex, row$realm.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.earliestJoinTimestampIndex);
            return;
        }

        proxyState.getRow$realm().a(columnInfo.earliestJoinTimestampIndex, value);
    }

    /**
     * Builds the schema this class expects: a class named IltSession with the fourteen properties
     * in FIELD_NAMES order, where instructor is an OBJECT property pointing at Instructor. Only id
     * is added with true in its first two flags and false in the rest; validateTable likewise
     * applies its key and index checks to id alone.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("IltSession");
        builder.a("id", RealmFieldType.INTEGER, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("color", RealmFieldType.STRING, false, false, false);
        builder.a("timestamp", RealmFieldType.INTEGER, false, false, false);
        builder.a("capacity", RealmFieldType.INTEGER, false, false, false);
        builder.a("registeredUsers", RealmFieldType.INTEGER, false, false, false);
        builder.a("durationMinutes", RealmFieldType.INTEGER, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("type", RealmFieldType.STRING, false, false, false);
        builder.a("location", RealmFieldType.STRING, false, false, false);
        builder.a("instructor", RealmFieldType.OBJECT, "Instructor");
        builder.a("multiname", RealmFieldType.STRING, false, false, false);
        builder.a("webinarUrl", RealmFieldType.STRING, false, false, false);
        builder.a("earliestJoinTimestamp", RealmFieldType.INTEGER, false, false, false);
        // Called only from the static field initialiser, so the result is built once and shared.
        return builder.a();
    }

    /**
     * Returns the same instance on every call, so all callers share one schema object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks an existing class_IltSession table against this model and returns its column
     * positions. For the first mismatch it finds, it throws RealmMigrationNeededException carrying
     * sharedRealm.h() and a message. The checks run in this order: the table exists, the column
     * count, the primary key, then each field for presence, type and the table.b check; instructor
     * is checked instead for an OBJECT link to class_Instructor. Adding or removing a field means
     * changing the count, these checks, the schema builder and IltSessionColumnInfo together.
     */
    public static IltSessionColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_IltSession")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'IltSession' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_IltSession");
        final long columnCount = table.c();
        // The count must be exactly 14 unless extra columns are allowed. For example, 13 columns
        // always throws, while 15 throws when allowExtraColumns is false and is only logged
        // through RealmLog.a when it is true.
        if (columnCount != 14) {
            if (columnCount < 14) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 14 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 14 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 14 but was " + columnCount);
            }
        }
        // Maps each column name to its type, so the field checks below can find fields by name
        // wherever they sit. Extra columns allowed above stay in the map and are never checked.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Positions are resolved here, before any field's presence is checked, and the key,
        // nullability and link checks below use the positions this object found by name.
        final IltSessionColumnInfo columnInfo = new IltSessionColumnInfo(sharedRealm, table);

        // Check the primary key.
        if (!table.e()) {
            // A table with no key column at all needs a migration.
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        // The table's key column, table.d(), must sit at id's position; the message names the
        // field that holds the key now. This equality is what lets copyOrUpdate and the insert
        // methods use table.d() as the id column.
        if (table.d() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.c(table.d()) + " to field id");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The stored type must be INTEGER; the message names Integer because that is the Java type
        // of the property.
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'id' in existing Realm file.");
        }
        // The key column must also pass table.b, so a table whose id column fails it needs a
        // migration.
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // id must also pass table.l on the position table.a returns for "id"; the message reports
        // this as a missing index.
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        // From here on, each field gets the same three checks in the same order: presence in the
        // map, type, then table.b on its position. The first failing check decides the message.
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.b(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("color")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'color' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("color") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'color' in existing Realm file.");
        }
        if (!table.b(columnInfo.colorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'color' is required. Either set @Required to field 'color' or migrate using RealmObjectSchema.setNullable().");
        }
        // timestamp and earliestJoinTimestamp are Long properties but are checked against the same
        // INTEGER column type as the Integer fields.
        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Long' for field 'timestamp' in existing Realm file.");
        }
        if (!table.b(columnInfo.timestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'timestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'timestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("capacity")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'capacity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("capacity") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'capacity' in existing Realm file.");
        }
        if (!table.b(columnInfo.capacityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'capacity' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'capacity' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("registeredUsers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'registeredUsers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("registeredUsers") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'registeredUsers' in existing Realm file.");
        }
        if (!table.b(columnInfo.registeredUsersIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'registeredUsers' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'registeredUsers' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("durationMinutes")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'durationMinutes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("durationMinutes") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'durationMinutes' in existing Realm file.");
        }
        if (!table.b(columnInfo.durationMinutesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'durationMinutes' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'durationMinutes' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.b(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("location")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'location' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("location") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'location' in existing Realm file.");
        }
        if (!table.b(columnInfo.locationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'location' is required. Either set @Required to field 'location' or migrate using RealmObjectSchema.setNullable().");
        }
        // instructor gets no table.b check. Instead it must be an OBJECT column, class_Instructor
        // must exist, and the table the link targets, table.f on its position, must pass a against
        // that class's table.
        if (!columnTypes.containsKey("instructor")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'instructor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("instructor") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Instructor' for field 'instructor'");
        }
        // Looked up by the raw table name, so the Instructor table must follow the same class_
        // naming as class_IltSession.
        if (!sharedRealm.a("class_Instructor")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Instructor' for field 'instructor'");
        }
        final Table instructorTable = sharedRealm.b("class_Instructor");
        if (!table.f(columnInfo.instructorIndex).a(instructorTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'instructor': '" + table.f(columnInfo.instructorIndex).j() + "' expected - was '" + instructorTable.j() + "'");
        }
        if (!columnTypes.containsKey("multiname")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'multiname' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("multiname") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'multiname' in existing Realm file.");
        }
        if (!table.b(columnInfo.multinameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'multiname' is required. Either set @Required to field 'multiname' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("webinarUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'webinarUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("webinarUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'webinarUrl' in existing Realm file.");
        }
        if (!table.b(columnInfo.webinarUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'webinarUrl' is required. Either set @Required to field 'webinarUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("earliestJoinTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'earliestJoinTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("earliestJoinTimestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Long' for field 'earliestJoinTimestamp' in existing Realm file.");
        }
        if (!table.b(columnInfo.earliestJoinTimestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'earliestJoinTimestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'earliestJoinTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check has passed; the caller reads rows with these positions.
        return columnInfo;
    }

    /**
     * Returns a managed Session for object in realm. An object already managed by a realm with the
     * same h() is returned unchanged, and one already copied during this call comes from cache.
     * When update is true and a row with the same id exists, the values are written over that row
     * through updateValues; every other case goes to copy, which makes a new row.
     */
    public static Session copyOrUpdate(Realm realm, Session object, boolean update, Map<RealmModel, io.realm.internal.n> cache) {
        // Checked first: a managed object whose realm's c differs from this realm's c is refused
        // with the message about other threads.
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same h() means nothing has to be copied, so the object is returned as it is, even if
        // its realm is a different instance from the argument.
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        // Fetched up front because the update branch fills it to build the proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their results, so a source reached twice in one call,
        // for example through two links, is written only once. Because proxies compare equal by
        // row, two proxies of the same row also share one entry.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (Session) realmObject;
        }

        IltSessionRealmProxy realmObjectCopy = null;
        // Whether an existing row with the same primary key is updated in place.
        boolean canUpdate = update;
        // With update off, the lookup is skipped entirely and copy runs.
        if (canUpdate) {
            Table table = realm.d(Session.class);
            long pkColumnIndex = table.d();
            // Read through the interface, so for a plain Session this is its own getter. A null
            // key is searched with m and any other key with b, using the value as a long.
            Number value = ((IltSessionRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.m(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, value.longValue());
            }
            // A match means the existing row is wrapped: the context is set with that row
            // (table.g) and this class's column info, the constructor picks them up through k_(),
            // and the finally block clears the context even if construction throws, so no later
            // construction on this thread sees these values.
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.g(rowIndex), realm.f_3.c(Session.class), false, Collections.<String> emptyList());
                    realmObjectCopy = new IltSessionRealmProxy();
                    // Cached before updateValues runs, so a recursive copy that reaches this
                    // source again gets the existing row instead of a second copy.
                    cache.put(object, (io.realm.internal.n) realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has that key, so the method falls back to copy, which still receives
                // update and passes it on for the instructor.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return updateValues(realm, realmObjectCopy, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Makes a new row keyed by newObject's id through realm.a, caches it at once, then fills every
     * other property with the proxy setters. The id goes in at creation because realmSet$id
     * refuses a value once construction is over.
     */
    public static Session copy(Realm realm, Session newObject, boolean update, Map<RealmModel, io.realm.internal.n> cache) {
        // A cache hit returns the earlier result without touching it again, so values changed in
        // the source since then are not copied.
        RealmModel realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (Session) realmObject;
        }
        Session realmObjectCopy = realm.a(Session.class, ((IltSessionRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String> emptyList());
        // Cached before any setter runs, so if copying instructor leads back to newObject, the
        // recursion finds this copy instead of making another row.
        cache.put(newObject, (io.realm.internal.n) realmObjectCopy);
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$name(((IltSessionRealmProxyInterface) newObject).realmGet$name());
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$color(((IltSessionRealmProxyInterface) newObject).realmGet$color());
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$timestamp(((IltSessionRealmProxyInterface) newObject).realmGet$timestamp());
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$capacity(((IltSessionRealmProxyInterface) newObject).realmGet$capacity());
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$registeredUsers(((IltSessionRealmProxyInterface) newObject).realmGet$registeredUsers());
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$durationMinutes(((IltSessionRealmProxyInterface) newObject).realmGet$durationMinutes());
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$description(((IltSessionRealmProxyInterface) newObject).realmGet$description());
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$type(((IltSessionRealmProxyInterface) newObject).realmGet$type());
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$location(((IltSessionRealmProxyInterface) newObject).realmGet$location());

        // The linked Instructor is handled three ways: null clears the link, a cached source
        // reuses its earlier result, and anything else is copied or updated with the same update
        // flag and cache. The raw (Map) cast lets the shared cache pass as InstructorRealmProxy's
        // map type.
        Instructor instructorObj = ((IltSessionRealmProxyInterface) newObject).realmGet$instructor();
        if (instructorObj == null) {
            ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$instructor(null);
        } else {
            Instructor cacheinstructor = (Instructor) cache.get(instructorObj);
            if (cacheinstructor != null) {
                ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$instructor(cacheinstructor);
            } else {
                ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$instructor(InstructorRealmProxy.copyOrUpdate(realm, instructorObj, update, (Map) cache));
            }
        }

        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$multiname(((IltSessionRealmProxyInterface) newObject).realmGet$multiname());
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$webinarUrl(((IltSessionRealmProxyInterface) newObject).realmGet$webinarUrl());
        ((IltSessionRealmProxyInterface) realmObjectCopy).realmSet$earliestJoinTimestamp(((IltSessionRealmProxyInterface) newObject).realmGet$earliestJoinTimestamp());
        // The returned object is the managed copy, not newObject; later changes to newObject do
        // not reach the row.
        return realmObjectCopy;
    }

    /**
     * Writes object straight into the table by column position and returns its row index, without
     * building proxies. An object already managed by a realm with the same h() just returns its
     * current row. Otherwise the row is found by id or obtained from OsObject.b, recorded in
     * cache, and each non-null property is written. Null properties are skipped, so those columns
     * keep whatever the row already holds.
     */
    public static long insert(Realm realm, Session object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n) object).m_().getRow$realm().c();
        }
        Table table = realm.d(Session.class);
        long tableNativePtr = table.getNativePtr();
        // Positions come from the realm, not from validateTable; the cast requires that the realm
        // holds IltSessionColumnInfo for Session.
        IltSessionColumnInfo columnInfo = (IltSessionColumnInfo) realm.f_3.c(Session.class);
        // validateTable requires this to be id's position.
        long pkColumnIndex = table.d();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((IltSessionRealmProxyInterface) object).realmGet$id();
        // The lookup depends on the key: nativeFindFirstNull for a null id, nativeFindFirstInt
        // otherwise. Both results are compared with Table.NO_MATCH below.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IltSessionRealmProxyInterface) object).realmGet$id());
        }
        // No match: the row index is taken from OsObject.b with the key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.b(table, ((IltSessionRealmProxyInterface)object).realmGet$id());
        } else {
            // A match is not reused quietly as insertOrUpdate does; the key is first handed to
            // Table.a.
            Table.a(primaryKeyValue);
        }
        // Recorded before the link is written, so any later lookup of this object in the same call
        // reuses this row index.
        cache.put(object, rowIndex);

        // From here each property is written only when non-null; a null in the object never clears
        // a column in this method.
        String realmGet$name = ((IltSessionRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }

        String realmGet$color = ((IltSessionRealmProxyInterface) object).realmGet$color();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
        }

        Long realmGet$timestamp = ((IltSessionRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        }

        Integer realmGet$capacity = ((IltSessionRealmProxyInterface) object).realmGet$capacity();
        if (realmGet$capacity != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex, realmGet$capacity, false);
        }

        Integer realmGet$registeredUsers = ((IltSessionRealmProxyInterface) object).realmGet$registeredUsers();
        if (realmGet$registeredUsers != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.registeredUsersIndex, rowIndex, realmGet$registeredUsers, false);
        }

        Integer realmGet$durationMinutes = ((IltSessionRealmProxyInterface) object).realmGet$durationMinutes();
        if (realmGet$durationMinutes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesIndex, rowIndex, realmGet$durationMinutes, false);
        }

        String realmGet$description = ((IltSessionRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }

        String realmGet$type = ((IltSessionRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }

        String realmGet$location = ((IltSessionRealmProxyInterface) object).realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        }

        // When the linked Instructor has no cached row it is inserted first, and its row index
        // becomes the link value. A null instructor leaves the link column untouched.
        Instructor instructorObj = ((IltSessionRealmProxyInterface) object).realmGet$instructor();
        if (instructorObj != null) {
            Long cacheinstructor = cache.get(instructorObj);
            if (cacheinstructor == null) {
                cacheinstructor = InstructorRealmProxy.insert(realm, instructorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.instructorIndex, rowIndex, cacheinstructor, false);
        }

        String realmGet$multiname = ((IltSessionRealmProxyInterface) object).realmGet$multiname();
        if (realmGet$multiname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.multinameIndex, rowIndex, realmGet$multiname, false);
        }

        String realmGet$webinarUrl = ((IltSessionRealmProxyInterface) object).realmGet$webinarUrl();
        if (realmGet$webinarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webinarUrlIndex, rowIndex, realmGet$webinarUrl, false);
        }

        Long realmGet$earliestJoinTimestamp = ((IltSessionRealmProxyInterface) object).realmGet$earliestJoinTimestamp();
        if (realmGet$earliestJoinTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.earliestJoinTimestampIndex, rowIndex, realmGet$earliestJoinTimestamp, false);
        }
        // The index is the same value stored in cache for object.
        return rowIndex;
    }

    /**
     * Bulk form of insert over an iterator. The table, column positions and key column are looked
     * up once, then each Session goes through the same find-or-make, cache and non-null write
     * steps. Objects already in cache are skipped, so a Session listed twice is written once;
     * nothing is returned, and callers read row indices from cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(Session.class);
        long tableNativePtr = table.getNativePtr();
        IltSessionColumnInfo columnInfo = (IltSessionColumnInfo) realm.f_3.c(Session.class);
        long pkColumnIndex = table.d();
        // One variable reused across iterations; each pass reassigns it before use.
        Session object = null;
        while (objects.hasNext()) {
            object = (Session) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of a realm with the same h() are recorded with their current row and
            // not rewritten.
            if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((io.realm.internal.n) object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((IltSessionRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IltSessionRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.b(table, ((IltSessionRealmProxyInterface)object).realmGet$id());
            } else {
                // As in insert, an existing key is passed to Table.a instead of being reused
                // quietly.
                Table.a(primaryKeyValue);
            }
            cache.put(object, rowIndex);

            String realmGet$name = ((IltSessionRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }

            String realmGet$color = ((IltSessionRealmProxyInterface) object).realmGet$color();
            if (realmGet$color != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
            }

            Long realmGet$timestamp = ((IltSessionRealmProxyInterface) object).realmGet$timestamp();
            if (realmGet$timestamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
            }

            Integer realmGet$capacity = ((IltSessionRealmProxyInterface) object).realmGet$capacity();
            if (realmGet$capacity != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex, realmGet$capacity, false);
            }

            Integer realmGet$registeredUsers = ((IltSessionRealmProxyInterface) object).realmGet$registeredUsers();
            if (realmGet$registeredUsers != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.registeredUsersIndex, rowIndex, realmGet$registeredUsers, false);
            }

            Integer realmGet$durationMinutes = ((IltSessionRealmProxyInterface) object).realmGet$durationMinutes();
            if (realmGet$durationMinutes != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesIndex, rowIndex, realmGet$durationMinutes, false);
            }

            String realmGet$description = ((IltSessionRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }

            String realmGet$type = ((IltSessionRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            }

            String realmGet$location = ((IltSessionRealmProxyInterface) object).realmGet$location();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
            }

            Instructor instructorObj = ((IltSessionRealmProxyInterface) object).realmGet$instructor();
            if (instructorObj != null) {
                Long cacheinstructor = cache.get(instructorObj);
                if (cacheinstructor == null) {
                    cacheinstructor = InstructorRealmProxy.insert(realm, instructorObj, cache);
                }
                // Links here go through table.b, where insert uses Table.nativeSetLink; both calls
                // take the link column, this row and the instructor's row index.
                table.b(columnInfo.instructorIndex, rowIndex, cacheinstructor, false);
            }

            String realmGet$multiname = ((IltSessionRealmProxyInterface) object).realmGet$multiname();
            if (realmGet$multiname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.multinameIndex, rowIndex, realmGet$multiname, false);
            }

            String realmGet$webinarUrl = ((IltSessionRealmProxyInterface) object).realmGet$webinarUrl();
            if (realmGet$webinarUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webinarUrlIndex, rowIndex, realmGet$webinarUrl, false);
            }

            Long realmGet$earliestJoinTimestamp = ((IltSessionRealmProxyInterface) object).realmGet$earliestJoinTimestamp();
            if (realmGet$earliestJoinTimestamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.earliestJoinTimestampIndex, rowIndex, realmGet$earliestJoinTimestamp, false);
            }
        }
    }

    /**
     * Like insert, but a row found by id is reused with no further call, and every property is
     * written, nulls included: nativeSetNull for empty values and nativeNullifyLink for no
     * instructor. Afterwards the row mirrors the object; for example, an object whose description
     * is null clears a description stored earlier. Linked instructors go through
     * InstructorRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Session object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((io.realm.internal.n) object).m_().getRow$realm().c();
        }
        Table table = realm.d(Session.class);
        long tableNativePtr = table.getNativePtr();
        IltSessionColumnInfo columnInfo = (IltSessionColumnInfo) realm.f_3.c(Session.class);
        long pkColumnIndex = table.d();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((IltSessionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IltSessionRealmProxyInterface) object).realmGet$id());
        }
        // Only the missing-row case calls OsObject.b; an existing row keeps its index and is
        // overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.b(table, ((IltSessionRealmProxyInterface)object).realmGet$id());
        }
        // Recorded before the instructor is handled, matching insert.
        cache.put(object, rowIndex);

        String realmGet$name = ((IltSessionRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Here a null clears the column, where insert would leave it alone.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        String realmGet$color = ((IltSessionRealmProxyInterface) object).realmGet$color();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex, false);
        }

        Long realmGet$timestamp = ((IltSessionRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
        }

        Integer realmGet$capacity = ((IltSessionRealmProxyInterface) object).realmGet$capacity();
        if (realmGet$capacity != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex, realmGet$capacity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.capacityIndex, rowIndex, false);
        }

        Integer realmGet$registeredUsers = ((IltSessionRealmProxyInterface) object).realmGet$registeredUsers();
        if (realmGet$registeredUsers != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.registeredUsersIndex, rowIndex, realmGet$registeredUsers, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.registeredUsersIndex, rowIndex, false);
        }

        Integer realmGet$durationMinutes = ((IltSessionRealmProxyInterface) object).realmGet$durationMinutes();
        if (realmGet$durationMinutes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesIndex, rowIndex, realmGet$durationMinutes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationMinutesIndex, rowIndex, false);
        }

        String realmGet$description = ((IltSessionRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }

        String realmGet$type = ((IltSessionRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }

        String realmGet$location = ((IltSessionRealmProxyInterface) object).realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
        }

        Instructor instructorObj = ((IltSessionRealmProxyInterface) object).realmGet$instructor();
        // A cached instructor row is linked as is; otherwise the instructor is inserted or updated
        // first, so its own columns are also overwritten.
        if (instructorObj != null) {
            Long cacheinstructor = cache.get(instructorObj);
            if (cacheinstructor == null) {
                cacheinstructor = InstructorRealmProxy.insertOrUpdate(realm, instructorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.instructorIndex, rowIndex, cacheinstructor, false);
        } else {
            // No instructor removes any existing link from this row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.instructorIndex, rowIndex);
        }

        String realmGet$multiname = ((IltSessionRealmProxyInterface) object).realmGet$multiname();
        if (realmGet$multiname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.multinameIndex, rowIndex, realmGet$multiname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.multinameIndex, rowIndex, false);
        }

        String realmGet$webinarUrl = ((IltSessionRealmProxyInterface) object).realmGet$webinarUrl();
        if (realmGet$webinarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webinarUrlIndex, rowIndex, realmGet$webinarUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webinarUrlIndex, rowIndex, false);
        }

        Long realmGet$earliestJoinTimestamp = ((IltSessionRealmProxyInterface) object).realmGet$earliestJoinTimestamp();
        if (realmGet$earliestJoinTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.earliestJoinTimestampIndex, rowIndex, realmGet$earliestJoinTimestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.earliestJoinTimestampIndex, rowIndex, false);
        }
        // Returns the found or new row index, the same value placed in cache.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skip rules as insertList for cached and
     * already-managed objects. Each remaining Session is matched by id or given a row, then every
     * column, nulls included, is overwritten.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(Session.class);
        long tableNativePtr = table.getNativePtr();
        IltSessionColumnInfo columnInfo = (IltSessionColumnInfo) realm.f_3.c(Session.class);
        long pkColumnIndex = table.d();
        Session object = null;
        while (objects.hasNext()) {
            object = (Session) objects.next();
            // Skipping cached objects also keeps an instructor that was reached through an earlier
            // Session from being processed again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((io.realm.internal.n) object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((IltSessionRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IltSessionRealmProxyInterface) object).realmGet$id());
            }
            // As in insertOrUpdate, no extra call is made for an existing key; the row is reused
            // and overwritten.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.b(table, ((IltSessionRealmProxyInterface)object).realmGet$id());
            }
            cache.put(object, rowIndex);

            String realmGet$name = ((IltSessionRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }

            String realmGet$color = ((IltSessionRealmProxyInterface) object).realmGet$color();
            if (realmGet$color != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex, false);
            }

            Long realmGet$timestamp = ((IltSessionRealmProxyInterface) object).realmGet$timestamp();
            if (realmGet$timestamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
            }

            Integer realmGet$capacity = ((IltSessionRealmProxyInterface) object).realmGet$capacity();
            if (realmGet$capacity != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex, realmGet$capacity, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.capacityIndex, rowIndex, false);
            }

            Integer realmGet$registeredUsers = ((IltSessionRealmProxyInterface) object).realmGet$registeredUsers();
            if (realmGet$registeredUsers != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.registeredUsersIndex, rowIndex, realmGet$registeredUsers, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.registeredUsersIndex, rowIndex, false);
            }

            Integer realmGet$durationMinutes = ((IltSessionRealmProxyInterface) object).realmGet$durationMinutes();
            if (realmGet$durationMinutes != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesIndex, rowIndex, realmGet$durationMinutes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.durationMinutesIndex, rowIndex, false);
            }

            String realmGet$description = ((IltSessionRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }

            String realmGet$type = ((IltSessionRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
            }

            String realmGet$location = ((IltSessionRealmProxyInterface) object).realmGet$location();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
            }

            Instructor instructorObj = ((IltSessionRealmProxyInterface) object).realmGet$instructor();
            if (instructorObj != null) {
                Long cacheinstructor = cache.get(instructorObj);
                if (cacheinstructor == null) {
                    cacheinstructor = InstructorRealmProxy.insertOrUpdate(realm, instructorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.instructorIndex, rowIndex, cacheinstructor, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.instructorIndex, rowIndex);
            }

            String realmGet$multiname = ((IltSessionRealmProxyInterface) object).realmGet$multiname();
            if (realmGet$multiname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.multinameIndex, rowIndex, realmGet$multiname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.multinameIndex, rowIndex, false);
            }

            String realmGet$webinarUrl = ((IltSessionRealmProxyInterface) object).realmGet$webinarUrl();
            if (realmGet$webinarUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webinarUrlIndex, rowIndex, realmGet$webinarUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.webinarUrlIndex, rowIndex, false);
            }

            Long realmGet$earliestJoinTimestamp = ((IltSessionRealmProxyInterface) object).realmGet$earliestJoinTimestamp();
            if (realmGet$earliestJoinTimestamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.earliestJoinTimestampIndex, rowIndex, realmGet$earliestJoinTimestamp, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.earliestJoinTimestampIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Session holding the values of realmObject, following the instructor link
     * one level deeper each time. Nothing is copied past maxDepth: with currentDepth 0 and
     * maxDepth 1, the session is copied at 0 and its instructor at 1, and anything the instructor
     * links to is requested at 2 and comes back null. The cache keeps, for each source, its copy
     * and the shallowest depth it was filled at.
     */
    public static Session createDetachedCopy(Session realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.n.a_2<RealmModel>> cache) {
        // Also turns a null source into null, which is how an empty instructor link stays null in
        // the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache entry is built from the depth and the copy; later code compares its a with
        // currentDepth and returns its b as the copy.
        io.realm.internal.n.a_2<RealmModel> cachedObject = cache.get(realmObject);
        Session unmanagedObject;
        // First visit: a new Session is registered with its depth before its fields are filled, so
        // a link cycle back to this object gets this same copy instead of recursing forever.
        if (cachedObject == null) {
            unmanagedObject = new Session();
            cache.put(realmObject, new io.realm.internal.n.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already reached at this depth or a shallower one, so the earlier copy is returned
            // unchanged; for example, an entry cached at 1 and reached again at 2 is returned as
            // it is.
            if (currentDepth >= cachedObject.a) {
                return (Session) cachedObject.b;
            }
            // Reached at a shallower depth than before, for example cached at 2 and now reached at
            // 1: the same object is filled again and its stored depth lowered to 1, so its links
            // can now go one level deeper.
            unmanagedObject = (Session) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$id(((IltSessionRealmProxyInterface) realmObject).realmGet$id());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$name(((IltSessionRealmProxyInterface) realmObject).realmGet$name());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$color(((IltSessionRealmProxyInterface) realmObject).realmGet$color());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$timestamp(((IltSessionRealmProxyInterface) realmObject).realmGet$timestamp());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$capacity(((IltSessionRealmProxyInterface) realmObject).realmGet$capacity());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$registeredUsers(((IltSessionRealmProxyInterface) realmObject).realmGet$registeredUsers());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$durationMinutes(((IltSessionRealmProxyInterface) realmObject).realmGet$durationMinutes());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$description(((IltSessionRealmProxyInterface) realmObject).realmGet$description());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$type(((IltSessionRealmProxyInterface) realmObject).realmGet$type());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$location(((IltSessionRealmProxyInterface) realmObject).realmGet$location());

        // Deep copy of instructor
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$instructor(InstructorRealmProxy.createDetachedCopy(((IltSessionRealmProxyInterface) realmObject).realmGet$instructor(), currentDepth + 1, maxDepth, cache));
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$multiname(((IltSessionRealmProxyInterface) realmObject).realmGet$multiname());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$webinarUrl(((IltSessionRealmProxyInterface) realmObject).realmGet$webinarUrl());
        ((IltSessionRealmProxyInterface) unmanagedObject).realmSet$earliestJoinTimestamp(((IltSessionRealmProxyInterface) realmObject).realmGet$earliestJoinTimestamp());
        // The copy is a plain Session, so later reads from it do not touch the realm.
        return unmanagedObject;
    }

    /**
     * Overwrites every property of the managed realmObject except id with newObject's values,
     * nulls included, so after the call the row mirrors newObject apart from its key. The
     * instructor follows copy's three-way rule, but copyOrUpdate is always called with update true
     * here, so the linked Instructor is updated as well as copied.
     */
    static Session updateValues(Realm realm, Session realmObject, Session newObject, Map<RealmModel, io.realm.internal.n> cache) {
        ((IltSessionRealmProxyInterface) realmObject).realmSet$name(((IltSessionRealmProxyInterface) newObject).realmGet$name());
        ((IltSessionRealmProxyInterface) realmObject).realmSet$color(((IltSessionRealmProxyInterface) newObject).realmGet$color());
        ((IltSessionRealmProxyInterface) realmObject).realmSet$timestamp(((IltSessionRealmProxyInterface) newObject).realmGet$timestamp());
        ((IltSessionRealmProxyInterface) realmObject).realmSet$capacity(((IltSessionRealmProxyInterface) newObject).realmGet$capacity());
        ((IltSessionRealmProxyInterface) realmObject).realmSet$registeredUsers(((IltSessionRealmProxyInterface) newObject).realmGet$registeredUsers());
        ((IltSessionRealmProxyInterface) realmObject).realmSet$durationMinutes(((IltSessionRealmProxyInterface) newObject).realmGet$durationMinutes());
        ((IltSessionRealmProxyInterface) realmObject).realmSet$description(((IltSessionRealmProxyInterface) newObject).realmGet$description());
        ((IltSessionRealmProxyInterface) realmObject).realmSet$type(((IltSessionRealmProxyInterface) newObject).realmGet$type());
        ((IltSessionRealmProxyInterface) realmObject).realmSet$location(((IltSessionRealmProxyInterface) newObject).realmGet$location());

        // A null instructor in newObject clears the existing link instead of leaving it in place.
        Instructor instructorObj = ((IltSessionRealmProxyInterface) newObject).realmGet$instructor();
        if (instructorObj == null) {
            ((IltSessionRealmProxyInterface) realmObject).realmSet$instructor(null);
        } else {
            Instructor cacheinstructor = (Instructor) cache.get(instructorObj);
            if (cacheinstructor != null) {
                ((IltSessionRealmProxyInterface) realmObject).realmSet$instructor(cacheinstructor);
            } else {
                ((IltSessionRealmProxyInterface) realmObject).realmSet$instructor(InstructorRealmProxy.copyOrUpdate(realm, instructorObj, true, (Map) cache));
            }
        }

        ((IltSessionRealmProxyInterface) realmObject).realmSet$multiname(((IltSessionRealmProxyInterface) newObject).realmGet$multiname());
        ((IltSessionRealmProxyInterface) realmObject).realmSet$webinarUrl(((IltSessionRealmProxyInterface) newObject).realmGet$webinarUrl());
        ((IltSessionRealmProxyInterface) realmObject).realmSet$earliestJoinTimestamp(((IltSessionRealmProxyInterface) newObject).realmGet$earliestJoinTimestamp());
        // Returns the same managed object it was given, now holding newObject's values.
        return realmObject;
    }

    /**
     * Reports each property as {name:value}, joined by commas inside IltSession = proxy[...], for
     * example IltSession = proxy[{id:7},{name:null},...]. An invalid object gives Invalid object
     * and reads no columns. Each getter is called twice, once for the null test and once to
     * append.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The order of the parts below follows FIELD_NAMES, so adding a field means adding its
        // part here in the same place.
        StringBuilder stringBuilder = new StringBuilder("IltSession = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color:");
        stringBuilder.append(realmGet$color() != null ? realmGet$color() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp() != null ? realmGet$timestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{capacity:");
        stringBuilder.append(realmGet$capacity() != null ? realmGet$capacity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registeredUsers:");
        stringBuilder.append(realmGet$registeredUsers() != null ? realmGet$registeredUsers() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationMinutes:");
        stringBuilder.append(realmGet$durationMinutes() != null ? realmGet$durationMinutes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instructor:");
        // The linked object is shown only by the word Instructor, so printing never expands the
        // other model.
        stringBuilder.append(realmGet$instructor() != null ? "Instructor" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{multiname:");
        stringBuilder.append(realmGet$multiname() != null ? realmGet$multiname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{webinarUrl:");
        stringBuilder.append(realmGet$webinarUrl() != null ? realmGet$webinarUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{earliestJoinTimestamp:");
        stringBuilder.append(realmGet$earliestJoinTimestamp() != null ? realmGet$earliestJoinTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state; the copy and insert code call it on other objects to reach their
     * realm and row.
     */
    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    /**
     * Hashes the same three things equals compares: the realm's h(), the table name and the row
     * index, so equal proxies hash alike. Starting at 17, each part is folded in as 31 * result +
     * part. The long row index is reduced to an int by XOR-ing its upper and lower 32 bits, so row
     * 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().h();
        String tableName = proxyState.getRow$realm().b().j();
        long rowIndex = proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The XOR keeps both halves in play, so rows whose indices differ only above bit 31 still
        // tend to hash differently.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row, meaning the
     * same realm h(), the same table name and the same row index. Property values are never
     * compared, and the getClass test means a plain Session never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IltSessionRealmProxy aIltSession = (IltSessionRealmProxy)o;

        String path = proxyState.getRealm$realm().h();
        String otherPath = aIltSession.proxyState.getRealm$realm().h();
        // Null-safe comparison: two null values count as equal, while null against a non-null
        // value does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aIltSession.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after the cheaper identity and string checks have passed.
        if (proxyState.getRow$realm().c() != aIltSession.proxyState.getRow$realm().c()) return false;

        return true;
    }

    /**
     * The same table name that validateTable looks up, made of class_ and the schema name
     * IltSession.
     */
    public static String getTableName() {
        return "class_IltSession";
    }

    /**
     * Holds the column position of each of the fourteen properties, looked up by name and type
     * from a table. The copy constructor and the two a overrides let an instance be duplicated. A
     * new field has to be added to the first constructor, to the copy in a(src, dst), and to the
     * count passed to super.
     */
    static final class IltSessionColumnInfo extends io.realm.internal.c_2 {
        /**
         * Every field below is a position in the class_IltSession table and is read with the row
         * methods in the accessors above.
         */
        long idIndex;
        long nameIndex;
        long colorIndex;
        long timestampIndex;
        long capacityIndex;
        long registeredUsersIndex;
        long durationMinutesIndex;
        long descriptionIndex;
        long typeIndex;
        long locationIndex;
        long instructorIndex;
        long multinameIndex;
        long webinarUrlIndex;
        long earliestJoinTimestampIndex;

        /**
         * Looks up each position with a(table, name, type) in FIELD_NAMES order, pairing each name
         * with the type the schema declares for it. The 14 passed to super matches the number of
         * lookups below.
         */
        IltSessionColumnInfo(SharedRealm sharedRealm, Table table) {
            super(14);
            this.idIndex = a(table, "id", RealmFieldType.INTEGER);
            this.nameIndex = a(table, "name", RealmFieldType.STRING);
            this.colorIndex = a(table, "color", RealmFieldType.STRING);
            this.timestampIndex = a(table, "timestamp", RealmFieldType.INTEGER);
            this.capacityIndex = a(table, "capacity", RealmFieldType.INTEGER);
            this.registeredUsersIndex = a(table, "registeredUsers", RealmFieldType.INTEGER);
            this.durationMinutesIndex = a(table, "durationMinutes", RealmFieldType.INTEGER);
            this.descriptionIndex = a(table, "description", RealmFieldType.STRING);
            this.typeIndex = a(table, "type", RealmFieldType.STRING);
            this.locationIndex = a(table, "location", RealmFieldType.STRING);
            this.instructorIndex = a(table, "instructor", RealmFieldType.OBJECT);
            this.multinameIndex = a(table, "multiname", RealmFieldType.STRING);
            this.webinarUrlIndex = a(table, "webinarUrl", RealmFieldType.STRING);
            this.earliestJoinTimestampIndex = a(table, "earliestJoinTimestamp", RealmFieldType.INTEGER);
        }

        /**
         * Copies another instance: the base takes src and mutable, then a(src, this) copies all
         * fourteen positions across.
         */
        IltSessionColumnInfo(io.realm.internal.c_2 src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Makes a copy of this object with the given mutable flag, by way of the copy constructor.
         */
        @Override
        protected final io.realm.internal.c_2 a(boolean mutable) {
            return new IltSessionColumnInfo(this, mutable);
        }

        /**
         * Field-by-field copy. The casts require both arguments to be IltSessionColumnInfo, and
         * any field left out here would keep the long default of 0 in the copy, pointing accessors
         * at the first column.
         */
        @Override
        protected final void a(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final IltSessionColumnInfo src = (IltSessionColumnInfo) rawSrc;
            final IltSessionColumnInfo dst = (IltSessionColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.colorIndex = src.colorIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.capacityIndex = src.capacityIndex;
            dst.registeredUsersIndex = src.registeredUsersIndex;
            dst.durationMinutesIndex = src.durationMinutesIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.typeIndex = src.typeIndex;
            dst.locationIndex = src.locationIndex;
            dst.instructorIndex = src.instructorIndex;
            dst.multinameIndex = src.multinameIndex;
            dst.webinarUrlIndex = src.webinarUrlIndex;
            dst.earliestJoinTimestampIndex = src.earliestJoinTimestampIndex;
        }
    }
}
