/*
 * Builds the JSON body for creating a discussion. DiscussionRequestBuilder collects the title,
 * description, visibility, attachment and course or group ids, and build copies them onto a new
 * DiscussionRequest, placing the two ids in its nested audience object. isAudienceEmpty lets
 * callers check that neither id was given before sending. With Gson's default settings, fields
 * left null are omitted from the JSON.
 */
package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class mapping the request with the following format.
 * <pre>
 * {
 *  "title": "...",
 *  "description": "...",
 *  "visibility_options": "...",
 *  "attachment_id": 0,
 *  "audience_options": {
 *      "course_id": 0,
 *      "group_id": 0
 *  }
 * }
 * </pre>
 */
public class DiscussionRequest implements Serializable {

    @Expose
    @SerializedName("attachment_id")
    private Integer attachmentId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("visibility_options")
    private String visibilityOptions;

    /**
     * Created eagerly so getAudienceOptions never returns null and the builder can set ids on it
     * straight away. As a result, audience_options is serialized as an object even when it holds
     * no ids.
     */
    @Expose
    @SerializedName("audience_options")
    private AudienceOptions audienceOptions = new AudienceOptions();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVisibilityOptions(String visibilityOptions) {
        this.visibilityOptions = visibilityOptions;
    }

    public AudienceOptions getAudienceOptions() {
        return audienceOptions;
    }

    public void setAttachmentId(Integer attachmentId) {
        this.attachmentId = attachmentId;
    }

    /**
     * True only when both ids are null. An id of 0 counts as given, so a request with courseId 0
     * and no group is not empty.
     */
    public boolean isAudienceEmpty() {
        return audienceOptions.getGroupId() == null && audienceOptions.getCourseId() == null;
    }

    /**
     * A non-static inner class, so each instance is tied to its enclosing request, which creates
     * its one instance when the field is initialised.
     */
    private class AudienceOptions {

        @Expose
        @SerializedName("course_id")
        private Integer courseId;

        @Expose
        @SerializedName("group_id")
        private Integer groupId;

        public Integer getCourseId() {
            return courseId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * Fields start null and each with* call overwrites the earlier value, so the last call wins.
     * build can be called more than once, and each call yields a separate request.
     */
    public static class DiscussionRequestBuilder {

        private String title, description, visibilityOptions;
        private Integer attachmentId, courseId, groupId;

        public DiscussionRequestBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public DiscussionRequestBuilder withDescription(String description) {
            this.description = description;
            return this;
        }

        public DiscussionRequestBuilder withAttachmentId(Integer attachmentId) {
            this.attachmentId = attachmentId;
            return this;
        }

        public DiscussionRequestBuilder withCourseId(Integer courseId) {
            this.courseId = courseId;
            return this;
        }

        public DiscussionRequestBuilder withGroupId(Integer groupId) {
            this.groupId = groupId;
            return this;
        }

        public DiscussionRequestBuilder withVisibilityOptions(String visibilityOptions) {
            this.visibilityOptions = visibilityOptions;
            return this;
        }

        private DiscussionRequest buildObject() {
            DiscussionRequest discussionRequestObject = new DiscussionRequest();

            discussionRequestObject.setTitle(this.title);
            discussionRequestObject.setDescription(this.description);
            discussionRequestObject.setAttachmentId(this.attachmentId);
            discussionRequestObject.setVisibilityOptions(this.visibilityOptions);
            // The audience ids go through getAudienceOptions because the request has no direct
            // setters for them, and this relies on the eager field initialisation above.
            discussionRequestObject.getAudienceOptions().setCourseId(this.courseId);
            discussionRequestObject.getAudienceOptions().setGroupId(this.groupId);

            return discussionRequestObject;
        }

        public DiscussionRequest build() {
            return buildObject();
        }
    }
}
