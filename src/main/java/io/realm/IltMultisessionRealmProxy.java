/*
 * Maps the MultiSession model onto a storage table named class_IltMultisession through the Realm
 * library, as a proxy subclass whose getters and setters read and write a table row instead of
 * Java fields. A nested column-info class holds 14 column indices looked up from the table by name
 * and type. validateTable builds that object only after checking the stored table against the
 * expected columns, link targets and primary key, and the accessors pass its indices on every row
 * access. k_ must run before any accessor, because it is the only place that assigns columnInfo
 * and proxyState. The static copy, insert and update methods move whole object graphs into a
 * Realm, and createDetachedCopy builds plain MultiSession objects back out to a chosen depth; all
 * of them share a caller-supplied cache keyed by source object.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Instructor;
import com.ixnolor.android.data.model.db.MultiSession;
import com.ixnolor.android.data.model.db.Registration;
import com.ixnolor.android.data.model.db.Session;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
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
 * Extends MultiSession so a managed instance can stand in wherever the model type is expected.
 * Every overridden accessor goes to the row held by proxyState and ignores the inherited fields.
 * The static methods below never touch instance state, but they share the columnInfo type and use
 * the same accessor interface on both source and target objects.
 */
public class IltMultisessionRealmProxy extends MultiSession
        implements RealmObjectProxy, IltMultisessionRealmInterface {

    // Column indices of the IltMultisession table.
    static final class IltMultisessionColumnInfo extends io.realm.internal.ColumnInfo {
        /**
         * Each index is whatever the base class's a method returns for the column name and field
         * type, so the value comes from the table and not from the order of these declarations.
         */
        long idIndex;
        long nameIndex;
        long multinameIndex;
        long registrationIndex;
        long colorIndex;
        long startTimestampIndex;
        long capacityIndex;
        long registeredUsersIndex;
        long durationMinutesIndex;
        long descriptionIndex;
        long typeIndex;
        long locationIndex;
        long instructorIndex;
        /**
         * Index of the list column; the accessors use it to reach a link view rather than a scalar
         * cell.
         */
        long sessionsIndex;

        /**
         * Resolves every index against a live table. validateTable calls this after the column
         * count check and before the per-field checks. The realm argument is accepted but not read
         * in this body.
         */
        IltMultisessionColumnInfo(SharedRealm realm, Table table) {

            // 14 matches the number of index assignments below, the FIELD_NAMES entries and the
            // count expected in validateTable, so a new column has to be added in all of these
            // places together.
            super(14);
            // Each call passes the column name with the RealmFieldType expected for it. These
            // types are the same ones that validateTable later checks against the column-type map.
            this.idIndex = a(table, "id", io.realm.RealmFieldType.INTEGER);
            this.nameIndex = a(table, "name", io.realm.RealmFieldType.STRING);
            this.multinameIndex = a(table, "multiname", io.realm.RealmFieldType.STRING);
            // registration and instructor are OBJECT links and sessions is a LIST; validateTable
            // also checks the class that each of these links points to.
            this.registrationIndex = a(table, "registration", io.realm.RealmFieldType.OBJECT);
            this.colorIndex = a(table, "color", io.realm.RealmFieldType.STRING);
            this.startTimestampIndex = a(table, "startTimestamp", io.realm.RealmFieldType.INTEGER);
            this.capacityIndex = a(table, "capacity", io.realm.RealmFieldType.INTEGER);
            this.registeredUsersIndex = a(table, "registeredUsers", io.realm.RealmFieldType.INTEGER);
            this.durationMinutesIndex = a(table, "durationMinutes", io.realm.RealmFieldType.INTEGER);
            this.descriptionIndex = a(table, "description", io.realm.RealmFieldType.STRING);
            this.typeIndex = a(table, "type", io.realm.RealmFieldType.STRING);
            this.locationIndex = a(table, "location", io.realm.RealmFieldType.STRING);
            this.instructorIndex = a(table, "instructor", io.realm.RealmFieldType.OBJECT);
            // Last of the 14 lookups; a column added to the schema needs its own field and lookup
            // here, or its index stays at the long default of 0.
            this.sessionsIndex = a(table, "sessions", io.realm.RealmFieldType.LIST);
        }

        /**
         * Copy constructor. The base class receives src and the mutable flag, and the a(src, this)
         * override below then copies all 14 indices, so the new object starts with the same
         * positions as src.
         */
        IltMultisessionColumnInfo(io.realm.internal.ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Produces a copy of this column info through the copy constructor and passes the mutable
         * flag through unchanged.
         */
        @Override
        protected final io.realm.internal.ColumnInfo a(boolean mutable) {
            return new IltMultisessionColumnInfo(this, mutable);
        }

        /**
         * Copies each index field from src to dst. Both arguments are cast to this class, so a
         * ColumnInfo of any other subtype throws ClassCastException here. A field left out of this
         * list keeps its default of 0 in every copy.
         */
        @Override
        protected final void a(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final IltMultisessionColumnInfo src = (IltMultisessionColumnInfo) rawSrc;
            final IltMultisessionColumnInfo dst = (IltMultisessionColumnInfo) rawDst;
            // The order of these assignments does not matter, because each one reads only from src
            // and writes only to dst.
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.multinameIndex = src.multinameIndex;
            dst.registrationIndex = src.registrationIndex;
            dst.colorIndex = src.colorIndex;
            dst.startTimestampIndex = src.startTimestampIndex;
            dst.capacityIndex = src.capacityIndex;
            dst.registeredUsersIndex = src.registeredUsersIndex;
            dst.durationMinutesIndex = src.durationMinutesIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.typeIndex = src.typeIndex;
            dst.locationIndex = src.locationIndex;
            dst.instructorIndex = src.instructorIndex;
            dst.sessionsIndex = src.sessionsIndex;
        }
    }

    /**
     * Initialised when the class loads. It comes before the static block below, because Java runs
     * static initialisers in textual order, and getSchemaInfo hands out this same instance each
     * time.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedSchemaInfo();
    /**
     * Assigned once in the static block. It is wrapped with Collections.unmodifiableList, so add
     * or remove on it throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // Names go in the same order as the column-info fields and the schema builder calls, 14 in
        // all.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("multiname");
        fieldNames.add("registration");
        fieldNames.add("color");
        fieldNames.add("startTimestamp");
        fieldNames.add("capacity");
        fieldNames.add("registeredUsers");
        fieldNames.add("durationMinutes");
        fieldNames.add("description");
        fieldNames.add("type");
        fieldNames.add("location");
        fieldNames.add("instructor");
        fieldNames.add("sessions");
        // The wrapper is a view over the local list, and no other reference to that list escapes
        // this block, so the contents cannot change after class loading.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Assigned only in k_ and read by every instance accessor; it stays null until k_ has run.
     */
    private IltMultisessionColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded field names for this
     * instance. k_ uses its null state to tell whether it has already run.
     */
    private ProxyState<MultiSession> proxyState;
    /**
     * Created lazily by getSessions2 and then reused. setSessions writes through a fresh link view
     * and never resets this field.
     */
    private RealmList<Session> sessionsList;

    /**
     * Calls setConstructionFinished on proxyState directly, so proxyState must already be non-null
     * when this constructor runs. In copyOrUpdate the constructor is called only after the object
     * context has been filled.
     */
    IltMultisessionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills the instance from the context returned by BaseRealm.g.get(): column info from its c(),
     * realm from a(), row from b(), the default-value flag from d() and excluded fields from e().
     * copyOrUpdate fills this same context before it constructs a proxy.
     */
    @Override
    public void k_() {
        // Any call after the first returns at once, so a later call cannot replace the realm, row
        // or column info bound by the first.
        if (this.proxyState != null) {
            return;
        }
        // The cast fixes the expected context type. A context of another type fails here before
        // any field is assigned.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        this.columnInfo = (IltMultisessionColumnInfo) context.c();
        // The ProxyState is bound to this instance, and m_ exposes it so that other proxies can
        // compare realms and read row positions.
        this.proxyState = new ProxyState<MultiSession>(this);
        // The realm, row and flags are copied one at a time, so the ProxyState exists before any
        // of them is set.
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.b());
        proxyState.setAcceptDefaultValue$realm(context.d());
        proxyState.setExcludeFields$realm(context.e());
    }

    /**
     * Calls the realm's e() before touching the row, as every getter here does. It returns null
     * when the row's b test on the id column is true, and otherwise narrows the stored long.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getId() {
        this.proxyState.getRealm$realm().e();
        // This b test on the row is what separates a null id from a stored number. Without it the
        // long read below would run for every row.
        if (this.proxyState.getRow$realm().b(this.columnInfo.idIndex)) {
            return null;
        }
        // The int cast keeps only the low 32 bits of the stored long, so a stored 4294967297 would
        // come back as 1 and a stored 2147483648 as -2147483648.
        return (int) this.proxyState.getRow$realm().f(this.columnInfo.idIndex);
    }

    /**
     * On a proxy this method writes nothing in any path. After construction it throws, whatever
     * the value, even one equal to the current id. During construction it returns silently, so the
     * id stays as given when the row was created, for example by realm.a in copy.
     */
    @Override
    public void setId(Integer value) {
        // The realm's e() runs before the exception, so whatever that call enforces is applied
        // even though the write itself is refused.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the name column through the row's k method. Unlike the numeric getters, there is no
     * separate test here that returns null first.
     */
    @Override
    public String getName() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.nameIndex);
    }

    /**
     * Three cases. After construction, the realm's e() runs and the value goes to the row's c or a
     * method depending on null. During construction with the default-value flag on, the write goes
     * through the row's table. During construction with the flag off, the value is dropped and the
     * column keeps what the row already holds.
     */
    @Override
    public void setName(String value) {
        // isUnderConstruction decides between writing through the row and the construction-time
        // path below, and every string, number and link setter in this class branches on it the
        // same way.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            // Null is routed to the row's c method rather than to a with a null argument. Each
            // nullable setter in this class follows the same split.
            if (value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.nameIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.nameIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            // On the construction path, the row's table (row.b()) receives the column index and
            // the row position from row.c() explicitly, and every write in this branch ends with a
            // true argument.
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                // This null case uses the three-argument table call, which carries no value, while
                // the non-null case below adds the value before the flag.
                row.b().a(this.columnInfo.nameIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.nameIndex, row.c(), value, true);
            }
        }
    }

    /**
     * Reads multiname the same way getName reads name: no null pre-test, just the row's k method
     * on the multiname index.
     */
    @Override
    public String getMultiname() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.multinameIndex);
    }

    /**
     * Same three-way split as setName, applied to the multiname column. A construction-time call
     * with the default-value flag off leaves the column unchanged.
     */
    @Override
    public void setMultiname(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.multinameIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.multinameIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.b().a(this.columnInfo.multinameIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.multinameIndex, row.c(), value, true);
            }
        }
    }

    /**
     * Returns null when the row's a test on the registration link column is true. Otherwise it
     * asks the realm for a Registration at the position returned by the row's m method, passing
     * false and an empty excluded-field list.
     */
    @Override
    public Registration getRegistration2() {
        this.proxyState.getRealm$realm().e();
        // This null test comes before m is called, so m is only ever reached for a link that
        // passed the test.
        if (this.proxyState.getRow$realm().a(this.columnInfo.registrationIndex)) {
            return null;
        }
        // The Registration class and an empty excluded-field list are passed explicitly. The same
        // call shape is used for Instructor in getInstructor.
        return this.proxyState.getRealm$realm().a(Registration.class, this.proxyState.getRow$realm().m(this.columnInfo.registrationIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to a Registration. After construction, null clears the link through the row's
     * o method. Any other value must be managed, valid and from the same realm instance, or
     * IllegalArgumentException is thrown. During construction the default-value path below
     * applies, and otherwise nothing is written.
     */
    @Override
    public void setRegistration(Registration value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            // The early return keeps a null value away from the isManaged, isValid and realm
            // checks that follow.
            if (value == null) {
                this.proxyState.getRow$realm().o(this.columnInfo.registrationIndex);
                return;
            }
            // Unmanaged objects are rejected here instead of being copied in. Only the
            // construction-time path converts unmanaged values, so after construction a plain new
            // Registration fails at this line.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Realms are compared with != on references, so two distinct realm objects count as
            // different even if they represent the same data.
            if (((RealmObjectProxy) value).m_().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // The link stores the target row's position taken from its c(), read through the
            // target's m_() ProxyState.
            this.proxyState.getRow$realm().b(this.columnInfo.registrationIndex, ((RealmObjectProxy) value).m_().getRow$realm().c());
        } else if (this.proxyState.getAcceptDefaultValue$realm() && !this.proxyState.getExcludeFields$realm().contains("registration")) {
            // Reached only during construction with the default-value flag on and registration
            // missing from the excluded fields. An unmanaged value is first replaced by the result
            // of the realm's a method, so the checks below apply to that result and not to the
            // caller's object.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.getRealm$realm()).a(value);
            }
            // The row is read after any replacement above, and the null case below clears the link
            // through o just as the post-construction path does.
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.o(this.columnInfo.registrationIndex);
                return;
            }
            // isManaged is not tested again here, because any unmanaged value was already replaced
            // above; only validity and the realm match remain to check.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).m_().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Writes through the row's table with the row position and a trailing true, matching
            // the construction-time writes of the scalar setters.
            row.b().b(this.columnInfo.registrationIndex, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
        }
    }

    /**
     * Same read pattern as getName, on the color column.
     */
    @Override
    public String getColor() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.colorIndex);
    }

    /**
     * Same three-way split as setName, applied to the color column.
     */
    @Override
    public void setColor(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.colorIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.colorIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.b().a(this.columnInfo.colorIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.colorIndex, row.c(), value, true);
            }
        }
    }

    /**
     * Like getId, this tests the row's b on the column and returns null when it is true. Unlike
     * getId it returns the stored long without narrowing, so the full 64-bit value comes back.
     */
    @Override
    public Long getStartTimestamp2() {
        this.proxyState.getRealm$realm().e();
        if (this.proxyState.getRow$realm().b(this.columnInfo.startTimestampIndex)) {
            return null;
        }
        // The long read is returned as is and autoboxed into a Long.
        return this.proxyState.getRow$realm().f(this.columnInfo.startTimestampIndex);
    }

    /**
     * Same three-way split as the string setters. A non-null value is unboxed with longValue, so
     * the whole 64-bit timestamp is written.
     */
    @Override
    public void setStartTimestamp(Long value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.startTimestampIndex);
            } else {
                // The long overload of the row's a method is chosen by the primitive argument
                // type.
                this.proxyState.getRow$realm().a(this.columnInfo.startTimestampIndex, value.longValue());
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.b().a(this.columnInfo.startTimestampIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.startTimestampIndex, row.c(), value.longValue(), true);
            }
        }
    }

    /**
     * Same null test and int narrowing as getId. For example, a stored 5000000000 would come back
     * as 705032704, which is its low 32 bits.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getCapacity() {
        this.proxyState.getRealm$realm().e();
        if (this.proxyState.getRow$realm().b(this.columnInfo.capacityIndex)) {
            return null;
        }
        // The (int) cast is why this method carries @SuppressWarnings("cast").
        return (int) this.proxyState.getRow$realm().f(this.columnInfo.capacityIndex);
    }

    /**
     * Unboxes with intValue, so every value an Integer can hold fits, and Java widens it to long
     * where the row method takes a long.
     */
    @Override
    public void setCapacity(Integer value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.capacityIndex);
            } else {
                // Null is kept apart from zero: null goes to the row's c, while 0 is written as a
                // number.
                this.proxyState.getRow$realm().a(this.columnInfo.capacityIndex, value.intValue());
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.b().a(this.columnInfo.capacityIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.capacityIndex, row.c(), value.intValue(), true);
            }
        }
    }

    /**
     * Same pattern as getCapacity, on the registeredUsers column. The trailing 2 in the name is
     * part of the interface method being overridden.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getRegisteredUsers2() {
        this.proxyState.getRealm$realm().e();
        if (this.proxyState.getRow$realm().b(this.columnInfo.registeredUsersIndex)) {
            return null;
        }
        return (int) this.proxyState.getRow$realm().f(this.columnInfo.registeredUsersIndex);
    }

    /**
     * Same three-way split as setCapacity, on the registeredUsers column. Both copy and update
     * call it with the source object's getter value.
     */
    @Override
    public void setRegisteredUsers2(Integer value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.registeredUsersIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.registeredUsersIndex, value.intValue());
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.b().a(this.columnInfo.registeredUsersIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.registeredUsersIndex, row.c(), value.intValue(), true);
            }
        }
    }

    /**
     * Same null test and int narrowing as getCapacity, on the durationMinutes column.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getDurationMinutes() {
        this.proxyState.getRealm$realm().e();
        if (this.proxyState.getRow$realm().b(this.columnInfo.durationMinutesIndex)) {
            return null;
        }
        return (int) this.proxyState.getRow$realm().f(this.columnInfo.durationMinutesIndex);
    }

    /**
     * Same three-way split as setCapacity, on the durationMinutes column.
     */
    @Override
    public void setDurationMinutes(Integer value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.durationMinutesIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.durationMinutesIndex, value.intValue());
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.b().a(this.columnInfo.durationMinutesIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.durationMinutesIndex, row.c(), value.intValue(), true);
            }
        }
    }

    /**
     * Same read pattern as getName, on the description column.
     */
    @Override
    public String getDescription() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.descriptionIndex);
    }

    /**
     * Same three-way split as setName, on the description column.
     */
    @Override
    public void setDescription(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.descriptionIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.descriptionIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.b().a(this.columnInfo.descriptionIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.descriptionIndex, row.c(), value, true);
            }
        }
    }

    /**
     * Same read pattern as getName, on the type column.
     */
    @Override
    public String getType() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.typeIndex);
    }

    /**
     * Same three-way split as setName, on the type column.
     */
    @Override
    public void setType(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.typeIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.typeIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.b().a(this.columnInfo.typeIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.typeIndex, row.c(), value, true);
            }
        }
    }

    /**
     * Same read pattern as getName, on the location column.
     */
    @Override
    public String getLocation() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.locationIndex);
    }

    /**
     * Same three-way split as setName, on the location column.
     */
    @Override
    public void setLocation(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.locationIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.locationIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.b().a(this.columnInfo.locationIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.locationIndex, row.c(), value, true);
            }
        }
    }

    /**
     * Same shape as getRegistration2: the row's a test on the instructor index returns null, and
     * otherwise the realm resolves an Instructor from the row's m position.
     */
    @Override
    public Instructor getInstructor() {
        this.proxyState.getRealm$realm().e();
        if (this.proxyState.getRow$realm().a(this.columnInfo.instructorIndex)) {
            return null;
        }
        return this.proxyState.getRealm$realm().a(Instructor.class, this.proxyState.getRow$realm().m(this.columnInfo.instructorIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as setRegistration, applied to the instructor link: after construction only
     * managed, valid values from this realm instance are accepted and null clears the link. During
     * construction the default-value path applies only if instructor is not in the excluded
     * fields.
     */
    @Override
    public void setInstructor(Instructor value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().o(this.columnInfo.instructorIndex);
                return;
            }
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).m_().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            this.proxyState.getRow$realm().b(this.columnInfo.instructorIndex, ((RealmObjectProxy) value).m_().getRow$realm().c());
        } else if (this.proxyState.getAcceptDefaultValue$realm() && !this.proxyState.getExcludeFields$realm().contains("instructor")) {
            // An unmanaged Instructor is replaced by the realm's a result before the row is read
            // and before the validity and realm checks.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.getRealm$realm()).a(value);
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.o(this.columnInfo.instructorIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).m_().getRealm$realm() != this.proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.b().b(this.columnInfo.instructorIndex, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
        }
    }

    /**
     * The realm's e() runs on every call, even when the cached list is returned. The first call
     * wraps the row's n link view in a RealmList of Session bound to this realm and keeps it, so
     * later calls return that same list object.
     */
    @Override
    public RealmList<Session> getSessions2() {
        this.proxyState.getRealm$realm().e();
        // The cached list is never cleared by this class, so it stays tied to the link view
        // obtained on the first call.
        if (this.sessionsList != null) {
            return this.sessionsList;
        } else {
            // The Session class, the link view and the realm are all passed to the RealmList, so
            // reads through it go to the stored links and not to a Java collection.
            LinkView linkView = this.proxyState.getRow$realm().n(this.columnInfo.sessionsIndex);
            this.sessionsList = new RealmList<Session>(Session.class, linkView, this.proxyState.getRealm$realm());
            return this.sessionsList;
        }
    }

    /**
     * Replaces the session links. After construction, the link view's a method runs before value
     * is looked at. Then each element must be managed, valid and from this realm instance, and
     * elements are added in list order. A bad element throws after the elements before it have
     * already been added.
     */
    @Override
    public void setSessions(RealmList<Session> value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            // A fresh link view is fetched here instead of reusing sessionsList, so this method
            // does not depend on getSessions2 having been called.
            LinkView linkView = this.proxyState.getRow$realm().n(this.columnInfo.sessionsIndex);
            linkView.a();
            // A null value ends the method right after the link view's a call, with nothing added.
            if (value == null) {
                return;
            }
            // The cast lets the loop read each element as a RealmModel, so it can be passed to
            // isManaged, isValid and m_ without a Session-specific type.
            for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
                if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                    throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
                }
                if (((RealmObjectProxy) linkedObject).m_().getRealm$realm() != this.proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                // Each link is added by the element's row position from c(), so list order becomes
                // link order.
                linkView.b(((RealmObjectProxy) linkedObject).m_().getRow$realm().c());
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm() && !this.proxyState.getExcludeFields$realm().contains("sessions")) {
            // Reached during construction with the default-value flag on and sessions not
            // excluded. When value.a() is false, the list is rebuilt: nulls and managed items are
            // kept and unmanaged items are replaced by the realm's a result, in the same order.
            // For example, [managed s1, unmanaged s2] becomes [s1, a(s2)].
            if (value != null && !value.a()) {
                Realm realm = (Realm) this.proxyState.getRealm$realm();
                RealmList<Session> detachedList = new RealmList<Session>();
                Iterator it = value.iterator();
                while (it.hasNext()) {
                    Session item = (Session) it.next();
                    // Nulls and managed items pass through unchanged, so the checks in the loop
                    // below still apply to them.
                    if (item == null || RealmObject.isManaged(item)) {
                        detachedList.a(item);
                    } else {
                        detachedList.a(realm.a(item));
                    }
                }
                // value now refers to the rebuilt list, and the caller's list is left as it was.
                value = detachedList;
            }
            // The realm's e() is called only at this point on the construction path, after any
            // items have been replaced.
            this.proxyState.getRealm$realm().e();
            LinkView linkView2 = this.proxyState.getRow$realm().n(this.columnInfo.sessionsIndex);
            // As on the post-construction path, the link view's a method runs before any items are
            // added.
            linkView2.a();
            // A null value leaves the link view after its a call with nothing added, the same
            // outcome as the post-construction null case.
            if (value != null) {
                Iterator it2 = value.iterator();
                while (it2.hasNext()) {
                    RealmModel linkedObject2 = (RealmModel) it2.next();
                    if (!(RealmObject.isManaged(linkedObject2) && RealmObject.isValid(linkedObject2))) {
                        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
                    }
                    if (((RealmObjectProxy) linkedObject2).m_().getRealm$realm() != this.proxyState.getRealm$realm()) {
                        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                    }
                    linkView2.b(((RealmObjectProxy) linkedObject2).m_().getRow$realm().c());
                }
            }
        }
    }

    /**
     * Declares the 14 properties in FIELD_NAMES order. Only id passes true for the first two
     * flags. The link and list properties name IltRegistration, Instructor and IltSession as
     * targets, and validateTable looks these up as class_IltRegistration, class_Instructor and
     * class_IltSession.
     */
    private static OsObjectSchemaInfo createExpectedSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("IltMultisession");
        builder.a("id", RealmFieldType.INTEGER, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("multiname", RealmFieldType.STRING, false, false, false);
        // Link properties use the overload that takes a target class name instead of three flags.
        builder.a("registration", RealmFieldType.OBJECT, "IltRegistration");
        builder.a("color", RealmFieldType.STRING, false, false, false);
        builder.a("startTimestamp", RealmFieldType.INTEGER, false, false, false);
        builder.a("capacity", RealmFieldType.INTEGER, false, false, false);
        builder.a("registeredUsers", RealmFieldType.INTEGER, false, false, false);
        builder.a("durationMinutes", RealmFieldType.INTEGER, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("type", RealmFieldType.STRING, false, false, false);
        builder.a("location", RealmFieldType.STRING, false, false, false);
        builder.a("instructor", RealmFieldType.OBJECT, "Instructor");
        builder.a("sessions", RealmFieldType.LIST, "IltSession");
        // The builder's a() result becomes SCHEMA_INFO. This method runs only once, during class
        // initialisation.
        return builder.a();
    }

    /**
     * Returns the instance built at class load, so all callers share one object.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return SCHEMA_INFO;
    }

    /**
     * Checks the stored class_IltMultisession table against this model and returns column info
     * only if every check passes. Each failure throws RealmMigrationNeededException carrying
     * sharedRealm.h(). The checks run in a fixed order, so the first mismatch decides the message
     * and later problems are not reported.
     */
    public static IltMultisessionColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The else branch at the very end handles a missing table, so every other check runs only
        // when sharedRealm.a reports the table name.
        if (sharedRealm.a("class_IltMultisession")) {
            Table table = sharedRealm.b("class_IltMultisession");
            long columnCount = table.c();
            // Fewer than 14 columns always throws. More than 14 is only logged when
            // allowExtraColumns is true and throws otherwise. For example, 16 columns with
            // allowExtraColumns true logs "expected 14 but was 16" and goes on, while 13 throws
            // whatever the flag is.
            if (columnCount != 14) {
                if (columnCount < 14) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 14 but was " + columnCount);
                }
                // Extra columns are tolerated here, and the name-based checks below never look at
                // them.
                if (allowExtraColumns) {
                    RealmLog.a("Field count is more than expected - expected 14 but was %1$d", Long.valueOf(columnCount));
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 14 but was " + columnCount);
                }
            }
            // The map is keyed by column name over all columns, extras included, so the checks
            // below find columns by name and not by position.
            Map<String, RealmFieldType> columnTypes = new HashMap<>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.c(i), table.d(i));
            }
            // Built before the primary key checks, because table.d() is compared with the resolved
            // idIndex.
            IltMultisessionColumnInfo columnInfo = new IltMultisessionColumnInfo(sharedRealm, table);
            // The primary key checks come first: the table must pass e(), its d() must equal
            // idIndex, id must exist as INTEGER, pass the b test on its index, and pass l for the
            // index that a returns for "id".
            if (!table.e()) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
            } else if (table.d() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.c(table.d()) + " to field id");
            } else if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("id") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'id' in existing Realm file.");
            } else if (!table.b(columnInfo.idIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
            } else if (!table.l(table.a("id"))) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            } else if (!columnTypes.containsKey("name")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("name") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'name' in existing Realm file.");
            } else if (!table.b(columnInfo.nameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("multiname")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'multiname' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("multiname") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'multiname' in existing Realm file.");
            } else if (!table.b(columnInfo.multinameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'multiname' is required. Either set @Required to field 'multiname' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("registration")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'registration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("registration") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'IltRegistration' for field 'registration'");
            } else if (!sharedRealm.a("class_IltRegistration")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_IltRegistration' for field 'registration'");
            } else {
                // Nesting begins here because the target table has to be fetched before its
                // comparison. The remaining checks continue inside this else block.
                Table table2 = sharedRealm.b("class_IltRegistration");
                // The message shows the j() of the current link target next to that of the
                // expected table.
                if (!table.f(columnInfo.registrationIndex).a(table2)) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'registration': '" + table.f(columnInfo.registrationIndex).j() + "' expected - was '" + table2.j() + "'");
                } else if (!columnTypes.containsKey("color")) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'color' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("color") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'color' in existing Realm file.");
                } else if (!table.b(columnInfo.colorIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'color' is required. Either set @Required to field 'color' or migrate using RealmObjectSchema.setNullable().");
                } else if (!columnTypes.containsKey("startTimestamp")) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'startTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("startTimestamp") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Long' for field 'startTimestamp' in existing Realm file.");
                } else if (!table.b(columnInfo.startTimestampIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'startTimestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'startTimestamp' or migrate using RealmObjectSchema.setNullable().");
                } else if (!columnTypes.containsKey("capacity")) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'capacity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("capacity") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'capacity' in existing Realm file.");
                } else if (!table.b(columnInfo.capacityIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'capacity' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'capacity' or migrate using RealmObjectSchema.setNullable().");
                } else if (!columnTypes.containsKey("registeredUsers")) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'registeredUsers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("registeredUsers") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'registeredUsers' in existing Realm file.");
                } else if (!table.b(columnInfo.registeredUsersIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'registeredUsers' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'registeredUsers' or migrate using RealmObjectSchema.setNullable().");
                } else if (!columnTypes.containsKey("durationMinutes")) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'durationMinutes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("durationMinutes") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'durationMinutes' in existing Realm file.");
                } else if (!table.b(columnInfo.durationMinutesIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'durationMinutes' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'durationMinutes' or migrate using RealmObjectSchema.setNullable().");
                } else if (!columnTypes.containsKey("description")) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("description") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'description' in existing Realm file.");
                } else if (!table.b(columnInfo.descriptionIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
                } else if (!columnTypes.containsKey("type")) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("type") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'type' in existing Realm file.");
                } else if (!table.b(columnInfo.typeIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
                } else if (!columnTypes.containsKey("location")) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'location' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("location") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'location' in existing Realm file.");
                } else if (!table.b(columnInfo.locationIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'location' is required. Either set @Required to field 'location' or migrate using RealmObjectSchema.setNullable().");
                } else if (!columnTypes.containsKey("instructor")) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'instructor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("instructor") != RealmFieldType.OBJECT) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Instructor' for field 'instructor'");
                } else if (!sharedRealm.a("class_Instructor")) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Instructor' for field 'instructor'");
                } else {
                    // The same target-table pattern as registration, applied to instructor with
                    // class_Instructor.
                    Table table3 = sharedRealm.b("class_Instructor");
                    if (!table.f(columnInfo.instructorIndex).a(table3)) {
                        throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'instructor': '" + table.f(columnInfo.instructorIndex).j() + "' expected - was '" + table3.j() + "'");
                    } else if (!columnTypes.containsKey("sessions")) {
                        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'sessions'");
                    } else if (columnTypes.get("sessions") != RealmFieldType.LIST) {
                        throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'IltSession' for field 'sessions'");
                    } else if (!sharedRealm.a("class_IltSession")) {
                        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_IltSession' for field 'sessions'");
                    } else {
                        // The list's target table is compared with table.f on the sessions index,
                        // the same way as the object links.
                        Table table4 = sharedRealm.b("class_IltSession");
                        if (!table.f(columnInfo.sessionsIndex).a(table4)) {
                            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmList type for field 'sessions': '" + table.f(columnInfo.sessionsIndex).j() + "' expected - was '" + table4.j() + "'");
                        }
                        // Reached only when all 14 named columns, the primary key and the three
                        // link targets pass.
                        return columnInfo;
                    }
                }
            }
        } else {
            // Thrown when sharedRealm.a does not report class_IltMultisession at all.
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'IltMultisession' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Returns the same string that validateTable looks up: the schema class name IltMultisession
     * with the class_ prefix.
     */
    public static String getTableName() {
        return "class_IltMultisession";
    }

    /**
     * Returns a managed object for object. It throws if object's realm has a different c value
     * from realm, and returns object unchanged if the realm h() strings match. Otherwise it
     * returns a cached result if one exists. With update true and a row found by id it updates
     * that row, and in every other case it copies.
     */
    public static MultiSession copyOrUpdate(Realm realm, MultiSession object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        boolean canUpdate;
        // Only proxies with a non-null realm are checked, so a plain MultiSession always passes
        // this test and the next one.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        } else if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        } else {
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
            // The cache lookup comes before any table access, so an object met twice in one graph
            // maps to a single result.
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return (MultiSession) cachedRealmObject;
            }
            IltMultisessionRealmProxy iltMultisessionRealmProxy = null;
            // With update false the id is never looked up, so copy is used even when a row with
            // that id already exists.
            if (update) {
                Table iltMultisessions = realm.d(MultiSession.class);
                long primaryKeyColumnIndex = iltMultisessions.d();
                Integer primaryKeyValue = ((IltMultisessionRealmInterface) object).getId();
                // A null id is searched with the table's m, and any other id with b on its long
                // value. -1 means no matching row. For example, id 7 becomes 7L for the search.
                long index = primaryKeyValue == null ? iltMultisessions.m(primaryKeyColumnIndex) : iltMultisessions.b(primaryKeyColumnIndex, primaryKeyValue.longValue());
                if (index != -1) {
                    try {
                        // The context is filled with the realm, the row from g(index), the column
                        // info, false and an empty list before the proxy is constructed, so that
                        // k_ can read them from the same context.
                        objectContext.a(realm, iltMultisessions.g(index), realm.f_3.c(MultiSession.class), false, Collections.<String>emptyList());
                        iltMultisessionRealmProxy = new IltMultisessionRealmProxy();
                        cache.put(object, iltMultisessionRealmProxy);
                    } finally {
                        // f() runs in finally, so it also runs when the proxy constructor throws.
                        objectContext.f();
                    }
                    // Reached only inside if (update), so canUpdate is true here.
                    canUpdate = update;
                } else {
                    canUpdate = false;
                }
            } else {
                canUpdate = false;
            }
            // Example: update true with a row found calls update on the new proxy. update true
            // with no row calls copy and passes update true on to the nested copies. update false
            // always calls copy.
            return canUpdate ? update(realm, iltMultisessionRealmProxy, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by newObject's id through realm.a, then copies each field across
     * with the proxy setters. Links and list items are reused from the cache when present and
     * copied otherwise, and the update flag is passed on to each nested copy.
     */
    public static MultiSession copy(Realm realm, MultiSession newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A cache hit returns the earlier result without creating a second row.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (MultiSession) realmObjectProxy;
        }
        // The id is given at creation because setId never writes on a proxy. The created object is
        // cast to MultiSession and used as the target of every setter that follows.
        MultiSession realmObject = (MultiSession) realm.a(MultiSession.class, ((IltMultisessionRealmInterface) newObject).getId(), false, java.util.Collections.emptyList());
        // The cache entry is stored before any nested copy, so a reference that leads back to
        // newObject resolves to this realmObject instead of copying it again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((IltMultisessionRealmInterface) realmObject).setName(((IltMultisessionRealmInterface) newObject).getName());
        ((IltMultisessionRealmInterface) realmObject).setMultiname(((IltMultisessionRealmInterface) newObject).getMultiname());
        // A null registration clears the link. A cached one is linked directly, and anything else
        // is passed to ap.a with the same update flag and cache.
        Registration registrationObj = ((IltMultisessionRealmInterface) newObject).getRegistration2();
        if (registrationObj == null) {
            ((IltMultisessionRealmInterface) realmObject).setRegistration(null);
        } else {
            // The cast to Registration assumes the cache holds that type for a Registration key.
            Registration cachedregistration = (Registration) cache.get(registrationObj);
            if (cachedregistration != null) {
                ((IltMultisessionRealmInterface) realmObject).setRegistration(cachedregistration);
            } else {
                ((IltMultisessionRealmInterface) realmObject).setRegistration(ap.a(realm, registrationObj, update, (Map) cache));
            }
        }
        ((IltMultisessionRealmInterface) realmObject).setColor(((IltMultisessionRealmInterface) newObject).getColor());
        ((IltMultisessionRealmInterface) realmObject).setStartTimestamp(((IltMultisessionRealmInterface) newObject).getStartTimestamp2());
        ((IltMultisessionRealmInterface) realmObject).setCapacity(((IltMultisessionRealmInterface) newObject).getCapacity());
        ((IltMultisessionRealmInterface) realmObject).setRegisteredUsers2(((IltMultisessionRealmInterface) newObject).getRegisteredUsers2());
        ((IltMultisessionRealmInterface) realmObject).setDurationMinutes(((IltMultisessionRealmInterface) newObject).getDurationMinutes());
        ((IltMultisessionRealmInterface) realmObject).setDescription(((IltMultisessionRealmInterface) newObject).getDescription());
        ((IltMultisessionRealmInterface) realmObject).setType(((IltMultisessionRealmInterface) newObject).getType());
        ((IltMultisessionRealmInterface) realmObject).setLocation(((IltMultisessionRealmInterface) newObject).getLocation());
        // Same order as for registration: null clears, a cached instance is reused, and otherwise
        // InstructorRealmProxy.copyOrUpdate supplies the linked object.
        Instructor instructorObj = ((IltMultisessionRealmInterface) newObject).getInstructor();
        if (instructorObj == null) {
            ((IltMultisessionRealmInterface) realmObject).setInstructor(null);
        } else {
            Instructor cachedinstructor = (Instructor) cache.get(instructorObj);
            if (cachedinstructor != null) {
                ((IltMultisessionRealmInterface) realmObject).setInstructor(cachedinstructor);
            } else {
                ((IltMultisessionRealmInterface) realmObject).setInstructor(InstructorRealmProxy.copyOrUpdate(realm, instructorObj, update, cache));
            }
        }
        // A null source list leaves the new row's sessions untouched. Otherwise items are appended
        // in source order, without clearing first, because the row was just created.
        RealmList<Session> sessionsList = ((IltMultisessionRealmInterface) newObject).getSessions2();
        if (sessionsList != null) {
            RealmList<Session> sessionsRealmList = ((IltMultisessionRealmInterface) realmObject).getSessions2();
            // Items are read through the list's b method, so the loop depends on the list size and
            // not on an iterator.
            for (int i = 0; i < sessionsList.size(); i++) {
                Session sessionsItem = sessionsList.b(i);
                Session cachesessions = (Session) cache.get(sessionsItem);
                if (cachesessions != null) {
                    sessionsRealmList.a(cachesessions);
                } else {
                    sessionsRealmList.a(IltSessionRealmProxy.copyOrUpdate(realm, sessionsItem, update, (Map) cache));
                }
            }
        }
        // Returned even when newObject contains cycles, because the cache entry made above
        // short-circuits the repeat visit.
        return realmObject;
    }

    /**
     * Writes object into the table using raw native calls and returns its row index. Null fields
     * are skipped, so those columns keep whatever the row already held. Linked objects and list
     * items are written first if they are not in the cache.
     */
    public static long insert(Realm realm, MultiSession object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with the same h() is not written again; its own row
        // position is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        // The table, native pointer, column info and key column are looked up once at the start
        // and reused for every write below.
        Table table = realm.d(MultiSession.class);
        long tableNativePtr = table.getNativePtr();
        IltMultisessionColumnInfo columnInfo = (IltMultisessionColumnInfo) realm.f_3.c(MultiSession.class);
        long primaryKeyColumnIndex = table.d();
        Integer primaryKeyValue = ((IltMultisessionRealmInterface) object).getId();
        long rowIndex;
        // A null id searches for a null key, and any other id searches by its int value.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, ((IltMultisessionRealmInterface) object).getId().intValue());
        }
        // When no row matches, OsObject.b creates one with the id. When a row matches, Table.a is
        // called with the key value and the method goes on with that row only if that call returns
        // normally.
        if (rowIndex == -1L) {
            rowIndex = OsObject.b(table, ((IltMultisessionRealmInterface) object).getId());
        } else {
            // Table.a receives primaryKeyValue only on this branch, so a new row never reaches it.
            Table.a(primaryKeyValue);
        }
        // The row index is cached before the links are followed, so a cycle back to object reuses
        // this row.
        cache.put(object, rowIndex);
        String realmGet$name = ((IltMultisessionRealmInterface) object).getName();
        // Null strings and numbers are skipped rather than written as null. This is the main
        // difference from insertOrUpdate, which writes nulls explicitly.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$multiname = ((IltMultisessionRealmInterface) object).getMultiname();
        if (realmGet$multiname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.multinameIndex, rowIndex, realmGet$multiname, false);
        }
        Registration registrationObj = ((IltMultisessionRealmInterface) object).getRegistration2();
        // A linked Registration already in the cache reuses its row index; otherwise ap.a writes
        // it and returns one.
        if (registrationObj != null) {
            Long cacheregistration = cache.get(registrationObj);
            if (cacheregistration == null) {
                cacheregistration = ap.a(realm, registrationObj, (Map) cache);
            }
            // The link is stored as the target's row index, which is why the related object has to
            // be inserted before this call.
            Table.nativeSetLink(tableNativePtr, columnInfo.registrationIndex, rowIndex, cacheregistration.longValue(), false);
        }
        String realmGet$color = ((IltMultisessionRealmInterface) object).getColor();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
        }
        // Long and Integer fields are both written with nativeSetLong, with Integers widened
        // through longValue.
        Long realmGet$startTimestamp = ((IltMultisessionRealmInterface) object).getStartTimestamp2();
        if (realmGet$startTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.startTimestampIndex, rowIndex, realmGet$startTimestamp.longValue(), false);
        }
        Integer realmGet$capacity = ((IltMultisessionRealmInterface) object).getCapacity();
        if (realmGet$capacity != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex, realmGet$capacity.longValue(), false);
        }
        Integer realmGet$registeredUsers = ((IltMultisessionRealmInterface) object).getRegisteredUsers2();
        if (realmGet$registeredUsers != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.registeredUsersIndex, rowIndex, realmGet$registeredUsers.longValue(), false);
        }
        Integer realmGet$durationMinutes = ((IltMultisessionRealmInterface) object).getDurationMinutes();
        if (realmGet$durationMinutes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesIndex, rowIndex, realmGet$durationMinutes.longValue(), false);
        }
        String realmGet$description = ((IltMultisessionRealmInterface) object).getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$type = ((IltMultisessionRealmInterface) object).getType();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$location = ((IltMultisessionRealmInterface) object).getLocation();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        }
        Instructor instructorObj = ((IltMultisessionRealmInterface) object).getInstructor();
        if (instructorObj != null) {
            Long cacheinstructor = cache.get(instructorObj);
            if (cacheinstructor == null) {
                cacheinstructor = InstructorRealmProxy.insert(realm, instructorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.instructorIndex, rowIndex, cacheinstructor.longValue(), false);
        }
        // Session items are appended to the row's link view in list order. Nothing is cleared
        // first, unlike insertOrUpdate.
        RealmList<Session> sessionsList = ((IltMultisessionRealmInterface) object).getSessions2();
        if (sessionsList != null) {
            // j is a copy of rowIndex and is used only to fetch the link view.
            long j = rowIndex;
            long sessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sessionsIndex, j);
            Iterator it = sessionsList.iterator();
            while (it.hasNext()) {
                Session sessionsItem = (Session) it.next();
                Long cachesessions = cache.get(sessionsItem);
                if (cachesessions == null) {
                    cachesessions = IltSessionRealmProxy.insert(realm, sessionsItem, cache);
                }
                // Each item's row index comes from the cache or from IltSessionRealmProxy.insert,
                // so a session that appears twice is written once and linked twice.
                LinkView.nativeAdd(sessionsNativeLinkViewPtr, cachesessions.longValue());
            }
        }
        // The returned index is the one cached for object, which keeps the results of nested calls
        // consistent.
        return rowIndex;
    }

    /**
     * Runs the insert steps for each object in the iterator. Table lookups happen once before the
     * loop, and each object is cast to MultiSession, so an element of another model type throws
     * ClassCastException.
     */
    public static void insertList(Realm realm, java.util.Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(MultiSession.class);
        long tableNativePtr = table.getNativePtr();
        IltMultisessionColumnInfo columnInfo = (IltMultisessionColumnInfo) realm.f_3.c(MultiSession.class);
        long primaryKeyColumnIndex = table.d();
        // Objects are processed in iterator order, and each one's cache entry is written before
        // its links, as in insert.
        while (objects.hasNext()) {
            MultiSession object = (MultiSession) objects.next();
            // Objects already in the cache are skipped entirely, so duplicates in the iterator and
            // objects written earlier by a nested call produce one row each.
            if (!cache.containsKey(object)) {
                // Objects already managed by a realm with the same h() get their own row position
                // cached, and nothing is written for them.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                } else {
                    Integer primaryKeyValue = ((IltMultisessionRealmInterface) object).getId();
                    long rowIndex;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, ((IltMultisessionRealmInterface) object).getId().intValue());
                    }
                    // Same row choice as insert: a new row is created with the id, or an existing
                    // row is used once Table.a returns normally.
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.b(table, ((IltMultisessionRealmInterface) object).getId());
                    } else {
                        Table.a(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$name = ((IltMultisessionRealmInterface) object).getName();
                    // j holds the row index for all of this object's column writes.
                    long j = rowIndex;
                    if (realmGet$name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, j, realmGet$name, false);
                    }
                    String realmGet$multiname = ((IltMultisessionRealmInterface) object).getMultiname();
                    if (realmGet$multiname != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.multinameIndex, j, realmGet$multiname, false);
                    }
                    Registration registrationObj = ((IltMultisessionRealmInterface) object).getRegistration2();
                    if (registrationObj != null) {
                        Long cacheregistration = cache.get(registrationObj);
                        if (cacheregistration == null) {
                            cacheregistration = ap.a(realm, registrationObj, (Map) cache);
                        }
                        // Links are set through the Table instance's b method, while insert uses
                        // nativeSetLink; the arguments are the same.
                        table.b(columnInfo.registrationIndex, j, cacheregistration.longValue(), false);
                    }
                    String realmGet$color = ((IltMultisessionRealmInterface) object).getColor();
                    if (realmGet$color != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, j, realmGet$color, false);
                    }
                    Long realmGet$startTimestamp = ((IltMultisessionRealmInterface) object).getStartTimestamp2();
                    if (realmGet$startTimestamp != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.startTimestampIndex, j, realmGet$startTimestamp.longValue(), false);
                    }
                    Integer realmGet$capacity = ((IltMultisessionRealmInterface) object).getCapacity();
                    if (realmGet$capacity != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, j, realmGet$capacity.longValue(), false);
                    }
                    Integer realmGet$registeredUsers = ((IltMultisessionRealmInterface) object).getRegisteredUsers2();
                    if (realmGet$registeredUsers != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.registeredUsersIndex, j, realmGet$registeredUsers.longValue(), false);
                    }
                    Integer realmGet$durationMinutes = ((IltMultisessionRealmInterface) object).getDurationMinutes();
                    if (realmGet$durationMinutes != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesIndex, j, realmGet$durationMinutes.longValue(), false);
                    }
                    String realmGet$description = ((IltMultisessionRealmInterface) object).getDescription();
                    if (realmGet$description != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, j, realmGet$description, false);
                    }
                    String realmGet$type = ((IltMultisessionRealmInterface) object).getType();
                    if (realmGet$type != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, j, realmGet$type, false);
                    }
                    String realmGet$location = ((IltMultisessionRealmInterface) object).getLocation();
                    if (realmGet$location != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, j, realmGet$location, false);
                    }
                    Instructor instructorObj = ((IltMultisessionRealmInterface) object).getInstructor();
                    if (instructorObj != null) {
                        Long cacheinstructor = cache.get(instructorObj);
                        if (cacheinstructor == null) {
                            cacheinstructor = InstructorRealmProxy.insert(realm, instructorObj, cache);
                        }
                        table.b(columnInfo.instructorIndex, j, cacheinstructor.longValue(), false);
                    }
                    RealmList<Session> sessionsList = ((IltMultisessionRealmInterface) object).getSessions2();
                    if (sessionsList != null) {
                        // Items are appended to the link view without clearing it first, as in
                        // insert.
                        long sessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sessionsIndex, j);
                        Iterator it = sessionsList.iterator();
                        while (it.hasNext()) {
                            Session sessionsItem = (Session) it.next();
                            Long cachesessions = cache.get(sessionsItem);
                            if (cachesessions == null) {
                                cachesessions = IltSessionRealmProxy.insert(realm, sessionsItem, cache);
                            }
                            LinkView.nativeAdd(sessionsNativeLinkViewPtr, cachesessions.longValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten. Null values are written as
     * nulls, null links are cleared with nativeNullifyLink, and the sessions list is rebuilt. For
     * example, a source with a null color sets the stored color to null, where insert would leave
     * it as it was.
     */
    public static long insertOrUpdate(Realm realm, MultiSession object, Map<RealmModel, Long> cache) {
        // The shortcut for objects already managed by a realm with the same h() returns their row
        // position without writing anything.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(MultiSession.class);
        long tableNativePtr = table.getNativePtr();
        IltMultisessionColumnInfo columnInfo = (IltMultisessionColumnInfo) realm.f_3.c(MultiSession.class);
        long primaryKeyColumnIndex = table.d();
        Integer primaryKeyValue = ((IltMultisessionRealmInterface) object).getId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, ((IltMultisessionRealmInterface) object).getId().intValue());
        }
        // A found row is reused directly. Unlike insert, nothing is called with the key value on
        // this path.
        if (rowIndex == -1L) {
            rowIndex = OsObject.b(table, ((IltMultisessionRealmInterface) object).getId());
        }
        // Cached before the links are followed, for the same cycle reason as insert.
        cache.put(object, rowIndex);
        String realmGet$name = ((IltMultisessionRealmInterface) object).getName();
        // Every scalar column is written on both branches, so no value from the previous row
        // survives for a field that is null in the source.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$multiname = ((IltMultisessionRealmInterface) object).getMultiname();
        if (realmGet$multiname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.multinameIndex, rowIndex, realmGet$multiname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.multinameIndex, rowIndex, false);
        }
        // Nested Registrations go through ap.b here, while insert uses ap.a.
        Registration registrationObj = ((IltMultisessionRealmInterface) object).getRegistration2();
        if (registrationObj != null) {
            Long cacheregistration = cache.get(registrationObj);
            if (cacheregistration == null) {
                cacheregistration = ap.b(realm, registrationObj, (Map) cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.registrationIndex, rowIndex, cacheregistration.longValue(), false);
        } else {
            // A null registration removes any existing link instead of leaving it in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.registrationIndex, rowIndex);
        }
        String realmGet$color = ((IltMultisessionRealmInterface) object).getColor();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex, false);
        }
        // A null timestamp is stored as null and not as 0.
        Long realmGet$startTimestamp = ((IltMultisessionRealmInterface) object).getStartTimestamp2();
        if (realmGet$startTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.startTimestampIndex, rowIndex, realmGet$startTimestamp.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimestampIndex, rowIndex, false);
        }
        Integer realmGet$capacity = ((IltMultisessionRealmInterface) object).getCapacity();
        if (realmGet$capacity != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex, realmGet$capacity.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.capacityIndex, rowIndex, false);
        }
        Integer realmGet$registeredUsers = ((IltMultisessionRealmInterface) object).getRegisteredUsers2();
        if (realmGet$registeredUsers != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.registeredUsersIndex, rowIndex, realmGet$registeredUsers.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.registeredUsersIndex, rowIndex, false);
        }
        Integer realmGet$durationMinutes = ((IltMultisessionRealmInterface) object).getDurationMinutes();
        if (realmGet$durationMinutes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesIndex, rowIndex, realmGet$durationMinutes.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationMinutesIndex, rowIndex, false);
        }
        String realmGet$description = ((IltMultisessionRealmInterface) object).getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$type = ((IltMultisessionRealmInterface) object).getType();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$location = ((IltMultisessionRealmInterface) object).getLocation();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
        }
        // Nested Instructors go through InstructorRealmProxy.insertOrUpdate, so their own fields
        // are overwritten too.
        Instructor instructorObj = ((IltMultisessionRealmInterface) object).getInstructor();
        if (instructorObj != null) {
            Long cacheinstructor = cache.get(instructorObj);
            if (cacheinstructor == null) {
                cacheinstructor = InstructorRealmProxy.insertOrUpdate(realm, instructorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.instructorIndex, rowIndex, cacheinstructor.longValue(), false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.instructorIndex, rowIndex);
        }
        // rowIndex2 is a copy of rowIndex, used for the list writes and as the return value.
        long rowIndex2 = rowIndex;
        long sessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sessionsIndex, rowIndex2);
        // nativeClear runs on the link view before anything is added, so the stored list ends up
        // with only the source's items, and with none when the source list is null.
        LinkView.nativeClear(sessionsNativeLinkViewPtr);
        // The source list is read after the clear, and a null source simply leaves the cleared
        // list empty.
        RealmList<Session> sessionsList = ((IltMultisessionRealmInterface) object).getSessions2();
        if (sessionsList != null) {
            Iterator it = sessionsList.iterator();
            while (it.hasNext()) {
                Session sessionsItem = (Session) it.next();
                Long cachesessions = cache.get(sessionsItem);
                if (cachesessions == null) {
                    cachesessions = IltSessionRealmProxy.insertOrUpdate(realm, sessionsItem, cache);
                }
                LinkView.nativeAdd(sessionsNativeLinkViewPtr, cachesessions.longValue());
            }
        }
        // Returns the same index that was cached for object.
        return rowIndex2;
    }

    /**
     * Runs the insertOrUpdate steps for each object in the iterator, skipping objects already in
     * the cache, so duplicates are written once and linked objects follow their own insertOrUpdate
     * rules.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(MultiSession.class);
        long tableNativePtr = table.getNativePtr();
        IltMultisessionColumnInfo columnInfo = (IltMultisessionColumnInfo) realm.f_3.c(MultiSession.class);
        long primaryKeyColumnIndex = table.d();
        while (objects.hasNext()) {
            MultiSession object = (MultiSession) objects.next();
            // The cache check comes first, so an object that a nested call has already written is
            // not overwritten again in this loop.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                } else {
                    long rowIndex;
                    // getId is called here and again below instead of being kept in a local
                    // variable, so the source's getter runs more than once per object.
                    if (((IltMultisessionRealmInterface) object).getId() == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, ((IltMultisessionRealmInterface) object).getId().intValue());
                    }
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.b(table, ((IltMultisessionRealmInterface) object).getId());
                    }
                    cache.put(object, rowIndex);
                    String realmGet$name = ((IltMultisessionRealmInterface) object).getName();
                    long j = rowIndex;
                    if (realmGet$name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, j, realmGet$name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, j, false);
                    }
                    String realmGet$multiname = ((IltMultisessionRealmInterface) object).getMultiname();
                    if (realmGet$multiname != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.multinameIndex, j, realmGet$multiname, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.multinameIndex, j, false);
                    }
                    Registration registrationObj = ((IltMultisessionRealmInterface) object).getRegistration2();
                    if (registrationObj != null) {
                        Long cacheregistration = cache.get(registrationObj);
                        if (cacheregistration == null) {
                            cacheregistration = ap.b(realm, registrationObj, (Map) cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.registrationIndex, j, cacheregistration.longValue(), false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.registrationIndex, j);
                    }
                    String realmGet$color = ((IltMultisessionRealmInterface) object).getColor();
                    if (realmGet$color != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, j, realmGet$color, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, j, false);
                    }
                    Long realmGet$startTimestamp = ((IltMultisessionRealmInterface) object).getStartTimestamp2();
                    if (realmGet$startTimestamp != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.startTimestampIndex, j, realmGet$startTimestamp.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.startTimestampIndex, j, false);
                    }
                    Integer realmGet$capacity = ((IltMultisessionRealmInterface) object).getCapacity();
                    if (realmGet$capacity != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, j, realmGet$capacity.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.capacityIndex, j, false);
                    }
                    Integer realmGet$registeredUsers = ((IltMultisessionRealmInterface) object).getRegisteredUsers2();
                    if (realmGet$registeredUsers != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.registeredUsersIndex, j, realmGet$registeredUsers.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.registeredUsersIndex, j, false);
                    }
                    Integer realmGet$durationMinutes = ((IltMultisessionRealmInterface) object).getDurationMinutes();
                    if (realmGet$durationMinutes != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesIndex, j, realmGet$durationMinutes.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.durationMinutesIndex, j, false);
                    }
                    String realmGet$description = ((IltMultisessionRealmInterface) object).getDescription();
                    if (realmGet$description != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, j, realmGet$description, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, j, false);
                    }
                    String realmGet$type = ((IltMultisessionRealmInterface) object).getType();
                    if (realmGet$type != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, j, realmGet$type, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, j, false);
                    }
                    String realmGet$location = ((IltMultisessionRealmInterface) object).getLocation();
                    if (realmGet$location != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, j, realmGet$location, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, j, false);
                    }
                    Instructor instructorObj = ((IltMultisessionRealmInterface) object).getInstructor();
                    if (instructorObj != null) {
                        Long cacheinstructor = cache.get(instructorObj);
                        if (cacheinstructor == null) {
                            cacheinstructor = InstructorRealmProxy.insertOrUpdate(realm, instructorObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.instructorIndex, j, cacheinstructor.longValue(), false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.instructorIndex, j);
                    }
                    long sessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sessionsIndex, j);
                    // As in insertOrUpdate, the link view is cleared before the source items are
                    // re-added.
                    LinkView.nativeClear(sessionsNativeLinkViewPtr);
                    RealmList<Session> sessionsList = ((IltMultisessionRealmInterface) object).getSessions2();
                    if (sessionsList != null) {
                        Iterator it = sessionsList.iterator();
                        while (it.hasNext()) {
                            Session sessionsItem = (Session) it.next();
                            Long cachesessions = cache.get(sessionsItem);
                            if (cachesessions == null) {
                                cachesessions = IltSessionRealmProxy.insertOrUpdate(realm, sessionsItem, cache);
                            }
                            LinkView.nativeAdd(sessionsNativeLinkViewPtr, cachesessions.longValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged MultiSession from a managed one, following links until currentDepth
     * passes maxDepth. The cache maps each managed object to its copy and the depth it was filled
     * at, so shared objects are copied once and a shallower visit can refill a copy made deeper.
     */
    public static MultiSession createDetachedCopy(MultiSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        MultiSession unmanagedObject;
        // Returns null above maxDepth or for a null input, which is how links beyond the depth
        // limit end up null in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache entry's a field holds the depth this method last filled the copy at, and its b
        // field holds the copy itself.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // First visit: a plain MultiSession is created and cached before its fields are set, so a
        // cycle back to realmObject returns this same object.
        if (cachedObject == null) {
            unmanagedObject = new MultiSession();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.a) {
            return (MultiSession) cachedObject.b;
        } else {
            // A visit at a smaller depth than before reuses the same copy and refills it. For
            // example, a copy first filled at depth 3 and reached again at depth 1 is filled again
            // at depth 1 and gets its deeper links.
            unmanagedObject = (MultiSession) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((IltMultisessionRealmInterface) unmanagedObject).setId(((IltMultisessionRealmInterface) realmObject).getId());
        ((IltMultisessionRealmInterface) unmanagedObject).setName(((IltMultisessionRealmInterface) realmObject).getName());
        ((IltMultisessionRealmInterface) unmanagedObject).setMultiname(((IltMultisessionRealmInterface) realmObject).getMultiname());
        ((IltMultisessionRealmInterface) unmanagedObject).setRegistration(ap.a(((IltMultisessionRealmInterface) realmObject).getRegistration2(), currentDepth + 1, maxDepth, (Map) cache));
        ((IltMultisessionRealmInterface) unmanagedObject).setColor(((IltMultisessionRealmInterface) realmObject).getColor());
        ((IltMultisessionRealmInterface) unmanagedObject).setStartTimestamp(((IltMultisessionRealmInterface) realmObject).getStartTimestamp2());
        ((IltMultisessionRealmInterface) unmanagedObject).setCapacity(((IltMultisessionRealmInterface) realmObject).getCapacity());
        ((IltMultisessionRealmInterface) unmanagedObject).setRegisteredUsers2(((IltMultisessionRealmInterface) realmObject).getRegisteredUsers2());
        ((IltMultisessionRealmInterface) unmanagedObject).setDurationMinutes(((IltMultisessionRealmInterface) realmObject).getDurationMinutes());
        ((IltMultisessionRealmInterface) unmanagedObject).setDescription(((IltMultisessionRealmInterface) realmObject).getDescription());
        ((IltMultisessionRealmInterface) unmanagedObject).setType(((IltMultisessionRealmInterface) realmObject).getType());
        ((IltMultisessionRealmInterface) unmanagedObject).setLocation(((IltMultisessionRealmInterface) realmObject).getLocation());
        ((IltMultisessionRealmInterface) unmanagedObject).setInstructor(InstructorRealmProxy.createDetachedCopy(((IltMultisessionRealmInterface) realmObject).getInstructor(), currentDepth + 1, maxDepth, (Map) cache));
        // At exactly maxDepth the sessions list is set to null, while registration and instructor
        // are still passed on with currentDepth + 1.
        if (currentDepth == maxDepth) {
            ((IltMultisessionRealmInterface) unmanagedObject).setSessions(null);
        } else {
            // Below maxDepth the managed list is read through getSessions2 and copied item by item
            // into a new RealmList.
            RealmList<Session> managedsessionsList = ((IltMultisessionRealmInterface) realmObject).getSessions2();
            RealmList<Session> unmanagedsessionsList = new RealmList<>();
            ((IltMultisessionRealmInterface) unmanagedObject).setSessions(unmanagedsessionsList);
            // Every item is copied at currentDepth + 1. For example, with maxDepth 2 and
            // currentDepth 0, items are copied at depth 1.
            int nextDepth = currentDepth + 1;
            int size = managedsessionsList.size();
            // The size is read once before the loop, and items are read by index through the
            // managed list's b method.
            for (int i = 0; i < size; i++) {
                unmanagedsessionsList.a(IltSessionRealmProxy.createDetachedCopy(managedsessionsList.b(i), nextDepth, maxDepth, (Map) cache));
            }
        }
        // Returns the same instance that was cached, whether it was created or refilled on this
        // call.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of an existing managed object with newObject's values through the
     * proxy setters, except id. Nested links and list items are resolved through the cache or
     * copied with update set to true.
     */
    static MultiSession update(Realm realm, MultiSession realmObject, MultiSession newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((IltMultisessionRealmInterface) realmObject).setName(((IltMultisessionRealmInterface) newObject).getName());
        ((IltMultisessionRealmInterface) realmObject).setMultiname(((IltMultisessionRealmInterface) newObject).getMultiname());
        // A null registration clears the link; otherwise the cached object or ap.a with update
        // true supplies the target.
        Registration registrationObj = ((IltMultisessionRealmInterface) newObject).getRegistration2();
        if (registrationObj == null) {
            ((IltMultisessionRealmInterface) realmObject).setRegistration(null);
        } else {
            Registration cacheregistration = (Registration) cache.get(registrationObj);
            if (cacheregistration != null) {
                ((IltMultisessionRealmInterface) realmObject).setRegistration(cacheregistration);
            } else {
                ((IltMultisessionRealmInterface) realmObject).setRegistration(ap.a(realm, registrationObj, true, (Map) cache));
            }
        }
        ((IltMultisessionRealmInterface) realmObject).setColor(((IltMultisessionRealmInterface) newObject).getColor());
        ((IltMultisessionRealmInterface) realmObject).setStartTimestamp(((IltMultisessionRealmInterface) newObject).getStartTimestamp2());
        ((IltMultisessionRealmInterface) realmObject).setCapacity(((IltMultisessionRealmInterface) newObject).getCapacity());
        ((IltMultisessionRealmInterface) realmObject).setRegisteredUsers2(((IltMultisessionRealmInterface) newObject).getRegisteredUsers2());
        ((IltMultisessionRealmInterface) realmObject).setDurationMinutes(((IltMultisessionRealmInterface) newObject).getDurationMinutes());
        ((IltMultisessionRealmInterface) realmObject).setDescription(((IltMultisessionRealmInterface) newObject).getDescription());
        ((IltMultisessionRealmInterface) realmObject).setType(((IltMultisessionRealmInterface) newObject).getType());
        ((IltMultisessionRealmInterface) realmObject).setLocation(((IltMultisessionRealmInterface) newObject).getLocation());
        // Same resolution as registration, with InstructorRealmProxy.copyOrUpdate called with
        // update true.
        Instructor instructorObj = ((IltMultisessionRealmInterface) newObject).getInstructor();
        if (instructorObj == null) {
            ((IltMultisessionRealmInterface) realmObject).setInstructor(null);
        } else {
            Instructor cacheinstructor = (Instructor) cache.get(instructorObj);
            if (cacheinstructor != null) {
                ((IltMultisessionRealmInterface) realmObject).setInstructor(cacheinstructor);
            } else {
                ((IltMultisessionRealmInterface) realmObject).setInstructor(InstructorRealmProxy.copyOrUpdate(realm, instructorObj, true, cache));
            }
        }
        // Both lists are fetched before the target is cleared, and the source list is null-checked
        // afterwards.
        RealmList<Session> sessionsList = ((IltMultisessionRealmInterface) newObject).getSessions2();
        RealmList<Session> sessionsRealmList = ((IltMultisessionRealmInterface) realmObject).getSessions2();
        // Clearing first means the stored list ends up with only the new items, and is left empty
        // when the source list is null.
        sessionsRealmList.clear();
        if (sessionsList != null) {
            for (int i = 0; i < sessionsList.size(); i++) {
                Session sessionsItem = sessionsList.b(i);
                Session cachesessions = (Session) cache.get(sessionsItem);
                if (cachesessions != null) {
                    sessionsRealmList.a(cachesessions);
                } else {
                    sessionsRealmList.a(IltSessionRealmProxy.copyOrUpdate(realm, sessionsItem, true, (Map) cache));
                }
            }
        }
        // Returns the same managed object that was passed in; only its fields and links have
        // changed.
        return realmObject;
    }

    /**
     * Builds a one-line summary of the row. Scalars are printed by value or as "null", links only
     * as their type name, and the sessions list as its size. For example, an id of 7 with an empty
     * list shows "{id:7}" and "RealmList<IltSession>[0]".
     */
    @Override
    public String toString() {
        // Returns this fixed text for an invalid object, so none of the getters below run on it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The prefix uses the table's class name IltMultisession and not the Java class name.
        StringBuilder stringBuilder = new StringBuilder("IltMultisession = proxy[");
        stringBuilder.append("{id:");
        // Each getter runs twice, once for the null test and once for the value, so the realm's
        // e() is called twice per field.
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{multiname:");
        stringBuilder.append(getMultiname() != null ? getMultiname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registration:");
        // Linked objects are not printed by content, so printing one never follows a link into
        // another object.
        stringBuilder.append(getRegistration2() != null ? "IltRegistration" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color:");
        stringBuilder.append(getColor() != null ? getColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTimestamp:");
        stringBuilder.append(getStartTimestamp2() != null ? getStartTimestamp2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{capacity:");
        stringBuilder.append(getCapacity() != null ? getCapacity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registeredUsers:");
        stringBuilder.append(getRegisteredUsers2() != null ? getRegisteredUsers2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationMinutes:");
        stringBuilder.append(getDurationMinutes() != null ? getDurationMinutes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(getLocation() != null ? getLocation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instructor:");
        stringBuilder.append(getInstructor() != null ? "Instructor" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessions:");
        // Only the list's size is shown, read through getSessions2, which also creates the cached
        // list if it did not exist yet.
        stringBuilder.append("RealmList<IltSession>[").append(getSessions2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's ProxyState. Other proxies and the copy and insert helpers read realm
     * and row positions through it.
     */
    @Override
    public ProxyState<?> m_() {
        return this.proxyState;
    }

    /**
     * Hashes the realm's h() string, the table's j() name and the row position, with 31 as the
     * multiplier, so it agrees with equals. For example, with both strings null and row 5 the
     * result is ((17*31)*31)*31 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        // All three inputs come from proxyState, so calling this before k_ has run throws
        // NullPointerException.
        String realmName = this.proxyState.getRealm$realm().h();
        String tableName = this.proxyState.getRow$realm().b().j();
        long rowIndex = this.proxyState.getRow$realm().c();
        // 17 is the seed; a null string adds 0 at its step instead of its hash.
        int result = 17;
        // The row position is folded with rowIndex ^ (rowIndex >>> 32) before the int cast. For
        // example, row 4294967299 becomes 4294967298 after the XOR and 2 after the cast.
        return (((((result * 31) + (realmName != null ? realmName.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (rowIndex ^ (rowIndex >>> 32)));
    }

    /**
     * Two proxies are equal when they are of exactly the same class, their realms return equal h()
     * strings, their tables return equal j() names and their rows have the same position. Field
     * values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared instead of using instanceof, so a plain MultiSession or any other
        // subclass is never equal to this proxy.
        if (o == null || getClass() != o.getClass()) return false;
        IltMultisessionRealmProxy aIltMultisession = (IltMultisessionRealmProxy)o;

        String path = this.proxyState.getRealm$realm().h();
        String otherPath = aIltMultisession.proxyState.getRealm$realm().h();
        // Null h() values count as equal to each other and unequal to any non-null string; the
        // table names are compared the same way below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = this.proxyState.getRow$realm().b().j();
        String otherTableName = aIltMultisession.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row positions are compared with != as primitive longs, which completes the three inputs
        // also used by hashCode.
        if (this.proxyState.getRow$realm().c() != aIltMultisession.proxyState.getRow$realm().c())
            return false;

        return true;
    }
}
