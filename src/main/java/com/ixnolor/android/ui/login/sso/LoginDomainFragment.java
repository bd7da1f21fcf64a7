/*
 * Domain step of SSO login: the user types a domain, and Next checks connectivity, resolves the
 * trimmed text to a base URL through the router's resolver and validates it. On success, or when
 * the result's error code is 2, the router navigates to login. Every text change is written into
 * the SsoLoginRouter, which restoreDomain reads back when the view is rebuilt. In whitelabel or
 * custom builds, onResume fills the domain from Utils2 and clicks Next automatically, hiding the
 * normal input. Errors then appear in the whitelabel group, whose Try Again repeats the click.
 * Listeners are attached in onResume, and handler callbacks are dropped in onPause.
 */
package com.ixnolor.android.ui.login.sso;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.ui.login.common.BaseLoginFragment;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.network.NetworkUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import timber.log.Timber;

public class LoginDomainFragment extends BaseLoginFragment {

	@BindView(R.id.sso_edit_domain)
	EditText ssoEditDomain;
	@BindView(R.id.sso_button_next)
	Button ssoButtonNext;
	@BindView(R.id.sso_button_try_again)
	Button ssoButtonTryAgain;
	@BindView(R.id.sso_whitelabel_error)
	TextView whitelabelErrorTextView;
	@BindView(R.id.non_whitelabel_group)
	Group nonWhitelabelElementsGroup;
	@BindView(R.id.whitelabel_group)
	Group whitelabelElementsGroup;
	@BindView(R.id.error_text_view)
	TextView errorTextView;
	@BindView(R.id.domain_login_scroll_view)
	ScrollView domainLoginScrollView;
	@BindView(R.id.login_clouds)
	ImageView loginClouds;

	/**
	 * Runs the scroll-to-bottom posts; onPause clears its queue.
	 */
	private Handler handler;
	/**
	 * Holds the typed domain and the resolver; it is scoped to this fragment, so the domain
	 * outlives view recreation.
	 */
	private SsoLoginRouter viewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_domain_login, container, false);
		unbinder = ButterKnife.bind(this, root);
		viewModel = ViewModelProviders.of(this).get(SsoLoginRouter.class);
		initViews();
		return root;
	}

	private void initViews() {
		initHandler();
		restoreDomain();
		// The whitelabel check runs later in onResume and may hide these elements again.
		showNonWhitelabelElements();
		setupClouds();
	}

	private void initHandler() {
		if(getActivity() != null) {
			handler = new Handler(getActivity().getMainLooper());
		} else {
			// Without an activity, Handler() binds to the calling thread's looper.
			handler = new Handler();
		}
	}

	private void setupClouds() {
		if(!Utils2.isWhitelabel()) {
			// Clouds are set only outside whitelabel builds; the tablet flag picks the large
			// drawable.
			if(getResources().getBoolean(R.bool.tablet)) {
				loginClouds.setImageResource(R.drawable.ic_login_clouds_lg);
			} else {
				loginClouds.setImageResource(R.drawable.ic_login_clouds);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setupListeners();
		applyWhitelabelMode();
	}

	@Override
	public void onPause() {
		super.onPause();
		hideSoftKeyboard();
		cancelPendingCallbacks();
	}

	private void loginWithWhitelabelDomain() {
		subscriptions.add(RxView.clicks(ssoButtonTryAgain)
				.subscribe(this::onTryAgainClick
						, LoginDomainFragment::logTryAgainError));
		// setupListeners ran first in onResume, so setText passes through the text-change
		// subscription, which stores the domain that startDomainValidation reads and enables Next.
		// performClick then reaches onNextClick through the click subscription.
		ssoEditDomain.setText(Utils2.getWhitelabelDomain());
		ssoButtonNext.performClick();
		hideNonWhitelabelElements();
	}

	private void onTryAgainClick(Void aVoid) {
		ssoButtonNext.performClick();
	}

	private static void logTryAgainError(Throwable throwable) {
		Timber.e(throwable, "An error occurred on Try Again button");
	}

	private void cancelPendingCallbacks() {
		// A null token removes every pending callback and message on this handler.
		handler.removeCallbacksAndMessages(null);
	}

	private void setupListeners() {
		observeDomainInput(); // enable-disable button
		observeNextButton(); // button activation
		observeEditorActions(); // button activation via keyboard
		setupAutoScroll(); // scroll
	}

	private void restoreDomain() {
		ssoEditDomain.setText(viewModel.getDomain());
	}

	private void applyWhitelabelMode() {
		if(Utils2.isWhitelabel() || Utils2.isCustomBuild()) {
			loginWithWhitelabelDomain();
		} else {
			showNonWhitelabelElements();
		}
	}

	private void observeDomainInput() {
		subscriptions.add(RxTextView.textChanges(ssoEditDomain)
				.map(LoginDomainFragment::isNotEmpty)
				.subscribe(this::onDomainInputChanged));
	}

	private static Boolean isNotEmpty(CharSequence text) {
		return !TextUtils.isEmpty(text);
	}

	private void onDomainInputChanged(Boolean isEnabled) {
		// Saved on every change, empty included, so the router always matches the field.
		saveDomain();
		ssoButtonNext.setEnabled(isEnabled);
	}

	private void saveDomain() {
		viewModel.setDomain(ssoEditDomain.getText().toString());
	}

	private void observeNextButton() {
		subscriptions.add(RxView.clicks(ssoButtonNext).subscribe(this::onNextClick
				, LoginDomainFragment::logNextError));
	}

	private void onNextClick(Void aVoid) {
		checkConnectionAndValidate();
	}

	private static void logNextError(Throwable throwable) {
		Timber.e(throwable, "An error occurred on Next button");
	}

	private void observeEditorActions() {
		subscriptions.add(RxTextView.editorActions(ssoEditDomain).subscribe(this::onEditorAction));
	}

	private void onEditorAction(Integer imeOptions) {
		// Done acts only while Next is enabled, and goes straight to validation, without the
		// connectivity check or keyboard hiding that the Next button adds.
		if(imeOptions == EditorInfo.IME_ACTION_DONE) {
			if(ssoButtonNext.isEnabled()) {
				startDomainValidation();
			}
		}
	}

	private void setupAutoScroll() {
		Runnable focusScroll = this::scrollToBottom;
		// Each global layout pass posts a scroll to the bottom through the handler.
		domainLoginScrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> handler.post(focusScroll));
	}

	private void scrollToBottom() {
		if(domainLoginScrollView != null) {
			// Uses the view's own bottom coordinate as the offset; ScrollView clamps it to the
			// content's range.
			domainLoginScrollView.scrollTo(0, domainLoginScrollView.getBottom());
		}
	}

	private void checkConnectionAndValidate() {
		if(!NetworkUtils.isOnline(getContext())) {
			showOfflineError();
		} else {
			hideSoftKeyboard();
			startDomainValidation();
		}
	}

	private void showOfflineError() {
		if(Utils2.isWhitelabel() || Utils2.isCustomBuild()) {
			// Code 1 selects the no-network message in showWhitelabelError.
			showWhitelabelError(1);
		} else {
			showErrorText(R.string.error_no_network, errorTextView);
		}
	}

	private void startDomainValidation() {
		showProgress(R.string.dialog_validating_domain);
		// Surrounding spaces are dropped, so " acme " resolves as "acme".
		String domain = viewModel.getDomain().trim();
		String baseUrlString = viewModel.getDomainResolver().resolve(domain);
		// true is passed as resetLocalData.
		subscriptions.add(viewModel.validateDomain(baseUrlString, true).subscribe(this::onDomainValidated
				, this::onDomainValidationError));
	}

	private void onDomainValidated(ApiClient.DomainCheckResult result) {
		// Error code 2 is treated like success, so a locked account still moves on to the login
		// screen.
		boolean accountLocked = (result.getErrorCode() == 2);
		if(result.isSuccess() || accountLocked) {
			viewModel.navigateToLogin(getContext());
		} else {
			onDomainInvalid(result);
		}
	}

	private void onDomainInvalid(ApiClient.DomainCheckResult result) {
		hideProgress();
		if(Utils2.isWhitelabel() || Utils2.isCustomBuild()) {
			// Whitelabel builds always show the server message here, whatever the error code.
			showWhitelabelError(0);
		} else {
			// Code 0 shows the domain error, 1 the network error, and any other code the general
			// error.
			if(result.getErrorCode() == 0) {
				showDomainError();
			} else if(result.getErrorCode() == 1) {
				showErrorText(R.string.error_no_network, errorTextView);
			} else {
				showGeneralError();
			}
		}
	}

	private void onDomainValidationError(Throwable throwable) {
		hideProgress();
		if(Utils2.isWhitelabel() || Utils2.isCustomBuild()) {
			showWhitelabelError(0);
		} else {
			showGeneralError();
		}
	}

	// 0 shows a server error, any other code a connection error
	private void showWhitelabelError(int errorCode) {
		// The normal input is hidden before the message is shown, so only the whitelabel group
		// remains.
		hideNonWhitelabelElements();
		if(errorCode == 0) {
			showWhitelabelMessage(getString(R.string.error_server_error));
		} else {
			showWhitelabelMessage(getString(R.string.error_no_network));
		}
	}

	private void showGeneralError() {
		errorTextView.setText(R.string.general_error);
		errorTextView.setVisibility(View.VISIBLE);
	}

	private void showDomainError() {
		errorTextView.setText(R.string.error_login_domain);
		errorTextView.setVisibility(View.VISIBLE);
	}

	private void hideNonWhitelabelElements() {
		nonWhitelabelElementsGroup.setVisibility(View.GONE);
	}

	private void showNonWhitelabelElements() {
		nonWhitelabelElementsGroup.setVisibility(View.VISIBLE);
	}

	private void showWhitelabelMessage(String error) {
		whitelabelErrorTextView.setText(error);
		whitelabelElementsGroup.setVisibility(View.VISIBLE);
	}

}
