/*
 * Holds the message list that both concrete adapters draw from and reports user actions through
 * three RxJava PublishSubjects: clicks, item counts and removed items. setItems replaces the list
 * and emits its size. removeItem and restoreItem form a swipe-delete and undo pair that shares the
 * removed item, its position and its direction. Subclasses assign binder and call setClickListener
 * and bindItem from their onBindViewHolder. A PublishSubject does not replay, so a subscriber only
 * sees emissions made after it subscribed.
 */
package com.ixnolor.android.ui.messages_discussions.message_list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.ui.messages_discussions.common.binding.ViewBinder;
import com.ixnolor.android.util.Utils2;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class MessageListBaseAdapter extends RecyclerView.Adapter<MessageListViewHolder> {

    protected Context context;
    /**
     * Null here. Each subclass constructor assigns its own binder, and bindItem relies on it.
     */
    ViewBinder binder;

    /**
     * The caller's list itself. removeItem and restoreItem change it in place, so the caller sees
     * those changes.
     */
    List<Message2> items;
    private PublishSubject<Message2> clickSubject;
    private PublishSubject<Integer> countSubject;

    /**
     * Only the most recent removal is kept. A second removeItem overwrites it, and restoreItem can
     * then bring back only that second item.
     */
    private Message2 removedItem;
    private int removedPosition;
    private int removedDirection;
    private PublishSubject<Message2> removedSubject;

    MessageListBaseAdapter(Context context) {
        this.context = context;
        clickSubject = PublishSubject.create();
        countSubject = PublishSubject.create();
        removedSubject = PublishSubject.create();
    }

    /**
     * The avatar is loaded only when a sender exists; otherwise the placeholder is shown so a
     * recycled row does not show its previous image.
     */
    void bindItem(Message2 item, MessageListViewHolder holder) {
        if (item.getSender() != null) {
            binder.loadImage(item.getSender().getAvatar(), holder.senderImageView);
        } else {
            holder.senderImageView.setImageResource(R.drawable.ic_circle_gray);
        }
        binder.bindMessage(item, holder.senderTextView);
        binder.bindDate(item.getTimestamp(), holder.dateTextView);
        binder.bindText(item.getTitle(), holder.titleTextView);
        binder.setVisible(item.getAttachment() != null, holder.attachmentImageView);
        setHtmlText(item.getBodySimplified(), holder.bodyTextView);
    }

    /**
     * The non-greedy pattern removes each span from "<img" to the next ">". For example, "a<img
     * src=x>b" becomes "ab" before it is turned into a Spanned.
     */
    private void setHtmlText(String bodyText, TextView into) {
        // Strip image tags from the html before showing it.
        String formatted = bodyText.replaceAll("<img.+?>", "");
        into.setText(Utils2.toSpanned(formatted, false));
    }

    private void onItemClicked(Message2 item, View itemView) {
        clickSubject.onNext(item);
    }

    void setClickListener(Message2 item, RecyclerView.ViewHolder holder) {
        // The lambda captures the item bound now. Binding the row again replaces the listener, so
        // a recycled view always emits its current message.
        holder.itemView.setOnClickListener(view -> onItemClicked(item, view));
    }

    /**
     * No notifyDataSetChanged is called here; only the count subscribers are told.
     */
    public void setItems(List<Message2> newData) {
        // Keep the reference to the same list instance.
        items = newData;

        // Notify subscribers about new number of items.
        countSubject.onNext(newData.size());
    }

    Observable<Message2> observeClicks() {
        return clickSubject.asObservable();
    }

    /*
     *  Item Swipe Remove
     */

    void removeItem(int position, int moveTo) {
        // The item and its position are stored before the list is changed, because restoreItem
        // needs both. Then the list is changed and RecyclerView is notified, and only after that
        // are subscribers told, so the count they receive is the new size.
        removedItem = items.get(position);
        removedPosition = position;
        removedDirection = moveTo;
        items.remove(position);
        notifyItemRemoved(position);
        countSubject.onNext(items.size());
        removedSubject.onNext(removedItem);
    }

    void restoreItem() {
        // Reinserts at the recorded index. If items changed since the removal, the message comes
        // back at that same index among different neighbours.
        items.add(removedPosition, removedItem);
        notifyItemInserted(removedPosition);
        countSubject.onNext(items.size());
    }

    /**
     * Returns the moveTo argument of the most recent removeItem call, or 0 if none has happened.
     */
    public int getRemovedDirection() {
        return removedDirection;
    }

    /**
     * asObservable hides the subject, so subscribers can listen but cannot push values.
     */
    Observable<Integer> observeCounts() {
        return countSubject.asObservable();
    }

    Observable<Message2> observeRemovals() {
        return removedSubject.asObservable();
    }
}
