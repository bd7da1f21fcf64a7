/*
 * Declares the accessor contract for a unit's rule fields: a count, a flag, a name, text, and
 * lists of CourseRule and NamedItem items. A second set of members uses realmGet$ and realmSet$
 * names for prerequisites, sequencing, completion and scoring fields.
 */
package io.realm;

/**
 * Field accessors of UnitRules that UnitRulesRealmProxy overrides to read and write the stored
 * row; the model implements them as plain accessors.
 */
public interface UnitRulesRealmProxyInterface {
    /**
     * Integer and Boolean are boxed types, so these getters may return null; callers that unbox
     * them must check for null first.
     */
    Integer getCount();
    void setCount(Integer value);
    RealmList<com.ixnolor.android.data.model.db.CourseRule> getBranches();
    void setBranches(RealmList<com.ixnolor.android.data.model.db.CourseRule> value);
    RealmList<com.ixnolor.android.data.model.db.CourseRule> getBranchesL();
    void setBranchesB(RealmList<com.ixnolor.android.data.model.db.CourseRule> value);
    Boolean getFlag();
    void setFlag(Boolean value);
    String getName();
    void setName(String value);
    RealmList<com.ixnolor.android.data.model.db.NamedItem> getUnits();
    void setUnits(RealmList<com.ixnolor.android.data.model.db.NamedItem> value);
    String getTextP();
    void setTextB(String value);
    RealmList<com.ixnolor.android.data.model.db.NamedItem> getUnitsQ();
    void setUnitsD(RealmList<com.ixnolor.android.data.model.db.NamedItem> value);
    /**
     * These setters take raw RealmList values, so the compiler does not check element types for
     * prerequisites or the other list fields.
     */
    void realmSet$prerequisites(RealmList prerequisites);
    void realmSet$sequential(Boolean sequential);
    void realmSet$completeUnitPercentage(Integer completeUnitPercentage);
    void realmSet$completionRules(String completionRules);
    void realmSet$prerequisiteRuleSets(RealmList prerequisiteRuleSets);
    void realmSet$scoreCalculation(String scoreCalculation);
    void realmSet$completeUnits(RealmList completeUnits);
    void realmSet$scoreUnits(RealmList scoreUnits);
    /**
     * The lists these getters return are raw as well, so callers must cast each element
     * themselves.
     */
    Integer realmGet$completeUnitPercentage();
    RealmList realmGet$prerequisites();
    RealmList realmGet$prerequisiteRuleSets();
    Boolean realmGet$sequential();
    String realmGet$completionRules();
    RealmList realmGet$completeUnits();
    String realmGet$scoreCalculation();
    RealmList realmGet$scoreUnits();
}
