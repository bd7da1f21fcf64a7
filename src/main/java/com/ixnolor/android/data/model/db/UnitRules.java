package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.util.NullUtils;

import io.realm.ProfileRealmInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Realm-persisted rule set for a unit. The prerequisite lists may be null when absent from JSON.
 */
public class UnitRules extends RealmObject implements ProfileRealmInterface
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
		return realmGet$completeUnitPercentage();
	}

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
		// Returns a new list on each call, so changes to it do not touch the stored rules.
		return(groupPrerequisites());
	}

	private List<List<CourseRule>> groupPrerequisites()
	{
		// Prefer the rule sets; fall back to the flat prerequisites list when there are none.

		List<CourseRule> sourceList;
		// A non-empty rule-set list fully replaces the flat prerequisites. The two lists are never
		// merged.
		if((realmGet$prerequisiteRuleSets() != null) && !realmGet$prerequisiteRuleSets().isEmpty())
		{
			sourceList = realmGet$prerequisiteRuleSets();
		}
		else
		{
			// A null flat list yields an empty result instead of failing in the loop.
			sourceList = ((realmGet$prerequisites() == null) ? new ArrayList<>() : realmGet$prerequisites());
		}

		// Group the rules by their rule set id
		Map<Integer, List<CourseRule>> map = new HashMap<>();

		for(CourseRule rule : sourceList)
		{
			// Rules with no rule-set id go in group 0, together with any rule whose id really is
			// 0.
			int ruleSetId = NullUtils.nullToZero(rule.getRuleSet());
			List<CourseRule> subList = map.get(ruleSetId);
			if(subList == null)
			{
				subList = new ArrayList<>();
				map.put(ruleSetId, subList);
			}
			subList.add(rule);
		}

		// HashMap values have no defined order, so group order is not the rule-set id order or the
		// input order. Within a group, rules keep their input order. For example, ids [2,null,2,0]
		// give groups {2: r1,r3} and {0: r2,r4}, in either order.
		return(new ArrayList<>(map.values()));
	}

	// ==============================================================================================

	@Override
	public String toString()
	{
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
		this.prerequisites = prerequisites;
	}

	@Override
	public void realmSet$sequential(Boolean sequential)
	{
		this.sequential = sequential;
	}

	@Override
	public void realmSet$completeUnitPercentage(Integer completeUnitPercentage)
	{
		this.completeUnitPercentage = completeUnitPercentage;
	}

	@Override
	public void realmSet$completionRules(String completionRules)
	{
		this.completionRules = completionRules;
	}

	@Override
	public void realmSet$prerequisiteRuleSets(RealmList prerequisiteRuleSets)
	{
		this.prerequisiteRuleSets = prerequisiteRuleSets;
	}

	@Override
	public void realmSet$scoreCalculation(String scoreCalculation)
	{
		this.scoreCalculation = scoreCalculation;
	}

	@Override
	public void realmSet$completeUnits(RealmList completeUnits)
	{
		this.completeUnits = completeUnits;
	}

	@Override
	public void realmSet$scoreUnits(RealmList scoreUnits)
	{
		this.scoreUnits = scoreUnits;
	}

	@Override
	public Integer realmGet$completeUnitPercentage()
	{
		return completeUnitPercentage;
	}

	@Override
	public RealmList realmGet$prerequisites()
	{
		return prerequisites;
	}

	@Override
	public RealmList realmGet$prerequisiteRuleSets()
	{
		return prerequisiteRuleSets;
	}

	@Override
	public Boolean realmGet$sequential()
	{
		return sequential;
	}

	@Override
	public String realmGet$completionRules()
	{
		return completionRules;
	}

	@Override
	public RealmList realmGet$completeUnits()
	{
		return completeUnits;
	}

	@Override
	public String realmGet$scoreCalculation()
	{
		return scoreCalculation;
	}

	@Override
	public RealmList realmGet$scoreUnits()
	{
		return scoreUnits;
	}
}
