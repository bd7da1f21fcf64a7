/*
 * Holds the download state of a unit as a Realm object, including its status code, progress, URL,
 * size, file path, group and order, read from JSON by Gson. The is* checks classify the status
 * code, and equality and hashing use only unitId. The public getters and setters forward to
 * realmGet$ and realmSet$ methods, which forward again to one-letter accessors that touch the
 * fields.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.GenericUnitDownloadStatusRealmInterface;
import io.realm.RealmObject;
import io.realm.cy;

import java.util.Objects;

public class UnitDownloadStatus extends RealmObject implements GenericUnitDownloadStatusRealmInterface, cy
{
	// ==============================================================================================

	public boolean isDownloaded()
	{
		// Only status 50 counts as downloaded and only 51 as failed, so neither code ever counts
		// as active.
		return(getStatus() == 50);
	}

	public boolean isDownloadFailed()
	{
		return(getStatus() == 51);
	}

	public boolean isActive()
	{
		// Active is qualified here as anything in the pipeline that will eventually turn into a
		// usable downloaded unit.

		int status = getStatus();

		// Exactly 10, 20, 21 and 40 count as active. Any other code, such as 30, returns false
		// here and also fails isDownloaded and isDownloadFailed, so it is in none of the three
		// states.
		return((status == 10)
		       || (status == 20)
		       || (status == 21)
		       || (status == 40));
	}

	// ==============================================================================================

	@SerializedName("unitId")
	@Expose
	private Integer unitId;

	/**
	 * A primitive, so it reads false rather than null until set; the other boolean and int fields
	 * here behave the same way.
	 */
	@SerializedName("isStub")
	@Expose
	private boolean stub;

	@SerializedName("uuid")
	@Expose
	private String uuid;

	@SerializedName("downloadPercent")
	@Expose
	private Integer downloadPercent;

	@SerializedName("supportsDownloadableContent")
	@Expose
	private boolean supportsDownloadableContent;

	/**
	 * The int code read by the three is* checks; toString prints it next to unitId.
	 */
	@SerializedName("status")
	@Expose
	private int status;

	@SerializedName("priority")
	@Expose
	private Integer priority;

	@SerializedName("url")
	@Expose
	private String url;

	@SerializedName("filesize")
	@Expose
	private Long fileSize;

	@SerializedName("hasDeterminedUrl")
	@Expose
	private boolean hasDeterminedUrl;

	@SerializedName("requiresPostProcessing")
	@Expose
	private boolean requiresPostProcessing;

	@SerializedName("groupId")
	@Expose
	private Integer groupId;

	@SerializedName("groupUuid")
	@Expose
	private String groupUuid;

	@SerializedName("filePath")
	@Expose
	private String filePath;

	@SerializedName("file_id")
	@Expose
	private String fileId;

	@SerializedName("orderWithinCourse")
	@Expose
	private int orderWithinCourse;

	// ----------------------------------------------------------------------------------------------

	public UnitDownloadStatus()
	{
	}

	// ----------------------------------------------------------------------------------------------

	public void setStub(boolean b)
	{
		realmSet$stub(b);
	}

	public boolean isStub()
	{
		return realmGet$stub();
	}

	public Integer getUnitId()
	{
		return realmGet$unitId();
	}

	public void setUnitId(Integer unitId)
	{
		realmSet$unitId(unitId);
	}

	public void setUuid(String s)
	{
		realmSet$uuid(s);
	}

	/**
	 * Boxed, so it is null until set; nothing here limits the value to a range.
	 */
	public Integer getDownloadPercent()
	{
		return realmGet$downloadPercent();
	}

	public void setDownloadPercent(Integer downloadPercent)
	{
		realmSet$downloadPercent(downloadPercent);
	}

	public void setSupportsDownloadableContent(boolean b)
	{
		realmSet$supportsDownloadableContent(b);
	}

	public int getStatus()
	{
		return realmGet$status();
	}

	public void setStatus(int status)
	{
		realmSet$status(status);
	}

	public Integer getPriority()
	{
		return realmGet$priority();
	}

	public void setPriority(Integer priority)
	{
		realmSet$priority(priority);
	}

	public String getUrl()
	{
		return realmGet$url();
	}

	public void setUrl(String url)
	{
		realmSet$url(url);
	}

	public Long getFileSize()
	{
		return realmGet$fileSize();
	}

	public void setFileSize(Long fileSize)
	{
		realmSet$fileSize(fileSize);
	}

	public boolean isUrlDetermined()
	{
		// Reads hasDeterminedUrl, which changes only through realmSet$hasDeterminedUrl because no
		// public setter wraps it.
		return realmGet$hasDeterminedUrl();
	}

	public boolean isPostProcessingRequired()
	{
		return realmGet$requiresPostProcessing();
	}

	public void setRequiresPostProcessing(boolean b)
	{
		realmSet$requiresPostProcessing(b);
	}

	public Integer getGroupId()
	{
		return realmGet$groupId();
	}

	public void setGroupId(Integer i)
	{
		realmSet$groupId(i);
	}

	public void setGroupUuid(String s)
	{
		realmSet$groupUuid(s);
	}

	public String getFilePath()
	{
		return realmGet$filePath();
	}

	public void setFilePath(String path)
	{
		realmSet$filePath(path);
	}

	public String getFileId()
	{
		return realmGet$fileId();
	}

	public void setFileId(String s)
	{
		realmSet$fileId(s);
	}

	public void setOrderWithinCourse(int i)
	{
		realmSet$orderWithinCourse(i);
	}

	// ----------------------------------------------------------------------------------------------

	@Override
	public boolean equals(Object o)
	{
		// Two statuses are equal when they have the same runtime class and the same unitId,
		// whatever their other fields hold; two null unitIds also compare equal through
		// Objects.equals. Instances of different classes, such as this class and a subclass, are
		// never equal even with the same unitId.
		if (this == o)
		{
			return(true);
		}
		if ((o == null) || (getClass() != o.getClass()))
		{
			return(false);
		}
		UnitDownloadStatus that = (UnitDownloadStatus)o;
		return(Objects.equals(realmGet$unitId(), that.realmGet$unitId()));
	}

	@Override
	public int hashCode()
	{
		// Hashes only unitId, matching equals, so a hash map or set finds an entry by unit alone;
		// changing unitId after insertion leaves the entry under its old hash.
		return(Objects.hash(realmGet$unitId()));
	}

	@Override
	public String toString()
	{
		return("UnitDownloadStatus { " +
		       "unitId=" + realmGet$unitId() +
		       ", status=" + realmGet$status() + " }"
		);
	}

	// ==============================================================================================

	@Override
	public String realmGet$filePath()
	{
		// Getters here read through letters: A reads filePath, B downloadPercent, C status, D
		// orderWithinCourse and E priority, while p to z read unitId, stub, url, fileSize,
		// hasDeterminedUrl, supportsDownloadableContent, requiresPostProcessing, uuid, groupId,
		// groupUuid and fileId in that order.
		return(A());
	}

	@Override
	public Integer realmGet$downloadPercent()
	{
		return(B());
	}

	@Override
	public int realmGet$status()
	{
		return(C());
	}

	@Override
	public int realmGet$orderWithinCourse()
	{
		return(D());
	}

	@Override
	public Integer realmGet$priority()
	{
		return(E());
	}

	/**
	 * The one-letter setters are overloaded, and the argument type alone picks the field: d(int)
	 * writes orderWithinCourse but d(boolean) writes stub; e(Integer) unitId and e(boolean)
	 * hasDeterminedUrl; f(Integer) groupId, f(String) url and f(boolean)
	 * supportsDownloadableContent; g(Integer) downloadPercent, g(String) uuid and g(boolean)
	 * requiresPostProcessing; h(Integer) priority and h(String) groupUuid. Changing a parameter
	 * type here would write a different field.
	 */
	@Override
	public void realmSet$fileSize(Long fileSize)
	{
		b(fileSize);
	}

	@Override
	public void realmSet$status(int status)
	{
		c(status);
	}

	@Override
	public void realmSet$orderWithinCourse(int orderWithinCourse)
	{
		// The cast does nothing to an int; the int parameter alone already selects d(int) over
		// d(boolean).
		d((int) (orderWithinCourse));
	}

	@Override
	public void realmSet$stub(boolean stub)
	{
		d(stub);
	}

	@Override
	public void realmSet$unitId(Integer unitId)
	{
		// Passing an Integer selects e(Integer), which writes unitId, while a boolean argument
		// would reach e(boolean) and hasDeterminedUrl instead.
		e((Integer) (unitId));
	}

	@Override
	public void realmSet$hasDeterminedUrl(boolean hasDeterminedUrl)
	{
		e(hasDeterminedUrl);
	}

	@Override
	public void realmSet$groupId(Integer groupId)
	{
		f((Integer) (groupId));
	}

	@Override
	public void realmSet$url(String url)
	{
		f(url);
	}

	@Override
	public void realmSet$supportsDownloadableContent(boolean supportsDownloadableContent)
	{
		f(supportsDownloadableContent);
	}

	@Override
	public void realmSet$downloadPercent(Integer downloadPercent)
	{
		g((Integer) (downloadPercent));
	}

	@Override
	public void realmSet$uuid(String uuid)
	{
		g(uuid);
	}

	@Override
	public void realmSet$requiresPostProcessing(boolean requiresPostProcessing)
	{
		g(requiresPostProcessing);
	}

	@Override
	public void realmSet$priority(Integer priority)
	{
		h((Integer) (priority));
	}

	@Override
	public void realmSet$groupUuid(String groupUuid)
	{
		h(groupUuid);
	}

	@Override
	public void realmSet$fileId(String fileId)
	{
		i(fileId);
	}

	@Override
	public void realmSet$filePath(String filePath)
	{
		j(filePath);
	}

	@Override
	public Integer realmGet$unitId()
	{
		return(p());
	}

	@Override
	public boolean realmGet$stub()
	{
		return(q());
	}

	@Override
	public String realmGet$url()
	{
		return(r());
	}

	@Override
	public Long realmGet$fileSize()
	{
		return(s());
	}

	@Override
	public boolean realmGet$hasDeterminedUrl()
	{
		return(t());
	}

	@Override
	public boolean realmGet$supportsDownloadableContent()
	{
		return(u());
	}

	@Override
	public boolean realmGet$requiresPostProcessing()
	{
		return(v());
	}

	@Override
	public String realmGet$uuid()
	{
		return(w());
	}

	@Override
	public Integer realmGet$groupId()
	{
		return(x());
	}

	@Override
	public String realmGet$groupUuid()
	{
		return(y());
	}

	@Override
	public String realmGet$fileId()
	{
		return(z());
	}

	// Plain accessors of the stored fields, which the proxy overrides
	@Override
	public Integer p()
	{
		return unitId;
	}

	@Override
	public void e(Integer value)
	{
		this.unitId = value;
	}

	@Override
	public boolean q()
	{
		return stub;
	}

	@Override
	public void d(boolean value)
	{
		this.stub = value;
	}

	@Override
	public String r()
	{
		return url;
	}

	@Override
	public void f(String value)
	{
		this.url = value;
	}

	@Override
	public Long s()
	{
		return fileSize;
	}

	@Override
	public void b(Long value)
	{
		this.fileSize = value;
	}

	@Override
	public boolean t()
	{
		return hasDeterminedUrl;
	}

	@Override
	public void e(boolean value)
	{
		this.hasDeterminedUrl = value;
	}

	@Override
	public boolean u()
	{
		return supportsDownloadableContent;
	}

	@Override
	public void f(boolean value)
	{
		this.supportsDownloadableContent = value;
	}

	@Override
	public boolean v()
	{
		return requiresPostProcessing;
	}

	@Override
	public void g(boolean value)
	{
		this.requiresPostProcessing = value;
	}

	@Override
	public String w()
	{
		return uuid;
	}

	@Override
	public void g(String value)
	{
		this.uuid = value;
	}

	@Override
	public Integer x()
	{
		return groupId;
	}

	@Override
	public void f(Integer value)
	{
		this.groupId = value;
	}

	@Override
	public String y()
	{
		return groupUuid;
	}

	@Override
	public void h(String value)
	{
		this.groupUuid = value;
	}

	@Override
	public String z()
	{
		return fileId;
	}

	@Override
	public void i(String value)
	{
		this.fileId = value;
	}

	@Override
	public String A()
	{
		return filePath;
	}

	@Override
	public void j(String value)
	{
		this.filePath = value;
	}

	@Override
	public Integer B()
	{
		return downloadPercent;
	}

	@Override
	public void g(Integer value)
	{
		this.downloadPercent = value;
	}

	@Override
	public int C()
	{
		return status;
	}

	@Override
	public void c(int value)
	{
		this.status = value;
	}

	@Override
	public int D()
	{
		return orderWithinCourse;
	}

	@Override
	public void d(int value)
	{
		this.orderWithinCourse = value;
	}

	@Override
	public Integer E()
	{
		return priority;
	}

	@Override
	public void h(Integer value)
	{
		this.priority = value;
	}
}
