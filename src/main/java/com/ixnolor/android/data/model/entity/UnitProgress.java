package com.ixnolor.android.data.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.data.model.db.AnswerSet;
import com.ixnolor.android.data.model.db.ScormExtraData;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A Realm-persisted progress record that is also serialized with Gson.
 */
public class UnitProgress extends RealmObject {

    @Expose
    @SerializedName("id")
    private Integer progressId;

    @Expose
    @SerializedName("course_id")
    private Integer courseId;

    @Expose
    @SerializedName("time")
    private Long time;

    /**
     * A primitive long, so a missing value reads as 0, whereas time is a boxed Long and reads as
     * null.
     */
    @Expose
    @SerializedName("totaltime")
    private long totalTime;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * A primitive float that defaults to 0 when unset.
     */
    @Expose
    @SerializedName("score")
    private float score;

    /**
     * A Realm-managed list. Its Gson handling depends on the adapter in use.
     */
    @Expose
    @SerializedName("questions")
    private RealmList<AnswerSet> questions;

    @SerializedName("extra")
    private ScormExtraData extra;

    @Expose
    @SerializedName("reply_type")
    private String replyType;

    @Expose
    @SerializedName("reply")
    private String reply;

    @Expose
    @SerializedName("attachment_id")
    private Integer attachmentId;

    public ScormExtraData getExtra() {
        return extra;
    }

    public void setExtra(ScormExtraData extra) {
        this.extra = extra;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getProgressId() {
        return progressId;
    }

    public void setProgressId(Integer progressId) {
        this.progressId = progressId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setQuestions(RealmList<AnswerSet> questions) {
        this.questions = questions;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setAttachmentId(Integer attachmentId) {
        this.attachmentId = attachmentId;
    }
}
