package com.ixnolor.android.ui.base;

import androidx.lifecycle.ViewModel;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.DataRepository;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.db.TermsAcceptance;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.storage.AppPreferences;

import io.realm.RealmResults;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Base view model exposing the app's repositories.
 */
public abstract class BaseViewModel extends ViewModel {

    /**
     * Cached result of loadUnit().
     */
    protected Permissions cachedUnit;

    /**
     * @see DataRepository
     */
    protected DataRepository userRepository = MainApplication.getInstance().getAppComponent().getDataRepository();

    /**
     * @see ApiClient
     */
    protected ApiClient cacheRepository = MainApplication.getInstance().getAppComponent().getApiClient();

    /**
     * @see SessionManager
     */
    protected SessionManager unitRepository = MainApplication.getInstance().getAppComponent().getSessionManager();

    /**
     * @see MainApplication
     */
    protected MainApplication app = MainApplication.getInstance().getAppComponent().getApplication();

    /**
     * @see ProgressSyncRepository
     */
    protected ProgressSyncRepository courseRepository = MainApplication.getInstance().getAppComponent().getProgressSyncRepository();

    /**
     * @see AppPreferences
     */
    protected AppPreferences syncRepository = MainApplication.getInstance().getAppComponent().getAppPreferences();

    public ApiClient getCacheRepository() {
        return this.cacheRepository;
    }

    public SessionManager getUnitRepository() {
        return this.unitRepository;
    }

    public MainApplication getApp() {
        return this.app;
    }

    public ProgressSyncRepository getCourseRepository() {
        return this.courseRepository;
    }

    public AppPreferences getSyncRepository() {
        return this.syncRepository;
    }

    /**
     * Returns the cached permissions, or loads them from the first locally stored user.
     *
     * @return The permissions, cached or loaded.
     */
    public Observable<Permissions> loadUnit() {

        // If we have a value cached, we just serve that one.
        if (this.cachedUnit != null) {
            // A cached value is served without touching storage; once set, it is never refreshed
            // by this class.
            return Observable.just(this.cachedUnit);
        }

        // Query the local items.
        return this.courseRepository.getLocalItems()

                // Take the permissions of the first user, if there is one.
                .flatMap(BaseViewModel::unitFromResults)

                // Cache the result for the next run.
                .doOnNext(this::setCachedUnit);
    }

    /**
     * Returns the permissions of the first user in the given query results.
     *
     * @param results Users that we can select from.
     * @return The permissions of the first user, or null if there are no results.
     */
    private static Observable<Permissions> unitFromResults(RealmResults results) {

        // Nothing to select from.
        if (results.size() == 0) {
            return null;
        }

        // The first element is cast to User, so the query must return users.
        return Observable.just(((User) results.first()).getPermissions());
    }

    /**
     * Save the unit for later access.
     *
     * @param unit Unit we're going to return.
     */
    protected void setCachedUnit(Permissions unit) {
        this.cachedUnit = unit;
    }

    /**
     * Loads the terms acceptance remotely, or reports it as accepted right away.
     *
     * @param mobile Whether to skip the remote request.
     * @return The terms acceptance.
     */
    public Observable<TermsAcceptance> loadUser(boolean mobile) {

        // Request it remotely.
        if(!mobile) {
            // The remote result is subscribed on a background scheduler. The local path below
            // emits a constant accepted response.
            return this.courseRepository.getRemoteData()
                    .subscribeOn(Schedulers.io());
        }

        // Return the accepted state of the user.
        TermsAcceptance response = new TermsAcceptance();
        response.setAccepted(true);
        return Observable.just(response);
    }

    /**
     * Saves the user in the session cache, for later use.
     *
     * @param user User we should save to the local storage.
     */
    protected void saveCourse(User user) {
        this.unitRepository.setCurrentUser(user);
    }
}
