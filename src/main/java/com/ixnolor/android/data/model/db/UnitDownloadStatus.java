package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.GenericUnitDownloadStatusRealmInterface;
import io.realm.RealmObject;

import java.util.Objects;

/**
 * Realm-persisted download record for one unit. Equality and hashing use only the unit id, so two
 * records for the same unit with different status or progress are equal and collapse in hash-based
 * sets.
 */
public class UnitDownloadStatus extends RealmObject implements GenericUnitDownloadStatusRealmInterface
{
	// ==============================================================================================

	public boolean isDownloaded()
	{
		// Status 50 is the only value treated as downloaded. A record in the active set or in the
		// failed state is never reported as downloaded.
		return(getStatus() == 50);
	}

	public boolean isDownloadFailed()
	{
		// Status 51 is separate from the active codes, so a failed record is neither active nor
		// downloaded.
		return(getStatus() == 51);
	}

	public boolean isActive()
	{
		// Active is qualified here as anything in the pipeline that will eventually turn into a
		// usable downloaded unit.

		int status = getStatus();

		// Exactly these four codes count as active. Any other value, including 50, 51 and the
		// default 0 of a new record, is inactive. A new pipeline status must be added here or it
		// will not count as in progress.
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
	 * The JSON name differs from the field name, so renaming either side breaks Gson mapping for
	 * this flag.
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

	/**
	 * This is the only snake_case key in the class. Gson matches it literally, so it must stay
	 * "file_id" even though the others are camelCase.
	 */
	@SerializedName("file_id")
	@Expose
	private String fileId;

	/**
	 * Primitive int, so a missing JSON key or an unset value reads as 0 rather than null.
	 */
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
		// Every accessor goes through realmGet$/realmSet$ rather than the field, so the same code
		// path works for managed and unmanaged instances.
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

	/**
	 * The getter name differs from the stored flag hasDeterminedUrl. The setter is
	 * realmSet$hasDeterminedUrl.
	 */
	public boolean isUrlDetermined()
	{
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
		if (this == o)
		{
			return(true);
		}
		if ((o == null) || (getClass() != o.getClass()))
		{
			return(false);
		}
		UnitDownloadStatus that = (UnitDownloadStatus)o;
		// Only unitId takes part. Two records that both have a null unitId compare equal.
		return(Objects.equals(realmGet$unitId(), that.realmGet$unitId()));
	}

	@Override
	public int hashCode()
	{
		// Must hash the same field equals compares, or equal records would land in different hash
		// buckets.
		return(Objects.hash(realmGet$unitId()));
	}

	@Override
	public String toString()
	{
		// Logs only the id and the status code, not the URL or file path.
		return("UnitDownloadStatus { " +
		       "unitId=" + realmGet$unitId() +
		       ", status=" + realmGet$status() + " }"
		);
	}

	// ==============================================================================================

	@Override
	public String realmGet$filePath()
	{
		return(filePath);
	}

	@Override
	public Integer realmGet$downloadPercent()
	{
		return(downloadPercent);
	}

	@Override
	public int realmGet$status()
	{
		return(status);
	}

	@Override
	public int realmGet$orderWithinCourse()
	{
		return(orderWithinCourse);
	}

	@Override
	public Integer realmGet$priority()
	{
		return(priority);
	}

	@Override
	public void realmSet$fileSize(Long fileSize)
	{
		this.fileSize = fileSize;
	}

	@Override
	public void realmSet$status(int status)
	{
		this.status = status;
	}

	@Override
	public void realmSet$orderWithinCourse(int orderWithinCourse)
	{
		this.orderWithinCourse = orderWithinCourse;
	}

	@Override
	public void realmSet$stub(boolean stub)
	{
		this.stub = stub;
	}

	@Override
	public void realmSet$unitId(Integer unitId)
	{
		this.unitId = unitId;
	}

	@Override
	public void realmSet$hasDeterminedUrl(boolean hasDeterminedUrl)
	{
		this.hasDeterminedUrl = hasDeterminedUrl;
	}

	@Override
	public void realmSet$groupId(Integer groupId)
	{
		this.groupId = groupId;
	}

	@Override
	public void realmSet$url(String url)
	{
		this.url = url;
	}

	@Override
	public void realmSet$supportsDownloadableContent(boolean supportsDownloadableContent)
	{
		this.supportsDownloadableContent = supportsDownloadableContent;
	}

	@Override
	public void realmSet$downloadPercent(Integer downloadPercent)
	{
		this.downloadPercent = downloadPercent;
	}

	@Override
	public void realmSet$uuid(String uuid)
	{
		this.uuid = uuid;
	}

	@Override
	public void realmSet$requiresPostProcessing(boolean requiresPostProcessing)
	{
		this.requiresPostProcessing = requiresPostProcessing;
	}

	@Override
	public void realmSet$priority(Integer priority)
	{
		this.priority = priority;
	}

	@Override
	public void realmSet$groupUuid(String groupUuid)
	{
		this.groupUuid = groupUuid;
	}

	@Override
	public void realmSet$fileId(String fileId)
	{
		this.fileId = fileId;
	}

	@Override
	public void realmSet$filePath(String filePath)
	{
		this.filePath = filePath;
	}

	@Override
	public Integer realmGet$unitId()
	{
		return(unitId);
	}

	@Override
	public boolean realmGet$stub()
	{
		return(stub);
	}

	@Override
	public String realmGet$url()
	{
		return(url);
	}

	@Override
	public Long realmGet$fileSize()
	{
		return(fileSize);
	}

	@Override
	public boolean realmGet$hasDeterminedUrl()
	{
		return(hasDeterminedUrl);
	}

	@Override
	public boolean realmGet$supportsDownloadableContent()
	{
		return(supportsDownloadableContent);
	}

	@Override
	public boolean realmGet$requiresPostProcessing()
	{
		return(requiresPostProcessing);
	}

	@Override
	public String realmGet$uuid()
	{
		return(uuid);
	}

	@Override
	public Integer realmGet$groupId()
	{
		return(groupId);
	}

	@Override
	public String realmGet$groupUuid()
	{
		return(groupUuid);
	}

	@Override
	public String realmGet$fileId()
	{
		return(fileId);
	}
}
