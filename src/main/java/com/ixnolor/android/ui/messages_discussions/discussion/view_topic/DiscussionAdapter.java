/*
 * Shows a discussion topic's replies as one flat RecyclerView list in which each top-level comment
 * is followed by its replies. setItems groups the incoming replies into threads, orders the
 * threads by timestamp or votes, diffs them against the current rows and then fires the refresh
 * observable. Later single-row edits (addComment, addReply, removeItem, the vote updates) change
 * mItems in place and notify only the affected rows. Taps in rows are not handled here: they are
 * pushed into PublishSubjects that the owner subscribes to, and the owner calls back into methods
 * such as upvoteAt, addReply or startDownload. Subscriptions for the user lookup and attachment
 * clicks collect in one CompositeSubscription, which unsubscribe clears.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.view_topic;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.model.db.Attachment;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.message.AbstractMessage;
import com.ixnolor.android.data.model.entity.message.Reply;
import com.ixnolor.android.data.model.entity.message.ReplyTarget;
import com.ixnolor.android.ui.messages_discussions.common.binding.ProfileNameBinder;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.network.DownloadHelper;
import com.ixnolor.android.util.view.AttachmentView;
import com.ixnolor.android.util.view.DialogHelper;

import timber.log.Timber;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionAdapter.ReplyViewHolder> {

    private Context context;
    private SessionManager session;
    private ProgressSyncRepository repository;

    private DownloadHelper downloadManager;
    private ProfileNameBinder imageLoader;
    private CompositeSubscription subscriptions;

    /**
     * This class only emits into these streams; the owner reads them through the package-private
     * getters.
     */
    private PublishSubject<Reply> editSubject;
    private PublishSubject<Reply> deleteSubject;
    private PublishSubject<ReplyTarget> replySubject;
    /**
     * Emits the adapter position of the tapped row, not the reply itself.
     */
    private PublishSubject<Integer> voteSubject;

    /**
     * Emits true on each attachment tap; the owner then calls startDownload, which reads
     * pendingAttachment.
     */
    private PublishSubject<Boolean> downloadSubject;
    /**
     * Emits null after every setItems and when setSortOrder is given the current order, so
     * listeners know the rows are settled.
     */
    private PublishSubject<Void> refreshSubject;

    /**
     * Rows in display order: a comment with parent id 0, then its replies, then the next comment.
     */
    private List<Reply> mItems;

    /**
     * Null until the user is known, and while it is null no row offers edit or delete.
     */
    private Integer currentUserId;
    private boolean showActions;
    /**
     * 1 sorts threads by votes; any other value sorts them by timestamp.
     */
    private int sortOrder = 0;
    /**
     * Both are set in onReplyClicked; addReply inserts the new reply at parentPosition + 1.
     */
    private int replyCount, parentPosition;
    private long downloadId;
    /**
     * The attachment that startDownload fetches; it is set by an attachment tap or by
     * setAttachment.
     */
    private Attachment pendingAttachment;

    public DiscussionAdapter(Context context, SessionManager session, ProgressSyncRepository repository) {
        this.context = context;
        this.session = session;
        this.repository = repository;

        downloadManager = MainApplication.getInstance().getAppComponent().getDownloadHelper();
        imageLoader = new ProfileNameBinder();
        subscriptions = new CompositeSubscription();
        mItems = new ArrayList<>();

        initSubjects();
        loadCurrentUser();
    }

    private void initSubjects() {
        editSubject = PublishSubject.create();
        deleteSubject = PublishSubject.create();
        replySubject = PublishSubject.create();
        voteSubject = PublishSubject.create();
        downloadSubject = PublishSubject.create();
        refreshSubject = PublishSubject.create();
    }

    /**
     * Prefers the session user; otherwise it subscribes to the locally stored users. onUserLoaded
     * does not notify, so rows already bound keep their action state until they are bound again.
     */
    private void loadCurrentUser() {
        if (session.getCurrentUser() != null) {
            currentUserId = session.getCurrentUser().getId();
        } else {
            subscriptions.add(
                    repository.getLocalItems().subscribe(this::onUserLoaded)
            );
        }
    }

    /**
     * An empty result leaves currentUserId unchanged.
     */
    private void onUserLoaded(RealmResults<User> users) {
        if (users.size() > 0) {
            currentUserId = users.first().getId();
        }
    }

    public ReplyViewHolder createReplyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reusable_item_discussion_reply, parent, false);
        return new ReplyViewHolder(view);
    }

    /**
     * A null entry returns early and leaves the holder showing whatever it was last bound to.
     * Every step sets its views in both directions because holders are recycled.
     */
    public void bindReply(ReplyViewHolder holder, int position) {
        final Reply item = mItems.get(position);
        if (item == null) return;

        bindReplyIndicators(item, holder, position);
        bindActions(item, holder, position);
        bindAuthor(item, holder);
        bindText(item, holder);
        bindAttachmentIfAny(item, holder);
    }

    /**
     * The grey circle replaces any avatar that a recycled holder still shows.
     */
    private void bindAuthor(AbstractMessage item, ReplyViewHolder holder) {
        if (item.getSender() != null) {
            imageLoader.loadImage(item.getSender().getAvatar(), holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.drawable.ic_circle_gray);
        }

        bindTimestamp(item.getTimestamp(), holder.timestampView);
        imageLoader.bindMessage(item, holder.userNameView);
    }

    private void bindTimestamp(Long timestamp, TextView timestampView) {
        timestampView.setText(TimeFormatter.formatTimeAgo(timestamp));
    }

    /**
     * Prefers the formatted body; LinkMovementMethod makes links inside it clickable.
     */
    private void bindBody(Reply reply, TextView bodyView) {
        bodyView.setText(reply.getFormattedBody() == null ? reply.getBodySimplified() : reply.getFormattedBody());
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The attachment is shown only when its title and URL are both non-empty; otherwise the view
     * is hidden.
     */
    private void bindAttachment(Attachment attachment, ReplyViewHolder holder) {
        if (attachment != null) {
            final String title = attachment.getTitle();
            final String url = attachment.getUrl();

            if (title != null && !title.isEmpty() && url != null && !url.isEmpty()) {
                holder.attachmentView.setName(title);
                holder.attachmentView.setRemoveButtonVisibility(View.GONE);

                holder.attachmentView.setVisibility(View.VISIBLE);
                bindAttachmentClick(attachment, holder.attachmentView);
            } else {
                holder.attachmentView.setVisibility(View.GONE);
            }
        } else {
            holder.attachmentView.setVisibility(View.GONE);
        }
    }

    /**
     * Each bind adds one more subscription to this view's click stream, and it is kept until
     * unsubscribe clears them all.
     */
    private void bindAttachmentClick(Attachment attachment, AttachmentView attachmentView) {
        subscriptions.add(
                attachmentView.getClickObservable().subscribe(v -> onAttachmentClicked(attachment, v))
        );
    }

    /**
     * The signal carries only true; the attachment itself reaches the download through
     * pendingAttachment.
     */
    private void onAttachmentClicked(Attachment attachment, Void v) {
        Timber.i("Downloading discussion attachment: " + attachment.getTitle());
        pendingAttachment = attachment;

        downloadSubject.onNext(true);
    }

    /**
     * Same thread means the next row replies to this row, or both rows are replies with the same
     * parent. For [A id 5 parent 0, B parent 5, C parent 5, D parent 0]: A→B is true by the first
     * rule, B→C is true by the second, and C→D is false.
     */
    private void bindReplyIndicators(Reply reply, ReplyViewHolder holder, int position) {
        boolean isReply = reply.getParentId() > 0;
        boolean isLast = (position == mItems.size() - 1);
        boolean isOnSameThread = false;

        int next = position + 1;
        if (next < mItems.size()) {
            Reply nextItem = mItems.get(next);
            // intValue compares values, since == on two Integer objects compares references.
            isOnSameThread = (nextItem.getParentId().intValue() == reply.getId().intValue()) || (nextItem.getParentId().intValue() == reply.getParentId().intValue() && reply.getParentId() != 0 && nextItem.getParentId() != 0);
        }

        setDividers(holder, isReply, isOnSameThread, isLast);
    }

    private void bindActions(Reply reply, ReplyViewHolder holder, int position) {
        // The int cast unboxes, so the ids are compared by value.
        boolean canModify = (currentUserId != null && reply.getSender() != null && (currentUserId == (int) reply.getSender().getId()));

        // Edit and delete are offered only to the sender, and only until the reply's modify
        // deadline passes.
        if (canModify && isNotExpired(reply.getCanBeModifiedBeforeTimestamp())) {
            holder.moreActionsButton.setVisibility(View.VISIBLE);
            bindMoreActions(reply, holder);
        } else {
            holder.moreActionsButton.setVisibility(View.GONE);
        }

        // Only top-level comments get likes and the reply link, and the reply link is also subject
        // to showActions.
        if (reply.getParentId() == 0) {
            holder.likesGroup.setVisibility(View.VISIBLE);
            holder.replyTextView.setVisibility(View.VISIBLE);

            bindLikes(reply, holder, position);
            setVoteChecked(holder.voteButton, reply.getVoted());
            updateVisibility(holder.replyTextView);
        } else {
            holder.likesGroup.setVisibility(View.GONE);
            holder.replyTextView.setVisibility(View.GONE);
        }
    }

    private void setVoteChecked(ToggleButton voteButton, boolean isVoted) {
        if (isVoted) {
            voteButton.setChecked(true);
        } else {
            voteButton.setChecked(false);
        }
    }

    private void updateVisibility(View view) {
        if (showActions) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Compares epoch seconds. With a deadline of 1000, a current time of 1000 gives 0 and returns
     * true, while 1001 gives 1 and returns false.
     */
    private boolean isNotExpired(long modifyTimestamp) {
        long currentTimestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        int compare = Long.compare(currentTimestamp, modifyTimestamp);

        return (compare == -1 || compare == 0);
    }

    private void bindMoreActions(Reply reply, ReplyViewHolder holder) {
        holder.moreActionsButton.setOnClickListener(v -> showMoreOptions(reply, v));
    }

    private void showMoreOptions(Reply openedFor, View anchor) {
        DialogHelper.showItemsDialog(
                context,
                R.string.discussion_more_options,
                R.array.discussion_more_array,
                (dialog, which) -> onMoreOptionSelected(openedFor, dialog, which))
                .show();
    }

    /**
     * which indexes discussion_more_array: 0 emits delete, 1 emits edit, and any other value is
     * ignored.
     */
    private void onMoreOptionSelected(Reply reply, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                deleteSubject.onNext(reply);
                break;

            case 1:
                editSubject.onNext(reply);
                break;

            default:break;
        }
    }

    private void bindLikes(Reply reply, ReplyViewHolder holder, int position) {
        bindVoteClick(holder.voteButton, holder);
        bindReplyClick(holder, reply);
    }

    private void onVoteClicked(int position, View v) {
        voteSubject.onNext(position);
    }

    private void bindVoteClick(ToggleButton toggle, ReplyViewHolder holder) {
        // getAdapterPosition is read at tap time, so the emitted index follows any inserts or
        // removals made after binding.
        toggle.setOnClickListener(v -> onVoteClicked(holder.getAdapterPosition(), v));
    }

    private void bindReplyClick(ReplyViewHolder holder, Reply reply) {
        // Built at bind time, so it carries this reply together with its reply link view.
        ReplyTarget replyTarget = new ReplyTarget();

        replyTarget.setReply(reply);
        replyTarget.setView(holder.replyTextView);

        holder.replyTextView.setOnClickListener(v -> onReplyClicked(reply, holder, replyTarget, v));
    }

    /**
     * Stores where addReply will insert before emitting. Take a comment at layout position 3 with
     * replies at 4 and 5: parentPosition becomes 5 and replyCount becomes 2 + 3 = 5.
     */
    private void onReplyClicked(Reply reply, ReplyViewHolder holder, ReplyTarget replyTarget, View v) {
        parentPosition = indexOfParent(reply);
        replyCount = countReplies(reply) + holder.getLayoutPosition();
        replySubject.onNext(replyTarget);
    }

    /**
     * Returns the index of the last row whose parent is this reply. If the reply has no replies it
     * returns the reply's own index, or -1 when the reply is absent.
     */
    private int indexOfParent(Reply reply) {
        int parentPosition = -1;

        for (int i = 0; i < mItems.size(); i++) {
            Reply item = mItems.get(i);
            if (item.getParentId().intValue() == reply.getId().intValue()) {
                parentPosition = i;
            }
        }

        if (parentPosition == -1) {
            parentPosition = mItems.indexOf(reply);
        }

        return parentPosition;
    }

    /**
     * Counts direct replies only: rows whose parent id equals this reply's id.
     */
    private int countReplies(Reply reply) {
        int replyCount = 0;
        for (int i = 0; i < mItems.size(); i++) {
            Reply item = mItems.get(i);
            if (item.getParentId().intValue() == reply.getId().intValue()) {
                replyCount++;
            }
        }

        return replyCount;
    }

    private void bindText(Reply reply, ReplyViewHolder holder) {
        bindBody(reply, holder.bodyView);
        setVotesText(reply.getVotesCount(), holder.votesView);
    }

    private void setVotesText(int votes, TextView votesView) {
        votesView.setText(String.valueOf(votes));
    }

    /**
     * The last row gets INVISIBLE, which keeps its space. On any other row the divider is hidden
     * when the next row is in the same thread and shown otherwise, for comments and replies alike.
     */
    private void setDividers(ReplyViewHolder holder, boolean isReply, boolean isOnSameThread, boolean isLast) {
        holder.replyIndicator.setVisibility(isReply ? View.VISIBLE : View.GONE);

        if (isLast) {
            holder.replyDivider.setVisibility(View.INVISIBLE);
        } else {
            if (isReply) {
                if (!isOnSameThread) {
                    holder.replyDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.replyDivider.setVisibility(View.GONE);
                }
            } else {
                if (isOnSameThread) {
                    holder.replyDivider.setVisibility(View.GONE);
                } else {
                    holder.replyDivider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void bindAttachmentIfAny(Reply reply, ReplyViewHolder holder) {
        // Attachments are shown only on top-level comments.
        if (reply.getParentId() == 0 && reply.getAttachment() != null) {
            Attachment attachment = reply.getAttachment();
            bindAttachment(attachment, holder);
        } else {
            holder.attachmentView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReplyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        bindReply(holder, position);
    }

    /**
     * The diff is computed with move detection before mItems is cleared, because the callback
     * reads the old rows. grouped is a new list, which lets setSortOrder pass mItems itself.
     */
    public void setItems(List<Reply> replies) {
        List<Reply> grouped = groupThreads(replies, sortOrder);

        DiffUtil.Callback callback = new TopicDiffCallback(mItems, grouped);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);

        mItems.clear();
        mItems.addAll(grouped);
        result.dispatchUpdatesTo(this);

        refreshSubject.onNext(null);
    }

    /**
     * The current order only fires a refresh; a new order regroups the current rows.
     */
    public void setSortOrder(int sortOrder) {
        if (sortOrder == this.sortOrder) {
            refreshSubject.onNext(null);
        } else {
            this.sortOrder = sortOrder;
            setItems(mItems);
        }
    }

    /**
     * Sorts a copy of the list, so the caller's list is not reordered.
     */
    private List<Reply> sortItems(List<Reply> items, int sortOrder) {
        List<Reply> sorted = new ArrayList<>(items);

        switch (sortOrder) {
            default:
                Collections.sort(sorted, new Reply.TimestampComparator());
                break;
            case 1:
                Collections.sort(sorted, new Reply.VotesComparator());
                break;
        }

        return sorted;
    }

    /**
     * The LinkedHashMap keeps comments in input order, and each reply joins the list of an earlier
     * comment whose id equals its parent id. A reply listed before its parent, or whose parent is
     * absent, goes into a throwaway list and is left out. Only whole threads are sorted; replies
     * keep input order. With [A id 1, R parent 1, B id 2], if the sort puts B first, the result is
     * [B, A, R].
     */
    private List<Reply> groupThreads(List<Reply> replies, int sortOrder) {
        List<Reply> items = new ArrayList<>();

        if (replies == null) {
            return items;
        }

        // save initial order
        Map<Reply, List<Reply>> map = new LinkedHashMap<>();

        for (Reply reply : replies) {
            if (reply.getParentId() == 0) {
                List<Reply> list = new ArrayList<>();
                list.add(reply);
                map.put(reply, list);
            } else {
                List<Reply> list = new ArrayList<>();

                List<Reply> keys = new ArrayList<>(map.keySet());
                for (Reply key : keys) {
                    if (key.getId().equals(reply.getParentId())) {
                        list = map.get(key);
                        break;
                    }
                }

                if (list != null) {
                    list.add(reply);
                }
            }
        }

        List<Reply> sorted = sortItems(new ArrayList<>(map.keySet()), sortOrder);

        for (Reply key : sorted) {
            if (key != null) {
                List<Reply> list = map.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                }

                items.addAll(list);
            }
        }

        return items;
    }

    /**
     * clear unsubscribes everything but leaves the composite usable for later binds.
     */
    void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    public AbstractMessage getItem(int position) {
        AbstractMessage reply = null;

        if (position >= 0 && position < mItems.size()) {
            reply = mItems.get(position);
        }

        return reply;
    }

    PublishSubject<Reply> getEditSubject() {
        return editSubject;
    }

    PublishSubject<Reply> getDeleteSubject() {
        return deleteSubject;
    }

    PublishSubject<ReplyTarget> getReplySubject() {
        return replySubject;
    }

    PublishSubject<Integer> getVoteSubject() {
        return voteSubject;
    }

    PublishSubject<Boolean> getDownloadSubject() {
        return downloadSubject;
    }

    public Observable<Void> getRefreshObservable() {
        // asObservable hides the subject, so callers cannot emit into it.
        return refreshSubject.asObservable();
    }

    public void setAttachment(Attachment attachment) {
        pendingAttachment = attachment;
    }

    int getReplyCount() {
        return replyCount;
    }

    /**
     * Appends at the end whatever the sort order is; a reply already present (by equals) is
     * ignored.
     */
    void addComment(Reply comment) {
        if (!mItems.contains(comment)) {
            mItems.add(comment);

            // insert comment
            notifyItemInserted(mItems.indexOf(comment));
        }
    }

    /**
     * Depends on onReplyClicked having set parentPosition; before any reply tap it is 0, so the
     * reply goes to row 1.
     */
    void addReply(Reply reply) {
        if (!mItems.contains(reply)) {
            // insert reply
            insertComment(reply, parentPosition + 1);
        }
    }

    /**
     * The previous row is rebound so its divider reflects the new neighbour. If position is out of
     * range, it falls back to regrouping every row.
     */
    private void insertComment(Reply reply, int position) {
        try {
            mItems.add(position, reply);

            notifyItemChanged(position - 1);
            notifyItemInserted(position);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "Could not add comment.");
            rebuildItems(reply);
        }
    }

    /**
     * All current rows are regrouped with the new reply added.
     */
    private void rebuildItems(Reply reply) {
        // Regrouping may reorder the whole list, so notifyDataSetChanged is used instead of a
        // single-row notify.
        List<AbstractMessage> items = new ArrayList<>(mItems);
        List<Reply> replies = new ArrayList<>();

        for (AbstractMessage item : items) {
            if (item instanceof Reply) {
                replies.add((Reply) item);
            }
        }

        replies.add(reply);

        List<Reply> grouped = groupThreads(replies, sortOrder);

        mItems.clear();
        mItems.addAll(grouped);
        notifyDataSetChanged();
    }

    /**
     * Marks the row voted, adds one to its count and rebinds it. A position outside mItems throws
     * from get.
     */
    void upvoteAt(int position) {
        Reply topic = mItems.get(position);
        if (topic != null) {
            topic.setVoted(true);
            topic.setVotesCount(topic.getVotesCount() + 1);
            notifyItemChanged(position);
        }
    }

    void unvoteAt(int position) {
        Reply topic = mItems.get(position);
        if (topic != null) {
            topic.setVoted(false);
            topic.setVotesCount(topic.getVotesCount() - 1);
            notifyItemChanged(position);
        }
    }

    /**
     * Swaps in the given instance for the equal element so the row shows the new content.
     */
    void updateItem(Reply item) {
        if (mItems.contains(item)) {
            int index = mItems.indexOf(item);

            mItems.set(index, item);
            notifyItemChanged(index);
        }
    }

    void removeItem(Reply item) {
        if (item == null || !mItems.contains(item)) {
            return;
        }

        removeFromList(item);
    }

    /**
     * For a comment with replies, indexOfParent gives the last reply's index. Take a comment at 3
     * with its last reply at 5: the loop removes index 3 three times, since the list shifts each
     * time, and then notifies the range (3, 3).
     */
    private void removeFromList(Reply item) {
        int index = mItems.indexOf(item);

        boolean isParent = item.getParentId() == 0;
        boolean isLastReply = false;

        int nextParentId;

        if (isParent) {
            int parentPosition = indexOfParent(item);
            boolean noReplies = parentPosition == index;
            if (noReplies) {
                // parent without replies
                mItems.remove(index);
                notifyItemRemoved(index);
                return;
            }

            // replies exist - delete all
            for (int i = index; i <= parentPosition; i++) {
                mItems.remove(index);
            }

            notifyItemRangeRemoved(index, parentPosition - index + 1);
            return;
        }

        // If the next row has another parent or there is no next row, the removed reply was the
        // last in its thread, so the previous row is rebound to update its divider.
        int previous = index - 1;

        int next = index + 1;
        if (next < mItems.size()) {
            nextParentId = mItems.get(next).getParentId();

            // nextParentId is an int, so getParentId is unboxed and the values are compared.
            if (nextParentId == item.getParentId()) {
                isLastReply = false;
            } else {
                isLastReply = true;
            }
        } else {
            isLastReply = true;
        }

        mItems.remove(index);

        if (isLastReply) {
            notifyItemRemoved(index);
            notifyItemChanged(previous);
        } else {
            notifyItemRemoved(index);
        }
    }

    /**
     * Does not notify; the new value applies the next time a row is bound.
     */
    void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    long getDownloadId() {
        return downloadId;
    }

    /**
     * Requires pendingAttachment to be set by an attachment tap or setAttachment; the returned id
     * is kept for getDownloadId.
     */
    void startDownload() {
        downloadId = downloadManager.enqueueDownload(pendingAttachment.getTitle(), pendingAttachment.getUrl());
    }

    /**
     * Binds the row views, hides the actions button until bindActions decides, and gives the vote
     * toggle a checked/unchecked drawable.
     */
    static class ReplyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar) ImageView avatarView;
        @BindView(R.id.user_name) TextView userNameView;
        @BindView(R.id.timestamp) TextView timestampView;
        @BindView(R.id.body) TextView bodyView;
        @BindView(R.id.likes_icon_button) ToggleButton voteButton;
        @BindView(R.id.likes) TextView votesView;
        @BindView(R.id.reply_text_view) TextView replyTextView;
        @BindView(R.id.likes_group) Group likesGroup;
        @BindView(R.id.button_more_actions) ImageView moreActionsButton;
        @BindView(R.id.discussion_attachment_view) AttachmentView attachmentView;
        @BindView(R.id.reply_indicator) View replyIndicator;
        @BindView(R.id.reply_divider) View replyDivider;

        public ReplyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            hideMoreActions();
            setupVoteButton(view.getContext());
        }

        private void hideMoreActions() {
            moreActionsButton.setVisibility(View.GONE);
        }

        private void setupVoteButton(android.content.Context upContext) {
            // The checked state is added first because the first matching state wins, and the
            // empty state set matches any state.
            StateListDrawable states = new StateListDrawable();

            // Falls back to the application context when the view has none.
            if (upContext == null) {
                upContext = MainApplication.getInstance().getAppComponent().getAppContext();
            }

            Drawable checked = androidx.appcompat.content.res.AppCompatResources.getDrawable(upContext, R.drawable.ic_discussion_like_pressed);
            Drawable unchecked = androidx.appcompat.content.res.AppCompatResources.getDrawable(upContext, R.drawable.ic_discussion_like);

            states.addState(new int[] { android.R.attr.state_checked }, checked);
            states.addState(new int[] { }, unchecked);

            voteButton.setBackgroundDrawable(states);
        }
    }
}
