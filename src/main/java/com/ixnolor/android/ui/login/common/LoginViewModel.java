/*
 * Login data operations built on the repositories from BaseViewModel: fetching the current user,
 * logging in and saving, clearing the session and checking a domain. validateDomain may reset the
 * selected branch first, then resolves the domain on the IO scheduler and delivers the result on
 * the main thread.
 */
package com.ixnolor.android.ui.login.common;

import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.model.db.Login;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.util.Utils2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginViewModel extends BaseViewModel {

	public Observable<User> loadSiteSettings() {
		return userRepository.fetchCurrentUser();
	}

	public Observable<Login> loadUserAccount() {
		return cacheRepository.loginAndSave();
	}

	public void clearSession() {
		unitRepository.clearUnits();
		unitRepository.setOffline(true);
		// Drops the stored session token, after the units are cleared and offline mode
		// is set.
		unitRepository.setToken(null);
	}

	public Observable<ApiClient.DomainCheckResult> validateDomain(String domain, boolean resetLocalData) {
		// The branch is reset only when the caller asks and Utils2.shouldKeepCache() is false.
		if(resetLocalData && !Utils2.shouldKeepCache()) {
			cacheRepository.selectBranch(null);
		}
		return cacheRepository.resolveDomain(domain)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

}
