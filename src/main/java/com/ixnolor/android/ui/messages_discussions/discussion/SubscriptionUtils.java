/*
 * Each static method forwards its arguments unchanged to a single DataRepository method and
 * returns that method's Observable. The methods share no state. Every call looks the repository up
 * again through the application's component, so callers never hold a repository themselves.
 */
package com.ixnolor.android.ui.messages_discussions.discussion;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.DataRepository;
import com.ixnolor.android.data.model.entity.message.Discussion;
import com.ixnolor.android.data.model.entity.message.DiscussionRequest;
import com.ixnolor.android.data.model.entity.message.ReplyRequest;
import com.ixnolor.android.data.model.response.DiscussionResponse;
import com.ixnolor.android.data.model.response.ReplyResponse;
import com.ixnolor.android.data.model.response.StatusResponse;
import com.ixnolor.android.data.model.response.recipient.GroupRecipient;

import java.util.List;

import rx.Observable;

/**
 * The server calls of the discussion screens (topics, replies, votes) and of the recipient
 * search (groups), made through the app's {@link DataRepository}.
 */
public final class SubscriptionUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private SubscriptionUtils() {
    }

    /**
     * Fetched from the MainApplication singleton on every call, so the application instance and
     * its component must already exist.
     */
    private static DataRepository repository() {
        return MainApplication.getInstance().getAppComponent().getDataRepository();
    }

    /**
     * A topic with its replies.
     */
    public static Observable<Discussion> loadDiscussion(Integer discussionId) {
        // The id goes to fetchCourseRating unchecked, so a null id is passed on as it is.
        return repository().fetchCourseRating(discussionId);
    }

    public static Observable<DiscussionResponse> createDiscussion(DiscussionRequest request) {
        return repository().fetchSurvey(request);
    }

    public static Observable<StatusResponse> editDiscussion(Integer discussionId, DiscussionRequest request) {
        // The id and the request are handed to fetchSurveyAnswers together, in this order.
        return repository().fetchSurveyAnswers(discussionId, request);
    }

    /**
     * Deletes the topic.
     */
    public static Observable<StatusResponse> fetchDiscussion(Integer discussionId) {
        return repository().fetchCertificate(discussionId);
    }

    public static Observable<ReplyResponse> createReply(ReplyRequest request) {
        return repository().fetchCourseAccess(request);
    }

    public static Observable<ReplyResponse> editReply(Integer replyId, ReplyRequest request) {
        return repository().fetchCourseProgress(replyId, request);
    }

    /**
     * Deletes the reply.
     */
    public static Observable<StatusResponse> fetchDiscussionStatus(Integer replyId) {
        return repository().fetchQuizResult(replyId);
    }

    /**
     * Votes for a reply (1) or takes the vote back (0).
     */
    public static Observable<StatusResponse> voteDiscussion(Integer replyId, int vote) {
        // The vote is passed unchecked, so values other than 1 or 0 also reach fetchAssignment.
        return repository().fetchAssignment(replyId, vote);
    }

    public static Observable<List<GroupRecipient>> loadGroups() {
        // Takes no arguments and returns the repository's GroupRecipient list Observable as is.
        return repository().fetchTemplates();
    }
}
