/*
 * Progress record for one unit that Realm stores and Gson serializes. Every public getter and
 * setter goes through a realmGet$ or realmSet$ method of UnitUpdateRealmProxyInterface and never
 * touches a field directly. That lets a Realm proxy subclass, which overrides those methods, read
 * and write the database, while an unmanaged instance falls back to the plain field accessors
 * below. A Gson built with excludeFieldsWithoutExposeAnnotation writes only the @Expose fields, so
 * it leaves out extra.
 */
package com.ixnolor.android.data.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.data.model.db.AnswerSet;
import com.ixnolor.android.data.model.db.ScormExtraData;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UnitUpdateRealmProxyInterface;

public class UnitProgress extends RealmObject implements UnitUpdateRealmProxyInterface {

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
     * Unlike time, which is a boxed Long that can be null, totaltime is a primitive long and
     * defaults to 0 when never set or absent from the JSON.
     */
    @Expose
    @SerializedName("totaltime")
    private long totalTime;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * score is a primitive float, so an unset score reads as 0 rather than null.
     */
    @Expose
    @SerializedName("score")
    private float score;

    @Expose
    @SerializedName("questions")
    private RealmList<AnswerSet> questions;

    @SerializedName("extra")
    private ScormExtraData extra;

    @Expose
    @SerializedName("reply_type")
    private String replyType;

    /**
     * The field is reply, but its proxy accessors are realmGet$replyText and realmSet$replyText;
     * if you rename one, keep the pair consistent.
     */
    @Expose
    @SerializedName("reply")
    private String reply;

    /**
     * attachmentId is paired with realmGet$replyAttachmentId and realmSet$replyAttachmentId, not
     * with accessors named after the field.
     */
    @Expose
    @SerializedName("attachment_id")
    private Integer attachmentId;

    public ScormExtraData getExtra() {
        return realmGet$extra();
    }

    public void setExtra(ScormExtraData extra) {
        realmSet$extra(extra);
    }

    public void setCourseId(Integer courseId) {
        realmSet$course_id(courseId);
    }

    /**
     * Reads through realmGet$id, so a managed proxy returns the stored id instead of the Java
     * field, which a proxy does not fill.
     */
    public Integer getProgressId() {
        return realmGet$id();
    }

    public void setProgressId(Integer progressId) {
        realmSet$id(progressId);
    }

    public Long getTime() {
        return realmGet$time();
    }

    public void setTime(Long time) {
        realmSet$time(time);
    }

    /**
     * Takes a primitive long, so this setter cannot clear totaltime back to null the way
     * setTime(null) can for time.
     */
    public void setTotalTime(long totalTime) {
        realmSet$totaltime(totalTime);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Returns the primitive float, so no null check is needed, but 0 cannot be told apart from a
     * missing score.
     */
    public float getScore() {
        return realmGet$score();
    }

    public void setScore(float score) {
        realmSet$score(score);
    }

    public void setQuestions(RealmList<AnswerSet> questions) {
        realmSet$questions(questions);
    }

    public void setReplyType(String replyType) {
        realmSet$replyType(replyType);
    }

    public void setReply(String reply) {
        realmSet$replyText(reply);
    }

    public void setAttachmentId(Integer attachmentId) {
        realmSet$replyAttachmentId(attachmentId);
    }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public Integer realmGet$id() {
        return progressId;
    }

    /**
     * The proxy name id is paired with the progressId field, which Gson maps to the JSON key id.
     */
    @Override
    public void realmSet$id(Integer value) {
        this.progressId = value;
    }

    @Override
    public Integer realmGet$course_id() {
        return courseId;
    }

    /**
     * The proxy name course_id is paired with the courseId field.
     */
    @Override
    public void realmSet$course_id(Integer value) {
        this.courseId = value;
    }

    @Override
    public Long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(Long value) {
        this.time = value;
    }

    @Override
    public long realmGet$totaltime() {
        return totalTime;
    }

    @Override
    public void realmSet$totaltime(long value) {
        this.totalTime = value;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String value) {
        this.status = value;
    }

    @Override
    public float realmGet$score() {
        return score;
    }

    @Override
    public void realmSet$score(float value) {
        this.score = value;
    }

    @Override
    public RealmList<AnswerSet> realmGet$questions() {
        return questions;
    }

    @Override
    public void realmSet$questions(RealmList<AnswerSet> value) {
        this.questions = value;
    }

    @Override
    public ScormExtraData realmGet$extra() {
        return extra;
    }

    @Override
    public void realmSet$extra(ScormExtraData value) {
        this.extra = value;
    }

    @Override
    public String realmGet$replyType() {
        return replyType;
    }

    @Override
    public void realmSet$replyType(String value) {
        this.replyType = value;
    }

    @Override
    public String realmGet$replyText() {
        return reply;
    }

    @Override
    public void realmSet$replyText(String value) {
        this.reply = value;
    }

    @Override
    public Integer realmGet$replyAttachmentId() {
        return attachmentId;
    }

    @Override
    public void realmSet$replyAttachmentId(Integer value) {
        this.attachmentId = value;
    }
}
