/*
 * Maps the Course model onto a Realm table named class_Course, one row per object with 37 columns.
 * Each getter and setter of the proxy class y reads or writes one column of the row held in its
 * ProxyState b, using the column numbers cached in the nested a_2 object a. Setters take a
 * separate branch while b reports the object as under construction. Static methods build the
 * expected schema (ar), check an opened file's table against it field by field, copy plain Course
 * objects in with create-or-update keyed on the integer id, write objects straight through native
 * Table calls, and produce detached copies limited by depth. The copy and insert methods share a
 * cache map, so an object reached twice through units, rules or availability ends up as one row or
 * one copy.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.RetentionWindow;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.UnitRules;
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
 * Course subclass that keeps no values of its own: every property method reads or writes the
 * database row referenced by b. The static copy and insert methods reach properties by casting
 * objects to z, so a new property has to be added here, in those methods, in ar(), in a_2 and in
 * the validation, or the copies will silently drop it.
 */
public class y extends Course
        implements RealmObjectProxy, z {
    /**
     * Holds one long per persisted field, a through K, in the same order as the field list e and
     * the schema in ar(). Every accessor and native write below passes one of these as its column
     * argument, for example columnInfo.b for name in Table.nativeSetString, so a slot mixed up
     * with another would make reads and writes land in the wrong column.
     */
    static final class a_2 extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        long w;
        long x;
        long y;
        long z;
        long A;
        long B;
        long C;
        long D;
        long E;
        long F;
        long G;
        long H;
        long I;
        long J;
        long K;

        /**
         * Fills each slot with the value a(table, fieldName, fieldType) returns for the live
         * table, so the slots reflect the file actually opened rather than a fixed layout.
         * super(37) must equal the number of slots, and the name and type in each call must match
         * the corresponding builder.a entry in ar() and the checks in the validation method.
         */
        a_2(SharedRealm realm, Table table) {
            super(37);
            this.a = a(table, "id", RealmFieldType.INTEGER);
            this.b = a(table, "name", RealmFieldType.STRING);
            this.c = a(table, "code", RealmFieldType.STRING);
            this.d = a(table, "categoryId", RealmFieldType.INTEGER);
            this.e = a(table, "categoryName", RealmFieldType.STRING);
            this.f = a(table, "price", RealmFieldType.FLOAT);
            this.g = a(table, "status", RealmFieldType.STRING);
            this.h = a(table, "timeLimit", RealmFieldType.INTEGER);
            this.i = a(table, "timeLimitRetainAccess", RealmFieldType.BOOLEAN);
            this.j = a(table, "description", RealmFieldType.STRING);
            this.k = a(table, "descriptionStripped", RealmFieldType.STRING);
            this.l = a(table, "level", RealmFieldType.INTEGER);
            this.m = a(table, "shared", RealmFieldType.BOOLEAN);
            this.n = a(table, "avatar", RealmFieldType.STRING);
            this.o = a(table, "bigAvatar", RealmFieldType.STRING);
            this.p = a(table, "biggerAvatar", RealmFieldType.STRING);
            this.q = a(table, "certification", RealmFieldType.STRING);
            this.r = a(table, "enrolledOn", RealmFieldType.STRING);
            this.s = a(table, "enrolledOnTimestamp", RealmFieldType.INTEGER);
            this.t = a(table, "expirationDate", RealmFieldType.STRING);
            this.u = a(table, "courseProgressId", RealmFieldType.INTEGER);
            this.v = a(table, "completionStatus", RealmFieldType.STRING);
            this.w = a(table, "completionPercentage", RealmFieldType.INTEGER);
            this.x = a(table, "unavailable", RealmFieldType.BOOLEAN);
            this.y = a(table, "score", RealmFieldType.STRING);
            this.z = a(table, "totalTime", RealmFieldType.INTEGER);
            this.A = a(table, "hasCourse", RealmFieldType.BOOLEAN);
            this.B = a(table, "userToCourseStatus", RealmFieldType.STRING);
            this.C = a(table, "licenses", RealmFieldType.STRING);
            this.D = a(table, "units", RealmFieldType.LIST);
            this.E = a(table, "rules", RealmFieldType.OBJECT);
            this.F = a(table, "lastUpdateOn", RealmFieldType.INTEGER);
            this.G = a(table, "lastProgressOn", RealmFieldType.INTEGER);
            this.H = a(table, "filesCount", RealmFieldType.INTEGER);
            this.I = a(table, "availability", RealmFieldType.OBJECT);
            this.J = a(table, "uuid", RealmFieldType.STRING);
            this.K = a(table, "lastViewedUnitId", RealmFieldType.INTEGER);
        }

        /**
         * Copy constructor: the superclass receives the mutability flag, then all 37 values are
         * copied from src by a(src, this). A field added to a_2 but not to that copy method would
         * stay at Java's default of 0 in every copy.
         */
        a_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Produces a copy with the requested mutability by delegating to the copy constructor
         * above, so the copy always carries the same 37 slot values as this object.
         */
        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new a_2(this, mutable);
        }

        /**
         * Casts both arguments to a_2, so passing any other ColumnInfo subclass throws
         * ClassCastException. Copies every slot one for one, leaving dst identical to src; nothing
         * is validated here.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
            dst.d = src.d;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.w = src.w;
            dst.x = src.x;
            dst.y = src.y;
            dst.z = src.z;
            dst.A = src.A;
            dst.B = src.B;
            dst.C = src.C;
            dst.D = src.D;
            dst.E = src.E;
            dst.F = src.F;
            dst.G = src.G;
            dst.H = src.H;
            dst.I = src.I;
            dst.J = src.J;
            dst.K = src.K;
        }
    }

    /**
     * Built once when the class loads by ar() and handed out unchanged by ap(); it describes the
     * schema this proxy expects, not the one found in any particular file.
     */
    private static final OsObjectSchemaInfo c = ar();
    // names of the persisted fields
    private static final List<String> e;

    static {
        // Lists the 37 persisted field names in schema order; it is wrapped as unmodifiable below,
        // so any later attempt to add or remove a name throws UnsupportedOperationException. Its
        // order and length must stay in step with ar(), a_2 and the count of 37 checked during
        // validation.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("code");
        fieldNames.add("categoryId");
        fieldNames.add("categoryName");
        fieldNames.add("price");
        fieldNames.add("status");
        fieldNames.add("timeLimit");
        fieldNames.add("timeLimitRetainAccess");
        fieldNames.add("description");
        fieldNames.add("descriptionStripped");
        fieldNames.add("level");
        fieldNames.add("shared");
        fieldNames.add("avatar");
        fieldNames.add("bigAvatar");
        fieldNames.add("biggerAvatar");
        fieldNames.add("certification");
        fieldNames.add("enrolledOn");
        fieldNames.add("enrolledOnTimestamp");
        fieldNames.add("expirationDate");
        fieldNames.add("courseProgressId");
        fieldNames.add("completionStatus");
        fieldNames.add("completionPercentage");
        fieldNames.add("unavailable");
        fieldNames.add("score");
        fieldNames.add("totalTime");
        fieldNames.add("hasCourse");
        fieldNames.add("userToCourseStatus");
        fieldNames.add("licenses");
        fieldNames.add("units");
        fieldNames.add("rules");
        fieldNames.add("lastUpdateOn");
        fieldNames.add("lastProgressOn");
        fieldNames.add("filesCount");
        fieldNames.add("availability");
        fieldNames.add("uuid");
        fieldNames.add("lastViewedUnitId");
        e = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column slots for this object's table, taken from the context in k_(); every accessor indexes
     * the row with one of its fields, so it must be set before any getter or setter runs.
     */
    private a_2 a;
    /**
     * Connects the proxy to its realm, row, accept-default flag and excluded field names. It is
     * null until k_() runs, and k_() uses exactly that null as its run-once guard.
     */
    private ProxyState<Course> b;
    /**
     * Lazily created wrapper around the units link list, stored so ah() hands back the same
     * RealmList instance on every call instead of building a new wrapper each time.
     */
    private RealmList<UnitItem> d;

    /**
     * b is assigned only in k_(), so it is non-null here only if k_() has already run. The setters
     * test isUnderConstruction to choose their branch, and this call marks the end of that phase
     * for the new proxy.
     */
    y() {
        b.setConstructionFinished();
    }

    /**
     * Injects state from the current object context exactly once. A second call sees b already set
     * and returns immediately, so the column slots, realm and row chosen the first time stay fixed
     * for the life of the proxy.
     */
    @Override
    public void k_() {
        if (this.b != null) {
            return;
        }
        // Reads the context object from BaseRealm.g. The copy-or-update path loads this same
        // object through objectContext.a(...) right before it constructs a y and calls
        // objectContext.f() afterwards, which is how a fresh proxy receives the row it wraps.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<Course>(this);
        // b has to exist before its setters are called, hence its creation on the line above. The
        // accept-default flag and excluded field list copied here are exactly what the
        // construction branches of the setters consult.
        b.setRealm$realm(context.a());
        b.setRow$realm(context.b());
        b.setAcceptDefaultValue$realm(context.d());
        b.setExcludeFields$realm(context.e());
    }

    /**
     * Reads the id column. The stored value is a long and the (int) cast keeps only its low 32
     * bits, so 4294967297 would come back as 1; ids must stay within int range to survive a round
     * trip.
     */
    @Override
    public int E() {
        // Every getter begins with getRealm$realm().e() before touching the row, so whatever that
        // call enforces applies equally to every read in this class.
        b.getRealm$realm().e();
        return (int) b.getRow$realm().f(a.a);
    }

    /**
     * The id is the primary key. During construction the incoming value is dropped because the row
     * was already created with its key by createObjectInternal or found by key, and at any later
     * time the call throws RealmException without writing anything.
     */
    @Override
    public void d(int value) {
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // the primary key cannot be changed once the object exists
        b.getRealm$realm().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads name; validation requires this column to accept nulls, so null comes back when nothing
     * was stored.
     */
    @Override
    public String F() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.b);
    }

    /**
     * Two-mode setter, the pattern for every nullable String property below. While b reports under
     * construction, the value is written only if the accept-default flag is set, and then through
     * the row's table using the row's index and a trailing true. Otherwise the write goes straight
     * to the row. In both modes null takes its own call: d(null) on a finished proxy calls c(a.b),
     * while a non-null value goes to a(a.b, value).
     */
    @Override
    public void d(String value) {
        if (b.isUnderConstruction()) {
            // Returning here leaves the column exactly as the construction left it; this early
            // exit also skips the e() call on the realm.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // Null has its own three-argument table call, so the overload that takes a value is
            // never handed null.
            if (value == null) {
                row.b().a(a.b, row.c(), true);
            } else {
                row.b().a(a.b, row.c(), value, true);
            }
            return;
        }

        // Normal branch: the e() call on the realm comes before any write, then the row itself is
        // updated.
        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.b);
        } else {
            b.getRow$realm().a(a.b, value);
        }
    }

    /**
     * Reads code, a nullable String column like name.
     */
    @Override
    public String G() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.c);
    }

    /**
     * Writes code to slot a.c with the same two modes as d(String); null becomes c(a.c) after
     * construction.
     */
    @Override
    public void e(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.c, row.c(), true);
            } else {
                row.b().a(a.c, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.c);
        } else {
            b.getRow$realm().a(a.c, value);
        }
    }

    /**
     * categoryId is a non-nullable integer column; the long read is narrowed to int exactly as in
     * E(), keeping only the low 32 bits.
     */
    @Override
    public int H() {
        b.getRealm$realm().e();
        return (int) b.getRow$realm().f(a.d);
    }

    /**
     * Primitive setter: there is no null case, so the construction branch writes the value once
     * accept-default is on, and the normal branch writes it directly. Unlike d(int) on the id
     * column, this value may change after the object exists.
     */
    @Override
    public void e(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.d, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.d, value);
    }

    /**
     * Reads categoryName; nullable, so null is a possible result.
     */
    @Override
    public String I() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.e);
    }

    /**
     * Writes categoryName to slot a.e following the two-mode pattern of d(String).
     */
    @Override
    public void f(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.e, row.c(), true);
            } else {
                row.b().a(a.e, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.e);
        } else {
            b.getRow$realm().a(a.e, value);
        }
    }

    /**
     * price is a nullable float: the row is asked b(a.f) first and a true answer becomes null, so
     * a stored 0.0f and a missing price remain distinguishable. Otherwise h(a.f) is boxed into a
     * Float.
     */
    @Override
    public Float J() {
        b.getRealm$realm().e();
        if (b.getRow$realm().b(a.f)) {
            return null;
        }
        return b.getRow$realm().h(a.f);
    }

    /**
     * Unboxes with floatValue() only after the null test, so a null price never reaches an
     * unboxing; null is instead written with the same null calls the String setters use.
     */
    @Override
    public void a(Float value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.f, row.c(), true);
            } else {
                row.b().a(a.f, row.c(), value.floatValue(), true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.f);
        } else {
            b.getRow$realm().a(a.f, value.floatValue());
        }
    }

    /**
     * Reads status, a nullable String column.
     */
    @Override
    public String K() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.g);
    }

    /**
     * Writes status to slot a.g with the two-mode pattern; null is stored as null, not as an empty
     * string.
     */
    @Override
    public void g(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.g, row.c(), true);
            } else {
                row.b().a(a.g, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.g);
        } else {
            b.getRow$realm().a(a.g, value);
        }
    }

    /**
     * timeLimit is a non-nullable integer; the long stored in the row is cut to int, so values
     * past int range wrap.
     */
    @Override
    public int L() {
        b.getRealm$realm().e();
        return (int) b.getRow$realm().f(a.h);
    }

    /**
     * Writes timeLimit with the primitive pattern of e(int), no null branch in either mode.
     */
    @Override
    public void f(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.h, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.h, value);
    }

    /**
     * Boolean read of timeLimitRetainAccess via g(a.i); validation forbids nulls here, so no null
     * test is made before reading.
     */
    @Override
    public boolean M() {
        b.getRealm$realm().e();
        return b.getRow$realm().g(a.i);
    }

    /**
     * Writes timeLimitRetainAccess; the boolean overloads mean there is no boxing and no null
     * branch.
     */
    @Override
    public void b(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.i, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.i, value);
    }

    /**
     * Reads description, a nullable String column.
     */
    @Override
    public String N() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.j);
    }

    /**
     * Writes description to slot a.j; same two modes as d(String), with null routed to c(a.j)
     * after construction.
     */
    @Override
    public void h(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.j, row.c(), true);
            } else {
                row.b().a(a.j, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.j);
        } else {
            b.getRow$realm().a(a.j, value);
        }
    }

    /**
     * Reads descriptionStripped, a nullable String column.
     */
    @Override
    public String O() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.k);
    }

    /**
     * Writes descriptionStripped to slot a.k following the two-mode pattern.
     */
    @Override
    public void i(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.k, row.c(), true);
            } else {
                row.b().a(a.k, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.k);
        } else {
            b.getRow$realm().a(a.k, value);
        }
    }

    /**
     * level is a non-nullable integer column read and narrowed to int.
     */
    @Override
    public int P() {
        b.getRealm$realm().e();
        return (int) b.getRow$realm().f(a.l);
    }

    /**
     * Writes level with the primitive pattern; any int is accepted, no range check is made.
     */
    @Override
    public void g(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.l, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.l, value);
    }

    /**
     * Reads the shared flag, a non-nullable boolean column.
     */
    @Override
    public boolean Q() {
        b.getRealm$realm().e();
        return b.getRow$realm().g(a.m);
    }

    /**
     * Writes shared; the construction branch still honours the accept-default flag before writing.
     */
    @Override
    public void c(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.m, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.m, value);
    }

    /**
     * Reads avatar, a nullable String column.
     */
    @Override
    public String R() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.n);
    }

    /**
     * Writes avatar to slot a.n with the two-mode pattern.
     */
    @Override
    public void j(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.n, row.c(), true);
            } else {
                row.b().a(a.n, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.n);
        } else {
            b.getRow$realm().a(a.n, value);
        }
    }

    /**
     * Reads bigAvatar, a nullable String column.
     */
    @Override
    public String S() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.o);
    }

    /**
     * Writes bigAvatar to slot a.o with the two-mode pattern.
     */
    @Override
    public void k(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.o, row.c(), true);
            } else {
                row.b().a(a.o, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.o);
        } else {
            b.getRow$realm().a(a.o, value);
        }
    }

    /**
     * Reads biggerAvatar, a nullable String column.
     */
    @Override
    public String T() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.p);
    }

    /**
     * Writes biggerAvatar to slot a.p with the two-mode pattern.
     */
    @Override
    public void l(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.p, row.c(), true);
            } else {
                row.b().a(a.p, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.p);
        } else {
            b.getRow$realm().a(a.p, value);
        }
    }

    /**
     * Reads certification, a nullable String column.
     */
    @Override
    public String U() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.q);
    }

    /**
     * Writes certification to slot a.q with the two-mode pattern.
     */
    @Override
    public void m(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.q, row.c(), true);
            } else {
                row.b().a(a.q, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.q);
        } else {
            b.getRow$realm().a(a.q, value);
        }
    }

    /**
     * Reads enrolledOn, stored as a nullable String rather than a date type; enrolledOnTimestamp
     * holds a separate long.
     */
    @Override
    public String V() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.r);
    }

    /**
     * Writes enrolledOn to slot a.r with the two-mode pattern; no parsing or format check is done.
     */
    @Override
    public void n(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.r, row.c(), true);
            } else {
                row.b().a(a.r, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.r);
        } else {
            b.getRow$realm().a(a.r, value);
        }
    }

    /**
     * enrolledOnTimestamp keeps the full long with no narrowing, unlike the int getters, so values
     * beyond int range survive a round trip.
     */
    @Override
    public long W() {
        b.getRealm$realm().e();
        return b.getRow$realm().f(a.s);
    }

    /**
     * Writes enrolledOnTimestamp as a long with the primitive pattern.
     */
    @Override
    public void c(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.s, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.s, value);
    }

    /**
     * Reads expirationDate, a nullable String column.
     */
    @Override
    public String X() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.t);
    }

    /**
     * Writes expirationDate to slot a.t with the two-mode pattern.
     */
    @Override
    public void o(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.t, row.c(), true);
            } else {
                row.b().a(a.t, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.t);
        } else {
            b.getRow$realm().a(a.t, value);
        }
    }

    /**
     * courseProgressId is a non-nullable integer column narrowed to int on read.
     */
    @Override
    public int Y() {
        b.getRealm$realm().e();
        return (int) b.getRow$realm().f(a.u);
    }

    /**
     * Writes courseProgressId with the primitive pattern.
     */
    @Override
    public void h(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.u, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.u, value);
    }

    /**
     * Reads completionStatus, a nullable String column.
     */
    @Override
    public String Z() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.v);
    }

    /**
     * Writes completionStatus to slot a.v with the two-mode pattern.
     */
    @Override
    public void p(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.v, row.c(), true);
            } else {
                row.b().a(a.v, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.v);
        } else {
            b.getRow$realm().a(a.v, value);
        }
    }

    /**
     * completionPercentage is a nullable integer: null when b(a.w) reports so, otherwise the long
     * read is narrowed to int and boxed, e.g. a stored 75 returns Integer 75.
     */
    @Override
    public Integer aa() {
        b.getRealm$realm().e();
        if (b.getRow$realm().b(a.w)) {
            return null;
        }
        return (int) b.getRow$realm().f(a.w);
    }

    /**
     * Unboxes with intValue() only on the non-null branch, so null is stored as null in both the
     * construction and the normal path.
     */
    @Override
    public void c(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.w, row.c(), true);
            } else {
                row.b().a(a.w, row.c(), value.intValue(), true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.w);
        } else {
            b.getRow$realm().a(a.w, value.intValue());
        }
    }

    /**
     * Reads the unavailable flag, a non-nullable boolean column.
     */
    @Override
    public boolean ab() {
        b.getRealm$realm().e();
        return b.getRow$realm().g(a.x);
    }

    /**
     * Writes unavailable with the primitive boolean pattern.
     */
    @Override
    public void d(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.x, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.x, value);
    }

    /**
     * Reads score, stored as a nullable String rather than a number.
     */
    @Override
    public String ac() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.y);
    }

    /**
     * Writes score to slot a.y with the two-mode pattern.
     */
    @Override
    public void q(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.y, row.c(), true);
            } else {
                row.b().a(a.y, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.y);
        } else {
            b.getRow$realm().a(a.y, value);
        }
    }

    /**
     * totalTime is a non-nullable long read without narrowing.
     */
    @Override
    public long ad() {
        b.getRealm$realm().e();
        return b.getRow$realm().f(a.z);
    }

    /**
     * Writes totalTime as a long with the primitive pattern.
     */
    @Override
    public void d(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.z, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.z, value);
    }

    /**
     * Reads hasCourse, a non-nullable boolean column.
     */
    @Override
    public boolean ae() {
        b.getRealm$realm().e();
        return b.getRow$realm().g(a.A);
    }

    /**
     * Writes hasCourse with the primitive boolean pattern.
     */
    @Override
    public void e(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.A, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.A, value);
    }

    /**
     * Reads userToCourseStatus, a nullable String column.
     */
    @Override
    public String af() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.B);
    }

    /**
     * Writes userToCourseStatus to slot a.B with the two-mode pattern.
     */
    @Override
    public void r(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.B, row.c(), true);
            } else {
                row.b().a(a.B, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.B);
        } else {
            b.getRow$realm().a(a.B, value);
        }
    }

    /**
     * Reads licenses, a single nullable String column, not a list.
     */
    @Override
    public String ag() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.C);
    }

    /**
     * Writes licenses to slot a.C with the two-mode pattern.
     */
    @Override
    public void s(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.C, row.c(), true);
            } else {
                row.b().a(a.C, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.C);
        } else {
            b.getRow$realm().a(a.C, value);
        }
    }

    /**
     * Link-list accessor: the first call builds a RealmList over n(a.D) bound to this realm and
     * stores it in d; later calls return d, so every caller works on the same list object.
     */
    @Override
    public RealmList<UnitItem> ah() {
        b.getRealm$realm().e();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            LinkView linkView = b.getRow$realm().n(a.D);
            d = new RealmList<UnitItem>(UnitItem.class, linkView, b.getRealm$realm());
            return d;
        }
    }

    /**
     * Replaces the units list. During construction it returns early when accept-default is off or
     * "units" is among the excluded field names, and may rebuild the incoming list. Unlike the
     * scalar setters it does not return after the construction branch, so both modes then run the
     * same write loop below.
     */
    @Override
    public void b(RealmList<UnitItem> value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }

            if (b.getExcludeFields$realm().contains("units")) {
                return;
            }
            // When value.a() is false, a fresh list is built: null and already-managed elements
            // are kept as they are, and every other element is replaced by what realm.a(item)
            // returns. The caller's list is only iterated, never changed.
            if (value != null && !value.a()) {
                // The cast assumes the proxy's realm is a Realm and not another BaseRealm subtype;
                // any other type fails here with ClassCastException.
                Realm realm = (Realm) this.b.getRealm$realm();
                RealmList<UnitItem> original = value;
                value = new RealmList<UnitItem>();
                for (UnitItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        b.getRealm$realm().e();
        // links.a() runs before the null test, so it is applied even when value is null, and a
        // null value ends the method right after it.
        LinkView links = b.getRow$realm().n(a.D);
        links.a();
        if (value == null) {
            return;
        }
        // Elements are checked one at a time while being passed to links.b. The first one that is
        // unmanaged, invalid or from another realm instance throws IllegalArgumentException after
        // earlier ones were already passed: for [u1, u2] with u2 unmanaged, u1 reaches links.b
        // before the exception.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realm instances are compared by reference, so a managed element from a second
            // instance opened on the same file is rejected as well.
            if (((RealmObjectProxy) linkedObject).m_().getRealm$realm() != b.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).m_().getRow$realm().c());
        }
    }

    /**
     * Returns null when row.a(a.E) is true; otherwise asks the realm for a UnitRules at row
     * m(a.E), passing false and an empty field list. Nothing is stored between calls, unlike the
     * units list in ah().
     */
    @Override
    public UnitRules ai() {
        b.getRealm$realm().e();
        if (b.getRow$realm().a(a.E)) {
            return null;
        }
        return b.getRealm$realm().a(UnitRules.class, b.getRow$realm().m(a.E), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the rules link. The construction branch, unless accept-default is off or
     * "rules" is excluded, first replaces a non-null value that RealmObject.isManaged rejects with
     * what the realm's a(value) returns, then checks it and writes through the table with a
     * trailing true before returning.
     */
    @Override
    public void a(UnitRules value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("rules")) {
                return;
            }
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) b.getRealm$realm()).a(value);
            }
            final Row row = b.getRow$realm();
            // Null clears the link through row.o(a.E) and skips the validity and realm checks
            // entirely.
            if (value == null) {
                row.o(a.E);
                return;
            }
            // Only validity is tested here, because an unmanaged value has already been swapped
            // for the realm's result above; the normal branch below tests managed and valid
            // together.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).m_().getRealm$realm() != b.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Links by the target's own row index, which the check just above has tied to this
            // proxy's realm.
            row.b().b(a.E, row.c(), ((RealmObjectProxy)value).m_().getRow$realm().c(), true);
            return;
        }

        // Normal branch: unmanaged values are rejected rather than copied, so outside construction
        // callers must pass objects already stored in this realm.
        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().o(a.E);
            return;
        }
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compared by reference, as in the units setter, so another instance on the same file also
        // fails.
        if (((RealmObjectProxy)value).m_().getRealm$realm() != b.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the link by the target's row index via row.b(column, index).
        b.getRow$realm().b(a.E, ((RealmObjectProxy)value).m_().getRow$realm().c());
    }

    /**
     * Reads lastUpdateOn as a full long.
     */
    @Override
    public long aj() {
        b.getRealm$realm().e();
        return b.getRow$realm().f(a.F);
    }

    /**
     * Writes lastUpdateOn with the primitive long pattern.
     */
    @Override
    public void e(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.F, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.F, value);
    }

    /**
     * Reads lastProgressOn as a full long.
     */
    @Override
    public long ak() {
        b.getRealm$realm().e();
        return b.getRow$realm().f(a.G);
    }

    /**
     * Writes lastProgressOn with the primitive long pattern.
     */
    @Override
    public void f(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.G, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.G, value);
    }

    /**
     * filesCount is a non-nullable integer narrowed to int on read.
     */
    @Override
    public int al() {
        b.getRealm$realm().e();
        return (int) b.getRow$realm().f(a.H);
    }

    /**
     * Writes filesCount with the primitive pattern; negative values are accepted as written.
     */
    @Override
    public void i(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.b().a(a.H, row.c(), value, true);
            return;
        }

        b.getRealm$realm().e();
        b.getRow$realm().a(a.H, value);
    }

    /**
     * Availability link read, built like ai(): null when row.a(a.I) is true, else a
     * RetentionWindow obtained from the realm for row m(a.I). The field is named availability, its
     * Java type is RetentionWindow and the schema target class is "Availability".
     */
    @Override
    public RetentionWindow am() {
        b.getRealm$realm().e();
        if (b.getRow$realm().a(a.I)) {
            return null;
        }
        return b.getRealm$realm().a(RetentionWindow.class, b.getRow$realm().m(a.I), false, Collections.<String>emptyList());
    }

    /**
     * Mirror of the rules setter for slot a.I, with "availability" as the excluded-field name that
     * ends the construction branch early.
     */
    @Override
    public void a(RetentionWindow value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("availability")) {
                return;
            }
            // Construction only: a value RealmObject.isManaged rejects is exchanged for the
            // realm's a(value) result before any check runs.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) b.getRealm$realm()).a(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.o(a.I);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).m_().getRealm$realm() != b.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.b().b(a.I, row.c(), ((RealmObjectProxy)value).m_().getRow$realm().c(), true);
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().o(a.I);
            return;
        }
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).m_().getRealm$realm() != b.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the availability link by the target's row index after the same managed, valid and
        // same-instance checks used for rules.
        b.getRow$realm().b(a.I, ((RealmObjectProxy)value).m_().getRow$realm().c());
    }

    /**
     * Reads uuid, a nullable String column; nothing here checks its format.
     */
    @Override
    public String an() {
        b.getRealm$realm().e();
        return b.getRow$realm().k(a.J);
    }

    /**
     * Writes uuid to slot a.J with the two-mode pattern.
     */
    @Override
    public void t(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.J, row.c(), true);
            } else {
                row.b().a(a.J, row.c(), value, true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.J);
        } else {
            b.getRow$realm().a(a.J, value);
        }
    }

    /**
     * lastViewedUnitId is a nullable integer: null when b(a.K) is true, otherwise narrowed to int
     * and boxed.
     */
    @Override
    public Integer ao() {
        b.getRealm$realm().e();
        if (b.getRow$realm().b(a.K)) {
            return null;
        }
        return (int) b.getRow$realm().f(a.K);
    }

    /**
     * Unboxes lastViewedUnitId only on the non-null branch, as c(Integer) does for
     * completionPercentage.
     */
    @Override
    public void d(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.b().a(a.K, row.c(), true);
            } else {
                row.b().a(a.K, row.c(), value.intValue(), true);
            }
            return;
        }

        b.getRealm$realm().e();
        if (value == null) {
            b.getRow$realm().c(a.K);
        } else {
            b.getRow$realm().a(a.K, value.intValue());
        }
    }

    /**
     * Builds the expected schema for class name "Course" in the same field order as a_2 and e. In
     * the five-argument entries the third flag is true exactly for the fields validation insists
     * are not nullable (id and every primitive) and false for Strings and the boxed price,
     * completionPercentage and lastViewedUnitId. Only id has its first two flags set, matching the
     * primary-key and index checks made for it.
     */
    private static OsObjectSchemaInfo ar() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Course");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("code", RealmFieldType.STRING, false, false, false);
        builder.a("categoryId", RealmFieldType.INTEGER, false, false, true);
        builder.a("categoryName", RealmFieldType.STRING, false, false, false);
        builder.a("price", RealmFieldType.FLOAT, false, false, false);
        builder.a("status", RealmFieldType.STRING, false, false, false);
        builder.a("timeLimit", RealmFieldType.INTEGER, false, false, true);
        builder.a("timeLimitRetainAccess", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("descriptionStripped", RealmFieldType.STRING, false, false, false);
        builder.a("level", RealmFieldType.INTEGER, false, false, true);
        builder.a("shared", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("avatar", RealmFieldType.STRING, false, false, false);
        builder.a("bigAvatar", RealmFieldType.STRING, false, false, false);
        builder.a("biggerAvatar", RealmFieldType.STRING, false, false, false);
        builder.a("certification", RealmFieldType.STRING, false, false, false);
        builder.a("enrolledOn", RealmFieldType.STRING, false, false, false);
        builder.a("enrolledOnTimestamp", RealmFieldType.INTEGER, false, false, true);
        builder.a("expirationDate", RealmFieldType.STRING, false, false, false);
        builder.a("courseProgressId", RealmFieldType.INTEGER, false, false, true);
        builder.a("completionStatus", RealmFieldType.STRING, false, false, false);
        builder.a("completionPercentage", RealmFieldType.INTEGER, false, false, false);
        builder.a("unavailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("score", RealmFieldType.STRING, false, false, false);
        builder.a("totalTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("hasCourse", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("userToCourseStatus", RealmFieldType.STRING, false, false, false);
        builder.a("licenses", RealmFieldType.STRING, false, false, false);
        // Link entries name their target class: units points at "Unit" rows although the element
        // type is UnitItem, and availability targets "Availability" while its Java type is
        // RetentionWindow; validation looks up class_Unit and class_Availability to match.
        builder.a("units", RealmFieldType.LIST, "Unit");
        builder.a("rules", RealmFieldType.OBJECT, "UnitRules");
        builder.a("lastUpdateOn", RealmFieldType.INTEGER, false, false, true);
        builder.a("lastProgressOn", RealmFieldType.INTEGER, false, false, true);
        builder.a("filesCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("availability", RealmFieldType.OBJECT, "Availability");
        builder.a("uuid", RealmFieldType.STRING, false, false, false);
        builder.a("lastViewedUnitId", RealmFieldType.INTEGER, false, false, false);
        // The builder's result becomes c at class load; calling ar() again would only build an
        // equal second copy.
        return builder.a();
    }

    /**
     * Returns the single instance built at class load; every caller shares it.
     */
    public static OsObjectSchemaInfo ap() {
        return c;
    }

    /**
     * Checks an opened file's class_Course table against this proxy and returns the resulting
     * column slots. It fails fast: the first mismatch throws RealmMigrationNeededException with
     * sharedRealm.h() and a message naming the field, so later fields are not examined. allowExtra
     * relaxes only the column-count rule; every expected field is still checked by name, type and
     * nullability.
     */
    public static a_2 a(SharedRealm sharedRealm, boolean allowExtra) {
        // A missing table is reported before anything else is read from the file.
        if (!sharedRealm.a("class_Course")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Course' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Course");
        final long columnCount = table.c();
        // Exactly 37 columns passes silently. Fewer always throws; more is logged when allowExtra
        // is true and thrown otherwise. Example: 39 columns with allowExtra true logs "expected 37
        // but was 39" and continues, and the two extra columns are ignored because the checks
        // below find fields by name.
        if (columnCount != 37) {
            if (columnCount < 37) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 37 but was " + columnCount);
            }
            if (allowExtra) {
                RealmLog.a("Field count is more than expected - expected 37 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 37 but was " + columnCount);
            }
        }
        // Maps every column's name table.c(i) to its type table.d(i), so each expected field can
        // be found by name whatever its position in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the primary-key and per-field checks, so its lookups run against the table
        // as found; it is returned only if every check passes.
        final a_2 columnInfo = new a_2(sharedRealm, table);

        // Primary-key checks come first: table.e() must be true, and the key column table.d() must
        // be the id slot. Example: with the key on column code, the message reads "from field code
        // to field id".
        if (!table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.d() != columnInfo.a) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field "
                    + table.c(table.d()) + " to field id");
        }
        // id must exist, be INTEGER, refuse nulls and be indexed; each of the four failures has
        // its own message.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        if (table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        // The index check finds id by name with table.a("id") instead of reusing columnInfo.a.
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Nullable-String pattern used for name and each String field after it: the column must
        // exist, have type STRING and accept null (table.b on its slot true); a column refusing
        // nulls throws the "is required" message.
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.b(columnInfo.b)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("code")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("code") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'code' in existing Realm file.");
        }
        if (!table.b(columnInfo.c)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'code' is required. Either set @Required to field 'code' or migrate using RealmObjectSchema.setNullable().");
        }
        // Primitive pattern used for categoryId and each int, long and boolean field: present,
        // right type, and table.b on the slot false, that is, the column must refuse nulls, as its
        // "does support null values" message states.
        if (!columnTypes.containsKey("categoryId")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'categoryId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'categoryId' in existing Realm file.");
        }
        if (table.b(columnInfo.d)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'categoryId' does support null values in the existing Realm file. Use corresponding boxed type for field 'categoryId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("categoryName")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'categoryName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'categoryName' in existing Realm file.");
        }
        if (!table.b(columnInfo.e)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'categoryName' is required. Either set @Required to field 'categoryName' or migrate using RealmObjectSchema.setNullable().");
        }
        // price is a boxed Float, so the nullability rule flips relative to the primitives: the
        // FLOAT column must accept nulls, otherwise the "does not support null values" message is
        // thrown.
        if (!columnTypes.containsKey("price")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'price' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("price") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Float' for field 'price' in existing Realm file.");
        }
        if (!table.b(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'price' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'price' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.b(columnInfo.g)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timeLimit")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'timeLimit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeLimit") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'timeLimit' in existing Realm file.");
        }
        if (table.b(columnInfo.h)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'timeLimit' does support null values in the existing Realm file. Use corresponding boxed type for field 'timeLimit' or migrate using RealmObjectSchema.setNullable().");
        }
        // Boolean fields follow the primitive rule, checked against type BOOLEAN.
        if (!columnTypes.containsKey("timeLimitRetainAccess")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'timeLimitRetainAccess' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeLimitRetainAccess") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'timeLimitRetainAccess' in existing Realm file.");
        }
        if (table.b(columnInfo.i)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'timeLimitRetainAccess' does support null values in the existing Realm file. Use corresponding boxed type for field 'timeLimitRetainAccess' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.b(columnInfo.j)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("descriptionStripped")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'descriptionStripped' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("descriptionStripped") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'descriptionStripped' in existing Realm file.");
        }
        if (!table.b(columnInfo.k)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'descriptionStripped' is required. Either set @Required to field 'descriptionStripped' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("level") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'level' in existing Realm file.");
        }
        if (table.b(columnInfo.l)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shared")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'shared' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shared") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'shared' in existing Realm file.");
        }
        if (table.b(columnInfo.m)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'shared' does support null values in the existing Realm file. Use corresponding boxed type for field 'shared' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("avatar")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'avatar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avatar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'avatar' in existing Realm file.");
        }
        if (!table.b(columnInfo.n)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'avatar' is required. Either set @Required to field 'avatar' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bigAvatar")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'bigAvatar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bigAvatar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'bigAvatar' in existing Realm file.");
        }
        if (!table.b(columnInfo.o)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'bigAvatar' is required. Either set @Required to field 'bigAvatar' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("biggerAvatar")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'biggerAvatar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("biggerAvatar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'biggerAvatar' in existing Realm file.");
        }
        if (!table.b(columnInfo.p)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'biggerAvatar' is required. Either set @Required to field 'biggerAvatar' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("certification")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'certification' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("certification") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'certification' in existing Realm file.");
        }
        if (!table.b(columnInfo.q)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'certification' is required. Either set @Required to field 'certification' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("enrolledOn")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'enrolledOn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("enrolledOn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'enrolledOn' in existing Realm file.");
        }
        if (!table.b(columnInfo.r)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'enrolledOn' is required. Either set @Required to field 'enrolledOn' or migrate using RealmObjectSchema.setNullable().");
        }
        // enrolledOnTimestamp is checked as INTEGER like the int fields; the message mentions
        // 'long' only for the Java type, the stored type is the same.
        if (!columnTypes.containsKey("enrolledOnTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'enrolledOnTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("enrolledOnTimestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'enrolledOnTimestamp' in existing Realm file.");
        }
        if (table.b(columnInfo.s)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'enrolledOnTimestamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'enrolledOnTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("expirationDate")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'expirationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("expirationDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'expirationDate' in existing Realm file.");
        }
        if (!table.b(columnInfo.t)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'expirationDate' is required. Either set @Required to field 'expirationDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("courseProgressId")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'courseProgressId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("courseProgressId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'courseProgressId' in existing Realm file.");
        }
        if (table.b(columnInfo.u)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'courseProgressId' does support null values in the existing Realm file. Use corresponding boxed type for field 'courseProgressId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("completionStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'completionStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("completionStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'completionStatus' in existing Realm file.");
        }
        if (!table.b(columnInfo.v)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'completionStatus' is required. Either set @Required to field 'completionStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        // completionPercentage is a boxed Integer: type INTEGER, and unlike categoryId the column
        // must accept nulls.
        if (!columnTypes.containsKey("completionPercentage")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'completionPercentage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("completionPercentage") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'completionPercentage' in existing Realm file.");
        }
        if (!table.b(columnInfo.w)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'completionPercentage' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'completionPercentage' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("unavailable")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'unavailable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unavailable") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'unavailable' in existing Realm file.");
        }
        if (table.b(columnInfo.x)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'unavailable' does support null values in the existing Realm file. Use corresponding boxed type for field 'unavailable' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("score")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'score' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("score") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'score' in existing Realm file.");
        }
        if (!table.b(columnInfo.y)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'score' is required. Either set @Required to field 'score' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalTime")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'totalTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'totalTime' in existing Realm file.");
        }
        if (table.b(columnInfo.z)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'totalTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hasCourse")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'hasCourse' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasCourse") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'hasCourse' in existing Realm file.");
        }
        if (table.b(columnInfo.A)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'hasCourse' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasCourse' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("userToCourseStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'userToCourseStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userToCourseStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'userToCourseStatus' in existing Realm file.");
        }
        if (!table.b(columnInfo.B)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'userToCourseStatus' is required. Either set @Required to field 'userToCourseStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("licenses")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'licenses' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("licenses") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'licenses' in existing Realm file.");
        }
        if (!table.b(columnInfo.C)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'licenses' is required. Either set @Required to field 'licenses' or migrate using RealmObjectSchema.setNullable().");
        }
        // Link-list check for units: the column must be LIST, class_Unit must exist, and
        // table.f(columnInfo.D).a(unitTable) must hold; the failure message prints both table
        // names from j().
        if (!columnTypes.containsKey("units")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'units'");
        }
        if (columnTypes.get("units") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Unit' for field 'units'");
        }
        if (!sharedRealm.a("class_Unit")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Unit' for field 'units'");
        }
        Table unitTable = sharedRealm.b("class_Unit");
        if (!table.f(columnInfo.D).a(unitTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmList type for field 'units': '" + table.f(columnInfo.D).j() + "' expected - was '" + unitTable.j() + "'");
        }
        // Single-link check for rules, the same three steps against class_UnitRules but with type
        // OBJECT.
        if (!columnTypes.containsKey("rules")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'rules' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rules") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'UnitRules' for field 'rules'");
        }
        if (!sharedRealm.a("class_UnitRules")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_UnitRules' for field 'rules'");
        }
        Table unitRulesTable = sharedRealm.b("class_UnitRules");
        if (!table.f(columnInfo.E).a(unitRulesTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'rules': '" + table.f(columnInfo.E).j() + "' expected - was '" + unitRulesTable.j() + "'");
        }
        if (!columnTypes.containsKey("lastUpdateOn")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'lastUpdateOn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastUpdateOn") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'lastUpdateOn' in existing Realm file.");
        }
        if (table.b(columnInfo.F)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'lastUpdateOn' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastUpdateOn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastProgressOn")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'lastProgressOn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastProgressOn") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'lastProgressOn' in existing Realm file.");
        }
        if (table.b(columnInfo.G)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'lastProgressOn' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastProgressOn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("filesCount")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'filesCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("filesCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'filesCount' in existing Realm file.");
        }
        if (table.b(columnInfo.H)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'filesCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'filesCount' or migrate using RealmObjectSchema.setNullable().");
        }
        // availability is checked like rules, against class_Availability.
        if (!columnTypes.containsKey("availability")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'availability' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("availability") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Availability' for field 'availability'");
        }
        if (!sharedRealm.a("class_Availability")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Availability' for field 'availability'");
        }
        Table availabilityTable = sharedRealm.b("class_Availability");
        if (!table.f(columnInfo.I).a(availabilityTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'availability': '" + table.f(columnInfo.I).j() + "' expected - was '" + availabilityTable.j() + "'");
        }
        if (!columnTypes.containsKey("uuid")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'uuid' in existing Realm file.");
        }
        if (!table.b(columnInfo.J)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'uuid' is required. Either set @Required to field 'uuid' or migrate using RealmObjectSchema.setNullable().");
        }
        // The last field, lastViewedUnitId, is a boxed Integer and so must be a nullable INTEGER
        // column.
        if (!columnTypes.containsKey("lastViewedUnitId")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'lastViewedUnitId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastViewedUnitId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'lastViewedUnitId' in existing Realm file.");
        }
        if (!table.b(columnInfo.K)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'lastViewedUnitId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'lastViewedUnitId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all 37 fields matched; these slots are what the accessors and the
        // native writers index with.
        return columnInfo;
    }

    /**
     * Entry point for copying a Course into a Realm. Objects already in a realm with the same h()
     * come back unchanged, and objects from a realm whose c differs throw. Otherwise a copy cached
     * in this operation is reused; with update true a row with the same id is looked up and, if
     * present, overwritten field by field, and in every other case b(...) creates a new row.
     */
    public static Course a(Realm realm, Course object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.m_().getRealm$realm();
            // The thread test runs before the h() comparison, so an object managed on another
            // thread is rejected even when both realms share a file.
            if (otherRealm != null && otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm != null && otherRealm.h().equals(realm.h())) {
                return object;
            }
        }

        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // The cache maps source objects to proxies already produced in this copy, so a Course
        // reached twice, or a link cycle back to it, resolves to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Course) cachedRealmObject;
        }

        Course realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // Update lookup: table.b(pkColumnIndex, id) gives -1 when no row has this id. Example:
            // update true and id 7 absent sets canUpdate false, and the object goes to b(...) with
            // update still true, which is then passed on to the nested units, rules and
            // availability copies.
            Table table = realm.d(Course.class);
            long pkColumnIndex = table.d();
            long rowIndex = table.b(pkColumnIndex, ((z) object).E());
            if (rowIndex != -1L) {
                try {
                    // The shared context is loaded with the realm, the found row and the column
                    // slots just before new y(), and objectContext.f() sits in finally so it is
                    // called even if construction throws.
                    objectContext.a(realm, table.g(rowIndex), realm.f_3.c(Course.class), false, Collections.<String> emptyList());
                    realmObject = new y();
                    // Cached before the fields are copied so that a nested reference back to this
                    // object finds the proxy instead of starting another copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                canUpdate = false;
            }
        }

        // canUpdate is still true only when a matching row was found, and realmObject is then the
        // proxy over that row.
        if (canUpdate) {
            return a(realm, realmObject, object, cache);
        } else {
            return b(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id via createObjectInternal and copies every other
     * property through the z setters. A source already in the cache is returned as its cached
     * proxy without any copying.
     */
    public static Course b(Realm realm, Course newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Course) cachedRealmObject;
        }

        // id is handed over at creation rather than set afterwards, because d(int) on a finished
        // proxy throws.
        Course realmObject = realm.createObjectInternal(Course.class, ((z) newObject).E(), false, Collections.<String>emptyList());
        // Registered in the cache before any nested copy so links leading back to newObject land
        // on this new row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((z) realmObject).d(((z) newObject).F());
        ((z) realmObject).e(((z) newObject).G());
        ((z) realmObject).e(((z) newObject).H());
        ((z) realmObject).f(((z) newObject).I());
        ((z) realmObject).a(((z) newObject).J());
        ((z) realmObject).g(((z) newObject).K());
        ((z) realmObject).f(((z) newObject).L());
        ((z) realmObject).b(((z) newObject).M());
        ((z) realmObject).h(((z) newObject).N());
        ((z) realmObject).i(((z) newObject).O());
        ((z) realmObject).g(((z) newObject).P());
        ((z) realmObject).c(((z) newObject).Q());
        ((z) realmObject).j(((z) newObject).R());
        ((z) realmObject).k(((z) newObject).S());
        ((z) realmObject).l(((z) newObject).T());
        ((z) realmObject).m(((z) newObject).U());
        ((z) realmObject).n(((z) newObject).V());
        ((z) realmObject).c(((z) newObject).W());
        ((z) realmObject).o(((z) newObject).X());
        ((z) realmObject).h(((z) newObject).Y());
        ((z) realmObject).p(((z) newObject).Z());
        ((z) realmObject).c(((z) newObject).aa());
        ((z) realmObject).d(((z) newObject).ab());
        ((z) realmObject).q(((z) newObject).ac());
        ((z) realmObject).d(((z) newObject).ad());
        ((z) realmObject).e(((z) newObject).ae());
        ((z) realmObject).r(((z) newObject).af());
        ((z) realmObject).s(((z) newObject).ag());

        // Units are appended in source order to the new object's own list; items copied earlier in
        // this operation come from the cache, the rest go through UnitRealmProxy.copyOrUpdate with
        // the same update flag. A null source list leaves the new list as created.
        RealmList<UnitItem> unitsList = ((z) newObject).ah();
        if (unitsList != null) {
            RealmList<UnitItem> unitsRealmList = ((z) realmObject).ah();
            for (int i = 0; i < unitsList.size(); i++) {
                UnitItem unitsItem = unitsList.b(i);
                UnitItem cacheunits = (UnitItem) cache.get(unitsItem);
                if (cacheunits != null) {
                    unitsRealmList.a(cacheunits);
                } else {
                    unitsRealmList.a(UnitRealmProxy.copyOrUpdate(realm, unitsItem, update, cache));
                }
            }
        }

        // Null rules clears the link; otherwise the cached proxy or a fresh copyOrUpdate result is
        // linked.
        UnitRules rulesObj = ((z) newObject).ai();
        if (rulesObj == null) {
            ((z) realmObject).a((UnitRules) null);
        } else {
            UnitRules cacherules = (UnitRules) cache.get(rulesObj);
            if (cacherules != null) {
                ((z) realmObject).a(cacherules);
            } else {
                ((z) realmObject).a(UnitRulesRealmProxy.copyOrUpdate(realm, rulesObj, update, cache));
            }
        }

        ((z) realmObject).e(((z) newObject).aj());
        ((z) realmObject).f(((z) newObject).ak());
        ((z) realmObject).i(((z) newObject).al());

        // Availability follows the rules pattern, with k.a(realm, obj, update, cache) supplying
        // the value for an uncached object.
        RetentionWindow availabilityObj = ((z) newObject).am();
        if (availabilityObj == null) {
            ((z) realmObject).a((RetentionWindow) null);
        } else {
            RetentionWindow cacheavailability = (RetentionWindow) cache.get(availabilityObj);
            if (cacheavailability != null) {
                ((z) realmObject).a(cacheavailability);
            } else {
                ((z) realmObject).a(k.a(realm, availabilityObj, update, cache));
            }
        }

        ((z) realmObject).t(((z) newObject).an());
        ((z) realmObject).d(((z) newObject).ao());
        // The managed proxy is returned, not newObject; later edits to newObject do not reach the
        // database.
        return realmObject;
    }

    /**
     * Writes one Course straight through native Table calls and returns its row index without
     * building proxies. A managed object from a realm with the same h() just returns its current
     * row index. Only non-null values of nullable fields are written, so a null name leaves the
     * column as the row already had it; the insert-or-update variant below writes nulls
     * explicitly.
     */
    public static long a(Realm realm, Course object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).m_().getRealm$realm() != null
                && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).m_().getRow$realm().c();
        }
        Table table = realm.d(Course.class);
        long tableNativePtr = table.getNativePtr();
        // Column slots come from the realm's own column info for Course, not from a proxy
        // instance.
        a_2 columnInfo = (a_2) realm.f_3.c(Course.class);
        long pkColumnIndex = table.d();
        long rowIndex = -1L;
        // E() returns an int, so the boxed key is never null and the lookup by id always runs.
        Object primaryKeyValue = ((z) object).E();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((z) object).E());
        }
        // With no row for this id, OsObject.b(table, id) supplies the row index. When one is
        // found, Table.a(primaryKeyValue) is called with the key and, if it returns, the writes
        // below go into the found row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.b(table, ((z) object).E());
        } else {
            Table.a(primaryKeyValue);
        }
        // Cached before nested inserts so that a unit or rules object pointing back to this Course
        // finds its row index instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$stringProperty1 = ((z)object).F();
        if (realmGet$stringProperty1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$stringProperty1, false);
        }
        String realmGet$stringProperty2 = ((z)object).G();
        if (realmGet$stringProperty2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$stringProperty2, false);
        }
        // Primitive fields are written unconditionally, since they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((z)object).H(), false);
        String realmGet$stringProperty3 = ((z)object).I();
        if (realmGet$stringProperty3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$stringProperty3, false);
        }
        // The boxed price is auto-unboxed when passed to nativeSetFloat, which the null test just
        // before it guards.
        Float realmGet$floatProperty = ((z)object).J();
        if (realmGet$floatProperty != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.f, rowIndex, realmGet$floatProperty, false);
        }
        String realmGet$stringProperty4 = ((z)object).K();
        if (realmGet$stringProperty4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$stringProperty4, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((z)object).L(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, ((z)object).M(), false);
        String realmGet$stringProperty5 = ((z)object).N();
        if (realmGet$stringProperty5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$stringProperty5, false);
        }
        String realmGet$stringProperty6 = ((z)object).O();
        if (realmGet$stringProperty6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$stringProperty6, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((z)object).P(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((z)object).Q(), false);
        String realmGet$stringProperty7 = ((z)object).R();
        if (realmGet$stringProperty7 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$stringProperty7, false);
        }
        String realmGet$stringProperty8 = ((z)object).S();
        if (realmGet$stringProperty8 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$stringProperty8, false);
        }
        String realmGet$stringProperty9 = ((z)object).T();
        if (realmGet$stringProperty9 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$stringProperty9, false);
        }
        String realmGet$stringProperty10 = ((z)object).U();
        if (realmGet$stringProperty10 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$stringProperty10, false);
        }
        String realmGet$stringProperty11 = ((z)object).V();
        if (realmGet$stringProperty11 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$stringProperty11, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, ((z)object).W(), false);
        String realmGet$stringProperty12 = ((z)object).X();
        if (realmGet$stringProperty12 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$stringProperty12, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, ((z)object).Y(), false);
        String realmGet$stringProperty13 = ((z)object).Z();
        if (realmGet$stringProperty13 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$stringProperty13, false);
        }
        Integer realmGet$integerProperty = ((z)object).aa();
        if (realmGet$integerProperty != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, realmGet$integerProperty.longValue(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, ((z)object).ab(), false);
        String realmGet$stringProperty14 = ((z)object).ac();
        if (realmGet$stringProperty14 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$stringProperty14, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.z, rowIndex, ((z)object).ad(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, ((z)object).ae(), false);
        String realmGet$stringProperty15 = ((z)object).af();
        if (realmGet$stringProperty15 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, realmGet$stringProperty15, false);
        }
        String realmGet$stringProperty16 = ((z)object).ag();
        if (realmGet$stringProperty16 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$stringProperty16, false);
        }

        // Units are appended to the row's link view without clearing it first; each item's row
        // index comes from the cache or from UnitRealmProxy.insert. A null list leaves the links
        // untouched.
        RealmList<UnitItem> itemListList = ((z) object).ah();
        if (itemListList != null) {
            long itemListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.D, rowIndex);
            for (UnitItem itemListItem : itemListList) {
                Long cacheItemIndex = cache.get(itemListItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = UnitRealmProxy.insert(realm, itemListItem, cache);
                }
                LinkView.nativeAdd(itemListNativeLinkViewPtr, cacheItemIndex);
            }
        }

        // A null rules object writes nothing and leaves any existing link in place; a non-null one
        // is linked by the row index from the cache or from UnitRulesRealmProxy.insert.
        UnitRules lessonRecordObj = ((z)object).ai();
        if (lessonRecordObj != null) {
            Long cachelessonRecord = cache.get(lessonRecordObj);
            if (cachelessonRecord == null) {
                cachelessonRecord = UnitRulesRealmProxy.insert(realm, lessonRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.E, rowIndex, cachelessonRecord, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.F, rowIndex, ((z)object).aj(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.G, rowIndex, ((z)object).ak(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.H, rowIndex, ((z)object).al(), false);

        // Availability mirrors rules, with k.a(realm, obj, cache) supplying the index for an
        // uncached object.
        RetentionWindow userRecordObj = ((z)object).am();
        if (userRecordObj != null) {
            Long cacheuserRecord = cache.get(userRecordObj);
            if (cacheuserRecord == null) {
                cacheuserRecord = k.a(realm, userRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.I, rowIndex, cacheuserRecord, false);
        }
        String realmGet$stringProperty17 = ((z)object).an();
        if (realmGet$stringProperty17 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.J, rowIndex, realmGet$stringProperty17, false);
        }
        Integer realmGet$integerProperty2 = ((z)object).ao();
        if (realmGet$integerProperty2 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.K, rowIndex, realmGet$integerProperty2.longValue(), false);
        }
        // The returned index is the same one stored in cache for this object.
        return rowIndex;
    }

    /**
     * Bulk form of the single insert: walks the iterator and casts each element to Course, so
     * another model type in it throws ClassCastException. Elements already in cache are skipped
     * entirely, including repeats within the same iterator, and managed ones from a realm with the
     * same h() are only recorded with their existing row index.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, native pointer, column slots and key column are fetched once for the whole batch
        // instead of once per element.
        Table table = realm.d(Course.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Course.class);
        long pkColumnIndex = table.d();
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (Course) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).m_().getRealm$realm() != null
                        && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy)object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((z) object).E();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((z) object).E());
                }
                // Same key handling as the single insert: a new row from OsObject.b, or Table.a on
                // the key when the id already exists.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.b(table, ((z) object).E());
                } else {
                    Table.a(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$stringProperty1 = ((z)object).F();
                if (realmGet$stringProperty1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$stringProperty1, false);
                }
                String realmGet$stringProperty2 = ((z)object).G();
                if (realmGet$stringProperty2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$stringProperty2, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((z)object).H(), false);
                String realmGet$stringProperty3 = ((z)object).I();
                if (realmGet$stringProperty3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$stringProperty3, false);
                }
                Float realmGet$floatProperty = ((z)object).J();
                if (realmGet$floatProperty != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.f, rowIndex, realmGet$floatProperty, false);
                }
                String realmGet$stringProperty4 = ((z)object).K();
                if (realmGet$stringProperty4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$stringProperty4, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((z)object).L(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, ((z)object).M(), false);
                String realmGet$stringProperty5 = ((z)object).N();
                if (realmGet$stringProperty5 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$stringProperty5, false);
                }
                String realmGet$stringProperty6 = ((z)object).O();
                if (realmGet$stringProperty6 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$stringProperty6, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((z)object).P(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((z)object).Q(), false);
                String realmGet$stringProperty7 = ((z)object).R();
                if (realmGet$stringProperty7 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$stringProperty7, false);
                }
                String realmGet$stringProperty8 = ((z)object).S();
                if (realmGet$stringProperty8 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$stringProperty8, false);
                }
                String realmGet$stringProperty9 = ((z)object).T();
                if (realmGet$stringProperty9 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$stringProperty9, false);
                }
                String realmGet$stringProperty10 = ((z)object).U();
                if (realmGet$stringProperty10 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$stringProperty10, false);
                }
                String realmGet$stringProperty11 = ((z)object).V();
                if (realmGet$stringProperty11 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$stringProperty11, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, ((z)object).W(), false);
                String realmGet$stringProperty12 = ((z)object).X();
                if (realmGet$stringProperty12 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$stringProperty12, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, ((z)object).Y(), false);
                String realmGet$stringProperty13 = ((z)object).Z();
                if (realmGet$stringProperty13 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$stringProperty13, false);
                }
                Integer realmGet$integerProperty = ((z)object).aa();
                if (realmGet$integerProperty != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, realmGet$integerProperty.longValue(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, ((z)object).ab(), false);
                String realmGet$stringProperty14 = ((z)object).ac();
                if (realmGet$stringProperty14 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$stringProperty14, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.z, rowIndex, ((z)object).ad(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, ((z)object).ae(), false);
                String realmGet$stringProperty15 = ((z)object).af();
                if (realmGet$stringProperty15 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, realmGet$stringProperty15, false);
                }
                String realmGet$stringProperty16 = ((z)object).ag();
                if (realmGet$stringProperty16 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$stringProperty16, false);
                }

                RealmList<UnitItem> itemListList = ((z) object).ah();
                if (itemListList != null) {
                    long itemListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.D, rowIndex);
                    for (UnitItem itemListItem : itemListList) {
                        Long cacheItemIndex = cache.get(itemListItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = UnitRealmProxy.insert(realm, itemListItem, cache);
                        }
                        LinkView.nativeAdd(itemListNativeLinkViewPtr, cacheItemIndex);
                    }
                }

                UnitRules lessonRecordObj = ((z)object).ai();
                if (lessonRecordObj != null) {
                    Long cachelessonRecord = cache.get(lessonRecordObj);
                    if (cachelessonRecord == null) {
                        cachelessonRecord = UnitRulesRealmProxy.insert(realm, lessonRecordObj, cache);
                    }
                    // Links here are set through table.b(column, row, target, false), where the
                    // single insert uses nativeSetLink.
                    table.b(columnInfo.E, rowIndex, cachelessonRecord.longValue(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.F, rowIndex, ((z)object).aj(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.G, rowIndex, ((z)object).ak(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.H, rowIndex, ((z)object).al(), false);

                RetentionWindow userRecordObj = ((z)object).am();
                if (userRecordObj != null) {
                    Long cacheuserRecord = cache.get(userRecordObj);
                    if (cacheuserRecord == null) {
                        cacheuserRecord = k.a(realm, userRecordObj, cache);
                    }
                    // Availability is linked through the same table.b call as rules in this batch
                    // path.
                    table.b(columnInfo.I, rowIndex, cacheuserRecord.longValue(), false);
                }
                String realmGet$stringProperty17 = ((z)object).an();
                if (realmGet$stringProperty17 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.J, rowIndex, realmGet$stringProperty17, false);
                }
                Integer realmGet$integerProperty2 = ((z)object).ao();
                if (realmGet$integerProperty2 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.K, rowIndex, realmGet$integerProperty2.longValue(), false);
                }
            }
        }
    }

    /**
     * Like the single insert but overwriting: a row with the same id is reused without the Table.a
     * call, and every nullable field is written, nulls through nativeSetNull, so afterwards the
     * row mirrors the object. Example: a row holding name "A" and an object with name null ends
     * with name null.
     */
    public static long b(Realm realm, Course object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).m_().getRealm$realm() != null
                && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).m_().getRow$realm().c();
        }
        Table table = realm.d(Course.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Course.class);
        long pkColumnIndex = table.d();
        long rowIndex = -1L;
        Object primaryKeyValue = ((z) object).E();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((z) object).E());
        }
        // With the id absent a row comes from OsObject.b; when present the found row is simply
        // reused.
        if (rowIndex == -1L) {
            rowIndex = OsObject.b(table, ((z) object).E());
        }
        cache.put(object, rowIndex);
        String realmGet$stringProperty1 = ((z)object).F();
        if (realmGet$stringProperty1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$stringProperty1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        String realmGet$stringProperty2 = ((z)object).G();
        if (realmGet$stringProperty2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$stringProperty2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((z)object).H(), false);
        String realmGet$stringProperty3 = ((z)object).I();
        if (realmGet$stringProperty3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$stringProperty3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        Float realmGet$floatProperty = ((z)object).J();
        if (realmGet$floatProperty != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.f, rowIndex, realmGet$floatProperty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$stringProperty4 = ((z)object).K();
        if (realmGet$stringProperty4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$stringProperty4, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((z)object).L(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, ((z)object).M(), false);
        String realmGet$stringProperty5 = ((z)object).N();
        if (realmGet$stringProperty5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$stringProperty5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$stringProperty6 = ((z)object).O();
        if (realmGet$stringProperty6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$stringProperty6, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((z)object).P(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((z)object).Q(), false);
        String realmGet$stringProperty7 = ((z)object).R();
        if (realmGet$stringProperty7 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$stringProperty7, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$stringProperty8 = ((z)object).S();
        if (realmGet$stringProperty8 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$stringProperty8, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String realmGet$stringProperty9 = ((z)object).T();
        if (realmGet$stringProperty9 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$stringProperty9, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String realmGet$stringProperty10 = ((z)object).U();
        if (realmGet$stringProperty10 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$stringProperty10, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        String realmGet$stringProperty11 = ((z)object).V();
        if (realmGet$stringProperty11 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$stringProperty11, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, ((z)object).W(), false);
        String realmGet$stringProperty12 = ((z)object).X();
        if (realmGet$stringProperty12 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$stringProperty12, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, ((z)object).Y(), false);
        String realmGet$stringProperty13 = ((z)object).Z();
        if (realmGet$stringProperty13 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$stringProperty13, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        Integer realmGet$integerProperty = ((z)object).aa();
        if (realmGet$integerProperty != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, realmGet$integerProperty.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, ((z)object).ab(), false);
        String realmGet$stringProperty14 = ((z)object).ac();
        if (realmGet$stringProperty14 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$stringProperty14, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.z, rowIndex, ((z)object).ad(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, ((z)object).ae(), false);
        String realmGet$stringProperty15 = ((z)object).af();
        if (realmGet$stringProperty15 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, realmGet$stringProperty15, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
        }
        String realmGet$stringProperty16 = ((z)object).ag();
        if (realmGet$stringProperty16 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$stringProperty16, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
        }

        // The units link view is cleared before refilling, so the stored list becomes exactly the
        // object's list, and a null list leaves it empty. Nested items go through insertOrUpdate,
        // so their rows are overwritten too.
        long itemListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.D, rowIndex);
        LinkView.nativeClear(itemListNativeLinkViewPtr);
        RealmList<UnitItem> itemListList = ((z) object).ah();
        if (itemListList != null) {
            for (UnitItem itemListItem : itemListList) {
                Long cacheItemIndex = cache.get(itemListItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = UnitRealmProxy.insertOrUpdate(realm, itemListItem, cache);
                }
                LinkView.nativeAdd(itemListNativeLinkViewPtr, cacheItemIndex);
            }
        }

        // A null rules object clears the link with nativeNullifyLink instead of leaving the old
        // one in place.
        UnitRules lessonRecordObj = ((z)object).ai();
        if (lessonRecordObj != null) {
            Long cachelessonRecord = cache.get(lessonRecordObj);
            if (cachelessonRecord == null) {
                cachelessonRecord = UnitRulesRealmProxy.insertOrUpdate(realm, lessonRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.E, rowIndex, cachelessonRecord, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.E, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.F, rowIndex, ((z)object).aj(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.G, rowIndex, ((z)object).ak(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.H, rowIndex, ((z)object).al(), false);

        // Availability uses k.b(...) for uncached objects, where the plain insert uses k.a(...),
        // and null clears the link.
        RetentionWindow userRecordObj = ((z)object).am();
        if (userRecordObj != null) {
            Long cacheuserRecord = cache.get(userRecordObj);
            if (cacheuserRecord == null) {
                cacheuserRecord = k.b(realm, userRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.I, rowIndex, cacheuserRecord, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.I, rowIndex);
        }
        String realmGet$stringProperty17 = ((z)object).an();
        if (realmGet$stringProperty17 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.J, rowIndex, realmGet$stringProperty17, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.J, rowIndex, false);
        }
        Integer realmGet$integerProperty2 = ((z)object).ao();
        if (realmGet$integerProperty2 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.K, rowIndex, realmGet$integerProperty2.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.K, rowIndex, false);
        }
        // The row index returned is the one recorded in cache for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache skipping and managed-object shortcut as the
     * bulk insert; each remaining element is written in full, nulls included, and its units link
     * view is cleared and rebuilt.
     */
    public static void b(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(Course.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.f_3.c(Course.class);
        long pkColumnIndex = table.d();
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (Course) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).m_().getRealm$realm() != null
                        && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy)object).m_().getRow$realm().c());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((z) object).E();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((z) object).E());
                }
                // A found row is reused as in the single insertOrUpdate, with no call on the key.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.b(table, ((z) object).E());
                }
                cache.put(object, rowIndex);
                String realmGet$stringProperty1 = ((z)object).F();
                if (realmGet$stringProperty1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$stringProperty1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                }
                String realmGet$stringProperty2 = ((z)object).G();
                if (realmGet$stringProperty2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$stringProperty2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((z)object).H(), false);
                String realmGet$stringProperty3 = ((z)object).I();
                if (realmGet$stringProperty3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$stringProperty3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                Float realmGet$floatProperty = ((z)object).J();
                if (realmGet$floatProperty != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.f, rowIndex, realmGet$floatProperty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$stringProperty4 = ((z)object).K();
                if (realmGet$stringProperty4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$stringProperty4, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((z)object).L(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, ((z)object).M(), false);
                String realmGet$stringProperty5 = ((z)object).N();
                if (realmGet$stringProperty5 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$stringProperty5, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String realmGet$stringProperty6 = ((z)object).O();
                if (realmGet$stringProperty6 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$stringProperty6, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((z)object).P(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((z)object).Q(), false);
                String realmGet$stringProperty7 = ((z)object).R();
                if (realmGet$stringProperty7 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$stringProperty7, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                String realmGet$stringProperty8 = ((z)object).S();
                if (realmGet$stringProperty8 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$stringProperty8, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                String realmGet$stringProperty9 = ((z)object).T();
                if (realmGet$stringProperty9 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$stringProperty9, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                String realmGet$stringProperty10 = ((z)object).U();
                if (realmGet$stringProperty10 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$stringProperty10, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
                String realmGet$stringProperty11 = ((z)object).V();
                if (realmGet$stringProperty11 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$stringProperty11, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, ((z)object).W(), false);
                String realmGet$stringProperty12 = ((z)object).X();
                if (realmGet$stringProperty12 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$stringProperty12, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, ((z)object).Y(), false);
                String realmGet$stringProperty13 = ((z)object).Z();
                if (realmGet$stringProperty13 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$stringProperty13, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
                }
                Integer realmGet$integerProperty = ((z)object).aa();
                if (realmGet$integerProperty != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, realmGet$integerProperty.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, ((z)object).ab(), false);
                String realmGet$stringProperty14 = ((z)object).ac();
                if (realmGet$stringProperty14 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$stringProperty14, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.z, rowIndex, ((z)object).ad(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, ((z)object).ae(), false);
                String realmGet$stringProperty15 = ((z)object).af();
                if (realmGet$stringProperty15 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, realmGet$stringProperty15, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
                }
                String realmGet$stringProperty16 = ((z)object).ag();
                if (realmGet$stringProperty16 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$stringProperty16, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
                }

                long itemListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.D, rowIndex);
                LinkView.nativeClear(itemListNativeLinkViewPtr);
                RealmList<UnitItem> itemListList = ((z) object).ah();
                if (itemListList != null) {
                    for (UnitItem itemListItem : itemListList) {
                        Long cacheItemIndex = cache.get(itemListItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = UnitRealmProxy.insertOrUpdate(realm, itemListItem, cache);
                        }
                        LinkView.nativeAdd(itemListNativeLinkViewPtr, cacheItemIndex);
                    }
                }

                UnitRules lessonRecordObj = ((z)object).ai();
                if (lessonRecordObj != null) {
                    Long cachelessonRecord = cache.get(lessonRecordObj);
                    if (cachelessonRecord == null) {
                        cachelessonRecord = UnitRulesRealmProxy.insertOrUpdate(realm, lessonRecordObj, cache);
                    }
                    // Unlike the bulk insert, links here are set with nativeSetLink.
                    Table.nativeSetLink(tableNativePtr, columnInfo.E, rowIndex, cachelessonRecord, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.E, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.F, rowIndex, ((z)object).aj(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.G, rowIndex, ((z)object).ak(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.H, rowIndex, ((z)object).al(), false);

                RetentionWindow userRecordObj = ((z)object).am();
                if (userRecordObj != null) {
                    Long cacheuserRecord = cache.get(userRecordObj);
                    if (cacheuserRecord == null) {
                        cacheuserRecord = k.b(realm, userRecordObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.I, rowIndex, cacheuserRecord, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.I, rowIndex);
                }
                String realmGet$stringProperty17 = ((z)object).an();
                if (realmGet$stringProperty17 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.J, rowIndex, realmGet$stringProperty17, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.J, rowIndex, false);
                }
                Integer realmGet$integerProperty2 = ((z)object).ao();
                if (realmGet$integerProperty2 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.K, rowIndex, realmGet$integerProperty2.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.K, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged Course from a managed one, following links down to maxDepth, and returns
     * null beyond the limit or for a null input. The cache keeps each copy with the depth it was
     * filled at: a copy filled at the same or a shallower depth is returned as is, while one
     * filled deeper is refilled in place at the current depth so more of its links can be
     * followed.
     */
    public static Course a(Course realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Course unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Course();
            // Registered before copying fields, so a link cycle back to this Course meets the
            // cached object at a depth not below its own and returns it instead of recursing
            // forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: a Course first reached at depth 2 with maxDepth 2 got no units; reaching it
            // again at depth 1 fails this test (1 < 2), so the same object is refilled and its
            // depth recorded as 1.
            if (currentDepth >= cachedObject.a) {
                return (Course) cachedObject.b;
            }
            unmanagedObject = (Course) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((z) unmanagedObject).d(((z) realmObject).E());
        ((z) unmanagedObject).d(((z) realmObject).F());
        ((z) unmanagedObject).e(((z) realmObject).G());
        ((z) unmanagedObject).e(((z) realmObject).H());
        ((z) unmanagedObject).f(((z) realmObject).I());
        ((z) unmanagedObject).a(((z) realmObject).J());
        ((z) unmanagedObject).g(((z) realmObject).K());
        ((z) unmanagedObject).f(((z) realmObject).L());
        ((z) unmanagedObject).b(((z) realmObject).M());
        ((z) unmanagedObject).h(((z) realmObject).N());
        ((z) unmanagedObject).i(((z) realmObject).O());
        ((z) unmanagedObject).g(((z) realmObject).P());
        ((z) unmanagedObject).c(((z) realmObject).Q());
        ((z) unmanagedObject).j(((z) realmObject).R());
        ((z) unmanagedObject).k(((z) realmObject).S());
        ((z) unmanagedObject).l(((z) realmObject).T());
        ((z) unmanagedObject).m(((z) realmObject).U());
        ((z) unmanagedObject).n(((z) realmObject).V());
        ((z) unmanagedObject).c(((z) realmObject).W());
        ((z) unmanagedObject).o(((z) realmObject).X());
        ((z) unmanagedObject).h(((z) realmObject).Y());
        ((z) unmanagedObject).p(((z) realmObject).Z());
        ((z) unmanagedObject).c(((z) realmObject).aa());
        ((z) unmanagedObject).d(((z) realmObject).ab());
        ((z) unmanagedObject).q(((z) realmObject).ac());
        ((z) unmanagedObject).d(((z) realmObject).ad());
        ((z) unmanagedObject).e(((z) realmObject).ae());
        ((z) unmanagedObject).r(((z) realmObject).af());
        ((z) unmanagedObject).s(((z) realmObject).ag());

        // Deep copy of units
        if (currentDepth == maxDepth) {
            ((z) unmanagedObject).b(null);
        } else {
            // Below the limit, a new plain RealmList is attached before it is filled, and each
            // unit is copied at nextDepth through UnitRealmProxy.createDetachedCopy sharing this
            // cache; at the limit the units list is set to null rather than left empty.
            RealmList<UnitItem> managedunitsList = ((z) realmObject).ah();
            RealmList<UnitItem> unmanagedunitsList = new RealmList<UnitItem>();
            ((z) unmanagedObject).b(unmanagedunitsList);
            int nextDepth = currentDepth + 1;
            int size = managedunitsList.size();
            for (int i = 0; i < size; i++) {
                UnitItem item = UnitRealmProxy.createDetachedCopy(managedunitsList.b(i), nextDepth, maxDepth, cache);
                unmanagedunitsList.a(item);
            }
        }

        // Deep copy of rules
        ((z) unmanagedObject).a(UnitRulesRealmProxy.createDetachedCopy(((z) realmObject).ai(), currentDepth + 1, maxDepth, cache));
        ((z) unmanagedObject).e(((z) realmObject).aj());
        ((z) unmanagedObject).f(((z) realmObject).ak());
        ((z) unmanagedObject).i(((z) realmObject).al());

        // Deep copy of availability
        ((z) unmanagedObject).a(k.a(((z) realmObject).am(), currentDepth + 1, maxDepth, (Map) cache));
        ((z) unmanagedObject).t(((z) realmObject).an());
        ((z) unmanagedObject).d(((z) realmObject).ao());
        // Example with maxDepth 0: scalar fields are copied, units become null, and rules and
        // availability are requested at depth 1, beyond the limit.
        return unmanagedObject;
    }

    /**
     * Overwrites every property of the managed realmObject except id with newObject's values;
     * copyOrUpdate uses it when a row with the same id exists. Nested objects are copied with
     * update true, so their existing rows are overwritten as well.
     */
    static Course a(Realm realm, Course realmObject, Course newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((z) realmObject).d(((z) newObject).F());
        ((z) realmObject).e(((z) newObject).G());
        ((z) realmObject).e(((z) newObject).H());
        ((z) realmObject).f(((z) newObject).I());
        ((z) realmObject).a(((z) newObject).J());
        ((z) realmObject).g(((z) newObject).K());
        ((z) realmObject).f(((z) newObject).L());
        ((z) realmObject).b(((z) newObject).M());
        ((z) realmObject).h(((z) newObject).N());
        ((z) realmObject).i(((z) newObject).O());
        ((z) realmObject).g(((z) newObject).P());
        ((z) realmObject).c(((z) newObject).Q());
        ((z) realmObject).j(((z) newObject).R());
        ((z) realmObject).k(((z) newObject).S());
        ((z) realmObject).l(((z) newObject).T());
        ((z) realmObject).m(((z) newObject).U());
        ((z) realmObject).n(((z) newObject).V());
        ((z) realmObject).c(((z) newObject).W());
        ((z) realmObject).o(((z) newObject).X());
        ((z) realmObject).h(((z) newObject).Y());
        ((z) realmObject).p(((z) newObject).Z());
        ((z) realmObject).c(((z) newObject).aa());
        ((z) realmObject).d(((z) newObject).ab());
        ((z) realmObject).q(((z) newObject).ac());
        ((z) realmObject).d(((z) newObject).ad());
        ((z) realmObject).e(((z) newObject).ae());
        ((z) realmObject).r(((z) newObject).af());
        ((z) realmObject).s(((z) newObject).ag());
        RealmList<UnitItem> unitsList = ((z) newObject).ah();
        RealmList<UnitItem> unitsRealmList = ((z) realmObject).ah();
        // The managed units list is cleared before refilling, so units absent from newObject are
        // unlinked, and a null source list leaves it empty.
        unitsRealmList.clear();
        if (unitsList != null) {
            for (int i = 0; i < unitsList.size(); i++) {
                UnitItem unitsItem = unitsList.b(i);
                UnitItem cacheunits = (UnitItem) cache.get(unitsItem);
                if (cacheunits != null) {
                    unitsRealmList.a(cacheunits);
                } else {
                    unitsRealmList.a(UnitRealmProxy.copyOrUpdate(realm, unitsItem, true, cache));
                }
            }
        }

        // null rules unlinks; otherwise the cached proxy or an updated copy of the rules is
        // linked.
        UnitRules rulesObj = ((z) newObject).ai();
        if (rulesObj == null) {
            ((z) realmObject).a((UnitRules) null);
        } else {
            UnitRules cacherules = (UnitRules) cache.get(rulesObj);
            if (cacherules != null) {
                ((z) realmObject).a(cacherules);
            } else {
                ((z) realmObject).a(UnitRulesRealmProxy.copyOrUpdate(realm, rulesObj, true, cache));
            }
        }
        ((z) realmObject).e(((z) newObject).aj());
        ((z) realmObject).f(((z) newObject).ak());
        ((z) realmObject).i(((z) newObject).al());

        // Availability follows rules, with k.a(realm, obj, true, cache) for an uncached object.
        RetentionWindow availabilityObj = ((z) newObject).am();
        if (availabilityObj == null) {
            ((z) realmObject).a((RetentionWindow) null);
        } else {
            RetentionWindow cacheavailability = (RetentionWindow) cache.get(availabilityObj);
            if (cacheavailability != null) {
                ((z) realmObject).a(cacheavailability);
            } else {
                ((z) realmObject).a(k.a(realm, availabilityObj, true, cache));
            }
        }
        ((z) realmObject).t(((z) newObject).an());
        ((z) realmObject).d(((z) newObject).ao());
        // The same managed proxy that came in is returned, now holding newObject's values.
        return realmObject;
    }

    /**
     * Renders the proxy as "Course = proxy[{id:..},{name:..},...]" in schema order, reading each
     * value live from the row; an invalid object yields "Invalid object" before any column is
     * read.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Course = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(E());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Null Strings and null boxed values print as the word null rather than being skipped.
        stringBuilder.append(F() != null ? F() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(G() != null ? G() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(H());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryName:");
        stringBuilder.append(I() != null ? I() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(J() != null ? J() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(K() != null ? K() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeLimit:");
        stringBuilder.append(L());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeLimitRetainAccess:");
        stringBuilder.append(M());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(N() != null ? N() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionStripped:");
        stringBuilder.append(O() != null ? O() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(P());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shared:");
        stringBuilder.append(Q());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(R() != null ? R() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bigAvatar:");
        stringBuilder.append(S() != null ? S() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{biggerAvatar:");
        stringBuilder.append(T() != null ? T() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{certification:");
        stringBuilder.append(U() != null ? U() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enrolledOn:");
        stringBuilder.append(V() != null ? V() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enrolledOnTimestamp:");
        stringBuilder.append(W());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expirationDate:");
        stringBuilder.append(X() != null ? X() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courseProgressId:");
        stringBuilder.append(Y());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completionStatus:");
        stringBuilder.append(Z() != null ? Z() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completionPercentage:");
        stringBuilder.append(aa() != null ? aa() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unavailable:");
        stringBuilder.append(ab());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{score:");
        stringBuilder.append(ac() != null ? ac() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalTime:");
        stringBuilder.append(ad());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasCourse:");
        stringBuilder.append(ae());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userToCourseStatus:");
        stringBuilder.append(af() != null ? af() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{licenses:");
        stringBuilder.append(ag() != null ? ag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        // Links are summarized instead of followed: units shows only its size, e.g.
        // RealmList<Unit>[3], and rules and availability show a type name or null, which keeps the
        // output short even when linked objects point back here.
        stringBuilder.append("{units:");
        stringBuilder.append("RealmList<Unit>[").append(ah().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rules:");
        stringBuilder.append(ai() != null ? "UnitRules" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdateOn:");
        stringBuilder.append(aj());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastProgressOn:");
        stringBuilder.append(ak());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filesCount:");
        stringBuilder.append(al());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{availability:");
        stringBuilder.append(am() != null ? "Availability" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(an() != null ? an() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastViewedUnitId:");
        stringBuilder.append(ao() != null ? ao() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state; the copy and insert methods read other objects' realm and row
     * through this method.
     */
    @Override
    public ProxyState<?> m_() {
        return b;
    }

    /**
     * Derived from the realm's h(), the table name and the row index, the same three values equals
     * compares, so equal proxies hash equally. The row index is folded to 32 bits by XOR of its
     * halves: row 3 contributes 3, and rows 1 and 4294967296 both contribute 1.
     */
    @Override
    public int hashCode() {
        String realmName = b.getRealm$realm().h();
        String tableName = b.getRow$realm().b().j();
        long rowIndex = b.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another y can be equal; a plain Course holding the same values never is.
        if (o == null || getClass() != o.getClass()) return false;

        y aCourse = (y) o;

        String path = b.getRealm$realm().h();
        String otherPath = aCourse.b.getRealm$realm().h();
        // Null-tolerant comparison: two null values of h() count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.getRow$realm().b().j();
        String otherTableName = aCourse.b.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies over the same row of the same table in the same realm are equal even when
        // they are different Java objects.
        if (b.getRow$realm().c() != aCourse.b.getRow$realm().c()) return false;

        return true;
    }

    /**
     * Returns the internal table name, the same string the validation checks with
     * sharedRealm.a("class_Course").
     */
    public static String aq() {
        return "class_Course";
    }
}
