package com.ixnolor.android.ui.login.sso;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixnolor.android.R;
import com.ixnolor.android.data.repository.DomainRepository;
import com.ixnolor.android.ui.login.common.LoginViewModel;

/**
 * View model of the domain screen: keeps the domain being typed, resolves it, and moves on to the
 * sign-in methods of a validated domain.
 */
public class SsoLoginRouter extends LoginViewModel {

	/**
	 * The domain as typed; starts empty rather than null.
	 */
	private String domain = "";
	/**
	 * Built once per view model from the app configuration and shared through getDomainResolver.
	 */
	private final DomainRepository domainResolver = new DomainRepository(app.getAppConfig());

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public DomainRepository getDomainResolver() {
		return domainResolver;
	}

	/**
	 * Shows the sign-in methods in place of the domain screen; back returns to the domain.
	 */
	public void navigateToLogin(Context context) {
		((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
				.replace(R.id.placeholder, new LoginMethodsFragment())
				.addToBackStack("login_methods")
				.commit();
	}
}
