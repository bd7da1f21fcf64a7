/*
 * Shows received and sent messages in two RecyclerViews, switched by an inbox/sent tab pair, with
 * pull-to-refresh and swipe-to-delete with undo. Data, the selected tab position and the loaded
 * flag live in an activity-scoped DashboardViewModel, so they outlive this fragment's views.
 * onCreateView binds views and builds the lists and tabs; every onResume re-subscribes the loads,
 * adapter click/count/removal streams and refresh gestures, then restores the tab. A swiped
 * message is only deleted on the server when its undo snackbar is dismissed without the undo
 * action. An informational view replaces the lists for the empty state and for network errors,
 * with tap-to-retry.
 */
package com.ixnolor.android.ui.messages_discussions.message_list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.data.model.entity.message.MessagesResponse;
import com.ixnolor.android.data.model.response.MessageDeletionResponse;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.dashboard.DashboardViewModel;
import com.ixnolor.android.ui.messages_discussions.message.inbox_sent.InboxMessageActivity;
import com.ixnolor.android.ui.messages_discussions.message.inbox_sent.MessageIntents;
import com.ixnolor.android.ui.messages_discussions.message.inbox_sent.SentMessageActivity;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.InformationalView;
import com.ixnolor.android.util.view.ViewUtils;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MessageListFragment extends BaseFragment {

    @BindView(R.id.loading_bar) ProgressBar loadingBar;
    @BindView(R.id.messages_inbox_recycler_view) RecyclerView inboxRecyclerView;
    @BindView(R.id.messages_sent_recycler_view) RecyclerView sentRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tab_layout_messages) TabLayout tabLayout;
    @BindView(R.id.informational_view_messages) InformationalView informationalView;

    /**
     * Both adapters are handed to the RecyclerViews and SwipeDeleteCallback as
     * MessageListBaseAdapter. They must be set before initViews runs.
     */
    MessageListAdapter inboxStore;
    MessageListSwipeAdapter sentStore;

    DashboardViewModel dashboardViewModel;

    /**
     * Holds the latest undo snackbar for each list; each new removal replaces the reference.
     */
    private Snackbar inboxSnackbar;
    private Snackbar sentSnackbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages_list, container, false);
        ((DashboardActivity) getActivity()).getComponent().inject(this);
        unbinder = ButterKnife.bind(this, view);
        // Scoped to the activity, so the stored tab position and loaded data survive the
        // fragment's view being rebuilt.
        dashboardViewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
        initViews();
        return view;
    }

    private void initViews() {
        // The bar stays visible until the first list arrives through showList or a network error
        // hides it.
        showLoading();
        setupRecyclerViews();
        setupTabs();
    }

    private void setupRecyclerViews() {
        setupRecyclerView(inboxRecyclerView, inboxStore);
        setupRecyclerView(sentRecyclerView, sentStore);
    }

    private void setupRecyclerView(RecyclerView recyclerView, MessageListBaseAdapter adapter) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Without a context, the adapter is set but there is no layout manager or swipe-to-delete
        // helper.
        if (getContext() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            ItemTouchHelper touchHelper = new ItemTouchHelper(
                    new SwipeDeleteCallback(getContext(), adapter)
            );
            touchHelper.attachToRecyclerView(recyclerView);
        }
    }

    private void setupTabs() {
        if (tabLayout == null) {
            return;
        }
        addTabs();
        // The listener is added after both tabs exist, so selecting the inbox tab inside
        // addInboxTab does not run onTabSelected.
        tabLayout.addOnTabSelectedListener(createTabListener());
    }

    private void addTabs() {
        addInboxTab();
        addSentTab();
    }

    private void addInboxTab() {
        if (getContext() == null || tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(R.string.messages_inbox);
        // Inserted at position 0 and selected, which makes the inbox the default tab.
        tabLayout.addTab(tab, 0, true);
        styleTab(0);
    }

    private void addSentTab() {
        if (getContext() == null || tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(R.string.messages_sent);
        tabLayout.addTab(tab, 1, false);
        styleTab(1);
    }

    private void styleTab(int index) {
        if (getContext() == null || tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            TextView text = new TextView(getContext());
            text.setTextAppearance(getContext(), R.style.IxnoLorTheme2_Messages_Tabs_Text);
            // A new TextView has no layout parameters until it has a parent, so setting width and
            // height must stay after setCustomView.
            tab.setCustomView(text);
            text.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            text.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            text.setText(tab.getText());
            // Only index 0 starts bold because it is the tab selected at creation; the listener
            // toggles bold afterwards.
            if (index == 0) {
                text.setTypeface(null, Typeface.BOLD);
            }
        }
    }

    private TabLayout.OnTabSelectedListener createTabListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabLayout == null) {
                    return;
                }
                int position = tab.getPosition();
                // The position is stored in the view model so that restoreSelectedTab can return
                // to this tab on the next resume.
                dashboardViewModel.setMessageCount(position);
                if (position == 0) {
                    showInboxTab();
                } else {
                    showSentTab();
                }
                TextView text = (TextView) tab.getCustomView();
                if (text != null) {
                    text.setTypeface(null, Typeface.BOLD);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView text = (TextView) tab.getCustomView();
                if (text != null) {
                    text.setTypeface(null, Typeface.NORMAL);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // no op
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeAll();
        // Runs after the subscriptions are set up. Selecting the already selected tab only reaches
        // onTabReselected, which does nothing.
        restoreSelectedTab();
    }

    private void restoreSelectedTab() {
        selectTab(dashboardViewModel.getMessageCount());
    }

    private void selectTab(int tab) {
        if (tabLayout == null) {
            return;
        }
        // Despite the variable name, this is the tab at any given index. An index with no tab
        // leaves the selection and the stored value unchanged.
        TabLayout.Tab inboxTab = tabLayout.getTabAt(tab);
        if (inboxTab != null) {
            inboxTab.select();
            dashboardViewModel.setMessageCount(tab);
        }
    }

    /**
     * Called on every resume, so each stream is subscribed again and collected into the shared
     * subscriptions.
     */
    private void subscribeAll() {
        loadInbox();
        bindSwipeRefresh();
        observeInboxClicks();
        observeSentClicks();
        observeInboxCount();
        observeSentCount();
        observeInboxDeletes();
        observeSentDeletes();
    }

    private void loadInbox() {
        loadMessages(false);
    }

    /**
     * forceRequest is false on resume and true on pull-to-refresh and retry. Data is requested
     * when the device is online or the view model already reports loaded content; otherwise only
     * the error view appears.
     */
    private void loadMessages(boolean forceRequest) {
        showContent();
        if (NetworkUtils.isOnline(getContext()) || dashboardViewModel.isCourseLoaded()) {
            fetchInbox(forceRequest);
            fetchSent(forceRequest);
        } else {
            showNetworkError();
        }
    }

    /**
     * The inbox list is filled from loadCourseDetails. The work runs on the IO scheduler, and the
     * result is delivered on the main thread to touch views.
     */
    private void fetchInbox(boolean forceRequest) {
        subscriptions.add(
                dashboardViewModel.loadCourseDetails(forceRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showInbox, this::onInboxError)
        );
    }

    private void showInbox(MessagesResponse messages) {
        showMessages(inboxRecyclerView, messages);
    }

    /**
     * The empty state is only updated when the inbox tab is the one shown.
     */
    private void onInboxError(Throwable error) {
        showErrorState(error, inboxRecyclerView, inboxStore, tabLayout.getSelectedTabPosition() == 0);
    }

    /**
     * The sent list is filled from loadDiscussionDetails, threaded the same way as the inbox load.
     */
    private void fetchSent(boolean forceRequest) {
        subscriptions.add(
                dashboardViewModel.loadDiscussionDetails(forceRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showSent, this::onSentError)
        );
    }

    private void showSent(MessagesResponse messages) {
        showMessages(sentRecyclerView, messages);
    }

    private void onSentError(Throwable error) {
        showErrorState(error, sentRecyclerView, sentStore, tabLayout.getSelectedTabPosition() == 1);
    }

    private void showMessages(RecyclerView recyclerView, MessagesResponse response) {
        showList(recyclerView, response.getMessages());
    }

    private void showList(RecyclerView recyclerView, List<Message2> items) {
        hideLoading();
        // The adapter is read back from the RecyclerView; a RecyclerView without one is skipped
        // and the refresh indicator is not stopped.
        MessageListBaseAdapter adapter = (MessageListBaseAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        stopRefreshing();
    }

    /**
     * If nothing was ever loaded, the network error view is shown. Otherwise the list keeps its
     * current items, and only the empty state is checked against them.
     */
    private void showErrorState(Throwable error, RecyclerView recyclerView, MessageListBaseAdapter adapter, boolean isDisplayed) {
        Timber.e("Messages retrieval error", error);
        stopRefreshing();
        if (!dashboardViewModel.isCourseLoaded()) {
            showNetworkError();
        } else {
            updateEmptyState(recyclerView, isDisplayed, adapter.getItemCount());
        }
    }

    /**
     * The empty-state check runs only once content is loaded, so switching tabs before the first
     * load does not show the no-messages view.
     */
    private void showInboxTab() {
        dashboardViewModel.setMessageCount(0);
        inboxRecyclerView.setVisibility(View.VISIBLE);
        sentRecyclerView.setVisibility(View.GONE);
        if (dashboardViewModel.isCourseLoaded()) {
            showContent();
            updateEmptyState(inboxRecyclerView, true, inboxStore.getItemCount());
        }
    }

    private void showSentTab() {
        dashboardViewModel.setMessageCount(1);
        sentRecyclerView.setVisibility(View.VISIBLE);
        inboxRecyclerView.setVisibility(View.GONE);
        if (dashboardViewModel.isCourseLoaded()) {
            showContent();
            updateEmptyState(sentRecyclerView, true, sentStore.getItemCount());
        }
    }

    /**
     * Each pull gesture emits once and triggers a forced reload of both lists, plus a scroll back
     * to the top.
     */
    private void bindSwipeRefresh() {
        subscriptions.add(
                RxSwipeRefreshLayout
                        .refreshes(swipeRefreshLayout)
                        .subscribe(this::onRefresh)
        );
    }

    private void onRefresh(Void aVoid) {
        loadMessages(true);
        resetScrollPositions();
    }

    private void resetScrollPositions() {
        scrollToTop(inboxRecyclerView);
        scrollToTop(sentRecyclerView);
    }

    private void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    private void observeInboxClicks() {
        subscriptions.add(
                inboxStore.observeClicks()
                        .subscribe(this::openInboxMessage)
        );
    }

    private void openInboxMessage(Message2 message) {
        openMessage(message, InboxMessageActivity.class);
    }

    private void observeSentClicks() {
        subscriptions.add(
                sentStore.observeClicks()
                        .subscribe(this::openSentMessage)
        );
    }

    private void openSentMessage(Message2 message) {
        openMessage(message, SentMessageActivity.class);
    }

    /**
     * createIntent declares ClassNotFoundException, which is caught and logged. Request code 1000
     * is matched in onActivityResult.
     */
    private void openMessage(Message2 message, Class openerActivityClass) {
        try {
            if (getActivity() != null) {
                Intent intent = MessageIntents.createIntent(getContext(), message, openerActivityClass);
                startActivityForResult(intent, 1000);
            }
        } catch (ClassNotFoundException exception) {
            Timber.e(exception, "[Inbox|Sent]MessageActivity are only allowed.");
        }
    }

    private void observeInboxCount() {
        subscriptions.add(
                inboxStore.observeCounts()
                        .subscribe(this::updateInboxCount)
        );
    }

    /**
     * Count changes from the adapter, such as a swipe removal or an undo, update the empty state
     * only while the inbox tab is selected.
     */
    private void updateInboxCount(Integer count) {
        if (tabLayout == null) {
            return;
        }
        boolean inboxIsDisplayed = tabLayout.getSelectedTabPosition() == 0;
        updateEmptyState(inboxRecyclerView, inboxIsDisplayed, count);
    }

    private void observeSentCount() {
        subscriptions.add(
                sentStore.observeCounts()
                        .subscribe(this::updateSentCount)
        );
    }

    private void updateSentCount(Integer count) {
        if (tabLayout == null) {
            return;
        }
        boolean sentIsDisplayed = tabLayout.getSelectedTabPosition() == 1;
        updateEmptyState(sentRecyclerView, sentIsDisplayed, count);
    }

    /**
     * Nothing changes for a tab that is not selected. For example, a sent count of 0 while the
     * inbox is shown leaves every view as it is.
     */
    private void updateEmptyState(RecyclerView recyclerView, boolean tabIsSelected, int itemCount) {
        if (tabIsSelected && itemCount == 0) {
            showEmptyState(recyclerView);
        } else if (tabIsSelected) {
            hideEmptyState(recyclerView);
        }
    }

    /**
     * The retry control is hidden here because an empty list is not an error.
     */
    private void showEmptyState(RecyclerView recyclerView) {
        if (informationalView != null) {
            informationalView.setText(R.string.message_list_no_messages);
            informationalView.setImage(R.drawable.ic_info_no_content);
            informationalView.setVisibility(View.VISIBLE);
            informationalView.setRetryVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void hideEmptyState(RecyclerView recyclerView) {
        if (informationalView != null) {
            informationalView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void observeInboxDeletes() {
        subscriptions.add(
                inboxStore.observeRemovals()
                        .subscribe(this::showInboxUndo)
        );
    }

    /**
     * The removed message is captured by the snackbar callback, which performs the actual deletion
     * later.
     */
    private void showInboxUndo(Message2 message) {
        inboxSnackbar = createUndoSnackbar(inboxRecyclerView, inboxStore, message);
        if (inboxSnackbar != null) {
            inboxSnackbar.show();
        }
    }

    private void observeSentDeletes() {
        subscriptions.add(
                sentStore.observeRemovals()
                        .subscribe(this::showSentUndo)
        );
    }

    private void showSentUndo(Message2 message) {
        sentSnackbar = createUndoSnackbar(sentRecyclerView, sentStore, message);
        if (sentSnackbar != null) {
            sentSnackbar.show();
        }
    }

    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The snackbar is attached to the activity's content view, and its duration comes from an
     * integer resource. It returns null when the fragment has no activity, and callers skip
     * showing it.
     */
    private Snackbar createUndoSnackbar(RecyclerView recyclerView, MessageListBaseAdapter adapter, Message2 message) {
        String undo = getResources().getString(R.string.undo);
        if (getActivity() != null) {
            return Snackbar.make(
                    getActivity().findViewById(android.R.id.content),
                    getActivity().getString(R.string.message_deleted),
                    getResources().getInteger(R.integer.message_delete_duration)
            ).addCallback(
                    (BaseTransientBottomBar.BaseCallback) createSnackbarCallback(message)
            ).setAction(
                    undo,
                    view -> undoDelete(adapter, recyclerView, view)
            );
        } else {
            return null;
        }
    }

    /**
     * The adapter puts its last removed item back, then the list scrolls to the value
     * getRemovedDirection returns.
     */
    private static void undoDelete(MessageListBaseAdapter adapter, RecyclerView recyclerView, View view) {
        adapter.restoreItem();
        recyclerView.scrollToPosition(adapter.getRemovedDirection());
    }

    private Snackbar.Callback createSnackbarCallback(Message2 message) {
        return new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                Timber.i("Message to delete id: " + message.getId());
                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                    deleteMessage(message);
                }
            }
        };
    }

    /**
     * The deletion request is made through markItemRead. Its subscription is not added to
     * subscriptions.
     */
    private void deleteMessage(Message2 message) {
        dashboardViewModel.markItemRead(message)
                .subscribe(this::onDeleteResult, this::onDeleteError);
    }

    private void onDeleteResult(MessageDeletionResponse response) {
        // A response whose success flag is false is reported like a thrown error, using the
        // response's text.
        if (!response.getSuccess()) {
            showDeleteError(new Throwable(response.toString()));
        }
    }

    private void onDeleteError(Throwable throwable) {
        showDeleteError(throwable);
    }

    private void showDeleteError(Throwable throwable) {
        Timber.e("Failed to delete message: " + throwable);
        if (getContext() != null) {
            ViewUtils.showStyledToast(getContext(), getString(R.string.message_delete_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both lists and the refresh layout are hidden, and the informational view takes their place.
     */
    public void showNetworkError() {
        hideLoading();
        showErrorState();
        stopRefreshing();
    }

    private void showErrorState() {
        if (inboxRecyclerView != null) {
            inboxRecyclerView.setVisibility(View.GONE);
        }
        if (sentRecyclerView != null) {
            sentRecyclerView.setVisibility(View.GONE);
        }
        if (informationalView != null) {
            informationalView.setText(R.string.message_list_network_error);
            informationalView.setImage(R.drawable.ic_info_general);
            informationalView.setVisibility(View.VISIBLE);
            // The whole informational view is the click target for retrying.
            informationalView.setOnClickListener(this::onRetry);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The retry forces a new request and shows the loading bar again until a result arrives.
     */
    private void onRetry(View view) {
        showLoading();
        loadMessages(true);
    }

    /**
     * Only the informational view is hidden and the refresh layout made visible. List visibility
     * is left to the tab and empty-state methods.
     */
    private void showContent() {
        if (informationalView != null) {
            informationalView.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code from openMessage. On success, the activity shows its delayed
        // sent notification and the sent tab is selected.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                ((DashboardActivity) getActivity()).showSentNotificationDelayed();
            }
            selectTab(1);
        }
    }
}
