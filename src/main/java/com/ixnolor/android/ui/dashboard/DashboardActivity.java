package com.ixnolor.android.ui.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.content.FeatureAdvertisements;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.entity.message.MessagesResponse;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.messages_discussions.discussion.new_topic.NewTopicActivity;
import com.ixnolor.android.ui.messages_discussions.message.new_message.NewMessageActivity;
import com.ixnolor.android.ui.profile.ProfileFragment;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.view.FeatureNotificationView;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.SentNotificationView;
import com.ixnolor.android.util.view.ViewUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Manages Courses, Search, Messages, Discussions and Profile tabs.
 */
public class DashboardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ViewGroup toolbar;

    @BindView(R.id.button_start)
    ImageButton toolbarStartButton;

    @BindView(R.id.text_view_title)
    TextView toolbarTitleTextView;

    @BindView(R.id.text_view_subtitle)
    TextView toolbarSubtitleTextView;

    @BindView(R.id.button_end)
    ImageButton toolbarEndButton;


    @BindView(R.id.sort_group_container)
    LinearLayout sortGroupContainer;

    @BindView(R.id.sort_alphabetical_button)
    Button sortAlphabeticalButton;

    @BindView(R.id.sort_accessed_button)
    Button sortLastAccessedButton;

    @BindView(R.id.sort_progress_button)
    Button sortByProgressButton;

    @BindView(R.id.sort_category_button)
    Button sortByCategoryButton;

    @BindView(R.id.discussions_sort_group_container)
    LinearLayout discussionsSortGroupContainer;

    @BindView(R.id.sort_recent_button)
    Button sortRecentButton;

    @BindView(R.id.sort_active_button)
    Button sortActiveButton;

    @BindView(R.id.sort_recently_active_button)
    Button sortRecentlyActiveButton;


    @BindView(R.id.dashboard_notification_view)
    SentNotificationView sentNotificationView;

    @BindView(R.id.feature_notification_view)
    FeatureNotificationView featureNotificationView;

    @BindView(R.id.feedback_view)
    FeedbackView feedbackView;


    @BindView(R.id.nav_courses_frame_layout)
    FrameLayout navCoursesTab;

    @BindView(R.id.nav_search_frame_layout)
    FrameLayout navSearchTab;

    @BindView(R.id.nav_messages_frame_layout)
    FrameLayout navMessagesTab;

    @BindView(R.id.nav_messages_indicator)
    TextView messagesIndicator;

    @BindView(R.id.nav_discussions_frame_layout)
    FrameLayout navDiscussionsTab;

    @BindView(R.id.nav_profile_frame_layout)
    FrameLayout navProfileTab;

    @BindView(R.id.current_tab_marker)
    View currentTabMarker;

    @BindView(R.id.nav_bar_layout)
    ConstraintLayout navbarConstraintLayout;


    DashboardViewModel viewModel;

    private FrameLayout[] navTabs;

    private boolean hasMessagesAccess;

    private boolean canCreateDiscussion;

    private DashboardTabController fragmentSwitcher;

    private Button[] coursesSortButtons;

    private Button[] discussionsSortButtons;

    private boolean sortGroupVisible;

    private boolean discussionsSortVisible;

    private boolean listLayout;


    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        getComponent().inject(this);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
        initView();
    }

    private void initView() {
        createFragmentSwitcher();
        setupSortButtons();
        showCourses();
        initNavTabs();
    }

    private void createFragmentSwitcher() {
        fragmentSwitcher = new DashboardTabController(getSupportFragmentManager(), R.id.dashboard_container);
    }

    /**
     * Display Courses tab by default.
     */
    private void showCourses() {
        setupCoursesScreen();
    }

    /**
     * Sets screen title to the passed value.
     *
     * @param titleResId
     *          the string resource of the title
     */
    private void setToolbarTitle(final int titleResId) {
        if (toolbarTitleTextView != null) {
            toolbarTitleTextView.setText(titleResId);
        }
    }

    /**
     * Hide toolbar's end button.
     *
     * For example, end button is hidden in Search tab.
     */
    private void hideToolbarEndButton() {
        if (toolbarEndButton != null) {
            toolbarEndButton.setVisibility(View.GONE);
        }
    }

    /**
     * Initializes navigation tabs.
     */
    private void initNavTabs() {
        FrameLayout[] navTabs = {navCoursesTab, navSearchTab, navMessagesTab, navDiscussionsTab, navProfileTab};
        this.navTabs = navTabs;
    }

    /******************
     * Sort buttons
     ******************/

    /**
     * Binds Courses and Discussion sort buttons.
     */
    private void setupSortButtons() {
        setupCoursesSortButtons();
        setupDiscussionsSortButtons();
    }

    /**
     * Binds Courses sort buttons.
     */
    private void setupCoursesSortButtons() {
        Button[] buttons = {
                sortAlphabeticalButton,
                sortLastAccessedButton,
                sortByProgressButton,
                sortByCategoryButton
        };
        this.coursesSortButtons = buttons;
        tintSortButtons(buttons);
    }

    /**
     * Tints sort button icons.
     *
     * @param buttons
     *          the sort buttons
     */
    private void tintSortButtons(final Button[] buttons) {
        for (final Button button : buttons) {
            Drawable selectorDrawable = button.getCompoundDrawables()[1];

            DrawableCompat.setTintList(selectorDrawable,
                    ResourcesCompat.getColorStateList(getResources(), R.color.selector_sort_button, getTheme()));
        }
    }

    /**
     * Bind Discussions sort buttons.
     */
    private void setupDiscussionsSortButtons() {
        Button[] buttons = {sortRecentButton, sortActiveButton, sortRecentlyActiveButton};
        this.discussionsSortButtons = buttons;
        setButtonIcon(sortActiveButton, R.drawable.ic_sort_active);
        tintSortButtons(buttons);
    }

    /**
     * Set button's icon.
     *  @param button
     *          the button
     * @param iconResId
*          the icon resource id
     */
    private void setButtonIcon(Button button, int iconResId) {
        button.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(this, iconResId), null, null);
    }

    /*
        Lifecycle
     */

    @Override protected void onResume() {
        super.onResume();
        // Every tab icon is first painted unselected so that restoreNavState() and the flag branch
        // below only need to re-tint the selected tab.
        resetNavTabTints();
        loadDashboardData();
        restoreNavState();

        // A one-shot flag on the application: it is cleared at once so the Profile jump and
        // offline state apply only to the first resume after it was set.
        if (MainApplication.getInstance().isFlag()) {
            MainApplication.getInstance().setFlag(false);
            // Index 4 is Profile in navTabs; selectNavTab() runs before the view model is told,
            // because it compares against the previously stored tab to un-highlight it.
            selectNavTab(4);
            viewModel.setDiscussionSubject(4);
            viewModel.setOfflineState(true);
        } else {
            viewModel.setOfflineState(false);
        }

        // Show the feature announcement
        checkDarkModeAnnouncement();
    }

    /******************************************************
     * Dark Mode "What's New" announcement
     ******************************************************/

    /**
     * Shows the Dark Mode "What's New" announcement dialog if it has not been advertised previously.
     */
    private void checkDarkModeAnnouncement() {
        // Return early so the announcement never shows twice, even across resumes.
        if (FeatureAdvertisements.isAdvertised(FeatureAdvertisements.Feature2.DARK_MODE)) {
            return;
        }

        showDarkModeAnnouncement();

        // Mark as advertised
        FeatureAdvertisements.markAdvertised(FeatureAdvertisements.Feature2.DARK_MODE);
    }

    private void showDarkModeAnnouncement() {
        int msgResId;

        if (ViewUtils.isAndroid10OrLater() && ViewUtils.isDarkMode(this)) {
            // If user automatically switched to Dark mode (bc of Android 10 Dark mode), show a different message
            msgResId = R.string.dark_mode_announcement_automatically_switched;
        } else {
            msgResId = R.string.dark_mode_announcement;
        }

        featureNotificationView.setText(msgResId);

        // Dismiss the dialog when clicked
        featureNotificationView.getClickObservable()
                .map(this::dismissFeatureNotification)
                .delay(featureNotificationView.getAnimationDurationInMillis() / 2L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDarkModeAnnouncementDismissed);

        featureNotificationView.show();
    }

    /**
     * Returns null only so it can serve as a mapping function in the click chain; the value is not
     * used.
     */
    private Object dismissFeatureNotification(final Void aVoid) {
        featureNotificationView.hide();
        return null;
    }

    private void onDarkModeAnnouncementDismissed(final Object aVoid) {
        openProfileAfterFeedback();
    }

    /**
     * Selects Profile tab in order to show the user
     * where to find the Dark mode.
     */
    private void openProfileAfterFeedback() {
        if (navProfileTab == null) return;
        // performClick() goes through the Profile tab's Rx binding, so selection, tint and view
        // model update happen as for a user tap.
        navProfileTab.performClick();
        // The 350 ms delay lets the tab switch and the 300 ms marker transition finish before the
        // feedback view appears.
        feedbackView.postDelayed(this::showFeedbackView, 350L);
    }

    private void showFeedbackView() {
        feedbackView.setVisibility(View.VISIBLE);
    }

    /**
     * Restore selected tab, Courses and Discussions sort order.
     */
    private void restoreNavState() {
        // navTabs is indexed by the value from getCourseCount(), so that value must stay in 0..4
        // (Courses, Search, Messages, Discussions, Profile); anything else throws
        // ArrayIndexOutOfBoundsException. This runs after bindNavTabs() in onResume, so the click
        // reaches the Rx listeners and re-applies selection and the tab screen.
        navTabs[viewModel.getCourseCount()].performClick();
        // The Courses sort index is read from getDiscussionCount() and the Discussions sort index
        // from getUnreadCount(); the view model getters are used under these names throughout this
        // class, so keep the pairing consistent when changing either.
        selectCoursesSort(viewModel.getDiscussionCount());
        selectDiscussionsSort(viewModel.getUnreadCount());
    }

    /**
     * Loads and displays dashboard data.
     */
    private void loadDashboardData() {
        // Called from onResume, so each resume adds new subscriptions to the same container; the
        // handlers must tolerate being invoked by several subscribers.
        observeSelectedTab();
        loadUserPermissions();
        bindSortButtonListeners();
        bindNavTabs();
    }

    /**
     * Shows the screen of the selected tab.
     */
    private void observeSelectedTab() {
        // Values 0..4 map to tab screens; any other value is ignored, and an error falls back to
        // the Courses screen.
        subscriptions.add(
                viewModel.observeDiscussionCount().subscribe(new Observer<Integer>() {
                    @Override public void onCompleted() { /* No Action */ }

                    @Override public void onNext(final Integer selectedTab) {
                        switch (selectedTab) {
                            case 0:
                                setupCoursesScreen();
                                break;
                            case 1:
                                openSearchTab();
                                break;
                            case 2:
                                openMessagesTab();
                                break;
                            case 3:
                                openDiscussionsTab();
                                break;
                            case 4:
                                openProfileTab();
                                break;
                        }
                    }

                    @Override public void onError(final Throwable throwable) {
                        setupCoursesScreen();
                    }
                }));
    }

    /**
     * Displays Courses screen.
     */
    private void setupCoursesScreen() {
        // Subtitle
        showSubtitle();

        // Title
        setToolbarTitle(R.string.nav_courses);

        // Courses screen
        showTabFragment(0);

        // Start button
        showStartButton();
        // The start button's listener is replaced on every tab switch, because Discussions uses
        // the same button for its own sort group.
        setStartButton(R.drawable.ic_toolbar_sort, this::onSortButtonClicked);

        // Display End button
        showEndButton();
        // setEndButton() is called again inside updateViewToggle() with a null listener; that call
        // keeps this listener and only changes the icon.
        setEndButton(R.drawable.ic_toolbar_grid, this::onListToggleClicked);
        // The icon must follow the saved layout mode, not the grid default set just above.
        updateViewToggle();

        selectCoursesSort(viewModel.getDiscussionCount());
    }


    /**
     * Displays Courses sort buttons when Courses Sort button is clicked.
     *
     * @param view
     *          the button view
     */
    private void onSortButtonClicked(final View view) {
        toggleSortGroup();
    }

    /**
     * Toggles list or grid layout.
     *
     * @param view
     *          the grid/list toggle button
     */
    private void onListToggleClicked(View view) {
        toggleListLayout();
    }

    /**
     * Show screen subtitle.
     *
     * Screen subtitle is hidden in Search tab.
     */
    private void showSubtitle() {
        if (toolbarSubtitleTextView != null) {
            toolbarSubtitleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Update views according to view mode.
     *
     * Sets list/grid layout button.
     */
    private void updateViewToggle() {

        // Category 1 means list layout; any other value is treated as grid.
        if (viewModel.getSelectedCategory() == 1) {
            setEndButton(R.drawable.ic_toolbar_list, null);
            listLayout = true;
        } else {
            setEndButton(R.drawable.ic_toolbar_grid, null);
            listLayout = false;
        }
    }

    private void showTabFragment(int tab) {
        // Both sort groups are closed on every tab switch so a panel from one tab never stays open
        // over another tab's fragment.
        hideSortGroup();
        hideDiscussionsSort();
        getFragmentSwitcher().showFragment(tab);
    }

    private DashboardTabController getFragmentSwitcher() {
        // Recreated lazily because permission callbacks can arrive and call this before or after
        // initView() has run.
        if (fragmentSwitcher == null) {
            createFragmentSwitcher();
        }
        return fragmentSwitcher;
    }

    /**
     * Shows toolbar's start button.
     */
    private void showStartButton() {
        if (toolbarStartButton != null) {
            toolbarStartButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets toolbar's start (left) button.
     *  @param iconResId
*          the button icon resource id
     */
    private void setStartButton(int iconResId, View.OnClickListener listener) {
        if (toolbarStartButton != null) {
            toolbarStartButton.setImageResource(iconResId);
            toolbarStartButton.setOnClickListener(listener);
        }
    }

    /**
     * Toggles Courses sort group visibility.
     */
    private void toggleSortGroup() {
        if (sortGroupVisible) {
            hideSortGroup();
        } else {
            showSortGroup();
        }
    }

    /**
     * Slides in Courses sort group.
     */
    private void showSortGroup() {
        // The visible flag guards against starting the slide animation twice; it is set when the
        // animation starts, not when it ends.
        if (sortGroupVisible) return;

        slideSortGroupIn(sortGroupContainer);
        sortGroupVisible = true;
    }

    /**
     * Slides out Courses sort group.
     */
    private void hideSortGroup() {
        // A no-op when already hidden, so showTabFragment() can call this on every tab switch.
        if (!sortGroupVisible) return;

        slideSortGroupOut(sortGroupContainer);
        sortGroupVisible = false;
    }

    private void slideSortGroupOut(ViewGroup sortGroupContainer) {
        sortGroupContainer.animate()
                .translationY(-toolbar.getHeight())
                .setInterpolator(new AnticipateInterpolator(1.1f))
                .setDuration(500L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(final Animator animation) {
                        // GONE is set only when the animation ends, so the slide-out stays visible
                        // while it runs.
                        sortGroupContainer.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    private void slideSortGroupIn(ViewGroup sortGroupContainer) {
        // The target uses the Courses container's height for both groups, so the Discussions group
        // lands at the same offset. The group slides down by its height less 15 dp, so the
        // overshoot does not leave a gap under the toolbar.
        sortGroupContainer.animate().translationY(this.sortGroupContainer.getHeight() - ViewUtils.dpToPx(15))
                .setInterpolator(new OvershootInterpolator(1.2f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationStart(final Animator animation) {
                        // Made visible at animation start because it may be GONE from a previous
                        // slide-out.
                        sortGroupContainer.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Show toolbar's end button.
     *
     * End button is hidden in Search tab.
     */
    private void showEndButton() {
        if (toolbarEndButton != null) {
            toolbarEndButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets toolbar's end (right) button.
     *  @param iconResId
*          the button icon resource id
     */
    private void setEndButton(int iconResId, final View.OnClickListener optListener) {
        if (toolbarEndButton != null) {
            toolbarEndButton.setImageResource(iconResId);

            // A null listener keeps whatever click handler is already attached; only the icon
            // changes.
            if (optListener != null) {
                toolbarEndButton.setOnClickListener(optListener);
            }
        }
    }

    /**
     * Toggles list or grid layout.
     */
    private void toggleListLayout() {
        // Set before the layout mode changes, on every toggle.
        viewModel.setNotificationsEnabled(true);
        if (!listLayout) {
            // 1 selects list layout and 0 grid, matching the check in updateViewToggle().
            viewModel.setSelectedCategory(1);
            setEndButton(R.drawable.ic_toolbar_list, null);
        } else {
            viewModel.setSelectedCategory(0);
            setEndButton(R.drawable.ic_toolbar_grid, null);
        }

        // Flipped after the view model is updated so the branch above sees the old mode.
        listLayout = !listLayout;
    }

    /**
     * Displays Search tab.
     */
    private void openSearchTab() {
        // Hide start button
        hideStartButton();

        // Hide end button
        hideToolbarEndButton();

        // Hide subtitle
        hideSubtitle();

        // Show title
        setToolbarTitle(R.string.nav_search);

        // Show Results fragment
        showTabFragment(1);
    }

    /**
     * Displays Messages tab.
     */
    private void openMessagesTab() {
        // Hide subtitle
        hideSubtitle();

        // Hide start button
        hideStartButton();

        // Show title
        setToolbarTitle(R.string.nav_messages);

        // Show Messages fragment
        showTabFragment(2);

        // Display end button if a new message can be created
        if (hasMessagesAccess) {
            setEndButton(R.drawable.ic_toolbar_new, this::onNewMessageClicked);
            showEndButton();
        } else {
            hideToolbarEndButton();
        }
    }

    /**
     * Opens New Message screen when its button is clicked.
     *
     * @param view The button view.
     */
    private void onNewMessageClicked(final View view) {
        openNewMessageScreen();
    }

    /**
     * Opens the New Message screen.
     */
    private void openNewMessageScreen() {
        // Request code 1000; results are forwarded to every fragment in onActivityResult.
        startActivityForResult(new Intent(this, NewMessageActivity.class), 1000);
    }

    /**
     * Displays Discussions tab.
     */
    private void openDiscussionsTab() {
        // Subtitle
        showSubtitle();

        // Title
        setToolbarTitle(R.string.nav_discussions);

        // Current discussion screen
        showTabFragment(3);

        // Start button - Sort
        showStartButton();
        setStartButton(R.drawable.ic_toolbar_sort, this::onDiscussionsSortClicked);

        // End button - New Discussion
        if (canCreateDiscussion) {
            setEndButton(R.drawable.ic_toolbar_new, this::onNewTopicClicked);
            showEndButton();
        } else {
            hideToolbarEndButton();
        }

        // Re-applies the stored Discussions sort so the subtitle and highlighted button match it
        // when the tab opens.
        selectDiscussionsSort(viewModel.getUnreadCount());
    }

    /**
     * Displays Discussion sort buttons when the Discussion sort icon is clicked.
     *
     * @param view The sort button
     */
    private void onDiscussionsSortClicked(final View view) {
        toggleDiscussionsSort();
    }

    /**
     * Opens the New Discussion screen when its button is clicked.
     *
     * @param view The button view.
     */
    private void onNewTopicClicked(final View view) {
        openNewTopicScreen();
    }

    /**
     * Toggles Discussions sort visibility.
     */
    private void toggleDiscussionsSort() {
        if (discussionsSortVisible) {
            hideDiscussionsSort();
        } else {
            showDiscussionsSort();
        }
    }

    /**
     * Slides in Discussions sort group.
     */
    private void showDiscussionsSort() {
        if (discussionsSortVisible) return;

        slideSortGroupIn(discussionsSortGroupContainer);
        discussionsSortVisible = true;
    }

    /**
     * Slides out Discussions sort group.
     */
    private void hideDiscussionsSort() {
        if (!discussionsSortVisible) return;

        slideSortGroupOut(discussionsSortGroupContainer);
        discussionsSortVisible = false;
    }

    /**
     * Opens New Topic screen.
     */
    private void openNewTopicScreen() {
        // Request code 2000; results are forwarded to every fragment in onActivityResult.
        startActivityForResult(new Intent(this, NewTopicActivity.class), 2000);
    }

    /**
     * Displays Profile tab.
     */
    private void openProfileTab() {
        // Hide start button
        hideStartButton();

        // Hide end button
        hideToolbarEndButton();

        // Hide subtitle
        hideSubtitle();

        // Show title
        setToolbarTitle(R.string.nav_profile);

        // Show Profile fragment
        showTabFragment(4);
    }

    /**
     * Hide screen subtitle.
     *
     * Subtitle is hidden in Search tab.
     */
    private void hideSubtitle() {
        if (toolbarSubtitleTextView != null) {
            toolbarSubtitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Hide toolbar's start button.
     *
     * Start button is hidden in Search and Profile tabs.
     */
    private void hideStartButton() {
        if (toolbarStartButton != null) {
            toolbarStartButton.setVisibility(View.GONE);
        }
    }

    /**
     * Loads user permissions in order to decide UI to be shown.
     */
    private void loadUserPermissions() {
        // Always true, so permissions are observed on every load.
        if (Utils2.alwaysTrue()) {
            subscriptions.add(
                    viewModel.loadUnit().compose(viewModel.getTransformer()).subscribe(this::onPermissionsLoaded, this::logPermissionsError));
        }
    }

    /**
     * Callback triggered when user permissions are loaded.
     *
     * @param permissions The user permissions object
     */
    private void onPermissionsLoaded(final Permissions permissions) {
        updateMessagesAccess(permissions);
        updateDiscussionsAccess(permissions);
    }

    /**
     * Show Messages items according to access permission.
     *
     * @param permissions The user permissions
     */
    private void updateMessagesAccess(final Permissions permissions) {
        if (permissions.getMessageView()) {
            // The Messages fragment and tab are enabled before messages load, so incoming data has
            // a visible place.
            getFragmentSwitcher().showMessages();
            showMessagesTab();

            loadMessages();
            loadUnreadCount();

            // A user may create a message if any one send permission is granted.
            boolean createMessage = permissions.getMessageSendAll()
                    || permissions.getMessageSendAdmin()
                    || permissions.getMessageSendInstructors()
                    || permissions.getMessageSendCgb();
            hasMessagesAccess = createMessage;

        } else {
            hideMessagesTab();
            getFragmentSwitcher().hideMessages();
        }
    }

    /**
     * Hides the Messages tab.
     */
    private void hideMessagesTab() {
        navMessagesTab.setVisibility(View.GONE);
    }

    /**
     * Shows the Messages tab.
     */
    private void showMessagesTab() {
        navMessagesTab.setVisibility(View.VISIBLE);
    }

    /**
     * Sets Discussions UI according to access permission.
     *
     * @param permissions The user permissions
     */
    private void updateDiscussionsAccess(final Permissions permissions) {
        if (permissions.getDiscussionView()) {
            // Show Discussions fragment
            getFragmentSwitcher().showDiscussions();

            // Show Discussions tab
            showDiscussionsTab();

            // The Discussions tab is bound here, not in bindNavTabs(), so it gets click handling
            // only when the user may view discussions.
            bindDiscussionsTab();
            bindDiscussionsSortButtons();

            canCreateDiscussion = permissions.getDiscussionCreate();
        } else {
            // Hide Discussions tab
            hideDiscussionsTab();
            getFragmentSwitcher().hideDiscussions();
        }
    }

    /**
     * Shows Discussions tab.
     */
    private void showDiscussionsTab() {
        navDiscussionsTab.setVisibility(View.VISIBLE);
    }

    /**
     * Hides Discussions tab.
     */
    private void hideDiscussionsTab() {
        navDiscussionsTab.setVisibility(View.GONE);
    }

    private void logPermissionsError(final Throwable throwable) {
        Timber.e(throwable, "Could not get user permissions.");
    }

    /**
     * Loads messages into view model.
     */
    private void loadMessages() {
        // Loads off the main thread; the result only updates the view model, which the fragments
        // observe.
        subscriptions.add(
                viewModel.loadCourseDetails(false)
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onMessagesLoaded,
                                this::logMessagesError));
    }

    /**
     * Callback triggered when messages are loaded.
     *
     * @param response The MessagesResponse object
     */
    private void onMessagesLoaded(final MessagesResponse response) {
        viewModel.setCourseDetails(response);
    }

    private void logMessagesError(final Throwable throwable) {
        Timber.e(throwable, "There was an error loading messages.");
    }

    /**
     * Loads the unread message count and bind the indicator view.
     */
    private void loadUnreadCount() {
        subscriptions.add(
                viewModel.observeUnreadCount()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showUnreadCount,
                                this::logUnreadCountError));
    }

    /**
     * Shows the unread message count indicator (if count > 0).
     *
     * @param count The number of unread messages
     */
    private void showUnreadCount(final Integer count) {
        // Zero or negative counts hide the badge; INVISIBLE keeps its layout space so the tab does
        // not shift.
        if (count <= 0) {
            messagesIndicator.setVisibility(View.INVISIBLE);
            return;
        }

        // Counts are capped for display: 42 shows as "42", 150 shows as "99+".
        if (count < 100) {
            messagesIndicator.setText(String.valueOf(count));
        } else {
            messagesIndicator.setText("99+");
        }

        messagesIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Logs the error and hide the indicator.
     *
     * @param throwable The error throwable
     */
    private void logUnreadCountError(final Throwable throwable) {
        Timber.e("Error retrieving unread messages number", throwable);
        messagesIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds Courses sort button listeners.
     */
    private void bindSortButtonListeners() {
        bindAlphabeticalSort();
        bindProgressSort();
        bindLastAccessedSort();
        bindCategorySort();
    }

    /**
     * Binds Alphabetical sort button listener.
     */
    private void bindAlphabeticalSort() {
        subscriptions.add(
                RxView.touches(sortAlphabeticalButton)
                        .subscribe(this::onAlphabeticalSortClicked));
    }

    /**
     * Sorts Courses alphabetically when its button is clicked.
     */
    private void onAlphabeticalSortClicked(final MotionEvent motionEvent) {
        // Courses sort indexes: 0 alphabetical, 1 last accessed, 2 progress, 3 category. They must
        // match the order of coursesSortButtons and R.array.sorted_by_array.
        sortCourses(0);
    }

    /**
     * Bind Courses Progress sort button listener.
     */
    private void bindProgressSort() {
        subscriptions.add(
                RxView.touches(sortByProgressButton)
                        .subscribe(this::onProgressSortClicked));
    }

    /**
     * Sorts Courses by progress when its button is clicked.
     */
    private void onProgressSortClicked(final MotionEvent motionEvent) {
        sortCourses(2);
    }

    /**
     * Bind Courses Last accessed sort button listener.
     */
    private void bindLastAccessedSort() {
        subscriptions.add(
                RxView.touches(sortLastAccessedButton)
                        .subscribe(this::onLastAccessedSortClicked));
    }

    /**
     * Sorts Courses by last accessed date when its button is clicked.
     */
    private void onLastAccessedSortClicked(final MotionEvent motionEvent) {
        sortCourses(1);
    }

    /**
     * Bind Courses Category sort button listener.
     */
    private void bindCategorySort() {
        subscriptions.add(
                RxView.touches(sortByCategoryButton)
                        .subscribe(this::onCategorySortClicked));
    }

    /**
     * Sorts Courses by Category when its button is clicked.
     */
    private void onCategorySortClicked(final MotionEvent motionEvent) {
        sortCourses(3);
    }

    /**
     * Sorts Courses list.
     *
     * @param sortPosition Sort according to this passed position
     */
    private void sortCourses(int sortPosition) {
        // Hide sort button group
        hideSortGroup();

        // Set sort order
        setCoursesSortOrder(sortPosition);

        // Toolbar title
        setToolbarTitle(R.string.nav_courses);

        // Select button
        selectCoursesSort(sortPosition);
    }

    /**
     * Sets Courses sort order to the one passed.
     *
     * @param sort The sort order
     */
    private void setCoursesSortOrder(int sort) {
        viewModel.setSelectedSort(sort);
    }

    /**
     * Bind Discussions sort buttons.
     */
    private void bindDiscussionsSortButtons() {
        bindRecentSort();
        bindActiveSort();
        bindRecentlyActiveSort();
    }

    /**
     * Bind sort by Recent button.
     */
    private void bindRecentSort() {
        // Unlike the Courses sort bindings, these are not added to subscriptions.
        RxView.touches(sortRecentButton)
                .subscribe(this::onRecentSortClicked);
    }

    /**
     * Sort by recent posts when pressed.
     */
    private void onRecentSortClicked(final MotionEvent motionEvent) {
        // Discussions sort indexes: 0 recent, 1 active, 2 recently active. They must match
        // discussionsSortButtons and R.array.discussions_sorted_by_array.
        sortDiscussions(0);
    }

    /**
     * Bind sort by Active button.
     */
    private void bindActiveSort() {
        RxView.touches(sortActiveButton)
                .subscribe(this::onActiveSortClicked);
    }

    /**
     * Sort by active discussions when pressed.
     */
    private void onActiveSortClicked(final MotionEvent motionEvent) {
        sortDiscussions(1);
    }

    /**
     * Bind sort by Recently active button.
     */
    private void bindRecentlyActiveSort() {
        RxView.touches(sortRecentlyActiveButton)
                .subscribe(this::onRecentlyActiveSortClicked);
    }

    /**
     * Sorts recently active discussions when pressed.
     */
    private void onRecentlyActiveSortClicked(final MotionEvent motionEvent) {
        sortDiscussions(2);
    }

    /**
     * Sorts Discussions with the order passed.
     *
     * @param sort
     *          the sort order
     */
    private void sortDiscussions(int sort) {
        // Hide sort button group
        hideDiscussionsSort();

        // Set sort order
        setDiscussionsSortOrder(sort);

        // Select button
        selectDiscussionsSort(sort);
    }

    /**
     * Sets Discussions sort order.
     *
     * @param sort The selected sort order
     */
    private void setDiscussionsSortOrder(final int sort) {
        viewModel.setSelectedProgress(sort);
    }

    /**
     * Updates the button marked as selected.
     *
     * @param tab
     *          the pressed  sort button
     */
    private void selectDiscussionsSort(int tab) {
        // Reads the previous sort before the view model is overwritten at the end; changing this
        // order would make the old button look unchanged.
        int previousSort = viewModel.getUnreadCount();
        boolean isSortChange = previousSort != tab;

        // The subtitle changes only when Discussions (tab 3) is the current tab, so a restore on
        // another tab does not overwrite its subtitle.
        if (viewModel.getCourseCount() == 3) {
            String subtitle = getDiscussionsSortLabel(tab);
            setSubtitle(subtitle);
        }

        // If the sort changed, the old button is deselected; if not, it is re-selected. The next
        // line then always selects the new button.
        updateSortSelection(discussionsSortButtons, isSortChange, previousSort);
        updateSortSelection(discussionsSortButtons, false, tab);

        // Update view model
        viewModel.setUnreadCount(tab);
    }

    /**
     * Returns the user readable label for the selected sort order.
     *
     * @param sort The selected sort order
     * @return The user readable sort order
     */
    private String getDiscussionsSortLabel(final int sort) {
        // Throws if sort is outside the resource array; the array must have one entry per sort
        // button.
        return getResources().getStringArray(R.array.discussions_sorted_by_array)[sort];
    }

    /**
     * Binds the click listeners of the Courses, Search, Messages and Profile tabs.
     */
    private void bindNavTabs() {
        bindCoursesTab();
        bindSearchTab();
        bindMessagesTab();
        bindProfileTab();
    }

    /**
     * Bind Courses tab button.
     */
    private void bindCoursesTab() {
        subscriptions.add(
                RxView
                        .clicks(navCoursesTab)
                        .subscribe(this::onCoursesTabClicked));
    }

    /**
     * Display Courses when Courses tab button is clicked.
     */
    private void onCoursesTabClicked(final Void aVoid) {
        // Deselects no longer active subject tab and marks the new tab clicked as selected
        selectNavTab(0);

        // Update the ViewModel
        viewModel.setDiscussionSubject(0);

    }

    /**
     * Binds the Search tab button.
     */
    private void bindSearchTab() {
        subscriptions.add(
                RxView
                        .clicks(navSearchTab)
                        .subscribe(this::onSearchTabClicked));
    }

    /**
     * Displays the Search tab.
     */
    private void onSearchTabClicked(final Void aVoid) {
        selectNavTab(1);

        // Update the ViewModel
        viewModel.setDiscussionSubject(1);
    }

    /**
     * Sets up the Messages tab.
     */
    private void bindMessagesTab() {
        subscriptions.add(
                RxView
                        .clicks(navMessagesTab)
                        .subscribe(this::onMessagesTabClicked));
    }

    /**
     * Handles clicks of Messages tab.
     */
    private void onMessagesTabClicked(final Void aVoid) {
        selectNavTab(2);

        // Update the ViewModel
        viewModel.setDiscussionSubject(2);
    }

    /**
     * Sets up the Discussions tab.
     */
    private void bindDiscussionsTab() {
        subscriptions.add(
                RxView
                        .clicks(navDiscussionsTab)
                        .subscribe(this::onDiscussionsTabClicked));
    }

    /**
     * Handles clicks of Discussions tab.
     */
    private void onDiscussionsTabClicked(final Void aVoid) {
        selectNavTab(3);

        // Update the ViewModel
        viewModel.setDiscussionSubject(3);

    }

    /**
     * Setup the Profile tab.
     */
    private void bindProfileTab() {
        subscriptions.add(
                RxView
                        .clicks(navProfileTab)
                        .subscribe(this::onProfileTabClicked));
    }

    /**
     * Opens Profile tab.
     */
    private void onProfileTabClicked(final Void empty) {
        selectNavTab(4);

        // Update the ViewModel
        viewModel.setDiscussionSubject(4);
    }

    /**
     * Highlights the button related to the passed sort mode.
     *
     * @param tab
     *          the new selected sort mode
     */
    private void selectCoursesSort(int tab) {
        // Same order rule as selectDiscussionsSort(): read the old index, update the buttons, then
        // store the new index.
        int sort = viewModel.getDiscussionCount();
        boolean isSortChange = sort != tab;

        // The sort label becomes the subtitle only while Courses (tab 0) is current.
        if (viewModel.getCourseCount() == 0) {
            String subtitle = getCoursesSortLabel(tab);
            setSubtitle(subtitle);
        }

        // Highlight and de-highlight buttons
        updateSortSelection(coursesSortButtons, isSortChange, sort);
        updateSortSelection(coursesSortButtons, false, tab);

        // Update selection to view model
        viewModel.setDiscussionCount(tab);
    }

    /**
     * Returns the label related to passed sort mode.
     *
     * @param sort
     *          the sort mode for which a label will be returned
     * @return
     *          the corresponding label of the passed sort mode
     */
    private String getCoursesSortLabel(int sort) {
        // Throws if sort is outside the array; indexes 0..3 need four entries.
        return this.getResources().getStringArray(R.array.sorted_by_array)[sort];
    }

    /**
     * Sets the subtitle to the passed value.
     * - Courses tab: The subtitle reflects the new sort order.
     * - Discussions tab: The subtitle reflects the discussions sort order
     *
     * @param subtitle
     *          the string to set the subtitle to.
     */
    private void setSubtitle(final String subtitle) {
        if (toolbarSubtitleTextView != null && subtitle != null) {
            toolbarSubtitleTextView.setText(subtitle);
        }
    }

    /**
     * Updates the sort buttons according to previous and newly selected sort mode.
     *
     * @param buttons
     *          the sort buttons to be updated
     * @param isSortChange
     *          whether sort change is required
     * @param sort
     *          the sort mode
     */
    private void updateSortSelection(final Button[] buttons,
            final boolean isSortChange,
            final int sort) {

        // When isSortChange is true the button is deselected, otherwise selected; sort must be a
        // valid index into buttons.
        buttons[sort].setSelected(!isSortChange);
    }

    /**
     * Updates the navigation bar tabs according to the selected and previous states.
     *
     * @param tab The new selected navigation bar tab
     */
    private void selectNavTab(final int tab) {
        int subject = viewModel.getCourseCount();
        // Same pattern as the sort selection: un-highlight the old tab only if it differs, then
        // highlight the new one. The view model is updated by the caller afterwards.
        boolean isSubjectChange = subject != tab;

        updateNavTab(isSubjectChange, subject);
        updateNavTab(false, tab);
    }

    /**
     * Tints the drawables for all the navigation tabs with unselected color.
     */
    private void resetNavTabTints() {
        int color = getResources().getColor(R.color.bottom_nav_bar_tint_unselected);

        for (final FrameLayout navTab : navTabs) {
            tintNavTab(navTab, color);
        }
    }


    /**
     * Tints the drawables for the given navigation tab with the color passed.
     *
     * @param frame
     *          the navigation tab
     * @param color
     *          the color to be used for tinting
     */
    private void tintNavTab(final FrameLayout frame, final int color) {
        final int orientation = getResources().getConfiguration().orientation;
        // Portrait layouts put the tab icon on top (index 1) and landscape on the left (index 0),
        // matching the TextView compound drawable order: start, top, end, bottom.
        final int compoundDrawablePosition = orientation == Configuration.ORIENTATION_PORTRAIT
                ? 1
                : 0;

        // Frames without a child are skipped; otherwise the first child must be a TextView or the
        // cast fails.
        if (frame.getChildCount() == 0) {
            return;
        }

        TextView tab = (TextView) frame.getChildAt(0);

        Drawable drawable = tab.getCompoundDrawables()[compoundDrawablePosition];

        if (drawable != null) {
            // The same drawable may be shared with other views from the same resource, so a tint
            // here can show elsewhere too.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }


    /**
     * Does the necessary actions to update the passed navigation tab based on the new and previous states.
     *
     * @param isSubjectChange
     *          whether a change of tab has occurred
     * @param subject
     *          the navigation bar tab to be updated
     */
    private void updateNavTab(final boolean isSubjectChange, final int subject) {
        FrameLayout frameLayout = navTabs[subject];
        int selectedColor = getResources().getColor(R.color.bottom_nav_bar_tint_selected);
        int unselectedColor = getResources().getColor(R.color.bottom_nav_bar_tint_unselected);

        int tabTextColor = isSubjectChange ? unselectedColor : selectedColor;

        // Tint tab icon appropriately
        tintNavTab(frameLayout, tabTextColor);

        frameLayout.setSelected(!isSubjectChange);

        // Runs for the old tab as well, so the marker first moves toward the old tab; both changes
        // fall within one delayed transition and end on the new tab.
        animateNavMarker(frameLayout);
    }

    private void animateNavMarker(final View view) {
        if (navbarConstraintLayout == null) {
            return;
        }

        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(300L);

        // The transition must begin before the constraints change so ChangeBounds animates the
        // marker's move over 300 ms.
        TransitionManager.beginDelayedTransition(navbarConstraintLayout, transition);

        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(navbarConstraintLayout);

        final int markerViewId = currentTabMarker.getId();
        final int viewId = view.getId();

        // Sides 1 and 2 pin the marker's left and right edges to those of the tab, so it matches
        // the tab's width.
        constraintSet.connect(markerViewId, 1, viewId, 1, 0);
        constraintSet.connect(markerViewId, 2, viewId, 2, 0);

        constraintSet.applyTo(navbarConstraintLayout);
    }

    @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every attached fragment receives the result, whether or not it started the request, so
        // each must check requestCode itself.
        for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Applies a fragment transaction to every fragment except the profile fragment.
     */
    public void removeFragmentsExceptProfile() {
        for (final Fragment fragment : getSupportFragmentManager().getFragments()) {

            // Skip the profile fragment
            if (fragment.getClass() == ProfileFragment.class) {
                continue;
            }

            // Each fragment gets its own transaction, committed asynchronously.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.detach(fragment);
            fragmentTransaction.attach(fragment);
            fragmentTransaction.commit();
        }
    }

    @Override public void onBackPressed() {
        // Back first dismisses the feedback view, leaving the current tab as it is.
        if (feedbackView != null && feedbackView.getVisibility() == View.VISIBLE) {
            feedbackView.setVisibility(View.INVISIBLE);
            return;
        }

        // From any other tab, Back returns to Courses; only from Courses does it close the
        // activity.
        if (viewModel.getCourseCount() != 0) {
            navTabs[0].performClick();
        } else {
            finish();
        }
    }

    /**
     * Shows the "sent" notification after a short delay.
     */
    public void showSentNotificationDelayed() {
        if (sentNotificationView != null) {
            // The 200 ms delay is posted on the view itself, so it runs only while the view is
            // attached.
            sentNotificationView.postDelayed(this::showSentNotification, 200);
        }
    }

    private void showSentNotification() {
        sentNotificationView.show();
    }
}
