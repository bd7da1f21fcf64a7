package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.AvailabilityRealmInterface;
import io.realm.RealmObject;

/**
 * Time window with a retain flag. Every value may be null when absent from JSON.
 */
public class RetentionWindow extends RealmObject implements AvailabilityRealmInterface
{
	// ==============================================================================================

	@SerializedName("from_timestamp")
	private Long fromTimestamp;

	@SerializedName("to_timestamp")
	private Long toTimestamp;

	@SerializedName("retain_when_completed")
	private Boolean retainWhenCompleted;

	// ----------------------------------------------------------------------------------------------

	public RetentionWindow()
	{
	}

	// ==============================================================================================

	public Long getFromTimestamp2()
	{
		// The ...2 methods only delegate to the interface accessors, with no conversion or
		// defaulting.
		return(getFromTimestamp());
	}

	public void setFromTimestamp2(Long fromTimestamp)
	{
		setFromTimestamp(fromTimestamp);
	}

	public Long getToTimestamp2()
	{
		return(getToTimestamp());
	}

	public void setToTimestamp2(Long toTimestamp)
	{
		setToTimestamp(toTimestamp);
	}

	/**
	 * Returns a boxed Boolean that may be null. Unboxing it directly can throw
	 * NullPointerException.
	 */
	public Boolean isRetainWhenCompleted()
	{
		return(getRetainWhenCompleted());
	}

	public void setRetainWhenCompleted2(Boolean retainWhenCompleted)
	{
		setRetainWhenCompleted(retainWhenCompleted);
	}

	// ==============================================================================================

	@Override
	public void setRetainWhenCompleted(Boolean retainWhenCompleted)
	{
		this.retainWhenCompleted = retainWhenCompleted;
	}

	@Override
	public void setFromTimestamp(Long fromTimestamp)
	{
		this.fromTimestamp = fromTimestamp;
	}

	@Override
	public Long getFromTimestamp()
	{
		return fromTimestamp;
	}

	@Override
	public void setToTimestamp(Long toTimestamp)
	{
		this.toTimestamp = toTimestamp;
	}

	@Override
	public Long getToTimestamp()
	{
		return toTimestamp;
	}

	@Override
	public Boolean getRetainWhenCompleted()
	{
		return retainWhenCompleted;
	}
}
