/*
 * Realm object holding a ReplyItem, a graded timestamp and comment text, filled from the reply,
 * graded_timestamp and comments JSON keys. getReply2 and getComments2 only forward to the
 * interface getters; the timestamp has no such forwarder and is read through getGradedTimestamp.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.AssignmentRealmProxyInterface;
import io.realm.RealmObject;

public class GradedReply extends RealmObject implements AssignmentRealmProxyInterface
{
	// ==============================================================================================

	@SerializedName("reply")
	private ReplyItem reply;

	/**
	 * Boxed Long, so it is null until set and callers must check it before unboxing.
	 */
	@SerializedName("graded_timestamp")
	private Long gradedTimestamp;

	@SerializedName("comments")
	private String comments;

	// ----------------------------------------------------------------------------------------------

	public GradedReply()
	{
	}

	// ==============================================================================================

	public ReplyItem getReply2()
	{
		return(getReply());
	}

	public String getComments2()
	{
		return(getComments());
	}

	// ==============================================================================================

	@Override
	public void setReply(ReplyItem reply)
	{
		this.reply = reply;
	}

	@Override
	public void setGradedTimestamp(Long gradedTimestamp)
	{
		this.gradedTimestamp = gradedTimestamp;
	}

	@Override
	public void setComments(String comments)
	{
		this.comments = comments;
	}

	@Override
	public ReplyItem getReply()
	{
		return reply;
	}

	@Override
	public Long getGradedTimestamp()
	{
		return gradedTimestamp;
	}

	@Override
	public String getComments()
	{
		return comments;
	}
}
