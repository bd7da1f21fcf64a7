/*
 * Shows a list of discussions in a RecyclerView with a chosen filter and order, and reports
 * clicks, item counts and load completion as Rx streams. setItems keeps the caller's list as the
 * source. refresh copies that list into a separate displayed list, filters and sorts the copy by
 * the current sort type, redraws, then emits the count and a loaded signal. setSortType reruns the
 * same steps on the stored source. Each bound row wires its click to the click stream and fills
 * its views from one Discussion.
 */
package com.ixnolor.android.ui.messages_discussions.discussion_list;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.Discussion;
import com.ixnolor.android.data.model.entity.message.User;
import com.ixnolor.android.ui.messages_discussions.common.binding.ProfileNameBinder;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.Utils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

public class DiscussionListAdapter extends RecyclerView.Adapter {

  /**
   * Row holder whose fields are public or package-visible, so the generated binding in this
   * package can assign them.
   */
  static class DiscussionListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar) public ImageView avatar;
    @BindView(R.id.avatar_mask) public ImageView avatarMask;
    @BindView(R.id.identity) public TextView identity;
    @BindView(R.id.title) public TextView titleView;
    @BindView(R.id.attachment_icon) public ImageView attachmentIconView;
    @BindView(R.id.container) public ViewGroup container;
    @BindView(R.id.replies) TextView repliesView;
    @BindView(R.id.last_reply_from) TextView latestReplyInfoView;
    @BindView(R.id.visibility_icon) ImageView visibilityIconView;

    // region Constructor

    public DiscussionListViewHolder(View v) {

      super(v);

      // Binding must come before showReplies, which reads repliesView; until bind runs, that field
      // is still null.
      ButterKnife.bind(this, v);

      showReplies();
    }

    // endregion

    // region Actions

    private void showReplies() {
      repliesView.setVisibility(View.VISIBLE);
    }

    // endregion

  }

  private Context context;
  /**
   * The list handed to setItems, kept by reference. Filters and sorts act only on items, so the
   * caller's list keeps its own order.
   */
  private List<Discussion> sourceItems = new ArrayList<>();
  /**
   * The rows actually shown, rebuilt from sourceItems on every refresh. Positions passed to
   * onBindViewHolder index this list.
   */
  private List<Discussion> items = new ArrayList<>();
  // 1: only discussions with replies, 2: last reply within 30 days, otherwise all discussions by date
  private int sortType = 0;
  private PublishSubject<Discussion> clickSubject;
  private PublishSubject<Integer> countSubject;
  private PublishSubject<Boolean> loadedSubject;
  private ProfileNameBinder imageBinder;

  // region Constructor

  public DiscussionListAdapter(Context context) {

    this.context = context;
    imageBinder = new ProfileNameBinder();
    clickSubject = PublishSubject.create();
    countSubject = PublishSubject.create();
    loadedSubject = PublishSubject.create();
  }

  // endregion

  // region Adapter

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return createDiscussionViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    bindItem((DiscussionListViewHolder) holder, position);
  }

  @Override public int getItemCount() {

    return items == null ? 0 : items.size();
  }

  // endregion

  // region USE : View holder

  public DiscussionListViewHolder createDiscussionViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reusable_item_discussion, parent, false);
    DiscussionListViewHolder viewHolder = new DiscussionListViewHolder(view);

    return viewHolder;
  }

  // endregion

  // region USE : View binding

  public void bindItem(DiscussionListViewHolder v, int position) {

    // get item by position
    Discussion item = items.get(position);

    // set click listener
    bindClickListener(item, v);

    // bind item views
    bindItemViews(item, v);
  }

  // endregion

  // region USE : Click

  private void emitItemClick(Discussion item, View v) {
    clickSubject.onNext(item);
  }

  private void bindClickListener(Discussion item, DiscussionListViewHolder v) {

    // The lambda captures the item bound now. Rebinding the holder sets a new listener in its
    // place, so a click reports the row's current discussion.
    v.itemView.setOnClickListener(itemView -> emitItemClick(item, itemView));
  }

  public Observable<Discussion> clickObservable() {
    return clickSubject.asObservable();
  }

  // endregion

  // region USE : Bindings

  private void bindItemViews(Discussion item, DiscussionListViewHolder v) {

    // With no sender, the avatar is reset to the placeholder and the identity cleared, so a
    // recycled holder shows no earlier sender.
    if (item.getSender() != null) {
      imageBinder.loadImage(item.getSender().getAvatar(), v.avatar);
    } else {
      v.avatar.setImageResource(R.drawable.ic_circle_gray);
    }
    bindIdentity(item, v.identity);
    imageBinder.setVisible(item.getAttachment() != null, v.attachmentIconView);
    imageBinder.bindText(item.getTitle(), v.titleView);
    bindReplies(item.getTotalReplies(), v.repliesView);
    // The lock icon shows only when the visibility option is exactly "private"; any other value
    // hides it with GONE.
    setVisible(item.getVisibilityOptions().equals("private"), v.visibilityIconView);
    bindLatestReply(item.getLastReplyFromFormatted(), item.getLastReplyTimestamp(), v.latestReplyInfoView);
  }

  private void bindIdentity(Discussion item, TextView view) {
    User sender = item.getSender();
    // Identity is only set when a timestamp exists as well; otherwise the text is cleared.
    if (sender != null && item.getTimestamp() != null) {
      // Builds an HTML line of the bold name, a dash and the lowercased relative time, then parses
      // it so the bold tag renders. The name is chosen by coalesceName from the formatted name,
      // first name and last name.
      view.setText(
          Html.fromHtml(String.format("%s - %s", Utils2.wrapBold(
              Utils2.coalesceName(sender.getNameFormatted(), sender.getFirstName(), sender.getLastName())),
              TimeFormatter.formatTimeAgo(item.getTimestamp()).toString().toLowerCase()
          ))
      );
    } else {
      view.setText("");
    }
  }

  private void bindReplies(int replies, TextView view) {
    view.setText(String.valueOf(replies));
  }

  private void setVisible(boolean visible, ImageView view) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void bindLatestReply(String lastReplyFrom, Long lastReplyDate, TextView view) {

    // Any missing piece, including having no context to read the string resource, hides the line
    // with INVISIBLE, so it still keeps its space in the row.
    if (lastReplyFrom == null || lastReplyDate == null || context == null) {
      view.setVisibility(View.INVISIBLE);
    } else {
      String replyDate = Utils2.wrapBold(TimeFormatter.formatTimeAgo(lastReplyDate).toString().toLowerCase());
      // The bold, lowercased relative date is put into the discussion_latest_reply_at format
      // string, and the result is parsed as HTML.
      view.setText(Html.fromHtml(String.format(context.getString(R.string.discussion_latest_reply_at), replyDate)));
      view.setVisibility(View.VISIBLE);
    }
  }

  // endregion

  // region USE : Data

  public void setItems(List<Discussion> discussions) {

    // A null list leaves the displayed items unchanged but still emits the current count and a
    // loaded signal, so listeners are not left waiting.
    if (discussions == null) {
      publishCount();
      return;
    }
    sourceItems = discussions;

    refresh();
  }

  // endregion

  // region Sort

  private void refresh() {

    // The order matters. Filtering and sorting run on the fresh copy before notifyDataSetChanged,
    // and the count is published last so it matches what the RecyclerView shows.
    updateDisplayed();

    // sort (by date / replies / stale)
    applySort();

    // visual
    notifyDataSetChanged();
    publishCount();
  }

  private void updateDisplayed() {

    if (sourceItems == null) {
      return;
    }

    if (items == null) {
      items = new ArrayList<>(sourceItems);
    } else {
      items.clear();
      items.addAll(sourceItems);
    }
  }

  private void applySort() {

    // Every branch first rebuilds items from sourceItems and then sorts. A sort type not handled
    // here, such as the initial 0, falls to the default, which keeps all items.
    switch (sortType) {
      case 1:

        filterWithReplies();
        Collections.sort(items, (discussion, t1) -> compareByReplies(discussion, t1));
        break;

      case 2:

        filterStale();
        Collections.sort(items, (progress, t1) -> compareByReplies(progress, t1));
        break;

      default:

        showAll();
        Collections.sort(items, (discussion, t1) -> compareByDate(discussion, t1));
        break;
    }
  }

  private int compareByDate(Discussion d1, Discussion d2) {
    // The arguments are swapped so the larger timestamp sorts first, putting the newest discussion
    // at the top.
    return Long.compare(d2.getTimestamp(), d1.getTimestamp());
  }

  /**
   * Most replies come first: discussions with 5, 2 and 5 replies order as the two fives, then the
   * two. Equal counts fall back to the ids in reverse, so among ties the larger id by compareTo
   * comes first and the order is the same on every refresh.
   */
  private int compareByReplies(Discussion d1, Discussion d2) {
    Integer replies1 = d1.getTotalReplies();
    Integer replies2 = d2.getTotalReplies();
    if (replies1.intValue() == replies2.intValue()) {
      return compareById(d2, d1);
    } else {
      return Integer.compare(replies2, replies1);
    }
  }

  private int compareById(Discussion discussion, Discussion t1) {
    return discussion.getId().compareTo(t1.getId());
  }

  private void filterWithReplies() {
    items.clear();
    for (Discussion d : sourceItems) {
      if (d.getTotalReplies() > 0) {
        items.add(d);
      }
    }
  }

  private void filterStale() {
    items.clear();
    for (Discussion d : sourceItems) {
      Long lastReplyTimestamp = d.getLastReplyTimestamp();
      // Discussions with no last reply are dropped rather than kept.
      if (lastReplyTimestamp != null && !isOlderThanThirtyDays(lastReplyTimestamp)) {
        items.add(d);
      }
    }
  }

  private void showAll() {
    items.clear();
    items.addAll(sourceItems);
  }

  private boolean isOlderThanThirtyDays(long lastReplyTimestamp) {

    long currentTimestamp = System.currentTimeMillis();
    // The current time is converted to seconds before subtracting, so lastReplyTimestamp is
    // treated as seconds. For example, a difference of 2,678,400 seconds is 31 days and counts as
    // older. Thirty days and 23 hours truncates to 30 days and is kept.
    long timestampDiff = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(currentTimestamp) - lastReplyTimestamp;
    long daysDiff = TimeUnit.SECONDS.toDays(timestampDiff);
    return daysDiff > 30;
  }

  private void publishCount() {
    // The count goes out before the loaded signal, so a subscriber reacting to loaded has already
    // received the count.
    countSubject.onNext(items == null ? 0 : items.size());
    loadedSubject.onNext(true);
  }

  public void setSortType(int sortType) {

    // The same type returns early, skipping both the redraw and a fresh count and loaded emission.
    if (sortType == this.sortType) {
      return;
    }

    this.sortType = sortType;

    refresh();
  }

  public PublishSubject<Integer> countObservable() {

    return countSubject;
  }

  public PublishSubject<Boolean> loadedObservable() { return loadedSubject; }

  // endregion

}
