/*
 * Builds the recipient lists shown by a recipient search, leaving the actual loading to subclasses
 * through loadAll and loadMatching. Subclasses call buildCourseResults and buildGroupResults to
 * turn raw course or group lists into sections: a header row with a count, followed by the items.
 * Each section is released only when loadUnit emits Permissions that allow that kind of message. A
 * denied permission yields an empty observable rather than an empty list.
 */
package com.ixnolor.android.ui.messages_discussions.common.search;

import android.text.TextUtils;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.response.recipient.CourseRecipient;
import com.ixnolor.android.data.model.response.recipient.GroupRecipient;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.ui.messages_discussions.discussion.SubscriptionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public abstract class RecipientSearchBase extends BaseViewModel {

    // Search

    public Observable<List<SearchRecipientsResponse.Recipient>> search(String query) {
        // An empty or null query lists every recipient; any other query goes through loadMatching,
        // which falls back to a just(null) observable on error.
        if (TextUtils.isEmpty(query)) return loadAll();
        else return loadMatching(query).onErrorResumeNext(Observable.just(null));
    }

    // Load items

    protected abstract Observable<List<SearchRecipientsResponse.Recipient>> loadAll();

    /**
     * search calls this only for a non-empty query. Any error is turned into a single null
     * emission there, so callers must accept a null list.
     */
    protected abstract Observable<List<SearchRecipientsResponse.Recipient>> loadMatching(String query);

    // Courses subscription

    protected Observable<List<SearchRecipientsResponse.Recipient>> buildCourseResults(List<CourseRecipient> courses) {
        // The filter drops Permissions emissions that deny sending to instructors. zipWith then
        // has nothing to pair with the one-item section, so no list is emitted at all. The
        // combiner discards the permissions and passes the list on.
        return loadUnit().filter(Permissions::getMessageSendInstructors)
                .zipWith(courseSection(courses), RecipientSearchBase::keepOnlyCourses);
    }

    private Observable<List<SearchRecipientsResponse.Recipient>> courseSection(List<CourseRecipient> courses) {
        var result = new ArrayList<SearchRecipientsResponse.Recipient>();

        // A null list and an empty list both give an empty section with no header, so a missing
        // section never shows a stray title.
        if (courses == null) return Observable.just(result);

        if (courses.size() <= 0) return Observable.just(result);

        result.add(courseHeader(courses.size()));

        result.addAll(courses);

        return Observable.just(result);
    }

    /**
     * The header is built with kind 2 and carries the course count. For 3 courses and label L,
     * withCount gives "L (3)".
     */
    private SearchRecipientsResponse.Recipient courseHeader(int count) {
        return SearchRecipientsResponse.createRecipient(2, withCount(getApp().getAppComponent().getAppContext().getString(R.string.message_recipients_courses), count));
    }

    // Groups subscription

    protected Observable<List<SearchRecipientsResponse.Recipient>> buildGroupResults(List<GroupRecipient> groups) {
        // The gating works the same way as for courses, but on the group-send permission.
        return loadUnit().filter(Permissions::getMessageSendCgb)
                .zipWith(groupSection(groups), RecipientSearchBase::keepOnlyGroups);
    }

    private Observable<List<SearchRecipientsResponse.Recipient>> groupSection(List<GroupRecipient> groups) {
        // When no groups are passed in, they are fetched through SubscriptionUtils.loadGroups on
        // the io scheduler. Otherwise the given list is turned into rows at once.
        if (groups == null) return SubscriptionUtils.loadGroups()
                .map(this::groupItems)
                .subscribeOn(Schedulers.io());

        return Observable.just(new ArrayList<>(groupItems(groups)));
    }

    private List<SearchRecipientsResponse.Recipient> groupItems(List<GroupRecipient> groups) {
        // null or empty input gives an empty list, so there is no header without groups.
        if (groups == null || groups.isEmpty()) return new ArrayList<>();

        var header = SearchRecipientsResponse.createRecipient(3, withCount(
                getApp().getAppComponent().getAppContext().getString(R.string.message_recipients_groups), groups.size()));

        var result = new ArrayList<SearchRecipientsResponse.Recipient>();
        result.add(header);
        for (var group : groups) result.add(toRecipient(group));
        return result;
    }

    /**
     * Each group is wrapped as a Recipient of kind 3, the same kind as the group header. It reads
     * its id and name from the group on each call and has no subtitle.
     */
    private SearchRecipientsResponse.Recipient toRecipient(GroupRecipient group) {
        return new SearchRecipientsResponse.Recipient() {
            @Override
            public Integer getId() {
                return group.getId();
            }

            @Override
            public String getName() {
                return group.getName();
            }

            @Override
            public String getSubtitle() {
                return null;
            }

            @Override
            public int getKind() {
                return 3;
            }
        };
    }

    // Section header

    protected String withCount(String label, int count) {
        // A zero count leaves the label bare. For label L and count 5 the result is "L (5)".
        if (count == 0) return label;
        return label + " (" + count + ")";
    }

    // Zip combiners

    private static List keepOnlyGroups(Permissions permissions, List items) {
        return items;
    }

    private static List keepOnlyCourses(Permissions permissions, List items) {
        return items;
    }
}
