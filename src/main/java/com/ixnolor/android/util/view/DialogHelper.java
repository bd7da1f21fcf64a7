package com.ixnolor.android.util.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixnolor.android.R;

/**
 * Contains a growing number of helper methods, that prepare and return dialogs for various needs.
 */
public final class DialogHelper {


	/** The current alert dialog. We need this in case we have many flows to prevent us from loading many alert dialogs. */
	private static AlertDialog currentDialog;


	/**
	 * Shows an alert dialog.
	 * @param context {@link Context}
	 * @param title The dialog title.
	 * @param message The dialog message body.
	 * @return The dialog.
	 */
	public static AlertDialog showDialog(Context context, String title, String message) {
		// Only one tracked alert is kept; any previous one is dismissed before it is replaced.
		dismissCurrentDialog();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
		dialogBuilder
			.setTitle(title)
			.setMessage(message)
			.setNeutralButton(R.string.dialog_action_ok, null);
		// The dialog is created but not shown; callers must call show(). The static field keeps a
		// strong reference to it and its Context until it is replaced.
		currentDialog = dialogBuilder.create();
		return currentDialog;
	}

	/**
	 * Dismisses the current dialog.
	 */
	public static void dismissCurrentDialog() {
		if (null != currentDialog) {
			try {
				// Exceptions are ignored, for example when the dialog's window has already gone.
				currentDialog.dismiss();
			} catch(Exception ex) {
			}
		}
	}

	/**
	 * Shows an error dialog.
	 * @param context {@link Context}
	 * @param message The dialog message body.
	 * @return The dialog.
	 */
	public static AlertDialog showErrorDialog(Context context, String message) {
		// Replaces any tracked dialog, the same as showDialog.
		dismissCurrentDialog();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog);
		dialogBuilder
			.setTitle(context.getString(R.string.dialog_error_title))
			.setMessage(message)
			//no cancel button only ok button.
			.setNeutralButton(R.string.dialog_action_ok, null);
		currentDialog = dialogBuilder.create();
		return currentDialog;
	}

	/**
	 * Shows an error dialog.
	 * @param context {@link Context}
	 * @param messageResource the String resource id of the message.
	 * @return The dialog.
	 */
	public static Dialog showErrorDialog(Context context, int messageResource) {
		// The message resource must exist; getString throws for an unknown id.
		return DialogHelper.showErrorDialog(context, context.getString(messageResource));
	}

	/**
	 * Creates a progress dialog, not cancelable, using the message passed.
	 * @param context {@link Context}
	 * @param message The {@link String} message to display.
	 * @return the dialog prepared for displaying.
	 */
	public static ProgressDialog createProgressDialogWithMessage(Context context, String message) {
		// Not cancelable by back or outside touch, so the caller must dismiss it explicitly.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(message);
		return dialog;
	}

	/**
	 * Creates a progress dialog, not cancelable, using then message passed.
	 * @param context {@link Context}
	 * @param message The String resource id of the message to display.
	 * @return the dialog prepared for displaying.
	 */
	public static ProgressDialog createProgressDialogWithMessage(Context context, int message) {
		// The int overload resolves a string resource id, not a literal number.
		return createProgressDialogWithMessage(context, context.getString(message));
	}

	/**
	 * Creates a progress dialog, not cancelable.
	 * @param context {@link Context}
	 * @return the dialog prepared for displaying.
	 */
	public static ProgressDialog createProgressDialog(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}

	/**
	 * Shows a confirm dialog to the user.
	 * @param context {@link Context}
	 * @param titleRes Resource for dialog title.
	 * @param messageRes Resource for dialog message.
	 * @param okRes Resource for the positive dialog button.
	 * @param onClick The onclick listener of both dialog buttons.
	 * @return The dialog to display.
	 */
	public static AlertDialog showConfirmDialog(Context context, int titleRes, int messageRes, int okRes, DialogInterface.OnClickListener onClick) {
		// Confirm dialogs are not tracked in currentDialog, so dismissCurrentDialog does not close
		// them. The same listener receives both buttons, so it must switch on the button argument.
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog);
		builder
			.setTitle(titleRes)
			.setMessage(messageRes)
			.setNegativeButton(context.getString(R.string.dialog_action_cancel), onClick)
			.setPositiveButton(okRes, onClick)
			.setCancelable(false);
		// The builder is set non-cancelable, so back or outside touch cannot close it without a
		// button.
		return builder.create();
	}

	/**
	 * Shows a confirm dialog to the user.
	 * @param context {@link Context}
	 * @param title The dialog title.
	 * @param message The dialog message.
	 * @param positiveButton The text of the positive button.
	 * @param onClick The onclick listener of both dialog buttons.
	 * @return The dialog to display.
	 */
	public static AlertDialog showConfirmDialog(Context context, String title, String message, String positiveButton, DialogInterface.OnClickListener onClick) {
		// Same behaviour as the resource overload, but takes literal strings.
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog);
		builder
			.setTitle(title)
			.setMessage(message)
			.setNegativeButton(context.getString(R.string.dialog_action_cancel), onClick)
			.setPositiveButton(positiveButton, onClick)
			.setCancelable(false);
		return builder.create();
	}

	/**
	 * Creates and returns a dialog that lists items to choose from.
	 * @param context {@link Context}
	 * @param titleRes the dialog title.
	 * @param itemsRes The array resource of the items.
	 * @param onItemClick The {@link DialogInterface.OnClickListener} told the index of the item chosen.
	 * @return The created and configured items dialog.
	 */
	public static AlertDialog showItemsDialog(Context context, int titleRes, int itemsRes, DialogInterface.OnClickListener onItemClick) {
		// Not tracked in currentDialog and not shown; the caller must call show().
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog);
		builder
			.setTitle(titleRes)
			.setItems(itemsRes, onItemClick);
		return builder.create();
	}

}
