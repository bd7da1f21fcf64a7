/*
 * Backs a user search with plain pass-through calls. fetchUsers forwards page, query and limit to
 * the repository. fetchAccount fetches the signed-in account and stores it. Neither adds error
 * handling, subjects or loading state, so callers handle failures on the returned streams.
 */
package com.ixnolor.android.ui.admin_view;

import androidx.annotation.NonNull;

import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.UserSummary;
import com.ixnolor.android.ui.base.BaseViewModel;

import java.util.List;

import rx.Observable;

public class UsersSearchPresenter extends BaseViewModel {

    public enum UsersSearchError {
        NETWORK_ERROR,
        GENERAL_ERROR
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  OUTPUTS  ---  ---
    //
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    public Observable<List<UserSummary>> fetchUsers(Integer page, String query, Integer limit) {
        // query must be non-null, because isEmpty is called on it; an empty string is sent to the
        // repository as null.
        return courseRepository.fetchCourseList(page, query.isEmpty() ? null : query, limit);
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  ---  ---  REST CALLS  ---  ---
    //
    // --------------------------------------------------------------------------------------------------------------------------------------------------------

    @NonNull
    public Observable<User> fetchAccount() {
        // Errors reach the caller unchanged; each account is stored before subscribers receive it.
        return courseRepository.fetchAndStoreItems()
                .doOnNext(this::storeAccount);
    }

    private void storeAccount(User user) {
        unitRepository.setCurrentUser(user);
    }
}
