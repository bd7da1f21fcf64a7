/*
 * Holds one awarded badge as a Realm object, filled from JSON by Gson under the badge_* and
 * issued_on keys. Only the name and the image URL have public getters; every realmGet$ and
 * realmSet$ method routes through a numbered accessor that reads or writes one field.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.BadgeRealmInterface;
import io.realm.RealmObject;
import io.realm.BadgeRealmProxyInterface;

public class Badge extends RealmObject implements BadgeRealmInterface, BadgeRealmProxyInterface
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

	@SerializedName("issued_on")
	@Expose
	private String issuedOn;

	/**
	 * Kept alongside the issued_on text; both are stored as received and neither is derived from
	 * the other.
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
		setIntegerField(issuedOnTimestamp);
	}

	/**
	 * The numbered accessor names do not line up between reads and writes: name is written by
	 * setStringField and read by getFirstStringField, type by setSecondStringField and
	 * getThirdStringField, criteria by setFirstStringField and getFourthStringField, imageUrl by
	 * setThirdStringField and getFifthStringField, issuedOn by setFourthStringField and
	 * getSixthStringField. Go by the field each accessor touches, not by its number, when changing
	 * one.
	 */
	@Override
	public void realmSet$name(String name)
	{
		setStringField(name);
	}

	@Override
	public void realmSet$type(String type)
	{
		setSecondStringField(type);
	}

	@Override
	public String realmGet$name()
	{
		return(getFirstStringField());
	}

	@Override
	public void realmSet$criteria(String criteria)
	{
		setFirstStringField(criteria);
	}

	@Override
	public String realmGet$type()
	{
		return(getThirdStringField());
	}

	@Override
	public void realmSet$imageUrl(String imageUrl)
	{
		setThirdStringField(imageUrl);
	}

	@Override
	public String realmGet$criteria()
	{
		return(getFourthStringField());
	}

	@Override
	public void realmSet$issuedOn(String issuedOn)
	{
		setFourthStringField(issuedOn);
	}

	@Override
	public String realmGet$imageUrl()
	{
		return(getFifthStringField());
	}

	@Override
	public String realmGet$issuedOn()
	{
		return(getSixthStringField());
	}

	@Override
	public Integer realmGet$issuedOnTimestamp()
	{
		return(getIntegerField());
	}

	// Plain accessors of the stored fields, which the proxy overrides
	@Override
	public String getFirstStringField()
	{
		return name;
	}

	@Override
	public void setStringField(String value)
	{
		this.name = value;
	}

	@Override
	public String getThirdStringField()
	{
		return type;
	}

	@Override
	public void setSecondStringField(String value)
	{
		this.type = value;
	}

	@Override
	public String getFourthStringField()
	{
		return criteria;
	}

	@Override
	public void setFirstStringField(String value)
	{
		this.criteria = value;
	}

	@Override
	public String getFifthStringField()
	{
		return imageUrl;
	}

	@Override
	public void setThirdStringField(String value)
	{
		this.imageUrl = value;
	}

	@Override
	public String getSixthStringField()
	{
		return issuedOn;
	}

	@Override
	public void setFourthStringField(String value)
	{
		this.issuedOn = value;
	}

	@Override
	public Integer getIntegerField()
	{
		return issuedOnTimestamp;
	}

	@Override
	public void setIntegerField(Integer value)
	{
		this.issuedOnTimestamp = value;
	}
}
