package com.ixnolor.android.ui.messages_discussions.common.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnolor.android.data.model.entity.message.AbstractMessage;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.network.NetworkUtils;

/**
 * Fills the views of a message, discussion or reply row. Subclasses decide whose name a row shows
 * (the sender's or the recipients').
 */
public abstract class ViewBinder {

    /**
     * Shows the name that belongs to this kind of row.
     */
    public abstract void bindMessage(AbstractMessage message, TextView into);

    /**
     * Loads an avatar; without a URL the view keeps what it shows.
     */
    public void loadImage(String url, ImageView into) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // fit() scales the image to the view's measured size, waiting for layout if needed.
        Picasso.with(into.getContext())
                .load(NetworkUtils.stripTrailingQuestionMark(url))
                .fit()
                .into(into);
    }

    /**
     * Shows how long ago the timestamp (in seconds) was, e.g. "2 hours ago".
     */
    public void bindDate(Long timestamp, TextView into) {
        // Null clears the text rather than leaving an older date.
        into.setText(timestamp == null ? "" : TimeFormatter.formatTimeAgo(timestamp));
    }

    public void bindText(String text, TextView into) {
        into.setText(text);
    }

    public void setVisible(boolean visible, View view) {
        // GONE, not INVISIBLE, so a hidden view takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
