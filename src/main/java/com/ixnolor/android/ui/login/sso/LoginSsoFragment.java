package com.ixnolor.android.ui.login.sso;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.domain.AuthResult;
import com.ixnolor.android.ui.login.common.BaseLoginFragment;
import com.ixnolor.android.ui.login.common.LoginViewModel;
import com.ixnolor.android.util.WebViewUtils;

import rx.Observable;
import timber.log.Timber;

/**
 * Single sign-on: shows the domain's identity provider page, which sends the browser back to
 * RETURN_URL followed by "token/TOKEN/USER" once the user has signed in there. The token then
 * signs the session in, and the profile it opens is loaded before the dashboard opens.
 */
public class LoginSsoFragment extends BaseLoginFragment {

	// The provider returns here; Utils2.parseDeepLink reads what follows it.
	static final String RETURN_URL = "ixnolor://";

	private WebView webView;
	private ProgressBar progressBar;
	private LoginViewModel viewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_login_sso, container, false);
		webView = root.findViewById(R.id.webview_sso);
		progressBar = root.findViewById(R.id.progress_sso);
		viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

		WebViewUtils.configureWebView(webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true keeps the WebView from loading the app's own scheme; every other
				// URL loads in the view as usual.
				if(url.startsWith(RETURN_URL)) {
					onProviderReturned(url);
					return true;
				}
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs for every page the provider shows, so the bar is gone after the first one.
				progressBar.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(buildProviderUrl());
		return root;
	}

	private String buildProviderUrl() {
		// Needs the last branch info to carry single sign-on settings; null info or settings throw
		// here.
		String integrationUrl = viewModel.getCacheRepository().getLastBranchInfo().getSso().getIntegrationUrl();
		// return_to is percent-encoded and added after any query the integration URL already has.
		return Uri.parse(integrationUrl).buildUpon()
				.appendQueryParameter("return_to", RETURN_URL)
				.build().toString();
	}

	private void onProviderReturned(String url) {
		showProgress(R.string.dialog_logging_in);
		// Progress stays shown until loadProfile or onSignedIn hides it.
		subscriptions.add(viewModel.getCacheRepository().parseLoginResponse(url)
				.flatMap(this::loadProfile)
				.subscribe(this::onSignedIn, this::onSignInError));
	}

	/**
	 * parseLoginResponse has put the token and the username in the session; a result without a
	 * token is the provider's error, and the user stays on its page.
	 */
	private Observable<User> loadProfile(AuthResult result) {
		// The empty result completes without calling onSignedIn, so the provider page stays open.
		if(result.getToken() == null) {
			hideProgress();
			showErrorText(R.string.general_error, null);
			return Observable.empty();
		}
		return viewModel.loadSiteSettings();
	}

	private void onSignedIn(User user) {
		hideProgress();
		// Marked as a launcher login before the session is told of the user, then the main screen
		// opens.
		viewModel.getUnitRepository().setLauncherLogin(true);
		viewModel.getUnitRepository().onLoggedIn(user);
		navigateToMain();
	}

	private void onSignInError(Throwable throwable) {
		Timber.e(throwable, "Single sign-on failed");
		handleError(throwable, null);
	}
}
