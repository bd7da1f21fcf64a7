/*
 * Realm object for a reply made of a type string, text and an Attachment, filled from JSON and
 * also Serializable. getTypeCode turns the type string into a small int code that callers can
 * switch on; the remaining methods read and write the three fields.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.AssignmentReplyRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

public class ReplyItem extends RealmObject implements AssignmentReplyRealmProxyInterface, Serializable
{
	// ==============================================================================================

	@SerializedName("type")
	private String type;

	@SerializedName("text")
	private String text;

	@SerializedName("attachment")
	private Attachment attachment;

	// ----------------------------------------------------------------------------------------------

	public ReplyItem()
	{
	}

	// ==============================================================================================

	public int getTypeCode()
	{
		// The null check has to come first because a switch on a null String throws
		// NullPointerException. Matching is exact and case-sensitive: "file" gives 1, "textbox"
		// gives 0, and "File" or any other value gives -1.
		if(getType() == null)
		{
			return(-1);
		}

		String assignmentType = getType();

		switch(assignmentType)
		{
			case "file":
			{
				// User is uploading a file
				return(1);
			}

			case "textbox":
			{
				// User is submitting an inline answer
				return(0);
			}

			default:
			{
				// We don't know how to handle this
				return(-1);
			}
		}
	}

	public String getText2()
	{
		return(getText());
	}

	public Attachment getAttachment2()
	{
		return(getAttachment());
	}

	// ==============================================================================================

	@Override
	public void setAttachment(Attachment attachment)
	{
		this.attachment = attachment;
	}

	@Override
	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public void setText(String text)
	{
		this.text = text;
	}

	@Override
	public String getType()
	{
		return type;
	}

	@Override
	public String getText()
	{
		return text;
	}

	@Override
	public Attachment getAttachment()
	{
		return attachment;
	}
}
