/*
 * Shows upload progress from 0 to 100 in a custom layout with a percentage label and a cancel
 * button, and reports cancellation through UploadCancelCallback. Every dismiss, whether from the
 * button, the back key or the caller, first runs the callback.
 */
package com.ixnolor.android.util.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnolor.android.R;

public class UploadProgressDialog extends ProgressDialog {

	private TextView percentageText;
	private ProgressBar progressBar;
	private Button cancelButton;

	private UploadCancelCallback cancelCallback;

	public UploadProgressDialog(Context context, UploadCancelCallback callback) {
		super(context);
		cancelCallback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_progress_dialog);
		// Views are bound before setupListeners, which needs cancelButton to be non-null.
		bindViews();
		configureDialog();
		setupListeners();
	}

	private void bindViews() {
		percentageText = (TextView)findViewById(R.id.progress_percentage);
		progressBar = (ProgressBar)findViewById(R.id.upload_progress_bar);
		cancelButton = (Button)findViewById(R.id.cancel_button);
	}

	private void configureDialog() {
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void onCancelClicked(View v) {
		this.dismiss();
	}

	private void setupListeners() {
		cancelButton.setOnClickListener(v -> onCancelClicked(v));
	}

	@Override
	public void dismiss() {
		if (cancelCallback != null) {
			cancelCallback.cancel();
		}
		super.dismiss();
	}

	@Override
	public void setProgress(int value) {
		// Values outside 0..100 are dropped; 42 shows as "42%".
		if (value < 0 || value > 100) {
			return;
		}
		// The views exist only after onCreate, so earlier calls change nothing.
		if (progressBar != null) {
			progressBar.setProgress(value);
		}
		if (percentageText != null) {
			percentageText.setText(String.format("%d%s", value, "%"));
		}
	}

	@Override
	public void show() {
		// On a repeated show this resets to 0%; on the first show onCreate has not run yet, so it
		// has no effect.
		setProgress(0);
		super.show();
	}

	@Override
	public void onBackPressed() {
		this.dismiss();
		super.onBackPressed();
	}

	public interface UploadCancelCallback {

		public void cancel();

	}


}
