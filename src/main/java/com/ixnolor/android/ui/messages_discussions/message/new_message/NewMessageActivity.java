/*
 * Lets the user compose and send a new message: a subject field, a body typed into an embedded
 * ReplyFragment, and recipients picked through a SearchRecipientsFragment that slides in over the
 * form. Picked recipients go both into a horizontal SelectedRecipientsAdapter strip and into
 * MessageViewModel, and removals from the strip are mirrored back into the view model so the two
 * stay in step. When the reply fragment reports a send, the request is built from the view model's
 * recipient sets and the subject, checked, and sent on a background thread. While sending, an
 * overlay is shown and back navigation is blocked through the backAllowed flag.
 */
package com.ixnolor.android.ui.messages_discussions.message.new_message;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.IdLabelPair;
import com.ixnolor.android.data.model.entity.message.MessageRequest;
import com.ixnolor.android.data.model.response.MessageDeletionResponse;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse.Recipient;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.messages_discussions.common.reply.ReplyFragment;
import com.ixnolor.android.ui.messages_discussions.common.search.SearchRecipientsFragment;
import com.ixnolor.android.ui.messages_discussions.common.search.SelectedRecipientsAdapter;
import com.ixnolor.android.ui.messages_discussions.message.MessageViewModel;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Acts as the send listener for the body fragment and the selection listener for the recipient
 * search; both are wired in onAttachFragment.
 */
public class NewMessageActivity extends BaseActivity implements ReplyFragment.OnSendListener, SearchRecipientsFragment.SearchRecipientsListener

{

    /**
     * Used both as the fragment tag and as the back stack entry name, so hideRecipientsSearch can
     * find the same fragment that showRecipientsSearch added.
     */
    private static final String SEARCH_FRAGMENT_TAG = "recipients_tag";


    @BindView(R.id.toolbar) ViewGroup toolbar;
    @BindView(R.id.button_start) ImageButton backButton;
    @BindView(R.id.text_view_title) TextView toolbarTitle;
    @BindView(R.id.text_view_subtitle) TextView toolbarSubtitle;

    @BindView(R.id.edit_text_subject) EditText subjectEditText;
    @BindView(R.id.new_message_root_scrollview) NestedScrollView rootScrollView;
    @BindView(R.id.new_message_root_container) ViewGroup rootContainer;

    @BindView(R.id.container_recipients) FrameLayout recipientsContainer;
    @BindView(R.id.text_view_recipients_title) TextView recipientsTextView;
    @BindView(R.id.recycler_view_recipients) RecyclerView recyclerView;

    @BindView(R.id.overlay) ViewGroup overlay;

    private MessageViewModel          viewModel;
    private SelectedRecipientsAdapter adapter;
    /**
     * False only between showSendingOverlay and hideSendingOverlay; while false, onBackPressed
     * neither hides the search container nor navigates back.
     */
    private boolean                   backAllowed = true;


    /**
     * Views must be bound and the view model fetched before setUpViews, because the setup steps
     * and later callbacks read those fields.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        getComponent().inject(this);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        setUpViews();
    }

    private void setUpViews() {
        setUpToolbar();
        setUpRecipientsList();
        setUpReplyField();
        setUpOverlay();
        setUpRecipientsClick();
        observeRecipientRemoval();
    }


    // ///////////////
    // top bar setup
    // ///////////////

    private void setUpToolbar() {
        if (toolbarSubtitle != null) toolbarSubtitle.setVisibility(View.GONE);
        setNewMessageTitle();
        setUpBackButton();
    }

    private void setNewMessageTitle() {
        setToolbarTitle(R.string.messages_new_message, R.drawable.ic_unit_back);
    }

    private void setRecipientsTitle() {
        setToolbarTitle(R.string.recipients, R.drawable.ic_toolbar_back);
    }

    /**
     * Does nothing if either toolbar view is missing, so the title and icon are only ever changed
     * together.
     */
    private void setToolbarTitle(int titleResourceId, int backButtonResourceId) {
        if (backButton == null || toolbarTitle == null) return;

        backButton.setImageResource(backButtonResourceId);
        toolbarTitle.setText(titleResourceId);
    }

    private void setUpBackButton() {
        if (backButton == null) return;

        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


    // //////////////////////
    // recipients list setup
    // //////////////////////

    private void setUpRecipientsList() {
        adapter = new SelectedRecipientsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }


    // ///////////////////
    // reply field setup
    // ///////////////////

    private void setUpReplyField() {
        // Reshapes the body fragment's layout so the reply field fills its area as a multi-line
        // top-aligned box. It quietly returns if the fragment or its view is not there yet,
        // leaving the field as it was. The fragment's root must be a ConstraintLayout or the cast
        // fails.
        final ConstraintSet set = new ConstraintSet();
        Fragment bodyFragment = this.getSupportFragmentManager().findFragmentById(R.id.body_container);
        if (bodyFragment == null || bodyFragment.getView() == null) return;

        ConstraintLayout container = (ConstraintLayout) bodyFragment.getView();
        set.clone(container);
        // Clears one constraint on the send button before the reply field's height is changed; the
        // edited set only takes effect at applyTo.
        set.clear(R.id.button_send, 4);

        EditText replyField = container.findViewById(R.id.reply_field);
        replyField.setGravity(Gravity.TOP | Gravity.START);
        replyField.setMaxLines(Integer.MAX_VALUE);
        replyField.setHint(getString(R.string.message_body_placeholder));

        set.constrainHeight(R.id.reply_field, 0);
        set.applyTo(container);
    }


    private void setUpOverlay() {
        if (overlay != null) {
            TextView overlayTextView = overlay.findViewById(R.id.overlay_text);
            if (overlayTextView != null) {
                overlayTextView.setText(getString(R.string.messages_sending_message));
            }
        }
    }

    // ///////////////////
    // recipients setup
    // ///////////////////

    private void setUpRecipientsClick() {
        if (recipientsTextView != null) recipientsTextView.setOnClickListener(this::onRecipientsClicked);
    }

    private void onRecipientsClicked(View view) {
        showRecipientsSearch();
    }

    /**
     * Switches the toolbar to the recipients title, shows the container, and adds a fresh search
     * fragment on the back stack, so a back press pops it.
     */
    private void showRecipientsSearch() {
        if (recipientsContainer == null) return;

        setRecipientsTitle();
        recipientsContainer.setVisibility(View.VISIBLE);
        SearchRecipientsFragment fragment = SearchRecipientsFragment.newInstance(0, null);
        getSupportFragmentManager().beginTransaction()
                                   .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                                   .add(R.id.container_recipients, fragment, SEARCH_FRAGMENT_TAG)
                                   .addToBackStack(SEARCH_FRAGMENT_TAG)
                                   .commit();
    }


    /**
     * The keyboard is hidden and the title reset on every back press, even when sending blocks
     * navigation; the recipients container is hidden only when back is allowed.
     */
    @Override public void onBackPressed() {
        hideSoftKeyboard();
        setNewMessageTitle();
        if (backAllowed) {
            if (recipientsContainer != null) recipientsContainer.setVisibility(View.GONE);
            super.onBackPressed();
        }
    }

    /**
     * Called by ReplyFragment with the body text as the label and an attachment id as the id. The
     * overlay goes up first; every failure path below goes through showError, which takes it down
     * again.
     */
    @Override public void onClick(IdLabelPair message) {
        if (message == null) return;

        showSendingOverlay();
        hideSoftKeyboard();

        MessageRequest request = buildRequest(message);
        validateAndSend(request);
    }

    private void showSendingOverlay() {
        overlay.setVisibility(View.VISIBLE);
        backAllowed = false;
    }

    private void hideSendingOverlay() {
        overlay.setVisibility(View.GONE);
        backAllowed = true;
    }

    /**
     * Index 0 feeds branch ids, 1 user ids, 2 instructor course ids, 3 group ids; sets 4 and 5
     * only count as flags when non-empty. For example, if set 4 holds one entry, withSystemAdmins
     * gets true whatever that entry is.
     */
    private MessageRequest buildRequest(IdLabelPair message) {
        boolean adminsSelected = !viewModel.getRecipientSets()
                                           .get(4)
                                           .isEmpty();

        boolean all = !viewModel.getRecipientSets().get(5).isEmpty();

        String branchIds = Utils2.joinIntegers(viewModel.getRecipientSets().get(0));
        String instructorIds = Utils2.joinIntegers(viewModel.getRecipientSets().get(2));
        String userIds = Utils2.joinIntegers(viewModel.getRecipientSets().get(1));
        String groupIds = Utils2.joinIntegers(viewModel.getRecipientSets().get(3));

        return new MessageRequest.MessageRequestBuilder().appendTitle(subjectEditText.getText()
                                                                                     .toString()
                                                                                     .trim())
                                                         .withBody(message.getLabel())
                                                         .withBranchIds(branchIds)
                                                         .withInstructorCourseIds(instructorIds)
                                                         .withGroupIds(groupIds)
                                                         .withUserIds(userIds)
                                                         .withAllUsers(all)
                                                         .withSystemAdmins(adminsSelected)
                                                         .withAttachmentId(message.getId())
                                                         .build();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: being offline is reported before
     * no recipients, and no recipients before an empty subject. The subject was trimmed in
     * buildRequest, so a subject of only spaces fails here.
     */
    private void validateAndSend(MessageRequest request) {
        if (!NetworkUtils.isOnline(this)) {
            showError(new Throwable(getString(R.string.error_no_network)));
        } else if (request.getRecipients().isEmpty()) {
            showError(new Throwable(getString(R.string.message_recipients_error)));
        } else if (request.getTitle().isEmpty()) {
            showError(new Throwable(getString(R.string.message_title_error)));
        } else sendRequest(request);
    }

    /**
     * The call runs on the io scheduler and delivers on the main thread so the callbacks can
     * update views and finish the activity; the subscription joins the inherited subscriptions
     * collection.
     */
    private void sendRequest(MessageRequest request) {
        subscriptions.add(viewModel.sendMessage(request)
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(this::onSendResult, this::onSendError));
    }


    /**
     * The thrown error is logged nowhere; only a general message is shown, and showError takes
     * down the overlay.
     */
    private void onSendError(Throwable t) {
        final String errorMessage = getString(R.string.general_error);
        showError(new Throwable(errorMessage));
    }


    /**
     * Success returns RESULT_OK to the caller and closes the screen; a response without success
     * re-enables the form and shows a server error.
     */
    private void onSendResult(MessageDeletionResponse r) {
        if (r.getSuccess()) {
            setResult(RESULT_OK);
            finish();
        } else {
            hideSendingOverlay();
            final String errorMessage = getString(R.string.error_server_error);
            showError(new Throwable(errorMessage));
        }
    }


    /**
     * Every user-facing error passes through here, so it is also the one place that lifts the
     * sending overlay and restores back navigation.
     */
    private void showError(Throwable t) {
        hideSendingOverlay();
        Timber.e(t, t.getMessage());
        showToast(t.getMessage());
    }

    private void showToast(String message) {
        ViewUtils.showStyledToast(this, message, Toast.LENGTH_SHORT).show();
        Timber.e(message);
    }


    /**
     * Ignores a recipient the view model already holds, so picking the same one twice leaves the
     * strip unchanged.
     */
    @Override public void onRecipientSelected(Recipient recipient) {
        if (adapter == null || recyclerView == null || viewModel == null || viewModel.containsRecipient(recipient)) return;

        // The first recipient re-attaches the adapter and makes the strip visible, since it is
        // hidden after the last one is removed.
        if (adapter.getItemCount() == 0) {
            recyclerView.setAdapter(adapter);
            showRecipientsList();
        }
        // Clearing the recycled view pool makes the strip build fresh item views rather than reuse
        // old ones after the change.
        recyclerView.getRecycledViewPool().clear();

        adapter.add(recipient);
        viewModel.addRecipient(recipient);
        // A pick closes the search right away, so one recipient is added per search.
        hideRecipientsSearch();

        // Scrolls to the newest entry at the end of the strip; with one item that is position 0.
        if (adapter.getItemCount() > 0) recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    private void showRecipientsList() {
        if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
    }

    private void hideRecipientsSearch() {
        if (recipientsContainer == null) return;

        setToolbarTitle(R.string.messages_new_message, R.drawable.ic_unit_back);
        recipientsContainer.setVisibility(View.GONE);
        // Removing the fragment and popping its back stack entry keeps a later back press from
        // reopening the closed search.
        SearchRecipientsFragment f = (SearchRecipientsFragment) getSupportFragmentManager().findFragmentByTag(
                SEARCH_FRAGMENT_TAG);
        if (f != null) {
            getSupportFragmentManager().beginTransaction().remove(f).commit();
            getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * Listens for removals from the strip; null events are filtered out so the view model never
     * receives a null recipient.
     */
    private void observeRecipientRemoval() {
        if (adapter == null) return;

        subscriptions.add(adapter.removalEvents().filter(NullUtils::isNotNull).subscribe(new Observer<Recipient>() {
            @Override public void onCompleted() {}

            @Override public void onError(Throwable t) {
                Timber.e(t, "Could not remove recipient");
            }

            @Override public void onNext(Recipient recipient) {
                if (adapter == null || viewModel == null) return;

                // The count is read when the event arrives, so the strip is hidden once the
                // adapter reports no items left; the view model is then updated so buildRequest no
                // longer sees the removed recipient.
                if (adapter.getItemCount() == 0) hideRecipientsList();
                viewModel.removeRecipient(recipient);
            }
        }));
    }

    private void hideRecipientsList() {
        if (recyclerView != null) recyclerView.setVisibility(View.GONE);
    }


    /**
     * Listeners are set whenever these fragments attach, so fragments the system re-creates also
     * get wired back to this activity.
     */
    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ReplyFragment) {
            attachReplyFragment((ReplyFragment) fragment);
        }
        if (fragment instanceof SearchRecipientsFragment) {
            attachSearchFragment((SearchRecipientsFragment) fragment);
        }
    }

    private void attachReplyFragment(ReplyFragment fragment) {
        if (fragment == null) return;

        fragment.setOnSendListener(this);
        fragment.updateDraft("message");
    }

    private void attachSearchFragment(SearchRecipientsFragment fragment) {
        if (fragment == null) return;

        fragment.setListener(this);
    }

}
