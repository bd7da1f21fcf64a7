/*
 * Builds the JSON body for sending a message, optionally as a reply via reply_id. The constructor
 * and setters are private, so MessageRequestBuilder is the only way to create one. It gathers the
 * title, body, attachment and reply ids and fills a RecipientsSelection, then build copies them
 * onto a new request. getRecipients lets a caller inspect the selection before sending, for
 * example with isEmpty.
 */
package com.ixnolor.android.data.model.entity.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageRequest implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("attachment_id")
    private Integer attachmentId;

    @SerializedName("reply_id")
    private Integer replyId;

    @SerializedName("recipients")
    private RecipientsSelection recipients;

    private MessageRequest() {
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setBody(String body) {
        this.body = body;
    }

    private void setAttachmentId(Integer attachmentId) {
        this.attachmentId = attachmentId;
    }

    private void setRecipients(RecipientsSelection recipients) {
        this.recipients = recipients;
    }

    private void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }

    public String getTitle() {
        return title;
    }

    public RecipientsSelection getRecipients() {
        return recipients;
    }

    public static class MessageRequestBuilder {

        /**
         * Starts as the empty string so appendTitle can concatenate without a null check and a
         * built request never has a null title.
         */
        private String title = "";
        private String body;
        private Integer attachmentId;
        private Integer replyId;
        /**
         * Each builder has one selection, which it hands by reference to every request it builds,
         * so later with* recipient calls also change requests already built.
         */
        private RecipientsSelection recipients = new RecipientsSelection();

        /**
         * Appends rather than replaces: appendTitle("Re: ") followed by appendTitle("Hi") yields
         * "Re: Hi". Passing null appends the text null, as Java string concatenation does.
         */
        public MessageRequestBuilder appendTitle(String title) {
            this.title += title;
            return this;
        }

        public MessageRequestBuilder withReplyId(Integer replyId) {
            this.replyId = replyId;
            return this;
        }

        public MessageRequestBuilder withBody(String body) {
            this.body = body;
            return this;
        }

        public MessageRequestBuilder withAttachmentId(Integer attachmentId) {
            this.attachmentId = attachmentId;
            return this;
        }

        /**
         * Takes a primitive boolean, so once this is called the boxed field in the selection is
         * non-null; the same holds for withAllUsers.
         */
        public MessageRequestBuilder withSystemAdmins(boolean systemAdmins) {
            recipients.setSystemAdmins(systemAdmins);
            return this;
        }

        public MessageRequestBuilder withAllUsers(boolean allUsers) {
            recipients.setAllUsers(allUsers);
            return this;
        }

        /**
         * The id string is stored exactly as given, with no joining or validation here; the same
         * holds for the other id setters.
         */
        public MessageRequestBuilder withInstructorCourseIds(String instructorCourseIds) {
            recipients.setInstructorCourseIds(instructorCourseIds);
            return this;
        }

        public MessageRequestBuilder withMembersCourseIds(String membersCourseIds) {
            recipients.setMembersCourseIds(membersCourseIds);
            return this;
        }

        public MessageRequestBuilder withBranchIds(String branchIds) {
            recipients.setBranchIds(branchIds);
            return this;
        }

        public MessageRequestBuilder withGroupIds(String groupIds) {
            recipients.setGroupIds(groupIds);
            return this;
        }

        public MessageRequestBuilder withUserIds(String userIds) {
            recipients.setUserIds(userIds);
            return this;
        }

        public MessageRequest build() {
            return buildObject();
        }

        private MessageRequest buildObject() {
            MessageRequest messageRequest = new MessageRequest();

            messageRequest.setTitle(title);
            messageRequest.setBody(body);
            messageRequest.setReplyId(replyId);
            messageRequest.setAttachmentId(attachmentId);
            messageRequest.setRecipients(recipients);

            return messageRequest;
        }
    }
}
