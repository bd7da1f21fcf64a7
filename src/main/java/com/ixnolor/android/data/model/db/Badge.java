package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.BadgeRealmInterface;
import io.realm.RealmObject;

/**
 * Badge data read from JSON. Only the name and image URL have public getters outside the interface
 * accessors.
 */
public class Badge extends RealmObject implements BadgeRealmInterface
{
	// ==============================================================================================

	@SerializedName("badge_name")
	@Expose
	private String name;

	@SerializedName("badge_type")
	@Expose
	private String type;

	@SerializedName("badge_criteria")
	@Expose
	private String criteria;

	@SerializedName("badge_image")
	@Expose
	private String imageUrl;

	/**
	 * issuedOn is kept as the raw string and is not parsed here.
	 */
	@SerializedName("issued_on")
	@Expose
	private String issuedOn;

	/**
	 * issuedOnTimestamp is an Integer, unlike the Long timestamps in other models, so values above
	 * Integer.MAX_VALUE do not fit.
	 */
	@SerializedName(value = "issued_on_timestamp")
	@Expose
	private Integer issuedOnTimestamp;

	// ----------------------------------------------------------------------------------------------

	public Badge()
	{
	}

	// ==============================================================================================

	public String getName()
	{
		return(realmGet$name());
	}

	public String getImageUrl()
	{
		return(realmGet$imageUrl());
	}

	// ==============================================================================================

	@Override
	public void realmSet$issuedOnTimestamp(Integer issuedOnTimestamp)
	{
		this.issuedOnTimestamp = issuedOnTimestamp;
	}

	@Override
	public void realmSet$name(String name)
	{
		this.name = name;
	}

	@Override
	public void realmSet$type(String type)
	{
		this.type = type;
	}

	@Override
	public String realmGet$name()
	{
		return(name);
	}

	@Override
	public void realmSet$criteria(String criteria)
	{
		this.criteria = criteria;
	}

	@Override
	public String realmGet$type()
	{
		return(type);
	}

	@Override
	public void realmSet$imageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	@Override
	public String realmGet$criteria()
	{
		return(criteria);
	}

	@Override
	public void realmSet$issuedOn(String issuedOn)
	{
		this.issuedOn = issuedOn;
	}

	@Override
	public String realmGet$imageUrl()
	{
		return(imageUrl);
	}

	@Override
	public String realmGet$issuedOn()
	{
		return(issuedOn);
	}

	@Override
	public Integer realmGet$issuedOnTimestamp()
	{
		return(issuedOnTimestamp);
	}
}
