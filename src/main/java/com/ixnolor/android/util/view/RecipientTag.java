package com.ixnolor.android.util.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixnolor.android.R;
import com.ixnolor.android.util.network.NetworkUtils;

import java.util.Objects;

/**
 * Custom {@link androidx.constraintlayout.widget.ConstraintLayout} that will display messages recipients.
 * Each tag contains an avatar view, a text view that displays the recipient's name and a button
 * that can delete the tag/remove the recipient from the list.
 */
public class RecipientTag extends ConstraintLayout {

	@BindView(R.id.recipient_outline)
	View outlineView;

	@BindView(R.id.recipient_avatar)
	ImageView avatarView;

	@BindView(R.id.recipient_avatar_mask)
	ImageView avatarMaskView;

	@BindView(R.id.recipient_name)
	TextView nameView;

	@BindView(R.id.recipient_delete_button)
	ImageButton buttonDelete;

	private OnDeleteListener deleteListener;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) avatarMaskView.getLayoutParams();
		// Each child's width is summed with its horizontal margins so the tag wraps its content
		// instead of the parent's width.
		int maskWidth = params.leftMargin + avatarMaskView.getMeasuredWidth() + params.rightMargin;
		params = (ViewGroup.MarginLayoutParams) nameView.getLayoutParams();
		int textWidth = params.leftMargin + nameView.getMeasuredWidth() + params.rightMargin;
		params = (ViewGroup.MarginLayoutParams) buttonDelete.getLayoutParams();
		int deleteButtonWidth = buttonDelete.getMeasuredWidth() + params.rightMargin + params.leftMargin;
		// Overrides only the width; the height measured by ConstraintLayout is kept.
		setMeasuredDimension(maskWidth + textWidth + deleteButtonWidth, getMeasuredHeight());
	}

	@OnClick(R.id.recipient_delete_button)
	public void deleteTag(final View view) {
		if (deleteListener != null) {
			deleteListener.onDelete();
		}
	}

	/**
	 * Load the link as the avatar (if it is non-empty), otherwise hide the avatar view
	 */
	public void setAvatarUrl(String avatarUrl) {
		// A null URL throws NullPointerException; only an empty string hides the avatar.
		if (!avatarUrl.isEmpty()) {
			Picasso.with(avatarView.getContext())
					.load(NetworkUtils.stripTrailingQuestionMark(avatarUrl))
					.fit()
					.into(avatarView);
		} else {
			// Hidden avatar is not made visible again by a later non-empty URL or
			// setAvatarResource.
			avatarView.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the ImageView's set image resource attribute to the provided resource
	 * @param avatarResource the drawable resource of the avatar
	 */
	public void setAvatarResource(final int avatarResource) {
		avatarView.setImageResource(avatarResource);
	}

	/**
	 * Set the displayed recipient's name
	 * @param name The recipient's name
	 */
	public void setName(String name) {
		nameView.setText(name);
	}

	/**
	 * Sets a {@link RecipientTag.OnDeleteListener} that can be set and called/unset
	 * on demand for this {@link RecipientTag}
	 * @param listener The listener's implementation
	 */
	public void setOnDeleteListener(final OnDeleteListener listener) {
		this.deleteListener = listener;
	}

	/**
	 * Interface that wraps a listener for the {@link #buttonDelete}'s clickListener
	 */
	public interface OnDeleteListener {
		void onDelete();
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (object == null || getClass() != object.getClass()) return false;
		RecipientTag that = (RecipientTag) object;
		// Compares child view references, so two distinct tags are equal only if they share the
		// same avatar and name views; null views after unbinding compare equal.
		return Objects.equals(avatarView, that.avatarView) &&
				Objects.equals(nameView, that.nameView);
	}

	@Override
	public int hashCode() {
		return Objects.hash(avatarView, nameView);
	}

	/**
	 * Passes a null Context to the superclass.
	 */
	protected RecipientTag() {
		super(null);
	}
}
