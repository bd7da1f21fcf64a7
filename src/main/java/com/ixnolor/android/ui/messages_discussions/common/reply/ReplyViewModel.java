package com.ixnolor.android.ui.messages_discussions.common.reply;

import androidx.lifecycle.ViewModel;

import com.ixnolor.android.data.model.entity.message.IdLabelPair;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * State of one reply form: the texts sent from it, whether its text is valid (not blank), whether
 * Send is enabled, and the drafts kept per key while the app runs.
 */
public class ReplyViewModel extends ViewModel {

    /**
     * Shared by all forms, so a draft typed under a key comes back in the next form with that key.
     */
    private static final Map<String, String> drafts = new HashMap<>();

    /**
     * No replay: only subscribers present at the press receive the message.
     */
    private final PublishSubject<IdLabelPair> messageSubject = PublishSubject.create();
    /**
     * Both start false, so Send is disabled until the first text change says otherwise.
     */
    private final BehaviorSubject<Boolean> textValidSubject = BehaviorSubject.create(false);
    private final BehaviorSubject<Boolean> sendEnabledSubject = BehaviorSubject.create(false);

    /**
     * Emits the text (label) and attachment id (id) each time Send is pressed.
     */
    public PublishSubject<IdLabelPair> getMessageSubject() {
        return messageSubject;
    }

    /**
     * Emits the current validity at once, then every change.
     */
    public Observable<Boolean> textValidObservable() {
        // Repeated values are dropped here; sendEnabledObservable passes repeats on.
        return textValidSubject.distinctUntilChanged();
    }

    void setTextValid(boolean valid) {
        textValidSubject.onNext(valid);
    }

    public void setSendEnabled(boolean enable) {
        sendEnabledSubject.onNext(enable);
    }

    Observable<Boolean> sendEnabledObservable() {
        // Hides the subject, so subscribers cannot push values.
        return sendEnabledSubject.asObservable();
    }

    String getDraft(String key) {
        return drafts.get(key);
    }

    void saveDraft(String key, String text) {
        // Null or empty removes the key, so getDraft returns null and restoreDraft leaves the
        // field alone.
        if (text == null || text.isEmpty()) {
            drafts.remove(key);
        } else {
            drafts.put(key, text);
        }
    }
}
