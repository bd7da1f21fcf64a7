/*
 * Drives the dashboard's discussion list screen. It loads discussions from the activity-scoped
 * dashboard view model, hands them to the injected adapter, and switches among a loading bar, the
 * list, an empty state and a network error with retry. On each resume it requests data and
 * subscribes to adapter clicks, swipe refreshes, item counts and sort-type changes, adding every
 * subscription to the subscriptions collection. Adapter count emissions decide between the empty
 * state and the list, and completed refreshes scroll back to the top.
 */
package com.ixnolor.android.ui.messages_discussions.discussion_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.Discussion;
import com.ixnolor.android.data.model.entity.message.DiscussionsResponse;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.dashboard.DashboardViewModel;
import com.ixnolor.android.ui.messages_discussions.discussion.view_topic.DiscussionActivity;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.InformationalView;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DiscussionListFragment extends BaseFragment {

  // region Views

  @BindView(R.id.discussions_recycler_view) RecyclerView recyclerView;
  @BindView(R.id.loading_bar) ProgressBar loadingBar;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.informational_view_discussion_list) InformationalView informationalView;

  // endregion

  // region USE : Model

  DiscussionListAdapter adapter;
  DashboardViewModel dashboardViewModel;

  // endregion

  // region Screen flow

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {

    View view = inflater.inflate(R.layout.fragment_discussion_list, container, false);
    ((DashboardActivity) getActivity()).getComponent().inject(this);
    unbinder = ButterKnife.bind(this, view);
    // The view model is scoped to the activity, so this fragment shares it, including its loaded
    // state and sort type, with everything else using that activity.
    dashboardViewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
    initView();

    return view;
  }

  private void initView() {
    showLoading();
    setupRecyclerView();
  }

  private void showLoading() {
    loadingBar.setVisibility(View.VISIBLE);
  }

  private void hideLoading() {
    loadingBar.setVisibility(View.GONE);
  }

  private void setupRecyclerView() {
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  @Override public void onResume() {
    super.onResume();
    // This runs on every resume, so data is requested and all streams are subscribed again each
    // time the fragment comes back.
    loadData();
  }

  private void loadData() {
    requestInitial();
    observeItemClicks();
    observeRefresh();
    observeCount();
    observeSortType();
  }

  private void requestInitial() {
    requestDiscussions(false);
  }

  private void requestDiscussions(boolean forceRefresh) {
    showContent();
    // When offline, the request still goes ahead if the view model reports progress already
    // loaded. Only when neither condition holds is the error shown without a request.
    if (NetworkUtils.isOnline(getContext()) || dashboardViewModel.isProgressLoaded()) {
      subscribeDiscussions(forceRefresh);
    } else {
      showNetworkError();
    }
  }

  private void subscribeDiscussions(boolean forceRefresh) {
    subscriptions.add(
        dashboardViewModel
            .loadDiscussions(forceRefresh)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                response -> onDiscussionsLoaded(response),
                error -> onDiscussionsError(error)
            )
    );
  }

  private void onDiscussionsLoaded(DiscussionsResponse response) {
    hideLoading();
    // setItems redraws and publishes the count, which observeCount turns into either the list or
    // the empty state.
    adapter.setItems(response.getDiscussions());
    adapter.notifyDataSetChanged();
    stopRefreshing();
  }

  private void onDiscussionsError(Throwable error) {
    Timber.e(error, "Discussions retrieval error");
    stopRefreshing();
    // Before any progress has loaded, an error shows the network error screen. After that, the
    // current rows stay, and only the empty state is recomputed from their count.
    if (!dashboardViewModel.isProgressLoaded()) {
      showNetworkError();
    } else if (adapter != null) {
      updateEmptyState(adapter.getItemCount());
    }
  }

  public void showNetworkError() {
    hideLoading();
    showErrorState();
    stopRefreshing();
  }

  private void showErrorState() {
    if (recyclerView != null) {
      recyclerView.setVisibility(View.GONE);
    }
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setVisibility(View.GONE);
    }
    if (informationalView != null) {
      informationalView.setImage(R.drawable.ic_info_general);
      informationalView.setText(R.string.discussion_list_network_error);
      informationalView.setVisibility(View.VISIBLE);
      // Tapping the error view shows the loading bar again and retries with a forced refresh.
      informationalView.setOnClickListener(this::onRetryClick);
    }
  }

  private void onRetryClick(View v) {
    showLoading();
    requestDiscussions(true);
  }

  /**
   * Called before each request so an earlier error view is cleared and the swipe layout shown
   * again. The RecyclerView's own visibility is left to the count handling.
   */
  private void showContent() {
    if (informationalView != null) {
      informationalView.setVisibility(View.GONE);
    }
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setVisibility(View.VISIBLE);
    }
  }

  private void stopRefreshing() {
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  private void observeItemClicks() {
    subscriptions.add(
        adapter
            .clickObservable()
            .subscribe(discussion -> openDiscussion(discussion))
    );
  }

  private void openDiscussion(Discussion discussion) {

    if (getActivity() != null) {
      startActivity(DiscussionActivity.createIntent(getContext(), discussion, false));
    }
  }

  private void observeRefresh() {

    subscriptions.add(
        RxSwipeRefreshLayout
            .refreshes(swipeRefreshLayout)
            .flatMap(
                aVoid -> onRefreshSignal(aVoid)
            )
            .flatMap(
                aBoolean -> adapterLoadedStream(aBoolean)
            )
            .subscribe(
                aBoolean -> onRefreshCompleted(aBoolean)
            )
    );
  }

  private Observable<Boolean> onRefreshSignal(Void aVoid) {
    requestDiscussions(true);
    return Observable.just(true);
  }

  private Observable<Boolean> adapterLoadedStream(Boolean aBoolean) {
    return adapter.loadedObservable();
  }

  private void onRefreshCompleted(Boolean aBoolean) {
    scrollToTop();
  }

  private void scrollToTop() {
    if (recyclerView != null && recyclerView.getLayoutManager() != null) {
      recyclerView.getLayoutManager().scrollToPosition(0);
    }
  }

  private void observeSortType() {

    subscriptions.add(
        dashboardViewModel.getSortTypeSubject().subscribe(sortType -> applySortType(sortType), error -> onSortTypeError(error))
    );
  }

  private void applySortType(Integer sortType) {

    if (dashboardViewModel.isProgressLoaded()) {
      // Sort changes apply only once the view model has progress loaded. The subject's current
      // value is then preferred over the emitted one, and the emitted value is used only when the
      // current value is null.
      Integer sortFromSubject = dashboardViewModel.getSortTypeSubject().getValue();
      adapter.setSortType(sortFromSubject != null ? sortFromSubject : sortType);
    }
  }

  private void onSortTypeError(Throwable error) {
    Timber.e(error, "Could not get discussion sort type.");
  }

  private void observeCount() {
    subscriptions.add(
        adapter
            .countObservable()
            .subscribe(
                count -> updateEmptyState((int) count),
                error -> logEmptyStateError(error)
            )
    );
  }

  private static void logEmptyStateError(Throwable error) {
    Timber.e(error, "Empty state error");
  }

  private void updateEmptyState(int count) {
    // A count of zero shows the no-topics message with the retry control hidden; any other count
    // shows the list.
    if (count == 0) {
      showEmptyState();
    } else {
      showList();
    }
  }

  private void showEmptyState() {
    if (informationalView != null) {
      informationalView.setText(R.string.discussion_list_no_topics);
      informationalView.setImage(R.drawable.ic_info_no_content);
      informationalView.setVisibility(View.VISIBLE);
      informationalView.setRetryVisibility(View.GONE);
    }
    if (recyclerView != null) {
      recyclerView.setVisibility(View.GONE);
    }
  }

  private void showList() {
    if (informationalView != null) {
      informationalView.setVisibility(View.GONE);
    }
    if (recyclerView != null) {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  // endregion

}
