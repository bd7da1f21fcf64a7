/*
 * Shows a full-screen editor for an existing discussion topic or one of its posts, opened with a
 * reveal animation. The edit type from the arguments picks the section: 0 hosts a TopicFragment
 * built from the shared DiscussionViewModel's topic, and any other value reuses the ReplyFragment
 * in the reply container, restyled as a multi-line body editor and filled from the view model's
 * pending post. Those child fragments hand their input back through listeners set in
 * onAttachFragment, and the input is sent through editTopic or editPost. While a request runs, an
 * overlay covers the screen and the view model's auto refresh is off; every failure undoes both
 * and shows a toast.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.view_topic;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Attachment;
import com.ixnolor.android.data.model.entity.message.DiscussionRequest;
import com.ixnolor.android.data.model.entity.message.IdLabelPair;
import com.ixnolor.android.data.model.entity.message.ReplyRequest;
import com.ixnolor.android.data.model.response.ReplyResponse;
import com.ixnolor.android.data.model.response.StatusResponse;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.messages_discussions.common.reply.ReplyFragment;
import com.ixnolor.android.ui.messages_discussions.discussion.DiscussionViewModel;
import com.ixnolor.android.ui.messages_discussions.discussion.new_topic.TopicFragment;
import com.ixnolor.android.util.animation.RevealAnimator;
import com.ixnolor.android.util.animation.RevealBounds;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DiscussionEditFragment extends BaseFragment {

    /**
     * Activity-scoped view model, so it is the same instance other fragments of this activity get;
     * it holds the topic and the pending post and makes the edit calls.
     */
    private DiscussionViewModel viewModel;
    /**
     * Bounds for the circular reveal; null when the arguments carry none, and then no animation
     * runs.
     */
    private RevealBounds revealSettings;

    /**
     * 0 edits the topic, 1 edits a post together with its attachment, and any other value edits a
     * post's body only. It stays 0 until readArguments runs in onViewCreated.
     */
    private int editType;

    @BindView(R.id.button_close) ImageView buttonClose;
    @BindView(R.id.edit_title) EditText editTitle;
    @BindView(R.id.overlay) ViewGroup overlay;
    @BindView(R.id.edit_topic_container) ViewGroup editTopicContainer;
    @BindView(R.id.edit_reply_container) ViewGroup editReplyContainer;

    /**
     * The keys "reveal_settings" and "edit_type" must match the ones read back in setupViews and
     * readArguments.
     */
    public static DiscussionEditFragment newInstance(int editType, RevealBounds revealSettings) {
        DiscussionEditFragment fragment = new DiscussionEditFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("reveal_settings", revealSettings);
        bundle.putInt("edit_type", editType);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_discussion_edit, container, false);

        setupViews(view);

        return view;
    }

    private void setupViews(View view) {
        bindViews(view);
        // The reveal bounds are read here so that startReveal has them; editType is only read
        // later, in readArguments.
        if (getArguments() != null) revealSettings = (RevealBounds) getArguments().getSerializable("reveal_settings");
        startReveal(view);
        setOverlayText();
    }

    private void bindViews(View view) {
        FragmentActivity activity = getActivity();
        // Without an activity, neither the views nor the view model are bound, and both stay null.
        if (activity == null) return;

        ButterKnife.bind(this, view);
        viewModel = ViewModelProviders.of(getActivity()).get(DiscussionViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // editType only gets its value here, so showEditSection, which branches on it, must run
        // after this read.
        readArguments();
    }

    private void readArguments() {
        if (getArguments() != null) {
            revealSettings = (RevealBounds) getArguments().getSerializable("reveal_settings");
            editType = getArguments().getInt("edit_type");
        }

        showEditSection();
    }

    private void showEditSection() {
        // edit type 0 edits the topic itself, anything else edits a reply
        if (editType == 0) {
            // Topic mode hides the reply container and puts a TopicFragment holding the current
            // topic into the topic container.
            showTopicContainer();
            addTopicFragment(TopicFragment.newInstance(viewModel.getTopic()));
        } else {
            showReplyContainer();

            // The ReplyFragment is looked up by id in the child fragment manager, so the layout
            // must already have placed it there. When it is absent, the reply section stays
            // unconfigured.
            ReplyFragment fragment = (ReplyFragment) getChildFragmentManager().findFragmentById(R.id.edit_reply_section);
            if (fragment != null) setupReplyFragment(fragment);
        }
    }

    private void showTopicContainer() {
        editReplyContainer.setVisibility(View.GONE);
        editTopicContainer.setVisibility(View.VISIBLE);
    }

    private void showReplyContainer() {
        editTopicContainer.setVisibility(View.GONE);
        editReplyContainer.setVisibility(View.VISIBLE);
    }

    private void addTopicFragment(Fragment fragment) {
        // Replacing under the tag "tag_fragment" swaps out any earlier child in the container, and
        // the four topic helpers below find the child by that tag.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.edit_topic_container, fragment, "tag_fragment")
                .commit();
    }

    private void setupReplyFragment(ReplyFragment fragment) {
        // The reply editor's own view model is handed to the shared view model before the draft
        // and styling steps run.
        viewModel.setReplyEditor(fragment.getViewModel());
        fragment.updateDraft("discussion");

        styleReplyFragment(fragment);
    }

    private void styleReplyFragment(ReplyFragment fragment) {
        if (fragment == null) return;

        configureReplyLayout(fragment.getView());
        fillReplyFields(fragment);
    }

    // Turns the reply form into a multi-line body editor
    private void configureReplyLayout(View view) {
        // Without a view, there is nothing to restyle.
        if (view == null) return;

        ConstraintSet constraintSet = new ConstraintSet();

        // The cast requires ReplyFragment's root view to be a ConstraintLayout. Cloning copies its
        // current constraints, so only the changes below differ.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        constraintSet.clone(constraintLayout);

        // Side 4 is ConstraintSet.BOTTOM, so this removes the send button's bottom constraint.
        constraintSet.clear(R.id.button_send, 4);

        // Top-start gravity and unlimited lines make the field start its text at the top and grow,
        // like a message body.
        EditText replyEditText = (EditText) constraintLayout.findViewById(R.id.reply_field);
        replyEditText.setGravity(Gravity.TOP | Gravity.START);
        replyEditText.setHint(getString(R.string.message_body_placeholder));
        replyEditText.setMaxLines(Integer.MAX_VALUE);

        // A height of 0 is MATCH_CONSTRAINT, so the field's height comes from its constraints
        // instead of its content.
        constraintSet.constrainHeight(R.id.reply_field, 0);

        // Nothing changes on screen until the set is applied back to the same layout.
        constraintSet.applyTo(constraintLayout);
    }

    private void fillReplyFields(ReplyFragment fragment) {
        String text;
        Attachment attachment = null;

        // Only type 1 loads the pending post's attachment. Other reply edits keep only the body
        // and hide the attach button. Both branches need getPendingPost to be non-null.
        if (editType == 1) {
            attachment = viewModel.getPendingPost().getAttachment();
            text = viewModel.getPendingPost().getBody();
        } else {
            text = viewModel.getPendingPost().getBody();
            fragment.hideAttachButton();
        }

        fragment.setReplyText(text);

        // setAttachment is skipped when the type-1 pending post has no attachment.
        if (attachment != null) fragment.setAttachment(attachment);
    }

    /**
     * Returns what the hosted TopicFragment reports from isAudienceSearchVisible. It is false when
     * the child under "tag_fragment" is missing or is not a TopicFragment, as in reply mode.
     */
    public boolean canSubmitTopic() {
        Fragment topicFragment = getChildFragmentManager().findFragmentByTag("tag_fragment");
        if (topicFragment instanceof TopicFragment) {
            return ((TopicFragment) topicFragment).isAudienceSearchVisible();
        }

        return false;
    }

    /**
     * Returns the TopicFragment's isAudienceOverlayVisible, or false when there is no
     * TopicFragment.
     */
    public boolean hasUnsavedTopic() {
        Fragment topicFragment = getChildFragmentManager().findFragmentByTag("tag_fragment");
        if (topicFragment instanceof TopicFragment) {
            return ((TopicFragment) topicFragment).isAudienceOverlayVisible();
        }

        return false;
    }

    /**
     * Calls hideAudienceOverlay on the TopicFragment if there is one, and otherwise does nothing.
     */
    public void resetTopicFragment() {
        Fragment topicFragment = getChildFragmentManager().findFragmentByTag("tag_fragment");
        if (topicFragment instanceof TopicFragment) {
            ((TopicFragment) topicFragment).hideAudienceOverlay();
        }
    }

    /**
     * Calls resetView on the TopicFragment if there is one, and otherwise does nothing.
     */
    public void saveTopicFragment() {
        Fragment topicFragment = getChildFragmentManager().findFragmentByTag("tag_fragment");
        if (topicFragment instanceof TopicFragment) {
            ((TopicFragment) topicFragment).resetView();
        }
    }

    private void startReveal(View view) {
        // The duration comes from an integer resource.
        if (revealSettings != null) {
            RevealAnimator.revealOnLayout(
                    view,
                    revealSettings,
                    getResources().getInteger(R.integer.circular_reveal_duration));
        }
    }

    private void setOverlayText() {
        // The overlay also serves as the progress screen; its text is set once here and it is
        // shown by showLoading.
        if (overlay != null) {
            TextView overlayText = (TextView) overlay.findViewById(R.id.overlay_text);
            if (overlayText != null) overlayText.setText(getString(R.string.discussion_posting_update));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clicks are subscribed on every resume and added to the fragment's subscriptions.
        subscribeEvents();
    }

    private void subscribeEvents() {
        subscribeCloseButton();
    }

    private void subscribeCloseButton() {
        subscriptions.add(RxView.clicks(buttonClose).subscribe(this::onCloseClicked));
    }

    private void onCloseClicked(Void v) {
        // Close hands off to the activity's back handling rather than removing the fragment
        // directly.
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Child fragments get their callbacks as they attach: a ReplyFragment reports through
        // submitReply and a TopicFragment through submitTopic.
        if (childFragment instanceof ReplyFragment) {
            ((ReplyFragment) childFragment).setOnSendListener(this::submitReply);

        } else if (childFragment instanceof TopicFragment) {
            ((TopicFragment) childFragment).setTopicListener(this::submitTopic);
        }
    }

    /**
     * The pair's label is the edited body and its id is the attachment id. The overlay goes up
     * first, so in the offline case onError takes it down again.
     */
    private void submitReply(IdLabelPair response) {
        showLoading();
        hideSoftKeyboard();

        if (!NetworkUtils.isOnline(getContext())) {
            onError(new Throwable(getString(R.string.error_no_network)));

        } else {
            postReply(buildReplyRequest(response));
        }
    }

    /**
     * Follows the same order as submitReply: overlay and keyboard first, then either the offline
     * error or the edit request.
     */
    private void submitTopic(DiscussionRequest response) {
        showLoading();
        hideSoftKeyboard();

        if (!NetworkUtils.isOnline(getContext())) {
            onError(new Throwable(getString(R.string.error_no_network)));

        } else {
            createTopic(response);
        }
    }

    private void createTopic(DiscussionRequest discussionRequest) {
        // The id of the view model's topic selects which topic the server edits.
        int topicId = viewModel.getTopic().getId();

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views can be touched.
        subscriptions.add(viewModel.editTopic(topicId, discussionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTopicCreated, this::onTopicError));
    }

    private void onTopicError(Throwable error) {
        // The actual error is not passed on; the user sees only the generic message, and only that
        // message is logged.
        onError(new Throwable(getString(R.string.general_error)));
    }

    private void onTopicCreated(StatusResponse response) {
        // On success the view model is asked to refresh. The overlay stays visible and auto
        // refresh stays off, because only onError calls hideLoading.
        if (response.isSuccess()) {
            viewModel.requestRefresh();

        } else {
            onError(new Throwable(getString(R.string.error_server_error)));
        }
    }

    private ReplyRequest buildReplyRequest(IdLabelPair attachmentResponse) {
        // For example, a pair with id 7 and label "Hi" becomes a request with text "Hi",
        // attachment id 7 and no parent.
        return new ReplyRequest.ReplyRequestBuilder()
                .withParentId(null)
                .withDiscussionId(viewModel.getTopic().getId())
                .withReplyText(attachmentResponse.getLabel())
                .withAttachmentId(attachmentResponse.getId())
                .build();
    }

    private void postReply(ReplyRequest reply) {
        // Edits the pending post by its id, so getPendingPost must still hold the post that
        // fillReplyFields loaded.
        subscriptions.add(viewModel.editPost(viewModel.getPendingPost().getId(), reply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReplyPosted, this::onReplyError));
    }

    private void onReplyError(Throwable error) {
        onError(new Throwable(getString(R.string.general_error)));
    }

    private void onReplyPosted(ReplyResponse response) {
        // A success flag without a reply object counts as a server error. Otherwise the updated
        // reply is published through the view model.
        if (response.isSuccess() && response.getReply() != null) {
            viewModel.publishUpdate(response.getReply());

        } else {
            onError(new Throwable(getString(R.string.error_server_error)));
        }
    }

    private void onError(Throwable error) {
        // Every failure path ends here: the overlay is removed and auto refresh resumes before the
        // message is shown.
        hideLoading();

        Timber.e(error, error.getMessage());
        showError(error.getMessage());
    }

    private void showError(String error) {
        // No toast appears once the fragment has no context, but the message is still logged.
        if (getContext() != null) {
            ViewUtils.showStyledToast(getContext(), error, Toast.LENGTH_SHORT).show();
        }

        Timber.e(error);
    }

    private void showLoading() {
        // Auto refresh is paused while the overlay is up, and only hideLoading turns it back on.
        overlay.setVisibility(View.VISIBLE);
        viewModel.setAutoRefresh(false);
    }

    private void hideLoading() {
        overlay.setVisibility(View.GONE);
        viewModel.setAutoRefresh(true);
    }
}
