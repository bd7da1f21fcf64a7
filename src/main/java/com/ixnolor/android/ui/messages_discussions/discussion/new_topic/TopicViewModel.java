/*
 * Holds state for TopicFragment at activity scope: the discussion being edited, the selected
 * course or group id, and two PublishSubjects that broadcast submitted topic requests and title
 * string-resource ids. Reply calls are forwarded to a ReplyViewModel given through
 * setReplyViewModel, which must be set before observeReplies, observeSendEnabled or setSendEnabled
 * is called.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.new_topic;

import com.ixnolor.android.data.model.entity.message.Discussion;
import com.ixnolor.android.data.model.entity.message.DiscussionRequest;
import com.ixnolor.android.data.model.entity.message.IdLabelPair;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.ui.messages_discussions.common.reply.ReplyViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class TopicViewModel extends BaseViewModel {
  /**
   * A PublishSubject delivers only to subscribers present at the time of emission; late
   * subscribers get no earlier topics.
   */
  private PublishSubject<DiscussionRequest> topicSubject = PublishSubject.create();
  /**
   * Carries string resource ids for the screen title, such as discussion_choose_audience while
   * searching.
   */
  private PublishSubject<Integer> positionSubject = PublishSubject.create();
  private ReplyViewModel replyViewModel;
  private Discussion discussion;
  /**
   * After storeAudienceIds, at most one of courseId and groupId is non-null.
   */
  private Integer courseId;
  private Integer groupId;

  public void setReplyViewModel(ReplyViewModel replyViewModel) {
    this.replyViewModel = replyViewModel;
  }

  public PublishSubject<IdLabelPair> observeReplies() {
    return replyViewModel.getMessageSubject();
  }

  public Observable<Boolean> observeSendEnabled() {
    return replyViewModel.textValidObservable();
  }

  public void setSendEnabled(boolean enable) {
    replyViewModel.setSendEnabled(enable);
  }

  public Integer getCourseId() {
    return courseId;
  }

  public Integer getGroupId() {
    return groupId;
  }

  public void onAudienceSelected(SearchRecipientsResponse.Recipient recipient) {
    storeAudienceIds(recipient);
  }

  /**
   * Kind 2 stores a course id and clears the group; kind 3 does the reverse; any other kind leaves
   * both ids unchanged.
   */
  private void storeAudienceIds(SearchRecipientsResponse.Recipient recipient) {
    switch (recipient.getKind()) {
      case 2:
        courseId = recipient.getId();
        groupId = null;
        break;
      case 3:
        groupId = recipient.getId();
        courseId = null;
        break;
    }
  }

  public void clearAudienceIds() {
    courseId = null;
    groupId = null;
  }

  /**
   * An exception thrown from onNext is routed to onError, which terminates the subject, so later
   * topics are no longer delivered.
   */
  void publishTopic(DiscussionRequest topic) {
    try {
      topicSubject.onNext(topic);
    } catch (Exception e) {
      topicSubject.onError(e);
    }
  }

  /**
   * asObservable hides the subject, so observers cannot push values into it.
   */
  public Observable<DiscussionRequest> observeTopics() {
    return topicSubject.asObservable();
  }

  void publishPosition(int stringResId) {
    try {
      positionSubject.onNext(stringResId);
    } catch (Exception e) {
      positionSubject.onError(e);
    }
  }

  public Observable<Integer> observePositions() {
    return positionSubject.asObservable();
  }

  public Discussion getDiscussion() {
    return discussion;
  }

  public void setDiscussion(Discussion discussion) {
    this.discussion = discussion;
  }
}
