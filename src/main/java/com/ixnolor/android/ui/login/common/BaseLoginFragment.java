/*
 * Base for login screens, giving them a shared progress dialog, error display and prompts when the
 * app or API is out of date. handleError clears stored credentials on every failure, then picks a
 * message: 401 gives an auth error, 403 is decided by the ApiException detail, and anything else
 * gives a network error. Errors go into a caller-supplied TextView or, when it is null, into an
 * alert dialog. The progress dialog is made in onCreate or lazily in showProgress, and onStop
 * dismisses it and hides the keyboard.
 */
package com.ixnolor.android.ui.login.common;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.main.MainActivity;
import com.ixnolor.android.util.error.ApiException;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.ViewUtils;

public abstract class BaseLoginFragment extends BaseFragment {

	/**
	 * Stays null when onCreate runs without a context; showProgress retries creation.
	 */
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initProgressDialog();
	}

	private void initProgressDialog() {
		if(getContext() != null) {
			progressDialog = DialogHelper.createProgressDialog(getContext());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		hideSoftKeyboard();
		hideProgress();
	}

	protected void handleError(Throwable t, TextView errorText) {
		hideProgress();
		// Runs before the status check, so every error path leaves no stored credentials.
		MainApplication.getInstance().getAppComponent().getSessionManager().clearCredentials();
		if(NetworkUtils.hasHttpStatus(t, 401)) {
			showErrorText(R.string.error_login_auth, errorText);
		} else if(NetworkUtils.hasHttpStatus(t, 403)) {
			handleLoginError(t, errorText);
		} else {
			// all other cases
			showErrorText(R.string.error_no_network, errorText);
		}
	}

	private void handleLoginError(Throwable t, TextView errorText) {
		if(t instanceof ApiException) {
			ApiException apiException = (ApiException) t;
			String error = apiException.getDetail();
			// security_error shows the mobile-access message, ssl_required and client_too_old open
			// the app-store prompt, and any other detail, empty included, shows the network error.
			switch(error) {
				case "security_error":
					showErrorText(R.string.error_login_disallow_mobile_access, errorText);
					break;
				case "ssl_required":
					showAppOutOfDate();
					break;
				case "client_too_old":
					showAppOutOfDate();
					break;
				case "":
					showErrorText(R.string.error_no_network, errorText);
					break;
				default:
					showErrorText(R.string.error_no_network, errorText);
					break;
			}
		} else {
			showErrorText(R.string.error_no_network, errorText);
		}
	}

	/**
	 * With a view, it is treated as a TextView; with null, a dialog opens whose neutral button
	 * hides both progress and the dialog.
	 */
	public void showApiOutOfDate(View errorText) {
		if(errorText != null) {
			TextView error = (TextView) errorText;
			error.setText(R.string.api_out_of_date_title);
			error.setVisibility(View.VISIBLE);
		} else {
			AlertDialog dialog = DialogHelper.showDialog(getActivity(), getString(R.string.api_out_of_date_title), getString(R.string.api_out_of_date_message));
			dialog.show();
			// The listener is attached after show() because AlertDialog.getButton returns null
			// until the dialog is shown.
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> dismissDialog(dialog, view));
		}
	}

	private void dismissDialog(AlertDialog dialog, View view) {
		hideProgress();
		dialog.hide();
	}

	public void showAppOutOfDate() {
		AlertDialog dialog = DialogHelper.showDialog(getActivity(), getString(R.string.application_out_of_date_title), getString(R.string.application_out_of_date_message));
		dialog.show();
		// Replaces the button's default handling, so the click opens the store and does not
		// dismiss the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> openAppStore(view));
	}

	private void openAppStore(View view) {
		String appPackageName = getActivity().getPackageName();
		try {
			// The market: URI needs a store app; without one ActivityNotFoundException falls back
			// to the web page for the same package name.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch(ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	protected void showProgress(int messageId) {
		if(progressDialog == null) {
			initProgressDialog();
		}
		if(progressDialog != null) {
			// messageId is a string resource, resolved here on each call.
			progressDialog.setMessage(getString(messageId));
			progressDialog.show();
		}
	}

	protected void hideProgress() {
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void showAlert(String title, String message) {
		// Skipped when the fragment is detached, since getActivity could then be null.
		if(isAdded()) {
			AlertDialog dialog = DialogHelper.showDialog(getActivity(), title, message);
			dialog.show();
		}
	}

	public void navigateToMain() {
		if(getActivity() != null) {
			((MainActivity) getActivity()).openDashboard();
		}
	}

	/**
	 * errorMessage is a string resource id; in the dialog it becomes the title, with an empty
	 * body.
	 */
	public void showErrorText(int errorMessage, TextView errorTextView) {
		if(errorTextView != null) {
			errorTextView.setText(errorMessage);
			errorTextView.setVisibility(View.VISIBLE);
		} else {
			// if no error text view is provided, show as dialog
			AlertDialog dialog = DialogHelper.showDialog(getActivity(), getString(errorMessage), "");
			dialog.show();
		}
	}

	@Override
	protected void hideSoftKeyboard() {
		if(getActivity() != null) {
			ViewUtils.hideKeyboard(getActivity());
		}
	}

	@Override
	protected void showSoftKeyboard() {
		if(getActivity() != null) {
			ViewUtils.toggleKeyboard(getActivity());
		}
	}

}
