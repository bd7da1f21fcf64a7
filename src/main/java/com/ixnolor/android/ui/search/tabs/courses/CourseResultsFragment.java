/*
 * Shows the courses tab of search. It watches the search view model's query, runs a course search
 * for each non-empty query and puts the results into a RecyclerView. When there is nothing to
 * show, it shows an informational panel for no results, no network or other failures instead.
 * Views are bound in onCreateView and the list and its listeners are set up in onViewCreated. The
 * query subscription lives from onStart to onStop. The view model is obtained from the host
 * activity, so it is shared with anything else in that activity that requests it.
 */
package com.ixnolor.android.ui.search.tabs.courses;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.search.CourseSearchResult;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.ui.search.SearchViewModel;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.InformationalView;
import com.ixnolor.android.util.view.RecyclerItemClickSupport;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Fragment that shows the list of course results. The 'Courses' tab in search pager.
 */

public class CourseResultsFragment extends BaseFragment {

    @BindView(R.id.recycler_view_course_results)
    RecyclerView resultsRecyclerView;

    @BindView(R.id.informational_view_results_course)
    InformationalView informationalView;

    private SearchViewModel viewModel;

    private CourseResultsAdapter adapter;
    private Subscription subscription;

    public CourseResultsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_results_course, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity scopes the view model to the host activity and throws if the fragment is
        // not attached. viewModel must be set here, before onStart, because loadResults reads it
        // without a null check.
        viewModel = ViewModelProviders.of(requireActivity()).get(SearchViewModel.class);
        setupViews();
    }

    private void setupViews() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Both the bound list and a context are needed. If either is missing, no adapter or
        // listeners are set, and the later methods that check adapter for null do nothing.
        if (resultsRecyclerView != null && getContext() != null) {
            // Tells RecyclerView that content changes don't alter its own size, so it can skip
            // relayout of itself when items change.
            resultsRecyclerView.setHasFixedSize(true);
            resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            adapter = new CourseResultsAdapter();
            resultsRecyclerView.setAdapter(adapter);

            setupItemClickListener();
            setupScrollListener();
        }
    }

    private void setupItemClickListener() {
        if (resultsRecyclerView == null) {
            return;
        }

        RecyclerItemClickSupport.obtain(resultsRecyclerView)
                .setItemClickListener(this::onItemClick);
    }

    /**
     * getItem returns null for a position outside the current list, for instance after the list
     * was cleared, and items without a name are not opened.
     */
    private void onItemClick(RecyclerView recyclerView, int position, View view) {
        if (recyclerView.getAdapter() == null) {
            return;
        }

        final CourseSearchResult item = ((CourseResultsAdapter) recyclerView.getAdapter())
                .getItem(position);


        if (item != null && item.getName() != null) {
            Timber.d("Opening course from search { "
                    + item.getId() + " - " + item.getName() + " }");
            startActivity(CourseActivity.newIntent(getContext(), item.getId()));
        }
    }

    private void setupScrollListener() {
        if (resultsRecyclerView == null) {
            return;
        }

        resultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy is a scroll toward later rows. Only that direction hides the
                // keyboard; scrolling back does not.
                if (dy > 0) {
                    hideSoftKeyboard();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing on each start pairs with the unsubscribe in onStop, so no results are
        // delivered while the fragment is stopped.
        loadResults();
    }

    private void loadResults() {
        // Any earlier subscription is dropped first, so at most one query subscription is active
        // at a time.
        cancelLoading();

        // Each new query first clears the list if it is empty, then runs a search. switchMap
        // drops the earlier search, so only results for the latest query arrive.
        subscription = viewModel.observeQuery()
                .doOnNext(this::onQueryChanged)
                .switchMap(this::searchCourses)
                .subscribe(new Observer<List<CourseSearchResult>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors from individual searches are turned into null items in
                        // searchCourses. This therefore runs only for failures elsewhere in the
                        // chain, such as the query stream, and it ends the subscription until the
                        // next onStart.
                        Timber.e(throwable,"Could not get course results");
                    }

                    @Override
                    public void onNext(List<CourseSearchResult> items) {
                        showResults(items);
                    }
                });
    }

    /**
     * An empty query yields a single null, which showResults ignores, so the list stays as
     * onQueryChanged left it. observeOn moves results and errors to the main thread before
     * onErrorReturn, so onLoadError touches views there. A failed search becomes a null item
     * instead of ending the outer stream.
     */
    private Observable searchCourses(String query) {
        if (query.isEmpty()) {
            return Observable.just(null);
        }

        return viewModel.searchCourses(query)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(this::onLoadError);
    }

    /**
     * Returning null keeps the query stream alive. showResults skips the null, so the list keeps
     * its earlier content while showError picks the panel.
     */
    private List onLoadError(Throwable throwable) {
        showError(throwable);
        return null;
    }

    private void onQueryChanged(String newQuery) {
        // For example, after a search that returned three courses, clearing the query empties the
        // list at once, because the null from searchCourses would not replace those rows.
        if (adapter != null && TextUtils.isEmpty(newQuery)) {
            adapter.clear();
        }
    }

    private void showResults(List<CourseSearchResult> items) {
        // A null list comes from an empty query or a failed search and changes nothing.
        if (adapter == null || viewModel == null || items == null) {
            return;
        }

        // An empty list still reaches setItems below, so old rows are replaced while the
        // no-results panel shows.
        if (!items.isEmpty()) {
            hideInformation();
        } else {
            showNoResults();
        }

        adapter.setItems(items);
        // Passes the shown count to the view model, for example 12 for a twelve-item list.
        viewModel.setLimit(items.size());
    }

    private void showError(Throwable throwable) {
        if (adapter != null && adapter.getItemCount() > 0) {
            // If we have results do not show errors
            return;
        }

        // Network errors get the no-network panel; every other failure gets the general panel,
        // which uses the same image.
        if (NetworkUtils.isNetworkError(throwable)) {
            showNoNetwork();
        } else {
            showGeneralError();
        }
    }

    private void showNoResults() {
        // Each panel method checks informationalView because the view may already be unbound.
        // Text, image and visibility are set together, so a panel never pairs one state's text
        // with another state's image.
        if (informationalView != null) {
            informationalView.setText(R.string.info_no_results);
            informationalView.setImage(R.drawable.ic_info_no_results);
            informationalView.setVisibility(View.VISIBLE);
        }
    }

    private void showNoNetwork() {
        if (informationalView != null) {
            informationalView.setText(R.string.error_no_network);
            informationalView.setImage(R.drawable.ic_info_general);
            informationalView.setVisibility(View.VISIBLE);
        }
    }

    private void showGeneralError() {
        if (informationalView != null) {
            informationalView.setText(R.string.info_general);
            informationalView.setImage(R.drawable.ic_info_general);
            informationalView.setVisibility(View.VISIBLE);
        }
    }

    private void hideInformation() {
        if (informationalView != null) {
            informationalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // Unsubscribing here stops query changes and in-flight search results from being delivered
        // while the fragment is not visible.
        cancelLoading();
        super.onStop();
    }

    private void cancelLoading() {
        // subscription keeps its old value after unsubscribing. Unsubscribing an already
        // unsubscribed RxJava Subscription has no effect, so repeated calls do no harm.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
