/*
 * Adds inbox behaviour to the shared message screen. After the base onCreate has bound the
 * message, a message whose viewed flag is not true is handed to the view model to be marked read,
 * and the outcome is only logged. The attached ReplyFragment reports its text through onClick.
 * onClick builds a MessageRequest addressed back to the sender and shows the overlay while the
 * request runs. It then either closes the screen or hides the overlay and shows a toast.
 */
package com.ixnolor.android.ui.messages_discussions.message.inbox_sent;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.IdLabelPair;
import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.data.model.entity.message.MessageRequest;
import com.ixnolor.android.data.model.response.MessageDeletionResponse;
import com.ixnolor.android.ui.messages_discussions.common.binding.ProfileNameBinder;
import com.ixnolor.android.ui.messages_discussions.common.binding.ViewBinder;
import com.ixnolor.android.ui.messages_discussions.common.reply.ReplyFragment;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * A received message: opening it marks it read; the reply form under it answers the sender, and
 * a sent reply closes the screen with RESULT_OK so the list shows the sent tab.
 */
public class InboxMessageActivity extends MessageActivity implements ReplyFragment.OnSendListener {

    @Override
    protected ViewBinder createBinder() {
        // The inbox screen names the sender through ProfileNameBinder.
        return new ProfileNameBinder();
    }

    @Override
    protected int getTitleResource() {
        return R.string.messages_inbox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate finishes and returns when the intent holds no message, but this method
        // keeps running, so message can be null here. A null viewed flag counts as unread.
        if (message != null && !Boolean.TRUE.equals(message.getViewed())) {
            markRead();
        }
    }

    private void markRead() {
        // Added to the inherited subscriptions. No schedulers are set here, so it runs on whatever
        // the returned Observable uses.
        subscriptions.add(viewModel.markRead(message)
                .subscribe(this::onMarkedRead, this::onMarkReadError));
    }

    private void onMarkedRead(Message2 updated) {
        Timber.d("Message " + updated.getId() + " read");
    }

    private void onMarkReadError(Throwable throwable) {
        Timber.e(throwable, "Could not mark the message read.");
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Any ReplyFragment attached to this activity sends its reply back here.
        if (fragment instanceof ReplyFragment) {
            ((ReplyFragment) fragment).setOnSendListener(this);
        }
    }

    /**
     * The reply goes to the sender, titled "Re: " and the message's title.
     */
    @Override
    public void onClick(IdLabelPair reply) {
        // Checked before the keyboard and overlay change, so an offline tap leaves the form as it
        // was apart from the toast.
        if (!NetworkUtils.isOnline(this)) {
            showError(getString(R.string.error_no_network));
            return;
        }
        hideSoftKeyboard();
        setOverlayVisible(true);
        // The two appendTitle calls build the subject with the prefix first. The reply's label
        // becomes the body and its id the attachment id. A message without a sender gets an empty
        // user id string.
        MessageRequest request = new MessageRequest.MessageRequestBuilder()
                .appendTitle(getString(R.string.message_reply_title_prefix))
                .appendTitle(message.getTitle())
                .withBody(reply.getLabel())
                .withAttachmentId(reply.getId())
                .withReplyId(message.getId())
                .withUserIds(message.getSender() == null ? "" : String.valueOf(message.getSender().getId()))
                .build();
        // The send runs on the io scheduler and its result comes back on the main thread, where
        // finish and the toast have to run.
        subscriptions.add(viewModel.sendMessage(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReplySent, this::onReplyError));
    }

    private void onReplySent(MessageDeletionResponse response) {
        // A null or false success flag counts as a failure.
        if (Boolean.TRUE.equals(response.getSuccess())) {
            setResult(RESULT_OK);
            finish();
        } else {
            showError(getString(R.string.error_server_error));
        }
    }

    private void onReplyError(Throwable throwable) {
        Timber.e(throwable, "Could not send the reply.");
        showError(getString(R.string.general_error));
    }

    /**
     * Hides the overlay first so the form can be used again after any failure.
     */
    private void showError(String error) {
        setOverlayVisible(false);
        ViewUtils.showStyledToast(this, error, Toast.LENGTH_SHORT).show();
    }
}
