/*
 * Maps the UnitDownloadStatus model onto a Realm table of 16 columns. Each proxy instance reads
 * and writes one row through the column indices held in UnitDownloadStatusColumnInfo, while the
 * static methods describe the expected schema, check an existing table against it, and move plain
 * objects in and out of the database. A proxy gets its realm, row and column info from the object
 * context in k_, which must have run before the constructor body marks construction finished, and
 * setters behave differently while construction is under way. Outside objects enter either through
 * copyOrUpdate, which finds any row with the same integer unitId key and then calls update or
 * copy, or through the insert family, which writes columns directly through the table's native
 * pointer. createDetachedCopy goes the other way, filling a new unmanaged UnitDownloadStatus from
 * a managed one.
 */
package io.realm;

import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import io.realm.exceptions.RealmException;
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
 * Each getter and setter here overrides an accessor of the model and goes to the row through
 * proxyState and columnInfo. The unitId key can be read at any time, but its setter only accepts
 * calls while construction is still under way.
 */
public class UnitDownloadStatusRealmProxy extends UnitDownloadStatus implements cy, RealmObjectProxy {

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and handed out by
     * getExpectedObjectSchemaInfo. Static initializers run in textual order, so this one runs
     * before the static block below; it does not depend on fieldNames.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * The 16 persisted field names, in the same order as the schema and the column info. The
     * static block wraps them with Collections.unmodifiableList, so any attempt to add or remove
     * an entry through this list throws UnsupportedOperationException.
     */
    private static final List<String> fieldNames;
    /**
     * Column indices for this proxy's table, taken from the object context in k_. Every accessor
     * indexes the row through it, so it has to describe the same table that the row belongs to.
     */
    private UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction and default-value flags for this instance. It
     * stays null until k_ runs, and m_ exposes it to the static helpers, which use it to tell
     * whether an object is already managed.
     */
    private ProxyState<UnitDownloadStatus> proxyState;

    static {
        // Keep this order in step with createExpectedObjectSchemaInfo and with the
        // UnitDownloadStatusColumnInfo constructor when a field is added or removed.
        List fieldNames1 = new ArrayList();
        fieldNames1.add("unitId");
        fieldNames1.add("isPreview");
        fieldNames1.add("url");
        fieldNames1.add("fileSize");
        fieldNames1.add("hasDeterminedUrl");
        fieldNames1.add("supportsDownloadableContent");
        fieldNames1.add("requiresPostProcessing");
        fieldNames1.add("uuid");
        fieldNames1.add("groupId");
        fieldNames1.add("groupUuid");
        fieldNames1.add("fileId");
        fieldNames1.add("filePath");
        fieldNames1.add("downloadPercent");
        fieldNames1.add("status");
        fieldNames1.add("orderWithinCourse");
        fieldNames1.add("priority");
        fieldNames = Collections.unmodifiableList(fieldNames1);
    }

    /**
     * Package-private, so proxies are created only from inside io.realm, for example by
     * copyOrUpdate right after it has bound the object context to an existing row.
     */
    UnitDownloadStatusRealmProxy() {
        // proxyState is assigned only in k_, so k_ must already have run by this point, or this
        // line throws NullPointerException. After this call, setters write straight to the row and
        // the unitId setter throws.
        this.proxyState.setConstructionFinished();
    }

    /**
     * Fills proxyState and columnInfo from the context returned by BaseRealm.g.get(). The null
     * check makes any later call a no-op, so a proxy stays bound to the row and column info it got
     * the first time.
     */
    @Override
    public void k_() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext)BaseRealm.g.get();
            // The context's c() result is cast to this proxy's own column-info class, so the
            // context must have been set up for the UnitDownloadStatus table, or the cast throws
            // ClassCastException.
            this.columnInfo = (UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo)context.c();
            // The ProxyState wraps this proxy and then receives the realm, the row, the
            // default-value flag and the excluded fields from the same context, all before any
            // accessor can run.
            this.proxyState = new ProxyState(this);
            this.proxyState.setRealm$realm(context.a());
            this.proxyState.setRow$realm(context.b());
            this.proxyState.setAcceptDefaultValue$realm(context.d());
            this.proxyState.setExcludeFields$realm(context.e());
        }
    }

    /**
     * Reads the unitId primary key. Like every accessor here, it calls e() on the realm before it
     * touches the row. When row.b returns true for the column the result is null; otherwise the
     * stored number is cast to int and boxed.
     */
    @Override
    public Integer p() {
        this.proxyState.getRealm$realm().e();
        return !this.proxyState.getRow$realm().b(this.columnInfo.unitIdIndex)?Integer.valueOf((int)this.proxyState.getRow$realm().f(this.columnInfo.unitIdIndex)):null;
    }

    /**
     * Refuses any change to unitId once construction has finished: the realm's e() runs and then a
     * RealmException is thrown. While construction is under way the call does nothing at all, so
     * in this file the key reaches a row only when copy passes p() to realm.a. update never calls
     * this setter, which is why updating an existing row does not throw here.
     */
    @Override
    public void e(Integer value) {
        if(!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().e();
            throw new RealmException("Primary key field \'unitId\' cannot be changed after object was created.");
        }
    }

    /**
     * Reads isPreview as a primitive boolean. The schema sets the last flag for this column and
     * validateTable rejects a nullable isPreview column, so there is no null branch.
     */
    @Override
    public boolean q() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().g(this.columnInfo.isPreviewIndex);
    }

    /**
     * Sets isPreview. During construction the value is written only when
     * getAcceptDefaultValue$realm() is true. In that case it goes through row.b() with the row's
     * c() position and a trailing true. After construction the realm's e() runs first and the
     * value is written straight onto the row.
     */
    @Override
    public void d(boolean value) {
        if(this.proxyState.isUnderConstruction()) {
            // When default values are not accepted, calls made during construction return with no
            // effect, so the row keeps whatever it held when the proxy was bound.
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // This construction-time path differs from the one below: it calls row.b() and passes
            // row.c() and a true flag, instead of calling a(...) on the row itself.
            Row row$realm = this.proxyState.getRow$realm();
            row$realm.b().a(this.columnInfo.isPreviewIndex, row$realm.c(), value, true);
        } else {
            // Once construction is over, each write calls e() on the realm first, in the same
            // order as the getters do.
            this.proxyState.getRealm$realm().e();
            this.proxyState.getRow$realm().a(this.columnInfo.isPreviewIndex, value);
        }

    }

    /**
     * Reads url. The value of k() is returned as it comes, with no null test, unlike the numeric
     * getters that check row.b first. validateTable requires this column to be nullable.
     */
    @Override
    public String r() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.urlIndex);
    }

    /**
     * Sets url. A null value takes its own path in both phases: during construction a call without
     * a value argument is used, and afterwards row.c(urlIndex) replaces the string write. The
     * default-value rule is the same one that d(boolean) follows.
     */
    @Override
    public void f(String value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            // The String overload of the construction-time call is used only for non-null values,
            // so null never reaches it.
            if(value == null) {
                row$realm.b().a(this.columnInfo.urlIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(this.columnInfo.urlIndex, row$realm.c(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if(value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.urlIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.urlIndex, value);
            }
        }

    }

    /**
     * Reads fileSize as a Long. Unlike the Integer fields, no int cast is applied, so the full
     * stored value is returned, or null when row.b flags the column.
     */
    @Override
    public Long s() {
        this.proxyState.getRealm$realm().e();
        return !this.proxyState.getRow$realm().b(this.columnInfo.fileSizeIndex)?Long.valueOf(this.proxyState.getRow$realm().f(this.columnInfo.fileSizeIndex)):null;
    }

    /**
     * Sets fileSize. longValue() is called only on the non-null branches, so a null argument never
     * causes an unboxing NullPointerException; it goes to the null-writing calls instead.
     */
    @Override
    public void b(Long value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            if(value == null) {
                row$realm.b().a(this.columnInfo.fileSizeIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(this.columnInfo.fileSizeIndex, row$realm.c(), value.longValue(), true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if(value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.fileSizeIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.fileSizeIndex, value.longValue());
            }
        }

    }

    /**
     * Reads hasDeterminedUrl as a primitive boolean. Like isPreview, it has a non-nullable column
     * in the schema and in validateTable.
     */
    @Override
    public boolean t() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().g(this.columnInfo.hasDeterminedUrlIndex);
    }

    /**
     * Overloads e(Integer) by parameter type. A boolean argument, such as the result of t(),
     * selects this method, which writes hasDeterminedUrl under the same default-value rule as
     * d(boolean).
     */
    @Override
    public void e(boolean value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            row$realm.b().a(this.columnInfo.hasDeterminedUrlIndex, row$realm.c(), value, true);
        } else {
            this.proxyState.getRealm$realm().e();
            this.proxyState.getRow$realm().a(this.columnInfo.hasDeterminedUrlIndex, value);
        }

    }

    /**
     * Reads supportsDownloadableContent as a primitive boolean, from a column that validateTable
     * requires to be non-nullable.
     */
    @Override
    public boolean u() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().g(this.columnInfo.supportsDownloadableContentIndex);
    }

    /**
     * Sets supportsDownloadableContent. It is one of three f overloads, and a boolean argument
     * selects it over f(String) and f(Integer).
     */
    @Override
    public void f(boolean value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            row$realm.b().a(this.columnInfo.supportsDownloadableContentIndex, row$realm.c(), value, true);
        } else {
            this.proxyState.getRealm$realm().e();
            this.proxyState.getRow$realm().a(this.columnInfo.supportsDownloadableContentIndex, value);
        }

    }

    /**
     * Reads requiresPostProcessing as a primitive boolean, the last of the four non-nullable
     * boolean columns.
     */
    @Override
    public boolean v() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().g(this.columnInfo.requiresPostProcessingIndex);
    }

    /**
     * Sets requiresPostProcessing. A boolean argument selects this g overload; g(String) writes
     * uuid and g(Integer) writes downloadPercent.
     */
    @Override
    public void g(boolean value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            row$realm.b().a(this.columnInfo.requiresPostProcessingIndex, row$realm.c(), value, true);
        } else {
            this.proxyState.getRealm$realm().e();
            this.proxyState.getRow$realm().a(this.columnInfo.requiresPostProcessingIndex, value);
        }

    }

    /**
     * Reads uuid, a nullable string column, returning k() without any null conversion.
     */
    @Override
    public String w() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.uuidIndex);
    }

    /**
     * Sets uuid, taking the same null and non-null paths as f(String) does for url.
     */
    @Override
    public void g(String value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            if(value == null) {
                row$realm.b().a(this.columnInfo.uuidIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(this.columnInfo.uuidIndex, row$realm.c(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if(value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.uuidIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.uuidIndex, value);
            }
        }

    }

    /**
     * Reads groupId. It returns null when row.b flags the column; otherwise the stored number is
     * cast to int and boxed, as for unitId.
     */
    @Override
    public Integer x() {
        this.proxyState.getRealm$realm().e();
        return !this.proxyState.getRow$realm().b(this.columnInfo.groupIdIndex)?Integer.valueOf((int)this.proxyState.getRow$realm().f(this.columnInfo.groupIdIndex)):null;
    }

    /**
     * Sets groupId. intValue() runs only on the non-null branches, so null goes to the
     * null-writing calls and is never unboxed.
     */
    @Override
    public void f(Integer value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            if(value == null) {
                row$realm.b().a(this.columnInfo.groupIdIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(this.columnInfo.groupIdIndex, row$realm.c(), value.intValue(), true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if(value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.groupIdIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.groupIdIndex, value.intValue());
            }
        }

    }

    /**
     * Reads groupUuid, a nullable string column, returning k() as it is.
     */
    @Override
    public String y() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.groupUuidIndex);
    }

    /**
     * Sets groupUuid. A String argument selects this h overload over h(Integer), which writes
     * priority.
     */
    @Override
    public void h(String value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            if(value == null) {
                row$realm.b().a(this.columnInfo.groupUuidIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(this.columnInfo.groupUuidIndex, row$realm.c(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if(value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.groupUuidIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.groupUuidIndex, value);
            }
        }

    }

    /**
     * Reads fileId, a nullable string column, returning k() as it is.
     */
    @Override
    public String z() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.fileIdIndex);
    }

    /**
     * Sets fileId, with the same null handling as the other string setters.
     */
    @Override
    public void i(String value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            if(value == null) {
                row$realm.b().a(this.columnInfo.fileIdIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(this.columnInfo.fileIdIndex, row$realm.c(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if(value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.fileIdIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.fileIdIndex, value);
            }
        }

    }

    /**
     * Reads filePath, a nullable string column, returning k() as it is.
     */
    @Override
    public String A() {
        this.proxyState.getRealm$realm().e();
        return this.proxyState.getRow$realm().k(this.columnInfo.filePathIndex);
    }

    /**
     * Sets filePath, with the same null handling as the other string setters.
     */
    @Override
    public void j(String value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            if(value == null) {
                row$realm.b().a(this.columnInfo.filePathIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(this.columnInfo.filePathIndex, row$realm.c(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if(value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.filePathIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.filePathIndex, value);
            }
        }

    }

    /**
     * Reads downloadPercent as a nullable Integer: null when row.b flags the column, otherwise the
     * stored number cast to int.
     */
    @Override
    public Integer B() {
        this.proxyState.getRealm$realm().e();
        return !this.proxyState.getRow$realm().b(this.columnInfo.downloadPercentIndex)?Integer.valueOf((int)this.proxyState.getRow$realm().f(this.columnInfo.downloadPercentIndex)):null;
    }

    /**
     * Sets downloadPercent. Its Integer parameter separates it from g(boolean) and g(String); null
     * goes to the null-writing calls and is never unboxed.
     */
    @Override
    public void g(Integer value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            if(value == null) {
                row$realm.b().a(this.columnInfo.downloadPercentIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(this.columnInfo.downloadPercentIndex, row$realm.c(), value.intValue(), true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if(value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.downloadPercentIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.downloadPercentIndex, value.intValue());
            }
        }

    }

    /**
     * Reads status as a primitive int with no null test, since validateTable insists its column is
     * non-nullable.
     */
    @Override
    public int C() {
        this.proxyState.getRealm$realm().e();
        return (int)this.proxyState.getRow$realm().f(this.columnInfo.statusIndex);
    }

    /**
     * Sets status by widening the int to long before the write, so reading it back through C()
     * gives the same int: for example -1 is stored as -1L and read back as -1.
     */
    @Override
    public void c(int value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            row$realm.b().a(this.columnInfo.statusIndex, row$realm.c(), (long)value, true);
        } else {
            this.proxyState.getRealm$realm().e();
            this.proxyState.getRow$realm().a(this.columnInfo.statusIndex, (long)value);
        }

    }

    /**
     * Reads orderWithinCourse as a primitive int from a non-nullable column.
     */
    @Override
    public int D() {
        this.proxyState.getRealm$realm().e();
        return (int)this.proxyState.getRow$realm().f(this.columnInfo.orderWithinCourseIndex);
    }

    /**
     * Sets orderWithinCourse, widened to long. Its int parameter separates it from d(boolean),
     * which writes isPreview.
     */
    @Override
    public void d(int value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            row$realm.b().a(this.columnInfo.orderWithinCourseIndex, row$realm.c(), (long)value, true);
        } else {
            this.proxyState.getRealm$realm().e();
            this.proxyState.getRow$realm().a(this.columnInfo.orderWithinCourseIndex, (long)value);
        }

    }

    /**
     * Reads priority as a nullable Integer: null when row.b flags the column, otherwise the stored
     * number cast to int.
     */
    @Override
    public Integer E() {
        this.proxyState.getRealm$realm().e();
        return !this.proxyState.getRow$realm().b(this.columnInfo.priorityIndex)?Integer.valueOf((int)this.proxyState.getRow$realm().f(this.columnInfo.priorityIndex)):null;
    }

    /**
     * Sets priority. Its Integer parameter selects this method over h(String); null values take
     * the null-writing calls.
     */
    @Override
    public void h(Integer value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row$realm = this.proxyState.getRow$realm();
            if(value == null) {
                row$realm.b().a(this.columnInfo.priorityIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(this.columnInfo.priorityIndex, row$realm.c(), value.intValue(), true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if(value == null) {
                this.proxyState.getRow$realm().c(this.columnInfo.priorityIndex);
            } else {
                this.proxyState.getRow$realm().a(this.columnInfo.priorityIndex, value.intValue());
            }
        }

    }

    /**
     * Declares the 16 columns of the UnitDownloadStatus class in the same order as fieldNames.
     * Only unitId has its first two flags set, which matches validateTable's primary-key and index
     * checks on it. The last flag is set for exactly six fields, the four booleans plus status and
     * orderWithinCourse, which are the ones held as primitives and required by validateTable to be
     * non-nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UnitDownloadStatus");
        builder.a("unitId", RealmFieldType.INTEGER, true, true, false);
        builder.a("isPreview", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("url", RealmFieldType.STRING, false, false, false);
        builder.a("fileSize", RealmFieldType.INTEGER, false, false, false);
        builder.a("hasDeterminedUrl", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("supportsDownloadableContent", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("requiresPostProcessing", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("uuid", RealmFieldType.STRING, false, false, false);
        builder.a("groupId", RealmFieldType.INTEGER, false, false, false);
        builder.a("groupUuid", RealmFieldType.STRING, false, false, false);
        builder.a("fileId", RealmFieldType.STRING, false, false, false);
        builder.a("filePath", RealmFieldType.STRING, false, false, false);
        builder.a("downloadPercent", RealmFieldType.INTEGER, false, false, false);
        builder.a("status", RealmFieldType.INTEGER, false, false, true);
        builder.a("orderWithinCourse", RealmFieldType.INTEGER, false, false, true);
        builder.a("priority", RealmFieldType.INTEGER, false, false, false);
        return builder.a();
    }

    /**
     * Returns the single schema instance built at class load, so every call yields the same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Checks an existing table against this model and returns the column indices that proxies will
     * use. It throws RealmMigrationNeededException, carrying sharedRealm.h(), at the first
     * mismatch. The table is looked up under the same name that getTableName returns. A column
     * count below 16 always fails. A count above 16 fails unless allowExtraColumns is set, in
     * which case it is only logged: for example, 18 columns logs "expected 16 but was 18" and
     * checking continues.
     */
    public static UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if(!sharedRealm.a("class_UnitDownloadStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The \'UnitDownloadStatus\' class is missing from the schema for this Realm.");
        } else {
            Table table = sharedRealm.b("class_UnitDownloadStatus");
            long columnCount = table.c();
            if (columnCount != 16L) {
                if (columnCount < 16L) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 16 but was " + columnCount);
                }

                if (allowExtraColumns) {
                    RealmLog.a("Field count is more than expected - expected 16 but was %1$d", new Object[]{Long.valueOf(columnCount)});
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 16 but was " + columnCount);
                }
            }

            // Filled from every column in the table, extra columns included. Each index
            // contributes one entry, keyed by table.c and valued by table.d. Below, entries are
            // looked up by field name and compared with RealmFieldType values.
            Map columnIndices = new HashMap();

            for(long columnIndex = 0L; columnIndex < columnCount; ++columnIndex) {
                columnIndices.put(table.c(columnIndex), table.d(columnIndex));
            }

            // The indices are resolved here, before the presence checks, so the primary-key
            // comparison against unitIdIndex runs before the check that a unitId column exists.
            UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo columnInfo = new UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo(sharedRealm, table);
            // This is one else-if chain, so the first failing check throws and nothing after it
            // runs. For unitId the order is: a primary key must be defined, it must sit on
            // unitIdIndex, the column must be present and INTEGER, table.b must be true for it,
            // and table.l must be true for its index.
            if(!table.e()) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field \'unitId\' in existing Realm file. @PrimaryKey was added.");
            } else if(table.d() != columnInfo.unitIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.c(table.d()) + " to field unitId");
            } else if(!columnIndices.containsKey("unitId")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'unitId\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("unitId") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'Integer\' for field \'unitId\' in existing Realm file.");
            } else if(!table.b(columnInfo.unitIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "@PrimaryKey field \'unitId\' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
            } else if(!table.l(table.a("unitId"))) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field \'unitId\' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            } else if(!columnIndices.containsKey("isPreview")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'isPreview\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("isPreview") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'boolean\' for field \'isPreview\' in existing Realm file.");
            } else if(table.b(columnInfo.isPreviewIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'isPreview\' does support null values in the existing Realm file. Use corresponding boxed type for field \'isPreview\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("url")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'url\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("url") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'String\' for field \'url\' in existing Realm file.");
            } else if(!table.b(columnInfo.urlIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'url\' is required. Either set @Required to field \'url\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("fileSize")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'fileSize\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("fileSize") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'Long\' for field \'fileSize\' in existing Realm file.");
            } else if(!table.b(columnInfo.fileSizeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'fileSize\' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field \'fileSize\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("hasDeterminedUrl")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'hasDeterminedUrl\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("hasDeterminedUrl") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'boolean\' for field \'hasDeterminedUrl\' in existing Realm file.");
            } else if(table.b(columnInfo.hasDeterminedUrlIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'hasDeterminedUrl\' does support null values in the existing Realm file. Use corresponding boxed type for field \'hasDeterminedUrl\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("supportsDownloadableContent")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'supportsDownloadableContent\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("supportsDownloadableContent") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'boolean\' for field \'supportsDownloadableContent\' in existing Realm file.");
            } else if(table.b(columnInfo.supportsDownloadableContentIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'supportsDownloadableContent\' does support null values in the existing Realm file. Use corresponding boxed type for field \'supportsDownloadableContent\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("requiresPostProcessing")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'requiresPostProcessing\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("requiresPostProcessing") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'boolean\' for field \'requiresPostProcessing\' in existing Realm file.");
            } else if(table.b(columnInfo.requiresPostProcessingIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'requiresPostProcessing\' does support null values in the existing Realm file. Use corresponding boxed type for field \'requiresPostProcessing\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("uuid")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'uuid\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("uuid") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'String\' for field \'uuid\' in existing Realm file.");
            } else if(!table.b(columnInfo.uuidIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'uuid\' is required. Either set @Required to field \'uuid\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("groupId")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'groupId\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("groupId") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'Integer\' for field \'groupId\' in existing Realm file.");
            } else if(!table.b(columnInfo.groupIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'groupId\' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field \'groupId\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("groupUuid")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'groupUuid\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("groupUuid") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'String\' for field \'groupUuid\' in existing Realm file.");
            } else if(!table.b(columnInfo.groupUuidIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'groupUuid\' is required. Either set @Required to field \'groupUuid\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("fileId")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'fileId\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("fileId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'String\' for field \'fileId\' in existing Realm file.");
            } else if(!table.b(columnInfo.fileIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'fileId\' is required. Either set @Required to field \'fileId\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("filePath")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'filePath\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("filePath") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'String\' for field \'filePath\' in existing Realm file.");
            } else if(!table.b(columnInfo.filePathIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'filePath\' is required. Either set @Required to field \'filePath\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("downloadPercent")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'downloadPercent\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("downloadPercent") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'Integer\' for field \'downloadPercent\' in existing Realm file.");
            } else if(!table.b(columnInfo.downloadPercentIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'downloadPercent\' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field \'downloadPercent\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("status")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'status\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("status") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'int\' for field \'status\' in existing Realm file.");
            } else if(table.b(columnInfo.statusIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'status\' does support null values in the existing Realm file. Use corresponding boxed type for field \'status\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("orderWithinCourse")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'orderWithinCourse\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("orderWithinCourse") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'int\' for field \'orderWithinCourse\' in existing Realm file.");
            } else if(table.b(columnInfo.orderWithinCourseIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'orderWithinCourse\' does support null values in the existing Realm file. Use corresponding boxed type for field \'orderWithinCourse\' or migrate using RealmObjectSchema.setNullable().");
            } else if(!columnIndices.containsKey("priority")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field \'priority\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if(columnIndices.get("priority") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type \'Integer\' for field \'priority\' in existing Realm file.");
            } else if(!table.b(columnInfo.priorityIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field \'priority\' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field \'priority\' or migrate using RealmObjectSchema.setNullable().");
            } else {
                // Reached only when all 16 fields have passed. The returned object is the same
                // ColumnInfo whose indices were used in the checks above.
                return columnInfo;
            }
        }
    }

    /**
     * Returns a managed UnitDownloadStatus for object in realm. When update is true, it reuses the
     * row that already holds the same unitId. cache maps each source to the proxy produced for it
     * during this operation, so a source is turned into a managed object at most once.
     */
    public static UnitDownloadStatus copyOrUpdate(Realm realm, UnitDownloadStatus object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object whose realm's c differs from this realm's c is refused with
        // IllegalArgumentException. This test comes first, so such an object can never fall
        // through to the return-as-is branch.
        if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        } else if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        } else {
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.g.get();
            // A source already handled in this operation returns its earlier proxy, so a repeated
            // source does not create a second row or run a second update.
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
            if(cachedRealmObject != null) {
                return (UnitDownloadStatus)cachedRealmObject;
            }

            UnitDownloadStatusRealmProxy realmObject = null;
            boolean canUpdate = update;
            // The key lookup runs only when update is requested. A null unitId is searched with
            // table.m, and any other value with table.b on its long value.
            if(canUpdate) {
                Table table = realm.d(UnitDownloadStatus.class);
                long pkColumnIndex = table.d();
                Number value = ((cy)object).p();
                long rowIndex;
                if(value == null) {
                    rowIndex = table.m(pkColumnIndex);
                } else {
                    rowIndex = table.b(pkColumnIndex, value.longValue());
                }

                // -1 means no row holds the key, so canUpdate becomes false and the object is
                // copied as new. For example, with update true and no row for unitId 7, the call
                // ends as copy(realm, object, true, cache).
                if(rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // Bind the thread's object context to the existing row so the new proxy attaches to it
                    try {
                        objectContext.a(realm, table.g(rowIndex), realm.f_3.c(UnitDownloadStatus.class), false, Collections.emptyList());
                        realmObject = new UnitDownloadStatusRealmProxy();
                        // The new proxy is cached before update runs, so it is the object recorded
                        // for this source and the one that gets returned.
                        cache.put(object, (RealmObjectProxy)realmObject);
                    } finally {
                        // f() on the context sits in finally, so it follows the a(...) call
                        // whether or not the proxy constructor throws.
                        objectContext.f();
                    }
                }
            }

            return canUpdate?update(realm, realmObject, object, cache):copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row through realm.a, passing the source's unitId, and then copies the
     * 15 other fields onto it through the proxy's setters. A source that is already in cache gets
     * back its earlier managed object instead.
     */
    public static UnitDownloadStatus copy(Realm realm, UnitDownloadStatus newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = (RealmObjectProxy)cache.get(newObject);
        if(realmObject != null) {
            return (UnitDownloadStatus)realmObject;
        } else {
            cy realmObjectSource = (cy)newObject;
            UnitDownloadStatus managedObject = (UnitDownloadStatus)realm.a(UnitDownloadStatus.class, realmObjectSource.p(), false, Collections.emptyList());
            // The new object is registered in cache before any field is copied, so a lookup of the
            // same source made during the copying finds this object rather than creating another
            // row.
            cache.put(newObject, (RealmObjectProxy)managedObject);
            cy realmObjectCopy = (cy)managedObject;
            // Setter overloads are chosen by argument type. d takes isPreview's boolean here and
            // orderWithinCourse's int later. f takes url's String, supportsDownloadableContent's
            // boolean and groupId's Integer. g takes requiresPostProcessing's boolean, uuid's
            // String and downloadPercent's Integer. h takes groupUuid's String and priority's
            // Integer.
            realmObjectCopy.d(realmObjectSource.q());
            realmObjectCopy.f(realmObjectSource.r());
            realmObjectCopy.b(realmObjectSource.s());
            realmObjectCopy.e(realmObjectSource.t());
            realmObjectCopy.f(realmObjectSource.u());
            realmObjectCopy.g(realmObjectSource.v());
            realmObjectCopy.g(realmObjectSource.w());
            realmObjectCopy.f(realmObjectSource.x());
            realmObjectCopy.h(realmObjectSource.y());
            realmObjectCopy.i(realmObjectSource.z());
            realmObjectCopy.j(realmObjectSource.A());
            realmObjectCopy.g(realmObjectSource.B());
            realmObjectCopy.c(realmObjectSource.C());
            realmObjectCopy.d(realmObjectSource.D());
            realmObjectCopy.h(realmObjectSource.E());
            return managedObject;
        }
    }

    /**
     * Writes object straight into the table by native pointer, without creating a proxy, and
     * returns its row index. cache records the source against that index. An object already
     * managed by a realm with an equal h() only returns its current row index from
     * getRow$realm().c().
     */
    public static long insert(Realm realm, UnitDownloadStatus object, Map<RealmModel, Long> cache) {
        if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).m_().getRow$realm().c();
        } else {
            Table table = realm.d(UnitDownloadStatus.class);
            long tableNativePtr = table.getNativePtr();
            // The column indices come from realm.f_3.c for the class and are used for every native
            // write below.
            UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo columnInfo = (UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo)realm.f_3.c(UnitDownloadStatus.class);
            long pkColumnIndex = table.d();
            cy unitDownloadStatusObject = (cy)object;
            Integer primaryKeyValue = unitDownloadStatusObject.p();
            // A null key is searched with nativeFindFirstNull, and any other with
            // nativeFindFirstInt on intValue(). p() is called again on the int path, so it has to
            // return the same key both times.
            long rowIndex = primaryKeyValue == null?Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex):Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, unitDownloadStatusObject.p().intValue());
            // When no row holds the key, OsObject.b creates one with it. When a row already
            // exists, Table.a(primaryKeyValue) is called before any field is written, a branch
            // that insertOrUpdate does not have.
            if(rowIndex == -1L) {
                rowIndex = OsObject.b(table, unitDownloadStatusObject.p());
            } else {
                Table.a(primaryKeyValue);
            }

            // The source is recorded against its row index before the field writes, so the cache
            // entry exists even if a later write throws.
            cache.put(object, Long.valueOf(rowIndex));
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPreviewIndex, rowIndex, unitDownloadStatusObject.q(), false);
            String realmGet$url = unitDownloadStatusObject.r();
            // Nullable fields are written only when they are non-null. A null leaves the column as
            // it is, whereas insertOrUpdate writes an explicit null for it.
            if(realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
            }

            Number realmGet$fileSize = unitDownloadStatusObject.s();
            if(realmGet$fileSize != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, realmGet$fileSize.longValue(), false);
            }

            // The three boolean fields, like isPreview, are written every time because they have
            // no null state.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasDeterminedUrlIndex, rowIndex, unitDownloadStatusObject.t(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.supportsDownloadableContentIndex, rowIndex, unitDownloadStatusObject.u(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresPostProcessingIndex, rowIndex, unitDownloadStatusObject.v(), false);
            String realmGet$uuid = unitDownloadStatusObject.w();
            if(realmGet$uuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, realmGet$uuid, false);
            }

            Number realmGet$groupId = unitDownloadStatusObject.x();
            if(realmGet$groupId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId.longValue(), false);
            }

            String realmGet$groupUuid = unitDownloadStatusObject.y();
            if(realmGet$groupUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupUuidIndex, rowIndex, realmGet$groupUuid, false);
            }

            String realmGet$fileId = unitDownloadStatusObject.z();
            if(realmGet$fileId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
            }

            String realmGet$filePath = unitDownloadStatusObject.A();
            if(realmGet$filePath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
            }

            Number realmGet$downloadPercent = unitDownloadStatusObject.B();
            if(realmGet$downloadPercent != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.downloadPercentIndex, rowIndex, realmGet$downloadPercent.longValue(), false);
            }

            // status and orderWithinCourse are always written, widened from int to long; every int
            // round-trips through C() and D() unchanged.
            Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, (long)unitDownloadStatusObject.C(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderWithinCourseIndex, rowIndex, (long)unitDownloadStatusObject.D(), false);
            Number realmGet$priority = unitDownloadStatusObject.E();
            if(realmGet$priority != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, realmGet$priority.longValue(), false);
            }

            return rowIndex;
        }
    }

    /**
     * Batch form of insert. The table, its native pointer, the column info and the primary-key
     * column are looked up once before the loop and reused for every object. An empty iterator
     * still performs these lookups but writes nothing.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(UnitDownloadStatus.class);
        long tableNativePtr = table.getNativePtr();
        UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo columnInfo = (UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo)realm.f_3.c(UnitDownloadStatus.class);
        long pkColumnIndex = table.d();

        while(objects.hasNext()) {
            UnitDownloadStatus object = (UnitDownloadStatus)objects.next();
            // Sources already in cache are skipped, including an object that appears twice in the
            // iterator, so each source is written only once per cache.
            if(!cache.containsKey(object)) {
                if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
                    // A source already managed by this realm only records its existing row index;
                    // no columns are written for it.
                    cache.put(object, Long.valueOf(((RealmObjectProxy)object).m_().getRow$realm().c()));
                } else {
                    cy unitDownloadStatusObject = (cy)object;
                    Integer primaryKeyValue = unitDownloadStatusObject.p();
                    long rowIndex = primaryKeyValue == null?Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex):Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, unitDownloadStatusObject.p().intValue());
                    // The key lookup and row creation are the same as in insert, including the
                    // Table.a call when a row already holds the key.
                    if(rowIndex == -1L) {
                        rowIndex = OsObject.b(table, unitDownloadStatusObject.p());
                    } else {
                        Table.a(primaryKeyValue);
                    }

                    cache.put(object, Long.valueOf(rowIndex));
                    // From here on, the field writes match insert one for one, including skipping
                    // null values.
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPreviewIndex, rowIndex, unitDownloadStatusObject.q(), false);
                    String realmGet$url = unitDownloadStatusObject.r();
                    if(realmGet$url != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                    }

                    Number realmGet$fileSize = unitDownloadStatusObject.s();
                    if(realmGet$fileSize != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, realmGet$fileSize.longValue(), false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasDeterminedUrlIndex, rowIndex, unitDownloadStatusObject.t(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.supportsDownloadableContentIndex, rowIndex, unitDownloadStatusObject.u(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresPostProcessingIndex, rowIndex, unitDownloadStatusObject.v(), false);
                    String realmGet$uuid = unitDownloadStatusObject.w();
                    if(realmGet$uuid != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, realmGet$uuid, false);
                    }

                    Number realmGet$groupId = unitDownloadStatusObject.x();
                    if(realmGet$groupId != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId.longValue(), false);
                    }

                    String realmGet$groupUuid = unitDownloadStatusObject.y();
                    if(realmGet$groupUuid != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.groupUuidIndex, rowIndex, realmGet$groupUuid, false);
                    }

                    String realmGet$fileId = unitDownloadStatusObject.z();
                    if(realmGet$fileId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
                    }

                    String realmGet$filePath = unitDownloadStatusObject.A();
                    if(realmGet$filePath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
                    }

                    Number realmGet$downloadPercent = unitDownloadStatusObject.B();
                    if(realmGet$downloadPercent != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.downloadPercentIndex, rowIndex, realmGet$downloadPercent.longValue(), false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, (long)unitDownloadStatusObject.C(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.orderWithinCourseIndex, rowIndex, (long)unitDownloadStatusObject.D(), false);
                    Number realmGet$priority = unitDownloadStatusObject.E();
                    if(realmGet$priority != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, realmGet$priority.longValue(), false);
                    }
                }
            }
        }

    }

    /**
     * Works like insert, except that an existing row with the same unitId is overwritten in every
     * column. A found row is written to without any Table.a call, and each nullable field gets
     * nativeSetNull when its value is null. For example, a stored row that has a url, written
     * again with url null, ends with url null here but keeps its url under insert.
     */
    public static long insertOrUpdate(Realm realm, UnitDownloadStatus object, Map<RealmModel, Long> cache) {
        if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).m_().getRow$realm().c();
        } else {
            Table table = realm.d(UnitDownloadStatus.class);
            long tableNativePtr = table.getNativePtr();
            UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo columnInfo = (UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo)realm.f_3.c(UnitDownloadStatus.class);
            long pkColumnIndex = table.d();
            cy unitDownloadStatusObject = (cy)object;
            // p() is read up to three times here and once more below, so the key must not change
            // while the write is in progress.
            long rowIndex = unitDownloadStatusObject.p() == null?Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex):Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, unitDownloadStatusObject.p().intValue());
            // A row is created only when the key is missing; otherwise every write goes onto the
            // row that was found.
            if(rowIndex == -1L) {
                rowIndex = OsObject.b(table, unitDownloadStatusObject.p());
            }

            cache.put(object, Long.valueOf(rowIndex));
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPreviewIndex, rowIndex, unitDownloadStatusObject.q(), false);
            String realmGet$url = unitDownloadStatusObject.r();
            if(realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
            } else {
                // An explicit null replaces any earlier url, so after this call the row mirrors
                // the source field for field.
                Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
            }

            Number realmGet$fileSize = unitDownloadStatusObject.s();
            if(realmGet$fileSize != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, realmGet$fileSize.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, false);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasDeterminedUrlIndex, rowIndex, unitDownloadStatusObject.t(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.supportsDownloadableContentIndex, rowIndex, unitDownloadStatusObject.u(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresPostProcessingIndex, rowIndex, unitDownloadStatusObject.v(), false);
            String realmGet$uuid = unitDownloadStatusObject.w();
            if(realmGet$uuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, realmGet$uuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
            }

            Number realmGet$groupId = unitDownloadStatusObject.x();
            if(realmGet$groupId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
            }

            String realmGet$groupUuid = unitDownloadStatusObject.y();
            if(realmGet$groupUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupUuidIndex, rowIndex, realmGet$groupUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupUuidIndex, rowIndex, false);
            }

            String realmGet$fileId = unitDownloadStatusObject.z();
            if(realmGet$fileId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fileIdIndex, rowIndex, false);
            }

            String realmGet$filePath = unitDownloadStatusObject.A();
            if(realmGet$filePath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.filePathIndex, rowIndex, false);
            }

            Number realmGet$downloadPercent = unitDownloadStatusObject.B();
            if(realmGet$downloadPercent != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.downloadPercentIndex, rowIndex, realmGet$downloadPercent.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.downloadPercentIndex, rowIndex, false);
            }

            // The two primitive int fields are written the same way as in insert, since they have
            // no null case.
            Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, (long)unitDownloadStatusObject.C(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderWithinCourseIndex, rowIndex, (long)unitDownloadStatusObject.D(), false);
            Number realmGet$priority = unitDownloadStatusObject.E();
            if(realmGet$priority != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, realmGet$priority.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.priorityIndex, rowIndex, false);
            }

            return rowIndex;
        }
    }

    /**
     * Batch form of insertOrUpdate, with the same one-time lookups before the loop as insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(UnitDownloadStatus.class);
        long tableNativePtr = table.getNativePtr();
        UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo columnInfo = (UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo)realm.f_3.c(UnitDownloadStatus.class);
        long pkColumnIndex = table.d();

        while(objects.hasNext()) {
            UnitDownloadStatus object = (UnitDownloadStatus)objects.next();
            // Skips sources already in cache, so a repeated object is written once.
            if(!cache.containsKey(object)) {
                // A source managed by this realm only records its current row index.
                if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy)object).m_().getRow$realm().c()));
                } else {
                    cy unitDownloadStatusObject = (cy)object;
                    long rowIndex = unitDownloadStatusObject.p() == null?Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex):Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, unitDownloadStatusObject.p().intValue());
                    if(rowIndex == -1L) {
                        // A missing key creates the row; a found row is overwritten with no
                        // further check.
                        rowIndex = OsObject.b(table, unitDownloadStatusObject.p());
                    }

                    cache.put(object, Long.valueOf(rowIndex));
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPreviewIndex, rowIndex, unitDownloadStatusObject.q(), false);
                    String realmGet$url = unitDownloadStatusObject.r();
                    if(realmGet$url != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                    } else {
                        // Nullable fields get nativeSetNull on null, exactly as in insertOrUpdate.
                        Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
                    }

                    Number realmGet$fileSize = unitDownloadStatusObject.s();
                    if(realmGet$fileSize != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, realmGet$fileSize.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasDeterminedUrlIndex, rowIndex, unitDownloadStatusObject.t(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.supportsDownloadableContentIndex, rowIndex, unitDownloadStatusObject.u(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresPostProcessingIndex, rowIndex, unitDownloadStatusObject.v(), false);
                    String realmGet$uuid = unitDownloadStatusObject.w();
                    if(realmGet$uuid != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, realmGet$uuid, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
                    }

                    Number realmGet$groupId = unitDownloadStatusObject.x();
                    if(realmGet$groupId != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
                    }

                    String realmGet$groupUuid = unitDownloadStatusObject.y();
                    if(realmGet$groupUuid != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.groupUuidIndex, rowIndex, realmGet$groupUuid, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.groupUuidIndex, rowIndex, false);
                    }

                    String realmGet$fileId = unitDownloadStatusObject.z();
                    if(realmGet$fileId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fileIdIndex, rowIndex, false);
                    }

                    String realmGet$filePath = unitDownloadStatusObject.A();
                    if(realmGet$filePath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.filePathIndex, rowIndex, false);
                    }

                    Number realmGet$downloadPercent = unitDownloadStatusObject.B();
                    if(realmGet$downloadPercent != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.downloadPercentIndex, rowIndex, realmGet$downloadPercent.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.downloadPercentIndex, rowIndex, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, (long)unitDownloadStatusObject.C(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.orderWithinCourseIndex, rowIndex, (long)unitDownloadStatusObject.D(), false);
                    Number realmGet$priority = unitDownloadStatusObject.E();
                    if(realmGet$priority != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, realmGet$priority.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.priorityIndex, rowIndex, false);
                    }
                }
            }
        }

    }

    /**
     * Builds an unmanaged UnitDownloadStatus holding realmObject's values. It returns null when
     * realmObject is null or when currentDepth is greater than maxDepth. cache maps each source to
     * a CacheData that pairs a depth with the unmanaged copy, so within one call tree a source
     * always maps to the same copy.
     */
    public static UnitDownloadStatus createDetachedCopy(UnitDownloadStatus realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if(currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData)cache.get(realmObject);
            UnitDownloadStatus unmanagedObject;
            if(cachedObject == null) {
                // The first visit creates a plain UnitDownloadStatus with new and caches it at
                // currentDepth before any field is filled.
                unmanagedObject = new UnitDownloadStatus();
                cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
            } else {
                // A cached copy is returned as it is when the source is reached again at the same
                // or a greater depth. A shallower visit reuses the same object, stores the smaller
                // depth in a, and copies the fields again. For example, a source first reached at
                // depth 2 and then at depth 1 is refilled and a becomes 1; a later visit at depth
                // 3 returns it untouched.
                if(currentDepth >= cachedObject.a) {
                    return (UnitDownloadStatus)cachedObject.b;
                }

                unmanagedObject = (UnitDownloadStatus)cachedObject.b;
                cachedObject.a = currentDepth;
            }

            cy unmanagedCopy = (cy)unmanagedObject;
            cy realmSource = (cy)realmObject;
            // Unlike copy and update, unitId is copied here too, because the target was created
            // with new rather than through a realm.
            unmanagedCopy.e(realmSource.p());
            unmanagedCopy.d(realmSource.q());
            unmanagedCopy.f(realmSource.r());
            unmanagedCopy.b(realmSource.s());
            unmanagedCopy.e(realmSource.t());
            unmanagedCopy.f(realmSource.u());
            unmanagedCopy.g(realmSource.v());
            unmanagedCopy.g(realmSource.w());
            unmanagedCopy.f(realmSource.x());
            unmanagedCopy.h(realmSource.y());
            unmanagedCopy.i(realmSource.z());
            unmanagedCopy.j(realmSource.A());
            unmanagedCopy.g(realmSource.B());
            unmanagedCopy.c(realmSource.C());
            unmanagedCopy.d(realmSource.D());
            unmanagedCopy.h(realmSource.E());
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Overwrites the 15 non-key fields of the managed realmObject with newObject's values and
     * returns realmObject. unitId is left alone: copyOrUpdate found realmObject by that same key,
     * and the proxy's key setter throws after construction. Null values from newObject are passed
     * on, so they go through the setters' null branches.
     */
    static UnitDownloadStatus update(Realm realm, UnitDownloadStatus realmObject, UnitDownloadStatus newObject, Map<RealmModel, RealmObjectProxy> cache) {
        cy realmObjectTarget = (cy)realmObject;
        cy realmObjectSource = (cy)newObject;
        realmObjectTarget.d(realmObjectSource.q());
        realmObjectTarget.f(realmObjectSource.r());
        realmObjectTarget.b(realmObjectSource.s());
        realmObjectTarget.e(realmObjectSource.t());
        realmObjectTarget.f(realmObjectSource.u());
        realmObjectTarget.g(realmObjectSource.v());
        realmObjectTarget.g(realmObjectSource.w());
        realmObjectTarget.f(realmObjectSource.x());
        realmObjectTarget.h(realmObjectSource.y());
        realmObjectTarget.i(realmObjectSource.z());
        realmObjectTarget.j(realmObjectSource.A());
        realmObjectTarget.g(realmObjectSource.B());
        realmObjectTarget.c(realmObjectSource.C());
        realmObjectTarget.d(realmObjectSource.D());
        realmObjectTarget.h(realmObjectSource.E());
        return realmObject;
    }

    /**
     * Gives the static helpers access to this instance's ProxyState; they read getRealm$realm()
     * and getRow$realm() from it. Returns null until k_ has run.
     */
    @Override
    public ProxyState<?> m_() {
        return this.proxyState;
    }

    /**
     * The name under which validateTable looks up the table: the model name with a class_ prefix.
     */
    public static String getTableName() {
        return "class_UnitDownloadStatus";
    }

    /**
     * Holds the table column index of each of the 16 fields. Every proxy accessor and every static
     * writer addresses columns through these values. Adding a field means adding an index here and
     * copying it in a(ColumnInfo, ColumnInfo), and also changing super(16), the schema, fieldNames
     * and the expected count in validateTable.
     */
    static final class UnitDownloadStatusColumnInfo extends ColumnInfo {
        long unitIdIndex;
        long isPreviewIndex;
        long urlIndex;
        long fileSizeIndex;
        long hasDeterminedUrlIndex;
        long supportsDownloadableContentIndex;
        long requiresPostProcessingIndex;
        long uuidIndex;
        long groupIdIndex;
        long groupUuidIndex;
        long fileIdIndex;
        long filePathIndex;
        long downloadPercentIndex;
        long statusIndex;
        long orderWithinCourseIndex;
        long priorityIndex;

        UnitDownloadStatusColumnInfo(SharedRealm sharedRealm, Table table) {
            // 16 matches the number of index fields in this class and the column count that
            // validateTable expects.
            super(16);
            // Each index is resolved by field name and expected RealmFieldType through the
            // inherited a(table, name, type), in schema order.
            this.unitIdIndex = this.a(table, "unitId", RealmFieldType.INTEGER);
            this.isPreviewIndex = this.a(table, "isPreview", RealmFieldType.BOOLEAN);
            this.urlIndex = this.a(table, "url", RealmFieldType.STRING);
            this.fileSizeIndex = this.a(table, "fileSize", RealmFieldType.INTEGER);
            this.hasDeterminedUrlIndex = this.a(table, "hasDeterminedUrl", RealmFieldType.BOOLEAN);
            this.supportsDownloadableContentIndex = this.a(table, "supportsDownloadableContent", RealmFieldType.BOOLEAN);
            this.requiresPostProcessingIndex = this.a(table, "requiresPostProcessing", RealmFieldType.BOOLEAN);
            this.uuidIndex = this.a(table, "uuid", RealmFieldType.STRING);
            this.groupIdIndex = this.a(table, "groupId", RealmFieldType.INTEGER);
            this.groupUuidIndex = this.a(table, "groupUuid", RealmFieldType.STRING);
            this.fileIdIndex = this.a(table, "fileId", RealmFieldType.STRING);
            this.filePathIndex = this.a(table, "filePath", RealmFieldType.STRING);
            this.downloadPercentIndex = this.a(table, "downloadPercent", RealmFieldType.INTEGER);
            this.statusIndex = this.a(table, "status", RealmFieldType.INTEGER);
            this.orderWithinCourseIndex = this.a(table, "orderWithinCourse", RealmFieldType.INTEGER);
            this.priorityIndex = this.a(table, "priority", RealmFieldType.INTEGER);
        }

        /**
         * Copy constructor: it calls super(src, mutable) and then copies every index from src
         * through a(src, this).
         */
        UnitDownloadStatusColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.a(src, this);
        }

        /**
         * Returns a fresh copy with the given mutable flag, built by the copy constructor above.
         */
        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo(this, mutable);
        }

        /**
         * Copies all 16 indices from src to dst. Both arguments are cast to this class, so passing
         * any other ColumnInfo subclass throws ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo srcInfo = (UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo)src;
            UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo dstInfo = (UnitDownloadStatusRealmProxy.UnitDownloadStatusColumnInfo)dst;
            dstInfo.unitIdIndex = srcInfo.unitIdIndex;
            dstInfo.isPreviewIndex = srcInfo.isPreviewIndex;
            dstInfo.urlIndex = srcInfo.urlIndex;
            dstInfo.fileSizeIndex = srcInfo.fileSizeIndex;
            dstInfo.hasDeterminedUrlIndex = srcInfo.hasDeterminedUrlIndex;
            dstInfo.supportsDownloadableContentIndex = srcInfo.supportsDownloadableContentIndex;
            dstInfo.requiresPostProcessingIndex = srcInfo.requiresPostProcessingIndex;
            dstInfo.uuidIndex = srcInfo.uuidIndex;
            dstInfo.groupIdIndex = srcInfo.groupIdIndex;
            dstInfo.groupUuidIndex = srcInfo.groupUuidIndex;
            dstInfo.fileIdIndex = srcInfo.fileIdIndex;
            dstInfo.filePathIndex = srcInfo.filePathIndex;
            dstInfo.downloadPercentIndex = srcInfo.downloadPercentIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.orderWithinCourseIndex = srcInfo.orderWithinCourseIndex;
            dstInfo.priorityIndex = srcInfo.priorityIndex;
        }
    }
}
