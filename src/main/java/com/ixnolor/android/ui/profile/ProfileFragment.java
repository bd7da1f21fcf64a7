/*
 * Shows the signed-in user's profile screen inside the dashboard: user details, achievement
 * counters and badges, course progress bars, and a settings panel with theme, download, web
 * portal, offline courses, database clearing, admin and sign-out actions. Views are bound with
 * ButterKnife, and state comes from a DashboardViewModel taken at activity scope. Each onResume
 * reloads the profile through an Rx chain that fetches the user, binds it, checks terms acceptance
 * and may show a terms dialog, while click handlers are attached as Rx subscriptions in the
 * inherited subscriptions collection. Choosing a theme saves it through the view model, stores the
 * scroll state in MainApplication and recreates DashboardActivity. Theme clicks stay blocked until
 * restoreScrollPosition runs after the offline-state observable emits true.
 */
package com.ixnolor.android.ui.profile;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Achievements;
import com.ixnolor.android.data.model.db.Badge;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.db.ProgressCounts;
import com.ixnolor.android.data.model.db.TermsAcceptance;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.ui.admin_view.AdminViewActivity;
import com.ixnolor.android.ui.admin_view.UsersOverviewActivity;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.dashboard.DashboardViewModel;
import com.ixnolor.android.ui.settings.SettingsActivity;
import com.ixnolor.android.ui.terms.TermsDialog;
import com.ixnolor.android.ui.web_portal.WebPortalActivity;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.RoundedProgressBar;
import com.ixnolor.android.util.view.ViewUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Must be hosted by DashboardActivity: onCreateView casts the host to it for injection, so any
 * other host fails with a ClassCastException.
 */
public class ProfileFragment extends BaseFragment {

    /**
     * Last user bound by storeProfile; onHiddenChanged rebinds achievements and progress from it,
     * and it stays null until a load reaches storeProfile.
     */
    private User userProfile;
    private DashboardViewModel viewModel;
    /**
     * Cleared by applyThemeMode before the dashboard restarts and set again only in
     * restoreScrollPosition; while false, all three theme option handlers ignore clicks.
     */
    private boolean canChangeTheme = true;

    @BindView(R.id.profile_container)
    ScrollView profileContainer;

    @BindView(R.id.current_theme_mode)
    TextView currentThemeTextView;
    @BindView(R.id.theme_button_view)
    View themeChangeButton;

    //  User info views
    @BindView(R.id.user_info_group)
    Group userInfoGroup;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.profile_name_placeholder)
    ImageView profileNamePlaceholder;
    @BindView(R.id.profile_email)
    TextView profileEmail;
    @BindView(R.id.profile_email_placeholder)
    ImageView profileEmailPlaceholder;
    @BindView(R.id.profile_portal)
    TextView profilePortal;
    @BindView(R.id.profile_portal_placeholder)
    ImageView profilePortalPlaceholder;

    //  Achievements
    @BindView(R.id.profile_achievements_divider)
    View achievementsDivider;
    @BindView(R.id.profile_achievements_title)
    TextView achievementsTitle;
    @BindView(R.id.profile_level_title)
    TextView gamificationLevelTitle;
    @BindView(R.id.profile_level_number)
    TextView gamificationLevel;
    @BindView(R.id.profile_level_image)
    ImageView gamificationLevelImage;
    @BindView(R.id.profile_badges_title)
    TextView gamificationBadgesTitle;
    @BindView(R.id.profile_badges_number)
    TextView gamificationBadges;
    @BindView(R.id.profile_badges_image)
    ImageView gamificationBadgesImage;
    @BindView(R.id.profile_points_title)
    TextView gamificationPointsTitle;
    @BindView(R.id.profile_points_number)
    TextView gamificationPoints;
    @BindView(R.id.profile_points_image)
    ImageView gamificationPointsImage;

    @BindView(R.id.badges_recycler_view_group)
    Group badgesRecyclerViewGroup;
    @BindView(R.id.recycler_view_badges)
    RecyclerView badgesRecyclerView;
    BadgesAdapter badgesAdapter;

    //  Progress bars
    @BindView(R.id.progress_group)
    Group progressGroup;
    @BindView(R.id.course_progress_section)
    View courseProgressSection;
    @BindView(R.id.progress_failed_group)
    Group progressFailedGroup;
    @BindView(R.id.profile_stats_completed_percent)
    TextView completedPercent;
    @BindView(R.id.profile_stats_completed_progress_bar)
    RoundedProgressBar completedProgressBar;
    @BindView(R.id.profile_stats_in_progress_percent)
    TextView inProgressPercent;
    @BindView(R.id.profile_stats_in_progress_progress_bar)
    RoundedProgressBar inProgressBar;
    @BindView(R.id.profile_stats_not_started_percent)
    TextView notStartedPercent;
    @BindView(R.id.profile_stats_not_started_progress_bar)
    RoundedProgressBar notStartedProgressBar;
    @BindView(R.id.profile_stats_not_passed_percent)
    TextView notPassedPercent;
    @BindView(R.id.profile_stats_not_passed_progress_bar)
    RoundedProgressBar notPassedProgressBar;

    //  Settings
    @BindView(R.id.linear_settings)
    LinearLayoutCompat settingsGroup;
    @BindView(R.id.switch_wifi_download)
    SwitchCompat wifiDownloadSwitch;
    @BindView(R.id.profile_settings_go_to_web_portal_button)
    Button goToWebPortalButton;
    @BindView(R.id.profile_settings_sign_out_button)
    Button signOutButton;
    @BindView(R.id.admin_view_button)
    Button adminViewButton;
    @BindView(R.id.profile_settings_clear_database_button)
    Button clearDatabaseButton;
    @BindView(R.id.profile_app_version)
    TextView appVersion;

    //  Refresh
    @BindView(R.id.profile_refresh_layout)
    SwipeRefreshLayout profileRefreshLayout;

    /**
     * Last stats passed to bindProgress, kept so toggleProgressCounts can rebind them; null until
     * a profile has been bound.
     */
    private ProgressCounts progressStats = null;
    /**
     * Flipped by taps on the course progress section: true shows each bar's raw count, false its
     * percentage.
     */
    private boolean showRawCounts = false;

    /**
     * Order matters here: injection and ButterKnife binding must happen before setupViews, which
     * reads bound views and the view model, and the view model comes from the activity so it is
     * shared at activity scope rather than owned by this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        ((DashboardActivity)getActivity()).getComponent().inject(this);
        unbinder = ButterKnife.bind(this, view);
        viewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);

        setupViews();
        addSupportButton();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A hidden fragment keeps its views, so showing it again replays the count animations and
        // the progress bars from the cached user; before the first load nothing is rebound.
        if (!hidden && userProfile != null) {
            bindAchievements(userProfile.getGamification());
            bindProgress(userProfile.getCourseProgress());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the profile is reloaded and every click, switch and refresh
        // subscription is added again each time.
        refreshProfileData();
    }

    private void addSupportButton() {
        // Only one fixed package name gets the extra button; any other package, or a detached
        // fragment, returns with the settings list unchanged.
        if (getActivity() == null || !Objects.equals(getActivity().getPackageName(), "com.knowingmore.android")) {
            return;
        }

        Button supportButton = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.reusable_settings_button, settingsGroup, false);
        supportButton.setText("Email Support");
        supportButton.setOnClickListener(this::sendSupportEmail);

        // Inserts at child index 4 of the settings layout, so the views already at index 4 and
        // beyond move down by one.
        int goToWebPortalPosition = 4;
        settingsGroup.addView(supportButton, goToWebPortalPosition);
    }

    private void sendSupportEmail(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI matches only apps that handle the mailto scheme;
        // recipient and subject travel as extras.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "[Android] Mobile App Support Request");

        // resolveActivity returns null when no app can take the intent, so the tap does nothing
        // instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void setupViews() {
        showAppVersion();
        restoreWifiDownloadSwitch();

        setupThemeSettings();
    }

    /**
     * Reopens the appearance panel after a theme restart; a null position means no content offset
     * was passed, and a missing FeedbackView leaves nothing to show.
     */
    private void showFeedbackValue(Integer contentScrollPosition) {
        if (getActivity() == null) {
            return;
        }

        FeedbackView feedbackView = getActivity().findViewById(R.id.feedback_view);
        if (feedbackView == null || contentScrollPosition == null) {
            return;
        }

        feedbackView.show();
        feedbackView.scrollContentTo(contentScrollPosition);
    }

    /**
     * The FeedbackView belongs to the activity's layout, not this fragment's, so it is looked up
     * through getActivity(); when it is absent the theme button gets no click listener at all.
     */
    private void setupThemeSettings() {
        if (getActivity() == null) {
            return;
        }

        FeedbackView feedbackView = getActivity().findViewById(R.id.feedback_view);
        if (feedbackView == null) {
            return;
        }

        feedbackView.setTitle(getString(R.string.profile_settings_appearance), true);
        feedbackView.setTopDividerVisible(false);

        ViewGroup settingsView = buildThemeSettingsView();
        // The panel content is built once here; later taps on the theme button only make the panel
        // visible and do not rebuild or reselect anything.
        feedbackView.showContent(FeedbackView.ContentType.CUSTOM, null, null, settingsView);

        themeChangeButton.setOnClickListener(v -> showFeedbackView(feedbackView, v));
    }

    /**
     * Only changes visibility, so the panel keeps whatever selection state earlier clicks left in
     * it.
     */
    private static void showFeedbackView(FeedbackView feedbackView, View v) {
        if (feedbackView != null) {
            feedbackView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the light, dark and follow-system chooser, marks the option that matches the stored
     * setting, sets the theme label beside the settings button and wires the option clicks.
     */
    private ViewGroup buildThemeSettingsView() {
        FrameLayout settingsView = new FrameLayout(getContext());
        // Inflated with a null parent, so explicit MATCH_PARENT params are supplied when it is
        // added to the frame.
        View themeSettingsCardView = getLayoutInflater().inflate(R.layout.layout_theme_settings, null);
        settingsView.addView(themeSettingsCardView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        View lightOptionView = settingsView.findViewById(R.id.light_option);
        AppCompatRadioButton lightOptionRadioButton = settingsView.findViewById(R.id.light_option_radio_button);
        CardView lightOptionCard = settingsView.findViewById(R.id.light_option_card_view);

        View darkOptionView = settingsView.findViewById(R.id.dark_option);
        AppCompatRadioButton darkOptionRadioButton = settingsView.findViewById(R.id.dark_option_radio_button);
        CardView darkOptionCard = settingsView.findViewById(R.id.dark_option_card_view);

        View followSystemOptionView = settingsView.findViewById(R.id.follow_system_option);
        SwitchCompat followSystemSwitch = settingsView.findViewById(R.id.follow_system_switch);

        // The stored choice is read from two view-model flags: isCompactMode gives follow-system,
        // otherwise hasCachedProgress gives dark, otherwise light.
        int currentTheme;
        if (viewModel.isCompactMode()) {
            currentTheme = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        } else if (viewModel.hasCachedProgress()) {
            currentTheme = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            currentTheme = AppCompatDelegate.MODE_NIGHT_NO;
        }

        // If the layout lacks any of these views, the frame is returned as is, with no option
        // marked and no listeners attached.
        if (darkOptionRadioButton == null || lightOptionRadioButton == null || followSystemSwitch == null
                || darkOptionCard == null || lightOptionCard == null) {
            return settingsView;
        }

        // The follow-system row is offered only on Android 10 and later.
        followSystemOptionView.setVisibility(ViewUtils.isAndroid10OrLater() ? View.VISIBLE : View.GONE);

        // Example: a stored dark mode marks the dark card and shows the dark label; light marks
        // the light card; follow-system, or a mode value of 0, drops to the last branch.
        if (currentTheme == AppCompatDelegate.MODE_NIGHT_YES) {
            selectDarkTheme(darkOptionRadioButton, darkOptionCard, lightOptionRadioButton, lightOptionCard, followSystemSwitch);
            currentThemeTextView.setText(getString(R.string.theme_settings_dark));
        } else if (currentTheme != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && currentTheme != 0) {
            selectLightTheme(darkOptionRadioButton, darkOptionCard, lightOptionRadioButton, lightOptionCard, followSystemSwitch);
            currentThemeTextView.setText(getString(R.string.theme_settings_light));
        } else  {
            // For follow-system the highlighted card mirrors what the device is currently showing.
            if (ViewUtils.isDarkMode(getContext())) {
                selectDarkTheme(darkOptionRadioButton, darkOptionCard, lightOptionRadioButton, lightOptionCard, followSystemSwitch);
            } else {
                selectLightTheme(darkOptionRadioButton, darkOptionCard, lightOptionRadioButton, lightOptionCard, followSystemSwitch);
            }

            // The switch is checked only after selectDarkTheme or selectLightTheme, because both
            // uncheck it; below Android 10 the label falls back to the effective light or dark
            // mode.
            if (ViewUtils.isAndroid10OrLater()) {
                followSystemSwitch.setChecked(true);
                currentThemeTextView.setText(getString(R.string.theme_settings_automatic));
            } else if (ViewUtils.isDarkMode(getContext())) {
                currentThemeTextView.setText(getString(R.string.theme_settings_dark));
            } else {
                currentThemeTextView.setText(getString(R.string.theme_settings_light));
            }
        }

        // The touch listeners only scale the cards; the click listeners still fire because
        // scaleOnTouch calls performClick on release.
        lightOptionView.setOnTouchListener(createTouchListener(lightOptionCard));
        lightOptionView.setOnClickListener(v -> onLightOptionClicked(darkOptionRadioButton, darkOptionCard, lightOptionRadioButton, lightOptionCard, followSystemSwitch, v));

        darkOptionView.setOnTouchListener(createTouchListener(darkOptionCard));
        darkOptionView.setOnClickListener(v -> onDarkOptionClicked(darkOptionRadioButton, darkOptionCard, lightOptionRadioButton, lightOptionCard, followSystemSwitch, v));

        followSystemOptionView.setOnClickListener(v -> onFollowSystemClicked(followSystemSwitch, v));

        return settingsView;
    }

    /**
     * Updates the chooser first so the selection shows before the restart, then asks
     * applyThemeMode for light mode, which does nothing when light is already the default.
     */
    private void onLightOptionClicked(
            AppCompatRadioButton darkOptionRadioButton,
            CardView darkOptionCard,
            AppCompatRadioButton lightOptionRadioButton,
            CardView lightOptionCard,
            SwitchCompat followSystemSwitch,
            View view) {
        if (!canChangeTheme) {
            return;
        }

        selectLightTheme(darkOptionRadioButton, darkOptionCard, lightOptionRadioButton, lightOptionCard, followSystemSwitch);
        applyThemeMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Same as onLightOptionClicked for dark: marks the dark card, then requests MODE_NIGHT_YES,
     * which is skipped when it is already the default.
     */
    private void onDarkOptionClicked(
            AppCompatRadioButton darkOptionRadioButton,
            CardView darkOptionCard,
            AppCompatRadioButton lightOptionRadioButton,
            CardView lightOptionCard,
            SwitchCompat followSystemSwitch,
            View view) {
        if (!canChangeTheme) {
            return;
        }

        selectDarkTheme(darkOptionRadioButton, darkOptionCard, lightOptionRadioButton, lightOptionCard, followSystemSwitch);
        applyThemeMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    /**
     * The row click toggles the switch by hand. Turning it on requests follow-system; turning it
     * off requests light, or dark when hasCachedProgress is true. Example: checked switch tapped,
     * hasCachedProgress false, so the switch unchecks and MODE_NIGHT_NO is applied.
     */
    private void onFollowSystemClicked(SwitchCompat followSystemSwitch, View followSystemOptionView) {
        if (!canChangeTheme) {
            return;
        }

        boolean systemEnabled = !followSystemSwitch.isChecked();
        followSystemSwitch.setChecked(systemEnabled);

        int theme = systemEnabled ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO;

        if (!systemEnabled && viewModel.hasCachedProgress()) {
            theme = AppCompatDelegate.MODE_NIGHT_YES;
        }

        applyThemeMode(theme);
    }

    /**
     * Makes dark the only selection: checks its radio, gives its card the selected foreground,
     * clears the light option and unchecks follow-system; both drawables are resolved with the
     * dark card's context.
     */
    private void selectDarkTheme(
            AppCompatRadioButton darkOptionRadioButton,
            CardView darkOptionCard,
            AppCompatRadioButton lightOptionRadioButton,
            CardView lightOptionCard,
            SwitchCompat followSystemSwitch) {
        darkOptionRadioButton.setChecked(true);
        darkOptionCard.setForeground(ContextCompat.getDrawable(darkOptionCard.getContext(), R.drawable.bg_theme_setting_selected));
        lightOptionRadioButton.setChecked(false);
        lightOptionCard.setForeground(ContextCompat.getDrawable(darkOptionCard.getContext(), R.drawable.bg_theme_setting_unselected));
        followSystemSwitch.setChecked(false);
    }

    /**
     * Mirror of selectDarkTheme with light selected; follow-system is unchecked in both.
     */
    private void selectLightTheme(
            AppCompatRadioButton darkOptionRadioButton,
            CardView darkOptionCard,
            AppCompatRadioButton lightOptionRadioButton,
            CardView lightOptionCard,
            SwitchCompat followSystemSwitch) {
        darkOptionRadioButton.setChecked(false);
        darkOptionCard.setForeground(ContextCompat.getDrawable(darkOptionCard.getContext(), R.drawable.bg_theme_setting_unselected));
        lightOptionRadioButton.setChecked(true);
        lightOptionCard.setForeground(ContextCompat.getDrawable(darkOptionCard.getContext(), R.drawable.bg_theme_setting_selected));
        followSystemSwitch.setChecked(false);
    }

    private View.OnTouchListener createTouchListener(View target) {
        return (v, event) -> scaleOnTouch(target, v, event);
    }

    /**
     * Returning true consumes every event, so the view's own click handling never runs and the
     * click comes only from performClick on ACTION_UP. Down and move shrink the card to 92
     * percent, up restores full size, and any other action leaves the scale as it is.
     */
    private static boolean scaleOnTouch(View target, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                target.setScaleX(0.92f);
                target.setScaleY(0.92f);
                break;
            case MotionEvent.ACTION_UP:
                target.setScaleX(1f);
                target.setScaleY(1f);
                v.performClick();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Called from setupViews and again on every refresh so the switch shows the view model's value
     * before bindWifiSwitch subscribes.
     */
    private void restoreWifiDownloadSwitch() {
        wifiDownloadSwitch.setChecked(viewModel.isFeatureEnabled());
    }

    /**
     * restoreWifiDownloadSwitch runs before bindWifiSwitch; since checkedChanges emits the current
     * state on subscribe, the view model then receives back the value just restored.
     */
    private void refreshProfileData() {
        loadProfile();
        bindSignOutClick();
        bindWebPortalClick();
        bindClearDatabaseClick();
        bindOfflineCoursesClick();
        restoreWifiDownloadSwitch();
        bindWifiSwitch();
        bindRefresh();
        subscribeProgressClicks();
        subscribeToProfile();
    }

    /**
     * Observed on the main thread; only a true emission triggers restoreScrollPosition, and errors
     * are only logged.
     */
    private void subscribeToProfile() {
        subscriptions.add(viewModel.observeOfflineState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::restoreScrollPosition, this::logError));
    }

    /**
     * Reads the pair stored through MainApplication by restartDashboard: first is the profile
     * scroll offset, second the appearance panel's content offset. This is the only place
     * canChangeTheme is set back to true after a theme change.
     */
    private void restoreScrollPosition(Boolean fired) {
        if (!(fired)) {
            return;
        }

        profileContainer.scrollTo(0, MainApplication.getInstance().getDimensions().first);
        showFeedbackValue(MainApplication.getInstance().getDimensions().second);
        canChangeTheme = true;
    }

    private void subscribeProgressClicks() {
        subscriptions.add(RxView.clicks(courseProgressSection)
                .subscribe(this::toggleProgressCounts, this::logError));
    }

    /**
     * Flips between percentages and raw counts and rebinds the cached stats without animating the
     * bars.
     */
    private void toggleProgressCounts(Void aVoid) {
        showRawCounts = !showRawCounts;
        bindProgressStats(progressStats, showRawCounts, false);
    }

    private void loadProfile() {
        fetchProfile(false);
    }

    /**
     * Only a refresh while online passes true to loadCurrentUser. The chain then binds the user,
     * turns its terms flags into a boolean, loads the terms status on the io scheduler and, when
     * not accepted, waits on the terms dialog. An error at any step goes to onProfileError.
     * Example: refresh true while offline passes false, the same as a plain load.
     */
    private void fetchProfile(boolean refresh) {
        subscriptions.add(viewModel.loadCurrentUser(refresh && NetworkUtils.isOnline(getContext()))
                    .flatMap(user -> resolveProfile(refresh, user))
                    .flatMap(this::storeProfile)
                    .flatMap(this::loadAccountStatus)
                    .flatMap(this::checkTermsAccepted)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::logTermsAccepted, this::onProfileError));
    }

    /**
     * A plain load that yields no user retries once with a forced load; a refresh passes its
     * result through unchanged, even null.
     */
    private Observable<User> resolveProfile(boolean refresh, User user) {
        return (user == null && !refresh)
                ? viewModel.loadCurrentUser(true)
                : Observable.just(user);
    }

    /**
     * Runs inside the chain, so userProfile is set and the views are bound before the terms check.
     * The emitted value reduces to not isTerms or isTermsAccepted; example: isTerms true and
     * isTermsAccepted false gives false.
     */
    private Observable<Boolean> storeProfile(User user) {
        userProfile = user;
        bindProfile(user);
        return Observable.just(!user.isTerms() || (user.isTerms() && user.isTermsAccepted()));   //  Check terms accepted
    }

    /**
     * The boolean from storeProfile is handed to loadUser, and that load is subscribed on the io
     * scheduler.
     */
    private Observable<TermsAcceptance> loadAccountStatus(Boolean profileLoaded) {
        return viewModel.loadUser(profileLoaded)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Accepted terms give true at once. Otherwise the terms dialog is shown and its acceptance
     * stream becomes the chain's value; without a fragment manager the result is false and no
     * dialog appears.
     */
    private Observable<Boolean> checkTermsAccepted(TermsAcceptance termConditions) {
        if (termConditions.isAccepted()) {
            return Observable.just(true);
        }

        if (getFragmentManager() != null) {
            return TermsDialog.display(getFragmentManager())
                    .observeAcceptance()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return Observable.just(false);
        }
    }

    /**
     * End of the load chain; the outcome is only logged.
     */
    private void logTermsAccepted(Boolean termsAccepted) {
        Timber.d("ProfileFragment: terms accepted successfully: " + termsAccepted);
    }

    /**
     * Permissions go to the view model and admin button first, then the sections are shown, the
     * visited flag set, and details, achievements, progress and settings bound in turn.
     */
    private void bindProfile(User profile) {
        storeAdminInfo(profile.getPermissions());
        updateAdminButton(profile.getPermissions());
        showProfileViews();
        ensureDefaultSetting();
        bindUserDetails(profile);
        bindAchievements(profile.getGamification());
        bindProgress(profile.getCourseProgress());
        showSettings();
    }

    /**
     * A null Boolean counts as false in both checks, and the first check wins when both are true.
     */
    private void updateAdminButton(Permissions permissions) {
        if (permissions == null) {
            return;
        }

        boolean courseComplete = permissions.u() != null && permissions.u();
        boolean statisticsView = permissions.getDomainStatisticsView() != null && permissions.getDomainStatisticsView();

        //  Role 0 opens the admin view, role 1 the users overview
        if (courseComplete) {
            adminViewButton.setVisibility(View.VISIBLE);
            bindAdminButton(0);
        } else if (statisticsView) {
            adminViewButton.setVisibility(View.VISIBLE);
            bindAdminButton(1);
        } else {
            adminViewButton.setVisibility(View.GONE);
        }
    }

    private void storeAdminInfo(Permissions permissions) {
        viewModel.selectCourse(permissions);
    }

    /**
     * Any failure in fetchProfile's chain, including the terms status or dialog step, ends here
     * and collapses the profile sections.
     */
    private void onProfileError(Throwable throwable) {
        Timber.e("There was an error while fetching profile", throwable);
        hideProfileViews();
    }

    /**
     * Also hides the failed-progress group and the admin button, which showProfileViews does not
     * turn back on; bindProgressBars and updateAdminButton decide those.
     */
    private void hideProfileViews() {
        userInfoGroup.setVisibility(View.GONE);

        profileEmail.setVisibility(View.GONE);
        profileEmailPlaceholder.setVisibility(View.GONE);

        profilePortal.setVisibility(View.GONE);
        profilePortalPlaceholder.setVisibility(View.GONE);

        progressGroup.setVisibility(View.GONE);
        progressFailedGroup.setVisibility(View.GONE);

        badgesRecyclerViewGroup.setVisibility(View.GONE);

        adminViewButton.setVisibility(View.GONE);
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
     * A null gamification hides the whole achievements area; otherwise each counter is shown or
     * hidden on its own depending on its value.
     */
    private void bindAchievements(Achievements gamification) {
        if (gamification == null) {
            hideAchievements();
        } else {
            showAchievementsHeader();
            bindGamification(gamification);
        }
    }

    private void hideAchievements() {
        hideAchievementsHeader();
        hideLevel();
        hideBadges();
        hidePoints();
        hideBadgeList();
    }

    private void hideAchievementsHeader() {
        achievementsDivider.setVisibility(View.GONE);
        achievementsTitle.setVisibility(View.GONE);
    }

    private void showAchievementsHeader() {
        achievementsDivider.setVisibility(View.VISIBLE);
        achievementsTitle.setVisibility(View.VISIBLE);
    }

    private void bindGamification(Achievements gamification) {
        bindPoints(gamification.getPoints());
        bindBadges(gamification);
        bindLevel(gamification.getLevel());
    }

    /**
     * A null points value hides the number, title and icon together.
     */
    private void bindPoints(Integer points) {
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

    private void animatePoints(Integer points) {
        animateCount(gamificationPoints, points);
    }

    /**
     * Counts from 0 up to the value over the profile_achievements_duration resource, rewriting the
     * text on each frame. Example: 40 shows rising values and ends on 40. Callers check for null
     * first, since a null Integer would fail when unboxed here.
     */
    private void animateCount(TextView view, int points) {
        ValueAnimator animator = ValueAnimator.ofInt(0, points);
        animator.setDuration(getResources().getInteger(R.integer.profile_achievements_duration));
        animator.addUpdateListener(animation -> setAnimatedText(view, animation));
        animator.start();
    }

    private static void setAnimatedText(TextView view, ValueAnimator animation) {
        view.setText(animation.getAnimatedValue().toString());
    }

    /**
     * The badge count and badge list go together: a null count hides both, while a non-null count
     * still hides the list when it is empty.
     */
    private void bindBadges(Achievements gamification) {
        if (gamification.getCertificationsCount() != null) {
            showBadges();
            animateBadges(gamification.getCertificationsCount());
            bindBadgeList(gamification.getBadges());
        } else {
            hideBadges();
            hideBadgeList();
        }
    }

    private void animateBadges(Integer badges) {
        animateCount(gamificationBadges, badges);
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
     * The adapter and a horizontal layout manager are set again on every bind, and the badges are
     * copied into an ArrayList before reaching the adapter.
     */
    private void bindBadgeList(RealmList<Badge> badges) {
        if (badges != null && badges.size() > 0) {
            showBadgeList();
            badgesRecyclerView.setHasFixedSize(true);

            badgesRecyclerView.setAdapter(badgesAdapter);
            badgesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            badgesAdapter.setBadges(new ArrayList<>(badges));
            badgesAdapter.notifyDataSetChanged();
        } else {
            hideBadgeList();
        }
    }

    private void hideBadgeList() {
        badgesRecyclerViewGroup.setVisibility(View.GONE);
    }

    private void showBadgeList() {
        badgesRecyclerViewGroup.setVisibility(View.VISIBLE);
    }

    private void bindLevel(Integer level) {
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

    private void animateLevel(Integer level) {
        animateCount(gamificationLevel, level);
    }

    private void hideLevel() {
        gamificationLevel.setVisibility(View.GONE);
        gamificationLevelTitle.setVisibility(View.GONE);
        gamificationLevelImage.setVisibility(View.GONE);
    }

    /**
     * The group becomes visible even if bindProgressStats then returns early for missing counts;
     * the stats are cached for the raw/percent toggle, and the bars animate on this path.
     */
    private void bindProgress(ProgressCounts progress) {
        progressGroup.setVisibility(View.VISIBLE);
        progressStats = progress;
        bindProgressStats(progress, showRawCounts, true);
    }

    private void bindSignOutClick() {
        subscriptions.add(RxView.clicks(signOutButton)
                .subscribe(this::onSignOutClicked));
    }

    /**
     * With courses present the user must confirm in a dialog first; with none the app restarts
     * straight away. Both paths end in restartApp.
     */
    private void onSignOutClicked(Void aVoid) {
        if (!viewModel.hasNoCourses()) {
            confirmLogout();
        } else {
            viewModel.restartApp();
        }
    }

    private void bindWebPortalClick() {
        subscriptions.add(RxView.clicks(goToWebPortalButton)
                .subscribe(this::openWebPortal));
    }

    private void openWebPortal(Void aVoid) {
        startActivity(WebPortalActivity.createIntent(getContext()));
    }

    private void bindOfflineCoursesClick() {
        subscriptions.add(RxView.clicks(settingsGroup.findViewById(R.id.profile_settings_offline_courses_button))
                .subscribe(aVoid -> startActivity(SettingsActivity.newIntent(getContext()))));
    }

    private void bindClearDatabaseClick() {
        subscriptions.add(RxView.clicks(clearDatabaseButton)
                .subscribe(this::clearLocalDatabase));
    }

    /**
     * On success a snackbar shows and the profile reloads; failures are only logged.
     */
    private void clearLocalDatabase(Void aVoid) {
        viewModel.syncData(getContext())
                .subscribe(this::onDatabaseCleared, ProfileFragment::logClearError);
    }

    /**
     * Reloads with refresh true so the profile is fetched again, from the network when online. The
     * exact class match means a subclass of DashboardActivity keeps its other fragments.
     */
    private void onDatabaseCleared(Boolean realmDeleted) {
        Snackbar.make(profileContainer,
                R.string.profile_settings_clear_database_message,
                Snackbar.LENGTH_LONG)
                .show();

        fetchProfile(true);
        Activity activity = getActivity();
        if (activity.getClass() == DashboardActivity.class) {
            ((DashboardActivity) activity).removeFragmentsExceptProfile();
        }
    }

    private static void logClearError(Throwable throwable) {
        Timber.e(throwable, "Error deleting content");
    }

    /**
     * checkedChanges emits the switch's current state on subscribe and each later change, and
     * every value is passed to setOfflineOverride.
     */
    private void bindWifiSwitch() {
        subscriptions.add(RxCompoundButton.checkedChanges(wifiDownloadSwitch)
                .subscribe(viewModel::setOfflineOverride));
    }
    
    /**
     * Skips everything when the requested mode is already the default night mode, so tapping the
     * current option causes no restart.
     */
    private void applyThemeMode(int themeMode) {
        if (themeMode == AppCompatDelegate.getDefaultNightMode()) {
            return;
        }

        // Blocks further theme clicks until restoreScrollPosition runs in the restarted dashboard.
        canChangeTheme = false;

        // -1 is MODE_NIGHT_FOLLOW_SYSTEM, and 0 is handled the same way: follow-system is applied
        // and compact mode set. Any other mode is applied as given, the dark flag saved as true
        // only for MODE_NIGHT_YES, and compact mode cleared.
        if (themeMode == 0 || themeMode == -1) {
            AppCompatDelegate.setDefaultNightMode(-1);
            viewModel.setCompactMode(true);
        } else {
            AppCompatDelegate.setDefaultNightMode(themeMode);

            if (themeMode == AppCompatDelegate.MODE_NIGHT_YES) {
                viewModel.setDarkMode(true);
            } else {
                viewModel.setDarkMode(false);
            }

            viewModel.setCompactMode(false);
        }

        restartDashboard();
    }

    /**
     * Stores a flag and the current scroll state in MainApplication, then finishes the host and
     * starts a fresh DashboardActivity with a fade, so the new theme applies to a newly created
     * activity; a detached fragment returns early.
     */
    private void restartDashboard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        MainApplication.getInstance().setFlag(true);
        MainApplication.getInstance().setDimensions(captureScrollState());

        Bundle aniBundle = ActivityOptionsCompat
                .makeCustomAnimation(getContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
        final Intent intent = new Intent(activity, DashboardActivity.class);
        activity.finish();
        startActivity(intent, aniBundle);
    }

    /**
     * Pair of the profile ScrollView offset and the appearance panel's content offset; the panel
     * offset is 0 when the activity has no FeedbackView.
     */
    private Pair<Integer, Integer> captureScrollState() {
        int feedbackScrollPosition = profileContainer.getScrollY();
        FeedbackView feedbackView = getActivity().findViewById(R.id.feedback_view);
        int contentScrollPosition = feedbackView != null ? feedbackView.getContentScrollPosition() : 0;

        return new Pair<>(feedbackScrollPosition, contentScrollPosition);
    }

    /**
     * Text is the version label from resources, a space, then versionName; if package info is not
     * found only the stack trace is printed and the text stays as it was.
     */
    private void showAppVersion() {
        PackageManager manager = getContext().getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(getContext().getPackageName(), 0);
            String appVersionText = getResources().getString(R.string.profile_app_version);
            appVersion.setText(String.format("%s %s", appVersionText, packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the profile as visited; after the first time the check makes this a no-op.
     */
    private void ensureDefaultSetting() {
        if (!viewModel.getSettings().isVisitedProfile()) {
            viewModel.getSettings().setVisitedProfile(true);
        }
    }

    private void bindUserDetails(User user) {
        setName(user.getDisplayName());
        setEmail(user.getEmail());
        loadAvatar(user.getAvatar());

        setPortal();
    }

    /**
     * Cross-fade: the placeholder fades out with the default duration while the name fades in over
     * the placeholder duration resource.
     */
    private void setName(String displayName) {
        profileName.setText(displayName);
        profileNamePlaceholder.animate()
                .alpha(0f)
                .start();

        profileName.animate()
                .alpha(1f)
                .setDuration(getResources().getInteger(R.integer.profile_placeholder_duration))
                .start();
    }

    private void setEmail(String email) {
        // A null or empty email hides both the field and its placeholder; otherwise it uses the
        // same cross-fade as the name.
        if (email == null || email.length() == 0) {
            profileEmail.setVisibility(View.GONE);
            profileEmailPlaceholder.setVisibility(View.GONE);
            return;
        }

        profileEmail.setVisibility(View.VISIBLE);
        profileEmail.setText(email);
        profileEmailPlaceholder.animate()
                .alpha(0f)
                .start();

        profileEmail.animate()
                .alpha(1f)
                .setDuration(getResources().getInteger(R.integer.profile_placeholder_duration))
                .start();
    }

    private void setPortal() {
        // Hidden when either Utils2 check returns true or the view model's current user name is
        // empty; otherwise that name is shown with the same cross-fade.
        if (Utils2.isTrue() || Utils2.isFalse() || viewModel.getCurrentUserName().isEmpty()) {
            profilePortal.setVisibility(View.GONE);
            profilePortalPlaceholder.setVisibility(View.GONE);
            return;
        }

        profilePortal.setVisibility(View.VISIBLE);
        profilePortal.setText(viewModel.getCurrentUserName());
        profilePortalPlaceholder.animate()
                .alpha(0f)
                .start();

        profilePortal.animate()
                .alpha(1f)
                .setDuration(getResources().getInteger(R.integer.profile_placeholder_duration))
                .start();
    }

    /**
     * A null or empty avatar loads a null path; otherwise the URL first goes through
     * NetworkUtils.stripTrailingQuestionMark. The image fades in either way.
     */
    private void loadAvatar(String avatar) {
        Picasso.with(profileImage.getContext())
                .load(avatar == null || avatar.isEmpty() ? null : NetworkUtils.stripTrailingQuestionMark(avatar))
                .into(profileImage);

        profileImage.animate()
                .alpha(1.0f)
                .setDuration(getResources().getInteger(R.integer.profile_placeholder_duration))
                .start();
    }

    /**
     * Nothing is bound unless the completed, not-started and in-progress counts are all present;
     * the failed count is optional.
     */
    private void bindProgressStats(ProgressCounts progress, boolean showRawCounts, boolean animateProgressBars) {
        if (progress.getCompleted2() == null || progress.getNotStarted2() == null
                || progress.getInProgress2() == null) {
            return;
        }

        Map<ProgressCounts.ProgressStatus, Integer> percentages = progress.getPercentages();

        bindProgressBars(percentages, progress, showRawCounts, animateProgressBars);
    }

    /**
     * The three main bars always bind from the percentage map; the not-passed bar binds only when
     * a failed count exists, otherwise its group is hidden.
     */
    private void bindProgressBars(Map<ProgressCounts.ProgressStatus, Integer> percentages,
                                    ProgressCounts progress, boolean showRawCounts, boolean animateProgressBars) {
        bindProgressBar(completedPercent, completedProgressBar, percentages.get(ProgressCounts.ProgressStatus.COMPLETED),
                progress.getCompleted2(), showRawCounts, animateProgressBars);
        bindProgressBar(inProgressPercent, inProgressBar, percentages.get(ProgressCounts.ProgressStatus.IN_PROGRESS),
                progress.getInProgress2(), showRawCounts, animateProgressBars);
        bindProgressBar(notStartedPercent, notStartedProgressBar, percentages.get(ProgressCounts.ProgressStatus.NOT_STARTED),
                progress.getNotStarted2(), showRawCounts, animateProgressBars);

        if (progress.getFailed2() == null) {
            progressFailedGroup.setVisibility(View.GONE);
        } else {
            progressFailedGroup.setVisibility(View.VISIBLE);

            bindProgressBar(notPassedPercent, notPassedProgressBar, percentages.get(ProgressCounts.ProgressStatus.FAILED),
                    progress.getFailed2(), showRawCounts, animateProgressBars);
        }
    }

    /**
     * The bar always shows the percentage; only the text switches. Example: 25 percent with a raw
     * count of 3 shows 3 when showRawCounts is true, else 25%.
     */
    private void bindProgressBar(TextView percentTextView, RoundedProgressBar progressBar,
                                 Integer progress, int rawCount, boolean showRawCounts, boolean animate) {
        progressBar.setProgress(progress, animate);
        if (showRawCounts) {
            percentTextView.setText(String.valueOf(rawCount));
        } else {
            percentTextView.setText(formatPercent(progress));
        }
    }

    /**
     * Example: 40 becomes 40%.
     */
    private String formatPercent(Integer progress) {
        String percent = "%";
        return String.format("%s%s", progress.toString(), percent);
    }

    private void showSettings() {
        settingsGroup.setVisibility(View.VISIBLE);
        themeChangeButton.setVisibility(View.VISIBLE);
    }

    private void bindRefresh() {
       subscriptions.add(RxSwipeRefreshLayout.refreshes(profileRefreshLayout)
               .subscribe(this::onRefresh, this::logError));
    }

    /**
     * The spinner is stopped right after the load starts, not when it finishes.
     */
    private void onRefresh(Void aVoid) {
        fetchProfile(true);
        stopRefreshing();
    }

    /**
     * The captured role decides which screen the click opens.
     */
    private void bindAdminButton(int role) {
        subscriptions.add(RxView.clicks(adminViewButton)
                .subscribe(aVoid -> onAdminButtonClicked(role, aVoid), this::logError));
    }

    private void onAdminButtonClicked(int role, Void aVoid) {
        if (getContext() == null) {
            return;
        }

        if (role == 0) {
            Intent intent = new Intent(getContext(), AdminViewActivity.class);
            // The admin screen receives the name currently shown on the profile, under the
            // profile_name extra.
            intent.putExtra("profile_name", profileName.getText().toString());
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), UsersOverviewActivity.class));
        }
    }

    private void stopRefreshing() {
        if (profileRefreshLayout.isRefreshing()) {
            profileRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Only the positive button restarts the app; the negative one just dismisses the dialog.
     */
    private void confirmLogout() {
        if (getActivity() != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Dialog_Alert);
            dialog.setTitle(R.string.logout_not_safe_dialog_title)
                    .setMessage(R.string.logout_not_safe_dialog_text)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, this::onLogoutConfirmed)
                    .setNegativeButton(android.R.string.no, null).create();
            dialog.show();
        }
    }

    private void onLogoutConfirmed(DialogInterface dialog, int i) {
      viewModel.restartApp();
    }

    /**
     * Logs only the message, without the stack trace.
     */
    private void logError(Throwable throwable) {
        Timber.e("ProfileFragment -> " + throwable.getMessage());
    }

}
