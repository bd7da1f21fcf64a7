/*
 * Shows one user row in a RecyclerView list: the name, an avatar loaded with Picasso, and either a
 * divider or a bottom border depending on whether the row is last. The constructor binds the four
 * annotated fields with ButterKnife, and bind then fills them for each item.
 */
package com.ixnolor.android.ui.admin_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.UserSummary;
import com.ixnolor.android.util.network.NetworkUtils;

public class UserViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name_text_view)
    TextView nameTextView;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.bottom_border)
    View bottomBorder;
    @BindView(R.id.bottom_divider)
    View bottomDivider;

    public UserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null user returns before any view changes, so a reused holder keeps whatever it last
     * displayed.
     */
    public void bind(UserSummary user, boolean isLast, boolean adminMode) {
        if (user == null) {
            return;
        }
        if (!adminMode) {
            // Resource id 0 removes the row background outside admin mode.
            itemView.setBackgroundResource(0);
        }
        setName(user.getDisplayName());
        setAvatar(user.getAvatar());
        // Exactly one of the divider and the border is visible: the last row gets the border and
        // every other row gets the divider.
        if (isLast) {
            bottomDivider.setVisibility(View.GONE);
            bottomBorder.setVisibility(View.VISIBLE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
            bottomBorder.setVisibility(View.GONE);
        }
    }

    private void setName(String name) {
        if (name != null && !name.isEmpty()) {
            nameTextView.setText(name);
        } else {
            // Setting an empty string, rather than skipping the call, clears a name left over from
            // an earlier item in a reused holder.
            nameTextView.setText("");
        }
    }

    private void setAvatar(String avatar) {
        // A null or empty avatar shows the placeholder directly. Otherwise any trailing question mark is
        // stripped before the URL is loaded.
        if (avatar == null || avatar.isEmpty()) {
            // Cancelling first stops a pending load for an earlier item from replacing the
            // placeholder later.
            Picasso.with(userImage.getContext()).cancelRequest(userImage);
            userImage.setImageResource(R.drawable.ic_ilt_instructor_avatar);
        } else {
            Picasso.with(userImage.getContext())
                    .load(NetworkUtils.stripTrailingQuestionMark(avatar))
                    .error(R.drawable.ic_ilt_instructor_avatar)
                    .placeholder(R.drawable.ic_ilt_instructor_avatar)
                    .into(userImage);
        }
    }
}
