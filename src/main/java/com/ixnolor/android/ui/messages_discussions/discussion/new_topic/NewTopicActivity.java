/*
 * Hosts the new-topic screen. Its job is to link the topic fragment's view model into an
 * activity-scoped DiscussionViewModel, then react to what that fragment emits. On each resume it
 * subscribes to title resource ids, which retitle the toolbar, and to finished topic requests,
 * which are sent through createTopic on the io scheduler. While a request runs, an overlay is
 * shown and the final back step is blocked. Success opens the new discussion and finishes this
 * screen. Any failure hides the overlay and shows a toast.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.new_topic;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.DiscussionRequest;
import com.ixnolor.android.data.model.response.DiscussionResponse;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.messages_discussions.discussion.DiscussionViewModel;
import com.ixnolor.android.ui.messages_discussions.discussion.view_topic.DiscussionActivity;
import com.ixnolor.android.util.view.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NewTopicActivity extends BaseActivity {

    /**
     * This is null when the layout holds no fragment in topic_container. Back handling and the
     * view model link both check for that.
     */
    private TopicFragment topicFragment;
    private DiscussionViewModel viewModel;

    //
    // Injected
    //

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.overlay)
    ViewGroup overlay;

    //
    // Fields
    //

    private boolean backEnabled = true;

    //
    // Lifecycle
    //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_topic);
        setUp();
    }

    //
    // Set up
    //

    private void setUp() {
        // The order matters. Views must be bound and the view model created before the fragment is
        // linked, and the overlay and toolbar views must be bound before they are touched.
        initViewModel();
        restoreFragment();
        setOverlayText();
        setupToolbar();
    }

    private void initViewModel() {
        getComponent().inject(this);
        ButterKnife.bind(this);
        // The view model is scoped to this activity, so the same instance survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(DiscussionViewModel.class);
    }

    private void restoreFragment() {
        topicFragment = (TopicFragment) getSupportFragmentManager().findFragmentById(R.id.topic_container);
        // The subscriptions made in onResume read through this link.
        if (topicFragment != null) viewModel.setNewTopicViewModel(topicFragment.getViewModel());
    }

    private void setOverlayText() {
        if (overlay == null) return;

        TextView txtLoading = overlay.findViewById(R.id.overlay_text);
        if (txtLoading != null) txtLoading.setText(getString(R.string.discussion_creating_topic));
    }

    private void setupToolbar() {
        setToolbarTitle(R.string.discussion_new_topic);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setToolbarTitle(int resId) {
        toolbar.setTitle(getString(resId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is routed through onBackPressed, so the up arrow follows the same step-by-step back
        // rules.
        if (item.getItemId() == android.R.id.home) onBackPressed();

        return false;
    }

    @Override
    public void onBackPressed() {
        // The back steps run in a fixed order: close the audience search and reset the title, else
        // hide the audience overlay, else leave. Only the last step obeys backEnabled.
        hideSoftKeyboard();

        if (topicFragment != null) {
            if (topicFragment.isAudienceSearchVisible()) {
                topicFragment.resetView();
                setToolbarTitle(R.string.discussion_new_topic);
                return;
            }

            if (topicFragment.isAudienceOverlayVisible()) {
                topicFragment.hideAudienceOverlay();
                return;
            }
        }

        if (backEnabled) super.onBackPressed();
    }

    //
    // Lifecycle
    //

    @Override
    protected void onResume() {
        super.onResume();
        // The subscriptions are added on every resume rather than once in onCreate.
        subscribeAll();
    }

    //
    // Subscriptions
    //

    private void subscribeAll() {
        subscribeTitle();
        subscribeSubmit();
    }

    private void subscribeTitle() {
        subscriptions.add(viewModel
                .getNewTopicId()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTitleFromId, this::logTitleError));
    }

    private void setTitleFromId(Integer resId) {
        setToolbarTitle(resId);
    }

    private void logTitleError(Throwable error) {
        Timber.e(error, "Could not set title from topic fragment");
    }

    private void subscribeSubmit() {
        // No schedulers are set, so submitTopic runs on whatever thread the fragment emits from.
        subscriptions.add(viewModel
                .getNewTopic()
                .subscribe(topic -> submitTopic(topic), error -> showError(error)));
    }

    private void submitTopic(DiscussionRequest newTopic) {
        showLoading();

        subscriptions.add(viewModel
                .createTopic(newTopic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSubmitResult, this::showSubmitError));
    }

    private void showSubmitError(Throwable error) {
        // The original throwable is replaced by a generic message, so the toast never shows server
        // or network details.
        String message = getString(R.string.general_error);
        showError(new Throwable(message));
    }

    private void handleSubmitResult(DiscussionResponse response) {
        // Success needs both the flag and a discussion. A successful response with no discussion
        // counts as a failure.
        if (response.isSuccess() && response.getDiscussion() != null) {
            startActivity(DiscussionActivity.createIntent(this, response.getDiscussion(), true));
            // The overlay is left visible here because the activity is finishing anyway.
            finish();
        } else {
            hideLoading();
            String error = getString(R.string.error_server_error);
            showError(new Throwable(error));
        }
    }

    //
    // Errors
    //

    private void showError(Throwable error) {
        // Hiding the overlay also turns back navigation on again. This happens for every error
        // path that ends here.
        hideLoading();
        Timber.e(error, error.getMessage());
        showMessage(error.getMessage());
    }

    private void showMessage(String message) {
        ViewUtils.showStyledToast(this, message, Toast.LENGTH_SHORT).show();
        Timber.e(message);
    }

    //
    // Loading
    //

    private void showLoading() {
        overlay.setVisibility(View.VISIBLE);
        // Because the flag is cleared, back presses during a request can still close the audience
        // views but cannot leave the screen.
        backEnabled = false;
    }

    private void hideLoading() {
        overlay.setVisibility(View.GONE);
        backEnabled = true;
    }
}
