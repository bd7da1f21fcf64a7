/*
 * Shows badges in a RecyclerView, one row per badge with its name as text and its image loaded
 * from a URL by Picasso. Each row holder gets its views through ButterKnife when created, and
 * binding reads the badge at the row's position from the adapter's list.
 */
package com.ixnolor.android.ui.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Badge;

import java.util.ArrayList;
import java.util.List;

public class BadgesAdapter extends RecyclerView.Adapter<BadgesAdapter.BadgeViewHolder> {

    /**
     * Starts empty; setBadges swaps in the caller's own list, so later edits to that list show
     * through here.
     */
    private List<Badge> badges;

    public BadgesAdapter () {
        this.badges = new ArrayList<>();
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_badge, parent, false);
        return new BadgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {
        Badge badge = getBadge(position);
        holder.badgeTitle.setText(badge.getName());
        // Picasso takes the image view's context, fetches the URL off the main thread and sets the
        // image when ready.
        Picasso.with(holder.badgeImage.getContext())
                .load(badge.getImageUrl())
                .into(holder.badgeImage);
    }

    public Badge getBadge(int position) {
        return this.badges.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list set through setBadges counts as zero rows.
        return (null == badges) ? 0 : badges.size();
    }

    public void setBadges(List<Badge> badges){
        this.badges = badges;
    }

    class BadgeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.badge_title)
        TextView badgeTitle;
        @BindView(R.id.badge_image)
        ImageView badgeImage;

        BadgeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
