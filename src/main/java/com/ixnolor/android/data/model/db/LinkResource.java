/*
 * Realm object storing one URL read from the url JSON key.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.LinkResourceRealmInterface;
import io.realm.RealmObject;

public class LinkResource extends RealmObject implements LinkResourceRealmInterface
{
	// ==============================================================================================

	@SerializedName("url")
	private String url;

	// ----------------------------------------------------------------------------------------------

	public LinkResource()
	{
	}

	// ----------------------------------------------------------------------------------------------

	public String getUrl()
	{
		// The public getUrl reads through getLinkUrl, the interface getter, while the interface
		// setter keeps the name setUrl; both touch the same url field.
		return(getLinkUrl());
	}

	// ==============================================================================================

	@Override
	public void setUrl(String url)
	{
		this.url = url;
	}

	@Override
	public String getLinkUrl()
	{
		return url;
	}
}
