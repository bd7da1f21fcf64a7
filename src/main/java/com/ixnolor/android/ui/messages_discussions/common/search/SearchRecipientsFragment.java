package com.ixnolor.android.ui.messages_discussions.common.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse.Recipient;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.messages_discussions.common.binding.ProfileNameBinder;
import com.ixnolor.android.ui.messages_discussions.discussion.new_topic.search.NewTopicSearch;
import com.ixnolor.android.ui.messages_discussions.message.new_message.recipients.RecipientSearch;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Searches as the user types and lists what is found in sections (each led by a header row); a
 * tap on a found recipient tells the listener. Type 0 searches the recipients of a message
 * ({@link RecipientSearch}), type 1 the audiences of a discussion topic ({@link NewTopicSearch}).
 */
public class SearchRecipientsFragment extends BaseFragment {

    /**
     * Argument keys, read back only in onCreateView.
     */
    private static final String ARG_TYPE = "search_type";
    private static final String ARG_HINT = "search_hint";

    private EditText searchField;
    private RecipientSearchBase search;
    private final ResultsAdapter adapter = new ResultsAdapter();
    private SearchRecipientsListener listener;

    /**
     * @param type 0 for message recipients, 1 for topic audiences
     * @param hint the search field's hint, or null for the recipients' one
     */
    public static SearchRecipientsFragment newInstance(int type, String hint) {
        // Arguments are kept when the fragment is recreated, unlike fields, so type and hint live
        // there.
        SearchRecipientsFragment fragment = new SearchRecipientsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        bundle.putString(ARG_HINT, hint);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(SearchRecipientsListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_recipients, container, false);
        searchField = view.findViewById(R.id.search_recipients_field);
        RecyclerView recyclerView = view.findViewById(R.id.search_recipients_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        Bundle arguments = getArguments();
        // Missing arguments mean message recipients, and so does any type but 1.
        int type = arguments == null ? 0 : arguments.getInt(ARG_TYPE);
        String hint = arguments == null ? null : arguments.getString(ARG_HINT);
        // Null keeps the hint from the layout.
        if (hint != null) {
            searchField.setHint(hint);
        }
        Class<? extends RecipientSearchBase> searchClass = type == 1 ? NewTopicSearch.class : RecipientSearch.class;
        // Held in this fragment's view model store, so the same search object survives rotation.
        search = ViewModelProviders.of(this).get(searchClass);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pause in typing starts a search; a new search drops the results still coming for the
        // previous one.
        subscriptions.add(RxTextView.textChanges(searchField)
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(this::searchFor)
                .subscribe(this::addResults, this::logError));
    }

    private Observable<List<Recipient>> searchFor(CharSequence query) {
        // Runs on the main thread because it touches the adapter; the old query's rows go before
        // the new ones arrive.
        adapter.clear();
        // Sections may arrive off the main thread, and addResults touches the adapter, so they are
        // moved back to it.
        return search.search(query.toString().trim()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each section arrives as its own list; null stands for a search that failed.
     */
    private void addResults(List<Recipient> section) {
        if (section != null) {
            adapter.addAll(section);
        }
    }

    private void logError(Throwable throwable) {
        Timber.e(throwable, "Recipient search failed");
    }

    private void onRecipientClicked(Recipient recipient) {
        if (listener != null) {
            listener.onRecipientSelected(recipient);
        }
    }

    /**
     * Section headers carry no id and a kind from 0 to 3; the fixed options (administrators, all
     * users, kinds 4 and 5) carry no id either but can be chosen.
     */
    private static boolean isHeader(Recipient recipient) {
        // No id and kind 2 is a header; no id and kind 5 can be chosen; any row with an id can be
        // chosen.
        return recipient.getId() == null && recipient.getKind() <= 3;
    }

    /**
     * Told of the recipient (or audience) the user picked.
     */
    public interface SearchRecipientsListener {
        void onRecipientSelected(Recipient recipient);
    }

    private class ResultsAdapter extends RecyclerView.Adapter<ResultViewHolder> {

        private final List<Recipient> items = new ArrayList<>();
        private final ProfileNameBinder imageLoader = new ProfileNameBinder();

        void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        void addAll(List<Recipient> section) {
            // Sections are appended: with 5 rows and a section of 3, rows 5 to 7 are announced as
            // inserted.
            int start = items.size();
            items.addAll(section);
            notifyItemRangeInserted(start, section.size());
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is a header, 1 a recipient; onCreateViewHolder picks the layout by it.
            return isHeader(items.get(position)) ? 0 : 1;
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.item_search_recipient_header : R.layout.item_search_recipient;
            return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            Recipient recipient = items.get(position);
            holder.nameView.setText(recipient.getName());
            if (isHeader(recipient)) {
                // Headers get only their name and no click listener.
                return;
            }
            // The avatar URL comes from the subtitle; only values starting with "http" are loaded,
            // and the rest hide the avatar.
            String avatar = recipient.getSubtitle();
            boolean hasAvatar = avatar != null && avatar.startsWith("http");
            holder.avatarView.setVisibility(hasAvatar ? View.VISIBLE : View.GONE);
            if (hasAvatar) {
                imageLoader.loadImage(avatar, holder.avatarView);
            }
            // Set on every bind, so a reused row reports the recipient it now shows.
            holder.itemView.setOnClickListener(view -> onRecipientClicked(recipient));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class ResultViewHolder extends RecyclerView.ViewHolder {

        final TextView nameView;
        final ImageView avatarView;

        ResultViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.recipient_name);
            avatarView = view.findViewById(R.id.recipient_avatar);
        }
    }
}
