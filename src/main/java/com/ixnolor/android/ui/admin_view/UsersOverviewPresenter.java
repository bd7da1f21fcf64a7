/*
 * Feeds an admin users overview: each refreshTrigger emission fetches and stores the signed-in
 * account and publishes its permissions. Only if the domain-users-view flag passes does it load a
 * list of Statistic entries. Loading, currentUser and error signals go out through PublishSubjects
 * created per load call. Each failure path sets loading false and ends empty, as does each list
 * emitted, so the trigger stream itself keeps running. A 403 from the list request is reported as
 * PERMISSIONS_ERROR instead of a general error.
 */
package com.ixnolor.android.ui.admin_view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.Statistic;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.network.NetworkUtils;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class UsersOverviewPresenter extends BaseViewModel {

    public enum UsersError {
        NETWORK_ERROR,
        GENERAL_ERROR,
        PERMISSIONS_ERROR
    }

    public static class UsersOverviewInputs {
        public Observable<Void> refreshTrigger;
    }

    public class UsersOverviewOutputs {
        public Observable<List<Statistic>> users;
        public Observable<Permissions> currentUser;
        public Observable<Boolean> loading;
        public Observable<UsersError> error;
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  OUTPUTS  ---  ---
    //
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    public UsersOverviewOutputs load(@NonNull UsersOverviewInputs inputs) {

        // Building outputs subscribes to nothing; requests start when the caller subscribes to
        // outputs.users.
        UsersOverviewOutputs outputs = new UsersOverviewOutputs();

        // PublishSubjects replay nothing, so the view must subscribe to currentUser, loading and
        // error before triggering a refresh to see every signal.
        PublishSubject<Permissions> currentUser = PublishSubject.create();
        PublishSubject<Boolean> loading = PublishSubject.create();
        PublishSubject<UsersError> error = PublishSubject.create();

        // flatMap lets a new trigger start another refresh while an earlier one is still in
        // flight; results of both reach users.
        outputs.users = inputs.refreshTrigger
                        .flatMap(refreshTrigger -> refresh(loading, error, currentUser, refreshTrigger));
        outputs.currentUser = currentUser.asObservable();
        outputs.loading = loading.asObservable();
        outputs.error = error.asObservable();

        return outputs;
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  REFRESH  ---  ---
    //
    // 1. Fetch current user - if error show empty
    // 2. if user lacks the users view permission - abort
    // 3. else - fetch user list
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    private Observable refresh(PublishSubject<Boolean> loading, PublishSubject<UsersError> error, PublishSubject<Permissions> currentUser, Void refreshTrigger) {

        // Emitted synchronously when the trigger is mapped, before the account request is
        // subscribed.
        loading.onNext(true);

        // filter drops a failed check, so fetchUsers runs only for an account with the permission.
        // For example, null permissions emit loading false in isValidUser and again in passIfTrue,
        // and no list is emitted.
        return fetchCurrentUser(loading, error)
                .map(user -> isValidUser(currentUser, loading, user))
                .filter(pass -> passIfTrue(loading, pass))
                .flatMap(expanded -> fetchUsers(loading, error, expanded));
    }

    @NonNull
    private static Boolean isValidUser(PublishSubject<Permissions> currentUser, PublishSubject<Boolean> loading, Permissions user) {

        // Published before the null check, so currentUser subscribers also receive null when there
        // are no permissions.
        currentUser.onNext(user);

        if(user == null) {
            loading.onNext(false);
            return false;
        }

        // Its result drives the filter in refresh; false stops the chain before any list request.
        return NullUtils.nullToFalse(user.getDomainUsersView());
    }

    @NonNull
    private static Boolean passIfTrue(PublishSubject<Boolean> loading, Boolean pass) {

        // Also the filter predicate; the side effect closes the loading state that refresh opened.
        if(!pass) {
            loading.onNext(false); // to leave loading state
            return false;
        }

        return true;
    }

    @NonNull
    private Observable fetchUsers(PublishSubject<Boolean> loading, PublishSubject<UsersError> error, Boolean pass) {
        // pass is ignored because filter has already removed false values.
        return loadUserList(loading, error);
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  FETCH CURRENT USER  ---  ---
    //
    // 1. fetch account - network error on failure
    // 2. on other failure -> error general
    // 3. extract user permissions
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    @NonNull
    private Observable<Permissions> fetchCurrentUser(PublishSubject<Boolean> loading, PublishSubject<UsersError> error) {
        // Errors are caught before map, so extractUser sees only fetched users; a failure ends the
        // chain with no permission check.
        return fetchAccount()
                .onErrorResumeNext(throwable -> handleUserError(error, loading, throwable))
                .map(user -> extractUser(user));
    }

    @NonNull
    private static Observable<User> handleUserError(PublishSubject<UsersError> error, PublishSubject<Boolean> loading, Throwable throwable) {

        // Network failures become NETWORK_ERROR and anything else GENERAL_ERROR; there is no 403
        // case here, unlike the list handler.
        if(NetworkUtils.isNetworkError(throwable)) {
            error.onNext(UsersError.NETWORK_ERROR);

        }else {
            error.onNext(UsersError.GENERAL_ERROR);
        }

        loading.onNext(false);

        return Observable.empty();
    }

    @Nullable
    private static Permissions extractUser(User user) {

        // A null user yields null permissions, which isValidUser treats as a failed check.
        if(user != null) {
            return user.getPermissions();
        }

        return null;
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  LOAD USER LIST  ---  ---
    //
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    @NonNull
    private Observable<List<Statistic>> loadUserList(PublishSubject<Boolean> loading, PublishSubject<UsersError> error) {
        // markLoaded runs only on emitted lists, after error handling, so each successful list
        // clears loading once.
        return courseRepository.getProgressSummary()
                            .onErrorResumeNext(throwable -> handleListError(error, loading, throwable))
                            .map(users -> markLoaded(loading, users));
    }

    @NonNull
    private static Observable<List<Statistic>> handleListError(PublishSubject<UsersError> error, PublishSubject<Boolean> loading, Throwable throwable) {

        // Checked in order: a network error wins; otherwise HTTP 403 maps to PERMISSIONS_ERROR;
        // any other failure maps to GENERAL_ERROR.
        if(NetworkUtils.isNetworkError(throwable)) {
            error.onNext(UsersError.NETWORK_ERROR);

        }else if(NetworkUtils.hasHttpStatus(throwable, 403)) {

            // 403 - permissions error
            error.onNext(UsersError.PERMISSIONS_ERROR);

        }else {
            error.onNext(UsersError.GENERAL_ERROR);
        }

        // Reached on every list failure, so the loading state ends whichever error was reported.
        loading.onNext(false);

        return Observable.empty();
    }

    @NonNull
    private static List markLoaded(PublishSubject<Boolean> loading, List user) {
        // The list passes through unchanged; the method only adds the loading side effect.
        loading.onNext(false);
        return user;
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  REST CALLS  ---  ---
    //
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    @NonNull
    private Observable<User> fetchAccount() {
        // doOnNext stores each account before it moves downstream, so the stored user changes even
        // if the permission check then fails.
        return courseRepository.fetchAndStoreItems()
                .doOnNext(this::storeAccount);
    }

    public void storeAccount(User user) {
        unitRepository.setCurrentUser(user);
    }
}
