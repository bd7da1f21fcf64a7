/*
 * Holds the state that the discussion screens share: the current topic and its last loaded copy,
 * the current and pending posts, the scroll position and the auto-refresh flag. It also forwards
 * each API request unchanged to SubscriptionUtils. Posts, reply updates and refresh requests are
 * relayed through three PublishSubjects, which deliver only items pushed after a subscriber
 * attaches. The reply presenter and the new-topic view model are handed in from outside.
 * getNavigationEvents, getNewTopic and getNewTopicId dereference them, so they must be set first.
 */
package com.ixnolor.android.ui.messages_discussions.discussion;

import com.ixnolor.android.data.model.entity.message.Discussion;
import com.ixnolor.android.data.model.entity.message.DiscussionRequest;
import com.ixnolor.android.data.model.entity.message.IdLabelPair;
import com.ixnolor.android.data.model.entity.message.Reply;
import com.ixnolor.android.data.model.entity.message.ReplyRequest;
import com.ixnolor.android.data.model.response.DiscussionResponse;
import com.ixnolor.android.data.model.response.ReplyResponse;
import com.ixnolor.android.data.model.response.StatusResponse;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.ui.messages_discussions.common.reply.ReplyViewModel;
import com.ixnolor.android.ui.messages_discussions.discussion.new_topic.TopicViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class DiscussionViewModel extends BaseViewModel {

    //
    // Fields
    //

    private ReplyViewModel replyPresenter;
    private ReplyViewModel replyEditor;
    /**
     * This is set from the new-topic fragment's view model. Both new-topic observables read
     * through it.
     */
    private TopicViewModel newTopicViewModel;

    /**
     * Its id is what loadTopic fetches. While it is null, loadTopic emits nothing.
     */
    private Discussion topic;
    /**
     * Holds the result of the last successful loadTopic fetch. It is reused until a call asks to
     * refresh.
     */
    private Discussion cachedTopic;

    private Reply currentPost;
    /**
     * Starts enabled. It is only stored here for screens to read.
     */
    private boolean autoRefresh = true;
    /**
     * Kept apart from currentPost, so a post can wait here while another one is current.
     */
    private Reply pendingPost;
    private int scrollPosition = 0;

    /**
     * addPost pushes posts here. Subscribers must attach before the push, or they miss it.
     */
    private final PublishSubject<Reply> postsSubject = PublishSubject.create();
    /**
     * publishUpdate feeds this subject.
     */
    private final PublishSubject<Reply> updatesSubject = PublishSubject.create();
    /**
     * requestRefresh always emits true. Subscribers react to the event itself, not to its value.
     */
    private final PublishSubject<Boolean> refreshSubject = PublishSubject.create();

    //
    // Receiver dependencies
    //

    public void setReplyPresenter(ReplyViewModel replyPresenter) {
        this.replyPresenter = replyPresenter;
    }

    public void setReplyEditor(ReplyViewModel replyEditor) {
        this.replyEditor = replyEditor;
    }

    //
    // Topic
    //

    public Discussion getTopic() {
        return topic;
    }

    public void setTopic(Discussion topic) {
        this.topic = topic;
    }

    /**
     * Checks internal cache for discussion data.
     */
    public Observable<Discussion> loadTopic(boolean refresh) {
        // With no topic set there is no id to load, so the empty() observable is returned without
        // making any request.
        if (topic == null) return Observable.empty();

        // Without a refresh, the cached copy is returned with no network call. With refresh, or
        // with nothing cached yet, the topic is fetched again.
        if (cachedTopic != null && !refresh) return Observable.just(cachedTopic);

        // doOnNext stores each fetched discussion, so the next call without refresh is served from
        // the cache.
        return SubscriptionUtils.loadDiscussion(topic.getId()).doOnNext(this::cacheTopic);
    }

    private void cacheTopic(Discussion topic) {
        cachedTopic = topic;
    }

    /**
     * Calls {@link ReplyViewModel#getMessageSubject}
     */
    public PublishSubject<IdLabelPair> getNavigationEvents() {
        return replyPresenter.getMessageSubject();
    }

    //
    // API calls
    //

    public Observable<ReplyResponse> createPost(ReplyRequest replyRequest) {
        return SubscriptionUtils.createReply(replyRequest);
    }

    public Observable<ReplyResponse> editPost(Integer postId, ReplyRequest replyRequest) {
        return SubscriptionUtils.editReply(postId, replyRequest);
    }

    public Observable<DiscussionResponse> createTopic(DiscussionRequest request) {
        return SubscriptionUtils.createDiscussion(request);
    }

    public Observable<StatusResponse> editTopic(Integer topicId, DiscussionRequest request) {
        return SubscriptionUtils.editDiscussion(topicId, request);
    }

    public Observable<StatusResponse> fetchTopic(Integer topicId) {
        return SubscriptionUtils.fetchDiscussion(topicId);
    }

    public Observable<StatusResponse> voteTopic(Integer topicId, boolean vote) {
        // The boolean is sent as a number: true becomes 1 and false becomes 0.
        return SubscriptionUtils.voteDiscussion(topicId, vote ? 1 : 0);
    }

    public Observable<StatusResponse> fetchTopicStatus(Integer topicId) {
        return SubscriptionUtils.fetchDiscussionStatus(topicId);
    }

    //
    // Data
    //

    public Reply getCurrentPost() {
        return currentPost;
    }

    public void setCurrentPost(Reply currentPost) {
        this.currentPost = currentPost;
    }

    public boolean getAutoRefresh() {
        return autoRefresh;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public PublishSubject<Reply> getPostsSubject() {
        return postsSubject;
    }

    public void addPost(Reply pendingPost) {
        postsSubject.onNext(pendingPost);
    }

    public Reply getPendingPost() {
        return pendingPost;
    }

    public void setPendingPost(Reply pendingPost) {
        this.pendingPost = pendingPost;
    }

    public void publishUpdate(Reply reply) {
        updatesSubject.onNext(reply);
    }

    public PublishSubject<Reply> getUpdatesSubject() {
        return updatesSubject;
    }

    public void requestRefresh() {
        refreshSubject.onNext(true);
    }

    public PublishSubject<Boolean> getRefreshSubject() {
        return refreshSubject;
    }

    //
    // Cross-fragment communication
    //

    public void setNewTopicViewModel(TopicViewModel viewModel) {
        newTopicViewModel = viewModel;
    }

    public Observable<DiscussionRequest> getNewTopic() {
        return newTopicViewModel.observeTopics();
    }

    /**
     * Observe toolbar title changes for the new topic screen. Calls {@link TopicViewModel#observePositions()}
     */
    public Observable<Integer> getNewTopicId() {
        return newTopicViewModel.observePositions();
    }

    //
    // Scroll position
    //

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }
}
