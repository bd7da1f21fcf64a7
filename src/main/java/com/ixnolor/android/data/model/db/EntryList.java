/*
 * Realm object holding a show flag and a list of FileLink entries, read from the show and entries
 * JSON keys.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.CaptionsRealmInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

public class EntryList extends RealmObject implements CaptionsRealmInterface
{
	// ==============================================================================================

	@SerializedName("show")
	private Boolean show;

	@SerializedName("entries")
	private RealmList<FileLink> entries;

	// ----------------------------------------------------------------------------------------------

	public EntryList()
	{
	}

	// ----------------------------------------------------------------------------------------------

	public Boolean getShow2()
	{
		return(getShow());
	}

	public RealmList<FileLink> getEntries2()
	{
		return(getEntries());
	}

	public boolean isShown()
	{
		// A missing show value counts as not shown, so callers get a plain false instead of
		// unboxing a null Boolean, which would throw NullPointerException.
		return((getShow2() != null) ? getShow2() : false);
	}

	// ==============================================================================================

	@Override
	public void setEntries(RealmList entries)
	{
		this.entries = entries;
	}

	@Override
	public void setShow(Boolean show)
	{
		this.show = show;
	}

	@Override
	public Boolean getShow()
	{
		return show;
	}

	@Override
	public RealmList getEntries()
	{
		return entries;
	}
}
