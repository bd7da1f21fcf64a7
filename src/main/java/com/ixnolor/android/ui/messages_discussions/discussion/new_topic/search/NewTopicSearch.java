/*
 * Supplies recipient results for a search: with no query it yields group results only, and with a
 * query it fetches matches and emits course and group results together.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.new_topic.search;

import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse;

import java.util.List;

import rx.Observable;

import com.ixnolor.android.ui.messages_discussions.common.search.RecipientSearchBase;

public class NewTopicSearch extends RecipientSearchBase {


    @Override
    protected Observable<List<SearchRecipientsResponse.Recipient>> loadAll() {
        
        return buildGroupResults((List) null);
    }

    @Override
    protected Observable<List<SearchRecipientsResponse.Recipient>> loadMatching(String searchQueryText) {
        
        // switchMap drops pending results from an earlier response once a newer response arrives,
        // and merge passes on course and group lists as each becomes ready.
        return TopicRepository.searchRecipients(searchQueryText)
                .switchMap(response -> combineResults(response));
    }

    private Observable combineResults(SearchRecipientsResponse response) {

        return Observable.merge(
                buildCourseResults(response.getCourses()),
                buildGroupResults(response.getGroups())
        );
    }
}
