/*
 * Shows the file tab of a search. It follows the query stream of an activity-scoped
 * SearchViewModel, runs each query as a search, renders the newest results and hands a tapped
 * result to a FileResultDownloader. onViewCreated must run first, since it sets the view model and
 * downloader that the receiver, clicks, permission callback and loadResults all use. The query
 * subscription lives from onStart to onStop, while the download-complete receiver lives from view
 * creation to onDestroy. After each delivered list, the view model's offset is set to the list's
 * size, or back to 0 for a cleared list.
 */
package com.ixnolor.android.ui.search.tabs.files;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.search.FileSearchResult;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.search.SearchViewModel;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.InformationalView;
import com.ixnolor.android.util.view.RecyclerItemClickSupport;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FileResultsFragment extends BaseFragment {

    @BindView(R.id.progress_bar_loading_results_file) ProgressBar loadingBar;
    @BindView(R.id.informational_view_results_file) InformationalView informationalView;
    @BindView(R.id.recycler_view_results_file) RecyclerView resultsRecyclerView;

    private BroadcastReceiver downloadReceiver;
    private FileResultDownloader downloader;
    private FileResultsAdapter adapter;
    private SearchViewModel searchViewModel;
    /**
     * The live query subscription; it is replaced on every onStart and cancelled in onStop.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_results_file, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to the activity means every fragment of that activity asking for SearchViewModel
        // gets this same instance, so the query stream and offset are shared.
        searchViewModel = ViewModelProviders.of(requireActivity()).get(SearchViewModel.class);
        // Must follow the view model lookup, since the downloader is built with it.
        downloader = new FileResultDownloader(this, searchViewModel);
        setup();
    }

    private void setup() {
        registerDownloadReceiver();
        setupRecyclerView();
    }

    private void registerDownloadReceiver() {
        if (getActivity() != null) {
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Runs on every download-complete broadcast the activity receives. Only a
                    // result id of -1 in the view model produces a message; any other id does
                    // nothing here.
                    long resultId = searchViewModel.getResultId();
                    if (resultId == -1L) {
                        downloader.showMessage(getString(R.string.error_download_manager_uri));
                    }
                }
            };
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    private void setupRecyclerView() {
        // Without bound views or a context no adapter is created, and showResults and
        // onSearchQueryCleared then return early on the null adapter.
        if (resultsRecyclerView == null || getContext() == null) {
            return;
        }
        adapter = new FileResultsAdapter();
        resultsRecyclerView.setHasFixedSize(true);
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultsRecyclerView.setAdapter(adapter);
        setupItemClickListener();
        setupScrollListener();
    }

    private void setupItemClickListener() {
        if (resultsRecyclerView == null) {
            return;
        }
        RecyclerItemClickSupport.obtain(resultsRecyclerView).setItemClickListener(this::onItemClick);
    }

    private void onItemClick(RecyclerView recyclerView, int position, View view) {
        if (recyclerView.getAdapter() == null) {
            return;
        }
        // getItem may return null for a stale position, which the downloader's check handles.
        downloader.download(((FileResultsAdapter) recyclerView.getAdapter()).getItem(position));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3000:
                // The view model and downloader are set together in onViewCreated, so a null view
                // model means the downloader is not ready either. Any request code other than 3000
                // is ignored.
                if (searchViewModel == null) {
                    return;
                }

                downloader.onPermissionResult(grantResults);
                break;
        }
    }

    private void setupScrollListener() {
        if (resultsRecyclerView == null) {
            return;
        }
        resultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Positive dy means the list moved toward its end, so the keyboard is hidden once
                // the user scrolls down through results.
                if (dy > 0) {
                    hideSoftKeyboard();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing here and cancelling in onStop means no results are rendered while the
        // fragment is stopped.
        loadResults();
    }

    private void loadResults() {
        // Cancels any earlier subscription so a repeated start never leaves two streams feeding
        // the same adapter.
        unsubscribe();
        // For each query, the list is first cleared if the query is empty, then the loading state
        // is shown, then the search runs. switchMap cancels a running search when a newer query
        // arrives: if the search for "ab" is still pending when "abc" comes in, only the "abc"
        // results reach onNext.
        subscription = searchViewModel.observeQuery()
                .doOnNext(this::onSearchQueryCleared)
                .doOnNext(this::onSearchStarted)
                .switchMap(this::fetchResults)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FileSearchResult>>() {
                    @Override
                    public void onError(Throwable t) {
                        // Search failures are turned into null by onErrorReturn and never arrive
                        // here. This only sees a failure of the query stream itself, which ends
                        // the subscription until the next onStart.
                        hideLoadingState();
                        Timber.e(t, "Could not get file results");
                    }

                    @Override
                    public void onNext(List<FileSearchResult> fileSearchResults) {
                        hideLoadingState();
                        showResults(fileSearchResults);
                    }

                    @Override
                    public void onCompleted() {}
                });
    }

    private void onSearchStarted(String query) {
        // Also shown for an empty query; its null result then reaches onNext, which hides the
        // loading state again.
        showLoadingState();
    }

    private Observable<List<FileSearchResult>> fetchResults(String query) {
        // An empty query emits a single null instead of searching; showResults reads null as a
        // signal to clear the list and reset the offset to 0.
        if (query.isEmpty()) {
            return Observable.just(null);
        }
        // The search runs on the io scheduler, and its result or error is moved to the main thread
        // before onErrorReturn, so recoverFromError touches views on the main thread.
        return searchViewModel.searchRecords(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(this::recoverFromError);
    }

    private List<FileSearchResult> recoverFromError(Throwable t) {
        // The error view stays visible because the returned null takes the clear branch of
        // showResults, which does not hide the informational view.
        showError(t);
        return null;
    }

    private void onSearchQueryCleared(String query) {
        if (adapter != null && TextUtils.isEmpty(query)) {
            adapter.clear();
        }
    }

    private void showResults(List<FileSearchResult> results) {
        if (adapter == null || searchViewModel == null) {
            return;
        }

        // Null is the signal for a cleared query or a failed search, not for zero results.
        if (results == null) {
            adapter.clear();
            searchViewModel.setOffset(0);
            return;
        }

        // An empty list shows the no-results view and a non-empty one hides it. Either way the
        // adapter's items are replaced and the offset becomes the count; for example, 20 results
        // set it to 20.
        if (!results.isEmpty()) {
            hideInformationalView();
        } else {
            showNoResults();
        }
        adapter.setItems(results);

        // Update the search view model offset
        searchViewModel.setOffset(results.size());
    }

    private void showError(Throwable throwable) {
        hideLoadingState();
        // Network failures get the no-network message; any other throwable gets the general one.
        if (NetworkUtils.isNetworkError(throwable)) {
            showNetworkError();
        } else {
            showGenericError();
        }
    }

    private void showNoResults() {
        if (informationalView != null) {
            informationalView.setText(R.string.info_no_results);
            informationalView.setImage(R.drawable.ic_info_no_results);
            informationalView.setVisibility(View.VISIBLE);
        }
    }

    private void showNetworkError() {
        if (informationalView != null) {
            informationalView.setText(R.string.error_no_network);
            informationalView.setImage(R.drawable.ic_info_general);
            informationalView.setVisibility(View.VISIBLE);
        }
    }

    private void showGenericError() {
        if (informationalView != null) {
            informationalView.setText(R.string.info_general);
            informationalView.setImage(R.drawable.ic_info_general);
            informationalView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingState() {
        // Loading hides both the list and the informational view. hideLoadingState shows only the
        // list again, leaving the informational view to showResults or showError.
        showProgress();
        hideInformationalView();
        hideRecycler();
    }

    private void hideLoadingState() {
        hideProgress();
        showRecycler();
    }

    private void showProgress() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    private void showRecycler() {
        if (resultsRecyclerView != null) {
            resultsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void hideRecycler() {
        if (resultsRecyclerView != null) {
            resultsRecyclerView.setVisibility(View.GONE);
        }
    }
    private void hideInformationalView() {
        if (informationalView != null) {
            informationalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // Cancels the query subscription so results stop arriving once the fragment is stopped.
        unsubscribe();
        super.onStop();
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        unregisterDownloadReceiver();
        super.onDestroy();
    }

    private void unregisterDownloadReceiver() {
        // The null check covers the case where registration was skipped because no activity was
        // attached; unregisterReceiver throws IllegalArgumentException for a receiver that was
        // never registered.
        if (getActivity() != null && downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
        }
    }
}
