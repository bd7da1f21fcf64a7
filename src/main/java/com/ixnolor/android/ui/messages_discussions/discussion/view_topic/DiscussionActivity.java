/*
 * Shows one discussion topic with its replies and lets the user sort, like, reply to, edit and
 * delete them and download their attachments. The Discussion passed in the launching Intent is
 * rendered at once. onResume then subscribes to DiscussionViewModel streams that reload the topic,
 * format its replies on a computation thread and hand them to DiscussionAdapter, whose delete,
 * edit, reply, vote and download subjects call back into handlers here. Comments are written in a
 * ReplyFragment embedded in the layout, while editing or replying to a row opens
 * DiscussionEditFragment or DiscussionReplyFragment in a tagged inner container. Permissions from
 * the view model decide whether comment controls appear, and all Rx subscriptions go into the
 * inherited subscriptions holder.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.view_topic;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.ixnolor.android.R;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.model.db.Attachment;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.entity.FormattedText;
import com.ixnolor.android.data.model.entity.message.Discussion;
import com.ixnolor.android.data.model.entity.message.IdLabelPair;
import com.ixnolor.android.data.model.entity.message.Reply;
import com.ixnolor.android.data.model.entity.message.ReplyRequest;
import com.ixnolor.android.data.model.entity.message.ReplyTarget;
import com.ixnolor.android.data.model.entity.message.User;
import com.ixnolor.android.data.model.response.ReplyResponse;
import com.ixnolor.android.data.model.response.StatusResponse;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.messages_discussions.common.reply.ReplyFragment;
import com.ixnolor.android.ui.messages_discussions.discussion.DiscussionViewModel;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.animation.RevealBounds;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.AttachmentView;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.SentNotificationView;
import com.ixnolor.android.util.view.ViewUtils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Holds the view bindings and the Rx wiring for the topic screen; setup runs once from onCreate,
 * while bindObservers runs again on every onResume.
 */
public class DiscussionActivity extends BaseActivity {

    /**
     * ButterKnife binds these views in bindViews, so none of them may be touched before setup has
     * called it.
     */
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.loading_bar) ProgressBar loadingBar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.sort_options_button) ImageButton sortOptionsButton;
    @BindView(R.id.sort_group_container) LinearLayout sortOptionsContainer;
    @BindView(R.id.toolbar_subtitle) TextView toolbarSubtitle;
    @BindView(R.id.layout_app_bar) AppBarLayout appBarLayout;
    @BindView(R.id.sort_recent_button) Button sortRecentButton;
    @BindView(R.id.sort_likes_button) Button sortMostLikesButton;
    @BindView(R.id.discussion_layout) ConstraintLayout discussionItemLayout;
    @BindView(R.id.discussion_root_view) ViewGroup rootView;
    @BindView(R.id.avatar) ImageView discussionAvatar;
    @BindView(R.id.title) TextView discussionTitle;
    @BindView(R.id.identity) TextView discussionIdentity;
    @BindView(R.id.administrator_text_view) TextView discussionAdministratorIndicator;
    @BindView(R.id.body) TextView discussionBody;
    @BindView(R.id.discussion_attachment_view) AttachmentView discussionAttachmentView;
    @BindView(R.id.replies) TextView discussionRepliesTextView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.replies_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.discussion_notification_view) SentNotificationView notificationView;
    @BindView(R.id.button_close) ImageView commentButtonClose;
    @BindView(R.id.comment_trigger_edit_text) EditText commentTriggerView;
    @BindView(R.id.comment_views_group) Group commentViews;
    @BindView(R.id.overlay) ViewGroup overlay;
    @BindView(R.id.reply_container) ViewGroup replyContainer;
    @BindView(R.id.visibility_icon) ImageView discussionVisibilityIcon;
    @BindView(R.id.button_more_actions) ImageView discussionMoreActionsButton;
    @BindView(R.id.comment_discussion_title) TextView commentDiscussionTitle;
    @BindView(R.id.container_comment) FrameLayout commentContainer;
    @BindView(R.id.feedback_view) FeedbackView feedbackView;

    /**
     * Index 0 is the recent sort and index 1 the most-likes sort, matching the indices selectSort
     * passes and the entries sortLabel reads from R.array.discussion_replies_sorted_by_array.
     */
    private Button[] sortButtons;
    /**
     * Created and registered in registerDownloadReceiver during setup, and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver downloadReceiver;
    private DiscussionViewModel viewModel;
    private ReplyFragment replyFragment;

    /**
     * False only between showOverlay and hideOverlay, that is while a comment is being posted,
     * which keeps onBackPressed from leaving the screen mid-post.
     */
    private boolean backEnabled = true;
    private boolean fromNotification;
    /**
     * Records the state the last animation moves toward; it flips as soon as the animation is
     * started, not when it ends.
     */
    private boolean sortOptionsVisible = false;
    /**
     * Package-visible; setupRecyclerView attaches whatever it holds at setup time, and many
     * handlers call it without a null check, so it must hold the adapter before setupRecyclerView
     * runs.
     */
    DiscussionAdapter adapter;
    /**
     * Boxed so that null can mean no user is known yet; bindMoreActions keeps the more-actions
     * button hidden while it is null.
     */
    private Integer currentUserId;

    /**
     * The whole Discussion travels under the key discussion_id, and readIntentExtras reads both
     * keys back by the same strings, so the two sides must be renamed together.
     */
    public static Intent createIntent(Context context, Discussion discussion, boolean fromNotification) {
        final Intent intent = new Intent(context, DiscussionActivity.class);
        intent.putExtra("discussion_id", discussion);
        intent.putExtra("notification", fromNotification);
        return intent;
    }

    @Override
    protected void onDestroy() {
        // The receiver was registered during setup, so it is released here before the activity is
        // destroyed.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    protected void unsubscribeAll() {
        // Besides the inherited subscriptions, the feedback view and the adapter hold their own
        // streams, and these are dropped here too.
        super.unsubscribeAll();
        if (feedbackView != null) feedbackView.unsubscribe();
        adapter.unsubscribe();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);
        setup();
    }

    /**
     * Order matters: readIntentExtras must put the topic into the view model before setupToolbar
     * reads its title, and must set fromNotification before showNotificationIfNeeded checks it.
     * setTopicUi runs inside readIntentExtras before loadCurrentUser, so the first render hides
     * the more-actions button and only later topic loads re-evaluate it.
     */
    private void setup() {
        bindViews();
        readIntentExtras();
        setupToolbar();
        loadCurrentUser();
        setOverlayText();
        showNotificationIfNeeded();
        setupRecyclerView();
        setupSortButtons();
        configureReplyField();
        registerDownloadReceiver();
    }

    private void loadCurrentUser() {
        // A session user is used directly; otherwise the first locally stored user is loaded
        // asynchronously, and currentUserId stays null until onUsersLoaded runs.
        final SessionManager session = viewModel.getUnitRepository();
        if (session.getCurrentUser() != null) {
            currentUserId = session.getCurrentUser().getId();
        } else {
            subscriptions.add(viewModel.getCourseRepository()
                    .getLocalItems()
                    .subscribe(this::onUsersLoaded, this::logThrowable));
        }
    }

    private void onUsersLoaded(RealmResults users) {
        // An empty result leaves currentUserId null, which keeps the topic's more-actions button
        // hidden.
        if (users.size() > 0) currentUserId = ((com.ixnolor.android.data.model.db.User) users.first()).getId();
    }

    private void bindViews() {
        // Injection comes before ButterKnife and the view model lookup, and the view model must
        // exist before setupReplyFragment hands it the reply fragment's view model.
        getComponent().inject(this);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(DiscussionViewModel.class);
        setupReplyFragment();
    }

    private void setupReplyFragment() {
        replyFragment = (ReplyFragment) getSupportFragmentManager().findFragmentById(R.id.reply_section);
        // Without the embedded reply fragment no comment can be written, so the comment views are
        // hidden in the else branch.
        if (replyFragment != null) {
            viewModel.setReplyPresenter(replyFragment.getViewModel());
            replyFragment.updateDraft("discussion");
        } else {
            hideCommentViews();
        }
    }

    private void configureReplyField() {
        // Rewrites the embedded reply fragment's constraints so its text field becomes a
        // full-height multi-line editor: the send button's bottom constraint
        // (ConstraintSet.BOTTOM, value 4) is cleared, and a height of 0 means match-constraint, so
        // the field stretches between its anchors. None of it takes effect until applyTo at the
        // end.
        final ConstraintSet set = new ConstraintSet();
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.reply_section);
        if (fragment != null && fragment.getView() != null) {
            final ConstraintLayout fragmentRootLayout = (ConstraintLayout) fragment.getView();
            set.clone(fragmentRootLayout);
            set.clear(R.id.button_send, 4);
            EditText replyField = fragmentRootLayout.findViewById(R.id.reply_field);
            // Top-start gravity and unlimited lines let a long comment wrap downward from the top
            // of the box instead of staying on one line.
            replyField.setGravity(Gravity.TOP | Gravity.START);
            replyField.setMaxLines(Integer.MAX_VALUE);
            replyField.setHint(getString(R.string.discussion_your_comment));
            set.constrainHeight(R.id.reply_field, 0);
            set.applyTo(fragmentRootLayout);
        }
    }

    private void focusReplyField() {
        // Focus is requested first so that the soft keyboard opens for this field; nothing happens
        // if the fragment or its view is absent.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.reply_section);
        if (fragment != null && fragment.getView() != null) {
            final ConstraintLayout fragmentRootLayout = (ConstraintLayout) fragment.getView();
            final EditText replyField = fragmentRootLayout.findViewById(R.id.reply_field);
            replyField.requestFocus();
            showSoftKeyboard();
        }
    }

    protected void readIntentExtras() {
        // The notification extra is cast from Boolean, so it has to be present whenever extras
        // exist; a missing bundle logs an error and leaves through onBackPressed.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final Discussion discussion = (Discussion) bundle.get("discussion_id");
            viewModel.setTopic(discussion);
            setTopicUi(discussion);
            fromNotification = (Boolean) bundle.get("notification");
        } else {
            Timber.e("Error while trying to deserialize discussion.");
            onBackPressed();
        }
    }

    private void setupToolbar() {
        // Reads the topic that readIntentExtras stored in the view model.
        toolbarTitle.setText(viewModel.getTopic().getTitle());
        sortOptionsButton.setOnClickListener(this::onSortOptionsClicked);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The custom toolbarTitle and toolbarSubtitle views show the text, so the built-in
            // title is turned off; the home arrow is handled in onOptionsItemSelected.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void onSortOptionsClicked(View view) {
        toggleSortOptions();
    }

    private void setupSortButtons() {
        sortButtons = new Button[] { sortRecentButton, sortMostLikesButton };
        setSortButtonIcon(sortRecentButton, R.drawable.ic_sort_recent);
        tintSortButtons(sortButtons);
    }

    private void tintSortButtons(Button[] buttons) {
        // getCompoundDrawables() returns left, top, right and bottom, so index 1 is the top
        // drawable that setSortButtonIcon installs, and each button is expected to have one. The
        // selector_sort_button colour state list lets the tint follow the selected state set by
        // setSortButtonSelected.
        for (Button button : buttons) {
            DrawableCompat.setTintList(button.getCompoundDrawables()[1], ResourcesCompat.getColorStateList(getResources(),
                    R.color.selector_sort_button, getTheme()));
        }
    }

    private void setSortButtonIcon(Button button, int drawable) {
        // Puts the icon above the button text, sized by the drawable's intrinsic bounds.
        button.setCompoundDrawablesWithIntrinsicBounds(null,
                AppCompatResources.getDrawable(this, drawable), null, null);
    }

    private void toggleSortOptions() {
        if (sortOptionsVisible) {
            hideSortOptions();
        } else {
            showSortOptions();
        }
    }

    private void hideSortOptions() {
        // Slides the container up by the toolbar's height with a slight pull-back and removes it
        // from layout when the 500 ms animation ends; a ViewPropertyAnimator starts on its own, so
        // no start() call is needed. The flag changes at once, so a second tap during the
        // animation shows the options again.
        sortOptionsContainer
                .animate()
                .translationY(-toolbar.getHeight())
                .setInterpolator(new AnticipateInterpolator(1.1F))
                .setDuration(500L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        sortOptionsContainer.setVisibility(View.GONE);
                    }
                });
        sortOptionsVisible = false;
    }

    private void showSortOptions() {
        // Moves the container down to its own height minus 15 dp, overshooting a little, and makes
        // it visible as the animation starts. Example: if dpToPx(15) gives 45 px, a 120 px
        // container ends at a translation of 75 px.
        sortOptionsContainer
                .animate()
                .translationY(sortOptionsContainer.getHeight() - ViewUtils.dpToPx(15))
                .setInterpolator(new OvershootInterpolator(1.2F))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        sortOptionsContainer.setVisibility(View.VISIBLE);
                    }
                })
                .start();
        sortOptionsVisible = true;
    }

    private void setOverlayText() {
        // Fills in the message of the overlay shown while a comment is posted; the overlay and its
        // text view are both null-checked before the text is set.
        if (overlay != null) {
            final TextView textView = overlay.findViewById(R.id.overlay_text);
            if (textView != null) textView.setText(getString(R.string.discussion_posting_comment));
        }
    }

    private void showNotificationIfNeeded() {
        if (fromNotification && notificationView != null) notificationView.show();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setAdapter(adapter);
        disableItemAnimations();
    }

    private void disableItemAnimations() {
        // Only change animations are turned off, so an updated row, for example after a vote, is
        // redrawn in place without a cross-fade; moves still animate over 300 ms, the same delay
        // onAdapterUpdated waits before scrolling.
        final RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            final SimpleItemAnimator defaultAnimator = (SimpleItemAnimator) animator;
            defaultAnimator.setSupportsChangeAnimations(false);
            defaultAnimator.setMoveDuration(300L);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is acted on, yet true is returned for every item, so no other
        // handler sees a menu selection.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override public void onBackPressed() {
        // Back is handled in priority order: an open reply box is closed; a tagged
        // DiscussionEditFragment is saved if it can submit, or reset if it holds unsaved text;
        // only then may the activity go back. While the posting overlay is up, backEnabled is
        // false and back does nothing unless an inner fragment is visible and the view model
        // reports auto refresh.
        hideSoftKeyboard();
        if (replyContainer.getVisibility() == View.VISIBLE) {
            hideReplyBox();
            return;
        }
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_inner_fragment");
        if (fragment instanceof DiscussionEditFragment) {
            final DiscussionEditFragment editFragment = (DiscussionEditFragment) fragment;
            if (editFragment.canSubmitTopic()) {
                editFragment.saveTopicFragment();
                return;
            }
            if (editFragment.hasUnsavedTopic()) {
                editFragment.resetTopicFragment();
                return;
            }
        }
        if (backEnabled || (isInnerFragmentVisible() && viewModel.getAutoRefresh())) {
            super.onBackPressed();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Observers are bound again on each resume, adding new subscriptions each time, and the
        // stored sort index is reapplied so the subtitle and the selected button match the view
        // model.
        bindObservers();
        applySortOrder(viewModel.getScrollPosition());
    }

    private void applySortOrder(int index) {
        // The old index is read before the new one is stored. Example: going from 0 to 1 makes
        // isDifferentSortOption true, so button 0 is deselected and button 1 selected; with an
        // unchanged index, as from onResume, the same button is just selected again. The index
        // must be 0 or 1 to stay inside sortButtons and the label array.
        int oldIndex = viewModel.getScrollPosition();
        boolean isDifferentSortOption = oldIndex != index;
        setSubtitle(sortLabel(index));
        setSortButtonSelected(isDifferentSortOption, oldIndex);
        setSortButtonSelected(false, index);
        viewModel.setScrollPosition(index);
    }

    private String sortLabel(int index) {
        return getResources().getStringArray(R.array.discussion_replies_sorted_by_array)[index];
    }

    private void setSubtitle(String subtitle) {
        if (toolbarSubtitle != null && subtitle != null) {
            toolbarSubtitle.setText(subtitle);
        }
    }

    private void setSortButtonSelected(boolean unselected, int buttonIndex) {
        // The flag is inverted: true deselects the button and false selects it.
        sortButtons[buttonIndex].setSelected(!unselected);
    }

    private void bindObservers() {
        observeAdapterUpdates();
        loadInitialTopic();
        bindReplyObservers();
        bindRefresh();
        bindAttachmentDownloads();
        observePermissions();
        observeUser();
        bindCommentTrigger();
        bindCloseButton();
        bindSortClicks();
    }

    private void observeAdapterUpdates() {
        // Each refresh signal from the adapter hides the sort panel and scrolls the list back to
        // the top, handled on the main thread.
        if (adapter != null) {
            subscriptions.add(adapter.getRefreshObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAdapterUpdated));
        }
    }

    private void onAdapterUpdated(Void aVoid) {
        hideSortOptions();
        if (recyclerView != null) {
            // The 300 ms delay matches the move duration set in disableItemAnimations.
            recyclerView.postDelayed(this::scrollToStart, 300L);
        }
    }

    private void scrollToStart() {
        // The app bar is expanded with animation so the topic header shows again along with the
        // first row.
        appBarLayout.setExpanded(true, true);
        // Near the end of the list it scrolls smoothly to the top; otherwise a direct jump is
        // used.
        if (isNearBottom()) recyclerView.smoothScrollToPosition(0);
        else recyclerView.scrollToPosition(0);
    }

    private void bindSortClicks() {
        bindRecentClick();
        bindMostLikesClick();
    }

    private void bindRecentClick() {
        // RxView.touches emits every MotionEvent of a gesture, not only a completed click, so
        // selectSort can run several times for one tap; repeating the same index leaves the
        // selection unchanged.
        subscriptions.add(RxView.touches(sortRecentButton)
                .subscribe(this::onRecentSortClicked));
    }

    private void onRecentSortClicked(MotionEvent motionEvent) {
        selectSort(0);
    }

    private void bindMostLikesClick() {
        subscriptions.add(RxView.touches(sortMostLikesButton)
                .subscribe(this::onMostLikesClicked));
    }

    private void onMostLikesClicked(MotionEvent motionEvent) {
        selectSort(1);
    }

    private void selectSort(int sortIndex) {
        // applySortOrder already stores the index in the view model; the adapter then reorders its
        // rows by the same index, 0 for recent and 1 for most likes.
        applySortOrder(sortIndex);
        viewModel.setScrollPosition(sortIndex);
        if (adapter != null) adapter.setSortOrder(sortIndex);
    }

    private void bindCloseButton() {
        subscriptions.add(RxView.clicks(commentButtonClose)
                .subscribe(this::onCloseCommentClicked, this::logThrowable));
    }

    private void onCloseCommentClicked(Void aVoid) {
        hideReplyBox();
    }

    private void bindCommentTrigger() {
        subscriptions.add(RxView.clicks(commentTriggerView)
                .subscribe(this::onCommentTriggerClicked, this::logThrowable));
    }

    private void onCommentTriggerClicked(Void aVoid) {
        showReplyBox();
    }

    private void loadInitialTopic() {
        loadTopic(false);
    }

    private void loadTopic(boolean force) {
        // force is passed through to the view model. The spinner appears only when the list is
        // empty, so a reload keeps existing rows on screen. Each emitted topic updates the header
        // first, then switchMap hands its replies to loadReplies and drops any mapping still
        // running for an older emission. An error is logged and stops the refresh indicator in
        // doOnError, then reaches the final error handler as well.
        subscriptions.add(viewModel.loadTopic(force)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingIfEmpty)
                .doOnError(this::onTopicLoadError)
                .doOnNext(this::onTopicLoaded)
                .switchMap(this::loadReplies)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRepliesLoaded, this::logThrowable));
    }

    private void showLoadingIfEmpty() {
        if (adapter.getItemCount() == 0) showLoading();
    }

    private void onTopicLoadError(Throwable throwable) {
        logThrowable(throwable);
        stopRefreshing();
    }

    private void onTopicLoaded(Discussion discussion) {
        Timber.d("update views @ thread -> " + Thread.currentThread().getName());
        viewModel.setTopic(discussion);
        setTopicUi(discussion);
    }

    private void onRepliesLoaded(List<Reply> replies) {
        Timber.d("onNext @ thread -> " + Thread.currentThread().getName());
        adapter.setItems(replies);
        stopRefreshing();
    }

    private Observable<List<Reply>> loadReplies(Discussion response) {
        // getReplies() is read when this method is called; subscribeOn(computation) moves the
        // formatting in mapReplies off the main thread, and an error falls back to the empty list
        // created here, so the subscriber still receives a list.
        final List<Reply> replies = new ArrayList<>();
        return Observable.just(response.getReplies())
                .subscribeOn(Schedulers.computation())
                .onErrorReturn(error -> fallbackReplies(replies, error))
                .map(newReplies -> mapReplies(replies, newReplies));
    }

    private List<Reply> fallbackReplies(List<Reply> replies, Throwable throwable) {
        logThrowable(throwable);
        return replies;
    }

    private List<Reply> mapReplies(List<Reply> replies, List<Reply> newReplies) {
        Timber.d("map @ thread -> " + Thread.currentThread().getName());
        // A null or empty list from the topic yields the empty fallback list; otherwise every
        // reply is formatted in place and the same list is returned.
        if (newReplies != null && !newReplies.isEmpty()) {
            for (Reply reply : newReplies) formatReplyBody(reply);
            return newReplies;
        }
        return replies;
    }

    private void formatReplyBody(Reply reply) {
        // Null or empty bodies become an empty string so the formatting never sees null. Newlines
        // become <br/> because the text is rendered as HTML, and image tags are removed with a
        // non-greedy match; for example a body of hi, a newline, <img src=a> and there becomes
        // hi<br/>there. A null reply is skipped.
        String body;
        if (reply != null) {
            if (reply.getBody() == null || reply.getBody().isEmpty()) {
                reply.setBody("");
            }
            body = reply.getBody();
            body = body.replace("\n", "<br/>").replaceAll("<img.+?>", "");
            reply.setFormattedBody(new FormattedText(body).toSpanned());
        }
    }

    private void setTopicUi(Discussion discussion) {
        // Called with the Intent's topic from readIntentExtras and with each fresh topic from
        // onTopicLoaded, so every bind here runs again on each load; a null topic hides the whole
        // header layout.
        if (discussion != null) {
            bindTopic(discussion);

            if (discussion.getSender() != null) {
                loadAvatar(discussion.getSender().getAvatar());
            }

            bindIdentity(discussion);
            bindAdminIndicator(discussion);
            bindMoreActions(discussion);
            discussionTitle.setText(discussion.getTitle());
            setCommentTitle(discussion.getTitle());
            bindBody(discussion.getBody());
            bindAttachment(discussion.getAttachment());
            setRepliesCount(discussion.getTotalReplies());

            if (discussion.getVisibilityOptions() != null) {
                // Only the exact string private shows the icon and any other value hides it; a
                // null value leaves the icon as it was.
                setVisibilityIcon(discussion.getVisibilityOptions().equals("private"));
            }
        } else {
            discussionItemLayout.setVisibility(View.GONE);
        }
    }

    private void setCommentTitle(String title) {
        commentDiscussionTitle.setText(title);
    }

    private void bindTopic(Discussion discussion) {
        showTopicFeedback(discussion);
        bindBodyClick();
    }

    private void showTopicFeedback(Discussion discussion) {
        if (feedbackView != null) {
            // The feedback view is filled with a blank line, the title in bold, a blank line and
            // the body; onBodyClicked makes it visible when the body text is tapped.
            feedbackView.setTitle(getString(R.string.discussion_topic_placeholder), true);
            feedbackView.setTopDividerVisible(true);
            feedbackView.showContent(FeedbackView.ContentType.TEXT,
                    null, "\n" + Utils2.wrapBold(discussion.getTitle()) + "\n\n" + discussion.getBody(), null);
        }
    }

    private void bindBodyClick() {
        discussionBody.setOnClickListener(this::onBodyClicked);
    }

    private void onBodyClicked(View view) {
        if (feedbackView != null) {
            feedbackView.setVisibility(View.VISIBLE);
        }
    }

    private void loadAvatar(String url) {
        if (url != null) {
            final View avatar = discussionAvatar;
            // Picasso loads the avatar after NetworkUtils strips a trailing question mark from the
            // URL, and fit() scales it to the ImageView's size; a null URL leaves the current
            // image in place.
            Picasso.with(avatar.getContext())
                    .load(NetworkUtils.stripTrailingQuestionMark(url))
                    .fit()
                    .into(discussionAvatar);
        }
    }

    private void bindIdentity(Discussion discussion) {
        User author = discussion.getSender();
        if (author != null && discussion.getTimestamp() != null) {
            // coalesceName picks from the formatted, first and last names; the relative time is
            // lowercased so it reads mid-sentence, and Html.fromHtml renders the bold name from
            // wrapBold. Nothing is updated when the sender or the timestamp is null.
            String authorName = Utils2.coalesceName(
                    author.getNameFormatted(), author.getFirstName(), author.getLastName());

            String dateTime = TimeFormatter.formatTimeAgo(discussion.getTimestamp()).toString().toLowerCase();

            String createdAtByText = String.format(getString(R.string.discussion_created_at_by),
                    dateTime,
                    Utils2.wrapBold(authorName));

            discussionIdentity.setText(Html.fromHtml(createdAtByText));
        }
    }

    private void bindAdminIndicator(Discussion discussion) {
        final User author = discussion.getSender();
        // isAdministrator returns a Boolean, so null counts as not an administrator; INVISIBLE
        // rather than GONE keeps the label's space in the layout.
        if (author != null && author.isAdministrator() != null && author.isAdministrator()) {
            discussionAdministratorIndicator.setVisibility(View.VISIBLE);
        } else {
            discussionAdministratorIndicator.setVisibility(View.INVISIBLE);
        }
    }

    private void bindMoreActions(Discussion discussion) {
        // The sender may be null, as setTopicUi and bindIdentity allow; the button then stays
        // hidden.
        final User author = discussion.getSender();
        // currentUserId is an Integer, so this compares by value after unboxing; the null check
        // first is required to avoid an unboxing exception.
        if (author != null && currentUserId != null && currentUserId.intValue() == author.getId()
                && isWithinEditWindow(discussion.getCanBeModifiedBeforeTimestamp())) {
            discussionMoreActionsButton.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so binding again on each topic
            // load does not stack handlers.
            bindMoreActionsClick();
        } else {
            discussionMoreActionsButton.setVisibility(View.GONE);
        }
    }

    private void bindMoreActionsClick() {
        discussionMoreActionsButton.setOnClickListener(this::onMoreActionsClicked);
    }

    private void onMoreActionsClicked(View view) {
        DialogHelper.showItemsDialog(this, R.string.discussion_more_options,
                R.array.discussion_more_array, this::onMoreOptionSelected).show();
    }

    private void onMoreOptionSelected(DialogInterface dialogInterface, int index) {
        // Same items as the replies' menu (R.array.discussion_more_array): 0 is delete, 1 is edit.
        switch (index) {
            case 0:
                confirmTopicDelete();
                break;
            case 1:
                showNewTopicEditor();
                break;
        }
    }

    private boolean isWithinEditWindow(long replyCreatedAt) {
        // Compares the argument against the current time, both in seconds, and returns true while
        // now is less than or equal to it. Example: with a limit of 1000 s, now at 999 or 1000
        // gives true and now at 1001 gives false.
        final long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        return Long.compare(now, replyCreatedAt) == -1 || Long.compare(now, replyCreatedAt) == 0;
    }

    private void bindBody(String body) {
        // Image tags are removed before conversion to a Spanned; body must not be null here.
        final Spanned formattedBody = Utils2.toSpanned(
                body.replaceAll("<img.+?>", ""), false);
        discussionBody.setText(formattedBody);
    }

    private void bindAttachment(Attachment attachment) {
        if (attachment != null) {
            String title = attachment.getTitle();
            String attachUrl = attachment.getUrl();

            // The attachment row appears only when both the title and the URL are non-empty;
            // otherwise INVISIBLE keeps its space in the layout.
            if (title != null && !title.isEmpty() && attachUrl != null && !attachUrl.isEmpty()) {
                discussionAttachmentView.setName(title);
                discussionAttachmentView.setVisibility(View.VISIBLE);
                bindAttachmentClick(attachment);
            } else {
                discussionAttachmentView.setVisibility(View.INVISIBLE);
            }

        } else {
            discussionAttachmentView.setVisibility(View.INVISIBLE);
        }

    }

    private void bindAttachmentClick(Attachment attachment) {
        if (discussionAttachmentView != null) {
            // Each call adds another click subscription to subscriptions, and its lambda captures
            // the attachment of this bind.
            subscriptions.add(discussionAttachmentView.getClickObservable()
                    .subscribe(date -> onAttachmentClicked(attachment, date),
                            this::logThrowable));
        }
    }

    private void onAttachmentClicked(Attachment attachment, Void date) {
        // Handing the attachment to the adapter first lets the header's attachment use the same
        // download path as the reply attachments in downloadAttachment.
        adapter.setAttachment(attachment);
        downloadAttachment();
    }

    private void setRepliesCount(int replies) {
        discussionRepliesTextView.setText(String.valueOf(replies));
    }

    private void setVisibilityIcon(boolean isPrivate) {
        discussionVisibilityIcon.setVisibility(isPrivate
                ? View.VISIBLE
                : View.GONE);
    }

    private void scrollToReply(int index) {
        // -1 stands for the last row and -2 for the first; other values are used as positions.
        // When the visible rows already fill the space under the app bar, the bar is collapsed
        // without animation so the target row is not hidden behind it.
        if (index == -1) index = adapter.getItemCount()-1;
        else if (index == -2) index = 0;
        if (isListOverflowing()) appBarLayout.setExpanded(false, false);
        recyclerView.smoothScrollToPosition(index);
    }

    private boolean isNearBottom() {
        // True when ten or fewer items lie at or past the last visible row. Example: 50 items with
        // row 42 last visible gives 8, so true; a layout manager that is not linear, or a null
        // adapter, gives false.
        final int bufferRowsToBottom = 10;
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleRow = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            return adapter != null
                    && (adapter.getItemCount() - lastVisibleRow) <= bufferRowsToBottom;
        }
        return false;
    }

    private boolean isListOverflowing() {
        // Compares the summed height of the visible rows with the list height minus the app bar
        // height. Example: rows totalling 1500 px in an 1800 px list under a 400 px app bar give
        // 1500 >= 1400, so true. The cast relies on the LinearLayoutManager set in
        // setupRecyclerView.
        return visibleHeight((LinearLayoutManager) recyclerView.getLayoutManager())
                >= (recyclerView.getHeight() - appBarLayout.getHeight());
    }

    private int visibleHeight(LinearLayoutManager layoutManager) {
        // Returns 0 when there are no children or no visible positions; otherwise it sums the
        // measured heights of the children fetched by getChildAt for each index from the first to
        // the last visible one, counting a missing child as 0.
        if (layoutManager.getChildCount() <= 0) return 0;
        final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1) return 0;
        int height = 0;
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            final View visibleView = layoutManager.getChildAt(i);
            height += visibleView == null ? 0 : visibleView.getMeasuredHeight();
        }
        return height;
    }

    private void bindReplyObservers() {
        bindEditRequests();
        bindDeleteRequests();
        bindLikeRequests();
    }

    private void bindDeleteRequests() {
        // Delete requests from rows always go through a confirmation dialog first.
        subscriptions.add(adapter.getDeleteSubject()
                .subscribe(this::confirmDelete));
    }

    private void confirmDelete(Reply reply) {
        final AlertDialog dialog = DialogHelper
                .showConfirmDialog(this, R.string.discussion_delete_title,
                        R.string.discussion_delete_message, R.string.dialog_action_delete,
                        (d, i) -> onDeleteConfirmed(reply, d, i));
        setDialogShowListener(dialog);
        dialog.show();
    }

    private void onDeleteConfirmed(Reply reply, DialogInterface dialog, int which) {
        // Only the positive button deletes; any other button passes false, and nothing happens.
        deleteReply(reply, which == DialogInterface.BUTTON_POSITIVE);
    }

    private void deleteReply(Reply reply, boolean confirmed) {
        if (confirmed) {
            // The row is removed before the request, so the list changes at once; a failure
            // reloads the topic, which brings the row back.
            adapter.removeItem(reply);
            subscriptions.add(viewModel.fetchTopicStatus(reply.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDeleteResult, this::onDeleteError));
        }
    }

    private void onDeleteResult(StatusResponse result) {
        // A status without success is routed into onDeleteError, so both kinds of failure reload
        // the topic and show the same toast.
        if (!result.isSuccess()) {
            onDeleteError(new Throwable());
        }
    }

    private void onDeleteError(Throwable throwable) {
        loadTopic(false);
        showToast(getString(R.string.discussion_reply_delete_error));
        Timber.e(throwable, "Reply could not be deleted.");
    }

    private void setDialogShowListener(AlertDialog dialog) {
        // Button colours are set on show because AlertDialog's buttons are only available once the
        // dialog is shown; positive turns red and negative gray.
        dialog.setOnShowListener(d -> colorDialogButtons(dialog, d));
    }

    private void colorDialogButtons(AlertDialog dialog, DialogInterface dialogInterface) {
        final int redColor = ResourcesCompat.getColor(getResources(),
                android.R.color.holo_red_dark, getTheme());
        final int grayColor = ResourcesCompat.getColor(getResources(),
                R.color.gray_darker, getTheme());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(redColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(grayColor);
    }

    private void bindEditRequests() {
        subscriptions.add(adapter.getEditSubject().subscribe(this::openEditor));
    }

    private void openEditor(Reply reply) {
        // The reply is stored as pending in the view model, and the editor gets mode 1 when the
        // reply's parent id is 0 and 2 otherwise (showNewTopicEditor passes 0); it reveals from
        // the centre of the root view.
        final RevealBounds bounds = fullScreenBounds();
        viewModel.setPendingPost(reply);
        showInnerFragment(DiscussionEditFragment.newInstance(
                reply.getParentId() == 0
                        ? 1
                        : 2,
                bounds));
    }

    private void bindReplyRequests() {
        subscriptions.add(adapter.getReplySubject().subscribe(this::openReplyFor));
    }

    private void openReplyFor(ReplyTarget holder) {
        // The tapped reply becomes the current post, and the reveal starts from the centre of the
        // tapped row.
        viewModel.setCurrentPost(holder.getReply());
        showInnerFragment(DiscussionReplyFragment.newInstance(viewBounds(holder)));
    }

    private RevealBounds fullScreenBounds() {
        // Example: a 1080 by 1920 root gives a centre of (540, 960) and the full size; integer
        // division drops half pixels.
        final RevealBounds bounds = new RevealBounds();
        final int height = rootView.getHeight();
        final int width = rootView.getWidth();
        bounds.setCenterX(width / 2);
        bounds.setCenterY(height / 2);
        bounds.setWidth(width);
        bounds.setHeight(height);
        return bounds;
    }

    private RevealBounds viewBounds(ReplyTarget holder) {
        final RevealBounds bounds = new RevealBounds();
        // The centre is the row's position in its parent plus half its size: x 0, width 1080, y
        // 300 and height 200 give (540, 400). Width and height still span the root view.
        final int centerX = (int)holder.getView().getX() + (holder.getView().getWidth() / 2);
        final int centerY = (int)holder.getView().getY() + (holder.getView().getHeight() / 2);
        bounds.setCenterX(centerX);
        bounds.setCenterY(centerY);
        bounds.setHeight(rootView.getHeight());
        bounds.setWidth(rootView.getWidth());
        return bounds;
    }

    private void showInnerFragment(Fragment fragment) {
        // The container is shown before the transaction; replace and the back stack entry both use
        // the tag tag_inner_fragment, which onBackPressed, isInnerFragmentVisible and
        // hideInnerFragment look up.
        commentContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_comment, fragment, "tag_inner_fragment")
                .addToBackStack("tag_inner_fragment")
                .commit();
    }

    private void hideInnerFragment() {
        // The fragment is removed explicitly and its back stack entry popped, so a later back
        // press does not return to it; with no tagged fragment only the container is hidden.
        commentContainer.setVisibility(View.GONE);
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_inner_fragment");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).setTransition(0).commit();
            getSupportFragmentManager().popBackStack();
        }
    }

    private boolean isInnerFragmentVisible() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_inner_fragment");
        return fragment != null && fragment.isVisible();
    }

    private void bindRefresh() {
        subscriptions.add(RxSwipeRefreshLayout.refreshes(swipeRefreshLayout)
                .subscribe(this::onRefresh));
    }

    private void onRefresh(Void view) {
        // A pull-to-refresh forces a reload, and the indicator is stopped at once rather than when
        // the result arrives; the loading bar only appears if the list is empty.
        loadTopic(true);
        stopRefreshing();
    }

    private void stopRefreshing() {
        // Also hides the loading bar, so both the success and the error path of loadTopic clear
        // both indicators.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideLoading();
    }

    private void bindAttachmentDownloads() {
        subscriptions.add(adapter.getDownloadSubject()
                .subscribe(this::onDownloadRequested));
    }

    private void onDownloadRequested(Boolean aVoid) {
        downloadAttachment();
    }

    protected void downloadAttachment() {
        // From Android 6.0 (API 23) the storage permission is granted at runtime, so the download
        // waits for it; older versions, or an existing grant, start at once with a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !hasStoragePermission()) {
            requestStoragePermission();
        } else {
            showToast(getString(R.string.attachment_download_started));
            adapter.startDownload();
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // When the system says a rationale should be shown, only the permission error toast
        // appears and no request is made; otherwise the request uses code 1001, which
        // onRequestPermissionsResult checks.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            showToast(getString(R.string.attachment_permission_error));

        } else {

            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1001);
        }
    }

    private void showToast(String text) {
        // Every toast text is also logged at error level.
        ViewUtils.showStyledToast(this, text, Toast.LENGTH_SHORT).show();
        Timber.e(text);
    }

    private void registerDownloadReceiver() {
        // Runs for every system download-complete broadcast, since the filter matches only the
        // action; the outcome depends on adapter.getDownloadId() alone, where -1 shows the general
        // error toast.
        downloadReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2L);
                if (adapter.getDownloadId() == -1) {
                    showToast(getString(R.string.attachment_general_error));
                } else {
                    adapter.getDownloadId();
                }
            }
        };

        registerReceiver(downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the request code from requestStoragePermission; a grant starts the download
        // directly, without the started toast that downloadAttachment shows.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                adapter.startDownload();
            } else {
                showToast(getString(R.string.attachment_permission_error));
            }
        }
    }

    private void observePermissions() {
        // Each refresh signal from the view model forces a reload and closes any open editor or
        // reply fragment; an error also closes it through onPostError.
        subscriptions.add(viewModel.getRefreshSubject()
                .subscribe(this::onPermissionsChanged, this::onPostError));
    }

    private void onPermissionsChanged(Boolean aVoid) {
        loadTopic(true);
        hideInnerFragment();
    }

    private void observeUser() {
        // The unit's permissions decide whether commenting is offered; on error the comment
        // controls are hidden, the same as when permission is denied.
        subscriptions.add(viewModel.loadUnit()
                .subscribe(this::applyPermissions, this::onPermissionsError));
    }

    private void applyPermissions(Permissions permissions) {
        // With comment permission, showTopicControls adds the reply, draft, post and edit
        // subscriptions, so each emission of permissions adds another set of them.
        if (permissions.getDiscussionComment()) {
            showCommentViews();
            showTopicControls();
            adapter.setShowActions(true);
        } else {
            hideCommentViews();
            adapter.setShowActions(false);
        }
    }

    private void showNewTopicEditor() {
        // Edits the topic itself, chosen from the more-actions menu, in mode 0 with a full-screen
        // reveal.
        showInnerFragment(
                DiscussionEditFragment
                        .newInstance(0,
                                fullScreenBounds()));
    }

    private void confirmTopicDelete() {
        // The id is captured before the dialog opens, so the confirm lambda deletes the topic that
        // was shown at that moment.
        final Integer topicId = viewModel.getTopic().getId();
        final AlertDialog dialog =
                DialogHelper.showConfirmDialog(this, R.string.discussion_delete_title,
                        R.string.discussion_topic_delete_message, R.string.dialog_action_delete,
                        (d, i) -> onTopicDeleteConfirmed(topicId, d, i));
        setDialogShowListener(dialog);
        dialog.show();
    }

    private void onTopicDeleteConfirmed(Integer topicId, DialogInterface dialog, int which) {
        deleteTopic(topicId, which == DialogInterface.BUTTON_POSITIVE);
    }

    private void deleteTopic(Integer topicId, boolean confirmed) {
        if (confirmed) {
            subscriptions.add(viewModel.fetchTopic(topicId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTopicDeleted, this::onTopicDeleteError));
        }
    }

    private void onTopicDeleted(StatusResponse statusResponse) {
        // A successful delete closes the screen since the topic is gone; a status without success
        // shows the generic action error.
        if (statusResponse.isSuccess()) finish();
        else showToast(getString(R.string.action_error));
    }

    private void onTopicDeleteError(Throwable throwable) {
        Timber.e(throwable, "Could not delete the topic at the moment.");
        showToast(getString(R.string.action_error));
    }

    private void showTopicControls() {
        bindReplyRequests();
        observeReplyDraft();
        observePostedReplies();
        observeReplyEdits();
    }

    private void showCommentViews() {
        commentViews.setVisibility(View.VISIBLE);
    }

    private void hideCommentViews() {
        commentViews.setVisibility(View.GONE);
    }

    private void onPermissionsError(Throwable throwable) {
        hideCommentViews();
        adapter.setShowActions(false);
        Timber.e(throwable, "Could not get discussions permissions");
    }

    private void observeReplyDraft() {
        subscriptions.add(viewModel.getNavigationEvents().subscribe(this::onReplyDraft, this::onReplyClickError));
    }

    private void onReplyDraft(IdLabelPair pair) {
        // The pair's label is the comment text and its id the attachment id (see
        // buildReplyRequest). The overlay goes up first and disables back, and every outcome of
        // sendReplyIfOnline and submitReply removes it again through hideOverlay.
        showOverlay();
        hideSoftKeyboard();
        final ReplyRequest postReplyRequestBody = buildReplyRequest(pair);
        sendReplyIfOnline(postReplyRequestBody);
    }

    private void showOverlay() {
        overlay.setVisibility(View.VISIBLE);
        backEnabled = false;
    }

    private void hideOverlay() {
        overlay.setVisibility(View.GONE);
        backEnabled = true;
    }

    private ReplyRequest buildReplyRequest(IdLabelPair pair) {
        // The parent id is left null; only the discussion id, the text and the attachment id are
        // filled in.
        return new ReplyRequest
                .ReplyRequestBuilder()
                .withParentId(null)
                .withDiscussionId(viewModel.getTopic().getId())
                .withReplyText(pair.getLabel())
                .withAttachmentId(pair.getId())
                .build();
    }

    private void sendReplyIfOnline(ReplyRequest postReplyRequestBody) {
        // Connectivity is checked before any request, so an offline user gets the no-network
        // message and the overlay is removed.
        if (!NetworkUtils.isOnline(this)) {
            showPostError(new Throwable(getString(R.string.error_no_network)));
        } else {
            submitReply(postReplyRequestBody);
        }
    }

    protected void submitReply(ReplyRequest postReplyRequestBody) {
        subscriptions.add(viewModel.createPost(postReplyRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReplySubmitted, this::onSubmitError));
    }

    private void onSubmitError(Throwable throwable) {
        // The user sees the generic error message whatever the cause of the failure.
        showPostError(new Throwable(getString(R.string.general_error)));
    }

    private void onReplySubmitted(ReplyResponse response) {
        // Success needs both a success flag and a returned reply; the reply is formatted like
        // loaded ones before it is added to the list.
        if (response.isSuccess() && response.getReply() != null) {
            hideOverlay();
            clearReplyField();
            hideReplyBox();
            formatReplyBody(response.getReply());
            adapter.addComment(response.getReply());
            // -1 is mapped by scrollToReply to the last adapter position, where addComment
            // appended the new comment, so this lands at the end of the list.
            scrollToReply(-1);
        } else {
            showPostError(new Throwable(getString(R.string.error_server_error)));
        }
    }

    private void clearReplyField() {
        if (replyFragment != null) {
            replyFragment.reset();
        }
    }

    private void showPostError(Throwable throwable) {
        hideOverlay();
        Timber.e(throwable, throwable.getMessage());
        showToast(throwable.getMessage());
    }

    private void onReplyClickError(Throwable throwable) {
        Timber.e("Could not receive click event from reply fragment");
    }

    private void bindLikeRequests() {
        // Each vote event carries an adapter index. The row is toggled locally first, then
        // concatMap sends the requests one at a time in arrival order, so quick repeated taps
        // reach the server in the same order. sendVote turns errors into an empty stream, which
        // keeps this subscription alive after a failed request.
        subscriptions.add(adapter.getVoteSubject()
                .flatMap(this::toggleLike)
                .concatMap(this::likeRequest)
                .subscribe(DiscussionActivity::bindLikeResult, DiscussionActivity::logError));
    }

    /**
     * A successful response needs no handling because the row was already changed in toggleLike.
     */
    @SuppressWarnings("EmptyMethod")
    private static void bindLikeResult(StatusResponse statusResponse) {
    }

    private Observable<Pair<Reply, Integer>> toggleLike(Integer adapterIndex) {
        // getVoted is read before toggling to pick the direction: a voted row is unvoted and any
        // other row upvoted.
        final Reply vote = (Reply) adapter.getItem(adapterIndex);
        if (vote.getVoted())
            adapter.unvoteAt(adapterIndex);
        else
            adapter.upvoteAt(adapterIndex);

        return Observable.just(new Pair<>(vote, adapterIndex));
    }

    private Observable<StatusResponse> likeRequest(Pair<Reply, Integer> vote) {
        final Reply reply = vote.first;
        // Sends the state after toggling, so getVoted here is the value the user just chose.
        return sendVote(reply.getId(), reply.getVoted(), vote.second);
    }

    private static void logError(Throwable throwable) {
        Timber.e(throwable.getMessage());
    }

    private Observable<StatusResponse> sendVote(int topicId, boolean liked, int position) {
        // Errors are absorbed here so they never end the chain built in bindLikeRequests.
        return viewModel.voteTopic(topicId, liked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> onVoteError(liked, position, throwable));
    }

    private Observable<StatusResponse> onVoteError(boolean liked, int position, Throwable throwable) {
        // Only network errors undo the local toggle by applying the opposite action at the same
        // position, so a like that failed is unvoted again; other errors keep the local state and
        // show nothing.
        if (NetworkUtils.isNetworkError(throwable)) {
            showToast(getString(R.string.error_no_network));
            if (liked) adapter.unvoteAt(position);
            else adapter.upvoteAt(position);
        }
        return Observable.empty();
    }

    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    private void observePostedReplies() {
        subscriptions.add(viewModel.getPostsSubject().subscribe(this::onReplyPosted, this::onPostError));
    }

    private void onReplyPosted(Reply response) {
        // The new reply is formatted like loaded ones, added through addReply, and the list
        // scrolls to getReplyCount() + 1 before the inner fragment closes.
        formatReplyBody(response);
        adapter.addReply(response);
        scrollToReply(adapter.getReplyCount() + 1);
        hideInnerFragment();
    }

    private void onPostError(Throwable throwable) {
        hideInnerFragment();
        Timber.e("Could not determine if comment is posted.");
    }

    private void observeReplyEdits() {
        subscriptions.add(viewModel.getUpdatesSubject().subscribe(this::onReplyEdited, this::onPostError));
    }

    private void onReplyEdited(Reply response) {
        // updateItem replaces the edited reply's row once its body is formatted, and the editor is
        // then closed.
        formatReplyBody(response);
        adapter.updateItem(response);
        hideInnerFragment();
    }

    private void showReplyBox() {
        // The list is hidden while the comment is written so the reply box takes its place;
        // hideReplyBox reverses both steps.
        replyContainer.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        focusReplyField();
    }

    private void hideReplyBox() {
        // Both views are null-checked before their visibility changes.
        hideSoftKeyboard();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (replyContainer != null) {
            replyContainer.setVisibility(View.GONE);
        }
    }

    private void logThrowable(Throwable throwable) {
        // Only the message is logged, prefixed with the class name; the stack trace is not.
        Timber.e("DiscussionActivity -> " + throwable.getMessage());
    }

}
