/*
 * Builds the recipient choices for a new message as RxJava streams of recipient lists. The two
 * fixed entries, system administrators and all users, are each emitted only when the loaded
 * permissions allow them. The branch section is gated the same way. With no query, loadAll runs
 * the fixed entries, the branch section (fetched from the repository) and the group results side
 * by side. With a query, loadMatching emits the fixed entries first and then turns each
 * token-search response into user, course, group and branch sections. Each section starts with a
 * header recipient that carries the section size.
 */
package com.ixnolor.android.ui.messages_discussions.message.new_message.recipients;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.response.recipient.BranchRecipient;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse.Recipient;
import com.ixnolor.android.data.model.response.recipient.UserRecipient;
import com.ixnolor.android.ui.messages_discussions.common.search.RecipientSearchBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RecipientSearch extends RecipientSearchBase {

    /**
     * Merge subscribes to all three streams at once and passes each list on as it arrives, so the
     * order of the sections depends on which finishes first. The null arguments make the branch
     * section load its branches from the repository.
     */
    @Override
    protected Observable<List<Recipient>> loadAll() {
        return Observable.merge(
                recipientOptions(),
                courseSection(null),
                buildGroupResults(null)
        );
    }

    /**
     * Because of concatWith, the token search is subscribed only after the fixed-entry list has
     * been emitted and has completed.
     */
    @Override
    protected Observable<List<Recipient>> loadMatching(String query) {
        return recipientOptions()
                .concatWith(
                        userRepository.fetchUserByToken(query)
                                .switchMap(this::combineResults)
                );
    }

    /**
     * Concat keeps the sections in a fixed order: users, courses, groups, then branches. Each
     * stream is subscribed only after the one before it completes.
     */
    private Observable<List<Recipient>> combineResults(SearchRecipientsResponse response) {
        return Observable.concat(
                userOptions(response.getUsers()),
                buildCourseResults(response.getCourses()),
                buildGroupResults(response.getGroups()),
                courseSection(response.getBranches())
        );
    }

    /**
     * toList gathers zero, one or two entries into a single list. It still emits an empty list
     * when both permissions are denied. Cache replays that list to later subscribers of this same
     * observable, but each call builds a new one.
     */
    private Observable<List<Recipient>> recipientOptions() {
        return sysadminOption()
                .concatWith(allUsersOption())
                .toList()
                .cache();
    }

    /**
     * The zip pairs the entry with a permissions value that passed the filter. If the filter drops
     * it, the zip emits nothing and the entry is left out of the list.
     */
    private Observable<Recipient> sysadminOption() {
        return Observable.fromCallable((Callable<Recipient>) this::sysadminRecipient)
                .zipWith(
                        loadUnit()
                                .filter(Permissions::getMessageSendAdmin),
                        (recipient, permissions) -> keepSysadmin(recipient, permissions)
                );
    }

    private Observable<Recipient> allUsersOption() {
        return Observable.fromCallable((Callable<Recipient>) this::allUsersRecipient)
                .zipWith(
                        loadUnit()
                                .filter(Permissions::getMessageSendAll),
                        (recipient, permissions) -> keepAllUsers(recipient, permissions)
                );
    }

    /**
     * Runs inside fromCallable, so the checked exception it declares reaches the stream as an
     * error.
     */
    private Recipient allUsersRecipient() throws Exception {
        return SearchRecipientsResponse.createRecipient(5, getApp().getAppComponent().getAppContext()
                .getString(R.string.message_recipients_all_users));
    }

    private Recipient sysadminRecipient() throws Exception {
        return SearchRecipientsResponse.createRecipient(4, getApp().getAppComponent().getAppContext()
                .getString(R.string.message_recipients_sysadmin));
    }

    /**
     * When the permission check fails, the zip emits nothing and the whole branch section, header
     * included, is omitted.
     */
    private Observable<List<Recipient>> courseSection(List<BranchRecipient> branches) {
        return loadUnit()
                .filter(Permissions::getMessageSendCgb)
                .zipWith(
                        groupSection(branches),
                        (permissions, items) -> keepList(permissions, items)
                );
    }

    /**
     * A null list means browsing, so categories are fetched on the IO scheduler. A given list
     * comes from a search response and is wrapped directly in a copy.
     */
    private Observable<List<Recipient>> groupSection(List<BranchRecipient> branches) {
        if (branches == null) {
            return userRepository.fetchCategories()
                    .map(this::groupItems)
                    .subscribeOn(Schedulers.io());
        } else {
            return Observable.just(
                    new ArrayList<>(groupItems(branches))
            );
        }
    }

    /**
     * For three branches this returns four entries: a header whose label carries the count 3,
     * followed by one recipient per branch. An empty or null list gives an empty list with no
     * header.
     */
    private List<Recipient> groupItems(List<BranchRecipient> branches) {
        if (branches == null || branches.isEmpty()) {
            return new ArrayList<>();
        }
        Recipient recipient = SearchRecipientsResponse.createRecipient(
                0,
                withCount(getApp().getAppComponent().getAppContext().getString(R.string.message_recipients_branches), branches.size())
        );
        List<Recipient> options = new ArrayList<>();
        options.add(recipient);
        for (BranchRecipient branch : branches) {
            options.add(toBranchRecipient(branch));
        }
        return options;
    }

    /**
     * The anonymous recipient reads id and name from the captured branch on every call. It has no
     * subtitle and uses kind 0, the same kind as the branch header.
     */
    private Recipient toBranchRecipient(BranchRecipient branch) {
        return new Recipient() {

            @Override
            public Integer getId() {
                return branch.getId();
            }

            @Override
            public String getName() {
                return branch.getName();
            }

            @Override
            public String getSubtitle() {
                return null;
            }

            @Override
            public int getKind() {
                return 0;
            }
        };
    }

    private Observable<List<Recipient>> userOptions(List<UserRecipient> users) {
        return Observable.just(userRecipients(users));
    }

    /**
     * The header is created with kind 1 and the user count. The user objects are added unchanged
     * after it, so UserRecipient must be a Recipient.
     */
    private List<Recipient> userRecipients(List<UserRecipient> users) {
        if (users == null || users.isEmpty()) {
            return new ArrayList<>();
        }
        Recipient header = SearchRecipientsResponse.createRecipient(
                1,
                withCount(getApp().getAppComponent().getAppContext().getString(R.string.message_recipients_users), users.size())
        );
        List<Recipient> options = new ArrayList<>();
        options.add(header);
        options.addAll(users);
        return options;
    }

    /**
     * These zip combiners discard the permissions value. Permissions only decide whether the zip
     * emits at all.
     */
    private static Recipient keepSysadmin(Recipient recipient, Permissions permissions) {
        return recipient;
    }

    private static Recipient keepAllUsers(Recipient recipient, Permissions permissions) {
        return recipient;
    }

    private static List keepList(Permissions permissions, List items) {
        return items;
    }
}
