/*
 * Connects a RecipientTag to the views in its source. Each field is looked up by id, and the
 * delete button also gets a click listener that forwards to deleteTag, which calls the tag's
 * OnDeleteListener if one is set. unbind reverses both steps and can run only once.
 */
package com.ixnolor.android.util.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class RecipientTag_ViewBinding implements Unbinder {
	private RecipientTag target;

	/**
	 * Kept so unbind can still reach the button after target.buttonDelete has been nulled.
	 */
	private View buttonView;

	@UiThread
	public RecipientTag_ViewBinding(final RecipientTag target, View source) {
		this.target = target;

		View view;
		target.outlineView = Utils.findRequiredView(source, R.id.recipient_outline, "field 'outlineView'");
		target.avatarView = Utils.findRequiredViewAsType(source, R.id.recipient_avatar, "field 'avatarView'", ImageView.class);
		target.avatarMaskView = Utils.findRequiredViewAsType(source, R.id.recipient_avatar_mask, "field 'avatarMaskView'", ImageView.class);
		target.nameView = Utils.findRequiredViewAsType(source, R.id.recipient_name, "field 'nameView'", TextView.class);
		// The button is found as a plain View first because it serves both the field and the click
		// listener; castView then checks that it is an ImageButton.
		view = Utils.findRequiredView(source, R.id.recipient_delete_button, "field 'buttonDelete' and method 'deleteTag'");
		target.buttonDelete = Utils.castView(view, R.id.recipient_delete_button, "field 'buttonDelete'", ImageButton.class);
		buttonView = view;
		// DebouncingOnClickListener ignores a click that follows another in quick succession, so
		// rapid taps do not delete twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.deleteTag(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RecipientTag target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.outlineView = null;
		target.avatarView = null;
		target.avatarMaskView = null;
		target.nameView = null;
		target.buttonDelete = null;

		// Removing the listener keeps later clicks from calling deleteTag on a tag whose fields
		// are now null.
		buttonView.setOnClickListener(null);
		buttonView = null;
	}
}
