/*
 * Realm object for a time window given by from and to timestamps plus a retain_when_completed
 * flag, all boxed and so null until set. The *2 methods and isRetainWhenCompleted forward to the
 * interface accessors, which in turn call one-letter methods that read or write the fields.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.AvailabilityRealmInterface;
import io.realm.RealmObject;
import io.realm.l;

public class RetentionWindow extends RealmObject implements AvailabilityRealmInterface, l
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
	 * Returns the boxed flag as stored, so it can be null and unboxing it in a condition would
	 * throw.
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
		b(retainWhenCompleted);
	}

	/**
	 * The one-letter methods are overloads chosen by signature: d() reads fromTimestamp but
	 * d(Long) writes toTimestamp, c writes fromTimestamp, e reads toTimestamp, and b and f write
	 * and read retainWhenCompleted. Renaming or retyping one of them can route a value into a
	 * different field.
	 */
	@Override
	public void setFromTimestamp(Long fromTimestamp)
	{
		c(fromTimestamp);
	}

	@Override
	public Long getFromTimestamp()
	{
		return d();
	}

	@Override
	public void setToTimestamp(Long toTimestamp)
	{
		d(toTimestamp);
	}

	@Override
	public Long getToTimestamp()
	{
		return e();
	}

	@Override
	public Boolean getRetainWhenCompleted()
	{
		return f();
	}

	// Plain accessors of the stored fields, which the proxy overrides
	@Override
	public Long d()
	{
		return fromTimestamp;
	}

	@Override
	public void c(java.lang.Long value)
	{
		this.fromTimestamp = value;
	}

	@Override
	public Long e()
	{
		return toTimestamp;
	}

	@Override
	public void d(java.lang.Long value)
	{
		this.toTimestamp = value;
	}

	@Override
	public Boolean f()
	{
		return retainWhenCompleted;
	}

	@Override
	public void b(java.lang.Boolean value)
	{
		this.retainWhenCompleted = value;
	}
}
