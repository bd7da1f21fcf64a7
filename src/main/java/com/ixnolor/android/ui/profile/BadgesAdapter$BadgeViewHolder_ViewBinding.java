/*
 * Fills the two view fields of a badge row holder from its item view and empties them on unbind;
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name.
 */
package com.ixnolor.android.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class BadgesAdapter$BadgeViewHolder_ViewBinding implements Unbinder {
	private BadgesAdapter.BadgeViewHolder target;

	public BadgesAdapter$BadgeViewHolder_ViewBinding(BadgesAdapter.BadgeViewHolder target, View source) {
		this.target = target;

		target.badgeTitle = Utils.findRequiredViewAsType(source, R.id.badge_title, "field 'badgeTitle'", TextView.class);
		target.badgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'badgeImage'", ImageView.class);
	}

	@Override
	public void unbind() {
		BadgesAdapter.BadgeViewHolder target = this.target;
		// A second unbind fails loudly instead of silently nulling nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.badgeTitle = null;
		target.badgeImage = null;
	}
}
