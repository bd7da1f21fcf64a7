package com.ixnolor.android.ui.login.common;

import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.model.db.Login;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.util.Utils2;

import rx.f_2;

public class LoginViewModel extends BaseViewModel {

	/**
	 * Returns the current user from the repository.
	 */
	public f_2<User> loadSiteSettings() {
		return userRepository.getCurrentUser();
	}

	public f_2<Login> loadUserAccount() {
		return cacheRepository.getLogin();
	}

	public void clearSession() {
		unitRepository.clearUnits();
		unitRepository.setOffline(true);
		// Stores back the session that was just read, after the units are cleared and offline mode
		// is set.
		unitRepository.setSession(unitRepository.getSession());
	}

	public f_2<ApiClient.DomainCheckResult> validateDomain(String domain, boolean resetLocalData) {
		// The cache is cleared only when the caller asks for it and the build is not set to keep
		// the cache.
		if(resetLocalData && !Utils2.shouldKeepCache()) {
			cacheRepository.clearCache(null);
		}
		// The last two calls set the threads on which the fetch runs and the result is delivered.
		return cacheRepository.fetchDomain(domain)
				.b(rx.g.a_2.b())
				.a(rx.a.b.a_2.a());
	}

}
