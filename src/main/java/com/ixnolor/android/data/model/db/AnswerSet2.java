/*
 * Stores a set of answers as one JSON string in value and parses it back, on demand, into one of
 * three map shapes: flat ordered string pairs, free-text AnswerOption entries, or nested groups of
 * string pairs. Each map setter serialises its map with Gson, records a type code, and passes the
 * text to setValue, which drops all three cached maps so the getters re-parse the new text. Each
 * getter caches its parse result in a field, so later calls return the same map object until
 * setValue runs again. Shuffling, indexed lookup and the two split methods all work on those
 * parsed maps.
 */
package com.ixnolor.android.data.model.db;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ixnolor.android.data.model.entity.AnswerOption;

import io.realm.LookupRealmInterface;
import io.realm.RealmObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AnswerSet2 extends RealmObject implements LookupRealmInterface
{
	/**
	 * The single stored form of every answer shape, kept as JSON text; all three getters parse
	 * from it.
	 */
	@SerializedName("value")
	@Expose
	private String value;

	/**
	 * Parse caches of the stored text, one per shape, where null means not parsed since the last
	 * setValue. Edits made to a returned map stay in the cache and reach the stored text only when
	 * a setter is called.
	 */
	private HashMap<String, AnswerOption> freeTextAnswers;
	private LinkedHashMap<String, String> orderedAnswers;
	private LinkedHashMap<String, LinkedHashMap<String, String>> nestedAnswers;
	/**
	 * Type code written by the three map setters: 0 for ordered, 1 for free text, 2 for nested;
	 * getAnswerCount reads it.
	 */
	private int answerType;

	/**
	 * Set only when writing the text into value threw IllegalStateException; getAnswerString
	 * returns it instead of value while it is set.
	 */
	private String rawValue = null;

	/**
	 * Kept on the instance as given; none of the other methods here read or change it.
	 */
	private List<Integer> orderIndices = null;

	// ==============================================================================================

	public AnswerSet2()
	{
	}

	/**
	 * Picks the setter from the caller's code: 3 or 4 treat the map as free text, 5 or 6 as
	 * nested, and any other value as ordered. The code then stored is the one that setter writes,
	 * so an argument of 4 ends up stored as 1.
	 */
	public AnswerSet2(int answerType, LinkedHashMap<String, ? extends Object> answers)
	{
		if((answerType == 4) || (answerType == 3))
		{
			setFreeTextAnswers((HashMap<String, AnswerOption>)answers);
		}
		else if((answerType == 6) || (answerType == 5))
		{
			setNestedAnswers((LinkedHashMap<String, LinkedHashMap<String, String>>)answers);
		}
		else
		{
			setOrderedAnswers((LinkedHashMap<String, String>)answers);
		}
	}

	// ----------------------------------------------------------------------------------------------

	public String getValue()
	{
		return realmGet$value();
	}

	public String getAnswerString()
	{
		if(rawValue == null)
		{
			// Go with the ordinary method, this should work the large majority of time
			return(getValue());
		}

		// Fall back to the raw string that could not be stored as the value
		return(rawValue);
	}

	/**
	 * Clearing the three caches first is needed, or a getter would keep returning the map parsed
	 * from the previous text.
	 */
	public void setValue(String rawInputString)
	{
		orderedAnswers = null;
		freeTextAnswers = null;
		nestedAnswers = null;

		try
		{
			// If this write throws IllegalStateException, value keeps its old text and the new
			// string survives only in rawValue.
			realmSet$value(rawInputString);
			rawValue = null;
		}
		catch(IllegalStateException isEx)
		{
			// Keep the raw string so that getAnswerString() can still return it
			rawValue = rawInputString;
		}
	}

	// ----------------------------------------------------------------------------------------------

	public void setOrderedAnswers(LinkedHashMap<String, String> answers)
	{
		// A null map is stored as the JSON text null, which Gson parses back to a null map, so
		// getOrderedAnswers can then return null.
		realmSet$answerType(0);

		if(answers == null)
		{
			((AnswerSet2)this).setValue("null");
		}
		else
		{
			String answerJson = new Gson().toJson(answers);
			((AnswerSet2)this).setValue(answerJson);
		}
	}

	public void setFreeTextAnswers(HashMap<String, AnswerOption> freeTextAnswers)
	{
		// Same pattern as setOrderedAnswers, with type code 1.
		realmSet$answerType(1);

		if(freeTextAnswers == null)
		{
			((AnswerSet2)this).setValue("null");
		}
		else
		{
			String answerJson = new Gson().toJson(freeTextAnswers);
			((AnswerSet2)this).setValue(answerJson);
		}
	}

	public void setNestedAnswers(LinkedHashMap<String, LinkedHashMap<String, String>> nestedAnswers)
	{
		// Same pattern as setOrderedAnswers, with type code 2.
		realmSet$answerType(2);

		if(nestedAnswers == null)
		{
			((AnswerSet2)this).setValue("null");
		}
		else
		{
			String answerJson = new Gson().toJson(nestedAnswers);
			((AnswerSet2)this).setValue(answerJson);
		}
	}

	// ----------------------------------------------------------------------------------------------

	// @nullable
	public LinkedHashMap<String, LinkedHashMap<String, String>> getNestedAnswers()
	{
		if(nestedAnswers != null)
		{
			return(nestedAnswers);
		}

		// Unlike the other two getters there is no early check for missing text; Gson returns null
		// for null input or the text null, which is how this getter can return null. Parse
		// failures are logged and replaced by an empty map.
		try
		{
			Type type = new TypeToken<LinkedHashMap<String, LinkedHashMap<String, String>>>() {}.getType();

			Gson gson = new Gson();
			String jsonOutput = getAnswerString();
			nestedAnswers = gson.fromJson(jsonOutput, type);
		}
		catch(Exception ex)
		{
			Timber.e(ex, "Could not prepare Order Linked Hashmap for answers");
			nestedAnswers = new LinkedHashMap<>(0);
		}

		return(nestedAnswers);
	}

	// @nullable
	public LinkedHashMap<String, String> getOrderedAnswers()
	{
		if(orderedAnswers != null)
		{
			return(orderedAnswers);
		}

		// Like the other getters, this reads getAnswerString, so it also sees a value kept only in
		// rawValue.
		String jsonOutput = getAnswerString();
		// Missing text gives an empty map rather than null.
		if(jsonOutput == null)
		{
			orderedAnswers = new LinkedHashMap<>(0);
			return(orderedAnswers);
		}

		try
		{
			Type type = new TypeToken<LinkedHashMap<String, String>>() {}.getType();

			Gson gson = new Gson();
			// The text null, stored for a null map, parses to null here, so the result can still
			// be null.
			orderedAnswers = gson.fromJson(jsonOutput, type);
		}
		catch(Exception ex)
		{
			Timber.e(ex, "Could not prepare Linked Hashmap for answers");
			orderedAnswers = new LinkedHashMap<>(0);
		}

		return(orderedAnswers);
	}

	public HashMap<String, AnswerOption> getFreeTextAnswers()
	{
		if(freeTextAnswers != null)
		{
			return(freeTextAnswers);
		}

		// Null or empty text gives an empty map without calling Gson.
		if((getAnswerString() == null) || (getAnswerString().length() == 0))
		{
			freeTextAnswers = new HashMap<>();
			return(freeTextAnswers);
		}

		try
		{
			Type type = new TypeToken<HashMap<String, AnswerOption>>() {}.getType();

			Gson gson = new Gson();
			String jsonOutput = getAnswerString();
			freeTextAnswers = gson.fromJson(jsonOutput, type);
		}
		catch(Exception ex)
		{
			Timber.e(ex, "Could not prepare FreeText Hashmap for answers");
			freeTextAnswers = new HashMap<>();
		}

		return(freeTextAnswers);
	}

	// ----------------------------------------------------------------------------------------------

	public String getValueAt(int position)
	{
		Map.Entry<String, String> currentEntry = getEntryAt(position);
		if(currentEntry == null)
		{
			return("");
		}

		String value = currentEntry.getValue();
		return(value);
	}

	/**
	 * Walks the ordered map from its start, so each call costs time linear in the map size.
	 * Example: for {"a":"x","b":"y"}, position 1 returns the b entry; position 2 or any negative
	 * position returns null, and getValueAt then gives an empty string.
	 */
	public Map.Entry<String, String> getEntryAt(int position)
	{
		int entryCounter = 0;

		for(Map.Entry<String, String> entry : getOrderedAnswers().entrySet())
		{
			if(entryCounter == position)
			{
				return(entry);
			}
			entryCounter++;
		}

		return(null);
	}

	// ----------------------------------------------------------------------------------------------

	public void shuffleAnswers()
	{
		// Shuffles a copy of the entries and writes them back through setOrderedAnswers, which
		// re-serialises the new order, sets the type code to 0 whatever it was before, and clears
		// the caches so the next getOrderedAnswers parses the shuffled text.
		LinkedHashMap<String, String> answers = getOrderedAnswers();
		List<Map.Entry<String, String>> entriesList = new ArrayList<>(answers.entrySet());
		Collections.shuffle(entriesList);

		LinkedHashMap<String, String> tmpMap = new LinkedHashMap<>();

		for(Map.Entry<String, String> entry : entriesList)
		{
			tmpMap.put(entry.getKey(), entry.getValue());
		}

		setOrderedAnswers(tmpMap);
	}

	// ----------------------------------------------------------------------------------------------

	public int getAnswerCount()
	{
		// Any code other than 2, including 1 for free text, is counted from the ordered-map parse
		// of the text.
		if(realmGet$answerType() != 2)
		{
			return(getOrderedAnswers().size());
		}
		else
		{
			return(getNestedAnswers().size());
		}
	}

	// ----------------------------------------------------------------------------------------------

	public Pair<LinkedHashMap<String, String>, LinkedHashMap<String, String>> splitOrderedAnswers()
	{
		// Example: {a, b, c} gives left {a, c} and right {b}; an empty map gives two empty maps.
		LinkedHashMap<String, String> originalAnswers = getOrderedAnswers();

		LinkedHashMap<String, String> leftAnswers = new LinkedHashMap<>();
		LinkedHashMap<String, String> rightAnswers = new LinkedHashMap<>();

		// Entries alternate between the left and the right map
		boolean eachOther = true;

		for(Map.Entry<String, String> eachEntry : originalAnswers.entrySet())
		{
			if(eachOther)
			{
				leftAnswers.put(eachEntry.getKey(), eachEntry.getValue());
			}
			else
			{
				rightAnswers.put(eachEntry.getKey(), eachEntry.getValue());
			}

			eachOther = !eachOther;
		}

		return(new Pair<>(leftAnswers, rightAnswers));
	}

	public Pair<LinkedHashMap<String, String>, LinkedHashMap<String, String>> splitNestedAnswers()
	{
		LinkedHashMap<String, LinkedHashMap<String, String>> originalAnswers = getNestedAnswers();

		LinkedHashMap<String, String> leftAnswers = new LinkedHashMap<>();
		LinkedHashMap<String, String> rightAnswers = new LinkedHashMap<>();

		// Whole groups alternate between the left and the right map
		boolean eachOther = true;

		// Example: groups g1 {a:1}, g2 {b:2}, g3 {c:3} give left {a:1, c:3} and right {b:2}, and
		// all entries of one group land on the same side. A key already placed on that side by an
		// earlier group has its value replaced and keeps its first position.
		for(Map<String, String> groupMap : originalAnswers.values())
		{
			for(Map.Entry<String, String> eachEntry : groupMap.entrySet())
			{
				if(eachOther)
				{
					leftAnswers.put(eachEntry.getKey(), eachEntry.getValue());
				}
				else
				{
					rightAnswers.put(eachEntry.getKey(), eachEntry.getValue());
				}
			}

			eachOther = !eachOther;
		}

		return(new Pair<>(leftAnswers, rightAnswers));
	}

	// ----------------------------------------------------------------------------------------------

	public List<Integer> getOrderIndices()
	{
		return(orderIndices);
	}

	public void setOrderIndices(List<Integer> orderIndices)
	{
		this.orderIndices = orderIndices;
	}

	// ==============================================================================================

	@Override
	public void realmSet$value(String value)
	{
		this.value = value;
	}

	@Override
	public void realmSet$answerType(int answerType)
	{
		this.answerType = answerType;
	}

	@Override
	public String realmGet$value()
	{
		return(value);
	}

	@Override
	public int realmGet$answerType()
	{
		return(answerType);
	}
}
