/*
 * Realm object pairing a file id with a URL, both filled from JSON under file_id and url; getUrl2
 * only returns getUrl, and the other methods plainly read and write the two fields.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.CaptionEntryRealmInterface;
import io.realm.RealmObject;

public class FileLink extends RealmObject implements CaptionEntryRealmInterface
{
	// ==============================================================================================

	@SerializedName("file_id")
	private Integer fileId;

	/**
	 * Boxed, so the id stays null when nothing sets it.
	 */
	@SerializedName("url")
	private String url;

	// ----------------------------------------------------------------------------------------------

	public FileLink()
	{
	}

	// ==============================================================================================

	public String getUrl2()
	{
		return(getUrl());
	}

	// ==============================================================================================

	@Override
	public void setFileId(Integer fileId)
	{
		this.fileId = fileId;
	}

	@Override
	public void setUrl(String url)
	{
		this.url = url;
	}

	@Override
	public Integer getFileId()
	{
		return fileId;
	}

	@Override
	public String getUrl()
	{
		return url;
	}
}
