/*
 * Shows another user's profile to an admin: name, email, portal, avatar, gamification
 * achievements, course progress bars and an event list. onCreate binds the views, gets a
 * UserEventsPresenter and passes it the user id from the intent. onResume builds the presenter
 * inputs, calls load and routes each output stream into a view binder, and onPostResume then fires
 * the first refresh. The permissions output decides whether the screen closes or pushes the user
 * id into retrySubject, which requests the user's data. The cached progressStats and the
 * showCounts flag let a tap on the progress section switch between percentages and raw counts
 * without a new load.
 */
package com.ixnolor.android.ui.admin_view;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Achievements;
import com.ixnolor.android.data.model.db.Badge;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.db.ProgressCounts;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.UserEvent;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.profile.BadgesAdapter;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.RoundedProgressBar;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Every view binder here runs on emissions from the presenter's outputs, so what is visible
 * depends on the order those streams fire.
 */
public class UserInfoActivity extends BaseActivity {
    
    // Extras
    private Integer userId;
    
    // Badges
    @BindView(R.id.profile_my_badges_title)
    TextView badgesTitle;
    /**
     * Horizontal list of badge icons, set up again on each badge bind rather than once at
     * creation.
     */
    @BindView(R.id.recycler_view_badges)
    RecyclerView badgesRecyclerView;
    @BindView(R.id.badges_recycler_view_group)
    Group badgesRecyclerViewGroup;
    
    // Divider
    @BindView(R.id.profile_achievements_divider)
    View achievementsDivider;
    
    // Achievements
    @BindView(R.id.profile_achievements_title)
    TextView achievementsTitle;
    @BindView(R.id.profile_points_image)
    ImageView gamificationPointsImage;
    @BindView(R.id.profile_points_number)
    TextView gamificationPoints;
    @BindView(R.id.profile_points_title)
    TextView gamificationPointsTitle;
    @BindView(R.id.profile_level_image)
    ImageView gamificationLevelImage;
    @BindView(R.id.profile_level_number)
    TextView gamificationLevel;
    @BindView(R.id.profile_level_title)
    TextView gamificationLevelTitle;
    @BindView(R.id.profile_badges_image)
    ImageView gamificationBadgesImage;
    @BindView(R.id.profile_badges_number)
    TextView gamificationBadges;
    @BindView(R.id.profile_badges_title)
    TextView gamificationBadgesTitle;
    
    // Toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitleTextView;
    
    // RecyclerView's adapters
    BadgesAdapter badgesAdapter = new BadgesAdapter();
    /**
     * Gets the events list once in setupEventsList and is refilled by bindEvents on each events
     * emission.
     */
    UserEventsAdapter eventsAdapter = new UserEventsAdapter();
    
    /**
     * Last progress counts received, kept so toggleShowCounts can rebind without a new load; while
     * it is still null, bindProgress does nothing.
     */
    private ProgressCounts progressStats = null;
    
    // Views
    @BindView(R.id.loading_bar)
    ProgressBar progressBar;
    @BindView(R.id.error_scroll_view)
    ScrollView errorScrollView;
    @BindView(R.id.error_image_view)
    ImageView errorImageView;
    @BindView(R.id.error_text_view)
    TextView errorTextView;
    @BindView(R.id.error_button_retry)
    Button retryButton;
    @BindView(R.id.profile_refresh_layout)
    SwipeRefreshLayout profileRefreshLayout;
    @BindView(R.id.profile_scroll_view)
    ScrollView profileScrollView;
    
    @BindView(R.id.profile_email)
    TextView profileEmail;
    @BindView(R.id.profile_email_placeholder)
    ImageView profileEmailPlaceholder;
    @BindView(R.id.profile_portal)
    TextView profilePortal;
    @BindView(R.id.profile_portal_placeholder)
    ImageView profilePortalPlaceholder;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    
    @BindView(R.id.user_info_group)
    Group userInfoGroup;
    @BindView(R.id.progress_group)
    Group progressGroup;
    @BindView(R.id.events_group)
    Group eventsGroup;
    
    @BindView(R.id.profile_stats_completed_progress_bar)
    RoundedProgressBar completedProgressBar;
    @BindView(R.id.profile_stats_in_progress_progress_bar)
    RoundedProgressBar inProgressBar;
    @BindView(R.id.profile_stats_not_passed_progress_bar)
    RoundedProgressBar notPassedProgressBar;
    @BindView(R.id.profile_stats_not_started_progress_bar)
    RoundedProgressBar notStartedProgressBar;
    
    @BindView(R.id.profile_stats_completed_percent)
    TextView completedPercent;
    @BindView(R.id.profile_stats_in_progress_percent)
    TextView inProgressPercent;
    @BindView(R.id.profile_stats_not_passed_percent)
    TextView notPassedPercent;
    @BindView(R.id.profile_stats_not_started_percent)
    TextView notStartedPercent;
    
    @BindView(R.id.progress_failed_group)
    Group progressFailedGroup;
    
    @BindView(R.id.course_progress_section)
    View courseProgressSection;
    
    @BindView(R.id.events_recycler_view)
    RecyclerView eventsRecyclerView;
    
    // State
    private boolean showCounts = false;
    
    // Events
    PublishSubject<Void> refreshSubject = PublishSubject.create();
    /**
     * Feeds the presenter's userId input; the only emission is in applyPermissions, so the user's
     * data is requested only after the permissions check passes.
     */
    PublishSubject<Integer> retrySubject = PublishSubject.create();
    
    // ViewModel
    UserEventsPresenter viewModel;
    
    /**
     * ButterKnife.bind must run before initialize because the toolbar and list setup touch bound
     * views, and the presenter must exist before readUserIdFromIntent calls setUserId on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        
        // ViewModel
        viewModel = ViewModelProviders.of(this).get(UserEventsPresenter.class);
        
        initialize();
    }
    
    private void initialize() {
        // The toolbar is set up first; it reads the "user_name" extra, while the id is read just
        // after.
        setupToolbar();
        readUserIdFromIntent();
        
        setupEventsList();
    }
    
    private void setupEventsList() {
        eventsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        eventsRecyclerView.setAdapter(eventsAdapter);
    }
    
    /**
     * If extras exist but have no "user_id", Bundle.getInt returns 0 and that 0 goes to the
     * presenter; with no extras at all, userId stays null and the presenter is never given one.
     */
    private void readUserIdFromIntent() {
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getInt("user_id");
            viewModel.setUserId(userId);
        }
    }
    
    /**
     * Subscribes on each resume; the subscriptions collection comes from the base activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        subscribeToViewModel();
    }
    
    /**
     * Runs after onResume, so the merged refresh trigger already has a subscriber; a
     * PublishSubject drops items sent while nothing is subscribed, so firing any earlier would
     * lose this first refresh.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        refreshSubject.onNext((Void) null);
    }
    
    /**
     * Binds the progress-section clicks, then hands the inputs to load and wires each output to
     * its binder; stream errors are only logged, so a failed stream leaves the views as they were.
     */
    private void subscribeToViewModel() {
        bindCourseProgressClicks();
        
        final UserEventsPresenter.UserEventsInputs inputs = buildViewModelInputs();
        final UserEventsPresenter.UserEventsOutputs outputs = viewModel.load(inputs);
        
        subscriptions.addAll(
                outputs.error.subscribe(
                        this::bindError,
                        this::logError),
                outputs.loading.subscribe(
                        this::setLoading,
                        this::logError),
                outputs.events.subscribe(
                        this::bindEvents,
                        this::logError),
                outputs.user.subscribe(
                        this::onProfileLoaded,
                        this::logError),
                outputs.account.subscribe(
                        this::applyPermissions,
                        this::logError)
        );
    }
    
    private void bindCourseProgressClicks() {
        subscriptions.addAll(
                RxView.clicks(courseProgressSection)
                        .subscribe(this::toggleShowCounts, this::logError)
        );
    }
    
    /**
     * Flips between counts and percentages and rebinds from the cached progressStats without
     * animation, so the bars jump at once; e.g. if the completed percentage is 25 and the
     * completed count is 3, the text goes from "25%" to "3".
     */
    private void toggleShowCounts(final Void o) {
        showCounts = !showCounts;
        bindProgress(progressStats, showCounts, false);
    }
    
    /**
     * Three sources drive the same refresh: the manual refreshSubject, a swipe on the refresh
     * layout and a tap on the retry button. A swipe first passes through stopRefreshing, so the
     * swipe spinner closes at once and only the presenter's loading output shows progress.
     */
    private UserEventsPresenter.UserEventsInputs buildViewModelInputs() {
        final UserEventsPresenter.UserEventsInputs inputs = new UserEventsPresenter.UserEventsInputs();
        inputs.refreshTrigger = Observable.merge(
                refreshSubject.asObservable(),
                RxSwipeRefreshLayout.refreshes(profileRefreshLayout)
                        .map(this::stopRefreshing),
                RxView.clicks(retryButton)
        );
        // The user id is not taken from the intent here; it only flows once applyPermissions emits
        // it.
        inputs.userId = retrySubject.asObservable();
        return inputs;
    }
    
    /**
     * Returns null so the mapped swipe stream keeps the Void type that merge with the other two
     * triggers needs.
     */
    private Void stopRefreshing(final Void o) {
        profileRefreshLayout.setRefreshing(false);
        return null;
    }
    
    /**
     * setSupportActionBar must come first, or getSupportActionBar would give null; the built-in
     * title is turned off because the name is shown in the custom title TextView.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        setToolbarTitle();
        
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon(actionBar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            
            toolbar.setBackgroundColor(getResources().getColor(R.color.admin_view_button_color));
        }
    }
    
    /**
     * Falls back to an empty title when there are no extras or no "user_name" string, so setText
     * never gets null.
     */
    private void setToolbarTitle() {
        String title = "";
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("user_name");
            if (title == null)
                title = "";
        }
        
        if (toolbarTitleTextView != null)
            toolbarTitleTextView.setText(title);
    }
    
    /**
     * Swaps the default up arrow for a white back icon to suit the coloured toolbar.
     */
    private void setBackIcon(final ActionBar actionBar) {
        if (actionBar != null) {
            final Drawable backIcon = getResources().getDrawable(R.drawable.ic_toolbar_back_white);
            actionBar.setHomeAsUpIndicator(backIcon);
        }
    }
    
    /**
     * Returns true for every item, so every menu item counts as handled even when it is not the
     * home button.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }
    
    /**
     * Null permissions or an unset outer flag close the screen at once. When the outer flag is
     * set, the inner flag decides whether the user id is sent to the presenter and the events
     * group shown, or the group is hidden and no data is requested from here.
     */
    private void applyPermissions(final Permissions permissions) {
        if(permissions != null && NullUtils.nullToFalse(permissions.getDomainUsersView())) {
            if (NullUtils.nullToFalse(permissions.getDomainUserView())) {
                // Request the user's data
                retrySubject.onNext(userId);
                // Only shows the group's container; bindEvents still hides it again if the event
                // list comes back empty.
                showEventsGroup();
            } else {
                hideEventsGroup();
            }
        } else {
            // Exit activity no permission to see info
            super.onBackPressed();
        }
    }
    
    //region Profile
    private void onProfileLoaded(final User profile) {
        // Debug logging of the received profile.
        Timber.d("UserInfoActivity -> Profile received!");
        Timber.d("UserInfoActivity -> Name: " + profile.getName() + ", Email: " + profile.getEmail());
        
        // Swaps the error view out for the profile scroll view, undoing any earlier error screen.
        showProfileContent();
        // Makes every section visible first; the binders after it then hide the sections with no
        // data, so reversing this order would show empty sections again.
        showProfileViews();
        bindProfileDetails(profile);
        bindAchievements(profile.getGamification());
        // Progress comes from the same User object as the rest of the profile, not from its own
        // stream.
        onProgressLoaded(profile.getCourseProgress());
    }
    
    private void showProfileViews() {
        userInfoGroup.setVisibility(View.VISIBLE);
        profileEmail.setVisibility(View.VISIBLE);
        profileEmailPlaceholder.setVisibility(View.VISIBLE);
        profilePortal.setVisibility(View.VISIBLE);
        profilePortalPlaceholder.setVisibility(View.VISIBLE);
        progressGroup.setVisibility(View.VISIBLE);
        badgesRecyclerViewGroup.setVisibility(View.VISIBLE);
    }
    
    /**
     * Email and avatar come from the profile, but the portal text comes from the presenter's
     * current user name.
     */
    private void bindProfileDetails(final User profile) {
        bindEmail(profile.getEmail());
        loadAvatar(profile.getAvatar());
        bindPortal();
    }
    
    /**
     * With no gamification data, the whole achievements area is hidden, including the badge list.
     */
    private void bindAchievements(final Achievements progress) {
        if (progress == null) {
            hideAchievements();
        } else {
            showAchievements();
            bindAchievementDetails(progress);
        }
    }
    
    /**
     * Hides the header, all three counters and the badge list so no part of a previous profile
     * stays on screen.
     */
    private void hideAchievements() {
        hideAchievementsHeader();
        hideLevel();
        hideBadges();
        hidePoints();
        hideBadgesSection();
    }
    
    private void showAchievements() {
        achievementsDivider.setVisibility(View.VISIBLE);
        achievementsTitle.setVisibility(View.VISIBLE);
    }
    
    /**
     * Each counter is shown or hidden on its own, so one missing value does not hide the others.
     */
    private void bindAchievementDetails(final Achievements achievements) {
        bindPoints(achievements.getPoints());
        bindBadgeCounts(achievements);
        bindLevel(achievements.getLevel());
    }
    
    private void hideAchievementsHeader() {
        achievementsDivider.setVisibility(View.GONE);
        achievementsTitle.setVisibility(View.GONE);
    }
    
    /**
     * A null points value hides the counter with its title and icon instead of showing zero.
     */
    private void bindPoints(final Integer points) {
        if (points != null) {
            showPoints();
            animatePoints(points);
        } else {
            hidePoints();
        }
    }
    
    private void hidePoints() {
        gamificationPoints.setVisibility(View.GONE);
        gamificationPointsTitle.setVisibility(View.GONE);
        gamificationPointsImage.setVisibility(View.GONE);
    }
    
    private void showPoints() {
        gamificationPoints.setVisibility(View.VISIBLE);
        gamificationPointsTitle.setVisibility(View.VISIBLE);
        gamificationPointsImage.setVisibility(View.VISIBLE);
    }
    
    private void animatePoints(final Integer points) {
        animateNumber(gamificationPoints, points);
    }
    
    /**
     * Animates from whatever the view shows now, so a refresh counts from the old value to the new
     * one; e.g. showing "120" with a new value of 150 runs 120 to 150 over the configured
     * duration. The current text must parse as an integer, and a null text counts as "0".
     */
    private void animateNumber(final TextView view, final int to) {
        final String from = view.getText() == null ? "0" : view.getText().toString();
        
        final ValueAnimator pointsAnimator = ValueAnimator.ofInt(
                Integer.valueOf(from),
                to
        );
        
        pointsAnimator.setDuration(getResources().getInteger(R.integer.profile_achievements_duration));
        // Each animation frame writes the current animated value into the view as text.
        pointsAnimator.addUpdateListener(animation -> setAnimatedText(view, animation));
        pointsAnimator.start();
    }
    
    private static void setAnimatedText(final TextView view, final ValueAnimator animation) {
        view.setText(animation.getAnimatedValue().toString());
    }
    
    /**
     * The number shown on the badges counter is the certifications count; the badge list is bound
     * separately. A null count hides both the counter and the list.
     */
    private void bindBadgeCounts(final Achievements achievements) {
        if (achievements.getCertificationsCount() != null) {
            showBadges();
            animateBadges(achievements.getCertificationsCount());
            bindBadgeList(achievements.getBadges());
        } else {
            hideBadges();
            hideBadgesSection();
        }
    }
    
    private void animateBadges(final Integer badges) {
        animateNumber(gamificationBadges, badges);
    }
    
    private void hideBadges() {
        gamificationBadges.setVisibility(View.GONE);
        gamificationBadgesTitle.setVisibility(View.GONE);
        gamificationBadgesImage.setVisibility(View.GONE);
    }
    
    private void showBadges() {
        gamificationBadges.setVisibility(View.VISIBLE);
        gamificationBadgesTitle.setVisibility(View.VISIBLE);
        gamificationBadgesImage.setVisibility(View.VISIBLE);
    }
    
    /**
     * An empty or null list hides the section; otherwise the adapter and a horizontal layout
     * manager are set on every bind, and the badges are copied into a plain ArrayList before being
     * handed to the adapter.
     */
    private void bindBadgeList(final RealmList<Badge> badges) {
        if (badges != null && badges.size() > 0) {
            showBadgesSection();
            badgesRecyclerView.setHasFixedSize(true);
            badgesRecyclerView.setAdapter(badgesAdapter);
            
            badgesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            
            badgesAdapter.setBadges(new ArrayList<>(badges));
            badgesAdapter.notifyDataSetChanged();
        } else {
            hideBadgesSection();
        }
    }
    
    private void hideBadgesSection() {
        badgesRecyclerViewGroup.setVisibility(View.GONE);
    }
    
    private void showBadgesSection() {
        capitalizeBadgesTitle();
        badgesRecyclerViewGroup.setVisibility(View.VISIBLE);
    }
    
    /**
     * Upper-cases only the first character of the current title, e.g. "my badges" becomes "My
     * badges"; this needs the title to have at least one character.
     */
    private void capitalizeBadgesTitle() {
        final String text = badgesTitle.getText().toString();
        final String capitalized = text.substring(0, 1).toUpperCase() + text.substring(1);
        badgesTitle.setText(capitalized);
    }
    
    /**
     * Same show-or-hide and animate pattern as points, applied to the level counter.
     */
    private void bindLevel(final Integer level) {
        if (level != null) {
            showLevel();
            animateLevel(level);
        } else {
            hideLevel();
        }
    }
    
    private void showLevel() {
        gamificationLevel.setVisibility(View.VISIBLE);
        gamificationLevelTitle.setVisibility(View.VISIBLE);
        gamificationLevelImage.setVisibility(View.VISIBLE);
    }
    
    private void animateLevel(final Integer level) {
        animateNumber(gamificationLevel, level);
    }
    
    private void hideLevel() {
        gamificationLevel.setVisibility(View.GONE);
        gamificationLevelTitle.setVisibility(View.GONE);
        gamificationLevelImage.setVisibility(View.GONE);
    }
    //endregion
    
    //region Counts/Progress
    private void onProgressLoaded(final ProgressCounts counts) {
        // Progress group is made visible even when counts turn out to be incomplete and nothing is
        // bound.
        progressGroup.setVisibility(View.VISIBLE);
        progressStats = counts;
        // Animates on load, unlike the tap toggle, which rebinds without animation.
        bindProgress(counts, showCounts, true);
    }
    
    /**
     * Needs counts plus the completed, not-started and in-progress values; if any is null, the
     * bars keep their previous state. The failed value is optional and handled further down.
     */
    private void bindProgress(final ProgressCounts counts, final boolean showCounts, final boolean animate) {
        if (counts != null &&
                counts.getCompleted2() != null &&
                counts.getNotStarted2() != null &&
                counts.getInProgress2() != null) {
            bindProgressStats(counts.getPercentages(), counts, showCounts, animate);
        }
    }
    
    /**
     * Each bar's percentage comes from the percentages map and its raw number from the matching
     * count getter.
     */
    private void bindProgressStats(final Map<ProgressCounts.ProgressStatus, Integer> stats, final ProgressCounts counts, boolean showCount, final boolean animate) {
        bindStatBar(completedPercent, completedProgressBar, stats.get(ProgressCounts.ProgressStatus.COMPLETED), counts.getCompleted2(), showCount, animate);
        bindStatBar(inProgressPercent, inProgressBar, stats.get(ProgressCounts.ProgressStatus.IN_PROGRESS), counts.getInProgress2(), showCount, animate);
        bindStatBar(notStartedPercent, notStartedProgressBar, stats.get(ProgressCounts.ProgressStatus.NOT_STARTED), counts.getNotStarted2(), showCount, animate);
        // The not-passed row appears only when a failed count exists.
        if (counts.getFailed2() == null) {
            progressFailedGroup.setVisibility(View.GONE);
        } else {
            progressFailedGroup.setVisibility(View.VISIBLE);
            bindStatBar(notPassedPercent, notPassedProgressBar, stats.get(ProgressCounts.ProgressStatus.FAILED), counts.getFailed2(), showCount, animate);
        }
    }
    
    /**
     * The bar always shows the percentage; only the text beside it switches between the item count
     * and the percent string.
     */
    private void bindStatBar(final TextView statText, final RoundedProgressBar statProgressBar, final Integer percentage, final int itemCount, final boolean showCount, final boolean animate) {
        statProgressBar.setProgress(percentage, animate);
        if (showCount)
            statText.setText(String.valueOf(itemCount));
        else
            statText.setText(formatPercent(percentage));
    }
    
    /**
     * Appends a percent sign, e.g. 42 gives "42%".
     */
    private String formatPercent(final Integer percentage) {
        return String.format("%s%s", percentage.toString(), "%");
    }
    //endregion
    
    //region Email/Portal
    private void bindEmail(final String email) {
        // A null or empty email hides both the text and its placeholder.
        if (email == null || email.length() == 0) {
            profileEmail.setVisibility(View.GONE);
            profileEmailPlaceholder.setVisibility(View.GONE);
        } else {
            profileEmail.setVisibility(View.VISIBLE);
            profileEmail.setText(email);
            
            // Fades the placeholder out while the email fades in over the configured duration.
            profileEmailPlaceholder.animate().alpha(0).start();
            profileEmail.animate().alpha(1).setDuration(getResources().getInteger(R.integer.profile_placeholder_duration)).start();
        }
    }
    
    private void bindPortal() {
        // Hidden when either Utils2 check is true or the presenter's current user name is empty;
        // otherwise that name is shown with the same crossfade as the email.
        if (Utils2.isTrue() || Utils2.isFalse() || viewModel.getCurrentUserName().isEmpty()) {
            profilePortal.setVisibility(View.GONE);
            profilePortalPlaceholder.setVisibility(View.GONE);
        } else {
            profilePortal.setVisibility(View.VISIBLE);
            profilePortal.setText(viewModel.getCurrentUserName());
            
            profilePortalPlaceholder.animate().alpha(0).start();
            profilePortal.animate().alpha(1).setDuration(getResources().getInteger(R.integer.profile_placeholder_duration)).start();
        }
        
    }
    //endregion
    
    private void loadAvatar(final String avatarUrl) {
        // A null or empty URL is passed to Picasso as null; otherwise NetworkUtils strips a
        // trailing question mark before loading.
        Picasso.with(profileImage.getContext())
                .load(avatarUrl == null || avatarUrl.isEmpty() ? null : NetworkUtils.stripTrailingQuestionMark(avatarUrl))
                .into(profileImage);
        
        // The image fades in whether or not a URL was given.
        profileImage.animate().alpha(1).setDuration(getResources().getInteger(R.integer.profile_placeholder_duration)).start();
    }
    
    /**
     * With no current user id or no events, the group is hidden and the adapter keeps its old
     * contents; this method never shows the group, which is left to applyPermissions.
     */
    private void bindEvents(final List<UserEvent> events) {
        if (viewModel.getCurrentUserId() == null ||
                events == null || events.isEmpty()) {
            hideEventsGroup();
            return;
        }
        
        Timber.d("UserInfoActivity -> Events updated");
        
        // The adapter gets both the viewed user's id from the intent and the presenter's current
        // user id.
        eventsAdapter.setUserId(userId);
        eventsAdapter.setSelectedId(viewModel.getCurrentUserId());
        eventsAdapter.setEvents(events);
    }
    
    //region loading
    private void setLoading(final Boolean isLoading) {
        // Debug log of each loading change; the value must not be null.
        Timber.d("UserInfoActivity -> isLoading: " + isLoading.toString());
        // Starting a load hides any error screen but does not show the profile again;
        // onProfileLoaded does that.
        if (isLoading) {
            hideErrorContent();
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
    //endregion
    
    //region error
    private void bindError(final UserEventsPresenter.UserEventsError error) {
        // Both cases use the same icon and differ only in message; any other error value leaves
        // the views unchanged.
        switch (error) {
            case NETWORK_ERROR:
                errorImageView.setImageResource(R.drawable.ic_info_general);
                errorTextView.setText(R.string.domain_user_network_error);
                showErrorContent();
                break;
            case GENERAL_ERROR:
                errorImageView.setImageResource(R.drawable.ic_info_general);
                errorTextView.setText(R.string.something_went_wrong);
                showErrorContent();
                break;
        }
    }
    //endregion
    
    private void showEventsGroup() {
        eventsGroup.setVisibility(View.VISIBLE);
    }
    
    private void hideEventsGroup() {
        eventsGroup.setVisibility(View.GONE);
    }
    
    /**
     * Profile and error views are swapped as a pair, so only one of them shows at a time.
     */
    private void showProfileContent() {
        profileScrollView.setVisibility(View.VISIBLE);
        errorScrollView.setVisibility(View.GONE);
    }
    
    private void showErrorContent() {
        errorScrollView.setVisibility(View.VISIBLE);
        profileScrollView.setVisibility(View.GONE);
    }
    
    /**
     * Unlike showProfileContent, this only hides the error view and leaves the profile as it was.
     */
    private void hideErrorContent() {
        errorScrollView.setVisibility(View.GONE);
    }
    
    /**
     * Logs only the message, not the stack trace.
     */
    private void logError(final Throwable throwable) {
        Timber.e("UserInfoActivity -> throwable: " + throwable.getMessage());
    }
}
