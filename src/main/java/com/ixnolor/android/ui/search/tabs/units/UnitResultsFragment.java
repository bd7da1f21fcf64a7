/*
 * Shares the activity's SearchViewModel with the other tabs and, between onStart and onStop,
 * follows its query stream. Each query clears the list if it is empty. switchMap then starts a
 * lesson search and drops any earlier one still running, and the results fill the adapter and
 * report their count back. A tapped row sets the course in the view model and checks access with
 * LessonAccessChecker. It then either opens UnitActivity or hands the refusal to the view model.
 */
package com.ixnolor.android.ui.search.tabs.units;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.access.LessonAccessChecker;
import com.ixnolor.android.data.model.search.UnitSearchResult;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.search.SearchViewModel;
import com.ixnolor.android.ui.unit.UnitActivity;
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
 * Fragment that shows the list of unit results, found in the courses kept on the device. The
 * 'Units' tab in search pager. A unit that its course's rules keep closed is not opened: the
 * search screen shows why.
 */
public class UnitResultsFragment extends BaseFragment {

    private RecyclerView resultsRecyclerView;

    private InformationalView informationalView;

    private SearchViewModel viewModel;

    private UnitResultsAdapter adapter;
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_results_unit, container, false);
        resultsRecyclerView = v.findViewById(R.id.recycler_view_unit_results);
        informationalView = v.findViewById(R.id.informational_view_results_unit);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity rather than the fragment, so the tabs and the search screen share
        // the same query and selection.
        viewModel = ViewModelProviders.of(requireActivity()).get(SearchViewModel.class);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The list's bounds do not change with the item count.
        resultsRecyclerView.setHasFixedSize(true);
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new UnitResultsAdapter();
        resultsRecyclerView.setAdapter(adapter);

        RecyclerItemClickSupport.obtain(resultsRecyclerView)
                .setItemClickListener(this::onItemClick);
    }

    private void onItemClick(RecyclerView recyclerView, int position, View view) {
        final UnitSearchResult item = adapter.getItem(position);
        // A missing item, or a course or unit that is no longer valid, is ignored without
        // feedback.
        if (item == null || !item.getCourse().isValid() || !item.getUnit().isValid()) {
            return;
        }

        viewModel.setCourse(item.getCourse());
        // first keeps a single access answer, so this subscription ends after one open or one
        // refusal. It is not stored in the subscription field.
        new LessonAccessChecker(viewModel.getCourseRepository(), item.getCourse())
                .observeAccess()
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(access -> openUnit(item, access),
                        throwable -> Timber.e(throwable, "Could not check the access to the unit"));
    }

    /**
     * A unit the user may view opens; for any other the access result goes to the search screen,
     * which explains it.
     */
    private void openUnit(UnitSearchResult item, LessonAccessChecker.AccessResult access) {
        // Any result other than CAN_VIEW goes to the view model, paired with the unit.
        if (access != LessonAccessChecker.AccessResult.CAN_VIEW) {
            viewModel.setSelected(Pair.create(access, item.getUnit()));
            return;
        }

        Timber.d("Opening unit from search { " + item.getUnitId() + " - " + item.getUnitName() + " }");
        startActivity(UnitActivity.createIntent(getContext(), item.getCourseId(), item.getUnitId(), item.getUnitName()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started again on each onStart, because onStop cancels it.
        loadResults();
    }

    private void loadResults() {
        // Ends any earlier stream so two streams never update the list at once.
        cancelLoading();

        // switchMap unsubscribes the previous search when a new query arrives. For queries "a" and
        // then "ab", a late answer for "a" is dropped and only the results for "ab" are shown.
        subscription = viewModel.observeQuery()
                .doOnNext(this::onQueryChanged)
                .switchMap(this::searchUnits)
                .subscribe(new Observer<List<UnitSearchResult>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Each search turns its own errors into null, so only a failure of the
                        // query stream itself arrives here. After that the tab stops listening
                        // until the next onStart.
                        Timber.e(throwable, "Could not get unit results");
                    }

                    @Override
                    public void onNext(List<UnitSearchResult> items) {
                        showResults(items);
                    }
                });
    }

    private Observable<List<UnitSearchResult>> searchUnits(String query) {
        // An empty query emits null, which showResults ignores; onQueryChanged has already cleared
        // the list.
        if (query.isEmpty()) {
            return Observable.just(null);
        }

        // Because onErrorReturn sits inside the switchMap, one failed search does not end the
        // outer stream.
        return viewModel.searchLessons(query)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(this::onLoadError);
    }

    private List<UnitSearchResult> onLoadError(Throwable throwable) {
        // Returns null so showResults skips the failed search and the old rows stay.
        showError(throwable);
        return null;
    }

    private void onQueryChanged(String newQuery) {
        // Non-empty queries keep the old rows until the new results arrive.
        if (adapter != null && TextUtils.isEmpty(newQuery)) {
            adapter.clear();
        }
    }

    private void showResults(List<UnitSearchResult> items) {
        // null stands for an empty query or a failed search.
        if (adapter == null || items == null) {
            return;
        }

        if (!items.isEmpty()) {
            informationalView.setVisibility(View.GONE);
        } else {
            showInformation(R.string.info_no_results, R.drawable.ic_info_no_results);
        }

        adapter.setItems(items);
        // The units' count goes to the units tab's title.
        viewModel.setSelection(items.size());
    }

    private void showError(Throwable throwable) {
        // While results are on screen, an error is not shown and the old rows stay.
        if (adapter != null && adapter.getItemCount() > 0) {
            return;
        }

        // Network errors get the no-network text; every other error gets the general one.
        if (NetworkUtils.isNetworkError(throwable)) {
            showInformation(R.string.error_no_network, R.drawable.ic_info_general);
        } else {
            showInformation(R.string.info_general, R.drawable.ic_info_general);
        }
    }

    private void showInformation(int text, int image) {
        informationalView.setText(text);
        informationalView.setImage(image);
        informationalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        // Cancelled before super.onStop, so the list gets no updates while the fragment is
        // stopped.
        cancelLoading();
        super.onStop();
    }

    private void cancelLoading() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
