package com.ixnolor.android.ui.messages_discussions.message;

import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.data.model.entity.message.MessageRequest;
import com.ixnolor.android.data.model.response.MessageDeletionResponse;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse.Recipient;
import com.ixnolor.android.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * The recipients chosen for a message, and the calls that send it or mark a received one read.
 */
public class MessageViewModel extends BaseViewModel {

    /**
     * One set of ids per recipient kind: 0 branches, 1 users, 2 instructor courses, 3 groups,
     * 4 system admins, 5 all users (the last two hold only the id-less option when chosen).
     */
    private final List<Set<Integer>> recipientSets = new ArrayList<>();

    /**
     * Creates six sets, whose indexes 0 to 5 are the recipient kinds. LinkedHashSet keeps the
     * order ids were chosen in and keeps each id once.
     */
    public MessageViewModel() {
        for (int kind = 0; kind <= 5; kind++) {
            recipientSets.add(new LinkedHashSet<>());
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this model.
     */
    public List<Set<Integer>> getRecipientSets() {
        return recipientSets;
    }

    /**
     * The recipient's kind picks the set. A kind outside 0 to 5 throws IndexOutOfBoundsException.
     */
    public boolean containsRecipient(Recipient recipient) {
        return recipientSets.get(recipient.getKind()).contains(recipient.getId());
    }

    /**
     * Adding an id that is already chosen leaves the set unchanged.
     */
    public void addRecipient(Recipient recipient) {
        recipientSets.get(recipient.getKind()).add(recipient.getId());
    }

    /**
     * Removing an id that was never chosen does nothing.
     */
    public void removeRecipient(Recipient recipient) {
        recipientSets.get(recipient.getKind()).remove(recipient.getId());
    }

    public Observable<MessageDeletionResponse> sendMessage(MessageRequest request) {
        return userRepository.fetchEvents(request);
    }

    public Observable<Message2> markRead(Message2 message) {
        return userRepository.fetchProgress(message.getId(), true);
    }
}
