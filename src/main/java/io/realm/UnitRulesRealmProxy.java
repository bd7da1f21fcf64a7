/*
 * Backs a managed UnitRules object with one row of the class_UnitRules table, mapping eight fields
 * to columns whose indices are held in the nested UnitRulesColumnInfo. Scalar accessors read and
 * write the row directly, while the four list accessors wrap link columns in RealmList instances
 * that each proxy caches after first use. Static methods check an existing table against the
 * expected eight-column layout, copy unmanaged objects into a Realm, write objects straight
 * through table pointers singly or in bulk, and build detached copies down to a depth limit. k_()
 * must run on an instance before any accessor, since every accessor reads proxyState and
 * columnInfo, and these private fields are assigned only in k_().
 */
package io.realm;

import com.ixnolor.android.data.model.db.CourseRule;
import com.ixnolor.android.data.model.db.NamedItem;
import com.ixnolor.android.data.model.db.UnitRules;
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

public class UnitRulesRealmProxy extends UnitRules
    implements UnitRulesRealmProxyInterface, RealmObjectProxy {

    /**
     * Built once when the class is initialized, so groupPrerequisites() hands every caller the
     * same schema description instead of rebuilding it. This initializer sits above the
     * FIELD_NAMES static block and so runs first; createExpectedObjectSchema() does not read
     * FIELD_NAMES, so that order does not matter.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchema();

    /**
     * Attaches this proxy to its Realm, row and column layout by taking the object context from
     * BaseRealm.g: context.c() supplies the column info, and a(), b(), d() and e() feed the realm,
     * row, default-value flag and excluded-field set of a fresh ProxyState, in that order.
     */
    @Override
    public void k_() {
        // A second call returns here and leaves the first binding in place, so calling this again
        // cannot move the proxy to another row or Realm.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.columnInfo = (UnitRulesColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.b());
        proxyState.setAcceptDefaultValue$realm(context.d());
        proxyState.setExcludeFields$realm(context.e());
    }

    /**
     * Reads the completeUnitPercentage column, whatever the getter's name suggests. When the row's
     * b(...) check on that column is true the result is null, so a stored null comes back as a
     * null Integer rather than as 0.
     */
    @Override
    public Integer getCount() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.completeUnitPercentageIndex)) {
            return null;
        }
        // The row value is narrowed to int with a plain cast. Values written by setCount and by
        // the insert methods below come from an Integer, so 250 reads back as 250; a number beyond
        // int range written by other code would wrap silently.
        return (int) proxyState.getRow$realm().f(columnInfo.completeUnitPercentageIndex);
    }

    /**
     * Writes completeUnitPercentage. A null argument goes to c(...) on the row and any other value
     * is widened to long, so 42 is stored as 42L. There are two paths: one for a proxy still under
     * construction and one for a finished object.
     */
    @Override
    public void setCount(Integer value) {
        // While the object is still being built, the value goes through row.b().a(...) with
        // row.c() passed in, and the method returns before the ordinary path. When the
        // default-value flag from k_() is false the value is dropped entirely and the column keeps
        // what it had.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.completeUnitPercentageIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.completeUnitPercentageIndex, row.c(), (long) value, true);
            }
            return;
        }

        // On the ordinary path the Realm's e() runs before the row is touched, the same order
        // every getter in this class uses.
        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.completeUnitPercentageIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.completeUnitPercentageIndex, (long) value);
        }
    }

    /**
     * Returns a RealmList of CourseRule over the prerequisites link column. The first call builds
     * the list from the row's n(...) result and stores it in prerequisitesCache, so later calls on
     * the same proxy get the identical list object; setBranches leaves that cache field alone.
     */
    @Override
    public RealmList<CourseRule> getBranches() {
        proxyState.getRealm$realm().e();
        if (prerequisitesCache != null) {
            return prerequisitesCache;
        } else {
            LinkView linkView = proxyState.getRow$realm().n(columnInfo.prerequisitesIndex);
            prerequisitesCache = new RealmList<CourseRule>(CourseRule.class, linkView, proxyState.getRealm$realm());
            return prerequisitesCache;
        }
    }

    /**
     * Replaces the contents of the prerequisites link column with the given list. During
     * construction, elements that are neither null nor managed are first passed through
     * realm.a(item), and the results are collected into a new RealmList, so the caller's list
     * itself is not modified; null and managed elements are carried over as they are. The method
     * then continues into the ordinary path below instead of returning, unlike the scalar setters.
     */
    @Override
    public void setBranches(RealmList<CourseRule> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            // Fields named in the excluded set from k_() are skipped during construction. The
            // string must match the schema column name, prerequisites, not the accessor name.
            if (proxyState.getExcludeFields$realm().contains("prerequisites")) return;
            // The rebuild happens only when value is non-null and value.a() is false; otherwise
            // the argument is used unchanged.
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<CourseRule> original = value;
                value = new RealmList<CourseRule>();
                for (CourseRule item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a((CourseRule) realm.a(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().e();
        LinkView links = proxyState.getRow$realm().n(columnInfo.prerequisitesIndex);
        // a() is applied to the link view before the null check, so passing null still runs it and
        // only the element loop is skipped.
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Each element must be managed and valid, or IllegalArgumentException is thrown.
            // Elements are handled one at a time, so a throw on the third element comes after the
            // first two were already passed to links.b.
            if (RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject)) {
                RealmObjectProxy linkedObjectRow = (RealmObjectProxy) linkedObject;
                // Realm membership is compared by reference, so a managed object from any other
                // Realm instance is rejected.
                if ((linkedObjectRow).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                links.b(linkedObjectRow.m_().getRow$realm().c());
            } else {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
        }
    }

    /**
     * Same caching pattern as getBranches, but over the prerequisiteRuleSets column with its own
     * cache field, so the two lists never share an instance.
     */
    @Override
    public RealmList<CourseRule> getBranchesL() {
        proxyState.getRealm$realm().e();
        if (prerequisiteRuleSetsCache != null) {
            return prerequisiteRuleSetsCache;
        } else {
            LinkView linkView = proxyState.getRow$realm().n(columnInfo.prerequisiteRuleSetsIndex);
            prerequisiteRuleSetsCache = new RealmList<CourseRule>(CourseRule.class, linkView, proxyState.getRealm$realm());
            return prerequisiteRuleSetsCache;
        }
    }

    /**
     * Mirror of setBranches for the prerequisiteRuleSets column, with the exclusion check using
     * the name prerequisiteRuleSets. This setter's name ends in B while its getter is
     * getBranchesL, so callers must pair them by column, not by suffix.
     */
    @Override
    public void setBranchesB(RealmList<CourseRule> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("prerequisiteRuleSets")) return;
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<CourseRule> original = value;
                value = new RealmList<CourseRule>();
                for (CourseRule item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a((CourseRule) realm.a(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().e();
        LinkView links = proxyState.getRow$realm().n(columnInfo.prerequisiteRuleSetsIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject)) {
                RealmObjectProxy linkedObjectRow = (RealmObjectProxy) linkedObject;
                if ((linkedObjectRow).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                links.b(linkedObjectRow.m_().getRow$realm().c());
            } else {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
        }
    }

    /**
     * Reads the sequential column as a nullable Boolean: null when the row's b(...) check on that
     * column is true, otherwise the result of g(...) on the row, boxed.
     */
    @Override
    public Boolean getFlag() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.sequentialIndex)) {
            return null;
        }
        return proxyState.getRow$realm().g(columnInfo.sequentialIndex);
    }

    /**
     * Writes the sequential column with the same two-path scheme as setCount. A non-null Boolean
     * is unboxed before the write, and null goes to c(...) on a finished row.
     */
    @Override
    public void setFlag(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.sequentialIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.sequentialIndex, row.c(), (boolean) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.sequentialIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.sequentialIndex, (boolean) value);
        }
    }

    /**
     * Reads the completionRules column. Unlike getCount and getFlag there is no separate null
     * check; the result of k(...) on the row is returned as is.
     */
    @Override
    public String getName() {
        proxyState.getRealm$realm().e();
        return proxyState.getRow$realm().k(columnInfo.completionRulesIndex);
    }

    /**
     * Writes the completionRules column. As with the other nullable fields, null goes to c(...) on
     * a finished row rather than to a(...).
     */
    @Override
    public void setName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.completionRulesIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.completionRulesIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.completionRulesIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.completionRulesIndex, value);
        }
    }

    /**
     * Lazily wraps the completeUnits link column as a RealmList of NamedItem and keeps it in
     * completeUnitsCache for later calls.
     */
    @Override
    public RealmList<NamedItem> getUnits() {
        proxyState.getRealm$realm().e();
        if (completeUnitsCache != null) {
            return completeUnitsCache;
        } else {
            LinkView linkView = proxyState.getRow$realm().n(columnInfo.completeUnitsIndex);
            completeUnitsCache = new RealmList<NamedItem>(NamedItem.class, linkView, proxyState.getRealm$realm());
            return completeUnitsCache;
        }
    }

    /**
     * Replaces the completeUnits link column's contents with the same steps as setBranches:
     * unmanaged elements pass through realm.a during construction, then every element must be a
     * valid managed object from this proxy's Realm instance. The exclusion name is completeUnits.
     */
    @Override
    public void setUnits(RealmList<NamedItem> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("completeUnits")) return;
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<NamedItem> original = value;
                value = new RealmList<NamedItem>();
                for (NamedItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a((NamedItem) realm.a(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().e();
        LinkView links = proxyState.getRow$realm().n(columnInfo.completeUnitsIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject)) {
                RealmObjectProxy linkedObjectRow = (RealmObjectProxy) linkedObject;
                if ((linkedObjectRow).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                links.b(linkedObjectRow.m_().getRow$realm().c());
            } else {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
        }
    }

    /**
     * Reads the scoreCalculation column as a String, with no separate null check, like getName.
     */
    @Override
    public String getTextP() {
        proxyState.getRealm$realm().e();
        return proxyState.getRow$realm().k(columnInfo.scoreCalculationIndex);
    }

    /**
     * Writes scoreCalculation. It is the setter paired with getTextP, and both copy() and
     * createDetachedCopy() rely on that pairing.
     */
    @Override
    public void setTextB(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.scoreCalculationIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.scoreCalculationIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().e();
        if (value == null) {
            proxyState.getRow$realm().c(columnInfo.scoreCalculationIndex);
        } else {
            proxyState.getRow$realm().a(columnInfo.scoreCalculationIndex, value);
        }
    }

    /**
     * Lazily wraps the scoreUnits link column in a RealmList of NamedItem, cached in
     * scoreUnitsCache.
     */
    @Override
    public RealmList<NamedItem> getUnitsQ() {
        proxyState.getRealm$realm().e();
        if (scoreUnitsCache != null) {
            return scoreUnitsCache;
        } else {
            LinkView linkView = proxyState.getRow$realm().n(columnInfo.scoreUnitsIndex);
            scoreUnitsCache = new RealmList<NamedItem>(NamedItem.class, linkView, proxyState.getRealm$realm());
            return scoreUnitsCache;
        }
    }

    /**
     * Setter paired with getUnitsQ for the scoreUnits column, with the same construction-time
     * conversion and element checks as setUnits; its exclusion name is scoreUnits.
     */
    @Override
    public void setUnitsD(RealmList<NamedItem> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("scoreUnits")) return;
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<NamedItem> original = value;
                value = new RealmList<NamedItem>();
                for (NamedItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a((NamedItem) realm.a(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().e();
        LinkView links = proxyState.getRow$realm().n(columnInfo.scoreUnitsIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject)) {
                RealmObjectProxy linkedObjectRow = (RealmObjectProxy) linkedObject;
                if ((linkedObjectRow).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                links.b(linkedObjectRow.m_().getRow$realm().c());
            } else {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
        }
    }

    /**
     * Describes the expected UnitRules class as eight properties in the same order as FIELD_NAMES
     * and the column info: one INTEGER, one BOOLEAN, two STRING and four LIST properties. The list
     * properties name their targets by schema class name, Prerequisite and RequiredUnit, which
     * validateTable looks up as class_Prerequisite and class_RequiredUnit.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UnitRules");
        builder.a("completeUnitPercentage", RealmFieldType.INTEGER, false, false, false);
        // Both prerequisite lists point at Prerequisite while the Java accessors expose them as
        // CourseRule; the table check below compares against the schema name, not the Java class
        // name.
        builder.a("prerequisites", RealmFieldType.LIST, "Prerequisite");
        builder.a("prerequisiteRuleSets", RealmFieldType.LIST, "Prerequisite");
        builder.a("sequential", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("completionRules", RealmFieldType.STRING, false, false, false);
        builder.a("completeUnits", RealmFieldType.LIST, "RequiredUnit");
        builder.a("scoreCalculation", RealmFieldType.STRING, false, false, false);
        builder.a("scoreUnits", RealmFieldType.LIST, "RequiredUnit");
        return builder.a();
    }

    /**
     * Despite its name, returns the whole UnitRules schema built at class initialization, not
     * something limited to the prerequisite lists.
     */
    public static OsObjectSchemaInfo groupPrerequisites() {
        return SCHEMA_INFO;
    }

    /**
     * Checks that an existing class_UnitRules table matches what this proxy expects and returns
     * the column indices for it; any mismatch throws RealmMigrationNeededException carrying
     * sharedRealm.h(). Checks run in a fixed order: class present, column count, the table's e()
     * check, then each field's presence, type, and nullability or link target, so the first
     * failing check decides the message.
     */
    @SuppressWarnings("cast")
    public static UnitRulesColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtra) {
        if (!sharedRealm.a("class_UnitRules")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'UnitRules' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_UnitRules");
        final long columnCount = table.c();
        // Exactly 8 columns passes. With 7 the method always throws. With 10 it throws when
        // allowExtra is false; when allowExtra is true the count goes to RealmLog.a with the same
        // message text and validation continues, and the extra columns play no further part
        // because fields are looked up by name.
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtra) {
                RealmLog.a("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // Maps c(i) to d(i) for every position from 0 to columnCount - 1, so the field checks
        // below find columns by name and do not depend on column order. If two positions gave the
        // same key, the later one would win.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // The column info is built before the field checks so that its indices are ready for the
        // nullability and link-target checks below.
        final UnitRulesColumnInfo columnInfo = new UnitRulesColumnInfo(sharedRealm, table);

        // When e() on the table is true, validation fails with a message naming the column that
        // table.c(table.d()) returns.
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }

        // Each scalar field gets three checks in turn: the name must be present, its type must
        // equal the expected RealmFieldType, and b(...) on the table for its column index must be
        // true. Here completeUnitPercentage must be INTEGER.
        if (!columnTypes.containsKey("completeUnitPercentage")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'completeUnitPercentage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("completeUnitPercentage") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'completeUnitPercentage' in existing Realm file.");
        }
        // A false result fails validation; the message treats it as the column not accepting null,
        // which getCount needs because it can return null.
        if (!table.b(columnInfo.completeUnitPercentageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'completeUnitPercentage' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'completeUnitPercentage' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("prerequisites")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'prerequisites'");
        }
        if (columnTypes.get("prerequisites") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Prerequisite' for field 'prerequisites'");
        }
        // List fields also need their target class table to exist. That table is fetched by name,
        // and a(...) on the link column's target from table.f(index) must accept it; otherwise the
        // message shows both j() names.
        if (!sharedRealm.a("class_Prerequisite")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Prerequisite' for field 'prerequisites'");
        }
        Table prerequisitesTable = sharedRealm.b("class_Prerequisite");
        if (!table.f(columnInfo.prerequisitesIndex).a(prerequisitesTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmList type for field 'prerequisites': '" + table.f(columnInfo.prerequisitesIndex).j() + "' expected - was '" + prerequisitesTable.j() + "'");
        }
        if (!columnTypes.containsKey("prerequisiteRuleSets")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'prerequisiteRuleSets'");
        }
        if (columnTypes.get("prerequisiteRuleSets") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Prerequisite' for field 'prerequisiteRuleSets'");
        }
        // prerequisiteRuleSets repeats the class_Prerequisite lookup on its own rather than
        // reusing the one for prerequisites, so each list field's failure message names its own
        // field.
        if (!sharedRealm.a("class_Prerequisite")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Prerequisite' for field 'prerequisiteRuleSets'");
        }
        Table prerequisiteRuleSetsTable = sharedRealm.b("class_Prerequisite");
        if (!table.f(columnInfo.prerequisiteRuleSetsIndex).a(prerequisiteRuleSetsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmList type for field 'prerequisiteRuleSets': '" + table.f(columnInfo.prerequisiteRuleSetsIndex).j() + "' expected - was '" + prerequisiteRuleSetsTable.j() + "'");
        }
        if (!columnTypes.containsKey("sequential")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'sequential' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sequential") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Boolean' for field 'sequential' in existing Realm file.");
        }
        if (!table.b(columnInfo.sequentialIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'sequential' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'sequential' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("completionRules")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'completionRules' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("completionRules") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'completionRules' in existing Realm file.");
        }
        // The String fields use the same b(...) condition as the Integer and Boolean fields; only
        // the message wording differs.
        if (!table.b(columnInfo.completionRulesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'completionRules' is required. Either set @Required to field 'completionRules' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("completeUnits")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'completeUnits'");
        }
        if (columnTypes.get("completeUnits") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'RequiredUnit' for field 'completeUnits'");
        }
        // completeUnits and scoreUnits both target class_RequiredUnit, which the Java side exposes
        // as NamedItem lists.
        if (!sharedRealm.a("class_RequiredUnit")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_RequiredUnit' for field 'completeUnits'");
        }
        Table completeUnitsTable = sharedRealm.b("class_RequiredUnit");
        if (!table.f(columnInfo.completeUnitsIndex).a(completeUnitsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmList type for field 'completeUnits': '" + table.f(columnInfo.completeUnitsIndex).j() + "' expected - was '" + completeUnitsTable.j() + "'");
        }
        if (!columnTypes.containsKey("scoreCalculation")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'scoreCalculation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scoreCalculation") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'scoreCalculation' in existing Realm file.");
        }
        if (!table.b(columnInfo.scoreCalculationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'scoreCalculation' is required. Either set @Required to field 'scoreCalculation' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("scoreUnits")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'scoreUnits'");
        }
        if (columnTypes.get("scoreUnits") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'RequiredUnit' for field 'scoreUnits'");
        }
        if (!sharedRealm.a("class_RequiredUnit")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_RequiredUnit' for field 'scoreUnits'");
        }
        Table scoreUnitsTable = sharedRealm.b("class_RequiredUnit");
        if (!table.f(columnInfo.scoreUnitsIndex).a(scoreUnitsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmList type for field 'scoreUnits': '" + table.f(columnInfo.scoreUnitsIndex).j() + "' expected - was '" + scoreUnitsTable.j() + "'");
        }
        // Reached only after all eight fields passed their checks.
        return columnInfo;
    }

    /**
     * The table name used throughout this class: the schema class name UnitRules with a class_
     * prefix, the same form validateTable uses for class_Prerequisite and class_RequiredUnit.
     */
    public static String getTableName() {
        return "class_UnitRules";
    }

    /**
     * Returns a managed UnitRules for object in realm. A proxy attached to a Realm whose c differs
     * from realm.c is rejected with IllegalArgumentException. A proxy already in a Realm with the
     * same h() is returned as is, an object already in cache returns its earlier copy, and
     * anything else goes to copy(). The update flag is only passed along.
     */
    @SuppressWarnings("cast")
    public static UnitRules copyOrUpdate(Realm realm, UnitRules object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // This lookup and the one at the start of copy() keep one source object from being copied
        // twice while the same cache map is in use.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (UnitRules) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a managed UnitRules through realm.a(UnitRules.class, false, emptyList) and copies
     * every field from newObject in schema order. Linked objects are copied through bn.a or cl.a
     * unless the shared cache already holds a managed copy of them.
     */
    @SuppressWarnings("cast")
    public static UnitRules copy(Realm realm, UnitRules newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UnitRules) cachedRealmObject;
        }

        UnitRules realmObject = realm.a(UnitRules.class, false, Collections.emptyList());
        // The new object goes into cache before any field is copied, so any later lookup of
        // newObject in the same map, including one from a nested copy that shares it, returns this
        // managed object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        final UnitRulesRealmProxyInterface realmObjectSource = (UnitRulesRealmProxyInterface) newObject;
        final UnitRulesRealmProxyInterface realmObjectCopy = (UnitRulesRealmProxyInterface) realmObject;

        // Scalars are copied through the proxy setters, so null Integer and Boolean values pass
        // through as null.
        realmObjectCopy.setCount(realmObjectSource.getCount());

        // A null source list leaves the managed list untouched. A non-null one is appended item by
        // item in order, so duplicates are kept: a source list [r1, r1] gives two appended
        // entries.
        RealmList<CourseRule> branchesList = realmObjectSource.getBranches();
        if (branchesList != null) {
            RealmList<CourseRule> branchesRealmList = realmObjectCopy.getBranches();
            for (int i = 0; i < branchesList.size(); i++) {
                CourseRule branchesItem = branchesList.b(i);
                CourseRule cacheitem = (CourseRule) cache.get(branchesItem);
                if (cacheitem != null) {
                    branchesRealmList.a(cacheitem);
                } else {
                    branchesRealmList.a(bn.a(realm, branchesItem, update, (Map) cache));
                }
            }
        }

        RealmList<CourseRule> branchesListB = realmObjectSource.getBranchesL();
        if (branchesListB != null) {
            RealmList<CourseRule> branchesListBRealmList = realmObjectCopy.getBranchesL();
            for (int i = 0; i < branchesListB.size(); i++) {
                CourseRule branchesListBItem = branchesListB.b(i);
                CourseRule cacheitem = (CourseRule) cache.get(branchesListBItem);
                if (cacheitem != null) {
                    branchesListBRealmList.a(cacheitem);
                } else {
                    branchesListBRealmList.a(bn.a(realm, branchesListBItem, update, (Map) cache));
                }
            }
        }

        realmObjectCopy.setFlag(realmObjectSource.getFlag());
        realmObjectCopy.setName(realmObjectSource.getName());

        RealmList<NamedItem> unitsList = realmObjectSource.getUnits();
        if (unitsList != null) {
            RealmList<NamedItem> unitsRealmList = realmObjectCopy.getUnits();
            for (int i = 0; i < unitsList.size(); i++) {
                NamedItem unitsItem = unitsList.b(i);
                NamedItem cacheitem = (NamedItem) cache.get(unitsItem);
                if (cacheitem != null) {
                    unitsRealmList.a(cacheitem);
                } else {
                    unitsRealmList.a(cl.a(realm, unitsItem, update, (Map) cache));
                }
            }
        }

        // scoreCalculation is read through getTextP and written through setTextB.
        realmObjectCopy.setTextB(realmObjectSource.getTextP());

        RealmList<NamedItem> unitsListQ = realmObjectSource.getUnitsQ();
        if (unitsListQ != null) {
            RealmList<NamedItem> unitsListQRealmList = realmObjectCopy.getUnitsQ();
            for (int i = 0; i < unitsListQ.size(); i++) {
                NamedItem unitsListQItem = unitsListQ.b(i);
                NamedItem cacheitem = (NamedItem) cache.get(unitsListQItem);
                if (cacheitem != null) {
                    unitsListQRealmList.a(cacheitem);
                } else {
                    unitsListQRealmList.a(cl.a(realm, unitsListQItem, update, (Map) cache));
                }
            }
        }

        // Returns the new managed object, not newObject; callers must use this returned reference
        // to work with the stored values.
        return realmObject;
    }

    /**
     * Writes object into the UnitRules table without creating a proxy and returns its row index.
     * An object already managed by a Realm with the same h() is not written again; its existing
     * row index is returned instead.
     */
    public static long insert(Realm realm, UnitRules object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(UnitRules.class);
        long tableNativePtr = table.getNativePtr();
        // realm.f_3.c(...) supplies the column info; the cast requires that lookup to return this
        // class's UnitRulesColumnInfo.
        UnitRulesColumnInfo columnInfo = (UnitRulesColumnInfo) realm.f_3.c(UnitRules.class);
        long rowIndex = OsObject.b(table);
        // The row from OsObject.b(table) is recorded in cache before any field is written, so a
        // later lookup of object in the same map during this insert, for example by a child write
        // that shares it, yields this row index.
        cache.put(object, rowIndex);

        UnitRulesRealmProxyInterface objectSource = (UnitRulesRealmProxyInterface) object;
        // Null scalars are skipped rather than written as null, so the column keeps whatever value
        // the row starts with; insertOrUpdate writes an explicit null instead.
        Number realmGet$count = objectSource.getCount();
        if (realmGet$count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.completeUnitPercentageIndex, rowIndex, realmGet$count.longValue(), false);
        }
        RealmList<CourseRule> branchesList = objectSource.getBranches();
        if (branchesList != null) {
            // For each non-null list, the link view handle comes from Table.nativeGetLinkView and
            // each child's row index is appended with LinkView.nativeAdd. A child not yet in cache
            // is first written through bn.a, or cl.a for NamedItem lists, and the Long it returns
            // is used.
            long linkViewRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.prerequisitesIndex, rowIndex);
            for (CourseRule linkedRow : branchesList) {
                Long cacheItemIndexbranches = cache.get(linkedRow);
                if (cacheItemIndexbranches == null) {
                    cacheItemIndexbranches = bn.a(realm, linkedRow, (Map) cache);
                }
                LinkView.nativeAdd(linkViewRowIndex, cacheItemIndexbranches);
            }
        }
        RealmList<CourseRule> branchesListB = objectSource.getBranchesL();
        if (branchesListB != null) {
            long linkViewRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.prerequisiteRuleSetsIndex, rowIndex);
            for (CourseRule linkedRow : branchesListB) {
                Long cacheItemIndexbranchesL = cache.get(linkedRow);
                if (cacheItemIndexbranchesL == null) {
                    cacheItemIndexbranchesL = bn.a(realm, linkedRow, (Map) cache);
                }
                LinkView.nativeAdd(linkViewRowIndex, cacheItemIndexbranchesL);
            }
        }
        Boolean realmGet$flag = objectSource.getFlag();
        if (realmGet$flag != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.sequentialIndex, rowIndex, realmGet$flag, false);
        }
        String realmGet$name = objectSource.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.completionRulesIndex, rowIndex, realmGet$name, false);
        }
        RealmList<NamedItem> unitsList = objectSource.getUnits();
        if (unitsList != null) {
            long linkViewRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.completeUnitsIndex, rowIndex);
            for (NamedItem linkedRow : unitsList) {
                Long cacheItemIndexunits = cache.get(linkedRow);
                if (cacheItemIndexunits == null) {
                    cacheItemIndexunits = cl.a(realm, linkedRow, cache);
                }
                LinkView.nativeAdd(linkViewRowIndex, cacheItemIndexunits);
            }
        }
        String realmGet$textP = objectSource.getTextP();
        if (realmGet$textP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scoreCalculationIndex, rowIndex, realmGet$textP, false);
        }
        RealmList<NamedItem> unitsListQ = objectSource.getUnitsQ();
        if (unitsListQ != null) {
            long linkViewRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.scoreUnitsIndex, rowIndex);
            for (NamedItem linkedRow : unitsListQ) {
                Long cacheItemIndexunitsQ = cache.get(linkedRow);
                if (cacheItemIndexunitsQ == null) {
                    cacheItemIndexunitsQ = cl.a(realm, linkedRow, cache);
                }
                LinkView.nativeAdd(linkViewRowIndex, cacheItemIndexunitsQ);
            }
        }
        // The same index that was stored in cache for object.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, its native pointer and the column info are fetched once
     * before the loop, then each object from the iterator is written field by field as in insert.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(UnitRules.class);
        long tableNativePtr = table.getNativePtr();
        UnitRulesColumnInfo columnInfo = (UnitRulesColumnInfo) realm.f_3.c(UnitRules.class);
        UnitRules object = null;
        while (objects.hasNext()) {
            object = (UnitRules) objects.next();
            // Objects already in cache are skipped, so one that appears twice is written once:
            // unmanaged [x, y, x] gives rows for x and y only.
            if (cache.containsKey(object)) {
                continue;
            }
            // A managed object of the same Realm is not copied; its existing row index is cached
            // so that later link writes in this batch point at that row.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);

            UnitRulesRealmProxyInterface objectSource = (UnitRulesRealmProxyInterface) object;

            Number realmGet$count = objectSource.getCount();
            if (realmGet$count != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.completeUnitPercentageIndex, rowIndex, realmGet$count.longValue(), false);
            }

            RealmList<CourseRule> branchesList = objectSource.getBranches();
            if (branchesList != null) {
                long linkViewRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.prerequisitesIndex, rowIndex);
                for (CourseRule linkedRow : branchesList) {
                    Long cacheItemIndexbranches = cache.get(linkedRow);
                    if (cacheItemIndexbranches == null) {
                        cacheItemIndexbranches = bn.a(realm, linkedRow, (Map) cache);
                    }
                    LinkView.nativeAdd(linkViewRowIndex, cacheItemIndexbranches);
                }
            }
            RealmList<CourseRule> branchesListB = objectSource.getBranchesL();
            if (branchesListB != null) {
                long linkViewRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.prerequisiteRuleSetsIndex, rowIndex);
                for (CourseRule linkedRow : branchesListB) {
                    Long cacheItemIndexbranchesL = cache.get(linkedRow);
                    if (cacheItemIndexbranchesL == null) {
                        cacheItemIndexbranchesL = bn.a(realm, linkedRow, (Map) cache);
                    }
                    LinkView.nativeAdd(linkViewRowIndex, cacheItemIndexbranchesL);
                }
            }
            Boolean realmGet$flag = objectSource.getFlag();
            if (realmGet$flag != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sequentialIndex, rowIndex, realmGet$flag, false);
            }
            String realmGet$name = objectSource.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionRulesIndex, rowIndex, realmGet$name, false);
            }
            RealmList<NamedItem> unitsList = objectSource.getUnits();
            if (unitsList != null) {
                long linkViewRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.completeUnitsIndex, rowIndex);
                for (NamedItem linkedRow : unitsList) {
                    Long cacheItemIndexunits = cache.get(linkedRow);
                    if (cacheItemIndexunits == null) {
                        cacheItemIndexunits = cl.a(realm, linkedRow, cache);
                    }
                    LinkView.nativeAdd(linkViewRowIndex, cacheItemIndexunits);
                }
            }
            String realmGet$textP = objectSource.getTextP();
            if (realmGet$textP != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.scoreCalculationIndex, rowIndex, realmGet$textP, false);
            }
            RealmList<NamedItem> unitsListQ = objectSource.getUnitsQ();
            if (unitsListQ != null) {
                long linkViewRowIndex = Table.nativeGetLinkView(tableNativePtr, columnInfo.scoreUnitsIndex, rowIndex);
                for (NamedItem linkedRow : unitsListQ) {
                    Long cacheItemIndexunitsQ = cache.get(linkedRow);
                    if (cacheItemIndexunitsQ == null) {
                        cacheItemIndexunitsQ = cl.a(realm, linkedRow, cache);
                    }
                    LinkView.nativeAdd(linkViewRowIndex, cacheItemIndexunitsQ);
                }
            }
        }
    }

    /**
     * Like insert, but every scalar column is written even when the source value is null, and
     * every link column goes through LinkView.nativeClear before children are added. Uncached
     * children are written through bn.b or cl.b rather than the a variants.
     */
    public static long insertOrUpdate(Realm realm, UnitRules object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(UnitRules.class);
        long tableNativePtr = table.getNativePtr();
        UnitRulesColumnInfo columnInfo = (UnitRulesColumnInfo) realm.f_3.c(UnitRules.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);

        UnitRulesRealmProxyInterface objectSource = (UnitRulesRealmProxyInterface) object;
        Number realmGet$count = objectSource.getCount();
        if (realmGet$count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.completeUnitPercentageIndex, rowIndex, realmGet$count.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.completeUnitPercentageIndex, rowIndex, false);
        }

        long linkViewNativePtrbranches = Table.nativeGetLinkView(tableNativePtr, columnInfo.prerequisitesIndex, rowIndex);
        // The link list is cleared before the source list is read, so a null source list leaves
        // the link column empty rather than untouched.
        LinkView.nativeClear(linkViewNativePtrbranches);
        RealmList<CourseRule> branchesList = objectSource.getBranches();
        if (branchesList != null) {
            for (CourseRule linkedRow : branchesList) {
                Long cacheItemIndexbranches = cache.get(linkedRow);
                if (cacheItemIndexbranches == null) {
                    // Uncached children use bn.b here where insert uses bn.a; the Long it returns
                    // is appended to the link view as the child's row index.
                    cacheItemIndexbranches = bn.b(realm, linkedRow, (Map) cache);
                }
                LinkView.nativeAdd(linkViewNativePtrbranches, cacheItemIndexbranches);
            }
        }

        long linkViewNativePtrbranchesL = Table.nativeGetLinkView(tableNativePtr, columnInfo.prerequisiteRuleSetsIndex, rowIndex);
        LinkView.nativeClear(linkViewNativePtrbranchesL);
        RealmList<CourseRule> branchesListB = objectSource.getBranchesL();
        if (branchesListB != null) {
            for (CourseRule linkedRow : branchesListB) {
                Long cacheItemIndexbranchesL = cache.get(linkedRow);
                if (cacheItemIndexbranchesL == null) {
                    cacheItemIndexbranchesL = bn.b(realm, linkedRow, (Map) cache);
                }
                LinkView.nativeAdd(linkViewNativePtrbranchesL, cacheItemIndexbranchesL);
            }
        }

        Boolean realmGet$flag = objectSource.getFlag();
        if (realmGet$flag != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.sequentialIndex, rowIndex, realmGet$flag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sequentialIndex, rowIndex, false);
        }
        String realmGet$name = objectSource.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.completionRulesIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.completionRulesIndex, rowIndex, false);
        }

        long linkViewNativePtrunits = Table.nativeGetLinkView(tableNativePtr, columnInfo.completeUnitsIndex, rowIndex);
        LinkView.nativeClear(linkViewNativePtrunits);
        RealmList<NamedItem> unitsList = objectSource.getUnits();
        if (unitsList != null) {
            for (NamedItem linkedRow : unitsList) {
                Long cacheItemIndexunits = cache.get(linkedRow);
                if (cacheItemIndexunits == null) {
                    cacheItemIndexunits = cl.b(realm, linkedRow, cache);
                }
                LinkView.nativeAdd(linkViewNativePtrunits, cacheItemIndexunits);
            }
        }
        String realmGet$textP = objectSource.getTextP();
        if (realmGet$textP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scoreCalculationIndex, rowIndex, realmGet$textP, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scoreCalculationIndex, rowIndex, false);
        }

        long linkViewNativePtrunitsQ = Table.nativeGetLinkView(tableNativePtr, columnInfo.scoreUnitsIndex, rowIndex);
        LinkView.nativeClear(linkViewNativePtrunitsQ);
        RealmList<NamedItem> unitsListQ = objectSource.getUnitsQ();
        if (unitsListQ != null) {
            for (NamedItem linkedRow : unitsListQ) {
                Long cacheItemIndexunitsQ = cache.get(linkedRow);
                if (cacheItemIndexunitsQ == null) {
                    cacheItemIndexunitsQ = cl.b(realm, linkedRow, cache);
                }
                LinkView.nativeAdd(linkViewNativePtrunitsQ, cacheItemIndexunitsQ);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: the table and column info are fetched once, cached objects are
     * skipped, and objects already managed by this Realm keep their rows, exactly as in
     * insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(UnitRules.class);
        long tableNativePtr = table.getNativePtr();
        UnitRulesColumnInfo columnInfo = (UnitRulesColumnInfo) realm.f_3.c(UnitRules.class);
        UnitRules object = null;
        while (objects.hasNext()) {
            object = (UnitRules) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                continue;
            }
            long rowIndex = OsObject.b(table);
            cache.put(object, rowIndex);

            UnitRulesRealmProxyInterface objectSource = (UnitRulesRealmProxyInterface) object;

            Number realmGet$count = objectSource.getCount();
            if (realmGet$count != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.completeUnitPercentageIndex, rowIndex, realmGet$count.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completeUnitPercentageIndex, rowIndex, false);
            }

            long linkViewNativePtrbranches = Table.nativeGetLinkView(tableNativePtr, columnInfo.prerequisitesIndex, rowIndex);
            LinkView.nativeClear(linkViewNativePtrbranches);
            RealmList<CourseRule> branchesList = objectSource.getBranches();
            if (branchesList != null) {
                for (CourseRule linkedRow : branchesList) {
                    Long cacheItemIndexbranches = cache.get(linkedRow);
                    if (cacheItemIndexbranches == null) {
                        cacheItemIndexbranches = bn.b(realm, linkedRow, (Map) cache);
                    }
                    LinkView.nativeAdd(linkViewNativePtrbranches, cacheItemIndexbranches);
                }
            }

            long linkViewNativePtrbranchesL = Table.nativeGetLinkView(tableNativePtr, columnInfo.prerequisiteRuleSetsIndex, rowIndex);
            LinkView.nativeClear(linkViewNativePtrbranchesL);
            RealmList<CourseRule> branchesListB = objectSource.getBranchesL();
            if (branchesListB != null) {
                for (CourseRule linkedRow : branchesListB) {
                    Long cacheItemIndexbranchesL = cache.get(linkedRow);
                    if (cacheItemIndexbranchesL == null) {
                        cacheItemIndexbranchesL = bn.b(realm, linkedRow, (Map) cache);
                    }
                    LinkView.nativeAdd(linkViewNativePtrbranchesL, cacheItemIndexbranchesL);
                }
            }

            Boolean realmGet$flag = objectSource.getFlag();
            if (realmGet$flag != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sequentialIndex, rowIndex, realmGet$flag, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sequentialIndex, rowIndex, false);
            }
            String realmGet$name = objectSource.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.completionRulesIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.completionRulesIndex, rowIndex, false);
            }

            long linkViewNativePtrunits = Table.nativeGetLinkView(tableNativePtr, columnInfo.completeUnitsIndex, rowIndex);
            LinkView.nativeClear(linkViewNativePtrunits);
            RealmList<NamedItem> unitsList = objectSource.getUnits();
            if (unitsList != null) {
                for (NamedItem linkedRow : unitsList) {
                    Long cacheItemIndexunits = cache.get(linkedRow);
                    if (cacheItemIndexunits == null) {
                        cacheItemIndexunits = cl.b(realm, linkedRow, cache);
                    }
                    LinkView.nativeAdd(linkViewNativePtrunits, cacheItemIndexunits);
                }
            }
            String realmGet$textP = objectSource.getTextP();
            if (realmGet$textP != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.scoreCalculationIndex, rowIndex, realmGet$textP, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.scoreCalculationIndex, rowIndex, false);
            }

            long linkViewNativePtrunitsQ = Table.nativeGetLinkView(tableNativePtr, columnInfo.scoreUnitsIndex, rowIndex);
            LinkView.nativeClear(linkViewNativePtrunitsQ);
            RealmList<NamedItem> unitsListQ = objectSource.getUnitsQ();
            if (unitsListQ != null) {
                for (NamedItem linkedRow : unitsListQ) {
                    Long cacheItemIndexunitsQ = cache.get(linkedRow);
                    if (cacheItemIndexunitsQ == null) {
                        cacheItemIndexunitsQ = cl.b(realm, linkedRow, cache);
                    }
                    LinkView.nativeAdd(linkViewNativePtrunitsQ, cacheItemIndexunitsQ);
                }
            }
        }
    }

    /**
     * Builds an unmanaged UnitRules from a managed one, following links until currentDepth reaches
     * maxDepth. The cache maps each source object to a CacheData built from the depth it was
     * copied at and the copy itself, and it is passed on to bn.a and cl.a for the linked items.
     */
    public static UnitRules createDetachedCopy(UnitRules realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        UnitRules unmanagedObject;
        // Returns null for a null source or when currentDepth exceeds maxDepth. At exactly
        // maxDepth the scalars are still copied, but every list is set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new UnitRules();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // When the stored a is at most currentDepth, the earlier copy is returned unchanged.
            // When it is larger, the same copy is filled again from this shallower depth and a is
            // lowered, giving it the larger remaining budget. With maxDepth 3, an object first
            // reached at depth 3 gets null lists; reached again at depth 1, its lists are rebuilt
            // with children at depth 2.
            if (currentDepth >= cachedObject.a) {
                return (UnitRules) cachedObject.b;
            } else {
                unmanagedObject = (UnitRules) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        final UnitRulesRealmProxyInterface unmanagedCopy = (UnitRulesRealmProxyInterface) unmanagedObject;
        final UnitRulesRealmProxyInterface realmSource = (UnitRulesRealmProxyInterface) realmObject;

        // Scalars are copied at every depth, including maxDepth.
        unmanagedCopy.setCount(realmSource.getCount());

        // With maxDepth 1 and currentDepth 0, each list becomes a new RealmList whose items are
        // copied at depth 1, and those items in turn get null lists.
        if (currentDepth == maxDepth) {
            unmanagedCopy.setBranches(null);
        } else {
            final RealmList<CourseRule> branchesList = realmSource.getBranches();
            final RealmList<CourseRule> branchesUnmanagedList = new RealmList<CourseRule>();
            unmanagedCopy.setBranches(branchesUnmanagedList);
            // Every item is copied one level deeper through bn.a, and whatever it returns is
            // appended, so the new list keeps the source order and length.
            int nextDepth = currentDepth + 1;
            int size = branchesList.size();
            for (int i = 0; i < size; i++) {
                CourseRule item = branchesList.b(i);
                CourseRule unmanagedItem = bn.a(item, nextDepth, maxDepth, (Map) cache);
                branchesUnmanagedList.a(unmanagedItem);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.setBranchesB(null);
        } else {
            final RealmList<CourseRule> branchesLList = realmSource.getBranchesL();
            final RealmList<CourseRule> branchesLUnmanagedList = new RealmList<CourseRule>();
            unmanagedCopy.setBranchesB(branchesLUnmanagedList);
            int nextDepth = currentDepth + 1;
            int size = branchesLList.size();
            for (int i = 0; i < size; i++) {
                CourseRule item = branchesLList.b(i);
                CourseRule unmanagedItem = bn.a(item, nextDepth, maxDepth, (Map) cache);
                branchesLUnmanagedList.a(unmanagedItem);
            }
        }

        unmanagedCopy.setFlag(realmSource.getFlag());
        unmanagedCopy.setName(realmSource.getName());

        if (currentDepth == maxDepth) {
            unmanagedCopy.setUnits(null);
        } else {
            final RealmList<NamedItem> unitsList = realmSource.getUnits();
            final RealmList<NamedItem> unitsUnmanagedList = new RealmList<NamedItem>();
            unmanagedCopy.setUnits(unitsUnmanagedList);
            int nextDepth = currentDepth + 1;
            int size = unitsList.size();
            for (int i = 0; i < size; i++) {
                NamedItem item = unitsList.b(i);
                NamedItem unmanagedItem = cl.a(item, nextDepth, maxDepth, (Map) cache);
                unitsUnmanagedList.a(unmanagedItem);
            }
        }

        unmanagedCopy.setTextB(realmSource.getTextP());

        if (currentDepth == maxDepth) {
            unmanagedCopy.setUnitsD(null);
        } else {
            final RealmList<NamedItem> unitsQList = realmSource.getUnitsQ();
            final RealmList<NamedItem> unitsQUnmanagedList = new RealmList<NamedItem>();
            unmanagedCopy.setUnitsD(unitsQUnmanagedList);
            int nextDepth = currentDepth + 1;
            int size = unitsQList.size();
            for (int i = 0; i < size; i++) {
                NamedItem item = unitsQList.b(i);
                NamedItem unmanagedItem = cl.a(item, nextDepth, maxDepth, (Map) cache);
                unitsQUnmanagedList.a(unmanagedItem);
            }
        }

        // Returns the copy recorded in cache, also when it was refilled for a shallower depth.
        return unmanagedObject;
    }

    /**
     * Exposes proxyState so other code can reach this object's Realm and row; copyOrUpdate, insert
     * and the list setters reach other proxies through this same method.
     */
    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    /**
     * Combines the Realm's h() string, the table name from j() and the row index, the same three
     * parts equals compares, so equal proxies hash equally.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().h();
        String tableName = proxyState.getRow$realm().b().j();
        long rowIndex = proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index to 32 bits by XOR of its halves. With both names null and row
        // index 5: 17, then 31*17 = 527, then 31*527 = 16337, then 31*16337 + 5 = 506452. A row
        // index of 4294967297 (high half 1, low half 1) folds to 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are exactly this class and share the Realm's h()
     * string, the table name and the row index. A plain UnitRules object is never equal to a
     * proxy, because the getClass() check fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnitRulesRealmProxy aUnitRules = (UnitRulesRealmProxy)o;

        String path = proxyState.getRealm$realm().h();
        String otherPath = aUnitRules.proxyState.getRealm$realm().h();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null
        // count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aUnitRules.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared only after both strings matched.
        if (proxyState.getRow$realm().c() != aUnitRules.proxyState.getRow$realm().c()) return false;

        return true;
    }

    /**
     * Holds the column index of each of the eight UnitRules fields for one table. The index fields
     * are package-private and read directly by the accessors and static writers above.
     */
    static final class UnitRulesColumnInfo extends ColumnInfo {

        long completeUnitPercentageIndex;
        long prerequisitesIndex;
        long prerequisiteRuleSetsIndex;
        long sequentialIndex;
        long completionRulesIndex;
        long completeUnitsIndex;
        long scoreCalculationIndex;
        long scoreUnitsIndex;

        /**
         * Looks up each column in table by field name and expected type. super(8) matches the
         * eight lookups, and the two must change together if a field is added.
         */
        UnitRulesColumnInfo(SharedRealm sharedRealm, Table table) {
            super(8);
            completeUnitPercentageIndex = a(table, "completeUnitPercentage", RealmFieldType.INTEGER);
            prerequisitesIndex = a(table, "prerequisites", RealmFieldType.LIST);
            prerequisiteRuleSetsIndex = a(table, "prerequisiteRuleSets", RealmFieldType.LIST);
            sequentialIndex = a(table, "sequential", RealmFieldType.BOOLEAN);
            completionRulesIndex = a(table, "completionRules", RealmFieldType.STRING);
            completeUnitsIndex = a(table, "completeUnits", RealmFieldType.LIST);
            scoreCalculationIndex = a(table, "scoreCalculation", RealmFieldType.STRING);
            scoreUnitsIndex = a(table, "scoreUnits", RealmFieldType.LIST);
        }

        /**
         * Copy constructor used by a(boolean): it passes src and mutable to ColumnInfo, then
         * copies all eight indices through a(src, this).
         */
        UnitRulesColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a new UnitRulesColumnInfo copied from this one, passing on the given mutability
         * flag.
         */
        @Override
        protected final ColumnInfo a(boolean mutableColumnInfo) {
            return new UnitRulesColumnInfo(this, mutableColumnInfo);
        }

        /**
         * Copies every index from src to dst; both must be UnitRulesColumnInfo or the casts throw
         * ClassCastException. A field added to this class must also be copied here, or copies will
         * keep the default 0 for it.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final UnitRulesColumnInfo source = (UnitRulesColumnInfo) src;
            final UnitRulesColumnInfo columnInfo = (UnitRulesColumnInfo) dst;
            columnInfo.completeUnitPercentageIndex = source.completeUnitPercentageIndex;
            columnInfo.prerequisitesIndex = source.prerequisitesIndex;
            columnInfo.prerequisiteRuleSetsIndex = source.prerequisiteRuleSetsIndex;
            columnInfo.sequentialIndex = source.sequentialIndex;
            columnInfo.completionRulesIndex = source.completionRulesIndex;
            columnInfo.completeUnitsIndex = source.completeUnitsIndex;
            columnInfo.scoreCalculationIndex = source.scoreCalculationIndex;
            columnInfo.scoreUnitsIndex = source.scoreUnitsIndex;
        }
    }

    /**
     * Column indices for this proxy's table, set once by k_().
     */
    private UnitRulesColumnInfo columnInfo;
    /**
     * Realm, row and construction state of this proxy. It is null until k_() runs, and every
     * accessor dereferences it.
     */
    private ProxyState<UnitRules> proxyState;
    /**
     * Per-proxy caches for the four RealmList wrappers; each is filled on the first call of its
     * getter and then returned as is.
     */
    private RealmList<CourseRule> prerequisitesCache;
    private RealmList<CourseRule> prerequisiteRuleSetsCache;
    private RealmList<NamedItem> completeUnitsCache;
    private RealmList<NamedItem> scoreUnitsCache;
    /**
     * The eight schema field names, in the same order as the schema builder and the column info,
     * held in an unmodifiable list so entries cannot be added or removed after class
     * initialization.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("completeUnitPercentage");
        fieldNames.add("prerequisites");
        fieldNames.add("prerequisiteRuleSets");
        fieldNames.add("sequential");
        fieldNames.add("completionRules");
        fieldNames.add("completeUnits");
        fieldNames.add("scoreCalculation");
        fieldNames.add("scoreUnits");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished on proxyState, which must already be non-null here. k_() is
     * the only code that assigns it, so k_() has to have run earlier in construction.
     */
    UnitRulesRealmProxy() {
        proxyState.setConstructionFinished();
    }
}
