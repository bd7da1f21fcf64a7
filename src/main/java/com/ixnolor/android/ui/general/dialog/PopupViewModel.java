/*
 * Holds the popup's message and icon across view recreation; a null message and icon zero mean
 * unset, so PopupUnit keeps its own values.
 */
package com.ixnolor.android.ui.general.dialog;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.ViewModel;

public class PopupViewModel extends ViewModel {

	private CharSequence message;
	@DrawableRes
	private int iconRes = 0;

	public PopupViewModel() {
	}

	public CharSequence getMessage() {
		return message;
	}

	public void setMessage(CharSequence message) {
		this.message = message;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(@DrawableRes int iconRes) {
		this.iconRes = iconRes;
	}

}
