/*
 * Lets a user ask for a password reset. Send is enabled only while the typed name is not blank. A
 * press checks the network, passes the trimmed name to repository.fetchSearchResults and shows the
 * outcome in resultTextView; a 400 answer is read as an unknown user.
 */
package com.ixnolor.android.ui.login.sso;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.DataRepository;
import com.ixnolor.android.data.model.response.StatusResponse;
import com.ixnolor.android.ui.login.common.BaseLoginFragment;
import com.ixnolor.android.util.network.NetworkUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

/**
 * Forgot password: asks the domain to send a reset link to the user with the username or e-mail
 * address typed.
 */
public class ResetPasswordFragment extends BaseLoginFragment {

	private EditText usernameEditText;
	private Button sendButton;
	private TextView resultTextView;

	private final DataRepository repository = MainApplication.getInstance().getAppComponent().getDataRepository();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_reset_password, container, false);
		usernameEditText = root.findViewById(R.id.edit_reset_username);
		sendButton = root.findViewById(R.id.button_reset_password);
		resultTextView = root.findViewById(R.id.reset_password_result);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// RxBinding's textChanges emits the current text as soon as it subscribes, so Send is set
		// right on resume. Whitespace-only text counts as blank: "  " trims to "" and leaves Send
		// disabled.
		subscriptions.add(RxTextView.textChanges(usernameEditText)
				.subscribe(text -> sendButton.setEnabled(!TextUtils.isEmpty(text.toString().trim()))));
		subscriptions.add(RxView.clicks(sendButton).subscribe(ignored -> sendResetRequest()));
	}

	private void sendResetRequest() {
		// Checked before any request, so an offline device gets the message without a progress
		// dialog.
		if(!NetworkUtils.isOnline(getContext())) {
			showErrorText(R.string.error_no_network, resultTextView);
			return;
		}
		hideSoftKeyboard();
		showProgress(R.string.reset_password_sending);
		// The same trimming as the enable check is applied, so " bob " is sent as "bob".
		subscriptions.add(repository.fetchSearchResults(usernameEditText.getText().toString().trim())
				.subscribe(this::onResetResult, this::onResetError));
	}

	private void onResetResult(StatusResponse response) {
		hideProgress();
		// A response that arrives but reports no success shows the general error instead of the
		// sent message.
		showErrorText(response.isSuccess() ? R.string.reset_password_sent : R.string.general_error, resultTextView);
	}

	/**
	 * The domain answers 400 for a name it does not know.
	 */
	private void onResetError(Throwable throwable) {
		hideProgress();
		// Only status 400 maps to the unknown-user text; any other throwable falls through to the
		// no-network text.
		if(NetworkUtils.hasHttpStatus(throwable, 400)) {
			showErrorText(R.string.reset_password_unknown_user, resultTextView);
		} else {
			showErrorText(R.string.error_no_network, resultTextView);
		}
	}
}
