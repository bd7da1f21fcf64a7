package com.ixnolor.android.ui.dashboard;

import android.content.Context;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.data.model.entity.message.MessagesResponse;
import com.ixnolor.android.data.model.entity.message.DiscussionsResponse;
import com.ixnolor.android.data.model.response.MessageDeletionResponse;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.util.FileUtils;
import com.ixnolor.android.util.TimeFormatter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * The view model shared by the dashboard and the fragments of its tabs (courses, messages,
 * discussions, profile). Each value is kept under the name its callers use:
 * <ul>
 * <li>selected tab: {@link #getCourseCount()}, {@link #setDiscussionSubject(int)},
 * {@link #observeDiscussionCount()} (0 courses, 1 search, 2 messages, 3 discussions, 4 profile);</li>
 * <li>courses: highlighted sort button {@link #getDiscussionCount()}, sort order
 * {@link #setSelectedSort(int)}, layout {@link #getSelectedCategory()} (0 list, 1 grid);</li>
 * <li>discussions: highlighted sort button {@link #getUnreadCount()}, sort order
 * {@link #setSelectedProgress(int)} / {@link #getSortTypeSubject()};</li>
 * <li>messages: the inbox tab {@link #getMessageCount()}, the inbox and sent lists, and the
 * number of unread inbox messages {@link #observeUnreadCount()}.</li>
 * </ul>
 * BehaviorSubjects are used so a fragment that subscribes in its onResume gets the current value.
 */
public class DashboardViewModel extends BaseViewModel {

    private final BehaviorSubject<Integer> selectedTabSubject = BehaviorSubject.create(0);
    private final BehaviorSubject<Integer> courseSortSubject = BehaviorSubject.create(0);
    private final BehaviorSubject<Integer> courseLayoutSubject = BehaviorSubject.create(0);
    private final BehaviorSubject<Integer> discussionSortSubject = BehaviorSubject.create(0);
    private final BehaviorSubject<Integer> unreadCountSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> offlineStateSubject = BehaviorSubject.create();

    private int courseSortButton = 0;
    private int discussionSortButton = 0;
    private int messagesTab = 0;

    /**
     * Set when the course list layout changes, so the list animates its next layout once.
     */
    private boolean layoutAnimationPending = false;

    private MessagesResponse inbox;
    private MessagesResponse sent;
    private DiscussionsResponse discussions;

    private TimeFormatter timeFormatter = MainApplication.getInstance().getAppComponent().getTimeFormatter();

    public DashboardViewModel() {
        super();
    }

    /* Selected tab */

    public int getCourseCount() {
        return selectedTabSubject.getValue();
    }

    public void setDiscussionSubject(int tab) {
        selectedTabSubject.onNext(tab);
    }

    public Observable<Integer> observeDiscussionCount() {
        return selectedTabSubject.asObservable();
    }

    /* Courses */

    /**
     * A refresh asks the server; otherwise the stored courses are read, and the server is asked
     * only when nothing is stored. The session keeps the list for the completed courses count.
     */
    public Observable<List<Course>> loadCourses(boolean refresh) {
        return (refresh ? courseRepository.refreshLessons() : courseRepository.loadLessons())
                .doOnNext(unitRepository::setCourses);
    }

    public int getDiscussionCount() {
        return courseSortButton;
    }

    public void setDiscussionCount(int sortButton) {
        courseSortButton = sortButton;
    }

    public void setSelectedSort(int sort) {
        courseSortSubject.onNext(sort);
    }

    public Observable<Integer> observeSelectedSort() {
        return courseSortSubject.asObservable();
    }

    public int getSelectedCategory() {
        return courseLayoutSubject.getValue();
    }

    public void setSelectedCategory(int layoutType) {
        courseLayoutSubject.onNext(layoutType);
    }

    public Observable<Integer> observeSelectedCategory() {
        return courseLayoutSubject.asObservable();
    }

    public boolean isNotificationsEnabled() {
        return layoutAnimationPending;
    }

    public void setNotificationsEnabled(boolean pending) {
        layoutAnimationPending = pending;
    }

    public TimeFormatter getPreferences() {
        return timeFormatter;
    }

    /* Permissions */

    /**
     * Delivers the permissions on the main thread, where the tabs are shown or hidden.
     */
    public Observable.Transformer<Permissions, Permissions> getTransformer() {
        return permissions -> permissions.observeOn(AndroidSchedulers.mainThread());
    }

    public void selectCourse(Permissions permissions) {
        setCachedUnit(permissions);
    }

    /* Messages */

    /**
     * The inbox from the server. Unless forced, a failed request falls back to the inbox loaded
     * before, if any.
     */
    public Observable<MessagesResponse> loadCourseDetails(boolean force) {
        Observable<MessagesResponse> remote = courseRepository.getCourseRemote().doOnNext(response -> inbox = response);
        if (force) {
            return remote;
        }
        return remote.onErrorResumeNext(error -> inbox != null ? Observable.just(inbox) : Observable.error(error));
    }

    /**
     * The sent messages from the server, with the same fallback as {@link #loadCourseDetails(boolean)}.
     */
    public Observable<MessagesResponse> loadDiscussionDetails(boolean force) {
        Observable<MessagesResponse> remote = courseRepository.getCourseProgress().doOnNext(response -> sent = response);
        if (force) {
            return remote;
        }
        return remote.onErrorResumeNext(error -> sent != null ? Observable.just(sent) : Observable.error(error));
    }

    public boolean isCourseLoaded() {
        return inbox != null;
    }

    /**
     * Keeps the inbox and publishes how many of its messages have not been viewed.
     */
    public void setCourseDetails(MessagesResponse response) {
        inbox = response;

        int unread = 0;
        for (Message2 message : response.getMessages()) {
            if (!Boolean.TRUE.equals(message.getViewed())) {
                unread++;
            }
        }
        unreadCountSubject.onNext(unread);
    }

    public Observable<Integer> observeUnreadCount() {
        return unreadCountSubject.asObservable();
    }

    /**
     * Deletes the message on the server.
     */
    public Observable<MessageDeletionResponse> markItemRead(Message2 message) {
        return courseRepository.fetchUnitDetail(message.getId());
    }

    public int getMessageCount() {
        return messagesTab;
    }

    public void setMessageCount(int tab) {
        messagesTab = tab;
    }

    /* Discussions */

    /**
     * The discussions from the server, with the same fallback as {@link #loadCourseDetails(boolean)}.
     */
    public Observable<DiscussionsResponse> loadDiscussions(boolean force) {
        Observable<DiscussionsResponse> remote = courseRepository.fetchSummary().doOnNext(response -> discussions = response);
        if (force) {
            return remote;
        }
        return remote.onErrorResumeNext(error -> discussions != null ? Observable.just(discussions) : Observable.error(error));
    }

    public boolean isProgressLoaded() {
        return discussions != null;
    }

    public int getUnreadCount() {
        return discussionSortButton;
    }

    public void setUnreadCount(int sortButton) {
        discussionSortButton = sortButton;
    }

    public void setSelectedProgress(int sort) {
        discussionSortSubject.onNext(sort);
    }

    public BehaviorSubject<Integer> getSortTypeSubject() {
        return discussionSortSubject;
    }

    /* Profile and settings */

    /**
     * True after the dashboard was recreated by a theme change, so the profile restores its
     * scroll position.
     */
    public void setOfflineState(boolean restored) {
        offlineStateSubject.onNext(restored);
    }

    public Observable<Boolean> observeOfflineState() {
        return offlineStateSubject.asObservable();
    }

    /**
     * Forced: the profile from the server, stored and read back. Otherwise the stored user, or
     * null when none is stored.
     */
    public Observable<User> loadCurrentUser(boolean force) {
        if (force) {
            return courseRepository.fetchAndStoreItems();
        }
        return courseRepository.getLocalItems().map(users -> users.size() > 0 ? (User) users.get(0) : null);
    }

    public SessionManager getSettings() {
        return unitRepository;
    }

    public String getCurrentUserName() {
        return unitRepository.getUsername();
    }

    /**
     * Follow the system's dark mode.
     */
    public boolean isCompactMode() {
        return syncRepository.isFollowSystemTheme();
    }

    public void setCompactMode(boolean followSystem) {
        syncRepository.setFollowSystemTheme(followSystem);
    }

    public boolean hasCachedProgress() {
        return syncRepository.isDarkModeEnabled();
    }

    public void setDarkMode(boolean darkMode) {
        syncRepository.setDarkModeEnabled(darkMode);
    }

    /**
     * Downloads over Wi-Fi only.
     */
    public boolean isFeatureEnabled() {
        return syncRepository.isWifiDownloadEnabled();
    }

    public void setOfflineOverride(Boolean wifiOnly) {
        syncRepository.setWifiDownloadEnabled(wifiOnly);
    }

    /**
     * True when no progress waits to be sent to the server, so signing out loses nothing.
     */
    public boolean hasNoCourses() {
        return courseRepository.getPendingCount() == 0;
    }

    /**
     * Signs out; the session opens the login screen.
     */
    public void restartApp() {
        unitRepository.logout();
    }

    /**
     * Clears the cached files and the stored content, keeping the user and unsent progress.
     */
    public Observable<Boolean> syncData(Context context) {
        FileUtils.clearCache(context);
        return unitRepository.refreshSession();
    }
}
