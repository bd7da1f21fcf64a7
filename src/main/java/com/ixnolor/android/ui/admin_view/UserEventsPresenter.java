/*
 * Feeds an admin screen showing one user's details and that user's events, built on RxJava 1
 * streams. load wires two independent chains. In the first, each refreshTrigger emission fetches
 * the signed-in account and stores it, then publishes its permissions; only if the
 * user-events-view flag passes does it fetch details for the id given earlier through setUserId.
 * In the second, each emission of the userId input fetches that user's events. Failures become
 * enum values on the error stream and end that chain empty, so the outer trigger and userId
 * streams are not terminated by them.
 */
package com.ixnolor.android.ui.admin_view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.UserEvent;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.network.NetworkUtils;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class UserEventsPresenter extends BaseViewModel {

    public enum UserEventsError {
        NETWORK_ERROR,
        GENERAL_ERROR,
        EVENTS_FETCH_ERROR
    }

    public static class UserEventsInputs {
        public Observable<Void> refreshTrigger;
        public Observable<Integer> userId;
    }

    public class UserEventsOutputs {
        public Observable<User> user;
        public Observable<List<UserEvent>> events;
        public Observable<Permissions> account;
        public Observable<Boolean> loading;
        public Observable<UserEventsError> error;
    }

    /**
     * Read only when a refresh passes the permission check, so setUserId must run before the
     * trigger fires; it is separate from the userId input stream used for events.
     */
    private Integer userId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  OUTPUTS  ---  ---
    //
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    public UserEventsOutputs load(@NonNull UserEventsInputs inputs) {

        // Nothing is subscribed here; the network calls start only when the caller subscribes to
        // outputs.user or outputs.events.
        UserEventsOutputs outputs = new UserEventsOutputs();

        // Each load call gets fresh subjects. A PublishSubject replays nothing, so the view must
        // subscribe to account, loading and error before a refresh fires or it misses those
        // signals.
        PublishSubject<Permissions> account = PublishSubject.create();
        PublishSubject<Boolean> loading = PublishSubject.create();
        PublishSubject<UserEventsError> error = PublishSubject.create();

        // when triggered refresh page
        // handles loading, error

        outputs.user = inputs.refreshTrigger
                    .flatMap(refreshTrigger -> refresh(loading, error, account, refreshTrigger));

        // This chain emits no loading signals and skips the permission check; it runs once for
        // every userId emission.
        outputs.events = inputs.userId
                .flatMap(userId -> loadEvents(error, userId));

        outputs.account = account.asObservable();
        outputs.loading = loading.asObservable();
        outputs.error = error.asObservable();

        return outputs;
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  REFRESH  ---  ---
    //
    // 1. Fetch current user - if error show empty
    // 2. if user lacks the user events view permission - abort
    // 3. else - fetch user by id
    //   -> every step on failure -> error, empty
    //
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    private Observable refresh(PublishSubject<Boolean> loading, PublishSubject<UserEventsError> error, PublishSubject<Permissions> account, Void refreshTrigger) {

        // Emitted synchronously as flatMap maps the trigger, before the account request is
        // subscribed.
        loading.onNext(true);

        // filter drops a false check, so fetchEvents runs only for an account holding the
        // permission. For example, if the account has null permissions, isValidUser emits loading
        // false and returns false; passIfTrue then emits false again, and no user is emitted.
        return fetchCurrentUser(loading, error)
                .map(user -> isValidUser(account, loading, user))
                .filter(pass -> passIfTrue(loading, pass))
                .flatMap(expanded -> fetchEvents(loading, error, expanded));
    }

    @NonNull
    private static Boolean isValidUser(PublishSubject<Permissions> account, PublishSubject<Boolean> loading, Permissions user) {

        // Published before the null check, so account subscribers also receive null when the
        // fetched account or its permissions are null.
        account.onNext(user);

        if(user == null) {
            loading.onNext(false);
            return false;
        }

        return NullUtils.nullToFalse(user.getUserEventsView());
    }

    @NonNull
    private static Boolean passIfTrue(PublishSubject<Boolean> loading, Boolean pass) {

        // Also serves as the filter predicate; its side effect ends the loading state when the
        // detail fetch is skipped.
        if(!pass) {
            loading.onNext(false); // to leave loading state
            return false;
        }

        return true;
    }

    @NonNull
    private Observable fetchEvents(PublishSubject<Boolean> loading, PublishSubject<UserEventsError> error, Boolean pass) {
        // pass is ignored; filter has already removed false values. The id comes from the userId
        // field, not from the inputs stream.
        return fetchUserById(userId, loading, error);
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  FETCH CURRENT USER  ---  ---
    //
    // 1. fetch account - network error on failure
    // 2. on other failure -> error general
    // 3. extract user permissions
    //
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    @NonNull
    private Observable<Permissions> fetchCurrentUser(PublishSubject<Boolean> loading, PublishSubject<UserEventsError> error) {
        // onErrorResumeNext sits before map, so extractUser sees only fetched users; on failure
        // the stream ends empty and the permission check never runs.
        return fetchAccount()
                .onErrorResumeNext(throwable -> handleAccountError(error, loading, throwable))
                .map(user -> extractUser(user));
    }

    public Observable<User> fetchUserById(Integer id, PublishSubject<Boolean> loading, PublishSubject<UserEventsError> error) {

        // A null id emits GENERAL_ERROR and completes with no user, without calling the
        // repository.
        if(id == null) {
            error.onNext(UserEventsError.GENERAL_ERROR);
            return Observable.empty();
        }

        // passUser runs only for users actually emitted, clearing the loading flag on success;
        // handleUserError clears it on failure.
        return userRepository.fetchUserDetail(id)
                .onErrorResumeNext(throwable -> handleUserError(error, loading, throwable))
                .map(user -> passUser(loading, user));
    }

    @NonNull
    private static Observable<User> handleUserError(PublishSubject<UserEventsError> error, PublishSubject<Boolean> loading, Throwable throwable) {

        // NetworkUtils decides between NETWORK_ERROR and GENERAL_ERROR; either way the chain ends
        // empty after loading goes false.
        if(NetworkUtils.isNetworkError(throwable)) {
            error.onNext(UserEventsError.NETWORK_ERROR);

        }else {
            error.onNext(UserEventsError.GENERAL_ERROR);
        }

        loading.onNext(false);

        return Observable.empty();
    }

    @NonNull
    private Observable loadEvents(PublishSubject<UserEventsError> error, Integer userId) {
        // Not tied to loading, so the view's loading indicator does not reflect this request.
        return courseRepository.fetchUserEvents(userId)
                .onErrorResumeNext(throwable -> handleEventsError(error, throwable));
    }

    @NonNull
    private static Observable handleEventsError(PublishSubject<UserEventsError> error, Throwable throwable) {
        // Every events failure, network or not, maps to the single EVENTS_FETCH_ERROR value.
        error.onNext(UserEventsError.EVENTS_FETCH_ERROR);
        return Observable.empty();
    }

    @NonNull
    private static User passUser(PublishSubject<Boolean> loading, User user) {
        loading.onNext(false);
        return user;
    }

    @NonNull
    private static Observable<User> handleAccountError(PublishSubject<UserEventsError> error, PublishSubject<Boolean> loading, Throwable throwable) {

        if(NetworkUtils.isNetworkError(throwable)) {
            error.onNext(UserEventsError.NETWORK_ERROR);

        }else {
            error.onNext(UserEventsError.GENERAL_ERROR);
        }

        loading.onNext(false);

        return Observable.empty();
    }

    /**
     * Reads whatever user unitRepository holds; storeAccount replaces it on each account fetched
     * during a refresh.
     */
    public Integer getCurrentUserId() { return unitRepository.getCurrentUser().getId(); }

    public String getCurrentUserName() { return unitRepository.getUsername(); }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  REST CALLS  ---  ---
    //
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    @NonNull
    private Observable<User> fetchAccount() {
        // doOnNext stores each fetched account before it moves downstream, so the stored user is
        // updated even when the permission check later fails.
        return courseRepository.fetchAndStoreItems()
                .doOnNext(this::storeAccount);
    }

    public void storeAccount(User user) {
        unitRepository.setCurrentUser(user);
    }

    @Nullable
    private static Permissions extractUser(User user) {

        // A null user yields null permissions, which isValidUser treats as a failed check.
        if(user != null) {
            return user.getPermissions();
        }

        return null;
    }
}
