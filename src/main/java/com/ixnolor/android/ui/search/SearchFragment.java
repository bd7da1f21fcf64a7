package com.ixnolor.android.ui.search;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ixnolor.android.R;
import com.ixnolor.android.data.access.LessonAccessChecker;
import com.ixnolor.android.data.model.db.RecentSearch;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.course.tabs.unit_list.UnitListOverlays;
import com.ixnolor.android.ui.search.recent.RecentSearchesAdapter;
import com.ixnolor.android.ui.search.tabs.pager.BaseSearchPagerAdapter;
import com.ixnolor.android.ui.search.tabs.pager.SearchPagerFactory;
import com.ixnolor.android.util.view.InformationalView;
import com.ixnolor.android.util.view.RecyclerItemClickSupport;
import com.ixnolor.android.util.view.ViewUtils;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Global Search
 * <p>
 * Try to find results while the user is typing.
 * If some results are found, display the results which:
 * - Shows results separated by tabs, each tab with its number of results.
 * - Displays a loading progress bar while fetching results.
 * <p>
 * If no results are found, display the error view which:
 * - Shows a view with appropriate text.
 * - Hides results (if initially displayed)
 * <p>
 * While the query is empty, the recent searches are displayed.
 */
public class SearchFragment extends BaseFragment {

    /**
     * The EditText view that user enters the query (text).
     */
    @BindView(R.id.edit_text_search)
    EditText editText;

    /**
     * This view displays all the search results
     */
    @BindView(R.id.view_pager_search)
    ViewPager viewPager;

    /**
     * Tab layout which holds tabs
     * Each tab will display its title and the number of results
     */
    @BindView(R.id.tab_layout_search)
    TabLayout tabLayout;

    /**
     * This button is INside the EditText.
     * - Shown when query (text) is there to be erased.
     * - Hidden when no text exists.
     */
    @BindView(R.id.image_button_clear)
    ImageButton clearButton;

    /**
     * Displays the loading progress bar
     */
    @BindView(R.id.progress_bar_loading)
    ProgressBar loadingBar;

    /**
     * If search does not return any results, this informational view is displayed.
     * It is initially hidden, until search does not return any results.
     */
    @BindView(R.id.error_view_search)
    InformationalView errorView;

    /**
     * This group holds all the views that are related to recent searches.
     */
    @BindView(R.id.group_recent_searches)
    Group recentSearchesGroup;

    /**
     * Displays the recent searches
     */
    @BindView(R.id.recycler_view_recent_searches)
    RecyclerView recentSearchesRecyclerView;

    /**
     * Button that clears all recent searches from database
     */
    @BindView(R.id.button_recent_searches_clear)
    Button recentSearchesClearButton;

    /**
     * The view model (shared by the activity)
     */
    private SearchViewModel viewModel;

    /**
     * This adapter is used to display all the recent searches that have been saved in the database.
     */
    private RecentSearchesAdapter recentSearchesAdapter;

    /**
     * This adapter is used to show the popup dialog that explains unit access errors.
     */
    private UnitListOverlays unitListAdapter;

    /**
     * Holds all subscription calls to RxJava Observables
     */
    private CompositeSubscription subscriptions2 = new CompositeSubscription();

    /**
     * Here add your logic to instantiate your views and setup your view stuff
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Load the layout resource with this name if it exists.
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // ButterKnife stuff:
        // - If binding is not successful, an exception is thrown.
        unbinder = ButterKnife.bind(this, view);

        return view;

    }

    /**
     * Here you add your logic for any view that is inflated by this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This must be called because we override onViewCreated() method
        super.onViewCreated(view, savedInstanceState);

        // ViewModelProviders creates the SearchViewModel of the activity
        // and returns it or returns the same one if the object already exists.
        viewModel = ViewModelProviders.of(requireActivity()).get(SearchViewModel.class);

        // Now wire with the views.
        setUp();

    }

    /**
     * Perform all setup operations in this method.
     */
    private void setUp() {

        // The adapter is created here, so it exists before the tab styling and before
        // observeResultCounts() writes counts into the tab titles; a missing context leaves the
        // pager empty, and every later tab update returns early.
        setupViewPager();

        // This must run before observeRecentSearchRemovals(), which returns without subscribing
        // while recentSearchesAdapter is still null.
        setupRecentSearches();
        // Without a context the overlays stay null, and showResults() then drops every access
        // error silently.
        createUnitAdapter();

        setupClearRecentSearches();

        setupClearButton();

        // Observe the typed search query
        observeSearchQuery();

        // Observe number of results
        observeResultCounts();

        // Observe when db returns the recent searches
        observeRecentSearches();

        // Observe removals of recent searches
        observeRecentSearchRemovals();
        
        // Subscribed last, so the overlays from createUnitAdapter() already exist when the first
        // access error arrives.
        subscribeToResults();

    }
    
    private void createUnitAdapter() {
        if(getContext() != null) {
            unitListAdapter = new UnitListOverlays(getContext(), getChildFragmentManager());
        }
    }

    /**
     * Listens for unit access errors that need a popup.
     */
    private void subscribeToResults() {
        // Errors are only logged; after one, this subscription ends and no later popups are shown
        // until the view is recreated.
        subscriptions2.add(viewModel.observeSelected()
                .subscribe(resultParams -> showResults(resultParams),
                        throwable -> logUnitPopupError(throwable)));
    }

    /**
     * Show the lesson access error popup.
     *
     * @param resultParams the access result and the unit
     */
    private void showResults(Pair resultParams) {

        // With no course there is nothing to pass to the popup, so the access error is ignored.
        if(viewModel.getCourse() == null) {
            return;
        }
        
        if (unitListAdapter == null) {
            return;
        }

        // The keyboard is hidden first so it does not cover the popup.
        hideSoftKeyboard();
        // The pair is raw, so the casts assume first holds an AccessResult and second a UnitItem;
        // any other payload throws ClassCastException.
        unitListAdapter.showCannotView(viewModel.getCourse(), (LessonAccessChecker.AccessResult)resultParams.first, (UnitItem)resultParams.second);

    }

    private static void logUnitPopupError(Throwable throwable) {
        Timber.e(throwable, "Could not open unit error popup.");
    }

    /**
     * All the logic for this view pager is here
     */
    private void setupViewPager() {

        // Runs right after binding, so a null here means the fragment is detached; no adapter is
        // set, and later tab-count updates return early.
        if (getContext() == null || viewPager == null) {
            return;
        }

        BaseSearchPagerAdapter adapter = SearchPagerFactory.create(getContext(), getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // All pages are kept in memory, so switching tabs never recreates a result page while its
        // count is shown in the title.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        setupTabLayout(viewPager);
    }

    /**
     * Within the view pager, there is the tab layout.
     * Tab layout is the one that displays all the tabs on top
     */
    private void setupTabLayout(ViewPager viewPager) {
        if (tabLayout == null) {
            return;
        }

        // This call rebuilds the tabs from the adapter, so styleTabs() must run after it;
        // otherwise the custom views would be discarded.
        tabLayout.setupWithViewPager(viewPager);

        styleTabs(tabLayout);

        // Added after styling, so the bold first tab set by styleTabs() is not run through the
        // listener at setup.
        tabLayout.addOnTabSelectedListener(createTabSelectionListener());
    }

    /**
     * Style all created tabs, one by one.
     * @param tabLayout, the layout that holds all tabs
     */
    private void styleTabs(final TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            // Get tab, one by one
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }

            // Each tab gets a plain TextView as its custom view, and updateTabCount() and the
            // selection listener later cast back to TextView.
            TextView textView = new TextView(getContext());
            textView.setTextAppearance(getContext(), R.style.IxnoLorTheme2_UnitsTheme_Tabs_Text);
            tab.setCustomView(textView);
            // The layout params exist only after setCustomView() has attached the view, so these
            // lines must stay after that call.
            textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The text is copied once from the tab; updateTabCount() copies it again whenever the
            // title changes.
            textView.setText(tab.getText());
            // Tab 0 starts out selected after setupWithViewPager(), so it is styled as selected
            // here to match.
            if (i == 0) {
                // Set first item selected
                textView.setTypeface(null, Typeface.BOLD);
                setTabSelected(textView, true);
            } else {
                setTabSelected(textView, false);
            }
        }
    }

    /**
     * When a tab is selected or unselected, take action.
     * The action changes the font weight and the opacity (in dark mode)
     */
    private TabLayout.OnTabSelectedListener createTabSelectionListener() {
        // Only selection changes are styled; a reselected tab already has its selected look.
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager == null) {
                    return;
                }
                // When a tab is selected, set the tab page
                viewPager.setCurrentItem(tab.getPosition());

                // The cast relies on styleTabs() having installed a TextView as the custom view.
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTypeface(null, Typeface.BOLD);
                    setTabSelected(textView, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // This resets the tab that lost the selection, so exactly one tab stays bold.
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTypeface(null, Typeface.NORMAL);
                    setTabSelected(textView, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Nothing to handle here
            }
        };
    }

    /**
     * Set tab selected
     */
    private void setTabSelected(TextView textView, boolean selected) {
        // Tabs whose custom view was never set pass null here.
        if (textView == null) {
            return;
        }

        // True if selected, or if in light mode
        boolean lightMode = selected || !ViewUtils.isDarkMode(textView.getContext());
        // In light mode every tab stays opaque; in dark mode unselected tabs are drawn at half
        // opacity.
        textView.setAlpha(lightMode ? 1.0f : 0.5f);
    }

    /**
     * Add click behavior etc
     */
    private void setupRecentSearches() {
        if (recentSearchesRecyclerView == null) {
            return;
        }

        // 1. Setup recycler view
        recentSearchesRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recentSearchesRecyclerView.setLayoutManager(layoutManager);

        // 2. Create and set adapter
        recentSearchesAdapter = new RecentSearchesAdapter();
        recentSearchesRecyclerView.setAdapter(recentSearchesAdapter);

        // 3. Setup recycler view item clicks
        setupRecentSearchClicks();

        // 4. Hide keyboard while user scrolls
        setupRecentSearchScroll();
    }

    /**
     * A click on a recent search puts its query into the search box.
     */
    private void setupRecentSearchClicks() {

        if (recentSearchesRecyclerView == null) {
            return;
        }

        RecyclerItemClickSupport.obtain(recentSearchesRecyclerView)
                .setItemClickListener((recyclerView, position, v) -> onRecentSearchClicked(recyclerView, position, v));
    }

    /**
     * Called when user clicks on a recent search.
     */
    private void onRecentSearchClicked(RecyclerView recyclerView, int position, View v) {

        // The adapter is read back from the view, so it is the one set in setupRecentSearches(); a
        // null adapter would throw here.
        RecentSearchesAdapter adapter = (RecentSearchesAdapter)recentSearchesRecyclerView.getAdapter();
        RecentSearch recentSearch = adapter.getItem(position);
        // Blank entries are ignored, so a click never clears the box and never brings the recent
        // list back.
        if (recentSearch != null
                && !TextUtils.isEmpty(recentSearch.getKind())
                && editText != null) {

            // Set text, inside search edit text box.
            // Start searching and displaying results.
            setSearchText(recentSearch.getKind());

        }
    }

    /**
     * Set the given text into the search box and move the cursor to its end.
     */
    private void setSearchText(String text) {
        // Restoring a saved state may pass a null query, which is skipped.
        if(text == null || editText == null) {
            return;
        }
        // Set text into search text box
        editText.setText(text);

        // Move cursor to end of text
        editText.setSelection(text.length());
    }

    /**
     * This event is fired when the recent searches list is scrolling. In turn the keyboard
     * needs to be hidden.
     */
    private void setupRecentSearchScroll() {
        if (recentSearchesRecyclerView == null) {
            return;
        }

        recentSearchesRecyclerView.addOnScrollListener(new  RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls (dy > 0) hide the keyboard; scrolling up leaves it
                    // open.
                    if (dy > 0) { // Scrolling Down
                        hideSoftKeyboard();
                    }
                }
            });
    }

    /**
     * Clear all recent search records from DB.
     */
    private void setupClearRecentSearches() {

        if (recentSearchesClearButton == null) {
            return;
        }

        // I. Listen to button clicks
        subscriptions2.add(RxView
                .clicks(recentSearchesClearButton)
                .flatMap(aVoid -> clearRecentSearches(aVoid))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Could not delete all recent searches");
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // Entries stay on screen when the delete reports false; only the log
                        // records the result.
                        if (success && recentSearchesAdapter != null) {
                            // Set empty list
                            recentSearchesAdapter.setRecentSearches(new ArrayList<>());
                            // Hide recent searches
                            hideRecentSearches();
                        }
                        Timber.d("All recent searches are deleted: " + success);
                    }

                    @Override
                    public void onCompleted() {
                        // Nothing to handle here
                    }
                }));
    }

    /**
     * The delete all recent searches call Observable
     */
    private Observable clearRecentSearches(Void aVoid) {
        return viewModel.clearRecentSearches();
    }

    /**
     * Shows or hides the clear text button depending on what is being entered.
     */
    private void setupClearButton() {
        if (clearButton == null) {
            return;
        }

        // 1. Observe typing and set visibilty
        observeClearButtonVisibility();
        // 2. Observe what happens when button is clicked
        observeClearClicks();
    }

    /**
     * Change clear button visibility depending on what is typed or erased.
     */
    private void observeClearButtonVisibility() {

        // Each text change is reduced to an empty/non-empty flag. A whitespace-only entry counts
        // as empty because of the trim.
        subscriptions2.add(searchQueryChanges()
                .map(String::isEmpty)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Clear button visibility error");
                    }

                    @Override
                    public void onNext(Boolean isEmpty) {
                        setClearButtonVisible(!isEmpty);
                    }

                    @Override
                    public void onCompleted() {
                        // Nothing to handle here
                    }
                }));
    }

    /**
     * Receive all text changes and prepare for search
     *
     * @return Observable with changes.
     */
    private Observable<String> searchQueryChanges() {
        // A query is trimmed and lower-cased before every subscriber sees it, so "  Java " and
        // "java" are handled alike.
        return RxTextView.textChanges(editText)
                .map(CharSequence::toString)
                .map(String::trim)
                .map(String::toLowerCase)
                .onErrorResumeNext(Observable.just(""))
                .doOnNext(query -> onEmptyQuery(query));
    }

    /**
     * When search query is empty, clear all results
     *
     * @param query The search query
     */
    private void onEmptyQuery(String query) {
        if (query.isEmpty()) {
            viewModel.resetPaging();
        }
    }

    /**
     * Show or hide clear button depending on query selected
     */
    private void setClearButtonVisible(boolean visible) {
        if (clearButton != null) {
            // INVISIBLE rather than GONE, so the button keeps its space and the text layout does
            // not shift when it toggles.
            int startingLineVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            clearButton.setVisibility(startingLineVisibility);
        }
    }

    /**
     * Add click behavior on button: Clear text
     */
    private void observeClearClicks() {
        subscriptions2.add(RxView
                .clicks(clearButton)
                .subscribe(aVoid -> onClearClicked(aVoid), throwable -> logClearQueryError(throwable)));
    }

    /**
     * The Clear query text (x) button is clicked
     *
     * @param aVoid not used
     */
    private void onClearClicked(Void aVoid) {
        clearSearchQuery();
    }

    private static void logClearQueryError(Throwable throwable) {
        Timber.e(throwable, "Could not clear search query");
    }

    /**
     * Erase the search query
     */
    private void clearSearchQuery() {

        if (viewPager == null || viewModel == null) {
            return;
        }

        if (editText != null) {

            // Setting "" flows through searchQueryChanges(), which clears the results and shows
            // recent searches.
            editText.setText("");

            // The page reset is posted to run after the text change has been handled.
            viewPager.post(this::scrollToFirstPage);

            hideErrorView();
        }
    }

    /**
     * When search is empty, scroll to first item
     */
    private void scrollToFirstPage() {
        if (viewPager != null) {
            // When search query is empty, return to the first Tab.
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Hide this view from end user.
     * Normally user will be shown the results view.
     */
    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * When a change is detected in Search EditText, then prepare the search.
     * - Debounce the changes for 300 milliseconds
     * - We need a minimum query size of 2 characters
     * - Show the loading progress bar
     * - Pass the query to the view model
     */
    private void observeSearchQuery() {

        if (editText == null) {
            return;
        }

        // A 300 ms debounce means only a pause in typing produces a search; "j","ja","jav" typed
        // quickly emit "jav" once.
        subscriptions2.add(searchQueryChanges()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .filter(query -> isLongEnough(query))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(query -> onQueryTyped(query))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Could not get search query");
                    }

                    @Override
                    public void onNext(String query) {
                        if (viewModel != null) {
                            viewModel.emitQuery(query);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Nothing to handle here.
                    }
                })
        );
    }

    /**
     * The query must have at least 2 characters
     */
    private static Boolean isLongEnough(String query) {
        // The length is measured after trimming: " a " has length 1 and is rejected.
        return query.length() >= 2;
    }

    private void onQueryTyped(String query) {
        // The loading bar is shown before the query is emitted, and it is hidden when the combined
        // count arrives.
        if (!query.isEmpty()) {
            showLoading();
        }
    }

    /**
     * Shows the number of results for each tab
     * and whether there are any results at all
     */
    private void observeResultCounts() {
        if (viewModel == null) {
            return;
        }

        // Each count updates its tab title as a side effect, before the counts are combined.
        Observable<Integer> r1 = viewModel.observeLimit().doOnNext(integer -> updateFirstTabCount(integer));
        Observable<Integer> r2 = viewModel.observeSelection().doOnNext(integer -> updateSecondTabCount(integer));
        Observable<Integer> r3 = viewModel.observeOffset().doOnNext(integer -> updateThirdTabCount(integer));

        // combineLatest emits only after all three tabs have reported at least once; the totals
        // are then summed, e.g. 2+0+5=7 gives true.
        subscriptions2.add(
                Observable.combineLatest(r1, r2, r3, (r, r4, r5) -> sumCounts(r, r4, r5))
                .skip(1)
                .onErrorResumeNext(Observable.just(0))
                .map(total -> hasResults(total))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Here the loading bar and pager are hidden, and the subscription ends; no
                        // further totals update these views.
                        Timber.e("Could not get results total number");
                        hideLoading();
                        hideResultsPager();
                    }

                    @Override
                    public void onNext(Boolean hasResults) {
                        hideErrorView();
                        hideLoading();
                        if (hasResults) {
                            showResultsPager();
                        } else {
                            hideResultsPager();
                            // A zero total with an empty box is the cleared state, so the
                            // no-results view is kept for real queries only.
                            if(editText != null  && editText.getText() != null && !editText.getText().toString().isEmpty()) {
                                showError();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Nothing to handle here
                    }
                })
        );


    }

    /**
     * Updates the first tab number of results
     */
    private void updateFirstTabCount(Integer integer) {
        updateTabCount(0, integer);
    }

    /**
     * Updates the second tab number of results
     */
    private void updateSecondTabCount(Integer integer) {
        updateTabCount(1, integer);
    }

    /**
     * Updates the third tab number of results
     */
    private void updateThirdTabCount(Integer integer) {
        updateTabCount(2, integer);
    }

    /**
     * Sum up the result counts of all tabs
     */
    private static Integer sumCounts(Integer r1, Integer r2, Integer r3) {
        // Unboxing throws NullPointerException if any count is null.
        return r1 + r2 + r3;
    }

    /**
     * The number of search results is returned as an Integer.
     * If greater than 0 (zero), then:
     * - return true
     * - false otherwise
     */
    private static Boolean hasResults(Integer total) {
        return total > 0;
    }

    /**
     * Update the tab title with its number of search results.
     *
     * @param tabPosition The tab position (starting from 0, 1, 2, etc)
     * @param count The search term number of occurences
     */
    private void updateTabCount(int tabPosition, int count) {

        // Negative counts are ignored, so the title keeps its previous number.
        if (count < 0 || tabLayout == null) {
            return;
        }

        TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);

        // Tabs without the TextView from styleTabs() are skipped, because the title is copied into
        // that view.
        if (tab == null || tab.getCustomView() == null || viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        BaseSearchPagerAdapter adapter = (BaseSearchPagerAdapter)viewPager.getAdapter();
        // The tab text is set first and then copied, because the custom view does not follow the
        // tab's own text.
        tab.setText(adapter.getTitleWithCount(tabPosition, count));

        TextView tabTextView = (TextView)tab.getCustomView();
        tabTextView.setText(tab.getText());
    }

    /**
     * While the search query is empty, show the recent searches.
     * Otherwise hide them.
     */
    private void observeRecentSearches() {
        // Only flips between empty and non-empty reach the database load; typing more characters
        // does not reload the list.
        subscriptions2.add(searchQueryChanges()
                .map(String::isEmpty)
                .distinctUntilChanged()
                .switchMap(isEmpty -> loadRecentSearches(isEmpty))
                .onErrorResumeNext(Observable.just((Object) null))
                .subscribe(new Observer<Pair<List<RecentSearch>, Boolean>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Could not get recent searches");
                    }

                    @Override
                    public void onNext(Pair<List<RecentSearch>, Boolean> values) {
                        if (values == null
                                || values.first == null
                                || values.second == null
                                || recentSearchesAdapter == null) {
                            // Hide recent searches
                            hideRecentSearches();
                            return;
                        }

                        boolean isEmpty = values.second;
                        // The list is shown only for an empty query with stored entries; otherwise
                        // it is hidden.
                        if (isEmpty && !values.first.isEmpty()) {
                            recentSearchesAdapter.setRecentSearches(values.first);
                            // Show recent searches
                            showRecentSearches();
                            // Since user just started searching, there should not be any results view
                            hideResultsPager();
                        } else {
                            hideRecentSearches();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Nothing to handle here
                    }
                }));
    }

    /**
     * Load recent searches from db
     */
    private Observable loadRecentSearches(Boolean isEmpty) {
        // Pairs the stored searches with the flag that requested them, so the subscriber knows
        // which state the list belongs to.
        return Observable.zip(viewModel.loadRecentSearches().onErrorResumeNext(Observable.just((List<RecentSearch>) null)), Observable.just(isEmpty), (recentSearches, empty) -> Pair.create(recentSearches, empty));
    }

    /**
     * Displays the head label and recent list view
     */
    private void showRecentSearches() {
        if (recentSearchesGroup != null) {
            recentSearchesGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Head label, delete all view and recent searches list view all become Gone instead of invisible...
     */
    private void hideRecentSearches() {
        if (recentSearchesGroup != null) {
            recentSearchesGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress loading bar
     */
    private void showLoading() {
        if (loadingBar != null && viewPager != null) {
            // No loading bar is shown while the results pager is visible; the existing results
            // stay up during the refresh.
            if(viewPager.getVisibility() != View.VISIBLE) {
                loadingBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows results pager, unless the recent searches are displayed
     */
    private void showResultsPager() {
        if (viewPager != null && recentSearchesGroup != null) {
            // Recent searches take priority: results stay hidden while that group is visible.
            if(recentSearchesGroup.getVisibility() != View.VISIBLE) {
                viewPager.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides results pager
     */
    private void hideResultsPager() {
        if (viewPager != null) {
            // INVISIBLE keeps the pager's space, so the layout does not jump when results return.
            viewPager.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hide progress loadingBar
     */
    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Display informational view,
     * to show the end user no results have been found
     */
    private void showError() {
        if (errorView == null) {
            return;
        }

        errorView.setText(R.string.info_no_results);
        errorView.setImage(R.drawable.ic_info_no_results);
        errorView.setRetryVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Observe, listen for any changes and/or actions on the recent searches
     * The clicks are deletion of them...
     */
    private void observeRecentSearchRemovals() {

        // Depends on setupRecentSearches() having run; without the adapter, removals are never
        // observed.
        if (recentSearchesAdapter == null) {
            return;
        }

        subscriptions2.add(recentSearchesAdapter.observeRemoved()
                // The adapter returns a RecentSearch object
                .map(RecentSearch::getKind)
                // Prepare the DB input param (needs a List<String>)
                .map(kind -> wrapInList(kind))
                // Delete the recent search from database
                // this emits true if success or logs the error
                .flatMap(recentSearches -> saveRecentSearches(recentSearches))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Could not get removed recent search from the adapter");
                    }

                    @Override
                    public void onNext(Boolean deleted) {
                        // The group is hidden only once the adapter's list is empty, so single
                        // removals keep the rest visible.
                        if (deleted && recentSearchesAdapter != null && recentSearchesAdapter.getItemCount() == 0) {
                            // When all recent searches are deleted, hide header & recyclerview and delete button...
                            hideRecentSearches();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Nothing to handle here
                    }
                }));
    }

    /**
     * Wrap a single string inside a list.
     * This list is then used to delete the recent search from the database.
     *
     * @param s The recent search string
     * @return A list with a single string entry.
     */
    private static List wrapInList(String s) {

        List<String> singletonList = new ArrayList<>();

        // Add recent search
        singletonList.add(s);

        return singletonList;
    }

    /**
     * Delete the recent search from database
     *
     * @param recentSearchesToDelete the recent search items to delete
     */
    private Observable saveRecentSearches(List recentSearchesToDelete) {
        // Despite the name, this deletes the given recent searches.
        return viewModel.deleteRecentSearches(recentSearchesToDelete);
    }

    @Override
    public void onPause() {
        // Saved before super.onPause(), while the views are still bound.
        saveSearchState();
        super.onPause();
    }

    /**
     * Save the current query and the selected tab
     */
    private void saveSearchState() {
        if (viewModel == null) {
            return;
        }

        if (editText != null && tabLayout != null) {
            SearchViewModel.QueryState queryState = new SearchViewModel.QueryState(
                    editText.getText().toString(),
                    tabLayout.getSelectedTabPosition()
            );
            viewModel.setQueryState(queryState);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs after super.onResume(); setting the text re-triggers the debounced search.
        restoreSearchState();

    }

    /**
     * Restore the saved query and the selected tab
     */
    private void restoreSearchState() {

        if(viewModel == null) {
            return;
        }

        SearchViewModel.QueryState queryState = viewModel.getQueryState();
        if(queryState  == null) {
            return;
        }

        // I. Restore query
        setSearchText(queryState.query);

        // II. Restore position
        if(tabLayout != null) {
            // The tab is chosen right after the text is set, before any search results arrive.
            selectTab(queryState.position);
        }
    }

    /**
     * Take action and select a tab, if in range
     *
     * @param position Position of tab
     */
    private void selectTab(int position) {
        // Out-of-range positions are ignored; a negative one still reaches getTabAt(), which
        // returns null there.
        if(tabLayout == null || position >= tabLayout.getTabCount()) {
            return;
        }

        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if(tab != null) {
            tab.select();
        }

    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before the bindings are set to null, so pending emissions
        // cannot reach released views.
        disposeSubscriptions();
        super.onDestroyView();
    }

    /**
     * Disposes all the necessary subscriptions
     */
    private void disposeSubscriptions() {
        if(subscriptions2 != null) {
            // After clearing, the composite is no longer used: a recreated view subscribes to the
            // same instance.
            subscriptions2.clear();
        }
    }
}
