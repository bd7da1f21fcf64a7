/*
 * Builds and submits a new discussion topic from a title field, a hosted reply child fragment that
 * serves as the body editor and send button, and an audience picker offering a specific course or
 * group, public, or private. On view creation it binds views, gets the activity-scoped
 * TopicViewModel, restyles the reply layout and prefills from a Discussion argument. Each onResume
 * subscribes to button clicks, to the reply fragment's send events, and to a combined
 * title-and-body validity stream that drives the send button. The audienceType field records the
 * choice and becomes a visibility key when a send builds a DiscussionRequest, which goes to the
 * view model and then the optional OnTopicSubmitListener.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.new_topic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Attachment;
import com.ixnolor.android.data.model.entity.message.Discussion;
import com.ixnolor.android.data.model.entity.message.DiscussionRequest;
import com.ixnolor.android.data.model.entity.message.IdLabelPair;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.messages_discussions.common.reply.ReplyFragment;
import com.ixnolor.android.ui.messages_discussions.common.search.SearchRecipientsFragment;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;

import timber.log.Timber;

public class TopicFragment extends BaseFragment implements ReplyFragment.OnSendListener,
    SearchRecipientsFragment.SearchRecipientsListener {

  @BindView(R.id.topic) EditText topicEditText;
  @BindView(R.id.audience_container) FrameLayout audienceContainer;
  @BindView(R.id.new_topic_root_scrollview) ScrollView rootScrollView;
  @BindView(R.id.selected_audience_container) ViewGroup selectedAudienceContainer;
  @BindView(R.id.selected_audience_text_view) TextView selectedAudienceTextView;
  @BindView(R.id.audience_overlay) ViewGroup audienceOptions;
  @BindView(R.id.selected_audience) View selectAudienceView;
  @BindView(R.id.select_audience_image_view) ImageView selectAudienceButton;
  @BindView(R.id.clear_audience_image_view) ImageView clearAudienceButton;
  @BindView(R.id.button_audience) Button audienceButton;
  @BindView(R.id.button_public) Button publicButton;
  @BindView(R.id.button_private) Button privateButton;
  @BindView(R.id.button_cancel) Button cancelButton;
  @BindView(R.id.dim_background) View dimBackground;
  @BindView(R.id.image_view_avatar_wide) ImageView audienceTagAvatarImageView;
  @BindView(R.id.group_avatar_wide) Group audienceTagAvatarGroup;
  @BindView(R.id.audience_type) TextView audienceTagType;
  @BindView(R.id.audience_title) TextView audienceTagTitle;

  private TopicViewModel viewModel;
  /**
   * -1 means no audience chosen, 0 a course or group picked from search, 1 public, 2 private;
   * applyAudienceKey, getAudienceKey and submitTopic all depend on this mapping.
   */
  private int audienceType = -1;
  /**
   * Last value from bindTopicValidation, true only when the title is non-blank and the reply
   * stream reports valid text; re-pushed as the send state whenever an audience is chosen.
   */
  private boolean topicValid;
  private OnTopicSubmitListener topicListener;
  private ReplyFragment replyFragment;

  /**
   * Wires child fragments as they attach, so the reply fragment reports sends to onClick and the
   * audience search reports picks to onRecipientSelected, including children restored by the
   * fragment manager.
   */
  @Override
  public void onAttachFragment(Fragment childFragment) {
    super.onAttachFragment(childFragment);
    if (childFragment instanceof ReplyFragment) {
      ((ReplyFragment) childFragment).setOnSendListener(this);
    }
    if (childFragment instanceof SearchRecipientsFragment) {
      attachSearchListener((SearchRecipientsFragment) childFragment);
    }
  }

  private void attachSearchListener(SearchRecipientsFragment fragment) {
    if (fragment == null) return;
    fragment.setListener(this);
  }

  public void setTopicListener(OnTopicSubmitListener listener) {
    topicListener = listener;
  }

  /**
   * The discussion is stored under the "discussion" key, which loadDiscussionArguments reads back.
   */
  public static TopicFragment newInstance(Discussion discussion) {
    TopicFragment fragment = new TopicFragment();

    Bundle bundle = new Bundle();
    bundle.putSerializable("discussion", discussion);

    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_topic, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews(view);
  }

  /**
   * Order matters: bindViews sets viewModel and replyFragment, and loadDiscussionArguments needs
   * both to prefill the title and body.
   */
  private void setupViews(View view) {
    bindViews(view);
    setupReplyLayout();
    loadDiscussionArguments();
    bindSelectAudienceClick();
  }

  private void bindViews(View view) {
    unbinder = ButterKnife.bind(this, view);
    if (getActivity() != null) {
      // Scoped to the activity, so other components of the same activity that ask for
      // TopicViewModel get this instance and its topic and position streams.
      viewModel = ViewModelProviders.of(getActivity()).get(TopicViewModel.class);
      loadReplyFragment();
    }
  }

  private void loadReplyFragment() {
    // Only a reply fragment already present in body_container is used; if none is found,
    // replyFragment stays null and the view model gets no reply view model.
    replyFragment = (ReplyFragment) getChildFragmentManager().findFragmentById(R.id.body_container);
    if (replyFragment != null) {
      viewModel.setReplyViewModel(replyFragment.getViewModel());
      replyFragment.updateDraft("discussion");
      // Send enabling is instead pushed from this fragment through viewModel.setSendEnabled.
      replyFragment.setAutoEnableSend(false);
    }
  }

  public TopicViewModel getViewModel() {
    return viewModel;
  }

  /*
    The reply layout changes are performed below only if the reply fragment and its view exist.
   */
  private void setupReplyLayout() {
    // The reply layout's current constraints are cloned into this set, edited, and written back at
    // the end.
    ConstraintSet constraintSet = new ConstraintSet();
    Fragment replyFragment = getChildFragmentManager().findFragmentById(R.id.body_container);
    if (replyFragment == null || replyFragment.getView() == null) return;

    ConstraintLayout replyLayout = (ConstraintLayout) replyFragment.getView();

    constraintSet.clone(replyLayout);

    /* CUSTOMIZE THE REPLY LAYOUT */
    ((Button) replyLayout.findViewById(R.id.button_send)).setText(getString(R.string.discussion_start_topic));

    EditText replyEditText = replyLayout.findViewById(R.id.reply_field);
    // The body field is top-start aligned with no line limit, so it reads as a multi-line message
    // area.
    replyEditText.setGravity(Gravity.START | Gravity.TOP);
    replyEditText.setMaxLines(Integer.MAX_VALUE);
    replyEditText.setHint(getString(R.string.message_body_placeholder));

    // adjust the send button and reply field constraints
    constraintSet.constrainWidth(R.id.button_send, -2);
    // The -2 above is ConstraintSet.WRAP_CONTENT for the send button width; 0 here is
    // MATCH_CONSTRAINT, so the reply field's height stretches between its constraints.
    constraintSet.constrainHeight(R.id.reply_field, 0);

    // Without applyTo, the width and height changes stay in the set and never reach the views.
    constraintSet.applyTo(replyLayout);
  }

  private void loadDiscussionArguments() {
    if (getArguments() != null) {
      Discussion discussion = (Discussion) getArguments().getSerializable("discussion");
      // The discussion goes into the view model first because populateFromDiscussion reads it back
      // from there.
      viewModel.setDiscussion(discussion);
      populateFromDiscussion();
    }
  }

  private void populateFromDiscussion() {
    Discussion discussion = viewModel.getDiscussion();
    setTopicText(discussion.getTitle());
    applyAudienceKey(discussion.getVisibilityOptions());
    applyDiscussionAudience(discussion);
    applyFirstRecipient(discussion.getAudienceOptions());
  }

  private void setTopicText(String topic) {
    topicEditText.setText(topic);
  }

  /**
   * Inverse of getAudienceKey. "audience" sets 0 without touching views because
   * applyFirstRecipient shows the tag; unknown keys give -1; a null key throws
   * NullPointerException in the string switch.
   */
  private void applyAudienceKey(String audienceKey) {
    switch(audienceKey) {
      case "audience":
        audienceType = 0;
        break;
      case "public":
        audienceType = 1;
        selectedAudienceTextView.setText(getString(R.string.discussion_everyone));
        selectedAudienceTextView.setVisibility(View.VISIBLE);
        selectAudienceButton.setVisibility(View.GONE);
        clearAudienceButton.setVisibility(View.VISIBLE);
        break;
      case "private":
        audienceType = 2;
        selectedAudienceTextView.setText(getString(R.string.discussion_private));
        selectedAudienceTextView.setVisibility(View.VISIBLE);
        selectAudienceButton.setVisibility(View.GONE);
        clearAudienceButton.setVisibility(View.VISIBLE);
        break;
      default:
        audienceType = -1;
    }
  }

  private void applyDiscussionAudience(Discussion discussion) {
    setReplyText(discussion.getBodySimplified());
    setReplyAttachment(discussion.getAttachment());
  }

  private void setReplyText(String replyText) {
    replyFragment.setReplyText(replyText);
  }

  private void setReplyAttachment(Attachment attachment) {
    if (attachment != null) {
      replyFragment.setAttachment(attachment);
    }
  }

  /**
   * Groups take priority over courses, and only the first entry of the chosen list is used.
   * Example: no groups and courses [A, B] shows A and stores A's id as courseId. audienceType is
   * not changed here.
   */
  private void applyFirstRecipient(SearchRecipientsResponse recipientsResponse) {
    if (recipientsResponse != null) {
      SearchRecipientsResponse.Recipient recipient = null;

      if (recipientsResponse.getGroups() != null && !recipientsResponse.getGroups().isEmpty()
          && recipientsResponse.getGroups().get(0) != null) {
        recipient = recipientsResponse.getGroups().get(0);
      } else if (recipientsResponse.getCourses() != null && !recipientsResponse.getCourses().isEmpty()
          && recipientsResponse.getCourses().get(0) != null) {
        recipient = recipientsResponse.getCourses().get(0);
      }

      if (recipient != null) {
        setSelectedAudienceVisible(true);
        updateAudienceTag(recipient);
        viewModel.onAudienceSelected(recipient);
      }
    }
  }

  /**
   * The selected-audience row opens the option overlay; clearSelectAudienceClick removes this
   * listener and resetAudienceSelection binds it again.
   */
  private void bindSelectAudienceClick() {
    if (selectAudienceView != null) {
      selectAudienceView.setOnClickListener(this::onSelectAudienceClicked);
    }
  }

  private void onSelectAudienceClicked(View view) {
    showAudienceOverlay();
  }

  /**
   * Streams are bound here rather than in onViewCreated, after views and viewModel are in place.
   */
  @Override public void onResume() {
    super.onResume();
    bindClickStreams();
  }

  private void bindClickStreams() {
    bindRxStreams();
    bindDiscussionStream();
    bindTopicValidation();
  }

  private void onClearAudience(Void aVoid) {
    resetAudienceSelection();
  }

  private void bindRxStreams() {
    subscriptions.add(
      RxView.clicks(clearAudienceButton).subscribe(this::onClearAudience, this::logTopicError)
    );

    // Tapping the dim background or the cancel button closes the overlay without changing the
    // current choice.
    Observable<Void> cancelObservable = Observable.merge(
      RxView.clicks(dimBackground),
      RxView.clicks(cancelButton)
    );

    subscriptions.add(
      cancelObservable.subscribe(this::onCancelAudience, this::logTopicError)
    );

    subscriptions.add(
      RxView.clicks(audienceButton).subscribe(this::onAudienceButtonClicked, this::logTopicError)
    );

    subscriptions.add(
      RxView.clicks(publicButton).subscribe(this::selectPublic, this::logTopicError)
    );

    subscriptions.add(
      RxView.clicks(privateButton).subscribe(this::selectPrivate, this::logTopicError)
    );
  }

  private void onCancelAudience(Void aVoid) {
    hideAudienceOverlay();
  }

  /**
   * Removes the row's click listener, closes the overlay and opens the recipient search on top of
   * the faded content.
   */
  private void onAudienceButtonClicked(Void aVoid) {
    clearSelectAudienceClick();
    hideAudienceOverlay();
    openAudienceSearch();
  }

  /**
   * resetAudienceSelection first clears any course or group ids, hides the tag and rebinds the row
   * click; only then is audienceType set to 1 and the send state re-pushed from topicValid.
   */
  private void selectPublic(Void aVoid) {
    clearSelectAudienceClick();
    hideAudienceOverlay();
    resetAudienceSelection();
    audienceType = 1;
    viewModel.setSendEnabled(topicValid);
    selectedAudienceTextView.setText(getString(R.string.discussion_everyone));
    selectedAudienceTextView.setVisibility(View.VISIBLE);
    selectAudienceButton.setVisibility(View.GONE);
    clearAudienceButton.setVisibility(View.VISIBLE);
  }

  /**
   * Same sequence as selectPublic, ending with audienceType 2 and the private label.
   */
  private void selectPrivate(Void aVoid) {
    clearSelectAudienceClick();
    hideAudienceOverlay();
    resetAudienceSelection();
    audienceType = 2;
    viewModel.setSendEnabled(topicValid);
    selectedAudienceTextView.setText(getString(R.string.discussion_private));
    selectedAudienceTextView.setVisibility(View.VISIBLE);
    selectAudienceButton.setVisibility(View.GONE);
    clearAudienceButton.setVisibility(View.VISIBLE);
  }

  private void clearSelectAudienceClick() {
    if (selectAudienceView != null) {
      selectAudienceView.setOnClickListener(null);
    }
  }

  private void openAudienceSearch() {
    showAudienceSearch();
    fadeOutRootScroll();
    viewModel.publishPosition(R.string.discussion_choose_audience);
  }

  /**
   * The search fragment is added under the tag "tag_audience" and onto the back stack under the
   * same name; hideAudienceSearch and isAudienceSearchVisible look it up by that tag.
   */
  private void showAudienceSearch() {
    audienceContainer.setVisibility(View.VISIBLE);
    getChildFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
        .add(
            R.id.audience_container,
            SearchRecipientsFragment.newInstance(
                1, getString(R.string.discussion_search_audience)
            ),
            "tag_audience"
        )
        .addToBackStack("tag_audience")
        .commit();
  }

  /**
   * If no fragment carries the tag, only the container is hidden.
   */
  private void hideAudienceSearch() {
    audienceContainer.setVisibility(View.GONE);
    SearchRecipientsFragment fragment =
        (SearchRecipientsFragment) getChildFragmentManager().findFragmentByTag("tag_audience"); // Reference for removal

    if (fragment != null) {
      getChildFragmentManager().beginTransaction().remove(fragment).commit();
      getChildFragmentManager().popBackStack();
    }
  }

  private void fadeOutRootScroll() {
    rootScrollView.animate().alpha(0.0f).start();
  }

  private void fadeInRootScroll() {
    rootScrollView.animate().alpha(1.0f).start();
  }

  /**
   * The overlay becomes VISIBLE as the fade-in starts, and the keyboard is hidden so it does not
   * cover the options. setListener replaces any listener left on the view's animator by a previous
   * show or hide.
   */
  private void showAudienceOverlay() {
    audienceOptions.animate().alpha(1.0f).setListener(
      new AnimatorListenerAdapter() {
        @Override public void onAnimationStart(Animator animation) {
          super.onAnimationStart(animation);
          hideSoftKeyboard();
          audienceOptions.setVisibility(View.VISIBLE);
        }
      }
    );
  }

  /**
   * GONE is set only when the fade ends, so isAudienceOverlayVisible still returns true during the
   * fade-out.
   */
  public void hideAudienceOverlay() {
    audienceOptions.animate().alpha(0.0f).setListener(
      new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          audienceOptions.setVisibility(View.GONE);
        }
      }
    );
  }

  public boolean isAudienceOverlayVisible() {
    return audienceOptions.getVisibility() == View.VISIBLE;
  }

  /**
   * True only while the tagged search fragment exists and is visible.
   */
  public boolean isAudienceSearchVisible() {
    SearchRecipientsFragment fragment =
        (SearchRecipientsFragment) getChildFragmentManager().findFragmentByTag("tag_audience");
    return fragment != null && fragment.isVisible();
  }

  /**
   * A null pick is logged and clears the whole selection back to the no-audience state.
   */
  @Override public void onRecipientSelected(SearchRecipientsResponse.Recipient recipient) {
    if (recipient == null) {
      handleSelectionError(new Throwable("Could not get selected audience"));
    } else {
      applyAudience(recipient);
    }
  }

  /**
   * Stores the pick's id in the view model, marks the choice as a course or group (0), closes the
   * search, restores the content and shows the recipient tag; the position stream gets the
   * new-topic title again.
   */
  private void applyAudience(SearchRecipientsResponse.Recipient recipient) {
    if (recipient == null) return;

    viewModel.publishPosition(R.string.discussion_new_topic);
    viewModel.onAudienceSelected(recipient);

    audienceType = 0;
    viewModel.setSendEnabled(topicValid);
    selectedAudienceTextView.setVisibility(View.INVISIBLE);
    selectAudienceButton.setVisibility(View.GONE);
    clearAudienceButton.setVisibility(View.VISIBLE);

    hideAudienceSearch();
    hideSoftKeyboard();
    fadeInRootScroll();
    updateAudienceTag(recipient);
    setSelectedAudienceVisible(true);
  }

  /**
   * recipient.getName() must not be null.
   */
  private void updateAudienceTag(SearchRecipientsResponse.Recipient recipient) {
    updateAudienceType(recipient);
    audienceTagTitle.setText(recipient.getName().isEmpty() ? "" : recipient.getName());
  }

  /**
   * Kind 2 is labelled as a course and shows an avatar from the subtitle; kind 3 is labelled as a
   * group and hides the avatar; other kinds leave the type text as it was.
   */
  private void updateAudienceType(SearchRecipientsResponse.Recipient recipient) {
    if (audienceTagType == null) return;

    if (recipient.getKind() == 2) {
      audienceTagType.setText(getString(R.string.discussion_audience_course_type));
      loadAudienceAvatar(recipient.getSubtitle());
    } else if (recipient.getKind() == 3) {
      audienceTagType.setText(getString(R.string.discussion_audience_group_type));

      if (audienceTagAvatarGroup != null) {
        audienceTagAvatarGroup.setVisibility(View.GONE);
      }
    }
  }

  /**
   * An empty URL hides the avatar group; otherwise the trailing question mark is stripped and
   * Picasso fits the image into the view. A null URL throws on isEmpty.
   */
  private void loadAudienceAvatar(String avatarUrl) {
    if (avatarUrl.isEmpty() || audienceTagAvatarGroup == null || audienceTagAvatarImageView == null) {
      if (audienceTagAvatarGroup != null) {
        audienceTagAvatarGroup.setVisibility(View.GONE);
      }
      return;
    }

    audienceTagAvatarGroup.setVisibility(View.VISIBLE);

    Picasso.with(audienceTagAvatarImageView.getContext())
        .load(NetworkUtils.stripTrailingQuestionMark(avatarUrl))
        .fit()
        .into(audienceTagAvatarImageView);
  }

  private void setSelectedAudienceVisible(boolean visible) {
    if (visible) {
      selectedAudienceContainer.setVisibility(View.VISIBLE);
      clearAudienceButton.setVisibility(View.VISIBLE);
      selectAudienceButton.setVisibility(View.GONE);
    } else {
      selectedAudienceContainer.setVisibility(View.GONE);
      clearAudienceButton.setVisibility(View.GONE);
      selectAudienceButton.setVisibility(View.VISIBLE);
    }
  }

  private void handleSelectionError(Throwable throwable) {
    Timber.e(throwable.getMessage());
    resetAudienceSelection();
  }

  /**
   * Returns to the no-audience state: row clickable again, tag and label hidden, audienceType -1,
   * ids cleared. The next send then opens the overlay instead of submitting.
   */
  private void resetAudienceSelection() {
    bindSelectAudienceClick();
    setSelectedAudienceVisible(false);
    selectAudienceButton.setVisibility(View.VISIBLE);
    selectedAudienceTextView.setVisibility(View.INVISIBLE);
    clearAudienceButton.setVisibility(View.GONE);
    audienceType = -1;
    viewModel.clearAudienceIds();
  }

  /**
   * Send callback from the reply fragment; it is ignored when no discussion was loaded into the
   * view model.
   */
  @Override public void onClick(IdLabelPair labelIdPair) {
    if (viewModel.getDiscussion() != null) {
      sendReply(labelIdPair);
    }
  }

  private void bindDiscussionStream() {
    subscriptions.add(
        viewModel.observeReplies().subscribe(this::sendReply, this::logReplyError)
    );
  }

  /**
   * combineLatest emits only after both streams have emitted, then on every change.
   * RxTextView.textChanges emits the current text on subscribe. Example: a title of "   " trims to
   * empty, so valid is false whatever the body.
   */
  private void bindTopicValidation() {
    subscriptions.add(
      Observable.combineLatest(
          RxTextView.textChanges(topicEditText).map(TopicFragment::isNotBlank),
          viewModel.observeSendEnabled(),
          TopicFragment::combineValid
      ).subscribe(this::setTopicValid, this::logTopicError)
    );
  }

  private static Boolean isNotBlank(CharSequence text) {
    return !TextUtils.isEmpty(text.toString().trim());
  }

  private static Boolean combineValid(Boolean topicValid, Boolean sendEnabled) {
    return topicValid && sendEnabled;
  }

  private void setTopicValid(Boolean valid) {
    topicValid = valid;
    viewModel.setSendEnabled(valid);
  }

  /**
   * The keyboard is hidden first, so it does not cover a toast or overlay that submitTopic may
   * show.
   */
  private void sendReply(IdLabelPair labelIdPair) {
    hideSoftKeyboard();
    DiscussionRequest topic = buildNewTopic(labelIdPair);
    submitTopic(topic);
  }

  /**
   * The reply's IdLabelPair supplies the label as description and the id as attachment id; the
   * title is trimmed; after storeAudienceIds at most one of the course and group ids is non-null.
   */
  private DiscussionRequest buildNewTopic(IdLabelPair labelIdPair) {
    return new DiscussionRequest.DiscussionRequestBuilder()
        .withTitle(topicEditText.getText().toString().trim())
        .withDescription(labelIdPair.getLabel())
        .withAttachmentId(labelIdPair.getId())
        .withCourseId(viewModel.getCourseId())
        .withGroupId(viewModel.getGroupId())
        .withVisibilityOptions(getAudienceKey())
        .build();
  }

  /**
   * Inverse of applyAudienceKey; both -1 and 0 map to "audience".
   */
  private String getAudienceKey() {
    if (audienceType == 1) {
      return "public";
    } else if (audienceType == 2) {
      return "private";
    } else {
      return "audience";
    }
  }

  /**
   * Checks run in order (network, audience chosen, course or group present when type is 0,
   * non-empty title) and only the first failure is reported. Example: offline with no audience
   * shows just the network toast. Only a request that passes all checks is published and handed to
   * the listener.
   */
  private void submitTopic(DiscussionRequest topic) {
    if (!NetworkUtils.isOnline(getContext())) {
      showErrorToast(new Throwable(getString(R.string.error_no_network)));
      return;
    }

    if (audienceType == -1) {
      showAudienceOverlay();
    } else if (audienceType == 0 && topic.isAudienceEmpty()) {
      showErrorToast(new Throwable(getString(R.string.discussion_audience_error)));
    } else if (topic.getTitle() == null || topic.getTitle().isEmpty()) {
      showErrorToast(new Throwable(getString(R.string.discussion_title_error)));
    } else {
      viewModel.publishTopic(topic);
      if (topicListener != null) {
        topicListener.onClick(topic);
      }
    }
  }

  private void logReplyError(Throwable throwable) {
    Timber.e("Could not receive click event from reply fragment");
  }

  private void showErrorToast(Throwable throwable) {
    Timber.e(throwable, throwable.getMessage());
    showToast(throwable.getMessage());
  }

  /**
   * The toast needs a context and is skipped when detached, but the message is logged either way.
   */
  private void showToast(String message) {
    if (getContext() != null) {
      ViewUtils.showStyledToast(getContext(), message, Toast.LENGTH_SHORT).show();
    }
    Timber.e(message);
  }

  /**
   * Closes the search, restores the content's opacity and clears the audience choice.
   */
  public void resetView() {
    hideAudienceSearch();
    fadeInRootScroll();
    resetAudienceSelection();
  }

  private void logTopicError(Throwable throwable) {
    Timber.e("TopicFragment -> ", throwable.getMessage());
  }

  /**
   * Receives the built request right after the view model publishes it.
   */
  public interface OnTopicSubmitListener {
    void onClick(DiscussionRequest discussion);
  }
}
