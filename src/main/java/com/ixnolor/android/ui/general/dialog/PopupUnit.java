/*
 * Shows a message, an optional icon and an OK button, and keeps the message and icon in a
 * PopupViewModel so they come back when the view is rebuilt. Callers push content through
 * update(), which may run before or after the view exists. onPause copies the fields into the view
 * model, and onCreateView reads them back before drawing. OK pops the back stack, then notifies
 * the dismiss listener. onCreate must run before onPause, because onPause uses the view model
 * unguarded.
 */
package com.ixnolor.android.ui.general.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;

public class PopupUnit extends Fragment {

	@BindView(R.id.text_message)
	TextView textMessage;
	@BindView(R.id.image_icon)
	ImageView imageIcon;
	@BindView(R.id.button_ok)
	Button buttonOk;

	/**
	 * Called after the back stack is popped; when null, OK only pops.
	 */
	DialogInterface.OnDismissListener dismissListener;
	CharSequence message = "";
	/**
	 * Zero means no icon; updateIcon then leaves whatever image the view already holds.
	 */
	int iconRes = 0;
	PopupViewModel viewModel;

	@Override
	public void onPause() {
		super.onPause();
		viewModel.setMessage(message);
		viewModel.setIconRes(iconRes);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = ViewModelProviders.of(this).get(PopupViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.popup_unit, container, false);
		ButterKnife.bind(this, root);
		buttonOk.setOnClickListener(this::onButtonOkClick);

		// Only set values override the fields, so content given through update() before onCreate
		// survives an empty view model.
		if(viewModel.getMessage() != null) {
			message = viewModel.getMessage();
		}

		if(viewModel.getIconRes() != 0) {
			iconRes = viewModel.getIconRes();
		}

		refreshViews();
		return root;
	}

	private void onButtonOkClick(View view) {
		if(getFragmentManager() != null) {
			getFragmentManager().popBackStack();
		}
		if(dismissListener != null) {
			// No DialogInterface exists here, so listeners always receive null and must not use
			// the argument.
			dismissListener.onDismiss(null);
		}
	}

	/**
	 * Before onCreate only the fields change; before the views are bound refreshViews skips each
	 * view, and onCreateView applies the fields later.
	 */
	public void update(CharSequence message, @DrawableRes int iconRes) {
		this.message = message;
		this.iconRes = iconRes;
		if(viewModel != null) {
			viewModel.setMessage(message);
			viewModel.setIconRes(iconRes);
		}
		refreshViews();
	}

	private void refreshViews() {
		updateMessage();
		updateIcon();
	}

	private void updateMessage() {
		if(textMessage != null) {
			textMessage.setText(message);
		}
	}

	private void updateIcon() {
		if(imageIcon != null && iconRes != 0) {
			imageIcon.setImageResource(iconRes);
		}
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
		if(dismissListener != null) {
			this.dismissListener = dismissListener;
		} else {
			this.dismissListener = null;
		}
	}
}
