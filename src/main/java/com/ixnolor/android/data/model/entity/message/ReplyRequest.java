/*
 * Builds the JSON body for posting a reply to a discussion, optionally under a parent reply, with
 * text and an attachment id. There are no setters or getters: ReplyRequestBuilder, as a nested
 * class, writes the private fields directly, so the builder is the only way to fill one.
 */
package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class mapping the input request with the following format.
 * <pre>
 * {
 *  "discussion_id": 0,
 *  "parent_id": 0,
 *  "reply_text": "",
 *  "attachment_id": 0
 * }
 * </pre>
 */
public class ReplyRequest implements Serializable {

    @SerializedName("discussion_id")
    private Integer discussionId;

    @SerializedName("parent_id")
    private Integer parentId;

    @SerializedName("reply_text")
    private String replyText;

    @SerializedName("attachment_id")
    private Integer attachmentId;

    public static class ReplyRequestBuilder {

        /**
         * All four fields start null and stay null unless set, and each with* call overwrites the
         * earlier value.
         */
        private Integer discussionId, parentId, attachmentId;
        private String replyText;

        public ReplyRequestBuilder withDiscussionId(Integer discussionId) {
            this.discussionId = discussionId;
            return this;
        }

        public ReplyRequestBuilder withReplyText(String replyText) {
            this.replyText = replyText;
            return this;
        }

        public ReplyRequestBuilder withParentId(Integer parentId) {
            this.parentId = parentId;
            return this;
        }

        public ReplyRequestBuilder withAttachmentId(Integer attachmentId) {
            this.attachmentId = attachmentId;
            return this;
        }

        /**
         * Makes a new request on every call, so one builder can produce several independent
         * requests.
         */
        private ReplyRequest buildObject() {
            ReplyRequest replyRequest = new ReplyRequest();

            replyRequest.discussionId = this.discussionId;
            replyRequest.replyText = this.replyText;
            replyRequest.parentId = this.parentId;
            replyRequest.attachmentId = this.attachmentId;

            return replyRequest;
        }

        public ReplyRequest build() {
            return buildObject();
        }
    }
}
