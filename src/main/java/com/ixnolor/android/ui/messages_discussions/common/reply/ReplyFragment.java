package com.ixnolor.android.ui.messages_discussions.common.reply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Attachment;
import com.ixnolor.android.data.model.entity.message.IdLabelPair;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.util.view.AttachmentView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

/**
 * The text field and Send button that the message, discussion and topic screens declare in their
 * layouts. Pressing Send hands the trimmed text and the kept attachment's id to the send listener
 * and to the view model's message subject; Send is enabled while the text is not blank, unless
 * the host takes that over (setAutoEnableSend(false) and ReplyViewModel.setSendEnabled).
 */
public class ReplyFragment extends BaseFragment {

    /**
     * Set in onCreateView; setReplyText, setAttachment, hideAttachButton and reset need the view
     * created first.
     */
    EditText replyField;
    Button sendButton;
    AttachmentView attachmentView;

    private ReplyViewModel viewModel;
    private OnSendListener onSendListener;
    private boolean autoEnableSend = true;
    /**
     * While null, no draft is read or written.
     */
    private String draftKey;
    /**
     * Only its id is sent; null sends no attachment.
     */
    private Attachment attachment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply, container, false);
        replyField = view.findViewById(R.id.reply_field);
        sendButton = view.findViewById(R.id.button_send);
        attachmentView = view.findViewById(R.id.reply_attachment_view);
        // The key may arrive before or after the view, so restoring from both places covers either
        // order.
        restoreDraft();
        return view;
    }

    public ReplyViewModel getViewModel() {
        // Created lazily so a host can reach it before onResume; the fragment must be attached by
        // the first call.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(ReplyViewModel.class);
        }
        return viewModel;
    }

    public void setOnSendListener(OnSendListener listener) {
        onSendListener = listener;
    }

    /**
     * Keeps this form's text as the draft under the key, and shows the draft already kept there.
     */
    public void updateDraft(String key) {
        draftKey = key;
        restoreDraft();
    }

    private void restoreDraft() {
        if (draftKey != null && replyField != null) {
            String draft = getViewModel().getDraft(draftKey);
            // Without a draft the field keeps the text it has.
            if (draft != null) {
                replyField.setText(draft);
            }
        }
    }

    public void setAutoEnableSend(boolean autoEnableSend) {
        this.autoEnableSend = autoEnableSend;
    }

    public void setReplyText(String text) {
        replyField.setText(text);
    }

    /**
     * An attachment the text already has (when editing); its id is sent along until removed.
     */
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
        // A null title keeps the name the view already shows.
        if (attachment.getTitle() != null) {
            attachmentView.setName(attachment.getTitle());
        }
        attachmentView.setRemoveButtonVisibility(View.VISIBLE);
        attachmentView.setVisibility(View.VISIBLE);
    }

    public void hideAttachButton() {
        attachmentView.setVisibility(View.GONE);
    }

    /**
     * Empties the form after its text has been sent.
     */
    public void reset() {
        attachment = null;
        attachmentView.setVisibility(View.GONE);
        replyField.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // textChanges emits the current text at once, so validity, Send and the draft follow a
        // restored text immediately.
        subscriptions.add(RxTextView.textChanges(replyField).subscribe(this::onTextChanged));
        // The subject replays its latest value, so the button gets its state on subscription.
        subscriptions.add(getViewModel().sendEnabledObservable().subscribe(sendButton::setEnabled));
        subscriptions.add(RxView.clicks(sendButton).subscribe(this::onSendClicked));
        subscriptions.add(attachmentView.getRemoveButtonObservable().subscribe(this::onAttachmentRemoved));
    }

    private void onTextChanged(CharSequence text) {
        // Blank means empty after trimming; a field of spaces is not valid.
        boolean valid = !TextUtils.isEmpty(text.toString().trim());
        getViewModel().setTextValid(valid);
        // With auto-enable off, only the host drives Send, through setSendEnabled.
        if (autoEnableSend) {
            getViewModel().setSendEnabled(valid);
        }
        if (draftKey != null) {
            // The untrimmed text is kept; an empty field removes the draft.
            getViewModel().saveDraft(draftKey, text.toString());
        }
    }

    private void onAttachmentRemoved(Void aVoid) {
        attachment = null;
        attachmentView.setVisibility(View.GONE);
    }

    private void onSendClicked(Void aVoid) {
        IdLabelPair message = new IdLabelPair();
        // Trimmed, so leading and trailing spaces are never sent.
        message.setLabel(replyField.getText().toString().trim());
        message.setId(attachment == null ? null : attachment.getId());
        if (draftKey != null) {
            // The draft is dropped before the listener runs; the field keeps its text until reset.
            getViewModel().saveDraft(draftKey, null);
        }
        if (onSendListener != null) {
            onSendListener.onClick(message);
        }
        // The same object goes to the listener first, then to subscribers of the subject.
        getViewModel().getMessageSubject().onNext(message);
    }

    /**
     * Told of each press of Send, with the text as label and the attachment id as id.
     */
    public interface OnSendListener {
        void onClick(IdLabelPair message);
    }
}
