/*
 * Holds a unit's completion, scoring and prerequisite rules as a Realm object filled from JSON.
 * The public getters forward to realmGet$ methods, which forward to accessors of the fields.
 * getGroupedPrerequisites builds a list of rule groups from either the rule-set list or the flat
 * prerequisite list, grouping the rules by each rule's rule set id.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.util.NullUtils;

import io.realm.UnitRulesRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitRules extends RealmObject implements UnitRulesRealmProxyInterface
{
	// ==============================================================================================

	@SerializedName("complete_unit_percentage")
	private Integer completeUnitPercentage;

	@SerializedName("sequential")
	private Boolean sequential;

	@SerializedName("prerequisites")
	private RealmList<CourseRule> prerequisites;

	@SerializedName("prerequisite_rule_sets")
	private RealmList<CourseRule> prerequisiteRuleSets;

	@SerializedName("completion_rules")
	private String completionRules;

	@SerializedName("complete_units")
	private RealmList<NamedItem> completeUnits;

	@SerializedName("score_calculation")
	private String  scoreCalculation;

	@SerializedName("score_units")
	private RealmList<NamedItem> scoreUnits;

	// ----------------------------------------------------------------------------------------------

	public UnitRules()
	{
	}

	// ==============================================================================================

	public Integer getCompleteUnitPercentage()
	{
		// Boxed and null until set; the value is returned as stored, with no range check.
		return realmGet$completeUnitPercentage();
	}

	/**
	 * Returns the boxed Boolean, which is null until set, so unboxing it needs a null check first.
	 */
	public Boolean getSequential()
	{
		return realmGet$sequential();
	}

	public RealmList<CourseRule> getPrerequisites()
	{
		return realmGet$prerequisites();
	}

	public RealmList<CourseRule> getPrerequisiteRuleSets()
	{
		return realmGet$prerequisiteRuleSets();
	}

	public String getCompletionRules()
	{
		return realmGet$completionRules();
	}

	public RealmList<NamedItem> getCompleteUnits()
	{
		return realmGet$completeUnits();
	}

	public String getScoreCalculation()
	{
		return realmGet$scoreCalculation();
	}

	public RealmList<NamedItem> getScoreUnits()
	{
		return realmGet$scoreUnits();
	}

	// ----------------------------------------------------------------------------------------------

	public List<List<CourseRule>> getGroupedPrerequisites()
	{
		return(groupPrerequisites());
	}

	private List<List<CourseRule>> groupPrerequisites()
	{
		// Prefer the rule sets; fall back to the flat prerequisites list when there are none.

		List<CourseRule> sourceList;
		// Rule sets are used only when the list is non-null and holds at least one rule; an empty
		// rule-set list falls back to prerequisites, and a null prerequisites list to an empty
		// list, which yields an empty result.
		if((realmGet$prerequisiteRuleSets() != null) && !realmGet$prerequisiteRuleSets().isEmpty())
		{
			sourceList = realmGet$prerequisiteRuleSets();
		}
		else
		{
			sourceList = ((realmGet$prerequisites() == null) ? new ArrayList<>() : realmGet$prerequisites());
		}

		// Group the rules by their rule set id
		Map<Integer, List<CourseRule>> map = new HashMap<>();

		for(CourseRule rule : sourceList)
		{
			// The key is the rule's getRuleSet value passed through NullUtils.nullToZero, and
			// rules with the same resulting int share one group.
			int ruleSetId = NullUtils.nullToZero(rule.getRuleSet());
			// Example: rules r1, r2, r3 with ids 2, 1, 2 give the groups [r1, r3] and [r2]; each
			// group keeps the source order of its rules.
			List<CourseRule> subList = map.get(ruleSetId);
			if(subList == null)
			{
				subList = new ArrayList<>();
				map.put(ruleSetId, subList);
			}
			subList.add(rule);
		}

		// HashMap gives no ordering guarantee for its values, so callers should not rely on the
		// position of a group in the result.
		return(new ArrayList<>(map.values()));
	}

	// ==============================================================================================

	@Override
	public String toString()
	{
		// Leaves out the four rule lists and prints the two strings in single quotes.
		return "UnitRules{ " +
		       "completeUnitPercentage=" + realmGet$completeUnitPercentage() +
		       ", sequential=" + realmGet$sequential() +
		       ", completionRules='" + realmGet$completionRules() + '\'' +
		       ", scoreCalculation='" + realmGet$scoreCalculation() + "' }";
	}

	// ==============================================================================================

	@Override
	public void realmSet$prerequisites(RealmList prerequisites)
	{
		// The accessor names say little about their fields: setBranches and getBranches hold
		// prerequisites, setBranchesB and getBranchesL the rule sets, setFlag and getFlag
		// sequential, setCount and getCount completeUnitPercentage, setName and getName
		// completionRules, setUnits and getUnits completeUnits, setTextB and getTextP
		// scoreCalculation, and setUnitsD and getUnitsQ scoreUnits. Check the field an accessor
		// touches before changing it.
		setBranches(prerequisites);
	}

	@Override
	public void realmSet$sequential(Boolean sequential)
	{
		setFlag(sequential);
	}

	@Override
	public void realmSet$completeUnitPercentage(Integer completeUnitPercentage)
	{
		setCount(completeUnitPercentage);
	}

	@Override
	public void realmSet$completionRules(String completionRules)
	{
		setName(completionRules);
	}

	@Override
	public void realmSet$prerequisiteRuleSets(RealmList prerequisiteRuleSets)
	{
		setBranchesB(prerequisiteRuleSets);
	}

	@Override
	public void realmSet$scoreCalculation(String scoreCalculation)
	{
		setTextB(scoreCalculation);
	}

	@Override
	public void realmSet$completeUnits(RealmList completeUnits)
	{
		setUnits(completeUnits);
	}

	@Override
	public void realmSet$scoreUnits(RealmList scoreUnits)
	{
		setUnitsD(scoreUnits);
	}

	@Override
	public Integer realmGet$completeUnitPercentage()
	{
		return getCount();
	}

	@Override
	public RealmList realmGet$prerequisites()
	{
		return getBranches();
	}

	@Override
	public RealmList realmGet$prerequisiteRuleSets()
	{
		return getBranchesL();
	}

	@Override
	public Boolean realmGet$sequential()
	{
		return getFlag();
	}

	@Override
	public String realmGet$completionRules()
	{
		return getName();
	}

	@Override
	public RealmList realmGet$completeUnits()
	{
		return getUnits();
	}

	@Override
	public String realmGet$scoreCalculation()
	{
		return getTextP();
	}

	@Override
	public RealmList realmGet$scoreUnits()
	{
		return getUnitsQ();
	}

	// Plain accessors of the stored fields, which the proxy overrides
	@Override
	public Integer getCount()
	{
		return completeUnitPercentage;
	}

	@Override
	public void setCount(Integer value)
	{
		this.completeUnitPercentage = value;
	}

	@Override
	public RealmList<CourseRule> getBranches()
	{
		return prerequisites;
	}

	@Override
	public void setBranches(RealmList<CourseRule> value)
	{
		this.prerequisites = value;
	}

	@Override
	public RealmList<CourseRule> getBranchesL()
	{
		return prerequisiteRuleSets;
	}

	@Override
	public void setBranchesB(RealmList<CourseRule> value)
	{
		this.prerequisiteRuleSets = value;
	}

	@Override
	public Boolean getFlag()
	{
		return sequential;
	}

	@Override
	public void setFlag(Boolean value)
	{
		this.sequential = value;
	}

	@Override
	public String getName()
	{
		return completionRules;
	}

	@Override
	public void setName(String value)
	{
		this.completionRules = value;
	}

	@Override
	public RealmList<NamedItem> getUnits()
	{
		return completeUnits;
	}

	@Override
	public void setUnits(RealmList<NamedItem> value)
	{
		this.completeUnits = value;
	}

	@Override
	public String getTextP()
	{
		return scoreCalculation;
	}

	@Override
	public void setTextB(String value)
	{
		this.scoreCalculation = value;
	}

	@Override
	public RealmList<NamedItem> getUnitsQ()
	{
		return scoreUnits;
	}

	@Override
	public void setUnitsD(RealmList<NamedItem> value)
	{
		this.scoreUnits = value;
	}
}
