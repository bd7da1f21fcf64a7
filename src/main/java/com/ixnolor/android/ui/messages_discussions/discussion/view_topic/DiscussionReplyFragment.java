/*
 * Shows a full-screen reply composer beneath the post being answered, opened with a reveal
 * animation. setupViews binds the views and the activity-scoped DiscussionViewModel, hides the
 * post row's likes, reply, menu and indicator views, and fills the row from the view model's
 * current post with image tags removed. After onResume, text changes enable sending only for
 * non-blank input. A send builds a ReplyRequest whose parent is the current post, posts it through
 * createPost and adds the returned reply to the view model. An overlay and paused auto refresh
 * mark the request in flight, and failures undo both and show a toast.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.view_topic;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.Reply;
import com.ixnolor.android.data.model.entity.message.ReplyRequest;
import com.ixnolor.android.data.model.response.ReplyResponse;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.messages_discussions.common.binding.ProfileNameBinder;
import com.ixnolor.android.ui.messages_discussions.common.binding.ViewBinder;
import com.ixnolor.android.ui.messages_discussions.discussion.DiscussionViewModel;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.animation.RevealAnimator;
import com.ixnolor.android.util.animation.RevealBounds;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DiscussionReplyFragment extends BaseFragment {

    private DiscussionViewModel viewModel;
    /**
     * Draws the sender's avatar, name and date into the post row. It is created before the
     * activity check, so it exists even when binding is skipped.
     */
    private ViewBinder viewBinder;
    private RevealBounds revealSettings;

    @BindView(R.id.likes_group) Group likesGroup;
    @BindView(R.id.reply_text_view) TextView replyButton;
    @BindView(R.id.avatar) ImageView avatarView;
    @BindView(R.id.timestamp) TextView timestampView;
    @BindView(R.id.user_name) TextView userNameView;
    @BindView(R.id.body) TextView bodyView;
    @BindView(R.id.reply_indicator) View replyIndicator;
    @BindView(R.id.reply_divider) View replyDivider;
    @BindView(R.id.button_close) ImageView buttonClose;
    @BindView(R.id.overlay) ViewGroup overlay;
    @BindView(R.id.button_send) Button buttonSend;
    @BindView(R.id.reply_field) EditText replyEditText;
    @BindView(R.id.button_more_actions) ImageView moreActionsButton;

    /**
     * Only the reveal bounds travel in the arguments; the post to answer comes from the shared
     * view model.
     */
    public static DiscussionReplyFragment newInstance(RevealBounds revealSettings) {
        DiscussionReplyFragment fragment = new DiscussionReplyFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("reveal_settings", revealSettings);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_to, container, false);

        setupViews(view);

        return view;
    }

    private void setupViews(View view) {
        // Binding must come first, because every later step reads bound views or the view model.
        bindViews(view);
        startReveal(view);
        hideOptionalViews();
        populateTopic();
        showPostingOverlay();
        configureReplyInput();
    }

    private void configureReplyInput() {
        replyEditText.setMaxLines(Integer.MAX_VALUE);
        replyEditText.setHint(getString(R.string.message_reply));
        // Focus is requested before the keyboard is shown, so typing lands in this field.
        replyEditText.requestFocus();
        showSoftKeyboard();
    }

    private void bindViews(View view) {
        if (getArguments() != null) {
            revealSettings = (RevealBounds) getArguments().getSerializable("reveal_settings");
        }

        viewBinder = new ProfileNameBinder();

        FragmentActivity activity = getActivity();
        if (activity == null) return;

        ButterKnife.bind(this, view);
        viewModel = ViewModelProviders.of(getActivity()).get(DiscussionViewModel.class);
    }

    private void startReveal(View view) {
        if (revealSettings != null) {
            RevealAnimator.revealOnLayout(
                    view,
                    revealSettings,
                    getResources().getInteger(R.integer.circular_reveal_duration));
        }
    }

    private void hideOptionalViews() {
        likesGroup.setVisibility(View.GONE);
        replyButton.setVisibility(View.GONE);
        moreActionsButton.setVisibility(View.GONE);
        replyIndicator.setVisibility(View.GONE);
        // The divider is INVISIBLE rather than GONE, so it keeps its space in the layout while the
        // other views collapse.
        replyDivider.setVisibility(View.INVISIBLE);
    }

    private void populateTopic() {
        // A null current post leaves the row empty; onSendClicked checks for that case again
        // before sending.
        Reply post = viewModel.getCurrentPost();

        if (post != null) {
            // Avatar and name need a sender; the date and body are bound either way.
            if (post.getSender() != null) {
                viewBinder.loadImage(post.getSender().getAvatar(), avatarView);
                viewBinder.bindMessage(post, userNameView);
            }

            viewBinder.bindDate(post.getTimestamp(), timestampView);
            renderBody(post.getBody());
        }
    }

    private void renderBody(String body) {
        if (body != null) {
            // The lazy pattern removes each image tag up to its first '>', for example "a<img
            // src=x>b" becomes "ab", before the rest is turned into styled text.
            Spanned spanned = Utils2.toSpanned(body.replaceAll("<img.+?>", ""), false);
            bodyView.setText(spanned);
        }
    }

    private void showPostingOverlay() {
        if (overlay != null) {
            TextView overlayText = (TextView) overlay.findViewById(R.id.overlay_text);
            if (overlayText != null) overlayText.setText(getString(R.string.discussion_posting_reply));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Close, text and send subscriptions are added again on each resume.
        subscribeEvents();
    }

    private void subscribeEvents() {
        subscribeCloseButton();
        subscribeReplyText();
        subscribeSendButton();
    }

    private void subscribeCloseButton() {
        subscriptions.add(RxView.clicks(buttonClose).subscribe(this::onCloseClicked));
    }

    private void onCloseClicked(Void v) {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    private void subscribeReplyText() {
        // Each text change maps to a boolean, so send turns on and off as the field moves between
        // blank and non-blank. textChanges also emits the current text on subscribe, so the button
        // starts in the matching state.
        subscriptions.add(RxTextView.textChanges(replyEditText)
                .map(DiscussionReplyFragment::isNotBlank)
                .subscribe(this::setSendEnabled));
    }

    /**
     * Whitespace-only text counts as blank: "  " trims to "" and gives false.
     */
    private static Boolean isNotBlank(CharSequence sequence) {
        return !TextUtils.isEmpty(sequence.toString().trim());
    }

    private void setSendEnabled(Boolean enabled) {
        buttonSend.setEnabled(enabled);
    }

    private void subscribeSendButton() {
        subscriptions.add(RxView.clicks(buttonSend).subscribe(this::onSendClicked));
    }

    private void onSendClicked(Void v) {
        // buildReplyRequest dereferences the current post, so a missing post is reported before
        // the overlay goes up.
        if (viewModel.getCurrentPost() == null) {
            showError(getString(R.string.general_error));
            return;
        }

        // The overlay goes up before submitReply, so the offline branch's onError can take it
        // down.
        showLoading();
        hideSoftKeyboard();

        submitReply(buildReplyRequest());
    }

    private void showLoading() {
        overlay.setVisibility(View.VISIBLE);
        viewModel.setAutoRefresh(false);
    }

    private void hideLoading() {
        overlay.setVisibility(View.GONE);
        viewModel.setAutoRefresh(true);
    }

    private ReplyRequest buildReplyRequest() {
        // The parent is the current post, the discussion is the topic, the text is trimmed and no
        // attachment is sent; for example "  ok " goes out as "ok".
        return new ReplyRequest.ReplyRequestBuilder()
                .withParentId(viewModel.getCurrentPost().getId())
                .withDiscussionId(viewModel.getTopic().getId())
                .withReplyText(replyEditText.getText().toString().trim())
                .withAttachmentId(null)
                .build();
    }

    private void submitReply(ReplyRequest reply) {
        if (!NetworkUtils.isOnline(getContext())) {
            onError(new Throwable(getString(R.string.error_no_network)));

        } else {
            postReply(reply);
        }
    }

    private void onError(Throwable error) {
        // Every failure path ends here, clearing the overlay and resuming auto refresh before the
        // message is shown.
        hideLoading();

        Timber.e(error, error.getMessage());
        showError(error.getMessage());
    }

    private void showError(String error) {
        // No toast appears without a context, but the message is still logged.
        if (getContext() != null) {
            ViewUtils.showStyledToast(getContext(), error, Toast.LENGTH_SHORT).show();
        }

        Timber.e(error);
    }

    private void postReply(ReplyRequest reply) {
        // The request runs on the io scheduler and its result is handled on the main thread.
        subscriptions.add(viewModel.createPost(reply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPostResponse, this::onPostError));
    }

    private void onPostError(Throwable throwable) {
        // The actual error is not passed on; only the generic message is shown and logged.
        onError(new Throwable(getString(R.string.general_error)));
    }

    private void onPostResponse(ReplyResponse response) {
        // A success flag without a reply counts as a server error. On success the reply is added
        // through the view model and the overlay stays up, because only onError calls hideLoading.
        if (response.isSuccess() && response.getReply() != null) {
            viewModel.addPost(response.getReply());

        } else {
            onError(new Throwable(getString(R.string.error_server_error)));
        }
    }
}
