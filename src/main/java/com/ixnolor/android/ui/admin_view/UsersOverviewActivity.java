/*
 * Lists a domain's users page by page, groups them under last-name initials, and closes itself
 * unless the account's permissions allow viewing domain users. onCreate inflates and binds the
 * layout, gets the UsersSearchPresenter and builds the InfiniteScroller. The scroller must exist
 * before onResume subscribes to permissions, pull-to-refresh, search text, and retry and clear
 * clicks. The scroller asks for pages through loadPage, which sends the current searchQuery and
 * the last shown user's id to the presenter. Refresh, search and retry all lead to loader.restart,
 * and the adminMode and errorsEnabled flags are shared between the subscriptions and the list
 * callbacks.
 */
package com.ixnolor.android.ui.admin_view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.UserSummary;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.infinite.InfiniteAdapterListener;
import com.ixnolor.android.util.view.infinite.InfiniteScroller;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class UsersOverviewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitleTextView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.users_recycler_view)
    RecyclerView usersRecyclerView;
    @BindView(R.id.error_scroll_view)
    ScrollView errorScrollView;
    @BindView(R.id.error_image_view)
    ImageView errorImageView;
    @BindView(R.id.error_text_view)
    TextView errorTextView;
    @BindView(R.id.error_button_retry)
    Button retryButton;
    @BindView(R.id.search_edit_text)
    EditText searchEditText;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.search_clear_button)
    ImageButton searchClearButton;

    InfiniteScroller loader;
    UsersSearchPresenter viewModel;
    /**
     * Holds the current trimmed search text. It starts empty and is read by loadPage each time a
     * page is requested.
     */
    private String searchQuery = "";
    /**
     * Gates onError. It is set to false once the loader reports a finished load, and nothing in
     * this class sets it back, so after that no load error reaches the error view.
     */
    private boolean errorsEnabled = true;
    /**
     * Stays false until permissions arrive. It decides the row background and whether tapping a
     * row opens that user.
     */
    private boolean adminMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_overview);
        ButterKnife.bind(this);
        // ViewModelProviders keeps the same presenter for this activity across configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(UsersSearchPresenter.class);
        // setUpViews creates loader, which onPause and the subscription handlers use, so it has to
        // run here before onResume.
        setUpViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindSubscriptions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // loader is created once in onCreate, so the same instance is cleared here and used again
        // after the next resume.
        loader.clear();
    }


    private void bindSubscriptions() {
        observeUserInfo();
        subscribeRefresh();
        subscribeSearch();
        subscribeRetry();
        subscribeClear();
    }

    private void observeUserInfo() {
        // Any fetch error becomes a null user, which maps to null permissions and makes
        // handleUserInfo leave the screen, so the list never stays open without known permissions.
        subscriptions.add(viewModel.fetchAccount()
                .onErrorResumeNext(UsersOverviewActivity::emptyOnError)
                .map(UsersOverviewActivity::toUserInfo)
                .subscribe(this::handleUserInfo, this::logError));
    }

    private static Observable<User> emptyOnError(Throwable throwable) {
        // Emits one null User and completes, in place of the failed stream.
        return Observable.just((User) null);
    }

    private static Permissions toUserInfo(User user) {
        // A null user gives null, so the error path reaches handleUserInfo as null.
        if (user == null) return null;
        return user.getPermissions();
    }

    /**
     * Two different flags are read here: getDomainUserView sets adminMode, while
     * getDomainUsersView decides whether the screen may stay open, and NullUtils turns a null flag
     * into false. For example, a users-view of true and a user-view of null keep the list open in
     * non-admin mode, where rows cannot be opened.
     */
    private void handleUserInfo(Permissions permissions) {
        if (permissions != null) {
            adminMode = NullUtils.nullToFalse(permissions.getDomainUserView());
            if (!NullUtils.nullToFalse(permissions.getDomainUsersView())) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    private void subscribeRefresh() {
        subscriptions.add(RxSwipeRefreshLayout.refreshes(swipeRefreshLayout)
                .subscribe(this::onRefresh, this::logError));
    }

    private void onRefresh(Void ignored) {
        // The swipe spinner is turned off at once, and reloading goes through loader.restart
        // instead.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        loader.restart();
    }

    private void subscribeSearch() {
        // textChanges emits the current text on subscribe, and skip(1) drops that value so that
        // resuming does not restart the list. The map step toggles the icon on every change, but
        // only text that stays unchanged for 200 ms passes debounce. debounce emits off the main
        // thread, so observeOn moves back before the views and the loader are touched.
        subscriptions.add(RxTextView.textChanges(searchEditText)
                .skip(1)
                .map(this::onSearchText)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applySearch, this::logError));
    }

    private CharSequence onSearchText(CharSequence text) {
        toggleSearchIcon(TextUtils.isEmpty(text));
        return text;
    }

    private void applySearch(CharSequence query) {
        // Trimming makes "  ann " and "ann" the same query. The restart that follows makes later
        // page requests use the new query.
        searchQuery = query.toString().trim();
        loader.restart();
    }

    private void toggleSearchIcon(boolean isEmpty) {
        if (isEmpty) {
            searchIcon.setVisibility(View.VISIBLE);
            searchClearButton.setVisibility(View.GONE);
        } else {
            searchIcon.setVisibility(View.GONE);
            searchClearButton.setVisibility(View.VISIBLE);
        }
    }

    private void subscribeClear() {
        // Clearing the text fires textChanges, so the search subscription then shows the search
        // icon and, after the debounce, restarts the loader with an empty query.
        subscriptions.add(RxView.clicks(searchClearButton)
                .subscribe(this::clearSearch));
    }

    private void clearSearch(Void ignored) {
        searchEditText.getText().clear();
    }

    private void retryLoad(Void ignored) {
        loader.restart();
    }

    private void subscribeRetry() {
        subscriptions.add(RxView.clicks(retryButton)
                .subscribe(this::retryLoad));
    }

    private void setUpViews() {
        setUpToolbar();
        setUpRecycler();
    }

    private void setUpRecycler() {
        final InfiniteAdapterListener callbacks = createListCallbacks();
        loader = new InfiniteScroller(this, usersRecyclerView, callbacks, 50);

        usersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so any drag or settle while the
                // search box has focus drops the focus and hides the keyboard.
                if (searchEditText.isFocused() && newState != 0) {
                    searchEditText.clearFocus();
                    hideSoftKeyboard();
                }
            }
        });
    }

    private InfiniteAdapterListener createListCallbacks() {
        // The Object-typed interface methods cast their arguments to UserSummary and forward them
        // to the same-named typed methods below, so every item the loader supplies must be a
        // UserSummary.
        return new InfiniteAdapterListener() {
            @Override
            public RecyclerView.ViewHolder createTryAgainViewHolder(ViewGroup parent, int viewType) {
                // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract;
                // bindTryAgain leaves this view exactly as it was inflated.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reusable_item_try_again, parent, false)) {
                };
            }

            @Override
            public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                UserViewHolder viewHolder = new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reusable_item_user, parent, false));
                return viewHolder;
            }

            @Override
            public void bindItem(RecyclerView.ViewHolder holder, Object current, boolean isLast) {
                bindItem(holder, (UserSummary) current, isLast);
            }

            @Override
            public boolean startsNewSection(Object previous, Object current) {
                return startsNewSection((UserSummary) previous, (UserSummary) current);
            }

            @Override
            public Observable loadPage(Object last) {
                return loadPage((UserSummary) last);
            }

            @Override
            public RecyclerView.ViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
                UsersSectionViewHolder viewHolder = new UsersSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reusable_item_users_section, parent, false));
                return viewHolder;
            }


            @Override
            public void bindTryAgain(RecyclerView.ViewHolder holder) {

            }

            @Override
            public void bindSection(RecyclerView.ViewHolder viewHolder, Object item) {
                bindSection(viewHolder, (UserSummary) item);
            }

            @Override
            public void onItemClicked(Object item) {
                openUser((UserSummary) item);
            }

            @Override
            public void onEmpty() {
                // An empty result hides the list and shows the message without a retry button.
                showError(R.string.no_users_found, R.drawable.ic_info_general, false);
            }

            @Override
            public void onError(Throwable error) {
                // Network failures and other failures differ only in the message that is shown;
                // both show the retry button.
                if (errorsEnabled) {
                    if (NetworkUtils.isNetworkError(error)) {
                        showSearchError(UsersSearchPresenter.UsersSearchError.NETWORK_ERROR);
                    } else {
                        showSearchError(UsersSearchPresenter.UsersSearchError.GENERAL_ERROR);
                    }
                }
            }

            @Override
            public void onLoadFinished() {
                errorsEnabled = false;
            }

            public void bindItem(RecyclerView.ViewHolder holder, UserSummary current, boolean isLast) {
                ((UserViewHolder) holder).bind(current, isLast, adminMode);
            }

            // True when a section header has to be shown before the current item.
            public boolean startsNewSection(UserSummary previous, UserSummary current) {
                // No previous item means this is the first row, which always gets a header.
                if (previous == null) return true;
                // Sections follow the upper-cased first letter of the last name. Adams followed by
                // baker compares A with B, so a new section starts, while Baker followed by baker
                // does not. Both last names must be non-empty for substring(0, 1) to work.
                String previousDivider = previous.getLastName().substring(0, 1).toUpperCase();
                String currentDivider = current.getLastName().substring(0, 1).toUpperCase();
                return !previousDivider.equals(currentDivider);
            }

            public Observable<List<UserSummary>> loadPage(UserSummary lastItem) {
                // Each page request hides any error view first, so a retry or a new search brings
                // the list back.
                showList();
                // The last loaded user's id serves as the paging cursor, and null is passed when
                // there is no last item.
                Integer lastId = lastItem == null ? null : lastItem.getUserId();
                return viewModel.fetchUsers(100, searchQuery, lastId);
            }

            public void bindSection(RecyclerView.ViewHolder viewHolder, UserSummary item) {
                // Uses the same initial as startsNewSection, so each header shows the letter that
                // separated it from the previous item.
                String divider = item.getLastName().substring(0, 1);
                ((UsersSectionViewHolder) viewHolder).bindTitle(divider.toUpperCase());
            }

            public void openUser(UserSummary item) {
                // Taps do nothing outside admin mode, and a user without an id is skipped as well.
                if (!adminMode) return;

                String title = item.getDisplayName();
                Integer userId = item.getUserId();
                if (userId != null) {
                    Intent intent = new Intent(UsersOverviewActivity.this, UserInfoActivity.class);
                    // UserInfoActivity receives the id and the display name under these two extra
                    // keys.
                    intent.putExtra("user_id", userId);
                    intent.putExtra("user_name", title);
                    startActivity(intent);
                }
            }
        };
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        setToolbarTitle();
        // The custom title TextView stands in for the built-in title, which is turned off below,
        // and the toolbar is recoloured only when an action bar exists.
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            setHomeIcon(actionBar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setBackgroundColor(getResources().getColor(R.color.admin_view_button_color));
        }
    }

    private void setToolbarTitle() {
        if (toolbarTitleTextView != null) {
            toolbarTitleTextView.setText(getResources().getString(R.string.users_overview));
        }
    }

    private void setHomeIcon(ActionBar actionBar) {
        if (actionBar != null)
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_toolbar_back_white));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returns true for every item, so home is the only item that does anything and no item is
        // passed on.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }

        return true;
    }

    private void showSearchError(UsersSearchPresenter.UsersSearchError error) {
        // Both error kinds show the same icon and the retry button, and the error's string form is
        // logged after the view is updated.
        switch (error) {
            case GENERAL_ERROR:
                showError(R.string.something_went_wrong, R.drawable.ic_info_general, true);
                break;
            case NETWORK_ERROR:
                showError(R.string.domain_users_network_error, R.drawable.ic_info_general, true);
                break;
        }
        Timber.e("UsersOverview -> " + error.toString());
    }

    /**
     * The third flag only decides whether the retry button shows: search errors pass true and the
     * empty result passes false. The error view takes the place of the list until showList runs.
     */
    private void showError(int message, int icon, boolean isNetworkError) {
        if (isNetworkError) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
        }
        errorImageView.setImageResource(icon);
        errorTextView.setText(getString(message));
        errorScrollView.setVisibility(View.VISIBLE);
        usersRecyclerView.setVisibility(View.GONE);
    }

    private void showList() {
        errorScrollView.setVisibility(View.GONE);
        usersRecyclerView.setVisibility(View.VISIBLE);
    }

    private void logError(Throwable error) {
        // Only the message is logged, not the stack trace.
        Timber.e("UsersOverview -> " + error.getMessage());
    }
}
