/*
 * Shows an admin statistics dashboard with a button that opens the users overview. Each onResume
 * asks UsersOverviewPresenter to load, using a refresh trigger merged from post-resume,
 * swipe-to-refresh and retry clicks, then subscribes to its error, loading, permissions and
 * statistics outputs. The permissions output decides whether the screen stays open and which
 * sections show. The statistics list is matched by name onto fixed text views: counts are
 * animated, durations are formatted, and day or week changes are coloured by sign. All
 * subscriptions go into the inherited subscriptions collection.
 */
package com.ixnolor.android.ui.admin_view;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.entity.Statistic;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.TimeFormatter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class AdminViewActivity extends BaseActivity {

    UsersOverviewPresenter viewModel;
    /**
     * Emits once per onPostResume, which runs after onResume, so the inputs wired in loadStats are
     * already in place when it fires.
     */
    PublishSubject<Void> postResumeSubject = PublishSubject.create();
    @BindView(R.id.active_users)
    TextView activeUsers;
    @BindView(R.id.active_courses)
    TextView activeCourses;
    @BindView(R.id.assigned_courses)
    TextView assignedCourses;
    @BindView(R.id.course_completions)
    TextView courseCompletions;
    @BindView(R.id.in_progress)
    TextView inProgress;
    @BindView(R.id.training_time)
    TextView trainingTime;
    @BindView(R.id.today_logins)
    TextView todayLogins;
    @BindView(R.id.today_logins_desc)
    TextView todayLoginsDesc;
    @BindView(R.id.today_users_with_activity)
    TextView todayUsersWithActivity;
    @BindView(R.id.today_users_with_activity_desc)
    TextView todayUsersWithActivityDesc;
    @BindView(R.id.today_course_completions)
    TextView todayCourseCompletions;
    @BindView(R.id.today_course_completions_desc)
    TextView todayCourseCompletionsDesc;
    @BindView(R.id.week_logins)
    TextView weekLogins;
    @BindView(R.id.week_logins_desc)
    TextView weekLoginsDesc;
    @BindView(R.id.week_users_with_activity)
    TextView weekUsersWithActivity;
    @BindView(R.id.week_users_with_activity_desc)
    TextView weekUsersWithActivityDesc;
    @BindView(R.id.week_course_completions)
    TextView weekCourseCompletions;
    @BindView(R.id.week_course_completions_desc)
    TextView weekCourseCompletionsDesc;
    @BindView(R.id.loading_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.error_scroll_view)
    ScrollView errorScrollView;
    @BindView(R.id.stats_layout)
    LinearLayout statsLayout;
    @BindView(R.id.error_button_retry)
    Button retryButton;
    @BindView(R.id.error_image_view)
    ImageView errorImageView;
    @BindView(R.id.error_text_view)
    TextView errorTextView;
    @BindView(R.id.view_users_button)
    Button viewUsersButton;
    @BindView(R.id.view_users_group)
    Group viewUsersGroup;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitleTextView;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_view);
        ButterKnife.bind(this);
        // The presenter comes from ViewModelProviders, so it is scoped to this activity's
        // ViewModel store rather than built here.
        viewModel = ViewModelProviders.of(this).get(UsersOverviewPresenter.class);
        setUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, rebuilding the inputs and adding new subscriptions to the outputs
        // each time.
        loadStats();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Casts null to Void because the subject carries no value; the emission alone acts as a
        // refresh trigger.
        postResumeSubject.onNext((Void) null);
    }

    private void loadStats() {
        bindViewUsersButton();

        UsersOverviewPresenter.UsersOverviewInputs inputs = buildStatsInputs();
        UsersOverviewPresenter.UsersOverviewOutputs outputs = viewModel.load(inputs);

        // An error from any output is only logged, and under RxJava rules that error ends that
        // subscription.
        subscriptions.addAll(
                outputs.error.subscribe(this::showError, this::logError),
                outputs.loading.subscribe(this::setLoading, this::logError),
                outputs.currentUser.subscribe(this::handleStats, this::logError),
                outputs.users.subscribe(this::showStatsList, this::logError)
        );
    }

    private void bindViewUsersButton() {
        // Click errors are swallowed by onErrorResumeNext, which completes the stream quietly
        // instead of reaching logError.
        subscriptions.addAll(
                RxView.clicks(viewUsersButton)
                        .onErrorResumeNext(Observable.empty())
                        .subscribe(this::openUsersOverview, this::logError)
        );
    }

    private void openUsersOverview(Void aVoid) {
        Intent intent = new Intent(this, UsersOverviewActivity.class);
        startActivity(intent);
    }

    private UsersOverviewPresenter.UsersOverviewInputs buildStatsInputs() {
        UsersOverviewPresenter.UsersOverviewInputs inputs = new UsersOverviewPresenter.UsersOverviewInputs();

        // Any of three events asks for a reload: the post-resume signal, a swipe refresh (which
        // first stops the spinner through hideRefreshing), or a tap on the retry button.
        inputs.refreshTrigger = Observable.merge(
                postResumeSubject.asObservable(),
                com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout.refreshes(swipeRefreshLayout).map(event -> hideRefreshing(event)),
                RxView.clicks(retryButton)
        );

        return inputs;
    }

    private Void hideRefreshing(Void aVoid) {
        swipeRefreshLayout.setRefreshing(false);
        // Returns null so the swipe stream keeps the Void type shared by the other merged sources.
        return null;
    }

    private void handleStats(Permissions perm) {
        if (perm == null) {
            super.onBackPressed();
        } else {
            // NullUtils.nullToFalse makes a null flag behave like false for both u() and the
            // domain statistics permission.
            boolean courseComplete = NullUtils.nullToFalse(perm.u());
            boolean domainStats = NullUtils.nullToFalse(perm.getDomainStatisticsView());

            // If both flags are false, the screen closes. If only domain statistics is granted,
            // the stats and error areas are hidden but the view-users group is shown. If only u()
            // is granted, that group is hidden. If both are granted, the group is shown.
            if (!courseComplete && !domainStats) {
                super.onBackPressed();
            } else if (!courseComplete) {
                hideErrorScroll();
                hideStatsLayout();
                viewUsersGroup.setVisibility(View.VISIBLE);
            } else if (!domainStats) {
                viewUsersGroup.setVisibility(View.GONE);
            } else {
                viewUsersGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null list leaves the views as they are; otherwise the stats layout replaces the error area
     * before binding.
     */
    private void showStatsList(List<Statistic> statistics) {
        if (statistics == null) {
            return;
        }
        showStats();
        for (Statistic statistic : statistics) {
            String format = null;
            TextView mainField = null, changeField = null;
            // Names not listed here leave mainField null and are skipped. Only the daily and
            // weekly entries get a change field and a format string (from_yesterday or
            // from_previous_week).
            switch (statistic.getName()) {
                case("active_users"):
                    mainField = activeUsers;
                    break;
                case("active_courses"):
                    mainField = activeCourses;
                    break;
                case("assigned_courses"):
                    mainField = assignedCourses;
                    break;
                case("course_completions"):
                    mainField = courseCompletions;
                    break;
                case("in_progress"):
                    mainField = inProgress;
                    break;
                case("training_time"):
                    mainField = trainingTime;
                    break;
                case("logins_today"):
                    format = getString(R.string.from_yesterday);
                    mainField = todayLogins;
                    changeField = todayLoginsDesc;
                    break;
                case("users_with_activity_today"):
                    format = getString(R.string.from_yesterday);
                    mainField = todayUsersWithActivity;
                    changeField = todayUsersWithActivityDesc;
                    break;
                case("course_completions_today"):
                    format = getString(R.string.from_yesterday);
                    mainField = todayCourseCompletions;
                    changeField = todayCourseCompletionsDesc;
                    break;
                case("logins_this_week"):
                    format = getString(R.string.from_previous_week);
                    mainField = weekLogins;
                    changeField = weekLoginsDesc;
                    break;
                case("users_with_activity_this_week"):
                    format = getString(R.string.from_previous_week);
                    mainField = weekUsersWithActivity;
                    changeField = weekUsersWithActivityDesc;
                    break;
                case("course_completions_this_week"):
                    format = getString(R.string.from_previous_week);
                    mainField = weekCourseCompletions;
                    changeField = weekCourseCompletionsDesc;
                    break;
            }
            if (mainField != null) {
                bindStat(mainField, changeField, format, statistic);
            }
        }
    }

    private void bindStat(TextView main, TextView desc, String format, Statistic statistic) {
        // A null value shows "-", which animateCount later reads back as 0. time_interval_seconds
        // values are formatted as a duration, number values are animated, and any other type shows
        // "0".
        Integer value = statistic.getValue();

        if (value == null) {
            main.setText("-");
        } else {
            switch (statistic.getType()) {
                case "time_interval_seconds":
                    main.setText(formatDuration(value));
                    break;
                case "number":
                    animateCount(main, value);
                    break;
                default:
                    main.setText("0");
            }
        }

        // A change label needs a change field, a non-empty format and a change percentage, so the
        // totals in the top section never get one.
        if (desc != null && !TextUtils.isEmpty(format) && statistic.getChangePercentage() != null) {
            // The percentage is rounded to a whole number before display; for example, 12.6
            // becomes 13 and -2.4 becomes -2.
            setChangeLabel(desc, Math.round(statistic.getChangePercentage()), format);
        }
    }

    private String formatDuration(long duration) {
        // Passes the value unchanged to TimeFormatter.formatRelativeAge with true as its last
        // argument; the wording comes from that formatter.
        return TimeFormatter.formatRelativeAge(getResources(), duration, true);
    }

    private void animateCount(TextView textView, int endValue) {
        // Starts from whatever the view shows now, so a refresh counts from the previous number to
        // the new one. For example, 40 followed by 55 animates from 40 to 55, while a "-" left by
        // a null value counts up from 0.
        String startString = textView.getText().toString();
        if (startString.equals("-")) {
            startString = "0";
        }
        int startValue = Integer.valueOf(startString);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        // The duration reuses the profile_achievements_duration integer resource.
        int animationDuration = getResources().getInteger(R.integer.profile_achievements_duration);
        valueAnimator.setDuration(animationDuration);
        valueAnimator.addUpdateListener(animation -> setAnimatedValue(textView, animation));
        valueAnimator.start();
    }

    private static void setAnimatedValue(TextView textView, ValueAnimator a) {
        // The animator supplies an Integer, which is written as decimal text on each frame.
        textView.setText(a.getAnimatedValue().toString());
    }

    /**
     * Loading hides the error area and shows the progress bar; finishing only hides the bar and
     * leaves the stats or error state to the other outputs. The views are null-checked before use.
     */
    private void setLoading(Boolean isLoading) {
        Timber.d("AdminView -> isLoading: " + isLoading.toString());
        if (isLoading) {
            hideErrorScroll();
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void showError(UsersOverviewPresenter.UsersError error) {
        // General and network errors share an icon but show different messages, and both switch to
        // the error state, which also hides the view-users group. A permissions error hides both
        // the error and stats areas and leaves the group alone.
        switch (error) {
            case GENERAL_ERROR:
                if (errorImageView != null && errorTextView != null) {
                    errorImageView.setImageResource(R.drawable.ic_info_general);
                    errorTextView.setText(R.string.something_went_wrong);
                }
                showErrorState();
                break;
            case NETWORK_ERROR:
                if (errorImageView != null && errorTextView != null) {
                    errorImageView.setImageResource(R.drawable.ic_info_general);
                    errorTextView.setText(R.string.domain_statistics_network_error);
                }
                showErrorState();
                break;
            case PERMISSIONS_ERROR:
                hideErrorScroll();
                hideStatsLayout();
                break;
        }
        Timber.e("AdminView -> error: " + error.toString());
    }

    private void setChangeLabel(TextView descriptorText, int changePercentage, String format) {
        String statsColor;

        // A zero change keeps the view's own text colour, written as '#' plus the ARGB int in hex,
        // so an opaque colour gives eight hex digits. Positive changes use the green resource and
        // negative changes use the red one.
        if(changePercentage == 0) {
            int colorNum = descriptorText.getCurrentTextColor();
            statsColor = "#" + Integer.toHexString(colorNum);
        } else {
            statsColor = changePercentage > 0 ? Utils2.colorToHex(this, R.color.admin_view_green_stats_color) : Utils2.colorToHex(this, R.color.admin_view_red_stats_color);
        }

        // Produces HTML such as a coloured "-12%" followed by a space and the format string,
        // rendered through Html.fromHtml.
        descriptorText.setText(Html.fromHtml("<font color='"+ statsColor + "'>" + changePercentage + "%</font>" + " " + format));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) button closes the screen, yet true is returned for every item, so no
        // item falls through to other handlers.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }

    private void setUp() {
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        setToolbarTitle();
        setToolbarSubtitle();

        // The built-in title is turned off because the custom title and subtitle text views set
        // above are shown instead.
        if (getSupportActionBar() != null) {
            setupBackButton(getSupportActionBar());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setBackgroundColor(getResources().getColor(R.color.admin_view_button_color));
        }
    }

    private void setToolbarTitle() {
        if (toolbarTitleTextView != null) {
            toolbarTitleTextView.setText(getResources().getString(R.string.admin_view));
        }
    }

    private void setToolbarSubtitle() {
        if (toolbarSubtitleTextView != null) {
            String profileName = null;
            // The subtitle comes from the optional profile_name extra; when it is absent, the
            // subtitle view is hidden.
            if (getIntent().getExtras() != null) {
                profileName = getIntent().getExtras().getString("profile_name");
            }
            if (profileName == null) {
                toolbarSubtitleTextView.setVisibility(View.GONE);
            } else {
                toolbarSubtitleTextView.setText(profileName);
            }
        }
    }

    private void setupBackButton(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_toolbar_back_white));
        }
    }

    private void showStats() {
        if (errorScrollView != null && statsLayout != null) {
            errorScrollView.setVisibility(View.GONE);
            statsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showErrorState() {
        // All three views must be bound before anything changes, so a partly bound layout is left
        // untouched.
        if (errorScrollView != null && statsLayout != null && viewUsersGroup != null) {
            errorScrollView.setVisibility(View.VISIBLE);
            viewUsersGroup.setVisibility(View.GONE);
            statsLayout.setVisibility(View.GONE);
        }
    }

    private void hideStatsLayout() {
        if (statsLayout != null) {
            statsLayout.setVisibility(View.GONE);
        }
    }

    private void hideErrorScroll() {
        if (errorScrollView != null) {
            errorScrollView.setVisibility(View.GONE);
        }
    }

    private void logError(Throwable throwable) {
        // Logs only the throwable's message under the AdminView prefix.
        Timber.e("AdminView -> " + throwable.getMessage());
    }
}
