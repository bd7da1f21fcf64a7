/*
 * Backs a search screen: it runs course, lesson and file searches against the course repository
 * inherited from the base class, holds query, paging and selection values as Rx subjects, and
 * keeps an in-memory cache of unified recent searches in step with the stored ones. Each search
 * call first records its query as a recent search through a fire-and-forget chain. That chain's
 * prefix cleanup only sees entries already in the cache, which starts empty until
 * loadRecentSearches runs. Clearing or deleting recent searches updates the cache only after the
 * repository emits, and the current file result plus the download helper yield the result id.
 */
package com.ixnolor.android.ui.search;

import android.util.Pair;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.access.LessonAccessChecker;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.RecentSearch;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.entity.files.CourseFileList;
import com.ixnolor.android.data.model.search.CourseSearchResult;
import com.ixnolor.android.data.model.search.FileSearchResult;
import com.ixnolor.android.data.model.search.UnitSearchResult;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.network.DownloadHelper;

import java.util.ArrayList;
import java.util.List;

import io.realm.internal.g;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class SearchViewModel extends BaseViewModel {

    // query string together with a position
    static class QueryState {

        String query;

        int position;

        QueryState(String query, int position) {
            this.query = query;
            this.position = position;
        }

    }

    // observable for the current search query
    private BehaviorSubject<String> queryRelay = BehaviorSubject.create();

    // current query state
    private QueryState queryState;

    // observable for the limit value
    private PublishSubject<Integer> limitSubject = PublishSubject.create();

    // observable for the selection value
    private PublishSubject<Integer> selectionSubject = PublishSubject.create();

    // observable for the offset value
    private PublishSubject<Integer> offsetSubject = PublishSubject.create();

    // observable for the selected lesson together with its access result
    private PublishSubject<Pair<LessonAccessChecker.AccessResult, UnitItem>> selectedSubject = PublishSubject.create();

    // current course
    private Course course;

    // helper used to get an id for the current result
    private DownloadHelper idStore;

    // current result
    private FileSearchResult currentResult;

    // id obtained for the current result
    private long resultId;

    // cached recent searches
    private List<RecentSearch> recentItems = new ArrayList<>();

    /**
     * Takes the download helper from the application component at construction, so MainApplication
     * must already be initialised when this view model is created.
     */
    public SearchViewModel() {
        idStore = MainApplication.getInstance().getAppComponent().getDownloadHelper();
    }

    /**
     * Pushes the query to the behavior subject, which replays the latest value to new observers of
     * observeQuery; if onNext throws, the relay ends with onError and later queries are no longer
     * delivered.
     */
    void emitQuery(String query) {
        try {
            queryRelay.onNext(query);
        } catch (Exception e) {
            queryRelay.onError(e);
        }
    }

    public QueryState getQueryState() {
        return queryState;
    }

    public void setQueryState(QueryState queryState) {
        this.queryState = queryState;
    }

    public Observable<String> observeQuery() {
        return queryRelay.asObservable();
    }

    /**
     * Records the query as a recent search, then loads every course, keeps those whose lowercased
     * name or description contains the query, and emits them as one sorted list. Only the course
     * text is lowercased, so the query "alg" matches a course named Algebra while "Alg" does not.
     */
    public Observable<List<CourseSearchResult>> searchCourses(final String query) {
        // record the query among the recent searches
        suggestRecent(query).subscribe(ignored -> { }, error -> { });
        return courseRepository.loadLessons()
                .flatMapIterable(p -> (Iterable<com.ixnolor.android.data.model.db.Course>) p)
                .filter(p -> this.matchesCourse(query, p))
                .map(p -> this.toCourseResult(p))
                .toSortedList();
    }

    private Boolean matchesCourse(String query, Course course) {
        return courseMatches(course, query);
    }

    /**
     * A course matches on its name first; the description is consulted only when it is present.
     */
    private boolean courseMatches(com.ixnolor.android.data.model.db.Course course, String query) {
        return course.getCourseName().toLowerCase().contains(query)
                || (course.getDescription() != null && course.getDescription().toLowerCase().contains(query));
    }

    /**
     * Builds the result from id, name, larger avatar and start flag, returning null for a null or
     * invalid course.
     */
    private CourseSearchResult toCourseResult(com.ixnolor.android.data.model.db.Course course) {
        return course != null && course.isValid()
                ? new CourseSearchResult(course.getCourseId(), course.getCourseName(), course.getBiggerAvatar(), course.isStartingLater())
                : null;
    }

    /**
     * For each loaded course, emits one result per unit whose lowercased name contains the query,
     * then collects them all into one sorted list. For example, a course with units Intro and
     * Algebra and the query "al" contributes a single result pairing that course with Algebra.
     */
    public Observable<List<UnitSearchResult>> searchLessons(final String query) {
        // record the query among the recent searches
        suggestRecent(query).subscribe(ignored -> { }, error -> { });
        return courseRepository.loadLessons()
                    .flatMapIterable(p -> (Iterable<Course>) p)
                    .flatMap(p -> this.lessonsForCourse(query, p))
                        .toSortedList();
    }

    /**
     * Because the first source emits the course once and completes, combineLatest emits once for
     * each unit that passes the filter, and nothing for a course with no matching units.
     */
    private Observable lessonsForCourse(final String query, final Course course) {
        return Observable.combineLatest(
                Observable.just(course),
                Observable.from(course.getUnits())
                    .filter(unit -> this.matchesLesson(query, unit)),
                (courseItem, unitItem) -> this.toCourseLesson(courseItem, unitItem));
    }

    private Boolean matchesLesson(String query, UnitItem unit) {
        return lessonMatches(unit, query);
    }

    /**
     * Units with a null name never match; as with courses, only the unit name is lowercased.
     */
    private boolean lessonMatches(UnitItem unit, String query) {
        return unit.getName() != null && unit.getName().toLowerCase().contains(query);
    }

    /**
     * Returns null unless both the unit and the course are non-null and valid.
     */
    private UnitSearchResult toCourseLesson(final Course first, final UnitItem second) {
        return second != null && second.isValid() && first !=null && first.isValid()
                ? new UnitSearchResult(first, second)
                : null;
    }

    /**
     * Unlike the course and lesson searches, matching is done by the repository's fetchListByName;
     * files the mapper rejects are filtered out and the rest keep repository order, unsorted.
     */
    public Observable<List<FileSearchResult>> searchRecords(final String query) {
        // record the query among the recent searches
        suggestRecent(query).subscribe(ignored -> { }, error -> { });
        return courseRepository.fetchListByName(query)
                        .flatMapIterable(p -> (Iterable<CourseFileList.CourseFile>) p)
                        .map(p -> this.toFileResult(p))
                        .filter((Func1<FileSearchResult, Boolean>) NullUtils::isNotNull)
                        .toList();
    }

    /**
     * Returns null for a file lacking a URL or course, which searchRecords then drops; the course
     * id and name come from the file's nested course.
     */
    public FileSearchResult toFileResult(CourseFileList.CourseFile file) {
        return file != null && file.getUrl() != null && file.getCourse() != null
                ? new FileSearchResult(
                file.getCourse().getId(),
                file.getCourse().getName(),
                file.getFileId(),
                file.getName(),
                file.getSize(),
                file.getType(),
                file.getUrl())
                : null;
    }

    /**
     * As with emitQuery, an exception from onNext ends the subject with onError.
     */
    public void setOffset(int offset) {
        try {
            offsetSubject.onNext(offset);
        } catch (Exception e) {
            offsetSubject.onError(e);
        }
    }

    /**
     * Publish subjects do not replay, so the prepended 0 is what a late subscriber sees first: one
     * joining after setOffset(5) gets 0, then only values set later.
     */
    Observable<Integer> observeOffset() {
        return offsetSubject.asObservable().startWith(0);
    }

    public void setLimit(int limit) {
        try {
            limitSubject.onNext(limit);
        } catch (Exception e) {
            limitSubject.onError(e);
        }
    }

    Observable<Integer> observeLimit() {
        return limitSubject.asObservable().startWith(0);
    }

    public void setSelection(int offset) {
        try {
            selectionSubject.onNext(offset);
        } catch (Exception e) {
            selectionSubject.onError(e);
        }
    }

    Observable<Integer> observeSelection() {
        return selectionSubject.asObservable().startWith(0);
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public Observable<Pair<LessonAccessChecker.AccessResult, UnitItem>> observeSelected() {
        return selectedSubject.asObservable();
    }

    public void setSelected(Pair<LessonAccessChecker.AccessResult, UnitItem> selected) {
        // Not replayed: only observers already subscribed to observeSelected receive the pair.
        selectedSubject.onNext(selected);
    }

    /**
     * Emits 0 on offset, selection and limit in that order, so each current observer sees the
     * reset value as its next item.
     */
    void resetPaging() {
        setOffset(0);
        setSelection(0);
        setLimit(0);
    }

    public void setCurrentResult(FileSearchResult currentResult) {
        this.currentResult = currentResult;
    }

    /**
     * Each call asks the download helper again with the current result's file name and extra, so
     * two calls enqueue twice; with no current result the id becomes -1, which getResultId returns
     * until the next refresh.
     */
    public long refreshResultId() {
        // set new current result id
        if (currentResult != null) {
            resultId = idStore.enqueueDownload(currentResult.getFileName(), currentResult.getExtra());
        } else {
            resultId = -1;
        }

        return resultId;
    }

    public long getResultId() {
        return resultId;
    }

    /**
     * Caches each emitted list as the recent items that suggestRecent and the delete helpers work
     * on; the cache becomes the very list object the repository emitted.
     */
    Observable<List<RecentSearch>> loadRecentSearches() {
        return courseRepository.loadRecentSearches(RecentSearch.SearchScope.UNIFIED)
                .doOnNext((this::setRecentItems));
    }

    private void setRecentItems(List items) {
        recentItems = items;
    }

    /**
     * The cache is cleared on every emission, whether the repository reports true or false.
     */
    Observable<Boolean> clearRecentSearches() {
        return courseRepository.clearRecentSearches(RecentSearch.SearchScope.UNIFIED)
                .doOnNext(this::onRecentCleared);
    }

    private void onRecentCleared(Boolean b) {
        clearRecentItems();
    }

    private void clearRecentItems() {
        recentItems.clear();
    }

    /**
     * A null or empty list short-circuits to false without touching the repository; otherwise
     * cached entries are removed only when the repository reports true.
     */
    Observable<Boolean> deleteRecentSearches(final List<String> line) {
        return line == null || line.isEmpty()
                ? Observable.just(false)
                : courseRepository.deleteRecentSearches(RecentSearch.SearchScope.UNIFIED, line)
                    .doOnNext(p -> this.onDeleteConfirmed(line, p));
    }

    private void onDeleteConfirmed(List queries, Boolean deleted) {
        if (deleted) {
            removeMatchingRecent(queries);
        }
    }

    /**
     * The chain subscribes immediately and, with no scheduler, runs on the calling thread, so the
     * cache is replaced before onDeleteConfirmed returns.
     */
    private void removeMatchingRecent(final List<String> line) {
        // Keeps the recent items whose kind matches none of the deleted queries and stores them as
        // the new cache.
        Observable.from(recentItems)
                .filter(p -> !matchesAnyQuery(line, p))
                .toList()
                .doOnNext(this::replaceRecentItems)
                .subscribe();
    }

    /**
     * Compares each deleted query with the item's kind ignoring case, so deleting "Algebra" also
     * drops a cached kind of "algebra".
     */
    private static Boolean matchesAnyQuery(List line, RecentSearch recentSearch) {
        for (String s : (List<String>) line) {
            if (s.equalsIgnoreCase(recentSearch.getKind())) {
                return true;
            }
        }

        return false;
    }

    private void replaceRecentItems(List items) {
        recentItems = items;
    }

    /**
     * Null queries and queries shorter than three characters are not recorded. Otherwise cached
     * items failing the isValid check or null are dropped, and an error in that check ends the
     * scan with a single null that the next filter removes. The kinds the query starts with are
     * deleted from storage, the new query is put at the front of the cache and saved, and storage
     * is trimmed to 50 entries if the save reports true.
     */
    private Observable<Boolean> suggestRecent(final String query) {
        return query == null || query.length() < 3 || recentItems == null
                ? Observable.just(false)
                : Observable.from(recentItems)
                    .filter(g::isValid)
                    .onErrorResumeNext(Observable.just((RecentSearch) null))
                    .filter((Func1<RecentSearch, Boolean>) NullUtils::isNotNull)
                    .filter(p -> queryStartsWith(query, p))
                    .map(RecentSearch::getKind)
                    .toList()
                    .flatMap(this::persistRecent)
                    .flatMap((b1 -> this.addRecentSearch(query, b1)))
                    .flatMap(this::loadTopRecent);
    }

    /**
     * Case-sensitive prefix test of the query against the cached kind: a cached "alg" is selected
     * by the query "algebra" but not by "Algebra".
     */
    private static Boolean queryStartsWith(final String query, RecentSearch recentSearch) {
        return query.startsWith(recentSearch.getKind());
    }

    private Observable<Boolean> persistRecent(List queries) {
        return courseRepository.deleteRecentSearches(RecentSearch.SearchScope.UNIFIED, queries);
    }

    /**
     * Runs whatever the delete reported, and the entry is put at the front of the cache before the
     * save result arrives.
     */
    private Observable<Boolean> addRecentSearch(final String query, Boolean result) {
        RecentSearch recentSearch = new RecentSearch(query, RecentSearch.SearchScope.UNIFIED.toString());

        recentItems.add(0, recentSearch);

        return courseRepository.saveRecentSearch(recentSearch);
    }

    /**
     * Trims stored unified searches to 50 only after a successful save; a false save emits false.
     */
    private Observable<Boolean> loadTopRecent(Boolean added) {
        return added
                ? courseRepository.trimRecentSearches(RecentSearch.SearchScope.UNIFIED, 50)
                : Observable.just(false);
    }

}
