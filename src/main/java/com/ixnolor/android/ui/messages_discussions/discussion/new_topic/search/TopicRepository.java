package com.ixnolor.android.ui.messages_discussions.discussion.new_topic.search;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse;

import rx.Observable;

/**
 * Finds the courses and groups a new topic can be addressed to.
 */
public final class TopicRepository {

    private TopicRepository() {
    }

    public static Observable<SearchRecipientsResponse> searchRecipients(String query) {
        // The query is passed through as typed. Callers decide whether an empty query is searched.
        return MainApplication.getInstance().getAppComponent().getDataRepository().fetchLookup(query);
    }
}
